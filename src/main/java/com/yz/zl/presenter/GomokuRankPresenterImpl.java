/*
 * Requests the leaderboard once per call and hands the list to the attached view; no ranking is
 * cached, so each refresh is a new server request.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.GomokuRankBean;
import com.yz.zl.contract.AppContract;

import java.util.List;

/**
 * Loads the gomoku leaderboard.
 */
public class GomokuRankPresenterImpl extends BasePresenter<AppContract.GomokuRankView>
        implements AppContract.GomokuRankPresenter {

    @Override
    public void getGomokuRank() {
        // The service is created per call and wrapped by RemoteTransformer and then
        // LifeCycleTransformer, the latter tied to the view returned at call time, so the view
        // must already be attached.
        ServiceFactory.createCommonService(AppApiService.class)
                .getGomokuRank()
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<List<GomokuRankBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<GomokuRankBean> data) throws Exception {
                        getView().onGetGomokuRankSuccess(data);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // Base error handling runs first; then the view gets the code and message
                        // through its failure callback.
                        super.onError(e);
                        getView().onGetGomokuRankFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
