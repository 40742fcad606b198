/*
 * Shows queued site-wide notifications one at a time in a banner container. enqueueNotification
 * adds an item and starts display only while the queue is idle. showNotification sizes the icon,
 * background and text, then slides the banner in from the right edge. When the slide ends, long
 * text starts scrolling after 1 s. After a dwell time the head item is removed and the next one is
 * shown. When the queue is empty, a delayed MSG_SHOW_NEXT message hides the banner after
 * queueDelay. All callbacks run on a main-looper handler, so the queue and views are used from the
 * UI thread.
 */
package com.yz.live.livecp.utils;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import com.blankj.utilcode.util.LogUtils;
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

/**
 * EnterQueueAnimateHelper
 * 全站通知动画管理类
 */
public class EnterQueueAnimateHelper {

    /**
     * Despite its name, this message hides the banner; showNextNotification sends it once the
     * queue is empty.
     */
    public static final int MSG_SHOW_NEXT = 123;
    /**
     * Delay in milliseconds before the banner hides once the queue is empty.
     */
    public int queueDelay; //队列为空时隐藏前的延时

    /**
     * Length of the slide-in animation in milliseconds.
     */
    public int duration; //全站动画时长

    public LinearLayout container; //全站父布局

    /**
     * The async background load compares against this field and drops images that arrive after a
     * newer notification has replaced the one that asked for them.
     */
    private SpecialNotificationInfo backgroundInfo; //当前背景所属的通知

    public View textContainer; //文字容器布局
    public TextView textView; //文字布局
    public ImageView iconView; //图片view
    public View jumpView; //是否跳转的布局

    public ViewPropertyAnimatorCompat slideAnimator; //平移动画管理类
    public ValueAnimator scrollAnimator; //文字滑动管理类

    public final int screenWidth; //屏幕宽度
    /**
     * True only while nothing is being shown. enqueueNotification starts display only in that
     * state.
     */
    public boolean isQueueIdle = true; //全站行列空闲模式

    /**
     * The head item is the notification on screen. It stays in the list until its dwell delay
     * ends.
     */
    public LinkedList<SpecialNotificationInfo> pendingQueue; //动画集合
    public Interpolator interpolator = new LinearInterpolator(); //滚动插值器

    public OnNotificationClickListener clickListener; //布局点击事件

    /**
     * Uses the main looper, so hiding and the posted runnables touch views on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SHOW_NEXT) {
                hideContainer();
            }
        }
    };

    /**
     * The container must hold the text container, text, jump and icon views by these ids. The
     * screen width is read once, here.
     */
    public EnterQueueAnimateHelper(LinearLayout container, int duration, int queueDelay) {
        this.container = container;
        textContainer = container.findViewById(R.id.fl_text_container);
        textView = (TextView) container.findViewById(R.id.tv_special_text);
        jumpView = container.findViewById(R.id.ll_jump);
        iconView = (ImageView) container.findViewById(R.id.iv_special_icon);
        this.duration = duration;
        this.queueDelay = queueDelay;
        this.pendingQueue = new LinkedList<>();
        screenWidth = ScreenUtils.getScreenWidth();
    }


