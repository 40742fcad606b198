/*
 * Declares the app's HTTP API as a Retrofit service interface: each abstract method stands for one
 * request, with its annotation giving the HTTP verb and path, and its parameters filling query
 * strings, path segments or a request body. Callers get a working implementation from a Retrofit
 * instance's create method, which builds each request when the method is called. Every method
 * returns an RxJava Observable of BaseResponse around a typed payload, and endpoints whose payload
 * the caller does not read use Object or Void. The interface holds no state and imposes no call
 * order, so any ordering, such as sending a code before verifying it, is left to callers. Most
 * paths sit under the paradisesc, chat, shop or paradisebj prefixes, and a few relative paths hang
 * off the base URL itself.
 */
package com.yz.zl.apiservice;

import com.dalmelia.ui.event.SendGiftRequestBean;
import com.yz.baselib.entity.AlipayBookingResponseBean;
import com.yz.baselib.entity.ChatConsumeResponse;
import com.yz.baselib.entity.MineResponseBean;
import com.yz.baselib.entity.UserAlbumResponseBean;
import com.yz.baselib.entity.UserDetailBean;
import com.yz.baselib.entity.WechatBookingResponseBean;
import com.yz.baselib.net.BaseResponse;
import com.yz.zl.bean.AcceptAppointmentBean;
import com.yz.zl.bean.AccountConsumeBean;
import com.yz.zl.bean.AccountConsumeRequestBean;
import com.yz.zl.bean.AddressBean;
import com.yz.zl.bean.AppointmentListBean;
import com.yz.zl.bean.AvatarStatusBean;
import com.yz.zl.bean.BindCardReqBean;
import com.yz.zl.bean.BottleNumberBean;
import com.yz.zl.bean.CallSwitchReqBean;
import com.yz.zl.bean.CheckUpdateResponseBean;
import com.yz.zl.bean.ChooseTagBean;
import com.yz.zl.bean.CommandListBean;
import com.yz.zl.bean.CommandStoreListBean;
import com.yz.zl.bean.CommentDynamicRequestBean;
import com.yz.zl.bean.DaShanBean;
import com.yz.zl.bean.DateDetailResponse;
import com.yz.zl.bean.DateMsgResponseBean;
import com.yz.zl.bean.DynamicDetailBean;
import com.yz.zl.bean.DynamicItemBean;
import com.yz.zl.bean.DynamicMsgResponseBean;
import com.yz.zl.bean.EditCommandRequest;
import com.yz.zl.bean.FemaleBannerBean;
import com.yz.zl.bean.FriendRecommendBean;
import com.yz.zl.bean.GoDateRequestBean;
import com.yz.zl.bean.GomokuRankBean;
import com.yz.zl.bean.HSHintBean;
import com.yz.zl.bean.HSLXBean;
import com.yz.zl.bean.HSLXDetailBean;
import com.yz.zl.bean.HSLXListBean;
import com.yz.zl.bean.HSLXSampleBean;
import com.yz.zl.bean.HopeBean;
import com.yz.zl.bean.IncomeRulesBean;
import com.yz.zl.bean.InviteInfoResBean;
import com.yz.zl.bean.LevelInfoResponseBean;
import com.yz.zl.bean.LoginRequestBean;
import com.yz.zl.bean.MaleInviteInfoResBean;
import com.yz.zl.bean.MatchListBean;
import com.yz.zl.bean.MyAlbumBean;
import com.yz.zl.bean.MyBeansDetailBean;
import com.yz.zl.bean.MyBeansStatisticsBean;
import com.yz.zl.bean.MyDateBean;
import com.yz.zl.bean.MyIncomeItemBean;
import com.yz.zl.bean.MyIncomeStatisticsBean;
import com.yz.zl.bean.MyInviteProfitResBean;
import com.yz.zl.bean.MyInviteResBean;
import com.yz.zl.bean.MyOrderBean;
import com.yz.zl.bean.MyOrderDetailBean;
import com.yz.zl.bean.MyTaskBean;
import com.yz.zl.bean.MyWithDrawBean;
import com.yz.zl.bean.NicknameBean;
import com.yz.zl.bean.PayFriendBean;
import com.yz.zl.bean.PeiWanTypeBean;
import com.yz.zl.bean.PrivatePicRequest;
import com.yz.zl.bean.PrivatePicResponse;
import com.yz.zl.bean.ProductDetailBean;
import com.yz.zl.bean.ProductListBean;
import com.yz.zl.bean.PublishDynamicRequestBean;
import com.yz.zl.bean.QuickReplyBean;
import com.yz.zl.bean.QuickReplyReqBean;
import com.yz.zl.bean.RegisterBean;
import com.yz.zl.bean.RegisterRequestBean;
import com.yz.zl.bean.ReportRequestBean;
import com.yz.zl.bean.SaveAddressBean;
import com.yz.zl.bean.SaveUserAlbumRequestBean;
import com.yz.zl.bean.SaveZfbAccountRequestBean;
import com.yz.zl.bean.SendCodeBean;
import com.yz.zl.bean.SettingsBean;
import com.yz.zl.bean.ShopBatchPayRequestBean;
import com.yz.zl.bean.ShopBatchPayResponseBean;
import com.yz.zl.bean.SwithStatusBean;
import com.yz.zl.bean.SysMsgResponseBean;
import com.yz.zl.bean.TakeBottleResBean;
import com.yz.zl.bean.ThrowBottleReqBean;
import com.yz.zl.bean.TypeBean;
import com.yz.zl.bean.UnreadBean;
import com.yz.zl.bean.UpdateHSRequestBean;
import com.yz.zl.bean.UpdateUserInfoRequestBean;
import com.yz.zl.bean.UpdateUserSiteRequestBean;
import com.yz.zl.bean.UploadIdentifyRequestBean;
import com.yz.zl.bean.UploadIdentifyVideoRequestBean;
import com.yz.zl.bean.UserBannerResponseBean;
import com.yz.zl.bean.UserPeiWanBean;
import com.yz.zl.bean.VerifyResponse;
import com.yz.zl.bean.VideoAuthInfoBean;
import com.yz.zl.bean.VideoAuthInfoStatusBean;
import com.yz.zl.bean.XuanLiaoBean;
import com.yz.zl.bean.ZhiLiaoAttentionBean;
import com.yz.zl.bean.ZhiLiaoCommonBean;
import com.yz.zl.bean.ZhiLiaoNvShenBean;
import com.yz.zl.bean.ZhiLiaoTagBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit reads the annotations on each method reflectively, so the path strings and parameter
 * names here must match the server exactly; renaming a Java method is harmless, but changing an
 * annotation value changes the wire request. Paths that start with a slash replace the whole path
 * of the base URL, while the few without one, such as message/read, api/verifyBaidu and
 * chat/sendGift, are appended to the base URL's path; for example, with a base path of /x/,
 * chat/sendGift goes to /x/chat/sendGift, but /paradisebj/api/sendGift stays
 * /paradisebj/api/sendGift. The Observable return type only works if the Retrofit instance has an
 * RxJava 2 call adapter registered. With that adapter, no request goes out until subscription, and
 * every new subscription sends a fresh request, so resubscribing to a POST repeats the side
 * effect. The two sendGift overloads can coexist because Retrofit handles each Method object on
 * its own. The methods marked Deprecated still build working requests.
 */
