/*
 * Buys an album by id and, on success, returns the caller's typeId and amount to the BuyAlbumView;
 * a failure passes the error code and message.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.contract.AppContract;

/**
 * 购买图集
 */
public class BuyAlbumPresenterImpl extends BasePresenter<AppContract.BuyAlbumView> implements AppContract.BuyAlbumPresenter {

    @Override
    public void buyAlbum(int albumId, int typeId, int amount) {
        // Only albumId is sent to the server. typeId and amount stay local and are captured by the
        // observer, so onBuyAlbumSuccess gets back the same values the caller passed; for example,
        // buyAlbum(5, 2, 30) reports (2, 30).
        ServiceFactory.create(AppApiService.class)
                .buyAlbum(albumId)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<Object>(getContext()) {
                    @Override
                    public void onCatchNext(Object o) throws Exception {
                        getView().onBuyAlbumSuccess(typeId, amount);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // super.onError is not called here, so only the view's failure callback
                        // runs.
                        getView().onBuyAlbumFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
