/*
 * Runs the incoming video call screen. It binds views from the root layout once, shows the
 * caller's profile with refuse and accept buttons, and counts waiting seconds into the controller.
 * A tap on either button sends a respond-call message through IMClient. The answer callback
 * registered with AvChatMsgReceiver then, on the UI thread, either receives the call through the
 * controller or hangs up. When video is ready, showVideoInitLayout switches to the connected
 * layout, starts the chronometer and registers a wealth-change callback that toggles a diamond
 * hint. Two renderers sit in a large container and a draggable small one; tapping the small window
 * swaps their streams, and the flags localPreviewInSmallSize, isPeerVideoOff and isLocalVideoOff
 * decide which cover shows where.
 */
package com.netease.nim.avchatkit.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.util.Lg;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.activity.AVChatIncomingCallActivity;
import com.netease.nim.avchatkit.common.imageview.HeadImageView;
import com.netease.nim.avchatkit.common.util.ScreenUtil;
import com.netease.nim.avchatkit.common.widgets.ToggleListener;
import com.netease.nim.avchatkit.common.widgets.ToggleState;
import com.netease.nim.avchatkit.common.widgets.ToggleView;
import com.netease.nim.avchatkit.controll.AVChatIncomingCallController;
import com.netease.nim.avchatkit.module.AVChatControllerCallback;
import com.netease.nim.avchatkit.module.AVSwitchListener;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;
import com.netease.nrtc.video.render.IVideoRender;
import com.yz.avchatbiz.msg.call.RespondCallTask;
import com.yz.avchatbiz.msg.entity.AnswerRspBean;
import com.yz.avchatbiz.msg.entity.WealthBean;
import com.yz.avchatbiz.msg.receiver.AvChatMsgReceiver;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.common.CommonContact;
import com.yz.baselib.common.UserDetailPresenterImpl;
import com.yz.baselib.entity.UserDetailBean;
import com.yz.baselib.utils.LevelUtils;
import com.yz.baselib.utils.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

import pb_msg_call_scene.CallScene;

/**
 * 视频通话界面
 */
public class AVChatIncomingCallVideoUI implements View.OnClickListener, ToggleListener, CommonContact.UserDetailView {
    /**
     * Values for showNotificationLayout that pick the text of the large cover. The methods in this
     * class pass the literals 0 and 1 directly.
     */
    public static final int AUDIO_TO_VIDEO_WAIT = 2;
    public static final int LOCAL_CLOSE_CAMERA = 1;
    public static final int PEER_CLOSE_CAMERA = 0;
    public static final String TAG = AVChatIncomingCallVideoUI.class.getSimpleName();
    // constant
    public final String[] BASIC_PERMISSIONS = new String[]{
        Manifest.permission.CAMERA
    };

    /**
     * Minimum movement in raw pixels, taken along the larger axis, before the small window follows
     * the finger. For example, dx 4 and dy 12 give 12, which starts a drag.
     */
    public static final int TOUCH_SLOP = 10;

    // 通话控制
    public Timer waitTimer;
    /**
     * A fresh task is created on each startWaitTimer call, while waitTimer itself is created only
     * once and then reused.
     */
    public TimerTask timerTask;

    // 视图
    public Context context;
    public View root;                      // 根布局
    public ImageView smallSizePreviewCoverImg;
    public LinearLayout smallSizePreviewLayout;      // 小尺寸surfaceView
    public FrameLayout smallSizePreviewFrameLayout;  // 包含小尺寸surfaceView
    public LinearLayout largeSizePreviewLayout;      // 大尺寸surfaceView
    public TextView largeSizePreviewCoverLayout;
    /**
     * Once these are true, findSurfaceView and findVideoViews return early. Both showIncomingCall
     * and showVideoInitLayout can call them, but the views are looked up only once.
     */
    public boolean surfaceInit = false;    // surface界面是否初始化
    public boolean videoInit = false;      // video界面是否初始化
    /**
     * The constructor casts context into this field, so the context must be an
     * AVChatIncomingCallActivity or construction fails with ClassCastException.
     */
    public AVChatIncomingCallActivity activity;
    // 头像信息（当前界面方位）
    public View infoRoot;
    public ConstraintLayout cl_info;
    public ImageView iv_sex;
    public ImageView ivLevel;
    public TextView tv_info;
    public RoundedImageView infoAvatar;
    public ImageView infoBadge;
    public TextView infoName;
    public TextView infoAge;
    public TextView infoLevel;
    public TextView infoQmz;

    public Chronometer time;

    // 头像信息（待接听布局）
    public HeadImageView headImg;
    public ImageView ivBadge;
    public TextView nickNameTV;
    public TextView notifyTV;

    // 操作布局
    public View bottomRoot;
    public ToggleView switchCameraToggle;
    public ToggleView closeCameraToggle;
    public ToggleView muteToggle;
    public ImageView hangUpImg;
    public View touchLayout;

    // 权限
    public View permissionRoot;


    public View middleRoot;
    public View refuse_receive;
    public ImageView refuseIV;
    public ImageView receiveIV;
    public ImageView ivSmallCover;
    public ImageView ivLargeCover;

    // state
    public boolean shouldEnableToggle = false;             // 当音视频初始化完成并且能够使用时，才为true
    /**
     * Becomes true only in the success callback of the receive request, and it gates enabling of
     * the switch-camera toggle.
     */
    public boolean canSwitchCamera = false;
    public boolean isInSwitch = false;
    public boolean isPeerVideoOff = false;
    public boolean isLocalVideoOff = false;
    /**
     * peerVideoOff, peerVideoOn, localVideoOff and localVideoOn read this flag to choose between
     * the large text cover and the small image cover. switchAndSetLayout flips it on each swap.
     */
    public boolean localPreviewInSmallSize = true;         // 标记本地预览画面是否在小画布中
    public boolean isRecordWarning = false;

    public AVChatData avChatData;
    public String displayName;
    public AVChatIncomingCallController avChatIncomingCallController;
    /**
     * True from doReceiveCall until the receive callback fires. While it is true, the receive
     * button shows a toast instead of sending another answer.
     */
    public boolean isInReceiveing = false;

