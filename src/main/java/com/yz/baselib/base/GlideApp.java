/*
 * Static helpers that delegate to Glide. The with overloads scope a request manager to an
 * Activity, Fragment, View or Context and cast it to GlideRequests, a cast that succeeds only when
 * Glide returns that type. The init, tear-down and set methods replace or reset the global Glide
 * instance and are marked for test use.
 */
package com.yz.baselib.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * 对Glide静态方法的封装，with系列方法返回GlideRequests。
 */
public final class GlideApp {

    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        // Returns the single global Glide instance, creating it on first use.
        return Glide.get(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // May return null when the cache directory cannot be obtained.
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getPhotoCacheDirByName(@NonNull Context context, @NonNull String name) {
        return Glide.getPhotoCacheDir(context, name);
    }

    /**
     * Replaces Glide's global setup with this builder; meant for tests only.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlide(@NonNull Context context, @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDownGlide() {
        // Releases the global instance, so the next get builds a new one.
        Glide.tearDown();
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void setGlide(Glide glide) {
        Glide.init(glide);
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        // Requests made here follow this activity's lifecycle and stop when it is destroyed.
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        // Takes the platform Fragment, which is why it is deprecated in favour of the androidx
        // overload below.
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests with(@NonNull androidx.fragment.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // Glide scopes a plain Context to its Activity when it is one, and otherwise to the
        // application's lifecycle.
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        // Glide looks up the Fragment or Activity that holds the view and scopes the requests to
        // it.
        return (GlideRequests) Glide.with(view);
    }
}
