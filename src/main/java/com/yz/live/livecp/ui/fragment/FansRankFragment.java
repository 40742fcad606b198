/*
 * Shows a fan ranking for one account over the day, week or month period chosen by the type
 * argument, with pull-to-refresh. initBeforeCreateView reads the arguments and builds the adapter,
 * the list, the layout manager and the presenter before the view exists. onInitView then wires
 * them to the views, and onInitLazyData makes the first request. Each result replaces the contents
 * of the shared datas list and refreshes the adapter, and the presenter is detached in onDestroy.
 */
package com.yz.live.livecp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.utils.PresenterUtils;
import com.yz.live.livecp.bean.FansRankListBean;
import com.yz.live.livecp.contract.LiveApiContract;
import com.yz.live.livecp.presenter.FansRankPresenterImpl;
import com.yz.live.livecp.ui.adapter.FansRankListAdapter;
import com.yz.live.yequ.R;
import com.yz.live.yequ.R2;

import java.util.ArrayList;
import java.util.List;

public class FansRankFragment extends BaseFragment implements LiveApiContract.FansRankView {
    @BindView(R2.id.refresh_layout)
    public SwipeRefreshLayout refreshLayout;
    @BindView(R2.id.rv_ranks)
    public RecyclerView rvRanks;

    /**
     * Indexed by the type argument, so type must be 0, 1 or 2; for example, type 1 requests
     * "weekGlamour".
     */
    public final String[] PERIODS = {
            "dayGlamour", "weekGlamour", "monthGlamour"
    };

    public FansRankListAdapter adapter;
    public LinearLayoutManager layoutManager;

    public int rankType;
    public String period;
    public String actorId;

    public List<FansRankListBean.DatasBean> datas;
    public FansRankPresenterImpl presenter;

    public View emptyView;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.live_fragment_fans_rank;
    }

    private void initListener() {
        //下拉刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh repeats the same request with the stored period and actorId.
                reload(FansRankFragment.this);
            }
        });
        // Item taps are only logged with their position.
        adapter.setOnItemClickListener((adapter, view, i) -> {
            LogUtils.e("ccc0807", "贡献榜 position = " + i);
        });
    }

    @Override
    public void initBeforeCreateView() {
        super.initBeforeCreateView();
        //noinspection ConstantConditions
        rankType = getArguments().getInt("type");
        //noinspection ConstantConditions
        actorId = getArguments().getString("actorId");
        // type comes from the arguments, which must exist as newInstance sets them; a type outside
        // 0 to 2 throws ArrayIndexOutOfBoundsException at this point.
        period = PERIODS[rankType];

        adapter = new FansRankListAdapter();
        datas = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getContext());

        //简单的注册以及反注册
        initPresenter();
    }

    private void initPresenter() {
        presenter = new FansRankPresenterImpl();
        presenter.attachView(this);
    }

    private void loadData() {
        presenter.getFansRankList(period, actorId);
    }

    public static void reload(FansRankFragment view) {
        view.loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        detachPresenter();
    }

    private void detachPresenter() {
        PresenterUtils.detach(presenter);
    }

    public static FansRankFragment newInstance(int type, String actorId) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("actorId", actorId);

        FansRankFragment fragment = new FansRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onGetFansRankListFailure() {
        // On failure the spinner stops and whatever rows were already shown stay in place.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onGetFansRankListSuccess(FansRankListBean data) {
        refreshLayout.setRefreshing(false);
        // The same datas list is cleared and refilled on every load before it is handed to the
        // adapter again.
        datas.clear();
        if (data != null && data.getDatas() != null) {
            for (int i = 0, size = data.getDatas().size(); i < size; i++) {
                FansRankListBean.DatasBean datasBean = data.getDatas().get(i);
                // Rank is the zero-based position in the response, so the first entry gets 0.
                datasBean.setRank(i);
                datas.add(datasBean);
            }
        }
        adapter.setNewData(datas);
        if (datas.size() == 0) {
            // The empty view is set only when the response held no entries.
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onInitLazyData() {
        loadData();
    }

    @Override
    public void onInitView() {
        initListener();
        rvRanks.setLayoutManager(layoutManager);
        rvRanks.setAdapter(adapter);
        // Inflated against rvRanks to get layout parameters only; the adapter attaches it when a
        // result comes back empty.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.live_list_empty_layout, rvRanks, false);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.common_color_white);
        refreshLayout.setColorSchemeResources(R.color.common_color_ffc300, R.color.common_color_ffc300, R.color.common_color_ffc300);
    }
}
