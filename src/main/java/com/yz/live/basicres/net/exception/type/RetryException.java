/*
 * Unchecked exception holding a reason string, which is used as its detail message and returned by
 * getReason.
 */
package com.yz.live.basicres.net.exception.type;

/**
 * 自定义重试异常
 */
public class RetryException extends RuntimeException {
    public String reason;

    public RetryException(String reason) {
        super(reason);
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
