/*
 * Shows a paged list of nearby users and lets the viewer open a profile, enlarge one of three
 * album pictures, open a chat or send a DaShan greeting. List pages are requested through
 * NearbyListPresenterImpl, whose success or failure callback closes the loading dialog, finishes
 * the refresh or load-more animation depending on whether page is 0, and on success advances page.
 * Greetings go through DaShanPresenterImpl, whose success callback finds the row by chat id and
 * marks it greeted. The no-location image starts a chain of settings screens and runtime
 * permission requests that onActivityResult continues by request codes 1000 and 1001. EventBus
 * events for location updates, remark edits and greeting-state changes reload the list or patch
 * one row.
 */
package com.yz.zl.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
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
import com.dalmelia.msg.chat.ChatHelper;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yz.baselib.base.BaseFragment;
import com.yz.baselib.entity.UserAlbumBean;
import com.yz.baselib.widget.CommonHintDialog;
import com.yz.baselib.widget.MLoadingDialog;
import com.yz.zl.App;
import com.yz.zl.R;
import com.yz.zl.activity.AuthAct;
import com.yz.zl.activity.P2PMsgAct;
import com.yz.zl.activity.UserDetailAct;
import com.yz.zl.adapter.FemaleZhiLiaoNearbyAdapter;
import com.yz.zl.bean.DaShanBean;
import com.yz.zl.bean.ZhiLiaoAttentionBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.DaShanStateEvent;
import com.yz.zl.event.RemarksEvent;
import com.yz.zl.event.UpdateUserSiteEvent;
import com.yz.zl.presenter.DaShanPresenterImpl;
import com.yz.zl.presenter.NearbyListPresenterImpl;
import com.yz.zl.utils.DialogUtils;
import com.yz.zl.utils.LocationUtils;
import com.yz.zl.widget.XpopImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both presenter view contracts so each presenter, after attachView(this), can report
 * results back to this fragment.
 */
