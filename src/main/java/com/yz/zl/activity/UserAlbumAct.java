/*
 * Shows one user's album as a three-column grid and lets the viewer open an item or pay to unlock
 * it. start() passes the user id as an intent extra, initVariables reads it and attaches both
 * presenters with this activity as their view, and doRequestData starts the first load through
 * resetAndLoad and loadData. The album presenter reports back through onGetOtherAlbumSuccess,
 * which replaces the grid's data. Tapping a locked item opens a dialog whose purchase call goes to
 * the buy presenter, and onBuyAlbumSuccess unlocks that row and opens it. A VIP status event
 * reloads the whole album.
 */
package com.yz.zl.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.entity.UserAlbumBean;
import com.yz.baselib.entity.UserAlbumResponseBean;
import com.yz.baselib.event.VipStatusChangeEvent;
import com.yz.baselib.widget.CommonHintDialog;
import com.yz.baselib.widget.CommonItemDecoration;
import com.yz.baselib.widget.CommonVipDialog;
import com.yz.zl.R;
import com.yz.zl.adapter.UserAlbumAdapter;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.BuyAlbumPresenterImpl;
import com.yz.zl.presenter.OtherAlbumPresenterImpl;
import com.yz.zl.widget.XpopImageLoader;

import org.greenrobot.eventbus.Subscribe;

/**
 * 个人相册页面
 */
public class UserAlbumAct extends BaseActivity implements AppContract.OtherAlbumView, AppContract.BuyAlbumView {

