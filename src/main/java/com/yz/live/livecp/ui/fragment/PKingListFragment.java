/*
 * Shows the PK matches that are in progress as a vertical list. onInitView builds the list and its
 * adapter first, then makes a presenter, attaches this fragment as its view and asks it to fetch.
 * The presenter hands the result back through onFetchPKingListSuccess, which either fills the
 * adapter or shows the no_pk_game empty view. Tapping either avatar in a row opens that user's
 * profile page, unless the avatar is the current user's own.
 */
package com.yz.live.livecp.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.utils.CheckJumpUtils;
import com.yz.live.usercp.ui.activity.OthersCenterActivity;
import com.yz.live.livecp.bean.LiveCommonRankListResponse;
import com.yz.live.livecp.bean.PKingListResponseBean;
import com.yz.live.livecp.contract.LiveApiContract;
import com.yz.live.livecp.presenter.PKingListPresenter;
import com.yz.live.livecp.ui.adapter.PKingListAdapter;
import com.yz.live.yequ.R;
import com.yz.live.yequ.R2;

import java.util.List;

public class PKingListFragment extends BaseFragment implements LiveApiContract.PKingListView {

    public static final String TAG = "PKingListFragment";

    @BindView(R2.id.recycler_view)
    public RecyclerView mRecyclerView;

    public PKingListAdapter adapter;
    /**
     * Inflated on the first empty result, then reused by later empty results while this view
     * lives.
     */
    public View emptyView;

    public static PKingListFragment newInstance() {
        return new PKingListFragment();
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.live_recycler_view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The empty view was inflated against this view's RecyclerView, so it is dropped here and
        // a later view inflates its own.
        emptyView = null;
    }

    @Override
    public void onInitView() {
        // onFetchPKingListSuccess uses the adapter, so the adapter must exist before the fetch can
        // report back.
        initRecycler();

        PKingListPresenter pKingListPresenter = new PKingListPresenter();
        pKingListPresenter.attachView(this);
        pKingListPresenter.fetchPKingList();
    }

    private void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PKingListAdapter();
        // The lambda's adapter parameter hides the field of the same name. The position indexes
        // that adapter's data list. Clicks on child views other than the two avatars do nothing.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            PKingListResponseBean bean = (PKingListResponseBean) adapter.getData().get(position);
            if (id == R.id.iv_left_avatar) {
                jumpToUser(bean.getActorLeft());
            } else if (id == R.id.iv_right_avatar) {
                jumpToUser(bean.getActorRight());
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void jumpToUser(LiveCommonRankListResponse bean) {
        // Tapping your own avatar does nothing. Any other user's id goes to the profile activity
        // under the extra key "uid".
        if (bean.getUserId() != YzUserManager.getUid()) {
            startActivity(new Intent(getContext(), OthersCenterActivity.class).putExtra("uid", bean.getUserId()));
        }
    }

    @Override
    public void onFetchPKingListSuccess(List<PKingListResponseBean> list) {
        // A null list and an empty list both lead to the empty view.
        if (null == list || list.isEmpty()) {
            showEmptyView();
        } else {
            // Replaces all rows with the fetched list.
            adapter.setNewData(list);
        }
    }

    private void showEmptyView() {
        if (emptyView == null) {
            // A parent is given so that layout params resolve, but attachToRoot is false, so the
            // adapter decides where the view goes.
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.common_empty_layout, mRecyclerView, false);
            TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
            tvEmpty.setText(R.string.no_pk_game);
        }
        // Rows left from an earlier successful fetch are cleared, so an empty result doesn't leave
        // old matches in the list.
        if (!adapter.getData().isEmpty()) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onInitLazyData() {

    }
}
