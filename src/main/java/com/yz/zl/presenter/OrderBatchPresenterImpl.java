/*
 * Sends a batch pay request for shop orders and hands the resulting list, or the error code and
 * message, back to the attached OrderBatchView. The presenter keeps no state of its own. It reads
 * the context and view from BasePresenter whenever it needs them, so a view must be attached
 * before orderBatch is called and must still be available when the callbacks run.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.ShopBatchPayRequestBean;
import com.yz.zl.bean.ShopBatchPayResponseBean;
import com.yz.zl.contract.AppContract;

import java.util.List;

public class OrderBatchPresenterImpl extends BasePresenter<AppContract.OrderBatchView> implements AppContract.OrderBatchPresenter {
    @Override
    public void orderBatch(ShopBatchPayRequestBean requestBean) {
        // The service is fetched from the factory on every call rather than held in a field.
        AppApiService service= ServiceFactory.createCommonService(AppApiService.class);
        service.orderBatch(requestBean)
                .compose(new RemoteTransformer<List<ShopBatchPayResponseBean>>(getContext()))
                .compose(new LifeCycleTransformer<List<ShopBatchPayResponseBean>>(getView()))
                .subscribe(new ToastObserver<List<ShopBatchPayResponseBean>>(getContext()){

                    @Override
                    public void onCatchNext(List<ShopBatchPayResponseBean> shopBatchPayResponseBeans) throws Exception {
                        // The whole list is passed on unchanged, and any handling of an empty list
                        // is left to the view.
                        getView().onOrderBatchSuccess(shopBatchPayResponseBeans);
                    }

                    @Override
                    public void onError(ErrorException exception) {
                        // Calling super first keeps ToastObserver's own error handling, and only
                        // then does the view get the failure.
                        super.onError(exception);
                        getView().onOrderBatchFailure(exception.errorCode,exception.errorMessage);
                    }
                });
    }
}
