/*
 * Shows a glamour ranking for one category and room. On lazy init, a refresh click or a reload, it
 * checks connectivity and asks the presenter for the list. The success callback puts the first
 * three entries into the fixed header podium and the rest into the RecyclerView adapter. With
 * three or fewer entries the header is pinned and an empty view fills the list area. The presenter
 * exists only when both category and roomId are non-empty, so without them no request is sent.
 * Taps on podium avatars or list rows open another user's profile unless the entry has its
 * privilege flag set.
 */
package com.yz.live.livecp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.utils.LevelUtils;
import com.yz.live.basicres.utils.MysteryPrivilege;
import com.yz.live.basicres.utils.PresenterUtils;
import com.yz.live.livecp.bean.GlamourListBean;
import com.yz.live.livecp.contract.LiveApiContract;
import com.yz.live.livecp.presenter.GlamourListPresenterImpl;
import com.yz.live.livecp.ui.adapter.GlamourListAdapter;
import com.yz.live.usercp.ui.activity.OthersCenterActivity;
import com.yz.live.yequ.R;
import com.yz.live.yequ.R2;

import java.util.Collections;
import java.util.List;

public class GlamourSubFragment extends BaseFragment implements LiveApiContract.GlamourListView {

    /**
     * These three argument keys are read back in initBeforeCreateView; the separate
     * "KEY_ELEVATION" key is written by newInstance and read in openUserCenter.
     */
    public static final String EXTRA_CATEGORY_KEY = "extra_category";
    public static final String EXTRA_ROOM_ID_KEY = "extra_room_id";
    public static final String EXTRA_USER_IDENTITY_KEY = "extra_user_identity";
    @BindView(R2.id.app_bar_layout)
    public AppBarLayout mAppBarLayout;
    @BindView(R2.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R2.id.root)
    public CoordinatorLayout mRoot;
    @BindView(R2.id.cl_header)
    public ConstraintLayout mClHeader;
    @BindView(R2.id.riv_avatar_rank_top)
    public RoundedImageView mIvAvatarOne;
    @BindView(R2.id.riv_avatar_rank_second)
    public RoundedImageView mIvAvatarTwo;
    @BindView(R2.id.riv_avatar_rank_third)
    public RoundedImageView mIvAvatarThree;
    @BindView(R2.id.tv_top_name)
    public TextView mTvNicknameOne;
    @BindView(R2.id.tv_second_name)
    public TextView mTvNicknameTwo;
    @BindView(R2.id.tv_third_name)
    public TextView mTvNicknameThree;
    @BindView(R2.id.iv_top_level)
    public ImageView mIvLevelOne;
    @BindView(R2.id.iv_second_level)
    public ImageView mIvLevelTwo;
    @BindView(R2.id.iv_third_level)
    public ImageView mIvLevelThree;
    @BindView(R2.id.tv_top_amount)
    public TextView mTvGlamourOne;
    @BindView(R2.id.tv_second_amount)
    public TextView mTvGlamourTwo;
    @BindView(R2.id.tv_third_amount)
    public TextView mTvGlamourThree;
    public GlamourListAdapter adapter;
    public GlamourListPresenterImpl presenter;
    public String category;
    public String roomId;
    /**
     * Header entries last bound, at most three, so that handleRankClick can map an avatar slot to
     * its entry.
     */
    public List<GlamourListBean.InfoBean> rankList;
    /**
     * Forwarded unchanged as the "type" extra when a profile is opened.
     */
    public int userIdentity;