public class FemaleZhiLiaoNearbyFg extends BaseFragment implements AppContract.DaShanView,AppContract.NearbyListView {

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_data)
    public RecyclerView rvData;
    @BindView(R.id.iv_no_location)
    public ImageView ivNoLocation;

    /**
     * Read from the "key_id" argument that newInstance writes; it becomes 0 when the argument is
     * absent.
     */
    public int keyId;
    /**
     * Index of the next page to request. reloadFromFirstPage sets it to 0, and each successful
     * response adds one, so the first load asks for page 0 and the first load-more asks for page
     * 1. A failed response leaves it unchanged, so the next load-more asks for the same page
     * again.
     */
    public int page;

    public FemaleZhiLiaoNearbyAdapter adapter;

    public DaShanPresenterImpl daShanPresenter;
    public NearbyListPresenterImpl nearbyPresenter;

    /**
     * Set when AndPermission shows a rationale. The denial callback clears it instead of opening
     * the settings dialog, so that dialog appears only for a permanent denial that did not come
     * through the rationale.
     */
    public boolean rationaleShown;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fg_female_zhi_liao_nearby;
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Override
    public void onInitView() {
        // getArguments() is null unless the fragment was created through newInstance or given
        // arguments some other way, and this call then throws.
        keyId = getArguments().getInt("key_id", 0);
        page = 0;
        initPresenter();
        adapter = new FemaleZhiLiaoNearbyAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvData.setLayoutManager(linearLayoutManager);
        rvData.setAdapter(adapter);
    }

    private void initPresenter() {
        daShanPresenter = new DaShanPresenterImpl();
        daShanPresenter.attachView(this);
        nearbyPresenter = new NearbyListPresenterImpl();
        nearbyPresenter.attachView(this);
    }

    @Override
    public void onInitLazyData() {
        // initListener registers listeners on the adapter, so it depends on onInitView having
        // created the adapter first.
        initListener();
        updateLocationViews();
        reloadFromFirstPage();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadFromFirstPage();
            }
        });

        // Only the views listed here reach onItemChildClick; the switch below handles exactly
        // these six ids.
        adapter.addChildClickViewIds(R.id.cl_root, R.id.riv_pic_1, R.id.riv_pic_2, R.id.riv_pic_3, R.id.tv_chat,R.id.iv_dashan);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                ZhiLiaoAttentionBean item = (ZhiLiaoAttentionBean) FemaleZhiLiaoNearbyFg.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.cl_root:
                        // 进入用户详情
                        UserDetailAct.startByUid(getActivity(),item.getUid());
                        break;
                    case R.id.riv_pic_1:
                        // The three picture views map to album indexes 0, 1 and 2, so an item
                        // needs at least index + 1 album entries for the lookup in
                        // showAlbumPicture to succeed.
                        showAlbumPicture(item,0,view);
                        break;
                    case R.id.riv_pic_2:
                        showAlbumPicture(item,1,view);
                        break;
                    case R.id.riv_pic_3:
                        showAlbumPicture(item,2,view);
                        break;
                    case R.id.tv_chat:
                        // 进入聊天页
                        P2PMsgAct.start(getActivity(),item.getImId());
                        break;
                    case R.id.iv_dashan:
                        // 调用搭讪接口
                        handleDaShan(position);
                        break;
                }
            }
        });
    }

    /**
     * 处理搭讪
     */
    private void handleDaShan(int position) {
        sendDaShan(position);
    }

    /**
     * 更新定位相关视图状态
     */
    private void updateLocationViews() {
        // hasLocation returns true unconditionally, so the list is shown and the no-location image
        // stays hidden.
        if (hasLocation()) {
            refreshLayout.setVisibility(View.VISIBLE);
            ivNoLocation.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            ivNoLocation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 是否得到定位信息，目前一直视为已定位
     */
    private boolean hasLocation() {
        return true;
    }

    private void requestLocationPermission() {
        // Requests coarse and fine location together. Granting both starts location through App. A
        // denial re-enables the no-location image, except when the activity is already finishing,
        // where the callback returns before that step.
        AndPermission.with(this).runtime()
                .permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // 进行定位
                        App.startLocation();
                    }
                })
                .onDenied(new Action<List<String>>() {
                @Override
                public void onAction(List<String> data) {
                    if (AndPermission.hasAlwaysDeniedPermission(getActivity(), data)) {
                        if (getActivity().isFinishing()) {
                            return;
                        }
                        if (rationaleShown) {
                            rationaleShown = false;
                        } else {
                            showPermissionSettingDialog();
                        }
                    }
                    // 恢复无定位视图可点击
                    setNoLocationEnabled(true);
                }
            })
            .rationale(new Rationale<List<String>>() {
                @Override
                public void showRationale(Context context, List<String> data, RequestExecutor executor) {
                    rationaleShown = true;
                    // The rationale shows no UI and resumes the request at once; its only effect
                    // is to set rationaleShown for the denial callback.
                    executor.execute();
                }
            })
            .start();
    }

    private void loadData() {
        // The dialog opened here is dismissed by whichever list callback the presenter calls.
        MLoadingDialog.showLoading(getContext());
        // 加载附近列表
        nearbyPresenter.getNearbyList(page);
    }

    /**
     * 放大显示图片
     */
    private void showAlbumPicture(ZhiLiaoAttentionBean item, int index, View view) {
        // The album element is cast to UserAlbumBean, and only its picUrl is passed on to the
        // image viewer.
        UserAlbumBean bean = (UserAlbumBean) item.getAlbumDTOS().get(index);
        showImagePopup(view,bean.getPicUrl());
    }

    /**
     * 发送搭讪
     */
    private void sendDaShan(int position) {
        ZhiLiaoAttentionBean item = (ZhiLiaoAttentionBean) adapter.getData().get(position);
        // The chat id travels with the request so the success callback can find that row.
        daShanPresenter.doDaShan(item.getUid(), 0, position, item.getImId());
    }

    /**
     * Use this factory so that onInitView finds the "key_id" argument it reads.
     */
    public static FemaleZhiLiaoNearbyFg newInstance(int keyId) {
        Bundle args = new Bundle();
        args.putInt("key_id", keyId);
        FemaleZhiLiaoNearbyFg fragment = new FemaleZhiLiaoNearbyFg();
        fragment.setArguments(args);
        return fragment;
    }

    private void reloadFromFirstPage() {
        // page is reset only when a location is available; otherwise nothing is requested and the
        // refresh animation is not finished here.
        if(hasLocation()){
            page = 0;
            loadData();
        }
    }

    private void setNoLocationEnabled(boolean enabled) {
        // The null check covers calls made after unbind, which sets ivNoLocation to null.
        if (ivNoLocation != null) {
            ivNoLocation.setEnabled(enabled);
        }
    }

    /**
     * Shown for failure code 505; confirming opens AuthAct.
     */
    private void showAuthDialog() {
        new CommonHintDialog.Builder(getContext())
                .setContent("真人认证才能搭讪")
                .setCancelText("取消")
                .setConfirmText("去认证")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        AuthAct.launch(getActivity());
                    }
                }).create().show();
    }

    private void showPermissionSettingDialog() {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.permission_setting_text)
                .setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                    // Request code 1000 makes onActivityResult check the location permissions
                    // again when the user comes back from the app details screen.
                    startActivityForResult(intent, 1000);
                })
                .show();
    }

    private void showImagePopup(View view, String uri) {
        XPopup.Builder builder = new XPopup.Builder(getActivity());
        // The clicked view is cast to ImageView, so this only works for the riv_pic_* views; the
        // viewer's save button is hidden.
        builder.asImageViewer((ImageView) view, uri, new XpopImageLoader())
                .isShowSaveButton(false)
                .show();
    }

    @OnClick(R.id.iv_no_location)
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_no_location:
                // 先进行显示位置，不能点击
                setNoLocationEnabled(false);
                // 判断是否打开系统定位开关
                if (LocationUtils.isLocationEnabled(getActivity())) {
                    requestLocationPermission();
                } else {
                    ToastUtils.showShort("请打开定位服务");
                    Intent locationIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Request code 1001 makes onActivityResult check whether the system location
                    // switch is now on.
                    startActivityForResult(locationIntent, 1001);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                // resultCode is ignored; the permission state is queried directly because the
                // settings screen does not report what the user changed.
                boolean hasPermission = AndPermission.hasPermissions(getActivity(), "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
                if (hasPermission) {
                    App.startLocation();
                } else {
                    // 失败后恢复无定位视图可点击
                    setNoLocationEnabled(true);
                    ToastUtils.showShort("请开启定位权限");
                }
                break;
            case 1001:
                boolean locationEnabled = LocationUtils.isLocationEnabled(getActivity());
                // 用户打开了系统定位开关，但是还是涉及权限问题
                if (locationEnabled) {
                    // After this the image is re-enabled regardless of the outcome, even while the
                    // permission request it starts is still open.
                    requestLocationPermission();
                }
                setNoLocationEnabled(true);
                break;
        }
    }

    @Override
    public void onDaShanFailure(int code, String msg, int position) {
        // Maps server codes to reactions: 505 opens the verification dialog, 524 shows a toast
        // that the other user is banned, 1014 opens the VIP dialog, and any other code shows the
        // server message.
        if (code == 505) {
            // 认证弹框
            showAuthDialog();
        } else if (code == 524) {
            // 对方已被封号
            ToastUtils.showShort("对方已被封号,不可搭讪");
        } else if (code == 1014) {
            DialogUtils.showVipRequiredDialog(getContext(), "", "领取贵族，免费搭讪");
        }else{
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onDaShanSuccess(DaShanBean bean, int position, long imId) {
        // A refresh between the request and the response can reorder the list, so the row is
        // looked up by chat id rather than by the stored position.
        for (int i = 0; i < adapter.getData().size(); i++) {
            ZhiLiaoAttentionBean item = (ZhiLiaoAttentionBean) adapter.getData().get(i);
            if (item.getImId() == imId) {
                item.setIfSayHello(true);
                adapter.notifyItemChanged(i);
                ToastUtils.showShort("搭讪成功");
                // The greeting text comes from the server response and is sent as a chat message
                // to the matched user's chat id.
                ChatHelper.saveAndSend(ChatHelper.createTextBean(bean.getMsg(), item.getImId()));
                return;
            }
        }
    }

    @Override
    public void onGetNearbyListFailure(int code, String msg) {
        // page is not incremented here, so a retry asks for the same page.
        MLoadingDialog.dismiss(getContext());
        if(page == 0){
            refreshLayout.finishRefresh();
        }else{
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onGetNearbyListSuccess(List<ZhiLiaoAttentionBean> list) {
        MLoadingDialog.dismiss(getContext());
        // page 0 means the response replaces the list; any other page appends. For example, after
        // a refresh page is 0, so setList replaces the rows and page becomes 1, and a later
        // load-more appends its rows through addData.
        if(page == 0){
            // 刷新数据
            if(list != null && list.size() > 0){
                adapter.setList(list);
                refreshLayout.finishRefresh();
            }else{
                adapter.setList(new ArrayList<>());
                adapter.setEmptyView(R.layout.layout_common_empty_view);
                // An empty first page sets an empty view and ends the refresh with no more data,
                // which stops further load-more until the next refresh.
                refreshLayout.finishRefreshWithNoMoreData();
            }
        }else{
            // 加载更多数据
            if(list != null && list.size() > 0){
                adapter.addData(list);
                refreshLayout.finishLoadMore();
            }else{
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        // page is incremented even after an empty page.
        page += 1;
    }

    /**
     * 定位成功事件
     */
    @Subscribe
    public void onFirstLocationEvent(UpdateUserSiteEvent event) {
        // 如果定位数据是空的，先显示无定位视图，点击进行定位，如果不是空的，进行刷新数据
        updateLocationViews();
        // Every location update reloads from page 0, which drops any pages loaded earlier.
        reloadFromFirstPage();
    }

    /**
     * 修改备注之后重新加载数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemarkEvent(RemarksEvent event) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Reloads only when rows are already present, so a remark event that arrives before the
        // first page has loaded does not start a request.
        if (adapter.getData().size() <= 0) {
            return;
        }
        reloadFromFirstPage();
    }

    @Subscribe
    public void onDanShanStateEvent(DaShanStateEvent event) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // 通过imId设置数据
        for (int i = 0; i < adapter.getData().size(); i++) {
            ZhiLiaoAttentionBean item = (ZhiLiaoAttentionBean) adapter.getData().get(i);
            // Only the first row with a matching chat id is updated. setData replaces that row and
            // redraws it.
            if(item.getImId() == event.getImId()){
                // 设置数据
                item.setIfSayHello(event.isIfSayHello());
                // 刷新数据
                adapter.setData(i,item);
                return;
            }
        }
    }
}
