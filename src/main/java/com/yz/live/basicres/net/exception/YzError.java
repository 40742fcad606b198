/*
 * Holds a shared fallback error message constant for callers.
 */
package com.yz.live.basicres.net.exception;

/**
 * 错误提示
 */
public class YzError {
    public static final String DEFAULT_ERROR_MSG = "未知错误";
}
