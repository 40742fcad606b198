/*
 * Static conversion helpers: bitmap-to-bytes compression, byte/hex string conversion, decimal and
 * mm:ss formatting, a List round trip through Java serialization and Base64 text, and fastjson
 * map/JSON conversion. listToBase64 and base64ToList are inverses, as are bytesToHex and
 * hexStringToBytes. The constructor throws, so the class is used only through its static methods.
 */
package com.yz.baselib.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class ConvertUtils {

    public ConvertUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * bitmap转为byte数组
     */
    public static byte[] bitmapToBytes(final Bitmap bitmap, final Bitmap.CompressFormat format) {
        if (bitmap == null) return null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 is the highest setting for lossy formats; PNG ignores the quality value.
        bitmap.compress(format, 100, baos);
        return baos.toByteArray();
    }


    public final static char[] hexDigits = {'0', '1', '2', '3',
            '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E',
            'F'};

    /** @noinspection unused*/
    public static byte[] bitmapToJpegBytes(Bitmap bitmap, boolean isRecycle) {

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        LogUtils.debug("bmp", "output.toByteArray().length 1 = " + output.toByteArray().length);

        // Picks a JPEG quality from the size of a full-quality encode: 209715200 (200 MiB) divided
        // by the byte count, truncated. A 4 MiB first encode gives 50, so the bitmap is re-encoded
        // at quality 50. Results of 100 or more keep the first encode.
        int comp = ((200 * 1024) * 1024) / output.toByteArray().length;
        if (comp < 100) {
            // reset discards the first encoding so that output holds only the recompressed bytes.
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, comp, output);
        }

        // Recycling comes after both compress calls because a recycled bitmap can no longer be
        // compressed.
        if (isRecycle) {
            bitmap.recycle();
        }
        byte[] rBytes = output.toByteArray();
        LogUtils.debug("bmp", "output.toByteArray().length 2 = " + output.toByteArray().length);
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rBytes;
    }

    public static String bytesToHex(byte[] data) {
        if (data == null) {
            return null;
        }
        int len = data.length;
        if (len <= 0) {
            return null;
        }
        // Each byte becomes two characters, so the output is twice the input length. Null and
        // empty arrays both return null.
        char[] out = new char[len << 1];

        // two characters form the hex value.
        int i = 0;
        for (int j = 0; j < len; j++) {
            // Shifting sign-extends the byte, and the mask keeps only the high nibble. For
            // example, (byte)0xAB yields 'A' here and 'B' on the next line.
            out[i++] = hexDigits[(data[j] >>> 4) & 0x0F];
            out[i++] = hexDigits[data[j] & 0x0F];
        }
        return new String(out);
    }

    /**
     * 格式化保留一位小数
     *
     * @noinspection unused*/
    public static String formatToOneDecimal(double d) {
        // DecimalFormat rounds HALF_EVEN and uses the default locale's decimal separator, so 0.25
        // gives "0.2", and some locales print a comma.
        DecimalFormat format = new DecimalFormat("#0.0");
        return format.format(d);
    }

    /**
     * 格式化保留两位小数
     */
    public static String formatToTwoDecimals(double d) {
        // The "0" before the point forces at least one integer digit, so 0.5 prints as "0.50".
        // Rounding and separator follow the same rules as formatToOneDecimal.
        DecimalFormat format = new DecimalFormat("#0.00");
        return format.format(d);
    }

    /**
     * 格式化保留两位小数
     */
    public static String formatFloatToTwoDecimals(float d) {
        DecimalFormat format = new DecimalFormat("#0.00");
        return format.format(d);
    }

    /**
     * 秒转分钟
     * @noinspection unused
     */
    public static String secondsToTime(int second) {

        String time;

        // Minutes are padded to two digits but never wrapped into hours. For example, 125 gives
        // "02:05" and 3725 gives "62:05".
        int minutes = second / 60;
        if (minutes <= 9) {
            time = "0" + minutes;
        } else {
            time = "" + minutes;
        }

        int seconds = second % 60;
        time = time + ":";
        if (seconds <= 9) {
            time = time + "0" + seconds;
        } else {
            time = time + seconds;
        }
        return time;
    }

    /**
     * char转换int,取ascii码
     */
    public static int hexCharToInt(final char c) {
        // Accepts only digits and uppercase A–F; any other character, lowercase included, throws
        // IllegalArgumentException.
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }
        throw new IllegalArgumentException();
    }

    /**
     * 16进制转成byte数组
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (com.blankj.utilcode.util.StringUtils.isEmpty(hexString)) {
            return null;
        }
        int len = hexString.length();
        // Odd-length input gets one leading zero. For example, "ABC" becomes "0ABC", which decodes
        // to {0x0A, (byte)0xBC}.
        if (len % 2 != 0) {
            hexString = "0" + hexString;
            len = len + 1;
        }
        // Uppercasing lets lowercase hex digits pass hexCharToInt.
        char[] hexBytes = hexString.toUpperCase().toCharArray();
        byte[] ret = new byte[len >> 1];
        for (int i = 0; i < len; i += 2) {
            ret[i >> 1] = (byte) ((hexCharToInt(hexBytes[i]) << 4) | hexCharToInt(hexBytes[i + 1]));
        }
        return ret;
    }

    public static String listToBase64(List list) throws IOException {
        String base64 = "";
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The list and every element in it must be Serializable, or writeObject throws
        // NotSerializableException.
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(
                byteArrayOutputStream);
        objectOutputStream.writeObject(list);
        // Base64.DEFAULT inserts line breaks into long output; base64ToList decodes with the same
        // flag, so the round trip still matches.
        byte[] b = Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
        base64 = new String(b);
        objectOutputStream.close();
        return base64;
    }


    public static String mapToJson(Map<String, Object> map) {
        return new JSONObject(map).toJSONString();
    }

    public static List base64ToList(String base64) throws IOException, ClassNotFoundException {
        // Expects text produced by listToBase64. The cast is unchecked, so wrong element types
        // only surface when callers read the elements.
        byte[] b = Base64.decode(base64.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
                b);
        ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
        List list = (List) objectInputStream.readObject();
        objectInputStream.close();
        return list;
    }

    /**
     * json转map
     * @noinspection unused*/
    public static Map<String, Object> jsonToMap(String json) {
        // fastjson's JSONObject implements Map, so the parsed object is returned as-is.
        return JSON.parseObject(json);
    }

}
