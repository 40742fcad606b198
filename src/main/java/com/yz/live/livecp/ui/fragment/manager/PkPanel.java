/*
 * Runs the PK bar of a live room. It inflates its layout lazily from a ViewStub and shows both
 * sides' avatars, scores, progress, top contributor seats, win streaks and a countdown. It also
 * plays the entry, result and exit animations. Callers start a round with beginPk or
 * startPkFromData, then pass in scores, props, contributions, state changes and the game-over
 * notice through the public methods, and most of those return early until the stub has been
 * inflated. Entry runs as a chain: this room's PkPlayAnimateEndEvent decodes the scroll animation,
 * then delayed handler messages slide the info panels in and out and drop the seats. In state 5
 * the countdown's finish fades the panel out, reports the result code, releases timers, animators
 * and messages, and resets the views.
 */
package com.yz.live.livecp.ui.fragment.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.brivovia.im.sdk.msg.MsgHelper;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.mars.xlog.Log;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.entity.PKPropUseBean;
import com.yz.live.basicres.utils.LevelUtils;
import com.yz.live.basicres.utils.LiveRoomLogger;
import com.yz.live.basicres.utils.MysteryPrivilege;
import com.yz.live.livecp.bean.ContributeInfoBean;
import com.yz.live.livecp.bean.PKContentBean;
import com.yz.live.livecp.bean.PkDataBean;
import com.yz.live.livecp.event.PkExitEvent;
import com.yz.live.livecp.event.PkPlayAnimateEndEvent;
import com.yz.live.livecp.pkprop.ISmokeTransparentProvide;
import com.yz.live.livecp.pkprop.PKPropCountdownHelper;
import com.yz.live.livecp.utils.PkUtils;
import com.yz.live.livecp.widget.PkProgressView;
import com.yz.live.livecp.widget.WaveLayout;
import com.yz.live.yequ.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import pb_msg_pk_room.PkRoom;

/**
 * PK栏
 *
 */

public class PkPanel {
    /**
     * 300000 ms, which is five minutes written as 5 × 60 × 1000.
     */
    public static final long PK_DURATION_MILLIS = 5 * 60 * 1000L;
    /**
     * 120000 ms, which is two minutes.
     */
    public static final long PUNISHMENT_DURATION_MILLIS = 2 * 60 * 1000L;
    /**
     * These are what-codes for the main-thread handler below. An animation-end or decode callback
     * posts each one with a delay, and handleMessage maps it to the next step of the sequence.
     */
    public static final int MSG_SCROLL_DONE = 11;
    public static final int MSG_PK_START = 22;
    public static final int MSG_FIRST_SEND_HIDE = 33;
    public static final int MSG_RESULT_HIDE = 44;
    public static final int MSG_MVP_LEAVE = 55;
    public static final String TAG = "PkPanel";

    /**
     * A pkType equal to this value turns on the contribution fetch every tenth second and the
     * per-minute countdown check in startCountdown.
     */
    private static final int TYPE_PK_OLD = 1;

    /**
     * Fixed at construction and compared only against TYPE_PK_OLD.
     */
    private final int pkType;

    private View rootView;
    private ImageView leftAvatar;
    private TextView leftNickname;
    private ImageView rightAvatar;
    private TextView rightNickname;
    private PkProgressView progressView;
    private ConstraintLayout countDownLayout;
    private TextView countdownView;
    private WaveLayout leftWave;
    private WaveLayout rightWave;
    private TextView pkNameView;
    private ConstraintLayout firstSendLayout;
    private ImageView firstSendBg;
    private ImageView firstSendAvatar;
    private TextView leftPkValueView;
    private TextView rightPkValueView;
    private SVGAImageView countdownSvga;
    private FrameLayout mvpContainer;
    private ImageView mvpAvatar;
    private ImageView dogfallView;
    private SVGAImageView victorySvga;
    private ConstraintLayout mvpLayout;
    private SVGAImageView mvpSvga;
    private SVGAImageView progressSvga;
    /**
     * Created on the first countdown with pattern mm:ss in UTC. This formats a millisecond
     * duration as minutes and seconds without any time-zone offset.
     */
    private SimpleDateFormat timeFormat;
    private ViewStub stubView;
    /**
     * Each seat list holds exactly three views in rank order, filled in bindViews. resetSeats and
     * applyResultSeatImages index 0 to 2 directly.
     */
    private List<ImageView> leftSeatAvatars;
    private List<ImageView> leftBadges;
    private List<ImageView> leftNumImages;
    private TextView leftHotNumView;
    private List<ImageView> rightSeatAvatars;
    private List<ImageView> rightBadges;
    private List<ImageView> rightNumImages;
    private TextView rightHotNumView;
    /**
     * Only one timer is active at a time, because startCountdown cancels the previous one before
     * creating a new one.
     */
    private CountDownTimer countDownTimer;
    private PkPanelListener listener;
    /**
     * Round phase. startCountdown and the event handler branch on 4 and 5, the seat slide end
     * checks for 5, and release sets it back to 0.
     */
    private int pkState;
    /**
     * Running totals for this room, shown on the left, and for the opponent, shown on the right.
     * The add/set score methods and startPkFromData change them, and resetPkView zeroes them.
     */
    private int selfPkValue;
    private int opponentPkValue;
    /**
     * Set only inside the ViewStub inflate listener. Before that, the public update methods return
     * without touching views, and props are queued.
     */
    private boolean viewInflated;
    private ISmokeTransparentProvide smokeProvider;
    /**
     * Game-over notice for the round. Whether it is present decides if updatePkState starts the
     * punishment countdown at once or parks the end time, and its winner id picks the label text.
     */
    private PkRoom.PKGameOverNotify gameOverNotify;
    /**
     * Set by destroy. The async decode callbacks and the handler check it, so work that arrives
     * after teardown is dropped.
     */
    private boolean destroyed;
    private TextView rightTimeText;
    private TextView leftTimeText;
    private View leftSeat;
    private View rightSeat;

    /**
     * Contribution data from startPkFromData, applied to the seats when MSG_SCROLL_DONE is
     * handled. resetSeats clears it.
     */
    private ContributeInfoBean pkValueContribution;
    private String roomId;
    private PKContentBean pkContent;

    private ValueAnimator countDownLayoutAnimator;
    private ValueAnimator infoSlideOutAnimator;
    private View rightInfoView;
    private View leftInfoView;
    private ValueAnimator seatSlideAnimator;
    private View seatContainer;
    private ValueAnimator infoSlideInAnimator;
    private ValueAnimator firstSendAnimator;
    private ValueAnimator mvpAnimator;
    private ValueAnimator dogfallAnimator;
    private SVGAImageView leftWinSvga;
    private SVGAImageView rightWinSvga;
    private SVGAImageView scrollSvga;
    /**
     * Sent along with seat clicks. Contribution updates set it and resetSeats empties it.
     */
    private String pkRecordId;
    private PKPropCountdownHelper propHelper;
    private ValueAnimator dogfallSlideAnimator;

    /**
     * True from startPk until the exit fade ends. While it is set, beginPk and startPkFromData
     * ignore new rounds; while it is clear, exitPk does nothing.
     */
    private boolean pkModel;

    /**
     * True only when startPk runs in state 4. It gates playPkProp and is cleared when the result
     * arrives or the view resets.
     */
    private boolean pkProceeding;
    /**
     * 缓存道具动画显示
     */
    private List<PKPropUseBean> pendingProps = new ArrayList<>();
    private SVGAImageView leftGradingSvga;
    private SVGAImageView leftTimesSvga;
    private SVGAImageView leftTimesMark;
    private SVGAImageView rightGradingSvga;
    private SVGAImageView rightTimesSvga;
    private SVGAImageView rightTimesMark;
    private ValueAnimator exitAnimator;
    private ValueAnimator failAnimator;
    private View leftFailView;
    private View rightFailView;
    private ValueAnimator bgScaleAnimator;
    /**
     * Punishment end time that arrived before the game-over notice, with 0 meaning none is
     * waiting. showPkResult turns it into a countdown and clears it.
     */
    private long pendingPunishTime;

    /**
     * Only stores the arguments; no view work happens until beginPk inflates the stub.
     */
    public PkPanel(ViewStub stubView, String roomId, int pkType, ISmokeTransparentProvide smokeProvider) {
        this.stubView = stubView;
        this.roomId = roomId;
        this.pkType = pkType;
        this.smokeProvider = smokeProvider;
    }

    /**
     * Returns the panel to its idle look after an exit. It zeroes the scores and flags, clears
     * texts and waves, hides the countdown, result and MVP views and undoes their translation and
     * scale, then restores the seats and hides the streak views.
     */
    private void resetPkView() {
        LiveRoomLogger.getInstance().enqueueLog("pk_log:className=" + TAG + "->method=reset->this=" + this);
        selfPkValue = 0;
        opponentPkValue = 0;
        pkProceeding = false;
        // Clearing pkModel lets beginPk and startPkFromData accept the next round.
        pkModel = false;
        if (leftWave != null) {
            leftWave.clear();
        }
        if (rightWave != null) {
            rightWave.clear();
        }
        if (progressView != null) {
            progressView.reset();
        }
        if (leftPkValueView != null) {
            leftPkValueView.setText(null);
        }
        if (rightPkValueView != null) {
            rightPkValueView.setText(null);
        }
        if (pkNameView != null) {
            pkNameView.setText(null);
        }
        if (countDownLayout != null) {
            countDownLayout.setVisibility(View.GONE);
            countDownLayout.setTranslationY(0f);
        }
        if (progressSvga != null) {
            progressSvga.setVisibility(View.GONE);
        }
        if (victorySvga != null) {
            victorySvga.setVisibility(View.GONE);
            victorySvga.setTranslationY(0f);
            victorySvga.setScaleY(1f);
            victorySvga.setScaleX(1f);
        }
        if (dogfallView != null) {
            dogfallView.setVisibility(View.GONE);
            dogfallView.setTranslationY(0f);
            dogfallView.setScaleY(1f);
            dogfallView.setScaleX(1f);
        }
        if (mvpContainer != null) {
            mvpContainer.setVisibility(View.GONE);
        }
        if (mvpLayout != null) {
            mvpLayout.setTranslationY(0);
        }
        if (countdownSvga != null) {
            countdownSvga.setVisibility(View.GONE);
        }

        if (firstSendLayout != null) {
            firstSendLayout.setVisibility(View.GONE);
            firstSendLayout.setTranslationX(0);
        }

        resetSeats();
        rightTimeText.setVisibility(View.GONE);
        rightTimesMark.setVisibility(View.GONE);
        leftTimeText.setVisibility(View.GONE);
        leftTimesMark.setVisibility(View.GONE);
    }

