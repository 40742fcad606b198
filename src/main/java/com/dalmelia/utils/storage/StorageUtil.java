/*
 * Routes storage calls to the ExternalStorage singleton: init passes it a context and root path,
 * the path getters and space checks read from it, and release passes straight through.
 * createFilePath asks it for a write path and then makes that path's parent directory.
 * getPictureDirectory and isVideoFile work on their own, without the singleton.
 */
package com.dalmelia.utils.storage;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * <b>功能描述：</b>存储工具<br>
 * <b>使用方法：</b>直接调用即可<br>
 */
public class StorageUtil {

    /**
     * Sizes are in bytes: MB is 1024 × 1024 = 1,048,576, so SIZE_20_MB is 20,971,520 and
     * SIZE_100_MB is 104,857,600.
     */
    public static final long KB = 1024;
    public static final long MB = KB * 1024;
    public static final long SIZE_20_MB = 20 * MB;
    public static final long SIZE_100_MB = 100 * MB;

    public static void release() {
        ExternalStorage.getInstance().release();
    }

    /**
     * 获取storagePath目录下的默认存储目录
     *
     * @param type
     * @return 目录路径
     */
    public static String getDirectoryPath(StorageType type) {
        return ExternalStorage.getInstance().getDirectoryPath(type);
    }

    /**
     * 获取文件在storagePath目录下的路径
     *
     * @param fileName 文件名称
     * @param type
     * @return 文件路径
     */
    public static String getFilePath(String fileName, StorageType type) {
        return ExternalStorage.getInstance().getFilePath(fileName, type);
    }

    public static String getPictureDirectory() {
        String dir;
        // ECLAIR_MR1 is API level 7, so API 8 and above use the public Pictures directory and
        // older levels use DCIM; both get a trailing "/nim/" subfolder.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/nim/";
        } else {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/nim/";
        }

        return dir;
    }

    /**
     * 获取文件在目录type下的文件路径，如果目录不存在，则创建
     *
     * @param ctx
     * @param fileName 文件名
     * @param type     存储类型
     * @return 存储路径
     */
    public static String getOrCreateFilePath(Context ctx, String fileName, StorageType type) {
        return createFilePath(ctx, fileName, type, true);
    }

    /**
     * The parent directory of the returned path is always created when missing.
     */
    public static String createFilePath(Context ctx, String fileName, StorageType type, boolean isExistedCreate) {
        String path;
        // The returned path comes from the singleton; ctx and isExistedCreate do not change what
        // is looked up.
        path = ExternalStorage.getInstance().getWritePath(fileName, type);

        // A null or empty path returns null at once, so nothing is created on disk.
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        // Only the parent directory is made, never the file itself; a bare name with no parent
        // gives null here and is skipped.
        File dir = new File(path).getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }

        return path;
    }

    public static String getFilePathWithoutContext(String fileName, StorageType type) {
        return createFilePath(null, fileName, type, false);
    }

    /**
     * 磁盘空间是否充足
     *
     * @param type
     * @param isSave      是否保存数据
     * @return true为充足
     */
    public static boolean hasEnoughSpace(Context ctx, StorageType type, boolean isSave) {
        // Storage that is not available counts as not enough space, and the free size is never
        // queried.
        if (!ExternalStorage.getInstance().isExternalStorageAvailable()) {
            return false;
        }

        // Enough means at least the minimum byte count that the given StorageType reports.
        return ExternalStorage.getInstance().getAvailableExternalSize() >= type.getStorageMinSize();
    }

    public static void init(Context ctx, String path) {
        ExternalStorage.getInstance().init(ctx, path);
    }

    public static boolean isExternalStorageAvailable() {
        return ExternalStorage.getInstance().isExternalStorageAvailable();
    }

    public static boolean isVideoFile(String file) {
        // The name is lowercased first, so "CLIP.MP4" matches as well as "clip.mp4".
        return file.toLowerCase().endsWith(".3gp") || file.toLowerCase().endsWith(".mp4");
    }

}
