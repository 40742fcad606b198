/*
 * Turns API errors into a short toast, shown only when the error type is 4100 and the code is not
 * 403.
 */
package com.yz.live.basicres.net.observer;

import com.blankj.utilcode.util.ToastUtils;
import com.yz.live.basicres.net.exception.ErrorException;

public abstract class ToastObserver<T> extends BaseObserver<T> {


    @Override
    public void onApiError(ErrorException exception) {
        showErrorToast(exception);
    }


    private void showErrorToast(ErrorException exception) {
        if (exception.type == 4100 && exception.code != 403) {
            ToastUtils.showShort(exception.message);
        }
    }
}
