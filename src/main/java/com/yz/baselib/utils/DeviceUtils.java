/*
 * Reads device identifiers and derives a hashed device ID. getDeviceUniqueId combines the Android
 * ID, a digit string built from Build field lengths and the hardware serial into a UUID, then
 * hashes the result with sha1Bytes and hex-encodes it with bytesToHexString. getImeiOrMeid and
 * getImeiExcludingUser query TelephonyManager according to API level; they swallow any Throwable
 * and return an empty string when nothing is found. getImeiExcludingUser skips any value equal to
 * the ID held by UserManager.
 */
package com.yz.baselib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.yz.baselib.base.UserManager;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

public class DeviceUtils {
    /**
     * 将byte数组转换为表示16进制值的字符串， 如：byte[]{8,18}转换为：0813， 和org.apache.commons.codec.binary.Hex.encodeHexString(byte[] bytes)
     * 算法等效
     *
     * @param bytes 需要转换的byte数组
     * @return 转换后的Hex字符串
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder md5str = new StringBuilder();
        // 把数组每一字节换成16进制连成md5字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];

            // Adding 256 maps negative bytes into 0–255, so -1 becomes 255 and then "ff". Values
            // below 16 get a leading zero, which keeps every byte at exactly two characters before
            // the result is uppercased.
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString().toUpperCase(Locale.CHINA);
    }

    /**
     * 生成一个基于设备信息的唯一ID。
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceUniqueId(Context context) {
        String androidId = getAndroidId(context);
        StringBuilder moreSmsBodyUrl = new StringBuilder();
        // Builds a 15-character string: "3" followed by the last digit of each of 14 Build string
        // lengths. For example, a MODEL of length 12 contributes "2". The string's hashCode
        // becomes the UUID's high 64 bits.
        moreSmsBodyUrl.append("3")
                .append(Build.BOARD.length() % 10)
                .append(Build.BRAND.length() % 10)
                .append(Build.CPU_ABI.length() % 10)
                .append(Build.DEVICE.length() % 10)
                .append(Build.DISPLAY.length() % 10)
                .append(Build.HOST.length() % 10)
                .append(Build.ID.length() % 10)
                .append(Build.MANUFACTURER.length() % 10)
                .append(Build.MODEL.length() % 10)
                .append(Build.PRODUCT.length() % 10)
                .append(Build.TAGS.length() % 10)
                .append(Build.TYPE.length() % 10)
                .append(Build.USER.length() % 10)
                .append(Build.HARDWARE.length() % 10);


        String hardWareId = null;
        String uuid = "serial";
        String moreInfo = androidId;
        try {

            // Reading the serial can throw SecurityException when the app lacks permission, which
            // sends control to the Exception branch below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                hardWareId = Build.getSerial();
            } else {
                hardWareId = Build.SERIAL;
            }
            // The serial is preferred unless it is empty or "unknown". Otherwise the Android ID is
            // used, and the literal "serial" if both are empty.
            if (!TextUtils.isEmpty(hardWareId) && !hardWareId.equals("unknown")) {
                uuid = hardWareId;
            } else if (!TextUtils.isEmpty(moreInfo)) {
                uuid = moreInfo;
            }

            // Hashes the Android ID followed by the UUID's 32 hex digits without dashes. SHA-1's
            // 20-byte digest becomes 40 uppercase hex characters.
            return bytesToHexString(sha1Bytes(new StringBuilder()
                    .append(moreInfo)
                    .append(new UUID(moreSmsBodyUrl.toString().hashCode(), uuid.hashCode())
                            .toString()
                            .replace("-", ""))
                    .toString()));

        } catch (Exception e) {
            // After an exception the serial is ignored: the Android ID is used when present,
            // otherwise "serial".
            uuid = !TextUtils.isEmpty(moreInfo) ? moreInfo : uuid;
            return bytesToHexString(sha1Bytes(new StringBuilder()
                    .append(moreInfo)
                    .append(new UUID(moreSmsBodyUrl.toString().hashCode(), uuid.hashCode())
                            .toString()
                            .replace("-", ""))
                    .toString()));


        } catch (Throwable t) {

            // This branch hashes hardWareId directly instead of choosing between serial and
            // Android ID.
            return bytesToHexString(sha1Bytes(new StringBuilder()
                    .append(moreInfo)
                    .append(new UUID(moreSmsBodyUrl.toString().hashCode(), hardWareId.hashCode())
                            .toString()
                            .replace("-", ""))
                    .toString()));
        }


    }

    public static String getAndroidId(Context context) {

        Log.d("getAndroidId方法", "调用获取Android id");
        String androidID = "";
        try {
            // If the settings lookup throws, the exception is printed and "" is returned.
            androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidID;
    }

    @SuppressLint("MissingPermission")
    public static String getImeiOrMeid(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // From API 26 the IMEI is tried first, then the MEID; earlier versions use getDeviceId. A
        // throwable from any lookup counts as no value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String iemi = "";
            try {

                iemi = tm.getImei();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            if (!TextUtils.isEmpty(iemi)) {
                return iemi;
            }
            String meid = "";
            try {
                meid = tm.getMeid();
            } catch (Throwable t) {
                t.printStackTrace();

            }
            return !TextUtils.isEmpty(meid) ? meid : "";

        } else {

            String textTyInfo = "";
            try {
                textTyInfo = tm.getDeviceId();
            } catch (Throwable t) {
                t.printStackTrace();
            }

            if (!TextUtils.isEmpty(textTyInfo)) {
                return textTyInfo;
            }
        }
        return "";
    }

    /**
     * Checks SIM slot 0, then slot 1, and returns the first non-empty value that differs from
     * UserManager.getDeviceId(). An exception on slot 0 ends the whole try, so slot 1 is not
     * tried. Below API 23 no lookup is made and "" is returned.
     */
    @SuppressLint("MissingPermission")
    public static String getImeiExcludingUser() {
        TelephonyManager tm = (TelephonyManager) Utils.getApp()
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            try {
                String imei = tm.getImei(0);
                if (!TextUtils.isEmpty(imei) && !imei.equals(UserManager.getDeviceId())) {
                    return imei;
                } else {
                    imei = tm.getImei(1);
                    if (!TextUtils.isEmpty(imei) && !imei.equals(UserManager.getDeviceId())) {
                        return imei;
                    }

                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            try {
                String deviceId = tm.getDeviceId(0);
                if (!TextUtils.isEmpty(deviceId) && !deviceId.equals(UserManager.getDeviceId())) {
                    return deviceId;
                } else {
                    deviceId = tm.getDeviceId(1);
                    if (!TextUtils.isEmpty(deviceId) && !deviceId.equals(UserManager.getDeviceId())) {
                        return deviceId;
                    }

                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return "";
    }

    /**
     * SHA1算法处理函数
     *
     * @param data 要处理的字符串
     * @return 处理后的byte数组
     */
    public static byte[] sha1Bytes(String data) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA1");
            sha1.reset();
            // Input is encoded as UTF-8 before hashing. Any failure returns a zero-length array
            // instead of throwing.
            sha1.update(data.getBytes("UTF-8"));
            return sha1.digest();
        } catch (Exception e) {

            return "".getBytes();

        }
    }


}
