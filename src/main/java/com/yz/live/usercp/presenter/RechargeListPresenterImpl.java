/*
 * Requests the recharge list from the user API and hands the response to the view. On an API error
 * it signals failure, with no details, while the view is still attached.
 */
package com.yz.live.usercp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.usercp.apiservice.UserApiService;
import com.yz.live.usercp.bean.RechargeResponseBean;
import com.yz.live.usercp.contract.UserContract;

public class RechargeListPresenterImpl extends BasePresenter<UserContract.RechargeListView> implements UserContract.RechargeListPresenter {
    @Override
    public void getRechargeList() {
        ServiceFactory.getDefaultService(UserApiService.class)
                .getRechargeList()
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<RechargeResponseBean>() {
                    @Override
                    public void onApiError(ErrorException errorException) {
                        // Base handling runs before the attachment check, so it happens even after
                        // the view is gone. The view's failure callback carries no error code or
                        // message.
                        super.onApiError(errorException);

                        if (!isViewAttached()) return;

                        getView().onGetRechargeListFailure();
                    }

                    @Override
                    public void onData(RechargeResponseBean responseBean) throws Exception {
                        // A response arriving after the view detached is dropped, not queued.
                        if (!isViewAttached()) return;

                        getView().onGetRechargeListSuccess(responseBean);
                    }
                });
    }
}
