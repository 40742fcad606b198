/*
 * Shows recent PK records for one page id in a RecyclerView, fetching them through a presenter and
 * feeding the results to an adapter that has a load-more module. onInitView reads the id argument,
 * builds the list, attaches the presenter and requests the first batch. The success callback tells
 * a first load from a load-more only by whether the load-more module is currently loading. Tapping
 * a row passes that record's id to the parent fragment when the parent is a PKActorLevelFragment.
 */
package com.yz.live.livecp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.yz.live.basiclib.widget.CommonLoadMoreView;
import com.yz.live.basicres.BaseFragment;
import com.yz.live.livecp.bean.RecentPKResponseBean;
import com.yz.live.livecp.contract.LiveApiContract;
import com.yz.live.livecp.presenter.RecentPKPresenter;
import com.yz.live.livecp.ui.adapter.RecentPKAdapter;
import com.yz.live.yequ.R;

import java.util.List;

/**
 * 最近PK历史记录
 */
public class RecentPKFragment extends BaseFragment implements LiveApiContract.RecentPKView {

	public static final String TAG = "RecentPKFragment";

	@BindView(R.id.recycler_view)
	public RecyclerView mRecyclerView;

	public RecentPKAdapter adapter;
	public RecentPKPresenter presenter;
	public View emptyView;


	public int pageSize;
	public String pageId;

	/**
	 * The id is stored under the "id" key, which onInitView requires; a fragment created without
	 * arguments throws there.
	 */
	public static RecentPKFragment newInstance(String pageId) {
		RecentPKFragment fragment = new RecentPKFragment();
		Bundle bundle = new Bundle();
		bundle.putString("id", pageId);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Does nothing when this fragment is not nested in a PKActorLevelFragment.
	 */
	private void onPkRecordSelected(long pkRecordId) {
		Fragment fragment = getParentFragment();
		if (fragment instanceof PKActorLevelFragment) {
			((PKActorLevelFragment) fragment).syncScoreToParent(pkRecordId);
		}
	}

	@Override
	public int getContentViewLayoutID() {
		return R.layout.live_fragment_recent_pk;
	}

	@Override
	public void onInitView() {
		Bundle bundle = getArguments();
		if (bundle == null) {
			throw new NullPointerException("RecentPKFragmentmust setArguments");
		}
		pageId = bundle.getString("id");

		setupRecyclerView();
		// The adapter is built before the presenter and the first request, because both result
		// callbacks dereference it.
		presenter = new RecentPKPresenter();
		presenter.attachView(this);
		loadData();
	}


	private void setupRecyclerView() {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter = new RecentPKAdapter();
		adapter.setOnItemClickListener((adapter1, view, position) -> {
			// The position indexes the adapter's backing list, so the cast assumes every item is a
			// ContentBean.
			RecentPKResponseBean.ContentBean entity = (RecentPKResponseBean.ContentBean) RecentPKFragment.this.adapter.getData().get(position);
			onPkRecordSelected(entity.getPkRecordId());
		});
		adapter.getLoadMoreModule().setLoadMoreView(new CommonLoadMoreView());
		adapter.getLoadMoreModule().setOnLoadMoreListener(RecentPKFragment.this::loadNextPage);
		// Load-more starts disabled; onGetRecentPKListSuccess turns it on only after a full first
		// page arrives.
		adapter.getLoadMoreModule().setEnableLoadMore(false);
		mRecyclerView.setAdapter(adapter);
	}


	/**
	 * Sends the same request as the first load, with the same pageId.
	 */
	private void loadNextPage() {
		loadData();
	}

	private void loadData() {
		if (presenter != null) {
			presenter.fetchRecentPKList(pageId);
		}
	}


	@Override
	public void onInitLazyData() {

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing the empty view makes the next view creation inflate it again against the new
		// RecyclerView parent.
		emptyView = null;
	}


	@Override
	public void onGetRecentPKListSuccess(RecentPKResponseBean recentPKResponseBean) {
		// A null response or null content counts as zero items.
		List<RecentPKResponseBean.ContentBean> dataList = recentPKResponseBean == null ? null : recentPKResponseBean.getContent();
		int itemCount = dataList == null ? 0 : dataList.size();

		// When isLoading() is true, this response answers a load-more scroll; otherwise it is
		// treated as a fresh first page.
		if (!adapter.getLoadMoreModule().isLoading()) {
			// The page size comes from the response and falls back to 20 only when the response
			// itself is null.
			pageSize = recentPKResponseBean == null ? 20 : recentPKResponseBean.getSize();

			if (itemCount > 0) {
				adapter.setNewData(dataList);
			} else {
				showEmptyView();
			}
			// With size 20, a page of 20 items enables load-more, while 15 items leaves it off
			// because a short page means there is no more data.
			adapter.getLoadMoreModule().setEnableLoadMore(itemCount >= pageSize);
		} else {
			//加载更多
			if (itemCount > 0) {
				adapter.addData(dataList);
			}
			// A short page ends paging: with pageSize 20 and 7 new items, loadMoreEnd is called
			// and no further request fires.
			if (itemCount < pageSize) {
				adapter.getLoadMoreModule().loadMoreEnd();
			} else {
				adapter.getLoadMoreModule().loadMoreComplete();
			}
		}
	}

	/**
	 * pk历史请求失败
	 */
	@Override
	public void onGetRecentPKListFailed() {
		// A failed first load changes nothing here; only a load-more that is in progress is marked
		// as failed.
		if (adapter.getLoadMoreModule().isLoading()) {
			adapter.getLoadMoreModule().loadMoreFail();
		}
	}


	private void showEmptyView() {
		// The empty view is inflated once and reused until onDestroyView clears it.
		if (emptyView == null) {
			emptyView = LayoutInflater.from(getContext()).inflate(R.layout.common_empty_layout, (ViewGroup) mRecyclerView.getParent(), false);
			TextView tv = emptyView.findViewById(R.id.tv_empty);
			tv.setText(R.string.no_pk_game);
		}

		// Old rows are removed so that the empty view appears instead of stale data from an
		// earlier load.
		if (!adapter.getData().isEmpty()) {
			adapter.getData().clear();
			adapter.notifyDataSetChanged();
		}
		adapter.setEmptyView(emptyView);

	}



}
