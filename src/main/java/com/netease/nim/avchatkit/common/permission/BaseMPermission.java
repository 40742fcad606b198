/*
 * Stateless helpers behind the permission flow. One lists the permissions the activity still
 * lacks, and one narrows that list to those the system will no longer show a rationale for. The
 * third calls, by reflection, the public methods of a target whose annotation carries a matching
 * request code. Result handling uses them in that order.
 */
package com.netease.nim.avchatkit.common.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限检查，以及按请求码回调带注解的方法
 */
public class BaseMPermission {

    public static List<String> getDeniedPermissions(Activity activity, String[] permissions) {
        List<String> denied = new ArrayList<>();
        // A null array yields an empty list, which callers read as everything granted.
        if (permissions == null) {
            return denied;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * Permissions of the list the user turned down for good (no rationale may be shown any more).
     */
    public static List<String> getNeverAskAgainPermissions(Activity activity, List<String> denied) {
        List<String> never = new ArrayList<>();
        for (String permission : denied) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                never.add(permission);
            }
        }
        return never;
    }

    /**
     * Calls every method of the target carrying the annotation with this request code. Returns
     * whether one was found.
     */
    public static boolean invokeAnnotatedMethods(Object target, Class<? extends Annotation> annotation, int requestCode) {
        boolean found = false;
        // getMethods covers public methods only, inherited ones included, so a private or
        // protected callback is never found.
        for (Method method : target.getClass().getMethods()) {
            Annotation mark = method.getAnnotation(annotation);
            // An annotation without an int value() gets Integer.MIN_VALUE from requestCodeOf, so
            // it matches only that exact code.
            if (mark == null || requestCodeOf(mark) != requestCode) {
                continue;
            }
            found = true;
            try {
                method.setAccessible(true);
                // Callbacks are invoked with no arguments. A method that declares parameters, or
                // one that throws, fails here and is rethrown unchecked with its name.
                method.invoke(target);
            } catch (Exception e) {
                throw new IllegalStateException("permission callback " + method.getName() + " failed", e);
            }
        }
        return found;
    }

    private static int requestCodeOf(Annotation mark) {
        try {
            // Reads the annotation's value() member generically, since the annotation type arrives
            // only as a Class; the cast expects an int.
            return (Integer) mark.annotationType().getMethod("value").invoke(mark);
        } catch (Exception e) {
            return Integer.MIN_VALUE;
        }
    }
}
