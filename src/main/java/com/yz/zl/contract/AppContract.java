/*
 * Defines, under one outer interface, the paired view and presenter contracts for the app's
 * screens. Each view interface extends BaseView and declares a success callback that carries the
 * fetched data, and most also declare a failure callback that takes an int code and a String
 * message. Each presenter interface extends IPresenter, parameterised with the matching view, and
 * declares the request methods. Every request method returns void, so an outcome can reach the
 * screen only through the paired view's callbacks. Several callbacks hand request arguments back,
 * such as ids, type flags or whole request beans, so a view can match a reply to the call that
 * produced it.
 */
package com.yz.zl.contract;

import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.yz.baselib.base.BaseView;
import com.yz.baselib.base.IPresenter;
import com.yz.baselib.entity.AlipayBookingResponseBean;
import com.yz.baselib.entity.BlackStateBean;
import com.yz.baselib.entity.ChatConsumeResponse;
import com.yz.baselib.entity.UserAlbumResponseBean;
import com.yz.baselib.entity.WechatBookingResponseBean;
import com.yz.baselib.net.BaseResponse;
import com.yz.zl.bean.AccountConsumeBean;
import com.yz.zl.bean.AddressBean;
import com.yz.zl.bean.AppointmentListBean;
import com.yz.zl.bean.AvatarStatusBean;
import com.yz.zl.bean.BindCardReqBean;
import com.yz.zl.bean.BottleNumberBean;
import com.yz.zl.bean.CallSwitchReqBean;
import com.yz.zl.bean.CheckUpdateResponseBean;
import com.yz.zl.bean.ChooseTagBean;
import com.yz.zl.bean.CommentDynamicRequestBean;
import com.yz.zl.bean.DaShanBean;
import com.yz.zl.bean.DateMsgResponseBean;
import com.yz.zl.bean.DynamicDetailBean;
import com.yz.zl.bean.DynamicItemBean;
import com.yz.zl.bean.DynamicMsgResponseBean;
import com.yz.zl.bean.FemaleBannerBean;
import com.yz.zl.bean.FriendRecommendBean;
import com.yz.zl.bean.GoDateRequestBean;
import com.yz.zl.bean.GomokuRankBean;
import com.yz.zl.bean.HSHintBean;
import com.yz.zl.bean.HSLXBean;
import com.yz.zl.bean.HSLXDetailBean;
import com.yz.zl.bean.HSLXListBean;
import com.yz.zl.bean.HSLXSampleBean;
import com.yz.zl.bean.IncomeRulesBean;
import com.yz.zl.bean.InviteInfoResBean;
import com.yz.zl.bean.LevelInfoResponseBean;
import com.yz.zl.bean.LoginRequestBean;
import com.yz.zl.bean.MaleInviteInfoResBean;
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
import com.yz.zl.bean.PriUserInfoBean;
import com.yz.zl.bean.ProductDetailBean;
import com.yz.zl.bean.ProductListBean;
import com.yz.zl.bean.PublishDynamicRequestBean;
import com.yz.zl.bean.QuickReplyBean;
import com.yz.zl.bean.QuickReplyReqBean;
import com.yz.zl.bean.RegisterBean;
import com.yz.zl.bean.RegisterRequestBean;
import com.yz.zl.bean.ReportRequestBean;
import com.yz.zl.bean.SaveAddressBean;
import com.yz.zl.bean.SaveHSLXBean;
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
import com.yz.zl.bean.UnreadBean;
import com.yz.zl.bean.UpdateHSRequestBean;
import com.yz.zl.bean.UpdateUserInfoRequestBean;
import com.yz.zl.bean.UpdateUserSiteRequestBean;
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

import java.util.List;

/**
 * Has no members of its own and serves only as a namespace. Nested interfaces in an interface are
 * implicitly public and static, so callers write AppContract.LoginView and so on, and one class
 * may implement several of these views at once.
 */
public interface AppContract {

    /**
     * The success callback gets the update bean directly. No request arguments come back, since
     * checkVersion takes none.
     */
    interface CheckVersionView extends BaseView {
        void onCheckVersionFailure(int code, String message);

        void onCheckVersionSuccess(CheckUpdateResponseBean bean);
    }

    /**
     * Takes no arguments, so one presenter call maps to exactly one callback on CheckVersionView.
     */
    interface CheckVersionPresenter extends IPresenter<CheckVersionView> {
        void checkVersion();
    }

    interface SendCodeView extends BaseView {
        void onSendCodeFailure(int code, String message);

        void onSendCodeSuccess(SendCodeBean bean);
    }

    /**
     * useType has the same name as the first parameter of every LoginView failure overload. The
     * pairing is by name only; nothing in these signatures enforces it.
     */
    interface SendCodePresenter extends IPresenter<SendCodeView> {
        void sendCode(String phone, int useType);
    }

    /**
     * Declares three failure overloads, and a LoginView implementation must provide all three. The
     * overloads differ only by an extra BaseResponse or LoginRequestBean argument. Success
     * delivers a RegisterBean, the same type that RegisterView receives.
     */
    interface LoginView extends BaseView {

        /**
         * Unlike most views here, the code comes last, after the message. useType and code are
         * both int, so passing them in swapped positions still compiles.
         */
        void onLoginFailure(int useType, String msg, int code);

        /**
         * Same parameter order as the overload above, plus the BaseResponse object before the
         * code.
         */
        void onLoginFailure(int useType, String msg, BaseResponse bean, int code);

        /**
         * This variant carries a LoginRequestBean rather than a BaseResponse. Otherwise its
         * parameter order matches the other two overloads.
         */
        void onLoginFailure(int useType, String msg, LoginRequestBean bean, int code);

        void onLoginSuccess(RegisterBean bean);
    }

    /**
     * Offers three entry points, and all of them report back through the single LoginView.
     */
    interface LoginPresenter extends IPresenter<LoginView> {
        void login(String phone, String code);

        /**
         * The phone-only overload shares its name with the two-argument login, so a call site
         * picks between them by argument count alone.
         */
        void login(String phone);

