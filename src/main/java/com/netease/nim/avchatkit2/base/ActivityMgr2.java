/*
 * A single enum instance that tracks the most recently created or resumed activity through
 * application lifecycle callbacks. Only a weak reference is held, so tracking never keeps an
 * activity alive, and it is cleared when that same activity is destroyed. init must run before
 * tracking starts; calling it again with the same Application does nothing.
 */
package com.netease.nim.avchatkit2.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * 记录当前处于前台的界面，音视频界面从它拉起（没有时用应用 Context）。
 */
public enum ActivityMgr2 implements Application.ActivityLifecycleCallbacks {
    INST;

    private WeakReference<Activity> current;
    private Application registered;

    public void init(Application application) {
        // Registering again with the same Application would deliver each callback twice. A
        // different Application is registered and the tracked activity is reset.
        if (registered != application) {
            application.registerActivityLifecycleCallbacks(this);
            registered = application;
            current = null;
        }
    }

    public Activity getCurrentActivity() {
        return current == null ? null : current.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Creation also counts, so an activity is tracked even before it first resumes.
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only if the destroyed activity is the tracked one; destroying a background
        // activity keeps the current one.
        if (getCurrentActivity() == activity) {
            current = null;
        }
    }
}
