/*
 * Holds one process-wide Logger in a static field, which starts as a LoggerDefault and can be
 * replaced with setLogger or by assigning the public field directly.
 */
package com.yz.zl.widget.uk.co.senab.photoview.log;

/**
 * Manages the logging for the library.
 */
public final class LogManager {
    public static Logger logger;

    static {
        logger = new LoggerDefault();
    }

    public static Logger getLogger() {
        return logger;
    }

    public static void setLogger(Logger logger) {
        LogManager.logger = logger;
    }
}