public interface AppApiService {

    /**
     * 获取版本信息
     */
    @GET("/paradisesc/api/index/checkVersion")
    Observable<BaseResponse<CheckUpdateResponseBean>> checkVersion();

    /**
     * 安装上报
     */
    @GET("/paradisesc/api/index/install")
    Observable<BaseResponse<Object>> appInstall();

    /**
     * 注册用户信息
     */
    @POST("/paradisesc/api/userInfoRegister")
    Observable<BaseResponse<RegisterBean>> register(@Body RegisterRequestBean body);


    /**
     * 登录接口
     */
    @POST("/paradisesc/api/userLogin")
    Observable<BaseResponse<RegisterBean>> userLogin(@Body LoginRequestBean body);

    /**
     * 发送短信验证码
     */
    @GET("/paradisesc/api/sendCode")
    Observable<BaseResponse<SendCodeBean>> sendCode(@Query("mobile") String mobile,
                                                    @Query("type") int type);

    /**
     * 校验短信验证码
     */
    @GET("/paradisesc/api/codeVerify")
    Observable<BaseResponse<Object>> codeVerify(@Query("mobile") String mobile,
                                                @Query("code") String code);

    /**
     * 获取用户个人信息
     */
    @GET("/paradisesc/api/user/getUserInfo")
    Observable<BaseResponse<MineResponseBean>> getUserInfo();

    /**
     * 获取昵称
     */
    @GET("/paradisesc/api/getNickname")
    Observable<BaseResponse<NicknameBean>> getNickname();


    /**
     * 获取首页轮播
     */
    @GET("/paradisesc/api/index/getbannerList")
    Observable<BaseResponse<List<FemaleBannerBean>>> getBanner();


    /**
     * 获取验证状态
     */
    @GET("/paradisesc/api/getVersionChannelStatus")
    Observable<BaseResponse<VerifyResponse>> getVerifyState(@Query("version") String version,
                                                            @Query("source") int source,
                                                            @Query("channel") String channel);


    /**
     * 获取设置
     */
    @GET("/paradisesc/api/index/settings")
    Observable<BaseResponse<SettingsBean>> settings();


    /**
     * 修改用户信息
     */
    @POST("/paradisesc/api/user/updateUserInfo")
    Observable<BaseResponse<Object>> updateUserInfo(@Body UpdateUserInfoRequestBean body);


    /**
     * 修改用户地址
     */
    @POST("/paradisesc/api/index/updateSite")
    Observable<BaseResponse<Object>> updateUserSite(@Body UpdateUserSiteRequestBean body);


