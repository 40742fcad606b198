/*
 * Loads the user's withdrawable diamond balance and bank-card binding state, shows them, and
 * submits a withdrawal. doRequestData asks the info presenter, and its success callback stores the
 * result in withdrawBean, which drives both the card views and the withdraw button's selected
 * look. Taps on the empty-card area or the withdraw button read that stored bean: with none loaded
 * they only re-request it, otherwise they open card binding or call the withdraw presenter. A
 * BindCardEvent clears the bean and reloads, and a successful withdrawal zeroes the shown balance
 * and posts refresh events to other screens.
 */
package com.yz.zl.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.zl.R;
import com.yz.zl.bean.MyWithDrawBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.BindCardEvent;
import com.yz.zl.event.RefreshEarningsEvent;
import com.yz.zl.event.RefreshMineDataEvent;
import com.yz.zl.presenter.GetWithdrawInfoPresenterImpl;
import com.yz.zl.presenter.WithdrawPresenterImpl;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 提现
 */
public class WithdrawAct extends BaseActivity
        implements  AppContract.GetWithdrawInfoView,
        AppContract.WithdrawView{

    @BindView(R.id.tv_diamond)
    public TextView tvDiamond;
    @BindView(R.id.tv_description)
    public TextView tvDescription;
    @BindView(R.id.tv_withdraw_num)
    public TextView tvWithdrawNum;
    @BindView(R.id.tv_withdraw)
    public TextView tvWithdraw;

    @BindView(R.id.group_no_card)
    public Group groupNoCard;
    @BindView(R.id.iv_card_bg)
    public ImageView ivCardBg;
    @BindView(R.id.tv_card_num)
    public TextView tvCardNum;
    @BindView(R.id.tv_card_name)
    public TextView tvCardName;
    @BindView(R.id.group_card)
    public Group groupCard;
    @BindView(R.id.tv_card_state)
    public TextView tvCardState;

    /**
     * Both presenters are created and attached in initPresenter, so they stay null until
     * initVariables has run.
     */
    public GetWithdrawInfoPresenterImpl withdrawInfoPresenter;
    public WithdrawPresenterImpl withdrawPresenter;

    /**
     * Last loaded withdraw info. It is null until the first load and again while a card rebind
     * reloads, and clicks request it again while it is null.
     */
    public MyWithDrawBean withdrawBean;


    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_withdraw;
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
    public String getToolbarTitleText() {
        return "提现";
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The 0.2f is the status-bar darkening ImmersionBar applies on devices that cannot show
        // dark status-bar text.
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void initVariables() {
        initPresenter();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void doRequestData() {
        super.doRequestData();
        // Initial load; the result comes back through onGetWithdrawInfoSuccess or
        // onGetWithdrawInfoFailure.
        withdrawInfoPresenter.getWithdrawInfo();
    }

    @Subscribe
    public void onBindCardEvent(BindCardEvent event){
        // A finishing screen does not start a new request.
        if(isFinishing()){
            return;
        }
        // Clearing the bean first means taps during the reload fetch again instead of acting on
        // the old card state.
        withdrawBean = null;
        withdrawInfoPresenter.getWithdrawInfo();
    }

    @Override
    public void onGetWithdrawInfoFailure(int code, String msg) {
        // Only a toast; withdrawBean keeps its previous value, which is null on a first load, so
        // the next tap retries the fetch.
        ToastUtils.showShort(msg);
    }

    @Override
    public void onGetWithdrawInfoSuccess(MyWithDrawBean bean) {
        // A null result leaves the previous bean and all views unchanged.
        if(isFinishing() || bean == null){
            return;
        }
        withdrawBean = bean;
        tvDiamond.setText(""+bean.getDiamond());
        tvWithdrawNum.setText("¥ "+bean.getAmount());
        tvDescription.setText("提现说明：\n"+bean.getDescription());

        updateCardView(bean);
        // Only state 1 marks the button selected, which changes its look, not whether it can be
        // tapped; requestWithdraw still decides what a tap does.
        updateWithdrawButtonState(bean.getBindBankCardState());
    }

    private void updateWithdrawButtonState(int bindBankCardState) {
        if(tvWithdraw != null){
            if(bindBankCardState == 1){
                tvWithdraw.setSelected(true);
            }else {
                tvWithdraw.setSelected(false);
            }
        }
    }

    private void updateCardView(MyWithDrawBean bean) {
        // State 0 shows the no-card group. State 1 shows the first card on the normal background,
        // and state 2 shows it on the gray background with the state label. States 1 and 2 with an
        // empty or null record list fall back to the no-card layout, and any other state leaves
        // the views as they were.
        if(bean.getBindBankCardState() == 0){
            //未绑定
            groupNoCard.setVisibility(View.VISIBLE);
            groupCard.setVisibility(View.GONE);
            tvCardState.setVisibility(View.GONE);
        }else if(bean.getBindBankCardState() == 1){
            //已审核通过
            List<MyWithDrawBean.CardBean> list = bean.getBankCardBindRecordList();
            if(list != null && list.size() > 0){
                // Only the first bind record is shown, even when the list has several.
                MyWithDrawBean.CardBean cardBean = list.get(0);
                tvCardNum.setText(cardBean.getBankCard());
                tvCardName.setText(cardBean.getRealName());
                ivCardBg.setImageResource(R.mipmap.ic_card_bg);

                tvCardState.setVisibility(View.GONE);
                groupNoCard.setVisibility(View.GONE);
                groupCard.setVisibility(View.VISIBLE);
            }else {
                groupNoCard.setVisibility(View.VISIBLE);
                groupCard.setVisibility(View.GONE);
                tvCardState.setVisibility(View.GONE);
            }
        }else if(bean.getBindBankCardState() == 2){
            List<MyWithDrawBean.CardBean> list = bean.getBankCardBindRecordList();
            if(list != null && list.size() > 0){
                MyWithDrawBean.CardBean cardBean = list.get(0);
                tvCardNum.setText(cardBean.getBankCard());
                tvCardName.setText(cardBean.getRealName());
                ivCardBg.setImageResource(R.mipmap.ic_card_bg_gray);

                tvCardState.setVisibility(View.VISIBLE);
                groupNoCard.setVisibility(View.GONE);
                groupCard.setVisibility(View.VISIBLE);
            }else {
                groupNoCard.setVisibility(View.VISIBLE);
                groupCard.setVisibility(View.GONE);
                tvCardState.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.view_no_card_bg, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        // Repeated fast taps are dropped, and taps before info has loaded request it again.
        if(CheckClickUtils.isFastClick()){
            return;
        }
        // A null bean covers both the first load and a reload after a card rebind.
        if(withdrawBean == null){
            withdrawInfoPresenter.getWithdrawInfo();
            return;
        }
        switch (view.getId()) {
            case R.id.view_no_card_bg:
                AddCardAct.start(this);
                break;
            case R.id.tv_withdraw:
                requestWithdraw(withdrawBean);
                break;
        }
    }

    private void requestWithdraw(MyWithDrawBean bean) {
        if(bean == null){
            return;
        }

        int state = bean.getBindBankCardState();
        // The whole diamond balance is submitted; there is no partial amount.
        int diamond = bean.getDiamond();
        if(state == 0){
            //未绑定
            ToastUtils.showShort("绑定银行卡后方可提现");
        }else if(state == 1){
            //已审核通过
            List<MyWithDrawBean.CardBean> list = bean.getBankCardBindRecordList();
            // State 1 with no bind record does nothing and shows no message.
            if(list != null && list.size() > 0){
                // The button stays disabled until onWithdrawSuccess or onWithdrawFailure turns it
                // back on, which blocks duplicate submissions.
                tvWithdraw.setEnabled(false);

                MyWithDrawBean.CardBean cardBean = list.get(0);
                // The withdrawal is sent against the first record's id, the same card shown by
                // updateCardView.
                withdrawPresenter.withdraw(diamond, cardBean.getId());
            }
        }else if(state == 2){
            //审核中
            ToastUtils.showShort("您的银行卡还在审核状态，暂不能提现，请耐心等待");
        }
    }

    @Override
    public void onWithdrawFailure(int code, String msg) {
        // Failure only re-enables the button; the msg is not shown to the user.
        tvWithdraw.setEnabled(true);
    }

    @Override
    public void onWithdrawSuccess() {
        ToastUtils.showShort("提现申请成功，请耐心等待工作人员处理");
        if(withdrawBean != null){
            // Zeroing the cached bean means a later tap before any reload submits 0 diamonds, not
            // the old balance.
            withdrawBean.setDiamond(0);
            withdrawBean.setAmount(0.0);
        }
        tvDiamond.setText("0");
        tvWithdrawNum.setText("¥ 0");
        // Other screens learn of the changed earnings through these events; this screen does not
        // reload its own info.
        EventBus.getDefault().post(new RefreshEarningsEvent());
        EventBus.getDefault().post(new RefreshMineDataEvent());
        tvWithdraw.setEnabled(true);
    }

    /**
     * Each presenter is given this activity as its view, so its results arrive through the
     * matching AppContract callbacks above.
     */
    private void initPresenter() {
        withdrawInfoPresenter = new GetWithdrawInfoPresenterImpl();
        withdrawInfoPresenter.attachView(this);
        withdrawPresenter = new WithdrawPresenterImpl();
        withdrawPresenter.attachView(this);
    }
}
