/*
 * Shows a list of fans or followed users for one user by placing a fragment, built from the four
 * intent extras that start puts, into the container. The toolbar title depends on the type extra
 * and on whether the uid extra is the logged-in user.
 */
package com.yz.live.usercp.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.yz.live.basicres.BaseActivity;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.usercp.ui.fragment.OthersCenterAttentionAndFansFragment;
import com.yz.live.yequ.R;

public class OthersAttentionAndFansListAct extends BaseActivity {
    @Override
    public int getContentViewLayoutID() {
        return R.layout.user_act_others_attention_and_fans_list;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(R.id.views_status)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void initVariables() {
    }

    @Override
    public void initViews() {
    }

    @Override
    public void doRequestData() {
        // The extras read here fall back to 0 or null if the activity was launched without start.
        super.doRequestData();
        /* 是否是我的关注和我的粉丝 */
        OthersCenterAttentionAndFansFragment fragment = OthersCenterAttentionAndFansFragment.newInstance(
                getIntent().getIntExtra("type", 0),
                getIntent().getStringExtra("apiType"),
                getIntent().getLongExtra("uid", 0),
                getIntent().getIntExtra("identity", 0));
        // Allowing state loss lets the replace go through even after the activity's state has been
        // saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }

    /**
     * The extra keys written here must match the ones read in doRequestData and
     * getToolbarTitleText.
     */
    public static void start(Context context, int type, String apiType, long uid, int identity) {
        Intent intent = new Intent(context, OthersAttentionAndFansListAct.class);
        intent.putExtra("type", type);
        intent.putExtra("apiType", apiType);
        intent.putExtra("uid", uid);
        intent.putExtra("identity", identity);
        context.startActivity(intent);
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public String getToolbarTitleText() {
        // A type of 1 selects the fans title and any other value selects the follows title. The
        // "Ta" titles are used when the uid extra, which defaults to 0, differs from the logged-in
        // uid.
        if (YzUserManager.getUid() != getIntent().getLongExtra("uid", 0)){
            return getIntent().getIntExtra("type", 0) == 1?"Ta的粉丝":"Ta的关注";
        }
        return getIntent().getIntExtra("type", 0) == 1?"我的粉丝":"我的关注";
    }
}
