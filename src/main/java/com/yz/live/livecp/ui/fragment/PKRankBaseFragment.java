/*
 * Base class for the PK ranking tabs. onInitView reads the arguments, builds the list with an
 * adapter chosen by the subclass, then loads data through a presenter using the subclass's rank
 * type and request id. Results come back through onFetchCommonRankListSuccess, which either fills
 * the adapter or shows an empty view with a message chosen by the subclass. Subclasses hook in by
 * overriding readArguments, createAdapter, getRankType, getRequestId, getEmptyMessage, loadData
 * and onRankItemAvatarClicked.
 */
package com.yz.live.livecp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.utils.PresenterUtils;
import com.yz.live.basicres.widget.FixLinearLayoutManager;
import com.yz.live.livecp.bean.LiveCommonRankListResponse;
import com.yz.live.livecp.contract.LiveApiContract;
import com.yz.live.livecp.enumeration.LiveCommonRankListType;
import com.yz.live.livecp.presenter.LiveCommonRankListPresenter;
import com.yz.live.livecp.ui.adapter.PKContributionRankAdapter;
import com.yz.live.yequ.R;

import java.util.List;

public abstract class PKRankBaseFragment extends BaseFragment implements LiveApiContract.LiveCommonRankListView {

    public final String className;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    public BaseQuickAdapter<LiveCommonRankListResponse, BaseViewHolder> adapter;

    public View emptyView;
    public LiveCommonRankListPresenter presenter;

    public PKRankBaseFragment() {
        super();
        className = getClass().getSimpleName();
    }

    /**
     * Maps a podium place to its icon; for example, ranking 2 returns
     * live_ic_pk_contribution_rank_2. Any value outside 1 to 3 throws IllegalArgumentException.
     */
    public static int getRankIcon(@IntRange(from = 1, to = 3) int ranking) {
        if (ranking < 1 || ranking > 3) {
            throw new IllegalArgumentException("position from = 1, to = 3");
        }
        return ranking == 1 ? R.drawable.live_ic_pk_contribution_rank_1
                : ranking == 2 ? R.drawable.live_ic_pk_contribution_rank_2 : R.drawable.live_ic_pk_contribution_rank_3;
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new FixLinearLayoutManager(getContext()));
        adapter = createAdapter();
        // Only taps on the avatar child are handled. The position indexes the adapter's current
        // data, so it follows whatever setNewData last set.
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            LiveCommonRankListResponse rankListResponse = adapter.getData().get(position);
            int id = view.getId();
            if (id == R.id.iv_avatar) {
                onRankItemAvatarClicked(rankListResponse);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Empty by default; subclasses that want to react to avatar taps override it.
     */
    public void onRankItemAvatarClicked(LiveCommonRankListResponse listResponse) {

    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.live_recycler_view;
    }

    /**
     * Default adapter. Subclasses may return a different one and may use fields set in
     * readArguments, since onInitView always calls readArguments first.
     */
    public BaseQuickAdapter<LiveCommonRankListResponse, BaseViewHolder> createAdapter() {
        return new PKContributionRankAdapter();
    }

    @Override
    public void onDestroyView() {
        // The empty view was inflated against this view's RecyclerView, so it is dropped with it,
        // and the presenter is detached and dropped; loadData makes a new one for the next view.
        super.onDestroyView();
        emptyView = null;
        PresenterUtils.detachView(presenter);
        presenter = null;
    }

    @Override
    public void onInitLazyData() {

    }

    @Override
    public void onFetchCommonRankListSuccess(List<LiveCommonRankListResponse> rankListResponses) {
        // A null list and an empty list both go to the empty view.
        if (rankListResponses == null || rankListResponses.isEmpty()) {
            showEmptyView();
        } else {
            adapter.setNewData(rankListResponses);
        }
    }

    @Override
    public void onInitView() {
        Bundle arguments = getArguments();
        if (arguments != null) readArguments(arguments);

        // The order matters: arguments are read before the adapter is created and before loadData
        // asks for getRequestId, because subclasses use argument fields in both steps.
        setupRecyclerView();
        loadData();
    }

    public void readArguments(@NonNull Bundle args) {
    }

    public String getEmptyMessage() {
        return getString(R.string.no_record);
    }

    @Override
    public void onFetchCommonRankListFailed() {
        LiveApiContract.LiveCommonRankListView.super.onFetchCommonRankListFailed();
    }

    /**
     * The presenter is created once per view and reused on later calls.
     */
    public void loadData() {
        if (presenter == null) {
            presenter = new LiveCommonRankListPresenter();
            presenter.attachView(this);
        }
        presenter.fetchCommonRankList(getRankType(), getRequestId());
    }

    @NonNull
    public abstract LiveCommonRankListType getRankType();

    /**
     * Null by default, for rank types that are requested without an id.
     */
    public String getRequestId() {
        return null;
    }

    /**
     * Inflates the empty view once and reuses it. Old rows are cleared first so that a later empty
     * result does not leave the previous list on screen. Inflating against the RecyclerView
     * without attaching gives the view that parent's layout params.
     */
    private void showEmptyView() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.common_empty_layout, mRecyclerView, false);
            TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
            tvEmpty.setText(getEmptyMessage());
        }
        if (!adapter.getData().isEmpty()) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        adapter.setEmptyView(emptyView);
    }


    @Override
    public boolean isLazyLoadEnable() {
        return false;
    }

}
