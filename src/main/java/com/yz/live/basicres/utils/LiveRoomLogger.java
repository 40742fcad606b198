/*
 * Records live-room log lines to Logcat and to a per-day file in app storage. A single shared
 * instance owns one background thread, and every file write is queued there, so lines land in call
 * order and file I/O stays off the caller's thread. Text entries go to both targets, heartbeats
 * only to the file, and exceptions are turned into their full stack trace first.
 */
package com.yz.live.basicres.utils;

import android.util.Log;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 直播间日志: 按天追加写入 files/live_log/yyyy-MM-dd.log (单线程排队写), 同时打到 Logcat.
 */
public class LiveRoomLogger {
    public static final String TAG = "LiveRoomLogger";
    private static final LiveRoomLogger INSTANCE = new LiveRoomLogger();
    /**
     * One worker thread runs all appends in turn, so two entries never write the same file at
     * once.
     */
    private final ExecutorService writer = Executors.newSingleThreadExecutor();

    public static LiveRoomLogger getInstance() {
        return INSTANCE;
    }

    public static void logException(Throwable throwable) {
        getInstance().enqueueLog(stackTrace(throwable));
    }

    public static void logThrowable(Throwable throwable) {
        logException(throwable);
    }

    public void enqueueLog(String log) {
        Log.i(TAG, String.valueOf(log));
        write("log", log);
    }

    public void enqueueHeartbeat(String log) {
        write("heartbeat", log);
    }

    public void enqueueMethodLog(String className, String method, String log) {
        enqueueLog("className=" + className + "->method=" + method + "->" + log);
    }

    public void i(String log) {
        enqueueLog(log);
    }

    private void write(final String kind, final String log) {
        // The time is taken at enqueue, so both the stamp and the chosen day file reflect the call
        // rather than when the task runs; an entry logged just before midnight still goes to that
        // day's file.
        final Date now = new Date();
        writer.execute(new Runnable() {
            @Override
            public void run() {
                File dir = new File(Utils.getApp().getFilesDir(), "live_log");
                // If the folder is missing and cannot be created, the entry is dropped silently.
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    return;
                }
                File file = new File(dir, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now) + ".log");
                // Opens the file in append mode for each entry and closes it right after.
                try (FileWriter out = new FileWriter(file, true)) {
                    out.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA).format(now) + " [" + kind + "] " + log + "\n");
                } catch (IOException e) {
                    Log.w(TAG, "write " + file, e);
                }
            }
        });
    }

    private static String stackTrace(Throwable throwable) {
        StringWriter out = new StringWriter();
        throwable.printStackTrace(new PrintWriter(out));
        return out.toString();
    }
}