    public String account;


    /**
     * Captured on the first setBottomRoot call. A view that has not been laid out reports 0, so
     * later calls keep trying until a real height is read.
     */
    public int bottomRootHeight = 0;
    /**
     * 传入变量
     */
    public String largeAccount;    // 大画面用户account
    public String smallAccount;    // 小画面用户account

    /**
     * Created on the first drag as 10dp left, 20dp top, 10dp right and 70dp bottom, converted to
     * pixels. It keeps the dragged window inside the screen edges.
     */
    public Rect paddingRect;           // 在手动设置小窗口位置时进行坐标校验边距
    public TouchZoneCallback touchZoneCallback;

    /**
     * inX and inY are the touch offset inside the small window at ACTION_DOWN. lastX and lastY are
     * the raw down position; they are not updated during a move, so drag distance is always
     * measured from the down point.
     */
    public int inX, inY, lastX, lastY;

    /**
     * smallRender and largeRender stay in their own containers for the whole call. localRender and
     * remoteRender point to whichever of them currently carries each stream, and switchRender
     * swaps those two.
     */
    public AVChatSurfaceViewRenderer smallRender;
    public AVChatSurfaceViewRenderer largeRender;
    public IVideoRender remoteRender;
    public IVideoRender localRender;


    public UserDetailPresenterImpl userDetailPresenter;
    public UserDetailBean userDetailBean;
    /**
     * Guard that lets releaseVideo stop the preview and disable video only once, however many
     * times it is called.
     */
    public boolean isReleasedVideo = false;
    //命令回调
    public AvChatMsgReceiver.AnswerRspback answerRspback;
    public AvChatMsgReceiver.WealthChangeback wealthChangeback;

    /**
     * answerCallbackRegistered keeps the answer callback registered only once. refusedCall and
     * receivedCall stop repeated answers from refusing or receiving twice. refuse holds the latest
     * button choice, which the callback reads when the answer arrives.
     */
    public boolean answerCallbackRegistered = false;
    public boolean refusedCall = false;
    public boolean receivedCall = false;
    public boolean refuse;
    public AVSwitchListener avSwitchListener;
    public long imId;
    // 状态
    public long createTime;

    /**
     * Only the renderers and the user-detail presenter are created here, and no views are looked
     * up. showIncomingCall or showVideoInitLayout must run before any method that touches view
     * fields.
     */
    public AVChatIncomingCallVideoUI(Context context, View root, AVChatData avChatData, String displayName,
                                     AVChatIncomingCallController callControl, TouchZoneCallback callback, AVSwitchListener switchListener) {
        this.activity = (AVChatIncomingCallActivity) context;
        this.context = context;
        this.root = root;
        this.avChatData = avChatData;
        this.displayName = displayName;
        this.avChatIncomingCallController = callControl;
        this.touchZoneCallback = callback;
        this.avSwitchListener = switchListener;

        smallRender = new AVChatSurfaceViewRenderer(context);
        largeRender = new AVChatSurfaceViewRenderer(context);
        initPresenter();
    }

