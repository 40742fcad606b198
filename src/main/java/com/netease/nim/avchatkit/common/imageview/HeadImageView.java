/*
 * Shows a user's avatar: loadBuddyAvatar looks the account up through the user-info provider
 * registered with AVChatKit and hands the avatar URL to Glide, which loads it into this view.
 */
package com.netease.nim.avchatkit.common.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.R;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.yz.baselib.base.GlideApp;

/**
 * 头像：按云信帐号从 AVChatKit 的用户信息中取头像，没有时显示默认头像。
 */
public class HeadImageView extends AppCompatImageView {

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadBuddyAvatar(String account) {
        // A missing provider, an unknown account or a user without an avatar all leave url null.
        UserInfo userInfo = AVChatKit.getUserInfoProvider() == null ? null : AVChatKit.getUserInfoProvider().getUserInfo(account);
        String url = userInfo == null ? null : userInfo.getAvatar();
        // The same default head is set as placeholder and error image, so it shows while loading
        // and when the load fails.
        GlideApp.with(this)
                .load(url)
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .into(this);
    }
}
