/*
 * Shows a paged list of nearby users with a banner above it, and lets the viewer open a profile or
 * room, start a chat, or send a greeting from a row. The list appears only once a city, longitude
 * and latitude are stored; until then a locate button runs the location-service check, the runtime
 * permission request and the settings screens, whose results come back through onActivityResult.
 * Three presenters are attached in onInitView and answer through the success and failure
 * callbacks, which share pageIndex to tell a refresh from a load-more. Event subscribers reload
 * the list after a location or VIP change and keep each row's greeting state in step.
 */
package com.yz.zl.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dalmelia.msg.chat.ChatHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.yz.baselib.base.BaseFragment;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.event.RefreshDiamondEvent;
import com.yz.baselib.event.VipStatusChangeEvent;
import com.yz.baselib.widget.CommonHintDialog;
import com.yz.baselib.widget.CommonVipDialog;
import com.yz.baselib.widget.MLoadingDialog;
import com.yz.live.basicres.utils.RouteHelper;
import com.yz.zl.App;
import com.yz.zl.R;
import com.yz.zl.activity.CommonImmersiveWebAct;
import com.yz.zl.activity.P2PMsgAct;
import com.yz.zl.activity.RechargeDiamondAct;
import com.yz.zl.activity.UserDetailAct;
import com.yz.zl.activity.VipRechargeAct;
import com.yz.zl.adapter.MaleZhiLiaoNearbyAdapter;
import com.yz.zl.bean.DaShanBean;
import com.yz.zl.bean.FemaleBannerBean;
import com.yz.zl.bean.ZhiLiaoAttentionBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.DaShanStateEvent;
import com.yz.zl.event.UpdateUserSiteEvent;
import com.yz.zl.presenter.DaShanPresenterImpl;
import com.yz.zl.presenter.NearbyListPresenterImpl;
import com.yz.zl.presenter.ZhiLiaoBannerPresenterImpl;
import com.yz.zl.utils.DialogUtils;
import com.yz.zl.utils.LocationUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view for three presenters, so every request started here ends in one of the matching
 * success or failure callbacks below, each run on this same fragment instance.
 */
