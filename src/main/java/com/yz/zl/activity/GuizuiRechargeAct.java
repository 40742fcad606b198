/*
 * Lets the user buy recharge options from a three-column price grid, with a WeChat/Alipay chooser
 * in its footer. The config callback fills the list, preselects the first discounted item and sets
 * the default method. Item and footer taps then update selectedPosition and paymentType, which
 * submitRecharge reads to book an order through the pay presenter. The booking reply stores
 * rechargeId and starts one route: Alipay SDK, Alipay link, WeChat SDK, WeChat H5 or a mini
 * program. Results come back through payHandler, the WeChat broadcast receiver, or an order query
 * dialog shown on the next onResume.
 */
package com.yz.zl.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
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

public class GuizuiRechargeAct extends BaseActivity implements CommonContact.GetVipConfigView, CommonContact.PayView {

    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;
    @BindView(R.id.rv_price)
    public RecyclerView rvPrice;
    public VipRechargeAdapter adapter;

    /**
     * Footer row of the price list that holds the payment chooser. bindPaymentViews reads the tick
     * icons and the discount badge out of it, so it must be inflated first.
     */
    public View footerView;

    public AutofitTextView zfbDiscountText;
    public ImageView zfbSelectedIcon;
    public ImageView wxSelectedIcon;

    /**
     * True only when the config's discountInfo is "1". It shows the Alipay badge and makes a first
     * tap on WeChat open the Alipay recommendation dialog.
     */
    public boolean hasDiscount;

    /**
     * Registered in initVariables and unregistered in onDestroy; it receives WeChat payment
     * results.
     */
    public PayResultBroadcast payResultReceiver;

    public VipConfigPresenterImpl vipConfigPresenter;
    public PayPresenterImpl payPresenter;


    /**
     * Starts the screen with a bare intent; no data is passed in, because everything comes from
     * the config request.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, GuizuiRechargeAct.class));
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_vip_recharge;
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public String getToolbarTitleText() {
        return "开通贵族";
    }

    @Override
    public void initVariables() {
        initPresenter();
        registerPayResultReceiver();
    }

    @Override
    public void initViews() {
        adapter = new VipRechargeAdapter();
        // Three columns, matching the column count given to VipItemDecoration along with its 6dp
        // spacing.
        rvPrice.setLayoutManager(new GridLayoutManager(this, 3));
        rvPrice.setAdapter(adapter);
        rvPrice.addItemDecoration(new VipItemDecoration(3, SizeUtils.dp2px(6f)));
        // 不改变局部刷新的动画效果
        ((SimpleItemAnimator) rvPrice.getItemAnimator()).setSupportsChangeAnimations(false);
        // Inflated with rvPrice as parent so it gets the list's layout params, but it is not
        // attached; the adapter adds it as a footer. bindPaymentViews must run after this, because
        // it reads its views from this footer.
        footerView = LayoutInflater.from(this).inflate(R.layout.layout_guizu_recharge_footer, rvPrice, false);
        adapter.setFooterView(footerView);
        bindPaymentViews();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping the already selected item changes nothing. Otherwise the old item is
                // cleared, the new one is flagged and both rows are redrawn; for example, moving
                // from 0 to 2 refreshes rows 0 and 2.
                if (position != selectedPosition) {
                    if (selectedPosition != -1) {
                        GuizuiRechargeAct.this.adapter.getData().get(selectedPosition).setSelected(false);
                    }
                    GuizuiRechargeAct.this.adapter.getData().get(position).setSelected(true);
                    GuizuiRechargeAct.this.adapter.notifyItemChanged(selectedPosition);
                    GuizuiRechargeAct.this.adapter.notifyItemChanged(position);
                }
                selectedPosition = position;
            }
        });
        //默认选中支付宝支付
        paymentType = alipayPayType;

    }

    @Override
    public void doRequestData() {
        super.doRequestData();
        // 贵族界面配置
        vipConfigPresenter.getGuizuConfig2();
    }

    /**
     * Promotion price of the last submitted item divided by 100 with integer division. It is
     * reused as the event id for the order query dialog.
     */
    public int payAmount;
    /**
     * Id of the most recently booked order. A non-empty value means a payment was started and its
     * outcome should be checked when the screen resumes.
     */
    public String rechargeId;

