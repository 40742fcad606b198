/*
 * Defines an entrance animation as a set of animators built for one view.
 */
package com.dalmelia.ui.primsg.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
