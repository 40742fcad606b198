/*
 * Shows one date posting, fetched by the "dateId" extra, and lets the viewer respond to it or
 * browse the poster's pictures and album. initVariables must run before initViews: it reads the
 * extras and attaches both presenters, and initViews ends by starting the network load. That load
 * stores the response in dateDetail, fills the profile views through bindDetail and feeds the
 * album grid through showAlbumList. The click handlers and onGoDateSuccess read dateDetail, so
 * they do nothing until the response has arrived. Presenter callbacks either update the views or
 * route failure codes to recharge, VIP, paid-retry or verification dialogs.
 */
package com.yz.zl.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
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
import com.dalmelia.ui.primsg.attachment.DateAttachment;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.entity.UserAlbumBean;
import com.yz.baselib.event.RefreshDiamondEvent;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.baselib.widget.CommonHintDialog;
import com.yz.baselib.widget.CommonItemDecoration;
import com.yz.baselib.widget.CommonVipDialog;
import com.yz.baselib.widget.SquareImageView;
import com.yz.zl.R;
import com.yz.zl.adapter.UserAlbumAdapter;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.DateDetailResponse;
import com.yz.zl.bean.GoDateRequestBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.GoDateSuccessEvent;
import com.yz.zl.presenter.BuyAlbumPresenterImpl;
import com.yz.zl.presenter.GoDatePresenterImpl;
import com.yz.zl.utils.DialogUtils;
import com.yz.zl.widget.XpopImageLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements both presenter view contracts, so BuyAlbumPresenterImpl and GoDatePresenterImpl
 * report results back through the onBuyAlbum and onGoDate callbacks below.
 */
public class DateDetailAct extends BaseActivity implements AppContract.BuyAlbumView, AppContract.GoDateView {

