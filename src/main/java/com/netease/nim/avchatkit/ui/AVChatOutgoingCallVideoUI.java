/*
 * Runs the video screen of an outgoing call: it finds its views, starts the call through the
 * controller, and binds the SDK's local and remote video to a large view and a draggable small
 * view that swap on tap. Shared flags hold the on-screen state: which side has video off, whether
 * local video sits in the small window, and which account is in each view. Each cover or text hint
 * is worked out from these flags. The constructor finds views and attaches presenters.
 * doOutgoingCall then starts the call, showVideoInitLayout switches to the in-call layout, and
 * onDestroy stops the timer and unregisters the balance listener. In matching mode a 10-second
 * timer hangs up if the call is not established in time, and a stop button ends the wait.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import cn.brivovia.im.sdk.IMClient;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.activity.AVChatOutgoingCallActivity;
import com.netease.nim.avchatkit.common.imageview.HeadImageView;
import com.netease.nim.avchatkit.common.permission.BaseMPermission;
import com.netease.nim.avchatkit.common.util.ScreenUtil;
import com.netease.nim.avchatkit.common.widgets.ToggleListener;
import com.netease.nim.avchatkit.common.widgets.ToggleState;
import com.netease.nim.avchatkit.common.widgets.ToggleView;
import com.netease.nim.avchatkit.controll.AVChatOutgoingCallController;
import com.netease.nim.avchatkit.ext.bean.ZhiLingShowBean;
import com.netease.nim.avchatkit.module.AVChatControllerCallback;
import com.netease.nim.avchatkit.module.AVSwitchListener;
import com.netease.nim.avchatkit.widget.AnimCircleProgressView;
import com.netease.nim.avchatkit.widget.RechargeDiamondSheet;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;
import com.netease.nrtc.video.render.IVideoRender;
import com.yz.avchatbiz.msg.call.StartCallTask;
import com.yz.avchatbiz.msg.entity.WealthBean;
import com.yz.avchatbiz.msg.receiver.AvChatMsgReceiver;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.common.CommonContact;
import com.yz.baselib.common.ConsumeBeautyPresenterImpl;
import com.yz.baselib.common.GetBeautyShowPresenterImpl;
import com.yz.baselib.common.InstructionPresenterImpl;
import com.yz.baselib.common.UserDetailPresenterImpl;
import com.yz.baselib.entity.BeautyShowResponseBean;
import com.yz.baselib.entity.ConsumeBeautyRequestBean;
import com.yz.baselib.entity.InstructionBean;
import com.yz.baselib.entity.UserDetailBean;
import com.yz.baselib.event.RefreshDiamondEvent;
import com.yz.baselib.event.UpdatePropDialogDiamondEvent;
import com.yz.baselib.net.transformer.SchedulerTransformer;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.utils.LogUtils;
import com.yz.baselib.widget.CommonHintDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class AVChatOutgoingCallVideoUI implements View.OnClickListener,
        ToggleListener, CommonContact.UserDetailView, CommonContact.InstructionView,
        CommonContact.ConsumeBeautyView, CommonContact.GetBeautyShowView {

    /**
     * Checked after the call is created in doOutgoingCall; if the camera is denied, the permission
     * view is shown instead of binding any video.
     */
    public final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };

    public Context context;

    public View root;

    public AVChatData avChatData;

    public View touchLayout;

    public static final String TAG = AVChatOutgoingCallVideoUI.class.getSimpleName();

    /**
     * Raw-pixel distance a drag must pass before the small preview moves; ACTION_UP uses its own
     * threshold of 5.
     */
    public static final int TOUCH_SLOP = 10;

    // peer warning
    public static final int PEER_CLOSE_CAMERA = 0;

    /**
     * State codes passed to showNotificationLayout to pick the text shown over the large view; any
     * other value returns without showing it.
     */
    public static final int LOCAL_CLOSE_CAMERA = 1;

    public static final int AUDIO_TO_VIDEO_WAIT = 2;

    // surface view
    public boolean surfaceInit = false;

    /**
     * Stops findVideoViews from looking up views and adding click listeners twice.
     */
    public boolean videoInit = false;

    /**
     * Draggable container for the small preview; its layout params are rewritten on each drag
     * step.
     */
    public FrameLayout smallSizePreviewFrameLayout;

    /**
     * Holds the SurfaceView shown in the small window; addIntoSmallSizePreviewLayout empties it
     * before adding.
     */
    public LinearLayout smallSizePreviewLayout;

    /**
     * Covers the small window whenever the video shown there is turned off.
     */
    public ImageView smallSizePreviewCoverImg;

    public LinearLayout largeSizePreviewLayout;

    /**
     * Text shown over the large view when the video there is off; showNotificationLayout sets it
     * and layout changes hide it.
     */
    public TextView largeSizePreviewCoverLayout;

    public String displayName;

    // state
    public boolean shouldEnableToggle = false;

    /**
     * Set once the camera permission is found granted after the call is created, or when receiving
     * succeeds; the switch-camera toggle is only enabled while this is true and the device has
     * more than one camera.
     */
    public boolean canSwitchCamera = false;

    public boolean isInSwitch = false;

    /**
     * Set by peerVideoOff and peerVideoOn; switchAndSetLayout and
     * resumeLargeSurfaceView/resumeSmallSurfaceView read it to put the right cover back.
     */
    public boolean isPeerVideoOff = false;

    /**
     * Set by localVideoOff and localVideoOn, so a swap of the two views can show the local cover
     * again in the new place.
     */
    public boolean isLocalVideoOff = false;

    /**
     * Decides which cover a video-off event uses: while true, local video is in the small window
     * and the peer's is in the large one.
     */
    public boolean localPreviewInSmallSize = true;  // 本地摄像头预览视图是否处于小窗口模式下

    /**
     * Account shown in the large view, set by initLargeSurfaceView; a tap on the small preview
     * does nothing while this or smallAccount is null.
     */
    public String largeAccount;

    /**
     * Account shown in the small view, set by initSmallSurfaceView and swapped with largeAccount
     * on each tap.
     */
    public String smallAccount;

    /**
     * Renderer now bound to local video; switchRender swaps it with remoteRender.
     */
    public IVideoRender localRender;

    /**
     * Renderer now bound to remote video. If both are still null, the first switchRender treats
     * small as local and large as remote before swapping.
     */
    public IVideoRender remoteRender;

    /**
     * Made once in the constructor and moved between the two layouts, never recreated.
     */
    public AVChatSurfaceViewRenderer smallRender;

    public AVChatSurfaceViewRenderer largeRender;

    public boolean isRecordWarning = false;

    /**
     * True while a receive request is pending; a second tap on receive during that time shows a
     * toast instead of sending another request.
     */
    public boolean isInReceiveing = false;

    // controller
    public AVChatOutgoingCallController avChatOutgoingCallController;

    // data
    public AVSwitchListener avSwitchListener;

    /**
     * Makes releaseVideo act once; reset to false when a new call is created.
     */
    public boolean isReleasedVideo = false;

    // data and bar
    public View middleRoot;

    public RoundedImageView rivAvatar;

    public TextView tvTimer;

    public ImageView ivTimer;

    /**
     * Countdown ring on the matching screen, driven by showCircleProgressBar and stopped by
     * hiddenCircleProgressBar.
     */
    public AnimCircleProgressView circleProgressView;

    public HeadImageView headImg;

    public ImageView ivBadge; // 性别勋章

    public TextView nickNameTV, notifyTV;

    public ImageView refuseIV, receiveIV;

    /**
     * Holds the refuse and receive buttons; an outgoing call hides it.
     */
    public View refuse_receive;

    /**
     * Handle of the 10-second matching timer, kept so dispose and onDestroy can cancel the pending
     * hang-up.
     */
    public Disposable disposable;

    // bottom
    public View bottomRoot;

    /**
     * These start as DISABLE; enableToggle and enableCameraToggle turn them on once the call
     * allows it.
     */
    public ToggleView muteToggle, switchCameraToggle, closeCameraToggle;

    public ImageView hangUpImg;

    /**
     * Settings close and open buttons swap between the compact button bar and the full bottom
     * controls.
     */
    public ImageView ivSettingClose;

    public ConstraintLayout clVideoBtn;

    public ImageView ivVideoSettingOpen;

    public ImageView ivVideoGift;

    public ImageView ivVideoPack;

    public ImageView ivVideoZhiLing;

    public ImageView ivVideoGomokuGame;

    public ImageView ivVideoGameBack;

    public ImageView ivVideoBeauty;

    // permission notify
    public View permissionRoot;

    public String account;  // 对方account

    /**
     * In matching mode the call hangs up after 10 seconds, a failed call reloads match data
     * instead of closing, no large surface is set up, and the avatar is not pushed to the
     * activity.
     */
    public boolean isMatching;

    // -1：初始值 1：对方是美颜 2：对方是非美颜
    public int isAnchorOpenBeauty = -1;

    /**
     * The presenters must be attached before getBeautyShow is called, so its result reaches
     * onGetBeautyShowSuccess/onGetBeautyShowFailure. The account argument only fills displayName;
     * the account field is set later by doOutgoingCall.
     */
    public AVChatOutgoingCallVideoUI(Context context, View root, AVChatData avChatData, String account,
                                     AVChatOutgoingCallController avChatOutgoingCallController,
                                     TouchZoneCallback callback, AVSwitchListener listener, boolean isMatching) {
        this.context = context;
        this.isMatching = isMatching;
        this.root = root;
        this.avChatData = avChatData;
        this.displayName = account;
        this.avChatOutgoingCallController = avChatOutgoingCallController;
        this.touchZoneCallback = callback;
        this.avSwitchListener = listener;
        this.smallRender = new AVChatSurfaceViewRenderer(context);
        this.largeRender = new AVChatSurfaceViewRenderer(context);
        initViews();
        initPresenter();
        getBeautyShowPresenter.getBeautyShow();
    }

    private void initViews() {
        findSurfaceView();
        findVideoViews();
    }

    /**
     * Each presenter is attached to this object, so its results arrive in the view callbacks
     * further down.
     */
    private void initPresenter() {
        userDetailPresenter = new UserDetailPresenterImpl();
        userDetailPresenter.attachView(this);

        instructionPresenter = new InstructionPresenterImpl();
        instructionPresenter.attachView(this);

        consumeBeautyPresenter = new ConsumeBeautyPresenterImpl();
        consumeBeautyPresenter.attachView(this);

        getBeautyShowPresenter = new GetBeautyShowPresenterImpl();
        getBeautyShowPresenter.attachView(this);
    }

    // 设置对方是否开启美颜,true:美颜,false:非美颜
    public void setAnchorOpenBeauty(boolean isOpen) {
        // Maps to 1 for true and 2 for false; until this is called the field stays -1, which
        // changeBeauty treats as the peer not supporting the feature.
        this.isAnchorOpenBeauty = isOpen ? 1 : 2;
    }

    // 视频初始化
    public void showVideoInitLayout() {
        // Runs once the call is established. It saves the price as the charged amount and enables
        // the toggles while shouldEnableToggle is still true. It also starts the timer, hides the
        // middle panel, shows the compact button bar and hides the full bottom controls.
        UserManager.setChatedDiamond(avChatOutgoingCallController.price);
        isInSwitch = false;
        enableToggle();
        showProfile(false);
        // 视频开始计时
        setTime(true);
        setMiddleRoot(false);
        setVideoBtn(true);
        setBottomRoot(false);
        showNoneCameraPermissionView(false);
        LogUtils.debug("ccc0818", "onCallEstablished");
    }

    /**
     * If the surface layout is missing it returns before setting surfaceInit, so the preview
     * fields stay null.
     */
    private void findSurfaceView() {
        if (surfaceInit) {
            return;
        }

        View surfaceView = root.findViewById(R.id.avchat_surface_layout);
        if (surfaceView == null) {
            return;
        }

        touchLayout = surfaceView.findViewById(R.id.touch_zone);
        // The full-screen touch zone only reports taps to touchZoneCallback; see touchListener.
        touchLayout.setOnTouchListener(touchListener);

        // small size
        smallSizePreviewFrameLayout = surfaceView.findViewById(R.id.small_size_preview_layout);
        smallSizePreviewLayout = surfaceView.findViewById(R.id.small_size_preview);
        smallSizePreviewCoverImg = surfaceView.findViewById(R.id.smallSizePreviewCoverImg);
        // The listener goes on the outer frame, since that frame's margins are what the drag
        // moves.
        smallSizePreviewFrameLayout.setOnTouchListener(smallPreviewTouchListener);

        // large size
        largeSizePreviewLayout = surfaceView.findViewById(R.id.large_size_preview);
        largeSizePreviewCoverLayout = surfaceView.findViewById(R.id.notificationLayout);

        surfaceInit = true;
    }

    /**
     * Unlike findSurfaceView there is no null check here: the root must contain
     * avchat_video_layout, the middle, bottom and matching panels, or a lookup below throws.
     */
    private void findVideoViews() {
        if (videoInit) {
            return;
        }
        View videoView = root.findViewById(R.id.avchat_video_layout);

        // time
        time = root.findViewById(R.id.avchat_video_time);

        //btn
        clVideoBtn = root.findViewById(R.id.cl_video_btn);
        ivVideoSettingOpen = root.findViewById(R.id.iv_video_setting_open);
        ivVideoGift = root.findViewById(R.id.iv_video_gift);
        ivVideoPack = root.findViewById(R.id.iv_video_pack);
        ivVideoBeauty = root.findViewById(R.id.iv_video_beauty);
        ivVideoZhiLing = root.findViewById(R.id.iv_video_zl);
        ivVideoGomokuGame = root.findViewById(R.id.iv_video_game_gomoku);
        ivVideoGameBack = root.findViewById(R.id.iv_video_game_back);
        // Gift, pack and the ZhiLing icon get their listeners later, in showGiftIcon, showPackIcon
        // and setZhiLingVisibility.
        ivVideoSettingOpen.setOnClickListener(this);
        ivVideoBeauty.setOnClickListener(this);
        ivVideoGomokuGame.setOnClickListener(this);
        ivVideoGameBack.setOnClickListener(this);

        // middle
        middleRoot = videoView.findViewById(R.id.avchat_video_middle_control);
        headImg = middleRoot.findViewById(R.id.avchat_video_head);
        ivBadge = middleRoot.findViewById(R.id.iv_badge);
        nickNameTV = middleRoot.findViewById(R.id.avchat_video_nickname);
        notifyTV = middleRoot.findViewById(R.id.avchat_video_notify);
        refuse_receive = middleRoot.findViewById(R.id.avchat_video_refuse_receive);
        refuseIV = refuse_receive.findViewById(R.id.refuse);
        receiveIV = refuse_receive.findViewById(R.id.receive);
        refuseIV.setOnClickListener(this);
        receiveIV.setOnClickListener(this);

        // bottom
        bottomRoot = videoView.findViewById(R.id.avchat_video_bottom_control);
        // The toggles share this object as listener, so their changes come back through
        // toggleOn/toggleOff into onClick.
        switchCameraToggle = new ToggleView(bottomRoot.findViewById(R.id.avchat_switch_camera), ToggleState.DISABLE, this);
        closeCameraToggle = new ToggleView(bottomRoot.findViewById(R.id.avchat_close_camera), ToggleState.DISABLE, this);
        muteToggle = new ToggleView(bottomRoot.findViewById(R.id.avchat_video_mute), ToggleState.DISABLE, this);
        hangUpImg = bottomRoot.findViewById(R.id.avchat_video_logout);
        ivSettingClose = bottomRoot.findViewById(R.id.iv_video_setting_close);
        ivSettingClose.setVisibility(View.VISIBLE);
        hangUpImg.setOnClickListener(this);
        ivSettingClose.setOnClickListener(this);

        // permission notify
        permissionRoot = videoView.findViewById(R.id.avchat_video_permission_control);

        // matching
        matchingView = videoView.findViewById(R.id.layout_matching);
        animView = matchingView.findViewById(R.id.lav_anim);
        lavMatchingConnecting = matchingView.findViewById(R.id.lav_matching_connecting);
        rivMatchingSelf = matchingView.findViewById(R.id.riv_matching_self);
        rivMatchingAnchor = matchingView.findViewById(R.id.riv_matching_anchor);
        circleProgressView = matchingView.findViewById(R.id.cpv_bar);
        tvTimer = matchingView.findViewById(R.id.tv_timer);
        ivTimer = matchingView.findViewById(R.id.iv_timer);
        rivAvatar = matchingView.findViewById(R.id.riv_avatar);
        groupTimer = matchingView.findViewById(R.id.group_timer);
        groupMatching = matchingView.findViewById(R.id.group_matching);
        groupMatchingConnecting = matchingView.findViewById(R.id.group_matching_connecting);
        tvStopMatching = matchingView.findViewById(R.id.tv_stop_matching);
        tvMatchingTip = matchingView.findViewById(R.id.tv_matching_tip);
        // Must come after animView is looked up, since setMatchingViewVisible only changes
        // visibility when both views exist.
        setMatchingViewVisible(isMatching);
        tvStopMatching.setOnClickListener(this);

        videoInit = true;
    }

    /**
     * Uses INVISIBLE, which keeps the controls' space, while setVideoBtn uses GONE.
     */
    private void setBottomRoot(boolean show) {
        if (bottomRoot != null) {
            bottomRoot.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void setVideoBtn(boolean show) {
        if (clVideoBtn != null) {
            clVideoBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private void setMiddleRoot(boolean show) {
        middleRoot.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setRefuseReceive(boolean show) {
        refuse_receive.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The start time comes from the controller, so the timer counts from the controller's base.
     * The start moment is stored back on the controller. For a paid call (price > 0) the balance
     * listener is registered, and registration happens only once.
     */
    private void setTime(boolean show) {
        time.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            time.setBase(avChatOutgoingCallController.getTimeBase());
            time.start();
            avChatOutgoingCallController.createTime = SystemClock.elapsedRealtime();
            if (avChatOutgoingCallController.price > 0) {
                registerWealthChangeResponse();
            }
        }
    }

    private void showNotify(int id) {
        notifyTV.setText(id);
        notifyTV.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the account field, so doOutgoingCall sets it before calling here; a request triggers
     * onGetUserDetailSuccess.
     */
    private void showProfile(boolean isNeedRequest) {
        headImg.loadBuddyAvatar(account);
        nickNameTV.setText(displayName);

        if (isNeedRequest) {
            // 获取对方用户详情
            userDetailPresenter.getUserDetailByYxId(account);
        }
    }

    /**
     * The progress listener turns each multiple of 10 into a countdown image: index = 10 -
     * progress/10. So 100 gives index 0 (ic_time_10), 50 gives index 5 (ic_time_5) and 10 gives
     * index 9 (ic_time_1). 0 gives index 10, which is out of range and skipped. showAnimation is
     * passed 100, 0 and 10 000 ms.
     */
    public void showCircleProgressBar(String avatarUrl) {
        if (tvMatchingTip != null) {
            tvMatchingTip.setText(R.string.matching_success_waiting);
        }
        if (groupTimer.getVisibility() != View.VISIBLE) {
            groupTimer.setVisibility(View.VISIBLE);
        }
        hiddenMatchingAnim(true);
        hiddenMatchingConnectingAnim(false);
        if (circleProgressView != null) {
            circleProgressView.setProgressColor(colors);
            // Values between multiples of 10 are cast to int and skipped by the modulo test, so
            // the image changes at most once per 10 units.
            circleProgressView.showAnimation(100, 0, 10 * 1000);
            circleProgressView.setOnChangeListener((value, max) -> {
                int progress = (int) value;
                if (progress % 10 == 0) {
                    int index = timerResId.length - progress / 10;
                    if (ivTimer != null && index >= 0 && index < timerResId.length) {
                        ivTimer.setImageResource(timerResId[index]);
                    }
                }
            });
        }
        if (rivAvatar != null) {
            GlideApp.with(context)
                    .load(avatarUrl)
                    .error(R.color.transparent)
                    .placeholder(R.color.transparent)
                    .into(rivAvatar);
        }
    }

    /**
     * Reverses showCircleProgressBar: the waiting tip text comes back, the timer group hides, the
     * matching animation plays again and the ring's listener is cleared.
     */
    public void hiddenCircleProgressBar() {
        if (tvMatchingTip != null) {
            tvMatchingTip.setText(R.string.is_matching_waiting);
        }
        if (groupTimer != null) {
            groupTimer.setVisibility(View.GONE);
        }
        hiddenMatchingAnim(false);
        hiddenMatchingConnectingAnim(true);
        if (circleProgressView != null) {
            circleProgressView.stopAnimAndClearListener();
        }
    }

    public void stopMatchingAnim() {
        if (animView != null) {
            animView.cancelAnimation();
            animView.clearAnimation();
        }
    }

    /**
     * Uses INVISIBLE, which keeps the layout space, while the connecting group below uses GONE.
     */
    public void hiddenMatchingAnim(boolean isHidden) {
        groupMatching.setVisibility(isHidden ? View.INVISIBLE : View.VISIBLE);
        if (isHidden) {
            animView.cancelAnimation();
        } else {
            animView.playAnimation();
        }
    }

    public void hiddenMatchingConnectingAnim(boolean isHidden) {
        groupMatchingConnecting.setVisibility(isHidden ? View.GONE : View.VISIBLE);
        if (isHidden) {
            lavMatchingConnecting.cancelAnimation();
        } else {
            // Only the user's own avatar is loaded; the anchor call passes isDefault true, so
            // setAvatar loads nothing and that view keeps its current image.
            setAvatar(false, UserManager.getAvatar(), rivMatchingSelf);
            setAvatar(true, "", rivMatchingAnchor);
            lavMatchingConnecting.playAnimation();
        }
    }

    /**
     * Loads avatarUrl with the default head as placeholder and error image; when isDefault is true
     * it does nothing.
     */
    private void setAvatar(boolean isDefault, String avatarUrl, ImageView imageView) {
        if (!isDefault) {
            GlideApp.with(context)
                    .load(avatarUrl)
                    .placeholder(R.mipmap.head_default)
                    .error(R.mipmap.head_default)
                    .into(imageView);
        }
    }

    public void showNoneCameraPermissionView(boolean show) {
        permissionRoot.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Pushes the peer avatar to the hosting activity only outside matching mode and only if the
     * context is that activity.
     */
    private void showAvatarUI(String avatar) {
        if (!isMatching) {
            if (context instanceof AVChatOutgoingCallActivity) {
                ((AVChatOutgoingCallActivity) context).showAvatar(avatar);
            }
        }
    }

    /**
     * The flag is updated even when the views are not found, so matching logic follows the
     * argument either way.
     */
    public void setMatchingViewVisible(boolean isMatch) {
        if (matchingView != null && animView != null) {
            matchingView.setVisibility(isMatch ? View.VISIBLE : View.GONE);
            if (isMatch) {
                animView.playAnimation();
            } else {
                animView.cancelAnimation();
            }
        }
        this.isMatching = isMatch;
    }

    // 显示礼物按钮
    public void showGiftIcon() {
        // Each call sets a new click listener; fast repeated taps are dropped before the gift
        // popup opens.
        if (ivVideoGift != null) {
            ivVideoGift.setVisibility(View.VISIBLE);
            ivVideoGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CheckClickUtils.isFastTap()) {
                        return;
                    }
                    if (context instanceof AVChatOutgoingCallActivity) {
                        ((AVChatOutgoingCallActivity) context).showGiftPop();
                    }
                }
            });
        }
    }

    // 显示背包按钮
    public void showPackIcon() {
        if (ivVideoPack != null) {
            ivVideoPack.setVisibility(View.VISIBLE);
            ivVideoPack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CheckClickUtils.isFastTap()) {
                        return;
                    }
                    if (context instanceof AVChatOutgoingCallActivity) {
                        ((AVChatOutgoingCallActivity) context).showBagPop();
                    }
                }
            });
        }
    }

    // 设置指令显示与否的提示
    public void setZhiLingVisibility(boolean isShow) {
        // The listener is attached even when the icon is hidden, so a later show needs no second
        // call.
        if (ivVideoZhiLing != null) {
            ivVideoZhiLing.setVisibility(isShow ? View.VISIBLE : View.GONE);
            ivVideoZhiLing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CheckClickUtils.isFastTap()) {
                        return;
                    }
                    if (context instanceof AVChatOutgoingCallActivity) {
                        ((AVChatOutgoingCallActivity) context).showZhiLingPop();
                    }
                }
            });
        }
    }

    // 设置五子棋游戏显示与否的提示
    public void setGameIconShow(boolean isShow) {
        if (ivVideoGomokuGame != null) {
            ivVideoGomokuGame.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void setGameBackIconShow(boolean isShow) {
        if (ivVideoGameBack != null) {
            ivVideoGameBack.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Same effect as showBeautyIcon; the beauty-show result from the server calls this one.
     */
    public void setBeautyVisibility(boolean isShow) {
        if (ivVideoBeauty != null) {
            ivVideoBeauty.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void setIvGomokuGameEnable(boolean isEnable) {
        if (ivVideoGomokuGame != null) {
            ivVideoGomokuGame.setEnabled(isEnable);
        }
    }

    //设置渲染的窗口显示和隐藏
    public void setSmallRenderVisible(boolean visible) {
        // Acts on the small renderer itself, not its container, so the frame and cover image keep
        // their state.
        if (smallRender != null) {
            smallRender.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    //设置美颜显示与否的提示
    public void showBeautyIcon(boolean isShow) {
        if (ivVideoBeauty != null) {
            ivVideoBeauty.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**************************
     * Receive event handlers *
     **************************/

    private void doReceiveCall() {
        // shouldEnableToggle is set before receiving so showVideoInitLayout can enable the
        // buttons; on failure the pending flag is cleared so receive can be tapped again.
        isInReceiveing = true;
        showNotify(R.string.avchat_connecting);
        shouldEnableToggle = true;

        avChatOutgoingCallController.receive(AVChatType.VIDEO, new AVChatControllerCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                isInReceiveing = false;
                canSwitchCamera = true;
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                isInReceiveing = false;
                closeSession();
            }
        });
    }

    /**
     * The context is cast to Activity, so it must be one. Calls from a finishing activity are
     * ignored. The UI shows the profile and a waiting hint and starts a user-detail request before
     * the controller places the call.
     */
    public void doOutgoingCall(String account) {
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        this.account = account;
        showProfile(true);
        showNotify(R.string.avchat_wait_recieve);
        setRefuseReceive(false);
        shouldEnableToggle = true;
        enableCameraToggle();
        setMiddleRoot(true);

        avChatOutgoingCallController.doCalling(account, AVChatType.VIDEO,
                new AVChatControllerCallback<AVChatData>() {
                    @Override
                    public void onSuccess(AVChatData data) {
                        // The activity finished while the call was being created: isMatching is
                        // cleared so doHangUp passes true as hangUp's second argument, then the
                        // call is dropped.
                        if (context == null || ((Activity) context).isFinishing()) {
                            if (avChatOutgoingCallController != null) {
                                isMatching = false;
                                doHangUp();
                            }
                            return;
                        }
                        AVChatOutgoingCallVideoUI.this.avChatData = data;
                        // The new chat id goes to the peer's IM id in a start-call message, then
                        // the data is shared with the controller.
                        sendCallingMsg(receiverImId, avChatData.getChatId());
                        avChatOutgoingCallController.setAvChatData(data);
                        isReleasedVideo = false;
                        List<String> denyPermissions;
                        // A null or empty list of denied permissions means the camera is allowed.
                        denyPermissions = BaseMPermission.getDeniedPermissions((Activity) context, BASIC_PERMISSIONS);
                        if (denyPermissions == null || denyPermissions.isEmpty()) {
                            canSwitchCamera = true;

                            // 匹配中：10 秒后自动挂断
                            if (isMatching) {
                                // Only onComplete acts: the call hangs up when the 10 seconds end,
                                // unless dispose or onDestroy cancels the subscription first.
                                Observable.timer(10, TimeUnit.SECONDS)
                                        .compose(new SchedulerTransformer<>())
                                        .subscribe(new Observer<Long>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {
                                                disposable = d;
                                            }

                                            @Override
                                            public void onNext(Long aLong) {

                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }

                                            @Override
                                            public void onComplete() {
                                                doHangUp();
                                            }
                                        });
                            } else {
                                // Outside matching, the user's own camera is bound to the large
                                // view right away.
                                initLargeSurfaceView(AVChatKit.getAccount());
                            }
                        } else {
                            showNoneCameraPermissionView(true);
                        }
                    }

                    @Override
                    public void onFailed(int code, String errorMsg) {
                        // The stop-matching button is enabled again so the user can leave after
                        // the failure.
                        if (tvStopMatching != null) {
                            tvStopMatching.setEnabled(true);
                        }
                        // In matching mode a failure asks the activity for new match data instead
                        // of closing.
                        if (isMatching && context != null && !((Activity) context).isFinishing()) {
                            ((AVChatOutgoingCallActivity) context).loadMatchData();
                        } else {
                            closeSession();
                        }
                    }
                });
    }

    public TextView tvMatchingTip;

    public LottieAnimationView animView, lavMatchingConnecting;

    public View matchingView;

    public RoundedImageView rivMatchingSelf, rivMatchingAnchor;

    public Group groupTimer, groupMatching, groupMatchingConnecting;

    public TextView tvStopMatching;

    /**
     * Video is released before hangUp. hangUp's second argument is true only outside matching, so
     * callers that want true clear isMatching first.
     */
    private void doHangUp() {
        releaseVideo();
        avChatOutgoingCallController.hangUp(2, !isMatching);
        closeSession();
    }

    private void closeSession() {
    }

    /**
     * Stops the preview and disables video once per call; the flag makes repeated hang-ups
     * harmless.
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
     * Unlike doHangUp, this hangs up without releasing video first.
     */
    private void doRefuseCall() {
        avChatOutgoingCallController.hangUp(2);
        closeSession();
    }

    /**
     * Reads the SDK's mute state rather than a field, so each call flips local video: muted
     * becomes live and live becomes muted, and the covers follow.
     */
    private void closeCamera() {
        if (!AVChatManager.getInstance().isLocalVideoMuted()) {
            AVChatManager.getInstance().muteLocalVideo(true);
            localVideoOff();
        } else {
            AVChatManager.getInstance().muteLocalVideo(false);
            localVideoOn();
        }
    }

    // 本地关闭视频
    private void localVideoOff() {
        // If local video is in the small window its cover image is shown; otherwise the
        // local-camera-off text goes over the large view.
        isLocalVideoOff = true;
        if (localPreviewInSmallSize) {
            closeSmallSizePreview();
        } else {
            showNotificationLayout(LOCAL_CLOSE_CAMERA);
        }
    }

    // 本地开启视频
    private void localVideoOn() {
        isLocalVideoOff = false;
        if (localPreviewInSmallSize) {
            smallSizePreviewCoverImg.setVisibility(View.GONE);
        } else {
            largeSizePreviewCoverLayout.setVisibility(View.GONE);
        }
    }

    // peer close camera
    public void peerVideoOff() {
        // Mirror of localVideoOff: the peer's video sits in the large view while local is small,
        // so the text cover goes there, otherwise the small cover is shown.
        isPeerVideoOff = true;
        if (localPreviewInSmallSize) {
            showNotificationLayout(PEER_CLOSE_CAMERA);
        } else {
            closeSmallSizePreview();
        }
    }

    public void peerVideoOn() {
        isPeerVideoOff = false;
        if (localPreviewInSmallSize) {
            largeSizePreviewCoverLayout.setVisibility(View.GONE);
        } else {
            smallSizePreviewCoverImg.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early if the surface layout was never found.
     */
    private void showNotificationLayout(int state) {
        if (largeSizePreviewCoverLayout == null) {
            return;
        }
        switch (state) {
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

    public void showRecordWarning() {
        isRecordWarning = true;
    }

    /**
     * Clears the warning flag and tells the controller recording has stopped.
     */
    public void resetRecordTip() {
        isRecordWarning = false;
        avChatOutgoingCallController.setRecording(false);
    }

    /**
     * Enables only the switch-camera toggle and leaves shouldEnableToggle set, so enableToggle can
     * still enable the rest later.
     */
    private void enableCameraToggle() {
        if (shouldEnableToggle && canSwitchCamera && AVChatCameraCapturer.hasMultipleCameras()) {
            switchCameraToggle.enable();
        }
    }

    /**
     * A one-shot step: clearing shouldEnableToggle makes later calls do nothing until the flag is
     * set again.
     */
    private void enableToggle() {
        if (shouldEnableToggle) {
            if (canSwitchCamera && AVChatCameraCapturer.hasMultipleCameras()) {
                switchCameraToggle.enable();
            }
            closeCameraToggle.enable();
            muteToggle.enable();
            shouldEnableToggle = false;
        }
    }

    /**
     * After flipping the layout flag both covers are cleared, then every active video-off state is
     * shown again in its new place. Example: local off and shown small; after a tap the flag is
     * false, so localVideoOff puts the local-off text over the large view.
     */
    private void switchAndSetLayout() {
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

    /**************************
     * touch zone callback
     **************************/

    public interface TouchZoneCallback {
        /**
         * Called when a touch on the full-screen zone ends.
         */
        void onTouch();
    }

    public TouchZoneCallback touchZoneCallback;

    /**
     * Returns true for every event so the zone receives the whole gesture; only ACTION_UP calls
     * the callback.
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

    /**
     * lastX/lastY are the raw finger position at ACTION_DOWN; inX/inY are the finger's offset
     * inside the small frame, kept so the frame does not jump under the finger.
     */
    public int lastX, lastY, inX, inY;

    public final int[] colors = {0xFFFE3E3E, 0xFFFE4091, 0xFFFEA936};

    /**
     * Ordered from 10 down to 1 so the index worked out in showCircleProgressBar grows as the
     * countdown falls.
     */
    public int[] timerResId = {R.mipmap.ic_time_10, R.mipmap.ic_time_9, R.mipmap.ic_time_8,
            R.mipmap.ic_time_7, R.mipmap.ic_time_6, R.mipmap.ic_time_5, R.mipmap.ic_time_4,
            R.mipmap.ic_time_3, R.mipmap.ic_time_2, R.mipmap.ic_time_1};

    /**
     * Built on first drag: 10 dp left and right, 20 dp top and 70 dp bottom, in pixels, as the
     * edges the small window may not cross.
     */
    public Rect paddingRect;

    /**
     * Drags the small preview within the screen margins, and swaps the large and small videos on a
     * tap.
     */
    public View.OnTouchListener smallPreviewTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            int move;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = x;
                    lastY = y;
                    int[] location = new int[2];
                    smallSizePreviewFrameLayout.getLocationOnScreen(location);
                    inX = x - location[0];
                    inY = y - location[1];
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Distance is measured from the ACTION_DOWN point, not the previous move, so
                    // after passing the slop every later move repositions the frame.
                    move = Math.max(Math.abs(lastX - x), Math.abs(lastY - y));
                    if (move < TOUCH_SLOP) {
                        break;
                    }
                    if (paddingRect == null) {
                        paddingRect = new Rect(ScreenUtil.dip2px(10), ScreenUtil.dip2px(20), ScreenUtil.dip2px(10
                        ), ScreenUtil.dip2px(70));
                    }
                    int newX;
                    // Clamps the left edge. Example: screen 1080 px wide, frame 300 px, right
                    // margin 30 px; the greatest left is 1080 - 300 - 30 = 750, so a finger that
                    // would place it at 800 is held at 750.
                    if (x - inX <= paddingRect.left) {
                        newX = paddingRect.left;
                    } else if (x - inX + v.getWidth() >= ScreenUtil.screenWidth - paddingRect.right) {
                        newX = ScreenUtil.screenWidth - v.getWidth() - paddingRect.right;
                    } else {
                        newX = x - inX;
                    }
                    int newY;
                    if (y - inY <= paddingRect.top) {
                        newY = paddingRect.top;
                    } else if (y - inY + v.getHeight() >= ScreenUtil.screenHeight - paddingRect.bottom) {
                        newY = ScreenUtil.screenHeight - v.getHeight() - paddingRect.bottom;
                    } else {
                        newY = y - inY;
                    }
                    // The cast assumes the frame's parent is a FrameLayout; gravity is cleared so
                    // the margins count from the top-left corner.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                    layoutParams.gravity = Gravity.NO_GRAVITY;
                    layoutParams.leftMargin = newX;
                    layoutParams.topMargin = newY;
                    v.setLayoutParams(layoutParams);
                    break;

                case MotionEvent.ACTION_UP:
                    move = Math.max(Math.abs(lastX - x), Math.abs(lastY - y));
                    // A release more than 5 px from the start is not a tap. A gesture of 5 to 9 px
                    // neither moves the frame nor swaps the views.
                    if (move > 5) {
                        break;
                    }
                    if (largeAccount == null || smallAccount == null) {
                        break;
                    }

                    // The renderers are swapped first, then the two account fields, so
                    // largeAccount again names whoever is in the large view.
                    switchRender(smallAccount, largeAccount);
                    String tempAccount = largeAccount;
                    largeAccount = smallAccount;
                    smallAccount = tempAccount;
                    switchAndSetLayout();
                    break;
            }
            return true;
        }
    };

    public void changeCamera() {
        if (avChatOutgoingCallController != null) {
            avChatOutgoingCallController.switchCamera();
        }
    }

    /**
     * After flipping, the toggle is set from the SDK's mute state, so it matches the camera even
     * if the two were out of step before.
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
     * Like toggleCamera, the mute toggle is set from the SDK state after the controller flips it.
     */
    public void toggleMic() {
        if (avChatOutgoingCallController != null) {
            avChatOutgoingCallController.toggleMute();
            if (AVChatManager.getInstance().isLocalAudioMuted()) {
                muteToggle.on(false);
            } else {
                muteToggle.off(false);
            }
        }
    }

    public boolean isPeerVideoOff() {
        return isPeerVideoOff;
    }

    public void setPeerVideoOff(boolean isPeerVideoOff) {
        this.isPeerVideoOff = isPeerVideoOff;
    }

    /**
     * ********************************* layout render ************************************
     */

    private void switchRender(String fullRenderAccount, String smallRenderAccount) {
        // If the first argument is the user's own account it is replaced by the other one, so the
        // remote setup below always gets the peer's account when one of the two is the user's own.
        if (TextUtils.equals(fullRenderAccount, AVChatKit.getAccount())) {
            fullRenderAccount = smallRenderAccount;
        }

        // On the first swap, with neither renderer set, local is taken to be small and remote
        // large.
        if (remoteRender == null && localRender == null) {
            localRender = smallRender;
            remoteRender = largeRender;
        }

        // After this swap the renderers change places, e.g. local small and remote large become
        // local large and remote small.
        IVideoRender render = localRender;
        localRender = remoteRender;
        remoteRender = render;

        // Both bindings are cleared before being set again, so no renderer is bound to the local
        // and remote streams at once.
        AVChatManager.getInstance().setupLocalVideoRender(null, false, 0);
        AVChatManager.getInstance().setupRemoteVideoRender(fullRenderAccount, null, false, 0);

        AVChatManager.getInstance().setupLocalVideoRender(localRender, false, 2);
        AVChatManager.getInstance().setupRemoteVideoRender(fullRenderAccount, remoteRender, false, 2);
    }

    /**
     * Binds local video if the account is the user's own, otherwise that account's remote video.
     * Either way largeRender is stored as remoteRender.
     */
    public void initLargeSurfaceView(String account) {
        largeAccount = account;
        if (AVChatKit.getAccount().equals(account)) {
            AVChatManager.getInstance().setupLocalVideoRender(largeRender, false, 2);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(account, largeRender, false, 2);
        }
        addIntoLargeSizePreviewLayout(largeRender);
        remoteRender = largeRender;
    }

    /**
     * Always binds local video to the small renderer, whatever the account. It clears the old
     * binding first and brings the frame to the front so it draws above the large view.
     */
    public void initSmallSurfaceView(String account) {
        smallAccount = account;
        smallSizePreviewFrameLayout.setVisibility(View.VISIBLE);
        AVChatManager.getInstance().setupLocalVideoRender(null, false, 2);
        AVChatManager.getInstance().setupLocalVideoRender(smallRender, false, 2);
        addIntoSmallSizePreviewLayout(smallRender);

        smallSizePreviewFrameLayout.bringToFront();
        localRender = smallRender;
        localPreviewInSmallSize = true;
    }

    /**
     * Binds the account to the large renderer again and restores the matching text cover if that
     * side's video is still off.
     */
    public void resumeLargeSurfaceView(String account) {
        if (AVChatKit.getAccount().equals(account)) {
            AVChatManager.getInstance().setupLocalVideoRender(largeRender, false, 2);
            addIntoLargeSizePreviewLayout(largeRender);
            if (AVChatManager.getInstance().isLocalVideoMuted()) {
                showNotificationLayout(LOCAL_CLOSE_CAMERA);
            }
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(account, largeRender, false, 2);
            addIntoLargeSizePreviewLayout(largeRender);
            if (isPeerVideoOff) {
                showNotificationLayout(PEER_CLOSE_CAMERA);
            }
        }
    }

    /**
     * Same as resumeLargeSurfaceView for the small window, using the small cover image instead of
     * the text.
     */
    public void resumeSmallSurfaceView(String account) {
        if (AVChatKit.getAccount().equals(account)) {
            AVChatManager.getInstance().setupLocalVideoRender(null, false, 2);
            AVChatManager.getInstance().setupLocalVideoRender(smallRender, false, 2);
            addIntoSmallSizePreviewLayout(smallRender);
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

    private void closeSmallSizePreview() {
        smallSizePreviewCoverImg.setVisibility(View.VISIBLE);
    }

    /**
     * A view can have only one parent, so the renderer is taken from its current one.
     * setZOrderMediaOverlay(true) puts this surface above the large one.
     */
    private void addIntoSmallSizePreviewLayout(SurfaceView renderSurfaceView) {
        smallSizePreviewCoverImg.setVisibility(View.GONE);
        if (renderSurfaceView.getParent() != null) {
            ((ViewGroup) renderSurfaceView.getParent()).removeView(renderSurfaceView);
        }
        smallSizePreviewLayout.removeAllViews();
        smallSizePreviewLayout.addView(renderSurfaceView);

        renderSurfaceView.setZOrderMediaOverlay(true);
        smallSizePreviewLayout.setVisibility(View.VISIBLE);
        renderSurfaceView.setVisibility(View.VISIBLE);
    }

    /**
     * Same move as the small layout but with media overlay off, so the large surface stays
     * underneath; the text cover is hidden.
     */
    private void addIntoLargeSizePreviewLayout(SurfaceView renderSurfaceView) {
        if (renderSurfaceView.getParent() != null) {
            ((ViewGroup) renderSurfaceView.getParent()).removeView(renderSurfaceView);
        }

        largeSizePreviewLayout.removeAllViews();
        largeSizePreviewLayout.addView(renderSurfaceView);

        renderSurfaceView.setZOrderMediaOverlay(false);
        largeSizePreviewCoverLayout.setVisibility(View.GONE);
    }

    /**
     * Several branches cast the context to AVChatOutgoingCallActivity to keep its game UI in step,
     * so those buttons need that activity as host.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.refuse) {
            doRefuseCall();
        } else if (v.getId() == R.id.receive) {
            // Receiving goes ahead only if no receive is pending and the controller has not
            // established the call.
            if (!isInReceiveing && !avChatOutgoingCallController.isCallEstablish.get()) {
                doReceiveCall();
            } else {
                Toast.makeText(context, R.string.avchat_in_switch, Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.avchat_video_logout) {
            doHangUp();
            ((AVChatOutgoingCallActivity) context).resetGameAVChatBtn();
        } else if (v.getId() == R.id.avchat_video_mute) {
            avChatOutgoingCallController.toggleMute();
            ((AVChatOutgoingCallActivity) context).changeGameMicUI();
        } else if (v.getId() == R.id.avchat_switch_camera) {
            avChatOutgoingCallController.switchCamera();
        } else if (v.getId() == R.id.avchat_close_camera) {
            closeCamera();
            ((AVChatOutgoingCallActivity) context).changeGameCameraUI();
        } else if (v.getId() == R.id.tv_stop_matching) {
            // isMatching is cleared before doHangUp, so hangUp gets true as its second argument,
            // and the matching animation and countdown stop first.
            isMatching = false;
            stopMatchingAnim();
            hiddenCircleProgressBar();
            doHangUp();
        } else if (v.getId() == R.id.iv_video_setting_close) {
            setVideoBtn(true);
            setBottomRoot(false);
        } else if (v.getId() == R.id.iv_video_setting_open) {
            setVideoBtn(false);
            setBottomRoot(true);
        } else if (v.getId() == R.id.iv_video_beauty) {
            changeBeauty();
        } else if (v.getId() == R.id.iv_video_game_gomoku) {
            ((AVChatOutgoingCallActivity) context).createGomokuGame(true);
        } else if (v.getId() == R.id.iv_video_game_back) {
            setSmallRenderVisible(false);
            ((AVChatOutgoingCallActivity) context).backGomokuGame(false);
        }
    }

    /**
     * Toggle state changes go to onClick, so the toggle buttons share the same id dispatch as
     * plain clicks.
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

    }

    // 计时器
    public Chronometer time;

    // 用户详情
    public UserDetailPresenterImpl userDetailPresenter;

    // 指令
    public InstructionPresenterImpl instructionPresenter;

    // 消耗钻石
    public ConsumeBeautyPresenterImpl consumeBeautyPresenter;

    // 获取美颜显示
    public GetBeautyShowPresenterImpl getBeautyShowPresenter;

    /**
     * The peer's user id from the detail request; it stays 0 until that arrives, and changeBeauty
     * refuses to charge while it is 0.
     */
    public long userId;

    /**
     * Stores the peer id, asks for its ZhiLing instructions and pushes the avatar to the activity.
     * A medal badge is shown only when the current user is not male, with a null medal loaded as
     * an empty string. The game icon is shown and the back icon hidden.
     */
    @Override
    public void onGetUserDetailSuccess(UserDetailBean userDetailBean) {
        userId = userDetailBean.getId();
        // 获取指令状态
        instructionPresenter.getInstruction(userDetailBean.getId());
        showAvatarUI(userDetailBean.getAvatar());

        if (UserManager.isMale()) {
            ivBadge.setVisibility(View.GONE);
        } else {
            ivBadge.setVisibility(View.VISIBLE);
            GlideApp.with(ivBadge)
                    .load(userDetailBean.getMedal() == null ? "" : userDetailBean.getMedal())
                    .error(R.color.transparent)
                    .placeholder(R.color.transparent)
                    .into(ivBadge);
        }

        // The id read into userId above decides whether the activity receives the peer's ids,
        // avatar and nickname.
        if (userId != 0) {
            ((AVChatOutgoingCallActivity) context).setUserInfo(
                    userDetailBean.getYxId(),
                    userDetailBean.getId(), userDetailBean.getImId(),
                    userDetailBean.getAvatar(), userDetailBean.getNickname());
        }
        // 设置游戏按钮显示
        setGameIconShow(true);
        // 设置回退按钮隐藏
        setGameBackIconShow(false);
    }

    @Override
    public void onGetUserDetailFailure(int i, String s) {

    }

    public AvChatMsgReceiver.WealthChangeback wealthChangeback;

    // 扣钻回调
    private void registerWealthChangeResponse() {
        // Registers only once even though setTime may run again; onDestroy unregisters it.
        if (wealthChangeback == null) {
            wealthChangeback = new AvChatMsgReceiver.WealthChangeback() {
                @Override
                public void onReceiveWealthChange(WealthBean bean) {
                    updateTime(bean);
                }

                @Override
                public void onReceiveWealthChangeState(WealthBean bean) {

                }
            };
            AvChatMsgReceiver.register(wealthChangeback);
        }
    }

    // 更新钻石余额
    private void updateTime(final WealthBean bean) {
        // Stores the new balance, clears the charged amount, then updates the UI on the main
        // thread. The low-balance state is shown when the balance is below twice the price: price
        // 60 with balance 100 gives 100 < 120, so the low-balance UI is shown.
        LogUtils.debug("ccc0818", "bean change = " + bean.getChange() + ", leave = " + bean.getLeave());
        UserManager.setDiamond(bean.getLeave());
        UserManager.setChatedDiamond(0);
        if (context != null && context instanceof AVChatOutgoingCallActivity) {
            ((AVChatOutgoingCallActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new UpdatePropDialogDiamondEvent());
                    if (bean.getLeave() < avChatOutgoingCallController.price * 2) {
                        ((AVChatOutgoingCallActivity) context).updateDiamondUI(true);
                    } else {
                        ((AVChatOutgoingCallActivity) context).updateDiamondUI(false);
                    }
                }
            });
        }
    }

    // 钻石不足
    private void showRechargeDiamond(){
        // Opens the recharge sheet only when hosted by AVChatOutgoingCallActivity, using its
        // fragment manager.
        if (context != null && context instanceof AVChatOutgoingCallActivity) {
            RechargeDiamondSheet.newInstance()
                    .show(((AVChatOutgoingCallActivity) context).getSupportFragmentManager(), RechargeDiamondSheet.TAG);
        }
    }

    /**
     * Passes imId on to the activity along with whether any instruction came back; a null or empty
     * list means hide.
     */
    @Override
    public void onGetInstructionSuccess(List<InstructionBean> list, long imId) {
        // 有指令时显示
        if (list != null && list.size() > 0) {
            ((AVChatOutgoingCallActivity) context).setZhiLingShow(new ZhiLingShowBean(true, imId));
        } else {
            ((AVChatOutgoingCallActivity) context).setZhiLingShow(new ZhiLingShowBean(false, imId));
        }
    }

    @Override
    public void onGetInstructionFailed(int i, String s) {

    }

    @Override
    public void onGetBeautyShowSuccess(BeautyShowResponseBean beautyShowResponseBean) {
        // A null response changes nothing; a failure below always hides the beauty button.
        if (beautyShowResponseBean != null) {
            setBeautyVisibility(beautyShowResponseBean.isShow());
        }
    }

    @Override
    public void onGetBeautyShowFailure(int i, String s) {
        setBeautyVisibility(false);
    }

    // 开启或者关闭美颜
    private void changeBeauty() {
        // The button's selected state means the view is active. Deselecting only sends control
        // byte 0x10. Selecting depends on isAnchorOpenBeauty: -1 and 2 show toasts, and 1 disables
        // the button and sends a type-0 charge request. The button is enabled again in the consume
        // callbacks.
        if (ivVideoBeauty != null) {
            if (isAnchorOpenBeauty == -1) {
                ToastUtils.showShort("对方版本暂不支持此功能");
            } else {
                if (ivVideoBeauty.isSelected()) {
                    ivVideoBeauty.setSelected(false);
                    byte element = 0x10;
                    sendYXCommand(element);
                } else {
                    if (isAnchorOpenBeauty == 1) {
                        if (userId == 0) {
                            ToastUtils.showShort("用户id获取失败请重试");
                        } else {
                            setBeautyEnable(false);
                            ConsumeBeautyRequestBean bean = new ConsumeBeautyRequestBean(userId, 0);
                            consumeBeautyPresenter.consumeBeauty(bean);
                        }
                    } else if (isAnchorOpenBeauty == 2) {
                        ToastUtils.showShort("对方现在即为素颜，没有开启美颜");
                    }
                }
            }
        }
    }

    /**
     * Sends one control byte on the current chat; without call data nothing is sent, and the
     * result callbacks do nothing.
     */
    private void sendYXCommand(byte dataUp) {
        if (avChatData != null) {
            AVChatManager.getInstance().sendControlCommand(avChatData.getChatId(), dataUp,
                    new AVChatCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                        }

                        @Override
                        public void onFailed(int code) {
                        }

                        @Override
                        public void onException(Throwable exception) {
                        }
                    });
        }
    }

    /**
     * A type-0 result opens the confirmation dialog. Any other type marks the button selected and
     * sends control byte 0xf. The button is enabled again in both cases.
     */
    @Override
    public void onConsumeBeautySuccess(ConsumeBeautyRequestBean bean) {
        if (bean.getType() == 0) {
            // 需要二次确认
            showConsumeHintDialog(bean);
        } else {
            // 消耗成功
            EventBus.getDefault().post(new RefreshDiamondEvent());
            ToastUtils.showShort("查看成功");
            ivVideoBeauty.setSelected(true);
            byte element = 0xf;
            sendYXCommand(element);
        }
        setBeautyEnable(true);
    }

    @Override
    public void onConsumeBeautyFailure(int i, String s, ConsumeBeautyRequestBean bean) {
        // Code 502 also opens the recharge sheet; any other failure only shows the server's
        // message.
        if (i == 502) {
            ToastUtils.showShort("仅需999钻石即可查看美女素颜，您的钻石不足请充值");
            showRechargeDiamond();
        } else {
            ToastUtils.showShort(s);
        }
        setBeautyEnable(true);
    }

    private void setBeautyEnable(boolean enable) {
        if (ivVideoBeauty != null) {
            ivVideoBeauty.setEnabled(enable);
        }
    }

    // 二次提示消耗钻石进行查看
    private void showConsumeHintDialog(ConsumeBeautyRequestBean bean) {
        // On confirm the same request object is sent again with type 1, so its result takes the
        // non-confirmation branch of onConsumeBeautySuccess if it comes back with that type.
        CommonHintDialog dialog = new CommonHintDialog.Builder(context)
                .setContent("本次查看需消耗999钻石，确认要继续吗")
                .setConfirmText("继续")
                .setCancelText("取消")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        if (CheckClickUtils.isFastTap()) {
                            return;
                        }
                        bean.setType(1);
                        consumeBeautyPresenter.consumeBeauty(bean);
                    }
                })
                .create();
        dialog.show();
    }

    public void onResume() {
        surfaceViewFixBefore43(smallSizePreviewLayout, largeSizePreviewLayout);
    }

    /**
     * On API 18 and lower, the first child of each preview group is removed and added again at the
     * end; only that first child is moved.
     */
    private void surfaceViewFixBefore43(ViewGroup smallSizeViewGroup, ViewGroup largeSizeViewGroup) {
        // Android 4.3 及以下：把 surfaceView 重新添加到布局末尾
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (largeSizeViewGroup.getChildCount() > 0) {
                View v = largeSizeViewGroup.getChildAt(0);
                largeSizeViewGroup.removeView(v);
                largeSizeViewGroup.addView(v);
            }
            if (smallSizeViewGroup.getChildCount() > 0) {
                View v = smallSizeViewGroup.getChildAt(0);
                smallSizeViewGroup.removeView(v);
                smallSizeViewGroup.addView(v);
            }
        }
    }

    public AVChatData getAvChatData() {
        return avChatData;
    }

    public void setAvChatData(AVChatData avChatData) {
        this.avChatData = avChatData;
    }

    public String getLargeAccount() {
        return largeAccount;
    }

    public String getSmallAccount() {
        return smallAccount;
    }

    /**
     * Cancels the pending matching hang-up, if any.
     */
    public void dispose() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Cancels the matching timer, stops the call timer and unregisters the balance listener if one
     * was registered.
     */
    public void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        if (time != null) {
            time.stop();
        }
        if (wealthChangeback != null) {
            AvChatMsgReceiver.unregister(wealthChangeback);
        }
    }

    /**
     * Sends the start-call message through the IM client with the peer's IM id and the chat id.
     */
    public void sendCallingMsg(long friendImId, long chatId){
        // 给对方发送正在呼叫消息
        LogUtils.debug("ccc0814", "im start call");
        IMClient.getInstance().sendMsg(new StartCallTask(friendImId, chatId));
    }

    /**
     * Recipient of the start-call message; doOutgoingCall reads it when the call is created.
     */
    public long receiverImId;
}