        /**
         * Takes a single String code and is named separately, so it cannot be confused with
         * login(String phone), which also takes one String.
         */
        void loginWx(String code);
    }

    interface RegisterView extends BaseView {
        void onRegisterFailure(int code, String message);

        void onRegisterSuccess(RegisterBean bean);
    }

    interface RegisterPresenter extends IPresenter<RegisterView> {
        void userRegister(RegisterRequestBean bean);
    }

    /**
     * The success callback returns the phone and code that were verified, so the next step can use
     * them without the view keeping its own copy.
     */
    interface CodeVerifyView extends BaseView {
        void onCodeVerifySuccess(String phone, String code);

        void onCodeVerifyFailure(int code, String message);
    }

    /**
     * The request takes the same two Strings that onCodeVerifySuccess hands back, in the same
     * order.
     */
    interface CodeVerifyPresenter extends IPresenter<CodeVerifyView> {
        void codeVerify(String phone, String code);
    }

    interface UpdateUserInfoView extends BaseView {
        void onUpdateUserInfoSuccess();

        void onUpdateUserInfoFailure(int code, String message);
    }

    interface UpdateUserInfoPresenter extends IPresenter<UpdateUserInfoView> {
        void updateUserInfo(UpdateUserInfoRequestBean bean);
    }

    /**
     * The success callback receives a CallSwitchReqBean, the same type the presenter was given as
     * its request, rather than a separate response type.
     */
    interface ChangeCallStatusView extends BaseView {
        void onChangeStatusSuccess(CallSwitchReqBean bean);

        void onChangeStatusFailure(int code, String message);
    }

    interface ChangeCallStatusPresenter extends IPresenter<ChangeCallStatusView> {
        void changeStatus(CallSwitchReqBean bean);
    }

    /**
     * SwithStatusBean is used here exactly as it is spelled in its import.
     */
    interface CallStatusView extends BaseView {
        void onGetStatusSuccess(SwithStatusBean bean);

        void onGetStatusFailure(int code, String message);
    }

    interface CallStatusPresenter extends IPresenter<CallStatusView> {
        void getStatus();
    }

    interface DateListView extends BaseView {
        void onLoadDateListSuccess(List<AppointmentListBean> list);

        void onLoadDateListFailure(int code, String message);
    }

    /**
     * type is not echoed to onLoadDateListSuccess. If a view issues lists for two types at once,
     * it cannot tell the replies apart from the callback alone.
     */
    interface DateListPresenter extends IPresenter<DateListView> {
        void getDateList(int type);
    }

    /**
     * Success yields only a long id. Both failure overloads return the GoDateRequestBean that was
     * sent, so the view can act on the exact request that failed.
     */
    interface GoDateView extends BaseView {
        void onGoDateSuccess(long id);

        void onGoDateFailure(int code, String msg, GoDateRequestBean bean);

        /**
         * This overload adds the type from goDate(bean, type). Implementations must provide both
         * failure overloads.
         */
        void onGoDateFailure(int code, String msg, GoDateRequestBean bean, int type);
    }

    interface GoDatePresenter extends IPresenter<GoDateView> {
        void goDate(GoDateRequestBean bean);

        /**
         * Mirrors the two failure overloads, one call form with type and one without.
         */
        void goDate(GoDateRequestBean bean, int type);
    }

    interface SysMsgView extends BaseView {
        void onGetSysMsgSuccess(List<SysMsgResponseBean> data);

        void onGetSysMsgFailure(int code, String msg);
    }

    interface SysMsgPresenter extends IPresenter<SysMsgView> {
        /**
         * Paging is by an int page number. The page is not echoed back, so the view must track
         * which page it asked for.
         */
        void getSysMsg(int page);
    }

    /**
     * The success callback echoes the type that was updated, while the failure callback does not.
     */
    interface UpdateUnreadMsgView extends BaseView {
        void onUpdateSuccess(int type);

        void onUpdateFailure(int code, String msg);
    }

    /**
     * The presenter is named UpdateUnreadPresenter but is bound to UpdateUnreadMsgView, so the two
     * names do not share a common prefix.
     */
    interface UpdateUnreadPresenter extends IPresenter<UpdateUnreadMsgView> {
        void update(int type);
    }

    interface DynamicMsgView extends BaseView {
        void onGetDynamicMsgSuccess(List<DynamicMsgResponseBean> data);

        void onGetDynamicMsgFailure(int code, String msg);
    }

    interface DynamicMsgPresenter extends IPresenter<DynamicMsgView> {
        void getDynamicMsg(int page);
    }

    interface MsgUnreadView extends BaseView {
        void onGetMsgUnreadSuccess(UnreadBean data);

        void onGetMsgUnreadFailure(int code, String msg);
    }

    interface MsgUnreadPresenter extends IPresenter<MsgUnreadView> {
        void getMsgUnread();
    }

    interface ReadSysMsgView extends BaseView {
        void onReadSysMsgSuccess();

        void onReadSysMsgFailure(int code, String msg);
    }

    interface ReadSysMsgPresenter extends IPresenter<ReadSysMsgView> {
        void readSysMsg();
    }

    interface MyDatePublishView extends BaseView {
        void onGetMyDatePublishSuccess(List<MyDateBean> data);

        void onGetMyDatePublishFailure(int code, String msg);
    }

    interface MyDatePublishPresenter extends IPresenter<MyDatePublishView> {
        void getMyDatePublish();
    }

    interface MyDateAcceptView extends BaseView {
        void onGetMyDateAcceptSuccess(List<MyDateBean> data);

        void onGetMyDateAcceptFailure(int code, String msg);
    }

    interface MyDateAcceptPresenter extends IPresenter<MyDateAcceptView> {
        void getMyDateAccept();
    }

    /**
     * The success callback reports the id as an int, while deleteDate takes it as a long. The type
     * argument is not returned.
     */
    interface DeleteDateView extends BaseView {
        void onDeleteDateSuccess(int id);

        void onDeleteDateFailure(int code, String msg);
    }

