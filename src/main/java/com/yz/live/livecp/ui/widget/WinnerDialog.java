/*
 * Shows a full-width, 512 dp tall dialog with a winner's avatar and name, read from fragment
 * arguments. handleArguments copies the name, user id and avatar URL from the bundle, defaulting
 * each to an empty string. initView then binds them to views, so the arguments must be handled
 * before the view is set up. Tapping outside the content card, or tapping the confirm button,
 * dismisses it.
 */
package com.yz.live.livecp.ui.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.BaseDialogFragmentV2;
import com.yz.live.yequ.R;

public class WinnerDialog extends BaseDialogFragmentV2 {

    @Override
    public int getWindowWidth() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    public int getWindowHeight() {
        return SizeUtils.dp2px(512);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_dialog_wishing_well_winner;
    }

    @Override
    public int getStyle() {
        return R.style.CommonDialogStyleTransBg;
    }

    public String headImgUrl;
    public String name;
    public String userId;
    public RoundedImageView avatarView;
    public TextView nameView;
    public FrameLayout rootView;
    public ConstraintLayout contentLayout;
    public TextView sureView;

    public WinnerDialog() {
    }

    @Override
    public void initView(View view) {
        avatarView = view.findViewById(R.id.riv_avatar);
        nameView = view.findViewById(R.id.tv_name);
        rootView = view.findViewById(R.id.fl_root);
        contentLayout = view.findViewById(R.id.cl_root);

        rootView.setOnClickListener(v -> dismiss());

        // 拦截内容区域点击，避免关闭弹窗
        contentLayout.setOnClickListener(v -> {
        });

        sureView = view.findViewById(R.id.tv_sure);
        sureView.setOnClickListener(v -> dismiss());

        // Passing this fragment ties the load to the fragment's lifecycle, and an empty or failing
        // URL falls back to the default header image.
        GlideApp.with(WinnerDialog.this)
                .load(headImgUrl)
                .placeholder(R.mipmap.ic_default_header)
                .error(R.mipmap.ic_default_header)
                .into(avatarView);
        nameView.setText(name);
    }

    @Override
    public void handleArguments(Bundle args) {
        // These keys match the ones the wishing well dialog sets when it builds this dialog.
        headImgUrl = args.getString("headImgUrl", "");
        name = args.getString("name", "");
        userId = args.getString("userId", "");
    }

}
