/*
 * Shows a scrolling list of appointment entries under a header that holds shortcut images and a
 * grid of PeiWan types, and lets the user respond to an entry. onInitView attaches three
 * presenters; peiWanListPresenter fetches pages by pageIndex, which reloadData resets to 0 and
 * each successful response advances. goDatePresenter reports failure codes, and each code picks a
 * dialog that may resend the same request with type 1. Loading waits until a logged-in user has
 * latitude, longitude and city; until then a no-location view drives a location-service check, a
 * runtime permission request and two settings screens, which report back through onActivityResult.
 * EventBus events refresh the location view, reload the list or mark an entry as invited.
 */
package com.yz.zl.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.yz.baselib.base.AppCache;
import com.yz.baselib.base.BaseFragment;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.widget.CommonHintDialog;
import com.yz.baselib.widget.CommonVipDialog;
import com.yz.zl.App;
import com.yz.zl.R;
import com.yz.zl.activity.AuthAct;
import com.yz.zl.activity.AvChatMatchAct;
import com.yz.zl.activity.DateDetailAct;
import com.yz.zl.activity.GomokuRankAct;
import com.yz.zl.activity.PeiWanSubListAct;
import com.yz.zl.activity.PeiWanTypeAct;
import com.yz.zl.activity.RechargeDiamondAct;
import com.yz.zl.activity.UserDetailAct;
import com.yz.zl.activity.VipRechargeAct;
import com.yz.zl.activity.XuanLiaoAct;
import com.yz.zl.adapter.DateAdapter;
import com.yz.zl.adapter.PeiWanTypeAdapter;
import com.yz.zl.bean.AppointmentListBean;
import com.yz.zl.bean.GoDateRequestBean;
import com.yz.zl.bean.PeiWanTypeBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.GoDateSuccessEvent;
import com.yz.zl.event.RemarksEvent;
import com.yz.zl.event.UpdateUserSiteEvent;
import com.yz.zl.presenter.GoDatePresenterImpl;
import com.yz.zl.presenter.PeiWanListPresenterImpl;
import com.yz.zl.presenter.PeiWanTypePresenterImpl;
import com.yz.zl.utils.AVChatCompatUtils;
import com.yz.zl.utils.DialogUtils;
import com.yz.zl.utils.LocationUtils;
import com.yz.zl.widget.XpopImageLoader;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements three presenter view interfaces, so each presenter calls back into this fragment with
 * its success and failure results.
 */