    interface DeleteDatePresenter extends IPresenter<DeleteDateView> {
        void deleteDate(long id, int type);
    }

    interface BlackStateView extends BaseView {
        void onGetBlackStateSuccess(BlackStateBean data);

        void onGetBlackStateFailure(int code, String msg);
    }

    /**
     * Both ids are long, with the target first and the user second. Because the types match,
     * swapping them compiles.
     */
    interface BlackStatePresenter extends IPresenter<BlackStateView> {
        void getBlackState(long targetId, long userId);
    }

    interface PriUserInfoView extends BaseView {
        void onGetPriUserInfoSuccess(PriUserInfoBean data);

        void onGetPriUserInfoFailure(int code, String msg);
    }

    interface PriUserInfoPresenter extends IPresenter<PriUserInfoView> {
        void getPriUserInfo(long userId);
    }

    /**
     * The callbacks use the word CandyBeans, while the interface names use Beans. Implementers
     * must match the callback names exactly.
     */
    interface MyBeansStatisticsView extends BaseView {
        void onGetMyCandyBeansSuccess(MyBeansStatisticsBean data);

        void onGetMyCandyBeansFailure(int code, String msg);
    }

    interface MyBeansStatisticsPresenter extends IPresenter<MyBeansStatisticsView> {
        void getMyCandyBeanStatistics();
    }

    /**
     * Holds two independent success and failure pairs, one for each request method on
     * MyBeansListPresenter. Each reply arrives only on the pair that matches its request.
     */
    interface MyBeansListView extends BaseView {
        void onGetCandyBeanConsumeListSuccess(List<MyBeansDetailBean> data);

        void onGetCandyBeanConsumeListFailure(int code, String msg);

        void onGetCandyBeanReceiveListSuccess(List<MyBeansDetailBean> data);

        void onGetCandyBeanReceiveListFailure(int code, String msg);
    }

    /**
     * Both methods take page and pageSize. Neither value is echoed to the callbacks.
     */
    interface MyBeansListPresenter extends IPresenter<MyBeansListView> {
        void getCandyBeanConsumeList(int page, int pageSize);

        void getCandyBeanReceiveList(int page, int pageSize);
    }

    interface XuanLiaoView extends BaseView {
        /**
         * Success reports whether more pages exist and echoes the page number, so paging state can
         * be driven from the reply alone.
         */
        void onGetXuanLiaoSuccess(List<XuanLiaoBean> data, boolean hasMore, int page);

        void onGetXuanLiaoFailure(int code, String msg);
    }

    interface XuanLiaoPresenter extends IPresenter<XuanLiaoView> {
        /**
         * Combines a refresh flag, a weekday as a String, the page number and a list of integer
         * tag ids into one request.
         */
        void getXuanLiaoList(boolean isRefresh, String weekday, int page, List<Integer> tags);
    }

    /**
     * Its callbacks have exactly the same signatures as XuanLiaoView. A class that implements both
     * views shares one method body for each callback and cannot tell from the call which presenter
     * replied.
     */
    interface XuanLiaoListView extends BaseView {
        void onGetXuanLiaoSuccess(List<XuanLiaoBean> data, boolean hasMore, int page);

        void onGetXuanLiaoFailure(int code, String msg);
    }

    interface XuanLiaoListPresenter extends IPresenter<XuanLiaoListView> {
        /**
         * The narrower request drops the weekday and tags filters but keeps isRefresh and page.
         */
        void getXuanLiaoList(boolean isRefresh, int page);
    }

    interface GetChooseTagsView extends BaseView {
        void onGetChooseTagsSuccess(List<ChooseTagBean> data);

        void onGetChooseTagsFailure(int code, String msg);
    }

    interface GetChooseTagsPresenter extends IPresenter<GetChooseTagsView> {
        void getChooseTags();
    }

    interface ReportUserView extends BaseView {
        void onReportSuccess();

        void onReportFailure(int code, String msg);
    }

    interface ReportUserPresenter extends IPresenter<ReportUserView> {
        void reportUser(ReportRequestBean bean);
    }

    interface SendGiftView extends BaseView {
        /**
         * giftId and fromUserId come back on both success and failure, so a view can tie a result
         * to a specific gift send.
         */
        void onSendGiftSuccess(String giftId, int fromUserId);

        void onSendGiftFailure(int code, String msg, String giftId, int fromUserId);
    }

    interface SendGiftPresenter extends IPresenter<SendGiftView> {
        /**
         * fromUserId is a String here but an int in both SendGiftView callbacks. toUserId is not
         * echoed back.
         */
        void sendGift(String giftId, String fromUserId, int toUserId);
    }

    interface HSLXListView extends BaseView {
        void onGetHSLXListSuccess(HSLXListBean data);

        void onGetHSLXListFailure(int code, String msg);
    }

    /**
     * Takes a long userId and an int status and returns one HSLXListBean rather than a list.
     */
    interface HSLXListPresenter extends IPresenter<HSLXListView> {
        void getHSLXList(long userId, int status);
    }

    interface HSLXView extends BaseView {
        void onGetHSLXSuccess(List<HSLXBean> data);

        void onGetHSLXFailure(int code, String msg);
    }

    interface HSLXPresenter extends IPresenter<HSLXView> {
        void getHSLX(long userId, int type);
    }

    interface SaveHSLXView extends BaseView {
        void onSaveHSLXSuccess();

        void onSaveHSLXFailure(int code, String msg);
    }

    interface SaveHSLXPresenter extends IPresenter<SaveHSLXView> {
        void saveHSLX(SaveHSLXBean bean);
    }

    interface DeleteHSLXView extends BaseView {
        /**
         * The success callback reports the id as an int, while deleteHSLX takes a long.
         */
        void onDeleteHSLXSuccess(int id);

        void onDeleteHSLXFailure(int code, String msg);
    }

    interface DeleteHSLXPresenter extends IPresenter<DeleteHSLXView> {
        /**
         * The request carries four values: the id, the userId, a type and a status. Of these, only
         * the id comes back on success.
         */
        void deleteHSLX(long id, long userId, int type, int status);
    }

