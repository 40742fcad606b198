/*
 * Shows one content column as a two-column grid of live rooms, fetched through
 * AppColumnDetailPresenterImpl by the column id passed to newInstance. onCreate reads the id,
 * initBeforeCreateView attaches the presenter, and onInitView builds the adapter and its
 * listeners. Lazy loading, the refresh button and pull-to-refresh all go through refreshByNetwork,
 * which checks connectivity before calling loadData. The presenter answers through
 * onGetAppColumnDetail or onGetAppColumnFail, which switch between the list, the empty view and
 * the load-fail view. Tapping an item converts the whole list into live beans and routes to the
 * tapped position.
 */
package com.yz.live.recommendcp.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yz.live.basiclib.widget.CommonLoadMoreView;
import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.LiveBean;
import com.yz.live.basicres.entity.LiveUmengEventBean;
import com.yz.live.basicres.utils.PresenterUtils;
import com.yz.live.basicres.utils.RefreshFinishUtils;
import com.yz.live.basicres.utils.RouteHelper;
import com.yz.live.recommendcp.bean.RecommendListBean;
import com.yz.live.recommendcp.contract.RecommendContract;
import com.yz.live.recommendcp.presenter.AppColumnDetailPresenterImpl;
import com.yz.live.recommendcp.ui.adapter.RecommendListAdapter;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class OtherFragment extends BaseFragment implements RecommendContract.AppColumnDetailView {

    public static final String COLUMN_ID_KEY = "key_other_coloum_id";
    public static final String TITLE_KEY = "key_other_title";
    public RecommendListAdapter<RecommendListBean> adapter;
    public View emptyView;
    public AppColumnDetailPresenterImpl presenter;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_newest)
    public RecyclerView rvAttention;
    public int columnId;

    @Override
    public boolean isLoadFailEnable() {
        return true;
    }

    @Override
    public boolean isNoNetworkEnable() {
        return true;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.recommend_fragment_newest;
    }

    @Override
    public void initBeforeCreateView() {
        super.initBeforeCreateView();
        initPresenter();
    }

    @Override
    public void onInitView() {
        initEmptyView();
        rvAttention.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new RecommendListAdapter<>(R.layout.recommend_item_newest);
        adapter.getLoadMoreModule().setLoadMoreView(new CommonLoadMoreView());
        // The load-more footer is configured but paging stays off, so each response replaces the
        // whole list.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        initListener();
        rvAttention.setAdapter(adapter);
    }

    @Override
    public void onInitLazyData() {
        refreshByNetwork();
    }

    @Override
    public void onRepeatLoad() {
        super.onRepeatLoad();
    }

    @Override
    public void reloadLogic() {
        super.reloadLogic();
        // Restores the list before autoRefresh, whose refresh callback runs refreshByNetwork
        // again.
        showContent();
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefreshClicked() {
        super.onRefreshClicked();
        refreshByNetwork();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void loadFailedViewLogic() {
        super.loadFailedViewLogic();
        // Clears old items so they don't stay behind the load-fail view.
        clearAdapterData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取上一次的数据
        if (getArguments() != null) {
            // A missing key gives -1, which triggers the saved-state fallback below; with no
            // arguments at all the field keeps its default 0 and the fallback is skipped.
            columnId = getArguments().getInt(COLUMN_ID_KEY, -1);
        }
        if (columnId == -1 && savedInstanceState != null) {
            columnId = savedInstanceState.getInt("roomId", -1);
        }
    }

    private void initPresenter() {
        presenter = new AppColumnDetailPresenterImpl();
        presenter.attachView(this);
    }

    private void initListener() {

        // The lambda's own adapter parameter shadows the field, so the field is read explicitly;
        // the full current list goes along with the position because routeLiveList builds one bean
        // per item and the position must index that same list.
        adapter.setOnItemClickListener((adapter, view, position) -> forwardItemClick(OtherFragment.this, OtherFragment.this.adapter.getData(), position));
        refreshLayout.setOnRefreshListener(refreshLayout -> forwardRefresh(this));
    }

    private void initEmptyView() {
        // Inflated with the refresh layout's parent for its layout params but not attached; it
        // only appears once applyEmptyView hands it to the adapter.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.common_empty_layout, (ViewGroup) refreshLayout.getParent(), false);
        TextView textView = emptyView.findViewById(R.id.tv_empty);
        textView.setText(R.string.no_data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the attach in initPresenter so presenter callbacks stop after the view is
        // gone.
        detachPresenter();
    }

    @Override
    public void onGetAppColumnDetail(List<RecommendListBean> result) {
        showContent();
        RefreshFinishUtils.finishRefreshIfIdle(refreshLayout, true);
        // A null or empty result clears old items and shows the empty view, e.g. a column that had
        // 6 rooms and now returns 0 shows the no-data text instead of the 6 old rooms.
        if (result == null || result.size() == 0) {
            clearAdapterData();
            applyEmptyView();
        } else {
            adapter.setNewData(result);
        }
    }

    @Override
    public void onGetAppColumnFail() {
        RefreshFinishUtils.finishRefreshIfIdle(refreshLayout, false);
        // Hides the list, then the overridden loadFailedViewLogic also clears its items.
        refreshLayout.setVisibility(View.GONE);
        loadFailedViewLogic();
    }

    private void clearAdapterData() {
        // The null check covers a failure arriving before onInitView created the adapter; an
        // already empty list skips a needless full redraw.
        if (adapter != null && !adapter.getData().isEmpty()) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    private void detachPresenter() {
        PresenterUtils.detach(presenter);
    }

    @SuppressLint("MissingPermission")
    private void refreshByNetwork() {
        // Afterwards exactly one of the list and the no-network view is visible; offline, no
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

    private void loadData() {
        // When logged out, no request is made and neither callback runs, so the list keeps
        // whatever it last showed; only the refresh indicator is finished.
        if (YzUserManager.isStatusLogin()) {
            presenter.getAppColumnDetail(columnId);
        } else {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * The title is kept in the arguments and later becomes each bean's source channel in
     * routeLiveList.
     */
    public static OtherFragment newInstance(int columnId, String columnName) {
        Bundle args = new Bundle();
        args.putInt(COLUMN_ID_KEY, columnId);
        args.putString(TITLE_KEY, columnName);
        OtherFragment fragment = new OtherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void applyEmptyView() {
        adapter.setEmptyView(emptyView);
    }

    private void routeLiveList(List<RecommendListBean> dateBeanList, int pos) {
        ArrayList<LiveBean> liveBeans = new ArrayList<>();
        // Each item becomes one LiveUmengEventBean in the same order, so pos still points at the
        // tapped room; the id is turned into a string, and the channel is an empty string when the
        // title is absent.
        for (RecommendListBean dateBean : dateBeanList) {
            LiveUmengEventBean liveUmengEventBean = new LiveUmengEventBean();
            liveUmengEventBean.setBigBg(dateBean.getBigImageOriginal());
            liveUmengEventBean.setAnchorName(dateBean.getNickName());
            liveUmengEventBean.setRoomId(dateBean.getId() + "");
            if (getArguments() != null)
                liveUmengEventBean.setFromChannel(getArguments().getString(TITLE_KEY, ""));
            liveBeans.add(liveUmengEventBean);
        }
        RouteHelper.routeLiveBeans(liveBeans, pos);
    }

    /**
     * Static forwarders let the listeners set in initListener reach private members; the list is
     * raw, so its element type is not checked here.
     */
    public static void forwardItemClick(OtherFragment fragment, List liveBeanList, int pos) {
        fragment.routeLiveList(liveBeanList, pos);
    }

    public static void forwardRefresh(OtherFragment otherFragment) {
        otherFragment.refreshByNetwork();
    }

    public static RecommendListAdapter getAdapter(OtherFragment otherFragment) {
        return otherFragment.adapter;
    }

    private void showContent() {
        // Skips all view changes once the fragment has no activity; visibility is only written
        // when it differs.
        if (getActivity() == null) return;
        if (refreshLayout.getVisibility() != View.VISIBLE) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
        if (llLoadFail.getVisibility() != View.GONE) {
            llLoadFail.setVisibility(View.GONE);
        }
    }
}
