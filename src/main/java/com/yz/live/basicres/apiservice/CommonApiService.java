package com.yz.live.basicres.apiservice;

import com.yz.live.basicres.entity.ActorHasFansClubResponseBean;
import com.yz.live.basicres.entity.ActorIdRequestBean;
import com.yz.live.basicres.entity.AddActiveUserRequestBean;
import com.yz.live.basicres.entity.AddActiveUserResponseBean;
import com.yz.live.basicres.entity.AdvUrlResponseBean;
import com.yz.live.basicres.entity.AnnualAwardBean;
import com.yz.live.basicres.entity.AnnualStatusBean;
import com.yz.live.basicres.entity.AttentionAndFansResponseBean;
import com.yz.live.basicres.entity.AuthInfoRequestBean;
import com.yz.live.basicres.entity.AuthInfoResponseBean;
import com.yz.live.basicres.entity.AwardResponse;
import com.yz.live.basicres.entity.BackpackDetailResponseBean;
import com.yz.live.basicres.entity.BalanceResponseBean;
import com.yz.live.basicres.entity.BarrageListResponseBean;
import com.yz.live.basicres.entity.BaseData;
import com.yz.live.basicres.entity.BindPhoneResponseBean;
import com.yz.live.basicres.entity.ComeBackRewardResponseBean;
import com.yz.live.basicres.entity.ComplaintResponseBean;
import com.yz.live.basicres.entity.ConfigureResponseBean;
import com.yz.live.basicres.entity.CoverImageResponseBean;
import com.yz.live.basicres.entity.DeviceInfoBean;
import com.yz.live.basicres.entity.ExchangeGiftRequestBean;
import com.yz.live.basicres.entity.ExchangeGiftsResponseBean;
import com.yz.live.basicres.entity.ExpResponse;
import com.yz.live.basicres.entity.FansClubCardNumResponseBean;
import com.yz.live.basicres.entity.FansClubListResponseBean;
import com.yz.live.basicres.entity.FeedBackRequestBean;
import com.yz.live.basicres.entity.FetchUserIconUrlResponseBean;
import com.yz.live.basicres.entity.FetchUserMedalUrlResponseBean;
import com.yz.live.basicres.entity.GiftListResponse;
import com.yz.live.basicres.entity.GiftWallBriefBean;
import com.yz.live.basicres.entity.GiftWallGiftBean;
import com.yz.live.basicres.entity.GuardianClubBean;
import com.yz.live.basicres.entity.GuardianClubListResponseBean;
import com.yz.live.basicres.entity.JoinFansClubResponseBean;
import com.yz.live.basicres.entity.JoinOrRenewalGuardianClubRequestBean;
import com.yz.live.basicres.entity.JumpInfoResponseBean;
import com.yz.live.basicres.entity.MyFansClubDataResponseBean;
import com.yz.live.basicres.entity.NimGiftResponse;
import com.yz.live.basicres.entity.NoDataResponse;
import com.yz.live.basicres.entity.OrderResultBean;
import com.yz.live.basicres.entity.PatchMarketDetailResponseBean;
import com.yz.live.basicres.entity.PatchMarketRequestBean;
import com.yz.live.basicres.entity.QueryCoinsResponseBean;
import com.yz.live.basicres.entity.QueryFansClubInfoResponseBean;
import com.yz.live.basicres.entity.ReceiveTreasureResponseBean;
import com.yz.live.basicres.entity.RelationRequestBean;
import com.yz.live.basicres.entity.RelationResponseBean;
import com.yz.live.basicres.entity.SendGiftRequestBean;
import com.yz.live.basicres.entity.SendGiftResponseBean;
import com.yz.live.basicres.entity.SensitiveWordsBean;
import com.yz.live.basicres.entity.SetFansClubRequestBean;
import com.yz.live.basicres.entity.SetFansClubResponseBean;
import com.yz.live.basicres.entity.SignInResponseBean;
import com.yz.live.basicres.entity.TackPointSwitchResponseBean;
import com.yz.live.basicres.entity.TaskCompleteAndReceiveAwardRequestBean;
import com.yz.live.basicres.entity.TaskCompleteAndReceiveAwardResponseBean;
import com.yz.live.basicres.entity.TreasureListResponseBean;
import com.yz.live.basicres.entity.UploadLogRequestBean;
import com.yz.live.basicres.entity.UserFirstChargeInfoResultBean;
import com.yz.live.basicres.entity.UserIdRequestBean;
import com.yz.live.basicres.entity.UserInFansClubDataResponseBean;
import com.yz.live.basicres.entity.UserInFansClubRequestBean;
import com.yz.live.basicres.entity.UserInFansClubResponseBean;
import com.yz.live.basicres.entity.UserInGuardianClubInfoResponseBean;
import com.yz.live.basicres.entity.VersionBean;
import com.yz.live.basicres.entity.db.GiftBean;
import com.yz.live.basicres.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 描述：公共请求API
 */
