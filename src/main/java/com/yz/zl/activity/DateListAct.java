/*
 * A deprecated screen that shows a DateFg in its fl_container under the base toolbar, with a back
 * icon and a fixed title. A tap on iv_publish opens PublishDateAct. Its view fields are filled by
 * DateListAct_ViewBinding.
 */
package com.yz.zl.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.yz.live.basicres.BaseActivity;
import com.yz.zl.R;
import com.yz.zl.fragment.DateFg;

@Deprecated
public class DateListAct extends BaseActivity {
    /**
     * The id comes from com.altaro.dsvre.R while the container's comes from com.yz.zl.R. Both must
     * resolve inside act_date_list.
     */
    @BindView(com.altaro.dsvre.R.id.view_status) public View statusView;
    @BindView(R.id.fl_container) public FrameLayout fl_container;


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // statusView becomes the status bar's backing view, with dark status-bar icons. Unlike
        // DynamicAct, there is no null check here.
        ImmersionBar.with(this).statusBarView(statusView).statusBarDarkFont(true, 0.2F).init();
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        // A new DateFg is created on each call. Because replace swaps out whatever the container
        // holds, calling this again leaves only one DateFg in fl_container.
        final Fragment fragment = new DateFg();
        final FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fl_container, fragment);
        // commitAllowingStateLoss does not throw if the activity's state has already been saved.
        // The trade-off is that the transaction can be lost when the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_date_list;
    }

    @OnClick({R.id.iv_publish})
    public void onClick(View view) {
        switch (view.getId()){
            // iv_publish is the only id registered for this handler, so this is the only branch
            // that can run.
            case R.id.iv_publish:
                startActivity(new Intent(this, PublishDateAct.class));
                break;
        }
    }

    @Override
    public String getToolbarTitleText() {
        return "约会";
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public int getToolbarNavIcon() {
        return R.mipmap.nav_back_dark;
    }
}
