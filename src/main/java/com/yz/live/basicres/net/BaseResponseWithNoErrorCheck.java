package com.yz.live.basicres.net;

/**
 * 不检查 data 的返回结构: 只看 code(0 为成功) 与 msg.
 */
public class BaseResponseWithNoErrorCheck<T> {
    public int code;
    public String msg;
    public T data;

    public Optional<T> transform() {
        return new Optional<>(data);
    }
}