    /**
     * 获取通话开关状态
     */
    @GET("/paradisesc/api/getCallSwitchStatus")
    Observable<BaseResponse<SwithStatusBean>> getCallSwitchStatus(@Query("uid") long uid);


    /**
     * 修改通话开关状态
     */
    @POST("/paradisesc/api/updateCallSwitch")
    Observable<BaseResponse<Object>> changeCallSwitchStatus(@Body CallSwitchReqBean body);


    /**
     * 通过imId获取对应用户的信息
     */
    @GET("/paradisesc/api/user/getOtherUserInfoForImId")
    Observable<BaseResponse<UserDetailBean>> getAnchorStatusByImId(@Query("imId") long imId);


    /**
     * 获取提现信息
     */
    @GET("/paradisesc/api/getWithdrawInfoForBank")
    Observable<BaseResponse<MyWithDrawBean>> getWithdrawInfo();


    /**
     * 保存用户提现账号信息
     */
    @POST("/paradisesc/api/saveZfbInfo")
    Observable<BaseResponse<Void>> saveZfbInfo(@Body SaveZfbAccountRequestBean body);


    /**
     * 提现操作
     */
    @GET("/paradisesc/api/withdrawForBank")
    Observable<BaseResponse<Void>> withdraw(@Query("diamond") int diamond, @Query("id") long code);


    /**
     * 提现记录
     */
    @GET("/paradisesc/api/getMyWithdrawalList")
    Observable<BaseResponse<List<MyIncomeItemBean>>> getMyWithdrawalList(@Query("page") int page,
                                                                         @Query("size") int size);


    /**
     * 约他
     */
    @POST("/paradisesc/api/appointment/invitation")
    Observable<BaseResponse<Void>> goDate(@Body GoDateRequestBean body);

    /**
     * 通知服务器上传了图片
     */
    @GET("/paradisesc/api/chat/detection")
    Observable<BaseResponse<Object>> uploadPicUrlToService(@Query("objectKey") String objectKey);


    /**
     * 获取未读数
     */
    @GET("/paradisesc/api/getNoReadCount")
    Observable<BaseResponse<UnreadBean>> getMsgUnread();


    /**
     * 清除未读数
     */
    @GET("/paradisesc/api/updateMessageReadType")
    Observable<BaseResponse<Void>> updateMsgUnread(@Query("msgType") int msgType);


    /**
     * 获取聊天提示
     */
    @GET("/chat/api/chat/getChatTips")
    Observable<BaseResponse<HSHintBean>> getHSHint(@Query("type") int type);

    /**
     * 获取聊天类型列表
     */
    @GET("/chat/api/chat/getChatType")
    Observable<BaseResponse<List<HSLXBean>>> getHSLX(@Query("uid") long uid,
                                                     @Query("type") int type);


    /**
     * 获取聊天详情列表
     */
    @GET("/chat/api/chat/getChatDetail")
    Observable<BaseResponse<List<HSLXDetailBean>>> getHSLXDetail(@Query("uid") long uid,
                                                                 @Query("chatTypeId") long chatTypeId,
                                                                 @Query("type") int type);


    /**
     * 获取聊天类型信息
     */
    @GET("/chat/api/chat/getChatTypeInfo")
    Observable<BaseResponse<HSLXListBean>> getHSLXList(@Query("uid") long uid,
                                                       @Query("type") int type);



    /**
     * 批量添加聊天内容
     */
    @POST("/chat/api/chat/addChatBatch")
    Observable<BaseResponse<Object>> updateHSLXContent(@Body UpdateHSRequestBean body);

    /**
     * 获取聊天示例
     */
    @GET("/chat/api/chat/getChatExample")
    Observable<BaseResponse<List<HSLXSampleBean>>> getHSSample(@Query("chatTypeId") long chatTypeId);


    /**
     * 删除聊天
     */
    @GET("/chat/api/chat/delChat")
    Observable<BaseResponse<Object>> deleteHSLX(@Query("uid") long uid,
                                                @Query("chatTypeId") long chatTypeId,
                                                @Query("type") int type);


    /**
     * 获取订单列表
     */
    @GET("/shop/api/getOrderList")
    Observable<BaseResponse<List<MyOrderBean>>> getMyOrderList(@Query("sendStatus") int sendStatus,
                                                               @Query("page") int page);


    /**
     * 获取红豆收到记录
     */
    @Deprecated
    @GET("/paradisesc/api/getRedBeanReceiveList")
    Observable<BaseResponse<List<MyBeansDetailBean>>> getRedBeanReceiveList(@Query("page") int page,
                                                                            @Query("size") int size);


    /**
     * 获取红豆消费记录
     */
    @Deprecated
    @GET("/paradisesc/api/getRedBeanConsumeList")
    Observable<BaseResponse<List<MyBeansDetailBean>>> getRedBeanConsumeList(@Query("page") int page,
                                                                            @Query("size") int size);