    // 大画面显示
    private void addIntoLargeSizePreviewLayout(SurfaceView surfaceView) {

        // A View can have only one parent, and addView throws IllegalStateException otherwise. The
        // renderer is therefore detached from wherever it was before being placed here.
        if (surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        largeSizePreviewLayout.removeAllViews();
        largeSizePreviewLayout.addView(surfaceView);
        // The large surface is kept out of the media-overlay layer, while the small one is set
        // true. That way the small surface draws on top of the large one.
        surfaceView.setZOrderMediaOverlay(false);
        // Placing a surface hides the camera-off text. resumeLargeSurfaceView shows it again
        // afterwards when a camera is still off.
        largeSizePreviewCoverLayout.setVisibility(View.GONE);
    }

    // 小画面显示
    private void addIntoSmallSizePreviewLayout(final SurfaceView surfaceView) {
        // The image cover is hidden on every placement. resumeSmallSurfaceView shows it again if
        // the bound side has its camera off.
        smallSizePreviewCoverImg.setVisibility(View.GONE);
        if (surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        smallSizePreviewLayout.removeAllViews();
        smallSizePreviewLayout.addView(surfaceView);
        surfaceView.setZOrderMediaOverlay(true);

        smallSizePreviewLayout.setVisibility(View.VISIBLE);
        surfaceView.setVisibility(View.VISIBLE);
    }

    /**
     * Forwarded to the activity only while it is not finishing. lookNoBeauty below follows the
     * same rule.
     */
    public void lookBeauty() {
        if (activity != null && !activity.isFinishing()) {
            activity.lookBeauty();
        }
    }

    public void lookNoBeauty() {
        if (activity != null && !activity.isFinishing()) {
            activity.lookNoBeauty();
        }
    }

    // 显示拨入信息
    public void showIncomingCall(AVChatData avChatData) {
        // The views must be found before showProfile and showNotify, because those write to
        // headImg, nickNameTV and notifyTV. Only the waiting layout with its refuse and receive
        // buttons is shown. Then the controller is told the account and the incoming request is
        // reported.
        this.avChatData = avChatData;
        account = avChatData.getAccount();
        findSurfaceView();
        findVideoViews();
        showProfile();
        showNotify(R.string.avchat_video_call_request);
        // 开启等待计时器
        startWaitTimer();
        setRefuseReceive(true);
        setMiddleRoot(true);
        setInfoRoot(false);
        setBottomRoot(false);
        if (avChatIncomingCallController != null) {
            avChatIncomingCallController.chatStart(account);
            avChatIncomingCallController.sendHandleChatRequest("incoming", 2);
        }
    }

    // 本地觉得可以显示了，执行显示的操作
    public void showVideoInitLayout() {
        // Both find methods are idempotent here. enableToggle does anything only after
        // doReceiveCall has set shouldEnableToggle. setTime(true) cancels the wait timer and
        // starts the chronometer. setUserInfo(false, null) hides the waiting-screen details, and
        // setConnectedInfo fills the top info bar.
        findSurfaceView();
        findVideoViews();
        isInSwitch = false;
        enableToggle();
        setTime(true);
        setMiddleRoot(false);
        setInfoRoot(true);
        setBottomRoot(true);
        this.showNoneCameraPermissionView(false);
        setUserInfo(false, null);
        setConnectedInfo();
    }

    // 开启等待计时器，每秒累加一次来电等待时长
    private void startWaitTimer() {
        // The counter is reset to 1, and the task then adds 1 every second after a one-second
        // delay, so three seconds later it reads 4. The task runs on the Timer's own thread, not
        // the UI thread.
        this.avChatIncomingCallController.inCommingDurTime = 1;
        if (waitTimer == null) {
            waitTimer = new Timer();
        }

        timerTask = new TimerTask() {
            @Override
            public void run() {
                avChatIncomingCallController.inCommingDurTime += 1;
            }
        };
        waitTimer.schedule(timerTask, 1000, 1000);
    }



    // 设置大小画面
    public void initSmallSurfaceView(String account) {
        // The local render is first cleared with null and then bound to smallRender. smallRender
        // is then moved into the small container and recorded as localRender.
        this.smallAccount = account;
        smallSizePreviewFrameLayout.setVisibility(View.VISIBLE);
        AVChatManager.getInstance().setupLocalVideoRender(null, false, 2);
        AVChatManager.getInstance().setupLocalVideoRender(smallRender, false, 2);
        addIntoSmallSizePreviewLayout(smallRender);

        // 调整显示的层次
        smallSizePreviewFrameLayout.bringToFront();
        localRender = smallRender;
        localPreviewInSmallSize = true;
    }

    public void initLargeSurfaceView(String account) {
        this.largeAccount = account;
        // When the account is the signed-in user's, the large renderer shows the local camera;
        // otherwise it shows that account's remote stream. In both cases remoteRender is set to
        // largeRender.
        if (AVChatKit.getAccount().equals(account)) {
            AVChatManager.getInstance().setupLocalVideoRender(largeRender, false, 2);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(account, largeRender, false, 2);
        }
        addIntoLargeSizePreviewLayout(largeRender);
        remoteRender = largeRender;
    }

    /**
     * AVChatUI接口
     */

    // 设置界面Gone或者Visible
    public boolean getSmallCoverVisible() {
        // Reports the cover of whichever container is not showing the local preview: the large one
        // while the local preview is small, otherwise the small one. A cover view that was never
        // found counts as not visible.
        if (localPreviewInSmallSize) {
            if (ivLargeCover == null) {
                return false;
            }
            return ivLargeCover.getVisibility() == View.VISIBLE ? true : false;
        } else {
            if (ivSmallCover == null) {
                return false;
            }
            return ivSmallCover.getVisibility() == View.VISIBLE ? true : false;
        }
    }

    /**
     * Applies visibility to the same cover that getSmallCoverVisible reads. It does nothing while
     * that cover view has not been found.
     */
    public void setSmallCoverVisible(boolean visible) {
        if (localPreviewInSmallSize) {
            if (ivLargeCover != null) {
                ivLargeCover.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        } else {
            if (ivSmallCover != null) {
                ivSmallCover.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    // 设置小窗界面可见性
    public void setSmallVisible(boolean visible) {
        // Changes only the small renderer's own visibility; its container and any cover keep their
        // state.
        if (smallRender != null) {
            smallRender.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void showRecordWarning() {
        isRecordWarning = true;
    }

    /**
     * Clears the local warning flag and also tells the controller that recording stopped.
     */
    public void resetRecordTip() {
        isRecordWarning = false;
        avChatIncomingCallController.setRecording(false);
    }

    public AVChatData getAvChatData() {
        return avChatData;
    }

    public String getLargeAccount() {
        return largeAccount;
    }

    public String getSmallAccount() {
        return smallAccount;
    }

    /**
     * permissionRoot is assigned in findVideoViews, so this must not run before that method has.
     */
    public void showNoneCameraPermissionView(boolean show) {
        // 权限提示
        permissionRoot.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 对方关闭/开启摄像头（显示/隐藏头像）
     */

    public boolean isPeerVideoOff() {
        return isPeerVideoOff;
    }


    public void setPeerVideoOff(boolean peerVideoOff) {
        isPeerVideoOff = peerVideoOff;
    }

    /**
     * With the local preview small, the peer is in the large container and gets the peer-closed
     * text. Otherwise the peer is in the small container and gets the image cover.
     */
    public void peerVideoOff() {
        isPeerVideoOff = true;
        if (localPreviewInSmallSize) {
            // 大画面显示
            showNotificationLayout(0);
        } else {
            // 小画面显示
            closeSmallSizePreview();
        }
    }

    /**
     * Hides the cover on whichever container currently shows the peer. It is the reverse of
     * peerVideoOff.
     */
    public void peerVideoOn() {
        isPeerVideoOff = false;
        if (localPreviewInSmallSize) {
            largeSizePreviewCoverLayout.setVisibility(View.GONE);
        } else {
            smallSizePreviewCoverImg.setVisibility(View.GONE);
        }
    }

    /**
     * 本地关闭/开启摄像头
     */
    private void localVideoOff() {
        // Mirror of peerVideoOff for the local side. With the local preview small, the small image
        // cover shows; otherwise the large text cover shows the local-closed message.
        isLocalVideoOff = true;
        if (localPreviewInSmallSize) {
            closeSmallSizePreview();
        } else {
            showNotificationLayout(1);
        }
    }

    /**
     * Hides the cover on whichever container shows the local preview.
     */
    private void localVideoOn() {
        isLocalVideoOff = false;
        if (localPreviewInSmallSize) {
            smallSizePreviewCoverImg.setVisibility(View.GONE);
        } else {
            largeSizePreviewCoverLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Control事件（Toggle相关）
     */
    @Override
    public void toggleOn(View view) {
        // Toggle on and toggle off both go to onClick. The actions there read the real state from
        // AVChatManager or the controller instead of the toggle's own state.
        onClick(view);
    }

    @Override
    public void toggleOff(View view) {
        onClick(view);
    }

    @Override
    public void toggleDisable(View view) {
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. Refuse and receive only send the answer message; the real refuse
        // or receive happens later, in the answer callback.
        int id = v.getId();
        if (id == R.id.refuse) { // 拒绝接听
            doSendRespondCallMsg(true);
        } else if (id == R.id.receive) { // 接听
            // A second accept is blocked while a receive is pending or the controller's atomic
            // isCallEstablish is already set.
            if (isInReceiveing || avChatIncomingCallController.isCallEstablish.get()) {
                Toast.makeText(context, R.string.avchat_in_switch, Toast.LENGTH_SHORT).show();
            } else {
                doSendRespondCallMsg(false);
            }
        } else if (id == R.id.avchat_video_logout) { // 挂断
            // After hanging up, the activity is told to reset its game call button. Mute and
            // close-camera below likewise notify the activity after acting.
            doHangUp();
            ((AVChatIncomingCallActivity) context).resetGameAVChatBtn();
        } else if (id == R.id.avchat_video_mute) { // 静音
            avChatIncomingCallController.toggleMute();
            ((AVChatIncomingCallActivity) context).changeGameMicUI();
        } else if (id == R.id.avchat_switch_camera) { // 切换摄像头
            avChatIncomingCallController.switchCamera();
        } else if (id == R.id.avchat_close_camera) { // 关闭摄像头
            closeCamera();
            ((AVChatIncomingCallActivity) context).changeGameCameraUI();
        }
    }

    private void closeCamera() {
        // Flips the local video mute state read from AVChatManager, then updates the covers
        // through localVideoOff or localVideoOn.
        if (!AVChatManager.getInstance().isLocalVideoMuted()) {
            AVChatManager.getInstance().muteLocalVideo(true);
            localVideoOff();
        } else {
            AVChatManager.getInstance().muteLocalVideo(false);
            localVideoOn();
        }
    }

    public void changeCamera() {
        if (avChatIncomingCallController != null) {
            avChatIncomingCallController.switchCamera();
        }
    }

    /**
     * Flips the camera state and then syncs the toggle view to it. A muted local video puts the
     * toggle on, otherwise it goes off.
     */
    public void toggleCamera() {
        closeCamera();

        if (AVChatManager.getInstance().isLocalVideoMuted()) {
            closeCameraToggle.on(false);
        } else {
            closeCameraToggle.off(false);
        }
    }

    /**
     * Does nothing without a controller. Otherwise it flips mute in the controller and syncs the
     * toggle to the audio mute state AVChatManager reports afterwards.
     */
    public void toggleMic() {
        if (avChatIncomingCallController != null) {
            avChatIncomingCallController.toggleMute();

            if (AVChatManager.getInstance().isLocalAudioMuted()) {
                muteToggle.on(false);
            } else {
                muteToggle.off(false);
            }
        }
    }

    /**
     * 结束通话
     */

    private void doHangUp() {
        // Video is released before the controller hangs up. releaseVideo's guard makes a later
        // second release harmless.
        releaseVideo();
        avChatIncomingCallController.hangUp(2);
        closeSession();
    }

    /**
     * Cancelling an already cancelled Timer is allowed, so this is harmless after setTime has
     * cancelled it. The callbacks are unregistered only if they were ever created.
     */
    public void onDestroy() {
        if (waitTimer != null) {
            waitTimer.cancel();
        }

        if (time != null) {
            time.stop();
        }
        if (answerRspback != null) {
            AvChatMsgReceiver.unregister(answerRspback);
        }
        if (wealthChangeback != null) {
            AvChatMsgReceiver.unregister(wealthChangeback);
        }
    }

    /**
     * Stops the preview and disables video only on the first call; later calls return at the
     * guard.
     */
    public void releaseVideo() {
        if (isReleasedVideo) {
            return;
        }
        isReleasedVideo = true;
        AVChatManager.getInstance().stopVideoPreview();
        AVChatManager.getInstance().disableVideo();
    }

    /**
     * Delegates to a fix that does nothing on API levels above 18.
     */
    public void onResume() {
        surfaceViewFixBefore43(smallSizePreviewLayout, largeSizePreviewLayout);
    }

    // Android 4.3及以下重新添加画面，恢复SurfaceView的层次
    private void surfaceViewFixBefore43(ViewGroup smallSizePreviewLayout, ViewGroup largeSizePreviewLayout) {
        // JELLY_BEAN_MR2 is API 18, Android 4.3. Only the first child of each container is removed
        // and added back.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return;
        }

        if (largeSizePreviewLayout.getChildCount() > 0) {
            View surfaceView = largeSizePreviewLayout.getChildAt(0);
            largeSizePreviewLayout.removeView(surfaceView);
            largeSizePreviewLayout.addView(surfaceView);
        }

        if (smallSizePreviewLayout.getChildCount() > 0) {
            View surfaceView = smallSizePreviewLayout.getChildAt(0);
            smallSizePreviewLayout.removeView(surfaceView);
            smallSizePreviewLayout.addView(surfaceView);
        }
    }

    /**
     * Rebinds the large renderer for the given account. addIntoLargeSizePreviewLayout hides the
     * text cover, so it is shown again when the local camera is muted or the peer's video is off.
     */
    public void resumeLargeSurfaceView(String account) {
        if (AVChatKit.getAccount().equals(account)) {
            AVChatManager.getInstance().setupLocalVideoRender(largeRender, false, 2);
            addIntoLargeSizePreviewLayout(largeRender);

            // 本地关闭摄像头
            if (AVChatManager.getInstance().isLocalVideoMuted()) {
                showNotificationLayout(1);
            }
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(account, largeRender, false, 2);
            addIntoLargeSizePreviewLayout(largeRender);

            if (isPeerVideoOff) {
                showNotificationLayout(0);
            }
        }
    }

    /**
     * Same as the large case for the small renderer. The image cover is reshown if the bound
     * side's camera is off, and the local path clears the local render with null before rebinding.
     */
    public void resumeSmallSurfaceView(String account) {
        if (AVChatKit.getAccount().equals(account)) {
            AVChatManager.getInstance().setupLocalVideoRender(null, false, 2);
            AVChatManager.getInstance().setupLocalVideoRender(smallRender, false, 2);
            addIntoSmallSizePreviewLayout(smallRender);

            // 本地关闭摄像头
            if (AVChatManager.getInstance().isLocalVideoMuted()) {
                smallSizePreviewCoverImg.setVisibility(View.VISIBLE);
            }
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(account, smallRender, false, 2);
            addIntoSmallSizePreviewLayout(smallRender);

            if (isPeerVideoOff) {
                smallSizePreviewCoverImg.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * private方法
     */

    private void initPresenter() {
        // Attaching this view makes the presenter report results to onGetUserDetailSuccess and
        // onGetUserDetailFailure.
        userDetailPresenter = new UserDetailPresenterImpl();
        userDetailPresenter.attachView(this);

    }

    /**
     * private方法
     */
    private void findSurfaceView() {
        // If the surface layout is missing, surfaceInit stays false, so a later call tries the
        // lookup again.
        if (surfaceInit) {
            return;
        }

        View surfaceRoot = root.findViewById(R.id.avchat_surface_layout);
        if (surfaceRoot != null) {
            touchLayout = surfaceRoot.findViewById(R.id.touch_zone);
            // Taps on the background touch zone are forwarded to TouchZoneCallback. The small
            // window below gets its own drag-and-tap listener.
            touchLayout.setOnTouchListener(touchListener);
            // SurfaceView
            // 小画面显示
            smallSizePreviewFrameLayout = (FrameLayout) surfaceRoot.findViewById(R.id.small_size_preview_layout);
            smallSizePreviewLayout = (LinearLayout) surfaceRoot.findViewById(R.id.small_size_preview);
            smallSizePreviewCoverImg = (ImageView) surfaceRoot.findViewById(R.id.smallSizePreviewCoverImg);
            smallSizePreviewFrameLayout.setOnTouchListener(smallPreviewTouchListener);
            ivSmallCover = surfaceRoot.findViewById(R.id.iv_small_cover);

            // 大画面显示
            largeSizePreviewLayout = (LinearLayout) surfaceRoot.findViewById(R.id.large_size_preview);
            largeSizePreviewCoverLayout = (TextView) surfaceRoot.findViewById(R.id.notificationLayout);
            ivLargeCover = surfaceRoot.findViewById(R.id.iv_large_cover);

            surfaceInit = true;
        }
    }

    private void findVideoViews() {
        // Unlike findSurfaceView, this method assumes the video layout and all its children exist
        // and reads them without null checks.
        if (videoInit) {
            return;
        }
        View videoRoot = root.findViewById(R.id.avchat_video_layout);
        // 正在连接界面
        // 正在连接 头像信息
        infoRoot = videoRoot.findViewById(R.id.avchat_info_layout_control);
        infoAvatar = infoRoot.findViewById(R.id.avatar);
        infoBadge = infoRoot.findViewById(R.id.iv_badge);
        infoName = infoRoot.findViewById(R.id.tv_name);
        infoAge = infoRoot.findViewById(R.id.tv_age);
        infoLevel = infoRoot.findViewById(R.id.tv_level);
        infoQmz = infoRoot.findViewById(R.id.tv_qmd);

        // 正在连接 时间
        time = (Chronometer) root.findViewById(R.id.avchat_video_time);
        // 待接听 头像信息
        middleRoot = videoRoot.findViewById(R.id.avchat_video_middle_control);
        headImg = (HeadImageView) middleRoot.findViewById(R.id.avchat_video_head);
        ivBadge = middleRoot.findViewById(R.id.iv_badge);
        nickNameTV = (TextView) middleRoot.findViewById(R.id.avchat_video_nickname);
        notifyTV = (TextView) middleRoot.findViewById(R.id.avchat_video_notify);

        cl_info = middleRoot.findViewById(R.id.cl_info);
        iv_sex = middleRoot.findViewById(R.id.iv_sex);
        tv_info = middleRoot.findViewById(R.id.tv_info);
        ivLevel = middleRoot.findViewById(R.id.iv_level);

        // 待接听 拒绝接听按钮
        refuse_receive = middleRoot.findViewById(R.id.avchat_video_refuse_receive);
        refuseIV = (ImageView) refuse_receive.findViewById(R.id.refuse);
        receiveIV = (ImageView) refuse_receive.findViewById(R.id.receive);
        refuseIV.setOnClickListener(this);
        receiveIV.setOnClickListener(this);

        // 底部操作栏
        bottomRoot = videoRoot.findViewById(R.id.avchat_video_bottom_control);
        // All three toggles start disabled. enableToggle switches them on after a call is
        // received.
        switchCameraToggle = new ToggleView(bottomRoot.findViewById(R.id.avchat_switch_camera), ToggleState.DISABLE, this);
        closeCameraToggle = new ToggleView(bottomRoot.findViewById(R.id.avchat_close_camera), ToggleState.DISABLE, this);
        muteToggle = new ToggleView(bottomRoot.findViewById(R.id.avchat_video_mute), ToggleState.DISABLE, this);
        hangUpImg = ((ImageView) bottomRoot.findViewById(R.id.avchat_video_logout));
        hangUpImg.setOnClickListener(this);
        // 权限提示
        permissionRoot = videoRoot.findViewById(R.id.avchat_video_permission_control);

        videoInit = true;
    }

    /**
     * Runs only once per receive, because it clears shouldEnableToggle. Switch-camera is enabled
     * only after a successful receive and only on devices with more than one camera.
     */
    private void enableToggle() {
        if (shouldEnableToggle) {

            if (canSwitchCamera && AVChatCameraCapturer.hasMultipleCameras()) {
                switchCameraToggle.enable();
            }
            // close camera
            closeCameraToggle.enable();
            muteToggle.enable();
            shouldEnableToggle = false;
        }
    }

    /**
     * Enables only the switch-camera toggle, under the same three conditions as enableToggle, and
     * leaves shouldEnableToggle unchanged.
     */
    private void enableCameraToggle() {
        if (shouldEnableToggle && canSwitchCamera && AVChatCameraCapturer.hasMultipleCameras()) {
            switchCameraToggle.enable();
        }
    }

    /**
     * Shows or hides the bottom controls and tries to capture their height while it is still 0.
     */
    private void setBottomRoot(boolean show) {
        bottomRoot.setVisibility(show ? View.VISIBLE : View.GONE);
        if (bottomRootHeight == 0) {
            bottomRootHeight = bottomRoot.getHeight();
        }
    }

    /**
     * The top info bar shows only when requested and when UserManager says the current user is not
     * male.
     */
    private void setInfoRoot(boolean show) {
        infoRoot.setVisibility((show && !UserManager.isMale()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Cancelling the wait timer stops inCommingDurTime from growing. When shown, the chronometer
     * starts from the controller's time base, the start moment is stored here and in the
     * controller, and the wealth callback is registered.
     */
    private void setTime(boolean show) {
        if (waitTimer != null) {
            waitTimer.cancel();
        }
        time.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            time.setBase(avChatIncomingCallController.getTimeBase());
            time.start();
            createTime = SystemClock.elapsedRealtime();
            avChatIncomingCallController.createTime = createTime;
            // 注册财富变化回调
            registerWealthChangeResponse();
        }

    }

    private void setMiddleRoot(boolean show) {
        middleRoot.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setRefuseReceive(boolean show) {
        refuse_receive.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Every event is consumed by returning true. The callback fires only on ACTION_UP, so one tap
     * gives one call.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (touchZoneCallback != null) {
                    touchZoneCallback.onTouch();
                }
            }
            return true;
        }
    };

    // 小窗口触屏事件
    public View.OnTouchListener smallPreviewTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Raw screen coordinates are used, so the values do not shift as the window moves
            // under the finger.
            int rawX = (int) event.getRawX();
            int rawY = (int) event.getRawY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = rawX;
                    lastY = rawY;
                    int[] current = new int[2];
                    smallSizePreviewFrameLayout.getLocationOnScreen(current);
                    // The touch offset inside the window lets the window's corner follow the
                    // finger without jumping to it.
                    inX = rawX - current[0];
                    inY = rawY - current[1];
                    break;

                case MotionEvent.ACTION_MOVE:
                    int dx = Math.abs((lastX - rawX));
                    int dy = Math.abs((lastY - rawY));
                    int op = Math.max(dx, dy);

                    // Movement below TOUCH_SLOP leaves the window where it is, so small jitters do
                    // not move it.
                    if (op >= TOUCH_SLOP) {
                        if (paddingRect == null) {
                            paddingRect = new Rect(ScreenUtil.dip2px(10), ScreenUtil.dip2px(20),
                                    ScreenUtil.dip2px(10), ScreenUtil.dip2px(70));
                        }

                        int dstX;
                        int dstY;

                        // Each axis is clamped between the paddings. For example, with a 1080px
                        // screen, a 300px window and 30px side paddings, a target x of 900 gives
                        // 1200, which is at least 1050, so dstX becomes 1080 - 300 - 30 = 750.
                        if (rawX - inX <= paddingRect.left) {
                            dstX = paddingRect.left;
                        } else if (rawX - inX + v.getWidth() >= ScreenUtil.screenWidth - paddingRect.right) {
                            dstX = ScreenUtil.screenWidth - v.getWidth() - paddingRect.right;
                        } else {
                            dstX = rawX - inX;
                        }
                        if (rawY - inY <= paddingRect.top) {
                            dstY = paddingRect.top;
                        } else if (rawY - inY + v.getHeight() >= ScreenUtil.screenHeight - paddingRect.bottom) {
                            dstY = ScreenUtil.screenHeight - v.getHeight() - paddingRect.bottom;
                        } else {
                            dstY = rawY - inY;
                        }

                        // The cast requires a FrameLayout parent. Gravity is cleared so the
                        // margins place the window from the parent's top-left corner.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
                        params.gravity = Gravity.NO_GRAVITY;
                        params.leftMargin = dstX;
                        params.topMargin = dstY;
                        v.setLayoutParams(params);
                    }

                    break;

                case MotionEvent.ACTION_UP:
                    // Measured from the down point. More than 5px counts as a drag and ends the
                    // gesture without swapping.
                    int sx = Math.abs((lastX - rawX));
                    int sy = Math.abs((lastY - rawY));
                    int sp = Math.max(sx, sy);
                    if (sp > 5) {
                        return true;
                    }
                    // A swap needs both accounts, which initSmallSurfaceView and
                    // initLargeSurfaceView set.
                    if (largeAccount == null || smallAccount == null) {
                        return true;
                    }

                    // The streams are rebound first, then the two account fields are exchanged so
                    // they match the new renderer contents.
                    switchRender(smallAccount, largeAccount);
                    String tmp = largeAccount;
                    largeAccount = smallAccount;
                    smallAccount = tmp;

                    // 动画与布局切换
                    switchAndSetLayout();
                    break;
            }
            return true;
        }
    };

    private void closeSmallSizePreview() {
        smallSizePreviewCoverImg.setVisibility(View.VISIBLE);
    }

    /**
     * The image cover is moved to follow the container of the side it covered, and the flag is
     * flipped. Both camera-off covers are cleared and then re-applied for the new layout. For
     * example, if the peer's video is off while the local preview is small, after the swap
     * peerVideoOff shows the small image cover instead of the large text.
     */
    private void switchAndSetLayout() {
        if (!localPreviewInSmallSize) {
            if (ivSmallCover.getVisibility() == View.VISIBLE) {
                ivSmallCover.setVisibility(View.GONE);
                ivLargeCover.setVisibility(View.VISIBLE);
            }
        } else {
            if (ivLargeCover.getVisibility() == View.VISIBLE) {
                ivLargeCover.setVisibility(View.GONE);
                ivSmallCover.setVisibility(View.VISIBLE);
            }
        }
        localPreviewInSmallSize = !localPreviewInSmallSize;
        largeSizePreviewCoverLayout.setVisibility(View.GONE);
        smallSizePreviewCoverImg.setVisibility(View.GONE);
        if (isPeerVideoOff) {
            peerVideoOff();
        }
        if (isLocalVideoOff) {
            localVideoOff();
        }
    }

    // 本地切换
    private void switchRender(String peerAccount, String localAccount) {
        // The first argument is treated as the peer unless it is the signed-in account, in which
        // case the second one is used. With small as self and large as peer, peerAccount ends as
        // the peer either way.
        if (TextUtils.equals(peerAccount, AVChatKit.getAccount())) {
            peerAccount = localAccount;
        }
        // Before any render has been assigned, the default is local in small and remote in large,
        // so the swap below starts from a known state.
        if (remoteRender == null && localRender == null) {
            localRender = smallRender;
            remoteRender = largeRender;
        }
        IVideoRender tmp = localRender;
        localRender = remoteRender;
        remoteRender = tmp;
        // Both streams are detached with null and then bound to the swapped renderers. The
        // containers keep the same renderer objects; only the stream drawn into each one changes.
        AVChatManager.getInstance().setupLocalVideoRender(null, false, 0);
        AVChatManager.getInstance().setupRemoteVideoRender(peerAccount, null, false, 0);
        AVChatManager.getInstance().setupLocalVideoRender(localRender, false, 2);
        AVChatManager.getInstance().setupRemoteVideoRender(peerAccount, remoteRender, false, 2);
    }

    // 各view状态控制

    private void setConnectedInfo() {
        // Filled only when the details have loaded and the current user is not male; otherwise the
        // info bar is hidden. A null avatar or medal is passed to Glide as an empty string.
        if (userDetailBean != null && !UserManager.isMale()) {
            // 头像
            GlideApp.with(infoAvatar).load(userDetailBean.getAvatar() == null ? "" : userDetailBean.getAvatar())
                    .placeholder(R.color.gray7)
                    .error(R.color.gray7)
                    .into(infoAvatar);
            // 勋章
            GlideApp.with(infoBadge).load(userDetailBean.getMedal() == null ? "" : userDetailBean.getMedal())
                    .placeholder(R.color.transparent)
                    .error(R.color.transparent)
                    .into(infoBadge);
            infoName.setText(TextUtils.isEmpty(userDetailBean.getNickname()) ? "" : userDetailBean.getNickname());
            infoAge.setText(userDetailBean.getAge() + "");
            infoLevel.setText("LV." + userDetailBean.getGrade());
            infoQmz.setVisibility(View.GONE);
        } else {
            infoRoot.setVisibility(View.GONE);

        }
    }

    /**
     * Sets the status text under the caller's name. doReceiveCall's success callback hides it
     * again through hideNotify.
     */
    private void showNotify(int res) {
        notifyTV.setText(res);
        notifyTV.setVisibility(View.VISIBLE);
    }

    private void hideNotify() {
        notifyTV.setVisibility(View.GONE);
    }

    /**
     * Loads into the waiting-screen avatar with a gray placeholder and error image. It does
     * nothing if headImg was never found.
     */
    private void setAvatar(String urls) {
        if (headImg != null) {
            GlideApp.with(headImg).load(urls).placeholder(R.color.gray7).error(R.color.gray7).into(headImg);
        }
    }

    /**
     * The avatar is shown at once by account, then a detail request is started whose success may
     * replace the avatar and name through setUserInfo.
     */
    private void showProfile() {
        headImg.loadBuddyAvatar(account);
        nickNameTV.setText(displayName);
        getUserInfo();
    }

    /**
     * Codes outside 0 to 2 return without showing the cover. A cover view that was never found
     * makes this method do nothing.
     */
    private void showNotificationLayout(int whichLayout) {
        if (largeSizePreviewCoverLayout == null) {
            return;
        }
        switch (whichLayout) {
            case 0:
                // 对方关闭摄像头 通知栏
                largeSizePreviewCoverLayout.setText(R.string.avchat_peer_close_camera);
                break;
            case 1:
                // 本地关闭摄像头 通知栏
                largeSizePreviewCoverLayout.setText(R.string.avchat_local_close_camera);
                break;
            case 2:
                // 语音转视频等待 通知栏
                largeSizePreviewCoverLayout.setText(R.string.avchat_audio_to_video_wait);
                break;
            default:
                return;
        }
        largeSizePreviewCoverLayout.setVisibility(View.VISIBLE);
    }

    private void closeSession() {
    }

    /**
     * receivedCall is set as soon as the request is made, whatever the outcome, so the answer
     * callback never sends a second receive. On failure only the in-progress flag is cleared.
     */
    private void doReceiveCall() {
        isInReceiveing = true;
        showNotify(R.string.avchat_connecting);
        shouldEnableToggle = true;
        avChatIncomingCallController.receive(AVChatType.VIDEO, new AVChatControllerCallback<Void>() {
            @Override
            public void onFailed(int code, String errorMsg) {
                isInReceiveing = false;
                closeSession();
            }

            @Override
            public void onSuccess(Void aVoid) {
                isInReceiveing = false;
                canSwitchCamera = true;
                hideNotify();
            }
        });
        receivedCall = true;

    }

    /**
     * The controller gets a different hang-up code depending on the activity's isConnecting state.
     * While connecting, the activity's accept countdown is cancelled first.
     */
    public void doRefuseCall() {
        if (((AVChatIncomingCallActivity) context).isConnecting) {
            ((AVChatIncomingCallActivity) context).cancelCountDownForAccept();
            avChatIncomingCallController.hangUp(24);
        } else{
            avChatIncomingCallController.hangUp(5);
        }
        closeSession();
        refusedCall = true;
    }

    /**
     * The choice is stored before sending so the answer callback can read it later. The message
     * carries AGREE or REFUSE and the call's chat id.
     */
    public void doSendRespondCallMsg(boolean refuse) {
        this.refuse = refuse;
        if (!answerCallbackRegistered) {
            registerCallResponse();
        }
        LogUtils.debug("ccc0814", "im response call");
        IMClient.getInstance().sendMsg(new RespondCallTask(refuse ? CallScene.ANSWER_OF_CALL.REFUSE : CallScene.ANSWER_OF_CALL.AGREE, avChatData.getChatId()));
    }

    private void registerCallResponse() {
        // Each answer is handled on the UI thread, since the activity and the view changes require
        // it.
        answerRspback = new AvChatMsgReceiver.AnswerRspback() {
            @Override
            public int getState() {
                return 0;
            }

            @Override
            public void onAnswerRspState(AnswerRspBean bean) {

            }

            @Override
            public void onAnswerRsp(AnswerRspBean bean) {
                Lg.d("zyf", "拨打回执消息状态码:" + bean.getResult());
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Answers that arrive after avChatData has been cleared are ignored.
                        if (avChatData == null) {
                            return;
                        }
                        // Answers are ignored when the activity's self-cancelled chat id matches
                        // this call's chat id.
                        if (((AVChatIncomingCallActivity) context).getSelfCancelOtherChatId() != avChatData.getChatId()) {
                            // Result 0 carries out the stored choice. Any other result refuses,
                            // even after an accept, and the refused and received flags keep each
                            // action to one run.
                            if (bean.getResult() == 0) {
                                if (refuse) {
                                    if (!refusedCall) {
                                        doRefuseCall();
                                    }
                                } else {
                                    if (!receivedCall) {
                                        doReceiveCall();
                                    }
                                }
                            } else {
                                if (!refusedCall) {
                                    doRefuseCall();
                                }
                            }
                        }
                    }
                });
            }
        };
        AvChatMsgReceiver.register(answerRspback);
        answerCallbackRegistered = true;
    }

    private void getUserInfo() {
        // Uses the controller's call data account when it exists and falls back to the account set
        // in showIncomingCall.
        userDetailPresenter.getUserDetailByYxId(avChatIncomingCallController.getAvChatData() == null ? account : avChatIncomingCallController.getAvChatData().getAccount());
    }

    @Override
    public void onGetUserDetailSuccess(UserDetailBean userDetailBean) {
        // The IM id and avatar are copied into the controller and the activity gets the user
        // fields. userDetailBean is stored before setUserInfo runs because the badge load reads
        // that field.
        imId = userDetailBean.getImId();
        this.avChatIncomingCallController.imId = userDetailBean.getImId();
        this.avChatIncomingCallController.setAvatar(userDetailBean.getAvatar());
        ((AVChatIncomingCallActivity) context).setUserInfo(userDetailBean.getYxId(), userDetailBean.getId(), userDetailBean.getImId(),
                userDetailBean.getAvatar(), userDetailBean.getNickname());
        this.userDetailBean = userDetailBean;
        setUserInfo(true, userDetailBean);
    }

    /**
     * On failure the waiting screen keeps the account avatar and displayName from showProfile.
     */
    @Override
    public void onGetUserDetailFailure(int errorCode, String msg) {

    }

    /**
     * Created and registered only once, on the first setTime(true). onDestroy unregisters it.
     */
    private void registerWealthChangeResponse() {
        if (wealthChangeback == null) {
            wealthChangeback = new AvChatMsgReceiver.WealthChangeback() {
                @Override
                public void onReceiveWealthChangeState(WealthBean bean) {

                }

                @Override
                public void onReceiveWealthChange(WealthBean bean) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateTime(bean);
                        }
                    });
                }
            };
            AvChatMsgReceiver.register(wealthChangeback);
        }
    }

    /**
     * Logs the change and the getLeave value, then passes the bean to updateUserInfo.
     */
    private void updateTime(WealthBean bean) {
        LogUtils.debug("zyf0221", "收益:" + bean.getChange() + "level = " + bean.getLeave());
        updateUserInfo(bean);
    }

    private void updateUserInfo(WealthBean bean) {
        if (context != null && context instanceof AVChatIncomingCallActivity) {
            ((AVChatIncomingCallActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The hint shows when the getLeave value is below twice the video price. With
                    // a price of 50, 99 shows the hint and 100 hides it.
                    if (bean.getLeave() < UserManager.getVideoPrice() * 2) {
                        setDiamondShow(true);
                    } else {
                        setDiamondShow(false);
                    }
                }
            });
        }
    }

    /**
     * Forwards the video call type and visibility to the activity only when the context is that
     * activity.
     */
    private void setDiamondShow(boolean show) {
        if (context != null && context instanceof AVChatIncomingCallActivity) {
            ((AVChatIncomingCallActivity) context).setDiamondHintUI(AVChatType.VIDEO, show);
        }
    }

    /**
     * A true flag needs a non-null bean. Sex 1 and 2 pick the male and female icons; any other
     * value leaves the icon as it was. The info line joins age, height and profession, for example
     * 24, 165 and an empty profession give "24·165cm".
     */
    private void setUserInfo(boolean flag, @Nullable UserDetailBean bean) {
        if (flag) {
            setAvatar(bean.getAvatar());
            if (!UserManager.isMale()) {
                ivBadge.setVisibility(View.VISIBLE);
                GlideApp.with(ivBadge).load(null != userDetailBean && null != userDetailBean.getMedal() ? userDetailBean.getMedal() : "")
                        .placeholder(R.color.transparent)
                        .error(R.color.transparent)
                        .into(ivBadge);
            } else {
                ivBadge.setVisibility(View.GONE);
            }
            // 头像信息
            if (nickNameTV != null) {
                nickNameTV.setText(bean.getNickname());
            }
            if (cl_info != null) {
                if (bean.getSex() == 1) {
                    iv_sex.setImageResource(R.mipmap.ic_male);
                } else if (bean.getSex() == 2) {
                    iv_sex.setImageResource(R.mipmap.ic_female);
                }
                StringBuilder builder =  new StringBuilder();
                builder.append(bean.getAge()).append("·").append(bean.getHeight()).append("cm");
                if (!TextUtils.isEmpty(bean.getProfession())) {
                    builder.append("·").append(bean.getProfession());
                }
                tv_info.setText(builder.toString());
                LevelUtils.setLevelIcon(context, bean.getGrade(), ivLevel);
                ivLevel.setVisibility(View.VISIBLE);
                cl_info.setVisibility(View.VISIBLE);
            }
        } else {
            if (cl_info != null) {
                cl_info.setVisibility(View.GONE);
            }
            if (ivLevel != null) {
                ivLevel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called by touchListener on each ACTION_UP inside the touch zone.
     */
    public interface TouchZoneCallback {

        void onTouch();
    }
}
