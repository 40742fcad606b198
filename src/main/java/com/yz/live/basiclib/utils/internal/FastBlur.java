/*
 * Approximates a Gaussian blur in plain Java. blur copies the pixels into an array and runs three
 * rounds of a horizontal box blur, each followed by a vertical one through a second buffer. The
 * result is then written back into the bitmap. Each box blur keeps running channel sums per line,
 * so its cost per pixel does not grow with the radius.
 */
package com.yz.live.basiclib.utils.internal;

import android.graphics.Bitmap;

/**
 * 不用 RenderScript 的模糊: 横竖各做三遍半径 radius 的均值模糊.
 */
public class FastBlur {

    /** canReuseInBitmap 为 true 时直接改 sentBitmap, 否则改它的副本 */
    public static Bitmap blur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        // A copy is made when reuse is not allowed or the source is immutable; a null config falls
        // back to ARGB_8888.
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable()
                ? sentBitmap : sentBitmap.copy(sentBitmap.getConfig() == null ? Bitmap.Config.ARGB_8888 : sentBitmap.getConfig(), true);
        // A radius below 1 returns the bitmap unblurred, which is still a copy unless reuse
        // applied.
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        // Each round blurs rows from pixels into temp, then columns from temp back into pixels, so
        // pixels holds the result after the loop.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, temp, w, h, radius, true);
            boxBlur(temp, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Moving-window mean along each row (horizontal) or column. The window covers positions
     * i-radius to i+radius, clipped to the line, so edge pixels average fewer samples; e.g. with
     * radius 2, position 0 averages 0..2 (count 3) and position 4 averages 2..6 (count 5).
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            long a = 0, r = 0, g = 0, b = 0;
            int count = 0;
            // Seeds the window for position 0; only the indices 0..radius that fall inside the
            // line are summed.
            for (int i = -radius; i <= radius; i++) {
                if (i >= 0 && i < length) {
                    int p = in[index(line, i, w, horizontal)];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
            }
            for (int i = 0; i < length; i++) {
                // Each channel is averaged separately and repacked as ARGB. count never reaches 0
                // here, because position i itself is always inside its window.
                out[index(line, i, w, horizontal)] = (int) (a / count) << 24 | (int) (r / count) << 16 | (int) (g / count) << 8 | (int) (b / count);
                // After writing position i, the window slides to i+1: it drops i-radius and adds
                // i+radius+1 when each lies inside the line.
                int leaving = i - radius;
                int entering = i + radius + 1;
                if (leaving >= 0) {
                    int p = in[index(line, leaving, w, horizontal)];
                    a -= p >>> 24;
                    r -= (p >> 16) & 0xff;
                    g -= (p >> 8) & 0xff;
                    b -= p & 0xff;
                    count--;
                }
                if (entering < length) {
                    int p = in[index(line, entering, w, horizontal)];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
            }
        }
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        // Row-major index: for a row, line is the row and i the column; for a column, the roles
        // swap.
        return horizontal ? line * w + i : i * w + line;
    }
}
