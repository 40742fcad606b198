/*
 * Fetches one page of products and reports the list, or the error code and message, to the
 * attached ProductListView. Only the page number is sent. The presenter keeps no paging state, so
 * the caller decides which page to ask for next.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.ProductListBean;
import com.yz.zl.contract.AppContract;

import java.util.List;

public class ProductListPresenterImpl extends BasePresenter<AppContract.ProductListView> implements AppContract.ProductListPresenter {
    @Override
    public void getProductList(int page) {
        AppApiService service= ServiceFactory.createCommonService(AppApiService.class);
        // The page int goes to getProduceList directly, without the string map used by the PeiWan
        // list request.
        service.getProduceList(page)
                .compose(new RemoteTransformer<List<ProductListBean>>(getContext()))
                .compose(new LifeCycleTransformer<List<ProductListBean>>(getView()))
                .subscribe(new ToastObserver<List<ProductListBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<ProductListBean> productListBeans) throws Exception {
                        // The list is forwarded whole. Deciding what an empty page means is left
                        // to the view.
                        getView().onGetProductListSuccess(productListBeans);
                    }

                    @Override
                    public void onError(ErrorException exception) {
                        // ToastObserver's error handling runs before the view's failure callback.
                        super.onError(exception);
                        getView().onGetProductListFailure(exception.errorCode,exception.errorMessage);
                    }
                });
    }
}
