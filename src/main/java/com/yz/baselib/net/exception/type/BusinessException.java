/*
 * Unchecked exception for a failure reported by the server, carrying its code, its message and the
 * response it came in.
 */
package com.yz.baselib.net.exception.type;

import com.yz.baselib.net.BaseResponse;

public class BusinessException extends RuntimeException {

    public int code;

    public String message;

    public BaseResponse response;

    public BusinessException(int code, String message, BaseResponse response) {
        super(message);
        this.code = code;
        this.message = message;
        this.response = response;
    }

}
