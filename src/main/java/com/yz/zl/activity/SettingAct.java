/*
 * Drives a settings screen whose rows depend on UserManager's gender flag: male users get the
 * youth-mode and account-cancellation rows, and other users get the greeting and reply rows, plus
 * the audio and video rows once call-switch status arrives. Three presenters are attached in
 * initVariables and report back through the view callbacks. The status fetched by
 * callStatusPresenter decides whether the call rows appear and how their switches are set.
 * Toggling a switch sends a change request, and its success is copied into UserManager. Other
 * actions clear app and image caches, upload the current day's log files, open the system
 * app-details page for the overlay permission, and log out before returning to LoginTypeAct.
 */
package com.yz.zl.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brivovia.im.sdk.IMClient;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.netease.nim.avchatkit2.utils.CheckUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.BaseAppManager;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.event.MuiltyTimeRejectCallEvent;
import com.yz.baselib.event.RefreshCallEvent;
import com.yz.baselib.log.JyLogger;
import com.yz.baselib.net.oss.OssService;
import com.yz.baselib.net.oss.entity.UploadPicBean;
import com.yz.baselib.utils.CacheUtils;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.widget.CommonHintDialog;
import com.yz.baselib.widget.CommonInputDialog;
import com.yz.baselib.widget.MLoadingDialog;
import com.yz.live.livecp.ui.activity.YouthDescriptionActivity;
import com.yz.live.logincp.helper.YqLoginHelper;
import com.yz.zl.R;
import com.yz.zl.bean.CallSwitchReqBean;
import com.yz.zl.bean.SwithStatusBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.CallStatusPresenterImpl;
import com.yz.zl.presenter.CancelledAccountPresenterImpl;
import com.yz.zl.presenter.ChangeCallStatusPresenterImpl;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingAct extends BaseActivity implements AppContract.CallStatusView, AppContract.ChangeCallStatusView, AppContract.CancelledAccountView {
    @BindView(com.altaro.dsvre.R.id.view_status)
    View viewStatus;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    private CallStatusPresenterImpl callStatusPresenter;
    private ChangeCallStatusPresenterImpl changeCallStatusPresenter;
    private CancelledAccountPresenterImpl cancelledAccountPresenter;
    @BindView(R.id.ll_auto_greet_setting)
    LinearLayout ll_auto_greet_setting;
    @BindView(R.id.ll_auto_reply_setting)
    LinearLayout ll_auto_reply_setting;
    @BindView(R.id.ll_audio)
    LinearLayout ll_audio;
    @BindView(R.id.ll_video)
    LinearLayout ll_video;

    @BindView(R.id.view_divider1)
    View view_divider1;

    @BindView(R.id.view_divider2)
    View view_divider2;
    @BindView(R.id.view_divider5)
    View view_divider5;
    @BindView(R.id.view_divider6)
    View view_divider6;

    @BindView(R.id.ll_cancelled)
    LinearLayout llCancelled;
    @BindView(R.id.view_divider7)
    View viewDivider7;

    @BindView(R.id.ll_drawoverlays)
    LinearLayout llDrawoverlays;
    @BindView(R.id.view_divider9)
    View viewDivider9;

    @BindView(R.id.ll_teen)
    LinearLayout llTeen;
    @BindView(R.id.view_divider8)
    View viewDivider8;

    @BindView(R.id.sb_audio)
    SwitchButton sb_audio;
    @BindView(R.id.sb_video)
    SwitchButton sb_video;

    @BindView(R.id.sb_drawoverlays)
    SwitchButton sbDrawoverlays;

    /**
     * Computed when the activity is constructed; logDir is built from it, and uploadLogs appends
     * the package name, so with a storage root of /sdcard and package p the search root becomes
     * /sdcard/imsdk/log/p.
     */
    private final String externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    private String logDir = externalStorageDir + "/imsdk/" + "log" + "/";


    /**
     * Static wrapper that lets the clear-cache dialog's confirm listener reach the private
     * clearCache.
     */
    public static void clearCacheOf(SettingAct settingAct) {
        settingAct.clearCache();
    }

    /**
     * Depth-first walk that appends the absolute path of every regular file under path to the
     * caller's list and returns that same list. Directories are descended into but never added. A
     * path that is empty, missing or not a directory leaves the list unchanged. For a folder
     * holding a.log and sub/b.log, both file paths are added in whatever order listFiles returns
     * them.
     */
    public static List<String> listFilesRecursive(String path, List<String> list) {
        if (isExistingDir(path)) {
            File file = new File(path);
            File[] files = file.listFiles();
            // listFiles gives null on an I/O error; returning here from a recursive call skips
            // only that subdirectory, and the caller's loop carries on.
            if (files == null) {
                return list;
            }
            for (File fd : files) {
                if (fd.isFile()) {
                    list.add(fd.getAbsolutePath());
                } else {
                    // Anything that is not a regular file is passed back in, and isExistingDir
                    // drops entries that are not directories.
                    listFilesRecursive(fd.getAbsolutePath(), list);
                }
            }

        }
        return list;
    }

    public static boolean isExistingDir(String folderPath) {
        if (TextUtils.isEmpty(folderPath)) {
            return false;
        }

        File folder = new File(folderPath);
        return folder.exists() && folder.isDirectory();
    }

    /**
     * Clears the app cache and Glide's memory cache on the calling thread, then Glide's disk cache
     * on an io thread, because Glide allows disk clearing only off the main thread. The size label
     * and the toast are handled back on the main thread once that emission completes.
     */
    private void clearCache() {
        CacheUtils.clearAppCache(this);
        GlideApp.getGlide(this).clearMemory();
        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                GlideApp.getGlide(SettingAct.this).clearDiskCache();
                emitter.onNext("");
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                if (tvCache != null) {
                    // getCacheSize can throw; if it does, the label keeps its old text but the
                    // success toast still shows.
                    try {
                        String cacheSize = CacheUtils.getCacheSize(SettingAct.this);
                        tvCache.setText(cacheSize);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ToastUtils.showShort("缓存清理成功!");
            }
        });
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The immersive status bar is applied only while the activity is not finishing and the
        // status-bar spacer view is bound.
        if (!isFinishing() && viewStatus != null) {
            ImmersionBar.with(this)
                    .statusBarView(viewStatus)
                    .statusBarDarkFont(false, 0.2f)
                    .init();
        }
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_setting;
    }

    @Override
    public boolean shouldBindEvent() {
        // The two @Subscribe handlers near the end of the class rely on this returning true to
        // receive events.
        return true;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public String getToolbarTitleText() {
        return "设置";
    }

    @Override
    public int getToolbarNavIcon() {
        return R.mipmap.nav_icon_white;
    }

    @Override
    public int getToolbarBackground() {
        return R.color.transparent;
    }

    @Override
    public int getToolbarTitleTextColor() {
        return getResources().getColor(R.color.white);
    }


    /**
     * Launches the screen with a plain explicit intent and no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingAct.class));
    }

    @Override
    public void initVariables() {
        // The presenters must exist and be attached before initViews runs, because its switch
        // listeners and its status request call them, and the view callbacks below receive their
        // results.
        callStatusPresenter = new CallStatusPresenterImpl();
        callStatusPresenter.attachView(this);
        changeCallStatusPresenter = new ChangeCallStatusPresenterImpl();
        changeCallStatusPresenter.attachView(this);
        cancelledAccountPresenter = new CancelledAccountPresenterImpl();
        cancelledAccountPresenter.attachView(this);
    }


    @Override
    public void initViews() {
        tvVersion.setText("V2.2.1");
        try {
            // If getCacheSize throws, the cache label keeps the text from the layout.
            String cacheSize = CacheUtils.getCacheSize(this);
            tvCache.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For male users the switch listeners and the status request are skipped, so the audio and
        // video rows stay hidden. The overlay row is hidden in both branches, although its switch
        // is still set up below.
        if (UserManager.isMale()) {
            ll_auto_greet_setting.setVisibility(View.GONE);
            ll_auto_reply_setting.setVisibility(View.GONE);
            //隐藏了语音开关和视频开关,所以隐藏了对应的分割线
            ll_audio.setVisibility(View.GONE);
            ll_video.setVisibility(View.GONE);
            view_divider1.setVisibility(View.GONE);
            view_divider2.setVisibility(View.GONE);
            view_divider5.setVisibility(View.GONE);
            view_divider6.setVisibility(View.GONE);
            //设置少年模块可见
            llTeen.setVisibility(View.VISIBLE);
            viewDivider8.setVisibility(View.VISIBLE);
            //设置账号注销可见
            llCancelled.setVisibility(View.VISIBLE);
            viewDivider7.setVisibility(View.VISIBLE);

            //设置悬浮窗权限不可见
            llDrawoverlays.setVisibility(View.GONE);
            viewDivider9.setVisibility(View.GONE);


        } else {
            // The audio and video rows and their dividers are left alone here; onGetStatusSuccess
            // shows or hides them after the status request returns.
            ll_auto_greet_setting.setVisibility(View.VISIBLE);
            ll_auto_reply_setting.setVisibility(View.VISIBLE);
            view_divider1.setVisibility(View.VISIBLE);
            view_divider2.setVisibility(View.VISIBLE);

            llTeen.setVisibility(View.GONE);
            viewDivider8.setVisibility(View.GONE);

            llCancelled.setVisibility(View.GONE);
            viewDivider7.setVisibility(View.GONE);

            llDrawoverlays.setVisibility(View.GONE);
            viewDivider9.setVisibility(View.GONE);

            // The audio toggle sends call type 1 with status 1 for on and 0 for off, so switching
            // it off sends type 1, status 0. The background changes at once, while UserManager is
            // updated only in onChangeStatusSuccess.
            sb_audio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    CallSwitchReqBean callSwitchReqBean = new CallSwitchReqBean();
                    callSwitchReqBean.setCallType(1);
                    callSwitchReqBean.setStatus(isChecked ? 1 : 0);
                    changeCallStatusPresenter.changeStatus(callSwitchReqBean);
                    sb_audio.setBackDrawableRes(isChecked ? R.drawable.shape_gradient_theme : R.drawable.shape_switch_d8d8d8);
                }
            });
            // Same flow as audio, with call type 2.
            sb_video.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    CallSwitchReqBean callSwitchReqBean = new CallSwitchReqBean();
                    callSwitchReqBean.setCallType(2);
                    callSwitchReqBean.setStatus(isChecked ? 1 : 0);
                    changeCallStatusPresenter.changeStatus(callSwitchReqBean);
                    sb_video.setBackDrawableRes(isChecked ? R.drawable.shape_gradient_theme : R.drawable.shape_switch_d8d8d8);
                }
            });
            // Requested after both listeners are set; the reply sets the switches with
            // setCheckedNoEvent, so it does not fire these listeners.
            callStatusPresenter.getStatus();
        }

        // The switch mirrors the current overlay permission without firing its listener, so
        // opening the screen does not launch the settings page.
        sbDrawoverlays.setCheckedNoEvent(CheckUtils.checkFloatPermission(this));
        sbDrawoverlays.setBackDrawableRes
                (CheckUtils.checkFloatPermission(SettingAct.this) ? R.drawable.shape_gradient_theme : R.drawable.shape_switch_d8d8d8);
        // Any toggle, on or off, opens this app's system details page with request code 1000. The
        // state shown is provisional until onActivityResult resets the switch to the actual
        // permission.
        sbDrawoverlays.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean drawOverlaysBol) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivityForResult(intent, 1000);
                sbDrawoverlays.setBackDrawableRes(drawOverlaysBol ? R.drawable.shape_gradient_theme : R.drawable.shape_switch_d8d8d8);
            }
        });

    }

    /**
     * view_click and ll_version act only when CheckClickUtils.isMultiClick returns true, and the
     * uid prompt also requires a non-male user.
     */
    @OnClick({R.id.ll_auto_greet_setting, R.id.ll_auto_reply_setting, R.id.ll_cache, R.id.tv_logout, R.id.ll_teen, R.id.view_click, R.id.ll_version, R.id.ll_cancelled})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_auto_greet_setting:
                // Greeting settings need identity auth and reply settings need video auth; each
                // opens SettingHSLXListAct with 1 or 2 respectively, otherwise an auth prompt
                // appears.
                if (UserManager.isIdentityAuthPassed()) {
                    SettingHSLXListAct.start(this, 1);
                } else {
                    showAuthDialog("真人认证后方可使用");
                }
                break;

            case R.id.ll_auto_reply_setting:
                if (UserManager.isVideoAuthPassed()) {
                    SettingHSLXListAct.start(this, 2);
                } else {
                    showAuthDialog("视频认证后方可使用");
                }
                break;
            case R.id.ll_cache:
                showClearCacheDialog();
                break;
            case R.id.ll_cancelled:
                showCancelAccountDialog();
                break;
            case R.id.ll_teen:
                //开启少年模式
                Intent intent = new Intent(this, YouthDescriptionActivity.class);
                // The boolean extra enable_youth_model is set to true for
                // YouthDescriptionActivity.
                intent.putExtra("enable_youth_model", true);
                startActivity(intent);
                break;
            case R.id.ll_version:
                if (CheckClickUtils.isMultiClick()) {
                    uploadLogs();
                }
                break;
            case R.id.tv_logout:
                logout2();
                break;

            case R.id.view_click:
                if (CheckClickUtils.isMultiClick()) {
                    if (!UserManager.isMale()) {
                        showUidInputDialog();
                    }
                }
                break;

            default:

                break;
        }
    }

    /**
     * Shared prompt for both auth checks; confirming opens AuthAct.
     */
    private void showAuthDialog(String text) {
        new CommonHintDialog.Builder(this)
                .setContent(text)
                .setCancelText("取消")
                .setConfirmText("去认证")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        AuthAct.launch(SettingAct.this);
                    }
                }).create().show();
    }

    /**
     * Confirming only sends the request; logging out happens later in onCancelledAccountSuccess.
     */
    private void showCancelAccountDialog() {
        new CommonHintDialog.Builder(this)
                .setTitle("账号注销提示")
                .setContent("账号注销后，此账号将不能再使用，您确认要注销此账号吗？")
                .setCancelText("取消")
                .setConfirmText("注销")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        cancelledAccountPresenter.cancelledAccount();
                    }
                }).create().show();
    }

    private void showClearCacheDialog() {
        new CommonHintDialog.Builder(this)
                .setContent("确定清理缓存吗?")
                .setCancelText("取消")
                .setConfirmText("确定")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        SettingAct.clearCacheOf(SettingAct.this);
                    }
                })
                .create().show();
    }

    /**
     * Long.parseLong throws NumberFormatException for empty text, non-digits or values outside the
     * long range, and that shows a toast instead of opening a profile. For example, 123 opens
     * UserDetailAct for uid 123, while 12a shows the toast.
     */
    private void showUidInputDialog() {
        new CommonInputDialog.Builder(this)
                .setCancelable(true)
                .setConfirmListener(new CommonInputDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick(String inputString) {
                        try {
                            long uid = Long.parseLong(inputString);
                            UserDetailAct.startByUid(SettingAct.this, uid);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            ToastUtils.showShort("uid不合法");
                        }
                    }
                }).create().show();
    }

    /**
     * Collects files under logDir plus the package name, keeps those whose path contains today's
     * yyyyMMdd string or nertc, and uploads them through OssService on an io thread while a
     * loading dialog is shown.
     */
    private void uploadLogs() {
        List<String> logFiles = new ArrayList<>();

        listFilesRecursive(logDir + getApplication().getPackageName(), logFiles);
        List<String> photoDatas = new ArrayList<>();
        // When files exist but none match, photoDatas is empty and the upload still starts with
        // that empty list.
        if (logFiles != null && !logFiles.isEmpty()) {
            String todayString = getTodayString();
            // 只上传当天的日志和 nertc 日志
            for (String file : logFiles) {
                if (file.contains(todayString) || file.contains("nertc")) {
                    photoDatas.add(file);
                }
            }
            JyLogger.writeLog("我的上传文件\n");
            // JyLogger debug mode is switched off for the upload and switched back on in both the
            // success and error callbacks.
            JyLogger.setDebug(false);
            MLoadingDialog.showWithMessage(SettingAct.this, "上传日志中，请稍等");
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    // Each OssService callback emits one message string and the emitter is never
                    // completed, so the result is handled in onNext rather than onComplete.
                    new OssService(new OssService.picResultCallback() {

                        @Override
                        public void onProgress(float progress) {
                        }

                        @Override
                        public void onError() {
                            JyLogger.setDebug(true);
                            emitter.onNext("文件上传失败");
                        }

                        @Override
                        public void onSuccess(PutObjectResult result, String uploadFilePath, String ossPath, List<UploadPicBean> uploadPicBeans) {
                            List<String> uploadPined = new ArrayList<>();
                            for (UploadPicBean uploadPicBean : uploadPicBeans) {
                                uploadPined.add(uploadPicBean.getPic());
                            }
                            JyLogger.setDebug(true);
                            emitter.onNext("文件上传成功");
                        }
                    }, Utils.getApp()).multiPutFilesOfType(photoDatas, OssService.LOG_PATH, 5);

                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String s) {
                            // Once the activity is finishing, neither the dialog nor the toast is
                            // touched.
                            if (isFinishing()) {
                                return;
                            }
                            MLoadingDialog.dismiss(SettingAct.this);
                            ToastUtils.showShort(s);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } else {
            ToastUtils.showShort("暂无日志文件");
        }
    }

    /**
     * Logs out of IMClient, then NIMClient's AuthService, then YqLoginHelper, and clears
     * UserManager. Every tracked activity is finished before LoginTypeAct is started through
     * readyGoThenKill.
     */
    private void logout2() {
        IMClient.getInstance().logout();
        NIMClient.getService(AuthService.class).logout();
        YqLoginHelper.logout();
        UserManager.logout();
        BaseAppManager.getInstance().finishAllActivities();
        readyGoThenKill(LoginTypeAct.class);
    }

    /**
     * Returns the date as a four-digit year followed by a two-digit month and day in the default
     * locale, which uploadLogs matches against file paths.
     */
    public static String getTodayString() {
        DateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Date date = new Date();
        date.setTime(System.currentTimeMillis());
        return format.format(date) + "";
    }

    @Override
    public void onGetStatusSuccess(SwithStatusBean switchStatusBean) {
        // A switch counts as on only when its value is exactly 1. The audio row is shown only when
        // getIdentityAuth() is 2, and the video row only when getVideoAuth() is 2. Neither row is
        // shown to male users.
        UserManager.setAudioSwitch(switchStatusBean.getVoiceSwitch() == 1 ? true : false);
        UserManager.setVideoSwitch(switchStatusBean.getVideoSwitch() == 1 ? true : false);
        if (switchStatusBean.getIdentityAuth() == 2 && !UserManager.isMale()) {
            ll_audio.setVisibility(View.VISIBLE);
            view_divider5.setVisibility(View.VISIBLE);
            boolean switchBol = switchStatusBean.getVoiceSwitch() == 1 ? true : false;
            // setCheckedNoEvent keeps the switch listener from firing, so showing the server state
            // does not send a change request back.
            sb_audio.setCheckedNoEvent(switchBol);
            sb_audio.setBackDrawableRes(switchBol ? R.drawable.shape_gradient_theme : R.drawable.shape_switch_d8d8d8);
        } else {
            ll_audio.setVisibility(View.GONE);
            view_divider5.setVisibility(View.GONE);
        }
        if (switchStatusBean.getVideoAuth() == 2 && !UserManager.isMale()) {
            ll_video.setVisibility(View.VISIBLE);
            view_divider6.setVisibility(View.VISIBLE);
            boolean videoBol = switchStatusBean.getVideoSwitch() == 1 ? true : false;
            sb_video.setCheckedNoEvent(videoBol);
            sb_video.setBackDrawableRes(videoBol ? R.drawable.shape_gradient_theme : R.drawable.shape_switch_d8d8d8);
        } else {
            ll_video.setVisibility(View.GONE);
            view_divider6.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetStatusFailure(int code, String msg) {

    }

    @Override
    public void onChangeStatusSuccess(CallSwitchReqBean callSwitchReqBean) {
        // Call type 1 updates the audio flag and 2 the video flag; any other type is ignored, and
        // only status 1 counts as on.
        if (callSwitchReqBean.getCallType() == 1) {
            UserManager.setAudioSwitch(callSwitchReqBean.getStatus() == 1 ? true : false);
        } else if (callSwitchReqBean.getCallType() == 2) {
            UserManager.setVideoSwitch(callSwitchReqBean.getStatus() == 1 ? true : false);
        }
    }

    @Override
    public void onChangeStatusFailure(int code, String msg) {

    }


    /**
     * Created lazily on the first activity result, bound to the main looper and reused for later
     * results.
     */
    private Handler handler;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // Runs for every request code, not only 1000; after 500 ms it rereads the overlay
        // permission and resets the switch and its background without firing the listener.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The null check covers the case where the delayed task runs after the switch is
                // no longer bound.
                if (sbDrawoverlays != null) {
                    sbDrawoverlays.setCheckedNoEvent(CheckUtils.checkFloatPermission(SettingAct.this));
                    sbDrawoverlays.setBackDrawableRes
                            (CheckUtils.checkFloatPermission(SettingAct.this) ? R.drawable.shape_gradient_theme : R.drawable.shape_switch_d8d8d8);
                }
            }
        }, 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMuiltyRejectCallEvent(MuiltyTimeRejectCallEvent muiltyTimeRejectCallEvent) {
        // Both events refetch the call status; for male users onGetStatusSuccess still keeps the
        // audio and video rows hidden.
        callStatusPresenter.getStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCallStatusEvent(RefreshCallEvent refreshCallEvent) {
        callStatusPresenter.getStatus();
    }

    @Override
    public void onCancelledAccountSuccess() {
        // The toast is shown first, then logout2 finishes every activity and opens the login
        // screen.
        ToastUtils.showShort("账号已注销");
        logout2();
    }

    @Override
    public void onCancelledAccountFailure(int code, String msg) {

    }
}
