/*
 * Maps any Throwable from a request pipeline to an ErrorException whose type classifies the
 * failure and whose code and message give detail. toErrorException tests the class of the
 * throwable in a fixed order: Retrofit HTTP errors, server business errors, JSON or parse errors,
 * connection failures, then AppException. Anything else falls through to a default branch. Each
 * branch wraps the original throwable as the cause, so its stack trace stays reachable.
 */
package com.yz.live.basicres.net.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.yz.live.basicres.net.exception.type.AppException;
import com.yz.live.basicres.net.exception.type.BusinessException;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionEngine {


    public static final int UNAUTHORIZED = 401;
    public static final int FORBIDDEN = 403;
    public static final int NOT_FOUND = 404;
    public static final int REQUEST_TIMEOUT = 408;
    public static final int SERVER_ERROR = 500;
    public static final int BAD_GATEWAY = 502;
    public static final int SERVICE_UNAVAILABLE = 503;
    public static final int GATEWAY_TIMEOUT = 504;


    /**
     * 转换异常类型
     */
    public static ErrorException toErrorException(Throwable throwable) {
        // Each branch returns at once, so the first matching instanceof wins; for example, a 404
        // from Retrofit yields type 4099, code 404 and a fixed network-error message.
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            ErrorException errorException = new ErrorException(httpException, 4099);
            errorException.code = httpException.code();
            httpException.code();
            errorException.message = "网络请求异常";
            return errorException;
        }  else if (throwable instanceof BusinessException) {
            BusinessException businessException = (BusinessException) throwable;
            // Business errors keep the server's own code and message, so only the type 4100
            // separates them from HTTP failures.
            ErrorException errorException = new ErrorException(businessException, 4100);
            errorException.code = businessException.code;
            errorException.message = businessException.message;
            return errorException;
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            // Parse failures from Gson, org.json or Android all get a code equal to their type,
            // 4097, and a fixed message.
            ErrorException errorException = new ErrorException(throwable, 4097);
            errorException.code = 4097;
            errorException.message = "数据解析错误";
            return errorException;
        } else if (throwable instanceof ConnectException
                || throwable instanceof SocketTimeoutException
                || throwable instanceof UnknownHostException
                || throwable instanceof NoRouteToHostException) {
            // Refused connections, timeouts, unknown hosts and unreachable routes all collapse
            // into type and code 4098.
            ErrorException errorException = new ErrorException(throwable, 4098);
            errorException.code = 4098;
            errorException.message = "服务器连接失败";
            return errorException;
        } else if (throwable instanceof AppException) {
            AppException appException = (AppException) throwable;
            // Only the message is taken from AppException; its own code is not copied, and 4101 is
            // used instead.
            ErrorException errorException = new ErrorException(throwable, 4101);
            errorException.code = 4101;
            errorException.message = appException.message;
            return errorException;
        } else {
            // Any other throwable, including null (instanceof is false for null), gets type and
            // code 4096 with YzError's default message.
            ErrorException errorException = new ErrorException(throwable, 4096);
            errorException.code = 4096;
            errorException.message = YzError.DEFAULT_ERROR_MSG;
            return errorException;
        }
    }
}
