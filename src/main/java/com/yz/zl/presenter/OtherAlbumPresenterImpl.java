/*
 * Loads another user's album by user id and delivers the UserAlbumResponseBean, or the error code
 * and message, to the attached OtherAlbumView. The request goes through RemoteTransformer and then
 * LifeCycleTransformer before the ToastObserver subscribes. Each of its two overrides ends in
 * exactly one view callback, looked up through getView() at the time it runs.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.entity.UserAlbumResponseBean;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.contract.AppContract;

public class OtherAlbumPresenterImpl extends BasePresenter<AppContract.OtherAlbumView> implements AppContract.OtherAlbumPresenter {
    @Override
    public void getOtherAlbum(long userId) {
        AppApiService service= ServiceFactory.createCommonService(AppApiService.class);
        // The id is passed straight through, and this method does not check for zero or negative
        // ids.
        service.getOtherAlbum(userId)
                .compose(new RemoteTransformer<UserAlbumResponseBean>(getContext()))
                .compose(new LifeCycleTransformer<UserAlbumResponseBean>(getView()))
                .subscribe(new ToastObserver<UserAlbumResponseBean>(getContext()) {
                    @Override
                    public void onCatchNext(UserAlbumResponseBean responseBean) throws Exception {
                        getView().onGetOtherAlbumSuccess(responseBean);
                    }

                    @Override
                    public void onError(ErrorException exception) {
                        // The base ToastObserver handling runs before the view is told about the
                        // failure.
                        super.onError(exception);
                        getView().onGetOtherAlbumFailure(exception.errorCode,exception.errorMessage);
                    }
                });
    }
}
