package com.dalmelia.utils.media;

import android.opengl.GLES10;

/**
 * <b>功能描述：</b>图像采样压缩工具(android ui资源是基于像素)<br>
 */
public class SampleSizeUtil {

    /**
     * maximum texture dimension supported by the device, 0 until it has been queried
     */
    public static int maxTextureSize;

    /**
     * <b>描述：</b>计算采样率<br>
     * Raises approximate until neither dimension divided by it exceeds the maximum
     * texture size, then rounds it up to a power of two.
     */
    public static final int computeSampleSizeWithinLimit(
            int approximate, int width, int height) {

        // A non-positive max, when the query gave nothing, skips the limit and returns approximate
        // unchanged.
        final int max = getMaxTextureSize();
        if (max > 0 && (width > approximate || height > approximate)) {
            while (true) {
                // Float division counts any remainder: width 8193 with max 4096 gives 4096.5 at 2,
                // so it moves to 3, where integer division would stop at 2.
                if (width / (float) approximate > max
                    || height / (float) approximate > max) {
                    approximate++;
                } else {
                    break;
                }
            }
            // Rounds up, e.g. 3 becomes 4; a value that is already a power of two is kept.
            approximate = nextPowerOfTwo(approximate);
        }

        return approximate;
    }

    /**
     * 根据图像的尺寸和屏幕的尺寸计算出采样率
     *
     * @return 采样率
     */
    public static int calculateSampleSizeByArea(int imageWidth, int imageHeight, int screenWidth) {
        // Non-positive dimensions, as from a failed bound read, leave 1.
        int sampleSize = 1;

        if (imageWidth > 0 && imageHeight > 0) {
            // sqrt(area / screenWidth), truncated and at least 1: 400x300 with 1200 gives
            // sqrt(100) = 10.
            sampleSize = (int) Math.sqrt(((float) (imageWidth * imageHeight)) / ((float) screenWidth));
            if (sampleSize < 1) {
                sampleSize = 1;
            }
        }

        return sampleSize;
    }
    
    /**
     * <b>描述：计算采样率</b><br>
     * A missing requested dimension is derived from the image's aspect ratio.
     */
    public static int calculateInSampleSize(int imageWidth, int imageHeight, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (imageWidth > 0 && imageHeight > 0) {
            // With neither size requested there is nothing to fit, so no sampling.
            if (reqWidth <= 0 && reqHeight <= 0) {
                return 1;
            }
            if (reqWidth <= 0) {
                // Keeps the image's aspect ratio, rounding half up: 4000x3000 with reqHeight 600
                // gives reqWidth 800.
                reqWidth = (int) ((float) (imageWidth * reqHeight) / imageHeight + 0.5f);
            } else if (reqHeight <= 0) {
                reqHeight = (int) ((float) (imageHeight * reqWidth) / imageWidth + 0.5f);
            }

            if (imageHeight > reqHeight || imageWidth > reqWidth) {
                // Calculate ratios of height and width to requested height and
                // width
                final int heightRatio = Math.round((float) imageHeight / (float) reqHeight);
                final int widthRatio = Math.round((float) imageWidth / (float) reqWidth);
                // Choose the smallest ratio as inSampleSize value, this will
                // guarantee
                // a final image with both dimensions larger than or equal to
                // the
                // requested height and width.
                inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
                // Math.round gives 0 when a ratio is below 0.5, so keep at least 1.
                inSampleSize = (inSampleSize == 0 ? 1 : inSampleSize);

                final float totalPixels = imageWidth * imageHeight;
                // Anything more than 2x the requested pixels we'll sample down
                // further.
                final float totalReqPixelsCap = reqWidth * reqHeight * 2;

                // Raises until the sampled pixel count is at most twice the requested area.
                // 4000x3000 to 800x600 gives 5, and 12,000,000 / 25 = 480,000 stays under 960,000.
                // The result need not be a power of two.
                while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                    inSampleSize++;
                }
            }
        }
        return inSampleSize;
    }

    /**
     * 根据文件路径来计算采样率
     *
     * @param filePath
     * @param screenWidth
     * @return
     */
    public static int calculateSampleSizeForFile(String filePath, int screenWidth) {
        int[] wh = BitmapDecoder.decodeBound(filePath);
        int imageWidth = wh[0];
        int imageHeight = wh[1];
        return calculateSampleSizeByArea(imageWidth, imageHeight, screenWidth);
    }

	/**
	 * <b>描述：</b>Get the size in pixels of the maximum texture image<br>
	 *     i.e. <code>GL_MAX_TEXTURE_SIZE</code>, queried once and cached<br>
	 * @return maximum texture dimension
	 */
	public static final int getMaxTextureSize() {
		// Only a positive value is cached; a 0 result is queried again on the next call.
		if (maxTextureSize > 0) {
			return maxTextureSize;
		}
		
		// The array starts at 0, so a query that writes nothing yields 0.
		int[] max = new int[1];
		// Needs a current GL context on the calling thread.
		GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, max, 0);
		
		maxTextureSize = max[0]; // Get the size of the maximum texture size
		
		return maxTextureSize;
	}

	/**
	 * <b>描述：</b>Find the smallest power of two >= the input value.<br>
	 *  （n – 1 & n）== 0时，n等于 2^m<br>
	 * <i>Example</i> nextPowerOfTwo(-1) = -> 2^0 <br>
	 * nextPowerOfTwo(0) = 0 <br>
	 * nextPowerOfTwo(1) = 2^0 <br>
	 * nextPowerOfTwo(2) = 2^1 <br>
	 * nextPowerOfTwo(3) = 2^2 <br>
	 * nextPowerOfTwo(4) = 2^2 <br>
	 * nextPowerOfTwo(5) = 2^3 <br>
	 * nextPowerOfTwo(6) = 2^3 <br>
	 * nextPowerOfTwo(7) = 2^3 <br>
	 * @param n value
	 * @return power of two
	 */
	public static final int nextPowerOfTwo(int n) {
		// True for 0 and for powers of two, which are returned unchanged.
		if ((n & n-1) == 0) {
			return n;
		}
		
		int i = 0;
		// Counts the bit length of n; a negative n skips the loop and gives 1. E.g. 5 (101b)
		// shifts three times, so 1 << 3 = 8.
		while(n > 0) {
			n = n >> 1;
			i++;
		}
		
		return 1 << i;
	}
}
