/*
 * Unchecked exception holding an int code and a message; the message also becomes the detail
 * message.
 */
package com.yz.live.basicres.net.exception.type;

/**
 * 服务器业务异常
 */
public class BusinessException extends RuntimeException {

    public int code;

    public String message;

    public BusinessException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
