/*
 * Drives the side drawer that shows the logged-in user's profile. The drawer stays locked closed
 * except while it is open. Its child views are looked up once and filled from YzUserManager. The
 * constructor installs the lock listener, binds the views and calls updateUserInfo, which can be
 * called again later to refresh the display. One shared click listener sends taps on the follow,
 * fans, phone and coins rows to their screens.
 */
package com.yz.live.logincp.helper;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import com.blankj.utilcode.util.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.UserInfo;
import com.yz.live.basicres.utils.LevelUtils;
import com.yz.live.recommendcp.ui.activity.ShowExchargeActivity;
import com.yz.live.usercp.ui.activity.AttentionAndFansListActivity;
import com.yz.live.usercp.ui.activity.BindPhoneActivity;
import com.yz.live.usercp.ui.activity.BindedPhoneActivity;
import com.yz.live.yequ.R;

import java.util.Locale;

public class DrawerManager {
    public DrawerLayout drawerLayout;
    public RoundedImageView headerImage;
    public TextView nameText;
    public ImageView levelImage;
    public TextView idText;
    public TextView describeText;
    public RelativeLayout followLayout;
    public TextView followNumText;
    public RelativeLayout fansLayout;
    public TextView fansNumText;
    public RelativeLayout phoneLayout;
    public TextView phoneNumText;
    public RelativeLayout coinsLayout;
    public TextView coinsNumText;

    public DrawerManager(DrawerLayout drawer) {
        this.drawerLayout = drawer;
        // This lock also blocks the edge swipe, but DrawerLayout still lets code open the drawer
        // explicitly.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The drawer is only unlocked while it is open, so it cannot be swiped open by the user
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Unlocking while open lets the user close the drawer by swiping or tapping
                // outside it.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // Locks again on close, so the next opening must once more come from code.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // Views must be bound first, because updateUserInfo skips everything while headerImage is
        // null.
        bindViews(drawer);
        updateUserInfo();
    }

    /**
     * Masks the fourth to seventh characters. For 13812345678 it keeps 138, adds four asterisks
     * and appends 5678, giving 138****5678. A null, empty or seven-character-or-shorter value
     * returns a fixed prompt string, which also keeps substring(7) within range.
     */
    private String maskPhone() {
        String userMobile = YzUserManager.getUserMobile();
        if (TextUtils.isEmpty(userMobile) || userMobile.length() <= 7) {
            return "立即绑定";
        }
        return userMobile.substring(0, 3) + "****" + userMobile.substring(7,userMobile.length());
    }

    /**
     * Requires the layout to contain every id below, because the four click registrations call
     * into the rows just looked up.
     */
    private void bindViews(DrawerLayout drawer) {
        headerImage = drawer.findViewById(R.id.iv_header);
        nameText = drawer.findViewById(R.id.tv_name);
        levelImage = drawer.findViewById(R.id.iv_level);
        idText = drawer.findViewById(R.id.tv_id);
        describeText = drawer.findViewById(R.id.tv_describe);
        followLayout = drawer.findViewById(R.id.rl_follow);
        followNumText = drawer.findViewById(R.id.tv_follow_num);
        fansLayout = drawer.findViewById(R.id.rl_fans);
        fansNumText = drawer.findViewById(R.id.tv_fans_num);
        phoneLayout = drawer.findViewById(R.id.rl_phone);
        phoneNumText = drawer.findViewById(R.id.tv_phone_num);
        coinsLayout = drawer.findViewById(R.id.rl_coins);
        coinsNumText = drawer.findViewById(R.id.tv_coins_num);
        // All four rows share one listener that chooses its action by view id.
        followLayout.setOnClickListener(clickListener);
        fansLayout.setOnClickListener(clickListener);
        coinsLayout.setOnClickListener(clickListener);
        phoneLayout.setOnClickListener(clickListener);
    }

    /**
     * Does nothing when the user is not logged in, the views are unbound or no UserInfo is stored.
     * Otherwise it overwrites every view, so calling it after the profile changes refreshes the
     * drawer.
     */
    public void updateUserInfo() {
        if (YzUserManager.isStatusLogin() && headerImage != null) {
            UserInfo userInfo = YzUserManager.getUserInfo();
            if (userInfo == null) {
                return;
            }
            // Glide shows the default header image while loading and again if the load fails.
            GlideApp.with(headerImage.getContext()).load(userInfo.getHeaderImageOriginal())
                    .placeholder(R.mipmap.ic_default_header)
                    .error(R.mipmap.ic_default_header)
                    .into(headerImage);
            nameText.setText(userInfo.getNickName());
            // Formatted with the default locale; for example, id 1024 becomes ID:1024.
            idText.setText(String.format(Locale.getDefault(), "ID:%d", userInfo.getId()));
            levelImage.setImageDrawable(LevelUtils.createUserLevelDrawableScaled(Utils.getApp(), userInfo.getUserLevel(), 16.0F));
            // Falls back to the app's no-sign string when the signature is null or empty.
            describeText.setText(
                    TextUtils.isEmpty(userInfo.getSign()) ? Utils.getApp().getString(R.string.user_no_sign) : userInfo.getSign()
            );
            followNumText.setText(String.valueOf(userInfo.getFollowsAmount()));
            fansNumText.setText(String.valueOf(userInfo.getFansAmount()));
            phoneNumText.setText(maskPhone());
            coinsNumText.setText("");
            // Concatenating with an empty string turns the balance into text, whatever its numeric
            // type.
            coinsNumText.setText(YzUserManager.getChargeCoinBalance() + "");
        }
    }


    /**
     * Follow and fans open the same list activity, passing 0 and 1 respectively; the phone row
     * picks its screen from the stored mobile, and coins opens the exchange activity.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.rl_follow) {
                AttentionAndFansListActivity.start(followLayout.getContext(), 0);
            } else if (v.getId() == R.id.rl_fans) {
                AttentionAndFansListActivity.start(fansLayout.getContext(), 1);
            } else if (v.getId() == R.id.rl_phone) {
                // Only a null or empty mobile opens the bind screen; any stored value, even one
                // too short for maskPhone to mask, opens the bound-phone screen.
                if (TextUtils.isEmpty(YzUserManager.getUserMobile())) {
                    phoneLayout.getContext().startActivity(new Intent(phoneLayout.getContext(), BindPhoneActivity.class));
                } else {
                    phoneLayout.getContext().startActivity(new Intent(phoneLayout.getContext(), BindedPhoneActivity.class));
                }
            } else if (v.getId() == R.id.rl_coins) {
                coinsLayout.getContext().startActivity(new Intent(coinsLayout.getContext(), ShowExchargeActivity.class));
            }
        }
    };

}
