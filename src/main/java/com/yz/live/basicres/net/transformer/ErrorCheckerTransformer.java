/*
 * Maps each BaseResponse to an Optional of its data, or throws, based on the top-level code and
 * the nested data status. A non-zero code, or a data status other than 200, is turned into an
 * exception. The only exception is a status listed in ErrorResumeNextCode, which instead raises
 * ErrorResumeNextException carrying the data. A 401 or 403 also marks the user logged out and
 * starts a background re-login before the error is thrown.
 */
package com.yz.live.basicres.net.transformer;

import com.yz.baselib.base.UserManager;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.net.BaseResponse;
import com.yz.live.basicres.net.Optional;
import com.yz.live.basicres.net.exception.ErrorResumeNextCode;
import com.yz.live.basicres.net.exception.type.BusinessException;
import com.yz.live.basicres.net.exception.type.ErrorResumeNextException;
import com.yz.live.basicres.utils.YzLogUtils;
import com.yz.live.logincp.helper.YqLoginHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;

/**
 * 错误处理检查,根据返回结构BaseResponse中的内容进行检查,且对内容进行拆分的下面的子结构
 */
public class ErrorCheckerTransformer<Z extends BaseResponse.ErrorResponse> implements ObservableTransformer<BaseResponse<Z>, Optional<Z>> {

    /**
     * Wraps a ready Optional in an Observable that emits it once and then completes; an exception
     * thrown by the subscriber during onNext is routed to onError.
     */
    public static <Z> Observable<Optional<Z>> toObservable(final Optional<Z> optional) {
        return Observable.create(new ObservableOnSubscribe<Optional<Z>>() {
            @Override
            public void subscribe(ObservableEmitter<Optional<Z>> e) throws Exception {
                try {
                    e.onNext(optional);
                    e.onComplete();
                } catch (Exception exception) {
                    e.onError(exception);
                }
            }
        });
    }

    @Override
    public Observable<Optional<Z>> apply(Observable<BaseResponse<Z>> upstream) {
        return upstream.map(new Function<BaseResponse<Z>, Optional<Z>>() {
            @Override
            public Optional<Z> apply(BaseResponse<Z> zBaseResponse) throws Exception {
                int errorCode;
                String errorMessage = "服务器异常";
                // A non-zero top-level code is always an error; the nested title and status win
                // over code and msg only when data and its title are both present.
                if(zBaseResponse.code != 0){
                    String title;
                    // Example: code 7 with data.title "x" and data.status 500 gives error (500,
                    // "x"); with data null and msg "y" it gives (7, "y").
                    if (zBaseResponse.data != null && zBaseResponse.data.title != null) {
                        errorCode = zBaseResponse.data.status;
                        title = zBaseResponse.data.title;
                    } else {
                        errorCode = zBaseResponse.code;
                        title = zBaseResponse.msg;
                    }
                    if (title != null) {
                        errorMessage = title;
                    }
                } else if (zBaseResponse.data != null && zBaseResponse.data.status != 200) {
                    errorCode = zBaseResponse.data.status;
                    if (zBaseResponse.data.title != null) {
                        errorMessage = zBaseResponse.data.title;
                    }
                    for (ErrorResumeNextCode errorResumeNextCode : ErrorResumeNextCode.values()) {
                        if (errorCode == errorResumeNextCode.value) {
                            // Throwing at this point skips the 401/403 re-login below;
                            // CheckErrorCheckerTransformer turns this exception back into an
                            // Optional.
                            throw new ErrorResumeNextException(errorCode, errorMessage, zBaseResponse.data);
                        }
                    }
                } else {
                    // Success path, covering data.status 200 or null data: the null message skips
                    // the throw, and -1 can never match 401 or 403.
                    errorMessage = null;
                    errorCode = -1;
                }
                // The re-login is fire-and-forget. This request still fails with the
                // BusinessException below, because errorMessage is never null at this point.
                if (errorCode == 401 || errorCode == 403) {
                    YzUserManager.setStatusLogin(false);
                    // Re-login is tried only when a stored uid is positive and a token exists;
                    // otherwise only the logged-in flag is cleared.
                    if(UserManager.getUid() > 0 && UserManager.getToken() != null) {
                        YqLoginHelper.getInstance().login("" + UserManager.getUid(), UserManager.getToken(),
                                UserManager.getImId(),UserManager.getImToken(),new YqLoginHelper.OnLoginStateChangeListener() {
                            @Override
                            public void onLoginSuccess() {
                                YzLogUtils.logMessage("登录失效之后，重新登录下");
                            }

                            @Override
                            public void onLoginFailed() {

                            }
                        });
                    }
                }
                if (errorMessage != null) {
                    try {
                        throw new BusinessException(errorCode, errorMessage);
                    } catch (BusinessException businessException) {
                        // Exceptions.propagate rethrows the exception unchecked, wrapping it only
                        // if it is a checked type, so it reaches subscribers through onError.
                        throw Exceptions.propagate(businessException);
                    }
                }
                return new Optional<Z>(zBaseResponse.data);
            }
        });

    }
}
