/*
 * Lets the user pick backpack gifts and quantities, builds a wish list for the current
 * wishing-well round, and submits it. The backpack list arrives through onGetBackpackList, which
 * filters it by price, sorts it and auto-selects one gift. Count buttons change the selected
 * gift's count, and refreshGiftList mirrors that count into the wish-list adapter and sums its
 * lucky value. updateLuckyValue adds the host-supplied luckyValue, enforces the 52000 cap and
 * decides whether confirm is usable. The pool status from setWishingWellDetail drives the title
 * text and countdown. Confirm calls addWishes, and its success posts a ShowJoinWishingWellEvent.
 */
package com.yz.live.livecp.ui.fragment;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.contract.CommonContract;
import com.yz.live.basicres.entity.BackpackBean;
import com.yz.live.basicres.presenter.BackpackPresenterImpl;
import com.yz.live.basicres.utils.DateUtils;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.basicres.widget.ArrowView;
import com.yz.live.livecp.bean.AddWishItemBean;
import com.yz.live.livecp.bean.WishingWellRecordItemBean;
import com.yz.live.livecp.bean.WishingWellRequestBean;
import com.yz.live.livecp.contract.LiveApiContract;
import com.yz.live.livecp.event.ShowJoinWishingWellEvent;
import com.yz.live.livecp.event.ShowRuleFragmentEvent;
import com.yz.live.livecp.presenter.WishingWellPresenterImpl;
import com.yz.live.livecp.ui.adapter.WishingBackpackGiftAdapter;
import com.yz.live.livecp.ui.adapter.WishingWellItemGiftAdapter;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 背包-礼物
 *
 * @Package: com.yz.live.livecp.ui.fragment
 */
public class JoinWishingWellFragment extends BaseFragment implements LiveApiContract.WishingWellView, CommonContract.BackpackDetailView {

    /**
     * Sorts gifts with the most expensive first. Long.compare avoids the overflow a subtraction of
     * the two prices could cause.
     */
    public static Comparator<BackpackBean> GIFT_PRICE_DESC = (o1, o2) -> Long.compare(o2.getGiftPrice(), o1.getGiftPrice());

    public TextView tvTitle;
    public ImageView ivHelp;
    public TextView tvMyWishingWellTitle;
    public LinearLayout llSeeAll;
    public RecyclerView rvMyWishingWell;
    public LinearLayout llAddGiftControl;
    public TextView tvAddOneOfFour;
    public TextView tvAddOneOfTwo;
    public TextView tvAddAll;
    public TextView tvLuckyValueTitle;
    public TextView tvLuckyValue;
    public TextView tvMaxLuckyValue;
    public TextView tvConfirm;
    public ArrowView avBack;
    public RecyclerView rvGift;
    public ImageView ivDecrease;
    public TextView tvAddGiftNum;
    public ImageView ivIncrease;
    public FrameLayout flRuleContainer;

    public WishingBackpackGiftAdapter backpackGiftAdapter;
    public WishingWellItemGiftAdapter wishingWellGiftAdapter;
    public WishingWellRecordItemBean.WishingWellDetailBean wishingWellDetail;
    /**
     * The round countdown. It is cancelled before a new one starts and when the view is destroyed,
     * so only one ever ticks.
     */
    public CountDownTimer countDownTimer;
    /**
     * Pool status captured when confirm is pressed, so onAddWishesSuccess can judge the submission
     * against the state it was made in.
     */
    public int lastPoolStatus;

    /**
     * 当前背包选中的礼物
     */
    public BackpackBean selectedBackpack;
    public BackpackPresenterImpl backpackPresenter;
    /**
     * Lucky value set by the host through setLuckyValue. The screen shows it added to the value of
     * the pending wish list.
     */
    public long luckyValue;
    public WishingWellPresenterImpl wishingWellPresenter;

    public View emptyBackpackView;
    public View emptyWishingView;

