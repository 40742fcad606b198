/*
 * Fetches the week-star ranking for tm, only while a user is logged in, and passes its content to
 * the WeekStarView.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.WeekStarResponseBean;
import com.yz.live.livecp.contract.LiveApiContract;

public class WeekStarRankPresenterImpl extends BasePresenter<LiveApiContract.WeekStarView> implements LiveApiContract.WeekStarPresenter {

    @Override
    public void getWeekStarRank(String tm) {
        // A logged-out caller gets no request and no callback.
        if(!YzUserManager.isStatusLogin()){
            return;
        }
        ServiceFactory.getDefaultService(LiveApiService.class)
                .getWeekStarRank(tm)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<WeekStarResponseBean>() {
                    @Override
                    public void onData(WeekStarResponseBean data) throws Exception {
                        if (isViewAttached()) {
                            // A null response still reaches the view, as null content. The second
                            // argument from this presenter is always -1.
                            getView().onGetWeekStarRankSuccess(data == null ? null : data.getContent(), -1);
                        }
                    }
                });
    }
}
