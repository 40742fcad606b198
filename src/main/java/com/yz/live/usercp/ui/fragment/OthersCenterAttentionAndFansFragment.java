/*
 * Shows one user's follow or fans list as a paged list, with pull-to-refresh, load-more, follow
 * and unfollow buttons on each row, and taps that open a live room or another profile. Arguments
 * from newInstance are read in initBeforeCreateView, before any view exists. onInitView then
 * builds the adapter and starts the first load. fetchList sends paged requests through
 * attentionAndFansPresenter, and the success or failure callbacks fill the adapter and advance
 * page. Follow and unfollow go through relationPresenter, keyed by row position, and a per-item
 * operating flag guards them until a callback clears it.
 */
package com.yz.live.usercp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yz.live.basiclib.widget.CommonLoadMoreView;
import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.contract.CommonContract;
import com.yz.live.basicres.entity.AttentionAndFansResponseBean;
import com.yz.live.basicres.entity.RelationRequestBean;
import com.yz.live.basicres.entity.RelationResponseBean;
import com.yz.live.basicres.entity.db.AttentionAndFansBean;
import com.yz.live.basicres.presenter.RelationPresenterImpl;
import com.yz.live.basicres.utils.CheckJumpUtils;
import com.yz.live.basicres.utils.PresenterUtils;
import com.yz.live.basicres.utils.RefreshFinishUtils;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.usercp.contract.UserContract;
import com.yz.live.usercp.event.UpdateFollowListEvent;
import com.yz.live.usercp.presenter.AttentionAndFansPresenterImpl;
import com.yz.live.usercp.ui.activity.OthersCenterActivity;
import com.yz.live.usercp.ui.adapter.OthersCenterAttentionListAdapter;
import com.yz.live.yequ.R;
import com.yz.live.yequ.R2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements both presenter views, so the two presenters created in initPresenter report back to
 * this one instance.
 */
public class OthersCenterAttentionAndFansFragment  extends BaseFragment implements UserContract.AttentionAndFansView, CommonContract.RelationView {
    @BindView(R2.id.rv_fans)
    public RecyclerView               rvFans;
    @BindView(R2.id.refresh_layout)
    public SmartRefreshLayout         refreshLayout;
    /**
     * Attached in initPresenter and released in onDestroyView together with relationPresenter.
     */
    public AttentionAndFansPresenterImpl     attentionAndFansPresenter;
    /**
     * 0 selects the attention empty layout; any other value selects the fans empty layout. It also
     * decides whether UpdateFollowListEvent triggers a reload.
     */
    public int                               type;
    public String                            apiType;
    public long                              userId;
    /**
     * Zero-based number of the next page to request. Refresh resets it to 0, and each successful
     * response increments it.
     */
    public long                              page = 0;
    /**
     * Size requested per page; a response shorter than this marks the last page.
     */
    public long                              pageSize = 20;
    public OthersCenterAttentionListAdapter adapter;
    /**
     * Passed on as "type" when opening another profile; 0 also allows jumping straight into a live
     * room.
     */
    public int                               identity;
    public View                              emptyView;
    public RelationPresenterImpl  relationPresenter;

    @Override
    public void onInitLazyData() {

    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.user_fragment_others_center_attention_and_fans;
    }

    /**
     * Reads arguments without a null check, so the fragment must be created through newInstance.
     */
    @Override
    public void initBeforeCreateView() {
        super.initBeforeCreateView();
        Bundle argument = getArguments();
        type = argument.getInt("type");
        apiType = argument.getString("apiType");
        userId  = argument.getLong("uid");
        identity = argument.getInt("identity");
        initPresenter();
    }

    private void initPresenter() {
        attentionAndFansPresenter = new AttentionAndFansPresenterImpl();
        attentionAndFansPresenter.attachView(this);
        relationPresenter = new RelationPresenterImpl();
        relationPresenter.attachView(this);
    }

    @Override
    public void onRefreshClicked() {
        super.onRefreshClicked();
        refreshByNetwork();
    }

    @Override
    public boolean isLoadFailEnable() {
        return true;
    }

    @Override
    public boolean isNoNetworkEnable() {
        return true;
    }

    /**
     * Clears the adapter cache before the base teardown, then detaches both presenters so late
     * callbacks cannot reach destroyed views.
     */
    @Override
    public void onDestroyView() {
        if (adapter != null) {
            adapter.clearCache();
        }
        super.onDestroyView();
        releasePresenters();
    }

