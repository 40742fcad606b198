/*
 * A horizontal banner that shows queued site-wide notifications one at a time. enqueue adds an
 * item and starts processQueue when the view is idle. Each item is laid out by showInfo, slid in
 * from the right by slideIn, scrolled sideways if its text is too wide, and removed from the queue
 * head once its display time ends; then the next item follows. All timing runs through one
 * main-looper handler, so cancelPending removes pending scrolls, advances and the delayed hide
 * together. When the queue empties, a MSG_SHOW_NEXT message hides the view after DISPLAY_DELAY.
 */
package com.yz.live.livecp.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.yz.baselib.base.GlideApp;
import com.yz.live.livecp.bean.LiveRoomInfoBean;
import com.yz.live.livecp.bean.RoomMessage;
import com.yz.live.yequ.R;

import java.util.LinkedList;

import javax.annotation.Nullable;

public class NoticeQueueView extends FrameLayout {
    public static final int MSG_SHOW_NEXT = 123;

    public final int screenWidth;

    /**
     * The item on screen stays at the head until its display time ends, so peekFirst is always the
     * current notification.
     */
    public LinkedList<SpecialNotificationInfo> queue;

    //队列为空时延迟隐藏
    public static final int DISPLAY_DELAY = 6500;
    public static final int DANMU_DURATION = 750;

    public OnNotificationClickListener notificationClickListener;

    public ViewPropertyAnimatorCompat slideAnimator;
    public ValueAnimator scrollAnimator;

    public View textContainer;

    public TextView specialText;

    public ImageView iconView;

    public View jumpLayout;

    /**
     * True only when processQueue found the queue empty; while false, enqueue just appends and the
     * running cycle picks the item up.
     */
    public boolean idle = true;

    public Interpolator interpolator = new LinearInterpolator();

    /**
     * MSG_SHOW_NEXT only hides the view; it is the message processQueue sends when nothing is left
     * to show.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SHOW_NEXT) {
                hide();
            }
        }
    };


    public NoticeQueueView(@NonNull Context context) {
        this(context, null);
    }

    public NoticeQueueView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoticeQueueView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.notice_queue_view, this);

        textContainer = findViewById(R.id.fl_text_container);
        specialText = findViewById(R.id.tv_special_text);
        jumpLayout = findViewById(R.id.ll_jump);
        iconView = findViewById(R.id.iv_special_icon);

        queue = new LinkedList<>();

        screenWidth = ScreenUtils.getScreenWidth();
    }

    public void setNotificationClickListener(OnNotificationClickListener listener) {
        this.notificationClickListener = listener;
    }

    public OnNotificationClickListener getNotificationClickListener() {
        return this.notificationClickListener;
    }

    public void enqueue(@NonNull SpecialNotificationInfo info) {
        queue.add(info);
        if (idle) {
            processQueue();
        }
    }

    /**
     * Stops the scroll and the slide, removes every pending handler task and empties the queue,
     * leaving the view idle but as visible as it was.
     */
    public void reset() {
        cancelScroll();
        this.idle = true;
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        cancelPending();
        if (queue != null) {
            queue.clear();
        }
    }


