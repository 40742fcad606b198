/*
 * Loads the current user's info through getUserInfo and delivers it to the view's mine-data
 * callbacks. The observable is wrapped first by RemoteTransformer with the context, then by
 * LifeCycleTransformer with the view, and then a ToastObserver subscribes to it.
 */
package com.yz.baselib.common;

import com.yz.baselib.apiservice.CommonApiService;
import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.entity.MineResponseBean;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;

public class MinePresenterImpl extends BasePresenter<CommonContact.MineView> implements CommonContact.MinePresenter {
    @Override
    public void loadMineData() {
        ServiceFactory.createCommonService(CommonApiService.class)
                .getUserInfo()
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<MineResponseBean>(getContext()) {
                    @Override
                    public void onCatchNext(MineResponseBean mineResponseBean) throws Exception {
                        getView().onLoadMineDataSuccess(mineResponseBean);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        // super.onError runs first, so ToastObserver's own handling of the error
                        // happens before onLoadMineDataFailed receives the code and message.
                        getView().onLoadMineDataFailed(e.errorCode, e.errorMessage);
                    }
                });
    }
}
