/*
 * Plays the one-shot exp gold SVGA animation from assets inside a container, drawing the given
 * bitmap into the animation's num image slot. The view is attached right away, while the asset is
 * decoded asynchronously and playback starts in the parse callback. Parse errors are ignored, and
 * exceptions during setup are printed and swallowed.
 */
package com.yz.live.livecp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

public class SVGAHelper {

    public static void showExpGoldAnimation(int marginTopDp, Bitmap bitmap, ViewGroup container) {
        try {
            Context context = container.getContext();
            if (context == null) {
                return;
            }
            SVGAImageView view = new SVGAImageView(context);
            view.setScaleType(ImageView.ScaleType.MATRIX);
            // Plays once and clears the last frame when it stops.
            view.setLoops(1);
            view.setClearsAfterStop(true);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // The argument is used as pixels as given. The subtracted offset is dp2px(150) plus
            // three times dp2px(60), 330 dp in total, which is 660 px at density 2.
            params.topMargin = marginTopDp - (SizeUtils.dp2px(150.0F) + SizeUtils.dp2px(60.0F) * 3);
            view.setLayoutParams(params);
            // Any view already in the container, including an earlier animation, is removed first.
            container.removeAllViews();
            container.addView(view);

            SVGAParser parser = new SVGAParser(context);
            parser.decodeFromAssets("anim/exp_gold_anim.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    // The key must match an image key inside the asset for the bitmap to appear.
                    dynamicEntity.setDynamicImage(bitmap, "num");
                    SVGADrawable svgaDrawable = new SVGADrawable(videoItem, dynamicEntity);
                    view.setImageDrawable(svgaDrawable);
                    view.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
