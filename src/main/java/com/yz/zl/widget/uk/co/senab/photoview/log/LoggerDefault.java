/*
 * Passes every call on unchanged to the android.util.Log method with the same name and arguments,
 * so output goes to the system log under the caller's tag.
 */
package com.yz.zl.widget.uk.co.senab.photoview.log;

import android.util.Log;

/**
 * Default implementation of Logger which forwards the log calls to android.util.Log.
 */
public class LoggerDefault implements Logger {

    @Override
    public int d(String tag, String msg) {
        // The int that Log returns, the number of bytes written, is handed back to the caller
        // unchanged.
        return Log.d(tag, msg);
    }

    @Override
    public int e(String tag, String msg) {
        return Log.e(tag, msg);
    }

    @Override
    public int i(String tag, String msg) {
        return Log.i(tag, msg);
    }

    @Override
    public int v(String tag, String msg) {
        return Log.v(tag, msg);
    }

    @Override
    public int w(String tag, String msg) {
        return Log.w(tag, msg);
    }

    @Override
    public int d(String tag, String msg, Throwable tr) {
        // The overloads that take a Throwable pass it to Log, which appends its stack trace after
        // the message.
        return Log.d(tag, msg, tr);
    }

    @Override
    public int e(String tag, String msg, Throwable tr) {
        return Log.e(tag, msg, tr);
    }

    @Override
    public int i(String tag, String msg, Throwable tr) {
        return Log.i(tag, msg, tr);
    }

    @Override
    public int v(String tag, String msg, Throwable tr) {
        return Log.v(tag, msg, tr);
    }

    @Override
    public int w(String tag, String msg, Throwable tr) {
        return Log.w(tag, msg, tr);
    }

}
