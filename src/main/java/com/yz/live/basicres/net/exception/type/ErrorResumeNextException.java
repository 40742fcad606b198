/*
 * Unchecked exception bundling an int code, a message that also serves as its detail message, and
 * a BaseResponse.ErrorResponse kept as given.
 */
package com.yz.live.basicres.net.exception.type;

import com.yz.live.basicres.net.BaseResponse;

/**
 * 异常处理完成后反馈异常
 */
public class ErrorResumeNextException extends RuntimeException{
    public int code;
    public String message;
    public BaseResponse.ErrorResponse errorResponse;

    public ErrorResumeNextException(int code, String message, BaseResponse.ErrorResponse errorResponse) {
        super(message);
        this.code = code;
        this.message = message;
        this.errorResponse = errorResponse;
    }
}