    /**
     * num is the pending wish list's lucky value. For example, with luckyValue 50000 and num 3000
     * the total is 53000, which is over 52000, so the warning turns red and confirm is deselected.
     * Confirm's selected state acts as its enabled flag: it needs a non-empty list, a total of at
     * most 52000, and a pool status other than 2.
     */
    private void updateLuckyValue(long num) {
        // getColor needs a context, so nothing is drawn while the fragment is detached.
        if (getContext() == null) {
            return;
        }
        // The two longs are added first because evaluation runs left to right; only then is the
        // sum turned into text.
        tvLuckyValue.setText(luckyValue + num + "");
        // the lucky value of one wish is capped at 52000
        if (num + luckyValue > 52000L) {
            tvMaxLuckyValue.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_ff335b));
            tvMaxLuckyValue.setText("您已超出上限 请减少部分礼物！");
        } else {
            tvMaxLuckyValue.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_999999));
            tvMaxLuckyValue.setText("幸运值上限52000");
        }
        if (wishingWellGiftAdapter.getData().size() > 0 && num + luckyValue <= 52000 && wishingWellDetail.getWishPoolBaseInfoVo().getWishPoolStatus() != 2) {
            tvConfirm.setSelected(true);
        } else {
            tvConfirm.setSelected(false);
        }
    }

    /**
     * The selected state of the plus and minus icons is the enabled flag their click listeners
     * check. Plus is on while count < quantity and minus while count > 0, which keeps the count
     * within [0, quantity].
     */
    private void updateGiftCount() {
        if (selectedBackpack == null) {
            tvAddGiftNum.setText("0");
            ivDecrease.setSelected(false);
            ivIncrease.setSelected(false);
            return;
        }
        tvAddGiftNum.setText(selectedBackpack.getCurrentCount() + "");
        if (selectedBackpack.getCurrentCount() < selectedBackpack.getQuantity()) {
            ivIncrease.setSelected(true);
        } else {
            ivIncrease.setSelected(false);
        }
        if (selectedBackpack.getCurrentCount() > 0) {
            ivDecrease.setSelected(true);
        } else {
            ivDecrease.setSelected(false);
        }
    }

    /**
     * Status 0 means no wishes yet, 1 a running round, 2 drawn and 3 waiting for one more person,
     * as the title texts show. The old timer is cancelled first so a status change never leaves
     * two timers writing the title.
     */
    private void refreshWishPoolStatus() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        switch (wishingWellDetail.getWishPoolBaseInfoVo().getWishPoolStatus()) {
            case 0:
                tvTitle.setText("当前还未有人进行礼物许愿");
                break;
            case 1:
                // Remaining ms = ttl seconds × 1000 + createBeanTime − now. For example, ttl 300
                // created 60000 ms ago gives 300000 − 60000 = 240000 ms left.
                startCountDown(wishingWellDetail.getWishPoolBaseInfoVo().getTtl() * 1000L - System.currentTimeMillis() + wishingWellDetail.getWishPoolBaseInfoVo().getCreateBeanTime());
                break;
            case 2:
                tvTitle.setSelected(false);
                tvTitle.setText("已开奖");
                // A drawn pool turns confirm off here. updateLuckyValue also keeps it off while
                // the status is 2.
                tvConfirm.setSelected(false);
                break;
            case 3:
                tvTitle.setText("还差一个人就可以开启新一期礼物许愿池了哦~");
                break;
            default:
                break;
        }
    }

    /**
     * The argument is the remaining time in ms, ticked once per second. A zero or negative value
     * shows the drawing message at once without creating a timer.
     */
    private void startCountDown(long currentTime) {
        if (currentTime > 0) {
            countDownTimer = new CountDownTimer(currentTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvTitle.setText(String.format("本轮开奖倒计时：%s", DateUtils.formatDuration(millisUntilFinished, 4)));
                }

                @Override
                public void onFinish() {
                    tvTitle.setText("本轮开奖倒计时：0分0秒 开奖中...");
                }
            };
            countDownTimer.start();
        } else {
            tvTitle.setText("本轮开奖倒计时：0分0秒 开奖中...");
        }

    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.live_fragment_join_wishing_well;
    }

    private void initListener() {
        avBack.setOnClickListener(v -> {
            EventBus.getDefault().post(new ShowJoinWishingWellEvent(false));
        });
        ivHelp.setOnClickListener(v -> {
            EventBus.getDefault().post(new ShowRuleFragmentEvent(true));
        });

        // Acts only when updateGiftCount has selected the icon, which implies selectedBackpack is
        // non-null and the new count stays within [0, quantity].
        ivDecrease.setOnClickListener(v -> {
            if (ivDecrease.isSelected()) {
                selectedBackpack.setCurrentCount(selectedBackpack.getCurrentCount() - 1);
                updateGiftCount();
                refreshGiftList();
            }
        });
        ivIncrease.setOnClickListener(v -> {
            if (ivIncrease.isSelected()) {
                selectedBackpack.setCurrentCount(selectedBackpack.getCurrentCount() + 1);
                updateGiftCount();
                refreshGiftList();
            }
        });
        // Sets the count by integer division: quantity 7 gives 1, and quantity 3 gives 0, which
        // removes the gift from the wish list in refreshGiftList. Nothing happens if the count
        // already equals the target.
        tvAddOneOfFour.setOnClickListener(v -> {
            if (selectedBackpack != null && selectedBackpack.getQuantity() > 0 && selectedBackpack.getCurrentCount() != selectedBackpack.getQuantity() / 4) {
                selectedBackpack.setCurrentCount(selectedBackpack.getQuantity() / 4);
                updateGiftCount();
                refreshGiftList();
            }
        });
        tvAddOneOfTwo.setOnClickListener(v -> {
            if (selectedBackpack != null && selectedBackpack.getQuantity() > 0 && selectedBackpack.getCurrentCount() != selectedBackpack.getQuantity() / 2) {
                selectedBackpack.setCurrentCount(selectedBackpack.getQuantity() / 2);
                updateGiftCount();
                refreshGiftList();
            }
        });
        tvAddAll.setOnClickListener(v -> {
            if (selectedBackpack != null && selectedBackpack.getQuantity() > 0 && selectedBackpack.getCurrentCount() != selectedBackpack.getQuantity()) {
                selectedBackpack.setCurrentCount(selectedBackpack.getQuantity());
                updateGiftCount();
                refreshGiftList();
            }
        });

        // Usable only when updateLuckyValue selected confirm. setEnabled(false) blocks repeat taps
        // until onAddWishesSuccess or onAddWishesFailed re-enables it.
        tvConfirm.setOnClickListener(v -> {
            if (tvConfirm.isSelected()) {
                if (wishingWellGiftAdapter.getData().size() == 0) {
                    ToastUtils.showShortText("至少选中一个礼物");
                    return;
                }
                tvConfirm.setEnabled(false);

                List<AddWishItemBean> wishItemBeans = new ArrayList<>();
                // Each wish-list entry is sent as goods id plus count. refreshGiftList has already
                // removed zero-count entries.
                for (WishingWellRecordItemBean.InnerGiftBean datum : wishingWellGiftAdapter.getData()) {
                    AddWishItemBean addWishItemBean = new AddWishItemBean();
                    addWishItemBean.setGiftId(datum.getId());
                    addWishItemBean.setNum(datum.getGiftNum());
                    wishItemBeans.add(addWishItemBean);
                }
                lastPoolStatus = wishingWellDetail.getWishPoolBaseInfoVo().getWishPoolStatus();
                WishingWellRequestBean wishingWellRequestBean = new WishingWellRequestBean();
                wishingWellRequestBean.setGiftVmList(wishItemBeans);
                wishingWellRequestBean.setIssueNo(wishingWellDetail.getWishPoolBaseInfoVo().getIssueNo());
                wishingWellPresenter.addWishes(wishingWellRequestBean);
            }
        });
    }

    /**
     * Requests the backpack contents at once; the result arrives in onGetBackpackList. Both
     * presenters report back to this fragment as their view.
     */
    private void initPresenter() {
        backpackPresenter = new BackpackPresenterImpl();
        backpackPresenter.attachView(this);
        backpackPresenter.getBackpackDetail();

        wishingWellPresenter = new WishingWellPresenterImpl();
        wishingWellPresenter.attachView(this);
    }

    /**
     * Backpack gifts use a 4-column grid and the wish list a 5-column grid, each with its own
     * empty view.
     */
    private void setupRecyclerViews() {
        tvMaxLuckyValue.setText("幸运值上限52000");
        updateGiftCount();
        rvGift.setLayoutManager(new GridLayoutManager(getContext(), 4));
        backpackGiftAdapter = new WishingBackpackGiftAdapter();
        rvGift.setAdapter(backpackGiftAdapter);
        emptyBackpackView = LayoutInflater.from(getContext()).inflate(R.layout.common_empty_layout, rvGift, false);
        ((TextView) emptyBackpackView.findViewById(R.id.tv_empty)).setText("背包内没有符合条件的礼物");
        // Selection is single: tapping the already selected gift does nothing. Otherwise the
        // tapped gift becomes selected, the previous one is cleared, and only changed rows are
        // rebound. Selecting alone does not touch the wish list until the count changes.
        backpackGiftAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<BackpackBean> data = backpackGiftAdapter.getData();
            if (!data.get(position).isSelected()) {
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        selectedBackpack = data.get(i);
                        updateGiftCount();
                        data.get(position).setSelected(true);
                        adapter.notifyItemChanged(i);
                    } else {
                        if (data.get(i).isSelected()) {
                            data.get(i).setSelected(false);
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        });
        backpackGiftAdapter.setEmptyView(emptyBackpackView);

        rvMyWishingWell.setLayoutManager(new GridLayoutManager(getContext(), 5));
        wishingWellGiftAdapter = new WishingWellItemGiftAdapter();
        rvMyWishingWell.setAdapter(wishingWellGiftAdapter);
        emptyWishingView = LayoutInflater.from(getContext()).inflate(R.layout.live_wishing_well_empty, rvMyWishingWell, false);
        ((TextView) emptyWishingView).setText("请添加礼物");
        wishingWellGiftAdapter.setEmptyView(emptyWishingView);
        // If the detail arrived before the views existed, setWishingWellDetail skipped the
        // refresh, so the status is applied here.
        if (wishingWellDetail != null) {
            refreshWishPoolStatus();
        }
    }

    /**
     * Views are looked up first, then presenters, adapters and listeners. The listeners touch the
     * adapters and views set up before them.
     */
    @Override
    public void onInitView() {
        tvTitle = (TextView) getView().findViewById(R.id.tv_title);
        ivHelp = (ImageView) getView().findViewById(R.id.iv_help);
        tvMyWishingWellTitle = (TextView) getView().findViewById(R.id.tv_my_wishing_well_title);
        llSeeAll = (LinearLayout) getView().findViewById(R.id.ll_see_all);
        rvMyWishingWell = (RecyclerView) getView().findViewById(R.id.rv_my_wishing_well);
        llAddGiftControl = (LinearLayout) getView().findViewById(R.id.ll_add_gift_control);
        tvAddOneOfFour = (TextView) getView().findViewById(R.id.tv_add_one_of_four);
        tvAddOneOfTwo = (TextView) getView().findViewById(R.id.tv_add_one_of_two);
        tvAddAll = (TextView) getView().findViewById(R.id.tv_add_all);
        tvLuckyValueTitle = (TextView) getView().findViewById(R.id.tv_lucky_value_title);
        tvLuckyValue = (TextView) getView().findViewById(R.id.tv_lucky_value);
        tvMaxLuckyValue = (TextView) getView().findViewById(R.id.tv_max_lucky_value);
        tvConfirm = (TextView) getView().findViewById(R.id.tv_confirm);
        avBack = (ArrowView) getView().findViewById(R.id.av_back);
        flRuleContainer = (FrameLayout) getView().findViewById(R.id.fl_rule_container);
        rvGift = (RecyclerView) getView().findViewById(R.id.rv_gift);
        ivDecrease = (ImageView) getView().findViewById(R.id.iv_decrease);
        tvAddGiftNum = (TextView) getView().findViewById(R.id.tv_add_gift_num);
        ivIncrease = (ImageView) getView().findViewById(R.id.iv_increase);

        initPresenter();
        setupRecyclerViews();
        initListener();
    }

    @Override
    public void onInitLazyData() {

    }

    /**
     * Stops the countdown so its ticks no longer write into views that are being destroyed.
     */
    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * packGfit is not used. A null list shows an empty grid. The list is filtered and sorted in
     * place, and the most expensive remaining gift is selected automatically.
     */
    @Override
    public void onGetBackpackList(List<BackpackBean> list, List<BackpackBean> packGfit) {
        if (list == null) {
            backpackGiftAdapter.setNewData(new ArrayList<>());
            return;
        }
        // keep only gifts priced within (0, 52000]
        for (Iterator<BackpackBean> iterator = list.iterator(); iterator.hasNext(); ) {
            BackpackBean item = iterator.next();
            // Keeps only gifts priced in (0, 52000]. A single gift above 52000 could never fit
            // under the cap. The empty branch keeps the item.
            if (item.getGiftPrice() > 0 && item.getGiftPrice() <= 52000) {
            } else {
                iterator.remove();
            }
        }

        Collections.sort(list, GIFT_PRICE_DESC);
        if (list.size() > 0) {
            list.get(0).setSelected(true);
            selectedBackpack = list.get(0);
            backpackGiftAdapter.setNewData(list);
            updateGiftCount();
        } else {
            backpackGiftAdapter.setNewData(new ArrayList<>());
        }
    }

    @Override
    public void onGetBackpackListFail() {
    }

    /**
     * Syncs the selected backpack gift's count into the wish list, drops empty entries
     * and recalculates the lucky value.
     */
    private void refreshGiftList() {
        // Does nothing until the pool detail is known. It updates the entry matching the selected
        // goods id, or appends one if none matches, then sums price × count over the list. For
        // example, A at 100 × 2 plus a new B at 500 × 3 gives 200 + 1500 = 1700.
        if (wishingWellDetail == null) {
            return;
        }
        List<WishingWellRecordItemBean.InnerGiftBean> data = wishingWellGiftAdapter.getData();
        boolean isAdd = false;
        int luckyValue = 0;


        for (WishingWellRecordItemBean.InnerGiftBean datum : data) {
            if (datum.getId() == selectedBackpack.getGoodsId()) {
                datum.setGiftNum(selectedBackpack.getCurrentCount());
                isAdd = true;
            }
            // Prices are stored as strings on wish entries, so each one is parsed back to a number
            // before multiplying.
            luckyValue += FormatUtils.parseInt(datum.getGiftPrice()) * datum.getGiftNum();
        }
        if (!isAdd) {
            WishingWellRecordItemBean.InnerGiftBean innerGiftBean = new WishingWellRecordItemBean.InnerGiftBean();
            innerGiftBean.setGiftImage(selectedBackpack.getGoodsImage());
            innerGiftBean.setGiftNum(selectedBackpack.getCurrentCount());
            innerGiftBean.setGiftName(selectedBackpack.getGoodsName());
            innerGiftBean.setGiftPrice(selectedBackpack.getGiftPrice() + "");
            innerGiftBean.setId(selectedBackpack.getGoodsId());
            luckyValue += FormatUtils.parseInt(innerGiftBean.getGiftPrice()) * innerGiftBean.getGiftNum();
            data.add(innerGiftBean);

        }
        // Entries counted down to zero are removed after summing. They added nothing to the total,
        // so the sum is unaffected.
        for (Iterator<WishingWellRecordItemBean.InnerGiftBean> iterator = data.iterator(); iterator.hasNext(); ) {
            WishingWellRecordItemBean.InnerGiftBean item = iterator.next();
            if (item.getGiftNum() == 0) {
                iterator.remove();
            }
        }
        wishingWellGiftAdapter.notifyDataSetChanged();

        // Rebinds the backpack row of the selected gift so its shown count matches.
        List<BackpackBean> data1 = backpackGiftAdapter.getData();
        for (int i = 0; i < data1.size(); i++) {
            if (data1.get(i).getGoodsId() == selectedBackpack.getGoodsId()) {
                backpackGiftAdapter.notifyItemChanged(i);
            }
        }
        updateLuckyValue(luckyValue);
    }

    /**
     * The cancel window applies only when the pool had status 0 at submission and the host
     * luckyValue was 0. In that case the event carries a 120 s cancel time and the issue number.
     * The amount is forwarded only when non-zero. The event is built with false, like the back
     * button's.
     */
    @Override
    public void onAddWishesSuccess(WishingWellRecordItemBean.WishingWellInfoBean detailBean) {
        tvConfirm.setEnabled(true);
        ShowJoinWishingWellEvent showJoinWishingWellEvent = new ShowJoinWishingWellEvent(false);
        if (lastPoolStatus == 0 && luckyValue == 0) {
            ToastUtils.showShortText("许愿成功，2min后未开始可取消许愿");
            if (detailBean != null) {
                showJoinWishingWellEvent.setIssueNo(detailBean.getIssueNo());
            }
            showJoinWishingWellEvent.setCancelTtl(120L);
        } else {
            ToastUtils.showShortText("许愿成功，请等待开奖");
        }
        if (detailBean != null && detailBean.getUserAmount() != 0L) {
            showJoinWishingWellEvent.setAmount(detailBean.getUserAmount());
        }

        EventBus.getDefault().post(showJoinWishingWellEvent);

    }

    @Override
    public void onAddWishesFailed() {
        tvConfirm.setEnabled(true);
    }

    /**
     * May be called before the views exist. A null tvTitle means onInitView has not run yet, and
     * setupRecyclerViews applies the status later.
     */
    public void setWishingWellDetail(WishingWellRecordItemBean.WishingWellDetailBean wishingWellDetail) {
        this.wishingWellDetail = wishingWellDetail;
        if (tvTitle != null) {
            refreshWishPoolStatus();
        }
    }

    /**
     * Recovers the pending list's value by subtracting the old luckyValue from the displayed
     * total, then redraws with the new one. For example, displayed 1700 with old value 0 gives a
     * pending 1700, and a new value of 1000 then shows 2700.
     */
    public void setLuckyValue(long luckyValue) {
        long oldLuckyValue = this.luckyValue;
        this.luckyValue = luckyValue;
        if (tvConfirm != null) {
            updateLuckyValue(FormatUtils.parseLong(tvLuckyValue.getText().toString()) - oldLuckyValue);
        }
    }
}
