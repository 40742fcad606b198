/*
 * Fetches pay-friend entries for a type string and returns them to GetPayFriendsView. curType is
 * both sent to getPayFriends and captured by the observer.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.PayFriendBean;
import com.yz.zl.contract.AppContract;

import java.util.List;

public class GetPayFriendsPresenterImpl extends BasePresenter<AppContract.GetPayFriendsView> implements AppContract.GetPayFriendsPresenter {
    @Override
    public void getPayFriends(String curType) {
        ServiceFactory.createCommonService(AppApiService.class)
                .getPayFriends(curType)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<List<PayFriendBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<PayFriendBean> items) throws Exception {
                        // The type is echoed with the list, so a view showing several types can
                        // route each result; a response for a given curType lands in that type's
                        // list even if another request finished first.
                        getView().onGetPayFriendsSuccess(items, curType);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // After the base onError, the view gets only the code and message; curType
                        // is not passed on failure.
                        super.onError(e);
                        getView().onGetPayFriendsFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
