/*
 * Runs the app's main screen: a non-swipeable pager of four tab fragments, chosen by the user's
 * gender, under a custom tab strip with an unread-count badge on the message tab. It registers
 * listeners for incoming chat messages, message state changes, game invites and withdrawals, and
 * the SDK online status. Each incoming message is moved onto the main thread, where it can play a
 * sound, post a system notification, refresh the badge, open an in-app tip dialog and be re-posted
 * as a prop event. Presenters created in initVariables serve the network calls, and their results
 * come back through this activity's view callbacks. EventBus subscribers handle game start and
 * end, repeated call rejections, video invites and token or account errors that force a logout.
 * initVariables must run before initViews and doRequestData, because both call presenters that
 * initPresenter creates.
 */
package com.yz.zl;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.login.LoginCallback;
import cn.brivovia.im.sdk.storage.IMKVUtil;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.com.yz.beijing.greendao.entity.ImUserInfoBean;
import com.google.gson.Gson;
import com.dalmelia.msg.chat.ChatHelper;
import com.dalmelia.msg.chat.ChatTask;
import com.dalmelia.msg.receiver.ChatMsgReceiver;
import com.dalmelia.storage.ChatBeanDb;
import com.dalmelia.storage.ChatDb;
import com.dalmelia.storage.UserInfoBeanDb;
import com.dalmelia.ui.event.SendEvent;
import com.dalmelia.ui.primsg.attachment.AudioAttachment;
import com.dalmelia.ui.primsg.attachment.CommandAttachment;
import com.dalmelia.ui.primsg.attachment.CustomTipAttachment;
import com.dalmelia.ui.primsg.attachment.SendGiftAttachment;
import com.dalmelia.ui.primsg.msgitem.PriMsgViewHolderFactory;
import com.netease.nim.avchatkit.activity.AVChatIncomingCallActivity;
import com.netease.nim.avchatkit.activity.AVChatOutgoingCallActivity;
import com.netease.nim.avchatkit.ext.bean.InviteGomokuBean;
import com.netease.nim.avchatkit.widget.BattleGomokuDialog;
import com.netease.nim.avchatkit2.CallService;
import com.netease.nim.avchatkit2.ui.activity.AVChatAnchorCallActivity2;
import com.netease.nim.avchatkit2.ui.activity.AVChatLambCallActivity2;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.yz.avchatbiz.msg.game.GameAnswerTask;
import com.yz.avchatbiz.msg.receiver.GameMsgReceiver;
import com.yz.baselib.apiservice.CommonApiService;
import com.yz.baselib.base.AppCache;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.BaseAppManager;
import com.yz.baselib.base.BaseFragment;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.common.CommonContact;
import com.yz.baselib.common.GameConsumePresenterImpl;
import com.yz.baselib.entity.UserDetailBean;
import com.yz.baselib.event.CloseMsgTipEvent;
import com.yz.baselib.event.GameOverEvent;
import com.yz.baselib.event.GameStartEvent;
import com.yz.baselib.event.MuiltyTimeRejectCallEvent;
import com.yz.baselib.event.ReceivePropEvent;
import com.yz.baselib.event.RefreshCallEvent;
import com.yz.baselib.event.RefreshDiamondEvent;
import com.yz.baselib.event.UploadPicUrlEvent;
import com.yz.baselib.net.event.DisableAccountEvent;
import com.yz.baselib.net.event.TokenErrorEvent;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.oss.OssConfig;
import com.yz.baselib.net.oss.OssService;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.utils.ConvertUtils;
import com.yz.baselib.utils.LogUtils;
import com.yz.baselib.utils.NotifyManager;
import com.yz.baselib.widget.CommonHintDialog;
import com.yz.live.basiclib.widget.CompatViewPager;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.event.OpenDrawerEvent;
import com.yz.live.basicres.widget.YouthTipDialog;
import com.yz.live.logincp.event.RefreshYqInfoEvent;
import com.yz.live.logincp.helper.DrawerManager;
import com.yz.live.logincp.helper.YqLoginHelper;
import com.yz.zl.activity.GomokuRankAct;
import com.yz.zl.activity.LoginTypeAct;
import com.yz.zl.activity.P2PMsgAct;
import com.yz.zl.activity.RechargeDiamondAct;
import com.yz.zl.activity.SplashAct;
import com.yz.zl.activity.VideoChatToMeFullScreenAct;
import com.yz.zl.bean.CallSwitchReqBean;
import com.yz.zl.bean.CheckUpdateResponseBean;
import com.yz.zl.bean.FriendRecommendBean;
import com.yz.zl.bean.InCommingMsgBean;
import com.yz.zl.bean.SayHelloBean;
import com.yz.zl.bean.SettingsBean;
import com.yz.zl.bean.UpdateUserSiteRequestBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.UpdateMainMsgNumEvent;
import com.yz.zl.event.UpdateUserSiteEvent;
import com.yz.zl.event.VideoInviteEvent;
import com.yz.zl.fragment.DateFg;
import com.yz.zl.fragment.FemaleMeFg;
import com.yz.zl.fragment.FemaleZhiLiaoFg;
import com.yz.zl.fragment.MaleMeFg;
import com.yz.zl.fragment.MaleZhiLiaoFg;
import com.yz.zl.fragment.MsgFg;
import com.yz.zl.helper.UIHelper;
import com.yz.zl.presenter.AutoSayHelloPresenterImpl;
import com.yz.zl.presenter.ChangeCallStatusPresenterImpl;
import com.yz.zl.presenter.CheckVersionPresenterImpl;
import com.yz.zl.presenter.GetAutoSayHelloUserPresenterImpl;
import com.yz.zl.presenter.GetSettingsPresenterImpl;
import com.yz.zl.presenter.OpenAppPresenterImpl;
import com.yz.zl.presenter.UpdateUserSitePresenterImpl;
import com.yz.zl.presenter.UploadPicToServicePresenterImpl;
import com.yz.zl.receiver.DownloadCompleteReceiver;
import com.yz.zl.utils.AVChatCompatUtils;
import com.yz.zl.utils.CheckChatUtils;
import com.yz.zl.utils.ParseHelper;
import com.yz.zl.utils.badgeUtils.BadgeNumberManager;
import com.yz.zl.widget.CallHintDialog;
import com.yz.zl.widget.FriendRecommendDialog;
import com.yz.zl.widget.InCommingMsgTipDialog;
import com.yz.zl.widget.ThrowBottleDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pb_msg_game_scene.GameScene;

/**
 * The activity is the view for every presenter it holds. Each presenter receives it through
 * attachView in initPresenter and reports back through the matching success and failure methods
 * below.
 */
