/*
 * Unwraps a BaseData envelope and passes its payload to onDataReceived; a null envelope gives
 * null.
 */
package com.yz.live.basicres.net.observer;

import com.yz.live.basicres.entity.BaseData;

public abstract class DataObserver<T> extends ToastObserver<BaseData<T>> {

    @Override
    public void onData(BaseData<T> data) throws Exception {
        onDataReceived(data == null ? null : data.getData());
    }

    public abstract void onDataReceived(T data);
}
