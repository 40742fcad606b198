/*
 * Requests one page of ZhiLiaoCommonBean items and forwards the list, or the error code and
 * message, to the bound ZhiLiaoCommonListView. ServiceFactory builds the request. It passes
 * through RemoteTransformer with the context and then LifeCycleTransformer with the view, and a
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
import com.yz.zl.bean.ZhiLiaoCommonBean;
import com.yz.zl.contract.AppContract;

import java.util.List;

public class ZhiLiaoCommonListPresenterImpl extends BasePresenter<AppContract.ZhiLiaoCommonListView> implements AppContract.ZhiLiaoCommonListPresenter {
    @Override
    public void getZhiLiaoCommonList(int page, int size) {
        ServiceFactory.create(AppApiService.class)
                .getZhiLiaoCommonList(page, size, 10)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<List<ZhiLiaoCommonBean>>(getContext()) {

                    @Override
                    public void onCatchNext(List<ZhiLiaoCommonBean> beanList) throws Exception {
                        getView().onGetZhiLiaoCommonListSuccess(beanList);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // The ToastObserver's own error handling runs before the failure reaches
                        // the view.
                        super.onError(e);
                        getView().onGetZhiLiaoCommonListFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
