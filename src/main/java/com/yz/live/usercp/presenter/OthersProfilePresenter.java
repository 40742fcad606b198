/*
 * Fetches another user's personal info by id and passes it to the view's onFetchSuccess if the
 * view is still attached. Failures go only to the base ToastObserver handling; the view receives
 * no failure callback.
 */
package com.yz.live.usercp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.usercp.apiservice.UserApiService;
import com.yz.live.usercp.bean.OthersProfileBean;
import com.yz.live.usercp.contract.UserContract;

public class OthersProfilePresenter extends BasePresenter<UserContract.OthersProfileView> {

    public void loadProfile(long userId) {
        // The service is looked up on each call instead of being kept in a field, so the presenter
        // holds no state between loads.
        UserApiService userApiService = ServiceFactory.getDefaultService(UserApiService.class);
        userApiService.getPersonalInfo(userId)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<OthersProfileBean>() {
                    @Override
                    public void onData(OthersProfileBean othersProfileBean) throws Exception {
                        // The result is discarded when the view detached during the request, so no
                        // callback is made on a detached view.
                        if (!isViewAttached())
                            return;
                        getView().onFetchSuccess(othersProfileBean);
                    }

                    @Override
                    public void onApiError(ErrorException e) {
                        super.onApiError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                    }
                });
    }

}
