/*
 * Switches the level-privilege setting on or off through the user API and mirrors a successful
 * change into the cached UserInfo via YzUserManager. Both public toggles funnel into one request
 * method with a state code, 0 for open and 1 for close. The same code picks which success or
 * failure callback the view gets. loadPrivilegeState makes no request; it reports the cached flag,
 * so it reflects the last change saved here or whatever the cache already held.
 */
package com.yz.live.usercp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.UserInfo;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.usercp.apiservice.UserApiService;
import com.yz.live.usercp.bean.PrivilegeResponseBean;
import com.yz.live.usercp.contract.UserContract;

public class PrivilegePresenter extends BasePresenter<UserContract.PrivilegeView> {

    private void changePrivilegeState(int state) {
        ServiceFactory.getDefaultService(UserApiService.class)
                .changePrivilege(state)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<PrivilegeResponseBean>() {
                    @Override
                    public void onApiError(ErrorException e) {
                        super.onApiError(e);
                        if (!isViewAttached()) return;
                        // An API error and a non-zero setCode are both reported through the same
                        // fail callback for the requested direction.
                        if (state==0) {
                            getView().onOpenFail();
                        } else if (state==1) {
                            getView().onCloseFail();
                        }
                    }

                    @Override
                    public void onData(PrivilegeResponseBean privilegeResponseBean) throws Exception {
                        if (!isViewAttached()) return;
                        if (state==0) {
                            // The cached flag is written only after the server returns setCode 0.
                            // For example, openPrivilege with setCode 0 calls onOpenSuccess first
                            // and then stores true. Code inside onOpenSuccess that reads
                            // YzUserManager therefore still sees the old flag.
                            if (privilegeResponseBean.getSetCode()==0) {
                                getView().onOpenSuccess();
                                UserInfo userInfo = YzUserManager.getUserInfo();
                                userInfo.setLevelPrivilegeOpen(true);
                                YzUserManager.saveUserInfo(userInfo);
                            } else {
                                getView().onOpenFail();
                            }
                        } else if (state==1) {
                            // Mirrors the open branch with a stored value of false, and the view
                            // callback again comes before the cache update.
                            if (privilegeResponseBean.getSetCode()==0) {
                                getView().onCloseSuccess();
                                UserInfo userInfo = YzUserManager.getUserInfo();
                                userInfo.setLevelPrivilegeOpen(false);
                                YzUserManager.saveUserInfo(userInfo);
                            } else {
                                getView().onCloseFail();
                            }
                        }
                    }
                });
    }

    public void closePrivilege() {
        changePrivilegeState(1);
    }

    public void openPrivilege() {
        changePrivilegeState(0);
    }

    public void loadPrivilegeState() {
        UserInfo userInfo = YzUserManager.getUserInfo();
        getView().onFetchSuccess(userInfo.isLevelPrivilegeOpen());
    }
}