    /**
     * 获取绿豆收到记录
     */
    @Deprecated
    @GET("/paradisesc/api/getGreenBeanReceiveList")
    Observable<BaseResponse<List<MyBeansDetailBean>>> getGreenBeanReceiveList(@Query("page") int page,
                                                                              @Query("size") int size);


    /**
     * 获取绿豆消费记录
     */
    @Deprecated
    @GET("/paradisesc/api/getGreenBeanConsumeList")
    Observable<BaseResponse<List<MyBeansDetailBean>>> getGreenBeanConsumeList(@Query("page") int page,
                                                                              @Query("size") int size);

    /**
     * 获取糖豆收到记录
     */
    @GET("/paradisesc/api/getSugarBeanReceiveList")
    Observable<BaseResponse<List<MyBeansDetailBean>>> getCandyBeanReceiveList(@Query("page") int page,
                                                                              @Query("size") int size);

    /**
     * 获取糖豆消费记录
     */
    @GET("/paradisesc/api/getSugarBeanConsumeList")
    Observable<BaseResponse<List<MyBeansDetailBean>>> getCandyBeanConsumeList(@Query("page") int page,
                                                                              @Query("size") int size);

    /**
     * 获取红豆统计
     */
    @Deprecated
    @GET("/paradisesc/api/getMyRedBeanStatistics")
    Observable<BaseResponse<MyBeansStatisticsBean>> getMyRedBeanStatistics();

    /**
     * 获取绿豆统计
     */
    @Deprecated
    @GET("/paradisesc/api/getMyGreenBeanStatistics")
    Observable<BaseResponse<MyBeansStatisticsBean>> getMyGreenBeanStatistics();



    /**
     * 获取动态消息列表
     */
    @GET("/paradisesc/api/dynamicMessageList")
    Observable<BaseResponse<List<DynamicMsgResponseBean>>> getDynamicMsgList(@Query("page") int page);

    /**
     * 获取收入列表
     */
    @GET("/paradisesc/api/getMyIncomeList")
    Observable<BaseResponse<List<MyIncomeItemBean>>> getMyIncomeList(@Query("page") int page,
                                                                     @Query("size") int size);

    /**
     * 获取收入统计
     */
    @GET("/paradisesc/api/getMyIncomeStatistics")
    Observable<BaseResponse<MyIncomeStatisticsBean>> getMyIncomeStatistics();

    /**
     * 获取选聊用户列表
     */
    @POST("/paradisesc/api/index/chooseUserList")
    Observable<BaseResponse<List<XuanLiaoBean>>> getXuanLiaoList(@Query("tagId") String tagId,
                                                                 @Body List<Integer> indexType);


    /**
     * 获取首页标签
     */
    @GET("/paradisesc/api/index/getIndexTabList")
    Observable<BaseResponse<List<ZhiLiaoTagBean>>> getZhiLiaoTag();


    /**
     * 上传身份认证
     */
    @POST("/paradisesc/api/auth/uploadUserAuth")
    Observable<BaseResponse<Object>> uploadIdentify(@Body UploadIdentifyRequestBean body);

    /**
     * 保存私照
     */
    @POST("/paradisesc/api/chat/privateMsg/save")
    Observable<BaseResponse<PrivatePicResponse>> privatePicSave(@Body PrivatePicRequest body);


    /**
     * 获取指令列表
     */
    @GET("/paradisesc/api/getMyCommandList")
    Observable<BaseResponse<List<CommandListBean>>> getCommandList();


    /**
     * 获取商店指令列表
     */
    @GET("/paradisesc/api/getPropCommandList")
    Observable<BaseResponse<List<CommandStoreListBean>>> getCommandStoreList();

    /**
     * 编辑指令列表
     */
    @POST("/paradisesc/api/editMyCommand")
    Observable<BaseResponse<Void>> editCommand(@Body EditCommandRequest editCommandRequest);

    /**
     * 删除指令列表
     */
    @GET("/paradisesc/api/deleteMyCommand")
    Observable<BaseResponse<Void>> removeCommand(@Query("myCommandId") long myCommandId);

    /**
     * 保存快捷回复
     */
    @POST("/paradisesc/api/chat/quickReply/save")
    Observable<BaseResponse<Void>> saveQuickReply(@Body QuickReplyReqBean quickReplyReqBean);


    /**
     * 获取快捷回复
     */
    @GET("/paradisesc/api/chat/quickReply/getList")
    Observable<BaseResponse<List<QuickReplyBean>>> getQuickReply();


    /**
     * 删除快捷回复
     */
    @GET("/paradisesc/api/chat/quickReply/delete")
    Observable<BaseResponse<Void>> deleteQuickReply(@Query("id") int id);

    /**
     * 获取自动打招呼用户
     */
    @GET("/paradisesc/api/chat/getAutoSayHelloUser")
    Observable<BaseResponse<List<FriendRecommendBean>>> getAutoSayHelloUser();