public interface CommonApiService {
    /**
     * 获取礼物列表
     */
    @GET("settlement/api/gift-list")
    Observable<BaseResponse<GiftListResponse>> getGiftList(@Query("lastUpdateTime") long time);

    /**
     * 获取NIM礼物列表
     */
    @GET("settlement/api/letter-gift-list")
    Observable<BaseResponse<NimGiftResponse>> getNimGiftList(@Query("lastUpdateTime") long time);

    /**
     * 获取单个礼物
     */
    @GET("settlement/api/get-single-gift")
    Observable<BaseResponse<GiftBean>> getSingleGift(@Query("id") long id);

    /**
     * 送礼物
     */
    @POST("liveshowcenter/api/sendNewGift")
    Observable<BaseResponse<SendGiftResponseBean>> sendGift(@Body SendGiftRequestBean request);

    /**
     * 获取敏感词列表
     */
    @POST("/liveshowcenter/api/get-sensitive-words")
    Observable<BaseResponse<SensitiveWordsBean>> getSensitiveWords();

    /**
     * 批量获取配置
     */
    @GET("systemconfigcenter/api/batch-keys-value")
    Observable<BaseResponse<ConfigureResponseBean>> getConfigure(@Query("appId") String appId, @Query("keys") String keys);

    /**
     * 保存用户目标值
     */
    @POST("liveshowcenter/api/save-user-target-value")
    Observable<BaseResponse<BaseResponse.ErrorResponse>> saveUserTargetValue(@Body Map<String, Object> params);

    /**
     * 获取跳转房间信息
     */
    @GET("liveshowcenter/api/jump-room-info")
    Observable<BaseResponse<JumpInfoResponseBean>> checkJump(@Query("actorId") String uid);


    /**
     * 余额查询
     */
    @GET("membercenter/api/members-charge-coin-balance/{uid}")
    Observable<BaseResponse<BalanceResponseBean>> getBalance(@Path("uid") long uid);

    /**
     * 埋点开关接口
     */
    @GET("systemconfigcenter/api/batch-keys-value?appId=1&keys=isUploadBuy")
    Observable<BaseResponse<TackPointSwitchResponseBean>> tackPointSwitch();

    /**
     * 获取广告链接地址
     *
     * @return 广告链接地址
     */
    @GET("systemconfigcenter/api/app-adv/fetch-adv-info")
    Observable<BaseResponse<AdvUrlResponseBean>> getAdvUrl();

    /**
     * 升级信息
     */
    @GET("systemconfigcenter/api/app-update-controls-detail")
    Observable<BaseResponse<VersionBean>> checkUpdate(@Query("appName") String appName, @Query("plantName") String plantName);

    /**
     * 上传日志
     */
    @POST("systemconfigcenter/api/protal")
    Observable<BaseResponse<NoDataResponse>> uploadLog(@Body UploadLogRequestBean bean);

