/*
 * Shows the newest live rooms in a two-column grid. The whole list is fetched in one request from
 * index 0 with a page size of 1000. Lazy init, pull-to-refresh, the retry button and onResume all
 * load through checkNetworkAndLoad. That method shows the no-network view when offline and
 * otherwise asks the presenter. The presenter answers through onGetNewestRoomSuccess or
 * onGetNewestRoomFailure, which set hasLoaded and clear loading. Tapping a room sets
 * skipNextResume, so returning from that room does not reload the list; otherwise onResume scrolls
 * to the top and reloads when the guard flags allow it.
 */
package com.yz.live.recommendcp.ui.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.entity.LiveBean;
import com.yz.live.basicres.entity.LiveUmengEventBean;
import com.yz.live.basicres.event.RefreshRecommendListEvent;
import com.yz.live.basicres.utils.PresenterUtils;
import com.yz.live.basicres.utils.RefreshFinishUtils;
import com.yz.live.basicres.utils.RouteHelper;
import com.yz.live.recommendcp.bean.NewestRoomBean;
import com.yz.live.recommendcp.bean.RecommendListBean;
import com.yz.live.recommendcp.contract.RecommendContract;
import com.yz.live.recommendcp.presenter.GetNewestRoomPresenterImpl;
import com.yz.live.recommendcp.ui.adapter.RecommendListAdapter;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class NewestFragment extends BaseFragment implements RecommendContract.GetNewestRoomView {
    @BindView(R.id.rv_newest)
    public RecyclerView rvNewest;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refreshLayout;
    public View emptyView;
    /**
     * Created and attached in initBeforeCreateView, and detached in onDestroy.
     */
    public GetNewestRoomPresenterImpl presenter;
    public RecommendListAdapter<RecommendListBean> adapter;
    public boolean hasLoaded;
    public boolean userVisible;
    public boolean loading;
    /**
     * Both values are sent as strings, "0" and "1000", so a single request is meant to cover every
     * room.
     */
    public final int startIndex = 0;
    public final int pageSize = 1000;
    /**
     * Starts true and is then set by RefreshRecommendListEvent to whether tab 0 is selected.
     */
    public boolean tabSelected;
    /**
     * Set when a room is tapped, or from outside through setSkipNextResume; the next onResume
     * consumes it.
     */
    public boolean skipNextResume;

    public static NewestFragment newInstance() {
        return new NewestFragment();
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.recommend_fragment_newest;
    }

    @Override
    public void initBeforeCreateView() {
        super.initBeforeCreateView();
        tabSelected = true;
        initPresenter();
    }

    @Override
    public boolean isNoNetworkEnable() {
        return true;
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
    public void loadFailedViewLogic() {
        super.loadFailedViewLogic();
        // Clearing the rows keeps stale rooms from sitting behind the failure view.
        clearAdapterData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        detachPresenter();
    }

    @Override
    public void onGetNewestRoomFailure() {
        // The false flag marks the refresh as failed; the flags below let onResume reload again.
        RefreshFinishUtils.finishRefreshIfIdle(refreshLayout, false);
        refreshLayout.setVisibility(View.GONE);
        loadFailedViewLogic();
        hasLoaded = true;
        loading = false;
    }

    @Override
    public void onGetNewestRoomSuccess(NewestRoomBean newestRoomBean) {
        showContent();
        // A null bean or a null content list both count as zero rooms and lead to the empty view.
        List<RecommendListBean> list = newestRoomBean == null ? null : newestRoomBean.getContent();
        int size = list == null ? 0 : list.size();
        RefreshFinishUtils.finishRefreshIfIdle(refreshLayout, true);
        if (size > 0) {
            adapter.setNewData(list);
        } else {
            clearAdapterData();
            showEmptyView();
        }
        hasLoaded = true;
        loading = false;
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
        createEmptyView();
        rvNewest.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new RecommendListAdapter<>(R.layout.recommend_item_newest);
        initListener();
        rvNewest.setAdapter(adapter);
    }

    @Subscribe
    public void onRefreshRecommendListEvent(RefreshRecommendListEvent event) {
        tabSelected = event.getSelectedTab() == 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // skip the refresh once when coming back from a room opened here
        if (!skipNextResume) {
            // scrollToTopAndRefresh does nothing unless the first load is done, the tab is visible
            // and selected, and no load is running.
            scrollToTopAndRefresh();
        } else {
            skipNextResume = false;
        }
        // This branch only writes a log line.
        if (hasLoaded && userVisible && (!loading)) {
            LogUtils.e("ccc0803", "NewestFragment onResume");
        }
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
    }

    @SuppressLint("MissingPermission")
    private void checkNetworkAndLoad() {
        if (NetworkUtils.isConnected()) {
            refreshLayout.setVisibility(View.VISIBLE);
            llNoNetwork.setVisibility(View.GONE);
            loadData();
        } else {
            refreshLayout.setVisibility(View.GONE);
            llNoNetwork.setVisibility(View.VISIBLE);
            // No request goes out, so loading is cleared; otherwise every later onResume refresh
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
        adapter.setOnItemClickListener((helper, view, position) -> {
            // Set before routing, so the onResume that runs on return skips one refresh.
            skipNextResume = true;
            openNewestRoom(adapter.getData(), position);
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                checkNetworkAndLoad();
            }
        });
    }

    private void initPresenter() {
        presenter = new GetNewestRoomPresenterImpl();
        presenter.attachView(this);
    }

    private void loadData() {
        presenter.getNewestRoom(startIndex + "", pageSize + "");
    }

    private void showEmptyView() {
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

    private void scrollToTopAndRefresh() {
        if (hasLoaded && userVisible && (!loading) && tabSelected) {
            // loading is set first so that another resume cannot start a second request before
            // this one answers.
            loading = true;
            rvNewest.scrollToPosition(0);
            showContent();
            checkNetworkAndLoad();
        }
    }

    private void openNewestRoom(List<RecommendListBean> datas, int position) {
        ArrayList<LiveBean> roomList = new ArrayList<>();
        // Every room is wrapped with the fixed channel label, and the full list plus the tapped
        // position go to the route.
        for (RecommendListBean data : datas) {
            LiveUmengEventBean liveUmengEventBean = new LiveUmengEventBean();
            liveUmengEventBean.setBigBg(data.getBigImageOriginal());
            liveUmengEventBean.setAnchorName(data.getNickName());
            liveUmengEventBean.setRoomId(data.getId() + "");
            liveUmengEventBean.setFromChannel("新人");
            roomList.add(liveUmengEventBean);
        }
        RouteHelper.routeLiveBeans(roomList, position);
    }

    private void createEmptyView() {
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.common_empty_layout, (ViewGroup) refreshLayout.getParent(), false);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(R.string.no_newest);
    }

    /**
     * Lets other code suppress the next onResume refresh in the same way a tap here does.
     */
    public void setSkipNextResume(boolean skip) {
        this.skipNextResume = skip;
    }
}
