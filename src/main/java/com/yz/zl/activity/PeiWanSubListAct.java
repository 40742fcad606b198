/*
 * Shows a paged list of appointment entries of one type, fetched through PeiWanListPresenterImpl.
 * From the list the user can preview photos, open a profile or detail page, publish a new entry,
 * or respond to an entry through GoDatePresenterImpl. Loading only happens once isLocationReady
 * passes; otherwise a no-location image is shown, and tapping it asks for location permission or
 * opens system settings. Location update events later reveal and reload the list. The load calls
 * and the success callback share pageIndex, and failed responses branch on their code into
 * recharge, membership or verification dialogs, some of which resend the same request as a paid
 * one.
 */
package com.yz.zl.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dalmelia.msg.chat.ChatHelper;
import com.dalmelia.ui.primsg.attachment.DateAttachment;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.widget.CommonHintDialog;
import com.yz.baselib.widget.CommonVipDialog;
import com.yz.zl.App;
import com.yz.zl.R;
import com.yz.zl.adapter.DateAdapter;
import com.yz.zl.bean.AppointmentListBean;
import com.yz.zl.bean.GoDateRequestBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.GoDateSuccessEvent;
import com.yz.zl.event.RemarksEvent;
import com.yz.zl.event.UpdateUserSiteEvent;
import com.yz.zl.presenter.GoDatePresenterImpl;
import com.yz.zl.presenter.PeiWanListPresenterImpl;
import com.yz.zl.utils.DialogUtils;
import com.yz.zl.utils.LocationUtils;
import com.yz.zl.widget.XpopImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PeiWanSubListAct extends BaseActivity implements AppContract.PeiWanListView, AppContract.GoDateView {
    /**
     * This resource id comes from com.altaro.dsvre.R, unlike the other views; the binding class
     * resolves it the same way.
     */
    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_data)
    public RecyclerView rvData;
    @BindView(R.id.iv_no_location)
    public ImageView ivNoLocation;

    /**
     * Both presenters are created and attached in initVariables, where this activity registers as
     * their view for the callbacks below.
     */
    public PeiWanListPresenterImpl peiWanPresenter;
    public GoDatePresenterImpl goDatePresenter;
    public DateAdapter adapter;

    /**
     * Read from the launch intent; a missing extra leaves 0, which is sent unchanged with every
     * list request.
     */
    public long typeId;
    public String typeTitle;
    /**
     * The page to request next: reset to 0 by reloadFirstPage and incremented after every
     * successful response, empty or not.
     */
    public int pageIndex;

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        // The keys match those written by start; a missing title leaves the toolbar title null.
        typeId = intent.getLongExtra("key_type_id", 0);
        typeTitle = intent.getStringExtra("key_type_title");
        initPresenter();
        adapter = new DateAdapter();
    }

    private void initPresenter() {
        peiWanPresenter = new PeiWanListPresenterImpl();
        peiWanPresenter.attachView(this);

        goDatePresenter = new GoDatePresenterImpl();
        goDatePresenter.attachView(this);
    }

    @Override
    public void initViews() {
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(adapter);
        // Chooses at startup whether the list or the no-location placeholder is visible;
        // onFirstLocationEvent repeats this when location data arrives.
        updateLocationViews();
    }

    private void updateLocationViews() {
        if (isLocationReady()) {
            refreshLayout.setVisibility(View.VISIBLE);
            ivNoLocation.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            ivNoLocation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more requests pageIndex as the last success left it, so a page whose
                // request failed is asked for again on the next pull.
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh goes through reloadFirstPage, so it requests nothing while
                // location is not ready.
                reloadFirstPage();
            }
        });

        // Only these five child ids reach onItemChildClick; taps elsewhere in a row go to the item
        // click listener.
        adapter.addChildClickViewIds(R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_go_date, R.id.iv_avatar);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                final AppointmentListBean bean = PeiWanSubListAct.this.adapter.getData().get(position);
                switch (view.getId()) {
                    // The clicked view has id iv_1, so findViewById returns that view itself,
                    // which becomes the zoom source; iv_1, iv_2 and iv_3 show the pics at indexes
                    // 0, 1 and 2.
                    case R.id.iv_1:
                        // 预览大图
                        new XPopup.Builder(PeiWanSubListAct.this)
                                .asImageViewer((ImageView) view.findViewById(R.id.iv_1), bean.getPics().get(0).getPic(),
                                        new XpopImageLoader())
                                .isShowSaveButton(false)
                                .show();
                        break;
                    case R.id.iv_2:
                        // 预览大图
                        new XPopup.Builder(PeiWanSubListAct.this)
                                .asImageViewer((ImageView) view.findViewById(R.id.iv_2), bean.getPics().get(1).getPic(),
                                        new XpopImageLoader())
                                .isShowSaveButton(false)
                                .show();
                        break;
                    case R.id.iv_3:
                        // 预览大图
                        new XPopup.Builder(PeiWanSubListAct.this)
                                .asImageViewer((ImageView) view.findViewById(R.id.iv_3), bean.getPics().get(2).getPic(),
                                        new XpopImageLoader())
                                .isShowSaveButton(false)
                                .show();
                        break;
                    case R.id.iv_go_date:
                        // 应约
                        GoDateRequestBean requestBean = new GoDateRequestBean();
                        requestBean.setId(bean.getId());
                        requestBean.setUid(bean.getUid());
                        requestBean.setType(0);
                        goDatePresenter.goDate(requestBean, position);
                        break;
                    case R.id.iv_avatar:
                        // 查看个人主页
                        UserDetailAct.startByUid(PeiWanSubListAct.this, bean.getUid());
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // isFastTap filters rapid repeated taps so the detail page is not launched twice.
                if (CheckClickUtils.isFastTap()) {
                    return;
                }
                AppointmentListBean bean = (AppointmentListBean) PeiWanSubListAct.this.adapter.getData().get(position);
                DateDetailAct.launch(PeiWanSubListAct.this, bean.getUid(), bean.getId());
            }
        });
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_peiwan_sub_list;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public int getToolbarBackground() {
        return R.color.transparent;
    }

    @Override
    public int getToolbarNavIcon() {
        return R.mipmap.nav_icon_white;
    }

    @Override
    public String getToolbarTitleText() {
        return typeTitle;
    }

    @Override
    public int getToolbarTitleTextColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    public void doRequestData() {
        super.doRequestData();
        // The first load passes through the same location check as a refresh.
        reloadFirstPage();
    }

    @OnClick({R.id.iv_publish, R.id.iv_no_location})
    public void btnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_publish:
                PublishDateAct2.start(this, typeTitle, typeId);
                break;
            case R.id.iv_no_location:
                // Disabled while a location attempt is pending, so repeated taps are ignored; the
                // denial callback and onActivityResult turn it back on.
                setNoLocationEnabled(false);
                if (LocationUtils.isLocationEnabled(this)) {
                    // 重新获取定位信息
                    requestLocation();
                } else {
                    ToastUtils.showShort("请打开定位服务");
                    // Request code 1001 lets onActivityResult re-enable the image when the user
                    // comes back from location settings; it does not start location itself.
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1001);
                }
                break;
        }
    }

    /**
     * 标识是否显示了权限解释弹窗
     */
    public boolean rationaleShown;

    private void requestLocation() {
        // Coarse and fine location are requested together. On grant only App.startLocation runs;
        // the list is revealed later by onFirstLocationEvent, not here.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // 开始获取位置信息
                        App.startLocation();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // 是否有权限被永远拒绝
                        if (AndPermission.hasAlwaysDeniedPermission(PeiWanSubListAct.this, data)) {
                            if (isFinishing()) {
                                return;
                            }
                            // If the rationale callback ran during this request, the flag is
                            // cleared and the settings dialog is skipped for this denial.
                            if (rationaleShown) {
                                rationaleShown = false;
                            } else {
                                showPermissionSettingDialog();
                            }
                        }
                        // Reached on every denial unless the activity is finishing, so the user
                        // can tap the image again.
                        setNoLocationEnabled(true);
                    }
                })
                .rationale(new Rationale<List<String>>() {
                    @Override
                    public void showRationale(Context context, List<String> data, RequestExecutor executor) {
                        // No explanation is shown to the user; the flag is set and the request
                        // continues at once.
                        rationaleShown = true;
                        executor.execute();
                    }
                })
                .start();
    }

    private boolean isLocationReady() {
        // Only male users need a non-empty city, longitude and latitude; anyone else is always
        // ready. For example, a male user with a city but an empty latitude sees the placeholder.
        if (UserManager.isMale()) {
            return !TextUtils.isEmpty(UserManager.getCity())
                    && !TextUtils.isEmpty(UserManager.getLongitude())
                    && !TextUtils.isEmpty(UserManager.getLatitude());
        } else {
            return true;
        }
    }

    private void showPermissionSettingDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.permission_setting_text)
                .setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
                    dialog.dismiss();
                    // Opens this app's details page in system settings; the result returns with
                    // request code 1000, where the permissions are checked again.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, 1000);
                })
                .show();
    }

    private void setNoLocationEnabled(boolean enabled) {
        // ivNoLocation becomes null once the view binding is cleared, so late callbacks skip it.
        if (ivNoLocation != null) {
            ivNoLocation.setEnabled(enabled);
        }
    }

    private void reloadFirstPage() {
        // When location is not ready, nothing is requested and pageIndex keeps its value.
        if (isLocationReady()) {
            pageIndex = 0;
            loadData();
        }
    }

    private void loadData() {
        peiWanPresenter.getPeiWanList(pageIndex, typeId);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Skipped while finishing or when viewStatus is not bound, since statusBarView needs that
        // spacer view.
        if (!isFinishing() && viewStatus != null) {
            ImmersionBar.with(this).statusBarView(viewStatus).statusBarDarkFont(false, 0.2F)
                    .navigationBarColor(R.color.white).navigationBarDarkIcon(true, 0.0F).init();
        }
    }

    @Override
    public void onGetPeiWanListSuccess(List<AppointmentListBean> data) {
        // pageIndex 0 means a first-page load. For example, a first success with 10 items fills
        // the list and moves pageIndex to 1; the next load more then requests page 1 and appends.
        if (pageIndex == 0) {
            if (data != null && data.size() > 0) {
                refreshLayout.finishRefresh();
                adapter.setList(data);
            } else {
                // An empty first page shows the shared empty layout, clears the previous items and
                // blocks further load more.
                refreshLayout.finishRefreshWithNoMoreData();
                adapter.setEmptyView(R.layout.layout_common_empty_view);
                adapter.setList(new ArrayList<AppointmentListBean>());
            }
        } else {
            if (data != null && data.size() > 0) {
                refreshLayout.finishLoadMore();
                adapter.addData(data);
            } else {
                // An empty later page keeps the existing items and stops load more; pageIndex
                // still advances below.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        pageIndex++;
    }

    @Override
    public void onGetPeiWanListFailure(int code, String message) {
        // Only the matching animation ends; pageIndex is unchanged, so the same page is retried
        // next time.
        if (pageIndex == 0) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onGoDateSuccess(long id) {
        ToastUtils.showShort("应约成功");
        // Posted with fromSelf true so this activity's onRefreshDate skips it, since the call
        // below already updates the item.
        EventBus.getDefault().post(new GoDateSuccessEvent(id, true));
        // Passing true also sends a chat message built from the entry to its IM id.
        markDateInvited(id, true);
    }

    private void markDateInvited(long id, boolean shouldSendMessage) {
        // Returns early on an empty list; only the first entry with a matching id is updated.
        if (adapter == null || adapter.getData().size() <= 0) {
            return;
        }
        final List<AppointmentListBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            AppointmentListBean bean = adapter.getData().get(i);
            if (bean.getId() == id) {
                bean.setHasInvitation(true);
                // The adapter position counts headers: item 2 with one header is notified at
                // position 3.
                adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                // No message is sent when the entry's uid equals the current user's uid.
                if (shouldSendMessage && bean.getUid() != UserManager.getUid()) {
                    DateAttachment attachment = new DateAttachment();
                    attachment.setMeetContent(bean.getMeetType());
                    attachment.setTime(bean.getMeetTime());
                    attachment.setContent(bean.getAnticipant());
                    // The attachment carries the entry's meet type, time and anticipant text,
                    // serialized with toJson(false).
                    ChatHelper.saveAndSend(ChatHelper.createCustomBean(attachment.toJson(false), bean.getImId()));
                }
                break;
            }
        }
    }

    /**
     * The list responds with goDate(bean, position), which fails through the four-argument form.
     */
    @Override
    public void onGoDateFailure(int code, String msg, GoDateRequestBean bean) {
    }

    @Override
    public void onGoDateFailure(int code, String message, GoDateRequestBean requestBean, int position) {
        // Codes 502 and 1004 share showDiamondDialog as types 1 and 2. 1002 opens the membership
        // dialog, 505 the verification dialog and 1014 the vip-required dialog. Any other code
        // shows the server message.
        if (code == 502) {
            // 钻石不足
            showDiamondDialog(requestBean, position, 1);
        } else if (code == 1002) {
            // 不是会员，显示开通vip弹窗
            showVipDialog(requestBean, position);
        } else if (code == 1004) {
            // 3次应约次数已用完
            showDiamondDialog(requestBean, position, 2);
        } else if (code == 505) {
            // 未认证
            showRealNameDialog();
        } else if (code == 1014){
            DialogUtils.showVipRequiredDialog(this, "", "领取贵族，免费应约");
        } else {
            ToastUtils.showShort(message);
        }
    }

    private void showRealNameDialog() {
        new CommonHintDialog.Builder(this)
                .setContent("真人认证才能应约")
                .setCancelText("取消").setConfirmText("去认证")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        AuthAct.launch(PeiWanSubListAct.this);
                    }
                })
                .create().show();
    }

    /**
     * 不是VIP，弹出开通VIP弹窗
     */
    private void showVipDialog(GoDateRequestBean requestBean, int position) {
        // Confirm opens membership purchase; cancel is the paid path, which resends the same
        // request with type 1 at the same position.
        new CommonVipDialog.Builder(this)
                .setHintText("每次应约需消耗2钻石哦")
                .setGetVipText("领取会员，免费应约")
                .setBuyText("付费应约")
                .setConfirmListener(new CommonVipDialog.ConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        VipRechargeAct.launch(PeiWanSubListAct.this);
                    }
                })
                .setCancelListener(new CommonVipDialog.CancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        requestBean.setType(1);
                        goDatePresenter.goDate(requestBean, position);
                    }
                }).create().show();
    }

    private void showDiamondDialog(GoDateRequestBean requestBean, int position, int type) {
        // Types 1 and 2 choose the texts; any other type keeps empty content and the default
        // confirm text.
        String content = "";
        String confirmText = "确定";
        switch (type) {
            case 1:
                content = "您的钻石余额不足请充值";
                confirmText = "充值";
                break;
            case 2:
                content = "您今天3次免费应约次数已用完，可消耗2钻石应约";
                confirmText = "付费应约";
                break;
            default:
                break;
        }
        new CommonHintDialog.Builder(this)
                .setContent(content)
                .setCancelText("取消").setConfirmText(confirmText)
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // Only type 2 retries, as a paid attempt with type 1; type 1 opens diamond
                        // recharge instead.
                        if (type == 1) {
                            // 钻石充值
                            RechargeDiamondAct.start(PeiWanSubListAct.this);
                        } else if (type == 2) {
                            requestBean.setType(1);
                            goDatePresenter.goDate(requestBean, position);
                        }
                    }
                })
                .create().show();
    }

    @Subscribe
    public void onRefreshDate(GoDateSuccessEvent event) {
        // Events from this activity's own success are ignored; events from elsewhere mark the
        // entry without sending a chat message.
        if (!event.isFromSelf()) {
            markDateInvited(event.getId(), false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 returns from the app settings page, where the permission state is checked again;
        // 1001 returns from location settings and only re-enables the image.
        if (requestCode == 1000) {
            // 权限弹窗返回结果
            boolean isEnabled = AndPermission.hasPermissions(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            if (isEnabled) {
                App.startLocation();
            } else {
                setNoLocationEnabled(true);
                ToastUtils.showShort("请开启定位权限");
            }
        } else if (requestCode == 1001) {
            setNoLocationEnabled(true);
        }
    }

    @Subscribe
    public void onFirstLocationEvent(UpdateUserSiteEvent event) {
        // New location data may replace the placeholder with the list, so visibility is updated
        // before the first page is reloaded.
        updateLocationViews();
        reloadFirstPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemarkEvent(RemarksEvent event) {
        // Returns while finishing, and an empty list is not reloaded, so a remark only refreshes a
        // list that already shows entries.
        if (isFinishing()) return;
        if (adapter.getData().size() > 0) {
            reloadFirstPage();
        }
    }

    /**
     * Writes the extras that initVariables reads back under the same keys.
     */
    public static void start(Context context, long typeId, String typeTitle) {
        Intent intent = new Intent(context, PeiWanSubListAct.class);
        intent.putExtra("key_type_id", typeId);
        intent.putExtra("key_type_title", typeTitle);
        context.startActivity(intent);
    }
}