public class DateFg extends BaseFragment implements AppContract.GoDateView, AppContract.PeiWanTypeView, AppContract.PeiWanListView{
    /**
     * Bound through com.altaro.dsvre.R, unlike the other ids; initImmersionBar uses it as the
     * status bar spacer.
     */
    @BindView(com.altaro.dsvre.R.id.view_status)
    View viewStatus;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_date)
    RecyclerView rvDate;

    /**
     * Holds appointment rows only; the header is added on top, so adapter positions are data
     * indexes shifted by getHeaderLayoutCount.
     */
    private DateAdapter dateAdapter;
    private View headerView;
    /**
     * Visibility is decided once in initHeader from login state and AppCache.getVerifyState().
     */
    private Group btnGroup;
    private ImageView matchImage;
    private ImageView xlImage;
    private ImageView wzqImage;
    /**
     * Four-column grid in the header; showPeiWanTypes fills at most eight cells.
     */
    private RecyclerView peiWanTypeList;
    private PeiWanTypeAdapter peiWanTypeAdapter;
    private PeiWanTypePresenterImpl peiWanTypePresenter;

    private PeiWanListPresenterImpl peiWanListPresenter;
    private GoDatePresenterImpl goDatePresenter;
    /**
     * Next page to request. reloadData sets it to 0, and every successful response increments it,
     * even an empty one. A failure leaves it unchanged, so the same page is asked for again.
     */
    private int pageIndex = 0;
    // 无地址信息
    private View emptyView;
    /**
     * Disabled by setNoLocationEnabled while a location request or settings screen is pending, so
     * repeated taps do not start another flow.
     */
    private ImageView noLocationImage;

    /**
     * Set when AndPermission shows a rationale. The next permanent denial consumes the flag
     * instead of opening the settings dialog.
     */
    private boolean rationaleShown;

    /**
     * 请求定位权限
     */
    private void requestLocationPermission(){
        // Asks for coarse and fine location together. Only a grant calls App.startLocation, but a
        // grant and a denial both re-enable the no-location image.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        App.startLocation();
                        setNoLocationEnabled(true);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Only a permanent denial can lead to the settings dialog; an ordinary
                        // denial just re-enables the image.
                        if (AndPermission.hasAlwaysDeniedPermission(getActivity(),
                                permissions)) {
                            // No dialog is shown once the host activity is finishing.
                            if (getActivity().isFinishing()) {
                                return;
                            }
                            if (rationaleShown) {
                                rationaleShown = false;
                            } else {
                                showPermissionSettingDialog();
                            }
                        }
                        setNoLocationEnabled(true);
                    }
                })
                .rationale(new Rationale<List<String>>() {
                    @Override
                    public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
                        // No custom rationale UI: the flag is recorded and the request resumes at
                        // once.
                        rationaleShown = true;
                        executor.execute();
                    }
                })
                .start();
    }

    /**
     * Must run before any load: onInitView calls it first, and loadData and loadPeiWanTypes
     * dereference these presenters.
     */
    private void initPresenter() {
        peiWanListPresenter = new PeiWanListPresenterImpl();
        peiWanListPresenter.attachView(this);
        goDatePresenter = new GoDatePresenterImpl();
        goDatePresenter.attachView(this);
        peiWanTypePresenter = new PeiWanTypePresenterImpl();
        peiWanTypePresenter.attachView(this);
    }

    /**
     * Creates the fragment with an empty argument Bundle.
     */
    public static DateFg newInstance() {
        Bundle args = new Bundle();
        DateFg fragment = new DateFg();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * First load. The no-location state is set before reloadData, which fetches only when location
     * data is complete. The type grid is fetched regardless of location.
     */
    @Override
    public void onInitLazyData() {
        updateLocationView();
        reloadData();
        loadPeiWanTypes();
    }

    /**
     * Uses viewStatus as the status bar spacer, with light status icons and a white navigation bar
     * with dark icons. Skipped when the activity is gone or the view was not bound.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        //设置共同沉浸式样式
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (viewStatus != null) {
            ImmersionBar.with(this)
                    .statusBarView(viewStatus)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true, 0f)
                    .statusBarDarkFont(false, 0.2f)
                    .init();
        }
    }

    /**
     * Callers prepare pageIndex: reloadData resets it, while load-more uses the value left by the
     * last success.
     */
    private void loadData(){
        peiWanListPresenter.getPeiWanList(pageIndex, -1L);
    }

    /**
     * Returns true for guests, so they always get the list. A logged-in user qualifies only when
     * latitude, longitude and city are all non-empty; for example, an empty city alone gives false
     * and the no-location view.
     */
    private boolean isUserInfoComplete(){
        return !UserManager.isLoggedIn()
                || (
                        !TextUtils.isEmpty(UserManager.getLatitude())
                                && !TextUtils.isEmpty(UserManager.getLongitude())
                                && !TextUtils.isEmpty(UserManager.getCity())
        );
    }

    /**
     * Switches between the list and the no-location empty view. Refresh and load-more are turned
     * off in the no-location state because onLoadMore calls loadData without the location check.
     */
    private void updateLocationView(){
        if (isUserInfoComplete()){// 用户已有位置信息
            if (noLocationImage != null) {
                noLocationImage.setVisibility(View.GONE);
            }
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
        } else {
            // Inflated once and reused until onGetPeiWanListSuccess clears the reference.
            if (emptyView == null) {
                emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_peiwan_no_location, rvDate, false);
                noLocationImage = emptyView.findViewById(R.id.iv_no_location);
                // Needs dateAdapter, so this cannot run before onInitView creates it.
                dateAdapter.setEmptyView(emptyView);
                // Routes taps through btnClick so the iv_no_location branch handles them.
                noLocationImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnClick(noLocationImage);
                    }
                });
            }
            noLocationImage.setVisibility(View.VISIBLE);
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Runs before rvDate gets its adapter. Adds a single header holding the three shortcut images
     * and the type grid.
     */
    private void initHeader(){
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_peiwan_header, rvDate, false);
        matchImage = headerView.findViewById(R.id.iv_yjpp);
        xlImage = headerView.findViewById(R.id.iv_xl);
        wzqImage = headerView.findViewById(R.id.iv_wzq);
        btnGroup = headerView.findViewById(R.id.group_btn);
        peiWanTypeList = headerView.findViewById(R.id.rv_peiwan_type);
        peiWanTypeAdapter = new PeiWanTypeAdapter();
        // Hidden for guests and whenever AppCache.getVerifyState() returns true.
        if (!UserManager.isLoggedIn() || AppCache.getVerifyState()) {
            btnGroup.setVisibility(View.GONE);
        } else {
            btnGroup.setVisibility(View.VISIBLE);
        }
        // Header views are not bound by ButterKnife, so each one forwards to btnClick by hand.
        matchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClick(v);
            }
        });
        xlImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClick(v);
            }
        });
        wzqImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClick(v);
            }
        });
        peiWanTypeList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        peiWanTypeList.setAdapter(peiWanTypeAdapter);
        dateAdapter.addHeaderView(headerView);
    }

    private void loadPeiWanTypes() {
        peiWanTypePresenter.getPeiWanType();
    }

    @OnClick({R.id.iv_publish})
    public void btnClick(View v){
        switch (v.getId()){
            case R.id.iv_publish:
                PeiWanTypeAct.start(getActivity(), true);
                break;
            case R.id.iv_yjpp:// 视频匹配
                // Does nothing while AVChatCompatUtils.isAnyAVChatting() reports true.
                if (AVChatCompatUtils.isAnyAVChatting()) return;
                AvChatMatchAct.launch(getActivity());
                break;
            case R.id.iv_xl:
                XuanLiaoAct.start(getContext());
                break;
            case R.id.iv_wzq:// 五子棋
                GomokuRankAct.launch(getActivity());
                break;
            case R.id.iv_no_location:
                // Disabled until the permission callback or onActivityResult re-enables it.
                setNoLocationEnabled(false);
                // With location services off, the permission request waits. The settings screen
                // returns with request code 1001, and onActivityResult then re-checks services and
                // asks.
                if (LocationUtils.isLocationEnabled(getActivity())){
                    requestLocationPermission();
                } else {
                    ToastUtils.showShort("请打开定位服务");
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1001);
                }
                break;
        }
    }

    @Override
    public void onInitView() {
        // Order matters: presenters first, then the adapter, then initHeader, which adds its
        // header to dateAdapter, then setAdapter. initListener comes last because it uses
        // peiWanTypeAdapter, which initHeader creates.
        initPresenter();

        dateAdapter = new DateAdapter();
        // Only these child ids reach the child click listener below.
        dateAdapter.addChildClickViewIds(R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_go_date, R.id.iv_avatar);
        rvDate.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        initHeader();
        rvDate.setAdapter(dateAdapter);
        // Keeps the header shown with an empty list, so the type grid and the empty or no-location
        // view appear together.
        dateAdapter.setHeaderWithEmptyEnable(true);
        dateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Rapid repeat taps are dropped so the detail screen is not opened twice.
                if (CheckClickUtils.isFastClick()) return;
                AppointmentListBean itemData = dateAdapter.getData().get(position);
                DateDetailAct.launch(getActivity(), itemData.getUid(), itemData.getId());
            }
        });
        dateAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                AppointmentListBean itemData = dateAdapter.getData().get(position);
                switch (view.getId()){
                    case R.id.iv_go_date:// 应约
                        GoDateRequestBean bean = new GoDateRequestBean();
                        bean.setId(itemData.getId());
                        bean.setUid(itemData.getUid());
                        // Type 0 is the first attempt; the payment dialogs resend this same bean
                        // with type 1.
                        bean.setType(0);
                        // Passes the position along so a failure dialog can resend for the same
                        // row.
                        goDatePresenter.goDate(bean, position);
                        break;
                    case R.id.iv_avatar:{
                        UserDetailAct.startByUid(getActivity(), itemData.getUid());
                        break;
                    }
                    // Each image id opens the picture at its index in getPics(): iv_1 opens index
                    // 0, iv_2 index 1 and iv_3 index 2.
                    case R.id.iv_1:
                        // 查看大图
                        new XPopup.Builder(getContext())
                                .asImageViewer(view.findViewById(R.id.iv_1), itemData.getPics().get(0).getPic(), new XpopImageLoader())
                                .isShowSaveButton(false)
                                .show();
                        break;
                    case R.id.iv_2:
                        new XPopup.Builder(getContext())
                                .asImageViewer(view.findViewById(R.id.iv_2), itemData.getPics().get(1).getPic(), new XpopImageLoader())
                                .isShowSaveButton(false)
                                .show();
                        break;
                    case R.id.iv_3:
                        new XPopup.Builder(getContext())
                                .asImageViewer(view.findViewById(R.id.iv_3), itemData.getPics().get(2).getPic(), new XpopImageLoader())
                                .isShowSaveButton(false)
                                .show();
                        break;
                }
            }
        });
        initListener();
    }

    @Override
    public void onGoDateSuccess(long id) {
        ToastUtils.showShort("应约成功");
        updateInvitation(id, true);
    }

    /**
     * The list responds with goDate(bean, position), which fails through the four-argument form.
     */
    @Override
    public void onGoDateFailure(int code, String msg, GoDateRequestBean bean) {
    }

    @Override
    public void onGoDateFailure(int code, String msg, GoDateRequestBean bean, int position) {
        if (code == 502){// 余额不足
            showGoDateHintDialog(bean, position, 1);
        } else if (code == 1002) {// 需要确认是否付费应约
            showPaidDateDialog(bean, position);
        } else if (code == 1004) {// 今日免费应约次数已用完
            showGoDateHintDialog(bean, position, 2);
        } else if (code == 505){
            showAuthDialog();
        } else if (code == 1014) {
            DialogUtils.showVipRequiredDialog(getContext(), "", "领取贵族，免费应约");
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onGetPeiWanListSuccess(List<AppointmentListBean> list) {
        if (emptyView != null) {
            // Forgets the no-location view once a page arrives, so updateLocationView inflates and
            // installs a new one if location goes missing again.
            emptyView = null;
        }
        if (pageIndex == 0){
            if (list != null && list.size() > 0){
                refreshLayout.finishRefresh();
                dateAdapter.setNewInstance(list);
            } else {
                refreshLayout.finishRefreshWithNoMoreData();
                // Clearing the data lets the empty view show below the header.
                dateAdapter.setNewInstance(null);
                dateAdapter.setEmptyView(R.layout.layout_common_empty_view);
            }
        } else {
            if (list != null && list.size() > 0){
                dateAdapter.addData(list);
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        pageIndex++;
    }

    @Override
    public void onGetPeiWanListFailure(int code, String msg) {
        if (pageIndex == 0){
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    private void initListener(){
        // Load-more continues from pageIndex. Refresh goes through reloadData, which restarts at
        // page 0 only when location is complete.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadData();
            }
        });
        peiWanTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (CheckClickUtils.isFastClick()) return;
                PeiWanTypeBean itemData = peiWanTypeAdapter.getData().get(position);
                // The synthetic entry built in showPeiWanTypes opens the full type screen. Real
                // entries open their sub-list by meet type id and name.
                if (itemData.isMore()) {
                    PeiWanTypeAct.start(getActivity(), false);
                } else {
                    PeiWanSubListAct.start(getActivity(), itemData.getMeetTypeId(), itemData.getMeetType());
                }
            }
        });
    }

    /**
     * 跳转设置获取权限
     */
    private void showPermissionSettingDialog() {
        // Confirm opens this app's system settings page with request code 1000, which
        // onActivityResult handles; cancel only dismisses.
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.permission_setting_text)
                .setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                    startActivityForResult(intent, 1000);
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (AndPermission.hasPermissions(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                App.startLocation();
                setNoLocationEnabled(true);
            } else {
                setNoLocationEnabled(true);
                ToastUtils.showShort("请开启定位权限");
            }
        } else if (requestCode == 1001) {
            setNoLocationEnabled(true);
            if (LocationUtils.isLocationEnabled(getActivity())){
                requestLocationPermission();
            }
        }
    }

    @Subscribe
    public void onFirstLocationEvent(UpdateUserSiteEvent event) {
        updateLocationView();
        reloadData();
    }

    private void reloadData() {
        // Does nothing while location is incomplete, leaving the current rows and pageIndex as
        // they are.
        if (isUserInfoComplete()) {
            pageIndex = 0;
            loadData();
        }
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fg_date;
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Subscribe
    public void onGoDateSuccessEvent(GoDateSuccessEvent event) {
        updateInvitation(event.getId(), false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemarkEvent(RemarksEvent event) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (dateAdapter.getData().size() > 0) reloadData();
    }

    private void updateInvitation(long id, boolean hasMsg) {
        // Finds the first row with a matching id, sets hasInvitation and redraws it at data index
        // plus header count; for example, index 2 with one header refreshes adapter position 3.
        // When hasMsg is true and the row belongs to another uid, it also sends a DateAttachment
        // built from the row's type, time and anticipant to the row's IM id. If no row matches,
        // nothing changes.
        if (dateAdapter != null && dateAdapter.getData().size() > 0) {
            List<AppointmentListBean> data = dateAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                AppointmentListBean itemData = dateAdapter.getData().get(i);
                if (itemData.getId() == id) {
                    itemData.setHasInvitation(true);
                    dateAdapter.notifyItemChanged(i + dateAdapter.getHeaderLayoutCount());
                    if (hasMsg && itemData.getUid() != UserManager.getUid()) {
                        DateAttachment dateAttachment = new DateAttachment();
                        dateAttachment.setMeetContent(itemData.getMeetType());
                        dateAttachment.setTime(itemData.getMeetTime());
                        dateAttachment.setContent(itemData.getAnticipant());
                        ChatHelper.saveAndSend(ChatHelper.createCustomBean(dateAttachment.toJson(false), itemData.getImId()));
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onGetPeiWanTypeSuccess(List<PeiWanTypeBean> list) {
        showPeiWanTypes(list);
    }

    @Override
    public void onGetPeiWanTypeFailure(int code, String msg) {

    }

    /**
     * Caps the grid at eight cells. Up to eight types are shown as given. Nine or more show the
     * first seven plus a synthetic entry with isMore set, so 12 types give 7 real cells and one
     * extra cell. A null or empty list leaves the previous grid as it was.
     */
    private void showPeiWanTypes(List<PeiWanTypeBean> list){
        if (list != null && list.size() > 0){
            if (list.size() > 8) { // 超过8个，只显示前面7个，另外添加一个“更多类型”项
                // subList is a view of list, so adding through it inserts into the list it was cut
                // from.
                List<PeiWanTypeBean> data = list.subList(0, 7);
                PeiWanTypeBean moreBean = new PeiWanTypeBean();
                moreBean.setMeetType("更多类型");
                moreBean.setMore(true);
                data.add(moreBean);
                peiWanTypeAdapter.setList(data);
            } else {
                peiWanTypeAdapter.setList(list);
            }
        }
    }

    /**
     * Has no effect until updateLocationView has inflated the no-location view.
     */
    private void setNoLocationEnabled(boolean enabled) {
        if (noLocationImage != null) {
            noLocationImage.setEnabled(enabled);
        }
    }


    private void showPaidDateDialog(GoDateRequestBean bean, int position) {
        // Confirm opens VIP purchase. The cancel listener sets type 1 and resends the request for
        // the same position.
        new CommonVipDialog.Builder(getActivity())
                .setHintText("每次应约需消耗2钻石哦")
                .setGetVipText("领取会员，免费应约")
                .setBuyText("付费应约")
                .setConfirmListener(new CommonVipDialog.ConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        VipRechargeAct.launch(getActivity());
                    }
                }).setCancelListener(new CommonVipDialog.CancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        bean.setType(1);
                        goDatePresenter.goDate(bean, position);
                    }
                }).create().show();
    }

    private void showAuthDialog() {
        // Confirm opens AuthAct; cancel only closes the dialog.
        new CommonHintDialog.Builder(getActivity())
                .setContent("真人认证才能应约")
                .setCancelText("取消")
                .setConfirmText("去认证")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        AuthAct.launch(getActivity());
                    }
                }).create().show();
    }

    private void showRechargeDialog() {
        // Confirm opens diamond recharge; cancel only closes the dialog.
        new CommonHintDialog.Builder(getActivity())
                .setContent("视频需消耗钻石，您的钻石不足请充值")
                .setConfirmText("充值")
                .setCancelText("取消")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        RechargeDiamondAct.start(getActivity());
                    }
                }).create().show();
    }

    private void showGoDateHintDialog(GoDateRequestBean bean, int position, int type) {
        // Type 1 offers a recharge. Type 2 offers a paid response that resends the bean with type
        // 1. Any other type leaves confirm doing nothing.
        String hint = "";
        String confirmText = "确定";
        switch (type) {
            case 1:
                hint = "您的钻石余额不足请充值";
                confirmText = "充值";
                break;
            case 2:
                hint = "您今天3次免费应约次数已用完，可消耗2钻石应约";
                confirmText = "付费应约";
                break;
        }
        new CommonHintDialog.Builder(getActivity())
                .setContent(hint)
                .setCancelText("取消")
                .setConfirmText(confirmText)
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        if (type == 1){
                            RechargeDiamondAct.start(getActivity());
                        } else if (type == 2) {
                            bean.setType(1);
                            goDatePresenter.goDate(bean, position);
                        }
                    }
                })
                .create().show();
    }
}
