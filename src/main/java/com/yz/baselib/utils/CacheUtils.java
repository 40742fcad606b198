/*
 * Clears and measures the app's caches. clearGlideCache empties Glide's memory and disk caches.
 * clearAppCache recursively deletes the internal cache directory, and also the external one when
 * external storage is mounted. getCacheSize sums the same directories with getFileSize and turns
 * the byte total into a readable string with formatFileSize.
 */
package com.yz.baselib.utils;

import android.content.Context;
import android.os.Environment;

import com.yz.baselib.base.GlideApp;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {
    public static void clearGlideCache(Context context) {
        GlideApp.getGlide(context).clearMemory();
        // Glide requires clearDiskCache to run on a background thread, so this method must not be
        // called from the UI thread.
        GlideApp.getGlide(context).clearDiskCache();
    }

    public static void clearAppCache(Context context) {
        File file = context.getCacheDir();
        deleteFile(file);
        // The external cache is touched only when storage is mounted, the same condition
        // getCacheSize uses, so both count the same directories.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File filee = context.getExternalCacheDir();
            deleteFile(filee);
        }
    }


    /**
     * 删除该目录下所有文件
     */
    public static boolean deleteFile(File dir) {
        if (dir == null) {
            return false;
        }
        // Deletion is depth-first: children go before their directory because File.delete only
        // removes empty directories. The first failure stops the walk and returns false, leaving
        // the remaining entries in place. The directory passed in is deleted too, not just its
        // contents.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteFile(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        return dir.delete();
    }

    /**
     * 读取文件夹大小
     */
    public static long getFileSize(File file) throws Exception {
        // Sums the lengths of regular files recursively; directory entries add nothing themselves.
        // Any exception while listing is printed, and the partial total reached so far is
        // returned.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFileSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;

    }

    //使用Bigdecimal 保留两位小数进行运算，提高精度
    public static String formatFileSize(double byteSize) {
        // Divides by 1024 at each step and stops at the first unit whose value is at least 1. For
        // example, 1536 bytes gives K = 1.5 and "1.50KB", and 3145728 gives M = 3 and "3.00MB".
        // Anything under 1024 bytes yields "0K".
        double K = byteSize / 1024;
        if (K < 1) {
            return "0K";
        }
        double M = K / 1024;
        if (M < 1) {
            // Double.toString hands BigDecimal the short decimal form, so HALF_UP rounding acts on
            // the printed digits rather than on the full binary expansion.
            return new BigDecimal(Double.toString(K)).setScale(2,
                    BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "KB";
        }
        double G = M / 1024;
        if (G < 1) {
            return new BigDecimal(Double.toString(M)).setScale(2,
                    BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "MB";
        }
        double T = G / 1024;
        if (T < 1) {
            return new BigDecimal(Double.toString(G)).setScale(2,
                    BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "GB";
        }
        return new BigDecimal(T).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString()
                + "TB";
    }

    public static String getCacheSize(Context context) throws Exception {
        File file = context.getCacheDir();
        long size = getFileSize(file);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File filee = context.getExternalCacheDir();
            long sizee = getFileSize(filee);
            size = size + sizee;
        }

        return formatFileSize(size);
    }
}