    interface HSLXDetailView extends BaseView {
        void onGetHSLXDetailSuccess(List<HSLXDetailBean> data);

        void onGetHSLXDetailFailure(int code, String msg);
    }

    interface HSLXDetailPresenter extends IPresenter<HSLXDetailView> {
        /**
         * Needs both the owning userId and the hslxId, plus a type. The reply is a list of detail
         * beans.
         */
        void getHSLXDetail(long userId, long hslxId, int type);
    }

    interface UpdateHSView extends BaseView {
        void onUpdateHsSuccess();

        void onUpdateHsFailure(int code, String msg);
    }

    interface UpdateHSPresenter extends IPresenter<UpdateHSView> {
        void updateHS(UpdateHSRequestBean bean);
    }

    interface OtherAlbumView extends BaseView {
        void onGetOtherAlbumSuccess(UserAlbumResponseBean data);

        void onGetOtherAlbumFailure(int code, String msg);
    }

    interface OtherAlbumPresenter extends IPresenter<OtherAlbumView> {
        void getOtherAlbum(long userId);
    }

    /**
     * This view interface is named without the View suffix that the others use, and
     * AccountConsumePresenter binds to it under that name.
     */
    interface AccountConsume extends BaseView {
        void onAccountConsumeSuccess(AccountConsumeBean data);

        void onAccountConsumeFailure(int code, String msg);
    }

    interface AccountConsumePresenter extends IPresenter<AccountConsume> {
        /**
         * userId and type are not echoed, so the AccountConsumeBean is the only thing the view
         * receives on success.
         */
        void accountConsume(long userId, int type);
    }

    interface DaShanView extends BaseView {
        /**
         * Success echoes type and userId, while failure echoes only type. A failed reply therefore
         * does not identify the user.
         */
        void onDaShanSuccess(DaShanBean data, int type, long userId);

        void onDaShanFailure(int code, String msg, int type);
    }

    interface DaShanPresenter extends IPresenter<DaShanView> {
        /**
         * Takes both a toUserId and a userId, plus two int flags, contentType and type. Of these,
         * only type and userId return on success.
         */
        void doDaShan(long toUserId, int contentType, int type, long userId);
    }

    interface BuyAlbumView extends BaseView {
        /**
         * Success hands back albumId and price but not albumType.
         */
        void onBuyAlbumSuccess(int albumId, int price);

        void onBuyAlbumFailure(int code, String msg);
    }

    interface BuyAlbumPresenter extends IPresenter<BuyAlbumView> {
        /**
         * All three arguments are int, so argument order is not checked by the compiler.
         */
        void buyAlbum(int albumId, int albumType, int price);
    }

    interface DynamicListView extends BaseView {
        void onGetDynamicListSuccess(List<DynamicItemBean> data);

        void onGetDynamicListFailure(int code, String msg);
    }

    interface DynamicListPresenter extends IPresenter<DynamicListView> {
        void getDynamicList();
    }

    interface PraiseDynamicView extends BaseView {
        /**
         * Success echoes dynamicId and operate, so the view can update that one item without a
         * reload. The type argument is not returned.
         */
        void onPraiseDynamicSuccess(int dynamicId, int operate);

        void onPraiseDynamicFailure(int code, String msg);
    }

    interface PraiseDynamicPresenter extends IPresenter<PraiseDynamicView> {
        void praiseDynamic(int dynamicId, int operate, int type);
    }

    interface DynamicDetailView extends BaseView {
        void onGetDynamicDetailSuccess(DynamicDetailBean data);

        void onGetDynamicDetailFailure(int code, String msg);
    }

    interface DynamicDetailPresenter extends IPresenter<DynamicDetailView> {
        void getDynamicDetail(int dynamicId);
    }

    interface CommentDynamicView extends BaseView {
        void onCommentDynamicSuccess();

        void onCommentDynamicFailure(int code, String msg);
    }

    interface CommentDynamicPresenter extends IPresenter<CommentDynamicView> {
        void commentDynamic(CommentDynamicRequestBean bean);
    }

    interface FollowUserView extends BaseView {
        /**
         * Success reports a targetId as an int, while followUser takes a long userId.
         */
        void onFollowUserSuccess(int targetId);

        void onFollowUserFailure(int code, String msg);
    }

    interface FollowUserPresenter extends IPresenter<FollowUserView> {
        /**
         * action is an int flag passed straight to the request. Its values are defined outside
         * these signatures.
         */
        void followUser(long userId, int action);
    }

    interface AttentionListView extends BaseView {
        /**
         * Shares its element type, ZhiLiaoAttentionBean, with NearbyListView and
         * ZhiLiaoRelationView, so one list adapter type can serve all three.
         */
        void onGetAttentionListSuccess(List<ZhiLiaoAttentionBean> data);

        void onGetAttentionListFailure(int code, String msg);
    }

    interface AttentionListPresenter extends IPresenter<AttentionListView> {
        void getAttentionList(int page);
    }

    interface NearbyListView extends BaseView {
        void onGetNearbyListSuccess(List<ZhiLiaoAttentionBean> data);

        void onGetNearbyListFailure(int code, String msg);
    }

    interface NearbyListPresenter extends IPresenter<NearbyListView> {
        void getNearbyList(int page);
    }

    interface ZhiLiaoTagView extends BaseView {
        void onGetZhiLiaoTagSuccess(List<ZhiLiaoTagBean> data);

        void onGetZhiLiaoTagFailure(int code, String msg);
    }

    interface ZhiLiaoTagPresenter extends IPresenter<ZhiLiaoTagView> {
        void getZhiLiaoTag();
    }

    interface ZhiLiaoCommonListView extends BaseView {
        void onGetZhiLiaoCommonListSuccess(List<ZhiLiaoCommonBean> data);

        void onGetZhiLiaoCommonListFailure(int code, String msg);
    }

