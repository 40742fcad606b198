/*
 * Shows a ranked list fetched through a LiveCommonRankListPresenter as the LUCKY_STAR_RANK type,
 * with pull-to-refresh. onInitView binds the views, builds the adapter and presenter, attaches
 * this fragment as the presenter's view and makes the first request. Swiping down repeats the same
 * request. The presenter reports back through onFetchCommonRankListSuccess, which stops the
 * refresh spinner and hands the list to the adapter, and the nested adapter draws each row, using
 * a medal image for the first three positions and a plain number for the rest.
 */
package com.yz.live.livecp.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.utils.LevelUtils;
import com.yz.live.livecp.bean.LiveCommonRankListResponse;
import com.yz.live.livecp.contract.LiveApiContract;
import com.yz.live.livecp.enumeration.LiveCommonRankListType;
import com.yz.live.livecp.presenter.LiveCommonRankListPresenter;
import com.yz.live.yequ.R;

import java.util.List;

public class WishingWellRankFragment extends BaseFragment implements LiveApiContract.LiveCommonRankListView {

    /**
     * These views, the adapter and the presenter are assigned only in onInitView, so they are null
     * before it runs.
     */
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public WishingWellRankAdapter adapter;
    public View emptyView;

    public LiveCommonRankListPresenter presenter;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.live_fragment_fans_rank;
    }

    @Override
    public void onInitLazyData() {

    }

    /**
     * Needs refreshLayout and adapter to exist, so onInitView calls it only after creating both.
     */
    private void initListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        // Row clicks only log the position.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            LogUtils.e("ccc0807", "贡献榜 position = " + position);
        });
    }

    /**
     * Does nothing while the presenter is still null, that is before onInitView has run; the
     * second argument is always passed as null.
     */
    public void loadData() {
        if (presenter != null) presenter.fetchCommonRankList(LiveCommonRankListType.LUCKY_STAR_RANK, null);
    }

    @Override
    public void onInitView() {
        // The views come from the layout named in getContentViewLayoutID, so getView() has to be
        // available at this point.
        refreshLayout = getView().findViewById(R.id.refresh_layout);
        recyclerView = getView().findViewById(R.id.rv_ranks);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Inflated against the RecyclerView so it gets matching layout params, but not attached;
        // the adapter shows it while its data is empty.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.common_empty_layout, recyclerView, false);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无记录");

        adapter = new WishingWellRankAdapter();
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);

        // Attaching the fragment is what lets the presenter call onFetchCommonRankListSuccess.
        presenter = new LiveCommonRankListPresenter();
        presenter.attachView(this);

        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.common_color_white);
        refreshLayout.setColorSchemeResources(R.color.common_color_ffc300, R.color.common_color_ffc300, R.color.common_color_ffc300);

        initListener();
        // The first load happens here because onInitLazyData does nothing.
        loadData();
    }

    @Override
    public void onFetchCommonRankListSuccess(List<LiveCommonRankListResponse> list) {
        // The spinner is stopped only in this success callback.
        refreshLayout.setRefreshing(false);
        // The list is assumed non-null. An empty result clears the current adapter data and
        // sets the empty view again.
        if (list.size() > 0) {
            adapter.setNewData(list);
        } else {
            adapter.setNewData(list);
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * The private constructor leaves creation to the enclosing fragment; each row uses the
     * live_item_wishing_rank layout.
     */
    public static class WishingWellRankAdapter extends BaseQuickAdapter<LiveCommonRankListResponse, BaseViewHolder> {
        private WishingWellRankAdapter() {
            super(R.layout.live_item_wishing_rank);
        }

        @Override
        public void convert(BaseViewHolder helper, LiveCommonRankListResponse item) {
            // The rank comes from the row's adapter position, not from the item: positions 0, 1
            // and 2 show the three medal images, and position 5, for example, hides the image and
            // shows the text "6".
            int position = helper.getAdapterPosition();
            switch (position) {
                case 0:
                    helper.setVisible(R.id.tv_rank, false);
                    helper.setVisible(R.id.iv_rank, true);
                    helper.setImageResource(R.id.iv_rank, R.drawable.live_ic_wishing_top_one);
                    break;
                case 1:
                    helper.setVisible(R.id.tv_rank, false);
                    helper.setVisible(R.id.iv_rank, true);
                    helper.setImageResource(R.id.iv_rank, R.drawable.live_ic_wishing_top_two);
                    break;
                case 2:
                    helper.setVisible(R.id.tv_rank, false);
                    helper.setVisible(R.id.iv_rank, true);
                    helper.setImageResource(R.id.iv_rank, R.drawable.live_ic_wishing_top_three);
                    break;
                default:
                    helper.setVisible(R.id.tv_rank, true);
                    helper.setVisible(R.id.iv_rank, false);
                    helper.setText(R.id.tv_rank, position + 1 + "");
                    break;
            }

            GlideApp.with(getContext())
                    .load(item.getHeaderImageOriginal())
                    .placeholder(R.mipmap.ic_default_header)
                    .error(R.mipmap.ic_default_header)
                    .into((ImageView) helper.getView(R.id.iv_avatar));

            helper.setText(R.id.tv_name, item.getNickName());
            helper.getView(R.id.tv_name).requestLayout();

            // The level arrives as a string and is parsed with FormatUtils.parseInt before the
            // level badge is built at scale 16.0F.
            helper.setImageDrawable(R.id.iv_level, LevelUtils.createUserLevelDrawableScaled(getContext(), FormatUtils.parseInt(item.getUserLevel()), 16.0F));

            // The label shows the item's score followed by the coin unit.
            helper.setText(R.id.tv_hour, "盈利价值：" + item.getScore() + "椰币");
        }
    }
}