    /**
     * Clears the contribution state and restores all six seats to their empty look. That means
     * empty backgrounds with 1dp padding, cancelled Glide loads, no badge, and level 0 on badges
     * and rank images, which undoes the changes made by applyResultSeatImages and grayOutImage.
     */
    private void resetSeats() {
        pkRecordId = "";
        pkValueContribution = null;
        if (scrollSvga != null) {
            scrollSvga.setVisibility(View.GONE);
            scrollSvga.setImageDrawable(null);
        }
        if (leftInfoView != null) {
            leftInfoView.setVisibility(View.GONE);
            leftInfoView.setTranslationX(0);
        }
        if (rightInfoView != null) {
            rightInfoView.setVisibility(View.GONE);
            rightInfoView.setTranslationX(0);
        }
        if (seatContainer != null) {
            seatContainer.setTranslationY(0);
        }

        leftHotNumView.setText("0");
        rightHotNumView.setText("0");

        // This 1dp matches the padding fillContributeSeat applies, which grayOutImage had set to
        // 0.
        int pxOne = SizeUtils.dp2px(1);

        leftSeatAvatars.get(0).setBackgroundResource(R.drawable.live_pk_seat_empty);
        leftSeatAvatars.get(0).setPadding(pxOne, pxOne, pxOne, pxOne);
        leftSeatAvatars.get(1).setBackgroundResource(R.drawable.live_pk_seat_empty);
        leftSeatAvatars.get(1).setPadding(pxOne, pxOne, pxOne, pxOne);
        leftSeatAvatars.get(2).setBackgroundResource(R.drawable.live_pk_seat_empty);
        leftSeatAvatars.get(2).setPadding(pxOne, pxOne, pxOne, pxOne);

        rightSeatAvatars.get(0).setBackgroundResource(R.drawable.live_pk_seat_empty_r);
        rightSeatAvatars.get(0).setPadding(pxOne, pxOne, pxOne, pxOne);
        rightSeatAvatars.get(1).setBackgroundResource(R.drawable.live_pk_seat_empty_r);
        rightSeatAvatars.get(1).setPadding(pxOne, pxOne, pxOne, pxOne);
        rightSeatAvatars.get(2).setBackgroundResource(R.drawable.live_pk_seat_empty_r);
        rightSeatAvatars.get(2).setPadding(pxOne, pxOne, pxOne, pxOne);

        // Clearing through Glide cancels pending loads, so a late avatar cannot land on a seat
        // that was just reset.
        GlideApp.with(leftSeatAvatars.get(0)).clear(leftSeatAvatars.get(0));
        GlideApp.with(leftSeatAvatars.get(1)).clear(leftSeatAvatars.get(1));
        GlideApp.with(leftSeatAvatars.get(2)).clear(leftSeatAvatars.get(2));

        GlideApp.with(rightSeatAvatars.get(0)).clear(rightSeatAvatars.get(0));
        GlideApp.with(rightSeatAvatars.get(1)).clear(rightSeatAvatars.get(1));
        GlideApp.with(rightSeatAvatars.get(2)).clear(rightSeatAvatars.get(2));

        leftBadges.get(0).setImageDrawable(null);
        leftBadges.get(0).setImageLevel(0);
        leftBadges.get(1).setImageDrawable(null);
        leftBadges.get(1).setImageLevel(0);
        leftBadges.get(2).setImageDrawable(null);
        leftBadges.get(2).setImageLevel(0);

        rightBadges.get(0).setImageDrawable(null);
        rightBadges.get(0).setImageLevel(0);
        rightBadges.get(1).setImageDrawable(null);
        rightBadges.get(1).setImageLevel(0);
        rightBadges.get(2).setImageDrawable(null);
        rightBadges.get(2).setImageLevel(0);

        leftNumImages.get(0).setImageLevel(0);
        leftNumImages.get(1).setImageLevel(0);
        leftNumImages.get(2).setImageLevel(0);

        rightNumImages.get(0).setImageLevel(0);
        rightNumImages.get(1).setImageLevel(0);
        rightNumImages.get(2).setImageLevel(0);

        // Win animations and fail marks are hidden so the next round starts with neither side
        // marked.
        if (leftWinSvga.getVisibility() != View.GONE) {
            leftWinSvga.setVisibility(View.GONE);
        }
        if (rightWinSvga.getVisibility() != View.GONE) {
            rightWinSvga.setVisibility(View.GONE);
        }
        leftFailView.setVisibility(View.GONE);
        rightFailView.setVisibility(View.GONE);
    }

