/*
 * Shows one prop countdown: the icon, a label and a progress bar that drains to zero.
 * startCountdown runs a ValueAnimator whose end hides the view and passes the bean to the
 * registered OnCountdownEndListener. reset cancels the animator silently and drops the listener.
 */
package com.yz.live.livecp.pkprop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yz.baselib.base.GlideApp;
import com.yz.live.yequ.R;

import javax.annotation.Nullable;

public class PKPropCountdownView extends FrameLayout {

    public ProgressBar progressBar;

    public ImageView propIcon;

    public TextView nameText;

    public ValueAnimator progressAnimator;

    public OnCountdownEndListener endListener;

    /**
     * The anonymous animator listeners use these to reach the progress bar and the current end
     * listener.
     */
    public static ProgressBar getProgressBar(PKPropCountdownView view) {
        return view.progressBar;
    }

    public static OnCountdownEndListener getEndListener(PKPropCountdownView view) {
        return view.endListener;
    }

    public PKPropCountdownView(@NonNull Context context) {
        this(context, null);
    }

    public PKPropCountdownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKPropCountdownView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.live_pk_prop_countdown_layout, this, true);
        progressBar = view.findViewById(R.id.progress_bar);
        propIcon = view.findViewById(R.id.iv_prop);
        nameText = view.findViewById(R.id.tv_name);
        // The view stays hidden until startCountdown has a positive duration to show.
        setVisibility(View.INVISIBLE);
    }

    /**
     * Listeners are removed before cancel, so a cancelled countdown neither updates the bar nor
     * reports an end.
     */
    private void cancelAnimator() {
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }
    }

    public void reset() {
        cancelAnimator();
        endListener = null;
    }

    /**
     * Icon and label are set before the duration check. Any countdown already running on this view
     * is cancelled silently, so the new bean replaces it without an end event.
     */
    public void startCountdown(final PropBean propBean) {
        GlideApp.with(this)
                .load(propBean.getPropImg())
                .into(propIcon);
        nameText.setText(PKPropCountdownHelper.getPropText(propBean.getPropId()));

        cancelAnimator();
        // The bar runs from a hundredth of the duration down to zero over the duration in
        // milliseconds: 30000 gives 300 to 0 over 30 s, truncated to an int on each frame. A zero
        // or negative duration returns before the view shows, and no end is reported.
        float max = propBean.getDuration() * 0.01f;
        if (max <= 0) {
            return;
        }
        setVisibility(VISIBLE);
        progressAnimator = ValueAnimator.ofFloat(max, 0f)
                .setDuration(propBean.getDuration());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (int) ((Float) animation.getAnimatedValue()).floatValue();
                getProgressBar(PKPropCountdownView.this).setProgress(val);
            }
        });
        progressAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                PKPropCountdownView.this.setVisibility(INVISIBLE);
                // The listener is read when the countdown ends, so whichever listener is set at
                // that moment applies.
                if (getEndListener(PKPropCountdownView.this) != null) {
                    getEndListener(PKPropCountdownView.this).onCountdownEnd(propBean);
                }
            }
        });
        progressAnimator.start();
    }

    public OnCountdownEndListener getOnCountdownEndListener() {
        return endListener;
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.endListener = listener;
    }

    public interface OnCountdownEndListener {

        void onCountdownEnd(PropBean bean);
    }
}
