/*
 * Shows a paged product list with pull-to-refresh and load-more, opens product detail on tap, and
 * styles the status bar with ImmersionBar. onInitView builds the presenter, adapter and listeners
 * but requests nothing; the first request comes from onInitLazyData, which resets page to 1. Each
 * request sends the current page to ProductListPresenterImpl. Its success or failure callback uses
 * page to decide whether to replace or append rows and which refresh animation to close.
 */
package com.yz.zl.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yz.baselib.base.BaseFragment;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.zl.R;
import com.yz.zl.activity.ProductDetailAct;
import com.yz.zl.adapter.ProductListAdapter;
import com.yz.zl.bean.ProductListBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.ProductListPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class ShopFg extends BaseFragment implements AppContract.ProductListView {

    @BindView(R.id.rv_data)
    public RecyclerView rvData;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    /**
     * This id comes from com.altaro.dsvre.R, unlike the other views.
     */
    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;

    public ProductListAdapter adapter;

    /**
     * Holds 0 until resetAndLoad sets it to 1. Each success advances it by one and failures leave
     * it unchanged, so a later load-more retries the same page.
     */
    public int page;
    public ProductListPresenterImpl presenter;

    public static ShopFg newInstance() {
        Bundle args = new Bundle();
        ShopFg fragment = new ShopFg();
        fragment.setArguments(args);
        return fragment;
    }

    private void resetAndLoad() {
        page = 1;
        loadData();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                resetAndLoad();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (CheckClickUtils.isFastTap()) {
                    return;
                }
                // ShopFg.this.adapter is needed because the parameter named adapter hides the
                // field.
                ProductListBean item = ShopFg.this.adapter.getData().get(position);
                ProductDetailAct.launch(getActivity(), item.getGoodsId(), 0L, false, "");
            }
        });
    }

    private void initPresenter() {
        presenter = new ProductListPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Styling is skipped while the activity is finishing or before viewStatus is bound;
        // statusBarView sizes viewStatus to the status bar's height, so content starts below it.
        if (null != getActivity() && !getActivity().isFinishing()) {
            if (viewStatus != null) {
                ImmersionBar.with(this).
                        statusBarView(viewStatus).
                        navigationBarColor(R.color.white).
                        navigationBarDarkIcon(true, 0.0f).
                        statusBarDarkFont(true, 0.2f).
                        init();
            }
        }
    }

    @Override
    public void onGetProductListFailure(int code, String error) {
        // A failed refresh closes with the default success flag, while a failed load-more reports
        // failure.
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onGetProductListSuccess(List<ProductListBean> productListBeans) {
        // Example: a refresh at page 1 that returns three products clears the rows, shows those
        // three and sets page to 2; a load-more that then returns none shows no-more-data, and
        // page becomes 3.
        if (page == 1) {
            // Clearing first means an empty reply drops the old rows, so only the empty layout
            // shows.
            adapter.setList(new ArrayList<>());
            refreshLayout.finishRefresh();
            if (productListBeans != null && productListBeans.size() > 0) {
                adapter.setList(productListBeans);
            } else {
                adapter.setEmptyView(R.layout.layout_common_empty_view);
            }
        } else {
            if (productListBeans != null && productListBeans.size() > 0) {
                refreshLayout.finishLoadMore();
                adapter.addData(productListBeans);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        page++;
    }

    @Override
    public void onInitLazyData() {
        // Needs onInitView to have run already, since loadData and the callbacks use presenter and
        // adapter.
        resetAndLoad();
    }

    @Override
    public void onInitView() {
        initPresenter();

        adapter = new ProductListAdapter();
        rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvData.setAdapter(adapter);

        initListener();
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fg_shop;
    }

    private void loadData() {
        presenter.getProductList(page);
    }

}
