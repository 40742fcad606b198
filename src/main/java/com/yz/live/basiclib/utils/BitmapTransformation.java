/*
 * Adapts Glide's resource-level Transformation to a simpler bitmap-level hook. The resource method
 * resolves the target size, runs the subclass transform with Glide's bitmap pool, and wraps the
 * result. The subclass key() alone drives the disk cache key, equality and hash code, so two
 * instances of the same class with the same key count as one transformation.
 */
package com.yz.live.basiclib.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.target.Target;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 图片变换的基类: 子类在 transform(...) 里变换, key() 是缓存用的键.
 */
public abstract class BitmapTransformation implements Transformation<Bitmap> {

    /** 缓存键 */
    public abstract String key();

    /** 变换 bitmap, outWidth/outHeight 为目标尺寸 */
    public abstract Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight);

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        BitmapPool pool = Glide.get(context).getBitmapPool();
        Bitmap toTransform = resource.get();
        // Target.SIZE_ORIGINAL means no fixed size, so the source dimension is used instead; e.g.
        // a 300x200 bitmap with both sizes original is transformed at 300x200.
        int width = outWidth == Target.SIZE_ORIGINAL ? toTransform.getWidth() : outWidth;
        int height = outHeight == Target.SIZE_ORIGINAL ? toTransform.getHeight() : outHeight;
        Bitmap transformed = transform(context.getApplicationContext(), pool, toTransform, width, height);
        // If the subclass returned the input bitmap itself, the original resource is reused;
        // otherwise the new bitmap is wrapped with the pool so it can be recycled on release.
        return toTransform.equals(transformed) ? resource : BitmapResource.obtain(transformed, pool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only key() feeds the digest, so any parameter that changes the output has to be part of
        // the key, or cached results will collide.
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        // Exact class match, not instanceof, so a subclass with an equal key still differs from
        // its parent.
        return o != null && o.getClass() == getClass() && key().equals(((BitmapTransformation) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
