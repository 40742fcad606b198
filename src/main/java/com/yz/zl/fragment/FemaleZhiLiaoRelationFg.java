/*
 * Shows a paged list of users for one key id, where each row offers a profile link, album
 * previews, chat and a greeting action. onInitView reads the key id and creates the adapter and
 * both presenters, then onInitLazyData attaches the refresh and click listeners and loads the
 * first page. Each load asks the relation presenter for the current page, and the success callback
 * either replaces the list (page 0) or appends to it before advancing page. Greetings go through
 * the DaShan presenter, whose success callback marks the row and sends the returned message
 * through ChatHelper. EventBus events update a row's greeting flag or reload the list.
 */
package com.yz.zl.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dalmelia.msg.chat.ChatHelper;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yz.baselib.base.BaseFragment;
import com.yz.baselib.widget.CommonHintDialog;
import com.yz.zl.R;
import com.yz.zl.activity.AuthAct;
import com.yz.zl.activity.P2PMsgAct;
import com.yz.zl.activity.UserDetailAct;
import com.yz.zl.adapter.FemaleZhiLiaoNearbyAdapter;
import com.yz.zl.bean.DaShanBean;
import com.yz.zl.bean.ZhiLiaoAttentionBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.DaShanStateEvent;
import com.yz.zl.event.RemarksEvent;
import com.yz.zl.presenter.DaShanPresenterImpl;
import com.yz.zl.presenter.ZhiLiaoRelationPresenterImpl;
import com.yz.zl.utils.DialogUtils;
import com.yz.zl.widget.XpopImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for both presenters, so their success and failure callbacks below drive the
 * list and the greeting state.
 */
