/*
 * Checked exception that wraps a cause together with an int type; callers fill the public code and
 * message fields after construction, and toString prints type, message and code.
 */
package com.yz.live.basicres.net.exception;

/**
 * 包装的错误（基础的）
 */
public class ErrorException extends Exception {
    //异常code
    public int code;
    //异常信息
    public String message;
    //异常类型
    public int type;

    public ErrorException(Throwable throwable, int type) {
        super(throwable);
        this.type = type;
    }

    @Override
    public String toString() {
        return "ErrorException{" +
                "type=" + type +
                ", msg='" + message + '\'' +
                ", code=" + code +
                '}';
    }
}
