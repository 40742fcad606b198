/*
 * Message-settings screen that for now only supplies its layout, uses the base toolbar, styles the
 * status bar and turns off event binding. Both init hooks are empty.
 */
package com.normelio.ui.setting;

import android.content.Context;
import android.content.Intent;

import com.yz.live.basicres.BaseActivity;
import com.yz.live.yequ.R;

/**
 * 消息设置页面
 */
public class MsgSettingAct extends BaseActivity {

    public static final String EXTRA_TARGET_ID = "TARGET_ID";

    /**
     * The target id is stored as a long extra under EXTRA_TARGET_ID, so it has to be read back
     * with getLongExtra.
     */
    public static void start(Context context, long targetId) {
        Intent intent = new Intent(context, MsgSettingAct.class);
        intent.putExtra(EXTRA_TARGET_ID, targetId);
        context.startActivity(intent);
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.nim_activity_message_setting;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        // The base setup runs first. After it, the immersion bar is bound to view_status and set
        // to dark status-bar text.
        super.initImmersionBar();
        mImmersionBar.statusBarView(R.id.view_status)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }
}
