package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for Mars xlog's file appender: lines go to the console and, once appenderOpen has named a
 * directory, to logDir/prefix_yyyyMMdd.xlog as plain text (one file a day, as the log upload expects).
 */
public class Xlog implements Log.LogImp {

    private static String logDir;
    private static String namePrefix;
    private static boolean consoleOpen = true;
    private static long maxFileSize = Long.MAX_VALUE;

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix,
                                    int cacheDays, String pubKey) {
        Xlog.logDir = logDir;
        Xlog.namePrefix = namePrefix;
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleOpen = open;
    }

    public static void setMaxFileSize(long size) {
        maxFileSize = size;
    }

    @Override
    public void log(int priority, String tag, String msg) {
        if (consoleOpen) {
            android.util.Log.println(priority, tag, msg);
        }
        if (logDir == null) {
            return;
        }
        Date now = new Date();
        File file = new File(logDir, namePrefix + "_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".xlog");
        synchronized (Xlog.class) {
            if (file.length() >= maxFileSize) {
                return;
            }
            file.getParentFile().mkdirs();
            String line = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + tag + " " + msg + "\n";
            try (FileOutputStream out = new FileOutputStream(file, true)) {
                out.write(line.getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // a log line that cannot be written is dropped, as xlog drops it
            }
        }
    }

    @Override
    public void appenderClose() {
        logDir = null;
    }
}