    interface ZhiLiaoCommonListPresenter extends IPresenter<ZhiLiaoCommonListView> {
        /**
         * The arguments are ordered (type, page), while getZhiLiaoRelationList uses (page, type).
         * Both are int, so swapping them compiles without error.
         */
        void getZhiLiaoCommonList(int type, int page);
    }

    interface ZhiLiaoRelationView extends BaseView {
        void onGetZhiLiaoRelationListSuccess(List<ZhiLiaoAttentionBean> data);

        void onGetZhiLiaoRelationListFailure(int code, String msg);
    }

    interface ZhiLiaoRelationPresenter extends IPresenter<ZhiLiaoRelationView> {
        /**
         * page comes first here, the reverse of getZhiLiaoCommonList. Check the order at each call
         * site.
         */
        void getZhiLiaoRelationList(int page, int type);
    }

    interface ZhiLiaoBannerView extends BaseView {
        void onGetZhiLiaoBannerSuccess(List<FemaleBannerBean> data);

        void onGetZhiLiaoBannerFailure(int code, String msg);
    }

    interface ZhiLiaoBannerPresenter extends IPresenter<ZhiLiaoBannerView> {
        void getZhiLiaoBanner();
    }

    interface PublishDynamicView extends BaseView {
        void onPublishDynamicSuccess();

        void onPublishDynamicFailure(int code, String msg);
    }

    interface PublishDynamicPresenter extends IPresenter<PublishDynamicView> {
        void publishDynamic(PublishDynamicRequestBean bean);
    }

    interface GetMyDynamicView extends BaseView {
        void onGetMyDynamicSuccess(List<DynamicItemBean> data);

        void onGetMyDynamicFailure(int code, String msg);
    }

    interface GetMyDynamicPresenter extends IPresenter<GetMyDynamicView> {
        void getMyDynamicList(int type);
    }

    interface DeleteDynamicView extends BaseView {
        /**
         * Success echoes the deleted id as an int, the same type deleteDynamic takes, so the view
         * can remove that item locally.
         */
        void onDeleteDynamicSuccess(int id);

        void onDeleteDynamicFailure(int code, String msg);
    }

    interface DeleteDynamicPresenter extends IPresenter<DeleteDynamicView> {
        void deleteDynamic(int id, int type);
    }

    interface GetMyAlbumView extends BaseView {
        void onGetMyAlbumSuccess(List<MyAlbumBean> data);

        void onGetMyAlbumFailure(int code, String msg);
    }

    interface GetMyAlbumPresenter extends IPresenter<GetMyAlbumView> {
        void getMyAlbum();
    }

    interface SaveUserAlbumView extends BaseView {
        void onSaveUserAlbumSuccess();

        void onSaveUserAlbumFailure(int code, String msg);
    }

    interface SaveUserAlbumPresenter extends IPresenter<SaveUserAlbumView> {
        void saveUserAlbum(SaveUserAlbumRequestBean bean);
    }

    interface DeleteUserAlbumView extends BaseView {
        void onDeleteUserAlbumSuccess();

        void onDeleteUserAlbumFailure(int code, String msg);
    }

    interface DeleteUserAlbumPresenter extends IPresenter<DeleteUserAlbumView> {
        /**
         * The album id is a String here, unlike the numeric ids the other delete requests take.
         */
        void deleteUserAlbum(String id);
    }

    interface MyIncomeStatisticsView extends BaseView {
        void onGetMyIncomeStatisticsSuccess(MyIncomeStatisticsBean data);

        void onGetMyIncomeStatisticsFailure(int code, String msg);
    }

    interface MyIncomeStatisticsPresenter extends IPresenter<MyIncomeStatisticsView> {
        void getMyIncomeStatistics();
    }

    /**
     * Holds two separate success and failure pairs, one for income records and one for
     * withdrawals. Both deliver lists of MyIncomeItemBean.
     */
    interface MyIncomeListView extends BaseView {
        void onGetMyIncomeListSuccess(List<MyIncomeItemBean> data);

        void onGetMyIncomeListFailure(int code, String msg);

        void onGetMyWithdrawalListSuccess(List<MyIncomeItemBean> data);

        void onGetMyWithdrawalListFailure(int code, String msg);
    }

    interface MyIncomeListPresenter extends IPresenter<MyIncomeListView> {
        /**
         * Both methods take tabIndex and page, and neither value is echoed to the callbacks.
         */
        void getMyIncomeList(int tabIndex, int page);

        void getMyWithdrawalList(int tabIndex, int page);
    }

    interface GetWithdrawInfoView extends BaseView {
        void onGetWithdrawInfoSuccess(MyWithDrawBean data);

        void onGetWithdrawInfoFailure(int code, String msg);
    }

    interface GetWithdrawInfoPresenter extends IPresenter<GetWithdrawInfoView> {
        void getWithdrawInfo();
    }

    interface WithdrawView extends BaseView {
        void onWithdrawSuccess();

        void onWithdrawFailure(int code, String msg);
    }

    interface WithdrawPresenter extends IPresenter<WithdrawView> {
        /**
         * The id is an int, while the price is a long.
         */
        void withdraw(int id, long price);
    }

    interface SaveZfbInfoView extends BaseView {
        void onSaveZfbInfoSuccess();

        void onSaveZfbInfoFailure(int code, String msg);
    }

    interface SaveZfbInfoPresenter extends IPresenter<SaveZfbInfoView> {
        void saveZfbInfo(SaveZfbAccountRequestBean bean);
    }

    interface ChatView extends BaseView {
        /**
         * Success hands back the ImChatBean that was passed to chatConsume together with the
         * ChatConsumeResponse. The failure callback, named onChatFailed rather than on...Failure,
         * gets only a code and message.
         */
        void onChatSuccess(ChatConsumeResponse response, ImChatBean bean);

        void onChatFailed(int code, String msg);
    }

    interface ChatPresenter extends IPresenter<ChatView> {
        /**
         * tradeType and tradeId are Strings, and userId is a long. The bean goes along so it can
         * be returned on success.
         */
        void chatConsume(long userId, String tradeType,
                         String tradeId, ImChatBean bean);
    }

