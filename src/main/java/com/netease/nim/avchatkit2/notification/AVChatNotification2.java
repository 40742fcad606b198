/*
 * Posts and cancels the two call notifications: an ongoing one under CALLING_NOTIFY_ID and a
 * dismissible missed-call one under MISS_CALL_NOTIFY_ID. init stores the peer's account and
 * display name and, on Android O and later, creates the channel the builder posts to, so it should
 * run before either notification is shown. Both public switches go through show. show cancels the
 * notification when it is inactive. Otherwise it posts one whose tap opens the entrance activity
 * from AVChatKit2's options, or the app's launch intent when no entrance is set.
 */
package com.netease.nim.avchatkit2.notification;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.netease.nim.avchatkit2.biz.AVChatKit2;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit2.config.AVChatOptions2;

/**
 * 通话通知栏：离开通话界面时的“通话中”通知与未接来电通知，点击进入配置的入口界面。
 */
public class AVChatNotification2 {

    public static final String CHANNEL_ID = "avchat";
    public static final int CALLING_NOTIFY_ID = 121;
    public static final int MISS_CALL_NOTIFY_ID = 122;

    public final Context context;
    public final NotificationManager notificationManager;
    public String account;
    public String displayName;

    public AVChatNotification2(Context context) {
        // The application context is stored, so this object keeps no reference to an activity.
        this.context = context.getApplicationContext();
        // May be null; show then returns without doing anything.
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void init(String account, String displayName) {
        this.account = account;
        this.displayName = displayName;
        // Creating a channel whose id already exists does not add a second channel, so calling
        // init again is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.avchat_notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public void activeCallingNotification(boolean active) {
        show(CALLING_NOTIFY_ID, active, R.string.avchat_calling_notification, true);
    }

    public void activeMissCallNotification(boolean active) {
        show(MISS_CALL_NOTIFY_ID, active, R.string.avchat_miss_call_notification, false);
    }

    /**
     * id is also the PendingIntent request code, so the two notifications keep separate pending
     * intents and FLAG_UPDATE_CURRENT on one does not overwrite the other.
     */
    private void show(int id, boolean active, int textRes, boolean ongoing) {
        if (notificationManager == null) {
            return;
        }
        if (!active) {
            notificationManager.cancel(id);
            return;
        }
        AVChatOptions2 options = AVChatKit2.getAvChatOptions();
        Class<? extends Activity> entrance = options == null ? null : options.entranceActivity;
        // Falls back to the launcher intent when no entrance activity is configured; that lookup
        // can return null, and then nothing is posted.
        Intent intent = entrance == null ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent(context, entrance);
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // A null or empty display name from init falls back to the generic title string.
        String title = TextUtils.isEmpty(displayName) ? context.getString(R.string.avchat_notification_title) : displayName;
        // An icon resource of 0 counts as unset and falls back to the app's own icon; an ongoing
        // notification cannot be swiped away, and a non-ongoing one clears itself when tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(options == null || options.notificationIconRes == 0 ? context.getApplicationInfo().icon : options.notificationIconRes)
                .setContentTitle(title)
                .setContentText(context.getString(textRes))
                .setContentIntent(pendingIntent)
                .setOngoing(ongoing)
                .setAutoCancel(!ongoing);
        notificationManager.notify(id, builder.build());
    }
}
