/*
 * Reports whether the app may draw overlay windows, choosing the check by API level and sometimes
 * by manufacturer, and whether the keyguard is locked. Below KitKat the overlay check always
 * answers true. From KitKat up to M it reads the app-ops constants by reflection and calls
 * checkOp. From O on, two manufacturer-specific branches use either a hidden app-op or a
 * permission content provider. Any branch that ends without returning falls through to the final
 * false.
 */
package com.netease.nim.avchatkit2.utils;

import android.app.AppOpsManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import com.yz.baselib.utils.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class CheckUtils {
    public static boolean checkFloatPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                Class clazz = Class.forName("android.content.Context");
                Field field =
                        clazz.getDeclaredField("APP_OPS_SERVICE");
                field.setAccessible(true);
                // Passing the class to get is harmless because the field is static; reflection
                // ignores the instance argument for static fields.
                Object obj = field.get(clazz);
                if (!(obj instanceof String)) {
                    return false;
                }
                String str = (String) obj;
                obj = clazz.getMethod("getSystemService", String.class)
                        .invoke(context, str);
                Class class2 = Class.forName("android.app.AppOpsManager");
                Field field2 = class2.getDeclaredField("MODE_ALLOWED");
                field2.setAccessible(true);
                Method method = class2.getMethod("checkOp", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
                // The result is compared with MODE_ALLOWED, itself read by reflection below. Any
                // other mode, and any reflection failure caught below, gives false.
                int result = (Integer) method.invoke(obj, 24, Binder.getCallingUid(), context.getPackageName());
                int modeALLOWED = field2.getInt(class2);
                return (result == modeALLOWED);
            } catch (Exception e) {
                return false;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Method method = manager.getClass().getMethod("checkOpNoThrow", new Class[]{int.class, int.class, String.class});
                // If checkOpNoThrow is missing or the call fails, the exception is only logged,
                // and the method reaches the final false.
                int result = (Integer) method.invoke(manager, 10021, android.os.Process.myUid(), context.getPackageName());
                return (result == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                LogUtils.debug("zyf", "not support" + e.getMessage());
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
            //     检查是否有vivo的弹窗权限
            String PKG_NAME = context.getPackageName();
            // The provider is queried for the row of this package only.
            Uri uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/start_bg_activity");
            String selection = "pkgname = ?";
            String[] selectionArgs = new String[]{PKG_NAME};
            try {
                // A null cursor, an empty cursor or any Throwable leaves the method to the final
                // false. The cursor is closed on both the row path and the no-row path.
                Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int currentstate = cursor.getInt(cursor.getColumnIndex("currentstate"));
                        cursor.close();
                        //当 currentstate 为 0 时有悬浮窗权限，否则无
                        return currentstate == 0;

                    }
                    cursor.close();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Levels below M have already returned above, so this branch covers M up to, but not
            // including, O.
            return Settings.canDrawOverlays(context);
        }
        return false;
    }

    /**
     * 判断设备是否锁屏
     *
     * @param context
     * @return true为锁屏，false为解锁
     */
    public static boolean isScreenOff(Context context) {
        //锁屏
        KeyguardManager mKeyguardManager =
                (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // The answer comes from the keyguard lock state, not from whether the display is powered.
        return mKeyguardManager.isKeyguardLocked();
    }
}
