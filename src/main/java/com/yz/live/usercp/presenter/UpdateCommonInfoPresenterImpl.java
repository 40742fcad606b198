/*
 * Submits a common-info update to the user API and tells the view whether it worked. On success
 * the view receives the original request bean, the server response and the caller's updateType
 * together, so it can apply the change it asked for without keeping its own copy. On an API error
 * it gets a failure callback with no details.
 */
package com.yz.live.usercp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.usercp.apiservice.UserApiService;
import com.yz.live.usercp.bean.UpdateCommonInfoRequestBean;
import com.yz.live.usercp.bean.UpdateCommonInfoResponseBean;
import com.yz.live.usercp.contract.UserContract;

public class UpdateCommonInfoPresenterImpl extends BasePresenter<UserContract.UpdateCommonInfoView> implements UserContract.UpdateCommonInfoPresenter {

    /**
     * Public int codes 1 to 7 on this class; the presenter passes updateType through without
     * checking it against them.
     */
    public static final int INFO_TYPE_1 = 1;
    public static final int INFO_TYPE_2 = 2;
    public static final int INFO_TYPE_3 = 3;
    public static final int INFO_TYPE_4 = 4;
    public static final int INFO_TYPE_5 = 5;
    public static final int INFO_TYPE_6 = 6;
    public static final int INFO_TYPE_7 = 7;

    @Override
    public void doUpdateCommonInfo(UpdateCommonInfoRequestBean updateCommonInfoRequestBean, int updateType) {
        ServiceFactory.getDefaultService(UserApiService.class)
                .doUpdateCommonInfo(updateCommonInfoRequestBean)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<UpdateCommonInfoResponseBean>() {
                    @Override
                    public void onApiError(ErrorException errorException) {
                        super.onApiError(errorException);

                        if (!isViewAttached()) return;

                        getView().onUpdateCommonInfoFailure();
                    }

                    @Override
                    public void onData(UpdateCommonInfoResponseBean responseBean) {
                        if (!isViewAttached()) return;

                        // The anonymous observer captures both the request bean and updateType
                        // from this call's parameters. Each call's result is therefore reported
                        // with its own values, even when several updates overlap.
                        getView().onUpdateCommonInfoSuccess(updateCommonInfoRequestBean, responseBean, updateType);
                    }
                });
    }
}
