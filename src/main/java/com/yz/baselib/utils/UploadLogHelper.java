/*
 * Uploads IM log files for one date. uploadLogs records the date in the static dateFilter, gathers
 * every file below logDir plus the package name with collectFiles, and keeps the paths that
 * contain the date without dashes or the text nertc. The kept files go to OSS through OssService,
 * started on an io thread, and the saveUserLog request follows from the OSS success callback. All
 * messages go through LogUtils, whose methods do nothing.
 */
package com.yz.baselib.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.Utils;
import com.yz.baselib.apiservice.CommonApiService;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.entity.SaveLogRequestBean;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.oss.OssService;
import com.yz.baselib.net.oss.entity.UploadPicBean;
import com.yz.baselib.net.transformer.RemoteTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class UploadLogHelper {

    public static final String TAG = UploadLogHelper.class.getSimpleName();

    public static final String DATE_PATTERN = "yyyyMMdd";

    /**
     * Static field: it carries whatever date the latest uploadLogs call set.
     */
    public static String dateFilter;

    /**
     * 外部存储根目录.
     */
    public static final String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * Formatter for the eight-digit year-month-day form returned by getTodayDate; it is created
     * once at class load with the default locale.
     */
    public static final DateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN, Locale.getDefault());

    /**
     * Root of the log tree. uploadLogs appends the app package name to it, so only that app's
     * subfolder is scanned.
     */
    public static String logDir = storageRoot + "/imsdk/log/";

    public static String getTag() {
        return TAG;
    }

    public static String getDateFilter() {
        return dateFilter;
    }

    /**
     * 判断传入的pathName这个目录是否是存在的目录
     *
     * @param pathName
     * @return
     */
    public static boolean isExistingDirectory(String pathName) {
        // Null or empty names are rejected before a File is created.
        if (TextUtils.isEmpty(pathName)) {
            return false;
        }
        File file = new File(pathName);
        return file.exists() && file.isDirectory();
    }

    /**
     * 递归遍历指定目录下的所有文件，并记录文件的绝对路径
     *
     * @param pathname 找到当前文件夹目录下的所有文件
     * @return 返回指定目录下所有文件的绝对路径的列表
     */
    public static List<String> collectFiles(String pathname, List<String> files) {
        // 处理无效的传入参数
        if (!isExistingDirectory(pathname)) {
            // The accumulator comes back unchanged when the path is not an existing directory.
            return files;
        }
        // 遍历目录下的文件，如果是目录则递归遍历，如果是文件则记录其路径
        File curDir = new File(pathname);
        File[] children = curDir.listFiles();
        // listFiles returns null on an I/O error, and that case is treated as an empty folder.
        if (children == null) {
            return files;
        }
        // Files are appended as absolute paths in depth-first order. Any child that is not a plain
        // file is passed to a recursive call, which drops it at the directory check if it is not a
        // directory.
        for (File file : children) {
            if (file.isFile()) {
                files.add(file.getAbsolutePath());
            } else {
                collectFiles(file.getAbsolutePath(),files);
            }
        }
        // The list passed in is returned, so callers can pass a fresh list and use the result
        // directly.
        return files;
    }

    /**
     * 获取当前日期的日期文件后缀名, 即 yyyyMMdd
     *
     * @return
     */
    public static String getTodayDate() {
        Date date = new java.util.Date();
        date.setTime(System.currentTimeMillis());
        // Uses the shared dateFormat, so the result is eight digits with no separators.
        return "" + dateFormat.format(date);
    }


    public static void uploadLogs(final String date) {

        // The date is stored before any file check, so getDateFilter reports it even when nothing
        // gets uploaded.
        dateFilter = date;
        List<String> filesPath = UploadLogHelper.collectFiles(logDir + Utils.getApp().getPackageName(), new ArrayList<>());
        List<String> temp = new ArrayList<>();
        if (filesPath != null && !filesPath.isEmpty()) {
            for (String filePath : filesPath) {
                //只上传指定日期的日志文件和nertc日志文件
                if ((filePath.contains(
                        date.replaceAll("-", "")) ||
                        filePath.contains("nertc"))) {
                    temp.add(filePath);
                }
            }

            // Returns here when log files exist but none of them match.
            if (temp.size() == 0) {
                LogUtils.debug(TAG, "暂无当日日志文件");
                return;
            }

            // The emitter is never used, so the Observer below receives no items and no
            // completion. The Observable only moves the start of the OSS upload onto
            // Schedulers.io().
            Observable.create(new ObservableOnSubscribe<String>() {
                                @Override
                                public void subscribe(ObservableEmitter<String> e) throws Exception {
                                    new OssService(new OssService.picResultCallback() {
                                        @Override
                                        public void onSuccess(PutObjectResult result,  String textFileName, String bucketName, List<UploadPicBean> picList) {
                                            //获取oss地址
                                            List<String> outList = new ArrayList<>();
                                            for (UploadPicBean uploadPicBean : picList) {
                                                outList.add(uploadPicBean.getPic());
                                            }
                                            // Runs only after OSS reports success. It sends the
                                            // uploaded addresses with the IM id and the date
                                            // argument of this call.
                                            ServiceFactory.createParadiseService(CommonApiService.class)
                                                    .saveUserLog(new SaveLogRequestBean(String.valueOf(UserManager.getImId()), date, outList))
                                                    .compose(new RemoteTransformer<Void>(Utils.getApp()))
                                                    .subscribe(new ToastObserver<Void>(Utils.getApp()) {
                                                        @Override
                                                        public void onError(ErrorException e) {
                                                            LogUtils.debug(UploadLogHelper.getTag(), e.errorMessage);
                                                        }

                                                        @Override
                                                        public void onCatchNext(Void aVoid) throws Exception {
                                                            LogUtils.debug(UploadLogHelper.getTag(), "im log upload success!");
                                                        }
                                                    });
                                        }

                                        // OSS upload failures end here, with no retry and no
                                        // message.
                                        @Override
                                        public void onError() {

                                        }

                                        @Override
                                        public void onProgress(float zoomProgress) {

                                        }
                                    }, Utils.getApp()).multiPutFilesOfType(temp, OssService.LOG_PATH, 5);

                    }
                })
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String s) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                        }
                    });

        } else {
            // Reached when the package's log folder is missing or holds no files.
            LogUtils.debug(TAG, "暂无日志文件");
        }
    }
}
