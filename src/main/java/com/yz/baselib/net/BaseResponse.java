/*
 * Generic response envelope; @Keep keeps its field names intact so Gson can still match them after
 * code shrinking.
 */
package com.yz.baselib.net;

import androidx.annotation.Keep;

/**
 * HTTP响应基础class
 */
@Keep
public class BaseResponse<T> {
    public static final int CODE_SUCCESS = 0;

    public int status;
    public String msg;
    public String token;
    public T data;
}
