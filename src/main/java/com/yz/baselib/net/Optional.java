/*
 * Holder for a value that may be null, plus an error that can be attached after construction.
 * getValue throws NoSuchElementException when the value is null, while getValueNullable and
 * isEmpty let callers branch without catching. The nested ErrorContain pairs an integer code with
 * an optional message.
 */
package com.yz.baselib.net;

import androidx.annotation.Nullable;

import java.util.NoSuchElementException;

public class Optional<M> {

    /**
     * Final, so whether the holder is empty is fixed at construction; only error can change
     * afterwards.
     */
    public final M value;
    /**
     * 错误信息
     */
    public ErrorContain error;

    public Optional(@Nullable M value){
        this.value = value;
    }

    /**
     * 获取数据，如果没有就抛异常
     */
    public M getValue(){
        if (value != null){
            return value;
        }else {
            throw new NoSuchElementException("No value present");
        }
    }

    /**
     * 获取错误信息
     */
    public ErrorContain getError(){
        return error;
    }

    /**
     * 获取可null的值
     */
    public M getValueNullable(){
        return value;
    }

    /**
     * 是否为空
     */
    public boolean isEmpty(){
        return value == null;
    }

    public void setError(ErrorContain error) {
        this.error = error;
    }

    public static class ErrorContain {

        public int code;
        public String message;

        /**
         * Leaves message null; use the two-argument constructor or setMessage to supply text.
         */
        public ErrorContain(int code) {
            this.code = code;
        }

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

        public void setCode(int code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }



}
