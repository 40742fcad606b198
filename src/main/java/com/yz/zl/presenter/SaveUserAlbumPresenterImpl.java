/*
 * Saves user album data from a SaveUserAlbumRequestBean and tells the attached SaveUserAlbumView
 * the outcome. Success carries no data, and failure carries the error code and message. The
 * observer is typed Void, so nothing from the response body is passed on.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.SaveUserAlbumRequestBean;
import com.yz.zl.contract.AppContract;

public class SaveUserAlbumPresenterImpl extends BasePresenter<AppContract.SaveUserAlbumView> implements AppContract.SaveUserAlbumPresenter {
    @Override
    public void saveUserAlbum(SaveUserAlbumRequestBean requestBean) {
        AppApiService service= ServiceFactory.createCommonService(AppApiService.class);
        // The request bean goes to saveUserAlbum unchanged, with no validation here.
        service.saveUserAlbum(requestBean)
                .compose(new RemoteTransformer<Void>(getContext()))
                .compose(new LifeCycleTransformer<Void>(getView()))
                .subscribe(new ToastObserver<Void>(getContext()) {
                    @Override
                    public void onError(ErrorException exception) {
                        // The base observer's error handling runs first, then the view gets the
                        // code and message.
                        super.onError(exception);
                        getView().onSaveUserAlbumFailure(exception.errorCode, exception.errorMessage);
                    }

                    @Override
                    public void onCatchNext(Void aVoid) throws Exception {
                        // The Void argument is ignored, and the view is only told the save
                        // succeeded.
                        getView().onSaveUserAlbumSuccess();
                    }
                });
    }
}
