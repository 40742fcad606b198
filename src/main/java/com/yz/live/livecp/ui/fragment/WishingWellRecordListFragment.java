/*
 * Lists the participants of one issue, chosen by issue number. newInstance stores the number in
 * the arguments, and onInitView reads it back, binds the views and adapter, attaches itself to a
 * WishingWellPresenterImpl and requests the list only when the number is positive. The presenter
 * answers through onGetPartakeList, whose list replaces the adapter data. The back arrow posts a
 * ShowWishingRecordEvent on the default EventBus rather than acting on its own.
 */
package com.yz.live.livecp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.utils.LevelUtils;
import com.yz.live.basicres.widget.ArrowView;
import com.yz.live.livecp.bean.WishContributionBean;
import com.yz.live.livecp.contract.LiveApiContract;
import com.yz.live.livecp.event.ShowWishingRecordEvent;
import com.yz.live.livecp.presenter.WishingWellPresenterImpl;
import com.yz.live.yequ.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 记录列表
 */
public class WishingWellRecordListFragment extends BaseFragment implements LiveApiContract.WishingWellView {
    /**
     * Zero means no issue was given; it stays zero when the arguments are missing or lack the key.
     */
    public long issueNo;

    public ArrowView backView;
    public TextView titleView;
    public RecyclerView recyclerView;

    public WishingWellRecordAdapter adapter;

    public WishingWellPresenterImpl presenter;


    /**
     * Use this factory so the issue number travels in the arguments bundle under the key
     * "issueNo", where onInitView reads it.
     */
    public static WishingWellRecordListFragment newInstance(long issueNo) {
        WishingWellRecordListFragment fragment = new WishingWellRecordListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("issueNo", issueNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override

    public int getContentViewLayoutID() {
        return R.layout.live_fragment_wishing_well_record_list;
    }

    @Override
    public void onInitLazyData() {

    }

    @Override
    public void onInitView() {

        if (getArguments() != null)
            issueNo = getArguments().getLong("issueNo", 0);
        backView = getView().findViewById(R.id.av_back);
        titleView = getView().findViewById(R.id.tv_title);
        recyclerView = getView().findViewById(R.id.rv_record_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries 0; whichever subscriber receives it decides what is shown
                // next.
                EventBus.getDefault().post(new ShowWishingRecordEvent(0));
            }
        });

        // Shown by the adapter while the list is empty, so it also covers the case where no
        // request is sent.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.common_empty_layout, recyclerView, false);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("本期暂无人参与");

        adapter = new WishingWellRecordAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(emptyView);

        presenter = new WishingWellPresenterImpl();
        presenter.attachView(this);

        // With an issueNo of 0, for example from missing arguments, no request is made and the
        // list stays empty.
        if (issueNo > 0) {
            presenter.getPartakeList(issueNo);
        }
    }

    @Override
    public void onGetPartakeList(List<WishContributionBean> list) {
        // Replaces all rows with the result; an empty list brings the empty view back.
        adapter.setNewData(list);
    }

    /**
     * As an inner class it keeps a reference to the enclosing fragment instance.
     */
    public class WishingWellRecordAdapter extends BaseQuickAdapter<WishContributionBean, BaseViewHolder> {

        public WishingWellRecordAdapter() {
            super(R.layout.live_item_wishing_record);
        }

        @Override
        public void convert(BaseViewHolder helper, WishContributionBean item) {

            GlideApp.with(getContext())
                    .load(item.getHeaderImageOriginal())
                    .placeholder(R.mipmap.ic_default_header)
                    .error(R.mipmap.ic_default_header)
                    .into((ImageView) helper.getView(R.id.iv_avatar));

            helper.setText(R.id.tv_name, item.getNickName());
            // Unlike the rank list, the level is used directly as an int here, at scale 16.0F.
            helper.setImageDrawable(R.id.iv_level, LevelUtils.createUserLevelDrawableScaled(getContext(), item.getUserLevel(), 16.0F));
            helper.setText(R.id.tv_lucky_value, item.getScore() + "幸运值");
            // The creation time is shown as received, without formatting.
            helper.setText(R.id.tv_hour, item.getCreateTime());
        }
    }
}
