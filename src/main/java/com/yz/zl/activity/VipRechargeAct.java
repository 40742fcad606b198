/*
 * Shows VIP recharge options in a three-column grid and starts a payment for the chosen option
 * through WeChat or Alipay. The VIP config presenter fills the grid, preselects the first discount
 * item and sets the default pay method. The buy button books an order through the pay presenter,
 * and its callbacks branch on the returned payType into an SDK call, an H5 page, a mini program or
 * an external link. Results come back in three ways: an Alipay SDK result posted to the handler, a
 * broadcast for WeChat, and an order query dialog on the next onResume once rechargeOrderId is
 * set. The receiver is registered in initVariables and unregistered in onDestroy.
 */
package com.yz.zl.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.kwai.monitor.log.TurboAgent;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.common.CommonContact;
import com.yz.baselib.common.PayPresenterImpl;
import com.yz.baselib.common.VipConfigPresenterImpl;
import com.yz.baselib.entity.AlipayBookingRequestBean;
import com.yz.baselib.entity.AlipayBookingResponseBean;
import com.yz.baselib.entity.PayResult;
import com.yz.baselib.entity.QueryOrderResponseBean;
import com.yz.baselib.entity.VipConfigBean;
import com.yz.baselib.entity.WechatBookingRequestBean;
import com.yz.baselib.entity.WechatBookingResponseBean;
import com.yz.baselib.ui.activity.H5PayInAppActivity;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.utils.LogUtils;
import com.yz.baselib.utils.WechatSdkUtil;
import com.yz.baselib.widget.AlipayRecommendDialog;
import com.yz.baselib.widget.MLoadingDialog;
import me.grantland.widget.AutofitTextView;
import com.yz.zl.R;
import com.yz.zl.adapter.VipRechargeAdapter;
import com.yz.zl.widget.QueryResultDialog;
import com.yz.zl.widget.VipItemDecoration;

import java.util.Map;

/**
 * Acts as both the config view and the pay view, so the two presenters attached in initPresenter
 * call back into the success and failure methods below.
 */
public class VipRechargeAct extends BaseActivity implements CommonContact.GetVipConfigView, CommonContact.PayView {

    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;
    @BindView(R.id.rv_price)
    public RecyclerView rvPrice;
    public VipConfigPresenterImpl vipConfigPresenter;
    public PayPresenterImpl payPresenter;
    public VipRechargeAdapter adapter;
    public View footerView;
    public ImageView wechatCheckIcon;
    public ImageView alipayCheckIcon;
    public AutofitTextView discountText;
    /**
     * Created and registered in registerPayResultReceiver and released in onDestroy;
     * unregisterPayResultReceiver skips the call while it is still null.
     */
    public PayResultBroadcast payResultReceiver;
    /**
     * Set when a booking response leads into payment, and cleared after the onResume query dialog
     * or in onDestroy; empty means no order is waiting to be checked.
     */
    public String rechargeOrderId;
    /**
     * True only when the config's discount info equals "1"; it turns on the diamond label and the
     * prompt shown when switching to WeChat.
     */
    public boolean discountEnabled;
    /**
     * Promotion price of the chosen item after integer division by 100; it is passed to
     * TurboAgent.onPay and to the query dialog.
     */
    public int rechargeAmount;


    public static final int PAY_RESULT_WHAT = 1;
    public final String wechatPayType = "wx";
    public final String alipayPayType = "zfb";

    /**
     * Adapter index of the highlighted option, or -1 while none is chosen; it is kept in step with
     * the items' selected flags.
     */
    public int selectedPosition = -1;

