/*
 * Lists the fan club of the account given by actorId. When that account is not the signed-in user,
 * it also shows whether the viewer has joined, with their rank and intimacy gap.
 * initBeforeCreateView reads actorId and attaches a presenter, and onInitView sets up the recycler
 * and calls refreshContent, which either requests the list or shows the no-network view. The
 * presenter answers through onGetFansClubListDataSuccess or onGetFansClubListDataFailed, which
 * toggle the content area, fill or clear the adapter and report the count to a parent
 * GuardianListDialogFragment. Tapping the open button posts a ShowFansCardEvent and closes that
 * parent dialog.
 */
package com.yz.live.livecp.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.contract.CommonContract;
import com.yz.live.basicres.entity.FansClubListResponseBean;
import com.yz.live.basicres.entity.GuardianClubBean;
import com.yz.live.basicres.entity.GuardianClubListWrapperBean;
import com.yz.live.basicres.entity.JoinFansClubResponseBean;
import com.yz.live.basicres.entity.MyFansClubDataResponseBean;
import com.yz.live.basicres.entity.QueryFansClubInfoResponseBean;
import com.yz.live.basicres.entity.SetFansClubResponseBean;
import com.yz.live.basicres.entity.UserInFansClubDataResponseBean;
import com.yz.live.basicres.entity.UserInFansClubResponseBean;
import com.yz.live.basicres.entity.UserInGuardianClubInfoResponseBean;
import com.yz.live.basicres.event.ShowFansCardEvent;
import com.yz.live.basicres.presenter.FansClubPresenterImpl;
import com.yz.live.basicres.utils.NobleUtil;
import com.yz.live.livecp.ui.adapter.FansClubAdapter;
import com.yz.live.yequ.R;
import com.yz.live.yequ.R2;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class FansClubFragment extends BaseFragment implements CommonContract.FansClubView {

  /**
   * Argument key for the account whose club is listed; its value drives both the list request and
   * the own-club check.
   */
  public static final String EXTRA_ACTOR_ID = "extra_actor_id";

  @BindView(R2.id.recycler_view) public RecyclerView mRecyclerView;
  @BindView(R2.id.iv_avatar) public RoundedImageView mIvAvatar;
  @BindView(R2.id.tv_rank) public TextView mTvRank;
  @BindView(R2.id.tv_diff) public TextView mTvDiff;
  @BindView(R2.id.cl_joined_guardian) public ConstraintLayout mClJoinedGuardian;
  @BindView(R2.id.rl_not_joined_guardian) public RelativeLayout mRlNotJoinedGuardian;
  @BindView(R2.id.tv_open) public TextView mTvOpen;
  @BindView(R2.id.cl_content) public ConstraintLayout mClContent;
  @BindView(R2.id.fl_bottom) public View mFlBottom;

  public String actorId;
  public FansClubAdapter adapter;
  public View emptyView;
  /**
   * Stays null when actorId is empty, in which case fetchFansClubList sends no request and the
   * content area is never shown.
   */
  public FansClubPresenterImpl presenter;

  @SuppressLint("MissingPermission")
  private void refreshContent() {
    // With a connection, the no-network view is hidden and the list is requested, and the content
    // area appears only once the success callback arrives. Offline, the content is hidden and the
    // no-network view is shown, and no request is made.
    if (NetworkUtils.isConnected()) {
      llNoNetwork.setVisibility(View.GONE);
      fetchFansClubList();
    } else {
      hideContent();
      llNoNetwork.setVisibility(View.VISIBLE);
    }
  }

  /**
   * The elevation is stored under KEY_ELEVATION and is read back only when the open button is
   * tapped, to be forwarded in ShowFansCardEvent.
   */
  public static FansClubFragment newInstance(String actorId, int elevation) {
    FansClubFragment fragment = new FansClubFragment();
    Bundle args = new Bundle();
    args.putString(FansClubFragment.EXTRA_ACTOR_ID, actorId);
    args.putInt("KEY_ELEVATION", elevation);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int getContentViewLayoutID() {
    return R.layout.live_fragment_fans_club;
  }

  @Override
  public boolean isNoNetworkEnable() {
    // This flag and the load-fail flag below let BaseFragment show its no-network and load-failed
    // views; lazy loading is off, so the first request comes from onInitView rather than
    // onInitLazyData.
    return true;
  }

  @Override
  public boolean isLazyLoadEnable() {
    return false;
  }

  @Override
  public boolean isLoadFailEnable() {
    return true;
  }

  @Override
  public void initBeforeCreateView() {
    super.initBeforeCreateView();
    if (getArguments() != null) {
      actorId = getArguments().getString(EXTRA_ACTOR_ID);
    }
    // Runs after actorId is read, because initPresenter checks it.
    initPresenter();
  }

  @Override
  public void onRefreshClicked() {
    super.onRefreshClicked();
    // Both retry paths, this one and reloadLogic, go back through refreshContent so the network
    // check runs again.
    refreshContent();
  }

  @Override
  public void loadFailedViewLogic() {
    super.loadFailedViewLogic();
    hideContent();
    // On failure the content area is hidden and old rows are removed, so an earlier result does
    // not stay on screen.
    clearAdapterData();
  }

  /**
   * This override and the matching pass-through callbacks below only forward to the
   * CommonContract.FansClubView default methods; this screen adds nothing of its own to them.
   */
  @Override
  public void onDeleteFansClubSuccess(int actionType) {
    CommonContract.FansClubView.super.onDeleteFansClubSuccess(actionType);
  }

  @Override
  public void onGetFansClubDialogDataFailed() {
    CommonContract.FansClubView.super.onGetFansClubDialogDataFailed();
  }

  @Override
  public void onGetFansClubDialogDataSuccess(UserInFansClubDataResponseBean responseBean) {
    CommonContract.FansClubView.super.onGetFansClubDialogDataSuccess(responseBean);
  }

  @Override
  public void onGetFansClubListDataFailed() {
    loadFailedViewLogic();
  }

  @Override
  public void onGetFansClubListDataSuccess(FansClubListResponseBean fansClubListResponse) {
    showContent();
    List<FansClubListResponseBean.DatasBean> datas = fansClubListResponse.getDatas();
    // A null list counts as zero, so handleFansClubList still runs and the parent receives 0, and
    // then the empty view is shown.
    int size = datas == null ? 0 : datas.size();
    handleFansClubList(fansClubListResponse, size);
    if (size > 0) {
      adapter.setNewData(datas);
    } else {
      showEmptyView();
    }
  }

  @Override
  public void onGetGuardianClubInfoDataSuccess(
      UserInGuardianClubInfoResponseBean responseBean) {
    CommonContract.FansClubView.super.onGetGuardianClubInfoDataSuccess(responseBean);
  }

  @Override
  public void onGetGuardianClubListDataSuccess(GuardianClubListWrapperBean responseBean) {
    CommonContract.FansClubView.super.onGetGuardianClubListDataSuccess(responseBean);
  }

  @Override
  public void onGetGuardianHeartSuccess(GuardianClubBean anchorGuardianBean) {
    CommonContract.FansClubView.super.onGetGuardianHeartSuccess(anchorGuardianBean);
  }

  @Override
  public void onGetMyFansClubDataFailed() {
    CommonContract.FansClubView.super.onGetMyFansClubDataFailed();
  }

  @Override
  public void onGetMyFansClubDataSuccess(MyFansClubDataResponseBean myFansClubDataResponseBean) {
    CommonContract.FansClubView.super.onGetMyFansClubDataSuccess(myFansClubDataResponseBean);
  }

  @Override
  public void onInitLazyData() {
  }

  @Override
  public void onJoinOrRenewalFansClubFailed(int source) {
    CommonContract.FansClubView.super.onJoinOrRenewalFansClubFailed(source);
  }

  @Override
  public void onJoinOrRenewalFansClubSuccess(JoinFansClubResponseBean joinFansClubResponseBean, int source) {
    CommonContract.FansClubView.super.onJoinOrRenewalFansClubSuccess(joinFansClubResponseBean, source);
  }

  @Override
  public void onJoinOrRenewalGuardianClubFailed() {
    CommonContract.FansClubView.super.onJoinOrRenewalGuardianClubFailed();
  }

  @Override
  public void onJoinOrRenewalGuardianClubSuccess(long nued) {
    CommonContract.FansClubView.super.onJoinOrRenewalGuardianClubSuccess(nued);
  }

  @Override
  public void onQueryFansClubInfoSuccess(QueryFansClubInfoResponseBean responseBean) {
    CommonContract.FansClubView.super.onQueryFansClubInfoSuccess(responseBean);
  }

  @Override
  public void onQueryUserInFansClubFail() {
    CommonContract.FansClubView.super.onQueryUserInFansClubFail();
  }

  @Override
  public void onQueryUserInFansClubSuccess(UserInFansClubResponseBean userInFansClubResponseBean) {
    CommonContract.FansClubView.super.onQueryUserInFansClubSuccess(userInFansClubResponseBean);
  }

  @Override
  public void onSetFansClubSuccess(SetFansClubResponseBean setFansClubResponseBean) {
    CommonContract.FansClubView.super.onSetFansClubSuccess(setFansClubResponseBean);
  }

  @Override
  public void onUpgradeFans() {
    CommonContract.FansClubView.super.onUpgradeFans();
  }

  @Override
  public void onInitView() {
    // The empty view is inflated against the recycler's parent to get layout parameters but is not
    // attached; the adapter shows it only when showEmptyView hands it over.
    emptyView = LayoutInflater.from(getContext())
        .inflate(R.layout.live_fans_club_empty_lay_out,
            (ViewGroup) mRecyclerView.getParent(), false);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new FansClubAdapter();
    mRecyclerView.setAdapter(adapter);
    // The first load happens here because lazy loading is disabled.
    refreshContent();
  }

  @OnClick(R2.id.tv_open)
  public void onViewClicked() {
    // KEY_ELEVATION comes from the arguments that newInstance always sets; the event is posted
    // before the parent dialog is dismissed.
    EventBus.getDefault().post(new ShowFansCardEvent(0, getArguments().getInt("KEY_ELEVATION")));
    dismissParentDialog();
  }

  private void dismissParentDialog() {
    Fragment fragment = getParentFragment();
    if (fragment != null && fragment instanceof GuardianListDialogFragment) {
      ((GuardianListDialogFragment) fragment).dismiss();
    }
  }

  private void initPresenter() {
    if (!TextUtils.isEmpty(actorId)) {
      presenter = new FansClubPresenterImpl();
      presenter.attachView(this);
    }
  }

  private void handleFansClubList(FansClubListResponseBean fansClubListResponse, int size) {
    // The guardian status area is only shown when viewing someone else's club
    if (FormatUtils.parseLong(actorId) != YzUserManager.getUid()) {
      bindGuardianStatus(fansClubListResponse);
    }
    Fragment fragment = getParentFragment();
    // The count is reported only when this fragment is hosted by GuardianListDialogFragment;
    // anywhere else it is dropped.
    if (fragment != null && fragment instanceof GuardianListDialogFragment) {
      ((GuardianListDialogFragment) fragment).setFansClubCount(size);
    }
  }

  private void bindGuardianStatus(FansClubListResponseBean fansClubListResponse) {
    // Each branch makes only its own section visible and never hides the other one, so the result
    // relies on both starting out hidden in the layout.
    if (fansClubListResponse.isJoined()) {
      mClJoinedGuardian.setVisibility(View.VISIBLE);
      GlideApp.with(this)
          .load(fansClubListResponse.getHeaderImageOriginal())
          .into(mIvAvatar);
      int rank = fansClubListResponse.getCurRank();
      mTvRank.setText(
          String.format(Locale.getDefault(), getString(R.string.fans_club_rank), rank));
      // Rank 1 gets the top-one text; any other rank, for example 3, gets the diff text formatted
      // with the intimacy gap to the entry above.
      String diffStr = rank == 1 ? getString(R.string.fans_club_top_one)
          : String.format(Locale.getDefault(), getString(R.string.fans_club_diff),
              fansClubListResponse.getIntimacyDiffToPre());
      mTvDiff.setText(diffStr);
    } else {
      // For noble levels at prince or above, the open button gets a fixed label with its own price
      // text in place of the one from the layout.
      if (NobleUtil.isPrinceOrAbove(NobleUtil.getCurrentNobleLevel())) {
        mTvOpen.setText("开通(300币/30天)");
      }
      mRlNotJoinedGuardian.setVisibility(View.VISIBLE);
    }
  }

  private void clearAdapterData() {
    // Does nothing if onInitView has not yet created the adapter.
    if (adapter != null) {
      adapter.getData().clear();
      adapter.notifyDataSetChanged();
    }
  }

  private void showEmptyView() {
    // Rows are cleared first so the adapter holds no data and therefore shows the empty view.
    clearAdapterData();
    adapter.setEmptyView(emptyView);
  }

  private void fetchFansClubList() {
    if (presenter != null) {
      presenter.getFansClubListData(actorId);
    }
  }

  @Override
  public void reloadLogic() {
    super.reloadLogic();
    refreshContent();
  }

  private void showContent() {
    // Visibility is written only when it would actually change.
    if (mClContent.getVisibility() != View.VISIBLE) {
      mClContent.setVisibility(View.VISIBLE);
    }
  }

  private void hideContent() {
    if (mClContent.getVisibility() == View.VISIBLE) {
      mClContent.setVisibility(View.GONE);
    }
  }
}
