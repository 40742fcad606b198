package com.yz.zl.widget.previewlibrary.loader;

import android.graphics.drawable.Drawable;

/**
 * Receives the outcome of one image load of the preview.
 */
public interface MySimpleTarget<T> {

    void onResourceReady(T resource);

    void onLoadFailed(Drawable errorDrawable);

    void onLoadStarted();
}
