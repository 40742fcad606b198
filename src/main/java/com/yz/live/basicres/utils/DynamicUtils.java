/*
 * Derives display sizes for images from a width-by-height token in their URLs or from a file's
 * real dimensions. extractSizeSegment cuts the text between the last "_" and the last ".", and
 * parseImageSize splits it on "x" into width and height. The preview methods map that ratio onto a
 * box of 160dp by up to 280dp, while the scaled-point methods fit the image inside the screen.
 * Unusable sizes fall back to a 280x160dp preview or to the full screen size.
 */
package com.yz.live.basicres.utils;

import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.yz.live.basiclib.utils.FormatUtils;

import java.io.File;

import javax.annotation.Nullable;

public final class DynamicUtils {

    public DynamicUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 应用预览图宽高
     * @param view
     * @param url
     * @return 宽, 高
     */
    public static int[] applyImageSizeToView(View view, String url){
        // Landscape images get a 160dp height and a width of 160dp times the ratio, capped at
        // 280dp once the ratio reaches 1.75; square and portrait images swap the roles. Example:
        // 1280x720 has a ratio of about 1.78, giving 280x160dp, and 800x600 gives about 213dp wide
        // by 160dp high.
        int[] result = parseImageSize(url);
        int[] size = new int[2];

        if (result != null){
            int width = result[0];
            int height = result[1];

            float radio;
            if (width > height){
                radio = width * 1.0f / height;
                size[1] = SizeUtils.dp2px(160);
                if (radio >= 1.75f){
                    size[0] = SizeUtils.dp2px(280);
                }else {
                    size[0] = (int) (SizeUtils.dp2px(160) * radio);
                }
            }else {
                radio = height * 1.0f / width;
                size[0] = SizeUtils.dp2px(160);
                if (radio >= 1.75f){
                    size[1] = SizeUtils.dp2px(280);
                }else {
                    size[1] = (int) (SizeUtils.dp2px(160) * radio);
                }
            }
        }else {
            size[0] = SizeUtils.dp2px(280);
            size[1] = SizeUtils.dp2px(160);
        }

        // The view must already have layout params, since they are fetched, changed in place and
        // set back.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = size[0];
        layoutParams.height = size[1];
        view.setLayoutParams(layoutParams);

        return size;
    }

    /**
     * 从url中获取指定尺寸
     * @param url
     * @return
     */
    public static int getDimensionFromUrl(String url){
        // Reads the segment as one number, e.g. "_200.jpg" gives 200. The result for non-numeric
        // text depends on FormatUtils.parseInt.
        return FormatUtils.parseInt(extractSizeSegment(url));
    }


    @Nullable
    public static int[] parseImageSize(String url){
        String segment = extractSizeSegment(url);
        if (!TextUtils.isEmpty(segment)){
            try {
                // The segment must split into exactly two parts and both must be nonzero, e.g.
                // "640x480"; anything else returns null.
                String[] sizeParts = segment.split("x");
                if (sizeParts.length != 2){
                    return null;
                }

                int width = FormatUtils.parseInt(sizeParts[0]);
                int height = FormatUtils.parseInt(sizeParts[1]);
                if (width == 0 || height == 0){
                    return null;
                }

                return new int[]{width, height};
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return null;
    }

    public static Point getScaledPointForFile(File file){
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();

        int[] result = ImageUtils.getSize(file);
        int width = result[0];
        int height = result[1];

        // Image sizes that cannot be read fall back to the full screen size.
        if (width <= 0 || height <= 0){
            return new Point(screenWidth, screenHeight);
        }

        // Scales by the smaller of the two screen-to-image factors so the whole image fits.
        // Example: a 1080x1920 screen and a 2160x1080 image give factors 0.5 and about 1.78, so
        // the point is 1080x540.
        float widthFactor = screenWidth * 1.0f / width;
        float heightFactor = screenHeight * 1.0f / height;

        width = (int) (Math.min(widthFactor, heightFactor) * width);
        height = (int) (Math.min(widthFactor, heightFactor) * height);
        return new Point(width, height);
    }

    /**
     * 获取url中图片尺寸，并按屏幕大小缩放
     * @param url
     * @return
     */
    public static Point getScaledPointForUrl(String url){
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();

        int[] result = parseImageSize(url);
        int width = result == null ? 0 : result[0];
        int height = result == null ? 0 : result[1];

        if (width <= 0 || height <= 0){
            return new Point(screenWidth, screenHeight);
        }

        float widthFactor = screenWidth * 1.0f / width;
        float heightFactor = screenHeight * 1.0f / height;

        width = (int) (Math.min(widthFactor, heightFactor) * width);
        height = (int) (Math.min(widthFactor, heightFactor) * height);
        return new Point(width, height);
    }

    /**
     * 应用预览图宽高
     * @param url
     * @return 宽, 高
     */
    public static int[] computeImageSize(String url){
        // Same sizing as applyImageSizeToView, but no view is touched.
        int[] result = parseImageSize(url);
        int[] size = new int[2];

        if (result != null){
            int width = result[0];
            int height = result[1];

            float radio;
            if (width > height){
                radio = width * 1.0f / height;
                size[1] = SizeUtils.dp2px(160);
                if (radio >= 1.75f){
                    size[0] = SizeUtils.dp2px(280);
                }else {
                    size[0] = (int) (SizeUtils.dp2px(160) * radio);
                }
            }else {
                radio = height * 1.0f / width;
                size[0] = SizeUtils.dp2px(160);
                if (radio >= 1.75f){
                    size[1] = SizeUtils.dp2px(280);
                }else {
                    size[1] = (int) (SizeUtils.dp2px(160) * radio);
                }
            }
        }else {
            size[0] = SizeUtils.dp2px(280);
            size[1] = SizeUtils.dp2px(160);
        }

        return size;
    }

    @Nullable
    public static String extractSizeSegment(String url){
        try {
            // Example: "img/a_640x480.jpg" gives "640x480". A URL without both characters, or with
            // the "_" at or after the last ".", returns null, and a null URL throws inside the
            // try, which also returns null.
            int lofOf_ = url.lastIndexOf("_");
            int lofOfDot = url.lastIndexOf(".");

            if (lofOf_ == -1 || lofOfDot == -1 || lofOfDot >= url.length()){
                return null;
            }

            int startIndex = ++lofOf_;

            if (startIndex >= lofOfDot){
                return null;
            }

            return url.substring(startIndex, lofOfDot);
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

}
