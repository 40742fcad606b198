/*
 * Maps a BaseResponseWithNoErrorCheck to an Optional through its own transform, provided the
 * top-level code is 0. A non-zero code is turned into a BusinessException that carries that code
 * and the server message, or a default server-error text when msg is null.
 */
package com.yz.live.basicres.net.transformer;

import com.yz.live.basicres.net.BaseResponseWithNoErrorCheck;
import com.yz.live.basicres.net.Optional;
import com.yz.live.basicres.net.exception.type.BusinessException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;

/**
 * 根据BaseResponseWithNoErrorCheck中的内容重新包装
 */
public class OptionalTransformer<T> implements ObservableTransformer<BaseResponseWithNoErrorCheck<T>, Optional<T>> {

    @Override
    public ObservableSource<Optional<T>> apply(Observable<BaseResponseWithNoErrorCheck<T>> upstream) {
        return upstream.map(new Function<BaseResponseWithNoErrorCheck<T>, Optional<T>>() {
            @Override
            public Optional<T> apply(BaseResponseWithNoErrorCheck<T> responseWithNoErrorCheck) throws Exception {
                String errorMessage = null;
                int errorCode = -1;
                // Only the top-level code is checked. Example: code 0 with any payload is
                // transformed, while code 12 with msg null throws BusinessException(12, the
                // default text).
                if(responseWithNoErrorCheck.code != 0){
                    errorCode = responseWithNoErrorCheck.code;
                    if (responseWithNoErrorCheck.msg == null) {
                        errorMessage = "服务器异常";
                    } else {
                        errorMessage = responseWithNoErrorCheck.msg;
                    }
                }
                if (errorMessage != null) {
                    try {
                        throw new BusinessException(errorCode, errorMessage);
                    } catch (BusinessException businessException) {
                        // Propagating inside map sends the exception to subscribers through
                        // onError rather than crashing the map.
                        throw Exceptions.propagate(businessException);
                    }
                }
                return responseWithNoErrorCheck.transform();
            }
        });
    }
}
