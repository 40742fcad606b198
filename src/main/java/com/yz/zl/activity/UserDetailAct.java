/*
 * Shows another user's profile screen, loads their album, and runs the paid or gated actions
 * started from it: viewing a contact ID, greeting (DaShan), voice and video invites, following and
 * album purchases. Launch extras pick whether the profile is fetched by uid or by imId. Once the
 * user detail callback arrives, it stores userDetail and sets isDataLoaded, then requests the
 * album. Click handlers check isDataLoaded before reading userDetail. Each action goes through its
 * own presenter, and its success or failure callback maps server codes to toasts, recharge, VIP or
 * auth dialogs, or a retry with different arguments.
 */
package com.yz.zl.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dalmelia.msg.chat.ChatHelper;
import com.dalmelia.ui.primsg.attachment.AudioInviteAttachment;
import com.dalmelia.ui.primsg.attachment.VideoInviteAttachment;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.avchatbiz.msg.constant.ChannelType;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.common.CommonContact;
import com.yz.baselib.common.UserDetailPresenterImpl;
import com.yz.baselib.entity.UserAlbumBean;
import com.yz.baselib.entity.UserAlbumResponseBean;
import com.yz.baselib.entity.UserDetailBean;
import com.yz.baselib.event.RefreshDiamondEvent;
import com.yz.baselib.event.VipStatusChangeEvent;
import com.yz.baselib.widget.CommonHintDialog;
import com.yz.baselib.widget.CommonItemDecoration;
import com.yz.baselib.widget.CommonVipDialog;
import com.yz.zl.R;
import com.yz.zl.adapter.UserAlbumAdapter;
import com.yz.zl.bean.AccountConsumeBean;
import com.yz.zl.bean.DaShanBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.DaShanStateEvent;
import com.yz.zl.presenter.AccountConsumePresenterImpl;
import com.yz.zl.presenter.BuyAlbumPresenterImpl;
import com.yz.zl.presenter.DaShanPresenterImpl;
import com.yz.zl.presenter.FollowUserPresenterImpl;
import com.yz.zl.presenter.OtherAlbumPresenterImpl;
import com.yz.zl.utils.CheckChatUtils;
import com.yz.zl.utils.DialogUtils;
import com.yz.zl.widget.ContactResultDialog;
import com.yz.zl.widget.XpopImageLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 用户详情
 */
