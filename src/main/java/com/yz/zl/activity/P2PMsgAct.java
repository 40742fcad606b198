/*
 * Runs a one-to-one chat screen for the peer whose IM id arrives in the launch intent. It looks up
 * the peer's profile through a presenter, fills the title bar, and only then places a P2PMsgFg in
 * the container, except for peers that CheckChatUtils does not accept, which get a
 * customer-service title and an immediate fragment. It installs call and shop providers on the
 * shared AVChatHelper so those requests are answered with this screen's loaded profile, and
 * removes them in onDestroy. Block and unblock go out as IMClient tasks and come back through the
 * ChatMsgReceiver callback, which updates judgeState and records the change. Shop payments run
 * from a pay-type sheet to a presenter order request, then to the Alipay SDK on a worker thread, a
 * browser or H5 page, or the WeChat SDK with a broadcast receiver.
 */
package com.yz.zl.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brivovia.im.sdk.IMClient;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.com.yz.beijing.greendao.entity.ImUserInfoBean;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.dalmelia.msg.blacklist.DeleteBlacklistTask;
import com.dalmelia.msg.blacklist.SaveBlacklistTask;
import com.dalmelia.msg.receiver.ChatMsgReceiver;
import com.dalmelia.msg.userinfo.UserInfoTask;
import com.dalmelia.storage.UserDb;
import com.dalmelia.storage.UserInfoBeanDb;
import com.dalmelia.ui.primsg.AVChatHelper;
import com.yz.avchatbiz.msg.constant.ChannelType;
import com.yz.baselib.base.AppCache;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.common.CommonContact;
import com.yz.baselib.common.UserDetailPresenterImpl;
import com.yz.baselib.entity.AlipayBookingResponseBean;
import com.yz.baselib.entity.BlackStateBean;
import com.yz.baselib.entity.PayResult;
import com.yz.baselib.entity.UserDetailBean;
import com.yz.baselib.entity.WechatBookingResponseBean;
import com.yz.baselib.ui.activity.H5PayInAppActivity;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.utils.LogUtils;
import com.yz.baselib.utils.WechatSdkUtil;
import com.yz.baselib.widget.CommonHintDialog;
import com.yz.baselib.widget.ItemBottomSheet;
import com.yz.baselib.widget.MLoadingDialog;
import com.yz.baselib.widget.ShopPayTypeSheet;
import com.yz.zl.R;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.RemarksEvent;
import com.yz.zl.fragment.P2PMsgFg;
import com.yz.zl.presenter.BlackStatePresenterImpl;
import com.yz.zl.presenter.SaveBlackRecordPresenterImpl;
import com.yz.zl.presenter.ShopPayPresenterImpl;
import com.yz.zl.utils.AVChatCompatUtils;
import com.yz.zl.utils.CheckChatUtils;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the view for four presenters (black state, user detail, shop pay and black record), so
 * their success and failure callbacks land in this activity.
 */
