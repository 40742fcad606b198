/*
 * Declares the two Retrofit endpoints that the AV chat presenters call. Each returns an RxJava
 * Observable whose payload is wrapped in BaseResponse.
 */
package com.netease.nim.avchatkit.ext;

import com.netease.nim.avchatkit.ext.bean.MatchingResponseBean;
import com.yz.baselib.entity.ChatConsumeResponse;
import com.yz.baselib.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AVChatApiService {
    /**
     * 获取匹配的接口数据
     */
    @POST("/paradisesc/api/index/matching")
    Observable<BaseResponse<MatchingResponseBean>> getMatchingAnchor(@Body List<Long> uidList);


    /**
     * The long is sent as chatUid, and the parameter named noble is sent as the chatId query
     * value.
     */
    @GET("/paradisesc/api/messageConsume")
    Observable<BaseResponse<ChatConsumeResponse>> chatConsume(@Query("chatUid")long imId, @Query("keys") String keys,@Query("chatId")String noble);

}
