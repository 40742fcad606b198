/*
 * Adapter subclass that, once per construction, looks up the status bar height in pixels through
 * reflection on the platform's internal dimension resources, and leaves its click handler empty.
 */
package com.yz.zl.widget.ninegrid;

import android.content.Context;

import com.yz.zl.bean.Illustration;

import java.lang.reflect.Field;
import java.util.List;

public class NineGridViewClickAdapter extends NineGridViewAdapter {

    /**
     * Holds -1 when the reflective lookup failed.
     */
    public int statusBarHeight;

    public NineGridViewClickAdapter(Context context, List<Illustration> illustrations) {
        super(context, illustrations);
        // Read once here; later changes to the status bar are not picked up.
        statusBarHeight = getStatusBarHeight(context);
    }


    @Override
    public void onItemClick(Context context, NineGridView view, int position, List<Illustration> list) {


    }

    /**
     * 通过反射读取系统内部的状态栏高度，失败时返回 -1
     */
    public int getStatusBarHeight(Context context) {
        int result = -1;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field holds a resource id, read here through its string form, not a size.
            int x = Integer.parseInt(field.get(o).toString());
            // The id is resolved against this context's resources, so the value matches its screen
            // density.
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            // Any failure along the chain leaves result at -1.
            e.printStackTrace();
        }

        return result;
    }


}
