/*
 * Fragment with its own layout and no setup of its own; visibility hooks only log, except that
 * becoming visible while logged in refreshes the user info.
 */
package com.yz.zl.fragment;

import com.yz.baselib.base.BaseFragment;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.utils.YzLogUtils;
import com.yz.live.logincp.helper.YqLoginHelper;
import com.yz.zl.R;

public class LiveModuleContainerFg extends BaseFragment {

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fragment_live_module_container;
    }

    @Override
    public void onInitView() {

    }

    @Override
    public void onInitLazyData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        YzLogUtils.logMessage("onHiddenChanged");
    }

    @Override
    public void onResume() {
        super.onResume();
        YzLogUtils.logMessage("onResume");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        YzLogUtils.logMessage("setUserVisibleHint");
        // Runs each time the fragment becomes visible, but only while the login status check
        // passes.
        if (isVisibleToUser && YzUserManager.isStatusLogin()) {
            YqLoginHelper.getInstance().refreshUserInfo();
        }
    }
}
