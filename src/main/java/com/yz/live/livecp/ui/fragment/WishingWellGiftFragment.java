/*
 * Shows one wishing-well issue: its pool value, issue number, gift grid, the user's lucky value
 * and win chance, and a join/cancel button whose label and enabled (selected) state follow the
 * pool status. Data arrives through setWishingWellDetail, setLuckyValue and initCancelTtl, which
 * can run before onInitView; showDetail and updateStatusViews redraw once the views are bound. Two
 * CountDownTimers run: one shows the time left to the lottery, counted from a deadline kept on
 * elapsedRealtime so that redraws do not restart it, and one keeps the cancel button disabled in
 * status 3 until the cancel ttl runs out. Clicks are posted as EventBus events, and the
 * presenter's cancel-success callback is re-posted as an event too.
 */
package com.yz.live.livecp.ui.fragment;

import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.utils.DateUtils;
import com.yz.live.basicres.utils.YzLogUtils;
import com.yz.live.basicres.widget.ArrowView;
import com.yz.live.livecp.bean.WishingWellRecordItemBean;
import com.yz.live.livecp.contract.LiveApiContract;
import com.yz.live.livecp.event.CancelWishesSuccessEvent;
import com.yz.live.livecp.event.ShowJoinWishingWellEvent;
import com.yz.live.livecp.event.ShowRuleFragmentEvent;
import com.yz.live.livecp.event.ShowWishingRecordEvent;
import com.yz.live.livecp.presenter.WishingWellPresenterImpl;
import com.yz.live.livecp.ui.adapter.WishingWellItemGiftAdapter;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 许愿池的礼物列表展示，收起时展示5*2，展开时展示全部
 */
public class WishingWellGiftFragment extends BaseFragment implements LiveApiContract.WishingWellView {