    /**
     * 兑换礼物
     */
    @POST("membercenter/api/exchangeGift")
    Observable<BaseResponse<ExchangeGiftsResponseBean>> exchangeGifts(@Body ExchangeGiftRequestBean bean);

    /**
     * 获取实名认证信息
     */
    @POST("membercenter/api/is-real-name-authed")
    Observable<BaseResponse<AuthInfoResponseBean>> getAuthInfo(@Body AuthInfoRequestBean bean);

    /**
     * 添加活跃用户
     */
    @POST("membercenter/api/addActiveUser")
    Observable<BaseResponse<AddActiveUserResponseBean>> addActiveUser(@Body AddActiveUserRequestBean bean);

    /**
     * 获取关注或粉丝列表
     */
    @GET("membercenter/api/{type}")
    Observable<BaseResponse<AttentionAndFansResponseBean>> getAttentionOrFansList(@Path("type") String type, @QueryMap Map<String, Long> map);

    /**
     * 获取背包数据
     */
    @POST("membercenter/api/backpack-detail")
    Observable<BaseResponse<BackpackDetailResponseBean>> findBackpackDetail(@Body UserIdRequestBean bean);

    /**
     * 宝箱等级奖品查询
     */
    @GET("membercenter/api/get-treasure-level")
    Observable<BaseResponse<TreasureListResponseBean>> getTreasureList();

    /**
     * 查询封面图
     */
    @GET("membercenter/api/member-cover-image")
    Observable<BaseResponse<CoverImageResponseBean>> queryCoverImage(@Query("userId") String userId, @Query("liveType") int liveType);

    /**
     * 领取宝箱奖励
     */
    @GET("membercenter/api/receive-treasure-reward")
    Observable<BaseResponse<ReceiveTreasureResponseBean>> receiveTreasure(@Query("rewardLevel") String rewardLevel);

    /**
     * 公共接口——检查升级弹绑定手机号
     */
    @GET("systemconfigcenter/api/batch-keys-value?appId=1&keys=bindMobile")
    Observable<BaseResponse<BindPhoneResponseBean>> levelShouldBindPhone();

    /**
     * 关注操作
     */
    @POST("relation/api/haibai-follow")
    Observable<BaseResponse<RelationResponseBean>> doRelationOperation(@Body RelationRequestBean body);

    /**
     * 查询用户多勋章佩戴icon
     */
    @POST("/boms/api/medal-user/fetch-user-and-icon-url-map")
    Observable<BaseResponse<FetchUserMedalUrlResponseBean>> fetchUserMedalUrls(@Body Map<String, String> params);

    /**
     * 查询用户头像挂件地址
     */
    @POST("membercenter/api/decorator/fetch-user-and-icon-url-map")
    Observable<BaseResponse<FetchUserIconUrlResponseBean>> fetchUserHangUrls(@Body Map<String, String> params);

    /**
     * 金额换算金币
     */
    @GET("systemconfigcenter/api/money-to-gold")
    Observable<BaseResponse<QueryCoinsResponseBean>> getCoins(@Query("userId") long userId, @Query("money") String money);

    /**
     * 获取签到数据
     */
    @POST("membercenter/api/get-new-sign-in")
    Observable<BaseResponse<SignInResponseBean>> getSignInList(@Body UserIdRequestBean bean);

    /**
     * 做任务、领奖励
     */
    @POST("membercenter/api/receive-task-award")
    Observable<BaseResponse<TaskCompleteAndReceiveAwardResponseBean>> putTaskCompleteAndReceiveAward(@Body TaskCompleteAndReceiveAwardRequestBean bean);

    /**
     * 618接口
     */
    @GET("membercenter/api/get-618-coins-amount")
    Observable<BaseResponse<AwardResponse>> get618Amount(@Query("orderNo") String orderNo);

    /**
     * 618接口
     */
    @GET("membercenter/api/get-618-coins-award")
    Observable<BaseResponse<AwardResponse>> get618Award(@Query("orderNo") String orderNo);

