package com.dalmelia.utils.media;

import android.graphics.BitmapFactory;

/**
 * Reads image sizes without decoding the pixels.
 */
public class BitmapDecoder {

    /**
     * Width and height of the image file; 0 and 0 when it can't be read.
     */
    public static int[] decodeBound(String pathName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }
}
