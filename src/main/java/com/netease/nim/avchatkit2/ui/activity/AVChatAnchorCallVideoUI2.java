/*
 * Runs the answering side of a one-to-one video call inside an AVChatAnchorCallActivity2. It binds
 * views lazily from the root layout, shows the caller's profile with refuse and receive buttons,
 * and on accept switches to the in-call layout with a running chronometer and toggles that can be
 * enabled. Mute, camera, the incoming-wait counter and the call start time live in the
 * NERTCVideoCall object; the host activity is told about game buttons, the accept countdown and
 * session end. showIncomingCall or showVideoInitLayout must run before any method that touches
 * view fields, because those calls fill them. Tapping the small preview swaps which account
 * renders in which view and flips localPreviewInSmallSize, which decides where camera-off covers
 * appear.
 */
package com.netease.nim.avchatkit2.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.common.imageview.HeadImageView;
import com.netease.nim.avchatkit.common.util.ScreenUtil;
import com.netease.nim.avchatkit.common.widgets.ToggleListener;
import com.netease.nim.avchatkit.common.widgets.ToggleState;
import com.netease.nim.avchatkit.common.widgets.ToggleView;
import com.netease.nim.avchatkit.module.AVChatControllerCallback;
import com.netease.nim.avchatkit2.model.NERTCVideoCall;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.yz.avchatbiz.msg.entity.InviteParam;
import com.yz.avchatbiz.msg.entity.WealthBean;
import com.yz.avchatbiz.msg.receiver.AvChatMsgReceiver;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.common.CommonContact;
import com.yz.baselib.common.UploadCallResultPresenterImpl;
import com.yz.baselib.common.UserDetailPresenterImpl;
import com.yz.baselib.entity.UserDetailBean;
import com.yz.baselib.utils.LevelUtils;
import com.yz.baselib.utils.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @描述 视频显示
 */
public class AVChatAnchorCallVideoUI2 implements View.OnClickListener, ToggleListener, CommonContact.UploadCallResultView,CommonContact.UserDetailView {

    public static final String TAG = AVChatAnchorCallVideoUI2.class.getSimpleName();
    /**
     * Case codes for showNotificationLayout that pick the text on the large-view cover; any other
     * value leaves the cover untouched.
     */
    public static final int PEER_CLOSE_CAMERA = 0;
    public static final int LOCAL_CLOSE_CAMERA = 1;
    public static final int AUDIO_TO_VIDEO_WAIT = 2;
    /**
     * Pixel distance, on either axis from the touch-down point, that a finger must reach before
     * the small preview follows it; a tap on release uses a tighter limit of 5.
     */
    public static final int TOUCH_SLOP = 10;

    /**
     * Filled from the fetched user detail's IM id when the profile request succeeds.
     */
    public long inCommingImId;

    public Context context;

    public InviteParam invitedEvent;

    /**
     * Accounts rendered in the large and small views. A tap on the small preview swaps them, and a
     * zero in either blocks the swap.
     */
    public long largeAccount;
    public long smallAccount;

    //root
    public View root;
    public View touchLayout;

    public View refuse_receive;
    public ImageView refuseIV;
    public ImageView receiveIV;
    public ImageView hangUpImg;
    // surface
    public FrameLayout smallSizePreviewFrameLayout;
    public ImageView smallSizePreviewCoverImg;
    public TextView largeSizePreviewCoverLayout;
    public View permissionRoot;

    // bottom
    public View bottomRoot;
    public ToggleView muteToggle;
    public ToggleView closeCameraToggle;
    public ToggleView switchCameraToggle;
    public Chronometer time;

    // info
    public View infoRoot;
    public RoundedImageView infoAvatar;
    public ImageView infoBadge;
    public TextView infoName;
    public TextView infoAge;
    public TextView infoLevel;
    public TextView infoQmz;

    // middle
    public View middleRoot;
    public HeadImageView headImg;
    public TextView nickNameTV;
    public TextView notifyTV;
    public ImageView ivBadge;
    public ConstraintLayout cl_info;
    public ImageView iv_sex;
    public TextView tv_info;
    public ImageView ivLevel;

    // video
    public NERtcVideoView localVideoView;
    public NERtcVideoView remoteVideoView;
    public ImageView ivSmallCover;
    public ImageView ivLargeCover;

    // small preview drag
    public int lastX;
    public int lastY;
    /**
     * Offset of the finger inside the small preview at touch-down, so the preview keeps the same
     * grab point while dragged.
     */
    public int inX;
    public int inY;
    /**
     * Screen margins the dragged preview must stay within, built on the first real drag.
     */
    public Rect paddingRect;


