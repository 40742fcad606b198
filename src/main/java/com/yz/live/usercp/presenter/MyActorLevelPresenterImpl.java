/*
 * Loads a user's actor level data and pairs it with a locally built table of level experience
 * thresholds. The response first passes ErrorCheckerTransformer. A map step then builds the table
 * from LevelUtils and joins it with the response value in one MyActorLevelZipBean wrapped in
 * Optional. SchedulerTransformer and LifeCycleTransformer are applied only after that step, and
 * the observer delivers the zip bean to the view.
 */
package com.yz.live.usercp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.entity.UserIdRequestBean;
import com.yz.live.basicres.net.Optional;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.ErrorCheckerTransformer;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.SchedulerTransformer;
import com.yz.live.basicres.utils.LevelUtils;
import com.yz.live.usercp.apiservice.UserApiService;
import com.yz.live.usercp.bean.MyActorLevelBean;
import com.yz.live.usercp.bean.MyActorLevelZipBean;
import com.yz.live.usercp.contract.UserContract;

import java.util.ArrayList;
import java.util.List;

public class MyActorLevelPresenterImpl extends BasePresenter<UserContract.MyActorLevelView> implements UserContract.MyActorLevelPresenter {

    @Override
    public void getActorLevelData(long userId) {
        ServiceFactory.getDefaultService(UserApiService.class)
                .getActorLevelInfo(new UserIdRequestBean(userId))
                .compose(new ErrorCheckerTransformer<>())
                .map(optional -> {
                    List<MyActorLevelBean> myActorLevelBeans = new ArrayList<>();
                    long[] exps = LevelUtils.getLevelExpThresholds();
                    for (int i = 0; i < exps.length; i++) {
                        myActorLevelBeans.add(new MyActorLevelBean(i, exps[i]));
                    }

                    // Whatever getValueOrNull returns goes into the zip bean unchanged, and the
                    // result is wrapped in Optional again for the rest of the chain.
                    MyActorLevelZipBean myActorLevelZipBean = new MyActorLevelZipBean(myActorLevelBeans, optional.getValueOrNull());
                    return new Optional<>(myActorLevelZipBean);
                })
                .compose(SchedulerTransformer.create())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<MyActorLevelZipBean>() {
                    // Only onData is overridden, so errors get just ToastObserver's default
                    // handling and the view receives no failure call.
                    @Override
                    public void onData(MyActorLevelZipBean bean) throws Exception {
                        if (isViewAttached()) {
                            getView().onGetActorLevelDataSuccess(bean);
                        }
                    }
                });
    }
}
