/*
 * Full-screen guide overlay that closes with a fade when view_bg2 is tapped or back is pressed.
 * There are no variables or views to initialise; the only setup is a translucent status bar over
 * viewStatus.
 */
package com.yz.live.livecp.ui.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.yz.live.basicres.BaseActivity;
import com.yz.live.yequ.R;

public class LiveGuideActivityNew extends BaseActivity {

    @BindView(R.id.view_status)
    public View viewStatus;

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.live_activity_live_guide2;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(viewStatus).statusBarColor("#cc000000").statusBarDarkFont(true, 0.8f).init();
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {

    }

    @OnClick({R.id.view_bg2})
    public void btnClick(View view) {
        // Same finish and fade as onBackPressed, so both exits look identical.
        finish();
        overridePendingTransition(R.anim.live_fade_in, R.anim.live_fade_out);
    }


    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.live_fade_in, R.anim.live_fade_out);
    }
}