    private void releasePresenters() {
        PresenterUtils.release(attentionAndFansPresenter, relationPresenter);
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    private void initListeners() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {            //加载更多
                if (getActivity() == null) {
                    return;
                }
                // While pull-to-refresh is running, load-more is closed without a request. A
                // page-0 refresh and a next-page load would otherwise overlap and both advance
                // page.
                if (refreshLayout.getState().isOpening) {
                    adapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    fetchList(false);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshByNetwork();
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int  id = view.getId();
                // The outer adapter's data is used; the position indexes the list as it is at the
                // moment of the click.
                AttentionAndFansBean data = OthersCenterAttentionAndFansFragment.this.adapter.getData().get(position);
                if (id == R.id.iv_has_attention) {
                    // The operating flag drops repeat taps while a request is in flight;
                    // onDoRelationOperation Success or Failure resets it.
                    if (!data.isOperating()) {
                        data.setOperating(true);
                        // Request code 0 goes with the cancel-follow button and 1 with the follow
                        // button; position is passed so the callback can find the row again.
                        RelationRequestBean bean = new RelationRequestBean(YzUserManager.getUid(), data.getUserId(), 0);
                        relationPresenter.doRelationOperation(bean, position);
                        LogUtils.e("ccc0719", "取消关注");
                    }
                } else if (id == R.id.tv_no_attention) {
                    if (!data.isOperating()) {
                        data.setOperating(true);
                        RelationRequestBean bean  = new RelationRequestBean(YzUserManager.getUid(), data.getUserId(), 1);
                        relationPresenter.doRelationOperation(bean, position);
                        LogUtils.e("ccc0719", "关注");
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping your own entry does nothing.
                if (OthersCenterAttentionAndFansFragment.this.adapter.getData().get(position).getUserId() == YzUserManager.getUid()) {
                    return;
                }
                // A live entry opens through CheckJumpUtils only when identity is 0; every other
                // case opens OthersCenterActivity for that user.
                if (OthersCenterAttentionAndFansFragment.this.adapter.getData().get(position).isLiveStatus() && identity == 0) {                 //表示在直播
                    CheckJumpUtils.checkJump2(OthersCenterAttentionAndFansFragment.this.adapter.getData().get(position).getUserId());
                } else {
                    Intent intent = new Intent(getActivity(), OthersCenterActivity.class);
                    intent.putExtra("uid",OthersCenterAttentionAndFansFragment.this.adapter.getData().get(position).getUserId());
                    intent.putExtra("type",identity);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 获取数据列表
     *
     * @param refreshEvent {@code true} 刷新数据列表
     *                     {@code false} 加载下一页数据
     */
    private void fetchList(boolean refreshEvent) {
        if (refreshEvent) {
            page = 0;
        }
        Map<String, Long> params = new HashMap<>();
        params.put("myId", YzUserManager.getUid());
        params.put("userId", userId);
        params.put("page", page);
        params.put("size", pageSize);
        attentionAndFansPresenter.getAttentionOrFansList(apiType, params);
    }

    @SuppressLint("MissingPermission")
    private void refreshByNetwork() {
        if (NetworkUtils.isConnected()) {
            refreshLayout.setVisibility(View.VISIBLE);
            llNoNetwork.setVisibility(View.GONE);
            fetchList(true);
        } else {
            refreshLayout.setVisibility(View.GONE);
            llNoNetwork.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDoRelationOperationFailure(int position) {
        List<AttentionAndFansBean> data = adapter.getData();
        if (position >= 0 && position < data.size()) {
            data.get(position).setOperating(false);
        }
    }

    /**
     * Bundle keys here must match those read in initBeforeCreateView.
     */
    public static OthersCenterAttentionAndFansFragment  newInstance(int type, String apiType,long uid,int identity ) {
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putString("apiType",apiType);
        bundle.putLong("uid",uid);
        bundle.putInt("identity",identity);
        OthersCenterAttentionAndFansFragment fragment = new OthersCenterAttentionAndFansFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDoRelationOperationSuccess(RelationResponseBean bean, int position, long targetId) {
        if (bean.getRelation() == 0 || bean.getRelation() == 2) {
            ToastUtils.showShort(R.string.common_attention_success);
        } else if (bean.getRelation() == -1 || bean.getRelation() == 1) {
            ToastUtils.showShort(R.string.common_cancel_attention_success);
        }
        List<AttentionAndFansBean> data = adapter.getData();
        if (position >= 0 && position < data.size()) {
            AttentionAndFansBean dataValid = data.get(position);
            if (targetId == dataValid.getUserId()) {
                dataValid.setRelationWithMe(bean.getRelation());
                adapter.notifyItemChanged(position);
            }
            dataValid.setOperating(false);
        }
    }

    @Override
    public void onGetAttentionOrFansSuccess(AttentionAndFansResponseBean bean) {
        showContent();
        List<AttentionAndFansBean> list = bean == null ? null : bean.getDatas();
        int listSizeValid = list == null ? 0 : list.size();
        if (!adapter.getLoadMoreModule().isLoading()) {
            RefreshFinishUtils.finish(refreshLayout, true);
            if (listSizeValid > 0) {
                adapter.setNewData(list);
            } else {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
            adapter.getLoadMoreModule().setEnableLoadMore(listSizeValid >= pageSize);
        } else {
            if (listSizeValid > 0) {
                adapter.addData(list);
            }
            if (listSizeValid < pageSize) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
            adapter.getLoadMoreModule().setEnableLoadMore(listSizeValid >= pageSize);
        }
        page++;
    }

    @Override
    public void onGetAttentionOrFansFailure() {
        if (!adapter.getLoadMoreModule().isLoading()) {
            RefreshFinishUtils.finish(refreshLayout, false);
            refreshLayout.setVisibility(View.GONE);
            llLoadFail.setVisibility(View.VISIBLE);
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * The activity check skips view changes once the fragment is detached.
     */
    private void showContent() {
        if (getActivity() == null) {
            return;
        }
        if (refreshLayout.getVisibility() != View.VISIBLE) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
        if (llLoadFail.getVisibility() != View.GONE) {
            llLoadFail.setVisibility(View.GONE);
        }
    }

    @Override
    public void onInitView() {
        emptyView = LayoutInflater.from(getContext()).inflate(type == 0 ? R.layout.user_attention_empty_layout : R.layout.user_fans_empty_layout, (ViewGroup) refreshLayout.getParent(), false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvFans.setLayoutManager(layoutManager);
        adapter = new OthersCenterAttentionListAdapter(type);
        adapter.getLoadMoreModule().setLoadMoreView(new CommonLoadMoreView());
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        initListeners();
        rvFans.setAdapter(adapter);
        refreshByNetwork();
    }

    @Subscribe
    public void onUpdateFollowListEvent(UpdateFollowListEvent event) {
        if(type == 1){
            refreshByNetwork();
        }

    }

    @Override
    public void reloadLogic() {
        super.reloadLogic();
        showContent();
        refreshLayout.autoRefresh();
    }
}
