package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for TagCloudLib's adapter (library not served). Members carry the names the app
 * overrides them by: a = getCount, b = getItem, c = getPopularity, d = getView,
 * f = onThemeColorChanged (theta 0 in front, 1 at the back).
 */
public abstract class TagsAdapter {

    private TagCloudView cloud;

    public abstract int a();

    public abstract Object b(int position);

    public abstract int c(int position);

    public abstract View d(Context context, int position, ViewGroup parent);

    public abstract void f(View view, int position, float theta);

    void attach(TagCloudView cloud) {
        this.cloud = cloud;
    }

    public final void notifyDataSetChanged() {
        if (cloud != null) {
            cloud.reset();
        }
    }
}
