/*
 * Scales a view in on both axes, from a starting factor up to full size; the default factor is
 * 0.5.
 */
package com.dalmelia.ui.primsg.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScaleInAnimation implements BaseAnimation {
    public static final float DEFAULT_SCALE = 0.5f;

    public final float scale;

    public ScaleInAnimation() {
        this(DEFAULT_SCALE);
    }

    public ScaleInAnimation(float scale) {
        this.scale = scale;
    }

    @Override
    public Animator[] getAnimators(View view) {
        // Returns two independent animators, and the caller must start both for the scale to be
        // uniform.
        return new ObjectAnimator[]{
                ObjectAnimator.ofFloat(view, "scaleX", scale, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", scale, 1f)};
    }
}