    public ImageView coverImage;
    public TextView titleView;
    public TextView contentView2;//根据状态显示提示文字，或者开奖倒计时
    public TextView stageView;
    public ArrowView stageRecordArrow;
    public TextView stageRecordView;
    public RecyclerView giftList;
    public TextView totalValueView;
    public LinearLayout seeAllLayout;
    public TextView luckyValueView;
    public TextView winChanceView;
    public TextView tipView;
    public TextView joinButton;
    public ArrowView seeAllArrow;
    public TextView ruleView;
    public View emptyView;
    public WishingWellItemGiftAdapter giftAdapter;
    public WishingWellPresenterImpl presenter;
    /**
     * The current issue, null until setWishingWellDetail runs; showDetail and the join and record
     * handlers return early while it is null.
     */
    public WishingWellRecordItemBean.WishingWellDetailBean wishingWellDetail;
    /**
     * A positive value switches the button wording to continue or cancel and feeds the win-chance
     * percentage.
     */
    public long luckyValue;
    /**
     * Whether the gift grid shows every gift or only the first 10; toggled by the see-all row.
     */
    public boolean expanded = false;
    /**
     * Cancelled at the start of every updateStatusViews and replaced only in status 1.
     */
    public CountDownTimer lotteryTimer;
    // Lottery end time on the elapsedRealtime clock for the current detail, 0 until first computed.
    private long lotteryDeadline;
    public CountDownTimer cancelTimer;
    /**
     * Set by initCancelTtl; dropped when the shown issue number no longer matches or when its
     * timer finishes.
     */
    public InnerCancelTtlBean cancelTtl;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.live_fragment_gift_wishing_well;
    }

    @Override
    public void onInitLazyData() {
    }

    @Override
    public void onInitView() {
        coverImage = getView().findViewById(R.id.iv_cover);
        titleView = getView().findViewById(R.id.tv_title);
        contentView2 = getView().findViewById(R.id.tv_content);
        stageView = getView().findViewById(R.id.tv_stage);
        stageRecordArrow = getView().findViewById(R.id.av_stage_record);
        stageRecordView = getView().findViewById(R.id.tv_stage_record);
        giftList = getView().findViewById(R.id.rv_gift);
        totalValueView = getView().findViewById(R.id.tv_total_coins_value);
        seeAllLayout = getView().findViewById(R.id.ll_see_all);
        luckyValueView = getView().findViewById(R.id.tv_my_lucky_value);
        winChanceView = getView().findViewById(R.id.tv_my_win_chance);
        tipView = getView().findViewById(R.id.tv_tip);
        joinButton = getView().findViewById(R.id.tv_join);
        seeAllArrow = getView().findViewById(R.id.av_see_all);
        ruleView = getView().findViewById(R.id.tv_rule);

        presenter = new WishingWellPresenterImpl();
        presenter.attachView(this);

        // Five columns, so the collapsed 10 gifts fill exactly 2 rows.
        giftList.setLayoutManager(new GridLayoutManager(getContext(), 5));
        giftAdapter = new WishingWellItemGiftAdapter();
        giftList.setAdapter(giftAdapter);

        giftList.setAdapter(giftAdapter);
        giftAdapter.setEmptyView(R.layout.live_wishing_well_empty);

        // Acts only while the button is selected. In status 0 or 3 with a positive lucky value it
        // asks the presenter to cancel; otherwise it posts the join event.
        joinButton.setOnClickListener((v) -> {
            if (joinButton.isSelected()) {
                if (wishingWellDetail == null) {
                    return;
                }
                // Example: status 3 with luckyValue 50 calls cancelWishes, while status 1 with
                // luckyValue 50 posts the join event.
                if ((wishingWellDetail.getWishPoolBaseInfoVo().getWishPoolStatus() == 0 || wishingWellDetail.getWishPoolBaseInfoVo().getWishPoolStatus() == 3) && luckyValue > 0) {
                    presenter.cancelWishes();
                } else {
                    ShowJoinWishingWellEvent joinWishingWellEvent = new ShowJoinWishingWellEvent(true);
                    EventBus.getDefault().post(joinWishingWellEvent);
                }
            }
        });
        // The label and the arrow post the same record event for the current issue number.
        stageRecordView.setOnClickListener((v) -> {
            if (wishingWellDetail == null || wishingWellDetail.getWishPoolBaseInfoVo() == null) {
                return;
            }
            ShowWishingRecordEvent wishingRecordEvent = new ShowWishingRecordEvent(wishingWellDetail.getWishPoolBaseInfoVo().getIssueNo());
            EventBus.getDefault().post(wishingRecordEvent);
        });
        stageRecordArrow.setOnClickListener((v) -> {
            if (wishingWellDetail == null || wishingWellDetail.getWishPoolBaseInfoVo() == null) {
                return;
            }
            ShowWishingRecordEvent wishingRecordEvent = new ShowWishingRecordEvent(wishingWellDetail.getWishPoolBaseInfoVo().getIssueNo());
            EventBus.getDefault().post(wishingRecordEvent);
        });
        // Arrow direction 1 is used when expanded and 3 when collapsed; the list is then re-sliced
        // from the full gift list.
        seeAllLayout.setOnClickListener((v) -> {
            expanded = !expanded;
            seeAllArrow.setDirection(expanded ? 1 : 3);
            updateGiftList(wishingWellDetail.getGiftList());
        });
        ruleView.setOnClickListener((v) -> {
                    ShowRuleFragmentEvent joinWishingWellEvent = new ShowRuleFragmentEvent(true);
                    EventBus.getDefault().post(joinWishingWellEvent);
                }
        );
        // Draws any detail that was set before the views existed.
        showDetail();
    }

    /**
     * Resetting lotteryDeadline makes the new issue's ttl count from now; the redraw only happens
     * once onInitView has bound titleView.
     */
    public void setWishingWellDetail(WishingWellRecordItemBean.WishingWellDetailBean wishingWellDetail) {
        this.wishingWellDetail = wishingWellDetail;
        lotteryDeadline = 0;
        if (titleView != null) {
            showDetail();
        }
    }

    /**
     * The button wording depends on luckyValue, so the status views are redrawn. Example: lucky 25
     * in a pool of 200 gives 25 * 100 / 200 = 12.50%; a pool of 0 shows 0.00%.
     */
    public void setLuckyValue(long luckyValue) {
        this.luckyValue = luckyValue;
        if (luckyValueView != null && wishingWellDetail != null) {
            updateStatusViews();
            luckyValueView.setText(String.format("我的幸运值：%d", luckyValue));
            winChanceView.setText(String.format("中奖概率：%.2f%%", wishingWellDetail.getWishPoolBaseInfoVo().getPoolAmount() > 0 ? luckyValue * 100.f / wishingWellDetail.getWishPoolBaseInfoVo().getPoolAmount() : 0.f));
        }
    }

    private void showDetail() {
        if (wishingWellDetail == null) {
            return;
        }
        totalValueView.setText(String.format("总价值：%d椰币", wishingWellDetail.getWishPoolBaseInfoVo().getPoolAmount()));
        stageView.setText(String.format("第%d期", wishingWellDetail.getWishPoolBaseInfoVo().getIssueNo()));
        updateGiftList(wishingWellDetail.getGiftList());
        updateStatusViews();
        luckyValueView.setText(String.format("我的幸运值：%d", luckyValue));
        winChanceView.setText(String.format("中奖概率：%.2f%%", wishingWellDetail.getWishPoolBaseInfoVo().getPoolAmount() > 0 ? luckyValue * 100.f / wishingWellDetail.getWishPoolBaseInfoVo().getPoolAmount() : 0.f));
    }

    /**
     * More than 10 gifts shows the see-all row and, while collapsed, only subList(0, 10). Between
     * 1 and 10 gifts shows all of them with no toggle. A null or empty list sets an empty list so
     * the adapter's empty layout appears.
     */
    private void updateGiftList(List<WishingWellRecordItemBean.InnerGiftBean> gifts) {
        if (gifts != null && gifts.size() > 10) {
            seeAllLayout.setVisibility(View.VISIBLE);
            if (expanded) {
                giftAdapter.setNewData(gifts);
            } else {
                giftAdapter.setNewData(gifts.subList(0, 10));
            }
        } else if (gifts != null && gifts.size() > 0) {
            seeAllLayout.setVisibility(View.GONE);
            giftAdapter.setNewData(gifts);
        } else {
            seeAllLayout.setVisibility(View.GONE);
            giftAdapter.setNewData(new ArrayList<>());
        }
    }

    /**
     * The old lottery timer is cancelled first so repeated redraws never leave two timers writing
     * to contentView2.
     */
    private void updateStatusViews() {
        if (lotteryTimer != null) {
            lotteryTimer.cancel();
        }
        // A cancel wait recorded for another issue no longer applies.
        if (cancelTtl != null && wishingWellDetail.getWishPoolBaseInfoVo().getIssueNo() != cancelTtl.issueNo) {
            cancelTtl = null;
        }

        switch (wishingWellDetail.getWishPoolBaseInfoVo().getWishPoolStatus()) {
            case 0://等待有人许愿
                contentView2.setText("当前还未有人进行礼物许愿");
                joinButton.setSelected(true);
                joinButton.setText("我要参与许愿");
                break;
            case 1:
                joinButton.setSelected(true);
                if (luckyValue > 0) {
                    joinButton.setText("我要继续许愿");
                } else {
                    joinButton.setText("我要参与许愿");
                }
                // Computed once per detail, so later redraws (for example from setLuckyValue)
                // continue the same countdown instead of restarting from ttl.
                if (lotteryDeadline == 0) {
                    lotteryDeadline = SystemClock.elapsedRealtime() + wishingWellDetail.getWishPoolBaseInfoVo().getTtl() * 1000L;
                }
                // Rounds the remaining milliseconds up to whole seconds: 4500 ms left gives (4500
                // + 999) / 1000 = 5. At or past the deadline the result is 0 or less and no timer
                // starts.
                startLotteryCountdown((lotteryDeadline - SystemClock.elapsedRealtime() + 999) / 1000);
                break;
            // After the draw, the button is disabled.
            case 2:
                joinButton.setSelected(false);
                joinButton.setText("已开奖");
                break;
            // The cancel button stays disabled while a cancel wait with positive ttl exists; the
            // timer's finish clears that wait and redraws, which enables it.
            case 3:
                if (luckyValue > 0) {
                    joinButton.setText("我要取消许愿");
                    if (cancelTtl != null && cancelTtl.ttl > 0) {
                        joinButton.setSelected(false);
                    } else {
                        joinButton.setSelected(true);
                    }
                } else {
                    joinButton.setSelected(true);
                    joinButton.setText("我要参与许愿");
                }
                contentView2.setText("还差一个人就可以开启新一期礼物许愿池了哦~");
                break;
        }
        // Runs for every status so that the cancel timer is stopped whenever the status is not 3.
        startCancelCountdown();
    }

    /**
     * Takes whole seconds and ticks once per second, showing the remaining milliseconds formatted
     * by DateUtils; on finish it shows the drawing-in-progress text.
     */
    private void startLotteryCountdown(long ttl) {
        if (ttl > 0) {
            lotteryTimer = new CountDownTimer(ttl * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    contentView2.setText(String.format("本轮开奖倒计时：%s", DateUtils.formatDuration(l, 4)));
                }

                @Override
                public void onFinish() {
                    contentView2.setText("本轮开奖倒计时：0分0秒 开奖中...");
                }
            };
            lotteryTimer.start();
        }
    }

    /**
     * With no wait, no ttl left or a status other than 3, it stops the timer and clears
     * timerStarted. Otherwise timerStarted keeps redraws from restarting the full ttl while a
     * timer is running.
     */
    private void startCancelCountdown() {
        if (wishingWellDetail == null) {
            return;
        }
        if (cancelTtl == null || cancelTtl.ttl <= 0 || wishingWellDetail.getWishPoolBaseInfoVo().getWishPoolStatus() != 3) {
            //无需倒计时或者已经倒计时结束
            if (cancelTimer != null) {
                cancelTimer.cancel();
            }
            if (cancelTtl != null) {
                cancelTtl.timerStarted = false;
            }
            return;
        } else if (cancelTtl.timerStarted) {
            return;
        }
        cancelTtl.timerStarted = true;
        if (cancelTimer != null) {
            cancelTimer.cancel();
        }
        YzLogUtils.logMessage("许愿池倒计时Log:有倒计时需求，开始倒计时，倒计时时间" + cancelTtl.ttl + "倒计时所在期数" + cancelTtl.issueNo);
        cancelTimer = new CountDownTimer(cancelTtl.ttl * 1000, 1000) {
            @Override
            public void onTick(long l) {
                YzLogUtils.logMessage(String.format("许愿池倒计时Log:倒计时剩余时间%.1f", (float) l / 1000));
            }

            @Override
            public void onFinish() {
                // Clearing the wait before redrawing makes case 3 enable the button, and the
                // redraw then returns without starting a new timer.
                cancelTtl = null;
                YzLogUtils.logMessage("许愿池倒计时Log:倒计时结束，刷新状态");
                updateStatusViews();
            }
        };
        cancelTimer.start();
    }

    /**
     * Only stores the wait; it takes effect on the next updateStatusViews, with timerStarted
     * false.
     */
    public void initCancelTtl(long issueNo, long ttl) {
        cancelTtl = new InnerCancelTtlBean(issueNo, ttl);
    }

    /**
     * Both timers are cancelled so that they stop updating this view. timerStarted is reset so
     * that a later redraw starts the cancel countdown again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (lotteryTimer != null) {
            lotteryTimer.cancel();
        }
        if (cancelTimer != null) {
            cancelTimer.cancel();
        }
        if (cancelTtl != null) {
            cancelTtl.timerStarted = false;
        }
    }

    /**
     * The presenter's success callback only posts an event; this fragment changes none of its own
     * state here.
     */
    @Override
    public void onCancelWishesSuccess() {
        EventBus.getDefault().post(new CancelWishesSuccessEvent());
    }

    public class InnerCancelTtlBean {
        public long issueNo;
        /**
         * In seconds; it is multiplied by 1000 for the CountDownTimer.
         */
        public long ttl;
        public boolean timerStarted;

        public InnerCancelTtlBean(long issueNo, long ttl) {
            this.issueNo = issueNo;
            this.ttl = ttl;
        }
    }
}
