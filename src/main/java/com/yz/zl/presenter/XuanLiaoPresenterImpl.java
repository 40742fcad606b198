/*
 * Loads XuanLiao items for a start date and a list of types, and reports the result or the error
 * to the bound XuanLiaoView. ServiceFactory builds the request, which then goes through
 * RemoteTransformer with the context and LifeCycleTransformer with the view. A ToastObserver
 * subscribes last.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.XuanLiaoBean;
import com.yz.zl.contract.AppContract;

import java.util.List;

public class XuanLiaoPresenterImpl extends BasePresenter<AppContract.XuanLiaoView> implements AppContract.XuanLiaoPresenter {
    @Override
    public void getXuanLiaoList(final boolean refresh, String startDate, final int page, List<Integer> types) {
        ServiceFactory.create(AppApiService.class)
                .getXuanLiaoList(startDate, types)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<List<XuanLiaoBean>>(getContext()) {

                    @Override
                    public void onCatchNext(List<XuanLiaoBean> xuanLiaoBeans) throws Exception {
                        getView().onGetXuanLiaoSuccess(xuanLiaoBeans, refresh, page);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // The ToastObserver's own error handling runs before the view gets the
                        // code and message.
                        super.onError(e);
                        getView().onGetXuanLiaoFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
