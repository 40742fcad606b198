/*
 * Retrofit interface with one GET call that sends the user id as a query parameter and emits the
 * wrapped AppVersionBean through an RxJava Observable.
 */
package com.normelio.ui.helper;

import com.yz.live.basicres.net.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ImSwitchService {

    /**
     * 查询用户的 App 版本信息。
     *
     * @param userId 用户 id
     */
    @GET("membercenter/api/user-app-version")
    Observable<BaseResponse<AppVersionBean>> getUserAppVersion(@Query("userId") long userId);
}
