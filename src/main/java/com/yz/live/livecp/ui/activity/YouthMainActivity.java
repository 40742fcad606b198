/*
 * Youth-mode home screen: it shows the user's avatar and nickname and a two-column grid of videos
 * that opens a player on tap. initViews attaches the profile presenter, hooks pull-to-refresh to
 * loadVideos, builds the grid, and asks for profile data. It then logs in if needed before the
 * first video load. The video presenter is created on the first load and reports back through
 * onGetVideoSuccess and onGetVideoFailed. These callbacks switch between the list, the base
 * class's load-fail view and an empty view, and loadVideos swaps in the base no-network view when
 * offline. Both presenters are detached in onDestroy.
 */
package com.yz.live.livecp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.common.CommonContact;
import com.yz.baselib.common.MinePresenterImpl;
import com.yz.baselib.entity.MineResponseBean;
import com.yz.live.basicres.BaseActivity;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.utils.PresenterUtils;
import com.yz.live.basicres.utils.RefreshFinishUtils;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.basicres.utils.YzLogUtils;
import com.yz.live.livecp.bean.YouthVideoBean;
import com.yz.live.livecp.contract.LiveApiContract;
import com.yz.live.livecp.presenter.YouthMainPresenter;
import com.yz.live.livecp.ui.adapter.YouthMainAdapter;
import com.yz.live.logincp.helper.YqLoginHelper;
import com.yz.live.yequ.R;
import com.yz.live.yequ.R2;

import java.util.List;

public class YouthMainActivity extends BaseActivity implements LiveApiContract.YouthMainView, CommonContact.MineView {

    @BindView(R2.id.status_view)
    public View mStatusView;
    @BindView(R2.id.iv_avatar)
    public RoundedImageView mIvAvatar;
    @BindView(R2.id.tv_nickname)
    public TextView mTvNickname;
    @BindView(R2.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R2.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;

    public MinePresenterImpl minePresenter;
    public YouthMainPresenter presenter;
    public YouthMainAdapter adapter;
    public View emptyView;

    /**
     * Time in ms of the last back press that showed the exit toast; it starts at 0, so the first
     * press always shows the toast.
     */
    public long lastBackPressTime;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.live_activity_youth_main;
    }

    @Override
    public boolean shouldUseLoadFailLayout() {
        return true;
    }

