/*
 * Wraps a failure as a checked exception with a category errorType, a code, a message and, for
 * business failures, the server response; toString shows all but response and cause.
 */
package com.yz.baselib.net.exception;

import com.yz.baselib.net.BaseResponse;

public class ErrorException extends Exception {

    public String errorMessage;

    public int errorCode;

    public int errorType;

    public BaseResponse response;

    public ErrorException(Throwable throwable, int errorType) {
        super(throwable);
        this.errorType = errorType;
    }

    @Override
    public String toString() {
        return "ErrorException{" +
                "type=" + errorType +
                ", msg='" + errorMessage + '\'' +
                ", code=" + errorCode +
                '}';
    }

}
