/*
 * Finds the current process name and compares it with the package name to tell whether this is the
 * main process. The name is first read from the kernel's cmdline file for this PID; only if that
 * read returns null does it ask ActivityManager, polling until the current PID appears. The
 * two-argument isMainProcess skips the lookup and compares a name the caller already has.
 */
package cn.brivovia.im.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class ProcessUtil {
    public static final String TAG = "ProcessUtil";

    /**
     * Any exception is swallowed and yields null, which getProcessName takes as the signal to fall
     * back to ActivityManager.
     */
    public static String getProcessFromFile() {
        BufferedReader bufferedReader = null;
        try {
            String processId = android.os.Process.myPid() + "";
            //命令行
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + processId + "/cmdline"), "iso-8859-1"));
            StringBuilder builder = new StringBuilder();
            int c;
            // cmdline holds NUL-separated arguments, so reading stops at the first 0 byte or at
            // end of stream (-1) and keeps only the first argument: name, NUL, arg yields name. An
            // empty file gives an empty string, not null, so no fallback follows.
            while ((c = bufferedReader.read()) > 0) {
                builder.append((char) c);
            }
            return builder.toString();
        } catch (Exception exception) {
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 获取进程名
     *
     * @param context 上下文
     * @return 当前进程名
     */
    public static String getProcessName(Context context) {
        String processName = getProcessFromFile();
        if (processName == null) {
            processName = getProcessNameByAM(context);
        }
        Lg.d(TAG, "processName : " + processName);
        return processName;
    }


    /**
     * Blocks the calling thread until ActivityManager lists this PID with a non-empty name,
     * retrying every 100 ms; it returns null only when the ActivityManager service is unavailable.
     */
    public static String getProcessNameByAM(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        String processName = null;
        // 反复查询直到拿到当前进程名
        while (true) {
            List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
            if (runningApps != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : runningApps) {
                    if (processInfo.pid == android.os.Process.myPid()) {
                        processName = processInfo.processName;
                        break;
                    }
                }
            }
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 进程名和包名一样则认为是主进程
     *
     * @param context 上下文
     * @return 是否主进程
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        String processName = getProcessName(context);
        // A null name from the lookup compares unequal and gives false.
        if (context.getPackageName().equals(processName)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isMainProcess(Context context, String process) {
        if (context == null) {
            return false;
        }
        if (context.getPackageName().equals(process)) {
            return true;
        } else {
            return false;
        }
    }
}