    /**
     * Holds wechatPayType, alipayPayType or whatever default the config sends; with any other
     * value submitRecharge asks the user for a pay method.
     */
    public String payType = "";

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_RESULT_WHAT: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // The loading dialog shown by bookAlipayOrder stays up for the whole SDK flow
                    // and is dismissed here.
                    MLoadingDialog.dismiss(VipRechargeAct.this);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("充值成功");
                    } else {
                        ToastUtils.showShort("支付失败");
                    }
                    LogUtils.debug("ccc1122", "alipay recharge result");

                    break;
                }
            }
        }
    };


    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_vip_recharge;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        if (!isFinishing() && viewStatus != null) {
            //设置共同沉浸式样式
            ImmersionBar.with(this)
                    .statusBarView(viewStatus)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    @Override
    public void initVariables() {
        initPresenter();
        registerPayResultReceiver();
    }

    @Override
    public void doRequestData() {
        super.doRequestData();
        vipConfigPresenter.getVipConfig();
    }

    @Override
    public void initViews() {
        adapter = new VipRechargeAdapter();
        // Three columns, which matches the span count given to VipItemDecoration along with a 6dp
        // gap.
        rvPrice.setLayoutManager(new GridLayoutManager(this, 3));
        rvPrice.setAdapter(adapter);
        rvPrice.addItemDecoration(new VipItemDecoration(3, SizeUtils.dp2px(6.0f)));
        ((SimpleItemAnimator) rvPrice.getItemAnimator()).setSupportsChangeAnimations(false);
        footerView = LayoutInflater.from(this).inflate(R.layout.layout_vip_recharge_footer, rvPrice, false);
        // The footer holds the WeChat and Alipay rows, so initFooterViews can only find them after
        // this inflation.
        adapter.setFooterView(footerView);
        initFooterViews();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping the item that is already selected changes nothing. Otherwise the old
                // item is unselected, the new one is selected and only those two are rebound;
                // moving from 0 to 2, for example, rebinds positions 0 and 2.
                if (position != selectedPosition) {
                    if (selectedPosition != -1) {
                        VipConfigBean.VipItemBean oldSelectedBean = VipRechargeAct.this.adapter.getData()
                                .get(selectedPosition);
                        oldSelectedBean.setSelected(false);
                    }
                    VipConfigBean.VipItemBean newSelectedBean = VipRechargeAct.this.adapter.getData()
                            .get(position);
                    newSelectedBean.setSelected(true);

                    if (selectedPosition != -1) {
                        VipRechargeAct.this.adapter.notifyItemChanged(selectedPosition);
                    }
                    VipRechargeAct.this.adapter.notifyItemChanged(position);

                }
                selectedPosition = position;
            }
        });
        // Alipay is used until config arrives and onGetVipConfigSuccess replaces it with the
        // default payment; the check icons are not updated here.
        payType = alipayPayType;
    }

    private void initPresenter() {
        vipConfigPresenter = new VipConfigPresenterImpl();
        vipConfigPresenter.attachView(this);
        payPresenter = new PayPresenterImpl();
        payPresenter.attachView(this);
    }

    /**
     * Needs a selected option; the amount is recorded first, then the chosen item's event id for
     * the current pay method is sent to book an order.
     */
    private void submitRecharge() {
        if (selectedPosition == -1) {
            ToastUtils.showShort("请选择充值选项");
            return;
        }
        //  充值金额
        try {
            // Integer division truncates, so a promotion price of 1990 gives 19. Any exception
            // here is only printed, and booking still goes ahead.
            rechargeAmount = adapter.getData().get(selectedPosition).getPromotionPrice() / 100;
            TurboAgent.onPay(rechargeAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each item carries separate WeChat and Alipay event ids, and the chosen one is turned
        // into a String by concatenation before booking.
        if (wechatPayType.equals(payType)) {
            //  微信支付
            bookWechatOrder(adapter.getData().get(selectedPosition).getWxEventId() + "");
        } else if (alipayPayType.equals(payType)) {
            //  支付宝支付
            bookAlipayOrder(adapter.getData().get(selectedPosition).getZfbEventId() + "");
        } else {
            ToastUtils.showShort("请选择充值方式");
        }
    }

    /**
     * Stores the flag even when it matches neither type, and in that case both check icons keep
     * their previous state.
     */
    private void updatePayTypeView(String payTypeFlag) {
        payType = payTypeFlag;
        if (wechatPayType.equals(payType)) {
            wechatCheckIcon.setVisibility(View.VISIBLE);
            alipayCheckIcon.setVisibility(View.INVISIBLE);
        } else if (alipayPayType.equals(payType)) {
            wechatCheckIcon.setVisibility(View.INVISIBLE);
            alipayCheckIcon.setVisibility(View.VISIBLE);
        }
    }

    private void initFooterViews() {
        wechatCheckIcon = footerView.findViewById(R.id.iv_wx_selected);
        alipayCheckIcon = footerView.findViewById(R.id.iv_zfb_selected);
        discountText = footerView.findViewById(R.id.tv_zfb_discount);

        LinearLayout wechatContainer = footerView.findViewById(R.id.ll_wechat);
        LinearLayout alipayContainer = footerView.findViewById(R.id.ll_ali);
        // Both rows go into onViewClicked, the same method that the view binding calls for the buy
        // button.
        bindClickListener(wechatContainer);
        bindClickListener(alipayContainer);
    }


    public static void launch(Context context) {
        context.startActivity(new Intent(context, VipRechargeAct.class));
    }

    private void bookAlipayOrder(String eventId) {
        // The loading dialog stays open until a booking callback or a later payment step dismisses
        // it.
        MLoadingDialog.showLoading(VipRechargeAct.this);
        //  支付宝充值
        AlipayBookingRequestBean mAlipayBookingRequestBean = new AlipayBookingRequestBean();
        mAlipayBookingRequestBean.setEventId(eventId);
        payPresenter.alipayBooking(mAlipayBookingRequestBean);
    }

    private void bookWechatOrder(String eventId) {
        MLoadingDialog.showLoading(VipRechargeAct.this);
        //  微信充值
        WechatBookingRequestBean mWechatBookingRequestBean = new WechatBookingRequestBean();
        mWechatBookingRequestBean.setEventId(eventId);
        payPresenter.wechatBooking(mWechatBookingRequestBean);

    }

    private void registerPayResultReceiver() {
        payResultReceiver = new PayResultBroadcast();
        // WeChat pay results arrive on this action and are read by PayResultBroadcast.
        IntentFilter filter = new IntentFilter("com.pay.talk.result");
        registerReceiver(payResultReceiver, filter);
    }

    private void bindClickListener(View target) {
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
    }

    /**
     * Only the buy button is bound by the annotation; the two footer rows reach this method
     * through bindClickListener.
     */
    @OnClick(R.id.tv_buy)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy: {
                // Fast taps are dropped, and so is any tap made before config has filled the list.
                if (CheckClickUtils.isFastTap()) return;
                if (adapter.getData().size() == 0) return;
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(getResources().getString(R.string.no_network_hint));
                    return;
                }
                submitRecharge();
                break;
            }
            case R.id.ll_wechat: {
                // The prompt appears only when moving to WeChat from another type while the
                // discount is on and the tap is not a fast one; a fast tap falls through and
                // selects WeChat directly.
                if (!payType.contains(wechatPayType) && discountEnabled && !CheckClickUtils.isFastTap()) {
                    showDiscountDialog();
                } else {
                    updatePayTypeView(wechatPayType);
                }
                break;
            }
            case R.id.ll_ali: {
                updatePayTypeView(alipayPayType);
                break;
            }
        }
    }

    /**
     * Each button dismisses the dialog and applies its own pay type; cancelling the dialog leaves
     * payType unchanged.
     */
    private void showDiscountDialog() {
        new AlipayRecommendDialog.Builder(VipRechargeAct.this)
                .setTitle("强烈建议使用支付宝购买，可随机领取10-100的钻石礼包，更划算哦")
                .setDiscountText("送钻石")
                .setWxPayListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        updatePayTypeView(wechatPayType);
                    }
                })
                .setAlipayListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        updatePayTypeView(alipayPayType);
                    }
                })
                .setCancelable(true)
                .create().show();
    }

    @Override
    public void onGetVipConfigSuccess(VipConfigBean vipConfigBean) {
        // A null config or a finishing activity leaves the screen as it was, including the Alipay
        // default set in initViews.
        if (isFinishing() || vipConfigBean == null) return;
        updatePayTypeView(vipConfigBean.getDefaultPayment());
        discountEnabled = "1".equals(vipConfigBean.getDiscountInfo());
        if (discountEnabled) {
            discountText.setText("送钻石");
            discountText.setVisibility(View.VISIBLE);
        } else {
            discountText.setVisibility(View.GONE);
        }
        if (vipConfigBean.getList() != null) {
            adapter.setNewInstance(vipConfigBean.getList());
            // The first item flagged as a discount is marked selected, and selectedPosition is
            // set to it.
            for (int i = 0; i < vipConfigBean.getList().size(); i++) {
                if (vipConfigBean.getList().get(i).isDiscount()) {
                    selectedPosition = i;
                    adapter.getData().get(selectedPosition).setSelected(true);
                    adapter.notifyItemChanged(selectedPosition);
                    break;
                }
            }
        }
    }

    /**
     * Empty, so after a failed load the list stays empty and the buy button returns early.
     */
    @Override
    public void onGetVipConfigFailure(int code, String msg) {

    }

    @Override
    public void onWechatBookingSuccess(WechatBookingResponseBean wechatBookingResponseBean) {

        // The local payType shadows the activity's field. Codes 1, 2 and 5 record the recharge id
        // so that onResume can query the order; -1 and unknown codes dismiss the loading dialog
        // and show a toast.
        if (wechatBookingResponseBean != null) {
            // 微信支付处理逻辑 2 h5 1sdk
            int payType = wechatBookingResponseBean.getPayType();
            if (payType == -1) {
                ToastUtils.showShort("微信支付错误，请重试");
                MLoadingDialog.dismiss(VipRechargeAct.this);
            } else if (payType == 1) {
                rechargeOrderId = String.valueOf(wechatBookingResponseBean.getRechargeId());

                //  SDK支付
                payWithWechatSdk(wechatBookingResponseBean);

            } else if (payType == 2) {
                rechargeOrderId = String.valueOf(wechatBookingResponseBean.getRechargeId());

                //  h5支付
                payWithWechatH5(wechatBookingResponseBean);
            } else if (payType == 5) {
                //  小程序支付
                rechargeOrderId = String.valueOf(wechatBookingResponseBean.getRechargeId());
                WechatSdkUtil.launchMiniProgram(wechatBookingResponseBean.getAppid(), wechatBookingResponseBean.getUsername(), wechatBookingResponseBean.getOrderInfo());
            } else {
                ToastUtils.showShort("暂不支持此支付方式请更新至最新版本");
                MLoadingDialog.dismiss(VipRechargeAct.this);
            }
        } else {
            MLoadingDialog.dismiss(VipRechargeAct.this);
        }
    }

    @Override
    public void onWechatBookingFailure(int code, String msg) {
        MLoadingDialog.dismiss(VipRechargeAct.this);
    }

    @Override
    public void onAlipayBookingFailure(int code, String msg) {
        MLoadingDialog.dismiss(VipRechargeAct.this);
    }

    @Override
    public void onAlipayBookingSuccess(AlipayBookingResponseBean alipayBookingResponseBean) {

        // payType values other than -1, 1 and 2 only show the update prompt.
        if (alipayBookingResponseBean != null) {
            // 支付宝支付处理逻辑 2 h5 1sdk
            int payType = alipayBookingResponseBean.getPayType();
            // Both success codes set rechargeOrderId, so even after the SDK result has been
            // handled, the next onResume opens the query dialog.
            if (payType == -1) {
                ToastUtils.showShort("支付宝支付错误，请重试");
                MLoadingDialog.dismiss(VipRechargeAct.this);
            } else if (payType == 1) {
                rechargeOrderId = String.valueOf(alipayBookingResponseBean.getRechargeId());

                //  SDK支付
                payWithAlipaySdk(alipayBookingResponseBean);

            } else if (payType == 2) {
                rechargeOrderId = String.valueOf(alipayBookingResponseBean.getRechargeId());

                // 打开支付链接
                launchAlipayOrder(alipayBookingResponseBean);
            } else {
                ToastUtils.showShort("暂不支持此支付方式请更新至最新版本");
                MLoadingDialog.dismiss(VipRechargeAct.this);
            }

        } else {
            MLoadingDialog.dismiss(VipRechargeAct.this);
        }

    }

    /**
     * When WeChat is installed the loading dialog stays up until PayResultBroadcast dismisses it;
     * otherwise it is dismissed here.
     */
    private void payWithWechatSdk(WechatBookingResponseBean wechatBookingResponseBean) {
        if (WechatSdkUtil.isWechatInstalled(this)) {

            WechatSdkUtil.sendPayRequest(wechatBookingResponseBean.getAppid(), wechatBookingResponseBean.getPartnerid(), wechatBookingResponseBean.getPrepayid(), wechatBookingResponseBean.getNoncestr(), wechatBookingResponseBean.getSign(), wechatBookingResponseBean.getTimestamp());
        } else {
            MLoadingDialog.dismiss(VipRechargeAct.this);
            ToastUtils.showShort("未安装微信");

        }
    }

    /**
     * Dismisses the loading dialog before handing the order info to the in-app H5 page.
     */
    private void payWithWechatH5(WechatBookingResponseBean wechatBookingResponseBean) {
        MLoadingDialog.dismiss(VipRechargeAct.this);
        H5PayInAppActivity.start(VipRechargeAct.this, wechatBookingResponseBean.getOrderInfo());
    }

    private void launchAlipayOrder(AlipayBookingResponseBean alipayBookingResponseBean) {
        MLoadingDialog.dismiss(VipRechargeAct.this);
        // Empty order info gives nothing to open, so no activity is started.
        if (TextUtils.isEmpty(alipayBookingResponseBean.getOrderInfo())) {
            ToastUtils.showShort("支付错误，请重试");
            return;
        }
        try {
            String orderInfo = alipayBookingResponseBean.getOrderInfo();
            // Lowercases the first seven characters wherever that text appears in the link; a link
            // shorter than seven characters throws here and is reported by the catch below.
            final String scheme = orderInfo.replace(orderInfo.substring(0, 7), orderInfo.substring(0, 7).toLowerCase());
            Uri intentFullUrl = Uri.parse(scheme);
            Intent intent = new Intent(Intent.ACTION_VIEW, intentFullUrl);
            // If no app can handle the URI, startActivity throws ActivityNotFoundException, and
            // the catch shows the toast.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        } catch (Exception e) {
            ToastUtils.showShort("支付信息异常，请重试");
            return;
        }
    }

    /**
     * PayTask.payV2 blocks until the payment ends, so it runs on a new thread and the result goes
     * back through the handler.
     */
    private void payWithAlipaySdk(AlipayBookingResponseBean alipayBookingResponseBean) {
        final String payInfo = alipayBookingResponseBean.getOrderInfo();
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(VipRechargeAct.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.i("msg", result.toString());

                // Carries the result map to the handler on the main thread under PAY_RESULT_WHAT.
                Message msg = new Message();
                msg.what = PAY_RESULT_WHAT;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public String getToolbarTitleText() {
        return "VIP充值";
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Fires on the first resume after an order id is set, such as the return from WeChat, H5
        // or the browser; the id is then cleared, so later resumes do not query the order again.
        if (!TextUtils.isEmpty(rechargeOrderId)) {
            // setEventId receives rechargeAmount, the truncated price from submitRecharge.
            new QueryResultDialog.Builder(this)
                    .setOrderId(rechargeOrderId)
                    .setEventId(rechargeAmount)
                    .setResultListener(new QueryResultDialog.ResultListener() {
                        @Override
                        public void onNotPay() {
                            ToastUtils.showShort("订单未支付");
                        }

                        @Override
                        public void onQueryOrderFailure() {
                            ToastUtils.showShort("支付查询异常");
                        }

                        @Override
                        public void onQueryOrderSuccess(QueryOrderResponseBean queryOrderResponseBean) {
                            ToastUtils.showShort("支付成功");

                        }
                    }).build().show();
            rechargeOrderId = "";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so that the destroyed activity no longer receives pay broadcasts.
        unregisterPayResultReceiver();
        rechargeOrderId = "";
    }

    private void unregisterPayResultReceiver() {
        if (payResultReceiver != null) {
            unregisterReceiver(payResultReceiver);
        }
    }

    /**
     * 监听微信支付结果
     */
    public class PayResultBroadcast extends BroadcastReceiver {

        /**
         * Private constructor, so only the enclosing activity creates the receiver, in
         * registerPayResultReceiver.
         */
        private PayResultBroadcast() {

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            MLoadingDialog.dismiss(VipRechargeAct.this);

            // A missing extra reads as -2 and is treated as a cancel; codes other than 0, -2 and
            // -1 only dismiss the dialog and log.
            if (intent.getIntExtra("wechat_pay_result", -2) == 0) {
                ToastUtils.showShort("充值成功");
            } else if (intent.getIntExtra("wechat_pay_result", -2) == -2) {//取消
                MLoadingDialog.dismiss(VipRechargeAct.this);
                ToastUtils.showShort("取消付款");
            } else if (intent.getIntExtra("wechat_pay_result", -2) == -1) {
                MLoadingDialog.dismiss(VipRechargeAct.this);
                ToastUtils.showShort("支付错误");
            }
            LogUtils.debug("ccc1122", "wechat recharge result");

        }
    }
}
