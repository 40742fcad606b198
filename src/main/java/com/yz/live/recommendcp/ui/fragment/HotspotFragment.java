/*
 * Shows the hot-rooms tab: a two-column grid of room cards under an optional auto-playing banner
 * header, with pull-to-refresh. The first lazy load, a pull, a retry click or reloadLogic all lead
 * to refreshIfNetworkAvailable, which calls loadData and asks the presenter for rooms. The
 * presenter answers through onGetHotspotRoomSuccess or onGetHotspotRoomFailure, which update the
 * banner, list, empty or failure views and clear the shared loading flag. The presenter is created
 * in initBeforeCreateView and adapter, banner and emptyView in onInitView, so both must run before
 * any answer arrives. Card and banner clicks route to live rooms or web pages, and one web page
 * result opens a random room.
 */
package com.yz.live.recommendcp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;
import com.youth.banner.Banner;
import com.yz.live.basicres.AppConstants;
import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.LiveBean;
import com.yz.live.basicres.entity.LiveUmengEventBean;
import com.yz.live.basicres.event.RefreshRecommendListEvent;
import com.yz.live.basicres.event.ShowGiftDialogEvent;
import com.yz.live.basicres.event.ShowSystemPermissionDialogEvent;
import com.yz.live.basicres.ui.activity.BannerWebViewActivity;
import com.yz.live.basicres.ui.activity.TranslucentWebViewActivity;
import com.yz.live.basicres.utils.CheckJumpUtils;
import com.yz.live.basicres.utils.PresenterUtils;
import com.yz.live.basicres.utils.RefreshFinishUtils;
import com.yz.live.basicres.utils.RouteHelper;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.recommendcp.bean.BannerBean;
import com.yz.live.recommendcp.bean.HotspotRoomListBean;
import com.yz.live.recommendcp.bean.HotspotWrapperBean;
import com.yz.live.recommendcp.contract.RecommendContract;
import com.yz.live.recommendcp.presenter.GetHotspotRoomPresenterImpl;
import com.yz.live.recommendcp.ui.adapter.HotspotAdapter;
import com.yz.live.recommendcp.ui.adapter.HotspotRecommendAdapter;
import com.yz.live.recommendcp.ui.widget.banner.adapter.ImageAdapter;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 热门
 */
public class HotspotFragment extends BaseFragment implements RecommendContract.GetHotspotRoomView {

    public static final String TAG = "HotspotFragment";
    public static final String LOG_TAG_PREFIX = "视频封面TAG  :";

