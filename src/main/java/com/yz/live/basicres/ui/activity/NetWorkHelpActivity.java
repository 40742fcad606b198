/*
 * A static help screen for network problems: it shows its layout under the base toolbar, uses
 * viewStatus as the dark-text status-bar spacer, and has no variables, views or data to
 * initialise.
 */
package com.yz.live.basicres.ui.activity;

import android.view.View;

import butterknife.BindView;

import com.yz.live.basicres.BaseActivity;
import com.yz.live.yequ.R;

/**
 *  网络问题帮助
 */
public class NetWorkHelpActivity extends BaseActivity {
    @BindView(R.id.view_status)
    View viewStatus;

    @Override
    public boolean shouldBindEvent() {
        // Opts out of event binding in the base activity.
        return false;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.common_activity_network_help;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(viewStatus).statusBarDarkFont(true, 0.2F).init();
    }

    @Override
    public void initViews() {

    }
}