    @Override
    public boolean shouldUseNoNetworkLayout() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mStatusView).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void initViews() {
        initPresenter();
        // A pull-down reloads the list. The success and failure callbacks call finishRefresh to
        // stop the spinner.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadVideos();
            }
        });
        initRecyclerView();
        // Profile data and the video list load independently. The profile arrives through
        // onLoadMineDataSuccess, and a profile failure is ignored.
        minePresenter.loadMineData();
        loginAndLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is only created by the first loadVideos call, so it may still be null here.
        PresenterUtils.detachView(presenter);
        minePresenter.detachView();
    }

    @Override
    public void refreshClick() {
        super.refreshClick();
        loadVideos();
    }

    @Override
    public void reloadLogic() {
        super.reloadLogic();
        // Restores the list before autoRefresh. The refresh then calls the onRefresh listener and
        // so loadVideos, while refreshClick above calls loadVideos directly.
        showRefreshContent();
        mRefreshLayout.autoRefresh();
    }

    @OnClick(R2.id.tv_exit)
    public void onViewClicked() {
        // Opens the description screen in turn-off mode; its button then starts the password check
        // that leaves youth mode.
        Intent intent = new Intent(this, YouthDescriptionActivity.class);
        intent.putExtra("enable_youth_model", false);
        startActivity(intent);
    }

    @Override
    public void onGetVideoSuccess(List<YouthVideoBean> list) {
        showRefreshContent();
        // A null list counts as 0 items, so it shows the empty view just like an empty list.
        int count = list == null ? 0 : list.size();
        // The spinner is stopped as a success whether or not any videos came back.
        RefreshFinishUtils.finishRefresh(mRefreshLayout, true);
        if (count > 0) {
            adapter.setNewData(list);
        } else {
            showEmptyView();
        }
    }

    @Override
    public void onGetVideoFailed() {
        RefreshFinishUtils.finishRefresh(mRefreshLayout, false);
        // The list is hidden so the base class's load-fail layout is what the user sees;
        // showRefreshContent undoes this.
        mRefreshLayout.setVisibility(View.GONE);
        loadFailedViewLogic();
    }

    @Override
    public void onLoadMineDataSuccess(MineResponseBean mineResponseBean) {
        // A null bean still reaches Glide and setText with null values, so the avatar stays on the
        // placeholder and the nickname is cleared.
        String userHeader = mineResponseBean == null ? null : mineResponseBean.getAvatar();
        String nickname = mineResponseBean == null ? null : mineResponseBean.getNickname();
        GlideApp.with(this).load(userHeader).placeholder(R.mipmap.ic_default_header).into(mIvAvatar);
        mTvNickname.setText(nickname);
    }

    @Override
    public void onLoadMineDataFailed(int errorCode, String message) {

    }

    /**
     * 按两次back返回键退出应用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Unlike the description screen, back is always gated here. The first press shows the
            // toast, and a second press within 3000 ms reaches super. A press 4,000 ms after the
            // toast shows the toast again.
            if (System.currentTimeMillis() - lastBackPressTime > 3000) {
                com.blankj.utilcode.util.ToastUtils.showShort("再按一次退出应用");
                lastBackPressTime = System.currentTimeMillis();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initPresenter() {
        minePresenter = new MinePresenterImpl();
        minePresenter.attachView(this);
    }

    private void loginAndLoad() {
        // When already logged in, the list loads at once. Otherwise only a successful login
        // triggers it, and a failed login leaves the list unloaded with just a toast.
        if (YzUserManager.isStatusLogin()) {
            loadVideos();
        } else {
            YqLoginHelper.getInstance().login(UserManager.getUid() + "", UserManager.getToken(), UserManager.getImId(), UserManager.getImToken(), new YqLoginHelper.OnLoginStateChangeListener() {
                @Override
                public void onLoginSuccess() {
                    YzLogUtils.debug("登录成功");
                    loadVideos();
                }

                @Override
                public void onLoginFailed() {
                    YzLogUtils.debug("登录失败");
                    ToastUtils.showToast("用户登录失败");
                }
            });
        }
    }

    private void initRecyclerView() {
        // 2 is the column count of the grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new YouthMainAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads the item from the activity's own adapter field, because the callback's
                // adapter parameter hides that name. Items with an empty video URL are ignored.
                YouthVideoBean bean = (YouthVideoBean) YouthMainActivity.this.adapter.getData().get(position);
                if (!TextUtils.isEmpty(bean.getVideoUrl())) {
                    YouthVideoPlayActivity.launch(YouthMainActivity.this, bean.getVideoCover(), bean.getVideoUrl());
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @SuppressLint("MissingPermission")
    private void loadVideos() {
        // Connectivity is checked before each request. When offline, the list is hidden behind the
        // base class's no-network view and no request is made.
        if (NetworkUtils.isConnected()) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            llNoNetwork.setVisibility(View.GONE);
            getVideoPresenter().loadVideoList();
        } else {
            mRefreshLayout.setVisibility(View.GONE);
            llNoNetwork.setVisibility(View.VISIBLE);
        }
    }

    private YouthMainPresenter getVideoPresenter() {
        // Creates and attaches the video presenter on first use, then reuses it for every later
        // load.
        if (presenter == null) {
            presenter = new YouthMainPresenter();
            presenter.attachView(this);
        }
        return presenter;
    }

    private void showRefreshContent() {
        // Each view is only touched when its visibility actually differs.
        if (mRefreshLayout.getVisibility() != View.VISIBLE) {
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
        if (llLoadFail.getVisibility() != View.GONE) {
            llLoadFail.setVisibility(View.GONE);
        }
    }

    private void showEmptyView() {
        // Stale items are cleared first so the empty view appears instead of the old videos.
        if (!adapter.getData().isEmpty()) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        if (emptyView == null) {
            // Inflated once and kept in emptyView. The refresh layout's parent supplies the layout
            // params, and false keeps the view unattached because the adapter attaches it.
            emptyView = LayoutInflater.from(this).inflate(R.layout.common_empty_layout, (ViewGroup) mRefreshLayout.getParent(), false);
            TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
            tvEmpty.setText(R.string.no_video);
        }
        adapter.setEmptyView(emptyView);
    }
}
