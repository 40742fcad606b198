/*
 * Queries the prohibit status described by a request bean and reports it to the
 * GetProhibitStatusView. It runs only for a logged-in user. The call is retried through
 * RetryFunction before RemoteTransformer and the lifecycle transformer are applied. A
 * ToastObserver sends errors to onGetProhibitStatusFail and data to onGetProhibitStatus.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.function.RetryFunction;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.ProhibitStatusRequestBean;
import com.yz.live.livecp.bean.ProhibitStatusResponseBean;
import com.yz.live.livecp.contract.LiveApiContract;

public class GetProhibitStatusPresenterImpl extends BasePresenter<LiveApiContract.GetProhibitStatusView>
        implements LiveApiContract.GetProhibitStatusPresenter {

    @Override
    public void getProhibitStatus(ProhibitStatusRequestBean requestBean) {
        // When the user is not logged in this returns silently, and the view gets neither a
        // success nor a failure callback, so callers must not wait for one.
        if(!YzUserManager.isStatusLogin()) {
            return;
        }

        ServiceFactory.getDefaultService(LiveApiService.class)
                .getProhibitStatus(requestBean)
                .retryWhen(new RetryFunction())
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView(), true))
                .subscribe(new ToastObserver<ProhibitStatusResponseBean>() {
                    @Override
                    public void onApiError(ErrorException exception) {
                        super.onApiError(exception);
                        // The base error handling runs even when the view is gone; only the view
                        // callback is skipped.
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetProhibitStatusFail();
                    }

                    @Override
                    public void onData(ProhibitStatusResponseBean data) throws Exception {
                        // The status bean goes to the view as received, with no checks here.
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetProhibitStatus(data);
                    }
                });
    }

}
