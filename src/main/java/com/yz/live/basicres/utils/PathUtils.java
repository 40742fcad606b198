/*
 * Builds the path of the app's "yequ" folder under public Pictures storage; it does not create the
 * folder.
 */
package com.yz.live.basicres.utils;

import android.os.Environment;

import java.io.File;

/**
 * 直播端的文件路径
 */
public class PathUtils {

    /** 保存图片的相册目录 */
    public static String getPicturesDirPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()
                + File.separator + "yequ";
    }
}
