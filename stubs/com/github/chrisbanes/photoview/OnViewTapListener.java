package com.github.chrisbanes.photoview;

import android.view.View;

/**
 * Stand-in for PhotoView's tap callback (library not served): a single tap on the view.
 */
public interface OnViewTapListener {

    void onViewTap(View view, float x, float y);
}
