/*
 * Loads the detail of one product by id and passes the ProductDetailBean, or the error code and
 * message, to the attached ProductDetailView. The request goes through RemoteTransformer, built
 * with the context, and then LifeCycleTransformer, built with the view, before the ToastObserver
 * subscribes. Success and failure each end in exactly one view callback.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.ProductDetailBean;
import com.yz.zl.contract.AppContract;

public class ProductDetailPresenterImpl extends BasePresenter<AppContract.ProductDetailView> implements AppContract.ProductDetailPresenter {
    @Override
    public void getProductDetail(long productId) {
        AppApiService service= ServiceFactory.createCommonService(AppApiService.class);
        // productId is forwarded as given, with no range check in this method.
        service.getProductDetail(productId)
                .compose(new RemoteTransformer<ProductDetailBean>(getContext()))
                .compose(new LifeCycleTransformer<ProductDetailBean>(getView()))
                .subscribe(new ToastObserver<ProductDetailBean>(getContext()) {

                    @Override
                    public void onCatchNext(ProductDetailBean productDetailBean) throws Exception {
                        // The bean is passed through without being stored, so the presenter holds
                        // nothing between calls.
                        getView().onGetProductDetailSuccess(productDetailBean);
                    }

                    @Override
                    public void onError(ErrorException exception) {
                        // Calling super first keeps ToastObserver's own error handling, and then
                        // the view receives the code and message.
                        super.onError(exception);
                        getView().onGetProductDetailFailure(exception.errorCode, exception.errorMessage);
                    }
                });
    }
}
