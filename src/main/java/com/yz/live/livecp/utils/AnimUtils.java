/*
 * Static helpers that build and start view animations for gifts, blinking and scaling. The two
 * gift helpers only load animations from resources and leave starting them to the caller. The
 * other helpers start property animators at once. startPulseScale is the only helper that returns
 * its animator, because it repeats forever and must be cancelled by the caller.
 */
package com.yz.live.livecp.utils;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;

import com.yz.live.yequ.R;

/**
 * AnimUtils
 * 处理动画的管理类
 */
public class AnimUtils {


    /**
     * 加载礼物进入动画
     */
    public static Animation loadGiftInAnim(Context context) {
        // Loads the gift_in resource as a new Animation on each call; the caller attaches and
        // starts it.
        return AnimationUtils.loadAnimation(context, R.anim.gift_in);
    }


    /**
     * 加载礼物退出动画
     */
    public static AnimationSet loadGiftOutAnim(Context context) {
        // The cast requires the root element of the gift_out resource to be a set; any other root
        // makes it throw ClassCastException.
        AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.gift_out);
        return animationSet;
    }


    /**
     * 闪烁的透明度动画
     */
    public static void blinkAlpha(View mView, AnimatorListenerAdapter listener) {
        // Seven keyframes give three fade-in and fade-out cycles that end at alpha 0, so the view
        // is left fully transparent. Over 3000 ms the AccelerateInterpolator acts on the whole
        // run, so later blinks pass faster than earlier ones.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mView, "alpha", 0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f);
        objectAnimator.setDuration(3000);
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        objectAnimator.addListener(listener);
        objectAnimator.start();
    }


    /**
     * 无限循环的缩放脉冲动画
     */
    public static AnimatorSet startPulseScale(View mView) {
        // The pivot comes from the current size, using integer division. On a view not yet laid
        // out the width and height are 0, so scaling happens around the top-left corner.
        mView.setPivotX(mView.getWidth() / 2);
        mView.setPivotY(mView.getHeight() / 2);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        ObjectAnimator xAnim = ObjectAnimator.ofFloat(mView, "scaleX", 1.0f, 0.85f, 1.0f);
        // Repeats without end. Only cancelling the returned set stops it, so callers must keep
        // that reference.
        xAnim.setRepeatCount(ValueAnimator.INFINITE);
        xAnim.setRepeatMode(ValueAnimator.RESTART);
        xAnim.setDuration(2000);

        ObjectAnimator yAnim = ObjectAnimator.ofFloat(mView, "scaleY", 1.0f, 0.85f, 1.0f);
        yAnim.setRepeatCount(ValueAnimator.INFINITE);
        yAnim.setRepeatMode(ValueAnimator.RESTART);
        yAnim.setDuration(2000);

        mAnimatorSet.playTogether(xAnim, yAnim);
        mAnimatorSet.start();
        return mAnimatorSet;
    }


    /**
     * 从两倍大小回弹缩小到原始大小
     */
    public static void playOvershootScale(View targetView) {
        // Starts at twice the normal size and shrinks to 1 in 400 ms. OvershootInterpolator makes
        // the scale dip below 1 before it settles.
        ObjectAnimator animX = ObjectAnimator.ofFloat(targetView, "scaleX", 2.0f, 1f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(targetView, "scaleY", 2.0f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(400);
        animSet.setInterpolator(new OvershootInterpolator());
        animSet.playTogether(animX, animY);
        animSet.start();
    }


    /**
     * 逐渐衰减的弹性缩放
     */
    public static void playElasticScale(View targetView) {
        AnimatorSet animSet = new AnimatorSet();
        // Each bounce is smaller than the one before: 1.6, 0.8, 1.4, 0.9, 1.2 and then 1. Five
        // equal segments of 400 ms fill the 2000 ms.
        ObjectAnimator animX = ObjectAnimator.ofFloat(targetView, "scaleX", 1.6f, 0.8f, 1.4f, 0.9f, 1.2f, 1f);
        animX.setDuration(2000);
        ObjectAnimator animY = ObjectAnimator.ofFloat(targetView, "scaleY", 1.6f, 0.8f, 1.4f, 0.9f, 1.2f, 1f);
        animY.setDuration(2000);
        animSet.playTogether(animX, animY);
        animSet.start();
    }


}
