/*
 * Lists past wishing-well lottery results in a pull-to-refresh list. onInitView builds the list,
 * the empty view and the presenter, then loadData asks the presenter for the notice list, and
 * swiping down asks again. onGetOpenNoticeList stops the spinner and fills or clears the adapter.
 * Each row shows the issue, open time, winner, win chance, prize value and a four-column reward
 * grid. The grid is cut to eight gifts until the row's see-all toggle flips a flag stored on that
 * row's bean.
 */
package com.yz.live.livecp.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.widget.ArrowView;
import com.yz.live.livecp.bean.WishingWellRecordItemBean;
import com.yz.live.livecp.contract.LiveApiContract;
import com.yz.live.livecp.presenter.WishingWellPresenterImpl;
import com.yz.live.livecp.ui.adapter.WishingWellItemGiftAdapter;
import com.yz.live.yequ.R;

import java.util.List;

/**
 * 许愿池的开奖公告，列表展示
 */
public class WishingWellNoticeFragment extends BaseFragment implements LiveApiContract.WishingWellView {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView ranksList;
    public View emptyView;
    public WishingWellNoticeAdapter noticeAdapter;

    public WishingWellPresenterImpl presenter;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.live_fragment_fans_rank;
    }

    @Override
    public void onInitLazyData() {

    }

    @Override
    public void onInitView() {
        refreshLayout = getView().findViewById(R.id.refresh_layout);
        ranksList = getView().findViewById(R.id.rv_ranks);
        ranksList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Inflated against ranksList without attaching, so its layout params come from the list's
        // parent type.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.common_empty_layout, ranksList, false);
        ((TextView)emptyView.findViewById(R.id.tv_empty)).setText("暂无记录");
        noticeAdapter = new WishingWellNoticeAdapter();
        noticeAdapter.setEmptyView(emptyView);
        ranksList.setAdapter(noticeAdapter);

        presenter = new WishingWellPresenterImpl();
        presenter.attachView(this);

        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.common_color_white);
        refreshLayout.setColorSchemeResources(R.color.common_color_ffc300, R.color.common_color_ffc300, R.color.common_color_ffc300);
        initListener();
        loadData();
    }

    /**
     * Serves both the first load and swipe refreshes; it does nothing while the presenter is still
     * null.
     */
    public void loadData() {
        if (presenter != null) {
            presenter.getOpenNoticeList();
        }
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // The expand flag lives on the bean, so it survives view recycling; notifyItemChanged
        // rebinds only that row through convert.
        noticeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_see_all) {
                WishingWellRecordItemBean wishingWellRecordItemBean = (WishingWellRecordItemBean) adapter.getData().get(position);
                wishingWellRecordItemBean.setSeeAll(!wishingWellRecordItemBean.isSeeAll());
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * The spinner is stopped first, so it also stops on an empty or null result.
     */
    @Override
    public void onGetOpenNoticeList(List<WishingWellRecordItemBean> noticeList) {
        refreshLayout.setRefreshing(false);
        if (noticeList != null && noticeList.size() > 0) {
            noticeAdapter.setNewData(noticeList);
        } else {
            // Existing rows are cleared here; the adapter shows the empty view only while it
            // holds no data.
            noticeAdapter.setNewData(null);
            noticeAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * Registering ll_see_all as a child click view is what routes its clicks to the listener in
     * initListener.
     */
    public class WishingWellNoticeAdapter extends BaseQuickAdapter<WishingWellRecordItemBean, BaseViewHolder> {

        public WishingWellNoticeAdapter() {
            super(R.layout.live_item_wishing_lottery_notice);
            addChildClickViewIds(R.id.ll_see_all);
        }

        @Override
        public void convert(BaseViewHolder viewHolder, WishingWellRecordItemBean wishingWellRecordItemBean) {
            // The default header image is shown while loading and when the avatar fails to load.
            GlideApp.with(getContext())
                    .load(wishingWellRecordItemBean.getBaseUserVo().getHeaderImageOriginal())
                    .placeholder(R.mipmap.ic_default_header)
                    .error(R.mipmap.ic_default_header)
                    .into((ImageView) viewHolder.getView(R.id.riv_avatar));
            viewHolder.setText(R.id.tv_stage, String.format("第%d期", wishingWellRecordItemBean.getWishPoolBaseInfoVo().getIssueNo()));
            viewHolder.setText(R.id.tv_lottery_time, String.format("开奖时间：%s", wishingWellRecordItemBean.getWishPoolBaseInfoVo().getOpenTime()));
            viewHolder.setText(R.id.tv_lucky_star, String.format("幸运星：%s", wishingWellRecordItemBean.getBaseUserVo().getNickName()));
            // Win chance is userAmount * 100 / poolAmount in float: for example 30 out of 120
            // gives 25.00%.
            viewHolder.setText(R.id.tv_win_chance, String.format("中奖概率：%.2f%%", wishingWellRecordItemBean.getWishPoolBaseInfoVo().getUserAmount() * 100.f / wishingWellRecordItemBean.getWishPoolBaseInfoVo().getPoolAmount()));
            viewHolder.setText(R.id.tv_win_value, String.format("奖品价值：%d椰币", wishingWellRecordItemBean.getWishPoolBaseInfoVo().getPoolAmount()));
            RecyclerView giftView = viewHolder.getView(R.id.rv_gift);
            // A fresh layout manager and gift adapter are made on every bind, so no grid state
            // carries over between rows.
            giftView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            WishingWellItemGiftAdapter giftAdapter = new WishingWellItemGiftAdapter();
            giftView.setAdapter(giftAdapter);
            // More than 8 gifts shows the toggle. Collapsed, only the first 8 (two rows of four)
            // are shown; for example 11 gifts show 8 collapsed and 11 expanded.
            if (wishingWellRecordItemBean.getRewardGiftList() != null && wishingWellRecordItemBean.getRewardGiftList().size() > 8) {
                viewHolder.setVisible(R.id.ll_see_all, true);
                ((ArrowView) viewHolder.getView(R.id.av_see_all)).setDirection(wishingWellRecordItemBean.isSeeAll() ? 1 : 3);
                if (wishingWellRecordItemBean.isSeeAll()) {
                    //全部
                    giftAdapter.setNewData(wishingWellRecordItemBean.getRewardGiftList());
                } else {
                    //截取前8个item
                    giftAdapter.setNewData(wishingWellRecordItemBean.getRewardGiftList().subList(0, 8));
                }
                viewHolder.setText(R.id.tv_see_all, wishingWellRecordItemBean.isSeeAll() ? "收起" : "查看全部");
            } else if (wishingWellRecordItemBean.getRewardGiftList() != null && wishingWellRecordItemBean.getRewardGiftList().size() > 0) {
                viewHolder.setVisible(R.id.ll_see_all, false);
                giftAdapter.setNewData(wishingWellRecordItemBean.getRewardGiftList());
            } else {
                // With no reward gifts the toggle is hidden, and the new gift adapter keeps no
                // data, so the grid stays empty.
                viewHolder.setVisible(R.id.ll_see_all, false);
            }
        }
    }
}
