/*
 * Bitmap transformation that uses a Glide BitmapPool. It shrinks the source by the sampling
 * factor, then blurs the smaller copy with the given radius. key() folds both settings into the
 * cache key, so instances with different settings are cached apart.
 */
package com.yz.live.basiclib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.renderscript.RSRuntimeException;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.yz.live.basiclib.utils.internal.FastBlur;
import com.yz.live.basiclib.utils.internal.RSBlur;

public class BlurTransformation extends BitmapTransformation {
    /**
     * The defaults, radius 25 with sampling 1, blur at full resolution.
     */
    public static int DEFAULT_RADIUS = 25;
    public static int DEFAULT_SAMPLING = 1;

    public int radius;
    /**
     * Divides both dimensions and must be positive: 4 turns a 400x300 bitmap into 100x75 before
     * blurring, and 0 makes the integer division in transform throw.
     */
    public int sampling;

    public BlurTransformation() {
        this(DEFAULT_RADIUS, DEFAULT_SAMPLING);
    }

    public BlurTransformation(int radius) {
        this(radius, DEFAULT_SAMPLING);
    }

    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public String key() {
        // The key has to change whenever radius or sampling changes, so cached results are never
        // shared across settings.
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }

    @Override
    public Bitmap transform(@NonNull Context context, @NonNull BitmapPool bitmapPool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;

        // The scaled ARGB_8888 target comes from the pool. Drawing through a canvas scaled by
        // 1/sampling fills it with the downsampled source, and bitmap filtering smooths the
        // reduction.
        Bitmap bmp = bitmapPool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bmp);
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        // From API 18, RSBlur.blur is tried first, with FastBlur.blur used when it throws
        // RSRuntimeException. Below API 18, only FastBlur.blur is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                bmp = RSBlur.blur(context, bmp, radius);
            } catch (RSRuntimeException e) {
                bmp = FastBlur.blur(bmp, radius, true);
            }
        } else {
            bmp = FastBlur.blur(bmp, radius, true);
        }
        // The result keeps the reduced size; it is not scaled back up.
        return bmp;
    }
}
