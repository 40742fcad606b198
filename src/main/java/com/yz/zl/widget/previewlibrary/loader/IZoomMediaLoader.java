package com.yz.zl.widget.previewlibrary.loader;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Loads the pictures of the preview (com.yz.zl.widget.ninegrid.ZoomImageLoader does it with Glide).
 */
public interface IZoomMediaLoader {

    void displayImage(@NonNull Fragment fragment, @NonNull String url, @NonNull MySimpleTarget<Bitmap> target);

    void onStop(@NonNull Fragment fragment);

    void clearMemory(@NonNull Context c);
}
