/*
 * Loads the activity-center tab list and hands it to the view together with the tab id the caller
 * asked for. The tab id is not sent to the server. It is only carried through the callback, so the
 * view can match the list to the tab that requested it.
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
import com.yz.live.livecp.bean.ActivityCenterApiBean;
import com.yz.live.livecp.contract.LiveApiContract;

import java.util.List;

public class ActivityCenterPresenter extends BasePresenter<LiveApiContract.ActivityCenterView<ActivityCenterApiBean>> {

    /**
     * tabId is captured by the anonymous observer and passed back unchanged in onSuccess.
     */
    public void loadTabList(String tabId) {
        ServiceFactory.getDefaultService(LiveApiService.class)
                .getTabList()
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>((LiveApiContract.ActivityCenterView) getView()))
                .subscribe(new ToastObserver<BaseData<List<ActivityCenterApiBean>>>() {
                    @Override
                    public void onApiError(ErrorException remoteErrorException) {
                        // The base error handling runs first; after that, nothing more is done for
                        // this request whether or not the view is attached.
                        super.onApiError(remoteErrorException);
                        if (!isViewAttached()) {
                            return;
                        }

                    }

                    @Override
                    public void onData(BaseData<List<ActivityCenterApiBean>> listBaseData) {
                        if (!isViewAttached()) {
                            return;
                        }

                        // A null wrapper produces no callback at all. A non-null wrapper passes
                        // its inner list as it is, which may itself be null.
                        if (listBaseData != null) {
                            getView().onSuccess(listBaseData.getData(), tabId);
                        }
                    }
                });
    }
}