public class P2PMsgAct extends BaseActivity implements AppContract.BlackStateView,
        CommonContact.UserDetailView, AppContract.ShopPayView, AppContract.SaveBlackRecordView {

    @BindView(R.id.view_status)
    public View viewStatus;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.tv_distance)
    public TextView tvDistance;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    public Fragment chatFragment;
    /**
     * Peer IM id taken from the intent, 0 when the extra is missing. onNewIntent replaces it when
     * another peer is opened.
     */
    public long imUserId;
    /**
     * App user id copied from the loaded profile. It stays 0 in the customer-service branch, and
     * saveBlackRecord2 skips a 0 id.
     */
    public long userId;
    public boolean detailLoaded;
    /**
     * Block state of the peer: -1 means not fetched yet, 0 makes the sheet offer blocking, and any
     * other value makes it offer unblocking.
     */
    public int judgeState = -1;
    public BlackStatePresenterImpl blackStatePresenter;
    public SaveBlackRecordPresenterImpl saveBlackRecordPresenter;
    /**
     * Loaded peer profile. It is null until the profile arrives and again after switching peers,
     * and startAVChat does nothing while it is null.
     */
    public UserDetailBean userDetail;
    public ItemBottomSheet moreSheet;
    public UserDetailPresenterImpl userDetailPresenter;

    public ShopPayPresenterImpl shopPayPresenter;
    public ShopPayTypeSheet payTypeSheet;
    public PayResultBroadcast payResultReceiver;
    /**
     * Makes sure the WeChat result receiver is registered at most once; unregisterPayReceiver also
     * checks it before unregistering.
     */
    public boolean receiverRegistered;

    public static final int ALIPAY_PAY_RESULT = 1;
    /**
     * Created on the activity's thread, so Alipay results posted from the payment worker thread
     * are handled there, and the dialog dismissal and toast run on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == ALIPAY_PAY_RESULT) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                MLoadingDialog.dismiss(P2PMsgAct.this);
                // TextUtils.equals accepts null, so a missing status also counts as a failure. A
                // "9000" status shows no toast at all.
                if (!TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showShort("支付失败");
                }
                LogUtils.debug("ccc1122", "alipay recharge result");
            }
        }
    };

    public static void start(Context context, long imUserId) {
        Intent intent = new Intent(context, P2PMsgAct.class);
        intent.putExtra("key_user_im_id", imUserId);
        // CLEAR_TOP with SINGLE_TOP brings an existing instance to the front, and that instance
        // gets onNewIntent instead of a new activity being created. This is how opening another
        // peer reuses the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.activity_p2p_msg;
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The status bar spacer comes from view binding, so setup is skipped while it is missing
        // or while the activity is finishing.
        if (isFinishing() || viewStatus == null) {
            return;
        }
        ImmersionBar.with(this)
                .statusBarView(viewStatus)
                .keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        // Every keyboard show or hide asks the chat fragment to scroll to the
                        // latest message, but only when the current fragment is a P2PMsgFg.
                        if (chatFragment != null && chatFragment instanceof P2PMsgFg) {
                            ((P2PMsgFg) chatFragment).scrollToBottomLater();
                        }
                    }
                })
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void initVariables() {
        // Defaults to 0 when the extra is absent. The presenters must exist before doRequestData
        // uses userDetailPresenter.
        imUserId = getIntent().getLongExtra("key_user_im_id", 0L);
        initPresenter();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Paired with removeBlackListCallback in onDestroy. Because the callback is shared, each
        // handler compares IM ids before acting.
        ChatMsgReceiver.addBlackListCallback(blackListCallback);
    }

    @Override
    public void doRequestData() {
        super.doRequestData();
        // The cached row supplies the app id. When that id is present it is passed with the IM id
        // to the detail query; otherwise the query uses only the IM id.
        ImUserInfoBean imUserInfo = new UserInfoBeanDb().queryById(imUserId);
        // Ids that fail this check are treated as a customer-service chat: no profile request is
        // made, the more button and distance are hidden, and the fragment gets empty account and
        // medal strings.
        if (CheckChatUtils.isValidPeerId(imUserId)) {
            if (imUserInfo != null && !TextUtils.isEmpty(imUserInfo.getAppId())) {
                userDetailPresenter.getUserDetailByImId(imUserId, imUserInfo.getAppId());
            } else {
                userDetailPresenter.getUserDetailByImId(imUserId);
            }
        } else {
            ivMore.setVisibility(View.GONE);
            tvNickname.setText("客服");
            tvDistance.setVisibility(View.GONE);
            showChatFragment(userId, imUserId, "", "");
        }
    }

    @Override
    public void initViews() {
        // Call requests that go through AVChatHelper are checked against the loaded profile before
        // any call is placed.
        AVChatHelper.getInstance().setStartAVChatProvider(new AVChatHelper.StartAVChatProvider() {
            @Override
            public boolean isInAvChat() {
                return AVChatCompatUtils.isAnyAVChatting();
            }

            @Override
            public void startAVChat(int callType, int role, final long imUserId) {
                if (userDetail == null) {
                    return;
                }
                // A profile state of 1 blocks the call and shows the banned-account toast.
                if (userDetail.getState() == 1) {
                    ToastUtils.showShort("对方已被封号");
                    return;
                }
                ChannelType channelType = null;
                int price = 0;
                // callType 1 picks AUDIO and the audio price, and 2 picks VIDEO and the video
                // price. For example, callType 3 leaves channelType null, so the method returns.
                if (callType == 1) {
                    channelType = ChannelType.AUDIO;
                    price = userDetail.getAudioPrice();
                } else if (callType == 2) {
                    channelType = ChannelType.VIDEO;
                    price = userDetail.getVideoPrice();
                }
                if (channelType == null) {
                    return;
                }

                int _chatRole = 1;
                boolean _isOutgoing = true;
                // Role 1 maps to chat role 2 and an incoming call; any other role maps to chat
                // role 1 and an outgoing call.
                if (role == 1) {
                    _chatRole = 2;
                    _isOutgoing = false;
                }
                final ChannelType _channelType = channelType;
                final int _chatRole2 = _chatRole;
                final int _price = price;
                final boolean _isOutgoing2 = _isOutgoing;
                // Only the peer currently shown can be called, so a request carrying another IM id
                // is ignored.
                if (userDetail.getImId() == imUserId) {
                    final UserDetailBean _detail = userDetail;
                    CheckChatUtils.checkBlackState(P2PMsgAct.this, _detail.getImId(), channelType, new CheckChatUtils.BlackStateListener() {
                        @Override
                        public void onBlackState(boolean isInBlack) {
                            // The identity check drops the call if the profile changed, for
                            // example after onNewIntent switched peers, while the black-state
                            // check was still in progress.
                            if (!isInBlack && _detail == userDetail) {
                                CheckChatUtils.checkSwitchThenCall(P2PMsgAct.this, _detail.getYxId(), _channelType, _detail.getImId(), _chatRole2, _price, _isOutgoing2,
                                        new CheckChatUtils.NotOnlineListener() {
                                            @Override
                                            public void onNotOnline(int code) {
                                                // Avoids showing a dialog on an activity that is
                                                // closing.
                                                if (isFinishing()) {
                                                    return;
                                                }
                                                CheckChatUtils.showMatchingDialog(P2PMsgAct.this);
                                            }
                                        });
                            }
                        }
                    });
                }
            }
        });
        AVChatHelper.getInstance().setShoppingProvider(new AVChatHelper.ShoppingProvider() {
            @Override
            public void payProductAct(long orderId, long productId) {
                // Both ids must be nonzero; otherwise a toast reports that the order is empty and
                // no sheet opens.
                if (orderId != 0 && productId != 0) {
                    showPayTypeSheet(orderId, productId);
                } else {
                    ToastUtils.showShort("订单信息为空");
                }
            }

            @Override
            public void toProductAct(long userId, long productId) {
                // The product id is passed as the order-id string, and it stays empty when the
                // product id is 0. For example, productId 42 becomes "42".
                String orderId = "";
                if (productId != 0) {
                    orderId = productId + "";
                }
                ProductDetailAct.launch(P2PMsgAct.this, 0, userId, true, orderId);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_more})
    public void btnClick(View view) {
        // Fast repeated taps are dropped so that back or more cannot fire twice.
        if (CheckClickUtils.isFastTap()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_more) {
            // The first tap fetches the block state, and onGetBlackStateSuccess then opens the
            // sheet. Later taps open it straight away with the cached value.
            if (judgeState == -1) {
                blackStatePresenter.getBlackState(imUserId, UserManager.getImId());
            } else {
                showMoreSheet();
            }
        }
    }

    public long getImUserId() {
        return imUserId;
    }

    public UserDetailBean getUserDetail() {
        return userDetail;
    }

    @Override
    public void onGetUserDetailSuccess(UserDetailBean userDetail) {
        // The field is assigned even when the result is null, but views and the fragment are
        // updated only for a non-null profile.
        this.userDetail = userDetail;
        if (userDetail != null) {
            this.detailLoaded = true;
            this.userId = userDetail.getId();

            updateUserViews(userDetail);
            // The fragment is created only now, because it needs the yx account and medal from the
            // profile.
            showChatFragment(userId, imUserId, userDetail.getYxId(), userDetail.getMedal());
        }
    }

    @Override
    public void onGetUserDetailFailure(int errorCode, String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ChatMsgReceiver.removeBlackListCallback(blackListCallback);
        AppCache.setGiftsDiamond(0);
        // Clearing both providers stops the shared AVChatHelper from calling back into this
        // destroyed activity.
        AVChatHelper.getInstance().setStartAVChatProvider(null);
        AVChatHelper.getInstance().setShoppingProvider(null);
        unregisterPayReceiver();
        if (handler != null) {
            // Drops any Alipay result still queued, so handleMessage does not run after
            // destruction.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            long newImUserId = intent.getLongExtra("key_user_im_id", 0L);
            // An id of 0 or the same peer keeps the current chat. Otherwise the old fragment is
            // removed and the per-peer state is reset, so the next more tap fetches the block
            // state again.
            if (newImUserId != 0 && newImUserId != imUserId) {
                if (null != chatFragment) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.remove(chatFragment);
                    ft.commitAllowingStateLoss();
                }
                userDetail = null;
                userId = 0;
                judgeState = -1;
                imUserId = newImUserId;
                tvNickname.setText("");
                tvDistance.setVisibility(View.GONE);
                ivMore.setVisibility(View.GONE);
                // Runs the same lookup as the first load, for the new IM id.
                doRequestData();
            }
        }
    }

    private void updateUserViews(UserDetailBean user) {
        UserDb<ImUserInfoBean> userDb = new UserInfoBeanDb();
        ImUserInfoBean imUserInfo = userDb.queryById(user.getImId());
        if (imUserInfo != null) {
            // The cached avatar and name are overwritten only by nonempty values that differ. The
            // alias is set to the nickname whenever the nickname is nonempty.
            if (!TextUtils.isEmpty(user.getAvatar()) && !user.getAvatar().equals(imUserInfo.getUserAvatar())) {
                imUserInfo.setUserAvatar(user.getAvatar());
            }
            if (!TextUtils.isEmpty(user.getNickname())) {
                if (!user.getNickname().equals(imUserInfo.getUserName())) {
                    imUserInfo.setUserName(user.getNickname());
                }
                imUserInfo.setUserAlias(user.getNickname());
            }
            userDb.insertOrReplace(imUserInfo);
        } else {
            // With no cached row, the IM server is asked for this user's info through a task.
            IMClient.getInstance().sendMsg(new UserInfoTask(user.getImId()));
        }

        tvNickname.setText(user.getNickname());
        tvDistance.setVisibility(View.VISIBLE);
        tvDistance.setText(user.getDistanceString());
        ivMore.setVisibility(View.VISIBLE);
    }

    private void showChatFragment(long userId, long imUserId, String yxAccount, String medal) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace swaps out any earlier fragment. commitAllowingStateLoss lets this run even when
        // the profile response arrives after the state was saved, though the change may then be
        // lost if state is restored.
        chatFragment = P2PMsgFg.newInstance(userId, imUserId, yxAccount, medal);
        ft.replace(R.id.fl_container, chatFragment);
        ft.commitAllowingStateLoss();
    }

    private void loadImage(ImageView view, String url) {
        GlideApp.with(this).load(url).error(R.color.gray7).placeholder(R.color.gray7).into(view);
    }

    private void showMoreSheet() {
        moreSheet = new ItemBottomSheet.BottomSheetBuilder()
                .addItem("举报", new ItemBottomSheet.OnItemClickListener() {
                    @Override
                    public void OnClick() {
                        ReportAct.start(P2PMsgAct.this, userId);
                        moreSheet.hideOrDismiss(false);
                    }
                })
                .addItem(judgeState == 0 ?
                                "拉黑" : "取消拉黑",
                        new ItemBottomSheet.OnItemClickListener() {
                            @Override
                            public void OnClick() {
                                moreSheet.hideOrDismiss(false);
                                // Blocking asks for confirmation first, while unblocking sends its
                                // task at once. Either result arrives later through
                                // blackListCallback.
                                if (judgeState == 0) {
                                    showBlacklistDialog();
                                } else {
                                    sendDeleteBlacklistTask();
                                }
                            }
                        })
                .setTitle("")
                .build();
        moreSheet.show(getSupportFragmentManager(), "ItemBottomSheet");
    }

    private void showBlacklistDialog() {
        new CommonHintDialog.Builder(this)
                .setContent("拉黑后，您将收不到对方消息，确认要拉黑吗？")
                .setConfirmText("确认拉黑")
                .setCancelText("取消")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        sendSaveBlacklistTask();
                    }
                })
                .create()
                .show();
    }

    /**
     * Each presenter is given this activity as its view. initVariables calls this before
     * doRequestData needs userDetailPresenter.
     */
    private void initPresenter() {
        blackStatePresenter = new BlackStatePresenterImpl();
        blackStatePresenter.attachView(this);
        userDetailPresenter = new UserDetailPresenterImpl();
        userDetailPresenter.attachView(this);

        shopPayPresenter = new ShopPayPresenterImpl();
        shopPayPresenter.attachView(this);

        saveBlackRecordPresenter = new SaveBlackRecordPresenterImpl();
        saveBlackRecordPresenter.attachView(this);
    }

    private void saveBlackRecord2(long beBlackUserId, int state) {
        // A 0 id is skipped, which covers the customer-service chat and a profile that has not
        // loaded yet.
        if (beBlackUserId != 0 && saveBlackRecordPresenter != null) {
            saveBlackRecordPresenter.saveBlackRecord(beBlackUserId, state);
        }
    }

    private void sendSaveBlacklistTask() {
        // Block tasks are keyed by the peer's IM id, whereas block records use the app user id.
        SaveBlacklistTask saveTask = new SaveBlacklistTask(imUserId);
        IMClient.getInstance().sendMsg(saveTask);
    }

    private void sendDeleteBlacklistTask() {
        DeleteBlacklistTask deleteTask = new DeleteBlacklistTask(imUserId);
        IMClient.getInstance().sendMsg(deleteTask);
    }

    /**
     * flowId carries the product id that payProductAct received.
     */
    private void showPayTypeSheet(final long orderId, final long flowId) {

        payTypeSheet = new ShopPayTypeSheet.BottomSheetBuilder()
                .addItem("支付宝", new ShopPayTypeSheet.OnItemClickListener() {
                    @Override
                    public void OnClick() {
                        payTypeSheet.hideOrDismiss(false);
                        payByAlipay(orderId, flowId);
                    }
                })
                .addItem("微信", new ShopPayTypeSheet.OnItemClickListener() {
                    @Override
                    public void OnClick() {
                        payTypeSheet.hideOrDismiss(false);
                        payByWechat(orderId, flowId);
                    }
                })
                .build();
        payTypeSheet.show(getSupportFragmentManager(), "ItemBottomSheet");
    }

    private void payByAlipay(long orderId, long flowId) {
        if (orderId != 0 && flowId != 0) {
            MLoadingDialog.showLoading(this);
            // The flow id is sent as a string. The loading dialog stays open until a presenter
            // callback or the payment result dismisses it.
            shopPayPresenter.shopAlipay(0, 0, orderId, flowId + "");
        } else {
            ToastUtils.showShort("订单id为空");
        }
    }

    private void payByWechat(long orderId, long flowId) {
        if (orderId != 0 && flowId != 0) {
            MLoadingDialog.showLoading(this);
            shopPayPresenter.shopWxPay(0, 0, orderId, flowId + "");
        } else {
            ToastUtils.showShort("订单id为空");
        }
    }

    @Override
    public void onShopAlipaySuccess(AlipayBookingResponseBean bean) {
        if (bean != null) {
            // payType -1 is an error, 1 uses the Alipay SDK and 2 uses the browser. Any other
            // value leaves the loading dialog open.
            if (bean.getPayType() == -1) {
                //错误
                ToastUtils.showShort("支付宝支付错误，请重试");
                MLoadingDialog.dismiss(this);
            } else if (bean.getPayType() == 1) {
                //sdk
                handleAlipaySdkPay(bean);
            } else if (bean.getPayType() == 2) {
                //H5
                handleAlipayH5Pay(bean);
            }
        } else {
            MLoadingDialog.dismiss(this);
        }
    }

    private void handleAlipaySdkPay(AlipayBookingResponseBean bean) {
        final String orderInfo = bean.getOrderInfo();
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the payment UI finishes, which is why it runs on a new thread
                // and returns its result through handler.
                PayTask alipay = new PayTask(P2PMsgAct.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = ALIPAY_PAY_RESULT;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void handleAlipayH5Pay(AlipayBookingResponseBean bean) {
        MLoadingDialog.dismiss(this);
        if (TextUtils.isEmpty(bean.getOrderInfo())) {
            ToastUtils.showShort("支付错误，请重试");
        } else {
            //系统浏览器
            try {
                String url = bean.getOrderInfo();
                // lower-case the first 7 characters (the scheme part) before opening the url
                Uri uri = Uri.parse(url.replace(url.substring(0, 7), url.substring(0, 7).toLowerCase()));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK lets the browser open in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                ToastUtils.showShort("支付信息异常，请重试");
            }
        }
    }

    @Override
    public void onShopAlipayFailure(int errorNo, String errorMsg) {
        MLoadingDialog.dismiss(this);
    }

    @Override
    public void onShopWxSuccess(WechatBookingResponseBean bean) {
        if (bean != null) {
            if (bean.getPayType() == -1) {
                //错误
                ToastUtils.showShort("微信支付错误，请重试");
                MLoadingDialog.dismiss(this);
            } else if (bean.getPayType() == 1) {
                handleWechatSdkPay(bean);
            } else if (bean.getPayType() == 2) {
                //H5
                handleWechatH5Pay(bean);
            } else if (bean.getPayType() == 5) {
                //小程序
                WechatSdkUtil.launchMiniProgram(bean.getAppid(), bean.getUsername(), bean.getOrderInfo());
            } else {
                // Any payType other than -1, 1, 2 or 5 shows the update-required toast.
                ToastUtils.showShort("暂不支持此支付方式请更新至最新版本");
                MLoadingDialog.dismiss(this);
            }
        } else {
            MLoadingDialog.dismiss(this);
        }
    }

    private void handleWechatSdkPay(WechatBookingResponseBean bean) {
        if (WechatSdkUtil.isWechatInstalled(this)) {
            // The receiver is registered before the payment request is sent, so the result
            // broadcast on "com.pay.talk.result" reaches this screen.
            if (!receiverRegistered) {
                receiverRegistered = true;
                registerPayReceiver();
            }
            WechatSdkUtil.sendPayRequest(bean.getAppid(), bean.getPartnerid(), bean.getPrepayid(), bean.getNoncestr(), bean.getSign(), bean.getTimestamp());

        } else {
            MLoadingDialog.dismiss(this);
            ToastUtils.showShort("未安装微信");
        }
    }

    private void handleWechatH5Pay(WechatBookingResponseBean bean) {
        MLoadingDialog.dismiss(this);
        H5PayInAppActivity.start(this, bean.getOrderInfo());
    }

    @Override
    public void onShopWxFailure(int errorNo, String errorMsg) {
        MLoadingDialog.dismiss(this);
    }

    /**
     * Reads "wechat_pay_result" with a default of -2. A value of 0 only dismisses the dialog; -2,
     * which is also what a missing extra gives, shows the cancel toast; -1 shows the error toast;
     * any other value only dismisses.
     */
    public class PayResultBroadcast extends BroadcastReceiver {
        private PayResultBroadcast() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            MLoadingDialog.dismiss(P2PMsgAct.this);
            if (intent.getIntExtra("wechat_pay_result", -2) == 0) {
                //成功
            } else if (intent.getIntExtra("wechat_pay_result", -2) == -2) {
                //取消
                MLoadingDialog.dismiss(P2PMsgAct.this);
                ToastUtils.showShort("取消付款");
            } else if (intent.getIntExtra("wechat_pay_result", -2) == -1) {
                //失败
                MLoadingDialog.dismiss(P2PMsgAct.this);
                ToastUtils.showShort("支付错误");
            }
            LogUtils.debug("ccc1122", "wechat recharge result");
        }
    }

    private void unregisterPayReceiver() {
        // unregisterReceiver throws for a receiver that was never registered, so both the instance
        // and the flag are checked.
        if (payResultReceiver != null && receiverRegistered) {
            unregisterReceiver(payResultReceiver);
        }
    }

    private void registerPayReceiver() {
        payResultReceiver = new PayResultBroadcast();
        IntentFilter intentFilter = new IntentFilter("com.pay.talk.result");
        registerReceiver(payResultReceiver, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears all notifications when the cached last-active value equals this peer's IM id. The
        // nonzero test keeps a cleared value from matching an IM id of 0.
        if (AppCache.getLastActiveTime() != 0 && AppCache.getLastActiveTime() == imUserId) {
            NotificationUtils.cancelAll();
        }
    }

    @Subscribe
    public void onRemarkEvent(RemarksEvent remarksEvent) {
        // Remark changes for other peers are ignored; a matching one replaces the title text.
        if (remarksEvent.getImId() == imUserId) {
            tvNickname.setText(remarksEvent.getRemark());
        }
    }

    //获取拉黑状态回调
    @Override
    public void onGetBlackStateFailure(int errorNo, String errorMsg) {

    }

    @Override
    public void onGetBlackStateSuccess(BlackStateBean bean) {
        // Failure leaves judgeState at -1, so the next more tap requests the state again.
        judgeState = bean.getJudgeState();

        showMoreSheet();
    }

    //保存拉黑记录
    @Override
    public void onSaveBlackRecordSuccess() {

    }

    @Override
    public void onSaveBlackRecordFailure(int errorNo, String errorMsg) {

    }

    //拉黑回调监听
    public ChatMsgReceiver.OnBlackListCallback blackListCallback = new ChatMsgReceiver.OnBlackListCallback() {
        @Override
        public void onState(int state) {

        }

        @Override
        public void onSaveSuccess(long blackImId) {
            // Events for other peers are ignored. Setting judgeState to 1 makes the next sheet
            // offer unblocking, and the record is saved with state 1.
            if (blackImId == imUserId) {
                ToastUtils.showShort("拉黑成功");
                judgeState = 1;
                saveBlackRecord2(userId, 1);
            }
        }

        @Override
        public void onSaveFail(int errorCode) {
            // Failure toasts are not filtered by peer id, unlike the success handlers.
            ToastUtils.showShort("拉黑失败，请重试");
        }

        @Override
        public void onDeleteSuccess(long blackImId) {
            if (blackImId == imUserId) {
                ToastUtils.showShort("取消拉黑成功");
                // Setting judgeState to 0 makes the next sheet offer blocking again, and the
                // record is saved with state 2.
                judgeState = 0;
                saveBlackRecord2(userId, 2);
            }
        }

        @Override
        public void onDeleteFail(int errorCode) {
            ToastUtils.showShort("取消拉黑失败，请重试");
        }
    };

    private void emptyHook() {
    }
}
