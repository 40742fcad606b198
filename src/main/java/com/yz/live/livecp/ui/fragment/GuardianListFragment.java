/*
 * Shows the guardian list for one actor, and is normally hosted inside a
 * GuardianListDialogFragment. onInitView reads the actor id from the arguments, sets up the
 * RecyclerView and adapter, and asks a presenter for the club list of the current uid and that
 * actor. The presenter answers through onGetGuardianClubListDataSuccess. That callback stores the
 * heart-guardian entry, binds the bottom bar, fills the adapter and reports the count to the
 * parent dialog. The fragment must be built through newInstance, because both onInitView and the
 * click handler read the arguments.
 */
package com.yz.live.livecp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.contract.CommonContract;
import com.yz.live.basicres.entity.GuardianClubBean;
import com.yz.live.basicres.entity.GuardianClubListWrapperBean;
import com.yz.live.basicres.event.ShowFansCardEvent;
import com.yz.live.basicres.presenter.FansClubPresenterImpl;
import com.yz.live.basicres.utils.LevelUtils;
import com.yz.live.basicres.utils.MysteryPrivilege;
import com.yz.live.livecp.ui.adapter.GuardianListAdapter;
import com.yz.live.yequ.R;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class GuardianListFragment extends BaseFragment implements CommonContract.FansClubView {

    /**
     * Argument key that newInstance writes and onInitView reads; a missing key leaves actorId
     * null.
     */
    public static final String ARG_ACTOR_ID = "extra_actor_id";

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.iv_avatar)
    public RoundedImageView mIvAvatar;
    @BindView(R.id.tv_contribution)
    public TextView mTvContribution;
    @BindView(R.id.ll_joined_guardian)
    public LinearLayout mLlJoinedGuardian;
    @BindView(R.id.rl_not_joined_guardian)
    public RelativeLayout mRlNotJoinedGuardian;
    @BindView(R.id.fl_bottom)
    public View mFlBottom;
    public GuardianListAdapter listAdapter;
    public String actorId;
    /**
     * Assigned in the success callback before createHeaderView runs, which reads it to fill the
     * header.
     */
    public GuardianClubBean guardianHeart;

    /**
     * Only ever makes one of the two panels visible and never hides either, so calling it twice
     * cannot switch from joined to not joined.
     */
    private void bindJoinedState(GuardianClubListWrapperBean data) {
        if (data.isJoined()) {
            mLlJoinedGuardian.setVisibility(View.VISIBLE);
            GlideApp.with(this)
                    .load(YzUserManager.getUserInfo().getHeaderImageOriginal())
                    .into(mIvAvatar);
            if (data.isGuardHeart()) {
                mTvContribution.setText(R.string.joined_guardian_heart);
            } else {
                // Fills the diff_contribution_value format string with the glamour value, using
                // the device's default locale.
                mTvContribution.setText(String.format(Locale.getDefault(), getString(R.string.diff_contribution_value), data.getGlamour()));
            }
        } else {
            mRlNotJoinedGuardian.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.live_fragment_guardian_list;
    }

    @Override
    public void onInitView() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            // Fails fast so that actorId and the elevation value are never read from absent
            // arguments.
            throw new RuntimeException("init GuardianListFragment must setArguments");
        }
        actorId = bundle.getString(ARG_ACTOR_ID);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new GuardianListAdapter();
        mRecyclerView.setAdapter(listAdapter);
        // The presenter is only a local variable; the fragment receives its result through the
        // FansClubView callback.
        FansClubPresenterImpl fansClubPresenter = new FansClubPresenterImpl();
        fansClubPresenter.attachView(this);
        fansClubPresenter.loadGuardianClubList(YzUserManager.getUid(), actorId);
    }

    @Override
    public boolean isLazyLoadEnable() {
        // Lazy loading is off, so the request starts in onInitView and onInitLazyData has nothing
        // to do.
        return false;
    }

    @Override
    public void onInitLazyData() {

    }

    @Override
    public void onGetGuardianClubListDataSuccess(GuardianClubListWrapperBean bean) {
        guardianHeart = bean.getHeartData();    //心动守护
        // The bottom bar is hidden, and the joined state stays unbound, only when the parsed
        // actor id equals the viewer's own uid.
        if (FormatUtils.parseLong(actorId) == YzUserManager.getUid()) {
            mFlBottom.setVisibility(View.GONE);
        } else {
            bindJoinedState(bean);
        }
        List<GuardianClubBean> dataList = bean.getList();
        // A null list counts as zero, so the placeholder is shown and the parent is told 0.
        int count = dataList == null ? 0 : dataList.size();
        if (count > 0) {
            // The heart-guardian header is added only when there are list rows, so an empty list
            // shows only the placeholder.
            listAdapter.addHeaderView(createHeaderView());  //心动守护UI头部
            listAdapter.setNewData(dataList);   //守护列表
        } else {
            showEmptyView();
        }
        Fragment parentFragment = getParentFragment();
        // The count is passed on in both the filled and the empty case.
        if (parentFragment != null && parentFragment instanceof GuardianListDialogFragment) {
            ((GuardianListDialogFragment) parentFragment).setGuardianCount(count);
        }
    }

    /**
     * 列表为空，显示占位图
     */
    private void showEmptyView() {
        View emptyView = LayoutInflater.from(getContext())
                .inflate(R.layout.live_guardian_list_empty, (ViewGroup) mRecyclerView.getParent(), false);
        listAdapter.setEmptyView(emptyView);
    }

    /**
     * 心动守护 UI
     */
    private View createHeaderView() {
        View userInfoView = LayoutInflater.from(getContext()).inflate(R.layout.live_item_guardian_list_head, (ViewGroup) mRecyclerView.getParent(), false);
        ImageView ivAvatar = userInfoView.findViewById(R.id.iv_avatar);
        TextView tvName = userInfoView.findViewById(R.id.tv_nickname);
        ImageView ivUserLevel =
                userInfoView.findViewById(R.id.iv_user_level);
        ImageView ivGuardian = userInfoView.findViewById(R.id.iv_guardian);
        Group gHasGuardian = userInfoView.findViewById(R.id.g_has_guardian);
        Group gNoGuardian = userInfoView.findViewById(R.id.g_no_guardian);
        //无心动守护数据
        if (guardianHeart == null || guardianHeart.getGuarderId() == 0) {
            gNoGuardian.setVisibility(View.VISIBLE);
            return userInfoView;
        }
        gHasGuardian.setVisibility(View.VISIBLE);
        MysteryPrivilege.loadAvatar(guardianHeart.getHeaderImageOriginal(), ivAvatar);
        tvName.setText(guardianHeart.getNickName());
        ivUserLevel.setImageDrawable(LevelUtils.createUserLevelDrawable(getContext(), guardianHeart.getUserLevel()));
        ivGuardian.setImageDrawable(LevelUtils.createGuardianMedalDrawable(guardianHeart.getGuardianType(), guardianHeart.getGuardianClubName()));
        return userInfoView;
    }

    /**
     * The elevation is stored under KEY_ELEVATION and read back only when the open button is
     * clicked.
     */
    public static GuardianListFragment newInstance(String actorId, int elevation) {
        GuardianListFragment fragment = new GuardianListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_ACTOR_ID, actorId);
        bundle.putInt("KEY_ELEVATION", elevation);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.tv_open)
    public void onViewClicked() {
        // getArguments is non-null here because onInitView already rejected a fragment without
        // arguments.
        EventBus.getDefault().post(new ShowFansCardEvent(1
        ,getArguments().getInt("KEY_ELEVATION")));
        dismissParentDialog();
    }

    private void dismissParentDialog() {
        Fragment parentFragment = getParentFragment();
        // Does nothing when the fragment is not hosted by a GuardianListDialogFragment.
        if (parentFragment != null && parentFragment instanceof GuardianListDialogFragment) {
            ((GuardianListDialogFragment) parentFragment).dismiss();
        }
    }
}
