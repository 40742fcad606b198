/*
 * Asks the server to remove one album entry identified by its URL and tells the view whether it
 * worked. The URL string is passed to the service unchanged. The Void-typed observer gives no
 * payload, so onDeleteUserAlbumSuccess takes no arguments and the view must already know which
 * entry it asked to remove. Errors run the base handling before onDeleteUserAlbumFailure.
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

public class DeleteUserAlbumPresenterImpl extends BasePresenter<AppContract.DeleteUserAlbumView>
        implements AppContract.DeleteUserAlbumPresenter {

    @Override
    public void deleteUserAlbum(String albumUrl) {
        ServiceFactory.createCommonService(AppApiService.class)
                .deleteUserAlbum(albumUrl)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<Void>(getContext()) {
                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        getView().onDeleteUserAlbumFailure(e.errorCode, e.errorMessage);
                    }

                    @Override
                    public void onCatchNext(Void aVoid) throws Exception {
                        getView().onDeleteUserAlbumSuccess();
                    }
                });
    }
}
