/*
 * Charges the user for a game through the gameConsume service call and tells GameConsumeView only
 * whether it succeeded or failed.
 */
package com.yz.baselib.common;

import com.yz.baselib.apiservice.CommonApiService;
import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;

public class GameConsumePresenterImpl extends BasePresenter<CommonContact.GameConsumeView> implements CommonContact.GameConsumePresenter {
    @Override
    public void gameConsume() {
        // No request body is sent. The call passes through the remote transformer with the context
        // and then the lifecycle transformer bound to the view.
        ServiceFactory.create(CommonApiService.class).gameConsume()
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<Object>(getContext()) {
                    @Override
                    public void onCatchNext(Object o) throws Exception {
                        // The Object response is ignored, since the view's success callback takes
                        // no data.
                        getView().onGameConsumeSuccess();
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // ToastObserver's own error handling runs before the view gets the code
                        // and message.
                        super.onError(e);
                        getView().onGameConsumeFailure(e.errorCode,e.errorMessage);
                    }
                });
    }
}
