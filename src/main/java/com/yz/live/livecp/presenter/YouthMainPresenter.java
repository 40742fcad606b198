/*
 * Loads the video list for the YouthMainView. While the view is attached it gets onGetVideoSuccess
 * with the unwrapped list, or onGetVideoFailed on an API error.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.entity.BaseData;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.YouthVideoBean;
import com.yz.live.livecp.contract.LiveApiContract;

import java.util.List;

public class YouthMainPresenter extends BasePresenter<LiveApiContract.YouthMainView> {

    public void loadVideoList(){
        ServiceFactory.getDefaultService(LiveApiService.class)
                .getVideoList()
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<BaseData<List<YouthVideoBean>>>(){
                    @Override
                    public void onApiError(ErrorException exception) {
                        // The failure callback runs only after ToastObserver's own error handling.
                        super.onApiError(exception);
                        if (isViewAttached()) {
                            getView().onGetVideoFailed();
                        }

                    }

                    @Override
                    public void onData(BaseData<List<YouthVideoBean>> data) throws Exception {
                        if (isViewAttached()) {
                            // A null BaseData becomes a null list instead of an exception, so the
                            // view must accept null as a success payload.
                            getView().onGetVideoSuccess(data == null ? null : data.getData());
                        }
                    }
                });
    }

}
