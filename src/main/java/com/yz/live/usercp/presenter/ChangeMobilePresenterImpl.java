/*
 * Submits a change-mobile request through UserApiService and reports the result to the attached
 * ChangeMobileView. The request passes through RemoteTransformer and a LifeCycleTransformer made
 * from the current view. A ToastObserver then calls onChangeMobileFailure with the error's code
 * and message, or onChangeMobileSuccess with the response.
 */
package com.yz.live.usercp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.usercp.apiservice.UserApiService;
import com.yz.live.usercp.bean.ChangeMobileRequestBean;
import com.yz.live.usercp.bean.ChangeMobileResponseBean;
import com.yz.live.usercp.contract.UserContract;

public class ChangeMobilePresenterImpl extends BasePresenter<UserContract.ChangeMobileView> implements UserContract.ChangeMobilePresenter {
    @Override
    public void changeMobile(ChangeMobileRequestBean requestBean) {
        ServiceFactory.getDefaultService(UserApiService.class)
                .changeMobile(requestBean)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<ChangeMobileResponseBean>() {
                    @Override
                    public void onApiError(ErrorException e) {
                        // The parent handler runs before the attachment check, so it is never
                        // skipped.
                        super.onApiError(e);
                        // Stops here when the view detached while the request was pending.
                        if (!isViewAttached()) return;
                        getView().onChangeMobileFailure(e.code, e.message);
                    }

                    @Override
                    public void onData(ChangeMobileResponseBean data) throws Exception {
                        if (!isViewAttached()) return;
                        // The response is passed through unchanged; any checks on its contents are
                        // left to the view.
                        getView().onChangeMobileSuccess(data);
                    }
                });
    }
}
