/*
 * Appends an OSS image-resize query to a URL so the server returns a copy scaled by width;
 * getResizedUrl is an alias.
 */
package com.yz.live.basicres.utils;

import android.text.TextUtils;

/**
 * OSS 图片地址: 加上图片处理参数按宽缩放.
 */
public class OssUtils {

    /** 按宽度 width(像素) 缩放; 空地址、已带参数的地址或宽度不大于 0 时原样返回 */
    public static String resizeImageUrl(String url, int width) {
        if (TextUtils.isEmpty(url) || width <= 0 || url.contains("?")) {
            return url;
        }
        // For example, "a.jpg" with 200 becomes "a.jpg?x-oss-process=image/resize,w_200".
        return url + "?x-oss-process=image/resize,w_" + width;
    }

    public static String getResizedUrl(String url, int width) {
        return resizeImageUrl(url, width);
    }
}
