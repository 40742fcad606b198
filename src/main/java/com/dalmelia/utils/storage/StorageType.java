package com.dalmelia.utils.storage;

/**
 * Kinds of chat files kept under the storage root: each has its folder and the free space it
 * needs before saving.
 */
public enum StorageType {
    TYPE_AUDIO("audio/", StorageUtil.SIZE_20_MB),
    TYPE_IMAGE("image/", StorageUtil.SIZE_100_MB),
    TYPE_VIDEO("video/", StorageUtil.SIZE_100_MB);

    public final String directory;
    public final long minSize;

    StorageType(String directory, long minSize) {
        this.directory = directory;
        this.minSize = minSize;
    }

    public String getStoragePath() {
        return directory;
    }

    public long getStorageMinSize() {
        return minSize;
    }
}