    /**
     * 获取粉丝团成员列表
     */
    @POST("liveshowcenter/api/fans-card/fans-card-user-list")
    Observable<BaseResponse<FansClubListResponseBean>> getFansClubList(@Body ActorIdRequestBean bean);

    /**
     * 获取用户粉丝团卡片信息
     */
    @POST("liveshowcenter/api/fans-card/fans-card-info")
    Observable<BaseResponse<UserInFansClubDataResponseBean>> getUserInFansClubData(@Body UserInFansClubRequestBean bean);

    /**
     * 加入或续费粉丝团请求
     */
    @POST("liveshowcenter/api/fans-card/join-fans-crop")
    Observable<BaseResponse<JoinFansClubResponseBean>> joinOrRenewalFansClub(@Body UserInFansClubRequestBean bean);

    /**
     * 查询粉丝团信息
     */
    @POST("liveshowcenter/api/fans-corp/find-one")
    Observable<BaseResponse<QueryFansClubInfoResponseBean>> queryFansClubInfo(@Body ActorIdRequestBean bean);

    /**
     * 判断主播是否已经开通粉丝团
     */
    @POST("liveshowcenter/api/fans-corp/actor-has-corp")
    Observable<BaseResponse<ActorHasFansClubResponseBean>> judgementActorHasFansClub(@Body ActorIdRequestBean bean);

    /**
     * 设置粉丝团名称
     */
    @POST("liveshowcenter/api/fans-corp/set")
    Observable<BaseResponse<SetFansClubResponseBean>> setFansClub(@Body SetFansClubRequestBean bean);

    /**
     * 判断用户是否已加入粉丝团
     */
    @POST("liveshowcenter/api/fans-card/has-joined-the-corp")
    Observable<BaseResponse<UserInFansClubResponseBean>> judgementUserInFansClub(@Body UserInFansClubRequestBean bean);

    /**
     * 删除粉丝徽章
     */
    @POST("liveshowcenter/api/fans-card/delete-one")
    Observable<BaseResponse<UserInFansClubRequestBean>> deleteFansClub(@Body UserInFansClubRequestBean bean);

    /**
     * 获取我的粉丝团页面数据
     */
    @POST("liveshowcenter/api/fans-card/show-my-corps")
    Observable<BaseResponse<MyFansClubDataResponseBean>> getMyFansClubData(@Body UserInFansClubRequestBean bean);

    /**
     * 获取粉丝团入群数量
     */
    @POST("liveshowcenter/api/fans-card/get-count-by-actorid")
    Observable<BaseResponse<FansClubCardNumResponseBean>> getFansClubCardNum(@Body ActorIdRequestBean bean);

    /**
     * 开通超级粉丝团
     */
    @GET("liveshowcenter/api/fans-corp/open-super-corp")
    Observable<BaseResponse<NoDataResponse>> upgradeFansClub(@Query("corpType") int type);

    /**
     * 查询用户守护天使信息
     */
    @GET("liveshowcenter/api/guard-angel/personal-to-actor-guard")
    Observable<BaseResponse<UserInGuardianClubInfoResponseBean>> getUserInGuardianClubData(@Query("userId") long userId, @Query("actorId") String actorId);

    /**
     * 获取守护天使信息
     */
    @GET("liveshowcenter/api/guard-angel/get-guard-heart")
    Observable<BaseResponse<GuardianClubBean>> getGuardianHeartData(@Query("actorId") String actorId);

    /**
     * 获取守护天使列表
     */
    @GET("liveshowcenter/api/guard-angel/guarder-list")
    Observable<BaseResponse<GuardianClubListResponseBean>> getGuardianClubListData(@Query("actorId") String actorId);

    /**
     * 加入或续费守护天使
     */
    @POST("liveshowcenter/api/guard-angel/guard")
    Observable<BaseResponse<ExpResponse>> joinOrRenewalGuardianClub(@Body JoinOrRenewalGuardianClubRequestBean bean);

