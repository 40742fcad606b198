/*
 * Shows a pull-to-refresh feed of dynamic posts and keeps each row's praise state in step with
 * server replies and bus events. onInitView reads the type argument, attaches the list and praise
 * presenters to this fragment and builds the adapter. For TYPE_ONE only, it also adds a header
 * with two entrance images, then requests the list, whose results come back through the
 * DynamicListView callbacks. A praise tap records the tapped item in pendingPraise, and
 * onPraiseDynamicSuccess uses that record to find and update the row. PraiseEvent updates single
 * rows in place, while RemarksEvent reloads the whole list.
 */
package com.yz.zl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.netease.nim.avchatkit.common.util.ScreenUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yz.baselib.base.BaseFragment;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.basicres.utils.YzLogUtils;
import com.yz.live.logincp.helper.YqLoginHelper;
import com.yz.zl.R;
import com.yz.zl.activity.AlbumVideoPlayAct;
import com.yz.zl.activity.DateListAct;
import com.yz.zl.activity.DynamicDetailAct;
import com.yz.zl.activity.PartyListActivity;
import com.yz.zl.activity.UserDetailAct;
import com.yz.zl.adapter.DynamicAdapter;
import com.yz.zl.bean.DynamicItemBean;
import com.yz.zl.bean.Illustration;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.PraiseEvent;
import com.yz.zl.event.RemarksEvent;
import com.yz.zl.presenter.DynamicListPresenterImpl;
import com.yz.zl.presenter.PraiseDynamicPresenterImpl;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态列表
 */