    /**
     * 打招呼
     */
    @GET("/paradisesc/api/chat/sayHello")
    Observable<BaseResponse<DaShanBean>> daShan(@Query("toUid") long toUid, @Query("type") int
            type);

    /**
     * 自动打招呼
     */
    @GET("/paradisesc/api/chat/autoSayHello")
    Observable<BaseResponse<Void>> autoSayHello();

    /**
     * 女神发消息
     */
    @GET("/paradisesc/api/sendMessage")
    Observable<BaseResponse<Object>> femaleSendMsg(@Query("chatUid") long chatUid,
                                                   @Query("keys") String keys);

    /**
     * 绑定银行卡
     */
    @POST("/paradisesc/api/saveBankCard")
    Observable<BaseResponse<Object>> bindCard(@Body BindCardReqBean bindCardReqBean);

    /**
     * 打开应用上报
     */
    @GET("/paradisesc/api/index/openApp")
    Observable<BaseResponse<Object>> openApp(@Query("ifFirst") int ifFirst);

    /**
     * 分组列表页
     */
    @GET("/paradisesc/api/index/getUserTagListForWoman")
    Observable<BaseResponse<List<ZhiLiaoAttentionBean>>> getZhiLiaoRelationList(@Query("relation") int relation,
                                                                                @Query("page") int page,
                                                                                @Query("size") int size);


    /**
     * 分组子列表页
     */
    @GET("/paradisesc/api/index/getUserTagListForMan")
    Observable<BaseResponse<List<ZhiLiaoCommonBean>>> getZhiLiaoCommonList(@Query("tagId") int tagId,
                                                                           @Query("page") int page,
                                                                           @Query("size") int size);

    /**
     * 查看动态详情
     */
    @GET("/paradisesc/api/dynamic/details")
    Observable<BaseResponse<DynamicDetailBean>> getDynamicDetail(@Query("id") int id);

    /**
     * 点赞动态
     */
    @GET("/paradisesc/api/dynamic/praise")
    Observable<BaseResponse<Void>> praiseDynamic(@Query("type") int dynamicType, @Query("id") int dynamicId);


    /**
     * 发布动态
     */
    @POST("/paradisesc/api/dynamic/push")
    Observable<BaseResponse<Void>> publishDynamic(@Body PublishDynamicRequestBean publishDynamicRequestBean);

    /**
     * 删除我的动态
     */
    @POST("/paradisesc/api/user/delete/dynamic/{id}")
    Observable<BaseResponse<Void>> deleteDynamic(@Path("id") int id);

    /**
     * 增加动态评论
     */
    @POST("/paradisesc/api/dynamic/comment/push")
    Observable<BaseResponse<Void>> commentDynamic(@Body CommentDynamicRequestBean commentDynamicRequestBean);


    /**
     * 关注
     */
    @GET("/paradisesc/api/follow")
    Observable<BaseResponse<Object>> followUser(@Query("toUid") long toUid, @Query("type") int
            type);


    /**
     * 获取关注列表
     */
    @GET("/paradisesc/api/index/followList")
    Observable<BaseResponse<List<ZhiLiaoAttentionBean>>> getAttentionList(@Query("page") int page,
                                                                           @Query("size") int size);

    /**
     * 女神列表
     */
    @GET("/paradisesc/api/index/goddessList")
    Observable<BaseResponse<List<ZhiLiaoNvShenBean>>> getNvShenList();

    /**
     * 获取附近的人列表
     */
    @GET("/paradisesc/api/index/nearByList")
    Observable<BaseResponse<List<ZhiLiaoAttentionBean>>> getNearbyList(@Query("page") int page,
                                                                       @Query("size") int size);


    /**
     * 举报
     */
    @POST("/paradisesc/api/reportUser")
    Observable<BaseResponse<Object>> reportUser(@Body ReportRequestBean reportRequestBean);


    /**
     * 雷达匹配接口列表
     */
    @GET("/paradisesc/api/index/matchList")
    Observable<BaseResponse<List<MatchListBean>>> getMatchList();

    /**
     * 获取我的动态
     */
    @GET("/paradisesc/api/user/myDynamicList")
    Observable<BaseResponse<List<DynamicItemBean>>> getMyDynamicList(@Query("page") int page);

    /**
     * 获取动态
     */
    @GET("/paradisesc/api/dynamic/listV104")
    Observable<BaseResponse<List<DynamicItemBean>>> getDynamicList();

    /**
     * 系统消息列表
     */
    @GET("/paradisesc/api/sysMessageList")
    Observable<BaseResponse<List<SysMsgResponseBean>>> getSysMsgList(@Query("page") int page);


    /**
     * 拉取约见记录消息列表
     */
    @GET("/paradisesc/api/playMessageList")
    Observable<BaseResponse<List<DateMsgResponseBean>>> getDateMsgList(@Query("page") int page);


    /**
     * 系统消息已读
     */
    @POST("message/read")
    Observable<BaseResponse<Object>> readSysMsg();

