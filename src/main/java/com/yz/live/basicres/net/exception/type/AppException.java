/*
 * Unchecked exception carrying a message and an int code, which stays 0 when the message-only
 * constructor is used.
 */
package com.yz.live.basicres.net.exception.type;

/**
 * app异常
 */
public class AppException extends RuntimeException {

    public int code;

    public String message;


    public AppException(String message) {
        super(message);
        this.message = message;
    }

    public AppException(int code, String message) {
        super(message);
        this.code = code;
    this.message = message;
    }
}