    /**
     * 显示一条全站通知
     */
    private void showNotification(SpecialNotificationInfo info) {
        // containerWidth is the screen width minus 20dp. iconWidth adds up every non-text width
        // (icon, margin, jump view), and the same amounts are subtracted from maxWidthTvText to
        // leave the space for text.
        int padding = SizeUtils.dp2px(20);
        int containerWidth = screenWidth - padding;
        int maxWidthTvText = containerWidth;
        int iconWidth = 0;

        // Stops the previous notification's scroll so it does not move the new text.
        cancelScrollAnimator();

        //加载icon
        if (!TextUtils.isEmpty(info.image)) {
            iconWidth = iconWidth + SizeUtils.dp2px(31.5f);

            maxWidthTvText = maxWidthTvText - iconWidth;

            iconView.setVisibility(View.VISIBLE);
            GlideApp.with(iconView)
                    .load(info.image)
                    .into(iconView);
        } else
            iconView.setVisibility(View.GONE);

        //加载背景
        backgroundInfo = info;
        if (!TextUtils.isEmpty(info.background))
            GlideApp.with(container)
                    .load(info.background).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // Applies the image only if this notification is still the one shown.
                    if (backgroundInfo == info)
                        container.setBackground(resource);
                }
            });
        else
            container.setBackgroundResource(R.drawable.live_shape_special_gift_notication_bg);


        int mTvMargin = SizeUtils.dp2px(18);
        iconWidth += mTvMargin;

        maxWidthTvText -= mTvMargin;

        if (info.jumpable) { //是否跳转
            int jumpWidth = SizeUtils.dp2px(68); //跳转布局控件宽度
            iconWidth += jumpWidth;
            maxWidthTvText = maxWidthTvText - jumpWidth;
            jumpView.setVisibility(View.VISIBLE);
        } else
            jumpView.setVisibility(View.GONE);

        // Measured with the text view's own paint, so the width matches what will be drawn.
        float textWidth = textView.getPaint().measureText(info.text);
        int scrollDistance = 0;

        ViewGroup.LayoutParams tvTextViewParams = textContainer.getLayoutParams();

        // Example: screen 1080px at density 3 gives a padding of 60 and a containerWidth of 1020.
        // With no icon and no jump, iconWidth is 54 and maxWidthTvText is 966. Text 1200px wide
        // gives 54+1200>1020, so the box width is 966 and scrollDistance is 234.
        if (iconWidth + textWidth > containerWidth) { //文字大于屏幕,在屏幕中滚动
                // 屏幕要显示的宽度
                tvTextViewParams.width = maxWidthTvText;
                // 滚动的距离
                scrollDistance = (int) (textWidth - tvTextViewParams.width);
        } else
                tvTextViewParams.width = (int) textWidth;

        textContainer.setLayoutParams(tvTextViewParams); //文字布局框
        // Resets the scroll so new text starts at its beginning.
        textContainer.scrollTo(0, 0);

        ViewGroup.LayoutParams textViewParams = textView.getLayoutParams(); //文字布局
        // The text view gets its full measured width, which can be wider than its box, so
        // scrolling the box shows the hidden part.
        textViewParams.width = (int) textWidth;
        textView.setLayoutParams(textViewParams);
        textView.setText(info.text);

        container.setSelected(info.jumpable);
        // Only notifications with a jump target are clickable. Others clear the listener, so a tap
        // does not open the earlier target.
        container.setOnClickListener(info.jumpable ? view -> {
            if (clickListener != null)
                clickListener.onNotificationClick(info.jumpTarget);
        } : null);

        // The dwell time is 4000 ms with a jump target and 2000 ms without, counted from the end
        // of the slide-in.
        slideInNotification(info.jumpable ? 4000 : 2000, scrollDistance);
    }


    /**
     * Cancels the animator and removes its listeners, so a cancelled scroll can no longer move the
     * text.
     */
    private void cancelScrollAnimator() {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator.removeAllUpdateListeners();
            scrollAnimator.removeAllListeners();
            scrollAnimator = null;
        }
    }

    /**
     * 显示下一个
     */
    private void showNextNotification() {
        // Reads the head without removing it. It is removed only after its dwell delay in
        // slideInNotification.
        isQueueIdle = pendingQueue.isEmpty(); //是否为空
        if (!isQueueIdle) {
            SpecialNotificationInfo first = pendingQueue.getFirst(); //取出头
            // Removes every message and runnable still queued on the handler, including a pending
            // hide.
            cancelPendingMessages(); //取消所有待处理的消息
            showContainer();
            showNotification(first);
        } else {
            // A notification enqueued before queueDelay passes cancels this hide through
            // cancelPendingMessages.
            Message obtainMessage = handler.obtainMessage(MSG_SHOW_NEXT);
            handler.sendMessageDelayed(obtainMessage, queueDelay);
        }
    }


    /**
     * 隐藏通知
     */
    private void hideContainer() {
        // Cancels the scroll only when the banner is actually being hidden.
        if (container.getVisibility() != View.INVISIBLE) {
            cancelScrollAnimator();
            container.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 取消所有待处理的消息
     */
    private void cancelPendingMessages() {
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * @param scrollDistance 文字的滚动长度
     */
    private void scrollText(final int scrollDistance) {
        LogUtils.d("测试全站通知scrollDistance=" + scrollDistance);
        // Scrolls at one screen width per 3500 ms. Example: 234px on a 1080px screen is 234 /
        // 0.3086, about 758 ms.
        int duration = (int) (scrollDistance / ((screenWidth / 3500.0f))); //移动文字动画时间
        scrollAnimator = ValueAnimator.ofInt(0,
                scrollDistance).setDuration(duration);
        scrollAnimator.setInterpolator(interpolator);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int animationValue = (int) valueAnimator.getAnimatedValue();
                textContainer.scrollTo(animationValue, 0);

            }
        });
        scrollAnimator.start();
    }


    /**
     * 显示通知
     */
    private void showContainer() {
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * translationX 为 0 时先移到屏幕宽度处，再滑入通知
     *
     * @param delay          当前通知停留的时间
     * @param scrollDistance 滚动的距离
     */
    private void slideInNotification(final int delay, final int scrollDistance) {
        // A banner left at translationX 0 by the previous notification first jumps off screen to
        // the right. A slide cut off midway instead continues from where it stopped.
        if (container.getTranslationX() == 0)
            container.setTranslationX(screenWidth);

        slideAnimator = ViewCompat.animate(container)
                .translationX(0)
                .setDuration(duration)
                .setInterpolator(interpolator)
                .withLayer()
                .setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(View view) {
                        super.onAnimationEnd(view);
                        // The queue is normally non-empty here because the shown item is still its
                        // head. It is empty only after clear.
                        if (!pendingQueue.isEmpty()) {
                            if (scrollDistance > 0)
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        scrollText(scrollDistance);
                                    }
                                }, 1000);


                            // Removes the shown head after the dwell delay, then shows the next
                            // item or schedules the hide. A scroll still running is cancelled by
                            // the next showNotification.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    pendingQueue.removeFirst(); //删除第一个数据
                                    showNextNotification();
                                }
                            }, delay);
                        } else
                            showNextNotification();
                    }
                });
        slideAnimator.start();
    }


    /**
     * 添加到通知队列
     */
    public void enqueueNotification(@NonNull SpecialNotificationInfo info) {
        // New items go to the tail and wait for the head's dwell to end.
        pendingQueue.add(info);

        if (isQueueIdle)
            showNextNotification();
    }


    /**
     * 释放资源
     */
    public void clear() {
        cancelScrollAnimator();
        // Set to false rather than true, so after clear enqueueNotification only adds items and
        // does not start display.
        isQueueIdle = false;

        if (slideAnimator != null)
            slideAnimator.cancel();

        // Drops pending hide messages, scroll runnables and removal runnables, so nothing runs on
        // the cleared queue.
        cancelPendingMessages();

        if (pendingQueue != null) {
            pendingQueue.clear();
        }
    }


    /**
     * 设置点击事件
     */
    public void setOnNotificationClickListener(OnNotificationClickListener clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * Called with the room info of a clicked notification that has a jump target.
     */
    public interface OnNotificationClickListener {
        void onNotificationClick(LiveRoomInfoBean target);
    }


    public static class SpecialNotificationInfo {

        public String image;
        public String background;
        public String text;
        public LiveRoomInfoBean jumpTarget;
        public boolean jumpable;

        /**
         * jumpable follows from whether jumpTarget is non-null. The text comes from the notify's
         * advertisement.
         */
        public SpecialNotificationInfo(RoomMessage.AllSiteJumpNotify notify, LiveRoomInfoBean jumpTarget) {
            this.image = notify.getImage();
            this.background = notify.getBackground();
            this.text = notify.getAdvertisement();
            this.jumpTarget = jumpTarget;
            this.jumpable = (jumpTarget != null);
        }
    }
}
