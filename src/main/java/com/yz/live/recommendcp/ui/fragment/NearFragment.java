/*
 * Shows nearby live rooms in a two-column grid under a header that names the user's city. A
 * presenter loads the rooms from the stored longitude and latitude, but only once both location
 * permissions are granted. Every load goes through checkNetworkAndLoad: lazy init,
 * pull-to-refresh, the retry button, a location event, a permission grant and a return from the
 * app settings screen. That method shows the no-network view when offline and otherwise calls
 * loadData. The presenter answers through onGetNearRoomSuccess or onGetNearRoomFailure, which both
 * clear loading and set hasLoaded. The flags hasLoaded, userVisible, loading and tabSelected
 * together decide whether a permission grant reloads the list.
 */
package com.yz.live.recommendcp.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.PermissionChecker;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.AndPermission;
import com.yz.baselib.base.UserManager;
import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.YqAppCache;
import com.yz.live.basicres.entity.LiveBean;
import com.yz.live.basicres.entity.LiveUmengEventBean;
import com.yz.live.basicres.event.FirstLocateEvent;
import com.yz.live.basicres.event.RefreshRecommendListEvent;
import com.yz.live.basicres.utils.PresenterUtils;
import com.yz.live.basicres.utils.RefreshFinishUtils;
import com.yz.live.basicres.utils.RouteHelper;
import com.yz.live.basicres.utils.YzLogUtils;
import com.yz.live.recommendcp.bean.NearRoomBean;
import com.yz.live.recommendcp.bean.RecommendListBean;
import com.yz.live.recommendcp.contract.RecommendContract;
import com.yz.live.recommendcp.presenter.GetNearRoomPresenterImpl;
import com.yz.live.recommendcp.ui.adapter.NearAdapter;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NearFragment extends BaseFragment implements RecommendContract.GetNearRoomView {

    @BindView(R.id.rv_hotspot)
    public RecyclerView rvNear;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refreshLayout;

    /**
     * Read from the "type" argument, but newInstance passes an empty bundle, so Bundle.getInt
     * leaves it at 0; nothing in this class reads it afterwards.
     */
    public int tabType;
    /**
     * Built once by setupLocationHeader; the two empty views are inflated in onInitView, and all
     * three are dropped in onDestroyView.
     */
    public View headerView;
    public View emptyView;
    public View permissionEmptyView;
    public GetNearRoomPresenterImpl presenter;
    public NearAdapter adapter;
    /**
     * hasLoaded turns true after the first answer or the permission-missing branch, and loading
     * stays true from tryLoadAfterPermission until a callback or the offline branch clears it.
     */
    public boolean hasLoaded;
    public boolean userVisible;
    public boolean loading;

    public TextView locationView;
    /**
     * savedUserId holds the longitude and savedUserTag the latitude recorded by
     * saveUserInfoDelayed; onLocationSuccessEvent compares the current coordinates against them.
     */
    public String savedUserId;
    public String savedUserTag;
    public Runnable resizeEmptyRunnable;

    /**
     * Starts true and is then set by RefreshRecommendListEvent to whether tab 0 is selected.
     */
    public boolean tabSelected;

    public static NearFragment newInstance() {
        Bundle args = new Bundle();
        NearFragment fragment = new NearFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.recommend_fragment_hotspot;
    }

    @Override
    public void initBeforeCreateView() {
        super.initBeforeCreateView();
        tabSelected = true;
        // The presenter is attached here, before any view exists, so its callbacks have a view to
        // reach once loading starts.
        tabType = getArguments().getInt("type");
        initPresenter();
    }

    @Override
    public boolean isLoadFailEnable() {
        return true;
    }

    @Override
    public void onRefreshClicked() {
        super.onRefreshClicked();
        checkNetworkAndLoad();
    }

    @Override
    public boolean isNoNetworkEnable() {
        return true;
    }

    @Override
    public void loadFailedViewLogic() {
        super.loadFailedViewLogic();
        // The rows are cleared so a stale list does not remain behind the failure view.
        if (adapter != null && !adapter.getData().isEmpty()) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void gotoNetWorkHelp() {
        super.gotoNetWorkHelp();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the app settings screen
        if (requestCode == 150) {
            // Request code 150 is the one both settings dialogs pass. loadData checks the
            // permissions again, so coming back without granting them shows the permission empty
            // view once more.
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a resize that is still pending so it cannot run against a destroyed view.
        if (rvNear != null && resizeEmptyRunnable != null) {
            rvNear.removeCallbacks(resizeEmptyRunnable);
        }
        detachPresenter();
        headerView = null;
        emptyView = null;
        permissionEmptyView = null;
    }

    @Override
    public void onGetNearRoomFailure() {
        // The false flag tells the refresh layout this refresh failed.
        RefreshFinishUtils.finishRefreshIfIdle(refreshLayout, false);
        refreshLayout.setVisibility(View.GONE);
        loadFailedViewLogic();
        // Setting hasLoaded and clearing loading lets a later permission grant trigger
        // tryLoadAfterPermission again.
        hasLoaded = true;
        loading = false;
    }

    @Override
    public void onGetNearRoomSuccess(List<NearRoomBean> list) {
        showContent();
        RefreshFinishUtils.finishRefreshIfIdle(refreshLayout, true);
        hasLoaded = true;
        loading = false;
        // A null list is handled the same as an empty one.
        int size = list == null ? 0 : list.size();
        // The header is added only once, so repeated successes keep a single header above the
        // rooms or above the empty view.
        if (adapter.getHeaderLayoutCount() == 0) {
            adapter.addHeaderView(headerView);
        }
        if (size > 0) {
            adapter.setNewData(list);
        } else {
            clearAdapterData();
            adjustEmptyView();
        }
    }

    @Override
    public void onInitLazyData() {
        checkNetworkAndLoad();
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Override
    public void onInitView() {
        setupLocationHeader();
        // The refresh layout's parent is passed so the view gets LayoutParams, but the view is not
        // attached there; the adapter shows it later.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.common_empty_layout, (ViewGroup) refreshLayout.getParent(), false);
        permissionEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.recommend_near_empty_layout, (ViewGroup) refreshLayout.getParent(), false);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(R.string.no_near);
        // Makes the empty view fill the list minus 38dp. For example, a 1200 px list at density 3
        // gives 1200 - 114 = 1086 px.
        resizeEmptyRunnable = new Runnable() {
            @Override
            public void run() {
                if (emptyView != null) {
                    ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
                    layoutParams.height = rvNear.getHeight() - SizeUtils.dp2px(38);
                    emptyView.setLayoutParams(layoutParams);
                }
            }
        };
        // Posting defers the resize until after layout, when rvNear has a real height.
        rvNear.post(resizeEmptyRunnable);
        ((TextView) permissionEmptyView.findViewById(R.id.tv_start_permission)).setOnClickListener(v -> {
            // On a grant it reloads through tryLoadAfterPermission. On a denial a dialog offers
            // the app details settings screen, whose result comes back through onActivityResult
            // with code 150.
            AndPermission.with(this).runtime().permission(Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION).onGranted(data -> tryLoadAfterPermission())
                    .onDenied(data -> new AlertDialog.Builder(getContext()).setTitle("您没有打开定位权限，是否跳转设置进行获取？")
                            .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                            .setPositiveButton("确定", (dialog, which) -> {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.parse("package:" + AppUtils.getAppPackageName()));
                                startActivityForResult(intent, 150);
                                dialog.dismiss();
                            }).show()).start();
        });
        setupRecyclerView();
        initListener();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationSuccessEvent(FirstLocateEvent event) {
        // The header city is refreshed on every location event, even when no reload follows.
        setupLocationHeader();
        // reload only when the coordinates changed since the last request
        if (!Objects.equals(UserManager.getLongitude(), savedUserId) || !Objects.equals(UserManager.getLatitude(), savedUserTag)) {
            checkNetworkAndLoad();
        } else {
            // With unchanged coordinates only the saved pair is refreshed and no request is sent.
            saveUserInfoDelayed();
        }
    }

    @Subscribe
    public void onRefreshRecommendListEvent(RefreshRecommendListEvent event) {
        tabSelected = event.getSelectedTab() == 0;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void reloadLogic() {
        super.reloadLogic();
        showContent();
        // autoRefresh fires the OnRefreshListener, which goes on to checkNetworkAndLoad.
        refreshLayout.autoRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // Each time the tab becomes visible, the permission prompt appears if either location
            // permission is still missing.
            requestLocationPermission();
        }
    }

    @SuppressLint("MissingPermission")
    private void checkNetworkAndLoad() {
        if (NetworkUtils.isConnected()) {
            refreshLayout.setVisibility(View.VISIBLE);
            // llNoNetwork and llLoadFail are views provided by BaseFragment.
            llNoNetwork.setVisibility(View.GONE);
            loadData();
        } else {
            refreshLayout.setVisibility(View.GONE);
            llNoNetwork.setVisibility(View.VISIBLE);
            // No request goes out, so loading is cleared here; otherwise tryLoadAfterPermission
            // would stay blocked.
            loading = false;
        }
    }

    private void showContent() {
        // Returns early when the fragment is detached, so views are not touched.
        if (getActivity() == null) return;
        if (refreshLayout.getVisibility() != View.VISIBLE) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
        if (llLoadFail.getVisibility() != View.GONE) {
            llLoadFail.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                checkNetworkAndLoad();
            }
        });
    }

    private void initPresenter() {
        presenter = new GetNearRoomPresenterImpl();
        presenter.attachView(this);
    }

    private void loadData() {
        // Both coarse and fine location must be granted; missing either one takes the
        // permission-empty branch.
        if (PermissionChecker.checkSelfPermission(Utils.getApp(), Manifest.permission.ACCESS_COARSE_LOCATION) == PermissionChecker.PERMISSION_GRANTED &&
                PermissionChecker.checkSelfPermission(Utils.getApp(), Manifest.permission.ACCESS_FINE_LOCATION) == PermissionChecker.PERMISSION_GRANTED) {
            if (UserManager.getLongitude() == null || UserManager.getLatitude() == null) {
                // Without coordinates the refresh just finishes as a success with no request; a
                // later FirstLocateEvent triggers the load.
                RefreshFinishUtils.finishRefreshIfIdle(refreshLayout,true);
            } else {
                saveUserInfoDelayed();
                // The presenter takes the coordinates as strings.
                presenter.getNearRoom(UserManager.getLongitude() + "", UserManager.getLatitude() + "");
            }
        } else {
            if (0 != adapter.getHeaderLayoutCount()) {
                // The header is removed so the permission empty view stands alone.
                adapter.removeAllHeaderView();
            }
            hasLoaded = true;
            loading = false;
            adapter.setEmptyView(permissionEmptyView);
        }
    }

    private void saveUserInfoDelayed() {
        // Only when the stored province is blank after trimming does it record the coordinates,
        // 500 ms later, into the pair compared by onLocationSuccessEvent.
        if (TextUtils.isEmpty(UserManager.getProvince().trim())) {
            locationView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    savedUserId = UserManager.getLongitude();
                    savedUserTag = UserManager.getLatitude();
                }
            }, 500);
        }
    }

    private void requestLocationPermission() {
        try {
            // The prompt appears only when at least one of the two permissions is missing;
            // otherwise this does nothing.
            if (PermissionChecker.checkSelfPermission(Utils.getApp(), Manifest.permission.ACCESS_FINE_LOCATION) != PermissionChecker.PERMISSION_GRANTED ||
                    PermissionChecker.checkSelfPermission(Utils.getApp(), Manifest.permission.ACCESS_COARSE_LOCATION) != PermissionChecker.PERMISSION_GRANTED) {
                AndPermission.with(this).runtime().permission(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION).onGranted(data -> tryLoadAfterPermission())
                        .onDenied(data -> new AlertDialog.Builder(getContext()).setTitle("您没有打开定位权限，是否跳转设置进行获取？")
                                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                                .setPositiveButton("确定", (dialog, which) -> {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.parse("package:" + AppUtils.getAppPackageName()));
                                    startActivityForResult(intent, 150);
                                    dialog.dismiss();
                                }).show()).start();
            }
        } catch (NullPointerException ex) {
            // Any NullPointerException raised while building the request is printed and swallowed.
            ex.printStackTrace();
        }
    }

    private void adjustEmptyView() {
        // getEmptyLayout is the adapter's container for the empty view; its height is set rather
        // than the inner view's.
        if (adapter.getEmptyLayout() != null && adapter.getEmptyLayout().getLayoutParams() != null) {
            View emptyView = adapter.getEmptyLayout();
            ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
            if (rvNear.getHeight() > 0) {
                // When the list is already laid out, only a container that has not been sized yet
                // (height 0 or less) is changed.
                if (layoutParams.height <= 0) {
                    layoutParams.height = rvNear.getHeight() - SizeUtils.dp2px(38);
                    emptyView.setLayoutParams(layoutParams);
                }
            } else {
                // not laid out yet, size it after layout
                rvNear.post(() -> {
                    layoutParams.height = rvNear.getHeight() - SizeUtils.dp2px(38);
                    emptyView.setLayoutParams(layoutParams);
                });
            }
        }
        // This is the emptyView field, because the local of the same name ends with the block
        // above.
        adapter.setEmptyView(emptyView);
    }

    private void clearAdapterData() {
        if (adapter != null && !adapter.getData().isEmpty()) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    private void detachPresenter() {
        PresenterUtils.detach(presenter);
    }

    private void tryLoadAfterPermission() {
        // A grant before the first answer arrives does nothing, because hasLoaded is still false
        // and that pending load already covers it.
        if (hasLoaded && userVisible && (!loading) && tabSelected) {
            // loading is set first so that repeated grants or calls cannot start a second request.
            loading = true;
            rvNear.scrollToPosition(0);
            showContent();
            checkNetworkAndLoad();
        }
    }

    private void openNearbyRoom(List<NearRoomBean> datas, int position) {
        ArrayList<LiveBean> roomList = new ArrayList<>();
        // Every room in the list is wrapped with the fixed channel label, so the route gets the
        // full list and not just the tapped room.
        for (RecommendListBean data : datas) {
            LiveUmengEventBean liveUmengEventBean = new LiveUmengEventBean();
            liveUmengEventBean.setBigBg(data.getBigImageOriginal());
            liveUmengEventBean.setAnchorName(data.getNickName());
            liveUmengEventBean.setRoomId(data.getId() + "");
            liveUmengEventBean.setFromChannel("附近");
            roomList.add(liveUmengEventBean);
        }
        // The tapped position is passed with the list so the route can start at that room.
        RouteHelper.routeLiveBeans(roomList, position);
    }

    private void setupLocationHeader() {
        YzLogUtils.logMessage("AppCache.getProvinceAndCity()" + YqAppCache.getPageTag());
        // The header is inflated only once; later calls only update the city text and the padding.
        if (headerView == null) {
            headerView = LayoutInflater.from(getContext()).inflate(R.layout.recommend_header_location, (ViewGroup) refreshLayout.getParent(), false);
            locationView = (TextView) headerView.findViewById(R.id.tv_location);
        }
        locationView.setText(UserManager.getCity());
        headerView.setPadding(SizeUtils.dp2px(10), SizeUtils.dp2px(8), SizeUtils.dp2px(10), SizeUtils.dp2px(5));
    }

    private void setupRecyclerView() {
        rvNear.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new NearAdapter();
        // This keeps the location header visible while the empty view is shown.
        adapter.setHeaderWithEmptyEnable(true);
        adapter.setOnItemClickListener((helper, view, position) -> openNearbyRoom(adapter.getData(), position));
        rvNear.setAdapter(adapter);
    }
}