    /**
     * The failure callback is named onGetSettingsFailed rather than following the on...Failure
     * pattern that most views use.
     */
    interface GetSettingsView extends BaseView {
        void onGetSettingsSuccess(SettingsBean data);

        void onGetSettingsFailed(int code, String msg);
    }

    interface GetSettingsPresenter extends IPresenter<GetSettingsView> {
        /**
         * The method is named settings() and takes no arguments.
         */
        void settings();
    }

    interface LevelView extends BaseView {
        void onGetLevelInfoSuccess(LevelInfoResponseBean data);

        void onGetLevelInfoFailure(int code, String msg);
    }

    interface LevelPresenter extends IPresenter<LevelView> {
        void getLevelInfo();
    }

    interface OpenAppView extends BaseView {
        void onOpenAppSuccess();

        void onOpenAppFailure(int code, String msg);
    }

    interface OpenAppPresenter extends IPresenter<OpenAppView> {
        /**
         * type is not echoed, so the view cannot tell from the callback alone which open type
         * succeeded.
         */
        void openApp(int type);
    }

    interface UpdateUserSiteView extends BaseView {
        void onUpdateUserSiteSuccess();

        void onUpdateUserSiteFailure(int code, String msg);
    }

    interface UpdateUserSitePresenter extends IPresenter<UpdateUserSiteView> {
        void updateUserSite(UpdateUserSiteRequestBean bean);
    }

    interface AppInstallView extends BaseView {
        void onAppInstallSuccess();

        void onAppInstallFailure(int code, String msg);
    }

    interface AppInstallPresenter extends IPresenter<AppInstallView> {
        void appInstall();
    }

    /**
     * Declared before AvatarStatusView, which it references. Java resolves nested member types
     * regardless of their textual order, so this compiles.
     */
    interface AvatarStatusPresenter extends IPresenter<AvatarStatusView> {
        void getAvatarStatus();
    }

    interface AvatarStatusView extends BaseView {
        void onGetAvatarStatusSuccess(AvatarStatusBean data);

        void onGetAvatarStatusFailure(int code, String msg);
    }

    interface VideoAuthInfoView extends BaseView {
        void onVideoAuthInfoSuccess(VideoAuthInfoBean data);

        void onVideoAuthInfoFailure(int code, String msg);
    }

    interface VideoAuthInfoPresenter extends IPresenter<VideoAuthInfoView> {
        /**
         * type selects which auth info to fetch and is not returned in VideoAuthInfoView's
         * callbacks.
         */
        void getVideoAuthInfo(int type);
    }

    interface VideoAuthInfoStatusView extends BaseView {
        void onVideoAuthInfoStatusSuccess(VideoAuthInfoStatusBean data);

        void onVideoAuthInfoStatusFailure(int code, String msg);
    }

    interface VideoAuthInfoStatusPresenter extends IPresenter<VideoAuthInfoStatusView> {
        void getVideoAuthInfoStatus();
    }

    interface GetInviteInfoView extends BaseView {
        void onGetInviteInfoSuccess(InviteInfoResBean data);

        void onGetInviteInfoFailure(int code, String msg);
    }

    interface GetInviteInfoPresenter extends IPresenter<GetInviteInfoView> {
        void getInviteInfo();
    }

    interface MyInviteView extends BaseView {
        void onGetMyInviteListSuccess(List<MyInviteResBean> data);

        void onGetMyInviteListFailure(int code, String msg);
    }

    interface MyInvitePresenter extends IPresenter<MyInviteView> {
        void getMyInviteList();
    }

    interface GetBottleNumView extends BaseView {
        void onGetBottleNumSuccess(BottleNumberBean data);

        void onGetBottleNumFailure(int code, String msg);
    }

    interface GetBottleNumPresenter extends IPresenter<GetBottleNumView> {
        void getBottleNum();
    }

    interface TakeBottleView extends BaseView {
        /**
         * type is echoed on both success and failure, so one view can issue several take requests
         * and tell the replies apart.
         */
        void onGetBottleSuccess(TakeBottleResBean data, int type);

        void onGetBottleFailure(int code, String msg, int type);
    }

    interface TakeBottlePresenter extends IPresenter<TakeBottleView> {
        /**
         * The single int type is the only request input, and it comes back in either callback.
         */
        void getBottleInfo(int type);
    }

    interface ThrowBottleView extends BaseView {
        /**
         * Success delivers a bare int. Failure returns the ThrowBottleReqBean that was sent, so
         * the view still has the original request.
         */
        void onThrowBottleSuccess(int data);

        void onThrowBottleFailure(int code, String msg, ThrowBottleReqBean bean);
    }

    interface ThrowBottlePresenter extends IPresenter<ThrowBottleView> {
        void throwBottleInfo(ThrowBottleReqBean bean);
    }

    interface PeiWanTypeView extends BaseView {
        void onGetPeiWanTypeSuccess(List<PeiWanTypeBean> data);

        void onGetPeiWanTypeFailure(int code, String msg);
    }

    interface PeiWanTypePresenter extends IPresenter<PeiWanTypeView> {
        void getPeiWanType();
    }

    interface PeiWanListView extends BaseView {
        void onGetPeiWanListSuccess(List<AppointmentListBean> data);

        void onGetPeiWanListFailure(int code, String msg);
    }

    interface PeiWanListPresenter extends IPresenter<PeiWanListView> {
        /**
         * The reply uses AppointmentListBean, the same element type that DateListView receives.
         */
        void getPeiWanList(int type, long userId);
    }

    interface GetAutoSayHelloUserView extends BaseView {
        /**
         * Success delivers FriendRecommendBean items. getAutoSayHelloUser takes no arguments.
         */
        void onGetAutoSayHelloUserSuccess(List<FriendRecommendBean> data);

        void onGetAutoSayHelloUserFailure(int code, String msg);
    }

    interface GetAutoSayHelloUserPresenter extends IPresenter<GetAutoSayHelloUserView> {
        void getAutoSayHelloUser();
    }

