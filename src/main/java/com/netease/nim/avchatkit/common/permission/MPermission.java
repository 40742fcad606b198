package com.netease.nim.avchatkit.common.permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.netease.nim.avchatkit.common.permission.annotation.OnMPermissionDenied;
import com.netease.nim.avchatkit.common.permission.annotation.OnMPermissionGranted;
import com.netease.nim.avchatkit.common.permission.annotation.OnMPermissionNeverAskAgain;

import java.util.List;

/**
 * 运行时权限请求：MPermission.with(activity).setRequestCode(code).permissions(...).request()，结果经
 * onRequestPermissionsResult 回调到带 @OnMPermissionGranted / @OnMPermissionDenied /
 * @OnMPermissionNeverAskAgain(code) 注解的方法。
 */
public class MPermission extends BaseMPermission {

    private final Activity activity;
    private int requestCode;
    private String[] permissions = new String[0];

    private MPermission(Activity activity) {
        this.activity = activity;
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public MPermission setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Already granted permissions are not asked for again: with nothing missing the granted
     * callback runs at once.
     */
    public void request() {
        List<String> denied = getDeniedPermissions(activity, permissions);
        if (denied.isEmpty()) {
            invokeAnnotatedMethods(activity, OnMPermissionGranted.class, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }

    /**
     * A refusal goes to the never-ask-again method when the user turned one of them down for good
     * and the activity has such a method; otherwise to the denied method.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        List<String> denied = getDeniedPermissions(activity, permissions);
        if (denied.isEmpty()) {
            invokeAnnotatedMethods(activity, OnMPermissionGranted.class, requestCode);
            return;
        }
        if (!getNeverAskAgainPermissions(activity, denied).isEmpty()
                && invokeAnnotatedMethods(activity, OnMPermissionNeverAskAgain.class, requestCode)) {
            return;
        }
        invokeAnnotatedMethods(activity, OnMPermissionDenied.class, requestCode);
    }
}
