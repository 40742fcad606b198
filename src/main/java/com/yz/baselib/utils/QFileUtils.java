/*
 * Picks the file to use for a picture-library LocalMedia entry. It prefers the compressed copy,
 * then the real path, then the plain path, and shows a short toast and returns null when the
 * chosen file does not exist.
 */
package com.yz.baselib.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;

public class QFileUtils {

    public static File getValidFile(LocalMedia localMedia) {
        // Null input returns null with no toast.
        if (localMedia == null)
            return null;
        File file = null;
        String path = localMedia.getPath();
        String realPath = localMedia.getRealPath();
        String compressPath = localMedia.getCompressPath();
        String androidQToPath = localMedia.getAndroidQToPath();

        // Only the first non-empty path is checked. If compressPath is set but its file is
        // missing, the method gives up without falling back to realPath or path.
        if (!TextUtils.isEmpty(compressPath)) {
            if (new File(compressPath).exists()) {
                file = new File(compressPath);
            } else {
                ToastUtils.showShort("图片不存在");
                return file;
            }
        } else {
            if (!TextUtils.isEmpty(realPath)) {
                if (new File(realPath).exists()) {
                    file = new File(realPath);
                } else {
                    ToastUtils.showShort("图片不存在");
                    return file;
                }
            } else {
                //realPath和compressPath为空时使用path
                if (!TextUtils.isEmpty(path)) {
                    if (new File(path).exists()) {
                        file = new File(path);
                    } else {
                        ToastUtils.showShort("图片不存在");
                        return file;
                    }
                } else {
                    ToastUtils.showShort("图片不存在");
                    return file;
                }
            }
        }
        return file;
    }
}
