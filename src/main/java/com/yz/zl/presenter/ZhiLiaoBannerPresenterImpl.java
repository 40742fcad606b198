/*
 * Fetches the banner list with a request that takes no arguments, and delivers the list, or the
 * error code and message, to the bound ZhiLiaoBannerView. ServiceFactory builds the request. It
 * passes through RemoteTransformer with the context and then LifeCycleTransformer with the view,
 * and a ToastObserver subscribes.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.FemaleBannerBean;
import com.yz.zl.contract.AppContract;

import java.util.List;

public class ZhiLiaoBannerPresenterImpl extends BasePresenter<AppContract.ZhiLiaoBannerView> implements AppContract.ZhiLiaoBannerPresenter {
    @Override
    public void getZhiLiaoBanner() {
        ServiceFactory.create(AppApiService.class)
                .getBanner()
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<List<FemaleBannerBean>>(getContext()) {

                    @Override
                    public void onCatchNext(List<FemaleBannerBean> beanList) throws Exception {
                        getView().onGetZhiLiaoBannerSuccess(beanList);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // The base ToastObserver handling runs first, then the view is told about
                        // the failure.
                        super.onError(e);
                        getView().onGetZhiLiaoBannerFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
