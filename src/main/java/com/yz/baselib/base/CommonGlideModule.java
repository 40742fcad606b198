/*
 * Sets Glide-wide defaults for this app: RGB_565 decoding with hardware bitmaps disallowed, and a
 * memory cache sized from the device's per-app memory class. Manifest parsing is turned off, so
 * only this module configures Glide.
 */
package com.yz.baselib.base;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

@GlideModule
public class CommonGlideModule extends AppGlideModule {

    /**
     * Returning false makes Glide skip modules declared in the manifest.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // getMemoryClass reports megabytes, which is why the next line multiplies by 1024 twice.
        int memoryClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        // Integer division, e.g. a memory class of 130 gives 32 MB, converted to bytes.
        int memoryCacheSize = memoryClass / 4 * 1024 * 1024;

        // 设置全局配置
        RequestOptions requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .disallowHardwareConfig();

        // These options become the defaults for every request, and individual requests can still
        // override them.
        builder.setDefaultRequestOptions(requestOptions)
        .setMemoryCache(new LruResourceCache(memoryCacheSize));
    }
}
