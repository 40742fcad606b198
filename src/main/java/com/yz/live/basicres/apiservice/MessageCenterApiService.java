package com.yz.live.basicres.apiservice;

import com.yz.live.basicres.entity.SendFeedbackRequestBean;
import com.yz.live.basicres.entity.SystemMessageBean;
import com.yz.live.basicres.entity.SystemMessageLastBean;
import com.yz.live.basicres.entity.UserSendMsgResponseBean;
import com.yz.live.basicres.net.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 消息中心Api service
 */

public interface MessageCenterApiService {

    /**
     * 请求最近的系统消息
     */
    @GET("messagecenter/api/user-notices-latest")
    Observable<BaseResponse<SystemMessageLastBean>> getNoticeLatest(@Query("userId") Long userId, @Query("userFlag") int userFlag);

    /**
     * 请求系统消息列表
     */
    @GET("messagecenter/api/user-notices")
    Observable<BaseResponse<SystemMessageBean>> getUserNoticeList(@Query("userId") Long userId, @Query("page") String page, @Query("size") String size, @Query("userFlag") int userFlag);

    /**
     * 请求发送私信权限
     */
    @GET("membercenter/api/getAudiencePrivateMsgStatus")
    Observable<BaseResponse<UserSendMsgResponseBean>> requestCanSendMsg(@Query("userId") String userId, @Query("receiverId") String actorUserId);

    /**
     * 提交用户反馈
     */
    @POST("messagecenter/api/create-user-feedback")
    Observable<BaseResponse<BaseResponse.ErrorResponse>> sendFeedbackToService(@Body SendFeedbackRequestBean headers);

    /**
     * 提交反馈回复
     */
    @POST("messagecenter/api/create-feedback-replay")
    Observable<BaseResponse<BaseResponse.ErrorResponse>> sendReplyFeedbackToService(@Body SendFeedbackRequestBean headers);

}
