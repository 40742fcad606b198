/*
 * Handles the app-update APK. downloadApk empties the app's external Downloads folder and queues a
 * DownloadManager request that saves to v<version>.apk there. isApkDownloaded looks for that same
 * name, isApkValid asks PackageManager to parse a file, and installApk hands a file to the system
 * installer. The naming rule "v" + version + ".apk" must stay the same in downloadApk and
 * isApkDownloaded, or a finished download will not be found.
 */
package com.yz.zl.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.yz.baselib.base.BaseAppManager;
import com.yz.zl.event.StartDownloadAppEvent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class UpdateUtils {

    public static boolean isApkValid(Context context, String path) {
        boolean isValid = false;
        try {
            // getPackageArchiveInfo returns null for a file it cannot parse as a package; an
            // exception is printed and also counts as invalid.
            isValid = context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES) != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isValid;
    }


    /**
     * apk下载
     *
     * @param url
     * @param newVersion
     */
    public static void downloadApk(Context context, String url, String newVersion) {
        // Every earlier file in the download folder is removed first, so the new version's file is
        // the only one left there.
        FileUtils.deleteAllInDir(Utils.getApp().getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
        final String apkName = "v" + newVersion + ".apk";
        ToastUtils.showShort("正在下载...");
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request down = new DownloadManager.Request(Uri.parse(url));
        //设置下载后文件存放的位置
        down.setDestinationUri(Uri.fromFile(new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkName)));
        down.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE); //在通知栏中显示，默认就是显示的
        down.setMimeType("application/vnd.android.package-archive");
        //将下载请求加入下载队列，加入下载队列后会给该任务返回一个long型的id
        manager.enqueue(down);
        // The event is posted as soon as the request is queued, not when the download finishes,
        // and the id returned by enqueue is not kept.
        EventBus.getDefault().post(new StartDownloadAppEvent());
    }

    public static boolean isApkDownloaded(String newVersion) {
        //判断指定的apk文件是否存在

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            File folder = Utils.getApp().getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (folder.exists()) {
                // For example, newVersion "2.1.0" looks for v2.1.0.apk in the folder.
                File file = new File(folder.getPath() + "/v" + newVersion + ".apk");
                return file.exists() && file.isFile();
            }
        }
        return false;
    }

    /**
     * 应用内安装
     *
     * @param context      上下文
     * @param file         下载的file文件
     * @param isFinishMain 是否在启动安装后关闭所有界面
     */
    public static void installApk(Context context, File file, boolean isFinishMain) {
        Uri fileUri;
        Intent install = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            //7.0以前
            fileUri = Uri.fromFile(file);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        } else {
            String authority = Utils.getApp().getApplicationContext().getApplicationInfo().packageName + ".fileprovider";
            fileUri = FileProvider.getUriForFile(context, authority, file);
            //对目标应用临时授权该Uri所代表的文件
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        install.setDataAndType(fileUri, "application/vnd.android.package-archive");
        // NEW_TASK is added in both branches because the context may not be an Activity.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(install);
        // When requested, every activity tracked by BaseAppManager is finished once the installer
        // has been started.
        if (isFinishMain) {
            BaseAppManager.getInstance().finishAllActivities();
        }
    }
}
