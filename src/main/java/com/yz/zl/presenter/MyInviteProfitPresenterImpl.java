/*
 * Loads one page of invite-profit records as MyInviteProfitResBean items and gives them to
 * MyInviteProfitView. Failures reach the view as an error code and message after the base observer
 * handles them.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.MyInviteProfitResBean;
import com.yz.zl.contract.AppContract;

import java.util.List;

public class MyInviteProfitPresenterImpl extends BasePresenter<AppContract.MyInviteProfitView> implements AppContract.MyInviteProfitPresenter {
    /**
     * Only a page number is sent, with no page-size argument, so the size of each page is not set
     * by this presenter; getMyInviteProfitList(3) sends page 3 as given.
     */
    @Override
    public void getMyInviteProfitList(int page) {
        ServiceFactory.createCommonService(AppApiService.class)
                .getMyInviteProfitList(page)
                .compose(new RemoteTransformer<List<MyInviteProfitResBean>>(getContext()))
                .compose(new LifeCycleTransformer<List<MyInviteProfitResBean>>(getView()))
                .subscribe(new ToastObserver<List<MyInviteProfitResBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<MyInviteProfitResBean> response) throws Exception {
                        // The list is handed straight to the view, with no merging with earlier
                        // pages here, so appending pages is left to the view.
                        getView().onGetMyInviteProfitListSuccess(response);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        getView().onGetMyInviteProfitListFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
