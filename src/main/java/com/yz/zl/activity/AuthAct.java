/*
 * Shows the user's identity and video verification states on two buttons and sends taps to the
 * matching verification screens. The profile is fetched through minePresenter when the views are
 * ready, and again whenever an AuthUploadEvent arrives. Each result relabels both buttons, caches
 * the profile in mineInfo and stores both statuses in UserManager. A video tap is acted on only
 * once identity status is 2. It first asks videoAuthPresenter for the current video review status
 * and keeps the button disabled until either callback returns.
 */
package com.yz.zl.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.common.CommonContact;
import com.yz.baselib.common.MinePresenterImpl;
import com.yz.baselib.entity.MineResponseBean;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.zl.R;
import com.yz.zl.bean.VideoAuthInfoStatusBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.AuthUploadEvent;
import com.yz.zl.presenter.VideoAuthInfoStatusPresenterImpl;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view for both presenters: profile results arrive in onLoadMineData callbacks, and
 * video review results arrive in the onVideoAuthInfoStatus callbacks.
 */
public class AuthAct extends BaseActivity implements CommonContact.MineView, AppContract.VideoAuthInfoStatusView {
    @BindView(R.id.sfrz)
    public TextView sfrz;
    @BindView(R.id.sprz)
    public TextView sprz;

    public MinePresenterImpl minePresenter;
    public VideoAuthInfoStatusPresenterImpl videoAuthPresenter;

    /**
     * Holds the last loaded profile. It stays null until the first successful load, and taps on
     * either button do nothing while it is null.
     */
    public MineResponseBean mineInfo;

    @Override
    public boolean shouldBindEvent() {
        // Opts in to event binding, which the @Subscribe handler onAuthUploadEvent needs in order
        // to be called.
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public String getToolbarTitleText() {
        return "认证";
    }

    @Override
    public void initVariables() {
        // Both presenters are created and attached here, before initViews triggers the first load
        // through minePresenter.
        minePresenter = new MinePresenterImpl();
        minePresenter.attachView(this);

        videoAuthPresenter = new VideoAuthInfoStatusPresenterImpl();
        videoAuthPresenter.attachView(this);
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_auth;
    }

    @Override
    public void initViews() {
        minePresenter.loadMineData();
    }

    @Subscribe
    public void onAuthUploadEvent(AuthUploadEvent event) {
        minePresenter.loadMineData();
    }

    @Override
    public void onLoadMineDataSuccess(MineResponseBean info) {
        this.mineInfo = info;

        // Status 0 leaves the button tappable, while 1 and 2 disable it. Any other value leaves
        // the previous label and enabled state untouched.
        if (info.getIdentityAuth() == 0) {
            sfrz.setText("去认证");
            sfrz.setEnabled(true);
        } else if (info.getIdentityAuth() == 1) {
            sfrz.setText("认证中");
            sfrz.setEnabled(false);
        } else if (info.getIdentityAuth() == 2) {
            sfrz.setText("已认证");
            sfrz.setEnabled(false);
        }


        // Unlike identity, video status 2 keeps the button enabled, so a verified user can still
        // tap it and reach the review-status lookup.
        if (info.getVideoAuth() == 0) {
            sprz.setText("去认证");
            sprz.setEnabled(true);
        } else if (info.getVideoAuth() == 1) {
            sprz.setText("认证中");
            sprz.setEnabled(false);
        } else if (info.getVideoAuth() == 2) {
            sprz.setText("已认证");
            sprz.setEnabled(true);
        }

        //用户信息保存
        UserManager.setIdentityAuthStatus(info.getIdentityAuth());
        UserManager.setVideoAuthStatus(info.getVideoAuth());
    }

    @Override
    public void onLoadMineDataFailed(int code, String msg) {
    }

    private void loadVideoAuthStatus() {
        // Disables the button while the request runs so repeated taps cannot start a second
        // lookup. Both the success and the failure callback enable it again.
        setVideoButtonEnabled(false);
        videoAuthPresenter.getVideoAuthInfoStatus();
    }

    private void setVideoButtonEnabled(boolean enabled) {
        // The null check covers a callback that arrives after the view binding has cleared sprz in
        // unbind.
        if (sprz != null) {
            sprz.setEnabled(enabled);
        }
    }

    @Override
    public void onVideoAuthInfoStatusFailure(int code, String msg) {
        setVideoButtonEnabled(true);
    }

    @Override
    public void onVideoAuthInfoStatusSuccess(VideoAuthInfoStatusBean bean) {
        // A true status only shows a toast, and the video verification screen opens only when it
        // is false. The button is enabled again in both cases.
        if (bean.isAuthVideoStatus()) {
            ToastUtils.showShort("审核中，不可修改");
        } else {
            VideoAuthAct.start(this);
        }
        setVideoButtonEnabled(true);
    }

    @OnClick({R.id.sfrz, R.id.sprz})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before either branch runs.
        if (CheckClickUtils.isFastTap()) {
            return;
        }

        switch (view.getId()) {
            case R.id.sfrz://去认证
                if (mineInfo != null) {
                    IdentityAuthAct.launch(this);
                }
                break;
            case R.id.sprz://去认证
                if (mineInfo != null) {
                    // Video verification needs identity status 2. For example, status 1 shows a
                    // toast and skips the server lookup entirely.
                    if (mineInfo.getIdentityAuth() != 2) {
                        ToastUtils.showShort("真人认证后，才能视频认证");
                    } else {
                        loadVideoAuthStatus();
                    }
                }
                break;
        }
    }

    /**
     * Starts this screen from any given context with a plain explicit intent that carries no
     * extras.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, AuthAct.class));
    }
}
