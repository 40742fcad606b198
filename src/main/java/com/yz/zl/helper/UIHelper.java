/*
 * Runs the in-app update prompt and the splash handoff around it through static fields shared by
 * every method. showUpdateDialog stores the activity, the UpdateDialog and its builder, and the
 * other methods read those fields later, so it has to run first. Confirming the dialog requests
 * storage read and write permission through AndPermission. Once permission is granted,
 * handleUpdate installs a downloaded and valid APK or starts a download, then shows a loading
 * state for forced updates or dismisses the dialog otherwise. Cancelling posts SplashNextEvent on
 * EventBus, but only when the stored activity is a SplashAct.
 */
package com.yz.zl.helper;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yz.baselib.widget.MLoadingDialog;
import com.yz.zl.R;
import com.yz.zl.activity.SplashAct;
import com.yz.zl.event.SplashNextEvent;
import com.yz.zl.utils.UpdateUtils;
import com.yz.zl.widget.UpdateDialog;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UIHelper {
    /**
     * Set by showUpdateDialog and cleared by dismissLoading after it closes a showing dialog.
     * While this is null, showUpdateLoading and showDownloading leave the confirm button alone.
     */
    public static UpdateDialog updateDialog;
    public static UpdateDialog.Builder updateDialogBuilder;
    /**
     * Holds the context passed to showUpdateDialog. It is used for the loading indicator, the
     * permission dialogs and the splash check.
     */
    public static AppCompatActivity activity;

    public static void nextSplash(){
        postSplashNext();
    }

    public static void startUpdate(Context context, String version, String url,boolean force){
        handleUpdate(context,version,url,force);
    }

    /**
     * Closes the update dialog only if it is on screen, and always closes the loading indicator.
     */
    public static void dismissLoading(){
        if (updateDialog!=null && updateDialog.isShowing()) {
            updateDialog.dismiss();
            updateDialog = null;
        }
        MLoadingDialog.dismiss(activity);
    }

    /**
     * Undoes showDownloading: hides the loading indicator and re-enables the confirm button, but
     * only while the dialog is still showing.
     */
    public static void showUpdateLoading(){
        MLoadingDialog.dismiss(activity);
        if (updateDialog!=null && updateDialog.isShowing()) {
            if (updateDialogBuilder!=null){
                updateDialogBuilder.setConfirmEnabled(true);
            }
        }
    }

    /**
     * The context must be an AppCompatActivity or the cast throws ClassCastException, and
     * updateList must not be null.
     */
    public static void showUpdateDialog(Context context, List<String> updateList, String url, String version,boolean force){
        activity = (AppCompatActivity)context;
        updateDialogBuilder = new UpdateDialog.Builder(context);
        StringBuilder sb = new StringBuilder();
        int size = updateList.size();
        // Joins the entries with newlines and no trailing one, so ["a", "b"] gives "a\nb"; an
        // empty list gives empty content.
        for (int i = 0; i < size; i++) {
            sb.append(updateList.get(i));
            if (i!=size-1){
                sb.append("\n");
            }
        }
        updateDialog = updateDialogBuilder
                .setVersion("最新版本：v"+version)
                .setContent(sb.toString())
                .setCancelHidden(force)
                .setConfirmListener(new UpdateDialog.OnUpdateConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        // Permission is requested again on every confirm click; the callbacks
                        // below run later, once the user has answered.
                        AndPermission.with(context).runtime()
                                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                                .onGranted(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> data) {
                                        startUpdate(context,version, url, force);
                                    }
                                }).onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                // The activity may have finished while the system permission
                                // prompt was showing; in that case no dialog is built.
                                if (activity.isFinishing()){
                                    return;
                                }
                                Dialog mListener = new AlertDialog.Builder(activity)
                                        .setMessage("允许读写权限才能正常使用更新功能")
                                        .setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> {
                                            dialog.dismiss();
                                        })
                                        .setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
                                            dialog.dismiss();
                                            // Sends the user to the system settings to grant the
                                            // permissions by hand; nothing here restarts the
                                            // update afterwards, so the user has to tap confirm
                                            // again.
                                            AndPermission.with(activity)
                                                    .runtime()
                                                    .setting()
                                                    .start(1);
                                        }).create();
                                if (!activity.isFinishing()) {
                                    if(mListener!=null) mListener.show();
                                }
                            }
                        }).rationale(new Rationale<List<String>>() {
                            @Override
                            public void showRationale(Context context, List<String> data, RequestExecutor executor) {
                                // The dialog cannot be closed by an outside touch or the back key.
                                // The user must pick a button: confirm resumes the pending request
                                // through the executor, and cancel abandons it.
                                Dialog mListener = new AlertDialog.Builder(activity)
                                        .setMessage("更新功能需要提供读写权限才能正常使用")
                                        .setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
                                            dialog.dismiss();
                                            executor.execute();
                                        })
                                        .setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> {
                                            dialog.dismiss();
                                            executor.cancel();
                                        })
                                        .create();
                                mListener.setCanceledOnTouchOutside(false);
                                mListener.setCancelable(false);

                                if (!activity.isFinishing()) {
                                    if(mListener!=null) mListener.show();
                                }

                            }
                        }).start();
                    }
                })
                .setCancelListener(new UpdateDialog.OnUpdateCancelListener() {
                    @Override
                    public void onCancelClick() {
                        // Lets the splash flow continue; on any other screen postSplashNext posts
                        // nothing.
                        nextSplash();
                    }
                })
                .create();
        updateDialog.show();
    }

    /**
     * Shows the loading indicator and disables the confirm button, but only while the dialog is
     * still showing; showUpdateLoading turns the button back on.
     */
    public static void showDownloading(){
        MLoadingDialog.showWithMessage(activity,"下载中请稍等。。。");
        if (updateDialog!=null && updateDialog.isShowing()) {
            if (updateDialogBuilder!=null){
                updateDialogBuilder.setConfirmEnabled(false);
            }
        }
    }

    public static void postSplashNext(){
        // Only a SplashAct gets the go-ahead event; the instanceof test is also false when
        // activity is null.
        if (activity!=null && activity instanceof SplashAct){
            EventBus.getDefault().post(new SplashNextEvent());
        }
    }

    /**
     * If UpdateUtils reports this version downloaded and v<version>.apk in the app's external
     * Download directory is a valid file, the dialog closes and installation starts. A missing or
     * invalid file is deleted and downloaded again. A version not yet downloaded is downloaded
     * directly. For example, version 2.1.0 is looked for as .../Download/v2.1.0.apk.
     */
    public static void handleUpdate(Context context,String version,String url,boolean force){
        boolean isApkDownloaded = UpdateUtils.isApkDownloaded(version);
        if (isApkDownloaded){
            File downloadPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            File apkFile = new File(downloadPath.getPath()+"/v"+version+".apk");
            // If the Download directory does not exist, the method ends without installing or
            // downloading.
            if (downloadPath.exists()){
                if (apkFile.exists() && apkFile.isFile() && UpdateUtils.isApkValid(context,apkFile.getPath())){
                    dismissLoading();//关闭弹窗
                    UpdateUtils.installApk(context,apkFile,force);
                }else {
                    // File.delete returns false when the file is absent or cannot be removed; then
                    // no download starts and the dialog is left as it is.
                    boolean isDeleteSuccess = apkFile.delete();//安装包无效则删除后重新下载
                    if (isDeleteSuccess){
                        UpdateUtils.downloadApk(context,url,version);
                        // A forced update keeps the dialog up with the loading indicator during
                        // the download, while an optional one closes it so the user can go on.
                        if (force){
                            showDownloading();//显示下载中
                        }else {
                            dismissLoading();//关闭弹窗
                        }
                    }
                }
            }
        }else {
            UpdateUtils.downloadApk(context,url,version);
            if (force){
                showDownloading();//显示下载中
            }else {
                dismissLoading();//关闭弹窗
            }
        }
    }
}
