/*
 * Log sink interface with five level methods, each in two forms: tag and message, or tag, message
 * and a Throwable. Each returns an int that the implementation decides.
 */
package com.yz.zl.widget.uk.co.senab.photoview.log;

/**
 * A simple log interface.
 */
public interface Logger {

    int d(String tag, String msg);

    int e(String tag, String msg);

    int i(String tag, String msg);

    int v(String tag, String msg);

    int w(String tag, String msg);

    int d(String tag, String msg, Throwable tr);

    int e(String tag, String msg, Throwable tr);

    int i(String tag, String msg, Throwable tr);

    int v(String tag, String msg, Throwable tr);

    int w(String tag, String msg, Throwable tr);

}
