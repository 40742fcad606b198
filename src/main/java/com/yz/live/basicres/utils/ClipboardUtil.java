/*
 * Thin wrappers over the system clipboard: copyText puts text as the primary plain-text clip, and
 * getClipboardTextLength returns the clip's char count, or 0 when there is no clipboard service or
 * no text.
 */
package com.yz.live.basicres.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {

    /**
     * 复制文本到剪贴板
     */
    public final static void copyText(Context context, CharSequence text) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("YzLive", text);
        if (cmb != null) {
            cmb.setPrimaryClip(clip);
        }
    }


    /**
     * 获取剪贴板内容 判断字符长度
     */
    public final static int getClipboardTextLength(Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence text = cmb != null ? cmb.getText() : null;
        return text != null ? text.length() : 0;
    }

}
