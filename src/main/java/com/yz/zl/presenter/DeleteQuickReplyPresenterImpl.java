/*
 * Deletes a quick reply on the server and hands the same QuickReplyBean back to the view on
 * success. Only the bean's id is sent, and the bean itself stays in the observer so the view can
 * remove exactly that entry. Errors run the base handling and then give the code and message to
 * onDeleteQuickReplyFailure.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.QuickReplyBean;
import com.yz.zl.contract.AppContract;

public class DeleteQuickReplyPresenterImpl extends BasePresenter<AppContract.DeleteQuickReplyView>
        implements AppContract.DeleteQuickReplyPresenter {

    @Override
    public void deleteQuickReply(final QuickReplyBean bean) {
        ServiceFactory.createCommonService(AppApiService.class)
                .deleteQuickReply(bean.getId())
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<Void>(getContext()) {
                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        getView().onDeleteQuickReplyFailure(e.errorCode, e.errorMessage);
                    }

                    @Override
                    public void onCatchNext(Void aVoid) throws Exception {
                        getView().onDeleteQuickReplySuccess(bean);
                    }
                });
    }
}
