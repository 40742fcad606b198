/*
 * Full-screen dialog that sums up a finished broadcast: avatar, broadcast time, new fans and gold
 * count, plus a back button and two share buttons. The caller must set the display strings through
 * the setters before the view is built, because onInitView copies them into the views only once;
 * later setter calls do not refresh the screen. onCreate applies the dialog style. onInitView
 * sizes the window to the full screen and makes the status bar translucent. Back dismisses the
 * dialog.
 */
package com.yz.live.livecp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.live.basicres.BaseDialogFragment;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basiclib.utils.ClickUtils;
import com.yz.live.yequ.R;
import com.yz.live.yequ.R2;

import javax.annotation.Nullable;

public class LmEndFragment extends BaseDialogFragment {

    @BindView(R2.id.iv_avatar)
    public RoundedImageView ivAvatar;
    @BindView(R2.id.tv_live_time)
    public TextView tvLiveTime;
    @BindView(R2.id.tv_new_fans)
    public TextView tvNewFans;
    @BindView(R2.id.tv_gold_num)
    public TextView tvGoldNum;
    @BindView(R2.id.iv_back)
    public TextView ivBack;
    @BindView(R2.id.iv_wx)
    public ImageView iv_wx;
    @BindView(R2.id.iv_wx_circle)
    public ImageView iv_wx_circle;
    @BindView(R2.id.ctl_root)
    public ConstraintLayout ctl_root;
    @BindView(R2.id.tv_share_to)
    public TextView tv_share_to;
    /**
     * Shown as given; a null value leaves its TextView empty.
     */
    public String avatarUrl, goldNum, liveTime, newFans;
    public final long windowFlag = 4194304L;
    public String shareText, shareUrl;

    public LmEndFragment() {
    }


    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public void setNewFans(String newFans) {
        this.newFans = newFans;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Starts true and is set false by the first share click that is not reported as quick; nothing
     * in this class sets it back.
     */
    public boolean isShareEnabled = true;

    @OnClick({R2.id.iv_wx, R2.id.iv_wx_circle, R2.id.iv_back})
    public void btnClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            dismiss();
        } else if (id == R.id.iv_wx) {
            // Clicks that ClickUtils.isQuickClick reports as quick are ignored.
            if (!ClickUtils.isQuickClick()) {
                if (isShareEnabled) {
                    isShareEnabled = false;
                }
            }
        } else if (id == R.id.iv_wx_circle) {
            if (!ClickUtils.isQuickClick()) {
                if (isShareEnabled) {
                    isShareEnabled = false;
                }
            }
        }
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.live_fragment_lm_end;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must be called before the dialog is created, which is why it runs in onCreate.
        setStyle(STYLE_NORMAL, R.style.LiveLmDialogStyle);
    }

    @Override
    public void onInitView() {

        // Width and height are changed on the window's attributes and only applied by the
        // setAttributes call below, so that call must stay after these edits.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth();
        params.height = ScreenUtils.getScreenHeight();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//透明状态栏
        window.setAttributes(params);
        tvLiveTime.setText(liveTime);
        tvNewFans.setText(newFans);
        tvGoldNum.setText(goldNum);
        // Unlike the audience screen, no placeholder is set; the default header is shown only when
        // loading fails.
        GlideApp.with(this)
                .load(avatarUrl)
                .error(R.mipmap.ic_default_header)
                .into(ivAvatar);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