public class UserDetailAct extends BaseActivity implements CommonContact.UserDetailView, AppContract.OtherAlbumView,
        AppContract.AccountConsume, AppContract.DaShanView, AppContract.BuyAlbumView, AppContract.FollowUserView {
    @BindView(R.id.view_status)
    public View viewStatus;

    @BindView(R.id.riv_avatar)
    public RoundedImageView rivAvatar;
    @BindView(R.id.iv_bg)
    public ImageView ivBg;
    @BindView(R.id.iv_anchor)
    public ImageView ivAnchor;

    @BindView(R.id.tv_nickname)
    public TextView tvNickname;

    @BindView(R.id.iv_badge)
    public ImageView ivbadge;


    @BindView(R.id.tv_id)
    public TextView tvId;
    @BindView(R.id.tv_distance)
    public TextView tvDistance;
    @BindView(R.id.tv_info)
    public TextView tvInfo;


    @BindView(R.id.cl_distance)
    public ConstraintLayout clDistance;
    @BindView(R.id.iv_location_state)
    public TextView ivLocationState;


    @BindView(R.id.iv_sex)
    public ImageView ivSex;

    @BindView(R.id.iv_auth)
    public ImageView ivAuth;
    @BindView(R.id.tv_auth_hint)
    public TextView tvAuthHint;
    @BindView(R.id.tv_education)
    public TextView tvEducation;


    @BindView(R.id.tv_marry)
    public TextView tvMarry;
    @BindView(R.id.tv_attention)
    public TextView tvAttention;

    @BindView(R.id.tv_signature)
    public TextView tvSignature;
    @BindView(R.id.tv_hobby)
    public TextView tvHobby;
    @BindView(R.id.rv_pic)
    public RecyclerView rvPic;

    @BindView(R.id.cl_bottom)
    public ConstraintLayout clBottom;
    @BindView(R.id.iv_start_chat)
    public ImageView ivStartChat;

    @BindView(R.id.iv_wx)
    public ImageView ivWx;


    /**
     * Target's uid, read from the "key_uid" extra; stays 0 when the screen was started by imId.
     */
    public long uid;

    /**
     * Target's IM id from "key_imid"; loadData uses it only when fromImId is true.
     */
    public long imId;
    public boolean fromImId;
    // 用户详情是否已加载成功
    public boolean isDataLoaded;
    /**
     * Set in onGetUserDetailSuccess before isDataLoaded becomes true; every action handler and
     * most callbacks dereference it, so they run only after a successful load.
     */
    public UserDetailBean userDetail;
    /**
     * Created in initViews and used in initListeners, so initViews must run first or the listener
     * setup would hit a null adapter.
     */
    public UserAlbumAdapter albumAdapter;


    /**
     * Each presenter is created and attached to this activity in initPresenter, and results come
     * back through the matching on...Success/Failure callbacks below.
     */
    public UserDetailPresenterImpl userDetailPresenter;
    public OtherAlbumPresenterImpl otherAlbumPresenter;
    public AccountConsumePresenterImpl accountConsumePresenter;
    public DaShanPresenterImpl daShanPresenter;
    public BuyAlbumPresenterImpl buyAlbumPresenter;
    public FollowUserPresenterImpl followUserPresenter;


    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_user_detail;
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    /**
     * Does nothing when uid equals the signed-in user's uid, so the signed-in user never opens
     * this screen on their own profile by uid.
     */
    public static void startByUid(Context context, long uid) {
        if (uid != UserManager.getUid()) {
            Intent intent = new Intent(context, UserDetailAct.class);
            intent.putExtra("key_uid", uid);
            context.startActivity(intent);
        }
    }

    /**
     * Same self-check as startByUid but compared by IM id; fromIm is stored as "key_is_from_imid"
     * and decides which lookup loadData uses.
     */
    public static void startByImId(Context context, long imId, boolean fromIm) {
        if (imId != UserManager.getImId()) {
            Intent intent = new Intent(context, UserDetailAct.class);
            intent.putExtra("key_imid", imId);
            intent.putExtra("key_is_from_imid", fromIm);
            context.startActivity(intent);
        }
    }


    /**
     * Missing extras fall back to 0 and false, so a launch without "key_is_from_imid" fetches by
     * uid. Presenters are attached here so they exist before doRequestData calls loadData.
     */
    @Override
    public void initVariables() {
        Intent intent = getIntent();
        uid = intent.getLongExtra("key_uid", 0);
        imId = intent.getLongExtra("key_imid", 0);
        fromImId = intent.getBooleanExtra("key_is_from_imid", false);

        initPresenter();
    }


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Skips the status bar setup while finishing or when the status spacer view isn't bound.
        if (!isFinishing() && null != viewStatus) {
            ImmersionBar.with(this)
                    .statusBarView(viewStatus)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    @Override
    public void initViews() {
        initRecyclerViewMain();
    }

    @Override
    public void initListeners() {
        super.initListeners();

        albumAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes the adapter's current data, which showAlbums caps at 8 items.
                UserAlbumBean item = albumAdapter.getData().get(position);
                // A positive getMorNum appears only on the eighth item once showAlbums has trimmed
                // a longer list. It is checked first, so that tile always opens the full album and
                // is never previewed.
                if (item.getMorNum() > 0) {
                    //查看更多
                    UserAlbumAct.start(UserDetailAct.this, userDetail.getId());
                } else {
                    // ifBuy values 0 and 1 allow preview, and onBuyAlbumSuccess sets 1 after a
                    // purchase. Any other value shows the VIP-required dialog.
                    if (item.getIfBuy() == 1 || item.getIfBuy() == 0) {
                        //预览
                        previewAlbumItem(view, item);

                    } else {
                        //需要购买
                        DialogUtils.showVipRequiredDialog(UserDetailAct.this,
                                "", "领取贵族，免费查看");

                    }
                }


            }
        });


    }

    @Override
    public void doRequestData() {
        super.doRequestData();

        loadData();
    }

    private void loadData() {
        // fromImId picks the lookup key. Example: startByImId(ctx, 42, true) fetches by imId 42,
        // while startByImId(ctx, 42, false) leaves fromImId false and fetches by uid, which is 0.
        if (fromImId) {
            userDetailPresenter.getUserDetailByImId(imId);
        } else {
            userDetailPresenter.getUserDetailByUid(uid);
        }
    }


    @Override
    public void onGetUserDetailSuccess(UserDetailBean detail) {
        // userDetail must be assigned before bindUserDetail, because bindUserDetail reads
        // userDetail.isIfSayHello() from the field rather than from its parameter.
        userDetail = detail;
        bindUserDetail(detail);
        // Set after binding, so the click guards open only once the views show this profile. The
        // album request then uses the server id from the detail, which works for both lookup
        // paths.
        isDataLoaded = true;
        loadOtherAlbum(detail.getId());
    }


    @Override
    public void onGetUserDetailFailure(int code, String msg) {
        // Leaves the action buttons blocked; no retry is made here.
        isDataLoaded = false;
    }

    @Override
    public void onGetOtherAlbumSuccess(UserAlbumResponseBean bean) {
        showAlbums(bean);
    }

    @Override
    public void onGetOtherAlbumFailure(int code, String msg) {

    }

    @Override
    public void onAccountConsumeSuccess(AccountConsumeBean bean) {
        // Type 1 makes the result dialog show the returned wxId with a copy button.
        showContactResultDialog(1, bean.getWxId());
        // Only male viewers trigger a balance refresh after this action.
        if (UserManager.isMale()) {
            //扣钻，更新账户余额
            EventBus.getDefault().post(new RefreshDiamondEvent());
        }
    }

    @Override
    public void onAccountConsumeFailure(int code, String msg) {
        // 1002 falls through to showVipDialog, which builds a dialog only for that code. 1005
        // shows a confirmation whose confirm resends the consume request with contactWay 1, and
        // 502 and 511 lead to recharge dialogs.
        if (code == 1002) {
            showVipDialog(code);
        } else if (code == 1007) {
            //微信号为空
            showContactResultDialog(2, UserManager.isMale() ? "对方没有上传微信，本次查看不扣钻石哦"
                    : "对方没有上传微信");
        } else if (code == 524) {
            //对方已被封号
            ToastUtils.showShort("对方已被封号,不可查看");
        } else if (code == 502) {
            //钻石不足
            showRechargeHintDialog(2, "本次查看需消耗1000钻石，您的钻石余额不足请充值");
        } else if (code == 511) {
            showRechargeHintDialog(8, "本次查看需消耗1000钻石，您的钻石余额不足请充值");
        } else if (code == 1005) {
            showRechargeHintDialog(1, "本次查看需消耗1000钻石，确认要查看吗");
        } else {
            ToastUtils.showShort(msg);
        }

    }


    @Override
    public void onDaShanSuccess(DaShanBean bean, int payChatCount, long toImId) {
        //搭讪成功
        userDetail.setIfSayHello(true);
        // Marking ifSayHello on the local detail switches the chat icon and makes the next chat
        // click open P2PMsgAct instead of greeting again.
        updateChatButton(true);
        ToastUtils.showShort("搭讪成功");
        // The greeting text comes from the server response and is sent to the target's IM id
        // through ChatHelper.
        ChatHelper.saveAndSend(ChatHelper.createTextBean(bean.getMsg(), userDetail.getImId()));

        if (UserManager.isMale()) {
            //扣钻，更新账户余额
            EventBus.getDefault().post(new RefreshDiamondEvent());
        }

        // Broadcasts the new greeted state for the target's IM id to other subscribers.
        EventBus.getDefault().post(new DaShanStateEvent(true, userDetail.getImId()));
    }

    @Override
    public void onDaShanFailure(int code, String msg, int toImId) {
        // 1008 offers a paid retry via showDaShanPayDialog, 1002 offers either paid greeting or
        // VIP, 505 asks for real-person auth (type 1), and 1014 shows the VIP-required dialog.
        // Unlisted codes just toast the server message.
        if (code == 1002) {
            //非会员
            showDaShanVipDialog();
        } else if (code == 502) {
            //钻石不足
            showRechargeHintDialog(5, "本次搭讪需消耗2钻，您的钻石余额不足");
        } else if (code == 524) {
            //对方已被封号
            ToastUtils.showShort("对方已被封号,不可搭讪");
        } else if (code == 505) {
            //未认证
            showAuthDialog(1);
        } else if (code == 511) {
            showRechargeHintDialog(7, "本次搭讪需消耗2钻石，您的钻石余额不足");
        } else if (code == 1014) {
            //开通贵族
            DialogUtils.showVipRequiredDialog(UserDetailAct.this,
                    "", "领取贵族，免费搭讪");
        } else if (code == 1008) {
            //免费搭讪次数已用完

            showDaShanPayDialog();

        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onBuyAlbumSuccess(int dataPosition, int posInItem) {

        // posInItem is used as the adapter index and is bounds-checked against the current list;
        // dataPosition is not read here.
        if (posInItem >= 0 && posInItem < albumAdapter.getData().size()) {
            UserAlbumBean item = albumAdapter.getData().get(posInItem);
            // Marks the item bought in memory so later taps preview it directly, then redraws that
            // cell and opens the preview at once.
            item.setIfBuy(1);
            albumAdapter.notifyItemChanged(posInItem);
            View itemViewByPosition = albumAdapter.getViewByPosition(posInItem, R.id.cl_parent);
            previewAlbumItem(itemViewByPosition, item);
        }


        // Posted after every successful purchase, even when posInItem was out of range.
        EventBus.getDefault().post(new RefreshDiamondEvent());
    }

    @Override
    public void onBuyAlbumFailure(int code, String msg) {
        if (code == 502) {
            //钻石不足
            showRechargeHintDialog(4, "您的钻石余额不足请充值");
        } else if (code == 511) {
            //钻石余额不足
            showRechargeHintDialog(6, "您的钻石余额不足请充值");
        } else {
            ToastUtils.showShort(msg);
        }

    }

    @Override
    public void onFollowUserSuccess(int action) {
        // Action 1 means follow and 0 means unfollow, matching toggleFollow. Any other value
        // leaves the flag unchanged but still redraws the button from the current state.
        if (action == 1) {
            userDetail.setFollow(true);
            ToastUtils.showShort("关注成功");
        } else if (action == 0) {
            userDetail.setFollow(false);
            ToastUtils.showShort("取消关注成功");
        }

        updateFollowState(userDetail.isFollow());
    }

    @Override
    public void onFollowUserFailure(int code, String msg) {

    }

    @OnClick({R.id.iv_back, R.id.iv_wx, R.id.iv_start_chat, R.id.iv_start_video,
            R.id.iv_start_voice, R.id.tv_attention})
    public void btnClick(View view) {

        // Every action except back first checks isDataLoaded, because each handler dereferences
        // userDetail, which is null until the detail call succeeds.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_wx:
                //点击查看微信
                if (!isDataLoaded) {
                    ToastUtils.showShort("正在请求数据");
                    return;
                }

                // contactWay 0 is the first attempt; a 1005 failure leads to a confirmation that
                // retries with 1.
                consumeDiamond(0);
                break;
            case R.id.iv_start_chat:
                //点击跳转到聊天页面

                if (!isDataLoaded) {
                    ToastUtils.showShort("正在请求数据");
                    return;
                }

                // Both branches open the chat when the target was already greeted and greet
                // otherwise. doDaShanByType(0) and doDaShanDefault send the same arguments.
                if (UserManager.isMale()) {
                    if (userDetail.isIfSayHello()) {
                        P2PMsgAct.start(this, userDetail.getImId());
                    } else {
                        doDaShanByType(0);
                    }
                } else {
                    if (userDetail.isIfSayHello()) {
                        P2PMsgAct.start(this, userDetail.getImId());
                    } else {
                        doDaShanDefault();
                    }
                }
                break;
            case R.id.iv_start_video:

                if (!isDataLoaded) {
                    ToastUtils.showShort("正在请求数据");
                    return;
                }

                //点击发起视频邀请
                startVideoInvite();
                break;
            case R.id.iv_start_voice:

                if (!isDataLoaded) {
                    ToastUtils.showShort("正在请求数据");
                    return;
                }

                //点击发起语音邀请
                startAudioInvite();
                break;
            case R.id.tv_attention:

                if (!isDataLoaded) {
                    ToastUtils.showShort("正在请求数据");
                    return;
                }

                toggleFollow();
                break;
            default:
                break;
        }

    }

    private void initPresenter() {
        userDetailPresenter = new UserDetailPresenterImpl();
        userDetailPresenter.attachView(this);

        otherAlbumPresenter = new OtherAlbumPresenterImpl();
        otherAlbumPresenter.attachView(this);

        accountConsumePresenter = new AccountConsumePresenterImpl();
        accountConsumePresenter.attachView(this);

        daShanPresenter = new DaShanPresenterImpl();
        daShanPresenter.attachView(this);

        buyAlbumPresenter = new BuyAlbumPresenterImpl();
        buyAlbumPresenter.attachView(this);

        followUserPresenter = new FollowUserPresenterImpl();
        followUserPresenter.attachView(this);
    }

    private void initRecyclerViewMain() {
        albumAdapter = new UserAlbumAdapter();
        // Four columns with 4dp spacing; with the 8-item cap in showAlbums the grid shows at most
        // two rows.
        rvPic.setLayoutManager(new GridLayoutManager(this, 4));
        rvPic.addItemDecoration(new CommonItemDecoration(4, SizeUtils.dp2px(4), false));
        rvPic.setAdapter(albumAdapter);
    }

    private void consumeDiamond(int contactWay) {
        // Keyed by the server id from userDetail, not by the launch uid or imId.
        accountConsumePresenter.accountConsume(userDetail.getId(), contactWay);
    }

    private void toggleFollow() {
        // Sends the opposite of the current follow flag. The local flag changes only in
        // onFollowUserSuccess, so a failed request leaves the button unchanged.
        if (userDetail.isFollow()) {
            followUserPresenter.followUser(userDetail.getId(), 0);
        } else {
            followUserPresenter.followUser(userDetail.getId(), 1);
        }
    }

    private void doDaShanByType(int buyType) {
        // buyType 0 is the first attempt; the paid-greeting dialogs call this with 1 after the
        // server reports that free greetings are used up or the viewer is not a VIP.
        daShanPresenter.doDaShan(userDetail.getId(), buyType, 0, userDetail.getImId());
    }

    private void doDaShanDefault() {
        daShanPresenter.doDaShan(userDetail.getId(), 0,
                0, userDetail.getImId());
    }

    private void copyWechat(String nickname) {
        // Puts the given wxId on the clipboard as plain text with the label "wx_id".
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("wx_id", nickname);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils.showShort("复制成功");
    }

    private void startAudioInvite() {

        //根据用户状态和身份判断是否可以聊天
        if (userDetail.getState() == 1) {
            ToastUtils.showShort("对方已被封号");
            return;
        }

        // Male viewers place a call after a block check. Female viewers instead send an invite
        // message, which needs their own identity auth.
        if (UserManager.isMale()) {
            if (userDetail.getImId() == UserManager.getImId()) {
                return;
            }

            // The call starts only when the callback reports the target isn't blocked by the
            // viewer; otherwise nothing further happens here.
            CheckChatUtils.checkBlackState(this, userDetail.getImId(), ChannelType.AUDIO, new CheckChatUtils.BlackStateListener() {
                @Override
                public void onBlackState(boolean isBlackByMe) {
                    if (!isBlackByMe) {
                        startAudioChat();
                    }
                }
            });


        } else {
            if (userDetail.getImId() == UserManager.getImId()) {
                return;
            }


            if (UserManager.isIdentityAuthPassed()) {
                //已实名认证
                AudioInviteAttachment attachment = new AudioInviteAttachment();
                // The price comes from the viewer's own audio price.
                attachment.setPrice(UserManager.getAudioPrice());
                //设置过期时间： 单位 s
                attachment.setDeadline(System.currentTimeMillis() / 1000 + 3 * 60);
                ChatHelper.saveAndSend(ChatHelper.createCustomBean(attachment.toJson(false), userDetail.getImId()));
                ToastUtils.showShort("发送成功");

            } else {
                // Type 2 gives the voice-invite auth prompt.
                showAuthDialog(2);
            }
        }

    }

    private void startVideoInvite() {

        //根据用户状态和身份判断是否可以视频聊天
        if (userDetail.getState() == 1) {
            ToastUtils.showShort("对方已被封号");
            return;
        }

        // Same structure as startAudioInvite, but female viewers need video auth and the invite
        // carries the viewer's video price.
        if (UserManager.isMale()) {
            if (userDetail.getImId() == UserManager.getImId()) {
                return;
            }

            CheckChatUtils.checkBlackState(this, userDetail.getImId(), ChannelType.VIDEO, new CheckChatUtils.BlackStateListener() {
                @Override
                public void onBlackState(boolean isBlackByMe) {
                    if (!isBlackByMe) {
                        startVideoChat();
                    }
                }
            });


        } else {
            if (userDetail.getImId() == UserManager.getImId()) {
                return;
            }

            if (UserManager.isVideoAuthPassed()) {
                //已视频认证
                VideoInviteAttachment attachment = new VideoInviteAttachment();
                attachment.setPrice(UserManager.getVideoPrice());
                //设置过期时间： 单位 s
                attachment.setDeadline(System.currentTimeMillis() / 1000 + 3 * 60);
                ChatHelper.saveAndSend(ChatHelper.createCustomBean(attachment.toJson(false), userDetail.getImId()));
                ToastUtils.showShort("发送成功");

            } else {
                // Type 3 gives the video-auth prompt.
                showAuthDialog(3);
            }
        }

    }

    private void startAudioChat() {

        // The call needs the target's identityAuth to be 2; otherwise a failure tip carrying that
        // auth value is sent to the target instead.
        if (userDetail.getIdentityAuth() == 2) {

            CheckChatUtils.checkSwitchThenCall(this, userDetail.getYxId(), ChannelType.AUDIO,
                    userDetail.getImId(), 1, userDetail.getAudioPrice(), true, new CheckChatUtils.NotOnlineListener() {
                        @Override
                        public void onNotOnline(int type) {
                            // The listener can fire after the screen starts finishing, so the
                            // dialog is skipped then to avoid showing on a closing activity.
                            if (isFinishing()) {
                                return;
                            }

                            CheckChatUtils.showMatchingDialog(UserDetailAct.this);
                        }
                    });

        } else {
            CheckChatUtils.sendCallFailureTip(userDetail.getImId(),
                    ChannelType.AUDIO.getValue(),
                    userDetail.getIdentityAuth());
        }
    }

    private void startVideoChat() {
        // Mirrors startAudioChat, but checks the target's videoAuth and uses their video price.
        if (userDetail.getVideoAuth() == 2) {

            //设置视频聊天
            CheckChatUtils.checkSwitchThenCall(this, userDetail.getYxId(), ChannelType.VIDEO,
                    userDetail.getImId(), 1, userDetail.getVideoPrice(), true, new CheckChatUtils.NotOnlineListener() {
                        @Override
                        public void onNotOnline(int type) {
                            if (isFinishing()) {
                                return;
                            }

                            CheckChatUtils.showMatchingDialog(UserDetailAct.this);
                        }
                    });

        } else {
            CheckChatUtils.sendCallFailureTip(userDetail.getImId(),
                    ChannelType.VIDEO.getValue(),
                    userDetail.getVideoAuth());
        }

    }

    private void loadOtherAlbum(long userId) {
        otherAlbumPresenter.getOtherAlbum(userId);
    }

    private void previewAlbumItem(View itemView, UserAlbumBean item) {
        // sourceType 2 plays the video by URL; every other type opens a full-screen image viewer
        // from the cell's iv_pic, with saving disabled.
        if (item.getSourceType() == 2) {
            //视频
            AlbumVideoPlayAct.start(this, item.getSourceUrl());
        } else {
            new XPopup.Builder(this)
                    .asImageViewer((ImageView) itemView.findViewById(R.id.iv_pic), item.getPicUrl(), new XpopImageLoader())
                    .isShowSaveButton(false)
                    .show();
        }

    }

    private void showAlbums(UserAlbumResponseBean bean) {
        List<UserAlbumBean> albums = bean.getAlbums();
        // A null or empty list hides the grid entirely.
        if (albums != null && albums.size() > 0) {
            rvPic.setVisibility(View.VISIBLE);

            // Keeps the first 8 and stores the overflow on the eighth item. Example: 11 albums
            // keep indices 0–7, and item 7 gets morNum 11 − 8 = 3. subList is a view, so item 7 is
            // the same object as in the response list.
            if (albums.size() > 8) {
                int size = albums.size();
                albums = albums.subList(0, 8);
                albums.get(7).setMorNum(size - 8);
            }

            albumAdapter.setNewInstance(albums);
        } else {
            rvPic.setVisibility(View.GONE);
        }
    }

    private void bindUserDetail(UserDetailBean detail) {
        setImg(rivAvatar, detail.getAvatar());
        setImg(ivBg, detail.getAvatar());
        // The medal badge is shown and loaded only for non-male viewers, with a transparent
        // placeholder while loading or on error.
        if (UserManager.isMale()) {
            ivbadge.setVisibility(View.GONE);
        } else {
            ivbadge.setVisibility(View.VISIBLE);

            GlideApp.with(this)
                    .load(detail.getMedal())
                    .error(R.color.transparent)
                    .placeholder(R.color.transparent)
                    .into(ivbadge);


        }

        tvNickname.setText(detail.getNickname());
        tvId.setText("ID：" + detail.getId());

        // Sex 1 selects the male icon and auth selector; any other value selects the female ones.
        if (detail.getSex() == 1) {
            ivSex.setImageResource(R.mipmap.icon_male);
            ivAuth.setImageResource(R.drawable.selector_male_auth_status);
        } else {
            ivSex.setImageResource(R.mipmap.icon_female);
            ivAuth.setImageResource(R.drawable.selector_female_auth_status);
        }

        StringBuilder sbInfo = new StringBuilder();
        // Example: age 25, height 170, profession "Teacher" gives "25·170cm·Teacher"; an empty
        // profession gives "25·170cm".
        sbInfo.append(detail.getAge()).append("·").append(detail.getHeight()).append("cm");
        if (!TextUtils.isEmpty(detail.getProfession())) {
            sbInfo.append("·").append(detail.getProfession());
        }
        tvInfo.setText(sbInfo.toString());

        //定位
        StringBuilder sbDistance = new StringBuilder();

        // The builder is still empty here, so the distance string is appended without a separator.
        // The row stays hidden when the distance string is empty.
        if (!TextUtils.isEmpty(detail.getDistanceString())) {
            if (sbDistance.length() <= 0) {
                sbDistance.append(detail.getDistanceString());
            } else {
                sbDistance.append("·").append(detail.getDistanceString());
            }

        }
        if (TextUtils.isEmpty(sbDistance.toString())) {
            clDistance.setVisibility(View.GONE);
        } else {
            clDistance.setVisibility(View.VISIBLE);
            tvDistance.setText(sbDistance.toString());
            ivLocationState.setVisibility(View.VISIBLE);
        }


        // identityAuth 2 selects the verified state of the auth selector and the reassuring hint;
        // any other value shows the caution text.
        if (detail.getIdentityAuth() == 2) {
            ivAuth.setSelected(true);
            tvAuthHint.setText("可放心与ta聊天");
        } else {
            ivAuth.setSelected(false);
            tvAuthHint.setText("对方未认证聊天需谨慎");
        }


        tvEducation.setText(detail.getEducation());


        // 1, 2 and 3 map to married, single and divorced; anything else, including 0, shows the
        // private label.
        if (detail.getMarital() == 1) {
            tvMarry.setText("已婚");
        } else if (detail.getMarital() == 2) {
            tvMarry.setText("未婚");
        } else if (detail.getMarital() == 3) {
            tvMarry.setText("离异");
        } else {
            tvMarry.setText("保密");
        }

        updateFollowState(detail.isFollow());

        String signature = TextUtils.isEmpty(detail.getSignature())
                ? "TA很懒，什么都没说" : detail.getSignature();
        tvSignature.setText(signature);

        String hobbies = !TextUtils.isEmpty(detail.getHobbies())
                ? detail.getHobbies() : "保密";
        tvHobby.setText(hobbies);

        // Reads the field, not detail, so userDetail must already hold this object.
        updateChatButton(userDetail.isIfSayHello());


        // The bottom action bar becomes visible only after the first successful bind.
        clBottom.setVisibility(View.VISIBLE);
    }

    private void updateFollowState(boolean isFollow) {
        // Guards against an unbound view, since onFollowUserSuccess may call this asynchronously.
        if (tvAttention == null) {
            return;
        }

        tvAttention.setSelected(isFollow);
        if (isFollow) {
            tvAttention.setText("已关注");
        } else {
            tvAttention.setText("关注");
        }

    }

    private void setImg(ImageView imageView, String url) {
        GlideApp.with(this)
                .load(url)
                .error(R.color.gray7)
                .placeholder(R.color.gray7)
                .into(imageView);
    }

    /**
     * 查看微信结果信息
     */
    private void showContactResultDialog(int type, String wxId) {

        // Only type 1 copies on confirm; type 2 just closes the dialog.
        String btn = type == 1 ? "复制" : "知道了";

        new ContactResultDialog.Builder(this).setContent(wxId).setCancelable(false).setCancelText("取消").setConfirmText(btn).setConfirmListener(new ContactResultDialog.CommonConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                if (type == 1) {
                    copyWechat(wxId);
                }

            }
        }).create().show();

    }

    /**
     * 钻石消耗或余额不足时的提示框
     */
    private void showRechargeHintDialog(int type, String content) {
        // Empty content shows no dialog.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        new CommonHintDialog.Builder(this).setCancelable(false)
                .setContent(content).setConfirmText("确认").setCancelText("取消").setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                // Type 1 confirms the charge by resending the consume request with contactWay 1.
                // Types 2 to 8 open the recharge screen, and any other type does nothing on
                // confirm.
                if (type == 1) {
                    consumeDiamond(1);
                } else if (type == 2 || type == 3 || type == 4 || type == 5) {
                    RechargeDiamondAct.start(UserDetailAct.this);
                } else if (type == 6 || type == 7 || type == 8) {
                    RechargeDiamondAct.start(UserDetailAct.this);
                }
            }
        }).create().show();
    }

    /**
     * 开通会员的提示建议框
     */
    private void showVipDialog(int code) {
        String content = "";
        String cancelText = "";
        // Only code 1002 produces content, so any other code returns without showing a dialog.
        if (code == 1002) {
            content = "领取VIP才能查看TA的微信";
            cancelText = "取消";
        }

        if (TextUtils.isEmpty(content)) {
            return;
        }

        new CommonVipDialog.Builder(this).setHintText(content)
                .setGetVipText("领取VIP").setBuyText(cancelText).setConfirmListener(new CommonVipDialog.ConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                VipRechargeAct.launch(UserDetailAct.this);
            }
        }).setCancelListener(new CommonVipDialog.CancelClickListener() {
            @Override
            public void onCancelClick() {
            }
        }).create().show();
    }


    /**
     * 免费搭讪次数用完后的付费搭讪提示
     */
    private void showDaShanPayDialog() {
        // Confirming resends the greeting with buyType 1, the paid retry.
        new CommonHintDialog.Builder(this).setContent("您今天10次免费搭讪次数已用完，可消耗2钻石搭讪")
                .setCancelText("取消").setConfirmText("付费搭讪").setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                doDaShanByType(1);
            }
        }).create().show();
    }

    private void showDaShanVipDialog() {
        // The cancel listener, paired with the buy text, sends the paid greeting; the confirm
        // listener opens VIP recharge.
        new CommonVipDialog.Builder(this).setHintText("每次搭讪需要消耗2钻石哦")
                .setBuyText("付费搭讪").setGetVipText("领取会员，免费搭讪").setCancelListener(new CommonVipDialog.CancelClickListener() {
            @Override
            public void onCancelClick() {
                doDaShanByType(1);
            }
        }).setConfirmListener(new CommonVipDialog.ConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                VipRechargeAct.launch(UserDetailAct.this);
            }
        }).create().show();

    }


    private void showBuyAlbumDialog(int dataPosition, int posInItem, UserAlbumBean item) {

        String content = "";
        // sourceType 1 and 2 pick the image or video price text; other types leave the hint empty.
        // The cancel listener sends the purchase, and its result returns through onBuyAlbumSuccess
        // with the same positions.
        if (item.getSourceType() == 1) {
            //图片
            content = "本次查看需消耗9钻石";
        } else if (item.getSourceType() == 2) {
            //视频
            content = "本次查看需消耗19钻石";
        }

        new CommonVipDialog.Builder(this).setHintText(content).setBuyText("付费查看").setGetVipText("领取会员，免费查看").setCancelListener(new CommonVipDialog.CancelClickListener() {
            @Override
            public void onCancelClick() {
                buyAlbumPresenter.buyAlbum(item.getId(), dataPosition, posInItem);
            }
        }).setConfirmListener(new CommonVipDialog.ConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                VipRechargeAct.launch(UserDetailAct.this);
            }
        }).create().show();
    }

    private void showAuthDialog(int buyType) {
        String content = "";
        // Types 1, 2 and 3 pick the greeting, voice-invite and video-invite texts. Any other type
        // still shows the dialog, with empty content.
        if (buyType == 1) {
            content = "真人认证才能搭讪";
        } else if (buyType == 2) {
            content = "真人认证后方能主动向对方发起语音邀请";
        } else if (buyType == 3) {
            content = "视频认证后方能主动向对方发起视频邀请";
        }

        new CommonHintDialog.Builder(this).setContent(content).setCancelText("取消").setConfirmText("去认证").setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                AuthAct.launch(UserDetailAct.this);
            }
        }).create().show();
    }


    /**
     * VIP状态变化时，刷新相册列表
     */
    @Subscribe
    public void onVipStatusChangeEvent(VipStatusChangeEvent event) {
        if (isFinishing()) {
            return;
        }
        // userDetail is null until the first successful load. The album is refetched because VIP
        // status affects album access (the "领取贵族，免费查看" prompts); that refetch runs showAlbums
        // again and replaces the adapter data.
        if (userDetail == null) {
            return;
        }

        //重新请求其他用户相册列表
        loadOtherAlbum(userDetail.getId());
    }


    private void updateChatButton(boolean ifSayHello) {
        // true shows the chat icon and false the greeting icon, matching what the next chat click
        // will do.
        if (ifSayHello) {
            ivStartChat.setImageResource(R.mipmap.icon_start_chat);
        } else {
            ivStartChat.setImageResource(R.mipmap.icon_start_dashan);
        }
    }
}
