/*
 * Shows the logged-in user's followed rooms in a two-column grid with pull-to-refresh and paged
 * loading, and falls back to recommended hotspot rooms when the followed list comes back empty.
 * loadData checks the network and asks the presenter for the first page. The presenter answers
 * through onGetAttentionRoomSuccess, onGetAttentionRoomFailure and onRequestRecommendDataSuccess,
 * which all fill the same adapter. Each answer is treated as a refresh or as a further page
 * depending on whether the adapter's load-more module is currently loading. The presenter is
 * attached before the view exists and released in onDestroy.
 */
package com.yz.live.recommendcp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yz.live.basiclib.widget.CommonLoadMoreView;
import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.utils.CheckJumpUtils;
import com.yz.live.basicres.utils.PresenterUtils;
import com.yz.live.basicres.utils.RefreshFinishUtils;
import com.yz.live.recommendcp.bean.AttentionRoomBean;
import com.yz.live.recommendcp.bean.GuessLikeBean;
import com.yz.live.recommendcp.bean.HotspotRoomListBean;
import com.yz.live.recommendcp.contract.RecommendContract;
import com.yz.live.recommendcp.presenter.GetAttentionPresenterImpl;
import com.yz.live.recommendcp.ui.adapter.AttentionAdapter;
import com.yz.live.usercp.ui.activity.OthersCenterActivity;
import com.yz.live.yequ.R;

import java.util.List;

public class AttentionFragment extends BaseFragment implements RecommendContract.GetAttentionRoomView {

    @BindView(4737)
    public RecyclerView rvAttention;
    @BindView(4658)
    public SmartRefreshLayout refreshLayout;
    /**
     * Holds followed rooms (item type 1) and hotspot rooms (item type 4) in one list; it stays
     * null until onInitView runs, which is why clearAdapterData checks it.
     */
    public AttentionAdapter attentionAdapter;

    public GetAttentionPresenterImpl attentionPresenter;
    /**
     * Sent as the page size with every request and used as the threshold for more pages: a
     * response with fewer than 20 entries is taken as the last page.
     */
    public final int pageSize = 20;

    public static AttentionFragment newInstance() {
        return new AttentionFragment();
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.recommend_fragment_attention;
    }

    @Override
    public void initBeforeCreateView() {
        super.initBeforeCreateView();
        // Attaching here gives the presenter a view to call back into before any load is started.
        initPresenter();
    }

    private void initPresenter() {
        attentionPresenter = new GetAttentionPresenterImpl();
        attentionPresenter.attachView(this);
    }

