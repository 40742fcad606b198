/*
 * Writes debug log lines into per-day folders under the app's external cache directory and deletes
 * day folders older than seven days. init must run first: it resolves the log directory, sets
 * enabled and starts cleanup; writeLog then appends only while both debug and enabled are true.
 * All state is static, and the mutating entry points synchronize on the class, which also guards
 * the shared date formatter while cleanup parses folder names.
 */
package com.yz.baselib.log;

import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志
 */
public final class JyLogger {

    /**
     * Prefix of every written line, from two-digit year down to milliseconds; SimpleDateFormat is
     * not thread-safe, so its use stays inside synchronized writeLog.
     */
    public final static SimpleDateFormat timeFormat = new SimpleDateFormat("[yy-MM-dd HH:mm:ss.SSS]: ",Locale.getDefault());
    /**
     * Names each day folder and is parsed back from folder names during cleanup, so writing and
     * cleanup must keep the same pattern.
     */
    public final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Header written once per day, in front of the first line that goes into an empty day folder.
     */
    public static final String deviceInfo = "手机品牌：" + Build.BRAND + " " + Build.MODEL + " " + Build.DEVICE + "\r\n" +
            "系统版本：Android" + Build.VERSION.RELEASE + "\r\n" +
            "SDK版本：" + Build.VERSION.SDK_INT + "\r\n" +
            "交友版本：" + "2.2.1" +"\r\n" +
            "交友版本号：" + "223" + "\r\n";
    /**
     * Stays null until initLogDir finds an external cache directory; writeLog refuses to write
     * while it is empty.
     */
    public static String logDir = null;
    // 默认debug 不写入文件
    public static boolean debug = false;
    // 默认不可用
    public static boolean enabled = false;

    /**
     * Leaves logDir unchanged when the platform reports no external cache directory, so a first
     * failed call returns null and a later failure returns the earlier path.
     */
    public static String initLogDir() {
        File cacheDir = Utils.getApp().getExternalCacheDir();
        if (cacheDir != null) {
            logDir = cacheDir.getAbsolutePath() + File.separator + "Jylog";
        }
        return logDir;
    }

    public static boolean isDebug(){
        return debug;
    }

    public static void setDebug(boolean bool){
        debug = bool;
    }

    /**
     * Enabled follows whether a log directory was found. On the main thread, cleanup is handed to
     * the RxJava io scheduler so file deletion does not block the UI; on any other thread it runs
     * inline while this call still holds the class lock.
     */
    public static synchronized boolean init(){
        boolean interior_enabled = !TextUtils.isEmpty(initLogDir());
        enabled = interior_enabled;
        if (enabled){
            // 在主线程中异步清除过期日志,
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Completable.fromAction(new Action() {
                    @Override
                    public void run() throws Exception {
                        cleanLogs();
                    }
                }).subscribeOn(Schedulers.io())
                        .subscribe();
            } else {
                cleanExpiredLogs();
            }
        }
        return interior_enabled;
    }

    /**
     * Only clears enabled; logDir and debug are kept, and calling init again turns writing back
     * on.
     */
    public synchronized static boolean disable(){
        enabled = false;
        return true;
    }

    public static void cleanLogs(){
        cleanExpiredLogs();
    }

    /**
     * 清除超过七天的日志
     */
    public static void cleanExpiredLogs(){
        // Also creates the directory when it is missing; cleanup stops if the directory cannot be
        // confirmed or created.
        if (!FileUtils.createOrExistsDir(logDir)){
            return;
        }
        // Seven days in milliseconds: 1000*60*60*24*7 = 604,800,000, which fits in an int, so the
        // int multiplication does not overflow before widening to long.
        long day7 = 1000*60*60*24*7;
        long currentTime = TimeUtils.getNowMills();
        File[] files = new File(logDir).listFiles();
        if (files != null && files.length > 0){
            for (File file : files) {
                long fileTimeMills;
                synchronized (JyLogger.class) {
                    // Parsing uses the shared dateFormat, so it holds the same class lock that
                    // writeLog holds while formatting with it.
                    fileTimeMills = TimeUtils.string2Millis(file.getName(), dateFormat);
                }
                long timeInterval = currentTime - fileTimeMills;
                // Age counts from midnight of the named day: a folder for day D is removed once
                // now is more than 604,800,000 ms past D 00:00, that is from day D+7 on.
                if (file.exists() && timeInterval > day7){
                    FileUtils.delete(file);
                }
            }
        }
    }

    /**
     * 字符串转int，失败返回0
     */
    public static int toInt(String s){
        // Returns 0 for null, non-numeric text such as "12a", or a value outside int range, so a
        // result of 0 cannot be told apart from a real zero.
        int value;
        try {
            value = Integer.parseInt(s);
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
            value = 0;
        }
        return value;
    }

    /**
     * 写入日志
     */
    public synchronized static boolean writeLog(String log){
        // Three gates in order: debug off, logging not enabled by init, or no directory each
        // return false without touching disk.
        if (!debug){
            return false;
        }
        if (!enabled){
            return false;
        }
        if (TextUtils.isEmpty(logDir)){
            return false;
        }
        long currentMills = System.currentTimeMillis();
        String currentDay = TimeUtils.getNowString(dateFormat);
        // One folder per day, named with dateFormat; that name is what cleanExpiredLogs later
        // parses to judge the folder's age.
        String logTmpDir = logDir+ File.separator+currentDay;
        if (!FileUtils.createOrExistsDir(logTmpDir)){
            return false;
        }
        File[] files = new File(logTmpDir).listFiles();
        String logFileName = "jy-"+currentDay+"-log-";
        String logText = timeFormat.format(new Date(currentMills))+log+"\r\n";
        String logFilePath;
        // An empty day folder means this is the day's first write, so the device header goes in
        // front; both branches target file index 1, so all of a day's lines land in one file.
        if (files == null || files.length <= 0){
            // 新建此fileIndex
            logFilePath = logTmpDir+File.separator+logFileName+"1"+".log";
            // 写入device info
            logText = deviceInfo + logText;
        }else {
            // 写同个文件
            logFilePath = logTmpDir+File.separator+logFileName+"1"+".log";
        }
        if (!FileUtils.createOrExistsFile(logFilePath)){
            return false;
        }
        // Opens in append mode, so each call adds to the end of the day's file.
        FileIOUtils.writeFileFromString(logFilePath,logText,true);
        return true;
    }

}
