/*
 * Shows the attention list in a pull-to-refresh list, one page at a time, and lets each row open a
 * profile, preview up to three album pictures, open a chat or send a DaShan request. onInitView
 * creates the presenters, the adapter and the layout manager. onInitLazyData then wires the
 * listeners and requests page 0. The list presenter answers through onGetAttentionListSuccess or
 * onGetAttentionListFailure, which close the pending refresh or load-more state and manage page.
 * DaShan results come back through onDaShanSuccess or onDaShanFailure, and two EventBus handlers
 * keep rows in step with events posted elsewhere.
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
import com.yz.zl.presenter.AttentionListPresenterImpl;
import com.yz.zl.presenter.DaShanPresenterImpl;
import com.yz.zl.utils.DialogUtils;
import com.yz.zl.widget.XpopImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both presenter view contracts, so each presenter reports its results back to this
 * fragment.
 */
public class FemaleZhiLiaoAttentionFg extends BaseFragment implements AppContract.DaShanView, AppContract.AttentionListView {

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_data)
    public RecyclerView rvData;

    /**
     * initPresenter attaches this fragment as the view of both presenters, and onInitView calls it
     * before any request is made.
     */
    public DaShanPresenterImpl daShanPresenter;
    public AttentionListPresenterImpl attentionListPresenter;

    public FemaleZhiLiaoNearbyAdapter adapter;
    /**
     * Zero-based page to request next. reloadData resets it to 0 and each successful response adds
     * one, even an empty one. A failure leaves it unchanged, so the same page is asked for again.
     */
    public int page;
    /**
     * Read from the "key_id" argument in onInitView, with 0 when the key is absent.
     */
    public int typeId;

    /**
     * Stores typeId in the argument bundle, which the framework keeps when it recreates the
     * fragment; onInitView reads it back.
     */
    public static FemaleZhiLiaoAttentionFg newInstance(int typeId) {
        Bundle arg = new Bundle();
        arg.putInt("key_id", typeId);
        FemaleZhiLiaoAttentionFg fragment = new FemaleZhiLiaoAttentionFg();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fg_female_zhi_liao_nearby;
    }

    /**
     * Must run after onInitView, because it dereferences adapter, which is created there.
     */
    private void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadData();
            }
        });

        // Only views registered here produce onItemChildClick callbacks, so a new clickable id
        // must be added both here and to the switch below.
        adapter.addChildClickViewIds(R.id.cl_root, R.id.riv_pic_1, R.id.riv_pic_2, R.id.riv_pic_3, R.id.tv_chat, R.id.iv_dashan);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position indexes the adapter's current data, so the row is read at click time
                // rather than kept from binding.
                ZhiLiaoAttentionBean bean = (ZhiLiaoAttentionBean) FemaleZhiLiaoAttentionFg.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.cl_root:
                        UserDetailAct.startByUid(getActivity(), bean.getUid());
                        break;
                    // The three picture views map to album indexes 0, 1 and 2.
                    case R.id.riv_pic_1:
                        previewAlbumPic(bean, 0, view);
                        break;
                    case R.id.riv_pic_2:
                        previewAlbumPic(bean, 1, view);
                        break;
                    case R.id.riv_pic_3:
                        previewAlbumPic(bean, 2, view);
                        break;
                    case R.id.tv_chat:
                        P2PMsgAct.start(getActivity(), bean.getImId());
                        break;
                    case R.id.iv_dashan:
                        onDaShanClick(position);
                        break;
                }
            }
        });
    }

    /**
     * Needs getAlbumDTOS() to hold an entry at picIndex; List.get throws IndexOutOfBoundsException
     * otherwise.
     */
    private void previewAlbumPic(ZhiLiaoAttentionBean bean, int picIndex, View imageView) {
        showImagePopup(imageView, bean.getAlbumDTOS().get(picIndex).getPicUrl());
    }

    /**
     * The clicked view is cast to ImageView and passed to the viewer as its source view, so only
     * ImageView ids may reach here; the save button is hidden.
     */
    private void showImagePopup(View imageView, String url) {
        new XPopup.Builder(getActivity())
                .asImageViewer((ImageView) imageView, url, new XpopImageLoader())
                .isShowSaveButton(false)
                .show();// 最后一个参数是图片加载器
    }

    private void initPresenter() {
        daShanPresenter = new DaShanPresenterImpl();
        daShanPresenter.attachView(this);

        attentionListPresenter = new AttentionListPresenterImpl();
        attentionListPresenter.attachView(this);
    }

    private void onDaShanClick(int position) {
        sendDaShan(position);
    }

    /**
     * The chat id goes to the presenter so the success callback can find the row again.
     */
    private void sendDaShan(int position) {
        ZhiLiaoAttentionBean item = (ZhiLiaoAttentionBean) adapter.getData().get(position);
        daShanPresenter.doDaShan(item.getUid(), 0, position, item.getImId());
    }

    /**
     * Starting again from page 0 makes onGetAttentionListSuccess replace the rows instead of
     * appending to them.
     */
    private void reloadData() {
        this.page = 0;
        loadData();
    }

    /**
     * Requests whatever page currently holds; on load-more that is the page after the last
     * successful response.
     */
    private void loadData() {
        attentionListPresenter.getAttentionList(page);
    }

    /**
     * Listeners are set here rather than in onInitView, and then the first page is requested.
     */
    @Override
    public void onInitLazyData() {
        initListener();
        reloadData();
    }

    @Override
    public void onInitView() {
        // getArguments() must be non-null here, which newInstance ensures by always setting a
        // bundle.
        this.typeId = getArguments().getInt("key_id", 0);
        this.page = 0;
        initPresenter();
        refreshLayout.setVisibility(View.VISIBLE);
        // The adapter must exist before onInitLazyData, because initListener and the first
        // response both use it.
        adapter = new FemaleZhiLiaoNearbyAdapter();
        rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvData.setAdapter(adapter);
    }

    @Override
    public void onDaShanFailure(int code, String msg, int pos) {
        // Chooses the reaction by result code: 505 opens the authentication dialog, 524 shows a
        // fixed toast, 1014 opens DialogUtils.showVipRequiredDialog, and any other code shows the
        // server's msg.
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
    public void onDaShanSuccess(DaShanBean bean, int pos, long imId) {
        // A refresh between the request and the response can replace or reorder the list, so the
        // row is looked up by the chat id sent with the request rather than by pos.
        for (int i = 0; i < adapter.getData().size(); i++) {
            ZhiLiaoAttentionBean item = (ZhiLiaoAttentionBean) adapter.getData().get(i);
            if (item.getImId() != imId) continue;
            // The flag is set on the bean itself and the row is then redrawn, so the adapter's
            // data stays the source of the row's state.
            item.setIfSayHello(true);
            adapter.notifyItemChanged(i);
            ToastUtils.showShort("搭讪成功");

            //搭讪成功就发一条消息
            ChatHelper.saveAndSend(ChatHelper.createTextBean(bean.getMsg(), item.getImId()));
            // Stops at the first match, so only one row is updated and only one message is sent,
            // even if the chat id appears twice.
            return;
        }
    }

    /**
     * Uses EventBus's default thread mode, so it runs on whichever thread posts the event, unlike
     * onRemarkEvent, which is delivered on the main thread.
     */
    @Subscribe
    public void onDanShanStateEvent(DaShanStateEvent event) {
        // Ignores the event once the host activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) return;

        for (int i = 0; i < adapter.getData().size(); i++) {
            ZhiLiaoAttentionBean bean = (ZhiLiaoAttentionBean) adapter.getData().get(i);
            if (bean.getImId() == event.getImId()) {
                bean.setIfSayHello(event.isIfSayHello());
                // Puts the same bean back at index i, which makes the adapter redraw that row.
                adapter.setData(i, bean);
                return;
            }
        }
    }

    @Override
    public void onGetAttentionListSuccess(List<ZhiLiaoAttentionBean> dataList) {
        // page still holds the number that was requested, so 0 means this response answers a
        // refresh.
        if (page == 0) {
            if (dataList != null && dataList.size() > 0) {
                adapter.setList(dataList);
                refreshLayout.finishRefresh();
            } else {
                // An empty first page clears the rows, shows the empty layout and marks that no
                // more data follows, so load-more stays off until the next refresh.
                adapter.setList(new ArrayList());
                adapter.setEmptyView(R.layout.layout_attention_empty_view);
                refreshLayout.finishRefreshWithNoMoreData();
            }
        } else {
            if (dataList != null && dataList.size() > 0) {
                adapter.addData(dataList);
                refreshLayout.finishLoadMore();
            } else {
                // An empty later page ends paging, yet page is still advanced below.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        this.page++;
    }

    @Override
    public void onGetAttentionListFailure(int code, String msg) {
        // Only closes the pending refresh or load-more state; page is not advanced, so the next
        // attempt asks for the same page.
        if (page == 0) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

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
                .create()
                .show();
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemarkEvent(RemarksEvent event) {
        // Skips the reload when the list is empty or the activity is gone; otherwise every row is
        // fetched again from page 0.
        if (getActivity() != null && !getActivity().isFinishing() && adapter.getData().size() > 0) {

            reloadData();
        }
    }
}
