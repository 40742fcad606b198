/*
 * Shows a paged list of posts fetched through GetMyDynamicPresenterImpl, with pull-to-refresh,
 * load-more, and taps that open, play or delete a post. Every request goes through loadData with
 * the current page counter. onGetMyDynamicSuccess either replaces or appends to dynamicList, which
 * backs the adapter, and then advances the counter. A delete tap records the post in
 * pendingDeletes before sending the request, so onDeleteDynamicSuccess can find that same post
 * when the reply arrives. Praise events from the event bus update the like state of a matching row
 * in place.
 */
package com.yz.zl.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.zl.R;
import com.yz.zl.adapter.DynamicAdapter;
import com.yz.zl.bean.DynamicItemBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.PraiseEvent;
import com.yz.zl.presenter.DeleteDynamicPresenterImpl;
import com.yz.zl.presenter.GetMyDynamicPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDynamicAct extends BaseActivity implements AppContract.GetMyDynamicView, AppContract.DeleteDynamicView {
    @BindView(com.altaro.dsvre.R.id.view_status)
    View viewStatus;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_dynamic)
    RecyclerView rvDynamic;

    /**
     * Zero-based index of the next page to request. Refresh resets it to 0, and only a successful
     * reply advances it, so a failed load-more asks for the same page again.
     */
    private int page;
    private DynamicAdapter adapter;
    /**
     * The list shown by the adapter. Load and delete callbacks change this list and then call the
     * adapter's notify methods to redraw.
     */
    private List<DynamicItemBean> dynamicList;
    private View emptyView;
    private GetMyDynamicPresenterImpl getMyDynamicPresenter;
    private DeleteDynamicPresenterImpl deleteDynamicPresenter;
    /**
     * Posts waiting for a delete reply, keyed by their adapter position at the moment of the tap.
     * An entry is removed when its success reply arrives.
     */
    private final Map<Integer, DynamicItemBean> pendingDeletes = new HashMap<>();

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_my_dynamic;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Override
    public String getToolbarTitleText() {
        return "我的动态";
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        if (!isFinishing() && viewStatus != null) {
            ImmersionBar.with(this).statusBarView(viewStatus).statusBarDarkFont(true, 0.2F).init();
        }
    }

    @Override
    public void initVariables() {
        // Page counting starts at 0, and loadData sends this value.
        page = 0;
        adapter = new DynamicAdapter(2);
        dynamicList = new ArrayList<>();
        // The presenters must exist before doRequestData calls loadData.
        initPresenter();
    }

    private void initPresenter() {
        getMyDynamicPresenter = new GetMyDynamicPresenterImpl();
        // Attaching routes the presenter's replies to this activity's success and failure
        // callbacks.
        getMyDynamicPresenter.attachView(this);
        deleteDynamicPresenter = new DeleteDynamicPresenterImpl();
        deleteDynamicPresenter.attachView(this);
    }

    @Override
    public void doRequestData() {
        super.doRequestData();
        loadData();
    }

    private void loadData() {
        getMyDynamicPresenter.getMyDynamicList(page);
    }

    @Override
    public void initViews() {
        rvDynamic.setLayoutManager(new LinearLayoutManager(this));
        rvDynamic.setAdapter(adapter);
        // The adapter is handed dynamicList, so later changes to dynamicList plus a notify call
        // are what update the rows.
        adapter.setNewInstance(dynamicList);
        // Inflated once with rvDynamic as parent for layout params but not attached; setEmptyView
        // shows it whenever the list ends up empty.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_common_empty_view, rvDynamic, false);
        //禁止过度滚动
        refreshLayout.setEnableOverScrollBounce(false);
        adapter.addChildClickViewIds(R.id.riv_video_cover,R.id.cl_parent,R.id.ll_comment, R.id.iv_delete_dynamic);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Rapid repeated taps are dropped.
                if (CheckClickUtils.isFastClick())return;
                DynamicItemBean bean = MyDynamicAct.this.adapter.getData().get(position);
                switch (view.getId()){
                    case R.id.cl_parent:
                    case R.id.ll_comment:
                        // Both the card and its comment area open the detail screen and pass along
                        // the tapped position.
                        DynamicDetailAct.start(MyDynamicAct.this, bean.getId(), position, 2);
                        break;
                    case R.id.iv_delete_dynamic:
                        // The position goes out with the request and comes back in
                        // onDeleteDynamicSuccess, where it finds the post recorded here.
                        pendingDeletes.put(position, bean);
                        deleteDynamicPresenter.deleteDynamic(bean.getId(), position);
                        break;
                    case R.id.riv_video_cover:
                        // Only the first picture's source URL is played; nothing happens when pics
                        // is null or empty.
                        if (bean.getPics() != null && bean.getPics().size() > 0){
                            AlbumVideoPlayAct.start(MyDynamicAct.this,bean.getPics().get(0).getSourceUrl());
                        }
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 加载更多
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 刷新
                page = 0;
                // Because page is now 0, the reply replaces the list instead of appending to it.
                loadData();
            }
        });
    }

    @Override
    public void onGetMyDynamicSuccess(List<DynamicItemBean> list) {
        // A reply that arrives while the activity is finishing is ignored.
        if (isFinishing()) return;
        // Page 0 means a first load or a refresh: the list is cleared and refilled, or the empty
        // view is shown when nothing came back.
        if (page == 0) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
            dynamicList.clear();
            adapter.notifyDataSetChanged();
            if (list != null && list.size() != 0) {
                dynamicList.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                adapter.setEmptyView(emptyView);
            }
        } else {
            // An empty later page shows the no-more-data footer; page still advances below.
            if (list == null || list.size() == 0) {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                dynamicList.addAll(list);
                adapter.notifyDataSetChanged();
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore(true);
                }
            }
        }
        // Runs after every successful reply. Example: the first load leaves page at 1, the next
        // load-more requests page 1 and leaves page at 2.
        page++;
    }

    @Override
    public void onGetMyDynamicFailure(int suc, String msg) {
        // page is left unchanged, so only the matching spinner is stopped. finishLoadMore(false)
        // marks the load as failed.
        if (page == 0) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore(false);
            }
        }
    }

    @Override
    public void onDeleteDynamicSuccess(int position) {
        // Removes the post recorded for this request wherever it now sits, since the list may have
        // shrunk or been refreshed between the delete request and its reply.
        // A refresh brings new beans, so the post is found by its id.
        DynamicItemBean deleted = pendingDeletes.remove(position);
        int index = -1;
        // Linear search by id that stops at the first match. With no recorded entry, the loop
        // never runs and index stays -1.
        for (int i = 0; deleted != null && index < 0 && i < dynamicList.size(); i++) {
            if (dynamicList.get(i).getId() == deleted.getId()) index = i;
        }
        // Nothing is removed when the post is no longer in the list.
        if(index >= 0){
            dynamicList.remove(index);
            // Only the one removed row is notified, so the others keep their state.
            adapter.notifyItemRemoved(index);
            // Deleting the last post shows the empty view.
            if(dynamicList.size() == 0){
                adapter.setEmptyView(emptyView);
            }
        }
    }

    @Override
    public void onDeleteDynamicFailure(int suc, String msg) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraiseEvent(PraiseEvent event) {
        // events from other lists may carry positions outside this list
        if (event.getPosition() < 0 || event.getPosition() >= adapter.getData().size()) return;
        DynamicItemBean bean = adapter.getData().get(event.getPosition());
        // Only events with type 2 and the same post id apply, so a position now held by a
        // different post is left alone.
        if (event.getType() == 2 && bean.getId() == event.getId()) {
            bean.setPraiseNum(event.getPraiseNum());
            bean.setHasPraised(event.getHasPraised());
            // Writes the changed bean back at its position so that row redraws.
            adapter.setData(event.getPosition(), bean);
        }
    }
}
