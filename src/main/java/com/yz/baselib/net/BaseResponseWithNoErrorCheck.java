/*
 * Response envelope that leaves success checks to callers; getOptional builds a new Optional
 * around data on every call, even when data is null.
 */
package com.yz.baselib.net;

import com.google.gson.annotations.SerializedName;

/**
 * 不在这里判断是否成功，通过返回的Optional去处理业务
 */
public class BaseResponseWithNoErrorCheck<T> {

    public static final int SUCCESS_FLAG = 1;
    public static final int HTTP_OK = 200;
    public int status;
    @SerializedName("data")
    public T data;
    public String msg;

    public Optional<T> getOptional(){
        return new Optional<>(data);
    }

}
