/*
 * Requests one page of ZhiLiaoAttentionBean items and hands the list, or the error code and
 * message, to the bound ZhiLiaoRelationView. ServiceFactory builds the request. It goes through
 * RemoteTransformer with the context and then LifeCycleTransformer with the view before a
 * ToastObserver subscribes.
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

public class ZhiLiaoRelationPresenterImpl extends BasePresenter<AppContract.ZhiLiaoRelationView> implements AppContract.ZhiLiaoRelationPresenter {
    @Override
    public void getZhiLiaoRelationList(int page, int size) {
        ServiceFactory.create(AppApiService.class)
                .getZhiLiaoRelationList(page, size, 10)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<List<ZhiLiaoAttentionBean>>(getContext()) {

                    @Override
                    public void onCatchNext(List<ZhiLiaoAttentionBean> beanList) throws Exception {
                        getView().onGetZhiLiaoRelationListSuccess(beanList);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // Base ToastObserver handling runs first, then the view receives the code
                        // and message.
                        super.onError(e);
                        getView().onGetZhiLiaoRelationListFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
