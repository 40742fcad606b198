/*
 * Requests the user's level data from the myGradeInfo endpoint once per call and hands the bean or
 * the error to the attached view; nothing is stored here.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.LevelInfoResponseBean;
import com.yz.zl.contract.AppContract;

/**
 * Loads the level, experience and privileges of the current user.
 */
public class LevelPresenterImpl extends BasePresenter<AppContract.LevelView>
        implements AppContract.LevelPresenter {

    @Override
    public void getLevelInfo() {
        // A new service is created per call and wrapped by RemoteTransformer, then
        // LifeCycleTransformer bound to the view returned at call time, so the view must be
        // attached before calling.
        ServiceFactory.createCommonService(AppApiService.class)
                .myGradeInfo()
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<LevelInfoResponseBean>(getContext()) {
                    @Override
                    public void onCatchNext(LevelInfoResponseBean data) throws Exception {
                        getView().onGetLevelInfoSuccess(data);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // Base error handling runs first; the view then gets the error code and
                        // message.
                        super.onError(e);
                        getView().onGetLevelInfoFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
