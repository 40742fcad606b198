/*
 * Saves a remark text for a user id and, on success, echoes the saved text back to the view.
 */
package com.yz.baselib.common;

import com.yz.baselib.apiservice.CommonApiService;
import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;

public class RemarksPresenterImpl extends BasePresenter<CommonContact.RemarksView> implements CommonContact.RemarksPresenter {
    @Override
    public void saveRemarks(final String remarks, long uid) {
        ServiceFactory.createCommonService(CommonApiService.class)
                .saveUserRemarks(remarks, uid)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<Void>(getContext()) {
                    @Override
                    public void onCatchNext(Void aVoid) throws Exception {
                        getView().onRemarksSuccess(remarks);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        // Failure reports only code and message, not the remark, so the view has
                        // to keep the text it tried to save if it wants to retry.
                        getView().onRemarksFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