public class MainAct extends BaseActivity implements AppContract.OpenAppView,
        AppContract.UpdateUserSiteView, AppContract.GetSettingsView,
        AppContract.CheckVersionView,
        AppContract.GetAutoSayHelloUserView, AppContract.AutoSayHelloView,
        AppContract.UploadPicToServiceView, AppContract.ChangeCallStatusView, CommonContact.GameConsumeView {
    /**
     * Each presenter field stays null until initPresenter runs from initVariables, so any earlier
     * call through these fields would fail.
     */
    public GetSettingsPresenterImpl getSettingsPresenter;
    public OpenAppPresenterImpl openAppPresenter;
    public CheckVersionPresenterImpl checkVersionPresenter;

    public UpdateUserSitePresenterImpl updateUserSitePresenter;
    public GetAutoSayHelloUserPresenterImpl getAutoSayHelloUserPresenter;
    public AutoSayHelloPresenterImpl autoSayHelloPresenter;
    public UploadPicToServicePresenterImpl uploadPicToServicePresenter;
    public ChangeCallStatusPresenterImpl changeCallStatusPresenter;
    public GameConsumePresenterImpl gameConsumePresenter;

    /**
     * Bound by ButterKnife from act_main. DrawerManager wraps it, and openDrawer opens it from the
     * left edge (gravity 3 is Gravity.LEFT).
     */
    @BindView(R.id.dl_mine)
    public DrawerLayout drawerLayout;

    /**
     * initViewPager turns swiping off, so only tab clicks and the initial setCurrentItem in
     * initTabs change the page.
     */
    @BindView(R.id.main_vp)
    public CompatViewPager main_vp;

    @BindView(R.id.main_magic_indicator)
    public MagicIndicator main_magic_indicator;


    /**
     * Wall-clock milliseconds of the back press that showed the exit toast. It starts at zero, so
     * the first press always counts as more than 3000 ms ago and shows the toast.
     */
    public long lastBackPressTime;

    /**
     * Set only when the tab strip builds the title view whose index equals msgTabIndex. Until then
     * it is null, and updateBadge changes neither the badge view nor the launcher badge.
     */
    public TextView msgNumView;
    public ViewPagerAdapter pagerAdapter;
    public DownloadCompleteReceiver downloadCompleteReceiver;

    public DrawerManager drawerManager;
    public ThrowBottleDialog throwBottleDialog;
    /**
     * Holds the subscription of the running voice upload in uploadAndSayHello. onNext clears it,
     * and onDestroy disposes whatever is still held.
     */
    public Disposable disposable;
    /**
     * Only one incoming-message tip is kept. showInCommingMsgDialog dismisses the previous one
     * before it shows a new one, and CloseMsgTipEvent dismisses it on request.
     */
    public InCommingMsgTipDialog inCommingMsgTipDialog;

    /**
     * The gomoku invite dialog that is currently shown. A new invite replaces it; a withdrawal, a
     * game start or a game over dismisses it.
     */
    public BattleGomokuDialog gomokuDialog;

    /**
     * The five entries here are replaced by a four-entry list in initFragments, which runs before
     * the adapter and the tab strip read titles. The adapter's page count comes from this list, so
     * its size must match fragments.
     */
    public List<String> titles = Arrays.asList("知聊", "直播", "发现", "消息", "我的");
    /**
     * initFragments sets this to 2 for both genders, which is the position where MsgFg is added.
     */
    public int msgTabIndex = 3;//消息的index
    /**
     * Each icon list has one entry per tab position, from 0 to 3. The male and female lists hold
     * the same resources, and getSelectedIconRes and getUnselectedIconRes choose between them by
     * gender.
     */
    public List<Integer> maleUnselectedIcons =
            Arrays.asList(R.mipmap.home_unselected, R.mipmap.peiwan_unselected, R.mipmap.message_unselected, R.mipmap.me_unselected);
    public List<Integer> maleSelectedIcons =
            Arrays.asList(R.mipmap.home_selected, R.mipmap.peiwan_selected, R.mipmap.message_selected, R.mipmap.me_selected);
    public List<Integer> femaleUnselectedIcons =
            Arrays.asList(R.mipmap.home_unselected, R.mipmap.peiwan_unselected, R.mipmap.message_unselected, R.mipmap.me_unselected);
    public List<Integer> femaleSelectedIcons =
            Arrays.asList(R.mipmap.home_selected, R.mipmap.peiwan_selected, R.mipmap.message_selected, R.mipmap.me_selected);
    // 所有fragment的集合
    public List<BaseFragment> fragments = new ArrayList<>();

    /**
     * True between onResume and onPause. shouldSuppressNotification reads it to tell whether the
     * message tab is actually on screen.
     */
    public boolean resumed;

    /**
     * Handles the peer withdrawing an invite. When an invite dialog exists, the call screen on top
     * ends its game hint and game, and then the dialog is closed. The toast is shown even when no
     * dialog exists.
     */
    public GameMsgReceiver.GameDisinviteReqback gameDisinviteCallback = new GameMsgReceiver.GameDisinviteReqback() {
        @Override
        public void onGameDisInviteReq() {
            if (gomokuDialog != null) {
                Activity activity = BaseAppManager.getInstance().getTopActivity();
                if (activity instanceof AVChatLambCallActivity2) {
                    ((AVChatLambCallActivity2) activity).dismissGomokuHintDialog();
                    ((AVChatLambCallActivity2) activity).finishGame();
                } else if (activity instanceof AVChatAnchorCallActivity2) {
                    ((AVChatAnchorCallActivity2) activity).dismissGomokuHintDialog();
                    ((AVChatAnchorCallActivity2) activity).finishGame();
                } else if (activity instanceof AVChatOutgoingCallActivity) {
                    ((AVChatOutgoingCallActivity) activity).dismissGomokuHintDialog();
                    ((AVChatOutgoingCallActivity) activity).finishGame();
                } else if (activity instanceof AVChatIncomingCallActivity) {
                    ((AVChatIncomingCallActivity) activity).dismissGomokuHintDialog();
                    ((AVChatIncomingCallActivity) activity).finishGame();
                }
                // dismissAllowingStateLoss does not throw when the host's state has already been
                // saved, for example while the app is in the background.
                gomokuDialog.dismissAllowingStateLoss();
            }
            ToastUtils.showShort("对方已取消");
        }
    };

    public GameMsgReceiver.GameInviteReqback gameInviteCallback = new GameMsgReceiver.GameInviteReqback() {
        @Override
        public void onGameInviteReq(long imId, int nimState) {
            // 仅当前页面不是与其他人的通话时才弹出邀请
            boolean isInSubActivity = true;
            // Any nimState other than 1 shows nothing and answers the inviter at once with
            // NOT_SUPPORT.
            if (nimState == 1) {
                Activity activity = BaseAppManager.getInstance().getTopActivity();
                if (activity != null) {
                    if (activity instanceof AVChatAnchorCallActivity2) {
                        if (((AVChatAnchorCallActivity2) activity).getFromImId() != imId) {
                            isInSubActivity = false;
                        }
                    } else if (activity instanceof AVChatLambCallActivity2) {
                        if (((AVChatLambCallActivity2) activity).getReceiverImId() != imId) {
                            isInSubActivity = false;
                        }
                    } else if (activity instanceof AVChatIncomingCallActivity) {
                        if (((AVChatIncomingCallActivity) activity).getReceiverImId() != imId) {
                            isInSubActivity = false;
                        }
                    } else if (activity instanceof AVChatOutgoingCallActivity) {
                        if (((AVChatOutgoingCallActivity) activity).getReceiverImId() != imId) {
                            isInSubActivity = false;
                        }
                    } else if (activity instanceof GomokuRankAct) {
                        isInSubActivity = ((GomokuRankAct) activity).isBattleDialogAvailable();
                    }
                } else {
                    // When there is no top activity, nothing is shown and no answer is sent.
                    isInSubActivity = false;
                }
                if (isInSubActivity) {
                    // The inviter's profile is loaded by im id. RemoteTransformer and
                    // LifeCycleTransformer wrap the call with this activity's lifecycle, and
                    // ToastObserver handles errors.
                    ServiceFactory.createCommonService(CommonApiService.class).getUserDetailByImId(imId)
                            .compose(new RemoteTransformer<UserDetailBean>(MainAct.this))
                            .compose(new LifeCycleTransformer<>(MainAct.this))
                            .subscribe(new ToastObserver<UserDetailBean>(MainAct.this) {
                                @Override
                                public void onCatchNext(UserDetailBean bean) throws Exception {
                                    // The local user fills the left side and the inviter fills the
                                    // right side. If the response bean is null, the right side and
                                    // the inviter id stay unset, but the dialog is still shown.
                                    InviteGomokuBean inviteGomokuBean = new InviteGomokuBean();
                                    inviteGomokuBean.setLeftAvatar(UserManager.getAvatar());
                                    inviteGomokuBean.setLeftNickname(UserManager.getUserName());
                                    if (bean != null) {
                                        inviteGomokuBean.setRightAvatar(bean.getAvatar());
                                        inviteGomokuBean.setRightNickname(bean.getNickname());
                                        inviteGomokuBean.setInviterId(bean.getImId());
                                    }
                                    // The host is whichever activity is on top when the response
                                    // arrives, which may differ from the one checked before the
                                    // request. The cancel listener below acts on this same
                                    // captured activity.
                                    AppCompatActivity activityRef = (AppCompatActivity) BaseAppManager.getInstance().getTopActivity();
                                    // Any earlier invite dialog is dismissed first, so that only
                                    // one invite is on screen at a time.
                                    if (gomokuDialog != null) {
                                        gomokuDialog.dismissAllowingStateLoss();
                                    }
                                    gomokuDialog = BattleGomokuDialog.newInstance(2, inviteGomokuBean);
                                    gomokuDialog.setCancelListener(new BattleGomokuDialog.CancelListener() {
                                        @Override
                                        public void onCancel() {
                                            // Cancelling ends the game hint and the game only when
                                            // the captured host is one of the four call screens.
                                            // On any other host, cancelling just closes the
                                            // dialog.
                                            if (activityRef instanceof AVChatLambCallActivity2) {
                                                ((AVChatLambCallActivity2) activityRef).dismissGomokuHintDialog();
                                                ((AVChatLambCallActivity2) activityRef).finishGame();
                                            } else if (activityRef instanceof AVChatAnchorCallActivity2) {
                                                ((AVChatAnchorCallActivity2) activityRef).dismissGomokuHintDialog();
                                                ((AVChatAnchorCallActivity2) activityRef).finishGame();
                                            } else if (activityRef instanceof AVChatOutgoingCallActivity) {
                                                ((AVChatOutgoingCallActivity) activityRef).dismissGomokuHintDialog();
                                                ((AVChatOutgoingCallActivity) activityRef).finishGame();
                                            } else if (activityRef instanceof AVChatIncomingCallActivity) {
                                                ((AVChatIncomingCallActivity) activityRef).dismissGomokuHintDialog();
                                                ((AVChatIncomingCallActivity) activityRef).finishGame();
                                            }
                                        }
                                    });
                                    gomokuDialog.show(activityRef.getSupportFragmentManager(), "BattleGomokuDialog");
                                }

                                @Override
                                public void onError(ErrorException e) {
                                    super.onError(e);
                                }
                            });
                }
            } else {
                IMClient.getInstance().sendMsg(new GameAnswerTask(UserManager.getImId(), imId, GameScene.GAME_ANSWER_TYPE.NOT_SUPPORT));
            }
        }
    };

    /**
     * Watches the SDK login status. States from which the SDK will never log in again on its own,
     * and FORBIDDEN, both force a logout. The check and set on AppCache.isLiveAvailable let only
     * the first such event log out, until that flag is cleared again.
     */
    public Observer<StatusCode> statusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if (code.wontAutoLoginForever()) {
                if (!AppCache.isLiveAvailable()) {
                    AppCache.setLiveAvailable(true);
                    logoutAndExit();
                    LogUtils.debug("ccc0910", "知聊 云信 顶号");
                }
            } else if (code == StatusCode.FORBIDDEN) {
                if (!AppCache.isLiveAvailable()) {
                    AppCache.setLiveAvailable(true);
                    logoutAndExit();
                    // Only the FORBIDDEN branch shows the status description to the user.
                    ToastUtils.showShort(code.getDesc());
                    LogUtils.debug("ccc0910", "云信 封号");
                }
            }
        }
    };

    /**
     * ChatMsgReceiver calls this for each new message and each message state change. Both paths
     * move their UI work onto the main thread with Single.observeOn before they touch views or
     * dialogs.
     */
    public ChatMsgReceiver.OnReceiveCallback receiveCallback = new ChatMsgReceiver.OnReceiveCallback() {
        @Override
        public void onReceiveMsg(ImChatBean chatBean) {
            //如果在聊天界面
            Activity topActivity = BaseAppManager.getInstance().getTopActivity();
            // The sound plays for every message unless a chat screen with this same sender is on
            // top. With no top activity, no sound plays.
            if (topActivity != null) {
                if (topActivity instanceof P2PMsgAct) {
                    if (((P2PMsgAct) topActivity).getImUserId() != chatBean.getTargetId()) {
                        NotifyManager.playNotify(MainAct.this);
                    }
                } else {
                    NotifyManager.playNotify(MainAct.this);
                }
            }

            //处理消息
            Single.just(chatBean).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ImChatBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(ImChatBean bean) {
                    Activity topActivity = BaseAppManager.getInstance().getTopActivity();
                    if (topActivity == null) {
                        return;
                    }
                    // A system notification is posted only while AppCache.isNotificationEnabled()
                    // returns false.
                    if (!AppCache.isNotificationEnabled()) {
                        // If the sender's profile is already stored, the notification is posted
                        // now. Otherwise it is posted 2000 ms later, when showNotification queries
                        // the same table again for the title. If the profile is still missing, the
                        // title falls back to the app name.
                        if (new UserInfoBeanDb().queryById(bean.getTargetId()) != null) {
                            showNotification(bean);
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showNotification(bean);
                                }
                            }, 2000);
                        }
                    }
                    // The badge is refreshed unless the open chat is with this sender. The badge
                    // counts read in refreshUnreadCount come from the database and AppCache.
                    if (topActivity instanceof P2PMsgAct) {
                        if (bean.getTargetId() != ((P2PMsgAct) topActivity).getImUserId()) {
                            refreshUnreadCount();
                        }
                    } else {
                        refreshUnreadCount();
                    }
                    // The tip dialog and the prop event run for every message, whatever the
                    // notification setting, the sound rule or the badge rule decided.
                    showInCommingMsgDialog(bean);
                    dispatchPropEvent(bean);
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }

        // Builds one notification whose title is the sender's stored name, or the app name if none
        // is stored. The text is the message content, and the number is the sum of the system,
        // dynamic, date and chat unread counts. For example, 2 + 1 + 0 + 5 gives 8. Every call
        // uses the same id, so the system keeps a single notification and updates it. Any
        // exception is caught and printed, so a failure here does not reach the message flow.
        public void showNotification(ImChatBean bean) {
            if (bean == null) {
                return;
            }

            try {
                NotificationUtils.notify(Integer.parseInt("10103"), new Utils.Consumer<NotificationCompat.Builder>() {
                    @Override
                    public void accept(NotificationCompat.Builder builder) {
                        ImUserInfoBean userInfoBean = new UserInfoBeanDb().queryById(bean.getTargetId());
                        Intent intent = new Intent(MainAct.this, SplashAct.class);
                        intent.putExtra("imId", bean.getTargetId());
                        intent.putExtra("notice", true);
                        // Updating the last active time and the message text happens inside the
                        // builder callback, so both side effects occur only when the notification
                        // is actually built.
                        AppCache.setLastActiveTime(bean.getTargetId());
                        ParseHelper.updateMessageText(bean);
                        ChatDb<ImChatBean> chatBeanDb = new ChatBeanDb();
                        int systemMsgUnreadCount = AppCache.getSystemMsgUnreadCount();
                        int dynamicUnreadCount = AppCache.getDynamicUnreadCount();
                        int dateUnreadCount = AppCache.getDateUnreadCount();

                        long unReadCount = chatBeanDb.queryUnreadNum();
                        builder.setSmallIcon(R.mipmap.ic_app)
                                .setContentTitle(userInfoBean != null ? userInfoBean.getUserName() : AppUtils.getAppName())
                                .setNumber((int) (systemMsgUnreadCount + dynamicUnreadCount + dateUnreadCount + unReadCount))
                                .setContentText(bean.getContent())
                                .setContentIntent(PendingIntent.getActivity(MainAct.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                                .setAutoCancel(true);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceiveMsgState(ImChatBean bean) {
            Single.just(bean).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ImChatBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(ImChatBean bean) {
                    // The state callback can arrive after the activity has started finishing, so
                    // the work stops here before it touches the database.
                    if (isFinishing()) return;
                    if (bean == null) return;
                    if (bean.getState() == 5) {
                        boolean canSend = true;
                        // canSend stays true when the extras map is null or the key is empty or
                        // holds any other value. Only the exact value hasSend blocks a second tip.
                        if (bean.getExtrasMap() != null) {
                            String tipHasSend = bean.getExtrasMap().get("key_send_black_tip");
                            if (!TextUtils.isEmpty(tipHasSend)) {
                                if (tipHasSend.equals("hasSend")) {
                                    canSend = false;
                                } else {
                                    canSend = true;
                                }
                            }
                        }
                        if (canSend) {
                            // The map is rebuilt when it is null, so that the marker can always be
                            // written back into the bean.
                            Map<String, String> extras = bean.getExtrasMap();
                            if (extras == null) {
                                extras = new HashMap<>();
                            }
                            extras.put("key_send_black_tip", "hasSend");
                            // The marker is written into the bean's JSON extras, and the bean is
                            // saved with insertOrReplace, so the stored row carries the marker for
                            // later checks.
                            bean.setExtras(new Gson().toJson(extras));
                            new ChatBeanDb().insertOrReplace(bean);

                            CustomTipAttachment attachment = new CustomTipAttachment();
                            attachment.setTip("消息已发送,但对方拒收");
                            // The tip is created as a custom bean in the same conversation, keyed
                            // by the target id, and it is only saved locally, not sent.
                            ImChatBean newBean = ChatHelper.createCustomBean(attachment.toJson(false), bean.getTargetId());
                            ChatHelper.saveLocal(newBean);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
    };

    /**
     * Passes the URL from UploadPicUrlEvent to the presenter. The result comes back in
     * onUploadPicToServiceSuccess or onUploadPicToServiceFailure, and both do nothing.
     */
    private void uploadPic(String url) {
        uploadPicToServicePresenter.uploadPicToService(url);
    }

    /**
     * Chooses the male or female icon list from the current gender. The index must be a tab
     * position from 0 to 3.
     */
    private int getSelectedIconRes(int index) {
        return (UserManager.isMale() ? maleSelectedIcons : femaleSelectedIcons).get(index);
    }

    private int getUnselectedIconRes(int index) {
        return (UserManager.isMale() ? maleUnselectedIcons : femaleUnselectedIcons).get(index);
    }

    /**
     * Appends the four tab fragments in order: a gender-specific first tab, DateFg, MsgFg and a
     * gender-specific profile tab. It must run once, before initViewPager and initTabs, because
     * both read fragments, titles and msgTabIndex. A second call would append a second set.
     */
    private void initFragments() {
        fragments.add(UserManager.isMale() ? MaleZhiLiaoFg.newInstance() : FemaleZhiLiaoFg.newInstance());
        fragments.add(DateFg.newInstance());
        if (UserManager.isMale()) {
            // Both title lists have four entries with the message title third, which matches
            // msgTabIndex 2 and the position of MsgFg.
            titles = Arrays.asList("发现", "娱乐", "消息", "我的");
            msgTabIndex = 2;
        } else {
            titles = Arrays.asList("知聊", "陪玩", "消息", "我的");
            msgTabIndex = 2;
        }
        fragments.add(new MsgFg());
        fragments.add((UserManager.isMale() ? MaleMeFg.newInstance() : FemaleMeFg.newInstance()));
    }


    /**
     * Builds the tab strip. Adjust mode spreads the titles across the width, and each title is a
     * custom layout with an icon and text. The strip is bound to the pager, and then the first
     * page is chosen: page 2 (the message tab) for a male user whose verify state is true, and
     * page 0 for everyone else.
     */
    private void initTabs() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows fragments, while the adapter's page count follows titles.
                // Both are four after initFragments.
                return fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

                View customLayout = LayoutInflater.from(context).inflate(R.layout.main_pager_title_layout, null);
                final TextView titleText = customLayout.findViewById(R.id.title_text);
                final ImageView titleImg = customLayout.findViewById(R.id.title_img);
                // The title view for the message tab is the only one whose badge view is kept, so
                // updateBadge can reach it later.
                if (index == msgTabIndex) {
                    msgNumView = customLayout.findViewById(R.id.tv_msg_num);
                }
                // Every tab starts with its unselected icon. The pager selection callbacks below
                // then swap the icon and the text color as pages change.
                titleImg.setImageResource(getUnselectedIconRes(index));
                commonPagerTitleView.setContentView(customLayout);
                titleText.setText(titles.get(index));

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleText.setTextColor(getResources().getColor(R.color.colorTheme));
                        titleImg.setImageResource(getSelectedIconRes(index));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(getResources().getColor(R.color.color_5A5B6D));
                        titleImg.setImageResource(getUnselectedIconRes(index));
                    }

                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {
                    }

                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {
                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false jumps to the page without the scroll animation, because
                        // swiping is disabled anyway.
                        main_vp.setCurrentItem(index, false);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator line is drawn under the selected tab.
                return null;
            }
        });
        main_magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(main_magic_indicator, main_vp);
        boolean shouldChangeTabs = UserManager.isMale() && AppCache.getVerifyState();
        if (shouldChangeTabs) {
            main_vp.setCurrentItem(2);
        } else {
            main_vp.setCurrentItem(0);
        }
    }

    /**
     * Zero or a negative count hides the badge and clears the launcher badge. A count above 99
     * shows "99+" on the tab, while the launcher badge still gets the exact count, so 150 shows
     * "99+" with a launcher badge of 150. Nothing happens at all while msgNumView is null.
     */
    private void updateBadge(long num) {
        if (msgNumView != null) {
            if (num <= 0) {
                msgNumView.setVisibility(View.GONE);
                BadgeNumberManager.forContext(this).setBadgeNumber(0);
            } else {
                if (num > 99) {
                    msgNumView.setText("99+");
                } else {
                    msgNumView.setText(num + "");
                }
                msgNumView.setVisibility(View.VISIBLE);
                BadgeNumberManager.forContext(this).setBadgeNumber((int) num);
            }
        }
    }

    /**
     * Shows the greeting dialog for the recommended friends. Text is sent at once as content type
     * 1. A voice recording is first uploaded by uploadAndSayHello and then sent as type 2. Both
     * paths ignore fast repeat taps and stop with a toast when the input is empty or there is no
     * network.
     */
    private void showThrowBottleDialog(final List<FriendRecommendBean> friends) {

        throwBottleDialog = ThrowBottleDialog.newInstance();
        throwBottleDialog.setConfirmText("一键打招呼");
        throwBottleDialog.setListener(new ThrowBottleDialog.ThrowBottleListener() {
            @Override
            public void onThrowTextClicked(String text) {
                if (CheckClickUtils.isFastTap()) {
                    return;
                }
                // The input is trimmed before the check, so text made only of spaces counts as
                // empty.
                if (TextUtils.isEmpty(text.trim())) {
                    ToastUtils.showShort("请输入文字内容");
                    return;
                }
                if (NetworkUtils.isConnected()) {
                    sendSayHello(friends, new SayHelloBean(text, 1));
                } else {
                    ToastUtils.showShort(R.string.network_is_not_available);
                }

            }

            @Override
            public void onThrowAudioClicked(String audioFilePath, long audioLength) {
                if (CheckClickUtils.isFastTap()) {
                    return;
                }
                if (TextUtils.isEmpty(audioFilePath)) {
                    ToastUtils.showShort("请录制语音");
                    return;
                }

                if (NetworkUtils.isConnected()) {
                    uploadAndSayHello(friends, audioFilePath, audioLength);
                } else {
                    ToastUtils.showShort(R.string.network_is_not_available);
                }
            }

            @Override
            public void onCancelClicked() {

            }
        });
        throwBottleDialog.show(getSupportFragmentManager(), "say_hello");

    }

    /**
     * Shows the youth-mode tip at most once per day, and only to male users who are not in youth
     * mode. The date string passed in from doRequestData is compared with the stored one, and the
     * stored one is updated only after the tip has been shown.
     */
    private void checkYouthTip(final String todayStr) {
        if (!UserManager.isMale() || YzUserManager.isYouthModel() || todayStr.equals(YzUserManager.getYouthModelTipDate())) {
            return;
        }
        YouthTipDialog.newInstance().showIn(getSupportFragmentManager());
        YzUserManager.setYouthModelTipDate(todayStr);
    }

    /**
     * The badge total is the system, dynamic and date counts from AppCache plus the chat unread
     * count from the database. For example, 1 + 0 + 2 + 4 gives 7, so updateBadge(7) runs. A total
     * of zero or less calls updateBadge(0), which hides the badge.
     */
    private void refreshUnreadCount() {
        ChatDb<ImChatBean> chatBeanDb = new ChatBeanDb();
        int systemMsgUnreadCount = AppCache.getSystemMsgUnreadCount();
        int dynamicUnreadCount = AppCache.getDynamicUnreadCount();
        int dateUnreadCount = AppCache.getDateUnreadCount();
        long unReadCount = chatBeanDb.queryUnreadNum();
        long totalUnReadCount = systemMsgUnreadCount + dynamicUnreadCount + dateUnreadCount + unReadCount;
        if (totalUnReadCount > 0) {
            updateBadge((int) totalUnReadCount);
        } else {
            updateBadge(0);
        }
    }

    /**
     * The location update is sent only when the city, longitude and latitude are all non-empty.
     * Otherwise it is skipped silently, both at start-up and on UpdateUserSiteEvent.
     */
    private void updateUserSite2() {
        if (!TextUtils.isEmpty(UserManager.getCity()) && !TextUtils.isEmpty(UserManager.getLongitude()) && !TextUtils.isEmpty(UserManager.getLatitude())) {
            updateUserSitePresenter.updateUserSite(new UpdateUserSiteRequestBean(UserManager.getCity(), UserManager.getLongitude(), UserManager.getLatitude()));
        }
    }

    /**
     * Creates each presenter and attaches this activity as its view. It runs from initVariables,
     * so every presenter field exists before initViews and doRequestData use them.
     */
    private void initPresenter() {
        getSettingsPresenter = new GetSettingsPresenterImpl();
        getSettingsPresenter.attachView(this);
        openAppPresenter = new OpenAppPresenterImpl();
        openAppPresenter.attachView(this);
        updateUserSitePresenter = new UpdateUserSitePresenterImpl();
        updateUserSitePresenter.attachView(this);
        checkVersionPresenter = new CheckVersionPresenterImpl();
        checkVersionPresenter.attachView(this);
        getAutoSayHelloUserPresenter = new GetAutoSayHelloUserPresenterImpl();
        getAutoSayHelloUserPresenter.attachView(this);
        autoSayHelloPresenter = new AutoSayHelloPresenterImpl();
        autoSayHelloPresenter.attachView(this);
        uploadPicToServicePresenter = new UploadPicToServicePresenterImpl();
        uploadPicToServicePresenter.attachView(this);
        changeCallStatusPresenter = new ChangeCallStatusPresenterImpl();
        changeCallStatusPresenter.attachView(this);
        gameConsumePresenter = new GameConsumePresenterImpl();
        gameConsumePresenter.attachView(this);
    }

    /**
     * Turns the callback-based upload of one voice file into an Observable. The upload is started
     * on the io scheduler, and the result is handled on the main thread. A successful, non-empty
     * upload sends the greeting with the object key of the first result, together with the local
     * path and the duration. An empty list or an upload error ends in a failure toast.
     */
    private void uploadAndSayHello(final List<FriendRecommendBean> friends, final String path, final long length) {

        final List<String> paths = new ArrayList<>();
        paths.add(path);

        Observable.create(new ObservableOnSubscribe<List<OssService.ObjectBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<OssService.ObjectBean>> emitter) throws Exception {
                // The upload takes a list, so the single path is wrapped in a one-element list.
                new OssService(3, MainAct.this).multiPut(paths, new OssService.Callback() {
                    @Override
                    public void onSuccess(List<OssService.ObjectBean> list) {
                        if (list != null && list.size() > 0) {
                            emitter.onNext(list);
                        } else {
                            // tryOnError delivers nothing when the subscription has already been
                            // disposed, for example after onDestroy. The late failure is then
                            // dropped instead of going to RxJava's global error handler.
                            emitter.tryOnError(new Exception());
                        }
                    }

                    @Override
                    public void onError() {
                        emitter.tryOnError(new Exception());
                    }
                });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<List<OssService.ObjectBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept so that onDestroy can cancel a running upload.
                        disposable = d;
                    }

                    @Override
                    public void onNext(List<OssService.ObjectBean> objectBeans) {
                        // If the activity is finishing when the upload completes, nothing is sent,
                        // but the held subscription is still cleared.
                        if (!isFinishing()) {
                            if (objectBeans != null && objectBeans.size() > 0) {
                                String url = objectBeans.get(0).getObjectKey();
                                sendSayHello(friends, new SayHelloBean(url, 2, path, length));
                            }
                        }
                        disposable = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("打招呼失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Closes the greeting dialog and sends the content to each friend. Type 1 goes through
     * ChatHelper.saveAndSend. Type 2 builds a voice attachment whose URL is OssConfig.bucketUrl
     * followed by the object key. Any other type sends nothing. autoSayHello is then called once,
     * whatever the type and even when the list is empty.
     */
    private void sendSayHello(final List<FriendRecommendBean> friends, SayHelloBean sayHelloBean) {
        if (throwBottleDialog != null) {
            throwBottleDialog.dismissAllowingStateLoss();
        }
        for (int i = 0; i < friends.size(); i++) {
            if (sayHelloBean.getContentType() == 1) {//文本
                ChatHelper.saveAndSend(ChatHelper.createTextBean(sayHelloBean.getContent(), friends.get(i).getImId()));
            } else if (sayHelloBean.getContentType() == 2) {//声音
                String url = OssConfig.bucketUrl + sayHelloBean.getContent();
                AudioAttachment audioAttachment = new AudioAttachment();
                audioAttachment.setPath(sayHelloBean.getAudioFilePath());
                audioAttachment.setUrl(url);
                audioAttachment.setDuration(sayHelloBean.getAudioLength());
                ImChatBean bean = ChatHelper.createVoiceBean(audioAttachment.toJson(false), friends.get(i).getImId());
                // The stored copy keeps the local file path in its attachment. Only the copy sent
                // below has the path cleared.
                new ChatBeanDb().insertOrReplace(bean);
                // 发送的副本不带本地路径
                AudioAttachment audioAttachment2 = new AudioAttachment(audioAttachment.toJson(false));
                audioAttachment2.setPath("");
                ImChatBean newBean = bean.clone();
                newBean.setAttach(audioAttachment2.toJson(false));
                // The voice bean is sent directly through IMClient rather than through
                // saveAndSend, because it was already stored. SendEvent tells listeners about the
                // sent copy.
                ChatTask chatTask = new ChatTask(newBean);
                IMClient.getInstance().sendMsg(chatTask);
                EventBus.getDefault().post(new SendEvent(newBean));

            }
        }
        autoSayHelloPresenter.autoSayHello();

    }

    private void dispatchPropEvent(ImChatBean bean) {
        ReceivePropEvent event = null;
        // Custom type 5, a gift, maps to prop type 1. Custom type 9, a command, maps to prop type
        // 2. Any other type posts no event. The call screens read the sender's im id as the
        // timestamp, the prop id as the url, its name as the id, its icon as the name and its
        // animation as the icon.
        switch (PriMsgViewHolderFactory.getCustomType(bean.getAttach())) {
            case 5:
                SendGiftAttachment giftAttachment = new SendGiftAttachment(bean.getAttach());
                event = new ReceivePropEvent();
                event.setType(1);
                event.setTimestamp(bean.getTargetId());
                event.setId(giftAttachment.getPropName());
                event.setName(giftAttachment.getPropIcon());
                event.setIcon(giftAttachment.getPropAnim());
                event.setCount(giftAttachment.getPropAmount());
                event.setUrl(giftAttachment.getPropId());
                break;
            case 9:
                CommandAttachment commandAttachment = new CommandAttachment(bean.getAttach());
                event = new ReceivePropEvent();
                event.setType(2);
                event.setTimestamp(bean.getTargetId());
                event.setId(commandAttachment.getInstructionContent());
                event.setName(commandAttachment.getInstructionImgUrl());
                event.setIcon(commandAttachment.getInstructionAnimUrl());
                event.setCount(commandAttachment.getInstructionAmount());
                event.setUrl(commandAttachment.getInstructionId());
                break;
        }
        if (event != null) {
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Waits 500 ms on the main thread and then shows a tip for the message on the top activity. It
     * stops if this activity is destroyed or finishing, if the message screen is on view, if a
     * call screen is shown, or if AppCache.maxRetryCount, set from settings, is zero or less. Any
     * previous tip is dismissed first, and a new one is shown only on a live AppCompatActivity.
     */
    private void showInCommingMsgDialog(final ImChatBean chatBean) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                if (isFinishing()) {
                    return;
                }
                if (shouldSuppressNotification()) {
                    return;
                }
                if (isCallActivityShown()) {
                    return;
                }
                if (AppCache.maxRetryCount <= 0) {
                    return;
                }
                InCommingMsgBean inCommingMsgBean = new InCommingMsgBean();
                inCommingMsgBean.setChatBean(chatBean);
                // The sender's profile may not be stored yet, in which case the tip gets a null
                // user info.
                inCommingMsgBean.setUserInfoBean(new UserInfoBeanDb().queryById(chatBean.getTargetId()));

                if (inCommingMsgTipDialog != null) {
                    inCommingMsgTipDialog.dismissDialog();
                }
                Activity activity = BaseAppManager.getInstance().getTopActivity();
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && activity instanceof AppCompatActivity) {
                    inCommingMsgTipDialog = InCommingMsgTipDialog.newInstance(inCommingMsgBean);
                    inCommingMsgTipDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), InCommingMsgTipDialog.TAG);
                }
            }
        }, 500);
    }

    /**
     * Returns true when the message tab is on screen or when any P2PMsgAct is on top. Unlike the
     * sound rule, it ignores which peer that chat is with.
     */
    private boolean shouldSuppressNotification() {
        boolean shouldBlocked = false;
        // This reads true only while this activity is resumed and the pager is on the message tab.
        boolean mainTabMsgVisible = resumed && main_vp != null && main_vp.getCurrentItem() == msgTabIndex;
        Activity topActivity = BaseAppManager.getInstance().getTopActivity();
        boolean inP2PMsgActivity = topActivity != null && topActivity instanceof P2PMsgAct;
        shouldBlocked = mainTabMsgVisible || inP2PMsgActivity;
        return shouldBlocked;
    }

    /**
     * Only the two call screens checked here block the tip. AVChatIncomingCallActivity and
     * AVChatOutgoingCallActivity do not.
     */
    private boolean isCallActivityShown() {
        boolean shown = false;
        Activity topActivity = BaseAppManager.getInstance().getTopActivity();
        if (topActivity != null) {
            return topActivity instanceof AVChatLambCallActivity2 || topActivity instanceof AVChatAnchorCallActivity2;
        }
        return shown;
    }

    private void checkVersion2() {
        checkVersionPresenter.checkVersion();
    }

    //退出时断云信连接
    private void logoutAndExit() {
        // The IM client logs out only when AppCache.isCallPermitted() is true. The other logouts
        // then run unconditionally, every activity is finished, and the login choice screen is
        // opened.
        if (AppCache.isCallPermitted()) {
            LogUtils.debug("yzIm", "doLogout main");
            IMClient.getInstance().logout();
        }
        YqLoginHelper.logout();
        UserManager.logout();
        NIMClient.getService(AuthService.class).logout();
        BaseAppManager.getInstance().finishAllActivities();
        readyGoThenKill(LoginTypeAct.class);
    }

    /**
     * Stores the im id and token in both IMKVUtil and UserManager before logging in, and the login
     * reads the id back from IMKVUtil. Success and failure are only logged.
     */
    private void loginIm(long imId, String imToken) {
        IMKVUtil.getInstance().setUserId(imId);
        IMKVUtil.getInstance().setToken(imToken);
        UserManager.setImId(imId);
        UserManager.setImToken(imToken);
        IMClient.getInstance().login(IMKVUtil.getInstance().getUserId(), new LoginCallback() {
            @Override
            public void loginSuccess(long userId) {
                LogUtils.debug("ccc0806", "im登陆成功" + userId);
            }

            @Override
            public void loginFail(String error) {
                LogUtils.debug("ccc0806", "im登陆失败" + error);
            }
        });
    }

    /**
     * Runs only for a male user who is not already logged in there, using the uid, token, im id
     * and im token from UserManager. The result is only logged.
     */
    private void requestYqLogin() {
        if (UserManager.isMale() && !YzUserManager.isStatusLogin()) {
            YqLoginHelper.getInstance().login(UserManager.getUid() + "", UserManager.getToken(), UserManager.getImId(), UserManager.getImToken(), new YqLoginHelper.OnLoginStateChangeListener() {
                @Override
                public void onLoginSuccess() {
                    LogUtils.debug("login yq", "onLoginSuccess");
                }

                @Override
                public void onLoginFailed() {
                    LogUtils.debug("login yq", "onLoginFailed");
                }
            });
        }
    }

    /**
     * The order matters. The fragments must exist before the pager adapter is built, and the
     * adapter must be set before initTabs binds the strip and sets the current page. Every
     * listener registered here is removed in onDestroy. The version check starts last, after the
     * views exist.
     */
    @Override
    public void initViews() {
        initFragments();
        initViewPager();
        initTabs();

        // 注册聊天消息及游戏邀请监听
        ChatMsgReceiver.addReceiveCallback(receiveCallback);
        GameMsgReceiver.register(gameInviteCallback);
        GameMsgReceiver.register(gameDisinviteCallback);
        // Passing true registers the status observer, and onDestroy passes false with the same
        // observer to remove it.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, true);
        drawerManager = new DrawerManager(drawerLayout);
        checkVersion2();
    }

    /**
     * Swiping is turned off, and the off-screen limit equals the fragment count (4), so every tab
     * page stays alive once created. The adapter receives the same fragments and titles lists that
     * this activity holds.
     */
    private void initViewPager() {
        main_vp.setCanScroll(false);
        main_vp.setOffscreenPageLimit(fragments.size());
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        main_vp.setAdapter(pagerAdapter);
    }

    /**
     * Starts the start-up requests: settings, which feed maxRetryCount for the tip dialog, the
     * open-app report with the stored first-open flag, the login for male users, the location
     * update and, only for female users, the auto-greeting list. The youth tip check uses today's
     * date as yyyy-MM-dd in the default locale.
     */
    @Override
    public void doRequestData() {
        super.doRequestData();
        getSettingsPresenter.settings();
        openAppPresenter.openApp(AppCache.getFirstOpenApp());
        requestYqLogin();
        updateUserSite2();
        if (!UserManager.isMale()) {
            getAutoSayHelloUserPresenter.getAutoSayHelloUser();
        }
        checkYouthTip(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));

    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_main;
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    /**
     * A male user's dynamic unread count is reset to zero before anything reads it. The
     * download-complete receiver registered here is unregistered in onDestroy.
     */
    @Override
    public void initVariables() {
        if (UserManager.isMale()) {
            AppCache.setDynamicUnreadCount(0);
        }
        initPresenter();
        downloadCompleteReceiver = new DownloadCompleteReceiver();
        IntentFilter mFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadCompleteReceiver, mFilter);
        registerEventBus(true);
    }

    /**
     * The back key needs two presses within 3000 ms to leave. A press at t=10000 shows the toast
     * and records 10000; a press at t=11500 is 1500 ms later and goes on to the default back
     * handling. A press at t=14000 instead shows the toast again. Back always returns true, and
     * any other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 3 * 1000) {
                ToastUtils.showShort("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // CallService is started on every resume and stopped only in onDestroy.
        CallService.start(this);
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * Reverses everything registered in initVariables and initViews, and disposes a voice upload
     * that is still running.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CallService.stop(this);
        unregisterReceiver(downloadCompleteReceiver);
        ChatMsgReceiver.removeReceiveCallback(receiveCallback);
        GameMsgReceiver.unregister(gameInviteCallback);
        GameMsgReceiver.unregister(gameDisinviteCallback);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, false);
        registerEventBus(false);
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    private void registerEventBus(boolean register) {
    }

    @Override
    public void onGetSettingsFailed(int code, String msg) {

    }

    @Override
    public void onGetSettingsSuccess(SettingsBean bean) {
        // Both values go into static AppCache fields. maxRetryCount is read later, when
        // showInCommingMsgDialog decides whether to show a tip.
        AppCache.cachedText = bean.getCleanNetUrl();
        AppCache.maxRetryCount = bean.getMessageTipTime();
    }

    @Override
    public void onOpenAppFailure(int code, String msg) {

    }

    @Override
    public void onOpenAppSuccess() {
        // After a successful report, the first-open flag is set to 2, and that value is sent with
        // every later openApp call.
        AppCache.setFirstOpenApp(2);
    }

    @Override
    public void onUpdateUserSiteSuccess() {

    }

    @Override
    public void onUpdateUserSiteFailure(int code, String msg) {

    }

    /**
     * Caches the server's version info, with the update notes stored as Base64, for use when a
     * later check fails. The finally block runs even if encoding throws IOException, so the update
     * dialog still appears. It appears when the server's version code exceeds the installed one,
     * for example installed 12 and server 13. A forceUpdate value of 1 makes it a forced update.
     */
    @Override
    public void onCheckVersionSuccess(CheckUpdateResponseBean bean) {
        if (bean == null) {
            return;
        }
        int versionCode = AppUtils.getAppVersionCode();
        try {
            AppCache.saveNewVersionInfo(bean.getVersion(), bean.getVersionCode(), ConvertUtils.listToBase64(bean.getUpdateList()), bean.getUrl(), bean.getForceUpdate());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bean.getVersionCode() > versionCode) {
                String downloadUrl = bean.getUrl();
                Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(downloadUrl));
                String title = "发现新版本V" + bean.getVersion();
                int forceUpdate = bean.getForceUpdate();
                UIHelper.showUpdateDialog(this, bean.getUpdateList(), bean.getUrl(), bean.getVersion(),forceUpdate == 1);
            }
            AppCache.isDebugMode = true;
        }
    }

    /**
     * When the check fails, the cached info is used instead. The dialog appears only if the cached
     * version code is higher than the installed one and a download URL is stored. If the notes
     * cannot be decoded, the dialog shows an empty list.
     */
    @Override
    public void onCheckVersionFailure(int code, String msg) {
        // 使用本地缓存的新版本信息
        int versionCode = AppUtils.getAppVersionCode();
        if (AppCache.getNewVersionCode() > versionCode && !TextUtils.isEmpty(AppCache.getDownloadUrl())) {
            Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(AppCache.getDownloadUrl()));
            String title = "发现新版本V" + AppCache.getNewVersionName();
            int forceUpdate = AppCache.getNewVersionUpdateType();
            List<String> updateList = new ArrayList<>();
            try {
                updateList = ConvertUtils.base64ToList(AppCache.getNewVersionContentList());
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            UIHelper.showUpdateDialog(MainAct.this, updateList, AppCache.getDownloadUrl(), AppCache.getNewVersionName(), forceUpdate == 1);
        }
        AppCache.isDebugMode = true;
    }

    /**
     * A non-empty list of recommended users opens the recommendation dialog, and confirming it
     * opens the greeting dialog with the same list. An empty or null list, or a finishing
     * activity, shows nothing.
     */
    @Override
    public void onGetAutoSayHelloUserSuccess(final List<FriendRecommendBean> list) {
        if (!isFinishing()) {
            if (list != null && list.size() > 0) {
                new FriendRecommendDialog.Builder(this).setFriends(list).setConfirmListener(new FriendRecommendDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        showThrowBottleDialog(list);
                    }
                }).create().show();
            }
        }
    }

    @Override
    public void onGetAutoSayHelloUserFailure(int code, String msg) {

    }

    @Override
    public void onAutoSayHelloSuccess() {
        ToastUtils.showShort("打招呼成功");
    }

    @Override
    public void onAutoSayHelloFailure(int code, String msg) {

    }

    /**
     * RefreshCallEvent is posted before the switch is stored. Call type 1 sets the audio switch
     * and type 2 sets the video switch, each on only when the status is 1. Other types change
     * nothing.
     */
    @Override
    public void onChangeStatusSuccess(CallSwitchReqBean reqBean) {
        EventBus.getDefault().post(new RefreshCallEvent());
        if (reqBean.getCallType() == 1) {
            UserManager.setAudioSwitch(reqBean.getStatus() == 1);
        } else if (reqBean.getCallType() == 2) {
            UserManager.setVideoSwitch(reqBean.getStatus() == 1);
        }
    }

    @Override
    public void onChangeStatusFailure(int code, String msg) {

    }

    /**
     * With the default thread mode, this runs on the thread that posted the event. It skips empty
     * URLs and a finishing activity.
     */
    @Subscribe
    public void onPicToServiceEvent(UploadPicUrlEvent event) {
        if (isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(event.getUrl())) {
            return;
        }
        uploadPic(event.getUrl());
    }

    /**
     * When a game ends because of a charge failure, a male user gets a recharge prompt on the top
     * activity and a female user gets a toast about the other side. For every end reason, an
     * attached invite dialog is closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameOverNotifyEvent(GameOverEvent event) {
        if (event.getCode() == GameScene.GAME_OVER_REASON.CHARGE_FAILURE.getNumber()) {
            if (UserManager.isMale()) {
                Activity activity = BaseAppManager.getInstance().getTopActivity();
                if (activity == null) {
                    return;
                }
                new CommonHintDialog.Builder(activity)
                        .setContent("每局对弈需消耗10钻，您的钻石余额不足请充值")
                        .setCancelText("取消")
                        .setConfirmText("充值")
                        .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                            @Override
                            public void onConfirmClick() {
                                RechargeDiamondAct.start(MainAct.this);
                            }
                        })
                        .create()
                        .show();
            } else {
                ToastUtils.showShort("对方钻石不足");
            }
        }
        if (gomokuDialog != null && gomokuDialog.isAdded()) {
            gomokuDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Turns off the audio switch (type 1) or video switch (type 2) after repeated rejections, then
     * shows the message. The event is ignored when the message is empty or there is no top
     * activity. Confirming sends status 1 for the same type to switch it back on; any other type
     * shows the dialog but sends nothing on confirm.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMuiltyRejectCallEvent(MuiltyTimeRejectCallEvent event) {
        Activity mCurrentActivity = BaseAppManager.getInstance().getTopActivity();
        if (TextUtils.isEmpty(event.getMessage()) || mCurrentActivity == null) {
            return;
        }
        if (event.getCallType() == 1) {
            UserManager.setAudioSwitch(false);
        } else if (event.getCallType() == 2) {
            UserManager.setVideoSwitch(false);
        }
        // 通话页面上不弹窗，改为在上一个页面弹出
        Activity showActivity;
        // Call screens are matched by simple class name, including the names ending in 2. On such
        // a screen, the dialog is shown on the previous activity, and if there is none, no dialog
        // is shown.
        if (mCurrentActivity.getClass().getSimpleName().equals("AVChatIncomingCallActivity2") ||
                mCurrentActivity.getClass().getSimpleName().equals("AVChatIncomingCallActivity") ||
                mCurrentActivity.getClass().getSimpleName().equals("AVChatOutgoingCallActivity2") ||
                mCurrentActivity.getClass().getSimpleName().equals("AVChatOutgoingCallActivity")) {
            showActivity = BaseAppManager.getInstance().getPreviousActivity();
        } else {
            showActivity = mCurrentActivity;
        }
        if (showActivity != null) {
            new CallHintDialog.Builder(showActivity)
                    .setContent(event.getMessage())
                    .setConfirmListener(new CallHintDialog.CommonConfirmClickListener() {
                        @Override
                        public void onConfirmClick() {
                            if (event.getCallType() == 1) {
                                CallSwitchReqBean bean = new CallSwitchReqBean();
                                bean.setCallType(1);
                                bean.setStatus(1);
                                changeCallStatusPresenter.changeStatus(bean);
                            } else if (event.getCallType() == 2) {
                                CallSwitchReqBean bean = new CallSwitchReqBean();
                                bean.setCallType(2);
                                bean.setStatus(1);
                                changeCallStatusPresenter.changeStatus(bean);
                            }
                        }
                    }).create().show();
        }
    }

    /**
     * If the local user is the inviter, the game opens against the invitee with the flag true. If
     * the local user is the invitee, it opens against the inviter with the flag false. An event
     * naming neither opens nothing. In either matching case the invite dialog is closed, and male
     * users always get a diamond refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameStartNotifyEvent(GameStartEvent event) {
        if (event.getInviterImId() == UserManager.getImId()) {
            CheckChatUtils.startGomoku(this, event.getInviteeImId(), true, event.getGameType(), event.isAvchat2);
            if (gomokuDialog != null && gomokuDialog.isAdded()) {
                gomokuDialog.dismissAllowingStateLoss();
            }

        } else if (event.getInviteeImId() == UserManager.getImId()) {
            CheckChatUtils.startGomoku(this, event.getInviterImId(), false, event.getGameType(), event.isAvchat2);
            if (gomokuDialog != null && gomokuDialog.isAdded()) {
                gomokuDialog.dismissAllowingStateLoss();
            }
        }

        if (UserManager.isMale()) {
            EventBus.getDefault().post(new RefreshDiamondEvent());
        }

    }

    /**
     * An invite is dropped while AppCache.isInitialized() is true, while any call is active, or
     * while a gomoku battle is running on GomokuRankAct. Otherwise the flag is set before the
     * full-screen invite opens, so later invites are dropped while it stays set.
     */
    @Subscribe
    public void onVideoInviteEvent(VideoInviteEvent event) {
        //1.判断是否正在视频通话
        if (AppCache.isInitialized() || AVChatCompatUtils.isAnyAVChatting()) {
            return;
        }
        //2.判断是否正在下棋
        boolean isPlayingGomoku = false;
        Activity activity = BaseAppManager.getInstance().getTopActivity();
        if (activity != null) {
            if (activity instanceof GomokuRankAct) {
                isPlayingGomoku = !((GomokuRankAct) activity).isBattleDialogAvailable();
            }
        }

        if (isPlayingGomoku) {
            return;
        }
        AppCache.setInitialized(true);
        VideoChatToMeFullScreenAct.start(this, event);
    }

    @Subscribe
    public void onUpdateUserSiteEvent(UpdateUserSiteEvent event) {
        updateUserSite2();
    }

    @Subscribe
    public void onCloseMsgTipEvent(CloseMsgTipEvent event) {
        if (inCommingMsgTipDialog != null) {
            inCommingMsgTipDialog.dismissDialog();
        }
    }

    @Subscribe
    public void onUpdateMainMsgNumEvent(UpdateMainMsgNumEvent event) {
        refreshUnreadCount();
    }

    /**
     * The drawer opens from the left (gravity 3) only when it is not already open.
     */
    @Subscribe
    public void openDrawer(OpenDrawerEvent event) {
        if (!drawerLayout.isDrawerOpen(3)) {
            drawerLayout.openDrawer(3);
        }
    }

    /**
     * Refreshes the drawer's user info. drawerManager is null until initViews runs, and the null
     * check covers events that arrive before that.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshYqInfo(RefreshYqInfoEvent event) {
        if (drawerManager != null) {
            drawerManager.updateUserInfo();
        }
    }

    /**
     * A token error logs the user out and returns to the login screen, unless the activity is
     * already finishing.
     */
    @Subscribe
    public void onTokenErrorEvent(TokenErrorEvent event) {
        if (isFinishing()) {
            return;
        }
        logoutAndExit();
    }

    /**
     * A disabled account shows the reason as a long toast and then logs the user out in the same
     * way as a token error.
     */
    @Subscribe
    public void onTokenErrorEvent(DisableAccountEvent event) {
        if (isFinishing()) {
            return;
        }
        ToastUtils.showLong(event.getReason());
        logoutAndExit();
    }

    /**
     * Serves the tab fragments to the pager from the list shared with the activity. getItem reads
     * fragments, while getCount and getPageTitle read titles, so the two lists must have the same
     * size.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        public List<BaseFragment> fragments;
        public List<String> titles;

        public ViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public void onUploadPicToServiceSuccess() {

    }

    @Override
    public void onUploadPicToServiceFailure(int code, String msg) {

    }


    @Override
    public void onGameConsumeSuccess() {

    }

    @Override
    public void onGameConsumeFailure(int code, String msg) {

    }
}
