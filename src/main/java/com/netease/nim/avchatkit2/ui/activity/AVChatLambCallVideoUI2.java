/*
 * Drives the screen for a one-to-one video call. It is a plain controller over views inside a
 * supplied root, not an Activity: the constructor binds views, attaches four presenters and asks
 * whether the beauty button may show. doOutgoingCall dials through NERTCVideoCall; on success it
 * either starts a 10-second matching timeout or binds the peer's feed. showVideoInitLayout then
 * switches to the in-call layout, starts the timer and, for priced calls, listens for balance
 * changes. Video is split between two NERtcVideoView slots whose owners are held in largeAccount
 * and smallAccount; tapping the draggable small window swaps them, and the camera-off covers are
 * rebuilt from isPeerVideoOff, isLocalVideoOff and localPreviewInSmallSize. Many clicks and
 * presenter callbacks cast context to AVChatLambCallActivity2, so the controller must be built
 * with that activity.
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
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ToastUtils;
import com.dalmelia.msg.chat.ChatHelper;
import com.dalmelia.ui.primsg.attachment.AvChatControlAttachment;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.common.imageview.HeadImageView;
import com.netease.nim.avchatkit.common.permission.BaseMPermission;
import com.netease.nim.avchatkit.common.util.ScreenUtil;
import com.netease.nim.avchatkit.common.widgets.ToggleListener;
import com.netease.nim.avchatkit.common.widgets.ToggleState;
import com.netease.nim.avchatkit.common.widgets.ToggleView;
import com.netease.nim.avchatkit.ext.bean.ZhiLingShowBean;
import com.netease.nim.avchatkit.module.AVChatControllerCallback;
import com.netease.nim.avchatkit.widget.AnimCircleProgressView;
import com.netease.nim.avchatkit.widget.RechargeDiamondSheet;
import com.netease.nim.avchatkit2.model.NERTCVideoCall;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.yz.avchatbiz.msg.constant.ChannelType;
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

public class AVChatLambCallVideoUI2 implements View.OnClickListener, ToggleListener,
        CommonContact.UserDetailView, CommonContact.InstructionView, CommonContact.ConsumeBeautyView, CommonContact.GetBeautyShowView {

    public static final String TAG = AVChatLambCallVideoUI2.class.getSimpleName();

    /**
     * Only the camera is checked; in the call's success callback any denied entry shows the
     * permission warning and returns before any feed is bound.
     */
    public final String[] BASIC_PERMISSIONS = new String[]{Manifest.permission.CAMERA};

    public Context context;

    /**
     * Holds the 10-second timer started when a matched call connects; dispose and onDestroy cancel
     * it so it cannot hang up after the screen moves on.
     */
    public Disposable disposable;

    //匹配动画
    public View matchingView;
    public LottieAnimationView animView;
    /**
     * The hang-up paths clear this together with the activity's static isMatching; while it is
     * true, a failed call or a type-2 hang-up reloads match data instead of closing the session.
     */
    public boolean isMatching;

    // constant
    public static final int LOCAL_CLOSE_CAMERA = 1;//本地摄像头不可用通知
    public static final int PEER_CLOSE_CAMERA = 0;//对方摄像头不可用通知
    public static final int AUDIO_TO_VIDEO_WAIT = 2;//音频转视频等待对方确认通知

    /**
     * Pixels the finger must move away from the touch-down point before the small preview starts
     * following it; smaller jitter is consumed without moving the view.
     */
    public static final int TOUCH_SLOP = 10;


    // 标志位
    public boolean surfaceInit = false; // surface相关初始化完成标志
    public boolean videoInit = false; // 视频布局初始化完成标志
    public boolean shouldEnableToggle = false; // 音视频切换是否允许点击
    public boolean canSwitchCamera = false; // 是否允许切换摄像头
    public boolean isInSwitch = false; // 是否在切换视频模式
    public boolean isPeerVideoOff = false; // 对方是否在音频模式
    public boolean isLocalVideoOff = false; // 自己是否在音频模式
    public boolean localPreviewInSmallSize = true; // 本地预览是否是小屏模式
    public boolean isRecordWarning = false;
    public boolean isInReceiveing = false;//处于接听阶段
    public boolean isReleasedVideo = false;//是否离开房间，释放渲染画面

    /**
     * Set only through setAnchorOpenBeauty; changeBeauty branches on each of the three values.
     */
    public int isAnchorOpenBeauty = -1;//对方主播美颜状态：-1 未知，1 已开启，2 未开启

    // 其它
    public NERTCVideoCall nertcVideoCall; // P2P控制类
    /**
     * Only ACTION_DOWN writes lastX/lastY, so both the slop check on move and the tap check on
     * lift measure from the touch-down point, not from the previous move event.
     */
    public int lastX; // 上次触摸点坐标（本次计算偏移使用）
    public int lastY; // 上次触摸点坐标（本次计算偏移使用）
    public int inX; // 手指在小窗口中的坐标x
    public int inY; // 手指在小窗口中的坐标y

    /**
     * Created lazily on the first drag, in pixels from 10dp left and right, 20dp top and 70dp
     * bottom, and kept for later drags.
     */
    public Rect paddingRect; // 移动边距

    public long receiverImId; // 可以接收的 IM id
    public long userId; // 接收者id
    public long account; //通话网易账号

    /**
     * Together these decide which render view shows whom; a tap on the small window swaps them,
     * and the swap is refused while either is still 0.
     */
    public long largeAccount; //大屏幕画面显示的用户id
    public long smallAccount;//小屏幕画面显示的用户id

    /**
     * Colors handed to the progress ring in showCircleProgressBar.
     */
    public final int[] colors = new int[]{
            0xFFFE3E3E,
            0xFFFE4091,
            0xFFFEA936
    };

    /**
     * Countdown images ordered from ten down to one; showCircleProgressBar picks entry length
     * minus value/10, so a progress of 100 shows the first image and 10 the last.
     */
    public int[] timerResId = new int[]{
            R.mipmap.ic_time_10,
            R.mipmap.ic_time_9,
            R.mipmap.ic_time_8,
            R.mipmap.ic_time_7,
            R.mipmap.ic_time_6,
            R.mipmap.ic_time_5,
            R.mipmap.ic_time_4,
            R.mipmap.ic_time_3,
            R.mipmap.ic_time_2,
            R.mipmap.ic_time_1
    };

    /**
     * Called when a finger lifts anywhere on the touch zone.
     */
    public interface TouchZoneCallback {
        void onTouch();
    }


    // 触摸事件监听
    public View.OnTouchListener touchListener = new View.OnTouchListener() {


        @Override
        public boolean onTouch(View view, MotionEvent event) {

            // Only the lift fires the callback; returning true for every event keeps the zone
            // receiving the rest of the gesture.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (touchZoneCallback != null) {
                    touchZoneCallback.onTouch();
                }
            }
            return true;
        }
    };

    // 滑动事件监听
    public View.OnTouchListener smallPreviewTouchListener = new View.OnTouchListener() {


        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Raw screen coordinates are used because the view itself moves during the drag, which
            // would shift coordinates relative to the view.
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = x;
                    lastY = y;
                    int[] loc = new int[2];
                    smallSizePreviewFrameLayout.getLocationOnScreen(loc);
                    // inX/inY keep the finger's offset inside the window, so the window keeps its
                    // grip point instead of jumping its top-left corner under the finger.
                    inX = x - loc[0];
                    inY = y - loc[1];
                    break;
                case MotionEvent.ACTION_MOVE:

                    if (Math.max(Math.abs(lastX - x), Math.abs(lastY - y)) < TOUCH_SLOP) {
                        return true;
                    }
                    if (paddingRect == null) {
                        paddingRect = new Rect(ScreenUtil.dip2px(10.0F), ScreenUtil.dip2px(20.0F), ScreenUtil.dip2px(10.0F), ScreenUtil.dip2px(70.0F));
                    }
                    // Clamps the left edge between the left padding and the screen width minus
                    // view width minus right padding. Example: screen 1080 px, view 300 px, side
                    // padding 30 px; a raw left of 900 gives 900 + 300 ≥ 1050, so left becomes
                    // 1080 − 300 − 30 = 750.
                    int left = x - inX <= paddingRect.left ? paddingRect.left :
                            (x - inX + view.getWidth() >= ScreenUtil.screenWidth - paddingRect.right ? ScreenUtil.screenWidth - view.getWidth() - paddingRect.right
                                    : x - inX);
                    // Same clamp vertically, with the larger bottom padding keeping the window
                    // above the lower controls area.
                    int top = y - inY <= paddingRect.top ? paddingRect.top :
                            (y - inY + view.getHeight() >= ScreenUtil.screenHeight - paddingRect.bottom ? ScreenUtil.screenHeight - view.getHeight() - paddingRect.bottom
                                    : y - inY);

                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                    // Clearing gravity makes the margins absolute offsets from the parent's
                    // top-left corner instead of offsets from a gravity anchor.
                    params.gravity = Gravity.NO_GRAVITY;
                    params.leftMargin = left;
                    params.topMargin = top;
                    view.setLayoutParams(params);
                    break;
                case MotionEvent.ACTION_UP:
                    // A lift within 5 px of the touch-down point counts as a tap, which swaps the
                    // two feeds instead of ending a drag.
                    if (Math.max(Math.abs(lastX - x), Math.abs(lastY - y)) <= 5) {
                        // switchRender must run before the fields are swapped because it reads the
                        // current small/large owners; switchAndSetLayout then flips
                        // localPreviewInSmallSize and rebuilds the covers for the new arrangement.
                        if (largeAccount == 0 || smallAccount == 0) {
                            return true;
                        }
                        //在此处触发切换大小画面
                        switchRender(smallAccount, largeAccount);
                        long tempAccount = largeAccount;
                        largeAccount = smallAccount;
                        smallAccount = tempAccount;
                        switchAndSetLayout();
                    }
                    break;
            }
            return true;
        }
    };

    // 按钮控件
    public View root; // 根布局
    public View touchLayout;
    public ImageView hangUpImg; // 挂断
    public ToggleView switchCameraToggle; // 摄像头切换
    public ToggleView closeCameraToggle; // 摄像头开关
    public ToggleView muteToggle; // 麦克风开关

    /**
     * 摄像头不可用通知
     */
    public FrameLayout smallSizePreviewFrameLayout;
    public TextView largeSizePreviewCoverLayout;
    public ImageView smallSizePreviewCoverImg;

    /**
     * 渲染控件
     */
    public NERtcVideoView localVideoView;
    public NERtcVideoView remoteVideoView;

    /**
     * 计时控件
     */
    public Chronometer time;
    public ConstraintLayout clVideoBtn;
    public ImageView ivVideoSettingOpen;
    public ImageView ivVideoGift;
    public ImageView ivVideoPack;
    public ImageView ivVideoBeauty;
    public ImageView ivVideoZhiLing;

    public ImageView ivVideoGomokuGame;
    public ImageView ivVideoGameBack;

    public UserDetailPresenterImpl userDetailPresenter;
    public InstructionPresenterImpl instructionPresenter;

    //打开美颜权限
    public ConsumeBeautyPresenterImpl consumeBeautyPresenter;
    public GetBeautyShowPresenterImpl getBeautyShowPresenter;

    /**
     * 头像、呼叫提示控件区
     */
    public View middleRoot; // 根布局
    public HeadImageView headImg;
    public RoundedImageView rivAvatar;
    public ImageView ivBadge;
    public TextView nickNameTV;
    public TextView notifyTV;
    public View refuse_receive;
    public ImageView refuseIV;
    public ImageView receiveIV;
    public TextView tvMatchingTip;

    // 底部区
    public View bottomRoot;
    public ImageView ivSettingClose;

    // 权限异常区
    public View permissionRoot;

    //匹配动画区
    public RoundedImageView rivMatchingSelf;
    public RoundedImageView rivMatchingAnchor;
    public AnimCircleProgressView circleProgressView;
    public TextView tvTimer;
    public ImageView ivTimer;
    public Group groupMatchingConnecting;
    public LottieAnimationView lavMatchingConnecting;
    public Group groupMatching;
    public Group groupTimer;
    public TextView tvStopMatching;

    public TouchZoneCallback touchZoneCallback; // 触摸区域抬起回调

    // wealthChangeback
    public AvChatMsgReceiver.WealthChangeback wealthChangeback;


    /**
     * Views are bound before presenters are attached, and the beauty-visibility request goes out
     * at once, so its callback can change ivVideoBeauty as soon as it arrives.
     */
    public AVChatLambCallVideoUI2(Context context, View root, NERTCVideoCall nertcVideoCall,
                                  TouchZoneCallback touchZoneCallback,boolean isMatching) {
        this.context = context;
        this.isMatching = isMatching;
        this.root = root;
        this.nertcVideoCall = nertcVideoCall;
        this.touchZoneCallback = touchZoneCallback;
        initViews();
        initPresenter();
        getBeautyShowPresenter.getBeautyShow();
    }

    private void initViews() {
        findSurfaceView();
        findVideoViews();
    }

    /**
     * P2P过程中可能会发生同屏变异屏操作，切换前的状态需要保留
     * 1）判断localPreviewInSmallSize
     * 2）判断isPeerVideoOff
     * 3) 判断isLocalVideoOff
     */
    private void switchAndSetLayout() {
        // Both covers are cleared and then rebuilt from the saved off flags, because after a swap
        // each cover sits over the other party's feed.
        localPreviewInSmallSize = !localPreviewInSmallSize; //切换大小画面的标志位
        largeSizePreviewCoverLayout.setVisibility(View.GONE); //去除提示界面
        smallSizePreviewCoverImg.setVisibility(View.GONE);

        if (isPeerVideoOff) {
            peerVideoOff();
        }
        if (isLocalVideoOff) {
            localVideoOff();
        }
    }

    /**
     * The peer is whichever argument is not the own IM id. Example: own id 5, small 5, large 9:
     * the local camera is bound to remoteVideoView (the large slot) and peer 9 to localVideoView
     * (the small slot), which is the swap.
     */
    private void switchRender(long small, long large) {
        long peerAccount = small != UserManager.getImId() ? small : large;
        setupLocalVideo(small == UserManager.getImId() ? remoteVideoView : localVideoView);
        setupRemoteVideo(small == UserManager.getImId() ? localVideoView : remoteVideoView, peerAccount);
    }

    /**
     * **************************** 初始化操作 ***************************
     */

    private void findSurfaceView() {
        // surfaceInit is set only when the surface layout was found, so a missing layout leaves it
        // false and a later call may try again.
        if (surfaceInit) {
            return;
        }

        View surfaceRootLayout = root.findViewById(R.id.avchat_surface_layout);
        if (surfaceRootLayout != null) {
            // surface根布局
            touchLayout = surfaceRootLayout.findViewById(R.id.touch_zone);
            touchLayout.setOnTouchListener(touchListener);

            // 大小预览surface及其父布局
            smallSizePreviewFrameLayout = (FrameLayout) surfaceRootLayout.findViewById(R.id.small_size_preview_layout);
            localVideoView = (NERtcVideoView) surfaceRootLayout.findViewById(R.id.small_size_preview);
            smallSizePreviewCoverImg = (ImageView) surfaceRootLayout.findViewById(R.id.smallSizePreviewCoverImg);
            smallSizePreviewFrameLayout.setOnTouchListener(smallPreviewTouchListener);

            remoteVideoView = (NERtcVideoView) surfaceRootLayout.findViewById(R.id.large_size_preview);

            largeSizePreviewCoverLayout = (TextView) surfaceRootLayout.findViewById(R.id.notificationLayout);

            // 初始化完成
            surfaceInit = true;
        }
    }

    private void findVideoViews() {
        if (videoInit) {
            return;
        }

        View videoRootLayout = root.findViewById(R.id.avchat_video_layout);

        // The timer and the video button row are looked up on root, while the middle, bottom,
        // permission and matching areas are looked up inside avchat_video_layout.
        time = (Chronometer) root.findViewById(R.id.avchat_video_time);

        clVideoBtn = (ConstraintLayout) root.findViewById(R.id.cl_video_btn);
        ivVideoSettingOpen = (ImageView) root.findViewById(R.id.iv_video_setting_open);
        ivVideoGift = (ImageView) root.findViewById(R.id.iv_video_gift);
        ivVideoPack = (ImageView) root.findViewById(R.id.iv_video_pack);
        ivVideoBeauty = (ImageView) root.findViewById(R.id.iv_video_beauty);
        ivVideoZhiLing = (ImageView) root.findViewById(R.id.iv_video_zl);

        ivVideoGomokuGame = (ImageView) root.findViewById(R.id.iv_video_game_gomoku);
        ivVideoGameBack = (ImageView) root.findViewById(R.id.iv_video_game_back);
        ivVideoSettingOpen.setOnClickListener(this);
        ivVideoBeauty.setOnClickListener(this);
        ivVideoGomokuGame.setOnClickListener(this);
        ivVideoGameBack.setOnClickListener(this);

        // 通话过程中，对方音频和视频状态通知布局
        middleRoot = videoRootLayout.findViewById(R.id.avchat_video_middle_control);
        headImg = (HeadImageView) middleRoot.findViewById(R.id.avchat_video_head);
        ivBadge = (ImageView) middleRoot.findViewById(R.id.iv_badge);
        nickNameTV = (TextView) middleRoot.findViewById(R.id.avchat_video_nickname);
        notifyTV = (TextView) middleRoot.findViewById(R.id.avchat_video_notify);

        refuse_receive = middleRoot.findViewById(R.id.avchat_video_refuse_receive);
        refuseIV = (ImageView) refuse_receive.findViewById(R.id.refuse);
        receiveIV = (ImageView) refuse_receive.findViewById(R.id.receive);
        refuseIV.setOnClickListener(this);
        receiveIV.setOnClickListener(this);


        // 底部按钮交互区
        bottomRoot = videoRootLayout.findViewById(R.id.avchat_video_bottom_control);
        // The three toggles start disabled; enableToggle and enableCameraToggle turn them on once
        // a call is placed or established.
        switchCameraToggle = new ToggleView(bottomRoot.findViewById(R.id.avchat_switch_camera), ToggleState.DISABLE, this);
        closeCameraToggle = new ToggleView(bottomRoot.findViewById(R.id.avchat_close_camera), ToggleState.DISABLE, this);
        muteToggle = new ToggleView(bottomRoot.findViewById(R.id.avchat_video_mute), ToggleState.DISABLE, this);
        hangUpImg = (ImageView) bottomRoot.findViewById(R.id.avchat_video_logout);
        ivSettingClose = (ImageView) bottomRoot.findViewById(R.id.iv_video_setting_close);
        ivSettingClose.setVisibility(View.VISIBLE);
        hangUpImg.setOnClickListener(this);
        ivSettingClose.setOnClickListener(this);

        permissionRoot = videoRootLayout.findViewById(R.id.avchat_video_permission_control);

        matchingView = videoRootLayout.findViewById(R.id.layout_matching);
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
        // Applies the constructor's matching flag, starting or stopping the search animation to
        // match.
        setMatchingViewVisible(isMatching);
        tvStopMatching.setOnClickListener(this);

        videoInit = true;
    }

    /**
     * **************************** 改变控件属性 ***************************
     */

    private void showProfile(boolean isOutgoingCall) {
        // Only true triggers a profile request; showVideoInitLayout passes false, so nothing
        // reloads then. The result arrives in onGetUserDetailSuccess.
        if (isOutgoingCall) {
            userDetailPresenter.getUserDetailByImId(account);
        }
    }

    private void showNotify(int resId) {
        notifyTV.setText(resId);
        notifyTV.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the matching overlay to its searching state: waiting text, countdown hidden, search
     * animation running, connecting animation stopped and the ring's listener removed.
     */
    public void hiddenCircleProgressBar(){
        if (tvMatchingTip != null)
            tvMatchingTip.setText(R.string.is_matching_waiting);
        if (groupTimer != null)
            groupTimer.setVisibility(View.GONE);
        hiddenMatchingAnim(false);
        hiddenMatchingConnectingAnim(true);
        if (circleProgressView != null)
            circleProgressView.stopAnimAndClearListener();
    }

    /**
     * Switches the overlay from searching to a found-match state with a countdown ring, the
     * countdown image and the matched avatar.
     */
    public void showCircleProgressBar(String userAvatar){
        if (tvMatchingTip != null)
            tvMatchingTip.setText(R.string.matching_success_waiting);
        if (groupTimer.getVisibility()!=View.VISIBLE)
            groupTimer.setVisibility(View.VISIBLE);
        hiddenMatchingAnim(true);
        hiddenMatchingConnectingAnim(false);
        if (circleProgressView != null) {
            circleProgressView.setProgressColor(colors);
            circleProgressView.showAnimation(100.0F, 0.0F, 10000);
            circleProgressView.setOnChangeListener(new AnimCircleProgressView.OnChangeListener() {
                @Override
                public void onProgressChanged(float value, float maxValue) {
                    int seconds = (int)value;
                    if (seconds%10==0){
                        // Example: value 100 gives index 0 (first image), 50 gives 5, 10 gives 9;
                        // 0 gives 10, which the bounds check skips. Values that truncate to a
                        // non-multiple of 10 change nothing.
                        int index = timerResId.length - seconds/10;
                        if (ivTimer!=null
                                &&index>=0
                                &&index<timerResId.length){
                            ivTimer.setImageResource(timerResId[index]);
                        }
                    }

                }
            });
        }
        // Transparent placeholder and error images leave the slot empty while loading or on
        // failure instead of showing a default head.
        if (rivAvatar!=null){
            GlideApp.with(context)
                    .load(userAvatar)
                    .placeholder(R.color.transparent)
                    .error(R.color.transparent)
                    .into(rivAvatar);
        }
    }

    private void setRefuseReceive(boolean refuseReceive) {
        refuse_receive.setVisibility(refuseReceive ? View.VISIBLE : View.GONE);
    }

    /**
     * Any other state returns before the cover is shown, so only the three constants make it
     * visible; without the surface layout nothing happens.
     */
    private void showNotificationLayout(int STATE) {
        if (largeSizePreviewCoverLayout == null) {
            return;
        }
        switch (STATE) {
            case AUDIO_TO_VIDEO_WAIT:
                largeSizePreviewCoverLayout.setText(R.string.avchat_audio_to_video_wait);
                break;
            case LOCAL_CLOSE_CAMERA:
                largeSizePreviewCoverLayout.setText(R.string.avchat_local_close_camera);
                break;
            case PEER_CLOSE_CAMERA:
                largeSizePreviewCoverLayout.setText(R.string.avchat_peer_close_camera);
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
     * The avatar is passed to the activity only outside matching mode; during matching
     * showCircleProgressBar loads the matched avatar instead.
     */
    private void showAvatarUI(String avatar) {
        if (!isMatching){
            if (context instanceof AVChatLambCallActivity2) {
                ((AVChatLambCallActivity2) context).showAvatar(avatar);
            }
        }
    }

    /**
     * 显示/隐藏对方头像、呼叫提示区域
     */
    private void setMiddleRoot(boolean visible) {
        middleRoot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化视频通话按钮
     */
    private void setVideoBtn(boolean show) {
        if (clVideoBtn != null) {
            clVideoBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the bottom bar's layout space while it is hidden.
     */
    private void setBottomRoot(boolean show) {
        if (bottomRoot != null) {
            bottomRoot.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * A fresh click listener is set on each call; fast repeat taps are dropped before the
     * activity's popup is requested.
     */
    public void setZhiLingVisibility(boolean show){
        if (ivVideoZhiLing != null) {
            ivVideoZhiLing.setVisibility(show ? View.VISIBLE : View.GONE);
            ivVideoZhiLing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CheckClickUtils.isFastTap()) {
                        return;
                    }
                    if (context instanceof AVChatLambCallActivity2){
                        ((AVChatLambCallActivity2) context).showZhiLingPop();
                    }
                }
            });
        }
    }

    public void setBeautyVisibility(boolean canShow){
        if (ivVideoBeauty != null){
            ivVideoBeauty.setVisibility(canShow ? View.VISIBLE : View.GONE);
        }
    }

    public void showBeautyIcon(boolean show){
        if (ivVideoBeauty != null){
            ivVideoBeauty.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setIvGomokuGameEnable(boolean enable){
        if (ivVideoGomokuGame != null){
            ivVideoGomokuGame.setEnabled(enable);
        }
    }

    public void setGameIconShow(boolean show){
        if (ivVideoGomokuGame != null){
            ivVideoGomokuGame.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
    public void setGameBackIconShow(boolean show){
        if (ivVideoGameBack != null){
            ivVideoGameBack.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
    private void setBeautyEnable(boolean enable){
        if (ivVideoBeauty != null){
            ivVideoBeauty.setEnabled(enable);
        }
    }

    /**
     * Shows the gift button and wires it to the activity's gift popup, dropping fast repeat taps.
     */
    public void showGiftIcon(){
        if (ivVideoGift != null){
            ivVideoGift.setVisibility(View.VISIBLE);
            ivVideoGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CheckClickUtils.isFastTap()) {
                        return;
                    }
                    if (context instanceof AVChatLambCallActivity2){
                        ((AVChatLambCallActivity2) context).showGiftPop();
                    }
                }
            });
        }
    }

    /**
     * Shows the pack button and wires it to the activity's showBagPop, dropping fast repeat taps.
     */
    public void showPackIcon(){
        if (ivVideoPack != null){
            ivVideoPack.setVisibility(View.VISIBLE);
            ivVideoPack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CheckClickUtils.isFastTap()) {
                        return;
                    }
                    if (context instanceof AVChatLambCallActivity2){
                        ((AVChatLambCallActivity2) context).showBagPop();
                    }
                }
            });
        }
    }

    /**
     * 显示/隐藏权限异常提示
     *
     * @param show
     */
    public void showNoneCameraPermissionView(boolean show) {
        permissionRoot.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps the peer's flag onto 1 (on) or 2 (off); until this is called the value stays -1 and
     * changeBeauty only shows a toast.
     */
    public void setAnchorOpenBeauty(boolean isOpenBeauty){
        this.isAnchorOpenBeauty = isOpenBeauty ? 1 : 2;
    }

    /**
     * 显示/隐藏通话计时；开始计时后，收费通话监听钻石变化
     *
     * @param isShowTimer
     */
    private void setTime(boolean isShowTimer) {
        // Starts the chronometer from the call's time base and records the creation time; only
        // priced calls (price > 0) listen for balance changes.
        time.setVisibility(isShowTimer ? View.VISIBLE : View.GONE);
        if (isShowTimer) {
            time.setBase(nertcVideoCall.getTimeBase());
            time.start();
            nertcVideoCall.setCreateTime(SystemClock.elapsedRealtime());
            if (nertcVideoCall.getPrice() > 0){
                registerWealthChangeResponse();
            }
           }
    }

    /**
     * **************************** 改变UI状态 ***************************
     */

    /**
     * 通话建立后更新通话布局
     */
    public void showVideoInitLayout() {
        // Stores the call price as the chatted amount; updateTime resets it to 0 when a balance
        // update arrives.
        UserManager.setChatedDiamond(nertcVideoCall.getPrice());
        isInSwitch = false;
        // 控制按钮可用和事件响应部分
        enableToggle();
        showProfile(false);
        setTime(true);
        // 音视频控制面板
        setMiddleRoot(false);
        setVideoBtn(true);
        setBottomRoot(false);
        showNoneCameraPermissionView(false);
        LogUtils.debug("ccc0818", "onCallEstablished");
    }

    /**
     * 通话按钮开关支持
     */
    private void enableToggle() {
        // shouldEnableToggle acts as a one-shot gate: it is cleared after enabling, so later calls
        // do nothing until setShouldEnableToggle or doOutgoingCall sets it again.
        if (shouldEnableToggle) {
            // The switch toggle needs camera permission (canSwitchCamera) and more than one camera
            // on the device.
            if (canSwitchCamera && AVChatCameraCapturer.hasMultipleCameras()) {
                switchCameraToggle.enable();
            }

            closeCameraToggle.enable();
            muteToggle.enable();
            shouldEnableToggle = false;
        }
    }

    /**
     * Enables only the switch toggle and leaves shouldEnableToggle set, so a later enableToggle
     * can still enable the close and mute toggles.
     */
    private void enableCameraToggle() {
        if (shouldEnableToggle && canSwitchCamera && AVChatCameraCapturer.hasMultipleCameras()) {
            switchCameraToggle.enable();
        }
    }

    /**
     * With the local preview small, the peer fills the large view, so the text cover goes there;
     * after a swap the peer is in the small window and its image cover is shown instead. The flag
     * lets switchAndSetLayout reapply this after swaps.
     */
    public void peerVideoOff() {
        isPeerVideoOff = true;
        // 对方关闭摄像头，保存状态
        if (localPreviewInSmallSize) {
            showNotificationLayout(PEER_CLOSE_CAMERA);// 提示
        } else {
            closeSmallSizePreview();// 直接关闭小屏
        }
    }

    /**
     * Removes whichever cover peerVideoOff would have shown for the current arrangement.
     */
    public void peerVideoOn() {
        isPeerVideoOff = false;
        // 对方开启摄像头，去除提示
        if (localPreviewInSmallSize) {
            largeSizePreviewCoverLayout.setVisibility(View.GONE);
        } else {
            smallSizePreviewCoverImg.setVisibility(View.GONE);
        }
    }

    /**
     * Mirror of peerVideoOff for the own camera: small local preview gets the image cover,
     * otherwise the large view gets the text cover.
     */
    private void localVideoOff() {
        isLocalVideoOff = true;
        if (localPreviewInSmallSize) {
            closeSmallSizePreview();
        } else {
            showNotificationLayout(LOCAL_CLOSE_CAMERA);
        }
    }

    private void localVideoOn() {
        isLocalVideoOff = false;
        if (localPreviewInSmallSize) {
            smallSizePreviewCoverImg.setVisibility(View.GONE);
        } else {
            largeSizePreviewCoverLayout.setVisibility(View.GONE);
        }
    }

    /**
     * **************************** 呼出、接听、挂断、控制等 ***************************
     */

    private void changeBeauty(){
        if (ivVideoBeauty != null){

            // -1 means the peer's beauty state was never reported, so no charge is attempted.
            if (isAnchorOpenBeauty == -1){
                ToastUtils.showShort("对方版本暂不支持此功能");
                return;
            }

            // A selected button means viewing is active; pressing again deselects it and sends
            // command 16 with no charge.
            if (ivVideoBeauty.isSelected()){
                ivVideoBeauty.setSelected(false);
                sendYXCommand((byte) 16);
                return;
            }

            if (isAnchorOpenBeauty == 1){
                if (userId == 0){
                    ToastUtils.showShort("用户id获取失败请重试");
                    return;
                }
                // The button stays disabled while the request runs and is re-enabled in both
                // presenter callbacks, so it cannot send a second charge meanwhile. Type 0 asks
                // first; onConsumeBeautySuccess then shows the confirmation.
                setBeautyEnable(false);
                ConsumeBeautyRequestBean bean = new ConsumeBeautyRequestBean(userId,0);
                consumeBeautyPresenter.consumeBeauty(bean);

            } else if (isAnchorOpenBeauty == 2){
                ToastUtils.showShort("对方现在即为素颜，没有开启美颜");
            }
        }
    }

    /**
     * Nothing is sent without a call object and a non-empty IM channel name; the command byte
     * travels as a custom message to receiverImId, which the profile response may have replaced.
     */
    private void sendYXCommand(byte command){
        if (nertcVideoCall == null || TextUtils.isEmpty(nertcVideoCall.getImChannelName())){
            return;
        }
        AvChatControlAttachment attachment = new AvChatControlAttachment();
        attachment.setType(command);

        ChatHelper.wrapAndSend(ChatHelper.createCustomBean(attachment.toJson(false), receiverImId));
    }

    /**
     * 开始播出电话
     *
     * @param account 被呼叫方帐号ID
     */
    public void doOutgoingCall(long account) {
        // context is cast to Activity, so a non-Activity context would fail here; a finishing
        // activity skips the call entirely.
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }

        // Both fields start as the dialled account; onGetUserDetailSuccess can later replace
        // receiverImId with the server's IM id.
        this.account = account;
        this.receiverImId = account;
        // 显示对方信息
        showProfile(true);
        showNotify(R.string.avchat_wait_recieve);

        // 控制面板
        setRefuseReceive(false); // 接听拒绝按钮
        // Setting the gate before enableCameraToggle enables the switch toggle only if
        // canSwitchCamera is already true; mute and close wait for enableToggle.
        shouldEnableToggle = true;
        enableCameraToggle();
        setMiddleRoot(true);

        // 拨打电话
        nertcVideoCall.call(receiverImId, ChannelType.VIDEO, new AVChatControllerCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // If the screen closed while the call was being set up, both matching flags are
                // cleared before hanging up with type 2, so doHangUp does not reload match data.
                if (context == null || ((Activity) context).isFinishing()) {
                    if (nertcVideoCall != null){
                        isMatching = false;
                        AVChatLambCallActivity2.isMatching = false;
                        doHangUp(2);
                    }
                    return;
                }
                isReleasedVideo = false;
                List<String> deniedPermissions = BaseMPermission.getDeniedPermissions((Activity) context, BASIC_PERMISSIONS);
                // 权限检查
                if (deniedPermissions != null && !deniedPermissions.isEmpty()) {
                    showNoneCameraPermissionView(true);
                    return;
                } else {
                    // Camera permission is known here, so a later enableToggle may enable the
                    // switch toggle.
                    canSwitchCamera = true;
                }

                // 预览
                if (isMatching){
                    // In matching mode no feed is bound here; the timer hangs up with type 2 on
                    // completion unless dispose or onDestroy cancels it first. Otherwise the peer
                    // goes straight into the large view.
                    Observable.timer(10L, TimeUnit.SECONDS).compose(new SchedulerTransformer<Long>()).
                            subscribe(new Observer<Long>() {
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
                                    doHangUp(2);
                                }
                            });
                }else{
                    initLargeSurfaceView(receiverImId);
                }
            }
            @Override
            public void onFailed(int code, String errorMsg) {
                // Codes 1 to 3 get a toast; any other code shows none but still runs the recovery
                // below.
                switch (code) {
                    case 1:
                        ToastUtils.showShort("系统错误");
                        break;
                    case 2:
                        ToastUtils.showShort("主播不存在");
                        break;
                    case 3:
                        ToastUtils.showShort("对方不在线");
                        break;
                }
                // Re-enabled so the user can still stop matching after a failure.
                if (null != tvStopMatching)
                    tvStopMatching.setEnabled(true);
                // During matching a failure moves on to the next match; otherwise the session is
                // closed through the activity.
                if (isMatching && context!=null && !((Activity) context).isFinishing()){
                    ((AVChatLambCallActivity2) context).loadMatchData();
                }else{
                    closeSession();
                }
            }
        });
    }

    public void dispose(){
        if (null != disposable){
            disposable.dispose();
        }
    }

    /**
     * The overlay is toggled only when both matchingView and animView exist, but isMatching is set
     * either way.
     */
    public void setMatchingViewVisible(boolean flag){
        if (matchingView != null){
            if (animView != null){
                matchingView.setVisibility(flag?View.VISIBLE : View.GONE);
                if (flag){
                    animView.playAnimation();
                }else{
                    animView.cancelAnimation();
                }
            }
        }
        isMatching = flag;
    }

    /**
     * true hides the search group with INVISIBLE, keeping its layout space, and stops its
     * animation; false shows it and plays again.
     */
    public void hiddenMatchingAnim(boolean flag){
        groupMatching.setVisibility(flag? View.INVISIBLE : View.VISIBLE);
        if (flag){
            animView.cancelAnimation();
        }else{
            animView.playAnimation();
        }
    }

    /**
     * When shown, the own avatar comes from UserManager, while the anchor slot is left as is
     * because setAvatar loads nothing when skip is true.
     */
    public void hiddenMatchingConnectingAnim(boolean flag){
        groupMatchingConnecting.setVisibility(flag? View.GONE : View.VISIBLE);
        if (flag){
            lavMatchingConnecting.cancelAnimation();
        }else{
            setAvatar(false,UserManager.getAvatar(),rivMatchingSelf);
            setAvatar(true,"",rivMatchingAnchor);
            lavMatchingConnecting.playAnimation();
        }
    }

    // 仅在 skip 为 false 时加载头像
    private void setAvatar(boolean skip, String avatar, ImageView iv){
        if (!skip) {
            GlideApp.with(context)
                    .load(avatar)
                    .error(R.mipmap.head_default)
                    .placeholder(R.mipmap.head_default)
                    .into(iv);
        }

    }

    /**
     * Cancels the Lottie animation and clears any view animation on it; a null animView is
     * ignored.
     */
    public void stopMatchingAnim(){
        if (animView != null){
            animView.cancelAnimation();
            animView.clearAnimation();
        }
    }

    /**
     * Records the peer and requests its profile; it does not place or answer a call.
     */
    public void showIncomingUI(long imId) {
        this.account = imId;
        this.receiverImId = imId;
        // 显示对方信息
        showProfile(true);
    }

    public boolean isPeerVideoOff() {
        return isPeerVideoOff;
    }

    public void setPeerVideoOff(boolean isPeerVideoOff) {
        this.isPeerVideoOff = isPeerVideoOff;
    }

    private void doRefuseCall() {
        nertcVideoCall.hangup(2);
    }

    private void doReceiveCall() {
    }

    /**
     * The preview is stopped before hanging up. Type 3 finishes the activity; any other type
     * reloads matches if isMatching is still true and otherwise leaves the screen open. Example:
     * the stop-matching button passes 3, and the hang-up button passes 2 after clearing
     * isMatching.
     */
    private void doHangUp(int type) {
        releaseVideo();
        nertcVideoCall.hangup(type);
        if (type == 3){
            ((Activity) context).finish();
        }else{
            if (isMatching){
                ((AVChatLambCallActivity2) context).loadMatchData();
            }
        }
    }

    /**
     * 结束通话会话
     */
    private void closeSession() {
        ((AVChatLambCallActivity2) context).setCallEstablished(false);
        // After marking the call as not established, the screen closes if the game has ended;
        // otherwise the game button is reset and the game view is brought back when it is not
        // showing.
        if (((AVChatLambCallActivity2) context).isGameEnd()){
            ((AVChatLambCallActivity2) context).finish();
        }else{
            ((AVChatLambCallActivity2) context).resetGameAVChatBtn();
            if (!((AVChatLambCallActivity2) context).isGameShow()){
                ((AVChatLambCallActivity2) context).backGomokuGame(true);
            }
        }
    }

    /**
     * **************************** 切换、渲染、旋转等接口 ***************************
     */

    /**
     * 本地摄像头开关
     */
    public void toggleCamera() {
        // closeCamera flips the state first, so the toggle is then set from the new state: a
        // disabled camera turns the toggle on.
        closeCamera();
        if (!nertcVideoCall.isEnableCamera()) {
            closeCameraToggle.on(false);
        } else {
            closeCameraToggle.off(false);
        }
    }

    private void closeCamera() {
        // Flips the camera and updates the covers through localVideoOff or localVideoOn, which
        // also record isLocalVideoOff for later swaps.
        boolean isEnable = nertcVideoCall.isEnableCamera();
        if (isEnable) {
            nertcVideoCall.enableCamera(false);
            localVideoOff();
        } else {
            nertcVideoCall.enableCamera(true);
            localVideoOn();
        }
    }

    /**
     * 本地静音操作
     */
    public void toggleMic() {
        if (nertcVideoCall == null) {
            return;
        }

        // The mute state is flipped first and the toggle is then set from the resulting isMute.
        nertcVideoCall.toggleMicMute();
        if (nertcVideoCall.isMute()) {
            muteToggle.on(false);
        } else {
            muteToggle.off(false);
        }
    }

    /**
     * 设置大画面渲染
     *
     * @param account
     */
    public void initLargeSurfaceView(long account) {
        // largeAccount is recorded before binding. Given the own id, the peer held in smallAccount
        // is bound to localVideoView; otherwise the given peer goes to remoteVideoView. The large
        // view is then shown and its cover hidden.
        this.largeAccount = account;
        if (UserManager.getImId() == account) {
            setupRemoteVideo(localVideoView, smallAccount);
        } else {
            setupRemoteVideo(remoteVideoView, account);
        }

        remoteVideoView.setVisibility(View.VISIBLE);
        largeSizePreviewCoverLayout.setVisibility(View.GONE);
    }

    public long getLargeAccount() {
        return largeAccount;
    }

    public long getSmallAccount() {
        return smallAccount;
    }

    /**
     * 设置小画面渲染
     */
    public void initSmallSurfaceView(long account) {
        // Own id binds the local camera to localVideoView, any other id binds it to
        // remoteVideoView. The small frame is brought to the front and the layout flag reset to
        // the default small-local arrangement.
        this.smallAccount = account;
        smallSizePreviewFrameLayout.setVisibility(View.VISIBLE);

        if (UserManager.getImId() == account) {
            setupLocalVideo(localVideoView);
        } else {
            setupLocalVideo(remoteVideoView);
        }

        smallSizePreviewCoverImg.setVisibility(View.GONE);
        // localVideoView stays hidden while the game is showing.
        if (((AVChatLambCallActivity2) context).isGameShow()){
            localVideoView.setVisibility(View.GONE);
        }else{
            localVideoView.setVisibility(View.VISIBLE);
        }
        smallSizePreviewFrameLayout.bringToFront();
        localPreviewInSmallSize = true;
    }

    public void setSmallRenderVisible(boolean visible){
        if (localVideoView != null){
            localVideoView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reapplies the current mute and camera states to the local streams before binding, so
     * rebinding after a swap keeps the user's choices.
     */
    public void setupLocalVideo(NERtcVideoView localVideoView){
        nertcVideoCall.muteLocalAudioStream(nertcVideoCall.isMute());
        nertcVideoCall.muteLocalVideoStream(!nertcVideoCall.isEnableCamera());
        nertcVideoCall.setupLocalView(localVideoView);
    }

    public void setupRemoteVideo(NERtcVideoView remoteVideoView,long account){
        nertcVideoCall.setupRemoteView(remoteVideoView, account);
    }

    /**
     * Same binding rule as initSmallSurfaceView, without changing smallAccount, the covers or the
     * layout flag.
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
     * Same binding rule as initLargeSurfaceView, without changing largeAccount or the cover.
     */
    public void resumeLargeSurfaceView(long account) {
        // 设置界面

        localVideoView.setVisibility(View.VISIBLE);
        if (UserManager.getImId() == account) {
            setupRemoteVideo(localVideoView, smallAccount);

        } else {
            setupRemoteVideo(remoteVideoView, account);
        }
    }

    //在 API 18 及以下，将两个容器中的 surface 重新添加以调整层级
    private void surfaceViewFixBefore43(ViewGroup largeContainer,ViewGroup smallContainer) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (smallContainer.getChildCount() > 0) {
                View smallSurface = smallContainer.getChildAt(0);
                smallContainer.removeView(smallSurface);
                smallContainer.addView(smallSurface);
            }
            if (largeContainer.getChildCount() > 0) {
                View largeSurface = largeContainer.getChildAt(0);
                largeContainer.removeView(largeSurface);
                largeContainer.addView(largeSurface);
            }
        }
    }

    /**
     * Sets both the camera-switch permission and the one-shot gate read by enableToggle.
     */
    public void setShouldEnableToggle(boolean shouldEnableToggle) {
        this.canSwitchCamera = shouldEnableToggle;
        this.shouldEnableToggle = shouldEnableToggle;
    }

    public void onResume() {
    }

    /**
     * Cancels the matching timer, stops the chronometer and unregisters the balance listener; each
     * step is skipped when its object is null.
     */
    public void onDestroy() {
        if (null != disposable){
            disposable.dispose();
        }
        if(time != null){
            time.stop();
        }
        if (wealthChangeback!=null)
            AvChatMsgReceiver.unregister(wealthChangeback);
    }

    /**
     * 切换摄像头
     */
    public void changeCamera(){
        if (nertcVideoCall != null){
            nertcVideoCall.switchCamera();
        }
    }

    /**
     * 停止视频预览
     */
    public void releaseVideo() {
        // isReleasedVideo is set before the engine preview stops; the success callback of a new
        // call clears it again.
        isReleasedVideo = true;
        NERtcEx.getInstance().stopVideoPreview();
    }

    /**
     * **************************** OnClickListener ***************************
     */

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.receive) {
            // Shows the busy toast only when a receive is already in progress or the call is
            // established.
            if (isInReceiveing || nertcVideoCall.getIsCallEstablish().get()) {
                Toast.makeText(context, R.string.avchat_in_switch, Toast.LENGTH_SHORT).show();
            }

        } else if (id == R.id.avchat_video_logout) {
            // Clears both the local and the activity's static matching flag so doHangUp(2) does
            // not reload match data.
            isMatching = false;
            AVChatLambCallActivity2.isMatching = false;
            doHangUp(2);
        } else if (id == R.id.avchat_video_mute) {
            // This click path flips mute without setting the toggle's on/off state, unlike
            // toggleMic.
            nertcVideoCall.toggleMicMute();
            ((AVChatLambCallActivity2) context).changeGameMicUI();
        } else if (id == R.id.avchat_switch_camera) {
            nertcVideoCall.switchCamera();
        } else if (id == R.id.avchat_close_camera) {
            closeCamera();
            ((AVChatLambCallActivity2) context).changeGameCameraUI();
        } else if (id == R.id.tv_stop_matching){
            // Stops both animations and resets the overlay before hanging up with type 3, which
            // finishes the activity.
            isMatching = false;
            AVChatLambCallActivity2.isMatching = false;
            stopMatchingAnim();
            hiddenCircleProgressBar();
            doHangUp(3);
        } else if (id == R.id.iv_video_setting_close){
            // The two settings buttons switch between the compact button row and the full bottom
            // control bar.
            setVideoBtn(true);
            setBottomRoot(false);
        }else if (id == R.id.iv_video_setting_open){
            setVideoBtn(false);
            setBottomRoot(true);
        }else if (id == R.id.iv_video_beauty){//美颜
            changeBeauty();
        } else if (id == R.id.iv_video_game_gomoku){//五子棋游戏
            ((AVChatLambCallActivity2) context).createGomokuGame(true);
        }else if (id == R.id.iv_video_game_back){//返回五子棋
            // The small render is hidden before returning to the game.
            setSmallRenderVisible(false);
            ((AVChatLambCallActivity2) context).backGomokuGame(false);
        }
    }

    /**
     * **************************** ToggleListener ***************************
     */

    @Override
    public void toggleOn(View v) {
        // Toggle views route both on and off through onClick, so the view id alone decides the
        // action.
        onClick(v);
    }

    @Override
    public void toggleOff(View v) {
        onClick(v);
    }

    @Override
    public void toggleDisable(View v) {
    }


    @Override
    public void onGetInstructionSuccess(List<InstructionBean> instructionList, long imId) {
        // A non-empty list reports true to setZhiLingShow for this imId; a null or empty list
        // reports false.
        if (instructionList!=null && instructionList.size()>0){
            ((AVChatLambCallActivity2) context).setZhiLingShow(new ZhiLingShowBean(true,imId));
        }else{
            ((AVChatLambCallActivity2) context).setZhiLingShow(new ZhiLingShowBean(false,imId));
        }
    }

    @Override
    public void onGetInstructionFailed(int code, String errorMessage) {

    }

    @Override
    public void onGetUserDetailSuccess(UserDetailBean userDetailBean) {
        // userId is what changeBeauty charges against, and receiverImId becomes the target of
        // later sendYXCommand messages.
        userId = userDetailBean.getId();
        receiverImId = userDetailBean.getImId();
        instructionPresenter.getInstruction(userDetailBean.getId());
        showAvatarUI(userDetailBean.getAvatar());
        // The medal badge shows only when the current user is not male; a null medal loads an
        // empty string and ends on the transparent error image.
        if (!UserManager.isMale()){
            ivBadge.setVisibility(View.VISIBLE);
            GlideApp.with(ivBadge)
                    .load(userDetailBean.getMedal() == null ? "" : userDetailBean.getMedal())
                    .placeholder(R.color.transparent)
                    .error(R.color.transparent)
                    .into(ivBadge);
        }else{
            ivBadge.setVisibility(View.GONE);
        }

        // A zero id is treated as missing, so the activity is not given the profile.
        if (userId != 0){
            ((AVChatLambCallActivity2)context).setUserInfo(userDetailBean,true);
        }

        setGameIconShow(true);
        setGameBackIconShow(false);

    }

    @Override
    public void onGetUserDetailFailure(int code, String errorMessage) {

    }


    @Override
    public void onConsumeBeautySuccess(ConsumeBeautyRequestBean bean) {
        // Type 0 is the first step: the user confirms in a dialog that resends with type 1. Type 1
        // success means the charge went through, so the balance is refreshed, the button selected
        // and command 15 sent.
        if (bean.getType() == 0){
            showConsumeHintDialog(bean);
        }else{
            EventBus.getDefault().post(new RefreshDiamondEvent());
            ToastUtils.showShort("查看成功");
            ivVideoBeauty.setSelected(true);
            sendYXCommand((byte) 15);
        }
        setBeautyEnable(true);

    }

    @Override
    public void onConsumeBeautyFailure(int code, String errorMessage, ConsumeBeautyRequestBean bean) {
        // Code 502 opens the recharge sheet; other failures just show the server message. Either
        // way the button is re-enabled.
        if (code == 502){
            ToastUtils.showShort("仅需999钻石即可查看美女素颜，您的钻石不足请充值");
            showRechargeDiamond();
        }else{
            ToastUtils.showShort(errorMessage);
        }
        setBeautyEnable(true);
    }

    @Override
    public void onGetBeautyShowSuccess(BeautyShowResponseBean beautyShowResponseBean) {
        // A null response leaves the button's visibility unchanged, while a failure hides it.
        if (beautyShowResponseBean != null){
            setBeautyVisibility(beautyShowResponseBean.isShow());
        }

    }

    @Override
    public void onGetBeautyShowFailure(int code, String errorMessage) {
        setBeautyVisibility(false);
    }


    private void registerWealthChangeResponse() {
        // An earlier listener is unregistered first, so a second setTime(true) does not leave two
        // listeners updating the balance.
        if (wealthChangeback != null) {
            AvChatMsgReceiver.unregister(wealthChangeback);
        }
        wealthChangeback = new AvChatMsgReceiver.WealthChangeback() {
            @Override
            public void onReceiveWealthChange(WealthBean wealthMessage) {
                updateTime(wealthMessage);
            }

            @Override
            public void onReceiveWealthChangeState(WealthBean wealthMessage) {

            }
        };
        AvChatMsgReceiver.register(wealthChangeback);
    }

    private void updateTime(WealthBean bean){
        LogUtils.debug("ccc0818","bean change = "+bean.getChange()+", leave = "+bean.getLeave());
        UserManager.setDiamond(bean.getLeave());
        UserManager.setChatedDiamond(0);
        if (context!=null&&context instanceof AVChatLambCallActivity2){
            ((AVChatLambCallActivity2) context).runOnUiThread(() -> {
                EventBus.getDefault().post(new UpdatePropDialogDiamondEvent());
                // The event post and UI update run on the activity's UI thread. Low-balance UI is
                // chosen when less than two prices remain. Example: price 60, leave 100 gives 100
                // < 120, so updateDiamondUI(true).
                if (bean.getLeave() < nertcVideoCall.getPrice()*2){
                    ((AVChatLambCallActivity2) context).updateDiamondUI(true);
                }else {
                    ((AVChatLambCallActivity2) context).updateDiamondUI(false);
                }
            });
        }
    }

    /**
     * Confirming turns the same bean into type 1 and resends it; cancelling sends nothing, and the
     * button was already re-enabled by the success callback.
     */
    private void showConsumeHintDialog(ConsumeBeautyRequestBean bean){
        new CommonHintDialog.Builder(context)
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
                .create().show();
    }

    /**
     * The sheet needs the activity's fragment manager, so any other context type shows nothing.
     */
    private void showRechargeDiamond(){
        if (context==null) return;
        if (context!=null&&context instanceof AVChatLambCallActivity2){
            RechargeDiamondSheet.newInstance().show(((AVChatLambCallActivity2) context).getSupportFragmentManager(), RechargeDiamondSheet.TAG);
        }
    }

    /**
     * Each presenter gets this object as its view, so every presenter callback in this class
     * arrives here.
     */
    private void initPresenter(){
        userDetailPresenter = new UserDetailPresenterImpl();
        userDetailPresenter.attachView(this);

        instructionPresenter = new InstructionPresenterImpl();
        instructionPresenter.attachView(this);

        consumeBeautyPresenter = new ConsumeBeautyPresenterImpl();
        consumeBeautyPresenter.attachView(this);

        getBeautyShowPresenter = new GetBeautyShowPresenterImpl();
        getBeautyShowPresenter.attachView(this);

    }
}
