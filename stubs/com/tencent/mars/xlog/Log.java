package com.tencent.mars.xlog;

/**
 * Stand-in for Mars xlog's Log (Mars is not served and needs native libraries): the level calls the code
 * makes, handed to the implementation set by setLogImp, by default android.util.Log.
 */
public class Log {

    public interface LogImp {
        void log(int priority, String tag, String msg);

        void appenderClose();
    }

    private static final LogImp CONSOLE = new LogImp() {
        @Override
        public void log(int priority, String tag, String msg) {
            android.util.Log.println(priority, tag, msg);
        }

        @Override
        public void appenderClose() {
        }
    };

    private static volatile LogImp imp = CONSOLE;

    public static void setLogImp(LogImp logImp) {
        imp = logImp == null ? CONSOLE : logImp;
    }

    public static void appenderClose() {
        imp.appenderClose();
    }

    public static void d(String tag, String msg) {
        imp.log(android.util.Log.DEBUG, tag, msg);
    }

    public static void w(String tag, String msg) {
        imp.log(android.util.Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        imp.log(android.util.Log.ERROR, tag, msg);
    }
}