    interface GetMaleInviteInfoView extends BaseView {
        void onGetMaleInviteInfoSuccess(MaleInviteInfoResBean data);

        void onGetMaleInviteInfoFailure(int code, String msg);
    }

    interface GetMaleInviteInfoPresenter extends IPresenter<GetMaleInviteInfoView> {

        void getMaleInviteInfo();
    }

    interface MyInviteProfitView extends BaseView {
        void onGetMyInviteProfitListSuccess(List<MyInviteProfitResBean> data);

        void onGetMyInviteProfitListFailure(int code, String msg);
    }

    interface MyInviteProfitPresenter extends IPresenter<MyInviteProfitView> {

        /**
         * type is the only input, and it is not echoed to MyInviteProfitView.
         */
        void getMyInviteProfitList(int type);
    }

    interface AutoSayHelloView extends BaseView {
        void onAutoSayHelloSuccess();

        void onAutoSayHelloFailure(int code, String msg);
    }

    interface AutoSayHelloPresenter extends IPresenter<AutoSayHelloView> {

        void autoSayHello();
    }

    interface GetQuickReplyView extends BaseView {
        void onGetQuickReplySuccess(List<QuickReplyBean> data);

        void onGetQuickReplyFailure(int code, String msg);
    }

    interface GetQuickReplyPresenter extends IPresenter<GetQuickReplyView> {
        void getQuickReply();
    }

    interface SaveQuickReplyView extends BaseView {
        void onSaveQuickReplySuccess();

        void onSaveQuickReplyFailure(int code, String msg);
    }

    interface SaveQuickReplyPresenter extends IPresenter<SaveQuickReplyView> {

        void saveQuickReply(QuickReplyReqBean bean);
    }

    interface DeleteQuickReplyView extends BaseView {
        /**
         * Success returns the QuickReplyBean that was deleted, the same object type passed to
         * deleteQuickReply, so the view can drop it from its list.
         */
        void onDeleteQuickReplySuccess(QuickReplyBean bean);

        void onDeleteQuickReplyFailure(int code, String msg);
    }

    interface DeleteQuickReplyPresenter extends IPresenter<DeleteQuickReplyView> {
        void deleteQuickReply(QuickReplyBean bean);
    }

    interface BindCardView extends BaseView {
        void onBindCardSuccess();

        void onBindCardFailure(int code, String msg);
    }

    interface BindCardPresenter extends IPresenter<BindCardView> {

        void bindCard(BindCardReqBean bean);
    }

    interface UploadPicToServiceView extends BaseView {
        void onUploadPicToServiceSuccess();

        void onUploadPicToServiceFailure(int code, String msg);
    }

    interface UploadPicToServicePresenter extends IPresenter<UploadPicToServiceView> {
        /**
         * Takes a String path, and success carries no data, so only a pass or fail result reaches
         * the view.
         */
        void uploadPicToService(String path);
    }

    interface MyOrderDetailView extends BaseView {
        void onGetMyOrderDetailSuccess(MyOrderDetailBean data);

        void onGetMyOrderDetailFailure(int code, String msg);
    }

    interface MyOrderDetailPresenter extends IPresenter<MyOrderDetailView> {
        void getMyOrderDetail(long id);
    }

    interface MyOrderListView extends BaseView {
        void onGetMyOrderListSuccess(List<MyOrderBean> data);

        void onGetMyOrderListFailure(int code, String msg);
    }

    interface MyOrderListPresenter extends IPresenter<MyOrderListView> {
        /**
         * Both filters are int, so type and orderStatus can be swapped at a call site without a
         * compile error.
         */
        void getMyOrderList(int type, int orderStatus);
    }

    interface GetPayFriendsView extends BaseView {
        /**
         * Success delivers the friend list together with a cursor string. getPayFriends accepts
         * only q, so no request method here takes the cursor back.
         */
        void onGetPayFriendsSuccess(List<PayFriendBean> data, String cursor);

        void onGetPayFriendsFailure(int code, String msg);
    }

    interface GetPayFriendsPresenter extends IPresenter<GetPayFriendsView> {
        void getPayFriends(String q);
    }

    interface ProductListView extends BaseView {
        void onGetProductListSuccess(List<ProductListBean> data);

        void onGetProductListFailure(int code, String msg);
    }

    interface ProductListPresenter extends IPresenter<ProductListView> {
        void getProductList(int type);
    }

    interface ProductDetailView extends BaseView {
        void onGetProductDetailSuccess(ProductDetailBean data);

        void onGetProductDetailFailure(int code, String msg);
    }

    interface ProductDetailPresenter extends IPresenter<ProductDetailView> {
        void getProductDetail(long id);
    }

    interface AddressListView extends BaseView {
        void onGetAddressListSuccess(List<AddressBean> data);

        void onGetAddressListFailure(int code, String msg);
    }

    interface AddressListPresenter extends IPresenter<AddressListView> {
        void getAddressList();
    }

    interface SaveAddressView extends BaseView {
        void onSaveAddressSuccess();

        void onSaveAddressFailure(int code, String msg);
    }

    interface SaveAddressPresenter extends IPresenter<SaveAddressView> {
        void saveAddress(SaveAddressBean bean);
    }

    /**
     * Holds two independent pairs, one for the WeChat booking flow and one for the Alipay flow.
     * Each pair carries its own response bean type.
     */
    interface ShopPayView extends BaseView {
        void onShopWxSuccess(WechatBookingResponseBean bean);

        void onShopWxFailure(int code, String msg);

        void onShopAlipaySuccess(AlipayBookingResponseBean bean);

        void onShopAlipayFailure(int code, String msg);
    }

    interface ShopPayPresenter extends IPresenter<ShopPayView> {
        /**
         * Both pay methods take the same four arguments in the same order. Which view pair answers
         * depends only on which method was called.
         */
        void shopWxPay(long productId, long payFriendId, long addressId, String remark);

        void shopAlipay(long productId, long payFriendId, long addressId, String remark);
    }

