/*
 * Creates a gomoku game on the server from the given request, then passes the resulting
 * CreateGameResBean, or the error code and message, to the CreateGameView.
 */
package com.yz.baselib.common;

import com.yz.baselib.apiservice.CommonApiService;
import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.entity.CreateGameReqBean;
import com.yz.baselib.entity.CreateGameResBean;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;

public class CreateGamePresenterImpl extends BasePresenter<CommonContact.CreateGameView> implements CommonContact.CreateGamePresenter {

    @Override
    public void createGame(CreateGameReqBean gameReqBean) {
        // The call goes through RemoteTransformer with the context and then LifeCycleTransformer
        // tied to the view, and the observer is typed to the response bean.
        ServiceFactory.create(CommonApiService.class).createGomokuGame(gameReqBean)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<CreateGameResBean>(getContext()) {
                    @Override
                    public void onError(ErrorException e) {
                        // super.onError runs ToastObserver's own handling before the view's
                        // failure callback.
                        super.onError(e);
                        getView().onCreateGameFailure(e.errorCode,e.errorMessage);
                    }

                    @Override
                    public void onCatchNext(CreateGameResBean createGameResBean) throws Exception {
                        // The response bean is forwarded as received, without any checks here.
                        getView().onCreateGameSuccess(createGameResBean);
                    }
                });
    }
}
