/*
 * Groups the constants and resources that stand in for a user's avatar, name and level badge under
 * the mystery identity. The avatar is replaced by a marker string instead of a URL. loadAvatar
 * checks for that marker and swaps in a local drawable; any other value is loaded as a real
 * address through Glide. Several getters are plain aliases that return the same value.
 */
package com.yz.live.basicres.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yz.live.yequ.R;

/**
 * 神秘人特权: 开启后用户在直播间里以"神秘人"出现, 头像、昵称与等级都换成神秘人的.
 * 神秘人头像用 getMysteryTag() 这个标记代替头像地址, loadAvatar 认出它时显示神秘人图标.
 */
public class MysteryPrivilege {
    /** 代替头像地址的标记 */
    public static final String MYSTERY_TAG = "mystery://avatar";
    public static final String MYSTERY_NAME = "神秘人";

    public static String getMysteryTag() {
        return MYSTERY_TAG;
    }

    public static String getMysteryAvatar() {
        return MYSTERY_TAG;
    }

    public static String getMysteryName() {
        return MYSTERY_NAME;
    }

    public static String getMysteryNickname() {
        return MYSTERY_NAME;
    }

    public static boolean isMysteryTag(String avatar) {
        // Exact, case-sensitive match; null returns false.
        return MYSTERY_TAG.equals(avatar);
    }

    /** 神秘人头像(无底) */
    public static int getIconResId() {
        return R.drawable.ic_mystery;
    }

    /** 神秘人头像(带底) */
    public static int getIconWithBackgroundResId() {
        return R.drawable.ic_mystery_with_bg;
    }

    /** 神秘人的等级标 */
    public static int getBadgeResId() {
        return R.drawable.ic_mystery_level;
    }

    public static int getMysteryLevelIcon() {
        return getBadgeResId();
    }

    public static int getMysteryLevelRes() {
        return getBadgeResId();
    }

    /**
     * 神秘人标记显示神秘人头像, 其余按地址加载(失败或空时为默认头像).
     */
    public static void loadAvatar(String avatar, ImageView imageView) {
        // A missing view is ignored.
        if (imageView == null) {
            return;
        }
        if (isMysteryTag(avatar)) {
            // Clearing cancels any pending Glide load on this view, so that load cannot later
            // overwrite the local icon.
            Glide.with(imageView).clear(imageView);
            imageView.setImageResource(getIconWithBackgroundResId());
            return;
        }
        Glide.with(imageView)
                .load(avatar)
                .placeholder(R.mipmap.ic_default_header)
                .error(R.mipmap.ic_default_header)
                .into(imageView);
    }
}
