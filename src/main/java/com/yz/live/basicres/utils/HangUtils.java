/*
 * Looks up a user's pendant image URL in YqAppCache.iconCache and, through Glide, loads it into a
 * HangLayout's hang view or clears that view.
 */
package com.yz.live.basicres.utils;

import android.content.Context;
import android.text.TextUtils;

import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.YqAppCache;
import com.yz.live.basicres.widget.HangLayout;

public class HangUtils {


    public static String getPendantUrlForUser(long accid) {
        return findPendantUrl(String.valueOf(accid));
    }

    public static String findPendantUrl(String accid) {
        String iconUrl = null;
        // Each key is compared with the account id, and null is returned when the cache is missing
        // or no key matches.
        if(YqAppCache.iconCache != null)
            for(String s: YqAppCache.iconCache.keySet()){
                if(s.equals(accid)){
                    iconUrl = YqAppCache.iconCache.get(s).getLastPendantUrl();
                }
            }
        return iconUrl;
    }

    public static void loadHangImage(Context context, String iconUrl, HangLayout hangLayout) {
        loadHangImageOrClear(context, iconUrl, hangLayout, false);
    }
    public static void loadHangImageOrClear(Context context, String iconUrl, HangLayout hangLayout, boolean clear) {
        // Nothing happens when the layout or its hang view is null. Without clear, an empty URL
        // still loads "". With clear, an empty URL clears the image, and any other URL re-enables
        // the hang view before loading.
        if(hangLayout != null && hangLayout.getHangView() != null){
            if(!clear){
                GlideApp.with(context).load(TextUtils.isEmpty(iconUrl) ? "" : iconUrl).into(hangLayout.getHangView());
            }else {
                if(!TextUtils.isEmpty(iconUrl)){
                    hangLayout.enableHang();
                    GlideApp.with(context).load(iconUrl).into(hangLayout.getHangView());
                }else {
                    hangLayout.clearHangImage();
                }
            }
        }
    }
}
