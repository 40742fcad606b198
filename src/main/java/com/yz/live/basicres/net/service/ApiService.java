/*
 * Retrofit declaration whose one call GETs the base URL's own path.
 */
package com.yz.live.basicres.net.service;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface ApiService {

    //获取xsrfToken从「.」
    @GET(".")
    Observable<String> getXSRF();
}
