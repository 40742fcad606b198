/*
 * Retrofit declarations for the app's main backend: user data, recharge and orders, gifts and
 * props, games, call switches and tokens, plus a raw file download. Most methods return an RxJava
 * Observable of BaseResponse wrapping the typed payload, and each call runs only when subscribed.
 * Query values are added to the URL, and @Body objects become the request body through whatever
 * converter the Retrofit instance was built with.
 */
package com.yz.baselib.apiservice;

import com.yz.baselib.entity.AVChatSwitchStatusBean;
import com.yz.baselib.entity.AlipayBookingResponseBean;
import com.yz.baselib.entity.AnchorImIdResponse;
import com.yz.baselib.entity.AvChatTokenResponseBean;
import com.yz.baselib.entity.BeautyShowResponseBean;
import com.yz.baselib.entity.BlackStateBean;
import com.yz.baselib.entity.ConsumeBeautyRequestBean;
import com.yz.baselib.entity.ConsumePackRequestBean;
import com.yz.baselib.entity.CreateGameReqBean;
import com.yz.baselib.entity.CreateGameResBean;
import com.yz.baselib.entity.DiamondConfigBean;
import com.yz.baselib.entity.GameMatchResponse;
import com.yz.baselib.entity.GameResultBean;
import com.yz.baselib.entity.InstructionBean;
import com.yz.baselib.entity.MineResponseBean;
import com.yz.baselib.entity.MyPackBean;
import com.yz.baselib.entity.NormalQuestionResponseBean;
import com.yz.baselib.entity.PropConsumeRequestBean;
import com.yz.baselib.entity.PropConsumeResBean;
import com.yz.baselib.entity.QueryOrderResponseBean;
import com.yz.baselib.entity.SaveLogRequestBean;
import com.yz.baselib.entity.UserDetailBean;
import com.yz.baselib.entity.UserImIdResponse;
import com.yz.baselib.entity.VipConfigBean;
import com.yz.baselib.entity.WechatBookingResponseBean;
import com.yz.baselib.entity.ZhiLiaoGiftBean;
import com.yz.baselib.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Paths that begin with "/" resolve against the host root of the base URL and drop any path the
 * base URL has. "anchorInfo" has no leading slash, so it resolves relative to the base URL's path.
 * For example, with a base URL ending in "/v1/", it becomes "/v1/anchorInfo".
 */
public interface CommonApiService {

    /**
     * 获取用户信息
     */
    @GET("/paradisesc/api/user/getUserInfo")
    Observable<BaseResponse<MineResponseBean>> getUserInfo();

    /**
     * 获取会员信息
     */
    @GET("/paradisesc/api/recharge/vipList")
    Observable<BaseResponse<VipConfigBean>> getVipConfig();

    /**
     * 获取贵族信息
     */
    @GET("/paradisesc/api/recharge/nobleList")
    Observable<BaseResponse<VipConfigBean>> getGuizuConfig();

    /**
     * 获取用户IM ID
     *
     * @return 返回值User IM ID
     */
    @GET("/paradisesc/api/getImId")
    Observable<BaseResponse<UserImIdResponse>> getImId();

    /**
     * 获取主播IM ID
     *
     * @return 返回值主播 IM ID
     */
    @GET("anchorInfo")
    Observable<BaseResponse<AnchorImIdResponse>> getAnchorImId(@Query("anchorUid") String anchorUid);

    /**
     * 获取通话交互指令
     */
    @GET("/paradisesc/api/getCommandList")
    Observable<BaseResponse<List<InstructionBean>>> getInstruction(@Query("acceptId") long acceptId);

    /**
     * 获取礼物列表
     */
    @GET("/paradisesc/api/getLuckyPropList")
    Observable<BaseResponse<List<ZhiLiaoGiftBean>>> getGiftList();

    /**
     * 获取钻石充值金额配置
     */
    @GET("/paradisesc/api/recharge/getDiamondEvents")
    Observable<BaseResponse<DiamondConfigBean>> getDiamondEvents();

    /**
     * 微信充值预下单
     */
    @GET("/paradisesc/api/recharge/wechatBooking")
    Observable<BaseResponse<WechatBookingResponseBean>> wechatBooking(@Query("eventId") String eventId);

    /**
     * 支付宝充值预下单
     */
    @GET("/paradisesc/api/recharge/zfbBooking")
    Observable<BaseResponse<AlipayBookingResponseBean>> alipayBooking(@Query("eventId") String eventId);

    /**
     * 查询预下单结果
     */
    @GET("/paradisesc/api/recharge/queryOrder")
    Observable<BaseResponse<QueryOrderResponseBean>> queryOrder(@Query("tradeId") String tradeId);

    /**
     * 上传通话埋点
     */
    @GET("/paradisesc/api/callResult")
    Observable<BaseResponse<Object>> uploadCallResult(@Query("miss") boolean miss, @Query("time") long time, @Query("womanUid") long womanUid, @Query("callType") int callType);

