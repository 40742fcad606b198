/*
 * Wraps a possibly null result together with an optional error record. The value is fixed at
 * construction while the error can be attached later, so a holder may carry both, either or
 * neither.
 */
package com.yz.live.basicres.net;

import java.util.NoSuchElementException;

/**
 * 可为空的结果, 还可带上错误信息(ErrorContain).
 */
public class Optional<M> {

    public final M value;
    public ErrorContain errorContain;

    public Optional(M value) {
        this.value = value;
    }

    public boolean isEmpty() {
        return value == null;
    }

    /**
     * Same as getOrThrow; use isEmpty or getValueOrNull first to avoid the exception when value is
     * null.
     */
    public M get() {
        return getOrThrow();
    }

    /**
     * 没有值时抛 NoSuchElementException
     */
    public M getOrThrow() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    public M getValueOrNull() {
        return value;
    }

    public ErrorContain getError() {
        return errorContain;
    }

    /**
     * Replaces any earlier error; passing null clears it.
     */
    public void setErrorContain(ErrorContain errorContain) {
        this.errorContain = errorContain;
    }

    /**
     * 错误码与错误信息
     */
    public static class ErrorContain {
        public int code;
        public String message;

        public ErrorContain(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
