/*
 * Turns a BaseResponse stream into Optional values, with two business-level failures recovered
 * rather than ending the stream. A NoContentException from upstream is replaced by one empty
 * BaseResponse, and that response then passes through ErrorCheckerTransformer like any other. An
 * ErrorResumeNextException raised by that check is turned into a single Optional that carries the
 * error code and message. Any other error is passed on unchanged.
 */
package com.yz.live.basicres.net.transformer;

import com.yz.live.basicres.net.BaseResponse;
import com.yz.live.basicres.net.Optional;
import com.yz.live.basicres.net.exception.type.ErrorResumeNextException;
import com.yz.live.basicres.net.exception.type.NoContentException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 对接返回结构BaseResponse的请求结果进行检查.
 * 无内容(NoContentException)时补一个空的BaseResponse继续处理;
 * 经ErrorCheckerTransformer检查后,ErrorResumeNextException不作为错误抛出,
 * 而是包装成带有错误信息的Optional继续往下发送.
 *
 * @param <Z> data的类型
 */
public class CheckErrorCheckerTransformer<Z extends BaseResponse.ErrorResponse> implements ObservableTransformer<BaseResponse<Z>, Optional<Z>> {
    @Override
    public ObservableSource<Optional<Z>> apply(@NonNull Observable<BaseResponse<Z>> upstream) {
        // This handler sits before the compose call, so it only sees errors from the request
        // itself, not the ones ErrorCheckerTransformer raises.
        return upstream.onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<Z>>>() {
            @Override
            public ObservableSource<? extends BaseResponse<Z>> apply(final Throwable throwable) throws Exception {
                if (throwable instanceof NoContentException) {
                    return Observable.create(new ObservableOnSubscribe<BaseResponse<Z>>() {
                                @Override
                                public void subscribe(ObservableEmitter<BaseResponse<Z>> emitter) throws Exception {
                                    // The empty response emitted here still goes through
                                    // ErrorCheckerTransformer below, so whether it passes depends
                                    // on that class's code and status checks.
                                    emitter.onNext(new BaseResponse<Z>());
                                    emitter.onComplete();
                                }
                            });
                } else {
                    return Observable.error(throwable);
                }
            }
        }).compose(new ErrorCheckerTransformer<Z>()).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Optional<Z>>>() {
            @Override
            public ObservableSource<? extends Optional<Z>> apply(@NonNull final Throwable throwable) throws Exception {
                if (throwable instanceof ErrorResumeNextException) {//处理此种错误怎么样的继续往下个请求链
                    return Observable.create(new ObservableOnSubscribe<Optional<Z>>() {
                                @Override
                                public void subscribe(ObservableEmitter<Optional<Z>> emitter) throws Exception {
                                    Optional<Z> optional;
                                    ErrorResumeNextException exception = (ErrorResumeNextException) throwable;
                                    try {
                                        //强转报错,则设置一个空
                                        optional = new Optional<Z>((Z) exception.errorResponse);
                                    } catch (Exception e) {
                                        optional = new Optional<Z>(null);
                                    }
                                    // Downstream code tells this error result apart from a normal
                                    // success by the ErrorContain set here, because the value
                                    // itself may be null.
                                    optional.setErrorContain(new Optional.ErrorContain(exception.code, exception.message));
                                    emitter.onNext(optional);
                                    emitter.onComplete();
                                }
                            });
                } else {
                    return Observable.error(throwable);
                }
            }
        });
    }
}
