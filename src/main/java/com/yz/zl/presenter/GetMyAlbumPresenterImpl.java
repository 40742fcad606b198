/*
 * Loads album entries as MyAlbumBean items and forwards them to GetMyAlbumView. No argument is
 * sent, so which album is returned is decided by the service, not here.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.MyAlbumBean;
import com.yz.zl.contract.AppContract;

import java.util.List;

public class GetMyAlbumPresenterImpl extends BasePresenter<AppContract.GetMyAlbumView> implements AppContract.GetMyAlbumPresenter {
    @Override
    public void getMyAlbum() {
        ServiceFactory.createCommonService(AppApiService.class)
                .getMyAlbum()
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<List<MyAlbumBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<MyAlbumBean> items) throws Exception {
                        // Items are handed over as a single list; the presenter keeps no copy, so
                        // a refresh means calling getMyAlbum again.
                        getView().onGetMyAlbumSuccess(items);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // Base error handling comes first, then the view's failure callback with
                        // the code and message.
                        super.onError(e);
                        getView().onGetMyAlbumFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