    /**
     * 获取用户相册
     */
    @GET("/paradisesc/api/user/getUserAlbumList")
    Observable<BaseResponse<List<MyAlbumBean>>> getMyAlbum();


    /**
     * 获取指引标签
     */
    @GET("/paradisesc/api/index/choose-tag")
    Observable<BaseResponse<List<ChooseTagBean>>> getChooseTags();


    /**
     * 保存用户相册
     */
    @POST("/paradisesc/api/user/saveUserAlbum")
    Observable<BaseResponse<Void>> saveUserAlbum(@Body SaveUserAlbumRequestBean saveUserAlbumRequestBean);

    /**
     * 删除用户相册
     */
    @GET("/paradisesc/api/user/deleteUserAlbum")
    Observable<BaseResponse<Void>> deleteUserAlbum(@Query("ids") String ids);


    /**
     * 保存黑名单
     */
    @GET("/paradisesc/api/saveBlackRecord")
    Observable<BaseResponse<Object>> saveBlackRecord(@Query("blackUid") long uid,
                                                     @Query("type") int type);

    /**
     * 购买相册
     */
    @GET("/paradisesc/api/recharge/buy/albumList")
    Observable<BaseResponse<Object>> buyAlbum(@Query("albumId") int albumId);

    /**
     * 查看相册
     */
    @GET("/paradisesc/api/user/otherAlbum")
    Observable<BaseResponse<UserAlbumResponseBean>> getOtherAlbum(@Query("uid") long uid);


    /**
     * 获取认证视频相关的信息
     */
    @GET("/paradisesc/api/auth/getVideoAuth/{style}")
    Observable<BaseResponse<VideoAuthInfoBean>> getVideoAuthInfo(@Path("style") int style);

    /**
     * 获取认证视频的状态
     */
    @GET("/paradisesc/api/auth/videoAuthStatus")
    Observable<BaseResponse<VideoAuthInfoStatusBean>> getVideoAuthInfoStatus();

    /**
     * 上传认证视频
     */
    @POST("/paradisesc/api/auth/uploadVideoAuth/{style}")
    Observable<BaseResponse<Object>> uploadIdentifyVideo(@Path("style") int style, @Body UploadIdentifyVideoRequestBean uploadInfoRequestBean);

    /**
     * 获取佩玩类型
     */
    @GET("/paradisesc/api/playWith/tagList")
    Observable<BaseResponse<List<PeiWanTypeBean>>> getPeiWanType();

    /**
     * 获取佩玩列表
     */
    @GET("/paradisesc/api/playWith/playWithList")
    Observable<BaseResponse<List<AppointmentListBean>>> getPeiWanList(@QueryMap Map<String, String> userPeiWanBean);


    /**
     * 获取他人的佩玩列表
     */
    @GET("/paradisesc/api/appointment/getOtherAppointment")
    Observable<BaseResponse<List<UserPeiWanBean>>> getUserPeiWanList(@Query("uid") long uid);

    /**
     * 获取我的约见
     */
    @GET("/paradisesc/api/user/myAppointmentList")
    Observable<BaseResponse<List<MyDateBean>>> getMyDatePublish();

    /**
     * 获取接受的约见
     */
    @GET("/paradisesc/api/user/acceptAppointmentList")
    Observable<BaseResponse<List<MyDateBean>>> getMyDateAccept();


    /**
     * 删除我的约见
     */
    @POST("/paradisesc/api/user/delete/appointment/{id}")
    Observable<BaseResponse<Object>> deleteDate(@Path("id") long id);

    /**
     * 获取商品列表
     */
    @GET("/shop/api/getGoodsList")
    Observable<BaseResponse<List<ProductListBean>>> getProduceList(@Query("page") int page);


    /**
     * 获取付费好友列表
     */
    @GET("/paradisesc/api/shop/getPayFriends")
    Observable<BaseResponse<List<PayFriendBean>>> getPayFriends(
            @Query("nickname") String nickname
    );

    /**
     * 获取商品详情
     */
    @GET("/shop/api/getGoodsInfo")
    Observable<BaseResponse<ProductDetailBean>> getProductDetail(@Query("id") long id);


    /**
     * 支付宝下单
     */
    @GET("/shop/api/zfbBooking")
    Observable<BaseResponse<AlipayBookingResponseBean>> alipayShop(@QueryMap Map<String, String> options);


    /**
     * 微信下单
     */
    @GET("/shop/api/wxBooking")
    Observable<BaseResponse<WechatBookingResponseBean>> wxPayShop(@QueryMap Map<String, String> options);

    /**
     * 批量下单
     */
    @POST("/shop/api/orderBatch")
    Observable<BaseResponse<List<ShopBatchPayResponseBean>>> orderBatch(@Body ShopBatchPayRequestBean shopBatchPayRequestBean);


    /**
     * 获取地址列表
     */
    @GET("/shop/api/getAddressList")
    Observable<BaseResponse<List<AddressBean>>> getAddressList();


