/*
 * Declares the HTTP endpoints used for a member's account and profile: level privileges and level
 * info, recharge options and payment parameters, phone binding with verification codes, avatar and
 * picture-wall uploads, notification switches and per-actor live reminders, and profile lookups.
 * Retrofit turns each annotated method into a request whose relative path is resolved against the
 * client's base URL. Every method returns an RxJava Observable, and Retrofit's RxJava adapter
 * sends the request when that Observable is subscribed. All results except getPKListInfo wrap
 * their typed bean in BaseResponse, and getPKListInfo hands back a raw OkHttp ResponseBody that
 * the caller must parse and close.
 */
package com.yz.live.usercp.apiservice;

import com.yz.live.basicres.entity.AlipayRequestBean;
import com.yz.live.basicres.entity.AlipayResponseBean;
import com.yz.live.basicres.entity.BaseData;
import com.yz.live.basicres.entity.NoDataResponse;
import com.yz.live.basicres.entity.PictureWall;
import com.yz.live.basicres.entity.UserIdRequestBean;
import com.yz.live.basicres.entity.UserInfo;
import com.yz.live.basicres.net.BaseResponse;
import com.yz.live.usercp.bean.ActorLevelInfoResultBean;
import com.yz.live.usercp.bean.AnchorNotificationRequestBean;
import com.yz.live.usercp.bean.AnchorNotificationResponseBean;
import com.yz.live.usercp.bean.BindMobileRequestBean;
import com.yz.live.usercp.bean.BindMobileResponseBean;
import com.yz.live.usercp.bean.ChangeMobileRequestBean;
import com.yz.live.usercp.bean.ChangeMobileResponseBean;
import com.yz.live.usercp.bean.GetMobileCodeRequestBean;
import com.yz.live.usercp.bean.MyLevelResponseBean;
import com.yz.live.usercp.bean.NotificationAllSettingRequestBean;
import com.yz.live.usercp.bean.NotificationAllSettingResponseBean;
import com.yz.live.usercp.bean.NotificationAllStatusRequestBean;
import com.yz.live.usercp.bean.NotificationAllStatusResponseBean;
import com.yz.live.usercp.bean.NotificationNumRequestBean;
import com.yz.live.usercp.bean.NotificationNumResponseBean;
import com.yz.live.usercp.bean.OthersProfileBean;
import com.yz.live.usercp.bean.PrivilegeResponseBean;
import com.yz.live.usercp.bean.RechargeResponseBean;
import com.yz.live.usercp.bean.UpdateAvatarResponseBean;
import com.yz.live.usercp.bean.UpdateCommonInfoRequestBean;
import com.yz.live.usercp.bean.UpdateCommonInfoResponseBean;
import com.yz.live.usercp.bean.UpdateSingleNotificationRequestBean;
import com.yz.live.usercp.bean.UpdateSingleNotificationResponseBean;
import com.yz.live.usercp.bean.UploadPhotoResultBean;
import com.yz.live.usercp.bean.UserFirstChargeInfoResultBean;
import com.yz.live.usercp.bean.UserLevelInfoResultBean;
import com.yz.live.usercp.bean.UserMemberInfoBean;
import com.yz.live.usercp.bean.VerifyCodeRequestBean;
import com.yz.live.usercp.bean.WXPayRequestBean;
import com.yz.live.usercp.bean.WXPayResponseBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserApiService {

    /**
     * 修改特权
     *
     * @param setType 0表示禁用，1表示启用
     * @return 修改特权结果
     */
    @GET("membercenter/api/set-level-privilege")
    Observable<BaseResponse<PrivilegeResponseBean>> changePrivilege(@Query("setType") int setType);

    /**
     * 获取我的等级和头衔
     */
    @GET("membercenter/api/get-user-level-icon")
    Observable<BaseResponse<MyLevelResponseBean>> queryLevelIcon();

    /**
     * 获取充值列表
     */
    @GET("systemconfigcenter/api/gold-list-setting")
    Observable<BaseResponse<RechargeResponseBean>> getRechargeList();

    /**
     * 获取payments
     */
    @POST("settlement/api/ali-app-pay")
    Observable<BaseResponse<AlipayResponseBean>> getAlipayParams(@Body AlipayRequestBean requestBean);

    /**
     * 获取payments
     */
    @POST("settlement/api/wx-app-pay")
    Observable<BaseResponse<WXPayResponseBean>> getWXPayParams(@Body WXPayRequestBean requestBean);

    /**
     * 获取用户头衔等级
     *
     * @return 头衔等级
     */
    @POST("membercenter/api/user-level-info")
    Observable<BaseResponse<UserLevelInfoResultBean>> getUserLevelInfo(@Body UserIdRequestBean userIdRequestBean);

    /**
     * 获取主播头衔等级
     *
     * @return 头衔等级
     */
    @POST("membercenter/api/actor-grade-info")
    Observable<BaseResponse<ActorLevelInfoResultBean>> getActorLevelInfo(@Body UserIdRequestBean userIdRequestBean);

    /**
     * 获取个人信息
     *
     * @param userId 用户id
     * @return 个人信息
     */
    @GET("liveshowcenter/api/getPersonalInfo")
    Observable<BaseResponse<OthersProfileBean>> getPersonalInfo(@Query("userId") long userId);

    /**
     * 获取用户会员信息.
     *
     * @param uuid the uuid
     * @return Observable user member info bean
     */
    @GET("membercenter/api/members/{uid}")
    Observable<BaseResponse<UserMemberInfoBean>> getUserMemberInfo(@Path("uid") String uuid);

    /**
     * 获取手机验证码
     *
     * @param getMobileCodeRequestBean 请求参数
     * @return 验证码结果
     */
    @POST("uaa/api/send-mobile-code")
    Observable<BaseResponse<NoDataResponse>> getMobileCode(@Body GetMobileCodeRequestBean
                                                                   getMobileCodeRequestBean);

    /**
     * 绑定手机.
     *
     * @param bindMobileRequestBean 请求参数
     * @return 绑定结果
     */
    @POST("uaa/api/bind-mobile")
    Observable<BaseResponse<BindMobileResponseBean>> bindMobile(@Body BindMobileRequestBean bindMobileRequestBean);

    /**
     * 修改手机.
     *
     * @param changeMobileRequestBean 请求参数
     * @return 修改结果
     */
    @POST("uaa/api/change-bind-mobile")
    Observable<BaseResponse<ChangeMobileResponseBean>> changeMobile(@Body ChangeMobileRequestBean
                                                                            changeMobileRequestBean);

    /**
     * 检验验证码.
     *
     * @param invalidateRequestBean body
     * @return 新请求结果
     */
    @POST("uaa/api/check-mobile-validate-code")
    Observable<BaseResponse<VerifyCodeRequestBean>> verifyMobileCode(@Body RequestBody invalidateRequestBean);

    /**
     * 上传头像
     */
    @Multipart
    @POST("membercenter/api/member-avatar-upload")
    Observable<BaseResponse<UpdateAvatarResponseBean>> doUpdateAvatar(@Part List<MultipartBody.Part> files);

    /**
     * 修改普通信息
     */
    @POST("membercenter/api/update-members")
    Observable<BaseResponse<UpdateCommonInfoResponseBean>> doUpdateCommonInfo(
            @Body UpdateCommonInfoRequestBean updateCommonInfoRequestBean);

    /**
     * 上传照片
     */
    @Multipart
    @POST("membercenter/api/picture-wall-upload")
    Observable<BaseResponse<UploadPhotoResultBean>> uploadPhotos(@Part List<MultipartBody.Part> files);

    /**
     * 删除照片
     */
    @POST("membercenter/api/picture-wall-delete-by-id")
    Observable<BaseResponse<BaseData<ArrayList<PictureWall>>>> deletePhoto(@Query("id") long id);

    /**
     * Interface fields are implicitly public static final. These two values match the setType
     * codes documented on changePrivilege, where 0 disables the privilege and 1 enables it, so a
     * caller can pass DISABLED or ENABLED instead of a bare number.
     */
    int DISABLED = 0;
    /**
     * The int parameter of changePrivilege does not restrict its input, so a value other than
     * these two constants is still placed into the setType query unchanged.
     */
    int ENABLED = 1;

    /**
     * 获取新通知总开关
     *
     * @param notificationAllStatusRequestBean 请求参数
     * @return 所有数据信息
     */
    @POST("membercenter/api/show-remind-configs/findByUserId")
    Observable<BaseResponse<NotificationAllStatusResponseBean>> getNotificationAllStatus(
            @Body NotificationAllStatusRequestBean notificationAllStatusRequestBean);

    /**
     * 设置所有的通知状态(包括免打扰)
     *
     * @param allSetting 请求参数
     * @return 设置结果
     */
    @POST("membercenter/api/show-remind-configs/update")
    Observable<BaseResponse<NotificationAllSettingResponseBean>> notificationAllSetting
    (@Body NotificationAllSettingRequestBean allSetting);

    /**
     * 主播开播通知列表
     *
     * @param requestBean requestBean
     * @return 主播开播通知列表
     */
    @POST("membercenter/api/fans-actors-individuals/find/focused")
    Observable<BaseResponse<AnchorNotificationResponseBean>> getAnchorNotificationList(@Body
                                                                                               AnchorNotificationRequestBean requestBean);

    /**
     * 更新开播通知信息
     *
     * @param requestBean requestBean
     * @return 更新结果
     */
    @POST("membercenter/api/fans-actors-individuals/update")
    Observable<BaseResponse<UpdateSingleNotificationResponseBean>> updateSingleNotification(@Body
                                                                                                    UpdateSingleNotificationRequestBean requestBean);

    /**
     * 获取未读消息总数的请求
     *
     * @param requestBean requestBean
     * @return 获取消息总数请求结果
     */
    @POST("membercenter/api/recv-remind-count")
    Observable<BaseResponse<NotificationNumResponseBean>> getNotificationNum(@Body
                                                                                     NotificationNumRequestBean requestBean);

    /**
     * 获取匹配中的PK列表
     *
     * @return pk
     */
    @GET("liveshowcenter/api/pk/get-matching-pk-list")
    Observable<ResponseBody> getPKListInfo();

    /**
     * 获取用户信息
     *
     * @param uid the uid
     * @return observable
     */
    @GET("membercenter/api/members-detail/{id}/{myId}")
    Observable<BaseResponse<UserInfo>> getUserInfo(@Path("id") long uid, @Path("myId") long myId);

    /**
     * Posts a UserIdRequestBean to the settlement service and yields the first-charge bean.
     * getUserLevelInfo and getActorLevelInfo send the same body type, so one instance built for a
     * user can feed all three calls. Like the other methods, it sends nothing until the returned
     * Observable is subscribed.
     */
    @POST("settlement/api/first-charge-info")
    Observable<BaseResponse<UserFirstChargeInfoResultBean>> getFirstChargeInfo(@Body
                                                                                       UserIdRequestBean
                                                                                       userIdRequestBean);

}