    /**
     * Bound through com.altaro.dsvre.R, while the other two views here use com.yz.zl.R.
     */
    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_data)
    public RecyclerView rvData;

    /**
     * Holds the album rows, and purchase callbacks use row positions as indexes into its data;
     * created in initViews, which must run before initListeners sets its click listener.
     */
    public UserAlbumAdapter albumAdapter;

    /**
     * Created and attached in initPresenter; loadData dereferences it, so it must exist before
     * doRequestData runs.
     */
    public OtherAlbumPresenterImpl otherAlbumPresenter;
    public BuyAlbumPresenterImpl buyAlbumPresenter;

    /**
     * Read from the "key_uid" extra and becomes 0 when the extra is missing; it is the only
     * argument loadData sends.
     */
    public long userId;
    public int page;


    /**
     * Data loading starts here rather than in initViews, and it goes through the same reset path
     * that refresh and VIP changes use.
     */
    @Override
    public void doRequestData() {
        super.doRequestData();
        resetAndLoad();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // ImmersionBar needs the bound status view to size it, so it is skipped when that view is
        // null or the activity is already closing.
        if (!isFinishing() && viewStatus != null) {
            ImmersionBar.with(this).statusBarView(viewStatus).statusBarDarkFont(false, 0.2f).init();
        }
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_user_album;
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public int getToolbarNavIcon() {
        return R.mipmap.nav_icon_white;
    }

    @Override
    public int getToolbarBackground() {
        return R.color.transparent;
    }

    @Override
    public String getToolbarTitleText() {
        return "相册";
    }

    @Override
    public int getToolbarTitleTextColor() {
        return getResources().getColor(R.color.white);
    }

    private void resetAndLoad() {
        page = 0;
        loadData();
    }

    public static void start(Context context, long userId) {
        Intent intent = new Intent(context, UserAlbumAct.class);
        intent.putExtra("key_uid", userId);
        context.startActivity(intent);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Load-more re-requests the same user's album, and refresh goes through resetAndLoad;
        // initViews turns both gestures off.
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
        albumAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                UserAlbumBean albumBean = albumAdapter.getData().get(position);
                // ifBuy values 0 and 1 open the item straight away; any other value goes to the
                // purchase dialog. The row position is passed twice, as both position and
                // childPosition.
                if (albumBean.getIfBuy() == 0 || albumBean.getIfBuy() == 1) {
                    openAlbumItem(view, albumBean);
                } else {
                    showBuyDialog(position, position, albumBean);
                }
            }
        });
    }

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        long userId = intent.getLongExtra("key_uid", 0L);
        this.userId = userId;
        initPresenter();
    }

    private void initPresenter() {
        // Both presenters get this activity as their view, so their results come back through the
        // OtherAlbumView and BuyAlbumView callbacks below.
        otherAlbumPresenter = new OtherAlbumPresenterImpl();
        otherAlbumPresenter.attachView(this);
        buyAlbumPresenter = new BuyAlbumPresenterImpl();
        buyAlbumPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        albumAdapter = new UserAlbumAdapter();
        rvData.setLayoutManager(new GridLayoutManager(this, 3));
        // Three columns with 6dp gaps, matching the span count of the GridLayoutManager above.
        rvData.addItemDecoration(new CommonItemDecoration(3, SizeUtils.dp2px(6), false));
        rvData.setAdapter(albumAdapter);

        // Both refresh and load-more gestures start disabled, so data only arrives through
        // doRequestData and the VIP event.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * 打开相册
     */
    private void openAlbumItem(View view, UserAlbumBean albumBean) {
        // sourceType 2 plays sourceUrl in AlbumVideoPlayAct. Any other type opens picUrl in an
        // XPopup image viewer anchored on the iv_pic found inside the tapped view, with saving
        // turned off.
        if (albumBean.getSourceType() == 2) {//视频
            AlbumVideoPlayAct.start(this, albumBean.getSourceUrl());
        } else {//图片
            new XPopup.Builder(this)
                    .asImageViewer(((ImageView) view.findViewById(R.id.iv_pic)), albumBean.getPicUrl(), new XpopImageLoader())
                    .isShowSaveButton(false)
                    .show();
        }
    }

    @Override
    public void onGetOtherAlbumSuccess(UserAlbumResponseBean userAlbumResponseBean) {
        // Replaces the whole list rather than appending, so each load shows only the latest
        // response.
        albumAdapter.setNewInstance(userAlbumResponseBean.getAlbums());
    }

    @Override
    public void onGetOtherAlbumFailure(int errCode, String errMsg) {

    }

    /**
     * Only userId is sent, so every call asks for the same album regardless of the page field.
     */
    private void loadData() {
        otherAlbumPresenter.getOtherAlbum(userId);
    }

    @Override
    public void onBuyAlbumSuccess(int errCode, int position) {
        // The position comes back from the purchase request, and a reload in the meantime can
        // shrink the list, so out-of-range positions are ignored.
        if (position >= 0 && position < albumAdapter.getData().size()) {
            UserAlbumBean albumBean = albumAdapter.getData().get(position);
            // Marking the row as 1 means the next tap opens it directly instead of showing the
            // purchase dialog again.
            albumBean.setIfBuy(1);
            albumAdapter.notifyItemChanged(position);
            // The cl_parent view of the row is the one passed on, and openAlbumItem looks up
            // iv_pic inside it for the image viewer.
            View itemView = albumAdapter.getViewByPosition(position, R.id.cl_parent);
            openAlbumItem(itemView, albumBean);
        }
    }

    @Override
    public void onBuyAlbumFailure(int errCode, String errMsg) {
        // Code 502 gets a dialog whose confirm button opens diamond recharge; any other code shows
        // errMsg as a short toast.
        if (errCode == 502) {
            showHintDialog("您的钻石余额不足请充值");
        } else {
            ToastUtils.showShort(errMsg);
        }
    }

    @Subscribe
    public void onVipStatusChangeEvent(VipStatusChangeEvent event) {
        if (!isFinishing()) {
            resetAndLoad();
        }
    }

    /**
     * The confirm action always goes to RechargeDiamondAct; cancel only closes the dialog.
     */
    private void showHintDialog(String content) {
        new CommonHintDialog.Builder(this)
                .setContent(content)
                .setCancelText("取消")
                .setConfirmText("确定")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        RechargeDiamondAct.start(UserAlbumAct.this);
                    }
                })
                .create().show();
    }

    private void showBuyDialog(int position, int childPosition, UserAlbumBean albumBean) {
        CommonVipDialog.Builder builder = new CommonVipDialog.Builder(this);
        String hintText = "";
        // sourceType 1 gets the 9-diamond text and 2 gets the 19-diamond text; any other type
        // leaves the hint empty.
        if (albumBean.getSourceType() == 1) {
            hintText = "本次查看需消耗9钻石";
        } else if (albumBean.getSourceType() == 2) {
            hintText = "本次查看需消耗19钻石";
        }
        builder.setHintText(hintText)
                .setBuyText("付费查看")
                .setGetVipText("领取会员，免费查看")
                .setCancelListener(new CommonVipDialog.CancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        // The dialog's cancel callback starts the purchase with the album id, and
                        // the positions are handed back later in onBuyAlbumSuccess. The confirm
                        // callback opens VIP recharge instead.
                        buyAlbumPresenter.buyAlbum(albumBean.getId(), position, childPosition);
                    }
                }).setConfirmListener(new CommonVipDialog.ConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                VipRechargeAct.launch(UserAlbumAct.this);
            }
        }).create()
                .show();
    }
}
