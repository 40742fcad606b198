/*
 * Hosts the wishing well screen as a near full-screen dialog fragment. initView wires up a
 * room-message manager and a presenter and requests pool info. onGetWishingWellInfo then builds
 * three tabs (gifts, notices, rank), records the chat room id and enters the room. Type 71 room
 * messages replace the pool detail and, when the issue number changes, reset the lucky value and
 * reload notices and rank; type 72 plays a winner animation and then opens WinnerDialog. EventBus
 * handlers overlay join, record and rules fragments in two frame containers, and onDestroyView
 * releases the manager and the animation.
 */
package com.yz.live.livecp.ui.widget;

import android.os.Bundle;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.binaryfork.spanny.Spanny;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yz.live.basiclib.utils.ClickUtils;
import com.yz.live.basiclib.widget.CompatViewPager;
import com.yz.live.basicres.AppConstants;
import com.yz.live.basicres.BaseDialogFragmentV2;
import com.yz.live.basicres.BaseFragmentAdapter;
import com.yz.live.basicres.YqAppCache;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.utils.LiveRoomLogger;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.basicres.utils.YzLogUtils;
import com.yz.live.livecp.bean.RoomMessage;
import com.yz.live.livecp.bean.WishContributionBean;
import com.yz.live.livecp.bean.WishingWellRecordItemBean;
import com.yz.live.livecp.contract.LiveApiContract;
import com.yz.live.livecp.event.CancelWishesSuccessEvent;
import com.yz.live.livecp.event.ShowJoinWishingWellEvent;
import com.yz.live.livecp.event.ShowRuleFragmentEvent;
import com.yz.live.livecp.event.ShowWishingRecordEvent;
import com.yz.live.livecp.presenter.WishingWellPresenterImpl;
import com.yz.live.livecp.ui.fragment.JoinWishingWellFragment;
import com.yz.live.livecp.ui.fragment.RulesFragment;
import com.yz.live.livecp.ui.fragment.WishingWellGiftFragment;
import com.yz.live.livecp.ui.fragment.WishingWellNoticeFragment;
import com.yz.live.livecp.ui.fragment.WishingWellRankFragment;
import com.yz.live.livecp.ui.fragment.WishingWellRecordListFragment;
import com.yz.live.livecp.utils.WishingWellManager;
import com.yz.live.yequ.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class WishingWellDialog extends BaseDialogFragmentV2 implements LiveApiContract.WishingWellView {
    @Override
    public int getWindowWidth() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    public int getWindowHeight() {
        // Fills the screen minus the system bars: a 2400 px screen with an 80 px status bar and a
        // 120 px navigation bar gives 2200 px.
        return ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight() - BarUtils.getNavBarHeight();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_dialog_wishing_well;
    }


    @BindView(R.id.fl_root)
    public FrameLayout flRoot;
    @BindView(R.id.cl_content)
    public ConstraintLayout clContent;
    @BindView(R.id.sliding_tablayout)
    public SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.view_pager)
    public CompatViewPager mViewPager;
    @BindView(R.id.fl_join_container)
    public FrameLayout mFlJoinContainer;
    @BindView(R.id.fl_rule_container)
    public FrameLayout mFlRuleContainer;
    @BindView(R.id.svga_winner)
    public SVGAImageView svgaWinner;
    @BindView(R.id.rl_lottery_container)
    public RelativeLayout rlLotteryContainer;
    @BindView(R.id.tv_skip)
    public TextView tvSkip;
    /**
     * A new fragment is created on every show. It stays null until the join view is first shown,
     * which is how hideJoinFragment knows it has nothing to remove.
     */
    public JoinWishingWellFragment joinFragment;
    public WishingWellManager wishingWellManager;
    /**
     * Latest pool detail, first from the presenter and then replaced by each type 71 room message;
     * each new join fragment receives it.
     */
    public WishingWellRecordItemBean.WishingWellDetailBean wishPoolDetail;
    public long issueNo;
    /**
     * Lucky value shown by the gift and join fragments, kept here so that a join fragment created
     * later starts from the current value.
     */
    public long userAmount;
    /**
     * The order matches the fragments added in onGetWishingWellInfo: gifts, notices, rank.
     */
    public static final String[] tabTitles = new String[]{"礼物许愿池", "开奖公告", "幸运星排行榜"};
    public List<Fragment> fragments;
    public WishingWellGiftFragment giftFragment;
    public WishingWellNoticeFragment noticeFragment;
    public WishingWellRankFragment rankFragment;
    public WishingWellPresenterImpl presenter;
    public Fragment recordFragment;

    @Override
    public void handleArguments(Bundle args) {

    }

    @Override
    public void initView(View view) {
        // The manager and its listener are set up before the info request, because the info
        // callback enters the room through this manager.
        wishingWellManager = new WishingWellManager();
        wishingWellManager.setListener(this::handleRoomMessage);
        presenter = new WishingWellPresenterImpl();
        presenter.attachView(this);
        presenter.getWishingWellInfo();
        fragments = new ArrayList<>();
        svgaWinner.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                showWinnerDialog();
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });
        tvSkip.setText(new Spanny("跳过动画", new UnderlineSpan()));
        // Skipping stops the animation and jumps straight to the result dialog.
        tvSkip.setOnClickListener(v -> {
            svgaWinner.stopAnimation();
            showWinnerDialog();
        });
        // An empty listener consumes taps on the content so they do not reach the root, whose
        // listener dismisses the dialog.
        clContent.setOnClickListener(v -> {

        });

        flRoot.setOnClickListener(v -> dismiss());
    }

    /**
     * 接收取消祝福成功消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelWishesSuccessEvent(CancelWishesSuccessEvent event) {
        // A cancelled wish resets the lucky value to zero in both the gift and the join fragments.
        updateUserAmount(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        YzLogUtils.logMessage("退出聊天室");
        if (wishingWellManager != null) {
            // Releases the room manager and stops any running winner animation when the view goes
            // away.
            wishingWellManager.destroy();
        }
        if (svgaWinner != null && svgaWinner.isAnimating()) {
            svgaWinner.stopAnimation();
        }
        YqAppCache.removeSearchHistory(imRoomId);
        YzLogUtils.d("dev1122", "leaveChatRoom:" + imRoomId);
        LiveRoomLogger.getInstance().enqueueLog("用户:" + YzUserManager.getUid()
                + "退出许愿池聊天室成功" + "，,聊天室ID" + imRoomId);
    }

    /**
     * 加入聊天室
     */
    private void joinRoom(String roomId) {
        // Returns quietly if initView has not yet created the manager.
        if (wishingWellManager == null) {
            return;
        }
        wishingWellManager.enterWishHall();
    }

    @Override
    public void onGetWishingWellInfo(WishingWellRecordItemBean.WishingWellDetailBean detail) {
        // A null detail means the request failed, so a toast is shown and the dialog closes.
        if (detail != null) {
            wishPoolDetail = detail;
            userAmount = detail.getWishPoolBaseInfoVo().getUserAmount();
            giftFragment = new WishingWellGiftFragment();
            // Before it is attached, the gift tab gets the issue number and cancel TTL, the full
            // detail and the current lucky value.
            giftFragment.initCancelTtl(detail.getWishPoolBaseInfoVo().getIssueNo(),
                    detail.getWishPoolBaseInfoVo().getCancelTtl());
            giftFragment.setWishingWellDetail(detail);
            giftFragment.setLuckyValue(userAmount);
            noticeFragment = new WishingWellNoticeFragment();
            rankFragment = new WishingWellRankFragment();
            fragments.add(giftFragment);
            fragments.add(noticeFragment);
            fragments.add(rankFragment);
            BaseFragmentAdapter adapter = new BaseFragmentAdapter(getChildFragmentManager(), fragments);
            adapter.setTitles(tabTitles);
            mViewPager.setAdapter(adapter);
            // With three pages, an offscreen limit of 3 keeps all three tabs retained while
            // switching.
            mViewPager.setOffscreenPageLimit(3);
            // The tab strip is bound only after the adapter is set, because it reads the pager's
            // adapter for its tabs.
            mSlidingTabLayout.setViewPager(mViewPager);
            // Stored so that onDestroyView can clear and log the same room id.
            imRoomId = detail.getWishPoolBaseInfoVo().getImRoomId();
            joinRoom(detail.getWishPoolBaseInfoVo().getImRoomId());
        } else {
            ToastUtils.showShortText("许愿池信息获取失败");
            dismiss();
        }
    }

    /**
     * 接收显示、隐藏参与许愿页面的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowJoinWishingWellEvent(ShowJoinWishingWellEvent event) {
        // A cancel TTL of 0 leaves the gift tab's cancel TTL as it is, and a null amount leaves
        // the lucky value unchanged.
        if (giftFragment != null && event.getCancelTtl() != 0) {
            giftFragment.initCancelTtl(event.getIssueNo(), event.getCancelTtl());
        }
        if (event.getAmount() != null) {
            updateUserAmount(event.getAmount());
        }
        if (event.isShow()) {
            showJoinFragment();
        } else {
            hideJoinFragment();
        }
    }

    public String imRoomId;

    /**
     * Does nothing if the join view was never shown. Otherwise it hides the shared container and
     * removes the fragment.
     */
    private void hideJoinFragment() {
        if (joinFragment == null) {
            return;
        }
        mFlJoinContainer.setVisibility(View.GONE);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.remove(joinFragment);
        // Allowing state loss lets the transaction commit even after the host's state is saved,
        // where commit would throw; the change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void showJoinFragment() {
        mFlJoinContainer.setVisibility(View.VISIBLE);
        // A fresh fragment is built each time with the current detail and lucky value, and replace
        // drops whatever already sits in the container.
        joinFragment = new JoinWishingWellFragment();
        joinFragment.setWishingWellDetail(wishPoolDetail);
        joinFragment.setLuckyValue(userAmount);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_join_container, joinFragment, JoinWishingWellFragment.class.getSimpleName());
        transaction.commitAllowingStateLoss();
    }

    /**
     * 接收展示许愿记录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowWishingRecordEvent(ShowWishingRecordEvent event) {
        // A positive issue number opens that issue's records, while 0 or below closes them.
        if (event.getIssueNo() > 0) {
            showRecordList(event.getIssueNo());
        } else {
            hideRecordList();
        }
    }

    private void showRecordList(long issueNo) {
        mFlJoinContainer.setVisibility(View.VISIBLE);
        recordFragment = WishingWellRecordListFragment.newInstance(issueNo);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Records share the join container and its tag, so showing records replaces a shown join
        // view and the reverse.
        transaction.replace(R.id.fl_join_container, recordFragment, JoinWishingWellFragment.class.getSimpleName());
        transaction.commitAllowingStateLoss();
    }

    private void hideRecordList() {
        // Returns if records were never shown. Otherwise it hides the container shared with the
        // join view and removes the record fragment.
        if (recordFragment == null) {
            return;
        }
        mFlJoinContainer.setVisibility(View.GONE);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.remove(recordFragment);
        transaction.commitAllowingStateLoss();
    }

    public void updateUserAmount(long userAmount) {
        // Stores the value and pushes it to whichever of the gift and join fragments exist.
        this.userAmount = userAmount;
        if (giftFragment != null) {
            giftFragment.setLuckyValue(userAmount);
        }
        if (joinFragment != null) {
            joinFragment.setLuckyValue(userAmount);
        }
    }

    /**
     * 显示和隐藏规则
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowWishingRecordEvent(ShowRuleFragmentEvent event) {
        // EventBus picks this handler by its ShowRuleFragmentEvent parameter, so sharing a name
        // with the record handler does not clash.
        if (event.isShow()) {
            showRules();
        } else {
            hideRules();
        }
    }

    public RulesFragment rulesFragment;

    private void showRules() {
        mFlRuleContainer.setVisibility(View.VISIBLE);
        // The rules page loads AppConstants.VOW_POOL_URL, and its own click callback closes it
        // again.
        rulesFragment = RulesFragment.newInstance(AppConstants.VOW_POOL_URL);
        rulesFragment.setClickListener(type -> hideRules());
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Rules use their own container, so showing them leaves a join or record view in place.
        transaction.replace(R.id.fl_rule_container, rulesFragment, "PkRulesFragment");
        transaction.commitAllowingStateLoss();
    }

    private void hideRules() {
        mFlRuleContainer.setVisibility(View.GONE);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.remove(rulesFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 处理许愿池聊天室消息：71 为许愿池信息更新，72 为中奖消息
     */
    private void handleRoomMessage(RoomMessage message) {
        switch (message.getType()) {
            case 71:
                // An issue number that differs from the current one marks a new round. With
                // current issue 12 and a message for 13, the lucky value resets to 0 and notices
                // and rank reload; a message for 12 only refreshes the detail. Before any detail
                // is known, nothing resets.
                if (wishPoolDetail != null &&
                        wishPoolDetail.getWishPoolBaseInfoVo().getIssueNo() != message.getWishPoolInfo().getWishPoolBaseInfoVo().getIssueNo()) {
                    updateUserAmount(0);
                }
                if (wishPoolDetail != null &&
                        wishPoolDetail.getWishPoolBaseInfoVo().getIssueNo() != message.getWishPoolInfo().getWishPoolBaseInfoVo().getIssueNo()) {
                    if (noticeFragment != null) {
                        noticeFragment.loadData();
                    }
                    if (rankFragment != null) {
                        rankFragment.loadData();
                    }
                }
                // The detail is replaced only after the comparisons above, which need the old
                // issue number.
                wishPoolDetail = message.getWishPoolInfo();
                // The join view is updated only while it is attached; the gift tab exists whenever
                // info has arrived successfully.
                if (joinFragment != null && joinFragment.isAdded()) {
                    joinFragment.setWishingWellDetail(wishPoolDetail);
                }
                if (giftFragment != null) {
                    giftFragment.setWishingWellDetail(wishPoolDetail);
                }
                break;
            case 72:
                // A winner message without a winner is ignored.
                if (message.getLuckyMan() == null) {
                    break;
                }
                // Kept for showWinnerDialog, which runs after the animation ends, is skipped or
                // fails to load.
                luckyMan = message.getLuckyMan();
                rlLotteryContainer.setVisibility(View.VISIBLE);
                SVGAParser parser = new SVGAParser(getContext());
                // If parsing succeeds, the animation and skip button appear and playback starts;
                // if it fails, the result dialog is shown without animation.
                SVGAParser.ParseCompletion completion = new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        if (svgaWinner != null) {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            svgaWinner.setImageDrawable(drawable);
                            svgaWinner.setVisibility(View.VISIBLE);
                            tvSkip.setVisibility(View.VISIBLE);
                            svgaWinner.startAnimation();
                        }
                    }

                    @Override
                    public void onError() {
                        LiveRoomLogger.getInstance().enqueueLog("wishingLog:中奖动画解析失败");
                        showWinnerDialog();
                    }
                };
                try {
                    // If the URL cannot be built, the exception is printed and neither the
                    // animation nor the result dialog appears.
                    parser.decodeFromURL(new URL("http://static.app.example/idCardPath/5c996c51-1a94-4b3f-ba2f-ca09bb975615.svga"), completion);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    public WishContributionBean luckyMan;

    private void showWinnerDialog() {
        if (svgaWinner == null) {
            return;
        }
        // Hides the animation and the skip button whether playback finished, was skipped or failed
        // to load.
        svgaWinner.setVisibility(View.GONE);
        tvSkip.setVisibility(View.GONE);
        // When ClickUtils.isQuickClick returns true, nothing more happens here and the lottery
        // container keeps its visibility.
        if (!ClickUtils.isQuickClick()) {
            if (luckyMan != null) {
                // The argument keys name, userId and headImgUrl are the ones
                // WinnerDialog.handleArguments reads, and dismissing the winner dialog hides the
                // lottery container again.
                BaseDialogFragmentV2.builder()
                        .withString("name", luckyMan.getNickName())
                        .withString("userId", luckyMan.getUserId())
                        .withString("headImgUrl", luckyMan.getHeaderImageOriginal())
                        .build(WinnerDialog.class)
                        .setDismissListener(() -> {
                            if (rlLotteryContainer != null)
                                rlLotteryContainer.setVisibility(View.GONE);
                        }).showIn(getChildFragmentManager());
            } else {
                // Without a winner, the lottery container is simply hidden.
                rlLotteryContainer.setVisibility(View.GONE);
            }

        }
    }
}
