/*
 * Loads the current user's backpack and hands its gift and prop lists to the BackpackDetailView.
 * The user id comes from YzUserManager.getUid() at call time rather than from a parameter, so the
 * request reflects whoever is logged in when getBackpackDetail runs. Both an API error and a null
 * response end in the same onGetBackpackListFail callback, giving the view one failure path.
 */
package com.yz.live.basicres.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.apiservice.CommonApiService;
import com.yz.live.basicres.contract.CommonContract;
import com.yz.live.basicres.entity.BackpackDetailResponseBean;
import com.yz.live.basicres.entity.UserIdRequestBean;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;

public class BackpackPresenterImpl extends BasePresenter<CommonContract.BackpackDetailView> implements CommonContract.GetBackpackDetailPresenter {
    @Override
    public void getBackpackDetail() {
        ServiceFactory.getDefaultService(CommonApiService.class)
                .findBackpackDetail(new UserIdRequestBean(YzUserManager.getUid()))
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<BackpackDetailResponseBean>() {
                    @Override
                    public void onApiError(ErrorException e) {
                        // Base error handling runs before the view callback, and the view is
                        // notified only while it is attached.
                        super.onApiError(e);
                        if(!isViewAttached())
                            return;
                        getView().onGetBackpackListFail();
                    }

                    @Override
                    public void onData(BackpackDetailResponseBean backpackDetailResponseBean) throws Exception {
                        if(!isViewAttached())
                            return;
                        // A null bean is treated the same as an API error. Otherwise gift and prop
                        // are passed through exactly as returned, with no check on either.
                        if(null != backpackDetailResponseBean){
                            getView().onGetBackpackList(backpackDetailResponseBean.getGift(),backpackDetailResponseBean.getProp());
                        }else{
                            getView().onGetBackpackListFail();
                        }
                    }
                });
    }
}
