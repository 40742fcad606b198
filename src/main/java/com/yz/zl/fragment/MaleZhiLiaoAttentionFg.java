/*
 * Shows a paged, pull-to-refresh list of attention entries, each with up to three album pictures.
 * onInitView builds the adapter and attaches both presenters; onInitLazyData then wires the
 * listeners and requests page 0. Results come back through the AttentionListView callbacks, which
 * fill or extend the adapter and advance the page counter. Tapping a picture either opens a
 * preview or offers VIP or a paid purchase, and the purchase result arrives through the
 * BuyAlbumView callbacks. A VIP status event restarts loading from page 0.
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
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yz.baselib.base.BaseFragment;
import com.yz.baselib.entity.UserAlbumBean;
import com.yz.baselib.event.VipStatusChangeEvent;
import com.yz.baselib.widget.CommonHintDialog;
import com.yz.baselib.widget.CommonVipDialog;
import com.yz.zl.R;
import com.yz.zl.activity.RechargeDiamondAct;
import com.yz.zl.activity.UserDetailAct;
import com.yz.zl.activity.VipRechargeAct;
import com.yz.zl.adapter.MaleZhiLiaoAttentionAdapter;
import com.yz.zl.bean.ZhiLiaoAttentionBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.AttentionListPresenterImpl;
import com.yz.zl.presenter.BuyAlbumPresenterImpl;
import com.yz.zl.widget.XpopImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MaleZhiLiaoAttentionFg extends BaseFragment implements AppContract.AttentionListView, AppContract.BuyAlbumView {

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_data)
    public RecyclerView rvData;

    public int keyId;
    /**
     * Index of the next page to request. A refresh resets it to 0, each successful response adds
     * one, and a failure leaves it unchanged so the same page is retried.
     */
    public int page;

    public MaleZhiLiaoAttentionAdapter adapter;
    public AttentionListPresenterImpl attentionListPresenter;
    public BuyAlbumPresenterImpl buyAlbumPresenter;

    /**
     * keyId is stored under "key_id" in the arguments so it survives fragment recreation;
     * onInitView reads it back with a default of 0.
     */
    public static MaleZhiLiaoAttentionFg newInstance(int keyId) {
        Bundle args = new Bundle();
        MaleZhiLiaoAttentionFg fg = new MaleZhiLiaoAttentionFg();
        args.putInt("key_id", keyId);
        fg.setArguments(args);
        return fg;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fg_male_zhi_liao_attention;
    }

    /**
     * Returning true opts this fragment into event binding, which onVipStatusChangeEvent depends
     * on.
     */
    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Override
    public void onInitView() {
        keyId = getArguments().getInt("key_id", 0);
        page = 0;
        initPresenter();
        adapter = new MaleZhiLiaoAttentionAdapter();
        rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvData.setAdapter(adapter);
    }

    /**
     * Runs after onInitView, which must already have created the adapter that initListener
     * registers click handlers on.
     */
    @Override
    public void onInitLazyData() {
        initListener();
        resetAndLoad();
    }

    private void initPresenter() {
        buyAlbumPresenter = new BuyAlbumPresenterImpl();
        buyAlbumPresenter.attachView(this);
        attentionListPresenter = new AttentionListPresenterImpl();
        attentionListPresenter.attachView(this);
    }

    private void resetAndLoad() {
        page = 0;
        loadData();
    }

    private void loadData() {
        attentionListPresenter.getAttentionList(page);
    }


    private void initListener() {
        // Load more reuses the current page value, while refresh resets it to 0. Example: after
        // page 0 succeeds, page is 1, so scrolling to the bottom requests page 1 and pulling down
        // requests page 0 again.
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

        // Only these child ids reach the listener below, so a new clickable view in the row must
        // be added both here and to the switch.
        adapter.addChildClickViewIds(R.id.cl_root, R.id.riv_pic_1, R.id.riv_pic_2, R.id.riv_pic_3);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The adapter parameter shadows the field, hence the qualified reference; position
                // indexes the adapter's current data list.
                ZhiLiaoAttentionBean attentionBean = (ZhiLiaoAttentionBean) MaleZhiLiaoAttentionFg.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.cl_root:
                        UserDetailAct.startByUid(getActivity(), attentionBean.getUid());
                        break;
                    case R.id.riv_pic_1:
                        // The index passed along (0, 1 or 2) selects the matching getAlbumDTOS
                        // entry, so that list must hold at least that many items.
                        onPicClick(attentionBean, position, 0, view);
                        break;
                    case R.id.riv_pic_2:
                        onPicClick(attentionBean, position, 1, view);
                        break;
                    case R.id.riv_pic_3:
                        onPicClick(attentionBean, position, 2, view);
                        break;
                }
            }
        });

    }

    private void onPicClick(ZhiLiaoAttentionBean attentionBean, int position, int picIndex, View view) {
        UserAlbumBean albumBean = attentionBean.getAlbumDTOS().get(picIndex);
        // An ifBuy of 0 or 1 opens the preview directly; any other value leads to the purchase
        // dialog instead.
        if (albumBean.getIfBuy() == 0 || albumBean.getIfBuy() == 1) {
            showImagePreview(view, albumBean.getPicUrl());
        } else {
            showVipDialog(position, picIndex, albumBean);
        }
    }

    private void showRechargeDialog(String hint) {
        new CommonHintDialog.Builder(getActivity())
                .setContent(hint)
                .setCancelText("取消")
                .setConfirmText("确定")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        RechargeDiamondAct.start(getActivity());
                    }
                })
                .create()
                .show();
    }

    private void showVipDialog(int position, int picIndex, UserAlbumBean albumBean) {
        new CommonVipDialog.Builder(getActivity())
                .setHintText(albumBean.getSourceType() == 1 ? "本次查看需消耗9钻石" : albumBean.getSourceType() == 2 ? "本次查看需消耗19钻石" : "")
                .setBuyText("付费查看")
                .setGetVipText("领取会员，免费查看")
                .setConfirmListener(new CommonVipDialog.ConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        VipRechargeAct.launch(getActivity());
                    }
                })
                .setCancelListener(new CommonVipDialog.CancelClickListener() {
                    // The cancel button carries the paid-view action. It passes position and
                    // picIndex to the presenter so that onBuyAlbumSuccess can find the cell again.
                    @Override
                    public void onCancelClick() {
                        buyAlbumPresenter.buyAlbum(albumBean.getId(), position, picIndex);
                    }
                })
                .create().show();
    }

    private void showImagePreview(View view, String picUrl) {
        new XPopup.Builder(getActivity())
                .asImageViewer((ImageView) view, picUrl, new XpopImageLoader())
                .isShowSaveButton(false)
                .show();
    }

    @Override
    public void onGetAttentionListSuccess(List<ZhiLiaoAttentionBean> list) {
        // A first page replaces the list, and an empty first page shows the empty layout and stops
        // further loading. A later page is appended, and an empty later page marks the end of the
        // data. page advances in every case, empty ones included.
        if (page == 0) {
            if (null != list && list.size() > 0) {
                adapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                adapter.setList(new ArrayList<>());
                adapter.setEmptyView(R.layout.layout_attention_empty_view);
                refreshLayout.finishRefreshWithNoMoreData();
            }
        } else {
            if (null != list && list.size() > 0) {
                adapter.addData(list);
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        page += 1;
    }

    @Override
    public void onGetAttentionListFailure(int code, String msg) {
        // page stays as it was, so the next load more or refresh asks for the same page again.
        // Which indicator is stopped depends on whether the request was for the first page.
        if (page == 0) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onBuyAlbumSuccess(int position, int picIndex) {
        // position and picIndex were captured when the dialog opened, and the list may have been
        // replaced since, for example by a VIP-triggered reload. Both are therefore range-checked
        // before the item is marked with ifBuy 1 and its row redrawn.
        if (position >= 0 && position < adapter.getData().size()) {
            List<UserAlbumBean> albumBeans = ((ZhiLiaoAttentionBean) adapter.getData().get(position)).getAlbumDTOS();
            if (picIndex >= 0 && picIndex < albumBeans.size()) {
                albumBeans.get(picIndex).setIfBuy(1);
                ((ZhiLiaoAttentionBean) adapter.getData().get(position)).setAlbumDTOS(albumBeans);
                adapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void onBuyAlbumFailure(int code, String msg) {
        // The dialog's confirm button opens the diamond recharge screen; other codes only show the
        // returned message.
        if (code == 502) {
            //余额不足
            showRechargeDialog("您的钻石余额不足请充值");
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Subscribe
    public void onVipStatusChangeEvent(VipStatusChangeEvent event) {
        // Skips the reload when the activity is gone or finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            resetAndLoad();
        }
    }
}
