package com.yz.baselib.apiservice;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 统计相关接口
 */
public interface StatisticsApiService {

    /**
     * 上传通话统计
     */
    @GET("/api/chatApi")
    Observable<Object> statisticsCall(@QueryMap Map<String, String> params);

    /**
     * 上传抢单统计
     */
    @GET("/api/robApi")
    Observable<Object> statisticsQiangDanCall(@QueryMap Map<String, String> params);

    /**
     * 上传充值统计
     */
    @GET("/api/rechargeApi")
    Observable<Object> statisticsRecharge(@QueryMap Map<String, String> params);
}