    @Override
    public void onResume() {
        super.onResume();
        // Each booked order is queried once: rechargeId is emptied after the dialog is shown, so
        // later resumes skip it until a new booking sets it again.
        if (!TextUtils.isEmpty(rechargeId)) {
            new QueryResultDialog.Builder(this)
                .setOrderId(rechargeId)
                .setEventId(payAmount)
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
                    public void onQueryOrderSuccess(QueryOrderResponseBean result) {
                        ToastUtils.showShort("支付成功");
                    }
                }).build()
                .show();
            rechargeId = "";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterPayResultReceiver();
        rechargeId = "";
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // viewStatus is filled by the view binding. The check skips status bar styling when the
        // activity is closing or the view is not bound.
        if (!isFinishing() && viewStatus != null) {
            ImmersionBar.with(this)
                .statusBarView(viewStatus)
                .statusBarDarkFont(true, 0.2f)
                .init();
        }
    }

    /**
     * Does nothing, so the price list stays empty, and the buy button then returns early through
     * its empty-data check.
     */
    @Override
    public void onGetVipConfigFailure(int code, String message) {
    }

    @Override
    public void onGetVipConfigSuccess(VipConfigBean result) {
        if (!isFinishing()) {
            if (result != null) {
                // A default payment other than "wx" or "zfb" is stored but leaves both tick icons
                // unchanged; submitRecharge later asks the user to choose a method.
                updatePaymentType(result.getDefaultPayment());
                // 是否有赠送钻石
                hasDiscount = "1".equals(result.getDiscountInfo());
                if (hasDiscount) {
                    zfbDiscountText.setText("送钻石");
                    zfbDiscountText.setVisibility(View.VISIBLE);
                } else {
                    zfbDiscountText.setVisibility(View.GONE);
                }
                if (result.getList() != null) {
                    adapter.setNewInstance(result.getList());
                    // The first item flagged as discounted is marked selected, and selectedPosition
                    // is set to it; with none flagged it keeps its earlier value.
                    for (int i = 0; i < result.getList().size(); i++) {
                        if (result.getList().get(i).isDiscount()) {
                            selectedPosition = i;
                            adapter.getData().get(selectedPosition).setSelected(true);
                            adapter.notifyItemChanged(selectedPosition);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onAlipayBookingFailure(int code, String message) {
        MLoadingDialog.dismiss(this);
    }

    @Override
    public void onAlipayBookingSuccess(AlipayBookingResponseBean result) {
        // A null result, payType -1 or an unknown one ends the flow here and closes the loading dialog.
        if (result != null) {
            // 1支付宝SDK方式，2支付宝跳转app方式
            int payType = result.getPayType();
            if (payType == -1) {
                ToastUtils.showShort("支付宝支付错误，请重试");
                MLoadingDialog.dismiss(this);
            } else if (payType == 1) {
                // rechargeId is recorded before paying so that onResume can query this order once
                // the user comes back.
                rechargeId = String.valueOf(result.getRechargeId());
                // The loading dialog stays open here; payHandler closes it when the SDK result
                // arrives.
                payWithAlipaySdk(result);
            } else if (payType == 2) {
                rechargeId = String.valueOf(result.getRechargeId());
                launchAlipayIntent(result);
            } else {
                ToastUtils.showShort("暂不支持此支付方式请更新至最新版本");
                MLoadingDialog.dismiss(this);
            }
        } else {
            MLoadingDialog.dismiss(this);
        }

    }

    @Override
    public void onWechatBookingSuccess(WechatBookingResponseBean result) {

        if (result != null) {
            // 1微信sdk方式，2微信H5跳转方式，5微信小程序
            int payType = result.getPayType();
            if (payType == -1) {
                ToastUtils.showShort("微信支付错误，请重试");
                MLoadingDialog.dismiss(this);
            } else if (payType == 1) {
                rechargeId = String.valueOf(result.getRechargeId());
                // The loading dialog stays open unless WeChat is missing; PayResultBroadcast
                // closes it when the result broadcast comes in.
                launchWechatSdkPay(result);
            } else if (payType == 2) {
                rechargeId = String.valueOf(result.getRechargeId());
                launchWechatH5Pay(result);
            } else if (payType == 5) {
                rechargeId = String.valueOf(result.getRechargeId());
                // This route does not close the loading dialog.
                WechatSdkUtil.launchMiniProgram(
                    result.getAppid(), result.getUsername(), result.getOrderInfo());
            } else {
                ToastUtils.showShort("暂不支持此支付方式请更新至最新版本");
                MLoadingDialog.dismiss(this);
            }
        } else {
            MLoadingDialog.dismiss(this);
        }
    }

    @Override
    public void onWechatBookingFailure(int code, String message) {
        MLoadingDialog.dismiss(this);
    }

    @OnClick(R.id.tv_buy)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wechat:
                // Switching to WeChat while the config offers an Alipay bonus first shows the
                // recommendation dialog, whose buttons then set the method. A fast repeat tap, or
                // WeChat already being chosen, skips the dialog and switches directly.
                if (!paymentType.contains(wechatPayType) && hasDiscount && !CheckClickUtils.isFastTap()) {
                    showDiscountDialog();
                    return;
                }
                updatePaymentType(wechatPayType);
                break;
            case R.id.ll_ali:
                updatePaymentType(alipayPayType);
                break;
            // tv_buy is wired by the binding class, while ll_wechat and ll_ali reach this method
            // through bindPaymentClick. The checks run in order: tap debounce, non-empty list,
            // network, then the submit.
            case R.id.tv_buy:
                if (CheckClickUtils.isFastTap()) return;
                if (adapter.getData().size() == 0) return;
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(getResources().getString(R.string.no_network_hint));
                    return;
                }
                submitRecharge();
            default:
                break;
        }
    }

    /**
     * Index into the adapter data of the chosen price item; -1 means nothing is chosen yet.
     */
    public int selectedPosition = -1;
    /**
     * Empty until initViews defaults it to Alipay, after which config or taps replace it. Only
     * "wx" or "zfb" lead to a booking.
     */
    public String paymentType = "";
    public final String wechatPayType = "wx";
    public final String alipayPayType = "zfb";

    private void submitRecharge() {
        if (selectedPosition == -1) {
            ToastUtils.showShort("请选择充值选项");
            return;
        }
        try {
            // Integer division: a promotion price of 1990 gives a payAmount of 19. A failure here
            // or in the tracking call is only printed, so the booking still goes ahead.
            payAmount = adapter.getData().get(selectedPosition).getPromotionPrice() / 100;
            TurboAgent.onPay(payAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each payment method has its own event id on the item, which is sent as a string.
        if (wechatPayType.equals(paymentType)) {
            requestWechatBooking(adapter.getData().get(selectedPosition).getWxEventId() + "");
        } else if (alipayPayType.equals(paymentType)) {
            requestAlipayBooking(adapter.getData().get(selectedPosition).getZfbEventId() + "");
        } else {
            ToastUtils.showShort("请选择充值方式");
        }
    }

    /**
     * 微信支付
     */
    private void requestWechatBooking(String eventId) {
        // The loading dialog is closed later by the booking callbacks or by the payment result
        // handlers, depending on the route.
        MLoadingDialog.showLoading(GuizuiRechargeAct.this);
        // 微信支付
        WechatBookingRequestBean request = new WechatBookingRequestBean();
        request.setEventId(eventId);
        payPresenter.wechatBooking(request);
    }

    /**
     * 支付宝支付
     */
    private void requestAlipayBooking(String eventId) {
        MLoadingDialog.showLoading(GuizuiRechargeAct.this);
        // 支付宝支付
        AlipayBookingRequestBean request = new AlipayBookingRequestBean();
        request.setEventId(eventId);
        payPresenter.alipayBooking(request);
    }

    public static final int PAY_RESULT_WHAT = 1;
    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case PAY_RESULT_WHAT:
                    // msg.obj is the Map that PayTask.payV2 returned on the worker thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    MLoadingDialog.dismiss(GuizuiRechargeAct.this);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("充值成功");
                    } else {
                        ToastUtils.showShort("支付失败");
                    }
                    LogUtils.debug("ccc1122",  "alipay recharge result");
                    break;
                default:
                    break;
            }
        }
    };
    private void payWithAlipaySdk(AlipayBookingResponseBean result){
        final String orderInfo = result.getOrderInfo();   // 订单信息
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the user finishes the Alipay flow, so it runs on its own
                // thread; the true argument lets the SDK show its loading UI.
                PayTask alipay = new PayTask(GuizuiRechargeAct.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msg", result.toString());

                Message msg = new Message();
                msg.what = PAY_RESULT_WHAT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void launchAlipayIntent(AlipayBookingResponseBean result){
        MLoadingDialog.dismiss(this);
        // The loading dialog closes first because this route leaves the app; an empty order string
        // stops here with a toast.
        if (TextUtils.isEmpty(result.getOrderInfo())) {
            ToastUtils.showShort("支付错误，请重试");
            return;
        } else {
            try {
                // 将订单链接前7个字符转为小写
                String s = result.getOrderInfo().substring(0, 7);
                String urlstr = result.getOrderInfo().replace(s, s.toLowerCase());
                Uri uri = Uri.parse(urlstr);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                ToastUtils.showShort("支付信息异常，请重试");
                return;
            }
        }
    }

    private void launchWechatH5Pay(WechatBookingResponseBean result) {
        MLoadingDialog.dismiss(this);
        // On the H5 route the loading dialog closes at once and the order string goes to the
        // in-app H5 page.
        H5PayInAppActivity.start(this, result.getOrderInfo());
    }

    private void launchWechatSdkPay(WechatBookingResponseBean result){
        if (WechatSdkUtil.isWechatInstalled(this)) {
            WechatSdkUtil.sendPayRequest(
                result.getAppid(), result.getPartnerid(), result.getPrepayid(),
                result.getNoncestr(), result.getSign(), result.getTimestamp());

        } else {
            MLoadingDialog.dismiss(this);
            ToastUtils.showShort("未安装微信");
        }
    }



    /**
     * Only "wx" and "zfb" update the tick icons; any other value is stored without changing them.
     * The icon fields must already be filled by bindPaymentViews.
     */
    private void updatePaymentType(String paymentType) {
        this.paymentType = paymentType;
        if (wechatPayType.equals(paymentType)) {
            wxSelectedIcon.setVisibility(View.VISIBLE);
            zfbSelectedIcon.setVisibility(View.INVISIBLE);
        } else if (alipayPayType.equals(paymentType)) {
            wxSelectedIcon.setVisibility(View.INVISIBLE);
            zfbSelectedIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both presenters get this activity as their view, so their results come back through the
     * callbacks above.
     */
    private void initPresenter() {
        vipConfigPresenter = new VipConfigPresenterImpl();
        vipConfigPresenter.attachView(this);
        payPresenter = new PayPresenterImpl();
        payPresenter.attachView(this);
    }

    private void registerPayResultReceiver() {
        payResultReceiver = new PayResultBroadcast();
        IntentFilter intentFilter = new IntentFilter("com.pay.talk.result");
        // From Android 13 the receiver is registered as not exported, so only broadcasts sent from
        // inside the app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(payResultReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payResultReceiver, intentFilter);
        }
    }

    private void unregisterPayResultReceiver() {
        // The null check covers onDestroy running when the receiver was never registered.
        if (payResultReceiver != null) unregisterReceiver(payResultReceiver);
    }

    public class PayResultBroadcast extends BroadcastReceiver {
        private PayResultBroadcast() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            MLoadingDialog.dismiss(GuizuiRechargeAct.this);
            // A missing extra reads as -2 and counts as a cancel. 0 means success and -1 an error,
            // while any other value only closes the loading dialog.
            if (intent.getIntExtra("wechat_pay_result", -2) == 0) {
                ToastUtils.showShort("充值成功");
            } else if (intent.getIntExtra("wechat_pay_result", -2) == -2) {
                MLoadingDialog.dismiss(GuizuiRechargeAct.this);
                ToastUtils.showShort("取消付款");
            } else if (intent.getIntExtra("wechat_pay_result", -2) == -1) {
                MLoadingDialog.dismiss(GuizuiRechargeAct.this);
                ToastUtils.showShort("支付错误");
            }
            LogUtils.debug("ccc1122",  "wechat recharge result");
        }
    }

    /**
     * The footer layouts get plain listeners that forward to onViewClicked, because the binding
     * class wires only tv_buy.
     */
    private void bindPaymentViews() {
        wxSelectedIcon = footerView.findViewById(R.id.iv_wx_selected);
        zfbSelectedIcon = footerView.findViewById(R.id.iv_zfb_selected);
        zfbDiscountText = footerView.findViewById(R.id.tv_zfb_discount);
        LinearLayout wechatPayLayout = footerView.findViewById(R.id.ll_wechat);
        LinearLayout alipayLayout = footerView.findViewById(R.id.ll_ali);
        bindPaymentClick(wechatPayLayout);
        bindPaymentClick(alipayLayout);
    }

    private void bindPaymentClick(View paymentLayout) {
        paymentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
    }

    /**
     * Shown when switching to WeChat while an Alipay bonus exists. Each button closes the dialog
     * and sets the matching method; cancelling leaves the current method unchanged.
     */
    private void showDiscountDialog() {
        new AlipayRecommendDialog.Builder(this)
            .setTitle("强烈建议使用支付宝购买，可随机领取10-100的钻石礼包，更划算哦")
            .setDiscountText("送钻石")
            .setWxPayListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    updatePaymentType(wechatPayType);
                }
            })
            .setAlipayListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    updatePaymentType(alipayPayType);
                }
            })
            .setCancelable(true)
            .create()
            .show();
    }
}
