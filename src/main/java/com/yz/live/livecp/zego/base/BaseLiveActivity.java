/*
 * Base live-room activity that keeps the screen on and keeps a newest-first, timestamped log
 * mirrored into preferences. It drives a top banner that slides in on network errors and slides
 * out on recovery. setConnect routes to netError, which calls showNetTip, or to netResume. When
 * not exiting, netResume posts HEART_BEAT_MSG six seconds after its slide-out starts, which shows
 * the connect-failed tip unless updateQuality removes it first. The two running flags and the
 * single shared mNetAnimator let each direction cancel the other, and onDestroy clears pending
 * messages and the animator.
 */
package com.yz.live.livecp.zego.base;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.yz.live.basicres.BaseActivity;
import com.yz.live.basicres.utils.YzLogUtils;
import com.yz.live.livecp.contract.LayerContract;
import com.yz.live.livecp.contract.RoomContract;
import com.yz.live.livecp.contract.VerticalContainerContract;
import com.yz.live.livecp.zego.utils.ZegoPreferenceUtil;
import com.yz.live.yequ.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

import javax.annotation.Nullable;

public abstract class BaseLiveActivity extends BaseActivity implements RoomContract, VerticalContainerContract, LayerContract {
    /**
     * Newest entries sit at the head; nothing here trims it, so the whole growing list is stored
     * again on every recordLog.
     */
    public LinkedList<String> mListLog = new LinkedList<>();
    public boolean isAnchorOnBackground;//标记主播是否切换别的页面
    public boolean showNetworkHintCompleted;
    public final Interpolator mInterpolator = new BounceInterpolator();
    /**
     * What code of the delayed message posted by netResume; handling it shows the connect-failed
     * tip.
     */
    public static final int HEART_BEAT_MSG = 0X37;
    public static final String TAG = "YzTv";
    @BindView(R.id.fl_live)
    public FrameLayout flLive;
    public static boolean isSurvived = false;
    /**
     * Starts true, so the activity is treated as connected until setConnect(false) is called.
     */
    public boolean isConnect = true;//是否连接成功过(默认true)
    public boolean isWait;//是否处于等待状态
    /**
     * Static, so it is shared by every instance; it yields stamps like "[14:05:09.123]".
     */
    public static SimpleDateFormat sDataFormat = new SimpleDateFormat("[HH:mm:ss.SSS]");
    public int mNetPoorCount;
    public int mNetLmDisConnectCount;
    public int mLmNetPoorCount;
    public @BindView(R.id.ll_net_error)
    LinearLayout mLlNetError;
    public @BindView(R.id.tv_net_tip)
    TextView mTvNetTip;

    public Resources mResources;
    public ProgressDialog mProgressDialog;

    @Override
    public void onResume() {
        super.onResume();
        YzLogUtils.debug("生命周期onResume" + this);
    }

    @Override
    public void onPause() {
        super.onPause();
        YzLogUtils.debug("生命周期onPause" + this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        YzLogUtils.debug("生命周期onRestart" + this);
    }


    public void recordLog(String format, Object... args) {
        // Formats first, so a format with more specifiers than args throws before anything is
        // logged.
        recordLog(String.format(format, args));
    }

    public void recordLog(String log) {
        //记录日志
        String time = sDataFormat.format(new Date());
        // addFirst keeps the newest line at index 0, for example "[10:00:00.000] joined".
        mListLog.addFirst(String.format("%s %s", time, log));
        // The full list is written under the key TAG on each call, not just the new line.
        ZegoPreferenceUtil.getInstance().setObjectToString(TAG, mListLog);
    }

    public boolean isNetResumeAnimatorRunning;
    public boolean isNetErrorAnimatorRunning;
    public ViewPropertyAnimatorCompat mNetAnimator;
    /**
     * Bound to the main looper so handling can touch views. A subclass callback sees every message
     * first, and HEART_BEAT_MSG additionally shows the connect-failed tip.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getHandlerCallback() != null) {
                getHandlerCallback().handleMessage(msg);
            }
            if (msg.what == HEART_BEAT_MSG) {
                showNetTip(getString(R.string.tips_connect_failed));
            }
        }
    };

    public void setAnchorOnBackground(boolean anchorOnBackground) {
        isAnchorOnBackground = anchorOnBackground;
    }

    public boolean isShowNetworkHintCompleted() {
        return showNetworkHintCompleted;
    }

    public void setShowNetworkHintCompleted(boolean showNetworkHintCompleted) {
        this.showNetworkHintCompleted = showNetworkHintCompleted;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.live_activity_live_room;
    }

    /**
     * Null by default, so only the heartbeat handling runs unless a subclass overrides this.
     */
    public Handler.Callback getHandlerCallback() {
        return null;
    }

    @Override
    public void initVariables() {
        initBaseVariables();
    }

    private void initBaseVariables() {
        mResources = getResources();
        // Built here rather than as a field initializer because it needs the activity as a
        // Context.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // A null token removes all pending messages, including a queued HEART_BEAT_MSG, so no
            // tip appears after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mNetAnimator != null) {
            mNetAnimator.cancel();
        }
        YzLogUtils.debug("生命周期onDestroy" + this);
        super.onDestroy();
    }

