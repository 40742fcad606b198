/*
 * Supplies images to the XPopup image viewer through Glide. One method blocks until an image has
 * been downloaded to a file; the other loads an image into a view.
 */
package com.yz.zl.widget;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.yz.baselib.base.GlideApp;

import java.io.File;

public class XpopImageLoader implements XPopupImageLoader {
    @Override
    public File getImageFile(@NonNull Context context, @NonNull Object uri) {
        File file = null;
        try {
            // get() blocks the calling thread until the download finishes. Any failure, including
            // an interrupted wait, is printed and yields null.
            file = Glide.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    @Override
    public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
        // Uses GlideApp here, and the fixed override replaces the target size Glide would
        // otherwise take from the view.
        GlideApp.with(imageView).load(uri).override(Integer.MIN_VALUE).into(imageView);
    }
}
