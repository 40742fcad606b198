/*
 * Shows the current user's follow list or fan list, with pull-to-refresh, paged load-more and a
 * follow or unfollow button on each row. The list is chosen by the "type" extra: 0 means follows
 * and 1 means fans. Refresh, reload and the first data request all go through checkNetworkAndLoad,
 * which asks AttentionAndFansPresenterImpl for page 0. Load-more asks for currentPage without
 * resetting it. The success callback tells the two paths apart by whether the adapter's load-more
 * module is loading, and currentPage advances after each success. Row buttons mark the item as
 * operating and send a relation request through RelationPresenterImpl. Its callbacks clear that
 * mark, and update the row only if the same user is still at that position.
 */
package com.yz.live.usercp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.yz.live.basicres.BaseActivity;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.contract.CommonContract;
import com.yz.live.basicres.entity.AttentionAndFansResponseBean;
import com.yz.live.basicres.entity.RelationRequestBean;
import com.yz.live.basicres.entity.RelationResponseBean;
import com.yz.live.basicres.entity.db.AttentionAndFansBean;
import com.yz.live.basicres.event.OtherCenterFinishEvent;
import com.yz.live.basicres.presenter.RelationPresenterImpl;
import com.yz.live.basicres.utils.CheckJumpUtils;
import com.yz.live.basicres.utils.PresenterUtils;
import com.yz.live.basicres.utils.RefreshFinishUtils;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.usercp.contract.UserContract;
import com.yz.live.usercp.presenter.AttentionAndFansPresenterImpl;
import com.yz.live.usercp.ui.adapter.AttentionListAdapter;
import com.yz.live.yequ.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关注列表、粉丝列表
 */
public class AttentionAndFansListActivity extends BaseActivity implements UserContract.AttentionAndFansView, CommonContract.RelationView {

    /**
     * Indexed by listType, so entry 0 is the key sent for follows and entry 1 the key sent for
     * fans.
     */
    public String[] listTypeKeys = {"members-follows-list", "members-fans-list"};
    public String listTypeKey;
    public int listType;
    @BindView(R.id.view_status)
    public View viewStatus;
    @BindView(R.id.rv_attention)
    public RecyclerView rvAttention;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    public AttentionListAdapter adapter;
    public View emptyView;//空view

    //分页相关参数
    public long currentPage = 0L;
    /**
     * Sent as "size" with each request. A page that returns fewer items than this, for example 7
     * of 20, is treated as the last one.
     */
    public long pageSize = 20L;

    public AttentionAndFansPresenterImpl attentionPresenter;
    public RelationPresenterImpl relationPresenter;

    /**
     * listType travels as the "type" extra and is read back in initVariables; it must be 0 or 1.
     */
    public static void start(Context context, int listType) {
        Intent intent = new Intent(context, AttentionAndFansListActivity.class);
        intent.putExtra("type", listType);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.user_activity_attention_and_fans_list;
    }

