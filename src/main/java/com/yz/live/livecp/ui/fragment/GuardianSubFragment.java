/*
 * Shows one tab of a fans-club/guardian purchase dialog: it fills a privilege grid or a fans-club
 * progress panel, shows the open or renew price, and on confirm checks the local coin balance
 * before asking FansClubPresenterImpl to join or renew. The fans-club tab loads its own data,
 * while the guardian tabs share one request whose result the parent GuardianDialogFragment keeps
 * in its clubInfos cache. Presenter callbacks set joinState, which gates the confirm button and
 * picks the toast text. Header values for each tab go to the parent through setTabInfo. A
 * successful purchase posts GuardianConsumeEvent, lowers the cached balance and dismisses the
 * parent.
 */
package com.yz.live.livecp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yz.live.basicres.AppConstants;
import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.contract.CommonContract;
import com.yz.live.basicres.entity.JoinFansClubResponseBean;
import com.yz.live.basicres.entity.UserInFansClubDataResponseBean;
import com.yz.live.basicres.entity.UserInGuardianClubInfoResponseBean;
import com.yz.live.basicres.presenter.FansClubPresenterImpl;
import com.yz.live.basicres.ui.activity.WebViewActivity;
import com.yz.live.basicres.utils.NobleUtil;
import com.yz.live.livecp.bean.GuardianClubInfoBean;
import com.yz.live.livecp.event.GuardianConsumeEvent;
import com.yz.live.livecp.event.RefreshLiveRoomBalanceEvent;
import com.yz.live.livecp.ui.adapter.FansSubInfiniteAdapter;
import com.yz.live.livecp.ui.adapter.GuardianSubAdapter;
import com.yz.live.livecp.ui.fragment.manager.FansPrivilegeScrollHelper;
import com.yz.live.recommendcp.ui.activity.ShowExchargeActivity;
import com.yz.live.yequ.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class GuardianSubFragment extends BaseFragment implements CommonContract.FansClubView {
    /**
     * Tab type codes; getGuardianLevel, getGuardianPrice and getBackgroundRes map them to level,
     * price and button background, and throw for any other value.
     */
    public static final int GUARDIAN_FANS_CLUB = 11;
    public static final int GUARDIAN_SILVER = 22;
    public static final int GUARDIAN_GOLD = 33;
    public static final int GUARDIAN_DIAMOND = 44;

    @IntDef({GUARDIAN_FANS_CLUB, GUARDIAN_SILVER, GUARDIAN_GOLD, GUARDIAN_DIAMOND})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GuardianType {
    }

    public static final String ARG_TYPE = "extra_type";
    public static final String ARG_ACTOR_ID = "extra_actor_id";
    public static final String ARG_ACTOR_NAME = "extra_actor_name";
    /**
     * joinState values; STATE_NONE lasts until data is bound and makes onConfirmClick ignore taps.
     */
    public static final int STATE_JOINED = 1;
    public static final int STATE_NOT_JOINED = 2;
    public static final int STATE_NONE = -1;

    @BindView(R.id.tv_tip_two)
    public TextView mTvTipTwo;
    @BindView(R.id.tv_tip_one)
    public TextView mTvTipOne;
    @BindView(R.id.tv_understand)
    public TextView mTvUnderstand;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.cl_fansClubDes)
    public ConstraintLayout mClFansClubDes;
    @BindView(R.id.tv_close_value)
    public TextView mTvCloseValue;
    @BindView(R.id.tv_fans_club_level)
    public TextView mTvFansClubLevel;
    @BindView(R.id.tv_how_much_better)
    public TextView mTvHowMuchBetter;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;
    @BindView(R.id.tv_today_experience_add)
    public TextView mTvTodayExperienceAdd;
    @BindView(R.id.tv_confirm)
    public TextView mTvConfirm;

    /**
     * Attached in onInitView; its callbacks are the CommonContract.FansClubView overrides below.
     */
    public FansClubPresenterImpl presenter;
    /**
     * Only created for a fans-club grid with more than three items; stays null otherwise, so
     * onDestroyView checks it.
     */
    public FansPrivilegeScrollHelper scrollHelper;

    public int joinState = STATE_NONE;
    /**
     * Stays -1 on guardian tabs and is still sent in GuardianConsumeEvent from there.
     */
    public int corpType = -1;  // 粉丝团类型

    @GuardianType
    public int guardianType;
    public String actorId;
    public String actorName;

    /**
     * Arguments go through a Bundle so they survive the fragment being recreated; onInitView reads
     * them back and throws if they are absent.
     */
    public static GuardianSubFragment newInstance(@GuardianType int guardianType, String actorId, String actorName) {
        GuardianSubFragment fragment = new GuardianSubFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, guardianType);
        bundle.putString(ARG_ACTOR_ID, actorId);
        bundle.putString(ARG_ACTOR_NAME, actorName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.live_fragment_guardian_sub;
    }

    @Override
    public void onInitView() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            throw new NullPointerException("init GuardianSubFragment must setArguments");
        }
        // A missing ARG_TYPE falls back to the fans-club tab.
        guardianType = arguments.getInt(ARG_TYPE, GUARDIAN_FANS_CLUB);
        actorId = arguments.getString(ARG_ACTOR_ID);
        actorName = arguments.getString(ARG_ACTOR_NAME);

        presenter = new FansClubPresenterImpl();
        presenter.attachView(this);
        // The fans-club tab always requests its own data; guardian tabs draw the static privilege
        // grid at once and fill prices once info arrives.
        if (guardianType == GUARDIAN_FANS_CLUB) {
            presenter.getFansClubDialogData(YzUserManager.getUid(), actorId);
        } else {
            resetPrivilegeView();
            // 首次显示时一次请求获取全部守护tab的状态并缓存，之后切换tab直接使用缓存的数据
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof GuardianDialogFragment) {
                GuardianDialogFragment dialogFragment = (GuardianDialogFragment) parentFragment;
                // A null cache means no guardian tab has asked yet; creating it before the request
                // stops other tabs from starting a second request while this one is pending.
                if (dialogFragment.clubInfos == null) {
                    dialogFragment.clubInfos = new SparseArray<>(3);
                    presenter.getGuardianClubInfoData(YzUserManager.getUid(), actorId);
                } else {
                    int index = GuardianDialogFragment.toTabIndex(guardianType);
                    GuardianClubInfoBean bean = dialogFragment.clubInfos.get(index);
                    // If the shared request has not returned yet, the slot is null and this tab
                    // stays unbound for now.
                    if (bean != null) {
                        bindGuardianInfo(bean);
                    }
                }
            }
        }
    }

    @Override
    public void onInitLazyData() {
    }

    @OnClick({R.id.tv_understand, R.id.tv_confirm})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Title and rule URL both follow the tab type, so each guardian tier opens the same
        // guardian rule page.
        if (id == R.id.tv_understand) {
            String title = getString(guardianType == GUARDIAN_FANS_CLUB
                    ? R.string.fans_club_rule : R.string.guardian_rule);
            String linkUrl = guardianType == GUARDIAN_FANS_CLUB
                    ? AppConstants.FANS_RULE_URL : AppConstants.GUARD_RULE_URL;
            WebViewActivity.start(getContext(), title, linkUrl);
        } else if (id == R.id.tv_confirm) {
            onConfirmClick();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the auto-scroll helper together with the view it drives.
        if (scrollHelper != null) {
            scrollHelper.release();
        }
    }

    //---------------------------------------------------------
    //---------------------------------------------------------
    //---------------------- 守护部分start ---------------------
    //---------------------------------------------------------
    //---------------------------------------------------------

    /**
     * 重置特权显示控件。
     */
    private void resetPrivilegeView() {
        // Only called for guardian tabs; a fans-club type matches no branch below and gets no
        // grid.
        mTvTipOne.setText(R.string.tip_open_guardian);
        mTvUnderstand.setText(R.string.understand_guardian);
        mRecyclerView.setVisibility(View.VISIBLE);
        mClFansClubDes.setVisibility(View.GONE);

        if (guardianType == GUARDIAN_SILVER) {
            setupPrivilegeGrid(getSilverPrivileges());
        } else if (guardianType == GUARDIAN_GOLD) {
            setupPrivilegeGrid(getGoldPrivileges());
        } else if (guardianType == GUARDIAN_DIAMOND) {
            setupPrivilegeGrid(getDiamondPrivileges());
        }
    }

    /**
     * 更新特权显示列表。
     *
     * @param infos 特权图标与文字资源列表
     */
    private void setupPrivilegeGrid(List<int[]> infos) {
        // More than three items makes a looping grid, but only on the fans-club tab; guardian
        // tiers have four items and still use the plain grid with one column per item.
        boolean infinite = infos.size() > 3;
        BaseQuickAdapter adapter;
        GridLayoutManager layoutManager;
        if (guardianType == GUARDIAN_FANS_CLUB && infinite) {
            adapter = new FansSubInfiniteAdapter(infos);
            layoutManager = new FansPrivilegeScrollHelper.SmoothGridLayoutManager(getContext(), 12);
            layoutManager.setSpanSizeLookup(
                    new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // With the ten super privileges and 12 spans, items at 0–5 of each
                            // cycle take 4 spans (three per row, two rows) and items at 6–9 take 3
                            // spans (four in one row); for example position 1007 is 1007 % 10 = 7,
                            // so 3 spans.
                            return position % infos.size() < 6 ? 4 : 3;
                        }
                    });
        } else {
            adapter = new GuardianSubAdapter(infos);
            // One row: the span count equals the item count, so three or four items sit side by
            // side.
            layoutManager = new GridLayoutManager(getContext(), infos.size());
        }

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(layoutManager);

        if (guardianType == GUARDIAN_FANS_CLUB && infinite) {
            // Starts far from position 0 so the list can be scrolled back as well as forward; with
            // ten items 1000 % 10 = 0 lands on the first privilege.
            mRecyclerView.scrollToPosition(1000);
            ((FansPrivilegeScrollHelper.SmoothGridLayoutManager) layoutManager).updateSpeedFactor();
            scrollHelper = new FansPrivilegeScrollHelper(mRecyclerView, layoutManager);

            // A finger down stops auto-scroll and lifting, cancelling or leaving restarts it;
            // returning false lets RecyclerView still handle the drag itself.
            mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            scrollHelper.stopAutoScroll();
                            break;
                        }
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_OUTSIDE: {
                            scrollHelper.startAutoScroll();
                            break;
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * 绑定守护信息。
     *
     * @param bean 守护信息。
     */
    public void bindGuardianInfo(@NonNull GuardianClubInfoBean bean) {
        // Can be called from the parent's cache before this tab's views exist; the
        // isViewInitialized flag guards the view calls below.
        if (!isViewInitialized) {
            return;
        }

        // Guardian tabs pass -1 and 0 where the fans-club tab passes card level and corpType.
        updateParentDialog(bean.getClubName(), String.format(Locale.getDefault(),
                getString(R.string.joined_guardian_club_total), bean.getActorGuarderCount()),
                -1, String.format(Locale.getDefault(),
                        getString(R.string.whose_is_this_guardian_club), actorName), 0);

        // Same full prices as getGuardianPrice; showOpenPrice and showRenewalPrice halve them for
        // prince-or-above users, e.g. gold 128800 shows as 64400.
        int expenseValue = 0;
        if (guardianType == GUARDIAN_SILVER) {
            expenseValue = 66600;
        } else if (guardianType == GUARDIAN_GOLD) {
            expenseValue = 128800;
        } else if (guardianType == GUARDIAN_DIAMOND) {
            expenseValue = 189900;
        }
        int days = 0;
        if (guardianType == GUARDIAN_SILVER
                || guardianType == GUARDIAN_GOLD
                || guardianType == GUARDIAN_DIAMOND) {
            days = 30;
        }

        // joinState chooses both the button text here and later the success or failure toast.
        joinState = bean.isJoined() ? STATE_JOINED : STATE_NOT_JOINED;
        if (bean.isJoined()) {
            showExpireTime(bean.getExpireTime(), expenseValue, days);
        } else {
            showOpenIncome(expenseValue, days);
        }
    }

    /**
     * 查询守护信息回调。
     *
     * @param bean 守护信息
     */
    @Override
    public void onGetGuardianClubInfoDataSuccess(UserInGuardianClubInfoResponseBean bean) {
        // A null response is replaced with a new bean, so the parent's updateClubInfo never
        // receives null.
        if (bean == null) {
            bean = new UserInGuardianClubInfoResponseBean();
        }
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof GuardianDialogFragment) {
            ((GuardianDialogFragment) parentFragment).updateClubInfo(bean);
        }
    }

    /**
     * 确认购买或续费。
     */
    private void onConfirmClick() {
        // Taps before any data has been bound do nothing.
        if (joinState == STATE_NONE) {
            return;
        }
        // Disabled to block repeat taps; every later path re-enables it: the failure and success
        // callbacks, and showInsufficientBalance.
        mTvConfirm.setEnabled(false);
        // 判断余额是否足够。
        long price = getGuardianPrice(guardianType) / getNobleDivisor();
        if (YzUserManager.getChargeCoinBalance() < price) {
            showInsufficientBalance(price);
            return;
        }

        if (guardianType == GUARDIAN_FANS_CLUB) {
            joinFansClub();
        } else {
            // 购买/续费接口
            int type = getGuardianLevel(guardianType);
            presenter.joinOrRenewalGuardianClub(YzUserManager.getUid(), actorId, type);
        }
    }

    @Override
    public void onJoinOrRenewalGuardianClubFailed() {
        mTvConfirm.setEnabled(true);
        // Wording follows joinState as set when the data was bound, not the result of this
        // request.
        ToastUtils.showShort(joinState == STATE_JOINED ? R.string.renewal_failed : R.string.join_failed);
    }

    @Override
    public void onJoinOrRenewalGuardianClubSuccess(long addExp) {
        mTvConfirm.setEnabled(true);
        ToastUtils.showShort(joinState == STATE_JOINED ? R.string.renewal_success : R.string.join_success);
        // Deducts addExp from the cached balance and closes the dialog.
        onJoinSuccess(addExp);
    }
    //---------------------------------------------------------
    //---------------------------------------------------------
    //---------------------- 守护部分end ---------------------
    //---------------------------------------------------------
    //---------------------------------------------------------


    //---------------------------------------------------------
    //---------------------------------------------------------
    //---------------------- 粉丝团部分start ---------------------
    //---------------------------------------------------------
    //---------------------------------------------------------
    private void bindFansClubData(UserInFansClubDataResponseBean bean) {
        // Sets joinState and corpType first, as onConfirmClick and onJoinSuccess read them later.
        joinState = bean.isJoined() ? STATE_JOINED : STATE_NOT_JOINED;
        corpType = bean.getCorpType();
        boolean isCorpSuper = bean.isCorpSuper();

        if (bean.isJoined()) {
            // 已加入
            int closeThreshold = isCorpSuper ? 1000 : 500;
            // A top-ranked member sees a fixed label; anyone else sees the gap to the member
            // ranked just above.
            String value2 = bean.isTopOne() ? getString(R.string.fans_club_top_one)
                    : String.format(Locale.getDefault(), getString(R.string.diff_close_value_pre),
                            bean.getIntimacyDiffToPre());
            updateParentDialog(bean.getFansCardName(), value2, bean.getCardLevel(),
                    String.format(Locale.getDefault(), getString(R.string.my_fans_club_rank),
                            bean.getCurRank(),
                            bean.getCorpMemberNum()), corpType);

            mRecyclerView.setVisibility(View.GONE);

            TextView todayExperienceUpperView = mClFansClubDes.findViewById(R.id.tv_today_experience_upper);
            todayExperienceUpperView.setText(isCorpSuper ? R.string.live_today_upper_limit_super : R.string.live_today_upper_limit);
            mClFansClubDes.setVisibility(View.VISIBLE);

            mTvTipOne.setText(R.string.tip_close_value);
            mTvUnderstand.setText(R.string.understand_fans_club);
            mTvCloseValue.setText(String.valueOf(bean.getTotalIntimacyValue()));
            mTvFansClubLevel.setText(String.valueOf(bean.getCardLevel()));

            mTvHowMuchBetter.setText(String.format(Locale.getDefault(),
                    getString(R.string.live_how_much_better), bean.getIntimacyDiffToUp()));

            mProgressBar.setMax(closeThreshold);
            // Today's intimacy is cast to int for the bar; a value above closeThreshold simply
            // shows a full bar.
            mProgressBar.setProgress((int) bean.getTodayIntimacyValue());
            mTvTodayExperienceAdd.setText(String.format(Locale.getDefault(),
                    getString(R.string.today_experience_add), bean.getTodayIntimacyValue()));

            mTvTipTwo.setText(String.format(Locale.getDefault(),
                    getString(R.string.live_fans_club_expiration_time), bean.getExpireDate()));

            // Members see a renewal price: 600 for 30 days, shown as 300 for prince-or-above
            // users.
            showRenewalPrice(600, 30);
        } else {
            String value2 = String.format(Locale.getDefault(),
                    getString(isCorpSuper ? R.string.fans_club_total_super : R.string.fans_club_total),
                    bean.getCorpMemberNum());
            updateParentDialog(bean.getFansCardName(), value2, bean.getCardLevel(), String.format(Locale.getDefault(),
                    getString(isCorpSuper ? R.string.whose_is_this_fans_club_super : R.string.whose_is_this_fans_club),
                    actorName), corpType);

            mRecyclerView.setVisibility(View.VISIBLE);
            mClFansClubDes.setVisibility(View.GONE);

            mTvTipOne.setText(R.string.tip_join_fans_club);
            mTvUnderstand.setText(R.string.understand_fans_club);
            // Non-members see the privilege grid: ten items for a super club, so it loops, or
            // three in a single row.
            setupPrivilegeGrid(getFansPrivileges(isCorpSuper));

            mTvTipTwo.setText(R.string.tip_open_fans_club);
            showOpenPrice(600, 30);
        }
    }

    /**
     * 粉丝团弹窗数据回调。
     *
     * @param bean 数据
     */
    @Override
    public void onGetFansClubDialogDataSuccess(UserInFansClubDataResponseBean bean) {
        // As with the guardian callback, a null response becomes a new bean so bindFansClubData
        // never sees null.
        if (bean == null) {
            bean = new UserInFansClubDataResponseBean();
        }
        bindFansClubData(bean);
    }

    @Override
    public void onGetFansClubDialogDataFailed() {
        // On failure a new bean is bound, so the tab still shows a state and joinState leaves
        // STATE_NONE.
        bindFansClubData(new UserInFansClubDataResponseBean());
    }

    /**
     * 加入/续费粉丝团。
     */
    private void joinFansClub() {
        // The map built here is not passed on; joining and renewing both go through the same
        // presenter call with type 0.
        if (joinState == STATE_NOT_JOINED) {
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("user_id", String.valueOf(YzUserManager.getUid()));
            paramMap.put("anchor_id", actorId);
        }
        presenter.joinOrRenewalFansClub(actorId, YzUserManager.getUid(), 0);
    }

    @Override
    public void onJoinOrRenewalFansClubFailed(int type) {
        // Re-enables confirm so the user can retry.
        mTvConfirm.setEnabled(true);
        ToastUtils.showShort(joinState == STATE_JOINED ? R.string.renewal_failed : R.string.join_failed);
    }

    @Override
    public void onJoinOrRenewalFansClubSuccess(JoinFansClubResponseBean bean, int type) {
        mTvConfirm.setEnabled(true);
        // The server message is always toasted; the send code then decides what else happens.
        ToastUtils.showShort(bean.getMessage());

        int rspCode = bean.getSendCode();
        // Code 0 counts as success; code 2 means the server found the balance too low, so the room
        // balance is refreshed and the needed amount shown (300 for prince-or-above, else 600,
        // matching getGuardianPrice / getNobleDivisor). Any other code only shows the toast.
        if (rspCode == 0) {
            onJoinSuccess(bean.getAddExp());
        } else if (rspCode == 2) {
            EventBus.getDefault().post(new RefreshLiveRoomBalanceEvent());
            showInsufficientBalance(NobleUtil.isPrinceOrAbove(NobleUtil.getCurrentNobleLevel())
                    ? 300 : 600);
        }
    }
    //---------------------------------------------------------
    //---------------------------------------------------------
    //---------------------- 粉丝团部分end ---------------------
    //---------------------------------------------------------
    //---------------------------------------------------------

    //---------------------------------------------------------
    //---------------------------------------------------------
    //---------------------------------------------------------
    //---------------------- 共用部分start ---------------------
    //---------------------------------------------------------
    //---------------------------------------------------------
    //---------------------------------------------------------
    private void dismissParent() {
        // Does nothing when the fragment is not hosted by GuardianDialogFragment.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof GuardianDialogFragment) {
            ((GuardianDialogFragment) parentFragment).dismiss();
        }
    }

    /**
     * Sends this tab's header values to the parent at the tab index derived from guardianType;
     * without that parent the call is a no-op.
     */
    private void updateParentDialog(String value0, String value1, int value2, String value3, int value4) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof GuardianDialogFragment) {
            int index = GuardianDialogFragment.toTabIndex(guardianType);
            ((GuardianDialogFragment) parentFragment)
                    .setTabInfo(index, value0, value1, value2, value3, value4);
        }
    }

    /**
     * Says what is needed and offers the recharge, as the gift panel's 充值 does; the confirm
     * button takes taps again.
     */
    private void showInsufficientBalance(long amount) {
        // Re-enabled first because onConfirmClick returns right after this call without any
        // request.
        mTvConfirm.setEnabled(true);
        new AlertDialog.Builder(requireContext())
                .setMessage("余额不足，需要" + amount + "金币")
                .setPositiveButton("充值", (dialog, which) ->
                        startActivity(new Intent(requireContext(), ShowExchargeActivity.class)))
                .setNegativeButton(R.string.common_hint_cancel, null)
                .show();
    }

    /**
     * 加入粉丝团/守护成功后，派发消费事件并扣减本地余额。
     *
     * @param addExp 本次购买花费的余额
     */
    private void onJoinSuccess(long addExp) {
        // The event goes out before the cached balance is lowered and the dialog closes, so
        // listeners see the pre-deduction value if they read it.
        EventBus.getDefault().post(new GuardianConsumeEvent(guardianType, addExp, corpType, actorName));
        // 刷新前端余额数据。
        YzUserManager.setChargeCoinBalance(YzUserManager.getChargeCoinBalance() - addExp);
        dismissParent();
    }

    /**
     * 显示开通价格
     */
    private void showOpenPrice(int expenseValue, int days) {
        // Halving uses integer division; all listed prices are even, e.g. 189900 becomes 94950.
        mTvConfirm.setBackgroundResource(getBackgroundRes(guardianType));
        if (NobleUtil.isPrinceOrAbove(NobleUtil.getCurrentNobleLevel())) {
            expenseValue = expenseValue / 2;
        }
        mTvConfirm.setText(String.format(Locale.getDefault(),
                getString(R.string.open_des), expenseValue, days));
    }

    /**
     * 显示续费价格
     */
    private void showRenewalPrice(int expenseValue, int days) {
        // Same background and halving rule as showOpenPrice, but with the renewal text format.
        mTvConfirm.setBackgroundResource(getBackgroundRes(guardianType));
        if (NobleUtil.isPrinceOrAbove(NobleUtil.getCurrentNobleLevel())) {
            expenseValue = expenseValue / 2;
        }
        mTvConfirm.setText(String.format(Locale.getDefault(),
                getString(R.string.renewal_des), expenseValue, days));
    }

    /**
     * Used for guardian tabs the user has not joined; the fans-club path sets its own tip instead.
     */
    private void showOpenIncome(int expenseValue, int days) {
        mTvTipTwo.setText(R.string.tip_open_guardian_get_income);
        showOpenPrice(expenseValue, days);
    }

    /**
     * Tier name comes from guardianType; any type outside the three tiers gets an empty name.
     */
    private void showExpireTime(String expireTime, int expenseValue, int days) {
        mTvTipTwo.setText(String.format(Locale.getDefault(),
                getString(R.string.guardian_club_expiration_time),
                guardianType == GUARDIAN_SILVER ? getString(R.string.silver)
                        : guardianType == GUARDIAN_GOLD ? getString(R.string.gold)
                        : guardianType == GUARDIAN_DIAMOND ? getString(R.string.diamond) : "",
                expireTime));
        showRenewalPrice(expenseValue, days);
    }

    /**
     * Only guardian tiers have a level; calling this for the fans-club tab throws.
     */
    public static int getGuardianLevel(@GuardianType int guardianType) {
        if (guardianType == GUARDIAN_SILVER) {
            return 1;
        } else if (guardianType == GUARDIAN_GOLD) {
            return 2;
        } else if (guardianType == GUARDIAN_DIAMOND) {
            return 3;
        } else {
            throw new IllegalArgumentException("guardianType must is GuardianSubFragment.GUARDIAN_SLIVER,"
                    + "GUARDIAN_GOLD,GUARDIAN_DIAMOND    guardianType=" + guardianType);
        }
    }

    /**
     * Full prices before the noble discount; onConfirmClick divides them by getNobleDivisor.
     */
    public static long getGuardianPrice(@GuardianType int guardianType) {
        if (guardianType == GUARDIAN_FANS_CLUB) {
            return 600;
        } else if (guardianType == GUARDIAN_SILVER) {
            return 66600;
        } else if (guardianType == GUARDIAN_GOLD) {
            return 128800;
        } else if (guardianType == GUARDIAN_DIAMOND) {
            return 189900;
        } else {
            throw new IllegalArgumentException(
                    "guardianType must is GuardianSubFragment.GUARDIAN_FANS_CLUB,GUARDIAN_SLIVER,GUARDIAN_GOLD,GUARDIAN_DIAMOND    guardianType="
                            + guardianType);
        }
    }

    /**
     * Returns 2 for prince-or-above users, 1 otherwise; prices are divided by it so the discount
     * is always half.
     */
    public static int getNobleDivisor() {
        return NobleUtil.isPrinceOrAbove(NobleUtil.getCurrentNobleLevel()) ? 2 : 1;
    }

    /**
     * Each tab type has its own gradient for the confirm button; an unknown type throws.
     */
    public static int getBackgroundRes(@GuardianType int guardianType) {
        if (guardianType == GUARDIAN_FANS_CLUB) {
            return R.drawable.live_shape_gradient_ff5071_ffa460_corners_max;
        } else if (guardianType == GUARDIAN_SILVER) {
            return R.drawable.live_shape_gradient_4f7cfd_6ad9ff_corners_max;
        } else if (guardianType == GUARDIAN_GOLD) {
            return R.drawable.live_shape_gradient_ff8f18_ffcd00_corners_max;
        } else if (guardianType == GUARDIAN_DIAMOND) {
            return R.drawable.live_shape_gradient_876dff_ff50fc_corners_max;
        } else {
            throw new IllegalArgumentException(
                    "guardianType must is GuardianSubFragment.GUARDIAN_FANS_CLUB,GUARDIAN_SLIVER,GUARDIAN_GOLD,GUARDIAN_DIAMOND");
        }
    }

    //---------------------------------------------------------
    //---------------------------------------------------------
    //---------------------------------------------------------
    //---------------------- 共用部分end ---------------------
    //---------------------------------------------------------
    //---------------------------------------------------------
    //---------------------------------------------------------

    //---------------------------------------------------------
    //---------------------------------------------------------
    //---------------------------------------------------------
    //---------------------- static 部分start ---------------------
    //---------------------------------------------------------
    //---------------------------------------------------------
    //---------------------------------------------------------
    public static List<int[]> getFansPrivileges(boolean isCorpSuper) {
        // Each list item is {drawable id, string id}; iconRes and textRes must have the same
        // length, as the loop indexes textRes by iconRes's length.
        List<int[]> array = new ArrayList<>();

        int[] iconRes;
        int[] textRes;
        if (isCorpSuper) {
            iconRes = new int[]{
                    R.drawable.live_ic_fans_club_enter_room,
                    R.drawable.live_ic_fans_club_identity_tag,
                    R.drawable.live_ic_fans_club_give_flowers,
                    R.drawable.ic_fans_double_limit,
                    R.drawable.ic_fans_double_honey,
                    R.drawable.ic_fans_daily_light,
                    R.drawable.ic_fans_cool_nickname,
                    R.drawable.ic_fans_pink_nail,
                    R.drawable.ic_fans_diamond_badge,
                    R.drawable.ic_fans_all_barrage};

            textRes = new int[]{
                    R.string.tip_enter_room,
                    R.string.identity_tag,
                    R.string.give_flowers,
                    R.string.double_limit,
                    R.string.double_honey,
                    R.string.daily_light,
                    R.string.cool_nickname,
                    R.string.pink_nail,
                    R.string.diamond_badge,
                    R.string.all_barrage};
        } else {
            iconRes = new int[]{
                    R.drawable.live_ic_fans_club_enter_room,
                    R.drawable.live_ic_fans_club_identity_tag,
                    R.drawable.live_ic_fans_club_give_flowers};

            textRes = new int[]{
                    R.string.tip_enter_room,
                    R.string.identity_tag,
                    R.string.give_flowers};
        }

        for (int i = 0; i < iconRes.length; i++) {
            int[] item = new int[]{iconRes[i], textRes[i]};
            array.add(item);
        }

        return array;
    }

    /**
     * Four pairs, so setupPrivilegeGrid shows them in one four-column row.
     */
    public static List<int[]> getDiamondPrivileges() {
        List<int[]> array = new ArrayList<>();

        int[] iconRes = {R.drawable.live_ic_guardian_diamond_identity_tag,
                R.drawable.live_ic_guardian_diamond_all_gold_privilege,
                R.drawable.live_ic_guardian_diamond_gift,
                R.drawable.live_ic_guardian_diamond_mount};
        int[] textRes = {R.string.honorable_identity_tag,
                R.string.all_gold_privilege,
                R.string.guardian_gift,
                R.string.diamond_mount};
        for (int i = 0; i < iconRes.length; i++) {
            int[] item = new int[]{iconRes[i], textRes[i]};
            array.add(item);
        }

        return array;
    }

    /**
     * Same structure as the other tiers: four icon/text pairs in matching order.
     */
    public static List<int[]> getGoldPrivileges() {
        List<int[]> array = new ArrayList<>();

        int[] iconRes = {R.drawable.live_ic_guardian_gold_identity_tag,
                R.drawable.live_ic_guardian_gold_not_kick,
                R.drawable.live_ic_guardian_gold_all_silver_privilege,
                R.drawable.live_ic_guardian_gold_mount};
        int[] textRes = {R.string.honorable_identity_tag,
                R.string.not_kick,
                R.string.all_silver_privilege,
                R.string.gold_mount};
        for (int i = 0; i < iconRes.length; i++) {
            int[] item = new int[]{iconRes[i], textRes[i]};
            array.add(item);
        }

        return array;
    }

    /**
     * Shares the identity-tag text with gold and diamond and the enter-room text with the fans
     * club; only the icons differ.
     */
    public static List<int[]> getSilverPrivileges() {
        List<int[]> array = new ArrayList<>();

        int[] iconRes = {R.drawable.live_ic_guardian_silver_identity_tag,
                R.drawable.live_ic_guardian_silver_enter_room,
                R.drawable.live_ic_guardian_silver_barrage_card,
                R.drawable.live_ic_guardian_silver_mount};
        int[] textRes = {R.string.honorable_identity_tag,
                R.string.tip_enter_room,
                R.string.room_barrage_card,
                R.string.silver_mount};
        for (int i = 0; i < iconRes.length; i++) {
            int[] item = new int[]{iconRes[i], textRes[i]};
            array.add(item);
        }

        return array;
    }

    //---------------------------------------------------------
    //---------------------------------------------------------
    //---------------------------------------------------------
    //---------------------- static 部分end ---------------------
    //---------------------------------------------------------
    //---------------------------------------------------------
    //---------------------------------------------------------
}
