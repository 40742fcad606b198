/*
 * Posts a comment built by the caller in a CommentDynamicRequestBean and tells the view whether
 * the server accepted it. The bean goes to the service as is. The observer is typed Void, so
 * success carries no data and the view only gets onCommentDynamicSuccess. Failures run the base
 * error handling and then deliver the code and message.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.CommentDynamicRequestBean;
import com.yz.zl.contract.AppContract;

public class CommentDynamicPresenterImpl extends BasePresenter<AppContract.CommentDynamicView>
        implements AppContract.CommentDynamicPresenter {


    @Override
    public void commentDynamic(CommentDynamicRequestBean bean) {
        ServiceFactory.createCommonService(AppApiService.class)
                .commentDynamic(bean)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<Void>(getContext()) {
                    @Override
                    public void onError(ErrorException e) {
                        // The base error handling runs before the view's failure callback.
                        super.onError(e);
                        getView().onCommentDynamicFailure(e.errorCode, e.errorMessage);
                    }

                    @Override
                    public void onCatchNext(Void aVoid) throws Exception {
                        getView().onCommentDynamicSuccess();
                    }
                });
    }
}