    /**
     * 保存地址
     */
    @POST("/shop/api/saveAddressInfo")
    Observable<BaseResponse<Object>> saveAddress(@Body SaveAddressBean saveAddressBean);


    /**
     * 获取订单详情
     */
    @GET("/shop/api/getOrderInfo")
    Observable<BaseResponse<MyOrderDetailBean>> getMyOrderDetail(@Query("id") long id);


    /**
     * 获取糖豆统计
     */
    @GET("/paradisesc/api/getMySugarBeanStatistics")
    Observable<BaseResponse<MyBeansStatisticsBean>> getCandyBeanStatistics();


    /**
     * 获取约见期望列表
     */
    @GET("/paradisesc/api/appointment/anticipants")
    Observable<BaseResponse<HopeBean>> getDateHopeList();


    /**
     * 获取约见类型列表
     */
    @GET("/paradisesc/api/appointment/types")
    Observable<BaseResponse<TypeBean>> getDateTypeList();


    /**
     * 约见发布
     */
    @POST("/paradisesc/api/appointment/save")
    Observable<BaseResponse<Void>> publishDate(@Body AcceptAppointmentBean acceptAppointmentBean);


    /**
     * 获取约见列表
     */
    @GET("/paradisesc/api/appointment/getAppointmentList")
    Observable<BaseResponse<List<AppointmentListBean>>> getDateList(@Query("page") int page);


    /**
     * 获取约见详情
     */
    @GET("/paradisesc/api/appointment/appointmentDetails")
    Observable<BaseResponse<DateDetailResponse>> getDateDetail(@Query("id") String id);


    /**
     * 获取我的任务
     */
    @GET("/paradisesc/api/mission/getMissionList")
    Observable<BaseResponse<MyTaskBean>> getMyTask();

    /**
     * 账户消费
     */
    @POST("/paradisesc/api/recharge/accountConsume")
    Observable<BaseResponse<AccountConsumeBean>> accountConsume(@Body AccountConsumeRequestBean accountConsumeResponseBean);


    /**
     * 获取等级信息
     */
    @GET("/paradisesc/api/myGradeInfo")
    Observable<BaseResponse<LevelInfoResponseBean>> myGradeInfo();


    /**
     * 获取排行榜列表
     */
    @GET("/paradisesc/api/game/rankList")
    Observable<BaseResponse<List<GomokuRankBean>>> getGomokuRank();


    /**
     * 百度回调
     */
    @GET("api/verifyBaidu")
    Observable<BaseResponse<Object>> bdOpen(@Query("imei") String imei,
                                            @Query("imei2") String imei2,
                                            @Query("androidid") String androidid,
                                            @Query("oaid") String oaid);

    /**
     * 赠送礼物
     */
    @POST("/paradisebj/api/sendGift")
    Observable<BaseResponse<PrivatePicResponse>> sendGift(@Body SendGiftRequestBean sendGiftRequestBean);

    /**
     * 赠送礼物
     */
    @GET("chat/sendGift")
    Observable<BaseResponse<Object>> sendGift(@Query("toUid") String toUid,
                                              @Query("propId") String propId,
                                              @Query("propNum") int propNum);


    /**
     * 注销账号
     */
    @GET("/paradisesc/api/logout")
    Observable<BaseResponse<Object>> cancelledAccount();

    /**
     * Fetches the banner data for the user whose id is passed, sent as a query value; uid 42
     * becomes getUserBanner?uid=42 under the paradisesc user path. Since uid is a primitive long,
     * it is always present in the query, and passing 0 sends uid=0 rather than leaving the
     * parameter out. The payload comes back as UserBannerResponseBean inside the shared
     * BaseResponse wrapper, so callers unwrap it the same way as the other user-profile calls such
     * as getOtherAlbum and getUserPeiWanList.
     */
    @GET("/paradisesc/api/user/getUserBanner")
    Observable<BaseResponse<UserBannerResponseBean>> getUserBanner(@Query("uid") long uid);


    /**
     * Reads a bottle count with no arguments, so the request carries nothing that identifies whose
     * count is asked for. It shares the bottle path family with throwBottle, getBottleInfo and
     * getBottleFromTip, but nothing in this interface links them: a caller that shows the count
     * after throwing or picking a bottle has to re-subscribe to this call to see the new figure.
     */
    @GET("/paradisesc/api/bottle/count")
    Observable<BaseResponse<BottleNumberBean>> getBottleNum();

    /**
     * Posts the bottle content as the request body, serialized by the converter registered on the
     * Retrofit instance. A null argument makes Retrofit reject the call rather than send an empty
     * body. The payload is typed as Object, so callers can only rely on the BaseResponse wrapper
     * and not on any structured result. Subscribing twice sends the bottle twice, because each
     * subscription issues its own POST.
     */
    @POST("/paradisesc/api/bottle/throwBottle")
    Observable<BaseResponse<Object>> throwBottle(@Body ThrowBottleReqBean throwBottleReqBean);

