/*
 * Turns any Throwable from a network call into an ErrorException whose errorType names its
 * category: 4099 for HTTP status errors, 4100 for business errors, 4097 for parse failures, 4098
 * for connection failures, 4101 for app errors and 4096 for anything else. The original throwable
 * is kept as the cause, and code and message come either from the source exception or from fixed
 * values.
 */
package com.yz.baselib.net.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.yz.live.basicres.net.exception.type.AppException;
import com.yz.baselib.net.exception.type.BusinessException;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionEngine {

    /**
     * Standard HTTP status codes of the kind errorCode holds in the HTTP branch, e.g. 404 for
     * HTTP_NOT_FOUND.
     */
    public static final int HTTP_UNAUTHORIZED = 401;
    public static final int HTTP_FORBIDDEN = 403;
    public static final int HTTP_NOT_FOUND = 404;
    public static final int HTTP_REQUEST_TIMEOUT = 408;
    public static final int HTTP_INTERNAL_SERVER_ERROR = 500;
    public static final int HTTP_BAD_GATEWAY = 502;
    public static final int HTTP_SERVICE_UNAVAILABLE = 503;
    public static final int HTTP_GATEWAY_TIMEOUT = 504;

    /**
     * Checks run top-down and the first match wins. A null argument matches no instanceof test, so
     * it ends up as type 4096 with a null cause. For example, a SocketTimeoutException yields type
     * 4098 and code 4098.
     */
    public static ErrorException handleException(Throwable e) {
        ErrorException ex;
        if (e instanceof HttpException) { // HTTP 错误
            HttpException httpException = (HttpException) e;
            ex = new ErrorException(e, 4099);
            // Here errorCode is the HTTP status, e.g. 503, not the type.
            ex.errorCode = httpException.code();
            httpException.code();
            ex.errorMessage = "网络请求异常";
            return ex;
        } else if (e instanceof BusinessException) {  // Business 错误
            BusinessException businessException = (BusinessException) e;
            ex = new ErrorException(e, 4100);
            // Code, message and response are copied from the server-side failure rather than
            // fixed.
            ex.errorCode = businessException.code;
            ex.errorMessage = businessException.message;
            ex.response = businessException.response;
            return ex;
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            ex = new ErrorException(e, 4097);
            ex.errorCode = 4097;
            ex.errorMessage = "数据解析错误";
            return ex;
        } else if (e instanceof ConnectException
                || e instanceof SocketTimeoutException
                || e instanceof UnknownHostException
                || e instanceof NoRouteToHostException) {
            ex = new ErrorException(e, 4098);
            ex.errorCode = 4098;
            ex.errorMessage = "服务器连接失败";
            return ex;
        } else if (e instanceof AppException) {
            AppException appException = (AppException) e;
            ex = new ErrorException(e, 4101);
            ex.errorCode = appException.code;
            ex.errorMessage = appException.message;
            return ex;
        } else {
            ex = new ErrorException(e, 4096);
            ex.errorCode = 4096;
            ex.errorMessage = "未知错误";
            return ex;
        }
    }
}
