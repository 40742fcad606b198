/*
 * Reacts to a finished-download broadcast by checking the downloaded APK. A valid file is
 * installed and a DownloadCompleteEvent is posted; otherwise the update loading UI is shown again
 * with a failure toast.
 */
package com.yz.zl.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.blankj.utilcode.util.ToastUtils;
import com.yz.baselib.base.AppCache;
import com.yz.zl.event.DownloadCompleteEvent;
import com.yz.zl.helper.UIHelper;
import com.yz.zl.utils.UpdateUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class DownloadCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context ct, Intent intent) {
        // The file is looked up in the app's external Downloads directory under the name "v" +
        // cached new version name + ".apk".
        File openFile = new File(ct.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "v" + AppCache.getNewVersionName() + ".apk");

        if (UpdateUtils.isApkValid(ct, openFile.getAbsolutePath())) {
            ToastUtils.showShort("下载完成");
            UIHelper.dismissLoading();
            UpdateUtils.installApk(ct, openFile, AppCache.getNewVersionUpdateType() == 1);
            EventBus.getDefault().post(new DownloadCompleteEvent());
        } else {
            UIHelper.showUpdateLoading();
            ToastUtils.showShort("文件下载失败，请重试");
        }
    }
}
