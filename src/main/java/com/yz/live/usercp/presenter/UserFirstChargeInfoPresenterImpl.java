/*
 * Fetches the user's first-charge info and stores it in YzUserManager instead of handing it to a
 * view, so other code reads the result from there. The presenter is typed with the plain BaseView
 * because it makes no view callback.
 */
package com.yz.live.usercp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.BaseView;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.UserIdRequestBean;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.usercp.apiservice.UserApiService;
import com.yz.live.usercp.bean.UserFirstChargeInfoResultBean;
import com.yz.live.usercp.contract.UserContract;

public class UserFirstChargeInfoPresenterImpl extends BasePresenter<BaseView> implements UserContract.UserFirstChargeInfoPresenter {

    @Override
    public void getUserFirstChargeInfo(long userId) {
        UserApiService userApiService = ServiceFactory.getDefaultService(UserApiService.class);

        userApiService.getFirstChargeInfo(new UserIdRequestBean(userId))
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<UserFirstChargeInfoResultBean>() {
                    @Override
                    public void onData(UserFirstChargeInfoResultBean userFirstChargeInfoResultBean) throws Exception {
                        // No isViewAttached check is needed here, since this handler only writes
                        // to YzUserManager and never touches the view.
                        YzUserManager.setFirstCharge(userFirstChargeInfoResultBean.isFirstCharge());
                        // The server value is multiplied by 1000 before storing. The 1000L literal
                        // makes this long arithmetic, so if the getter returns an int, a value
                        // such as 3,000,000 becomes 3,000,000,000 instead of overflowing.
                        YzUserManager.setFirstChargeTime(userFirstChargeInfoResultBean.getFirstChargeTime() * 1000L);
                    }
                });
    }
}
