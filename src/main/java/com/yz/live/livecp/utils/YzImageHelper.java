/*
 * Keeps up to ten drawables fetched by URL with Glide and tells an observer when a new one
 * arrives, so the caller can ask again and draw it. getDrawable answers from the cache at once
 * and, on a miss, starts a load whose callback stores the result and calls
 * ImageObserver.imageChange with that URL. release empties the cache and drops the context and
 * observer, after which loadImage returns without loading.
 */
package com.yz.live.livecp.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.utils.YzLogUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class YzImageHelper {

    public interface ImageObserver {
        void imageChange(String url);
    }

    public Context context;
    public static final int MAX_CACHE_SIZE = 10;

    /**
     * Access-ordered map (third argument true), so every get moves an entry to the end;
     * removeEldestEntry drops the least recently used entry once an eleventh is put, keeping at
     * most MAX_CACHE_SIZE.
     */
    public Map<String, Drawable> cache = new LinkedHashMap<String, Drawable>(16, 0.75f, true) {
        @Override
        public boolean removeEldestEntry(Map.Entry eldest) {
            return size() > MAX_CACHE_SIZE;
        }
    };
    public ImageObserver observer;

    public YzImageHelper(Context context, ImageObserver observer) {
        this(context);
        this.observer = observer;
    }

    public YzImageHelper(Context context) {
        this.context = context;
    }

    private void loadImage(String url) {
        if (context == null) return;
        // Glide refuses to start a load for a destroyed Activity, so this returns before calling
        // it.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
        GlideApp.with(context)
                .load(url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        cache.put(url, resource);
                        if (observer != null) {
                            observer.imageChange(url);
                        }
                    }
                });
    }

    /**
     * Shrinks to scaleHeight and keeps the aspect ratio, but never enlarges: 200x100 with
     * scaleHeight 50 gives {100, 50} by integer division, while scaleHeight 0 or a height below it
     * returns the intrinsic size unchanged.
     */
    public static int[] getScaledSize(@NonNull Drawable drawable, int scaleHeight) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        if (scaleHeight > 0 && h >= scaleHeight) {
            return new int[]{scaleHeight * w / h, scaleHeight};
        }
        return new int[]{w, h};
    }

    public Drawable getDrawable(String url) {
        YzLogUtils.logMessage("url" + url);
        if (TextUtils.isEmpty(url)) return null;
        Drawable drawable = cache.get(url);
        // A miss returns null now, and the image reaches the caller later through the observer.
        if (drawable == null) {
            loadImage(url);
        }
        return drawable;
    }

    public void release() {
        if (cache != null)
            cache.clear();
        observer = null;
        context = null;
    }

    public void setObserver(ImageObserver observer) {
        this.observer = observer;
    }
}
