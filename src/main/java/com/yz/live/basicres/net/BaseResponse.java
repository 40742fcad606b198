package com.yz.live.basicres.net;

/**
 * 直播后台的返回结构: code 为 0 时成功, data 自带 status(200 为成功) 与 title(错误提示).
 */
public class BaseResponse<T> {
    public int code;
    public String msg;
    public T data;

    /**
     * data 的基类: status 不是 200 时 title 是给用户看的错误信息.
     */
    public static class ErrorResponse {
        public int status = 200;
        public String title;
    }
}
