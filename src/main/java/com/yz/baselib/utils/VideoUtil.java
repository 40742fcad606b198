/*
 * Produces a cached JPEG thumbnail for a video path or URL. getThumbnailFile names the cache file
 * after the MD5 hex of the URL plus .album, inside the image folder from PathUtils.
 * getVideoThumbnail returns that file's path at once if it exists; otherwise it grabs a frame with
 * MediaMetadataRetriever, writes it as JPEG at quality 80 and returns the path, or null on any
 * failure.
 */
package com.yz.baselib.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.HashMap;

public class VideoUtil {
    public static final int JPEG_QUALITY = 80;

    public static String getVideoThumbnail(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            return null;
        }

        File thumbnail = getThumbnailFile(videoUrl);
        if (thumbnail.exists()) {
            return thumbnail.getAbsolutePath();
        }

        MediaMetadataRetriever media = null;
        FileOutputStream out = null;
        try {
            media = new MediaMetadataRetriever();
            //截取网络视频的帧图需要这样做
            if (URLUtil.isNetworkUrl(videoUrl)) {
                media.setDataSource(videoUrl, new HashMap<String, String>());
            } else {
                media.setDataSource(videoUrl);
            }

            // With no time given, the retriever picks the frame itself. A null frame makes
            // compress throw, and the catch block turns that into a deleted file and null.
            Bitmap bitmap = media.getFrameAtTime();
            thumbnail.createNewFile();
            out = new FileOutputStream(thumbnail);
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            out.close();
            // Clearing out after closing keeps the catch block from closing the stream a second
            // time.
            out = null;
            if (!written) {
                thumbnail.delete();
                return null;
            }

            return thumbnail.getAbsolutePath();
        } catch (Exception e) {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
            // A partly written file is deleted so that the exists check at the top does not return
            // it on a later call.
            thumbnail.delete();
            return null;
        } finally {
            if (media != null) {
                try {
                    media.release();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static String md5(final String text) {
        StringBuilder sb = new StringBuilder();
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            byte[] digest = digester.digest(text.getBytes());
            int b = 0xff;
            for (int i = 0; i < digest.length; ++i) {
                int ub = digest[i];
                // Negative bytes are masked into 0..255, and values below 16 get a leading zero.
                // So byte -1 becomes ff and byte 10 becomes 0a, giving 32 hex characters in all.
                if (ub < 0) {
                    ub = b & digest[i];
                }
                if (ub < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(ub));
            }
        } catch (Exception e) {
            // If MD5 cannot be computed, the decimal hash code of the text is used as the name
            // instead.
            return Integer.toString(text.hashCode());
        }

        return sb.toString();
    }


    /**
     * 获取一个视频网址生成的帧图file
     *
     * @param videoUrl
     * @return
     */
    public static File getThumbnailFile(String videoUrl) {
        String fileName = md5(videoUrl) + ".album";
        FileUtils.createOrExistsDir(PathUtils.getImgPath());
        File thumbnailPath = new File(PathUtils.getImgPath(), fileName);
        return thumbnailPath;
    }
}
