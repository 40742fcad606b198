/*
 * Keeps one root path ending in "/" and builds each file path as root, then the StorageType
 * folder, then the file name. init chooses the root and creates each type's folder. Until init
 * sets a root, or after release, the root is null: the path methods return null (getFilePath
 * returns ""), isExternalStorageAvailable returns false and the free size is 0.
 */
package com.dalmelia.utils.storage;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;

/**
 * The storage root of the chat files (given to init, else the app's external files folder) and
 * the folder of each StorageType below it.
 */
public class ExternalStorage {

    public static ExternalStorage instance;

    public String rootPath;

    public static synchronized ExternalStorage getInstance() {
        if (instance == null) {
            instance = new ExternalStorage();
        }
        return instance;
    }

    public void init(Context context, String path) {
        if (!TextUtils.isEmpty(path)) {
            // Adds the slash when it is missing: "/sdcard/chat" becomes "/sdcard/chat/", and audio
            // files then go under "/sdcard/chat/audio/".
            rootPath = path.endsWith("/") ? path : path + "/";
        } else if (context != null && context.getExternalFilesDir(null) != null) {
            rootPath = context.getExternalFilesDir(null).getAbsolutePath() + "/";
        }
        for (StorageType type : StorageType.values()) {
            String dir = getDirectoryPath(type);
            if (dir != null) {
                // The result of mkdirs is ignored, and folders that already exist are left as they
                // are.
                new File(dir).mkdirs();
            }
        }
    }

    public void release() {
        rootPath = null;
    }

    public String getDirectoryPath(StorageType type) {
        return rootPath == null ? null : rootPath + type.getStoragePath();
    }

    /**
     * Path of an existing file, or "" when it is missing.
     */
    public String getFilePath(String fileName, StorageType type) {
        String path = getWritePath(fileName, type);
        return path != null && new File(path).exists() ? path : "";
    }

    public String getWritePath(String fileName, StorageType type) {
        String dir = getDirectoryPath(type);
        // A null or empty name gives null rather than the path of the folder itself.
        if (dir == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        return dir + fileName;
    }

    public boolean isExternalStorageAvailable() {
        return rootPath != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public long getAvailableExternalSize() {
        if (rootPath == null) {
            return 0;
        }
        // Counts the free bytes on the file system that holds the root folder.
        StatFs stat = new StatFs(new File(rootPath).getAbsolutePath());
        return stat.getAvailableBytes();
    }
}
