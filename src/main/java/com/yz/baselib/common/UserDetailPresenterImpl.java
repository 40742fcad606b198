/*
 * Looks up a user's detail by one of four keys: an IM id, a uid, a string id, or an IM id with an
 * account id. Each method builds the matching service call, wraps it in RemoteTransformer and
 * LifeCycleTransformer, and subscribes a ToastObserver. All four share the same
 * onGetUserDetailSuccess and onGetUserDetailFailure callbacks, so the view cannot tell from the
 * callback which lookup answered. Overlapping lookups report in whatever order their answers come
 * back.
 */
package com.yz.baselib.common;

import com.yz.baselib.apiservice.CommonApiService;
import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.entity.UserDetailBean;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;

public class UserDetailPresenterImpl extends BasePresenter<CommonContact.UserDetailView> implements CommonContact.UserDetailPresenter {

    @Override
    public void getUserDetailByImId(long imid) {
        ServiceFactory.createCommonService(CommonApiService.class)
                .getUserDetailByImId(imid)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<UserDetailBean>(getContext()) {
                    @Override
                    public void onCatchNext(UserDetailBean userDetailBean) throws Exception {
                        getView().onGetUserDetailSuccess(userDetailBean);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        getView().onGetUserDetailFailure(e.errorCode, e.errorMessage);
                    }
                });
    }

    @Override
    public void getUserDetailByUid(long uid) {
        ServiceFactory.createCommonService(CommonApiService.class)
                .getUserDetailByUid(uid)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<UserDetailBean>(getContext()) {
                    @Override
                    public void onCatchNext(UserDetailBean userDetailBean) throws Exception {
                        getView().onGetUserDetailSuccess(userDetailBean);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        getView().onGetUserDetailFailure(e.errorCode, e.errorMessage);
                    }
                });
    }

    @Override
    public void getUserDetailByYxId(String yxid) {
        ServiceFactory.createCommonService(CommonApiService.class)
                .getUserDetailByYxId(yxid)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<UserDetailBean>(getContext()) {
                    @Override
                    public void onCatchNext(UserDetailBean userDetailBean) throws Exception {
                        getView().onGetUserDetailSuccess(userDetailBean);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        getView().onGetUserDetailFailure(e.errorCode, e.errorMessage);
                    }
                });
    }

    @Override
    public void getUserDetailByImId(long imid, String accId) {
        ServiceFactory.createCommonService(CommonApiService.class)
                .getUserDetailByImId(imid, accId)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<UserDetailBean>(getContext()) {
                    @Override
                    public void onCatchNext(UserDetailBean userDetailBean) throws Exception {
                        getView().onGetUserDetailSuccess(userDetailBean);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        // Every failure path calls super.onError before the view, so
                        // ToastObserver's handling comes before onGetUserDetailFailure in all four
                        // lookups.
                        getView().onGetUserDetailFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