    @Override
    public void onRefreshClicked() {
        super.onRefreshClicked();
        loadData();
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
    public void loadFailedViewLogic() {
        super.loadFailedViewLogic();
        // Emptying the list keeps earlier rooms from showing again when the fail view is left
        // through reload.
        clearAdapterData();
    }

    private void clearAdapterData() {
        // The check avoids a needless full redraw when there is nothing to remove.
        if (attentionAdapter != null && !attentionAdapter.getData().isEmpty()) {
            attentionAdapter.getData().clear();
            attentionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter was attached in initBeforeCreateView, so it is released here at the end of
        // the fragment's life.
        detachPresenter();
    }

    private void detachPresenter() {
        PresenterUtils.detach(attentionPresenter);
    }

    @Override
    public void onInitLazyData() {
        loadData();
    }

    @Override
    public void onInitView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rvAttention.setLayoutManager(gridLayoutManager);
        attentionAdapter = new AttentionAdapter();
        // hot spot rooms take one column, every other item spans the full row
        attentionAdapter.setGridSpanSizeLookup((gridLayoutManager1, viewType, position) -> {
            MultiItemEntity item = attentionAdapter.getData().get(position);
            if (item.getItemType() == 4) {
                return 1;
            }
            return 2;
        });
        attentionAdapter.getLoadMoreModule().setLoadMoreView(new CommonLoadMoreView());
        initListener();
        // Load-more stays off until a refresh answer shows a full page.
        attentionAdapter.getLoadMoreModule().setEnableLoadMore(false);
        rvAttention.setAdapter(attentionAdapter);
    }

    private void initListener() {
        attentionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity item = attentionAdapter.getData().get(position);
                int itemType = item.getItemType();
                // A followed room opens the live room through checkJump2 when the actor is live,
                // and the actor's profile otherwise.
                if (itemType == 1) {
                    AttentionRoomBean.DatasBean attention = (AttentionRoomBean.DatasBean) item;
                    if (attention.isLiveStatus()) {
                        CheckJumpUtils.checkJump2(attention.getActorId());
                    } else {
                        startUserCenter(attention.getActorId());
                    }
                } else if (itemType == 4) {//热点房间
                    // Hotspot rooms that are not live ignore the tap.
                    if (item instanceof HotspotRoomListBean) {
                        HotspotRoomListBean hotRoomBean = (HotspotRoomListBean) item;
                        if (hotRoomBean.isLiveStatus()) {
                            // A room id of 0 means none was set, so the item's own id is used; for
                            // example roomId 0 with id 88 jumps to 88, while roomId 5 jumps to 5.
                            long roomId = hotRoomBean.getRoomId() == 0 ? hotRoomBean.getId() : hotRoomBean.getRoomId();
                            CheckJumpUtils.checkJump2(roomId);
                        }
                    }
                }
            }
        });

        attentionAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (getActivity() == null) {
                return;
            }
            // While pull-to-refresh is open, the page request is ended at once. The success
            // callback tells refresh from paging only by isLoading, so a refresh answer arriving
            // during a page load would be appended instead of replacing the list.
            if (refreshLayout.getState().isOpening) {
                attentionAdapter.getLoadMoreModule().loadMoreComplete();
                return;
            }
            requestAttentionRooms(false);
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    private void startUserCenter(long uid) {
        Intent i = new Intent(getContext(), OthersCenterActivity.class);
        i.putExtra("uid", uid);
        startActivity(i);
    }

    @Override
    public void onGetAttentionRoomSuccess(AttentionRoomBean bean) {
        showRoomList();
        List<AttentionRoomBean.DatasBean> records = bean == null ? null : bean.getDatas();
        int size = records == null ? 0 : records.size();
        // The module is not loading more, so this answer belongs to a refresh: the header is
        // finished and the list is replaced.
        if (!attentionAdapter.getLoadMoreModule().isLoading()) {
            RefreshFinishUtils.finish(refreshLayout, true);
            if (size > 0) {
                attentionAdapter.replaceData(records);
            } else {
                // On an empty refresh the current items stay until recommendations replace (or,
                // when there are none, clear) them.
                attentionPresenter.requestRecommendData();
            }
            // With pageSize 20, a first page of 20 enables paging, while a page of 12, or an empty
            // one, disables it.
            attentionAdapter.getLoadMoreModule().setEnableLoadMore(size >= pageSize);
        } else {
            if (size > 0) {
                // A further page is appended, then the footer is told whether more may follow.
                attentionAdapter.addData(records);
            }
            finishLoadMore(size);
        }
    }

    @Override
    public void onGetAttentionRoomFailure() {
        // A failed refresh hides the list and shows the fail view; a failed page only marks the
        // footer as failed and keeps the rooms already shown.
        if (!attentionAdapter.getLoadMoreModule().isLoading()) {
            RefreshFinishUtils.finish(refreshLayout, false);
            refreshLayout.setVisibility(View.GONE);
            loadFailedViewLogic();
            return;
        }
        attentionAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void onRequestRecommendDataSuccess(GuessLikeBean bean) {
        List<HotspotRoomListBean> records = bean == null ? null : bean.getDatas();
        int size = records == null ? 0 : records.size();
        if (size > 0) {
            // Recommendations replace the whole list and are not paged, so load-more is switched
            // off; when there are none, the old followed rooms are cleared so the list ends empty.
            attentionAdapter.replaceData(records);
            attentionAdapter.getLoadMoreModule().setEnableLoadMore(false);
        } else {
            clearAdapterData();
        }
    }

    private void requestAttentionRooms(boolean isRefresh) {
        // Logged-out users get no request; a refresh then just ends the header and empties the
        // list.
        if (YzUserManager.isStatusLogin()) {
            attentionPresenter.getAttentionRoom(String.valueOf(YzUserManager.getUid()), isRefresh, String.valueOf(pageSize));
        } else if (isRefresh) {
            RefreshFinishUtils.finish(refreshLayout, true);
            clearAdapterData();
        }
    }

    @SuppressLint("MissingPermission")
    private void loadData() {
        // Without a connection only the base class's no-network view is shown, and no request is
        // made.
        if (NetworkUtils.isConnected()) {
            refreshLayout.setVisibility(View.VISIBLE);
            llNoNetwork.setVisibility(View.GONE);
            requestAttentionRooms(true);
        } else {
            refreshLayout.setVisibility(View.GONE);
            llNoNetwork.setVisibility(View.VISIBLE);
        }
    }

    private void finishLoadMore(int listSize) {
        // For example, a page of 20 completes and allows another request, while a page of 7 ends
        // paging.
        if (listSize < pageSize) {
            attentionAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            attentionAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    private void showRoomList() {
        // Answers can arrive after the fragment has left its activity, when the views should not
        // be touched.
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

    @Override
    public void reloadLogic() {
        super.reloadLogic();
        showRoomList();
        // autoRefresh shows the header and fires the refresh listener, which runs loadData.
        refreshLayout.autoRefresh();
    }
}