    /**
     * 获取充值结果
     */
    @GET("settlement/api/charge-order-confirm")
    Observable<BaseResponse<OrderResultBean>> getOrderStatus(@Query("orderNo") String orderNo);

    /**
     * 获取首次充值信息
     */
    @POST("settlement/api/first-charge-info")
    Observable<BaseResponse<UserFirstChargeInfoResultBean>> getFirstChargeInfo(@Body UserIdRequestBean bean);

    /**
     * 获取兑换商城礼物
     */
    @POST("membercenter/api/getExchangeMallGifts")
    Observable<BaseResponse<PatchMarketDetailResponseBean>> getExchangeMallGifts(@Body PatchMarketRequestBean bean);

    /**
     * 获取回归大礼包奖数据（回归奖）
     */
    @GET("membercenter/api/comeback/get-come-back-rewards")
    Observable<BaseResponse<ComeBackRewardResponseBean>> queryComeBackReward();

    /**
     * 获取弹幕计价规则列表
     */
    @GET("settlement/api/barrage-valuation-rules-list")
    Observable<BaseResponse<BarrageListResponseBean>> getBarrageList();

    /**
     * 上传广告激活匹配信息
     */
    @GET("membercenter/api/adv/match/{path}")
    Observable<BaseResponse<AwardResponse>> uploadActiveInfo(@Path("path") String path, @QueryMap Map<String, String> map);

    /**
     * 获取年度奖励数据
     */
    @GET("membercenter/api/get-annual-award")
    Observable<BaseResponse<AnnualAwardBean>> getAnnualAward();

    /**
     * 查询年度活动是否开启
     */
    @GET("membercenter/api/get-annual-status")
    Observable<BaseResponse<AnnualStatusBean>> getAnnualStatus();

    /**
     * 礼物墙简略信息
     */
    @GET("liveshowcenter/api/gift-wall/get-gift-wall-vo")
    Observable<BaseResponse<GiftWallBriefBean>> fetchGiftWallBrief(@Query("actorId") long actorId);

    /**
     * 已点亮礼物列表
     */
    @GET("liveshowcenter/api/gift-wall/get-light-up-gift-list")
    Observable<BaseResponse<BaseData<List<GiftWallGiftBean>>>> fetchGiftWallColorfulList(@Query("actorId") long actorId);

    /**
     * 未点亮礼物列表
     */
    @GET("liveshowcenter/api/gift-wall/get-un-light-up-gift-list")
    Observable<BaseResponse<BaseData<List<GiftWallGiftBean.GiftBriefVoBean>>>> fetchGiftWallGrayList(@Query("actorId") long actorId);

    /**
     * 发送反馈消息
     */
    @POST("membercenter/api/send-feed-message")
    Observable<BaseResponse<BaseResponse.ErrorResponse>> sendFeedMessage(@Body FeedBackRequestBean bean);

    /**
     * 签到
     */
    @POST("membercenter/api/sign-in")
    Observable<BaseResponse<NoDataResponse>> signIn(@Body UserIdRequestBean bean);

    /**
     * 更新城市地址
     */
    @POST("membercenter/api/update-members-city-address")
    Observable<BaseResponse<NoDataResponse>> updateCity(@Body Map<String, Object> body);

    /**
     * 下载文件
     */
    @Streaming
    @GET
    Observable<Response<ResponseBody>> download(@Url String fileUrl);

    /**
     * 举报接口
     */
    @Multipart
    @POST("systemconfigcenter/api/add-report-actor")
    Observable<BaseResponse<ComplaintResponseBean>> doComplaint(@Part("informerId") RequestBody informerId, @Part("informerIdentity") RequestBody informerIdentity, @Part("reportedId") RequestBody reportedId, @Part("reportedIdentity") RequestBody reportedIdentity, @Part("reason") RequestBody reason, @Part MultipartBody.Part imageFile);

    /**
     * 上传设备信息
     */
    @POST
    Observable<Response<Object>> uploadDeviceInfo(@Url String url, @Body DeviceInfoBean bean);
}
