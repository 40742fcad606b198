/*
 * Loads nine-grid images through Glide, showing the default image while loading and when loading
 * fails; it offers no bitmap cache, as getCacheImage always returns null.
 */
package com.yz.zl.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.yz.baselib.base.GlideApp;
import com.yz.zl.R;
import com.yz.zl.widget.ninegrid.NineGridView;

public class NineGridGlideImageLoader implements NineGridView.ImageLoader {


    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        GlideApp.with(context).load(url).error(R.mipmap.default_image).placeholder(R.mipmap.default_image).into(imageView);
    }

    @Override
    public Bitmap getCacheImage(String url) {
        return null;
    }

}
