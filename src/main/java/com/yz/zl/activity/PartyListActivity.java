package com.yz.zl.activity;

import com.gyf.immersionbar.ImmersionBar;
import com.yz.live.basicres.BaseActivity;
import com.yz.live.recommendcp.ui.fragment.RecommendFragment;
import com.yz.zl.R;

/**
 * 派对：the live rooms to join (the live lobby's room lists), opened from the post feed's party
 * entrance once the live session is logged in.
 */
public class PartyListActivity extends BaseActivity {

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_party_list;
    }

    @Override
    public void initViews() {
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, RecommendFragment.newInstance())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public String getToolbarTitleText() {
        return "派对";
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }
}
