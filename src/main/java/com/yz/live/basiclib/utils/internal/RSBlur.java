/*
 * Blurs a bitmap in place with the RenderScript intrinsic blur. The bitmap is loaded into an input
 * allocation, blurred into an output allocation of the same type, and copied back. The
 * RenderScript context is destroyed whether the blur succeeds or fails, and any failure surfaces
 * as RSRuntimeException.
 */
package com.yz.live.basiclib.utils.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * 用 RenderScript 模糊图片; RenderScript 不可用时抛 RSRuntimeException.
 */
public class RSBlur {

    /** 模糊 bitmap(就地), radius 为 1 到 25 */
    public static Bitmap blur(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
        RenderScript rs = null;
        try {
            rs = RenderScript.create(context);
            Allocation input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            Allocation output = Allocation.createTyped(rs, input.getType());
            // U8_4 treats each pixel as four 8-bit channels.
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blur.setInput(input);
            // The intrinsic accepts radii only up to 25 and above 0, so the value is clamped: 0
            // becomes 1 and 40 becomes 25.
            blur.setRadius(Math.max(1, Math.min(25, radius)));
            blur.forEach(output);
            output.copyTo(bitmap);
            return bitmap;
        } catch (RSRuntimeException e) {
            // RenderScript's own exceptions pass through unchanged; any other Throwable, Errors
            // included, is wrapped so callers handle a single type.
            throw e;
        } catch (Throwable e) {
            throw new RSRuntimeException("RenderScript unavailable: " + e);
        } finally {
            // rs is still null if create itself threw.
            if (rs != null) {
                rs.destroy();
            }
        }
    }
}
