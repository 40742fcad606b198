/*
 * Issues one quick-reply request per call and hands the list to the attached view's success or
 * failure callback; nothing is cached, so each call goes to the server again.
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

import java.util.List;

/**
 * Loads the quick replies of the current user.
 */
public class GetQuickReplyPresenterImpl extends BasePresenter<AppContract.GetQuickReplyView>
        implements AppContract.GetQuickReplyPresenter {

    @Override
    public void getQuickReply() {
        // A new service is created per call and RemoteTransformer and LifeCycleTransformer are
        // composed in this order, the latter bound to the view returned at call time, so the view
        // must be attached before calling.
        ServiceFactory.createCommonService(AppApiService.class)
                .getQuickReply()
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<List<QuickReplyBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<QuickReplyBean> data) throws Exception {
                        getView().onGetQuickReplySuccess(data);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // The base observer's error handling runs first, then the view receives
                        // the code and message.
                        super.onError(e);
                        getView().onGetQuickReplyFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
