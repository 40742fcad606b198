/*
 * Reads details of the app and device through static methods that share no state. It builds a
 * version label from a string resource plus the installed version name, gives the device model
 * with commas turned to dots, and checks whether the app's own process has foreground importance.
 */
package com.yz.live.livecp.zego.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.Utils;
import com.yz.live.yequ.R;

import java.util.List;

public class SystemUtil {

    public static String getAppVersionName(Context context) {
        String versionName = context.getString(R.string.demo_version);
        try {
            // If the package lookup throws, the stack trace is printed and only the resource
            // prefix is returned.
            versionName += context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getOsInfo() {
        // Prefixing an empty string turns a null model into "null" instead of throwing.
        String result = ("" + Build.MODEL).replaceAll(",", ".");
        return result;
    }

    // Returns true when the app's own process is reported with foreground importance
    public static boolean isAppBackground() {
        ActivityManager am = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> tasks = am.getRunningAppProcesses();
        final String packageName = Utils.getApp().getPackageName();
        // The first process whose name equals the package name decides the result, and no match
        // gives false.
        for (ActivityManager.RunningAppProcessInfo app : tasks) {
            if (app.processName.equals(packageName)) {
                if (app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }
}
