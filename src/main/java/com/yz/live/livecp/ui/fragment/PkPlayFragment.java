/*
 * Holds the video surfaces for a PK between two anchors: a left and a right TextureView for
 * separate streams, plus a mix TextureView for a combined stream. onInitView reads the arguments
 * that newInstance stored and sizes the surfaces this viewer needs. It then posts the enter
 * animation, in which two cover views slide in from above and below before the surfaces are
 * revealed and a PkPlayAnimateEndEvent is posted. Later, a PkExitEvent fades the whole view out
 * and then notifies exitListener. Network quality reports, passed in from outside, show and hide a
 * latency notice over each side.
 */
package com.yz.live.livecp.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.utils.LiveRoomLogger;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.basicres.utils.YzLogUtils;
import com.yz.live.livecp.event.PkExitEvent;
import com.yz.live.livecp.event.PkPlayAnimateEndEvent;
import com.yz.live.livecp.utils.GetAnchorRtmpUrlUtils;
import com.yz.live.yequ.R;
import com.yz.live.yequ.R2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PkPlayFragment extends BaseFragment {

    public static final String TAG = "PkPlayFragment";

    /**
     * Called at the end of onDestroyView, after the animators and pending posts are cleared.
     */
    public CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Compared with the current uid as a string: if they match, the viewer is treated as this
     * anchor. Otherwise the viewer is an audience member.
     */
    public String selfId;
    public String otherId;
    /**
     * Only read for viewers who are not selfId; the anchor always gets the left and right
     * surfaces.
     */
    public boolean shouldPlayMixStream;
    /**
     * Set to -1 when newInstance received null for either count.
     */
    public int myVictoryTimes;

    public int targetVictoryTimes;

    public ValueAnimator enterAnimator;
    public ValueAnimator exitAnimator;
    public OnPkPlayExitAnimationEndListener exitListener;

    /**
     * Null when newInstance got no push address.
     */
    public String pushAddress;

    /**
     * Posted to mVLeft so the animation starts from the message queue rather than inside
     * onInitView. onDestroyView removes it if it has not run yet.
     */
    public Runnable enterAnimRunnable = new Runnable() {
        @Override
        public void run() {
            playEnterAnimation();
        }
    };

    @BindView(R2.id.texture_play_left)
    public TextureView mTextureLeft;
    @BindView(R2.id.texture_play_right)
    public TextureView mTextureRight;
    @BindView(R2.id.v_left)
    public View mVLeft;
    @BindView(R2.id.v_right)
    public View mVRight;
    @BindView(R2.id.texture_play_mix)
    public TextureView mTextureMix;
    @BindView(R2.id.tv_net_left)
    public TextView mTvNetLeft;
    @BindView(R2.id.tv_net_right)
    public TextView mTvNetRight;

    @BindView(R2.id.root)
    public ConstraintLayout mRoot;

    /**
     * The two victory counts are stored only when both are non-null. The push address is stored
     * only when it is non-null.
     */
    public static PkPlayFragment newInstance(int topMargin, String selfId, String otherId, boolean shouldPlayMixStream, Integer myVictoryTimes, Integer targetVictoryTimes, String pushAddress) {
        PkPlayFragment mixPlayFragment = new PkPlayFragment();
        Bundle args = new Bundle();
        args.putInt("play_location", topMargin);
        args.putString("self", selfId);
        args.putString("other", otherId);
        args.putBoolean("shouldPlayMixStream", shouldPlayMixStream);
        if (myVictoryTimes != null && targetVictoryTimes != null) {
            args.putInt("myVictoryTimes", myVictoryTimes);
            args.putInt("targetVictoryTimes", targetVictoryTimes);
        }
        if (pushAddress != null) {
            args.putString("mPushAddress", pushAddress);
        }
        mixPlayFragment.setArguments(args);
        return mixPlayFragment;
    }

    /**
     * Listeners are removed before cancel(), because cancel() calls onAnimationEnd. For the enter
     * animator, that would reveal the surfaces and post the end event.
     */
    private void cancelAnimators() {
        if (enterAnimator != null) {
            enterAnimator.removeAllUpdateListeners();
            enterAnimator.removeAllListeners();
            enterAnimator.cancel();
            enterAnimator = null;
        }

        if (exitAnimator != null) {
            exitAnimator.removeAllUpdateListeners();
            exitAnimator.removeAllListeners();
            exitAnimator.cancel();
            exitAnimator = null;
        }
    }

    /**
     * The user id from the most recent report that was over a threshold. Only a good report for
     * this same id resets the count.
     */
    public String lastLaggyStream = "";

    /**
     * A single count shared by both anchors. For example, bad reports for other, other, then self
     * reach 3, and the third report shows self's tip.
     */
    public int badNetworkCount;

    /**
     * otherId gets the right-hand notice. selfId gets the left-hand notice only when the current
     * user is not selfId, so an anchor never sees a notice about their own stream.
     */
    private void showNetLaggyTip(String netLaggyUserId) {
        if (netLaggyUserId.equals(otherId)) {
            mTvNetRight.setVisibility(View.VISIBLE);
            mTvNetRight.setText("主播网络延迟 请耐心等待");
        } else if (netLaggyUserId.equals(selfId) && YzUserManager.getUid() != FormatUtils.parseLong(selfId)) {
            mTvNetLeft.setVisibility(View.VISIBLE);
            mTvNetLeft.setText("主播网络延迟 请耐心等待");
        }
    }

    private void playEnterAnimation() {
        // A replayed enter animation first stops any running enter or exit animation. It also
        // restores alpha, in case an exit fade left the root partly transparent.
        cancelAnimators();
        if (mRoot.getAlpha() != 1) {
            mRoot.setAlpha(1.0f);
        }
        int screenHeight = ScreenUtils.getScreenHeight();
        mVLeft.setTranslationY(-screenHeight);
        mVRight.setTranslationY(screenHeight);
        mVLeft.setVisibility(View.VISIBLE);
        mVRight.setVisibility(View.VISIBLE);
        // The value runs from 1 to 0 over 300 ms. With a 2000 px screen at value 0.5, the left
        // cover sits at -1000 and the right cover at +1000, and both meet at 0.
        enterAnimator = ValueAnimator.ofFloat(1, 0).setDuration(300);
        enterAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                mVLeft.setTranslationY(-screenHeight * animatedValue);
                mVRight.setTranslationY(screenHeight * animatedValue);
            }
        });
        enterAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The anchor sees the left and right surfaces. Viewers see the mix surface when
                // shouldPlayMixStream is set, and otherwise the left and right surfaces.
                if ((YzUserManager.getUid() + "").equals(selfId)) {
                    mTextureLeft.setVisibility(View.VISIBLE);
                    mTextureRight.setVisibility(View.VISIBLE);
                } else {
                    if (shouldPlayMixStream) {
                        mTextureMix.setVisibility(View.VISIBLE);
                    } else {
                        mTextureLeft.setVisibility(View.VISIBLE);
                        mTextureRight.setVisibility(View.VISIBLE);
                    }
                }
                // Both covers are pinned at 0 in case the last update frame stopped short of it.
                mVLeft.setTranslationY(0);
                mVRight.setTranslationY(0);
                EventBus.getDefault().post(new PkPlayAnimateEndEvent(selfId));
            }
        });
        enterAnimator.start();
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.live_fragment_pk_play;
    }

    @Override
    public void onDestroyView() {
        if (mVLeft != null) {
            // Drops a pending enter-animation post so it cannot run after the view is gone.
            mVLeft.removeCallbacks(enterAnimRunnable);
        }
        super.onDestroyView();
        // Cancels both animators with their listeners removed, so no end callback can touch views
        // or exitListener once the view is destroyed.
        cancelAnimators();
        exitListener = null;
        if (null != callBack) {
            callBack.onDestroyView();
        }
    }

    @Override
    public void onInitView() {
        // 36% of screen height, truncated; a 2000 px screen gives 720.
        int height = (int) (ScreenUtils.getScreenHeight() * 0.36);
        Bundle bundle = getArguments();
        if (bundle != null) {
            selfId = bundle.getString("self");
            otherId = bundle.getString("other");
            shouldPlayMixStream = bundle.getBoolean("shouldPlayMixStream", false);
            // Defaults to 0 when the key is absent.
            int topMargin = bundle.getInt("play_location");
            myVictoryTimes = bundle.getInt("myVictoryTimes", -1);
            targetVictoryTimes = bundle.getInt("targetVictoryTimes", -1);
            pushAddress = bundle.getString("mPushAddress");
            // The left latency notice always gets the same top margin and height as the playback
            // area.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mTvNetLeft.getLayoutParams();
            params.topMargin = topMargin;
            params.height = height;
            mTvNetLeft.setLayoutParams(params);
            // 如果当前用户是主播自己,请求对方的rtmp地址
            if ((YzUserManager.getUid() + "").equals(selfId)) {
                // Only the left surface is resized on the anchor path; the right surface keeps its
                // layout size.
                ConstraintLayout.LayoutParams selfParam = (ConstraintLayout.LayoutParams) mTextureLeft.getLayoutParams();
                selfParam.topMargin = topMargin;
                selfParam.height = height;
                mTextureLeft.setLayoutParams(selfParam);
                // Requests the opponent's play address, passing this fragment and a callback.
                GetAnchorRtmpUrlUtils.requestAnchorRtmpUrl(otherId, this, new GetAnchorRtmpUrlUtils.CallBack() {
                    @Override
                    public void getRtmpUrlSuccess(String rtmpUrl) {
                        if (TextUtils.isEmpty(rtmpUrl)) {
                            // 后台返回的rtmp地址为空时,由推流地址拼接出播放地址
                            String rtmpPlayAddress = pushAddress.replace("publish", "rtmp").replace((YzUserManager.getUid() + "?"), (otherId + "?"));
                        }
                    }

                });
            } else {
                if (shouldPlayMixStream) {
                    // 如果是流混流需要显示混流区域
                    ConstraintLayout.LayoutParams mixTextureParam = (ConstraintLayout.LayoutParams) mTextureMix.getLayoutParams();
                    mixTextureParam.topMargin = topMargin;
                    mixTextureParam.height = height;
                    mTextureMix.setLayoutParams(mixTextureParam);
                } else {
                    // When streams are not mixed, a viewer gets only the left surface resized; it
                    // then logs the start of playback for both anchors.
                    ConstraintLayout.LayoutParams leftTextureParam = (ConstraintLayout.LayoutParams) mTextureLeft.getLayoutParams();
                    leftTextureParam.topMargin = topMargin;
                    leftTextureParam.height = height;
                    mTextureLeft.setLayoutParams(leftTextureParam);
                    YzLogUtils.logMessage("开启画面显示");
                    LiveRoomLogger.getInstance().enqueueLog("PK开始拉流" + selfId);
                    LiveRoomLogger.getInstance().enqueueLog("PK开始拉流" + otherId);
                }
            }
        }
        // Runs after onInitView returns and the pending layout work is queued.
        mVLeft.post(enterAnimRunnable);
    }

    @Override
    public void onInitLazyData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivePkExitEvent(PkExitEvent pkExitEvent) {
        exitAnimator = ValueAnimator.ofFloat(1, 0).setDuration(300);
        exitAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                if (isViewInitialized && null != mRoot) mRoot.setAlpha(animatedValue);
            }
        });
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (exitListener != null) exitListener.onPkPlayExitAnimationEnd();
            }
        });
        exitAnimator.start();
    }

    @Override
    public boolean shouldBindEvent() {
        // Opts this fragment into event binding, which onReceivePkExitEvent needs to be delivered.
        return true;
    }

    /**
     * Ignored once the fragment is detached, and for users other than the two anchors. A report
     * at or over either threshold records the user and counts up, and the tip shows from the third such
     * report. A report inside both thresholds clears the count and the tips only if it is for the
     * last recorded user.
     */
    public void onNetworkQuality(String userId, double audioLossRate, double audioNetworkDelay) {
        if (getContext() == null) return;
        if (userId.equals(otherId) || userId.equals(selfId)) {
            // A report is bad when either the loss rate reaches 6 or the delay reaches 550.
            if (audioLossRate >= 6 || audioNetworkDelay >= 550) {
                lastLaggyStream = userId;
                badNetworkCount++;
                // The count keeps growing past 3, so every later bad report shows the notice
                // again.
                if (badNetworkCount >= 3) {
                    ToastUtils.dismissText("网络质量太差，展示网络差画面");
                    showNetLaggyTip(userId);
                }
            } else if (lastLaggyStream.equals(userId)) {
                badNetworkCount = 0;
                hideNetTips();
            }
        }
    }

    /**
     * The getters return null once the bindings are cleared.
     */
    public TextureView getTextureLeft() {
        return mTextureLeft;
    }

    public TextureView getTextureMix() {
        return mTextureMix;
    }

    public TextureView getTextureRight() {
        return mTextureRight;
    }

    /**
     * INVISIBLE keeps the space the notices take up, so the surrounding layout does not shift.
     */
    private void hideNetTips() {
        if (mTvNetLeft.getVisibility() == View.VISIBLE) {
            mTvNetLeft.setVisibility(View.INVISIBLE);
        }
        if (mTvNetRight.getVisibility() == View.VISIBLE) {
            mTvNetRight.setVisibility(View.INVISIBLE);
        }
    }

    public void setExitListener(OnPkPlayExitAnimationEndListener listener) {
        // Cleared in onDestroyView.
        exitListener = listener;
    }
    /**
     * Notified from onDestroyView.
     */
    public interface CallBack {

        void onDestroyView();

    }

    /**
     * Called when the exit fade started by a PkExitEvent finishes.
     */
    public interface OnPkPlayExitAnimationEndListener {
        void onPkPlayExitAnimationEnd();
    }
}