public class DynamicFragment extends BaseFragment implements AppContract.DynamicListView,
        AppContract.PraiseDynamicView {

    /**
     * Values for the KEY_TYPE argument; of these only TYPE_ONE changes behaviour here, by adding
     * the header.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    public static final String KEY_TYPE = "key_type";
    @BindView(R.id.rv_dynamic)
    public RecyclerView rvDynamic;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Read from the arguments in onInitView, so the fragment must be created through newInstance;
     * without arguments getArguments() is null there.
     */
    public int fragmentType;

    public DynamicListPresenterImpl listPresenter;
    public PraiseDynamicPresenterImpl praisePresenter;

    public DynamicAdapter adapter;
    public View headerView;
    /**
     * Maps a tap-time adapter position to the item tapped there, held until the praise reply
     * arrives; a second tap at the same position before a reply replaces the earlier entry.
     */
    private final SparseArray<DynamicItemBean> pendingPraise = new SparseArray<>();

    public DynamicFragment() {

    }

    /**
     * The type travels in the arguments Bundle, which Android restores when the fragment is
     * recreated, and onInitView reads it back.
     */
    public static DynamicFragment newInstance(int type) {

        Bundle args = new Bundle();
        DynamicFragment fragment = new DynamicFragment();
        args.putInt(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadDynamicList() {
        listPresenter.getDynamicList();
    }

    private void initListener() {
        // Only these child ids reach the listener below; other taps inside a row are not reported
        // to it.
        adapter.addChildClickViewIds(R.id.cl_parent, R.id.riv_avatar, R.id.ll_praise, R.id.ll_comment, R.id.riv_video_cover);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // When CheckClickUtils.isFastTap() is true the tap is ignored, which keeps a quick
                // double tap from opening two screens or sending two praise requests.
                if (CheckClickUtils.isFastTap())
                    return;

                // Reads through the fragment's adapter field rather than the untyped listener
                // parameter, then casts the entry to DynamicItemBean.
                DynamicItemBean itemBean = (DynamicItemBean) DynamicFragment.this.adapter.getData().get(position);

                switch (view.getId()) {
                    //进入动态详情
                    case R.id.cl_parent:
                    // Row body and comment button open the same detail screen, passing the row
                    // position along with the post id.
                    case R.id.ll_comment:
                        DynamicDetailAct.start(getContext(), itemBean.getId(), position, 1);
                        break;

                    //点赞动态
                    case R.id.ll_praise:
                        // A current hasPraised of 1 sends type 2, which onPraiseDynamicSuccess
                        // treats as a decrement; any other value sends type 1, an increment. The
                        // item is stored before the request so the reply can find it again.
                        int type = itemBean.getHasPraised() == 1 ? 2 : 1;
                        pendingPraise.put(position, itemBean);
                        praisePresenter.praiseDynamic(type, itemBean.getId(), position);
                        break;

                    case R.id.riv_avatar:
                        //进入个人资料详情
                        if (itemBean.getUid() != UserManager.getUid()) {
                            UserDetailAct.startByUid(getContext(), itemBean.getUid());
                        }
                        break;

                    case R.id.riv_video_cover:
                        // Only the first entry of pics is played, by its source URL; a null or
                        // empty list leaves the tap without effect.
                        if (itemBean.getPics() != null && itemBean.getPics().size() > 0) {
                            AlbumVideoPlayAct.start(getContext(), ((Illustration) itemBean.getPics().get(0)).getSourceUrl());
                        }
                        break;
                }
            }
        });

        // Pull-to-refresh reloads the whole list; load-more is switched off in onInitView, so
        // there is no paging.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadDynamicList();
            }
        });
    }

    private void initPresenter() {
        // Both presenters report back to this fragment through the AppContract view interfaces, so
        // they are attached before onInitView makes any request.
        listPresenter = new DynamicListPresenterImpl();
        listPresenter.attachView(this);

        praisePresenter = new PraiseDynamicPresenterImpl();
        praisePresenter.attachView(this);
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fg_dynamic;
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Override
    public void onInitLazyData() {

    }

    @Override
    public void onGetDynamicListSuccess(List<DynamicItemBean> list) {
        // Replies arriving after the activity is gone or finishing are dropped so no views are
        // touched.
        if (getActivity() == null || getActivity().isFinishing())
            return;

        // An empty result clears the current items. The empty view only shows while the
        // adapter holds no items.
        if (list == null || list.size() == 0) {
            adapter.setNewInstance(list);
            adapter.setEmptyView(R.layout.layout_common_empty_view);
            // finishRefresh is called on both branches so the refresh header never stays spinning.
            refreshLayout.finishRefresh();
            return;
        }
        adapter.setNewInstance(list);
        refreshLayout.finishRefresh();
    }

    @Override
    public void onGetDynamicListFailure(int code, String msg) {
        if (getActivity() == null || getActivity().isFinishing())
            return;

        // On failure the current items stay; the empty view appears only if there were none, and
        // finishRefresh(false) marks the refresh as failed.
        adapter.setEmptyView(R.layout.layout_common_empty_view);
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void onInitView() {
        fragmentType = getArguments().getInt(KEY_TYPE);

        initPresenter();

        adapter = new DynamicAdapter(1);
        rvDynamic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvDynamic.setAdapter(adapter);

        // Both load-more switches are off, since the whole feed comes from one request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        ((SimpleItemAnimator) rvDynamic.getItemAnimator()).setSupportsChangeAnimations(false);

        // Only TYPE_ONE gets the header; its top margin equals the status bar height so the
        // entrances sit below the status bar.
        if (fragmentType == TYPE_ONE) {
            headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_dynamic_header, rvDynamic, false);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) headerView.getLayoutParams();
            layoutParams.topMargin = ScreenUtil.getStatusBarHeight(getContext());
            // Must follow the inflate above, because bindEntranceClicks reads headerView.
            bindEntranceClicks();
            adapter.setHeaderView(headerView);
            // Keeps the header visible while the empty view shows.
            adapter.setHeaderWithEmptyEnable(true);
        }

        initListener();

        // The first load happens here, not in onInitLazyData, once the presenters, adapter and
        // listeners are all in place.
        loadDynamicList();
    }

    // 头部入口的点击事件
    private void bindEntranceClicks() {
        ImageView ivVoiceParty = headerView.findViewById(R.id.iv_voice_party_entrance);
        ImageView ivDate = headerView.findViewById(R.id.iv_date_entrance);

        ivVoiceParty.setOnClickListener(this::onViewClicked);
        ivDate.setOnClickListener(this::onViewClicked);
    }

    @Override
    public void onPraiseDynamicSuccess(int type, int position) {
        // position is the index captured at tap time; the item tapped there is looked up in the
        // adapter's current data. Type 1 adds one to the count, any other type subtracts one, and
        // hasPraised takes the type.
        DynamicItemBean itemBean = pendingPraise.get(position);
        // The entry is removed before the checks below, so it does not outlive the reply.
        pendingPraise.remove(position);
        position = adapter.getData().indexOf(itemBean);
        if (itemBean == null || position < 0)
            return;
        // Worked case: a tap at position 3 on a post with 5 praises and hasPraised 1 sends type 2.
        // On success the stored item is found at its current index, its count becomes 4 and
        // hasPraised becomes 2. If the item is no longer in the adapter's data, indexOf gives -1
        // and nothing changes.
        int praiseNum = itemBean.getPraiseNum();
        itemBean.setPraiseNum(type == 1 ? praiseNum + 1 : praiseNum - 1);
        itemBean.setHasPraised(type);
        // setData replaces the row at that index and refreshes just that row.
        adapter.setData(position, itemBean);
    }

    @Override
    public void onPraiseDynamicFailure(int code, String msg) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraiseEvent(PraiseEvent praiseEvent) {
        // Events whose position falls outside the current data are ignored.
        int position = praiseEvent.getPosition();
        if (position < 0 || position >= adapter.getData().size())
            return;
        DynamicItemBean itemBean = adapter.getData().get(position);

        // Only type 1 events are applied, and only when the post at that position has the event's
        // id, so a row now holding a different post is left alone.
        if (praiseEvent.getType() == 1) {

            if (itemBean.getId() == praiseEvent.getId()) {
                itemBean.setPraiseNum(praiseEvent.getPraiseNum());
                itemBean.setHasPraised(praiseEvent.getHasPraised());
                adapter.setData(position, itemBean);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemarkEvent(RemarksEvent remarksEvent) {
        if (getActivity() == null || getActivity().isFinishing())
            return;

        // Any remark event reloads the whole list while the activity is alive.
        loadDynamicList();
    }

    @OnClick
    public void onViewClicked(View view) {
        // Shared by the two header entrances, wired in bindEntranceClicks, and by the root view
        // click binding.
        switch (view.getId()) {
            case R.id.iv_voice_party_entrance:
                // The party list needs the login state. When it is missing, YqLoginHelper logs in
                // with the stored uid, token and IM credentials and opens the list only on
                // success; failure only logs and shows a toast.
                if (YzUserManager.isStatusLogin()) {
                    startActivity(new Intent(getContext(), PartyListActivity.class));
                } else {
                    YqLoginHelper.getInstance().login(String.valueOf(UserManager.getUid()),
                            UserManager.getToken(), UserManager.getImId(), UserManager.getImToken(), new YqLoginHelper.OnLoginStateChangeListener() {
                                @Override
                                public void onLoginFailed() {
                                    YzLogUtils.logMessage("登录失败");
                                    ToastUtils.showShortText("用户登录失败");
                                }

                                @Override
                                public void onLoginSuccess() {
                                    YzLogUtils.logMessage("登录成功");
                                    startActivity(new Intent(getContext(), PartyListActivity.class));
                                }
                            });
                }
                break;
            case R.id.iv_date_entrance:
                // The date entrance opens its list with no login check.
                startActivity(new Intent(getContext(), DateListAct.class));
                break;
        }
    }
}
