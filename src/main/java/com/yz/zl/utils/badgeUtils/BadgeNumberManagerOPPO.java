package com.yz.zl.utils.badgeUtils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * Sets the launcher icon's number on OPPO launchers through their badge provider.
 */
public class BadgeNumberManagerOPPO {

    public static void setBadgeNumber(Context context, int count) {
        try {
            Bundle extras = new Bundle();
            extras.putInt("app_badge_count", count);
            context.getContentResolver().call(Uri.parse("content://com.android.badge/badge"), "setAppBadgeCount", null, extras);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
