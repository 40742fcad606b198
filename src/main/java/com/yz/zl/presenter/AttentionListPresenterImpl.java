/*
 * Loads one page of the attention list and passes the beans, or the error code and message, to the
 * AttentionListView, through RemoteTransformer, LifeCycleTransformer and a ToastObserver.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.ZhiLiaoAttentionBean;
import com.yz.zl.contract.AppContract;

import java.util.List;

/**
 * 关注列表
 */
public class AttentionListPresenterImpl extends BasePresenter<AppContract.AttentionListView> implements AppContract.AttentionListPresenter {

    @Override
    public void getAttentionList(int page) {
        // The page size is fixed at 10 and the caller's page number is passed through unchanged.
        // The presenter keeps no paging state, so the view must track which page to request next.
        ServiceFactory.create(AppApiService.class)
                .getAttentionList(page, 10)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<List<ZhiLiaoAttentionBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<ZhiLiaoAttentionBean> zhiLiaoAttentionBeans) throws Exception {
                        getView().onGetAttentionListSuccess(zhiLiaoAttentionBeans);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // Base error handling runs before the view's failure callback.
                        super.onError(e);
                        getView().onGetAttentionListFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