public class MaleZhiLiaoNearbyFg extends BaseFragment implements AppContract.DaShanView, AppContract.NearbyListView, AppContract.ZhiLiaoBannerView {
    private static final String KEY_ID = "key_id";
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_data)
    public RecyclerView rvData;
    @BindView(R.id.iv_no_location)
    public ImageView ivNoLocation;
    @BindView(R.id.banner)
    public Banner banner;

    /**
     * Read from the arguments in onInitView with a default of 0 when newInstance was not used.
     */
    public int keyId;

    public MaleZhiLiaoNearbyAdapter adapter;

    /**
     * Zero-based index of the next page to request; reset to 0 by refreshData and advanced only
     * after a successful response.
     */
    public int pageIndex;

    public DaShanPresenterImpl daShanPresenter;
    public NearbyListPresenterImpl nearbyListPresenter;
    public ZhiLiaoBannerPresenterImpl zhiLiaoBannerPresenter;

    /**
     * The id goes into the arguments bundle rather than a field, so it is still there when the
     * fragment is recreated from its saved state.
     */
    public static MaleZhiLiaoNearbyFg newInstance(int id) {
        MaleZhiLiaoNearbyFg fg = new MaleZhiLiaoNearbyFg();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ID, id);
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fg_male_zhi_liao_nearby;
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    /**
     * The button is disabled first so repeated taps cannot start a second permission or settings
     * flow. It is enabled again on denial or on return from a settings screen; on a grant it stays
     * disabled until updateLocationView hides it.
     */
    @OnClick({R.id.iv_no_location})
    public void btnClick(View view) {
        if (view.getId() == R.id.iv_no_location) {
            setLocateButtonEnabled(false);
            if (LocationUtils.isLocationEnabled(getActivity())) {
                requestLocationPermission();
            } else {
                ToastUtils.showShort("请打开定位服务");
                // Request code 1001 marks the return from the location-service settings in
                // onActivityResult, which then continues with the permission request.
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1001);
            }
        }
    }

    /**
     * Asks for coarse and fine location together; on a grant App.startLocation runs, and the list
     * is expected to follow through onFirstLocationEvent.
     */
    private void requestLocationPermission() {
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        App.startLocation();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // The settings dialog is offered only when the system will no longer
                        // prompt for the permission; a plain denial just re-enables the button.
                        if (AndPermission.hasAlwaysDeniedPermission(getActivity(), data)) {
                            if (getActivity().isFinishing()) {
                                return;
                            }
                            // A rationale was just shown, so skip the settings dialog once
                            if (rationaleShown) {
                                rationaleShown = false;
                            } else {
                                showPermissionSettingDialog();
                            }
                        }
                        setLocateButtonEnabled(true);
                    }
                })
                .rationale(new Rationale<List<String>>() {
                    @Override
                    public void showRationale(Context context, List<String> permissions, RequestExecutor executor) {
                        // Records that the rationale path ran and then continues the request at
                        // once, without showing any text.
                        rationaleShown = true;
                        executor.execute();
                    }
                })
                .start();
    }

    /**
     * Shows the loading dialog and asks for the current page; both nearby-list callbacks dismiss
     * it, so every call must end in one of them.
     */
    private void loadData() {
        MLoadingDialog.showLoading(getContext());
        nearbyListPresenter.getNearbyList(pageIndex);
    }

    @Override
    public void onInitView() {
        // Presenters and adapter are built here because initListener and the callbacks use them;
        // onInitLazyData relies on this having run.
        keyId = getArguments().getInt(KEY_ID, 0);
        pageIndex = 0;
        initPresenter();
        adapter = new MaleZhiLiaoNearbyAdapter();
        rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvData.setAdapter(adapter);
    }

    @Override
    public void onInitLazyData() {
        initListener();

        // Visibility is set before refreshData so the empty-location state shows at once when no
        // location is stored, in which case refreshData does nothing.
        updateLocationView();
        refreshData();
        loadBanner();
    }

    /**
     * Switches between the list and the locate button by the same location test used to gate
     * loading, so the list is never shown without a location to load for.
     */
    private void updateLocationView() {
        if (hasUserInfo()) {
            refreshLayout.setVisibility(View.VISIBLE);
            ivNoLocation.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            ivNoLocation.setVisibility(View.VISIBLE);
        }
    }

    private void refreshData() {
        if (hasUserInfo()) {
            pageIndex = 0;
            loadData();
        }
    }

    /**
     * True only when city, longitude and latitude are all non-empty; a stored city with no
     * coordinates still counts as no location.
     */
    private boolean hasUserInfo() {
        return !TextUtils.isEmpty(UserManager.getCity()) &&
                !TextUtils.isEmpty(UserManager.getLongitude()) &&
                !TextUtils.isEmpty(UserManager.getLatitude());
    }

    private void initPresenter() {
        daShanPresenter = new DaShanPresenterImpl();
        daShanPresenter.attachView(this);

        nearbyListPresenter = new NearbyListPresenterImpl();
        nearbyListPresenter.attachView(this);

        zhiLiaoBannerPresenter = new ZhiLiaoBannerPresenterImpl();
        zhiLiaoBannerPresenter.attachView(this);
    }

    /**
     * Shared by the rationale and denied callbacks: set when the rationale step runs and cleared
     * by the next permanent denial, so that denial skips the settings dialog once.
     */
    public boolean rationaleShown;

    private void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        // Only these three child ids reach the listener below; the row root, the chat icon and the
        // greeting icon each have their own case.
        adapter.addChildClickViewIds(R.id.cl_root, R.id.iv_chat, R.id.iv_dashan);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                ZhiLiaoAttentionBean itemBean = MaleZhiLiaoNearbyFg.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.cl_root:
                        // An online state of 4 routes into a room by uid; any other state opens
                        // the user detail page.
                        if (itemBean.getOnlineState() == 4) {
                            RouteHelper.routeToRoomById(itemBean.getUid());
                        } else {
                            UserDetailAct.startByUid(MaleZhiLiaoNearbyFg.this.getActivity(), itemBean.getUid());
                        }
                        break;
                    case R.id.iv_chat:
                        P2PMsgAct.start(MaleZhiLiaoNearbyFg.this.getContext(), itemBean.getImId());
                        break;
                    case R.id.iv_dashan:
                        // The first attempt is always free (pay type 0); the failure dialogs retry
                        // the same row with pay type 1.
                        doDaShanFreeAt(position);
                        break;
                }
            }
        });
    }

    private void doDaShanFreeAt(int position) {
        doDaShan(position, 0);
    }

    @Override
    public void onGetNearbyListSuccess(List<ZhiLiaoAttentionBean> data) {
        MLoadingDialog.dismiss(getContext());
        if (pageIndex == 0) {
            if (data != null && data.size() > 0) {
                adapter.setList(data);
                refreshLayout.finishRefresh();
            } else {
                adapter.setList(new ArrayList<>());
                adapter.setEmptyView(R.layout.layout_common_empty_view);
                refreshLayout.finishRefreshWithNoMoreData();
            }
        } else {
            if (data != null && data.size() > 0) {
                adapter.addData(data);
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

        // Incremented even for an empty page: after a first page of ten rows pageIndex is 1, an
        // empty page 1 then ends load-more and leaves it at 2.
        pageIndex++;
    }

    @Override
    public void onGetNearbyListFailure(int code, String message) {
        MLoadingDialog.dismiss(getContext());
        if (pageIndex == 0) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    private void showFreeQuotaExhaustedDialog(int position) {
        new CommonHintDialog.Builder(getContext()).setContent("您今天10次免费搭讪次数已用完，可消耗2钻石搭讪").setCancelText("取消").setConfirmText("付费搭讪").setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                // Retries the same row with pay type 1.
                doDaShan(position, 1);
            }
        }).create().show();
    }

    /**
     * Here cancel is the paid path: it retries with pay type 1, while confirm only opens the VIP
     * purchase screen and sends nothing.
     */
    private void showVipDialog(int position) {
        new CommonVipDialog.Builder(getContext()).setHintText("每次搭讪需要消耗2钻石哦").setBuyText("付费搭讪").setGetVipText("领取会员，免费搭讪").setCancelListener(new CommonVipDialog.CancelClickListener() {
            @Override
            public void onCancelClick() {
                doDaShan(position, 1);
            }
        }).setConfirmListener(new CommonVipDialog.ConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                VipRechargeAct.launch(MaleZhiLiaoNearbyFg.this.getActivity());
            }
        }).create().show();
    }

    /**
     * The position travels through the presenter for the failure dialogs; onDaShanSuccess finds
     * the row by the IM id, as the list may have been replaced by then.
     */
    private void doDaShan(int position, int payType) {
        ZhiLiaoAttentionBean itemBean = adapter.getData().get(position);
        daShanPresenter.doDaShan(itemBean.getUid(), payType, position, itemBean.getImId());
    }

    private void showPermissionSettingDialog() {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.permission_setting_text)
                .setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                    // Request code 1000 marks the return from the app details screen;
                    // onActivityResult then checks the permissions again itself, since no
                    // permission callback fires for changes made there.
                    startActivityForResult(intent, 1000);
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                // If both permissions are now held, location starts and the button stays disabled,
                // as after a grant in the runtime request.
                if (AndPermission.hasPermissions(getActivity(), "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")) {
                    App.startLocation();
                } else {
                    setLocateButtonEnabled(true);
                    ToastUtils.showShort("请开启定位权限");
                }
                break;
            case 1001:
                if (LocationUtils.isLocationEnabled(getActivity())) {
                    requestLocationPermission();
                }
                // Re-enabled in both branches, even while the permission request started above is
                // still open.
                setLocateButtonEnabled(true);
                break;
            default:
                break;
        }
    }

    private void setLocateButtonEnabled(boolean enabled) {
        // Null-checked because results and callbacks can arrive after the views were cleared by
        // unbinding.
        if (ivNoLocation != null) {
            ivNoLocation.setEnabled(enabled);
        }
    }

    @Subscribe()
    public void onFirstLocationEvent(UpdateUserSiteEvent event) {
        updateLocationView();
        refreshData();
    }

    @Subscribe
    public void onVipStatusChangeEvent(VipStatusChangeEvent event) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            refreshData();
        }
    }

    @Subscribe
    public void onDanShanStateEvent(DaShanStateEvent daShanStateEvent) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Only the first row with the event's IM id is updated; setData replaces that row and
        // refreshes just its view.
        for (int i = 0; i < adapter.getData().size(); i++) {
            ZhiLiaoAttentionBean itemBean = adapter.getData().get(i);
            if (itemBean.getImId() == daShanStateEvent.getImId()) {
                itemBean.setIfSayHello(daShanStateEvent.isIfSayHello());
                adapter.setData(i, itemBean);
                break;
            }
        }
    }

    @Override
    public void onDaShanSuccess(DaShanBean daShanBean, int position, long imId) {
        // A refresh between sending the request and getting the response can reorder the list,
        // so the row is looked up by the IM id sent with the request rather than by position.
        for (int i = 0; i < adapter.getData().size(); i++) {
            ZhiLiaoAttentionBean itemBean = adapter.getData().get(i);
            if (itemBean.getImId() != imId) continue;
            itemBean.setIfSayHello(true);
            adapter.notifyItemChanged(i);
            ToastUtils.showShort("搭讪成功");
            ChatHelper.saveAndSend(ChatHelper.createTextBean(daShanBean.getMsg(), itemBean.getImId()));
            break;
        }
        // Posted whether or not the row was found, since the request has already succeeded.
        EventBus.getDefault().post(new RefreshDiamondEvent());
    }

    @Override
    public void onDaShanFailure(int code, String msg, int position) {
        if (code == 1002) {
            showVipDialog(position);
        } else if (code == 1008) {
            showFreeQuotaExhaustedDialog(position);
        } else if (code == 502) {
            showRechargeDialog("本次搭讪需消耗2钻，您的钻石余额不足");
        } else if (code == 524) {
            ToastUtils.showShort("对方已被封号,不可搭讪");
        } else if (code == 1014) {
            DialogUtils.showVipRequiredDialog(getContext(), "", "领取贵族，免费搭讪");
        } else {
            ToastUtils.showShort(msg);
        }
    }

    private void showRechargeDialog(String s) {
        new CommonHintDialog.Builder(getActivity())
                .setContent(s)
                .setCancelText("取消")
                .setConfirmText("充值")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        RechargeDiamondAct.start(getActivity());
                    }
                })
                .create().show();
    }

    @Override
    public void onGetZhiLiaoBannerSuccess(List<FemaleBannerBean> data) {
        setupBanner(data);
    }

    /**
     * The banner is shown only for a non-empty list; a null or empty list hides it. The same view
     * is configured again on each success.
     */
    private void setupBanner(List<FemaleBannerBean> data) {
        if (data != null && data.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            banner
                    .addBannerLifecycleObserver(this)
                    .setAdapter(new BannerImageAdapter(data))
                    .setIndicator(new CircleIndicator(getActivity()))
                    .setIndicatorSelectedColorRes(R.color.white)
                    .setIndicatorNormalColorRes(R.color.color_1E1E1E)
                    .setIndicatorWidth(SizeUtils.dp2px(4.0f), SizeUtils.dp2px(4.0f))
                    .setIndicatorHeight(SizeUtils.dp2px(4.0f))
                    .setIndicatorGravity(1)
                    .setOnBannerListener(new OnBannerListener<FemaleBannerBean>() {
                        @Override
                        public void OnBannerClick(FemaleBannerBean data, int position) {
                            // Only type 1 opens the URL in the web activity; clicks on any other
                            // type do nothing.
                            switch (data.getType()) {
                                case 1:
                                    CommonImmersiveWebAct.start(getActivity(), data.getUrl(), "");
                                    break;
                            }
                        }
                    }).start();
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetZhiLiaoBannerFailure(int code, String msg) {

    }

    private void loadBanner() {
        zhiLiaoBannerPresenter.getZhiLiaoBanner();
    }

    /**
     * Static, so it holds no reference to the fragment; each page is a rounded image loaded from
     * the item's photo URL.
     */
    public static class BannerImageAdapter extends BannerAdapter<FemaleBannerBean, BannerImageAdapter.BannerViewHolder> {
        public BannerImageAdapter(List<FemaleBannerBean> datas) {
            super(datas);
        }

        @Override
        public void onBindView(BannerViewHolder holder, FemaleBannerBean data, int position, int size) {
            // The same gray colour is used while loading and on failure, so a broken URL leaves a
            // gray slide rather than an empty one.
            GlideApp.with(holder.image).load(data.getPhotoUrl()).error(R.color.gray7).placeholder(R.color.gray7).into(holder.image);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // Built in code instead of inflated: it fills the page, crops to the centre and rounds
            // its corners by 10dp.
            RoundedImageView imageView = new RoundedImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setCornerRadius(SizeUtils.dp2px(10.0f));
            return new BannerViewHolder(imageView);
        }

        public class BannerViewHolder extends RecyclerView.ViewHolder {
            public ImageView image;

            public BannerViewHolder(@NonNull ImageView view) {
                super(view);
                this.image = view;
            }
        }
    }
}
