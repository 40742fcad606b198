/*
 * Declares the Retrofit endpoints for logging in, logging out and fetching a scale value. Each
 * call returns an RxJava Observable that emits the server's BaseResponse wrapper.
 */
package com.yz.live.logincp.apiservice;

import com.yz.live.basicres.entity.NoDataResponse;
import com.yz.live.basicres.net.BaseResponse;
import com.yz.live.logincp.bean.GetScaleResponseBean;
import com.yz.live.logincp.bean.LoginRequestBean;
import com.yz.live.logincp.bean.LoginResponseBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface LoginApiService {
    @POST("auth/login")
    Observable<BaseResponse<LoginResponseBean>> doLogin(@Body LoginRequestBean body);
    @POST("auth/logout")
    Observable<BaseResponse<NoDataResponse>> doLogout();
    /**
     * A leading slash makes Retrofit resolve this path against the host root rather than the base
     * URL's path.
     */
    @GET("/paradisesc/api/index/yequScale")
    Observable<BaseResponse<GetScaleResponseBean>> yequScale();
}