    // constant
    public final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
    };

    // state
    public boolean surfaceInit = false;
    public boolean videoInit = false;
    /**
     * Set when the user accepts and consumed by enableToggle, which clears it once the toggles are
     * enabled.
     */
    public boolean shouldEnableToggle = false;
    /**
     * Set only after accept succeeds, so the switch-camera toggle is enabled only for an accepted
     * call on a device with more than one camera.
     */
    public boolean canSwitchCamera = false;
    public boolean isInSwitch = false;
    public boolean isPeerVideoOff = false;
    public boolean isLocalVideoOff = false;
    /**
     * True while the small frame shows the local camera; it decides which view gets the local and
     * which gets the peer camera-off cover.
     */
    public boolean localPreviewInSmallSize = true;
    public boolean isRecordWarning = false;
    /**
     * Guards against a second accept while one is pending; cleared in both accept callbacks and in
     * releaseVideo.
     */
    public boolean isInReceiveing = false; // 正在接听

    /**
     * Remains 0 until bottomRoot has been laid out, because getHeight returns 0 before layout.
     */
    public int bottomRootHeight = 0;

    /**
     * The shown code sets this only in releaseVideo.
     */
    public boolean isReleasedVideo = false; // 当前界面是否已释放
    public boolean answerCallbackRegistered = false; // 接听回调是否已注册

    public NERTCVideoCall nertcVideoCall;

    /**
     * Together with receivedCall, makes refuse and accept each run at most once per call until
     * releaseVideo clears both flags.
     */
    public boolean refusedCall = false;
    public boolean receivedCall = false;

    public void setNertcVideoCall(NERTCVideoCall nertcVideoCall) {
        this.nertcVideoCall = nertcVideoCall;
    }


    public interface TouchZoneCallback {
        void onTouch();
    }

    public TouchZoneCallback touchZoneCallback;
    public AVChatAnchorCallActivity2 activity;

    public UserDetailPresenterImpl userDetailPresenter;
    public UploadCallResultPresenterImpl uploadCallResultPresenter;
    public UserDetailBean userDetailBean;

    /**
     * Elapsed-realtime stamp taken when the chronometer starts; it is also copied into the call
     * object.
     */
    public long createTime;
    /**
     * Counts seconds while the incoming call waits to be answered; stopped when the call timer
     * starts or in onDestroy.
     */
    public Timer waitTimer;
    public TimerTask timerTask;

    /**
     * The context must be an AVChatAnchorCallActivity2 because it is cast at once. Views are not
     * looked up here; that happens on the first show call.
     */
    public AVChatAnchorCallVideoUI2(Context context, View root, InviteParam invitedEvent, NERTCVideoCall nertcVideoCall, TouchZoneCallback touchZoneCallback) {
        this.activity = ((AVChatAnchorCallActivity2) context);
        this.context = context;
        this.root = root;
        this.invitedEvent = invitedEvent;
        this.nertcVideoCall = nertcVideoCall;
        this.touchZoneCallback = touchZoneCallback;
        initPresenter();
    }

    /**
     * Attaches this object as the view of both presenters, so results come back through
     * onGetUserDetail* and onUploadCallResult*.
     */
    private void initPresenter() {
        userDetailPresenter = new UserDetailPresenterImpl();
        userDetailPresenter.attachView(this);
        uploadCallResultPresenter = new UploadCallResultPresenterImpl();
        uploadCallResultPresenter.attachView(this);
    }

    /**
     * The local stream is always rebound; the account only picks the target. The own IM id sends
     * it to the small view, and any other id sends it to the large view.
     */
    public void resumeSmallSurfaceView(long account) {
        localVideoView.setVisibility(View.VISIBLE);
        if (UserManager.getImId() == account) {
            setupLocalVideo(localVideoView);
        } else {
            setupLocalVideo(remoteVideoView);
        }
    }

    /**
     * For the own IM id, the peer (smallAccount) is drawn in the small view; otherwise the given
     * account is drawn in the large view.
     */
    public void resumeLargeSurfaceView(long account) {
        localVideoView.setVisibility(View.VISIBLE);
        if (UserManager.getImId() == account) {
            setupRemoteVideo(localVideoView, smallAccount);
        } else {
            setupRemoteVideo(remoteVideoView, account);
        }
    }

    /**
     * Records smallAccount first, because initLargeSurfaceView reads it when the large account is
     * the user's own. Example: own id 100 and peer 200; initSmallSurfaceView(100) puts the local
     * camera in the small view, and initLargeSurfaceView(200) then draws 200 in the large view.
     */
    public void initSmallSurfaceView(long smallAccount) {
        this.smallAccount = smallAccount;
        smallSizePreviewFrameLayout.setVisibility(View.VISIBLE);
        if (UserManager.getImId() == smallAccount) {
            setupLocalVideo(localVideoView);
        } else {
            setupLocalVideo(remoteVideoView);
        }
        smallSizePreviewCoverImg.setVisibility(View.GONE);
        localVideoView.setVisibility(View.VISIBLE);
        smallSizePreviewFrameLayout.bringToFront();
        localPreviewInSmallSize = true;
    }

    /**
     * If the large account is the user's own, the peer stream goes to the small view using
     * smallAccount, so initSmallSurfaceView must run first.
     */
    public void initLargeSurfaceView(long largeAccount) {
        this.largeAccount = largeAccount;
        if (UserManager.getImId() == largeAccount) {
            setupRemoteVideo(localVideoView, smallAccount);
        } else {
            setupRemoteVideo(remoteVideoView, largeAccount);
        }
        remoteVideoView.setVisibility(View.VISIBLE);
        largeSizePreviewCoverLayout.setVisibility(View.GONE);
    }

    /**
     * Re-applies the call object's mute and camera-off state before binding, so moving the local
     * stream to another view keeps the mic and camera as they were.
     */
    public void setupLocalVideo(NERtcVideoView renderer) {
        nertcVideoCall.muteLocalAudioStream(nertcVideoCall.isMute());
        nertcVideoCall.muteLocalVideoStream(!nertcVideoCall.isEnableCamera());
        nertcVideoCall.setupLocalView(renderer);
    }

    public void setupRemoteVideo(NERtcVideoView renderer, long account) {
        nertcVideoCall.setupRemoteView(renderer, account);
    }

    /**
     * Runs once, guarded by surfaceInit. If the surface layout is absent, nothing is bound and the
     * flag stays false, so a later call tries again. This is also where the full-screen and
     * small-preview touch listeners are wired.
     */
    private void findSurfaceView() {
        if (surfaceInit) { // already init
            return;
        }
        View surfaceLayoutView = root.findViewById(R.id.avchat_surface_layout);
        if (surfaceLayoutView != null) {
            touchLayout = surfaceLayoutView.findViewById(R.id.touch_zone);
            touchLayout.setOnTouchListener(touchListener);
            smallSizePreviewFrameLayout = (FrameLayout) surfaceLayoutView.findViewById(R.id.small_size_preview_layout);
            localVideoView = surfaceLayoutView.findViewById(R.id.small_size_preview);
            smallSizePreviewCoverImg = (ImageView) surfaceLayoutView.findViewById(R.id.smallSizePreviewCoverImg);
            smallSizePreviewFrameLayout.setOnTouchListener(smallPreviewTouchListener);
            ivSmallCover = surfaceLayoutView.findViewById(R.id.iv_small_cover);
            remoteVideoView = surfaceLayoutView.findViewById(R.id.large_size_preview);
            largeSizePreviewCoverLayout = (TextView) surfaceLayoutView.findViewById(R.id.notificationLayout);
            ivLargeCover = surfaceLayoutView.findViewById(R.id.iv_large_cover);
            surfaceInit = true;
        }
    }

    /**
     * Runs once, guarded by videoInit, and expects the video layout to be present. All three
     * toggles start disabled until enableToggle runs, and the answer and hang-up buttons route to
     * onClick.
     */
    private void findVideoViews() {
        if (videoInit) { // already init
            return;
        }

        View videoLayoutView = root.findViewById(R.id.avchat_video_layout);

        infoRoot = videoLayoutView.findViewById(R.id.avchat_info_layout_control);
        infoAvatar = infoRoot.findViewById(R.id.avatar);
        infoBadge = infoRoot.findViewById(R.id.iv_badge);
        infoName = infoRoot.findViewById(R.id.tv_name);
        infoAge = infoRoot.findViewById(R.id.tv_age);
        infoLevel = infoRoot.findViewById(R.id.tv_level);
        infoQmz = infoRoot.findViewById(R.id.tv_qmd);

        time = root.findViewById(R.id.avchat_video_time);

        // middle
        middleRoot = videoLayoutView.findViewById(R.id.avchat_video_middle_control);
        headImg = middleRoot.findViewById(R.id.avchat_video_head);
        ivBadge = middleRoot.findViewById(R.id.iv_badge);
        nickNameTV = middleRoot.findViewById(R.id.avchat_video_nickname);
        notifyTV = middleRoot.findViewById(R.id.avchat_video_notify);
        cl_info = middleRoot.findViewById(R.id.cl_info);
        iv_sex = middleRoot.findViewById(R.id.iv_sex);
        tv_info = middleRoot.findViewById(R.id.tv_info);
        ivLevel = middleRoot.findViewById(R.id.iv_level);

        refuse_receive = middleRoot.findViewById(R.id.avchat_video_refuse_receive);
        refuseIV = refuse_receive.findViewById(R.id.refuse);
        receiveIV = refuse_receive.findViewById(R.id.receive);

        // 接听/拒绝
        refuseIV.setOnClickListener(this);
        receiveIV.setOnClickListener(this);

        // 底部按钮栏
        bottomRoot = videoLayoutView.findViewById(R.id.avchat_video_bottom_control);
        // Each toggle reports to this object through toggleOn and toggleOff, which both forward to
        // onClick.
        switchCameraToggle = new ToggleView(bottomRoot.findViewById(R.id.avchat_switch_camera), ToggleState.DISABLE, this);
        closeCameraToggle = new ToggleView(bottomRoot.findViewById(R.id.avchat_close_camera), ToggleState.DISABLE, this);
        muteToggle = new ToggleView(bottomRoot.findViewById(R.id.avchat_video_mute), ToggleState.DISABLE, this);
        hangUpImg =  bottomRoot.findViewById(R.id.avchat_video_logout);
        hangUpImg.setOnClickListener(this);

        permissionRoot = videoLayoutView.findViewById(R.id.avchat_video_permission_control);

        videoInit = true;
    }

    /**
     * Stores the invite and caller id and binds views. It then starts the profile request, which
     * fills the middle area when it succeeds, and starts the wait counter. Only the middle area
     * with the refuse and receive buttons is left visible.
     */
    public void showIncomingCall(InviteParam invitedEvent) {
        this.invitedEvent = invitedEvent;
        account = invitedEvent.getAccountId();
        // 通话界面初始化
        findSurfaceView();
        findVideoViews();

        // 主动显示用户信息
        showProfile();
        showNotify(R.string.avchat_video_call_request);
        startWaitTimer();

        // 界面变更
        setRefuseReceive(true);
        setMiddleRoot(true);
        setInfoRoot(false);
        setBottomRoot(false);
    }

    private void showProfile() {
        getUserInfo();
    }

    /**
     * Resets the counter to 1 and then adds 1 each second after a one-second delay, on the Timer's
     * background thread. An earlier timer and task are cancelled first so only one of them counts.
     * Example: accepting 3.5 s in reads 4, because the counter goes 2, 3, 4 at 1, 2 and 3 s.
     */
    private void startWaitTimer() {
        nertcVideoCall.setInCommingDurTime(1L);
        if(waitTimer != null) {
            waitTimer.cancel();
            waitTimer = null;
        }

        waitTimer = new Timer();
        if(timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        timerTask = new TimerTask() {
            @Override
            public void run() {
                nertcVideoCall.setInCommingDurTime(nertcVideoCall.getInCommingDurTime() + 1);
            }
        };
        waitTimer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Switches to the connected layout. enableToggle acts only if an accept set
     * shouldEnableToggle. The middle area is hidden, the info and bottom bars are shown, the timer
     * starts, and the info bar is filled from the cached profile.
     */
    public void showVideoInitLayout() {
        // 通话界面初始化
        findSurfaceView();
        findVideoViews();

        isInSwitch = false;
        enableToggle();
        // 时间起始
        setTime(true);
        // 界面变更
        setMiddleRoot(false);
        setInfoRoot(true);
        setBottomRoot(true);
        showNoneCameraPermissionView(false);
        // Passing null is fine here because the hide branch never reads the bean.
        setUserInfo(false, null);
        setConnectedInfo();
    }

    public void showNoneCameraPermissionView(boolean show) {
        permissionRoot.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Stops the wait counter first so its value stays where it was when the call connected. The
     * chronometer counts from the call object's time base, not from now. The wealth listener is
     * registered only the first time.
     */
    private void setTime(boolean show) {
        if(waitTimer != null) {
            waitTimer.cancel();
            waitTimer = null;
            timerTask = null;
        }
        time.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            time.setBase(nertcVideoCall.getTimeBase());
            time.start();
            createTime = SystemClock.elapsedRealtime();
            nertcVideoCall.setCreateTime(createTime);
            registerWealthChangeResponse();
        }
    }

    private void setRefuseReceive(boolean show) {
        refuse_receive.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setMiddleRoot(boolean show) {
        middleRoot.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The show branch needs a non-null bean. The badge URL comes from the cached field, which
     * onGetUserDetailSuccess sets before calling here. Sex 1 and 2 pick an icon; other values keep
     * the previous one. Example: age 24, height 170 and a profession P give "24·170cm·P".
     */
    private void setUserInfo(boolean show, UserDetailBean userDetailBean) {
        if (show) {
            setAvatar(userDetailBean.getAvatar());
            if(!UserManager.isMale()) {
                ivBadge.setVisibility(View.VISIBLE);
                GlideApp.with(ivBadge).load(this.userDetailBean != null && this.userDetailBean.getMedal() != null ? this.userDetailBean.getMedal() : "")
                        .placeholder(R.color.transparent)
                        .error(R.color.transparent)
                        .into(ivBadge);
            } else {
                ivBadge.setVisibility(View.GONE);
            }
            if (nickNameTV != null) {
                nickNameTV.setText(userDetailBean.getNickname());
            }
            if (cl_info != null) {
                if (userDetailBean.getSex() == 1) {
                    iv_sex.setImageResource(R.mipmap.ic_male);
                } else if (userDetailBean.getSex() == 2) {
                    iv_sex.setImageResource(R.mipmap.ic_female);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(userDetailBean.getAge()).append("·").append(userDetailBean.getHeight()).append("cm");
                if (!TextUtils.isEmpty(userDetailBean.getProfession())) {
                    sb.append("·").append(userDetailBean.getProfession());
                }
                tv_info.setText(sb.toString());
                LevelUtils.setLevelIcon(context, userDetailBean.getGrade(), ivLevel);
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
     * For a user UserManager reports as male, the bar stays hidden even when show is true.
     */
    private void setInfoRoot(boolean show) {
        infoRoot.setVisibility(show && !UserManager.isMale() ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the height only once it reads as non-zero; before layout getHeight gives 0, so a
     * later call tries again.
     */
    private void setBottomRoot(boolean show) {
        bottomRoot.setVisibility(show ? View.VISIBLE : View.GONE);

        if (bottomRootHeight == 0) {
            bottomRootHeight = bottomRoot.getHeight();
        }
    }

    private void setAvatar(String url) {
        if (headImg != null) {
            GlideApp.with(headImg).load(url)
                    .placeholder(R.color.gray7)
                    .error(R.color.gray7)
                    .into(headImg);
        }
    }

    /**
     * ************************* 控件点击响应函数 *********************
     */

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.refuse) {
            doSendRespondCallMsg(true);

        } else if (i == R.id.receive) {
            // 判断连接服务器是否刚刚建立
            if (isInReceiveing || nertcVideoCall.getIsCallEstablish().get()) {
                Toast.makeText(context, R.string.avchat_in_switch, Toast.LENGTH_SHORT).show();
                return;
            }
            doSendRespondCallMsg(false);

        } else if (i == R.id.avchat_video_logout) {
            doHangUp();

        } else if (i == R.id.avchat_video_mute) {
            // Mic and camera changes are mirrored to the host activity's game controls.
            nertcVideoCall.toggleMicMute();
            ((AVChatAnchorCallActivity2) context).changeGameMicUI();

        } else if (i == R.id.avchat_switch_camera) {
            nertcVideoCall.switchCamera();

        } else if (i == R.id.avchat_close_camera) {
            closeCamera();
            ((AVChatAnchorCallActivity2) context).changeGameCameraUI();
        }
    }

    /**
     * Clears the view state before hanging up; the argument 2 is passed as it stands.
     */
    private void doHangUp() {
        releaseVideo();
        nertcVideoCall.hangup(2);
    }

    //释放资源
    public void releaseVideo() {
        invitedEvent = null;
        receivedCall = false;
        refusedCall = false;
        isInReceiveing = false;
        surfaceInit = false;
        videoInit = false;
        shouldEnableToggle = false;
        canSwitchCamera = false;
        isInSwitch = false;
        isPeerVideoOff = false;
        isLocalVideoOff = false;
        localPreviewInSmallSize = true;
        isReleasedVideo = true;
        NERtcEx.getInstance().stopVideoPreview();
    }

    /**
     * Uploads whether the call was refused and how long it waited, with the current user id; 2 is
     * passed as it stands.
     */
    private void doSendCallResult(boolean isHangUp, long inCommingDurTime) {
        uploadCallResultPresenter.uploadCallResult(isHangUp, inCommingDurTime, UserManager.getUid(), 2);
    }

    /**
     * ************************ toggle事件 ************************
     */
    @Override
    public void toggleOn(View v) {
        onClick(v);
    }

    @Override
    public void toggleOff(View v) {
        onClick(v);
    }

    @Override
    public void toggleDisable(View v) {
        // do nothing
    }

    /**
     * Forwards only while the host activity is alive and not finishing.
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

    public void onResume() {
    }

    /**
     * Cancels the wait counter, stops the chronometer and unregisters the wealth listener; the
     * listener field is kept.
     */
    public void onDestroy() {
        if(waitTimer != null) {
            waitTimer.cancel();
            waitTimer = null;
            timerTask = null;
        }
        if (time != null) {
            time.stop();
        }
        if (wealthChangeback != null) {
            AvChatMsgReceiver.unregister(wealthChangeback);
        }
    }


    @Override
    public void onUploadCallResultSuccess() {
    }

    @Override
    public void onUploadCallResultFailure(int err_code, String errMsg) {
    }


    /**
     * 界面显示逻辑，不同状态对应的不同界面
     */
    private void setConnectedInfo() {
        // Skips the Glide loads once the host activity is finishing or destroyed.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Without a fetched profile, or for a male user, the info bar is hidden.
        if (userDetailBean == null || UserManager.isMale()) {
            infoRoot.setVisibility(View.GONE);
            return;
        }

        GlideApp.with(infoAvatar).load(userDetailBean.getAvatar() == null ? "" : userDetailBean.getAvatar())
                .placeholder(R.color.gray7)
                .error(R.color.gray7)
                .into(infoAvatar);
        GlideApp.with(infoBadge).load(userDetailBean.getMedal() == null ? "" : userDetailBean.getMedal())
                .placeholder(R.color.transparent)
                .error(R.color.transparent)
                .into(infoBadge);
        infoName.setText(TextUtils.isEmpty(userDetailBean.getNickname()) ? "" : userDetailBean.getNickname());
        infoAge.setText("" + userDetailBean.getAge());
        // Example: grade 3 shows as "LV.3".
        infoLevel.setText("LV." + userDetailBean.getGrade());
        infoQmz.setVisibility(View.GONE);
    }

    public void setPeerVideoOff(boolean isPeerVideoOff) {
        this.isPeerVideoOff = isPeerVideoOff;
    }

    /**
     * 本地摄像头开关（游戏界面发起），按钮跟随结果
     */
    public void toggleCamera() {
        // Flips the camera, then sets the toggle to the result, so it reads on when the camera is
        // now off.
        closeCamera();
        if (!nertcVideoCall.isEnableCamera()) {
            closeCameraToggle.on(false);
        } else {
            closeCameraToggle.off(false);
        }
    }

    /**
     * 本地静音（游戏界面发起），按钮跟随结果
     */
    public void toggleMic() {
        // Null-guarded, then flips the mute and sets the toggle to match: muted shows it as on.
        if (nertcVideoCall == null) {
            return;
        }
        nertcVideoCall.toggleMicMute();
        if (nertcVideoCall.isMute()) {
            muteToggle.on(false);
        } else {
            muteToggle.off(false);
        }
    }

    /**
     * ************************ 小窗口事件处理 ************************
     */
    private void closeCamera() {
        // 切换本地摄像头的开关
        if (nertcVideoCall.isEnableCamera()) {
            // set the local video invisible
            nertcVideoCall.enableCamera(false);
            localVideoOff();
        } else {
            nertcVideoCall.enableCamera(true);
            localVideoOn();
        }
    }

    /**
     * With the local camera in the small frame, the small cover image is shown; otherwise the
     * large view gets the local camera-off text.
     */
    private void localVideoOff() {
        isLocalVideoOff = true;
        if (localPreviewInSmallSize) {
            // close local show
            closeSmallSizePreview();
        } else {
            showNotificationLayout(LOCAL_CLOSE_CAMERA);
        }
    }

    /**
     * Hides whichever cover localVideoOff would have shown for the current arrangement.
     */
    private void localVideoOn() {
        isLocalVideoOff = false;
        if (localPreviewInSmallSize) {
            // hide close camera pic
            smallSizePreviewCoverImg.setVisibility(View.GONE);
        } else {
            largeSizePreviewCoverLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The peer sits in the large view while the local camera is small, so that view's cover is the
     * one hidden.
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
     * Mirrors localVideoOff: the peer's cover goes on whichever view the peer now occupies.
     */
    public void peerVideoOff() {
        isPeerVideoOff = true;
        if (localPreviewInSmallSize) {
            showNotificationLayout(PEER_CLOSE_CAMERA);
        } else {
            closeSmallSizePreview();
        }
    }

    /**
     * Does nothing before the surface views are bound; an unknown case returns before the cover is
     * made visible.
     */
    private void showNotificationLayout(int caseInt) {
        if (largeSizePreviewCoverLayout == null) {
            return;
        }
        switch (caseInt) {
            case PEER_CLOSE_CAMERA:
                largeSizePreviewCoverLayout.setText(R.string.avchat_peer_close_camera);
                break;
            case LOCAL_CLOSE_CAMERA:
                largeSizePreviewCoverLayout.setText(R.string.avchat_local_close_camera);
                break;
            case AUDIO_TO_VIDEO_WAIT:
                largeSizePreviewCoverLayout.setText(R.string.avchat_audio_to_video_wait);
                break;
            default:
                return;

        }
        largeSizePreviewCoverLayout.setVisibility(View.VISIBLE);
    }

    private void closeSmallSizePreview() {
        smallSizePreviewCoverImg.setVisibility(View.VISIBLE);
    }


    /**
     * ************************ enable toggle状态改变 ************************
     */
    private void enableToggle() {
        // Acts only once per accept because it clears the flag. Camera switching also needs
        // canSwitchCamera and more than one camera.
        if (!shouldEnableToggle) {
            return;
        }
        if (canSwitchCamera && AVChatCameraCapturer.hasMultipleCameras()) {
            switchCameraToggle.enable();
        }
        closeCameraToggle.enable();
        muteToggle.enable();
        shouldEnableToggle = false;
    }

    private void enableCameraToggle() {
        // 如果设备有多个摄像头才能enable
        if (shouldEnableToggle && canSwitchCamera && AVChatCameraCapturer.hasMultipleCameras()) {
            switchCameraToggle.enable();
        }
    }

    // 显示提示
    private void showNotify(int resId) {
        notifyTV.setText(resId);
        notifyTV.setVisibility(View.VISIBLE);
    }

    // 隐藏提示
    private void hideNotify() {
        notifyTV.setVisibility(View.GONE);
    }

    /**
     * ************************* 音视频通话回调 ************************
     */
    public void doSendRespondCallMsg(boolean isRefuse) {
        // The refusedCall and receivedCall flags make each response run once until releaseVideo
        // resets them.
        if (isRefuse) {
            // 拒绝接听
            if (!refusedCall) {
                doRefuseCall();
            }
        } else {
            if (!receivedCall){
                doReceiveCall();
            }
        }
    }


    // 接听
    private void doReceiveCall() {
        // 开启关闭摄像头和切换摄像头按钮
        isInReceiveing = true;
        // Shows "connecting" and arms the toggles before the asynchronous accept starts.
        showNotify(R.string.avchat_connecting);
        shouldEnableToggle = true;
        nertcVideoCall.accept(invitedEvent, new AVChatControllerCallback<Void>() {
            @Override
            public void onFailed(int code, String errMsg) {
                isInReceiveing = false;
                // The session is closed on failure, while receivedCall stays true, so the receive
                // button will not retry.
                closeSession();
            }

            @Override
            public void onSuccess(Void v) {
                // On success it starts the host's accept countdown, uploads the wait time, allows
                // camera switching and hides the notice.
                if (context != null && context instanceof AVChatAnchorCallActivity2) {
                    ((AVChatAnchorCallActivity2) context).startCountDownForAccept();
                }
                doSendCallResult(false, nertcVideoCall.getInCommingDurTime());
                isInReceiveing = false;
                canSwitchCamera = true;
                hideNotify();
            }
        });
        // Set right after the accept starts, before any result, so later taps on receive are
        // ignored.
        receivedCall = true;
    }


    // 拒绝接听
    public void doRefuseCall() {
        // Uploads a refused result with zero wait first. If the host is still connecting its
        // accept countdown is cancelled, then the call is rejected either way and the session
        // closed.
        doSendCallResult(true, 0);
        if (((AVChatAnchorCallActivity2) context).isConnecting) {
            ((AVChatAnchorCallActivity2) context).cancelCountDownForAccept();
            nertcVideoCall.reject(invitedEvent);
        } else {
            nertcVideoCall.reject(invitedEvent);
        }
        closeSession();
        refusedCall = true;
    }


    private void closeSession() {
        // Marks the call as not established. When the game is over the host activity finishes;
        // otherwise the game's call button is reset and the game screen is brought back if it is
        // hidden.
        AVChatAnchorCallActivity2 finalContext = (AVChatAnchorCallActivity2) context;
        finalContext.setCallEstablished(false);
        if (finalContext.isGameEnd()) {
            finalContext.finish();
        } else {
            finalContext.resetGameAVChatBtn();
            if (!finalContext.isGameShow()) {
                finalContext.backGomokuGame(true);
            }
        }
    }

    /**
     * Consumes every event on the full-screen zone and fires the callback only on ACTION_UP.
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

    public void changeCamera() {
        if (nertcVideoCall != null) {
            nertcVideoCall.switchCamera();
        }
    }

    public InviteParam getInvitedEvent() {
        return invitedEvent;
    }

    public InviteParam getInvitedParam() {
        return invitedEvent;
    }

    public void setInvitedParam(InviteParam invitedEvent) {
        this.invitedEvent = invitedEvent;
    }

    public NERTCVideoCall getNertcVideoCall() {
        return nertcVideoCall;
    }

    public boolean isPeerVideoOff() {
        return isPeerVideoOff;
    }

    // 小窗口RTC切换
    public View.OnTouchListener smallPreviewTouchListener = new View.OnTouchListener() {

        // On touch-down it records positions. Moves beyond TOUCH_SLOP drag the preview, kept
        // within the screen margins. A release within 5 px of the touch-down counts as a tap and
        // swaps the two videos.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int rawX = (int) event.getRawX();
            int rawY = (int) event.getRawY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = rawX;
                    lastY = rawY;

                    int[] location = new int[2];
                    smallSizePreviewFrameLayout.getLocationOnScreen(location);
                    inX = rawX - location[0];
                    inY = rawY - location[1];
                    break;
                case MotionEvent.ACTION_MOVE:
                    int dx = Math.abs(lastX - rawX);
                    int dy = Math.abs(lastY - rawY);

                    if (Math.max(dx, dy) < TOUCH_SLOP) {
                        break;
                    }

                    if (paddingRect == null) {
                        // Margins of 10 dp left and right, 20 dp top and 70 dp bottom.
                        paddingRect = new Rect(ScreenUtil.dip2px(10), ScreenUtil.dip2px(20), ScreenUtil.dip2px(10), ScreenUtil.dip2px(70));
                    }

                    // 处理边界
                    int left = rawX - inX;
                    if (left <= paddingRect.left) {
                        left = paddingRect.left;
                    } else if (left + v.getWidth() >= ScreenUtil.screenWidth - paddingRect.right) {
                        left = ScreenUtil.screenWidth - v.getWidth() - paddingRect.right;
                    } else {
                        left = rawX - inX;
                    }

                    int top = rawY - inY;
                    if (top <= paddingRect.top) {
                        top = paddingRect.top;
                    } else if (top + v.getHeight() >= ScreenUtil.screenHeight - paddingRect.bottom) {
                        top = ScreenUtil.screenHeight - v.getHeight() - paddingRect.bottom;
                    } else {
                        top = rawY - inY;
                    }

                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                    // NO_GRAVITY makes the margins measure from the parent's top-left corner.
                    layoutParams.gravity = Gravity.NO_GRAVITY;
                    layoutParams.leftMargin = left;
                    layoutParams.topMargin = top;
                    v.setLayoutParams(layoutParams);
                    break;
                case MotionEvent.ACTION_UP:
                    dx = Math.abs(lastX - rawX);
                    dy = Math.abs(lastY - rawY);
                    int slop = 5;
                    // A release more than 5 px from touch-down ends a drag and does not swap.
                    if (Math.max(dx, dy) > slop) {
                        break;
                    }

                    // If either account is still 0, no render has been set up, so nothing is
                    // swapped.
                    if(largeAccount == 0 || smallAccount == 0) {
                        return true;
                    }
                    // Rebinding must use the old small and large accounts, so it runs before they
                    // are swapped.
                    switchRender(smallAccount, largeAccount);

                    long temp = largeAccount;
                    largeAccount = smallAccount;
                    smallAccount = temp;

                    switchAndSetLayout();

                    break;
            }

            return true;
        }
    };

    /**
     * surface layout
     */
    public boolean getSmallCoverVisible() {
        if(localPreviewInSmallSize) {
            return ivLargeCover == null ? false : ivLargeCover.getVisibility() == View.VISIBLE;
        }
        return ivSmallCover == null ? false : ivSmallCover.getVisibility() == View.VISIBLE;
    }

    /**
     * Picks the same cover as getSmallCoverVisible and ignores it if unbound.
     */
    public void setSmallCoverVisible(boolean visible) {
        if(localPreviewInSmallSize) {
            if(ivLargeCover != null) {
                ivLargeCover.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        } else {
            if(ivSmallCover != null) {
                ivSmallCover.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void setSmallVisible(boolean visible) {
        if(localVideoView != null) {
            localVideoView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A visible cover moves to the other view so it follows the peer after the swap. The flag then
     * flips, both camera-off covers are cleared, and they are shown again under the new
     * arrangement.
     */
    private void switchAndSetLayout() {
        if (localPreviewInSmallSize) {
            if (ivLargeCover.getVisibility() == View.VISIBLE) {
                ivLargeCover.setVisibility(View.GONE);
                ivSmallCover.setVisibility(View.VISIBLE);
            }
        } else {
            if (ivSmallCover.getVisibility() == View.VISIBLE) {
                ivSmallCover.setVisibility(View.GONE);
                ivLargeCover.setVisibility(View.VISIBLE);
            }
        }
        localPreviewInSmallSize = !localPreviewInSmallSize;
        // open preview
        smallSizePreviewCoverImg.setVisibility(View.GONE);
        largeSizePreviewCoverLayout.setVisibility(View.GONE);
        if (isPeerVideoOff) {
            peerVideoOff();
        }
        if (isLocalVideoOff) {
            localVideoOff();
        }
    }

    private void switchRender(long rtcUid1, long rtcUid2) {
        // rtcUid1 is the current small account and rtcUid2 the large one. Example: own id 100
        // small and peer 200 large; the local camera moves to the large view and 200 is drawn in
        // the small view.
        long uid = rtcUid1 == UserManager.getImId() ? rtcUid2 : rtcUid1;
        setupLocalVideo(rtcUid1 == UserManager.getImId() ? remoteVideoView : localVideoView);
        setupRemoteVideo(rtcUid1 == UserManager.getImId() ? localVideoView : remoteVideoView, uid);
    }

    public AvChatMsgReceiver.WealthChangeback wealthChangeback;
    public String account;

    /**
     * Registers only once, since the field is checked first; events are handed to the UI thread
     * before updating.
     */
    private void registerWealthChangeResponse() {
        if (wealthChangeback == null) {
            AvChatMsgReceiver.register(wealthChangeback = new AvChatMsgReceiver.WealthChangeback() {
                @Override
                public void onReceiveWealthChangeState(WealthBean msg) {

                }

                @Override
                public void onReceiveWealthChange(WealthBean msg) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateTime(msg);
                        }
                    });
                }
            });
        }
    }

    /**
     * Logs the change and remaining balance, then updates the hint.
     */
    private void updateTime(WealthBean msg) {
        LogUtils.debug("devlog", "收益:" + msg.getChange() + "level = " + msg.getLeave());
        updateUserInfo(msg);
    }

    private void updateUserInfo(WealthBean msg) {

        if (context != null && context instanceof AVChatAnchorCallActivity2) {
            ((AVChatAnchorCallActivity2) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows the low-balance hint when the remaining balance is below two video
                    // prices. Example: price 50 and balance 90; 90 < 100, so the hint shows.
                    if (msg.getLeave() < UserManager.getVideoPrice() * 2) {
                        setDiamondShow(true);
                    } else {
                        setDiamondShow(false);
                    }
                }
            });
        }
    }

    private void setDiamondShow(boolean b) {
        if (context != null && context instanceof AVChatAnchorCallActivity2) {
            ((AVChatAnchorCallActivity2) context).setDiamondHintUI(AVChatType.VIDEO, b);
        }
    }

    public long getLargeAccount() {
        return largeAccount;
    }

    public long getSmallAccount() {
        return smallAccount;
    }

    /**
     * Surface 兼容低于4.3版本修改
     */
    private void surfaceViewFixBefore43(ViewGroup context, ViewGroup surfaceParent) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (surfaceParent.getChildCount() > 0) {
                View surface = surfaceParent.getChildAt(0);
                surfaceParent.removeView(surface);
                surfaceParent.addView(surface);
            }
            if (context.getChildCount() > 0) {
                View surface = context.getChildAt(0);
                context.removeView(surface);
                context.addView(surface);
            }
        }
    }

    @Override
    public void onGetUserDetailSuccess(UserDetailBean userDetailBean) {
        // Sends the caller's ids, avatar and nickname to the host, then caches the bean before
        // setUserInfo, which reads the medal from the field.
        inCommingImId = userDetailBean.getImId();
        ((AVChatAnchorCallActivity2)context).setUserInfo(userDetailBean.getYxId(),
                userDetailBean.getId(),
                userDetailBean.getImId(),
                userDetailBean.getAvatar(),
                userDetailBean.getNickname());
        this.userDetailBean = userDetailBean;
        setUserInfo(true, userDetailBean);
    }

    @Override
    public void onGetUserDetailFailure(int errCode, String errMsg) {

    }

    private void getUserInfo() {
        // Long.valueOf throws NumberFormatException for a non-numeric account id. When an appId is
        // present it is passed along too.
        if (TextUtils.isEmpty(invitedEvent.getAppId())) {
            userDetailPresenter.getUserDetailByImId(Long.valueOf(invitedEvent.getAccountId()));
        } else {
            userDetailPresenter.getUserDetailByImId(Long.valueOf(invitedEvent.getAccountId()), invitedEvent.getAppId());
        }
    }
}
