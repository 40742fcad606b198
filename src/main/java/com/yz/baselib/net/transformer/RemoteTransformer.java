package com.yz.baselib.net.transformer;

import android.content.Context;

import com.yz.baselib.net.BaseResponse;
import com.yz.baselib.net.event.DisableAccountEvent;
import com.yz.baselib.net.event.TokenErrorEvent;
import com.yz.baselib.net.exception.ExceptionEngine;
import com.yz.baselib.net.exception.type.BusinessException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * Unwraps the app backend's envelope (status, msg, token, data): status 0 passes data on, any other
 * status errors with a BusinessException (code = status, message = msg). 401 (token invalid) also
 * posts TokenErrorEvent and 403 (account disabled) DisableAccountEvent with msg as the reason. Runs
 * the request on io and delivers on the main thread. Null data (e.g. Void) is passed on as NULL_DATA,
 * which ToastObserver hands to onCatchNext as null.
 */
public class RemoteTransformer<T> implements ObservableTransformer<BaseResponse<T>, T> {

    public static final Object NULL_DATA = new Object();

    public Context context;

    public RemoteTransformer() {
    }

    public RemoteTransformer(Context context) {
        this.context = context;
    }

    @Override
    public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
        return upstream.map(RemoteTransformer::unwrap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @SuppressWarnings("unchecked")
    public static <T> T unwrap(BaseResponse<T> response) {
        if (response.status == BaseResponse.CODE_SUCCESS) {
            return response.data != null ? response.data : (T) NULL_DATA;
        }
        if (response.status == ExceptionEngine.HTTP_UNAUTHORIZED) {
            EventBus.getDefault().post(new TokenErrorEvent());
        } else if (response.status == ExceptionEngine.HTTP_FORBIDDEN) {
            EventBus.getDefault().post(new DisableAccountEvent(response.msg));
        }
        throw new BusinessException(response.status, response.msg, response);
    }
}
