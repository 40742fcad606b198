/*
 * Asks the server to consume a prop from the user's pack and reports the result to
 * ConsumePackView, passing the caller's pack object back on success.
 */
package com.yz.baselib.common;

import com.yz.baselib.apiservice.CommonApiService;
import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.entity.ConsumePackRequestBean;
import com.yz.baselib.entity.MyPackBean;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;

public class ConsumePackPresenterImpl extends BasePresenter<CommonContact.ConsumePackView> implements CommonContact.ConsumePackPresenter {

    public ConsumePackPresenterImpl() {
    }

    @Override
    public void consumePack(ConsumePackRequestBean request, MyPackBean Pack) {
        // The consumePackProp call runs through RemoteTransformer with the context, then through
        // LifeCycleTransformer bound to the view.
        ServiceFactory.create(CommonApiService.class)
                .consumePackProp(request)
                .compose(
                new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<Object>(getContext()) {
                    @Override
                    public void onCatchNext(Object response) throws Exception {
                        // The Object response is dropped. The request and pack captured from the
                        // arguments go back instead, so the view learns which pack was used.
                        getView().onConsumePackSuccess(request,Pack);
                    }

                    @Override
                    public void onError(ErrorException error) {
                        // ToastObserver's own error handling runs first, and then the view
                        // receives only the code and message.
                        super.onError(error);
                        getView().onConsumePackFailure(error.errorCode,error.errorMessage);
                    }
                });
    }
}