    @BindView(R.id.rv_hotspot)
    public RecyclerView rvHotspot;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.root)
    public ViewGroup mRoot;

    /**
     * Read from the "type" argument in initBeforeCreateView; newInstance puts no such key, so
     * Bundle.getInt yields 0 there.
     */
    public int type;

    public View bannerHeaderView;
    public Banner banner;
    public HotspotAdapter adapter;
    public GetHotspotRoomPresenterImpl presenter;
    public View emptyView;

    /**
     * Set after any finished response, success or failure, and reset in onDestroyView so a
     * recreated view starts from scratch.
     */
    public boolean dataLoaded;
    public boolean pageVisible;
    // 是否展示了系统权限申请弹窗
    public boolean showSystemPermissionDialog;
    /**
     * Set to false before a banner opens a web page and cleared again in onResume.
     */
    public boolean isToLiveRoom;

    /**
     * True from loadData until a presenter callback or onDestroyView; while set,
     * refreshIfNetworkAvailable drops new requests.
     */
    public boolean loading;

    /**
     * Starts true and afterwards follows RefreshRecommendListEvent: true only when the selected
     * tab index is 0.
     */
    public boolean isSelectedTab;

    /**
     * Shared by the adapter and the banner; position is an index into the banner list, which lines
     * up with the image list built in showBanner.
     */
    public HotspotAdapter.OnBannerClickAdapter bannerClickListener = new HotspotAdapter.OnBannerClickAdapter() {
        @Override
        public void OnBannerClick(Object data, int position) {
            List<BannerBean.DatasBean> bannerList = getDatas2();
            if (bannerList == null) {
                return;
            }
            BannerBean.DatasBean datas = bannerList.get(position);
            // Banner type 3 entries do nothing on click.
            if (datas.getBannerType() == 3) {
                return;
            }
            // A non-empty jump URL opens a web page; otherwise a non-empty room number is handed
            // to CheckJumpUtils, and with neither the click does nothing.
            if (!TextUtils.isEmpty(datas.getJumpUrl())) {
                setToLiveRoom(false);
                String jumpUrl = datas.getJumpUrl();
                if (datas.getBannerType() == 2) {
                    // For banner type 2 the session values are appended, and the separator depends
                    // on whether a query already exists: a URL with "?" gets "&access_token=...",
                    // one without gets "?access_token=...".
                    jumpUrl += (jumpUrl != null && jumpUrl.contains("?") ? "&" : "?") + "access_token=" + YzUserManager.getAccessToken()
                            + "&refresh_token=" + YzUserManager.getSessionToken() + "&uid=" + YzUserManager.getUid();

                }
                // URLs containing either constant open in the translucent page; all others open
                // BannerWebViewActivity for a result under request code 128, which
                // onActivityResult checks.
                if (jumpUrl.contains(AppConstants.NEW_YEAR_URL) || jumpUrl.contains(AppConstants.WEEKLY_GIFT_URL)) {
                    TranslucentWebViewActivity.start(getActivity(), "", jumpUrl);
                } else {
                    Intent intent = new Intent(getContext(), BannerWebViewActivity.class);
                    intent.putExtra("title", datas.getJumpTitle());
                    intent.putExtra("url", jumpUrl);
                    startActivityForResult(intent, 128);
                }
            } else {
                if (!TextUtils.isEmpty(datas.getEnterRoomNo())) {
                    CheckJumpUtils.checkJumpFromString(datas.getEnterRoomNo());
                }
            }
        }
    };

    private void openLiveRoomList(ArrayList<LiveBean> liveBeans, int position) {
        RouteHelper.routeLiveBeans(liveBeans, position);
    }

    @SuppressLint("MissingPermission")
    private void refreshIfNetworkAvailable() {
        // A request is already in flight, so this call is dropped; loading is cleared only by a
        // presenter callback or onDestroyView.
        if (this.loading) {
            return;
        } else {
            // With no connection, the list area is hidden and the no-network view shown, and no
            // request is made.
            if (NetworkUtils.isConnected()) {
                refreshLayout.setVisibility(View.VISIBLE);
                llNoNetwork.setVisibility(View.GONE);
                loadData();
            } else {
                refreshLayout.setVisibility(View.GONE);
                llNoNetwork.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Arguments are an empty bundle, so no "type" value is passed.
     */
    public static HotspotFragment newInstance() {
        Bundle args = new Bundle();
        HotspotFragment fragment = new HotspotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 展示banner
     */
    private void showBanner(List<BannerBean.DatasBean> dataList) {
        List<String> datasImg = new ArrayList<>();
        // One image URL per banner entry in the same order, so a clicked page index also indexes
        // dataList.
        for (BannerBean.DatasBean datasBean : dataList) {
            datasImg.add(datasBean.getImgUrl());
        }

        // With no images, auto-play stops and the banner header is removed if present.
        if (datasImg.isEmpty()) {
            banner.stop();
            if (adapter.getHeaderLayoutCount() > 0) {
                adapter.removeHeaderView(bannerHeaderView);
            }
        } else {
            bannerClickListener.setDatas(dataList);
            banner.setAdapter(new ImageAdapter(datasImg));
            //更新预加载limit
            banner.getViewPager2().setOffscreenPageLimit(datasImg.size());
            banner.setOnBannerListener(bannerClickListener);
            banner.start();
            // The header is added only when none exists, so repeated successes never stack
            // banners.
            if (adapter.getHeaderLayoutCount() == 0) {
                adapter.addHeaderView(bannerHeaderView);
            }
        }
    }

    private void showContentView() {
        // After the fragment is detached the views are left alone.
        if (getActivity() == null) {
            return;
        }
        if (refreshLayout.getVisibility() != View.VISIBLE) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
        if (llLoadFail.getVisibility() != View.GONE) {
            llLoadFail.setVisibility(View.GONE);
        }
    }

    /**
     * 监听事件
     */
    private void initListener() {
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                // Pull-to-refresh starts only when the grid cannot scroll further up, that is,
                // when it is at the top.
                return !rvHotspot.canScrollVertically(-1);
            }

            @Override
            public boolean canLoadMore(View content) {
                // Load-more is always off; the whole list comes from one request.
                return false;
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshIfNetworkAvailable();
            }
        });
    }

    /**
     * init presenter instance
     */
    private void initPresenter() {
        presenter = new GetHotspotRoomPresenterImpl();
        presenter.attachView(this);
    }

    private void loadData() {
        // Set before the request so repeat triggers return early until a callback clears it.
        loading = true;
        presenter.getHotspotRoom();
    }

    public void setToLiveRoom(boolean isToLiveRoom) {
        this.isToLiveRoom = isToLiveRoom;
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.recommend_fragment_hotspot;
    }

    @Override
    public void initBeforeCreateView() {
        super.initBeforeCreateView();
        isSelectedTab = true;
        // getArguments must not be null here; newInstance always supplies a bundle.
        type = getArguments().getInt("type");
        // The presenter exists before the view is built, so the first lazy load can use it.
        initPresenter();
    }

    @Override
    public void onRefreshClicked() {
        super.onRefreshClicked();
        refreshIfNetworkAvailable();
    }

    @Override
    public void loadFailedViewLogic() {
        super.loadFailedViewLogic();
        // On the failure view the grid is emptied so stale cards do not reappear when it is shown
        // again.
        if (adapter != null && !adapter.getData().isEmpty()) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean isLoadFailEnable() {
        return true;
    }

    @Override
    public boolean isNoNetworkEnable() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the banner web page started with code 128, and only when it returns
        // 256.
        if (requestCode == 128 && resultCode == 256) {
            // banner 跳转，随机选择一个主播跳转
            openRandomLiveRoom();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags lets a recreated view load again instead of being blocked by a stale
        // loading flag.
        dataLoaded = false;
        loading = false;
        detachPresenter();
    }

    @Override
    public void onGetHotspotRoomFailure() {
        // Ends any running pull with a failure state, then hides the list so the failure view
        // takes its place.
        RefreshFinishUtils.finishRefreshIfIdle(refreshLayout, false);
        refreshLayout.setVisibility(View.GONE);
        loadFailedViewLogic();
        // dataLoaded is set even on failure; loading is cleared so the user can retry.
        dataLoaded = true;
        loading = false;
    }

    @Override
    public void onGetHotspotRoomSuccess(HotspotWrapperBean bean) {
        showContentView();

        RefreshFinishUtils.finishRefreshIfIdle(refreshLayout, true);

        BannerBean bannerBean = bean.getBannerBean();
        // A missing banner object removes the header, just as an empty banner list does in
        // showBanner.
        if (bannerBean != null) {
            showBanner(bannerBean.getDatas());
        } else {
            if (adapter.getHeaderLayoutCount() > 0) {
                adapter.removeHeaderView(bannerHeaderView);
            }
        }

        List<MultiItemEntity> entityList = bean.getList();
        // A null list is treated as empty.
        int count = entityList == null ? 0 : entityList.size();
        if (count > 0) {
            adapter.setNewData(entityList);
        } else {
            clearList();

            // -1 is MATCH_PARENT; with a banner header the empty view is shortened by 0.312 times
            // the screen width, e.g. a 1600 px grid on a 1080 px screen gives 1600 - 336.96,
            // truncated to 1263 px.
            int height = -1;
            if (adapter.getHeaderLayoutCount() > 0) {
                height = (int) (rvHotspot.getHeight() - ScreenUtils.getScreenWidth() * 0.312);
            }
            ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
            layoutParams.height = height;
            emptyView.setLayoutParams(layoutParams);

            adapter.setEmptyView(emptyView);
        }

        dataLoaded = true;
        loading = false;
    }

    @Override
    public void onInitLazyData() {
        // The first lazy load follows the same network check as a manual refresh.
        refreshIfNetworkAvailable();
    }


    @Override
    public void onInitView() {
        initBannerHeader();

        // Inflated against the refresh layout's parent only for layout params; it is not attached
        // until setEmptyView.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.common_empty_layout,
                (ViewGroup) refreshLayout.getParent(), false);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText(R.string.no_hotspot);

        initRecyclerView();
        initListener();
    }

    @Subscribe
    public void onRefreshRecommendListEvent(RefreshRecommendListEvent event) {
        isSelectedTab = event.getSelectedTab() == 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(LOG_TAG_PREFIX + "生命周期onResume "
                + " isToLiveRoom=" + isToLiveRoom
                + " showSystemPermissionDialog=" + showSystemPermissionDialog);
        if (isToLiveRoom) {
            isToLiveRoom = false;
        }

        // Each resume clears the flag that ShowSystemPermissionDialogEvent sets.
        showSystemPermissionDialog = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowSystemPermissionDialogEvent(ShowSystemPermissionDialogEvent event) {
        showSystemPermissionDialog = true;
    }

    private boolean refreshIfNeeded() {
        if (dataLoaded && isPageActive() && !loading && !showSystemPermissionDialog) {
            rvHotspot.scrollToPosition(0);
            showContentView();
            refreshIfNetworkAvailable();
            return true;
        }
        return false;
    }

    private void clearList() {
        // Notifies only when something was actually removed.
        if (adapter != null && !adapter.getData().isEmpty()) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner auto-play follows visibility; banner is null until onInitView has built the
        // header.
        if (banner != null) {
            banner.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stop();
        }
    }
    private void detachPresenter() {
        // PresenterUtils releases the presenter bound in initPresenter.
        PresenterUtils.release(presenter);
    }

    private void openVideoAnchorRoom(long position, ImageView imageView) {
        // The position argument holds a room id: the swipe list keeps only video-anchor cards, and
        // the clicked id's index in that filtered list becomes the start.
        List<MultiItemEntity> datas = adapter.getData();
        if (datas.isEmpty()) {
            return;
        }

        ArrayList<LiveBean> resultList = new ArrayList<>();
        int currentPosition = 0;
        for (int i = 0; i < datas.size(); i++) {
            MultiItemEntity itemEntity = datas.get(i);
            if (itemEntity instanceof HotspotRoomListBean && ((HotspotRoomListBean) itemEntity).isVideoAnchor()) {
                HotspotRoomListBean anchor = (HotspotRoomListBean) itemEntity;
                LiveUmengEventBean livingBean = new LiveUmengEventBean();
                livingBean.setBigBg(anchor.getBigImageOriginal());
                livingBean.setAnchorName(anchor.getNickName());
                livingBean.setRoomId(anchor.getId() + "");
                livingBean.setFromChannel("热门");
                resultList.add(livingBean);
                if (anchor.getId() == position) {
                    // E.g. cards [video id 5, voice id 7, video id 9] with id 9 clicked give the
                    // list [5, 9] and start index 1; if no id matches, the start stays 0.
                    currentPosition = resultList.size() - 1;
                }
            }
        }
        if (resultList.isEmpty()) {
            return;
        }
        openLiveRoomList(resultList, currentPosition);
    }

    /**
     * 随机选择一个主播跳转
     */
    private void openRandomLiveRoom() {
        // Collects only cards with live type 1 into the list of rooms to route to.
        List<MultiItemEntity> datas = adapter.getData();
        ArrayList<LiveBean> resultList = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            MultiItemEntity itemEntity = datas.get(i);
            if (itemEntity instanceof HotspotRoomListBean && ((HotspotRoomListBean) itemEntity).getLiveType() == 1) {
                HotspotRoomListBean anchor = (HotspotRoomListBean) itemEntity;
                LiveUmengEventBean livingBean = new LiveUmengEventBean();
                livingBean.setBigBg(anchor.getBigImageOriginal());
                livingBean.setAnchorName(anchor.getNickName());
                livingBean.setRoomId(anchor.getId() + "");
                livingBean.setFromChannel("热门");
                resultList.add(livingBean);
            }
        }


        if (resultList.size() > 0) {
            // Math.random is in [0, 1), so the index falls in 0..size-1, e.g. size 3 and 0.7 give
            // 2.1, cast to 2.
            int currentPosition = (int) (Math.random() * (double) resultList.size());
            // The sticky event is posted before routing, so the room screen can still receive it
            // after it subscribes.
            EventBus.getDefault().postSticky(new ShowGiftDialogEvent(resultList.get(currentPosition).getRoomId()));
            openLiveRoomList(resultList, currentPosition);
        }
    }

    /**
     * 进入单个视频  语音
     */
    private void openSingleRoom(String position, String anchorName, String bigRoomImg) {
        ArrayList<LiveBean> resultList = new ArrayList<>();

        LiveUmengEventBean livingBean = new LiveUmengEventBean();
        livingBean.setRoomId(position);
        livingBean.setAnchorName(anchorName);
        livingBean.setBigBg(bigRoomImg);
        livingBean.setFromChannel("热门");
        resultList.add(livingBean);

        openLiveRoomList(resultList, 0);
    }

    /**
     * 检测当前页面是否显示中
     */
    private boolean isPageActive() {
        return pageVisible && isSelectedTab;
    }

    private void initBannerHeader() {
        bannerHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.recommend_banner_header,
                (ViewGroup) refreshLayout.getParent(), false);
        // Padding is converted from dp to pixels: 10 left and right, 8 top, 5 bottom.
        bannerHeaderView.setPadding(SizeUtils.dp2px(10.0F),
                SizeUtils.dp2px(8.0F), SizeUtils.dp2px(10.0F), SizeUtils.dp2px(5.0F));

        banner = bannerHeaderView.findViewById(R.id.banner_hotspot);
        banner.setIndicatorGravity(1);
        // Pages advance every 6000 ms.
        banner.setLoopTime(6000L);
    }

    private void initRecyclerView() {
        // Two spans per row; getSpanSize below decides which items take one or both.
        rvHotspot.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new HotspotAdapter(bannerClickListener);
        adapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(
                    @NonNull GridLayoutManager gridLayoutManager,
                    int viewType,
                    int position) {
                MultiItemEntity entity = adapter.getData().get(position);
                // Item type 2 takes one span, two per row; every other type fills the whole row.
                if (entity.getItemType() == 2) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (getContext() == null) {
                return;
            }
            if (adapter instanceof HotspotAdapter) {
                List<MultiItemEntity> dataList = ((HotspotAdapter) adapter).getData();
                // Positions beyond the data are ignored.
                if (dataList.size() > position) {
                    MultiItemEntity entity = dataList.get(position);
                    if (entity.getItemType() == 2) {
                        HotspotRoomListBean bean = (HotspotRoomListBean) entity;
                        // Video anchors open the swipeable video list; other anchors go through
                        // the mic-permission route with their id cast to int; any other card type
                        // only shows a toast.
                        if (bean.isVideoAnchor()) {
                            openVideoAnchorRoom(bean.getId(), view.findViewById(R.id.iv_cover));
                        } else if (bean.isEvbeRoAnchor()) {
                            // 跳转到新的语音直播间
                            ArrayList<Integer> list = new ArrayList<>();
                            list.add((int) bean.getId());
                            RouteHelper.routeWithMicPermission(list,getContext());


                        } else {
                            ToastUtils.showShortText("不支持的直播间类型，可以升级app 查看");
                        }
                    }
                }
            } else if (adapter instanceof HotspotRecommendAdapter) {
                // For a HotspotRecommendAdapter the clicked item is cast to a room bean and its id
                // passed to CheckJumpUtils.
                MultiItemEntity itemEntity = ((HotspotRecommendAdapter) adapter).getData().get(position);
                HotspotRoomListBean bean = (HotspotRoomListBean) itemEntity;
                CheckJumpUtils.checkJump2(bean.getId());
            }

        });
        rvHotspot.setAdapter(adapter);
    }

    @Override
    public void reloadLogic() {
        super.reloadLogic();
        showContentView();
        // autoRefresh plays the pull animation and fires the listener set in initListener, which
        // runs refreshIfNetworkAvailable.
        this.refreshLayout.autoRefresh();
    }
}
