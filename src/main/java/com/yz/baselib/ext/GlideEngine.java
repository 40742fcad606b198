/*
 * Adapts Glide loading to the picture selector's ImageEngine interface so the selector can draw
 * folder covers, grid thumbnails and full images through the app's GlideApp. A shared instance is
 * created lazily by getInstance. Folder covers are decoded as small bitmaps and shown as rounded
 * drawables, grid cells are cropped to a fixed square, and full images load at the view's size
 * with a gray color while loading and on error.
 */
package com.yz.baselib.ext;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.yz.baselib.R;
import com.yz.baselib.base.GlideApp;

public class GlideEngine implements ImageEngine {

    public static GlideEngine instance;

    /**
     * Double-checked lazy creation: the outer null test skips locking once the instance exists,
     * and the inner test under the class lock stops two threads that both saw null from each
     * building one.
     */
    public static GlideEngine getInstance(){
        if (instance == null){
            synchronized (GlideEngine.class){
                if (instance == null){
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {

    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Asks for 180x180, then sizeMultiplier 0.5 scales that target, so Glide decodes roughly
        // 90x90 before center-cropping; the custom target replaces the normal bitmap set so the
        // result can be rounded.
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // 圆角图片
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // The radius of 8 is passed straight to the drawable as a pixel value,
                        // with no density conversion.
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid thumbnails are decoded to fit 200x200 and center-cropped to fill the square, with
        // the selector's placeholder shown until the image arrives.
        GlideApp.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // No override here, so Glide sizes the request from the ImageView; the same gray color
        // stands in both while loading and when the load fails.
        GlideApp.with(context)
                .load(url)
                .placeholder(R.color.gray7)
                .error(R.color.gray7)
                .into(imageView);
    }

    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView) {

    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {

    }
}
