package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for TagCloudLib's adapter (library not served). onThemeColorChanged is told how far
 * back a view stands (theta 0 in front, 1 at the back).
 */
public abstract class TagsAdapter {

    private TagCloudView cloud;

    public abstract int getCount();

    public abstract Object getItem(int position);

    public abstract int getPopularity(int position);

    public abstract View getView(Context context, int position, ViewGroup parent);

    public abstract void onThemeColorChanged(View view, int position, float theta);

    void attach(TagCloudView cloud) {
        this.cloud = cloud;
    }

    public final void notifyDataSetChanged() {
        if (cloud != null) {
            cloud.reset();
        }
    }
}
