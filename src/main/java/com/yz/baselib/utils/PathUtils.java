/*
 * Builds folder paths under a zhiliao directory inside the app's external cache directory. Each
 * getter except getCropPath passes its folder to createOrExistsDir before returning the path.
 */
package com.yz.baselib.utils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;

public class PathUtils {

    public static final String appDirName = "zhiliao";
    public static final String imgDirName = "img";
    public static final String audioDirName = "audio";
    public static final String cropDirName = "crop";//裁剪图片临时文件目录
    public static final String compressDirName = "compress";
    public static final String nimDirName = "nim";


    public static String getAudioPath() {
        String audioPath = getRootPath() + File.separator + audioDirName;
        FileUtils.createOrExistsDir(audioPath);
        return audioPath;
    }

    public static String getCompressPath() {
        String compressPath = getRootPath() + File.separator + compressDirName;
        FileUtils.createOrExistsDir(compressPath);
        return compressPath;
    }

    /**
     * Unlike the other getters, this one only builds the path and does not create the folder.
     */
    public static String getCropPath() {
        return getRootPath() + File.separator + cropDirName;
    }

    public static String getImgPath() {
        String imgPath = getRootPath() + File.separator + imgDirName;
        FileUtils.createOrExistsDir(imgPath);
        return imgPath;
    }

    public static String getNimPath() {
        String nimPath = getRootPath() + File.separator + nimDirName;
        FileUtils.createOrExistsDir(nimPath);
        return nimPath;
    }

    public static String getRootPath() {
        // Every path is rebuilt from the current external cache directory on each call.
        return Utils.getApp().getApplicationContext().getExternalCacheDir() + File.separator + appDirName;
    }
}
