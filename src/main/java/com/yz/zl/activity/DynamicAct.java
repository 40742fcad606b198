/*
 * A screen that shows a DynamicFragment in fl_container under the base toolbar with a fixed title.
 * A tap on iv_publish_dynamic opens PublishDynamicAct. The status-bar view is bound from
 * com.altaro.dsvre.R, while the layout and the other ids come from com.yz.zl.R.
 */
package com.yz.zl.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.altaro.dsvre.R;
import com.gyf.immersionbar.ImmersionBar;
import com.yz.live.basicres.BaseActivity;
import com.yz.zl.fragment.DynamicFragment;

public class DynamicAct extends BaseActivity {
    @BindView(R.id.view_status) public View viewStatus;

    @Override
    public void initVariables() {

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Styling is skipped when the activity is finishing or viewStatus is still null, so
        // ImmersionBar is never given a missing status view.
        if (!isFinishing() && viewStatus != null) {
            ImmersionBar.with(this).statusBarView(viewStatus).statusBarDarkFont(true, 0.2F).init();
        }
    }

    @Override
    public void initViews() {
        // DynamicFragment.newInstance receives 3 unchanged, and replace leaves a single fragment
        // in fl_container. commitAllowingStateLoss does not throw after the state has been saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(com.yz.zl.R.id.fl_container, DynamicFragment.newInstance(3))
                .commitAllowingStateLoss();
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public int getContentViewLayoutID() {
        return com.yz.zl.R.layout.act_dynamic;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public String getToolbarTitleText() {
        return "动态";
    }

    @OnClick(com.yz.zl.R.id.iv_publish_dynamic)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only iv_publish_dynamic is registered through @OnClick, so the default branch does
            // nothing.
            case com.yz.zl.R.id.iv_publish_dynamic: {
                startActivity(new Intent(this, PublishDynamicAct.class));
                break;
            }
            default:
                break;
        }
    }
}
