/*
 * Sets a message count on a Notification by reflection, calling setMessageCount(int) on the object
 * held in its declared extraNotification field; any failure is printed and ignored, leaving the
 * notification unchanged.
 */
package com.yz.zl.utils.badgeUtils;

import android.app.Notification;

import java.lang.reflect.Method;

public class BadgeNumberManagerXiaoMi {

    public static void setBadgeCount(Notification notification, int count) {
        try {
            Object miuiNotification = notification.getClass().getDeclaredField("extraNotification").get(notification);
            Method method = miuiNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(miuiNotification, count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