    private void cancelScroll() {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            // Listeners are removed as well as cancelled, so a cancelled scroll cannot keep moving
            // textContainer.
            scrollAnimator.removeAllUpdateListeners();
            scrollAnimator.removeAllListeners();
            scrollAnimator = null;
        }
    }

    /**
     * Showing an item first clears pending messages so an earlier delayed hide cannot fire during
     * it; an empty queue instead schedules the hide.
     */
    private void processQueue() {
        idle = queue.isEmpty();

        if (!idle) {
            SpecialNotificationInfo info = queue.getFirst();
            cancelPending();
            makeVisible();
            showInfo(info);
        } else {
            Message message = handler.obtainMessage(MSG_SHOW_NEXT);
            handler.sendMessageDelayed(message, DISPLAY_DELAY);
        }
    }

    private void hide() {
        if (getVisibility() != View.INVISIBLE) {
            cancelScroll();
            setVisibility(View.INVISIBLE);
        }
    }

    private void cancelPending() {
        handler.removeCallbacksAndMessages(null);
    }

    private void makeVisible() {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }

    private void slideIn(int displayDuration, int scrollDistance) {
        // A translation of 0 means the last slide finished, so the banner restarts from off-screen
        // right; a slide cut short keeps its current offset and continues from there.
        if (getTranslationX() == 0) {
            setTranslationX(screenWidth);
        }
        slideAnimator = ViewCompat.animate(this)
                .translationX(0)
                .setDuration(DANMU_DURATION)
                .setInterpolator(interpolator)
                .withLayer()
                .setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(View view) {
                        super.onAnimationEnd(view);
                        // An empty queue here means reset cleared it during the slide, so
                        // processQueue only schedules the hide.
                        if (!queue.isEmpty()) {
                            if (scrollDistance > 0) {
                                // Scrolling starts 1000 ms after the slide ends, inside the
                                // display time, so a clickable item shown for 4000 ms has 3000 ms
                                // left for it.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        animateScroll(scrollDistance);
                                    }
                                }, 1000);
                            }

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    queue.removeFirst();
                                    processQueue();
                                }
                            }, displayDuration);
                        } else {
                            processQueue();
                        }
                    }
                });

        slideAnimator.start();
    }

    /**
     * Widths: maxWidth is the screen less 20 dp; iconWidth adds 31.5 dp for an image, 18 dp always
     * and 68 dp for the jump area. If text plus icons exceed maxWidth, the container is clipped
     * and the overflow becomes the scroll distance. For example, with maxWidth 1020 px, iconWidth
     * 350 px and text 900 px, the container is 670 px and the scroll is 230 px.
     */
    private void showInfo(SpecialNotificationInfo info) {
        cancelScroll();

        int iconWidth = 0;
        int offset = SizeUtils.dp2px(20);
        int maxWidth = screenWidth - offset;

        int scrollDistance = 0;

        if (!TextUtils.isEmpty(info.image)) {
            iconWidth += SizeUtils.dp2px(31.5f);
            iconView.setVisibility(View.VISIBLE);
            GlideApp.with(iconView).load(info.image).into(iconView);
        } else {
            iconView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info.background)) {
            GlideApp.with(this).load(info.background).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // Glide loads finish later; the identity check keeps a late background from
                    // being applied once the queue has moved on to another item.
                    if (queue.peekFirst() == info) {
                        setBackground(resource);
                    }
                }
            });
        } else {
            setBackgroundResource(R.drawable.live_shape_special_gift_notication_bg);
        }

        iconWidth += SizeUtils.dp2px(18);
        if (info.clickable) {
            iconWidth += SizeUtils.dp2px(68);
            jumpLayout.setVisibility(View.VISIBLE);
        } else {
            jumpLayout.setVisibility(View.GONE);
        }

        float width = specialText.getPaint().measureText(info.advertisement);

        ViewGroup.LayoutParams rootParams = textContainer.getLayoutParams();
        if (width + iconWidth > maxWidth) {
            rootParams.width = (int) (maxWidth - iconWidth);
            scrollDistance = (int) (width - rootParams.width);
        } else {
            rootParams.width = (int) width;
        }
        textContainer.setLayoutParams(rootParams);
        // The scroll is reset to 0 because the container is reused and may still be offset from
        // the previous item.
        textContainer.scrollTo(0, 0);

        ViewGroup.LayoutParams textParams = specialText.getLayoutParams();
        // The text view gets its full measured width even when the container is narrower, so the
        // overflow can be scrolled into view.
        textParams.width = (int) width;
        specialText.setLayoutParams(textParams);

        specialText.setText(info.advertisement);
        setSelected(info.clickable);

        setOnClickListener(info.clickable
                ? new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notificationClickListener != null) {
                    notificationClickListener.onNotificationClick(info.room);
                }
            }
        }
                : null);

        // Clickable items stay for 4000 ms after sliding in, others for 2000 ms.
        slideIn(info.clickable ? 4000 : 2000, scrollDistance);
    }

    private void animateScroll(int max) {
        // The speed is one screen width per 3500 ms; on a 1080 px screen, a 540 px scroll takes
        // 540 / (1080 / 3500), about 1750 ms.
        int duration = (int) (max / (screenWidth / 3500f));
        scrollAnimator = ValueAnimator.ofInt(0, max)
                .setDuration(duration);
        scrollAnimator.setInterpolator(interpolator);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                textContainer.scrollTo(value, 0);
            }
        });
        scrollAnimator.start();
    }

    public static class SpecialNotificationInfo {
        public String image;
        public String background;
        public String advertisement;
        public boolean clickable;
        public LiveRoomInfoBean room;

        public SpecialNotificationInfo(@NonNull RoomMessage.AllSiteJumpNotify info, @Nullable LiveRoomInfoBean room) {
            this.image = info.getImage();
            this.background = info.getBackground();
            this.advertisement = info.getAdvertisement();
            this.room = room;
            // An item is clickable only when a room is supplied; showInfo uses this for the jump
            // area, the click handler and the display time.
            this.clickable = room != null;
        }
    }

    public interface OnNotificationClickListener {
        void onNotificationClick(@Nullable LiveRoomInfoBean room);
    }
}