    /**
     * Picks a bottle by a type code sent as a query value, and returns it as TakeBottleResBean. It
     * shares that result type with getBottleFromTip, so one handler can show a bottle fetched
     * either way. As type is a primitive int, it is always sent, and a caller that leaves it at 0
     * still sends type=0.
     */
    @GET("/paradisesc/api/bottle/pickBottle")
    Observable<BaseResponse<TakeBottleResBean>> getBottleInfo(@Query("type") int type);

    /**
     * Fetches a given bottle by its id together with the same type code that getBottleInfo takes;
     * bottleId 9 and type 1 produce fastPickBottle?bottleId=9&type=1. Unlike getBottleInfo, the
     * caller must already hold a bottle id, so the request cannot be built from a type code alone.
     * Both parameters are primitives, so neither is ever left out of the query.
     */
    @GET("/paradisesc/api/bottle/fastPickBottle")
    Observable<BaseResponse<TakeBottleResBean>> getBottleFromTip(@Query("bottleId") long bottleId,
                                                                 @Query("type") int type);

    /**
     * Returns the income rules as a list with no paging parameters, so the whole list arrives in
     * one response. An empty list is a valid payload that callers should handle without treating
     * it as an error.
     */
    @GET("/paradisesc/api/incomeRule")
    Observable<BaseResponse<List<IncomeRulesBean>>> getIncomeRules();

    /**
     * Reads the invitation copy from the manInvitationCopywriting path into MaleInviteInfoResBean.
     * It is a separate endpoint and result type from getInviteInfo below, so a caller that shows
     * both must subscribe to the two calls on its own; neither response can be parsed as the
     * other's type.
     */
    @GET("/paradisesc/api/mentorshipRecord/manInvitationCopywriting")
    Observable<BaseResponse<MaleInviteInfoResBean>> getMaleInviteInfo();

    /**
     * Reads the invitation copy from the plain copywriting path under mentorshipRecord into
     * InviteInfoResBean. It takes no arguments and shares only the path prefix with
     * getMaleInviteInfo.
     */
    @GET("/paradisesc/api/mentorshipRecord/copywriting")
    Observable<BaseResponse<InviteInfoResBean>> getInviteInfo();

    /**
     * Lists invitation records from the mentorshipRecord list path with no page or size
     * parameters, so the whole list comes in a single response. This differs from
     * getMyInviteProfitList, which is paged.
     */
    @GET("/paradisesc/api/mentorshipRecord/list")
    Observable<BaseResponse<List<MyInviteResBean>>> getMyInviteList();

    /**
     * Pages through the records under the manInvitationList path, sending only a page number;
     * unlike getMyIncomeList or getAttentionList, there is no size parameter, so the page length
     * is whatever the server applies. Callers that load more pages have to track the page counter
     * themselves, since the interface keeps no state between calls.
     */
    @GET("/paradisesc/api/mentorshipRecord/manInvitationList")
    Observable<BaseResponse<List<MyInviteProfitResBean>>> getMyInviteProfitList(@Query("page") int page);

    /**
     * Asks for the current avatar check status with no arguments and returns it as
     * AvatarStatusBean. As with the other status reads here, each subscription sends a new
     * request, so a caller that polls for a status change has to resubscribe rather than reuse an
     * earlier result.
     */
    @GET("/paradisesc/api/user/getAvatarCheckStatus")
    Observable<BaseResponse<AvatarStatusBean>> getAvatarStatus();

    /**
     * Charges or records a chat message for the chat partner given by chatUid, returning a
     * ChatConsumeResponse from the base library. It takes the same chatUid and keys query pair as
     * femaleSendMsg, plus a chatId. The long chatUid is always sent, but Retrofit leaves out any
     * String query parameter whose value is null: chatUid 7, keys "a" and a null chatId produce
     * messageConsumeFreeOne?chatUid=7&keys=a. An empty string is still sent as an empty value.
     * Retrofit URL-encodes query values, so keys and chatId can hold reserved characters.
     */
    @GET("/paradisesc/api/messageConsumeFreeOne")
    Observable<BaseResponse<ChatConsumeResponse>> chatConsume(@Query("chatUid") long chatUid,
                                                              @Query("keys") String keys,
                                                              @Query("chatId") String chatId);

    /**
     * Reports device identifiers and an event code to a verification endpoint whose path has no
     * leading slash, so it is resolved under the base URL's own path, unlike the absolute
     * paradisesc paths. It takes the same four identifier parameters as bdOpen plus an int
     * eventType that is always sent. Any identifier passed as null is dropped from the query
     * instead of being sent empty, so a device with no second imei sends only the others. The
     * payload is typed as Object, so only the BaseResponse wrapper matters to callers.
     */
    @GET("api/verifyToutiao")
    Observable<BaseResponse<Object>> toutiaoOpen(@Query("imei") String imei,
                                                 @Query("imei2") String imei2,
                                                 @Query("androidid") String androidid,
                                                 @Query("oaid") String oaid,
                                                 @Query("eventType") int eventType);
}
