/*
 * Declares the REST endpoints behind the live-streaming features: room entry and exit, heartbeats,
 * PK battles, ranking boards, gifts, red packets, link-mic, room managers, the wish pool and youth
 * mode. Retrofit builds the implementation at runtime from the annotations, and every method
 * returns an RxJava Observable that performs its request when subscribed. Most responses come back
 * as BaseResponse<T>, but sendLuckyGiftStatus returns a raw String, uploadLivePlayQuality returns
 * UploadDataResponseBean and uploadLivePublishException returns JsonElement. The red-packet calls
 * take their leading path segment at call time, and the nested RedPacketSource holds path strings
 * that fit those templates.
 */
package com.yz.live.livecp.apiservice;

import com.google.gson.JsonElement;
import com.yz.live.basicres.entity.BaseData;
import com.yz.live.basicres.entity.NoDataResponse;
import com.yz.live.basicres.entity.SendGiftRequestBean;
import com.yz.live.basicres.entity.UploadDataResponseBean;
import com.yz.live.basicres.net.BaseResponse;
import com.yz.live.livecp.bean.ActivityCenterApiBean;
import com.yz.live.livecp.bean.AddCardResponseBean;
import com.yz.live.livecp.bean.AddFlowerRequestBean;
import com.yz.live.livecp.bean.AddFlowerResponseBean;
import com.yz.live.livecp.bean.AddRoomManagerResponseBean;
import com.yz.live.livecp.bean.AnchorLiveRoomInfoBean;
import com.yz.live.livecp.bean.AuthenticationResponseBean;
import com.yz.live.livecp.bean.ChatRoomInfoResponseBean;
import com.yz.live.livecp.bean.CheckLuckyGiftShowResponseBean;
import com.yz.live.livecp.bean.ContributeInfoBean;
import com.yz.live.livecp.bean.CoverImageStatusBean;
import com.yz.live.livecp.bean.DoLotteryResponseBean;
import com.yz.live.livecp.bean.EmojiBean;
import com.yz.live.livecp.bean.EnterRoomBean;
import com.yz.live.livecp.bean.EnterRoomRequestBean;
import com.yz.live.livecp.bean.FansRankListBean;
import com.yz.live.livecp.bean.FindWordBean;
import com.yz.live.livecp.bean.FlowerRankListBean;
import com.yz.live.livecp.bean.GetGuarderRequestBean;
import com.yz.live.livecp.bean.GlamourListBean;
import com.yz.live.livecp.bean.GuarderResponseBean;
import com.yz.live.livecp.bean.HasTaskNotReceiveResponseBean;
import com.yz.live.livecp.bean.HearBeatRequestBean;
import com.yz.live.livecp.bean.HeartBeatResponseBean;
import com.yz.live.livecp.bean.HourRankListBean;
import com.yz.live.livecp.bean.InvestorApiBean;
import com.yz.live.livecp.bean.KickOutActorRequestBean;
import com.yz.live.livecp.bean.KickOutRequestBean;
import com.yz.live.livecp.bean.KickOutResponseBean;
import com.yz.live.livecp.bean.LeaveRoomBean;
import com.yz.live.livecp.bean.LeaveRoomRequestBean;
import com.yz.live.livecp.bean.LiveCommonRankListResponse;
import com.yz.live.livecp.bean.LivePublishExceptionRequestBean;
import com.yz.live.livecp.bean.LiveRoomNoticeResponseBean;
import com.yz.live.livecp.bean.LmActorListRequestBean;
import com.yz.live.livecp.bean.LmActorListResponseBean;
import com.yz.live.livecp.bean.LmActorToActorRequestBean;
import com.yz.live.livecp.bean.LmActorToActorResponseBean;
import com.yz.live.livecp.bean.LmAgreeRequestBean;
import com.yz.live.livecp.bean.LmAgreeResponseBean;
import com.yz.live.livecp.bean.LmApplyCancelRequestBean;
import com.yz.live.livecp.bean.LmApplyCancelResponseBean;
import com.yz.live.livecp.bean.LmApplyListRequestBean;
import com.yz.live.livecp.bean.LmApplyListResponseBean;
import com.yz.live.livecp.bean.LmApplyRequestBean;
import com.yz.live.livecp.bean.LmApplyResponseBean;
import com.yz.live.livecp.bean.LmEndRequestBean;
import com.yz.live.livecp.bean.LmEndResponseBean;
import com.yz.live.livecp.bean.LmInviteActorRequestBean;
import com.yz.live.livecp.bean.LmInviteRequestBean;
import com.yz.live.livecp.bean.LmInviteResponseBean;
import com.yz.live.livecp.bean.LmUserListRequestBean;
import com.yz.live.livecp.bean.LmUserListResponseBean;
import com.yz.live.livecp.bean.LmWaitAmountRequestBean;
import com.yz.live.livecp.bean.LmWaitAmountResponseBean;
import com.yz.live.livecp.bean.LocChangeSettleBean;
import com.yz.live.livecp.bean.NobleApiBean;
import com.yz.live.livecp.bean.OverLiveResponseBean;
import com.yz.live.livecp.bean.PKActorIdRequestBean;
import com.yz.live.livecp.bean.PKAuthResponseBean;
import com.yz.live.livecp.bean.PKDetailResponseBean;
import com.yz.live.livecp.bean.PKLevelOverviewResponseBean;
import com.yz.live.livecp.bean.PKListRequestBean;
import com.yz.live.livecp.bean.PKStartRequestBean;
import com.yz.live.livecp.bean.PKingListResponseBean;
import com.yz.live.livecp.bean.PkCheckCountdownMillisBean;
import com.yz.live.livecp.bean.PkEventualRequestBean;
import com.yz.live.livecp.bean.PkEventualResponseBean;
import com.yz.live.livecp.bean.PkFrListResponseBean;
import com.yz.live.livecp.bean.PkResultAdditionRequestBean;
import com.yz.live.livecp.bean.PkResultResponseBean;
import com.yz.live.livecp.bean.PkStartResponseBean;
import com.yz.live.livecp.bean.ProhibitRequestBean;
import com.yz.live.livecp.bean.ProhibitResponseBean;
import com.yz.live.livecp.bean.ProhibitStatusRequestBean;
import com.yz.live.livecp.bean.ProhibitStatusResponseBean;
import com.yz.live.livecp.bean.PushAddressAuthParamsResponseBean;
import com.yz.live.livecp.bean.PushAddressRequestBean;
import com.yz.live.livecp.bean.PushAddressResponseBean;
import com.yz.live.livecp.bean.QualityRequestBean;
import com.yz.live.livecp.bean.RandomLiveResponseBean;
import com.yz.live.livecp.bean.RecentPKResponseBean;
import com.yz.live.livecp.bean.RemoveRoomManagerResponseBean;
import com.yz.live.livecp.bean.RobRedPacketResponseBean;
import com.yz.live.livecp.bean.RoomConfigResponseBean;
import com.yz.live.livecp.bean.RoomInfoBean;
import com.yz.live.livecp.bean.RoomManagerListResponseBean;
import com.yz.live.livecp.bean.RoomManagerRequestBean;
import com.yz.live.livecp.bean.RoomNoticeResponseBean;
import com.yz.live.livecp.bean.RoomUserListRequestBean;
import com.yz.live.livecp.bean.RoomUserListResponse;
import com.yz.live.livecp.bean.SendAllBarrageRequestBean;
import com.yz.live.livecp.bean.SendAllBarrageResponseBean;
import com.yz.live.livecp.bean.SendBackpackGiftResponseBean;
import com.yz.live.livecp.bean.SendBarrageRequestBean;
import com.yz.live.livecp.bean.SendBarrageResponseBean;
import com.yz.live.livecp.bean.SendBubblesGiftBroadcastResponseBean;
import com.yz.live.livecp.bean.ShareInfoResponseBean;
import com.yz.live.livecp.bean.SweetBarrierApiBean;
import com.yz.live.livecp.bean.SweetBarrierOnceApiBean;
import com.yz.live.livecp.bean.SweetBarrierOnceResultApiBean;
import com.yz.live.livecp.bean.TreasureBoxBean;
import com.yz.live.livecp.bean.TreasureMapResponseBean;
import com.yz.live.livecp.bean.UpdateGuarderRequestBean;
import com.yz.live.livecp.bean.UpdateGuarderResponseBean;
import com.yz.live.livecp.bean.UpdateLiveInfoRequestBean;
import com.yz.live.livecp.bean.UpdateLiveInfoResponseBean;
import com.yz.live.livecp.bean.UploadCoverResponseBean;
import com.yz.live.livecp.bean.UseNobleCardApiBean;
import com.yz.live.livecp.bean.UsePKBoxResponseBean;
import com.yz.live.livecp.bean.UsePKPropResponseBean;
import com.yz.live.livecp.bean.UserCardInfoBean;
import com.yz.live.livecp.bean.UserCardInfoRequestBean;
import com.yz.live.livecp.bean.ValentineReceiveBoxResponseBean;
import com.yz.live.livecp.bean.WatchTreasureResultBean;
import com.yz.live.livecp.bean.WeekStarResponseBean;
import com.yz.live.livecp.bean.WishContributionBean;
import com.yz.live.livecp.bean.WishListItemBean;
import com.yz.live.livecp.bean.WishingWellRecordItemBean;
import com.yz.live.livecp.bean.WishingWellRequestBean;
import com.yz.live.livecp.bean.YouthVideoBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface LiveApiService {

    //获取随机热门直播间
    @GET("liveshowcenter/api/getRandomHotRoom")
    Observable<BaseResponse<RandomLiveResponseBean>> getRandomHotRoom();

    //获取热门直播间信息
    @FormUrlEncoded
    @POST("liveshowcenter/api/geHotRoomById")
    Observable<BaseResponse<AnchorLiveRoomInfoBean>> getOffLineRtmpUrl(@Field("roomId") String roomId);

    //根据房间ID获取直播间信息
    @FormUrlEncoded
    @POST("liveshowcenter/api/geByRoomId")
    Observable<BaseResponse<AnchorLiveRoomInfoBean>> getOnlineRtmpUrl(@Field("roomId") String roomId);

    //获取聊天室信息
    @GET("liveshowcenter/api/liveRoomInfo-audience")
    Observable<BaseResponse<RoomInfoBean>> getAudienceInfo(@Query("roomId") String roomId, @Query("myId") String myId);

    //获取聊天室信息
    @GET("liveshowcenter/api/liveRoomInfo-actor")
    Observable<BaseResponse<RoomInfoBean>> getAnchorRoomInfo(@Query("uid") String uid);

    //进入直播间
    @POST("liveshowcenter/api/enterLiveRoom")
    Observable<BaseResponse<EnterRoomBean>> enterRoom(@Body EnterRoomRequestBean requestBean);

    //获取聊天室信息
    @GET("liveshowcenter/api/getChatRoomByRoomId")
    Observable<BaseResponse<ChatRoomInfoResponseBean>> getChatRoomInfo(@Query("roomId") String roomId);

    //获取直播信息
    @GET("liveshowcenter/api/overLiveInfo-actor")
    Observable<BaseResponse<OverLiveResponseBean>> getOverLiveInfo(@Query("actorId") long actorId);

    //退出聊天室
    @POST("liveshowcenter/api/leaveLiveRoom")
    Observable<BaseResponse<LeaveRoomBean>> leaveRoom(@Body LeaveRoomRequestBean requestBean);

    //心跳
    @POST("liveshowcenter/api/updateHeartBeatData")
    Observable<BaseResponse<HeartBeatResponseBean>> heartBeat(@Body HearBeatRequestBean requestBean);

    //检查幸运礼物是否显示
    @GET("/lotteryactivitycenter/api/lottery-show-flag")
    Observable<BaseResponse<CheckLuckyGiftShowResponseBean>> checkLuckyGiftResponse(@Query("roomId")String roomId, @Query("roomType")int roomType);

    //发送幸运礼物状态
    @FormUrlEncoded
    @POST("liveshowcenter/api/send-lucky-gift-status")
    Observable<String> sendLuckyGiftStatus(@FieldMap Map<String, Object> params);

    // 提交实名认证
    @Multipart
    @POST("membercenter/api/create-real-name-auth")
    Observable<BaseResponse<AuthenticationResponseBean>> doAuthtication(@Part List<MultipartBody.Part> parts);

    //上传封面
    @Multipart
    @POST("membercenter/api/member-cover-upload")
    Observable<BaseResponse<UploadCoverResponseBean>> uploadCover(@Part List<MultipartBody.Part> parts);

    //更新直播间信息
    @POST("liveshowcenter/api/updateRoom")
    Observable<BaseResponse<UpdateLiveInfoResponseBean>> updateLiveInfo(@Body UpdateLiveInfoRequestBean requestBean);

    //上报直播播放质量
    @POST
    Observable<UploadDataResponseBean> uploadLivePlayQuality(@Url String url, @Body QualityRequestBean requestBean);

    //查询封面审核状态
    @GET("membercenter/api/getActorCoverReviewStatus")
    Observable<BaseResponse<CoverImageStatusBean>> queryCoverImageStatus(@Query("id") String id);

    //兑换藏宝图
    @POST("membercenter/api/exchangeUserTreasureMap")
    Observable<BaseResponse<TreasureMapResponseBean>> receiveTreasureMap(@Body Map<String, String> params);


    //切换主持模式
    @FormUrlEncoded
    @POST("liveshowcenter/api/change-host-mode")
    Observable<BaseResponse<NoDataResponse>> changeHostMode(@Field("isHostMode") boolean isHostMode, @Field("isCurrentHostMode") boolean isCurrentHostMode);

    //获取PK贡献信息
    @GET("liveshowcenter/api/getPkContributionInfo")
    Observable<BaseResponse<ContributeInfoBean>> getPkContributeInfo(@Query("roomId") String roomId);

    //开始PK
    @POST("liveshowcenter/api/pk/start-pk")
    Observable<BaseResponse<PkStartResponseBean>> startPK(@Body PKStartRequestBean requestBean);

    //结束PK
    @POST("liveshowcenter/api/pk/end-pk")
    Observable<BaseResponse<BaseResponse.ErrorResponse>> endPK(@Body PKActorIdRequestBean requestBean);

    //获取PK结果数据
    @POST("liveshowcenter/api/pk/show-pk-result-data")
    Observable<BaseResponse<PkResultResponseBean>> pkResultAddition(@Body PkResultAdditionRequestBean requestBean);

    //获取PK最终数据
    @POST("liveshowcenter/api/pk/return-eventual-pk-data")
    Observable<BaseResponse<PkEventualResponseBean>> pkNormalData(@Body PkEventualRequestBean requestBean);

    //校正PK倒计时
    @POST("liveshowcenter/api/pk/correct")
    Observable<BaseResponse<PkCheckCountdownMillisBean>> checkPkCountdownMillis(@Body PKActorIdRequestBean requestBean);

    //获取粉丝榜
    @GET("liveshowcenter/api/{rankType}")
    Observable<BaseResponse<FansRankListBean>> getFansRankList(@Path("rankType") String rankType, @Query("actorId") String actorId);

    //获取魅力榜
    @GET("liveshowcenter/api/{category}")
    Observable<BaseResponse<GlamourListBean>> getGlamourList(@Path("category") String category, @Query("actorId") String actorId);

    //一键闯关
    @POST("liveshowcenter/api/actor-daily-task-one-key-pass")
    Observable<BaseResponse<SweetBarrierOnceResultApiBean>> barrierOnce(@Body Map<String, String> params);

    //获取每日任务进度
    @GET("liveshowcenter/api/actor-daily-task-progress")
    Observable<BaseResponse<SweetBarrierApiBean>> fetchBarrierData(@Query("actorId") String actorId);

    //获取一键闯关费用
    @GET("liveshowcenter/api/actor-daily-task-one-key-pass-cost")
    Observable<BaseResponse<SweetBarrierOnceApiBean>> fetchBarrierOnceData(@Query("actorId") String actorId);

    //获取守护天使
    @POST("liveshowcenter/api/guard-angel/get-current-guarder")
    Observable<BaseResponse<GuarderResponseBean>> getGuarder(@Body GetGuarderRequestBean requestBean);

    //获取最近PK记录
    @GET("liveshowcenter/api/pk-record/get-recent-record")
    Observable<BaseResponse<RecentPKResponseBean>> getRecentPKList(@Query("page") int page, @Query("actorId") String actorId);

    //更换守护天使
    @POST("liveshowcenter/api/guard-angel/set-current-guarder")
    Observable<BaseResponse<UpdateGuarderResponseBean>> updateGuarder(@Body UpdateGuarderRequestBean requestBean);

    //获取PK详情
    @GET("liveshowcenter/api/pk-record/get-pk-detail")
    Observable<BaseResponse<PKDetailResponseBean>> getPkDetail(@Query("actorId") String actorId, @Query("pkRecordId") String pkRecordId);

    //PK 随机匹配
    @POST("liveshowcenter/api/pk/random-match")
    Observable<BaseResponse<BaseResponse.ErrorResponse>> randomMatch(@Body PKActorIdRequestBean requestBean);

    //PK 退出匹配
    @POST("liveshowcenter/api/pk/quit-match")
    Observable<BaseResponse<BaseResponse.ErrorResponse>> quitMatch(@Body PKActorIdRequestBean requestBean);

    //获取PK等级概览
    @GET("liveshowcenter/api/pk/get-pk-overview-vo")
    Observable<BaseResponse<PKLevelOverviewResponseBean>> queryPKLevelOverview(@Query("roomId") String roomId);

    //好友PK列表
    @POST("liveshowcenter/api/pk/friend-pk-list")
    Observable<BaseResponse<PkFrListResponseBean>> friendPkList(@Body PKListRequestBean requestBean);

    //日常任务分享
    @GET("liveshowcenter/api/actor-daily-task-do-share-task")
    Observable<BaseResponse<BaseResponse.ErrorResponse>> getShare(@Query("actorId") String actorId);

    //获取房间配置信息
    @GET("liveshowcenter/api/live-room-config")
    Observable<BaseResponse<RoomConfigResponseBean>> getRoomConfig(@Query("roomId") String roomId);

    //获取派对房配置信息
    @GET("liveshowcenter/api/party-room-config")
    Observable<BaseResponse<RoomConfigResponseBean>> getEvbeRoConfig(@Query("roomId") String roomId);

    //获取活动中心配置信息
    @GET("liveshowcenter/api/activity-center-config/get-config-list")
    Observable<BaseResponse<BaseData<List<ActivityCenterApiBean>>>> getTabList();

    //获取分享信息
    @GET("systemconfigcenter/api/image-share-setting")
    Observable<BaseResponse<ShareInfoResponseBean>> getShareInfo(@Query("roomId") long roomId);

    //PKing主播列表
    @GET("liveshowcenter/api/pk/get-pk-list")
    Observable<BaseResponse<BaseData<List<PKingListResponseBean>>>> getPKingList();

    //获取房间在线贵族
    @POST("liveshowcenter/api/room-on-line-nobility")
    Observable<BaseResponse<NobleApiBean>> getNoble(@Body Map<String, String> params);

    //使用贵族体验卡
    @POST("membercenter/api/useNobilityTrialCard")
    Observable<BaseResponse<UseNobleCardApiBean>> useNobleCard(@Body Map<String, String> params);

    //获取周星
    @GET("liveshowcenter/api/week-star-actor-rank")
    Observable<BaseResponse<WeekStarResponseBean>> getWeekStarRank(@Query("userId") String userId);

    //使用PK道具
    @POST("liveshowcenter/api/sendPKProp")
    Observable<BaseResponse<UsePKPropResponseBean>> usePKProp(@Body Map<String, String> params);

    //使用宝藏盒子
    @POST("membercenter/api/sendTreasureBox")
    Observable<BaseResponse<UsePKBoxResponseBean>> usePKBox(@Body Map<String, String> params);

    //获取小时榜
    @Headers("Cache-Control: public, max-age=30")
    @GET("liveshowcenter/api/hourRanking")
    Observable<BaseResponse<HourRankListBean>> getHourRankList(@Query("userId") String userId, @Query("roomId") String roomId);

    //获取用户名片信息
    @POST("liveshowcenter/api/userCardInfo")
    Observable<BaseResponse<UserCardInfoBean>> getUserCardInfo(@Body UserCardInfoRequestBean requestBean);

    //获取鲜花榜
    @GET("liveshowcenter/api/flowersRanking")
    Observable<BaseResponse<FlowerRankListBean>> getFlowerRankList(@Query("userId") String userId);

    //获取排行榜相关信息
    @GET("liveshowcenter/api/billboard/get-common-billboard")
    Observable<BaseResponse<BaseData<List<LiveCommonRankListResponse>>>> getLiveCommonRankList(@QueryMap Map<String, String> params);

    //获取PK贡献榜列表
    @GET("liveshowcenter/api/getFiftyPkContributionInfo")
    Observable<BaseResponse<BaseData<ArrayList<LiveCommonRankListResponse>>>> getPkContributeList(@Query("roomId")String roomId, @Query("currentRecordId") String currentRecordId);

    //获取房间公告
    @GET("liveshowcenter/api/getRoomNotice")
    Observable<BaseResponse<RoomNoticeResponseBean>> getRoomNotice(@Query("roomId") String roomId);

    //添加房间公告
    @GET("liveshowcenter/api/addRoomNotice")
    Observable<BaseResponse<LiveRoomNoticeResponseBean>> addRoomNotice(@Query("roomId") String roomId, @Query("roomNotice")String roomNotice);

    //删除房间公告
    @GET("liveshowcenter/api/delRoomNotice")
    Observable<BaseResponse<LiveRoomNoticeResponseBean>> delRoomNotice(@Query("roomId") String roomId);

    //获取麦位变更结算
    @GET("liveshowcenter/api/loc-change-settle")
    Observable<BaseResponse<LocChangeSettleBean>> getLocChangeSettle(@Query("roomId") String roomId, @Query("locType") int locType);

    //领取观看宝藏奖励
    @GET("membercenter/api/receive-watch-treasure-award")
    Observable<BaseResponse<BaseData<ArrayList<WatchTreasureResultBean>>>> getWatchTreasure(@Query("awardLevel") int awardLevel);

    //送花
    @POST("liveshowcenter/api/addFlowers")
    Observable<BaseResponse<AddFlowerResponseBean>> addFlowers(@Body AddFlowerRequestBean requestBean);

    // 获取表情列表
    @GET("liveshowcenter/api/emoji/get-all")
    Observable<BaseResponse<BaseData<ArrayList<EmojiBean>>>> getPartyEmojiList();

    // 红包资格检查、抢红包、记录查询
    @FormUrlEncoded
    @POST("{path}/check-is-qualified")
    Observable<BaseResponse<RobRedPacketResponseBean>> checkIsQualified(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);
    @POST("{path}/rob-red-envelop")
    @FormUrlEncoded
    Observable<BaseResponse<RobRedPacketResponseBean>> robRedPacket(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);
    /**
     * The template is the bare {path}, so the argument must be the complete relative endpoint
     * rather than a directory prefix. With RedPacketSource.robRecordListPath and redEnvelopId 5,
     * the request becomes GET
     * "membercenter/api/mixed-red-envelop/get-rob-record-list?redEnvelopId=5" against the base
     * URL. Encoded = true keeps the slashes in the supplied path. The id is an int, so values
     * beyond the int range cannot be expressed through this call.
     */
    @GET("{path}")
    Observable<BaseResponse<RobRedPacketResponseBean>> searchHistory(@Path(value = "path", encoded = true) String path, @Query("redEnvelopId") int redEnvelopId);

    //抽奖
    @POST("lotteryactivitycenter/api/doLottery")
    Observable<BaseResponse<DoLotteryResponseBean>> doLottery(@Body Map<String, String> params);

    //领取直播间活动宝箱
    @GET("liveshowcenter/api/live-room-activity/rob-box")
    Observable<BaseResponse<ValentineReceiveBoxResponseBean>> receiveBox(@Query("roomId") String roomId, @Query("boxLevel") int boxLevel);

    //发红包
    @POST("lotteryactivitycenter/api/red-envelop/send-red-envelop")
    Observable<BaseResponse<BaseResponse.ErrorResponse>> sendRedPacket(@Body Map<String, String> params);

    //发送体验卡
    @POST("liveshowcenter/api/send-exp-card")
    Observable<BaseResponse<BaseResponse.ErrorResponse>> sendExpCard(@Body Map<String, String> params);

    //查询是否有未领取的任务
    @GET("membercenter/api/task-red-point")
    Observable<BaseResponse<HasTaskNotReceiveResponseBean>> hasTaskNotReceive();

    //赠送背包礼物
    @POST("liveshowcenter/api/sendBackPackGift")
    Observable<BaseResponse<SendBackpackGiftResponseBean>> sendBackpackGift(@Body SendGiftRequestBean requestBean);

    // 连送礼物广播
    @POST("liveshowcenter/api/publish-effect-gift")
    Observable<BaseResponse<SendBubblesGiftBroadcastResponseBean>> sendComboGiftBroadcast(@Body SendGiftRequestBean requestBean);

    // 房主将主播踢出房间
    @POST("liveshowcenter/api/master-kick-out-actor")
    Observable<BaseResponse<KickOutResponseBean>> kickActorOutOfRoom(@Body KickOutActorRequestBean requestBean);

    // 禁言状态
    @POST("liveshowcenter/api/prohibitSpeakingStatus")
    Observable<BaseResponse<ProhibitStatusResponseBean>> getProhibitStatus(@Body ProhibitStatusRequestBean requestBean);

    // 禁言用户
    @POST("liveshowcenter/api/prohibitSpeaking")
    Observable<BaseResponse<ProhibitResponseBean>> prohibitSpeaking(@Body ProhibitRequestBean requestBean);

    // 添加禁言
    @POST("membercenter/api/add-prohibition")
    Observable<BaseResponse<BaseResponse.ErrorResponse>> addProhibition(@Body Map<String, String> params);

    // 发送公屏信息
    @POST("liveshowcenter/api/sendNewBarrage")
    Observable<BaseResponse<SendBarrageResponseBean>> sendBarrage(@Body SendBarrageRequestBean requestBean);

    // 发送万人喇叭信息
    @POST("liveshowcenter/api/new-publish-all-site-message")
    Observable<BaseResponse<SendAllBarrageResponseBean>> sendAllBarrage(@Body SendAllBarrageRequestBean requestBean);

    // 踢出用户
    @POST("liveshowcenter/api/kickUsersOutOfRoom")
    Observable<BaseResponse<KickOutResponseBean>> kickUsersOutOfRoom(@Body KickOutRequestBean requestBean);

    // 领取祝福卡
    @POST("/membercenter/api/gainGreetingCard")
    Observable<BaseResponse<AddCardResponseBean>> addWishCards();

    // 连击领卡
    @POST("/membercenter/api/card/combo-get-card")
    Observable<BaseResponse<BaseResponse.ErrorResponse>> comboGetCard();

    // 获取助手话术
    @GET("liveshowcenter/api/get-assistant-word")
    Observable<BaseResponse<FindWordBean>> fetchWords();

    // 获取推流地址
    @POST("liveshowcenter/api/get-push-stream-address")
    Observable<BaseResponse<PushAddressResponseBean>> getPushAddress(@Body PushAddressRequestBean requestBean);

    // 抢宝箱
    @GET("liveshowcenter/api/rob-box/rob")
    Observable<BaseResponse<TreasureBoxBean>> joinTreasureBox(@QueryMap Map<String, String> params);

    // 获取派对房在线观众
    @GET("liveshowcenter/api/party-online-audience")
    Observable<BaseResponse<RoomUserListResponse>> getEvbeRoUserList(@Query("roomId") String roomId);

    // 上传主播直播信息压缩包
    @GET("liveshowcenter/api/compress-actor-live-info")
    Observable<BaseResponse<NoDataResponse>> uploadActorStreamInfo(@Query("zipFilePath") String zipFilePath, @Query("zipFileName") String zipFileName, @Query("plant") int plant);

    // 获取房间内用户列表
    @POST("liveshowcenter/api/room-on-line-audiences")
    Observable<BaseResponse<RoomUserListResponse>> getRoomUserList(@Body RoomUserListRequestBean requestBean);

    // 获取Pk权限
    @GET("liveshowcenter/api/pk/get-pk-auth-vo")
    Observable<BaseResponse<PKAuthResponseBean>> getPkAuthVo();

    // 投资面板
    @GET("liveshowcenter/api/party-room-investor-info")
    Observable<BaseResponse<InvestorApiBean>> fetchInvestor(@Query("roomId") String roomId);

    // 获取已关注的用户ID
    @GET("relation/api/haibai-fans/get-follow-ids-in-idset")
    Observable<BaseResponse<BaseData<ArrayList<Integer>>>> getFollow(@Query("idSet") String idSet);

    // 管理员列表
    @POST("membercenter/api/room-manager-list")
    Observable<BaseResponse<RoomManagerListResponseBean>> getRoomManagerList(@Body RoomManagerRequestBean requestBean);

    // 添加管理员
    @POST("membercenter/api/add-room-manager")
    Observable<BaseResponse<AddRoomManagerResponseBean>> addRoomManager(@Body RoomManagerRequestBean requestBean);

    // 取消管理员
    @POST("membercenter/api/delete-room-manager")
    Observable<BaseResponse<RemoveRoomManagerResponseBean>> removeRoomManager(@Body RoomManagerRequestBean requestBean);

    // 获取连麦主播列表
    @POST("liveshowcenter/api/live-actor-list")
    Observable<BaseResponse<LmActorListResponseBean>> getLmActorList(@Body LmActorListRequestBean requestBean);

    /**
     * Link-mic audience list. This posts to room-audience-list and returns LmUserListResponseBean.
     * That is a separate endpoint and response type from getRoomUserList and getEvbeRoUserList,
     * so changes to one do not carry over to the others.
     */
    @POST("liveshowcenter/api/room-audience-list")
    Observable<BaseResponse<LmUserListResponseBean>> getLmUserList(@Body LmUserListRequestBean requestBean);

    // 连麦申请列表
    @POST("liveshowcenter/api/apply-connect-list")
    Observable<BaseResponse<LmApplyListResponseBean>> getLmApplyList(@Body LmApplyListRequestBean requestBean);

    // 申请链麦
    @POST("liveshowcenter/api/apply-connect-actor")
    Observable<BaseResponse<LmApplyResponseBean>> lmApply(@Body LmApplyRequestBean requestBean);

    // 取消申请链麦
    @POST("liveshowcenter/api/cancel-connect-actor")
    Observable<BaseResponse<LmApplyCancelResponseBean>> lmApplyCancel(@Body LmApplyCancelRequestBean requestBean);

    // 接受连麦
    @POST("liveshowcenter/api/accept-connection")
    Observable<BaseResponse<LmAgreeResponseBean>> lmAgree(@Body LmAgreeRequestBean requestBean);

    // 主播端发起链麦
    @POST("liveshowcenter/api/actor-apply-actor")
    Observable<BaseResponse<LmInviteResponseBean>> lmInviteActor(@Body LmInviteActorRequestBean requestBean);

    // 主播邀请用户连麦
    @POST("liveshowcenter/api/actor-apply-user")
    Observable<BaseResponse<LmInviteResponseBean>> lmInvite(@Body LmInviteRequestBean requestBean);

    // 结束链麦
    @POST("liveshowcenter/api/break-connection")
    Observable<BaseResponse<LmEndResponseBean>> lmEnd(@Body LmEndRequestBean requestBean);

    // 获取申请连麦数量
    @POST("liveshowcenter/api/get-apply-connect-amount")
    Observable<BaseResponse<LmWaitAmountResponseBean>> getLmWaitAmount(@Body LmWaitAmountRequestBean requestBean);

    // 发送链麦自定义消息
    @POST("liveshowcenter/api/send-apply-message")
    Observable<BaseResponse<LmActorToActorResponseBean>> sendAnchorToAnchorLmCustomCommand(@Body LmActorToActorRequestBean requestBean);

    // 获取推流鉴权参数
    @GET("liveshowcenter/api/get-push-stream-params")
    Observable<BaseResponse<PushAddressAuthParamsResponseBean>> getPushAddressAuthParams(@Query("room") String room);

    //获取许愿池信息
    @GET("/liveshowcenter/api/wish-pool/get-base-info")
    Observable<BaseResponse<WishingWellRecordItemBean.WishingWellDetailBean>> getWishingWellInfo();

    //获取参与记录
    @GET("/liveshowcenter/api/wish-pool/get-partake-list")
    Observable<BaseResponse<BaseData<List<WishContributionBean>>>> getPartakeList(@Query("issueNo") long issueNo);

    //许愿
    @POST("/liveshowcenter/api/wish-pool/add-wishes-v2")
    Observable<BaseResponse<WishingWellRecordItemBean.WishingWellInfoBean>> addWishes(@Body WishingWellRequestBean requestBean);

    //获取开奖历史
    @GET("/liveshowcenter/api/wish-pool/get-open-notice-list")
    Observable<BaseResponse<BaseData<List<WishingWellRecordItemBean>>>> getOpenNoticeList();

    //领取许愿次数
    @POST("/membercenter/api/gainGoldCard")
    Observable<BaseResponse<AddCardResponseBean>> addGoldCards();

    //取消最近一次许愿
    @POST("/liveshowcenter/api/wish-pool/cancel-wishes")
    Observable<BaseResponse<BaseResponse.ErrorResponse>> cancelWishes();

    //添加或者修改许愿
    @POST("liveshowcenter/api/wish/add-wishes")
    Observable<BaseResponse<BaseData<List<WishListItemBean>>>> createOrUpdateWishes(@Body List<Map<String, Object>> params);

    //获取心愿列表
    @GET("liveshowcenter/api/wish/get-wish-list")
    Observable<BaseResponse<BaseData<List<WishListItemBean>>>> getWishList(@Query("actorId") String actorId, @Query("needBoard") boolean needBoard);

    //删除心愿
    @POST("/liveshowcenter/api/wish/remove-wish")
    Observable<BaseResponse<BaseData<List<WishListItemBean>>>> removeWish(@Query("wishId") long wishId);

    //设置青少年模式密码
    @GET("liveshowcenter/api/youth/set-youth-password")
    Observable<BaseResponse<NoDataResponse>> setYouthPassword(@Query("password") String password);

    //校验青少年模式密码
    @GET("liveshowcenter/api/youth/check-youth-password")
    Observable<BaseResponse<NoDataResponse>> checkYouthPassword(@Query("password") String password);

    //获取青少年模式视频列表
    @GET("liveshowcenter/api/youth/youth-video-list")
    Observable<BaseResponse<BaseData<List<YouthVideoBean>>>> getVideoList();

    //上报主播异常退出记录
    @POST("liveshowcenter/api/actor-unusual-exit-record/save")
    Observable<JsonElement> uploadLivePublishException(@Body LivePublishExceptionRequestBean requestBean);


    /**
     * Interface fields are implicitly public static final, so these are compile-time string
     * constants. The first two are directory prefixes that match the "{path}/check-is-qualified"
     * and "{path}/rob-red-envelop" templates, which append a fixed suffix. The last two are
     * complete endpoint paths that match searchHistory, whose template is only "{path}". None of
     * them begins with "/", so they resolve relative to the base URL's path. Passing a prefix
     * where a full path is expected, or the reverse, produces a URL with a missing or doubled
     * final segment.
     */
    interface RedPacketSource {
        /**
         * Lottery-center red-packet prefix. With checkIsQualified it yields
         * "lotteryactivitycenter/api/red-envelop/check-is-qualified". sendRedPacket writes the
         * same prefix into its own literal path, so editing this constant does not move that
         * endpoint.
         */
        String redEnvelopPath = "lotteryactivitycenter/api/red-envelop";
        /**
         * Member-center prefix for the mixed red-packet variant. With robRedPacket it yields
         * "membercenter/api/mixed-red-envelop/rob-red-envelop".
         */
        String mixedRedEnvelopPath = "membercenter/api/mixed-red-envelop";
        /**
         * A full record-list path under "red-envelop-record", a sibling of the redEnvelopPath
         * directory rather than a child of it, so it is written out in full instead of being built
         * from redEnvelopPath.
         */
        String redEnvelopRecordListPath = "lotteryactivitycenter/api/red-envelop-record/get-red-envelop-record-list";
        /**
         * Repeats mixedRedEnvelopPath as its own literal followed by "/get-rob-record-list". The
         * two strings are independent, so renaming the mixed prefix means updating both.
         */
        String robRecordListPath = "membercenter/api/mixed-red-envelop/get-rob-record-list";
    }
}
