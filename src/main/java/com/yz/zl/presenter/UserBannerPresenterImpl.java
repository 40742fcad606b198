/*
 * Loads another user's album by user id and gives it to the UserBannerView as a
 * UserBannerResponseBean. The server answers with a UserAlbumResponseBean. That bean is converted
 * into the view's bean type through a JSON round trip. An empty or missing album list is replaced
 * by a fresh bean holding an empty list. Failures run the base onError and then report the code
 * and message.
 */
package com.yz.zl.presenter;

import com.blankj.utilcode.util.GsonUtils;
import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.entity.UserAlbumResponseBean;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.UserBannerResponseBean;
import com.yz.zl.contract.AppContract;

import java.util.ArrayList;

public class UserBannerPresenterImpl extends BasePresenter<AppContract.UserBannerView> implements AppContract.UserBannerPresenter {

    @Override
    public void getUserBanner(long userId) {
        ServiceFactory.createCommonService(AppApiService.class).getOtherAlbum(userId)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<UserAlbumResponseBean>(getContext()) {
                    @Override
                    public void onCatchNext(UserAlbumResponseBean userAlbumResponseBean) throws Exception {

                        // If albums is null or has size 0, the view still gets a bean whose albums
                        // list is an empty ArrayList. Its other fields are left unset. The view
                        // therefore never receives a null albums list from this path.
                        if(userAlbumResponseBean.getAlbums() == null || userAlbumResponseBean.getAlbums().size() == 0){
                            UserBannerResponseBean bean = new UserBannerResponseBean();
                            bean.setAlbums(new ArrayList<>());
                            getView().onGetUserBannerSuccess(bean);
                            return;
                        }
                        // The bean is serialized with Gson and parsed back as
                        // UserBannerResponseBean, so only fields whose JSON names match are
                        // carried over.
                        UserBannerResponseBean responseBean = GsonUtils.fromJson(GsonUtils.toJson(userAlbumResponseBean),UserBannerResponseBean.class);
                        getView().onGetUserBannerSuccess(responseBean);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        getView().onGetUserBannerFailure(e.errorCode,e.errorMessage);
                    }
                });
    }
}
