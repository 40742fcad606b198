/*
 * Reads and updates guard data through two separate requests, each reporting to its own pair of
 * GuardView callbacks. Both pass a request bean to the service unchanged, compose
 * RemoteTransformer and then LifeCycleTransformer with true, and subscribe a ToastObserver. The
 * two methods share no fields, so neither depends on the other having been called first. Each
 * result reaches the view only while it is attached.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.GetGuarderRequestBean;
import com.yz.live.livecp.bean.GuarderResponseBean;
import com.yz.live.livecp.bean.UpdateGuarderRequestBean;
import com.yz.live.livecp.bean.UpdateGuarderResponseBean;
import com.yz.live.livecp.contract.LiveApiContract;

public class GuardPresenterImpl extends BasePresenter<LiveApiContract.GuardView>
        implements LiveApiContract.GuardPresenter {

    @Override
    public void getGuarder(GetGuarderRequestBean requestBean) {
        // The request bean is sent as is; its contents are not checked here.
        ServiceFactory.getDefaultService(LiveApiService.class)
                .getGuarder(requestBean)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView(), true))
                .subscribe(new ToastObserver<GuarderResponseBean>() {
                    @Override
                    public void onApiError(ErrorException exception) {
                        // The base error handling runs before the attach check, so it runs even
                        // with no view.
                        super.onApiError(exception);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetGuarderFail();
                    }

                    @Override
                    public void onData(GuarderResponseBean data) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // The response bean goes to the view unchanged.
                        getView().onGetGuarderSuccess(data);
                    }
                });
    }

    @Override
    public void updateGuarder(UpdateGuarderRequestBean requestBean) {
        // This chain matches getGuarder's, but it uses the update endpoint and its own response
        // type.
        ServiceFactory.getDefaultService(LiveApiService.class)
                .updateGuarder(requestBean)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView(), true))
                .subscribe(new ToastObserver<UpdateGuarderResponseBean>() {
                    @Override
                    public void onApiError(ErrorException exception) {
                        super.onApiError(exception);
                        if (!isViewAttached()) {
                            return;
                        }
                        // Update failures use onUpdateGuardFail, a different callback from read
                        // failures, so the view can tell them apart.
                        getView().onUpdateGuardFail();
                    }

                    @Override
                    public void onData(UpdateGuarderResponseBean data) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // The view receives the server's update response as received.
                        getView().onUpdateGuardSuccess(data);
                    }
                });
    }

}
