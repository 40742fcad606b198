package com.yz.zl.utils.badgeUtils;

import android.content.Context;
import android.content.Intent;

/**
 * Sets the launcher icon's number on vivo launchers by their broadcast.
 */
public class BadgeNumberManagerVIVO {

    public static void setBadgeNumber(Context context, int count) {
        try {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
            intent.putExtra("packageName", context.getPackageName());
            intent.putExtra("className", launch.getComponent().getClassName());
            intent.putExtra("notificationNum", count);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
