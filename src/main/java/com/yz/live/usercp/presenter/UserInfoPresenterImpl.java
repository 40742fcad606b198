/*
 * Loads user info for a pair of ids and retries failed requests with growing delays before the
 * result reaches RemoteTransformer and the view. An I/O failure ends the request at once, while
 * other failures are retried up to MAX_RETRY_COUNT times. The final outcome goes to
 * onGetUserInfoSuccess or, on an API error, to onFetUserInfoFailure while the view is still
 * attached.
 */
package com.yz.live.usercp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.entity.UserInfo;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.usercp.apiservice.UserApiService;
import com.yz.live.usercp.contract.UserContract;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class UserInfoPresenterImpl extends BasePresenter<UserContract.UserInfoView> implements UserContract.UserInfoPresenter {
    public static final int MAX_RETRY_COUNT = 5 ;// 最大重试次数

    @Override
    public void getUserInfo(long userId, long otherId) {
        // Each getUserInfo call counts its own retries, so each gets the full retry budget.
        final int[] attempts = {0};

        // attempts is a one-element array because the anonymous functions below can only capture
        // effectively final locals, yet they must increment the count. retryWhen sits before
        // RemoteTransformer, so only errors from the raw request are retried; errors raised by
        // RemoteTransformer are not.
        ServiceFactory.getDefaultService(UserApiService.class)
                .getUserInfo(userId, otherId)
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    // retryWhen feeds each upstream error into this observable. Whenever the
                    // returned source emits, the request is resubscribed; when it errors, that
                    // error ends the whole chain.
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> observable) throws Exception {
                        return observable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Throwable throwable) throws Exception { //如果出现异常才进行重试
                                // I/O 异常不重试
                                if (throwable instanceof IOException) {
                                    // The IOException is replaced by a plain Throwable with a
                                    // message and no cause, so code downstream no longer sees the
                                    // IOException type.
                                    return Observable.error(new Throwable("发生了网络异常（I/O异常）"));
                                }
                                // 重试次数判断
                                if(attempts[0] < MAX_RETRY_COUNT){

                                    // 记录重试次数
                                    attempts[0]++;
                                    // 重连间隔时间 = 重试次数 * 500
                                    // Delays grow linearly: 500, 1000, 1500, 2000 and 2500 ms for
                                    // retries 1 to 5, up to 7500 ms of waiting in total.
                                    return Observable.just(1)
                                            .delay(attempts[0] * 500L, TimeUnit.MILLISECONDS);
                                } else {
                                    // Reached on the sixth failure, when attempts[0] is already 5.
                                    return Observable.error(
                                            new Throwable("重试次数已超过设置次数 = "
                                                    + attempts[0]
                                                    + "，即 不再重试")
                                    );                                }
                            }
                        });

                    }
                })
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<UserInfo>() {
                    @Override
                    public void onData(UserInfo userInfo) throws Exception {
                        // The result is dropped if the view detached during the retry delays,
                        // which can add up to several seconds.
                        if (!isViewAttached()) return;

                        getView().onGetUserInfoSuccess(userInfo);
                    }

                    @Override
                    public void onApiError(ErrorException e) {
                        super.onApiError(e);

                        // Base handling in super.onApiError has already run at this point, whether
                        // or not the view is still attached.
                        if (!isViewAttached()) return;

                        getView().onFetUserInfoFailure();
                    }
                });
    }
}
