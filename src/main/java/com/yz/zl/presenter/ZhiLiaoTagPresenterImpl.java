/*
 * Fetches the tag list with a request that takes no arguments and hands the list, or the error
 * code and message, to the bound ZhiLiaoTagView. ServiceFactory builds the request. It runs
 * through RemoteTransformer with the context and LifeCycleTransformer with the view, and a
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
import com.yz.zl.bean.ZhiLiaoTagBean;
import com.yz.zl.contract.AppContract;

import java.util.List;

public class ZhiLiaoTagPresenterImpl extends BasePresenter<AppContract.ZhiLiaoTagView> implements AppContract.ZhiLiaoTagPresenter {
    @Override
    public void getZhiLiaoTag() {
        ServiceFactory.create(AppApiService.class)
                .getZhiLiaoTag()
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<List<ZhiLiaoTagBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<ZhiLiaoTagBean> zhiLiaoTagBeans) throws Exception {
                        getView().onGetZhiLiaoTagSuccess(zhiLiaoTagBeans);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        getView().onGetZhiLiaoTagFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