public class FemaleZhiLiaoRelationFg extends BaseFragment implements AppContract.DaShanView, AppContract.ZhiLiaoRelationView {

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.rv_data)
    public RecyclerView rvData;
    public FemaleZhiLiaoNearbyAdapter adapter;
    public DaShanPresenterImpl daShanPresenter;
    public ZhiLiaoRelationPresenterImpl zhiLiaoRelationPresenter;

    // 页码
    public int page;
    /**
     * Read from the "key_id" argument (default 0) and passed unchanged with every list request.
     */
    public int keyId;

    /**
     * onInitView reads its key id from the arguments, so the fragment is expected to be created
     * through this factory.
     */
    public static FemaleZhiLiaoRelationFg newInstance(int keyId) {
        Bundle args = new Bundle();
        args.putInt("key_id", keyId);
        FemaleZhiLiaoRelationFg fragment = new FemaleZhiLiaoRelationFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fg_female_zhi_liao_nearby;
    }

    @Override
    public void onInitView() {
        keyId = getArguments().getInt("key_id", 0);
        // page always holds the index of the next page to request, starting from 0.
        page = 0;

        refreshLayout.setVisibility(View.VISIBLE);
        // Presenters are attached here, before any listener exists that could trigger a request.
        initPresenter();

        adapter = new FemaleZhiLiaoNearbyAdapter();
        rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvData.setAdapter(adapter);
    }

    @Override
    public void onInitLazyData() {
        // Listeners are registered at lazy-load time, so refresh and row clicks only respond once
        // the first load has started.
        initListener();
        resetAndLoad();
    }

    @Override
    public boolean shouldBindEvent() {
        // Returning true opts into event binding, which the two @Subscribe methods below rely on.
        return true;
    }

    @Subscribe
    public void onDanShanStateEvent(DaShanStateEvent event) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Linear search by IM id; only the first matching row is updated, and writing the same
        // bean back through setData makes the adapter redraw that row.
        for (int i = 0; i < adapter.getData().size(); i++) {
            ZhiLiaoAttentionBean temp = adapter.getData().get(i);
            if (temp.getImId() == event.getImId()) {
                temp.setIfSayHello(event.isIfSayHello());
                adapter.setData(i, temp);
                break;
            }
        }
    }

    // 备注
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemarkEvent(RemarksEvent event) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // An empty list is left alone; otherwise the list restarts from page 0, so rows from later
        // pages are replaced by the first page only.
        if (adapter.getData().size() > 0) {
            resetAndLoad();
        }
    }

    private void initListener() {
        // Pull-to-refresh restarts at page 0, while load-more requests whatever page currently
        // holds.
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

        // Only these row views report clicks to the listener below, which tells them apart by view
        // id.
        adapter.addChildClickViewIds(
                R.id.cl_root,
                R.id.riv_pic_1,
                R.id.riv_pic_2,
                R.id.riv_pic_3,
                R.id.tv_chat,
                R.id.iv_dashan
        );
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Reads from the fragment's adapter field, since the callback parameter of the
                // same name shadows it.
                final ZhiLiaoAttentionBean bean = FemaleZhiLiaoRelationFg.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.cl_root:
                        UserDetailAct.startByUid(getActivity(), bean.getUid());
                        break;
                    case R.id.riv_pic_1:
                        // The three picture views map to album indexes 0, 1 and 2 in order.
                        showAlbumPreview(bean, 0, view);
                        break;
                    case R.id.riv_pic_2:
                        showAlbumPreview(bean, 1, view);
                        break;
                    case R.id.riv_pic_3:
                        showAlbumPreview(bean, 2, view);
                        break;
                    case R.id.tv_chat:
                        P2PMsgAct.start(getActivity(), bean.getImId());
                        break;
                    case R.id.iv_dashan:
                        dashanItemAt(position);
                        break;
                }
            }
        });
    }

    private void initPresenter() {
        daShanPresenter = new DaShanPresenterImpl();
        daShanPresenter.attachView(this);

        zhiLiaoRelationPresenter = new ZhiLiaoRelationPresenterImpl();
        zhiLiaoRelationPresenter.attachView(this);
    }

    /**
     * Resetting page before loading makes the success callback replace the list instead of
     * appending to it.
     */
    private void resetAndLoad() {
        page = 0;
        loadData();
    }

    private void dashanItemAt(int position) {
        sendDaShan(position);
    }

    private void sendDaShan(int position) {
        final ZhiLiaoAttentionBean bean = adapter.getData().get(position);
        // The row position is passed through the presenter and comes back in onDaShanSuccess, so
        // the row can usually be updated without searching.
        daShanPresenter.doDaShan(bean.getUid(), 0, position, bean.getImId());
    }

    private void showAlbumPreview(ZhiLiaoAttentionBean bean, int index, View clickView) {
        // Assumes the album holds at least index + 1 entries; the clicked view is passed on as the
        // image the viewer opens from.
        showImagePopup(clickView,bean.getAlbumDTOS().get(index).getPicUrl());
    }

    /**
     * Shown only for greeting failure code 505; confirming opens the authentication screen.
     */
    private void showAuthDialog() {
        new CommonHintDialog.Builder(getContext())
                .setContent("真人认证才能搭讪")
                .setCancelText("取消")
                .setConfirmText("去认证")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        AuthAct.launch(getActivity());
                    }
                })
                .create().show();
    }

    //显示图片预览
    private void showImagePopup(View clickView, String imageUrl) {
        // The cast holds because only the riv_pic_* image views reach this method.
        final ImageView imageView = (ImageView) clickView;
        new XPopup.Builder(getActivity())
                .asImageViewer(imageView, imageUrl, new XpopImageLoader())
                .isShowSaveButton(false)
                .show();
    }

    ///////////////////////////// 请求列表 /////////////////////////////

    private void loadData() {
        // page is advanced only in the success callback, so a failed load-more retries the same
        // page next time.
        zhiLiaoRelationPresenter.getZhiLiaoRelationList(keyId, page);
    }

    @Override
    public void onGetZhiLiaoRelationListFailure(int code, String msg) {
        // page == 0 means the failed request was a first load or refresh, so the refresh indicator
        // is the one to stop.
        if (page == 0) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }

    }

    @Override
    public void onGetZhiLiaoRelationListSuccess(List<ZhiLiaoAttentionBean> list) {
        // Example: page 0 returns 20 rows, so setList shows them and page becomes 1; a load-more
        // then returns 20 more, which are appended, and page becomes 2; an empty load-more stops
        // further loading and page still becomes 3.
        if (page == 0) {
            if (list != null && list.size() > 0) {
                adapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                // An empty first page clears the old rows, shows the shared empty layout and turns
                // off further loading.
                adapter.setList(new ArrayList<>());
                adapter.setEmptyView(R.layout.layout_common_empty_view);
                refreshLayout.finishRefreshWithNoMoreData();
            }
        } else {
            if (list != null && list.size() > 0) {
                adapter.addData(list);
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        // Incremented after every successful response, including empty ones.
        page++;
    }

    ///////////////////////////// 打招呼 /////////////////////////////

    @Override
    public void onDaShanFailure(int code, String msg, int type) {
        // Codes 505, 524 and 1014 get their own dialog or toast; any other failure shows the
        // server message.
        if (code == 505) {
            showAuthDialog();
        } else if (code == 524) {
            ToastUtils.showShort("对方已被封号,不可搭讪");
        } else if (code == 1014) {
            DialogUtils.showVipRequiredDialog(getContext(), "", "领取贵族，免费搭讪");
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onDaShanSuccess(DaShanBean bean, int position, long imId) {
        // The list may have been refreshed or reordered while the request was in flight, so the
        // row is checked against the IM id, and a greeting whose row is gone is ignored.
        if (position < 0 || position >= adapter.getData().size()
                || adapter.getData().get(position).getImId() != imId) {
            // Fallback search by IM id when the remembered position no longer points at the same
            // user.
            position = -1;
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).getImId() == imId) {
                    position = i;
                    break;
                }
            }
            if (position < 0) {
                return;
            }
        }
        // Marks the row as greeted and redraws only that row, so later taps see the updated flag.
        final ZhiLiaoAttentionBean childBean = adapter.getData().get(position);
        childBean.setIfSayHello(true);
        adapter.notifyItemChanged(position);
        ToastUtils.showShort("搭讪成功");

        // Sends the message text returned by the greeting request to that row's IM id as a chat
        // text message.
        ChatHelper.saveAndSend(ChatHelper.createTextBean(bean.getMsg(), childBean.getImId()));
    }
}
