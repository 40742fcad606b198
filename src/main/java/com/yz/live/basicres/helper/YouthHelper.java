/*
 * Opens the youth-mode home activity as the root of a fresh task; both public entry points simply
 * call toYouthMain.
 */
package com.yz.live.basicres.helper;

import android.app.Activity;
import android.content.Intent;

import com.yz.live.livecp.ui.activity.YouthMainActivity;

/**
 * 青少年模式: 开启时打开青少年主页, 别的页面都关掉.
 */
public class YouthHelper {

    public static void toYouthMain(Activity activity) {
        Intent intent = new Intent(activity, YouthMainActivity.class);
        // NEW_TASK with CLEAR_TASK finishes every activity already in the target task before the
        // youth main page starts, so Back cannot return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public static void startYouthPage(Activity activity) {
        toYouthMain(activity);
    }

    public static void openYouthMode(Activity activity) {
        toYouthMain(activity);
    }
}