    /**
     * Pins the header, installs the empty view only once (while the adapter has none), then clears
     * the rows so the empty view shows.
     */
    private void showEmptyView() {
        disableHeaderScroll();
        if (null != adapter && adapter.getEmptyLayout() == null) {
            final View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.live_glamour_empty_layout, mRoot, false);
            // Posted because heights are zero before layout; the empty view then fills the space
            // below the app bar, e.g. root 1800 px minus app bar 600 px gives 1200 px. The mRoot
            // check covers a task that runs after unbind has nulled the views.
            mRoot.post(() -> {
                if (mRoot != null) {
                    ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();

                    layoutParams.height = mRoot.getHeight() - mAppBarLayout.getHeight();
                    emptyView.setLayoutParams(layoutParams);
                }
            });
            adapter.setEmptyView(emptyView);
        }
        clearAdapterData();
    }

    /**
     * With either value empty the presenter stays null, and requestGlamourList then silently does
     * nothing.
     */
    private void initPresenter() {
        if (!TextUtils.isEmpty(category) && !TextUtils.isEmpty(roomId)) {
            presenter = new GlamourListPresenterImpl();
            presenter.attachView(this);
        }
    }

    private void clearAdapterData() {
        if (null != adapter) {
            // Empties the adapter's own backing list in place, so notifyDataSetChanged is needed
            // to redraw.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Scroll flags of 0 keep the header fixed, and turning off nested scrolling stops the list
     * from driving the app bar.
     */
    private void disableHeaderScroll() {
        mRecyclerView.setNestedScrollingEnabled(false);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mClHeader.getLayoutParams();
        params.setScrollFlags(0);
        mClHeader.setLayoutParams(params);
    }

    private void enableHeaderScroll() {
        mRecyclerView.setNestedScrollingEnabled(true);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mClHeader.getLayoutParams();
        // With these flags the header scrolls away with the list until it collapses to its minimum
        // height.
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        mClHeader.setLayoutParams(params);
    }

    /**
     * Precondition: topRankers holds at most three items, one per header slot. With fewer, the
     * unused slots go back to the layout's empty look.
     */
    private void bindTopRankers(final List<GlamourListBean.InfoBean> topRankers) {
        // Often a subList view of the response list rather than a copy.
        rankList = topRankers;
        final ImageView[] ivAvatars = {mIvAvatarOne, mIvAvatarTwo, mIvAvatarThree};
        final ImageView[] ivLevels = {mIvLevelOne, mIvLevelTwo, mIvLevelThree};
        final TextView[] tvNicks = {mTvNicknameOne, mTvNicknameTwo, mTvNicknameThree};
        final TextView[] tvGlamours = {mTvGlamourOne, mTvGlamourTwo, mTvGlamourThree};
        for (int i = 0; i < ivAvatars.length; i++) {
            // Slots past the list end are reset. For example, with two entries slot 2 gets the
            // default avatar, no level icon, placeholder text and a blank amount.
            if (i >= topRankers.size()) {
                ivAvatars[i].setImageResource(R.mipmap.ic_default_header);
                ivLevels[i].setImageDrawable(null);
                tvNicks[i].setText("虚位以待");
                tvGlamours[i].setText("");
                continue;
            }
            final GlamourListBean.InfoBean info = topRankers.get(i);
            // The privilege flag swaps the avatar, level icon and nickname for mystery ones; the
            // glamour amount is still shown.
            final boolean levelPrivilegeOpen = info.isLevelPrivilegeOpen();
            final String headerImageOriginal = levelPrivilegeOpen ? MysteryPrivilege.getMysteryAvatar() : info.getHeaderImageOriginal();
            MysteryPrivilege.loadAvatar(headerImageOriginal, ivAvatars[i]);
            if (levelPrivilegeOpen) {
                ivLevels[i].setImageResource(MysteryPrivilege.getMysteryLevelIcon());
            } else {
                // The level arrives as a string, is parsed to int, and is drawn as a scaled
                // drawable at size 16.
                final Drawable drawable = LevelUtils.createUserLevelDrawableScaled(getContext(), FormatUtils.parseInt((info.getUserLevel())), 16.0F);
                ivLevels[i].setImageDrawable(drawable);
            }

            tvNicks[i].setText(levelPrivilegeOpen ? MysteryPrivilege.getMysteryNickname() : info.getNickName());
            // totalReceiveCoins is converted through Double.valueOf, shortened by formatCount and
            // inserted into the glamour_value format string.
            final String formatGlamour = String.format(getString(R.string.glamour_value), FormatUtils.formatCount(Double.valueOf(info.getTotalReceiveCoins()).doubleValue()));
            tvGlamours[i].setText(formatGlamour);
        }
    }

    /**
     * Does nothing when the uid is the signed-in user's own, so a user never opens their own
     * profile here.
     */
    private void openUserCenter(long uid) {
        if (YzUserManager.getUid() != uid) {
            Intent intent = new Intent(getContext(), OthersCenterActivity.class);
            intent.putExtra("uid", uid);
            intent.putExtra("type", userIdentity);
            // 栈层级
            int oldElevation = getArguments().getInt("KEY_ELEVATION");
            intent.putExtra("elevation", oldElevation + 1);
            startActivity(intent);
        }
    }

    /**
     * which is a podium slot from 0 to 2. A slot with no entry (fewer than three rankers) is
     * ignored, and privileged entries are never opened.
     */
    private void handleRankClick(int which) {
        if (rankList != null && !rankList.isEmpty() && which < rankList.size()) {
            final GlamourListBean.InfoBean info = rankList.get(which);
            if (!info.isLevelPrivilegeOpen()) {
                openUserCenter(info.getId());
            }
        }
    }

    private void hideContent() {
        if (mAppBarLayout.getVisibility() == View.VISIBLE) {
            mAppBarLayout.setVisibility(View.GONE);
        }
        if (mRecyclerView.getVisibility() == View.VISIBLE) {
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * This single entry point is used by lazy init, the refresh click and reload. When offline it
     * hides the content and shows the no-network view instead of requesting.
     */
    @SuppressLint("MissingPermission")
    private void checkNetworkAndLoad() {
        if (NetworkUtils.isConnected()) {
            llNoNetwork.setVisibility(View.GONE);
            requestGlamourList();
        } else {
            hideContent();
            llNoNetwork.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Use this factory rather than the constructor, because initBeforeCreateView and
     * openUserCenter read these arguments.
     */
    public static GlamourSubFragment newInstance(@NonNull String category, @NonNull String roomId, int userIdentity, int oldElevation) {
        final GlamourSubFragment fragment = new GlamourSubFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_CATEGORY_KEY, category);
        bundle.putString(EXTRA_ROOM_ID_KEY, roomId);
        bundle.putInt(EXTRA_USER_IDENTITY_KEY, userIdentity);
        bundle.putInt("KEY_ELEVATION", oldElevation);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void requestGlamourList() {
        if (presenter != null) {
            presenter.getGlamourList(category, roomId);
        }
    }

    private void showContent() {
        if (mAppBarLayout.getVisibility() != View.VISIBLE) {
            mAppBarLayout.setVisibility(View.VISIBLE);
        }
        if (mRecyclerView.getVisibility() != View.VISIBLE) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.live_fragment_glamour_sub;
    }

    @Override
    public void initBeforeCreateView() {
        super.initBeforeCreateView();
        // Runs before the view exists, so the presenter is ready before onInitLazyData triggers
        // the first request.
        final Bundle arguments = getArguments();
        if (arguments != null) {
            category = arguments.getString(EXTRA_CATEGORY_KEY);
            roomId = arguments.getString(EXTRA_ROOM_ID_KEY);
            userIdentity = arguments.getInt(EXTRA_USER_IDENTITY_KEY);
        }
        initPresenter();
    }

    @Override
    public void onRefreshClicked() {
        super.onRefreshClicked();
        checkNetworkAndLoad();
    }

    @Override
    public void loadFailedViewLogic() {
        // The header and list are hidden and the rows cleared, so stale ranks do not show behind
        // the failure view.
        super.loadFailedViewLogic();
        hideContent();
        clearAdapterData();
    }

    @Override
    public boolean isLoadFailEnable() {
        return true;
    }

    @Override
    public boolean isNoNetworkEnable() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // Detaches before the base teardown so the presenter does not call back into released
        // views.
        PresenterUtils.detachView(presenter);
        super.onDestroyView();
    }

    @Override
    public void onGetGlamourListFailed() {
        loadFailedViewLogic();
    }

    @Override
    public void onGetGlamourListSuccess(GlamourListBean bean) {
        showContent();
        // For example, five entries put ranks 1 to 3 in the header and entries 3 and 4 in the
        // adapter, with header scrolling enabled. Three entries fill only the header, and a null
        // or empty list resets all slots; both of those cases end in showEmptyView, which pins the
        // header.
        final List<GlamourListBean.InfoBean> list = bean.getList();
        if (list != null && !list.isEmpty()) {
            if (list.size() > 3) {
                enableHeaderScroll();
                bindTopRankers(list.subList(0, 3));
                final List<GlamourListBean.InfoBean> subList = list.subList(3, list.size());
                adapter.setNewData(subList);
            } else {
                bindTopRankers(list);
                showEmptyView();
            }
        } else {
            bindTopRankers(Collections.emptyList());
            showEmptyView();
        }
    }

    @Override
    public void onInitLazyData() {
        checkNetworkAndLoad();
    }

    /**
     * Row clicks index adapter data, which starts at overall rank four because the first three
     * entries stay in the header.
     */
    @Override
    public void onInitView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GlamourListAdapter();
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            final GlamourListBean.InfoBean info = adapter.getData().get(position);
            if (!info.isLevelPrivilegeOpen()) {
                openUserCenter(info.getId());
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Maps the three avatar ids to podium slots 0, 1 and 2.
     */
    @OnClick({R2.id.riv_avatar_rank_top, R2.id.riv_avatar_rank_second, R2.id.riv_avatar_rank_third})
    public void onViewClicked(View view) {
        final int id = view.getId();
        if (id == R.id.riv_avatar_rank_top) {
            handleRankClick(0);
        } else if (id == R.id.riv_avatar_rank_second) {
            handleRankClick(1);
        } else if (id == R.id.riv_avatar_rank_third) {
            handleRankClick(2);
        }
    }

    @Override
    public void reloadLogic() {
        super.reloadLogic();
        checkNetworkAndLoad();
    }

}