    @Override
    public void initViews() {
        LogUtils.i(TAG, "BarUtils.getStatusBarHeight()=" + BarUtils.getStatusBarHeight());
        // Top padding equal to the status bar height keeps the banner text below the status bar.
        mLlNetError.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        YzLogUtils.debug("生命周期onCreate" + this);
        // Applied before super.onCreate so the keep-screen-on flag is already set when the content
        // is created.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    private void leaveRoom() {
        // isWait makes this one-shot: onAnchorLeave fires only once until isWait is cleared
        // elsewhere.
        if (isAnchorLeave() || isWait) {
        } else {
            isWait = true;
            onAnchorLeave(getString(R.string.tips_net_wait));
        }
    }

    public void netError() {
        showNetTip(getString(R.string.tips_net_error));
    }

    private void netResume(boolean forceShow) {
        // Passing exit = false means a started slide-out schedules the six-second heartbeat check.
        netResume(false, forceShow);
    }


    private void showNetTip(String tips) {

        if (mLlNetError == null) {
            return;
        }
        // While the anchor has left or the activity is waiting, no error banner is shown.
        if (isAnchorLeave() || isWait) {
            return;
        }
        //正在执行网络resume 隐藏动画 取消后重新滑入显示
        if (isNetResumeAnimatorRunning && mNetAnimator != null) {
            mNetAnimator.cancel();
        }
        // If the banner is already visible, only its text changes. A connect-failed text is kept
        // as is and is not replaced by other tips.
        if (mLlNetError.getVisibility() == View.VISIBLE) {
            CharSequence text = mTvNetTip.getText();
            if (mTvNetTip != null && !TextUtils.isEmpty(text)) {
                if (text != null && text.toString().equals(getString(R.string.tips_connect_failed))) {
                    return;
                }
                if (!tips.equals(text.toString())) {
                    mTvNetTip.setText(tips);
                }
            }
            //已经滑出显示了
            return;
        } else {//没有滑出显示 更改要显示的tips 然后显示
            //正在执行网络error 显示动画
            if (isNetErrorAnimatorRunning) {
                return;
            }
            //正在执行网络resume 隐藏动画
            if (mNetAnimator != null) {
                if (isNetResumeAnimatorRunning) {
                    mNetAnimator.cancel();
                }
            }

            // The banner is moved above the screen only when it is at rest. If a cancelled
            // animation left it partway, the slide starts from that offset.
            if (mLlNetError.getTranslationY() == 0) {
                mLlNetError.setTranslationY(-mLlNetError.getHeight());
            }
            mTvNetTip.setText(tips);//避免动画显示前的空出来
            mLlNetError.bringToFront();
            mLlNetError.setVisibility(View.VISIBLE);//避免动画显示前的空出来
            // Slides to 0 and fades to full alpha with a bounce; withLayer renders the view on a
            // hardware layer while animating.
            mNetAnimator = ViewCompat
                    .animate(mLlNetError)
                    .translationY(0)
                    .alpha(1.0f)
                    .setInterpolator(mInterpolator)
                    .withLayer()
                    .setListener(new ViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationStart(View view) {
                            isNetErrorAnimatorRunning = true;
                        }

                        @Override
                        public void onAnimationEnd(View view) {
                            isNetErrorAnimatorRunning = false;
                        }

                        @Override
                        public void onAnimationCancel(View view) {
                            isNetErrorAnimatorRunning = false;
                        }
                    });
            mNetAnimator.start();
        }
    }

    /**
     * Slides the banner up and fades it out. It does nothing when the banner is not visible or is
     * already sliding out. exit = true skips the heartbeat check and bypasses the connect-failed
     * guard.
     */
    public void netResume(boolean exit, boolean forceShow) {
        if (mLlNetError == null) {
            return;
        }
        if (mLlNetError.getVisibility() != View.VISIBLE) {
            //没在显示状态 不需要滑出
            return;
        }
        if (isNetResumeAnimatorRunning) {
            //正在滑出了 无需执行动画
            return;
        }
        // For example, with forceShow false, exit false and the text equal to connect-failed, it
        // returns here and the failure banner stays.
        if (!forceShow) {
            //如果不需要马上显示恢复 并且显示的网络有错 则不显示网络恢复
            CharSequence text = mTvNetTip.getText();
            if (!exit && !TextUtils.isEmpty(text)) {
                if (text != null && text.toString().equals(getString(R.string.tips_connect_failed))) {
                    return;
                }
            }
        }
        if (mNetAnimator != null) {
            if (isNetErrorAnimatorRunning) {
                mNetAnimator.cancel();
            }
        }
        // A visible banner parked at the hidden offset is reset to 0 so the slide-up actually
        // moves.
        if (mLlNetError.getTranslationY() == -mLlNetError.getHeight()) {
            mLlNetError.setTranslationY(0);
        }
        mNetAnimator = ViewCompat
                .animate(mLlNetError)
                .translationY(-mLlNetError.getHeight())
                .alpha(0)
                .setInterpolator(mInterpolator)
                .withLayer()
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                        isNetResumeAnimatorRunning = true;
                        if (!exit) {
                            //6秒内未收到质量回调则提示连接失败
                            Message obtain = mHandler.obtainMessage(HEART_BEAT_MSG);
                            // 6000 ms with no updateQuality call lets the handler show the
                            // connect-failed tip.
                            mHandler.sendMessageDelayed(obtain, 6000);
                        }
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        isNetResumeAnimatorRunning = false;
                        if (mLlNetError != null) {
                            // INVISIBLE rather than GONE keeps the view laid out, so getHeight
                            // still gives the offset for the next slide-in.
                            mLlNetError.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                        isNetResumeAnimatorRunning = false;
                        if (mLlNetError != null) {
                            mLlNetError.setVisibility(View.INVISIBLE);
                        }
                    }
                });
        mNetAnimator.start();
    }

    /**
     * 当心跳检测收到网络质量变化
     *
     * @param streamId
     * @param platFormQuality
     * @param netQuality
     */
    @Override
    public void updateQuality(String streamId, double platFormQuality, double netQuality) {
        LogUtils.i(TAG, "isConnect=" + isConnect);
        // A quality callback within the six-second window removes the pending message, so the
        // failure tip is not shown.
        if (mHandler.hasMessages(HEART_BEAT_MSG)) {
            //收到质量回调 去掉6s弹错误提示消息
            mHandler.removeMessages(HEART_BEAT_MSG);
        }
    }

    public void setConnect(boolean connect) {
        isConnect = connect;
        // true leads to netResume(false, false); false shows the generic network error tip.
        if (isConnect) {
            //网络恢复
            netResume(false);
        } else {
            netError();
        }
    }

    @Override
    public boolean isAnchorLeave() {
        // Returning false by default lets showNetTip and leaveRoom proceed; subclasses override
        // this to suppress them.
        return false;
    }
}