    /**
     * 获取黑名单状态
     */
    @GET("/paradisesc/api/chat/blackType")
    Observable<BaseResponse<BlackStateBean>> getBlackState(@Query("aimImId") long aimImId, @Query("srcImId") long srcImId);

    /**
     * 发送常见问题
     */
    @GET("/paradisesc/api/index/answer")
    Observable<BaseResponse<NormalQuestionResponseBean>> sendNormalQuestion(@Query("kfId") long kfId, @Query("questionId") int questionId);

    /**
     * 获取视频通话的开关信息
     */
    @GET("/paradisesc/api/getCallSwitchStatus")
    Observable<BaseResponse<AVChatSwitchStatusBean>> getAVChatSwitchStatus(@Query("yxId") String yxId);

    /**
     * Consumes an item from the user's package (see getMyPackList). Any data the server returns is
     * left untyped as Object.
     */
    @POST("/paradisesc/api/usePackageProp")
    Observable<BaseResponse<Object>> consumePackProp(@Body ConsumePackRequestBean body);

    /**
     * Unlike consumePackProp, this returns a typed PropConsumeResBean describing the result.
     */
    @POST("/paradisesc/api/useLuckyProp")
    Observable<BaseResponse<PropConsumeResBean>> propConsume(@Body PropConsumeRequestBean body);

    /**
     * This path sits outside the /paradisesc prefix used by the other endpoints. With Void, the
     * response's data field carries nothing the caller can use.
     */
    @POST("/api/saveUserLog")
    Observable<BaseResponse<Void>> saveUserLog(@Body SaveLogRequestBean body);

    /**
     * The remark travels as a URL-encoded query parameter, not in a body. A null remark makes
     * Retrofit leave the parameter out.
     */
    @GET("/paradisesc/api/saveUserRemark")
    Observable<BaseResponse<Void>> saveUserRemarks(@Query("remark") String remark, @Query("uid") long uid);

    /**
     * The list of ids is itself the request body, serialized whole by the converter.
     */
    @POST("/paradisesc/api/game/match")
    Observable<BaseResponse<GameMatchResponse>> gameMatch(@Body List<Long> list);

    /**
     * The Java parameter priId is sent under the query name privateId.
     */
    @GET("/paradisesc/api/chat/privateConsume")
    Observable<BaseResponse<Void>> privateConsume(@Query("privateId") long priId);

    @POST("/paradisesc/api/game/gameConsume")
    Observable<BaseResponse<Object>> gameConsume();

    /**
     * Sends the finished game's outcome as a GameResultBean body.
     */
    @POST("/paradisesc/api/game/victory")
    Observable<BaseResponse<Object>> reportGameResult(@Body GameResultBean game);

    /**
     * The server path calls this game GoBang. It returns a CreateGameResBean.
     */
    @POST("/paradisesc/api/game/createGoBangGame")
    Observable<BaseResponse<CreateGameResBean>> createGomokuGame(@Body CreateGameReqBean request);

    /**
     * Three lookups of the same UserDetailBean, keyed by numeric uid here, by yxId string next,
     * and by imId after that.
     */
    @GET("/paradisesc/api/user/getOtherUserInfo")
    Observable<BaseResponse<UserDetailBean>> getUserDetailByUid(@Query("uid") long uid);

    @GET("/paradisesc/api/user/getOtherUserInfoForYxId")
    Observable<BaseResponse<UserDetailBean>> getUserDetailByYxId(@Query("yxId") String yxId);

    @GET("/paradisesc/api/user/getOtherUserInfoForImId")
    Observable<BaseResponse<UserDetailBean>> getUserDetailByImId(@Query("imId") long imId);

    /**
     * Overload of the imId lookup on the same endpoint that adds an appId query parameter. A null
     * yxAppId makes the request the same as the one-argument form.
     */
    @GET("/paradisesc/api/user/getOtherUserInfoForImId")
    Observable<BaseResponse<UserDetailBean>> getUserDetailByImId(@Query("imId") long imId, @Query("appId") String yxAppId);

    /**
     * 获取视频通话美颜
     */
    @GET("/paradisesc/api/chat/seeFaceButton")
    Observable<BaseResponse<BeautyShowResponseBean>> getBeautyShow();

    /**
     * Paid counterpart to getBeautyShow: posts the beauty-feature consumption request.
     */
    @POST("/paradisesc/api/recharge/seeFace")
    Observable<BaseResponse<Object>> consumeBeauty(@Body ConsumeBeautyRequestBean body);

    @Streaming
    @GET()
    Observable<ResponseBody> download(@Url String url);

    /**
     * 获取视频通话的token
     */
    @GET("/chat/yx/getToken")
    Observable<BaseResponse<AvChatTokenResponseBean>> getAvChat2Token();


    /**
     * Lists the items in the user's package, which consumePackProp then uses up.
     */
    @GET("/paradisesc/api/getPackageList")
    Observable<BaseResponse<List<MyPackBean>>> getMyPackList();
}
