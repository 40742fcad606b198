/*
 * Bridges the preview loader interface to Glide. A URL is loaded as a bitmap under the fragment's
 * request manager, and its start, success and failure are passed to the caller's MySimpleTarget.
 * Stop and memory-clear requests go straight to Glide. Every callback also logs under one debug
 * tag.
 */
package com.yz.zl.widget.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.utils.LogUtils;
import com.yz.zl.R;
import com.yz.zl.widget.previewlibrary.loader.IZoomMediaLoader;
import com.yz.zl.widget.previewlibrary.loader.MySimpleTarget;

/**
 * 图片加载器
 */
public class ZoomImageLoader implements IZoomMediaLoader {

    @Override
    public void onStop(@NonNull Fragment fragment) {
        LogUtils.debug("ccc1119", "onStop");
        // Pauses the requests of the request manager bound to this fragment.
        GlideApp.with(fragment).onStop();
    }

    @Override
    public void clearMemory(@NonNull Context c) {
        LogUtils.debug("ccc1119", "clearMemory");
        // Empties Glide's in-memory caches for the whole app; Glide expects this call on the main
        // thread.
        GlideApp.getGlide(c).clearMemory();
    }

    @Override
    public void displayImage(@NonNull final Fragment fragment, @NonNull String url, @NonNull final MySimpleTarget<Bitmap> target) {
        // Only onLoadStarted, onResourceReady and onLoadFailed reach the caller's target; getSize
        // asks for the original size, and every other callback of this Target only logs.
        GlideApp.with(fragment).asBitmap().load(url).into(new Target<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The caller receives only the bitmap; the transition is dropped.
                target.onResourceReady(resource);
                LogUtils.debug("ccc1119", "onResourceReady");

            }

            @Override
            public void getSize(@NonNull SizeReadyCallback cb) {
                LogUtils.debug("ccc1119", "getSize");
                // With the original size Glide decodes the full image instead of scaling it to a
                // view, so a large picture yields a large bitmap.
                cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            }

            @Override
            public void removeCallback(@NonNull SizeReadyCallback cb) {
                LogUtils.debug("ccc1119", "removeCallback");
            }

            @Override
            public void setRequest(@Nullable Request request) {
                LogUtils.debug("ccc1119", "setRequest");
            }

            @Nullable
            @Override
            public Request getRequest() {
                // Since setRequest keeps nothing, Glide finds no earlier request on this target to
                // reuse or cancel.
                LogUtils.debug("ccc1119", "getRequest");
                return null;
            }

            @Override
            public void onStart() {
                LogUtils.debug("ccc1119", "onStart");
            }

            @Override
            public void onStop() {
                LogUtils.debug("ccc1119", "onStop");
            }

            @Override
            public void onDestroy() {
                LogUtils.debug("ccc1119", "onDestroy");
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                // The placeholder drawable is not passed on; the caller only learns that loading
                // began.
                target.onLoadStarted();
                LogUtils.debug("ccc1119", "onLoadStarted");
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // The caller gets the default_image mipmap instead of Glide's error drawable,
                // loaded through the fragment's activity, so that activity must still be present
                // when the load fails.
                target.onLoadFailed(fragment.getActivity().getResources().getDrawable(R.mipmap.default_image));
                LogUtils.debug("ccc1119", "onLoadFailed");
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                LogUtils.debug("ccc1119", "onLoadCleared");
            }
        });
    }
}