    interface OrderBatchView extends BaseView {
        /**
         * Success returns a list of ShopBatchPayResponseBean for a single ShopBatchPayRequestBean
         * request.
         */
        void onOrderBatchSuccess(List<ShopBatchPayResponseBean> data);

        void onOrderBatchFailure(int code, String msg);
    }

    interface OrderBatchPresenter extends IPresenter<OrderBatchView> {
        void orderBatch(ShopBatchPayRequestBean bean);
    }

    interface GetMyTaskView extends BaseView {
        void onGetMyTaskSuccess(MyTaskBean data);

        void onGetMyTaskFailure(int code, String msg);
    }

    interface GetMyTaskPresenter extends IPresenter<GetMyTaskView> {
        void getMyTask();
    }

    interface GetIncomeRulesView extends BaseView {
        void onGetIncomeRulesSuccess(List<IncomeRulesBean> data);

        void onGetIncomeRulesFailure(int code, String msg);
    }

    interface GetIncomeRulesPresenter extends IPresenter<GetIncomeRulesView> {
        void getIncomeRules();
    }

    interface HSSampleView extends BaseView {
        void onGetHSSampleSuccess(List<HSLXSampleBean> data);

        void onGetHSSampleFailure(int code, String msg);
    }

    interface HSSamplePresenter extends IPresenter<HSSampleView> {
        void getHSSample(long userId);
    }

    interface HSHintView extends BaseView {
        /**
         * The failure callback is named onHSHintFailure, not onGetHSHintFailure, so it does not
         * mirror the success name.
         */
        void onGetHSHintSuccess(HSHintBean data);

        void onHSHintFailure(int code, String msg);
    }

    interface HSHintPresenter extends IPresenter<HSHintView> {
        void getHSHint(int type);
    }

    interface GetBottleFromTipView extends BaseView {
        /**
         * Receives the same TakeBottleResBean as TakeBottleView, and type is echoed on both
         * callbacks.
         */
        void onGetBottleFromTipSuccess(TakeBottleResBean data, int type);

        void onGetBottleFromTipFailure(int code, String msg, int type);
    }

    interface GetBottleFromTipPresenter extends IPresenter<GetBottleFromTipView> {
        /**
         * Takes a long userId along with the type, while only type returns in the callbacks.
         */
        void getBottleFromTip(long userId, int type);
    }

    interface DateMsgView extends BaseView {
        void onGetDateMsgSuccess(List<DateMsgResponseBean> data);

        void onGetDateMsgFailure(int code, String msg);
    }

    interface DateMsgPresenter extends IPresenter<DateMsgView> {
        void getDateMsg(int page);
    }

    interface SaveBlackRecordView extends BaseView {
        void onSaveBlackRecordSuccess();

        void onSaveBlackRecordFailure(int code, String msg);
    }

    interface SaveBlackRecordPresenter extends IPresenter<SaveBlackRecordView> {
        /**
         * fromId is a long and type is an int. Neither value comes back in SaveBlackRecordView.
         */
        void saveBlackRecord(long fromId, int type);
    }

    interface CancelledAccountView extends BaseView {
        void onCancelledAccountSuccess();

        void onCancelledAccountFailure(int code, String msg);
    }

    interface CancelledAccountPresenter extends IPresenter<CancelledAccountView> {
        void cancelledAccount();
    }

    interface GomokuRankView extends BaseView {
        void onGetGomokuRankSuccess(List<GomokuRankBean> data);

        void onGetGomokuRankFailure(int code, String msg);
    }

    interface GomokuRankPresenter extends IPresenter<GomokuRankView> {
        void getGomokuRank();
    }

    interface VerifyStateView extends BaseView {
        void onVerifySuccess(VerifyResponse bean);

        void onVerifyFailure(int code, String msg);
    }

    interface VerifyStatePresenter extends IPresenter<VerifyStateView> {
        /**
         * type is a String, while typeValue is an int, and the imageUrl is passed as a String.
         */
        void getVerifyState(String type, int typeValue, String imageUrl);
    }

    /**
     * Both callbacks return the ImChatBean that was sent, so success and failure can each update
     * that one message entry.
     */
    interface FemaleSendMsgView extends BaseView {

        void onFemaleSendMsgSuccess(ImChatBean bean);

        void onFemaleSendMsgFailure(int code, String msg, ImChatBean bean);
    }

    interface FemaleSendMsgPresenter extends IPresenter<FemaleSendMsgView> {
        /**
         * fromId, the message text and the bean go together. Only the bean returns in the
         * callbacks.
         */
        void femaleSendMsg(long fromId, String msg, ImChatBean bean);
    }

    /**
     * Like AvatarStatusPresenter, this is declared ahead of the view it names, which Java allows
     * for nested types.
     */
    interface NicknamePresenter extends IPresenter<NicknameView> {
        void getNickname();
    }

    interface NicknameView extends BaseView {
        void onGetNicknameSuccess(NicknameBean data);

        void onGetNicknameFailure(int code, String msg);
    }

    interface UserBannerView extends BaseView {
        void onGetUserBannerSuccess(UserBannerResponseBean data);

        void onGetUserBannerFailure(int code, String msg);
    }

    interface UserBannerPresenter extends IPresenter<UserBannerView> {
        /**
         * The userId is not echoed. The UserBannerResponseBean is the only success data.
         */
        void getUserBanner(long userId);
    }

    interface UserPeiWanView extends BaseView {
        void onGetUserPeiWanSuccess(List<UserPeiWanBean> data);

        void onGetUserPeiWanFailure(int code, String msg);
    }

    interface UserPeiWanPresenter extends IPresenter<UserPeiWanView> {
        void getUserPeiWanList(long userId);
    }

    interface NvShenListView extends BaseView {
        void onGetNvShenListSuccess(List<ZhiLiaoNvShenBean> data);

        void onGetNvShenListFailure(int code, String msg);
    }

    interface NvShenListPresenter extends IPresenter<NvShenListView> {
        /**
         * type is the only filter and is not returned to NvShenListView.
         */
        void getNvShenList(int type);
    }

}
