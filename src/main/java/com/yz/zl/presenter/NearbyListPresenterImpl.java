/*
 * Loads one page of nearby entries as ZhiLiaoAttentionBean items and hands them to NearbyListView,
 * using the usual transformer and ToastObserver chain.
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

public class NearbyListPresenterImpl extends BasePresenter<AppContract.NearbyListView> implements AppContract.NearbyListPresenter {

    /**
     * Only the page comes from the caller and the page size is fixed at 10, so getNearbyList(3)
     * sends page 3 with size 10; changing the size means editing the literal on the service call.
     */
    @Override
    public void getNearbyList(int page) {
        ServiceFactory.createCommonService(AppApiService.class)
                .getNearbyList(page,10)
                .compose(new RemoteTransformer<List<ZhiLiaoAttentionBean>>(getContext()))
                .compose(new LifeCycleTransformer<List<ZhiLiaoAttentionBean>>(getView()))
                .subscribe(new ToastObserver<List<ZhiLiaoAttentionBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<ZhiLiaoAttentionBean> response) throws Exception {
                        getView().onGetNearbyListSuccess(response);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // Base error handling runs first, then the view gets the code and message.
                        super.onError(e);
                        getView().onGetNearbyListFailure(e.errorCode, e.errorMessage);
                    }
                });
    }


}
