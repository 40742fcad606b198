/*
 * Logging facade whose debug, info, warning, error and verbose methods all have empty bodies, so
 * calls to it produce no output.
 */
package com.yz.baselib.utils;

/**
 * 日志输出已关闭，所有方法均不做任何处理
 */
public class LogUtils {

    public static void debug(String tag, String content) {
    }
    public static void info(String tag, String content) {
    }
    public static void warning(String tag, String content) {
    }
    public static void error(String tag, String content) {
    }
    public static void verbose(String tag, String content) {
    }

}