    @BindView(R.id.tv_rz)
    public ImageView tvRz;
    @BindView(R.id.iv_avatar)
    public RoundedImageView ivAvatar;
    @BindView(R.id.iv_badge)
    public ImageView ivBadge;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_age)
    public TextView tvAge;
    @BindView(R.id.tv_height)
    public TextView tvHeight;
    @BindView(R.id.tv_content)
    public TextView tvContent;

    @BindView(R.id.iv_1)
    public SquareImageView iv1;
    @BindView(R.id.iv_2)
    public SquareImageView iv2;
    @BindView(R.id.iv_3)
    public SquareImageView iv3;

    @BindView(R.id.tv_education)
    public TextView tvEducation;
    @BindView(R.id.tv_marry)
    public TextView tvMarry;
    @BindView(R.id.tv_signature)
    public TextView tvSignature;
    @BindView(R.id.tv_hobby)
    public TextView tvHobby;

    @BindView(R.id.rv_pic)
    public RecyclerView rvPic;
    @BindView(R.id.tv_go_date)
    public TextView tvGoDate;

    /**
     * The "uid" and "dateId" keys must match the ones read in initVariables, where a missing extra
     * falls back to 0.
     */
    public static void launch(Context context, long uid, long dateId) {
        Intent intent = new Intent(context, DateDetailAct.class);
        intent.putExtra("uid", uid);
        intent.putExtra("dateId", dateId);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_xc)
    public TextView tvXc;

    /**
     * Album grid adapter; showAlbumList caps its list at eight items and the item click listener
     * reads items back by position.
     */
    public UserAlbumAdapter albumAdapter;
    /**
     * Poster's user id taken from the launching intent; the avatar click and the album overflow
     * tile use it rather than the uid in the response.
     */
    public long uid;
    public long dateId;
    public BuyAlbumPresenterImpl buyAlbumPresenter;
    /**
     * Null until loadDateDetail delivers a response; every click path that needs posting data
     * checks it first.
     */
    public DateDetailResponse dateDetail;
    public GoDatePresenterImpl goDatePresenter;
    @BindView(R.id.tv_publish)
    public TextView tvPublish;
    @BindView(R.id.tv_signature_title)
    public TextView tvSignatureTitle;
    @BindView(R.id.tv_marry_title)
    public TextView tvMarryTitle;
    @BindView(R.id.tv_education_title)
    public TextView tvEducationTitle;
    @BindView(R.id.tv_hobby_title)
    public TextView tvHobbyTitle;
    @BindView(R.id.barrier_signature)
    public Barrier barrierSignature;
    @BindView(R.id.tv_hope)
    public TextView tvHope;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_date_detail;
    }

    @Override
    public int getToolbarNavIcon() {
        return R.mipmap.nav_icon_white;
    }

    @Override
    public int getToolbarBackground() {
        return R.color.transparent;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public int getToolbarTitleTextColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    public String getToolbarTitleText() {
        return "陪玩详情";
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar and keeps light status-bar icons, which suit the
        // white nav icon over the transparent toolbar.
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(false, 0.2F).init();
    }

    @Override
    public void initVariables() {
        buyAlbumPresenter = new BuyAlbumPresenterImpl();
        buyAlbumPresenter.attachView(this);
        goDatePresenter = new GoDatePresenterImpl();
        goDatePresenter.attachView(this);
        // getLongExtra returns 0 when an extra is absent, so a launch without launch() requests
        // date id 0.
        uid = getIntent().getLongExtra("uid", 0);
        dateId = getIntent().getLongExtra("dateId", 0);
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public void initViews() {
        albumAdapter = new UserAlbumAdapter();
        // The decoration is given the same span count of 4 as the grid manager, with 4dp spacing;
        // change both together.
        rvPic.setLayoutManager(new GridLayoutManager(this, 4));
        rvPic.addItemDecoration(new CommonItemDecoration(4, SizeUtils.dp2px(4f), false));
        rvPic.setAdapter(albumAdapter);
        albumAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Three outcomes: a tile with morNum above 0 is the overflow tile set by
                // showAlbumList and opens the full album; ifBuy 0 or 1 previews directly; any
                // other ifBuy value shows the VIP-required dialog instead.
                UserAlbumBean albumBean = albumAdapter.getData().get(position);
                if (albumBean.getMorNum() > 0) {
                    UserAlbumAct.start(DateDetailAct.this, uid);
                } else {
                    if (albumBean.getIfBuy() == 0 || albumBean.getIfBuy() == 1) {
                        previewAlbumMedia(view, albumBean);
                    } else {
                        DialogUtils.showVipRequiredDialog(DateDetailAct.this, "", "领取贵族，免费查看");
                    }
                }
            }
        });

        // Called last because the response callback fills albumAdapter, which must already be
        // attached to rvPic.
        loadDateDetail();
    }

    private void loadDateDetail() {
        // dateId is sent as its decimal string, e.g. 42 becomes "42"; the remote transformer is
        // applied before the lifecycle transformer.
        ServiceFactory.createService(AppApiService.class).getDateDetail(dateId + "")
                .compose(new RemoteTransformer<DateDetailResponse>(this))
                .compose(new LifeCycleTransformer<DateDetailResponse>(this))
                .subscribe(new ToastObserver<DateDetailResponse>(this) {
                    @Override
                    public void onCatchNext(DateDetailResponse dateDetailResponse) throws Exception {
                        // Stored before binding so later clicks and onGoDateSuccess see the same
                        // response object.
                        dateDetail = dateDetailResponse;
                        bindDetail(dateDetailResponse);
                        if (dateDetailResponse != null) {
                            showAlbumList(dateDetailResponse.getAlbums());
                        }
                    }

                    @Override
                    public void onError(ErrorException exception) {
                        exception.printStackTrace();
                        // A failed load hides the album title and grid, because showAlbumList
                        // treats null as empty.
                        showAlbumList(null);
                    }
                });
    }

    /**
     * A null or empty list hides both the album title and the grid; otherwise both are shown with
     * at most eight tiles.
     */
    private void showAlbumList(List<UserAlbumBean> list) {
        if (list != null && list.size() > 0) {
            // Example: 11 albums gives morNum 11, the list is cut to indices 0 to 7, and item 7
            // gets morNum 3; the item click then treats that tile as the overflow entry instead of
            // a preview.
            if (list.size() > 8) {
                int morNum = list.size();
                // subList returns a view over the response list, so the morNum set on item 7 lands
                // on the same bean held in dateDetail's album list.
                list = list.subList(0, 8);
                list.get(7).setMorNum(morNum - 8);
            }
            albumAdapter.setList(list);
            tvXc.setVisibility(View.VISIBLE);
            rvPic.setVisibility(View.VISIBLE);
        } else {
            tvXc.setVisibility(View.GONE);
            rvPic.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBuyAlbumSuccess(int photoId, int position) {
        // The position comes back through the presenter, so it is range-checked against the
        // current adapter data before use.
        if (position >= 0 && position < albumAdapter.getData().size()) {
            UserAlbumBean albumBean = albumAdapter.getData().get(position);
            // Marking ifBuy as 1 lets later taps on this tile go straight to previewAlbumMedia
            // through the item click listener.
            albumBean.setIfBuy(1);
            albumAdapter.notifyItemChanged(position);
            previewAlbumMedia(albumAdapter.getViewByPosition(position, R.id.cl_parent), albumBean);
        }
        // Posted whether or not the position was valid, so other screens refresh the diamond
        // balance after any successful purchase.
        EventBus.getDefault().post(new RefreshDiamondEvent());
    }

    @Override
    public void onBuyAlbumFailure(int code, String message) {
        // Code 502 means too few diamonds; type 4 is the only type showHintDialog acts on, and it
        // opens diamond recharge.
        if (code == 502) {
            showHintDialog(4, "您的钻石余额不足请充值");
        } else {
            ToastUtils.showShort(message);
        }
    }

    private void showAuthDialog() {
        new CommonHintDialog.Builder(this)
                .setContent("真人认证才能应约")
                .setCancelText("取消")
                .setConfirmText("去认证")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        AuthAct.launch(DateDetailAct.this);
                    }
                })
                .create()
                .show();
    }

    /**
     * The hint depends on albumBean.getSourceType(): 1 shows the 9-diamond price, 2 the 19-diamond
     * price, anything else an empty hint. The sourceType argument is only forwarded to buyAlbum.
     */
    private void showBuyAlbumDialog(int sourceType, int position, UserAlbumBean albumBean) {
        String hint = "";
        if (albumBean.getSourceType() == 1) {
            hint = "本次查看需消耗9钻石";
        } else if (albumBean.getSourceType() == 2) {
            hint = "本次查看需消耗19钻石";
        }
        new CommonVipDialog.Builder(this)
                .setHintText(hint)
                .setBuyText("付费查看")
                .setGetVipText("领取会员，免费查看")
                .setCancelListener(new CommonVipDialog.CancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        // In CommonVipDialog the cancel callback carries the paid action, here
                        // buying the album, while the confirm callback opens VIP recharge.
                        buyAlbumPresenter.buyAlbum(albumBean.getId(), sourceType, position);
                    }
                })
                .setConfirmListener(new CommonVipDialog.ConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        VipRechargeAct.launch(DateDetailAct.this);
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onGoDateSuccess(long id) {
        ToastUtils.showShort("应约成功");
        tvGoDate.setEnabled(false);
        tvGoDate.setText("已约");
        EventBus.getDefault().post(new GoDateSuccessEvent(id, false));

        if (dateDetail != null) {
            // A chat card is sent only when the posting belongs to someone else, built from the
            // meet type, meet time and hoped-for partner.
            if (dateDetail.getUid() != UserManager.getUid()) {
                DateAttachment attachment = new DateAttachment();
                attachment.setMeetContent(dateDetail.getMeetType());
                attachment.setTime(dateDetail.getMeetTime());
                attachment.setContent(dateDetail.getAnticipant());
                // getImId() must be a numeric string; Long.parseLong throws NumberFormatException
                // otherwise.
                ChatHelper.saveAndSend(ChatHelper.createCustomBean(attachment.toJson(false), Long.parseLong(dateDetail.getImId())));
            }
        }
    }

    /**
     * This screen responds with goDate(bean), which fails through the three-argument form.
     */
    @Override
    public void onGoDateFailure(int code, String msg, GoDateRequestBean bean, int type) {
    }

    /**
     * Routes failure codes: 502 offers recharge, 1002 offers VIP or paid response, 1004 reports
     * the free daily responses are used up and offers a paid retry, 505 asks for identity
     * verification, 1014 asks for VIP, and any other code toasts the server message.
     */
    @Override
    public void onGoDateFailure(int code, String message, GoDateRequestBean bean) {
        if (code == 502) {
            showGoDateDialog(bean, 1);
        } else if (code == 1002) {
            showVipDialog(bean);
        } else if (code == 1004) {
            showGoDateDialog(bean, 2);
        } else if (code == 505) {
            showAuthDialog();
        } else if (code == 1014) {
            DialogUtils.showVipRequiredDialog(this, "", "领取贵族，免费应约");
        } else {
            ToastUtils.showShort(message);
        }
    }

    /**
     * Only types 1 and 2 set text and actions; any other type shows an empty hint with a default
     * button whose confirm does nothing.
     */
    private void showGoDateDialog(GoDateRequestBean bean, int type) {
        String hint = "";
        String confirmButton = "确定";
        switch (type) {
            case 1:
                hint = "您的钻石余额不足请充值";
                confirmButton = "充值";
                break;
            case 2:
                hint = "您今天3次免费应约次数已用完，可消耗2钻石应约";
                confirmButton = "付费应约";
                break;
        }
        new CommonHintDialog.Builder(this)
                .setContent(hint)
                .setCancelText("取消")
                .setConfirmText(confirmButton)
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        if (type == 1) {
                            RechargeDiamondAct.start(DateDetailAct.this);
                        } else if (type == 2) {
                            // Type 0 is the free first attempt made in onViewClicked; the same
                            // bean is resent with type 1 for the paid retry.
                            bean.setType(1);
                            goDatePresenter.goDate(bean);
                        }
                    }
                })
                .create()
                .show();
    }

    private void showHintDialog(int type, String message) {
        // An empty message shows no dialog at all.
        if (TextUtils.isEmpty(message)) return;
        // The dialog cannot be dismissed by back or outside taps, so the user has to pick one of
        // the two buttons.
        new CommonHintDialog.Builder(this)
                .setCancelable(false)
                .setContent(message)
                .setConfirmText("确认")
                .setCancelText("取消")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // Only type 4 has a confirm action; for any other type the confirm button
                        // just closes the dialog.
                        if (type == 4) {
                            //充值
                            RechargeDiamondAct.start(DateDetailAct.this);
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * As in showBuyAlbumDialog, the cancel callback is the paid path: it resends the request with
     * type 1, while confirm opens VIP recharge.
     */
    private void showVipDialog(GoDateRequestBean bean) {
        new CommonVipDialog.Builder(DateDetailAct.this)
                .setHintText("每次应约需消耗2钻石哦")
                .setGetVipText("领取会员，免费应约")
                .setBuyText("付费应约")
                .setConfirmListener(new CommonVipDialog.ConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        VipRechargeAct.launch(DateDetailAct.this);
                    }
                })
                .setCancelListener(new CommonVipDialog.CancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        bean.setType(1);
                        goDatePresenter.goDate(bean);
                    }
                })
                .create()
                .show();
    }

    @OnClick({R.id.iv_avatar, R.id.tv_go_date, R.id.iv_1, R.id.iv_2, R.id.iv_3})
    public void onViewClicked(View view) {
        // The avatar opens the poster's profile by the uid extra; the respond button and picture
        // slots act only once dateDetail is loaded.
        switch (view.getId()) {
            case R.id.iv_avatar:
                UserDetailAct.startByUid(this, uid);
                break;
            case R.id.tv_go_date:
                if (dateDetail != null) {
                    GoDateRequestBean bean = new GoDateRequestBean();
                    bean.setId(dateDetail.getId());
                    bean.setUid(dateDetail.getUid());
                    // Type 0 marks the first, free attempt; the failure dialogs switch the bean to
                    // type 1 for a paid retry.
                    bean.setType(0);
                    goDatePresenter.goDate(bean);
                }
                break;
            case R.id.iv_1:
                if (dateDetail != null) {
                    // The clicked view is iv_1 itself, so findViewById returns it as the viewer's
                    // source view. Picture index 0 is safe because bindDetail makes slot n visible
                    // only when at least n pictures exist, and hidden views get no clicks.
                    new XPopup.Builder(this)
                            .asImageViewer((ImageView) view.findViewById(R.id.iv_1),
                                    dateDetail.getPics().get(0).getPic(), new XpopImageLoader())
                            .isShowSaveButton(false)
                            .show();
                }
                break;
            case R.id.iv_2:
                if (dateDetail != null) {
                    // Slot 2 shows picture index 1; bindDetail makes it visible only when two or
                    // more pictures are listed.
                    new XPopup.Builder(this)
                            .asImageViewer((ImageView) view.findViewById(R.id.iv_2),
                                    dateDetail.getPics().get(1).getPic(), new XpopImageLoader())
                            .isShowSaveButton(false)
                            .show();
                }
                break;
            case R.id.iv_3:
                if (dateDetail != null) {
                    // Slot 3 shows picture index 2; bindDetail makes it visible only when exactly
                    // three pictures are listed.
                    new XPopup.Builder(this)
                            .asImageViewer((ImageView) view.findViewById(R.id.iv_3),
                                    dateDetail.getPics().get(2).getPic(), new XpopImageLoader())
                            .isShowSaveButton(false)
                            .show();
                }
                break;
        }
    }

    /**
     * sourceType 2 is played as a video from sourceUrl; any other value opens picUrl in the image
     * viewer, anchored on the tile's iv_pic child, so the view passed in must be an album item
     * view.
     */
    private void previewAlbumMedia(View view, UserAlbumBean albumBean) {
        if (albumBean.getSourceType() == 2) {
            AlbumVideoPlayAct.start(DateDetailAct.this, albumBean.getSourceUrl());
        } else {
            new XPopup.Builder(DateDetailAct.this)
                    .asImageViewer((ImageView) view.findViewById(R.id.iv_pic),
                            albumBean.getPicUrl(), new XpopImageLoader())
                    .isShowSaveButton(false)
                    .show();
        }
    }

    /**
     * Fills every profile view from the response; fields that are missing or empty fall back to
     * placeholders, hidden views or default text as handled below.
     */
    private void bindDetail(DateDetailResponse dateDetailResponse) {
        GlideApp.with(this)
                .load(dateDetailResponse.getAvatar())
                .placeholder(R.color.gray7)
                .error(R.color.gray7)
                .into(ivAvatar);
        // The badge follows the user's stored hide-badge setting; a null medal is loaded as an
        // empty string, which ends in the transparent error placeholder.
        if (!UserManager.isBadgeHidden()) {
            ivBadge.setVisibility(View.VISIBLE);
            GlideApp.with(this)
                    .load(dateDetailResponse.getMedal() == null ? "" : dateDetailResponse.getMedal())
                    .placeholder(R.color.transparent)
                    .error(R.color.transparent)
                    .into(ivBadge);
        } else {
            ivBadge.setVisibility(View.GONE);
        }
        tvName.setText(dateDetailResponse.getNickName());
        tvAge.setText(dateDetailResponse.getAge() + "");
        tvHeight.setText(dateDetailResponse.getHeight() + "cm");
        tvPublish.setText(dateDetailResponse.getPushTime());
        // Only identityAuth 2 shows the verified icon; every other value shows the unverified one.
        if (dateDetailResponse.getIdentityAuth() == 2) {
            tvRz.setImageResource(R.mipmap.ic_female_auth);
        } else {
            tvRz.setImageResource(R.mipmap.ic_female_no_auth);
        }
        tvContent.setVisibility(TextUtils.isEmpty(dateDetailResponse.getContent()) ? View.GONE : View.VISIBLE);
        tvContent.setText(dateDetailResponse.getContent());
        String content = dateDetailResponse.getAnticipant();
        if (TextUtils.isEmpty(content)) {
            tvHope.setText("");
        } else {
            tvHope.setText("期望对象：" + content);
        }

        // Sizes 1 and 2 leave the unused slots INVISIBLE rather than GONE, so the first slots keep
        // their positions in the row; size 0 or a null list removes all three.
        if (dateDetailResponse.getPics() != null) {
            int size = dateDetailResponse.getPics().size();
            switch (size) {
                case 0:
                    iv1.setVisibility(View.GONE);
                    iv2.setVisibility(View.GONE);
                    iv3.setVisibility(View.GONE);
                    break;
                case 1:
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.INVISIBLE);
                    iv3.setVisibility(View.INVISIBLE);
                    GlideApp.with(this)
                            .load(dateDetailResponse.getPics().get(0).getPic())
                            .error(R.color.gray7).placeholder(R.color.gray7).override(Integer.MIN_VALUE).into(iv1);
                    break;
                case 2:
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.VISIBLE);
                    iv3.setVisibility(View.INVISIBLE);
                    GlideApp.with(this)
                            .load(dateDetailResponse.getPics().get(0).getPic())
                            .error(R.color.gray7).placeholder(R.color.gray7).override(Integer.MIN_VALUE).into(iv1);
                    GlideApp.with(this)
                            .load(dateDetailResponse.getPics().get(1).getPic())
                            .error(R.color.gray7).placeholder(R.color.gray7).override(Integer.MIN_VALUE).into(iv2);
                    break;
                case 3:
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.VISIBLE);
                    iv3.setVisibility(View.VISIBLE);
                    GlideApp.with(this)
                            .load(dateDetailResponse.getPics().get(0).getPic())
                            .error(R.color.gray7).placeholder(R.color.gray7).override(Integer.MIN_VALUE).into(iv1);
                    GlideApp.with(this)
                            .load(dateDetailResponse.getPics().get(1).getPic())
                            .error(R.color.gray7).placeholder(R.color.gray7).override(Integer.MIN_VALUE).into(iv2);
                    GlideApp.with(this)
                            .load(dateDetailResponse.getPics().get(2).getPic())
                            .error(R.color.gray7).placeholder(R.color.gray7).override(Integer.MIN_VALUE).into(iv3);
                    break;
            }
        } else {
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
        }

        tvEducation.setText(dateDetailResponse.getEducation());

        // Marital codes 1 to 4 map to married, single, divorced and private; any other value
        // leaves the view's existing text unchanged.
        if (dateDetailResponse.getMarital() == 1) {
            tvMarry.setText("已婚");
        } else if (dateDetailResponse.getMarital() == 2) {
            tvMarry.setText("未婚");
        } else if (dateDetailResponse.getMarital() == 3) {
            tvMarry.setText("离异");
        } else if (dateDetailResponse.getMarital() == 4) {
            tvMarry.setText("保密");
        }

        tvSignature.setText(TextUtils.isEmpty(dateDetailResponse.getSignature()) ? "TA很懒，什么都没说" : dateDetailResponse.getSignature());
        tvHobby.setText(!TextUtils.isEmpty(dateDetailResponse.getHobbies()) ? dateDetailResponse.getHobbies() : "保密");
        // hasInvitation means the viewer already responded, so the button starts disabled with the
        // same text that onGoDateSuccess sets.
        tvGoDate.setEnabled(!dateDetailResponse.isHasInvitation());
        tvGoDate.setText(dateDetailResponse.isHasInvitation() ? "已约" : "我要应约");
    }
}