    @Override
    public String getToolbarTitleText() {
        // Any listType other than 0 gets the fans title.
        return listType == 0 ? "我的关注" : "我的粉丝";
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(viewStatus)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void initVariables() {
        // A missing extra defaults to 0, the follow list. The value must be 0 or 1 because it
        // indexes listTypeKeys on the next line.
        listType = getIntent().getIntExtra("type", 0);
        listTypeKey = listTypeKeys[listType];
        // The presenters are created here, before any view callback can start a request.
        initPresenter();
    }

    @Override
    public void initViews() {
        //刷新设置
        refreshLayout.setEnableLoadMore(false);
        //初始化空页面
        emptyView = LayoutInflater.from(this)
                .inflate(listType == 0 ? R.layout.user_attention_empty_layout : R.layout.user_fans_empty_layout,
                        (ViewGroup) refreshLayout.getParent(),
                        false);
        //设置列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvAttention.setLayoutManager(layoutManager);
        // Load-more starts disabled. onGetAttentionOrFansSuccess turns it on only after a refresh
        // returns a full page.
        adapter = new AttentionListAdapter(listType);
        adapter.getLoadMoreModule().setLoadMoreView(new CommonLoadMoreView());
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        // Item and load-more listeners are set before the adapter is attached to the RecyclerView.
        setupItemListeners();
        rvAttention.setAdapter(adapter);
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        //开始刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down always restarts from page 0 through checkNetworkAndLoad.
                checkNetworkAndLoad();
            }

        });
    }

    /**
     * 初始化presenter
     */
    private void initPresenter() {
        attentionPresenter = new AttentionAndFansPresenterImpl();
        // Both presenters use this activity as their view and are detached together in onDestroy.
        attentionPresenter.attachView(this);
        relationPresenter = new RelationPresenterImpl();
        relationPresenter.attachView(this);
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public boolean shouldUseNoNetworkLayout() {
        return true;
    }

    @Override
    public boolean shouldUseLoadFailLayout() {
        return true;
    }

    @Override
    public void reloadLogic() {
        super.reloadLogic();
        showContent();
        // The list is made visible first. autoRefresh then fires the refresh listener, which
        // reloads from page 0.
        refreshLayout.autoRefresh();
    }

    @Override
    public void refreshClick() {
        super.refreshClick();
        checkNetworkAndLoad();
    }

    @Override
    public void doRequestData() {
        super.doRequestData();
        checkNetworkAndLoad();
    }

    @Override
    public void onGetAttentionOrFansSuccess(AttentionAndFansResponseBean responseBean) {
        showContent();
        // A null bean or a null list both count as zero items.
        List<AttentionAndFansBean> dataList = responseBean == null ? null : responseBean.getDatas();
        int dataSize = dataList == null ? 0 : dataList.size();
        //下拉刷新相关
        if (!adapter.getLoadMoreModule().isLoading()) {
            // Refresh path: the rows are replaced instead of appended.
            RefreshFinishUtils.finishRefresh(refreshLayout, true);
            if (dataSize > 0) {
                adapter.setNewData(dataList);
            } else {
                // Clearing the data lets the empty view, chosen by listType in initViews, take the
                // list's place.
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
            // With pageSize 20, a refresh of 20 items enables load-more, while one of 12 leaves it
            // off.
            adapter.getLoadMoreModule().setEnableLoadMore(dataSize >= pageSize);
        } else {
            // Load-more path: new rows are appended after the existing ones.
            if (dataSize > 0) {
                adapter.addData(dataList);
            }
            //加载更多相关
            if (dataSize < pageSize) {
                // A short page ends load-more so no further page is requested until the next
                // refresh re-enables it.
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        }
        // This runs on both paths, so after page 0 loads the next load-more asks for page 1. An
        // empty final page still advances the counter.
        currentPage++;
    }

    @Override
    public void onGetAttentionOrFansFailure() {
        //处理上拉下拉
        if (!adapter.getLoadMoreModule().isLoading()) {
            // A failed refresh hides the list and shows the inherited load-fail layout.
            // reloadLogic reverses this through showContent.
            RefreshFinishUtils.finishRefresh(refreshLayout, false);
            refreshLayout.setVisibility(View.GONE);
            llLoadFail.setVisibility(View.VISIBLE);
        } else {
            // A failed load-more keeps the rows already shown and leaves currentPage unchanged.
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void onDoRelationOperationSuccess(RelationResponseBean responseBean, int position, long oldRecordUserId) {
        // Relation 0 or 2 shows the follow-success toast and -1 or 1 the cancel-success toast. Any
        // other value shows no toast.
        int operateRelation = responseBean.getRelation();
        //根据relation弹toast
        if (operateRelation == 0 || operateRelation == 2) {
            ToastUtils.showToast(R.string.common_attention_success);
        } else if (operateRelation == -1 || operateRelation == 1) {
            ToastUtils.showToast(R.string.common_cancel_attention_success);
        }

        List<AttentionAndFansBean> dataList = adapter.getData();
        // The list may have been refreshed while the request was in flight, so the stored position
        // is checked against the current size.
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        AttentionAndFansBean itemData = dataList.get(position);
        // The row is updated only if it still holds the user the request was sent for. The
        // operating mark is then cleared on whichever item sits at that position.
        if (oldRecordUserId == itemData.getUserId()) {//位置信息还和之前相同，执行逻辑
            //更新数据
            itemData.setRelationWithMe(responseBean.getRelation());
            //更新界面
            adapter.notifyItemChanged(position);
        }
        //修改标记
        itemData.setOperating(false);
    }

    @Override
    public void onDoRelationOperationFailure(int position) {
        List<AttentionAndFansBean> dataList = adapter.getData();
        // As in the success callback, an out-of-range position means the list changed since the
        // tap.
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        //修改标记
        dataList.get(position).setOperating(false);
    }

    /**
     * 显示列表、隐藏加载失败页
     */
    private void showContent() {
        // Views are left alone while the activity is finishing.
        if (isFinishing()) {
            return;
        }
        if (refreshLayout.getVisibility() != View.VISIBLE) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
        if (llLoadFail.getVisibility() != View.GONE) {
            llLoadFail.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化adapter事件
     */
    private void setupItemListeners() {
        //上拉加载
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                if (isFinishing()) {
                    return;
                }
                // While a pull-down refresh is open, this load-more is closed without a request,
                // so it does not run alongside the refresh that resets currentPage to 0.
                if (refreshLayout.getState().isOpening) {
                    adapter.getLoadMoreModule().loadMoreComplete();
                    return;
                }
                // Requests currentPage as it stands, which is the page after the last one that
                // loaded.
                loadList(false);
            }

        });
        //点击关注、取消关注等
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // The activity's adapter field is used because the callback parameter of the same
                // name hides it.
                AttentionAndFansBean itemData = AttentionAndFansListActivity.this.adapter.getData().get(position);
                if (id == R.id.iv_has_attention) {//取消关注
                    // The operating mark blocks repeated taps until a relation callback clears it.
                    if (itemData.isOperating()) {
                        return;
                    }
                    //标记操作中
                    itemData.setOperating(true);
                    // The last argument is 0 on this unfollow path and 1 on the follow path below.
                    // The position is passed along so the callback can find the row again.
                    RelationRequestBean relationRequestBean = new RelationRequestBean(YzUserManager.getUid(), itemData.getUserId(), 0);
                    relationPresenter.doRelationOperation(relationRequestBean, position);
                    LogUtils.e("ccc0719", "取消关注");
                } else if (id == R.id.tv_no_attention) {
                    if (itemData.isOperating()) {
                        return;
                    }
                    //标记操作中
                    itemData.setOperating(true);
                    RelationRequestBean relationRequestBean = new RelationRequestBean(YzUserManager.getUid(), itemData.getUserId(), 1);
                    relationPresenter.doRelationOperation(relationRequestBean, position);
                    LogUtils.e("ccc0719", "关注");
                }
            }

        });
        //条目点击（跳个人中心）
        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AttentionAndFansBean itemBean = AttentionAndFansListActivity.this.adapter.getData().get(position);
                //开播时判断进入直播间
                if (itemBean.isLiveStatus()) {
                    // A user who is live goes through CheckJumpUtils.checkJump2. Otherwise the
                    // user's center page opens with the id in the "uid" extra.
                    CheckJumpUtils.checkJump2(itemBean.getUserId());
                } else {//没有开播走个人中心
                    Intent intent = new Intent(AttentionAndFansListActivity.this, OthersCenterActivity.class);
                    intent.putExtra("uid", itemBean.getUserId());
                    startActivity(intent);
                    LogUtils.e("ccc0719", "position = " + position, "nickname = " + AttentionAndFansListActivity.this.adapter.getItem(position).getNickName());
                }
            }

        });
    }

    /**
     * 检查网络加载列表
     */
    @SuppressLint("MissingPermission")
    private void checkNetworkAndLoad() {
        // When offline, the list is hidden and the inherited no-network layout is shown.
        // refreshClick retries through this same method.
        if (NetworkUtils.isConnected()) {//有网络
            refreshLayout.setVisibility(View.VISIBLE);
            llNoNetwork.setVisibility(View.GONE);
            loadList(true);
        } else {//无网络
            refreshLayout.setVisibility(View.GONE);
            llNoNetwork.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载列表
     *
     * @param isRefresh 是否刷新
     */
    private void loadList(boolean isRefresh) {
        if (isRefresh) {
            // A refresh restarts paging at page 0. Load-more keeps the current counter.
            currentPage = 0;
        }
        // The map holds the user id, the page index and the page size, all as Long values.
        Map<String, Long> params = new HashMap<>();
        params.put("myId", YzUserManager.getUid());
        params.put("page", currentPage);
        params.put("size", pageSize);
        attentionPresenter.getAttentionOrFansList(listTypeKey, params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveOtherCenterFinishEvent(OtherCenterFinishEvent event) {
        // The binding is cleared to null on unbind, so a late event is ignored. Otherwise the list
        // reloads from page 0 through the refresh listener.
        if (null != refreshLayout) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        if (null != adapter) {
            // The adapter's cache is cleared before the base onDestroy runs.
            adapter.clearCache();
        }
        super.onDestroy();
        // Detaches both presenters attached in initPresenter.
        detachPresenters();
    }

    /**
     * 解绑presenter
     */
    private void detachPresenters() {
        PresenterUtils.detachViews(attentionPresenter, relationPresenter);
    }

}