    /**
     * Pops a fail mark in. Scale goes from 1.5 to 1 over 200 ms while alpha = 2 × (1.5 − scale),
     * so alpha is 0 at the start, 0.5 at scale 1.25 and 1 at the end.
     */
    private void playFailAnimation(final View view) {
        failAnimator = ValueAnimator.ofFloat(1.5f, 1f).setDuration(200);
        failAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                view.setScaleX(value);
                view.setScaleY(value);
                view.setAlpha(2f * (1.5f - value));
            }
        });
        failAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The first frame's values are applied before the view becomes visible, so it
                // never shows at full opacity before the pop starts.
                super.onAnimationStart(animation);
                view.setScaleX(1.5f);
                view.setScaleY(1.5f);
                view.setAlpha(0f);
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        failAnimator.start();
    }

    /**
     * Called when the round countdown reaches 10 seconds.
     */
    private void showCountdownSvga() {
        if (countdownSvga.getVisibility() != View.VISIBLE) {
            countdownSvga.setVisibility(View.VISIBLE);
        }

        countdownSvga.startAnimation();
    }

    /**
     * Slides the countdown bar between −20dp and 0 over 300 ms. Showing moves it down into place;
     * hiding moves it up and sets it GONE at the end.
     */
    private void showCountdownLayout(final boolean show) {
        // Cancelling first, with listeners removed, stops an older hide from setting GONE after a
        // newer show has started.
        cancelCountDownLayoutAnimator();

        int fromTranslation = show ? -SizeUtils.dp2px(20) : 0;
        int toTranslation = show ? 0 : -SizeUtils.dp2px(20);

        if (countDownLayout.getTranslationY() != fromTranslation) {
            countDownLayout.setTranslationY(fromTranslation);
        }

        // Made visible even when hiding, so the upward slide can be seen.
        if (countDownLayout.getVisibility() != View.VISIBLE) {
            countDownLayout.setVisibility(View.VISIBLE);
        }

        countDownLayoutAnimator = ValueAnimator.ofInt(fromTranslation, toTranslation).setDuration(300);
        countDownLayoutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                countDownLayout.setTranslationY(value);
            }
        });

        countDownLayoutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!show) {
                    if (countDownLayout.getVisibility() != View.GONE) {
                        countDownLayout.setVisibility(View.GONE);
                    }
                }
            }
        });

        countDownLayoutAnimator.start();
    }

    /**
     * Draw result: scales the tie badge from 0 to 1 over 200 ms. After a 3800 ms pause,
     * MSG_RESULT_HIDE moves it down through startDogfallSlide.
     */
    private void playDogfallScaleIn() {
        dogfallAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(200);

        dogfallAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                dogfallView.setScaleX(value);
                dogfallView.setScaleY(value);
            }
        });

        dogfallAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                dogfallView.setScaleX(0f);
                dogfallView.setScaleY(0f);

                if (dogfallView.getVisibility() != View.VISIBLE) {
                    dogfallView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Message message = handler.obtainMessage(MSG_RESULT_HIDE);
                handler.sendMessageDelayed(message, 3800);
            }
        });

        dogfallAnimator.start();
    }

    /**
     * Moves the tie badge down by half the left wave's height, minus half its own height, minus
     * 18dp. For example, a 720px wave, a 180px badge and a 54px margin (18dp at density 3) give
     * 360 − 90 − 54 = 216px. The heights are read when this runs, after layout.
     */
    private void startDogfallSlide() {
        dogfallSlideAnimator = ValueAnimator.ofInt(0, leftWave.getHeight() / 2 - dogfallView.getHeight() / 2 - SizeUtils.dp2px(18))
                .setDuration(300);

        dogfallSlideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                dogfallView.setTranslationY(value);
            }
        });

        dogfallSlideAnimator.start();
    }

    /**
     * Slides the first-send banner over 200 ms. Showing enters from half a screen width to the
     * right; hiding leaves by half a width to the left and then sets it GONE. On a 1080px-wide
     * screen the show runs 540 → 0 and the hide runs 0 → −540.
     */
    private void showFirstSendLayout(final boolean show) {
        cancelFirstSendAnimator();

        int halfScreenWidth = ScreenUtils.getScreenWidth() / 2;
        int fromTranslation = show ? halfScreenWidth : 0;
        int toTranslation = show ? 0 : -halfScreenWidth;

        if (firstSendLayout.getTranslationX() != fromTranslation) {
            firstSendLayout.setTranslationX(fromTranslation);
        }

        if (firstSendLayout.getVisibility() != View.VISIBLE) {
            firstSendLayout.setVisibility(View.VISIBLE);
        }

        firstSendAnimator = ValueAnimator.ofInt(fromTranslation, toTranslation)
                .setDuration(200);

        firstSendAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                firstSendLayout.setTranslationX(value);
            }
        });

        firstSendAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A finished show schedules its own hide 3000 ms later through
                // MSG_FIRST_SEND_HIDE.
                if (show) {
                    Message message = handler.obtainMessage(MSG_FIRST_SEND_HIDE);
                    handler.sendMessageDelayed(message, 3000L);
                } else {
                    if (firstSendLayout.getVisibility() != View.GONE) {
                        firstSendLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        firstSendAnimator.start();
    }

    /**
     * Win result. On show, it starts the victory animation, drops the MVP card from −132dp (66dp ×
     * 2) to 0 in 300 ms, and queues MSG_MVP_LEAVE after 3700 ms. On hide, it slides the card back
     * up, sets the container GONE and brings the countdown bar back down.
     */
    private void showMvpAnimation(final boolean show) {
        cancelMvpAnimator();

        if (show) {
            if (victorySvga.getVisibility() != View.VISIBLE) {
                victorySvga.setVisibility(View.VISIBLE);
            }
            victorySvga.startAnimation();
        }

        int dis = -SizeUtils.dp2px(66 * 2);
        int fromTranslation = show ? dis : 0;
        int toTranslation = show ? 0 : dis;

        if (mvpLayout.getTranslationY() != fromTranslation) {
            mvpLayout.setTranslationY(fromTranslation);
        }

        if (mvpContainer.getVisibility() != View.VISIBLE) {
            mvpContainer.setVisibility(View.VISIBLE);
        }

        // Runs on both show and hide.
        mvpSvga.startAnimation();
        mvpAnimator = ValueAnimator.ofInt(fromTranslation, toTranslation).setDuration(300);

        mvpAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                mvpLayout.setTranslationY(value);
            }
        });

        mvpAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (show) {
                    Message message = handler.obtainMessage(MSG_MVP_LEAVE);
                    handler.sendMessageDelayed(message, 3700L);
                    LogUtils.d(TAG, "mvp离场发送消息->" + TimeUtils.getNowString());
                } else {
                    if (mvpContainer.getVisibility() != View.GONE) {
                        mvpContainer.setVisibility(View.GONE);
                    }
                    showCountdownLayout(true);
                }
            }
        });

        mvpAnimator.start();
    }

    /**
     * Slides the two info panels in from opposite sides with a bounce: the left one from minus
     * half the screen width, the right one from plus half, both to 0 in 170 ms. When done,
     * MSG_PK_START follows 1500 ms later to slide them out and drop the seats.
     */
    private void startInfoSlideIn() {
        final int halfScreenWidth = ScreenUtils.getScreenWidth() / 2;
        infoSlideInAnimator = ValueAnimator.ofFloat(halfScreenWidth, 0)
                .setDuration(170);
        infoSlideInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                leftInfoView.setTranslationX(-value);
                rightInfoView.setTranslationX(value);
            }
        });
        infoSlideInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Message message = handler.obtainMessage(MSG_PK_START);
                handler.sendMessageDelayed(message, 1500);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Panels resting at 0 are pushed off-screen before being made visible, so they do
                // not flash in place before the slide starts.
                if (leftInfoView.getTranslationX() == 0) {
                    leftInfoView.setTranslationX(-halfScreenWidth);
                }
                if (leftInfoView.getVisibility() != View.VISIBLE) {
                    leftInfoView.setVisibility(View.VISIBLE);
                }
                if (rightInfoView.getTranslationX() == 0) {
                    rightInfoView.setTranslationX(halfScreenWidth);
                }
                if (rightInfoView.getVisibility() != View.VISIBLE) {
                    rightInfoView.setVisibility(View.VISIBLE);
                }
            }
        });

        infoSlideInAnimator.setInterpolator(bounceInterpolator);
        infoSlideInAnimator.start();
    }

    /**
     * Runs when the victory animation finishes, through svgaCallback.onFinished. Over 200 ms it
     * moves that animation down by up to 75dp and shrinks it to about 73% of its size (1 − 0.27).
     */
    private void startBgScaleAnimation() {
        cancelBgScaleAnimator();
        final int maxTy = SizeUtils.dp2px(75);
        bgScaleAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(200);
        bgScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                victorySvga.setTranslationY(maxTy * value);
                victorySvga.setScaleX(1f - value * 0.26999998f);
                victorySvga.setScaleY(1f - value * 0.26999998f);
            }
        });

        bgScaleAnimator.start();
    }

    /**
     * Props reach the helper only while the round is in progress; in any other phase they are
     * dropped.
     */
    private void playPkProp(PKPropUseBean pkPropUseBean) {
        if (pkProceeding) {
            propHelper.handlePropUse(pkPropUseBean);
        }
    }

    /**
     * Fills one side's seats from contribution data. The hot number gets the seat size, then
     * billboard entry i sets avatar i and badge i. A null seat bean, hot-number view or billboard
     * list leaves the side as it is.
     */
    private void fillContributeSeat(ContributeInfoBean.ContributeSeatBean seatBean, List<ImageView> avatars, List<ImageView> badges, TextView hotNum) {
        if (seatBean == null) {
            return;
        }

        if (hotNum == null) {
            return;
        }

        hotNum.setText(String.valueOf(seatBean.getSize()));
        List<ContributeInfoBean.CommonBillboardVosBean> billboardVos = seatBean.getCommonBillboardVos();
        if (billboardVos == null) {
            return;
        }

        int size = billboardVos.size();
        for (int i = 0; i < size; i++) {
            ContributeInfoBean.CommonBillboardVosBean seat = billboardVos.get(i);
            int padding = SizeUtils.dp2px(1);
            avatars.get(i).setPadding(padding, padding, padding, padding);
            // Users with the level privilege open get a fixed mystery avatar instead of their own
            // image. A failed load shows the default header.
            GlideApp.with(avatars.get(i)).load(seat.isLevelPrivilegeOpen() ? R.drawable.ic_mystery_with_bg : seat.getHeaderImageOriginal()).dontAnimate()
                    .error(R.mipmap.ic_default_header).into(avatars.get(i));

            int backgroundResId = 0;
            ImageView badge = badges.get(i);
            // Guard level picks the badge: 1 is silver, 2 gold, 3 diamond. Any other value leaves
            // 0, so the fans check below can apply.
            switch (seat.getGuardFlag()) {
                case 1:
                    backgroundResId = R.drawable.live_pk_seat_badge_silver;
                    break;
                case 2:
                    backgroundResId = R.drawable.live_pk_seat_badge_gold;
                    break;
                case 3:
                    backgroundResId = R.drawable.live_pk_seat_badge_diamond;
                    break;
                default:
                    break;
            }

            // The fans badge is used only when no guard badge was chosen. With neither, the badge
            // is cleared so a reused seat does not keep an old one.
            if (backgroundResId == 0 && seat.isFansFlag()) {
                backgroundResId = R.drawable.live_pk_seat_badge_fans;
            }

            if (backgroundResId != 0) {
                badge.setImageResource(backgroundResId);
            } else {
                badge.setImageDrawable(null);
            }
        }
    }

    /**
     * Both listener kinds are removed before cancel because cancel still delivers onAnimationEnd.
     * In this class those end listeners schedule handler messages or change visibility.
     */
    private void cancelAnimators(ValueAnimator... animators) {
        if (animators != null) {
            for (ValueAnimator animator : animators) {
                if (animator != null) {
                    animator.removeAllUpdateListeners();
                    animator.removeAllListeners();
                    animator.cancel();
                }
            }
        }
    }

    private void cancelBgScaleAnimator() {
        if (bgScaleAnimator != null) {
            bgScaleAnimator.removeAllUpdateListeners();
            bgScaleAnimator.removeAllListeners();
            bgScaleAnimator.cancel();
        }
    }

    /**
     * Stops the entry and result sequence: the info and seat slides, the fail pop, and the scroll
     * and win animations, with their SVGA callbacks detached.
     */
    private void stopResultAnimations() {
        cancelAnimators(infoSlideInAnimator, infoSlideOutAnimator, seatSlideAnimator, failAnimator);
        stopSvgaViews(scrollSvga, leftWinSvga, rightWinSvga);
    }

    /**
     * The callback is detached first, so no callback runs for these views until one is set again.
     * victorySvga gets its callback back from ensureSvgaCallback.
     */
    private void stopSvgaViews(SVGAImageView... views) {
        if (views == null) {
            return;
        }
        for (SVGAImageView view : views) {
            if (view != null) {
                view.setCallback(null);
                view.stopAnimation();
            }
        }
    }

    // 1: 己方胜, 2: 平局, 3: 对方胜, 4: 无结果
    public static int computePkResult(PkRoom.PKGameOverNotify pkGameOverNotify, long roomId, boolean isPunishmentResult) {
        // Compares the notice's winner id with this room's numeric id. For room 1001, winner 1001
        // gives 1, winner 2002 gives 3, and winner 0 (no winner set) gives 2; a null notice gives
        // 4.
        if (pkGameOverNotify == null) {
            return 4;
        }
        if (pkGameOverNotify.getWinnerId() == roomId) {
            return 1;
        }
        if (pkGameOverNotify.getWinnerId() != 0L) {
            //另一个主持赢了
            return 3;
        }
        return 2;
    }

    /**
     * Marks the winner's side with its win animation and matching scroll image, and pops the fail
     * mark on the other side. Equal values take the else branch and mark the right side as the
     * winner.
     */
    private void showResultAnimation(long leftPkValue, long rightPkValue) {
        if (leftPkValue > rightPkValue) {
            // 左边赢了
            if (leftWinSvga.getVisibility() != View.VISIBLE) {
                leftWinSvga.setVisibility(View.VISIBLE);
            }
            leftWinSvga.startAnimation();
            scrollSvga.setImageResource(R.drawable.live_pk_seat_result_l);
            playFailAnimation(rightFailView);

            applyResultSeatImages(leftNumImages, rightSeatAvatars, rightBadges, rightNumImages);
        } else {
            if (rightWinSvga.getVisibility() != View.VISIBLE) {
                rightWinSvga.setVisibility(View.VISIBLE);
            }
            rightWinSvga.startAnimation();
            scrollSvga.setImageResource(R.drawable.live_pk_seat_result_r);
            playFailAnimation(leftFailView);

            applyResultSeatImages(rightNumImages, leftSeatAvatars, leftBadges, leftNumImages);
        }
    }

    /**
     * Result styling on the seats. The winner's first rank image goes to level 2, while the
     * loser's three avatars are grayed and its badges and rank images go to level 1. The arguments
     * are the winner's rank images, followed by the loser's avatars, badges and rank images.
     */
    private void applyResultSeatImages(List<ImageView> firstNumImages, List<ImageView> avatars, List<ImageView> badges, List<ImageView> secondNumImages) {
        // 1st
        ImageView imageView = firstNumImages.get(0);
        imageView.setImageLevel(2);
        // Layout is requested again after the level change, because the drawable for the new level
        // may have a different size.
        imageView.requestLayout();

        // avatar
        grayOutImage(avatars.get(0));
        grayOutImage(avatars.get(1));
        grayOutImage(avatars.get(2));

        // badges
        badges.get(0).setImageLevel(1);
        badges.get(1).setImageLevel(1);
        badges.get(2).setImageLevel(1);

        secondNumImages.get(0).setImageLevel(1);
        secondNumImages.get(1).setImageLevel(1);
        secondNumImages.get(2).setImageLevel(1);
    }

    /**
     * Fills the left and right name and avatar from pkContent. When its user id equals this room
     * id, the user fields go left and the target fields right; otherwise they swap. Does nothing
     * before pkContent is set.
     */
    private void refreshPlayerInfo() {
        if (pkContent == null) {
            return;
        }
        boolean isSelfLeft = pkContent.getUserId().equals(roomId);
        GlideApp.with(leftAvatar.getContext())
                .load(isSelfLeft ? pkContent.getUserHeaderImageUrl() : pkContent.getTargetUserHeaderImageUrl())
                .placeholder(R.mipmap.ic_default_header)
                .error(R.mipmap.ic_default_header)
                .into(leftAvatar);
        leftNickname.setText(isSelfLeft ? pkContent.getUserName() : pkContent.getTargetUserName());

        GlideApp.with(rightAvatar.getContext())
                .load(isSelfLeft ? pkContent.getTargetUserHeaderImageUrl() : pkContent.getUserHeaderImageUrl())
                .placeholder(R.mipmap.ic_default_header)
                .error(R.mipmap.ic_default_header)
                .into(rightAvatar);
        rightNickname.setText(isSelfLeft ? pkContent.getTargetUserName() : pkContent.getUserName());
    }

    /**
     * Grays a seat avatar by redrawing its drawing-cache bitmap onto itself through a
     * zero-saturation color matrix, then shows that bitmap with no padding. bindViews enables
     * drawing caches for these views. When no cache bitmap is available, only the background
     * changes, to the gray empty seat.
     */
    private void grayOutImage(ImageView imageView) {
        Bitmap cache = imageView.getDrawingCache(true);
        if (cache != null) {
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            Paint paint = new Paint();
            ColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
            paint.setColorFilter(filter);
            Canvas canvas = new Canvas(cache);
            canvas.drawBitmap(cache, 0, 0, paint);
            imageView.setPadding(0, 0, 0, 0);
            imageView.setImageBitmap(cache);
        } else {
            imageView.setBackgroundResource(R.drawable.live_pk_seat_empty_gray);
        }
    }

    /**
     * Enters the round. It marks pkModel, registers with EventBus so this room's
     * PkPlayAnimateEndEvent can run the entry sequence, shows the root at full alpha, and starts
     * the countdown. Props queued before inflation are replayed in arrival order and removed, and
     * playPkProp drops any while pkProceeding is false.
     */
    private void startPk(long leftTime) {
        pkModel = true;
        LiveRoomLogger.getInstance().enqueueLog("pk_log:className=" + TAG + "->method=startPk->开始pk->this=" + this + "->pkState=" + pkState);
        if (!EventBus.getDefault().isRegistered(this)) {
            LiveRoomLogger.getInstance().enqueueLog("pk_log:className=" + TAG + "->method=startPk->EventBus注册->this=" + this);
            EventBus.getDefault().register(this);
        }
        rootView.setAlpha(1f);
        if (rootView.getVisibility() != View.VISIBLE) {
            rootView.setVisibility(View.VISIBLE);
        }

        ensureSvgaCallback();
        // 4: PK进行中
        if (pkState == 4) {
            pkProceeding = true;
        }
        // Posted so the root's top is read after layout; see positionRunnable.
        rootView.post(positionRunnable);
        startCountdown(leftTime);

        if (!pendingProps.isEmpty()) {
            Iterator<PKPropUseBean> iterator = pendingProps.iterator();
            while (iterator.hasNext()) {
                PKPropUseBean next = iterator.next();
                playPkProp(next);
                iterator.remove();
            }
        }
    }

    /**
     * Tapping the left wave opens this room's user card. Tapping the right wave opens whichever of
     * pkContent's two user ids is not this room id.
     */
    private void bindListeners() {
        View.OnClickListener propClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (v.getId() == R.id.wl_left) {
                        listener.showUserCardInfo(roomId);
                    } else if (v.getId() == R.id.wl_right) {
                        listener.showUserCardInfo(roomId.equals(pkContent.getUserId()) ? pkContent.getTargetUserId() : pkContent.getUserId());
                    }
                }
            }
        };
        leftWave.setOnClickListener(propClickListener);
        rightWave.setOnClickListener(propClickListener);

        ensureSvgaCallback();

        // The spark follows the split position x, shifted left by 22.5dp.
        progressView.setOnProgressChangeListener(new PkProgressView.OnProgressChangeListener() {
            @Override
            public void onProgressChange(int x) {
                progressSvga.setTranslationX(x - SizeUtils.dp2px(22.5f));
            }

            // Hides the whole panel when the progress view is cleared. It restores alpha to 1 so a
            // panel faded by exitPk is opaque when shown again.
            @Override
            public void onProgressClear() {
                if (rootView != null) {
                    if (rootView.getVisibility() != View.GONE) {
                        rootView.setVisibility(View.GONE);
                    }
                    rootView.setAlpha(1f);
                }
            }

            // After the first progress change ends, the spark appears at the split and the
            // countdown bar slides in.
            @Override
            public void onProgressFirstChangeEnd(int x) {
                LiveRoomLogger.getInstance().enqueueLog("pk_log:className=" + TAG + "->method=onProgressFirstChangeEnd->this=" + PkPanel.this);
                progressSvga.setTranslationX(x - SizeUtils.dp2px(22.5f));
                progressSvga.setVisibility(View.VISIBLE);
                progressSvga.startAnimation();

                showCountdownLayout(true);
            }
        });
    }

    /**
     * Looks up every view once after inflation, builds the seat lists and click handlers, and
     * creates the prop helper. It must run before startPk and the update methods, which use these
     * fields without null checks.
     */
    private void bindViews(View root) {
        rootView = root.findViewById(R.id.root);
        leftAvatar = root.findViewById(R.id.iv_left_avatar);
        leftNickname = root.findViewById(R.id.tv_left_nickname);
        rightAvatar = root.findViewById(R.id.iv_right_avatar);
        rightNickname = root.findViewById(R.id.tv_right_nickname);
        progressView = root.findViewById(R.id.progress_view);
        progressSvga = root.findViewById(R.id.iv_svga_progress);

        countDownLayout = root.findViewById(R.id.cl_count_down);
        pkNameView = root.findViewById(R.id.tv_pk_name);
        countdownView = root.findViewById(R.id.tv_count_down);

        leftWave = root.findViewById(R.id.wl_left);
        ViewGroup.LayoutParams layoutParams = leftWave.getLayoutParams();
        // The left wave's height is set to 36% of the screen height, e.g. 720px on a 2000px-tall
        // screen. startDogfallSlide reads this height.
        layoutParams.height = (int) (ScreenUtils.getScreenHeight() * 0.36);
        leftWave.setLayoutParams(layoutParams);

        rightWave = root.findViewById(R.id.wl_right);
        firstSendLayout = root.findViewById(R.id.cl_first_send);
        firstSendBg = root.findViewById(R.id.iv_first_send_bg);
        firstSendAvatar = root.findViewById(R.id.iv_first_send_avatar);
        leftPkValueView = root.findViewById(R.id.tv_left_pk_value);
        rightPkValueView = root.findViewById(R.id.tv_right_pk_value);
        countdownSvga = root.findViewById(R.id.iv_svga_countdown);

        mvpContainer = root.findViewById(R.id.fl_mvp_container);
        mvpSvga = root.findViewById(R.id.iv_svga_mvp);
        mvpAvatar = root.findViewById(R.id.iv_mvp_avatar);
        mvpLayout = root.findViewById(R.id.cl_mvp_translation);
        victorySvga = root.findViewById(R.id.iv_svga_victory);
        dogfallView = root.findViewById(R.id.iv_dogfall);
        scrollSvga = root.findViewById(R.id.iv_svga_scroll);

        leftSeat = root.findViewById(R.id.v_seat_l);
        leftGradingSvga = root.findViewById(R.id.left_grading_svga);
        leftTimesSvga = root.findViewById(R.id.left_times_svga);
        leftTimesMark = root.findViewById(R.id.left_times_mark);
        leftTimeText = root.findViewById(R.id.left_time_tv);

        rightGradingSvga = root.findViewById(R.id.right_grading_svga);
        rightTimesSvga = root.findViewById(R.id.right_times_svga);
        rightTimesMark = root.findViewById(R.id.right_times_mark);
        rightTimeText = root.findViewById(R.id.right_time_tv);

        // Left seat clicks report this room, and right seat clicks report the opponent room
        // resolved by pkContent; both pass the current pkRecordId.
        leftSeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.clickPkSeat(roomId, pkRecordId);
                }
            }
        });
        rightSeat = root.findViewById(R.id.v_seat_r);
        rightSeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.clickPkSeat(pkContent.getTargetRoomIdByRoomId(roomId), pkRecordId);
                }
            }
        });

        leftInfoView = root.findViewById(R.id.cl_left_info);
        rightInfoView = root.findViewById(R.id.cl_right_info);
        seatContainer = root.findViewById(R.id.cl_seat);
        leftHotNumView = root.findViewById(R.id.tv_hot_num_l);
        rightHotNumView = root.findViewById(R.id.tv_hot_num_r);

        // Drawing cache is turned on for each avatar so grayOutImage can read a bitmap of what it
        // shows.
        leftSeatAvatars = new ArrayList<>();
        ImageView avatar = root.findViewById(R.id.iv_avatar_1_l);
        avatar.setDrawingCacheEnabled(true);
        leftSeatAvatars.add(avatar);
        avatar = root.findViewById(R.id.iv_avatar_2_l);
        avatar.setDrawingCacheEnabled(true);
        leftSeatAvatars.add(avatar);
        avatar = root.findViewById(R.id.iv_avatar_3_l);
        avatar.setDrawingCacheEnabled(true);
        leftSeatAvatars.add(avatar);
        rightSeatAvatars = new ArrayList<>();
        avatar = root.findViewById(R.id.iv_avatar_1_r);
        avatar.setDrawingCacheEnabled(true);
        rightSeatAvatars.add(avatar);
        avatar = root.findViewById(R.id.iv_avatar_2_r);
        avatar.setDrawingCacheEnabled(true);
        rightSeatAvatars.add(avatar);
        avatar = root.findViewById(R.id.iv_avatar_3_r);
        avatar.setDrawingCacheEnabled(true);
        rightSeatAvatars.add(avatar);

        leftNumImages = new ArrayList<>();
        leftNumImages.add((ImageView) root.findViewById(R.id.iv_num_1_l));
        leftNumImages.add((ImageView) root.findViewById(R.id.iv_num_2_l));
        leftNumImages.add((ImageView) root.findViewById(R.id.iv_num_3_l));

        rightNumImages = new ArrayList<>();
        rightNumImages.add((ImageView) root.findViewById(R.id.iv_num_1_r));
        rightNumImages.add((ImageView) root.findViewById(R.id.iv_num_2_r));
        rightNumImages.add((ImageView) root.findViewById(R.id.iv_num_3_r));

        leftBadges = new ArrayList<>();
        leftBadges.add((ImageView) root.findViewById(R.id.iv_badge_1_l));
        leftBadges.add((ImageView) root.findViewById(R.id.iv_badge_2_l));
        leftBadges.add((ImageView) root.findViewById(R.id.iv_badge_3_l));
        rightBadges = new ArrayList<>();
        rightBadges.add((ImageView) root.findViewById(R.id.iv_badge_1_r));
        rightBadges.add((ImageView) root.findViewById(R.id.iv_badge_2_r));
        rightBadges.add((ImageView) root.findViewById(R.id.iv_badge_3_r));

        leftFailView = root.findViewById(R.id.iv_fail_l);
        rightFailView = root.findViewById(R.id.iv_fail_r);
        leftWinSvga = root.findViewById(R.id.iv_svga_win_l);
        rightWinSvga = root.findViewById(R.id.iv_svga_win_r);

        // Prop views go to the helper as pairs in self-then-opponent order. The SVGA array lists
        // the smoke covers first, then the particles.
        SVGAImageView selfSmokeCover = root.findViewById(R.id.svga_self_smoke);
        SVGAImageView opponentSmokeCover = root.findViewById(R.id.svga_opponent_smoke);
        SVGAImageView selfParticle = root.findViewById(R.id.svga_self_prop);
        SVGAImageView opponentParticle = root.findViewById(R.id.svga_opponent_prop);
        LinearLayout selfPropContainer = root.findViewById(R.id.ll_self_prop);
        LinearLayout opponentPropContainer = root.findViewById(R.id.ll_opponent_prop);
        ImageView leftSmokeUrl = root.findViewById(R.id.iv_self_smoke_cover);
        ImageView rightSmokeUrl = root.findViewById(R.id.iv_opponent_smoke_cover);
        propHelper = new PKPropCountdownHelper(roomId, new ImageView[]{leftSmokeUrl, rightSmokeUrl},
                new LinearLayout[]{selfPropContainer, opponentPropContainer},
                new SVGAImageView[]{selfSmokeCover, opponentSmokeCover, selfParticle, opponentParticle},
                smokeProvider);

        bindListeners();
    }

    /**
     * Attaches the victory callback only when none is set, so a callback removed by stopSvgaViews
     * is restored on the next round.
     */
    private void ensureSvgaCallback() {
        if (victorySvga.getCallback() == null) {
            victorySvga.setCallback(svgaCallback);
        }
    }

    /**
     * Decodes an asset animation asynchronously and plays it once parsed. An empty path returns at
     * once, and decode errors are ignored.
     */
    private void playSvgaFromAssets(final SVGAImageView imageView, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        SVGAParser parser = new SVGAParser(imageView.getContext());
        parser.decodeFromAssets(path, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);

                imageView.setImageDrawable(drawable);
                imageView.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Like playSvgaFromAssets, but replaces the image slot named key with a bitmap of number drawn
     * in the streak color. Mark animations use width 21 and the others 30; height is 21 or 47 for
     * marks and 46 or 70 for the others, picked by whether the path contains 20. So
     * live_pk_time_20 gives 30×46 and live_pk_time_mark_50 gives 21×47, and the text x position
     * equals the width.
     */
    private void playCountSvga(final SVGAImageView imageView, final String path, final String key, final int number) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        SVGAParser parser = new SVGAParser(imageView.getContext());
        parser.decodeFromAssets(path, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();

                int localX = path.contains("mark") ? 21 : 30, sizeW, sizeH;
                // 动态改变图片大小
                sizeW = path.contains("mark") ? 21 : 30;
                if (path.contains("mark")) {
                    sizeH = path.contains("20") ? 21 : 47;
                } else {
                    sizeH = path.contains("20") ? 46 : 70;
                }

                Bitmap bitmap = LevelUtils.createTextBitmap(String.valueOf(number), Color.parseColor("#fcd51d"), sizeW, sizeH, localX);
                dynamicEntity.setDynamicImage(bitmap, key);
                SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                imageView.setImageDrawable(drawable);
                imageView.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Builds the reverse of startInfoSlideIn without starting it. Both panels move outward from 0
     * to half the screen width in 170 ms and are set GONE at the end. MSG_PK_START plays it
     * together with the seat slide.
     */
    private void startInfoSlideOut() {
        int halfScreenWidth = ScreenUtils.getScreenWidth() / 2;
        infoSlideOutAnimator = ValueAnimator.ofFloat(0, halfScreenWidth).setDuration(170);
        infoSlideOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                Log.d(TAG, "update animatedValue:" + value);
                leftInfoView.setTranslationX(-value);
                rightInfoView.setTranslationX(value);
            }
        });
        infoSlideOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Snaps the panels to center and shows them, so the slide starts from a known
                // place.
                super.onAnimationStart(animation);
                if (leftInfoView.getTranslationX() != 0) {
                    leftInfoView.setTranslationX(0);
                }
                if (leftInfoView.getVisibility() != View.VISIBLE) {
                    leftInfoView.setVisibility(View.VISIBLE);
                }
                if (rightInfoView.getTranslationX() != 0) {
                    rightInfoView.setTranslationX(0);
                }
                if (rightInfoView.getVisibility() != View.VISIBLE) {
                    rightInfoView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (leftInfoView.getVisibility() != View.GONE) {
                    leftInfoView.setVisibility(View.GONE);
                }

                if (rightInfoView.getVisibility() != View.GONE) {
                    rightInfoView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds, without starting, a 330 ms downward slide of the seat row by 52/375 of the screen
     * width. On a 1080px screen the integer math gives 1080 × 52 / 375 = 149px. At the end, a
     * settled round with unequal scores shows the result marks on the seats.
     */
    private void startSeatSlideAnimator() {
        seatSlideAnimator = ValueAnimator.ofFloat(0, ScreenUtils.getScreenWidth() * 52 / 375).setDuration(330);
        seatSlideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                Log.d(TAG, "update animatedValue : " + value);
                seatContainer.setTranslationY(value);
            }
        });
        seatSlideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                Log.d(TAG, "onAnimationStart : " + seatContainer.getTranslationY() + " " + seatContainer.getVisibility());
                if (seatContainer.getTranslationY() != 0) {
                    seatContainer.setTranslationY(0);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Ties skip the marks here.
                if (pkState == 5 && selfPkValue != opponentPkValue) {
                    showResultAnimation(selfPkValue, opponentPkValue);
                }
            }
        });
    }

    /**
     * Tears down round state in order. It drops queued props and resets the prop helper, stops
     * listening for events, cancels every animator and SVGA animation, stops the timer and
     * progress animation, and removes all pending handler messages so no delayed step runs
     * afterwards. Clearing gameOverNotify and pendingPunishTime means the next updatePkState
     * starts from no result.
     */
    private void release() {
        LiveRoomLogger.getInstance().enqueueLog("pk_log:className=" + TAG + "->method=release->this=" + this);
        if (null != pendingProps) {
            pendingProps.clear();
        }
        releaseProps();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        stopResultAnimations();
        cancelCountDownLayoutAnimator();
        cancelFirstSendAnimator();
        cancelDogfallAnimator();
        cancelDogfallSlideAnimator();
        cancelMvpAnimator();
        cancelBgScaleAnimator();
        cancelExitAnimator();
        stopSvgaViews(countdownSvga, progressSvga, mvpSvga, victorySvga);

        // 0 matches neither 4 nor 5, so neither state branch below applies.
        pkState = 0;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (progressView != null) {
            progressView.cancelAnimation();
        }

        LogUtils.d(TAG, "移除所有消息");
        // Passing null removes every pending message and callback of this handler.
        handler.removeCallbacksAndMessages(null);
        pendingPunishTime = 0;
        gameOverNotify = null;
    }

    private void cancelCountDownLayoutAnimator() {
        if (countDownLayoutAnimator != null) {
            countDownLayoutAnimator.removeAllUpdateListeners();
            countDownLayoutAnimator.removeAllListeners();
            countDownLayoutAnimator.cancel();
        }
    }

    private void cancelDogfallAnimator() {
        if (dogfallAnimator != null) {
            dogfallAnimator.removeAllUpdateListeners();
            dogfallAnimator.removeAllListeners();
            dogfallAnimator.cancel();
        }
    }

    private void cancelDogfallSlideAnimator() {
        if (dogfallSlideAnimator != null) {
            dogfallSlideAnimator.removeAllUpdateListeners();
            dogfallSlideAnimator.removeAllListeners();
            dogfallSlideAnimator.cancel();
        }
    }

    private void cancelExitAnimator() {
        if (exitAnimator != null) {
            exitAnimator.removeAllUpdateListeners();
            exitAnimator.removeAllListeners();
            exitAnimator.cancel();
        }
    }

    private void cancelFirstSendAnimator() {
        if (firstSendAnimator != null) {
            firstSendAnimator.removeAllUpdateListeners();
            firstSendAnimator.removeAllListeners();
            firstSendAnimator.cancel();
        }
    }

    private void cancelMvpAnimator() {
        if (mvpAnimator != null) {
            mvpAnimator.removeAllUpdateListeners();
            mvpAnimator.removeAllListeners();
            mvpAnimator.cancel();
        }
    }

    private void releaseProps() {
        if (propHelper != null) {
            propHelper.reset();
        }
    }

    public void setPkPanelListener(PkPanelListener listener) {
        this.listener = listener;
    }

    /**
     * Fills and slides in the first-send banner. The background depends on which side sent first,
     * and the avatar is the mystery tag when moseryOpen is true.
     */
    public void showFirstSend(boolean sendBySelf, String avatar, boolean moseryOpen) {
        if (!viewInflated) {
            return;
        }
        MysteryPrivilege.loadAvatar(moseryOpen ? MysteryPrivilege.getMysteryTag() : avatar, firstSendAvatar);
        firstSendBg.setImageResource(sendBySelf ? R.mipmap.live_ic_pk_pic_firstwe : R.mipmap.live_ic_pk_pic_firstother);

        showFirstSendLayout(true);
    }

    /**
     * Applies the game-over notice. It stores the notice, starts a waiting punishment countdown if
     * updatePkState already supplied one, ends prop play, then shows either the draw badge or the
     * win flow. In the win flow, the victory animation is constrained to the winner's wave, the
     * MVP avatar is loaded, and the MVP and seat result animations run.
     */
    public void showPkResult(PkRoom.PKGameOverNotify pkOverNotify) {
        if (!viewInflated) {
            return;
        }
        this.gameOverNotify = pkOverNotify;
        if (pendingPunishTime != 0) {
            //说明已经获取到需要惩罚的倒计时时间,进入惩罚时间
            LiveRoomLogger.getInstance().enqueueLog("说明已经获取到需要惩罚的倒计时时间，进入惩罚时间");
            // The difference between end time and current time is multiplied by 1000 to get the
            // countdown's milliseconds.
            startCountdown((pendingPunishTime - MsgHelper.currentTime()) * 1000L);
            pendingPunishTime = 0;
        }
        LiveRoomLogger.getInstance().enqueueLog("pk_log:className=" + TAG + "->method=showPkResult->this=" + this);
        pkProceeding = false;
        if (countdownSvga.getVisibility() != View.GONE) {
            countdownSvga.setVisibility(View.GONE);
        }
        releaseProps();

        // The tie check uses the locally kept scores, not the notice's winner id.
        if (selfPkValue == opponentPkValue) {
            // 平局
            playDogfallScaleIn();
        } else {
            showCountdownLayout(false);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) victorySvga.getLayoutParams();
            lp.startToStart = selfPkValue > opponentPkValue ? R.id.wl_left : R.id.wl_right;
            lp.endToEnd = selfPkValue > opponentPkValue ? R.id.wl_left : R.id.wl_right;
            victorySvga.setLayoutParams(lp);

            LogUtils.d(TAG, "startMvpAnimate(true)->" + TimeUtils.getNowString());

            MysteryPrivilege.loadAvatar(pkOverNotify.getMvp().getLevelPrivilegeOpen() ? MysteryPrivilege.getMysteryTag()
                    : pkOverNotify.getMvp().getHeaderImageOriginal(), mvpAvatar);
            showMvpAnimation(true);
            showResultAnimation(selfPkValue, opponentPkValue);
        }
    }

    /**
     * Records the new phase and starts its countdown from endTime only when the result is already
     * known. Otherwise the end time waits in pendingPunishTime for showPkResult, so the two can
     * arrive in either order.
     */
    public void updatePkState(int state, long endTime) {
        pkState = state;
        if (gameOverNotify != null) {
            startCountdown((endTime - MsgHelper.currentTime()) * 1000L);
        } else {
            LiveRoomLogger.getInstance().enqueueLog("当前还未取得PK结果，无法进入惩罚倒计时");
            pendingPunishTime = endTime;
        }
    }

    /**
     * Starts a round once; it is ignored when pkContent is null or a round is already active. The
     * first call inflates the stub and runs bindViews and then startPk from the inflate listener;
     * later calls reuse the inflated views.
     */
    public void beginPk(int pkState, final long leftTime, PKContentBean pkContent) {
        if (pkContent == null || pkModel) {
            LiveRoomLogger.getInstance().enqueueLog("pk_log:className=" + TAG + "->method=startPk->PKContentBean==" + pkContent +
                    "->isPkModel=" + pkModel + "->this=" + this);
            return;
        }
        this.pkState = pkState;
        this.pkContent = pkContent;
        // ViewStub.inflate invokes the listener before returning, so viewInflated is already true
        // when startPk runs.
        if (stubView != null && !viewInflated) {
            LiveRoomLogger.getInstance().enqueueLog("pk_log:className=" + TAG + "->method=startPk->viewStub.inflate->this=" + this);
            stubView.setOnInflateListener(new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    viewInflated = true;
                    bindViews(inflated);
                    startPk(leftTime);
                }
            });
            stubView.inflate();
        } else {
            LiveRoomLogger.getInstance().enqueueLog("pk_log:className=" + TAG + "->method=startPk->init->this=" + this);
            startPk(leftTime);
        }
    }

    /**
     * @param pkContentBean content for init view
     * @see #beginPk(int, long, PKContentBean)
     */
    public void startPkFromData(PkDataBean pkDataBean, PKContentBean pkContentBean) {
        // Resumes a round from fetched data. It copies both scores and the contribution. When the
        // status is not 1, it treats the round as settled (state 5) and builds a natural-end
        // notice whose winner is the higher scorer's room, leaving the winner unset on a tie. For
        // self 80 and opponent 120, the winner is the opponent's room id.
        if (pkDataBean == null || pkModel) {
            LiveRoomLogger.getInstance().enqueueLog("pk_log:className=" + TAG + "->method=startPk->PkDataBean==" + pkDataBean
                    + "->isPkModel=" + pkModel + "->this=" + PkPanel.this);
            return;
        }
        PkDataBean.PkValueBean pkValue = pkDataBean.getPkValue();
        if (pkValue == null) {
            LiveRoomLogger.getInstance().enqueueLog("pk_log:className=" + TAG + "->method=startPk->PkDataBean" +
                    ".PkValueBean==null->this=" + PkPanel.this);
            LogUtils.d("测试播放->Panel->PkValueBean=null");
            return;
        }
        selfPkValue = pkValue.getSelf();
        opponentPkValue = pkValue.getOpponent();

        pkValueContribution = pkDataBean.getPkValueContribution();

        int pkState = 4;
        if (pkDataBean.getWhichPkStatus() != 1) {
            pkState = 5;
            PkRoom.PKGameOverNotify.Builder pkOverNotifyBuilder = PkRoom.PKGameOverNotify.newBuilder();
            pkOverNotifyBuilder.setEndType(PkRoom.END_TYPE.NATURAL).setPeerPKScore(opponentPkValue).setPkScore(selfPkValue);
            if (opponentPkValue > selfPkValue) {
                pkOverNotifyBuilder.setWinnerId(FormatUtils.parseLong(pkContentBean.getTargetRoomIdByRoomId(roomId)));
            } else if (opponentPkValue < selfPkValue) {
                pkOverNotifyBuilder.setWinnerId(FormatUtils.parseLong(roomId));
            }
            gameOverNotify = pkOverNotifyBuilder.build();
        }
        beginPk(pkState, pkDataBean.getPkLeftTime(), pkContentBean);
    }

    /**
     * Props that arrive before inflation are queued for startPk to replay.
     */
    public void onPkProp(PKPropUseBean pkPropUseBean) {
        if (viewInflated) {
            playPkProp(pkPropUseBean);
        } else {
            pendingProps.add(pkPropUseBean);
        }
    }

    /**
     * Restarts the countdown for leftTime milliseconds, ticking every second. The label shows the
     * topic in state 4; in state 5 it shows the punishment text when there is a winner, or the
     * interaction text otherwise. Each tick prints mm:ss, so 125000 ms shows 02:05.
     */
    public void startCountdown(long leftTime) {
        if (!viewInflated) {
            return;
        }
        LiveRoomLogger.getInstance().enqueueLog("pk_log:className=" + TAG + "->method=updateCountdown->this=" + this + "->millis=" + leftTime);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (timeFormat == null) {
            timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        // 4: PK进行中, 5: 结算阶段
        if (pkState == 4) {
            pkNameView.setText(pkContent != null ? pkContent.getPkTopic() : null);
        } else if (pkState == 5) {
            if (gameOverNotify != null && gameOverNotify.getWinnerId() != 0) {
                pkNameView.setText(R.string.punishment);
            } else {
                pkNameView.setText(R.string.interaction);
            }
        }
        countDownTimer = new CountDownTimer(leftTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String text = TimeUtils.millis2String(millisUntilFinished, timeFormat);
                countdownView.setText(text);
                if (pkState == 4) {
                    // 每10秒更新
                    long seconds = millisUntilFinished / 1000L;
                    // Seconds are truncated, so 59999 ms counts as 59. For the old type, the
                    // listener fetches contributions on every multiple of ten seconds.
                    if (seconds % 10 == 0 && pkType == TYPE_PK_OLD) {
                        listener.fetchPkContributeInfo();
                    }

                    // At exactly 10 seconds the countdown animation starts, and that tick skips
                    // the minute check.
                    if (seconds == 10) {
                        showCountdownSvga();
                    } else {
                        if (pkType == TYPE_PK_OLD && seconds % 60 == 0) {
                            if (listener != null) {
                                listener.checkPkCountdownMillis(seconds * 1000L);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // Only a state-5 timer ends the panel; a round timer reaching zero does nothing
                // here.
                if (pkState == 5) {
                    exitPk();
                }
            }
        }.start();
    }

    /**
     * Adds a parsed increment to this room's score, refreshes the bar and floats the original text
     * on the left wave, e.g. "+20". A value parsed as 0 is ignored.
     */
    public void addSelfScore(@NonNull String score) {
        if (!viewInflated) {
            return;
        }
        int scoreInt = FormatUtils.parseInt(score);
        if (scoreInt == 0) {
            return;
        }
        selfPkValue += scoreInt;

        updatePkValueViews(selfPkValue, opponentPkValue);
        leftWave.addText("+" + score);
    }

    /**
     * Sets this room's absolute score by applying the difference from the current total. Going
     * from 100 to "150" shows "+50", while "80" lowers the score with no floating text. A value
     * parsed as 0 is ignored, so the score cannot be set to zero here.
     */
    public void setSelfScore(@NonNull String score) {
        if (!viewInflated) {
            return;
        }
        int scoreInt = FormatUtils.parseInt(score);
        if (scoreInt == 0) {
            return;
        }
        scoreInt -= selfPkValue;
        selfPkValue += scoreInt;
        updatePkValueViews(selfPkValue, opponentPkValue);
        if (scoreInt > 0) {
            leftWave.addText("+" + scoreInt);
        }
    }

    /**
     * Reports where play content should sit on screen: the root's top plus 30dp. When top is still
     * 0, it falls back to 82dp plus the status bar height, e.g. 246 + 72 = 318px, then adds 90px
     * at density 3.
     */
    private Runnable positionRunnable = new Runnable() {
        @Override
        public void run() {
            if (rootView != null) {
                int top = rootView.getTop();
                if (top == 0) {
                    LiveRoomLogger.getInstance().enqueueMethodLog(TAG, "run", "第一次获取pk窗口位置失败,top==0->this=" + PkPanel.this);
                    int offsetY = SizeUtils.dp2px(82) + BarUtils.getStatusBarHeight();
                    if (listener != null) {
                        listener.getPlayLocationYOnScreen(offsetY + SizeUtils.dp2px(30));
                    }
                } else {
                    if (listener != null) {
                        LiveRoomLogger.getInstance().enqueueMethodLog(TAG, "run", "第一次获取pk窗口位置成功,top=" + top + "->this=" + PkPanel.this);
                        listener.getPlayLocationYOnScreen(top + SizeUtils.dp2px(30));
                    }
                }
            } else {
                LiveRoomLogger.getInstance().enqueueMethodLog(TAG, "run", "获取pk窗口位置失败,mRoot==null->this=" + PkPanel.this);
            }
        }
    };

    /**
     * Final teardown. It removes a pending position post, drops the listener so no more callbacks
     * go out, releases everything, and sets destroyed for the async checks.
     */
    public void destroy() {
        if (rootView != null) {
            // 保险,避免泄漏
            rootView.removeCallbacks(positionRunnable);
        }
        listener = null;
        release();
        destroyed = true;
    }

    /**
     * Replaces both totals with the given values and refreshes the bar without wave text.
     */
    public void setPkValues(int leftPkValue, int rightPkValue) {
        if (!viewInflated) {
            return;
        }
        this.selfPkValue = leftPkValue;
        this.opponentPkValue = rightPkValue;
        updatePkValueViews(leftPkValue, rightPkValue);
    }

    /**
     * Ends an active round: stops the timer, notifies the listener and EventBus, and fades the
     * root from 1 to 0 over 300 ms. When the fade ends, the computePkResult code goes to onPkEnd,
     * then release and resetPkView restore the idle panel.
     */
    public void exitPk() {
        if (!pkModel) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (listener != null) {
            listener.onExitPkStart();
        }
        EventBus.getDefault().post(new PkExitEvent());

        exitAnimator = ValueAnimator.ofFloat(1f, 0).setDuration(300);
        exitAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                rootView.setAlpha(value);
            }
        });
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Cleared when the fade ends, so beginPk can start a new round.
                pkModel = false;
                if (listener != null) {
                    LogUtils.d("测试pk结果：---" + " isPkProceed : " + pkProceeding + "--- leftPkValue : " + selfPkValue + "--- rightPkValue : " + opponentPkValue);
                    LogUtils.d("测试pk结果NORMAL_EXIT：");
                    int result = computePkResult(gameOverNotify, FormatUtils.parseLong(roomId), false);
                    LogUtils.d("测试pk结果result：" + result);
                    listener.onPkEnd(result);
                }
                release();
                resetPkView();
            }
        });
        exitAnimator.start();
    }

    /**
     * Progress is this room's share in whole percent, truncated: 30 vs 70 gives 30, 1 vs 2 gives
     * 33, and both 0 gives 50. The left label is the self text plus the value, italic from index 2
     * to the end; the right label is the value plus the opponent text, italic up to two characters
     * before the end.
     */
    public void updatePkValueViews(int selfValue, int opponentValue) {
        if (!viewInflated) {
            return;
        }
        int total = selfValue + opponentValue;
        if (total == 0) {
            progressView.setProgress(50);
        } else {
            progressView.setProgress((int) ((selfValue * 1f / total) * 100));
        }

        String left = Utils.getApp().getResources().getString(R.string.self) + " " + selfValue;
        SpannableString leftSpan = new SpannableString(left);
        leftSpan.setSpan(new StyleSpan(Typeface.ITALIC), 2,
                left.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        leftPkValueView.setText(leftSpan);
        String right = opponentValue + " " + Utils.getApp().getResources().getString(R.string.other);
        SpannableString rightSpan = new SpannableString(right);
        rightSpan.setSpan(new StyleSpan(Typeface.ITALIC), 0,
                right.length() - 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        rightPkValueView.setText(rightSpan);
    }

    public int getSelfPkScore() {
        return selfPkValue;
    }

    /**
     * Opponent counterpart of addSelfScore; the floating text goes on the right wave.
     */
    public void addOpponentScore(@NonNull String score) {
        if (!viewInflated) {
            return;
        }
        int scoreInt = FormatUtils.parseInt(score);
        if (scoreInt == 0) {
            return;
        }
        opponentPkValue += scoreInt;
        updatePkValueViews(selfPkValue, opponentPkValue);
        rightWave.addText("+" + score);
    }

    public int getOpponentPkScore() {
        return opponentPkValue;
    }

    /**
     * Opponent counterpart of setSelfScore; only an increase floats text on the right wave.
     */
    public void setOpponentScore(@NonNull String score) {
        if (!viewInflated) {
            return;
        }
        int scoreInt = FormatUtils.parseInt(score);
        if (scoreInt == 0) {
            return;
        }
        scoreInt -= opponentPkValue;
        opponentPkValue += scoreInt;

        updatePkValueViews(selfPkValue, opponentPkValue);
        if (scoreInt > 0) {
            rightWave.addText("+" + scoreInt);
        }
    }

    /**
     * Stores the record id used by seat clicks and fills both sides. A null bean changes nothing.
     */
    public void updateContribution(ContributeInfoBean b) {
        if (!viewInflated) {
            return;
        }
        if (b != null) {
            pkRecordId = b.getPkRecordId();
            ContributeInfoBean.ContributeSeatBean selfContributeSeatBean = b.getSelf();
            ContributeInfoBean.ContributeSeatBean opponentContributeSeatBean = b.getOpponent();
            fillContributeSeat(selfContributeSeatBean, leftSeatAvatars, leftBadges, leftHotNumView);
            fillContributeSeat(opponentContributeSeatBean, rightSeatAvatars, rightBadges, rightHotNumView);
        }
    }

    /**
     * @return 是否处于PK游戏过程中
     */
    public boolean isPkModel() {
        return pkModel;
    }

    public boolean isPkProceedingFlag() {
        return pkProceeding;
    }

    /**
     * Asks the prop helper whether the given use id is pending; returns false before the helper
     * exists.
     */
    public boolean canUseProp(int useId) {
        if (propHelper != null) {
            return propHelper.hasPendingProp(useId);
        }

        return false;
    }

    /**
     * Shows rank and streak animations for both sides. getAvatarSvgaPath returns an empty path for
     * every level, so the grading views load nothing. A streak below 20 also yields an empty path
     * and playCountSvga returns early. Streaks from 20 to 49 use the _20 assets and 50 and above
     * the _50 ones, each with its own image key for the number.
     */
    public void updateWinStreaks(Long selfScore, int leftStreak, Long opponentScore, int rightStreak) {
        if (selfScore != null) {
            int level = PkUtils.getLevelForScore(selfScore);
            playSvgaFromAssets(leftGradingSvga, getAvatarSvgaPath(level));
        }
        if (opponentScore != null) {
            int level = PkUtils.getLevelForScore(opponentScore);
            playSvgaFromAssets(rightGradingSvga, getAvatarSvgaPath(level));
        }

        String leftSvgaPath = getStreakSvgaPath(leftStreak);
        String rightSvgaPath = getStreakSvgaPath(rightStreak);
        playCountSvga(leftTimesSvga, leftSvgaPath, leftSvgaPath.equals("anim/live_pk_time_20.svga") ?
                "img_117" : "img_93", leftStreak);
        playCountSvga(rightTimesSvga, rightSvgaPath, !rightSvgaPath.equals("anim/live_pk_time_20.svga") ?
                "img_93" : "img_117", rightStreak);

        // At 20 or more, the mark animation carries the number and the text is cleared. Below 20,
        // e.g. 7, the text shows 7 beside the static streak icon.
        if (!TextUtils.isEmpty(getMarkSvgaPath(leftStreak))) {
            leftTimeText.setText("");
            String leftMarkPath = getMarkSvgaPath(leftStreak);
            playCountSvga(leftTimesMark, leftMarkPath, leftMarkPath.equals("anim/live_pk_time_mark_20.svga") ?
                    "img_191" : "img_157", leftStreak);
        } else {
            leftTimeText.setText(String.valueOf(leftStreak));
            leftTimesMark.setImageDrawable(ContextCompat.getDrawable(rootView.getContext(), R.mipmap.pk_ico_streaktag));
        }

        if (!TextUtils.isEmpty(getMarkSvgaPath(rightStreak))) {
            rightTimeText.setText("");
            String rightMarkPath = getMarkSvgaPath(rightStreak);
            playCountSvga(rightTimesMark, rightMarkPath, !rightMarkPath.equals(
                    "anim/live_pk_time_mark_20.svga") ? "img_157" : "img_191", rightStreak);
        } else {
            rightTimeText.setText(String.valueOf(rightStreak));
            rightTimesMark.setImageDrawable(ContextCompat.getDrawable(rootView.getContext(), R.mipmap.pk_ico_streaktag));
        }
    }

    /**
     * Runs on the main thread for each PkPlayAnimateEndEvent while registered, but only this
     * room's event goes further. For it, the scroll animation plays and MSG_SCROLL_DONE follows
     * 330 ms after decoding, starting the info slide chain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivePkPlayAnimateEndEvent(PkPlayAnimateEndEvent event) {
        LiveRoomLogger.getInstance().enqueueLog("pk_log:className=" + TAG + "->method=onReceivePkPlayAnimateEndEvent->this="
                + this + "->mRoomId=" + roomId + "->event.getRoomId()=" +
                event.getRoomId());

        if (!roomId.equals(event.getRoomId())) {
            // 忽略其他房间的事件
            return;
        }
        SVGAParser parser = new SVGAParser(rootView.getContext());
        parser.decodeFromAssets("anim/pkscroll.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                // Decoding is asynchronous, so a panel destroyed in the meantime skips playback.
                if (destroyed) {
                    return;
                }
                if (scrollSvga.getVisibility() != View.VISIBLE) {
                    scrollSvga.setVisibility(View.VISIBLE);
                }
                SVGADrawable drawable = new SVGADrawable(videoItem);
                scrollSvga.setImageDrawable(drawable);
                scrollSvga.startAnimation();
                Message message = handler.obtainMessage(MSG_SCROLL_DONE);
                handler.sendMessageDelayed(message, 330);
            }

            @Override
            public void onError() {

            }
        });

        refreshPlayerInfo();

        // In state 4 only the bar is refreshed. In state 5, a notice with a winner replays the
        // victory animation on the winner's side along with the seat marks; a missing notice or no
        // winner shows the draw badge.
        if (pkState == 4) {
            updatePkValueViews(selfPkValue, opponentPkValue);
        } else if (pkState == 5) {
            if (gameOverNotify != null && gameOverNotify.getWinnerId() != 0) {
                ConstraintLayout.LayoutParams lp =
                        (ConstraintLayout.LayoutParams) victorySvga.getLayoutParams();
                lp.startToStart = selfPkValue > opponentPkValue ? R.id.wl_left : R.id.wl_right;
                lp.endToEnd = selfPkValue > opponentPkValue ? R.id.wl_left : R.id.wl_right;
                victorySvga.setLayoutParams(lp);
                if (victorySvga.getVisibility() != View.VISIBLE) {
                    victorySvga.setVisibility(View.VISIBLE);
                }
                victorySvga.startAnimation();
                updatePkValueViews(selfPkValue, opponentPkValue);
                showResultAnimation(selfPkValue, opponentPkValue);
            } else {
                playDogfallScaleIn();
                updatePkValueViews(selfPkValue, opponentPkValue);
            }
        }

        // Streak views are shown only for pkContent types 1 and 3.
        if (pkContent.getPkType() == 1 || pkContent.getPkType() == 3) {
            leftTimeText.setVisibility(View.VISIBLE);
            leftTimesMark.setVisibility(View.VISIBLE);
            rightTimeText.setVisibility(View.VISIBLE);
            rightTimesMark.setVisibility(View.VISIBLE);
            updateWinStreaks(pkContent.getUserScore(), pkContent.getMyVictoryTimes(),
                    pkContent.getTargetUserScore(), pkContent.getTargetVictoryTimes());
        }


    }

    private String getAvatarSvgaPath(int level) {
        switch (level) {
            default:
                return "";
        }
    }

    /**
     * Streak buckets: below 20 gives an empty path, 20 to 49 the _20 mark, and 50 or more the _50
     * mark. Negative values fall in the first bucket.
     */
    private String getMarkSvgaPath(int streak) {
        if (streak < 20) {
            return "";
        }

        if (streak >= 20 && streak < 50) {
            return "anim/live_pk_time_mark_20.svga";
        }

        return "anim/live_pk_time_mark_50.svga";
    }

    /**
     * Uses the same buckets as getMarkSvgaPath, but for the count animation.
     */
    private String getStreakSvgaPath(int streak) {
        if (streak < 20) {
            return "";
        }

        if (streak >= 20 && streak < 50) {
            return "anim/live_pk_time_20.svga";
        }

        return "anim/live_pk_time_50.svga";
    }

    /**
     * Main-looper handler that runs the delayed steps of the entry and result animations. release
     * empties its queue, and the destroyed check drops anything that still reaches it after
     * destroy.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (destroyed) {
                return;
            }
            switch (msg.what) {
                case MSG_SCROLL_DONE:
                    startInfoSlideIn();
                    updateContribution(pkValueContribution);
                    break;
                case MSG_PK_START:
                    startInfoSlideOut();
                    startSeatSlideAnimator();
                    // The info panels leave and the seats drop at the same time.
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(infoSlideOutAnimator, seatSlideAnimator);
                    animatorSet.start();
                    break;
                case MSG_FIRST_SEND_HIDE:
                    showFirstSendLayout(false);
                    break;
                case MSG_RESULT_HIDE:
                    startDogfallSlide();
                    break;
                case MSG_MVP_LEAVE:
                    LogUtils.d(TAG, "mvp离场收到消息->" + TimeUtils.getNowString());
                    showMvpAnimation(false);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Gives the info slide-in its bounce at the end.
     */
    private Interpolator bounceInterpolator = new BounceInterpolator();

    /**
     * Attached to the victory animation; when it finishes, startBgScaleAnimation moves it down and
     * shrinks it.
     */
    private SVGACallback svgaCallback = new SVGACallback() {
        @Override
        public void onPause() {

        }

        @Override
        public void onFinished() {
            startBgScaleAnimation();
        }

        @Override
        public void onRepeat() {

        }

        @Override
        public void onStep(int frame, double percentage) {

        }
    };

    /**
     * Callbacks to the hosting screen. The ones used here cover the minute countdown check, exit
     * start and end result, screen position, seat and wave taps, and contribution fetches.
     */
    public interface PkPanelListener {

        /**
         * Called on minute marks of an old-type round with the remaining milliseconds.
         */
        void checkPkCountdownMillis(long millis);

        void onExitPkStart();

        void getPlayLocationYOnScreen(int y);

        void clickPkSeat(String roomId, String pkRecordId);

        void fetchPkContributeInfo();

        void showUserCardInfo(String uid);

        void openPropDialog();

        /**
         * Receives the code from computePkResult when the exit fade ends.
         */
        void onPkEnd(int result);

        void onPkEventual();
    }
}
