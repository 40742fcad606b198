/*
 * Runs a diamond recharge screen: it loads package options and payment settings from a presenter,
 * lets the user pick one package in a three-column grid and choose WeChat or Alipay, then books an
 * order and starts the payment route that the booking response's payType selects. Booking results
 * come back through the CommonContact view callbacks. Payment outcomes come back through
 * payResultHandler for the Alipay SDK, through PayResultBroadcast for WeChat, and through the
 * order query dialog opened in onResume. selectedIndex, selectedPayType, rechargeId and
 * rechargeAmount are the state these paths share, and initVariables must create the presenters
 * before doRequestData asks for the configuration.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.kwai.monitor.log.TurboAgent;
import com.yz.baselib.base.AppCache;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.common.CommonContact;
import com.yz.baselib.common.DiamondConfigPresenterImpl;
import com.yz.baselib.common.PayPresenterImpl;
import com.yz.baselib.entity.AlipayBookingRequestBean;
import com.yz.baselib.entity.AlipayBookingResponseBean;
import com.yz.baselib.entity.DiamondConfigBean;
import com.yz.baselib.entity.PayResult;
import com.yz.baselib.entity.QueryOrderResponseBean;
import com.yz.baselib.entity.WechatBookingRequestBean;
import com.yz.baselib.entity.WechatBookingResponseBean;
import com.yz.baselib.event.RefreshDiamondAtyEvent;
import com.yz.baselib.ui.activity.H5PayInAppActivity;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.utils.LogUtils;
import com.yz.baselib.utils.WechatSdkUtil;
import com.yz.baselib.widget.AlipayRecommendDialog;
import com.yz.baselib.widget.CommonItemDecoration;
import com.yz.baselib.widget.MLoadingDialog;
import com.yz.zl.R;
import com.yz.zl.adapter.RechargeDiamondAdapter;
import com.yz.zl.widget.QueryResultDialog;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class RechargeDiamondAct extends BaseActivity implements CommonContact.GetDiamondConfigView, CommonContact.PayView {

    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;
    @BindView(R.id.tv_diamond_left)
    public TextView tvDiamondLeft;
    @BindView(R.id.iv_wx_selected)
    public View ivWxSelected;
    @BindView(R.id.iv_zfb_selected)
    public View ivZfbSelected;
    @BindView(R.id.tv_zfb_discount)
    public TextView tvZfbDiscount;
    @BindView(R.id.rv_diamond)
    public RecyclerView rvDiamond;
    @BindView(R.id.tv_buy)
    public TextView tvBuy;
    @BindView(R.id.tv_cut)
    public TextView tv_cut;
    @BindView(R.id.cl_footer)
    public View footer;
    @BindView(R.id.iv_go)
    public ImageView iv_go;

    /**
     * Both presenters are created and attached to this activity in initPresenter; their results
     * arrive on the CommonContact view methods below.
     */
    public DiamondConfigPresenterImpl diamondConfigPresenter;
    public PayPresenterImpl payPresenter;
    public RechargeDiamondAdapter adapter;
    public PayResultBroadcast payResultReceiver;
    /**
     * Payment type codes: selectPayType compares the server's default payment string against
     * these, and submitRecharge uses them to pick the booking call.
     */
    public final String wechatPayType = "wx";
    public final String alipayPayType = "zfb";
    /**
     * Grid position of the chosen package; -1 means none is chosen and makes submitRecharge stop
     * with a toast.
     */
    public int selectedIndex = -1;
    /**
     * Order id from the last booking that launched a payment; onResume consumes it.
     */
    public String rechargeId;
    /**
     * Package price divided by 100 with integer division, reported to TurboAgent and passed to the
     * query dialog.
     */
    public int rechargeAmount;
    public String selectedPayType = "";
    public final static int PAY_RESULT_WHAT = 1;
    /**
     * True when the config's discount info equals "1"; it shows the Alipay discount label and
     * makes a WeChat tap open the recommendation dialog.
     */
    public boolean discountEnabled;

    @SuppressLint("HandlerLeak")
    public Handler payResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PAY_RESULT_WHAT) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                payResult.getResult();// 同步返回需要验证的信息

                String resultStatus = payResult.getResultStatus();
                MLoadingDialog.dismiss(RechargeDiamondAct.this);
                //判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showShort("充值成功");
                } else {
                    MLoadingDialog.dismiss(RechargeDiamondAct.this);
                    ToastUtils.showShort("支付失败");
                }
                LogUtils.debug("ccc1122", "alipay recharge result");
            }
        }
    };

    /**
     * Uses an explicit intent with no extras; the screen needs no input data.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RechargeDiamondAct.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_recharge_diamond;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Stops after the base setup when the activity is already finishing, and skips the status
        // bar setup when the spacer view did not bind.
        if (isFinishing()) {
            return;
        }
        if (viewStatus != null) {
            ImmersionBar.with(this).statusBarView(viewStatus)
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
    public void initViews() {
        refreshDiamondLeft();
        // The decoration receives the same column count of 3 and an 8 dp gap converted to pixels.
        rvDiamond.setLayoutManager(new GridLayoutManager(this, 3));
        rvDiamond.addItemDecoration(new CommonItemDecoration(3, SizeUtils.dp2px(8.0f), false));
        adapter = new RechargeDiamondAdapter();
        rvDiamond.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Keeps one package selected: tapping the current selection does nothing;
                // otherwise every item's flag is rewritten so only position is true. For example,
                // moving from 0 to 4 clears item 0, sets item 4, and redraws the whole grid.
                if (selectedIndex != position) {
                    for (int i = 0; i < RechargeDiamondAct.this.adapter.getData().size(); i++) {
                        RechargeDiamondAct.this.adapter.getData().get(i).setSelected(i == position);
                    }
                    selectedIndex = position;
                    RechargeDiamondAct.this.adapter.notifyDataSetChanged();
                }
            }
        });
        // Set directly instead of through selectPayType, so the selection indicators stay as the
        // layout defines them, and a later selectPayType with the Alipay code returns early
        // without touching them.
        selectedPayType = alipayPayType;
    }

    @Override
    public void doRequestData() {
        super.doRequestData();
        // Needs diamondConfigPresenter, which initVariables creates; the answer arrives in
        // onGetDiamondConfigSuccess or onGetDiamondConfigFailure.
        diamondConfigPresenter.getDiamondConfig();
    }

    private void initPresenter() {
        diamondConfigPresenter = new DiamondConfigPresenterImpl();
        diamondConfigPresenter.attachView(this);
        payPresenter = new PayPresenterImpl();
        payPresenter.attachView(this);
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Subscribe
    public void onRefreshDiamondAtyEvent(RefreshDiamondAtyEvent event) {
        // Recomputes the balance text whenever a RefreshDiamondAtyEvent is posted on EventBus.
        refreshDiamondLeft();
    }

    @OnClick({R.id.iv_close, R.id.ll_wechat, R.id.ll_ali, R.id.tv_buy})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            onBackPressed();
        } else if (id == R.id.ll_wechat) {
            // A WeChat tap switches straight away when WeChat is already chosen, when no discount
            // is configured, or when CheckClickUtils.isFastTap() returns true; in the remaining
            // case the Alipay recommendation dialog lets the user decide.
            if (selectedPayType.contains(wechatPayType) || !discountEnabled || CheckClickUtils.isFastTap()) {
                selectPayType(wechatPayType);
            } else {
                //显示推荐弹窗
                showDiscountDialog();
            }
        } else if (id == R.id.ll_ali) {
            selectPayType(alipayPayType);
        } else if (id == R.id.tv_buy) {
            submitRecharge();
        }
    }

    private void submitRecharge() {
        if (selectedIndex == -1) {
            ToastUtils.showShort("请选择充值金额");
            return;
        }
        try {
            // Integer division truncates, so a price of 650 gives 6; the try block keeps an
            // exception here from stopping the booking below.
            rechargeAmount = adapter.getData().get(selectedIndex).getPrice() / 100;
            TurboAgent.onPay(rechargeAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Event ids are turned into strings with + "". A pay type other than the two codes, such
        // as an unrecognised server default, ends with the choose-payment toast.
        if (wechatPayType.equals(selectedPayType)) {
            bookWechat(adapter.getData().get(selectedIndex).getWxEventId() + "");
        } else if (alipayPayType.equals(selectedPayType)) {
            bookAlipay(adapter.getData().get(selectedIndex).getZfbEventId() + "");
        } else {
            ToastUtils.showShort("请选择支付方式");
        }
    }

    @Override
    public void onGetDiamondConfigSuccess(DiamondConfigBean bean) {
        // The config arrives asynchronously and may land after the screen has started finishing;
        // the views are then left untouched.
        if (isFinishing()) {
            return;
        }
        if (bean != null) {
            //如果后台配置了支付方式则按照配置来
            selectPayType(bean.getDefaultPayment());
            discountEnabled = "1".equals(bean.getDiscountInfo());
            if (discountEnabled) {
                tvZfbDiscount.setText("送钻石");
                tvZfbDiscount.setVisibility(View.VISIBLE);
            } else {
                tvZfbDiscount.setVisibility(View.GONE);
            }
            // A null list keeps the adapter's current items, while the buy button is shown
            // whenever a non-null config arrives.
            if (bean.getList() != null) {
                adapter.setNewInstance(bean.getList());
            }
            tvBuy.setVisibility(View.VISIBLE);
            // The footer appears only for a discount other than 100 or 0 and a non-VIP user, so a
            // discount of 80 shows "80" in tv_cut; tapping the footer opens VipRechargeAct.
            if (bean.getDiscount() != 100 && bean.getDiscount() != 0 && !UserManager.isVip()) {
                footer.setVisibility(View.VISIBLE);
                tv_cut.setText(bean.getDiscount() + "");
                footer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        VipRechargeAct.launch(RechargeDiamondAct.this);
                    }
                });
            } else {
                footer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Failure leaves the screen unchanged, with no retry and no message.
     */
    @Override
    public void onGetDiamondConfigFailure(int errorCode, String errorMessage) {

    }

    private void bookAlipay(final String eventId) {
        // The loading dialog opened here stays up until a booking callback, a payment result or a
        // failure branch dismisses it.
        MLoadingDialog.showLoading(this);
        final AlipayBookingRequestBean requestBean = new AlipayBookingRequestBean();
        requestBean.setEventId(eventId);
        payPresenter.alipayBooking(requestBean);
    }

    @Override
    public void onAlipayBookingSuccess(AlipayBookingResponseBean bean) {
        if (bean != null) {
            // payType picks the route: -1 shows an error toast, 1 and 2 store rechargeId before
            // launching so onResume can query the order, and any other value asks for an app
            // update. A null bean only closes the loading dialog.
            int payType = bean.getPayType();
            if (payType == -1) {
                ToastUtils.showShort("支付宝支付错误，请重试");
                MLoadingDialog.dismiss(this);
            } else if (payType == 1) {
                //app
                rechargeId = String.valueOf(bean.getRechargeId());
                payWithAlipaySdk(bean);
            } else if (payType == 2) {
                // h5，跳支付宝app
                rechargeId = String.valueOf(bean.getRechargeId());
                launchAlipayScheme(bean);
            } else {
                ToastUtils.showShort("暂不支持此支付方式请更新至最新版本");
                MLoadingDialog.dismiss(this);
            }
        } else {
            MLoadingDialog.dismiss(this);
        }
    }

    @Override
    public void onAlipayBookingFailure(int errorCode, String errorMessage) {
        MLoadingDialog.dismiss(this);
    }

    private void bookWechat(String eventId) {
        MLoadingDialog.showLoading(this);
        WechatBookingRequestBean requestBean = new WechatBookingRequestBean();
        requestBean.setEventId(eventId);
        payPresenter.wechatBooking(requestBean);
    }

    @Override
    public void onWechatBookingSuccess(WechatBookingResponseBean bean) {
        if (bean != null) {
            // Same dispatch as the Alipay booking, plus type 5. The SDK and mini-program branches
            // leave the loading dialog open, while the H5 branch closes it in openH5Pay.
            int payType = bean.getPayType();
            if (payType == -1) {
                ToastUtils.showShort("微信支付错误，请重试");
                MLoadingDialog.dismiss(this);
            } else if (payType == 1) {
                //app
                rechargeId = String.valueOf(bean.getRechargeId());
                payWithWechatSdk(bean);
            } else if (payType == 2) {
                // h5
                rechargeId = String.valueOf(bean.getRechargeId());
                openH5Pay(bean);
            } else if (payType == 5) {
                // 调起微信小程序
                rechargeId = String.valueOf(bean.getRechargeId());
                WechatSdkUtil.launchMiniProgram(bean.getAppid(), bean.getUsername(), bean.getOrderInfo());
            } else {
                ToastUtils.showShort("暂不支持此支付方式请更新至最新版本");
                MLoadingDialog.dismiss(this);
            }
        } else {
            MLoadingDialog.dismiss(this);
        }
    }

    @Override
    public void onWechatBookingFailure(int errorCode, String errorMessage) {
        MLoadingDialog.dismiss(this);
    }

    /**
     * 应用微信sdk拉起支付
     */
    private void payWithWechatSdk(WechatBookingResponseBean bean) {
        // Without WeChat installed no request is sent, but rechargeId, already set by the caller,
        // stays set, so the next onResume still opens the query dialog.
        boolean wechatInstalled = WechatSdkUtil.isWechatInstalled(this);
        if (wechatInstalled) {
            // The loading dialog stays open here; PayResultBroadcast dismisses it when a
            // com.pay.talk.result broadcast arrives.
            WechatSdkUtil.sendPayRequest(bean.getAppid(), bean.getPartnerid(), bean.getPrepayid(), bean.getNoncestr(),
                    bean.getSign(), bean.getTimestamp());
        } else {
            MLoadingDialog.dismiss(this);
            ToastUtils.showShort("未安装微信");
        }
    }

    /**
     * 应用支付宝sdk支付
     */
    private void payWithAlipaySdk(AlipayBookingResponseBean bean) {
        final String orderInfo = bean.getOrderInfo();   // 订单信息

        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands the result
        // map to payResultHandler, which handles it on the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeDiamondAct.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msg", result.toString());

                Message msg = new Message();
                msg.what = PAY_RESULT_WHAT;
                msg.obj = result;
                payResultHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 调起H5支付,调起微信H5支付
     */
    private void openH5Pay(WechatBookingResponseBean bean) {
        // Closes the loading dialog before handing orderInfo to H5PayInAppActivity.
        MLoadingDialog.dismiss(this);
        H5PayInAppActivity.start(this, bean.getOrderInfo());
    }

    /**
     * 拉起支付宝h5支付
     */
    private void launchAlipayScheme(AlipayBookingResponseBean bean) {
        MLoadingDialog.dismiss(this);
        // An empty or null orderInfo only shows a toast and launches nothing.
        if (TextUtils.isEmpty(bean.getOrderInfo())) {
            ToastUtils.showShort("支付错误，请重试");
        } else {
            try {
                String url = bean.getOrderInfo();
                // 前7个字符转为小写
                url = url.replace(url.substring(0, 7), url.substring(0, 7).toLowerCase());
                Uri alipaysUrl = Uri.parse(url);
                Intent intent = new Intent("android.intent.action.VIEW", alipaysUrl);
                // NEW_TASK lets the resolved app open in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(intent);
            } catch (Exception e) {
                ToastUtils.showShort("支付信息异常，请重试");
            }
        }
    }


    /**
     * Receives com.pay.talk.result broadcasts while registered, from initVariables until
     * onDestroy. The int extra wechat_pay_result picks the toast, and a missing extra defaults to
     * -2, so it counts as a cancel; any other value only closes the dialog and logs.
     */
    public class PayResultBroadcast extends BroadcastReceiver {

        /**
         * Private, so only the outer activity creates it, in registerPayResultReceiver.
         */
        private PayResultBroadcast() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            MLoadingDialog.dismiss(RechargeDiamondAct.this);
            //微信支付结果返回
            if (intent.getIntExtra("wechat_pay_result", -2) == 0) {
                //支付成功
                ToastUtils.showShort("充值成功");
            } else if (intent.getIntExtra("wechat_pay_result", -2) == -2) {
                //支付取消
                MLoadingDialog.dismiss(RechargeDiamondAct.this);
                ToastUtils.showShort("取消付款");
            } else if (intent.getIntExtra("wechat_pay_result", -2) == -1) {
                //支付失败
                MLoadingDialog.dismiss(RechargeDiamondAct.this);
                ToastUtils.showShort("支付错误");
            }
            LogUtils.debug("ccc1122", "wechat recharge result");
        }
    }

    private void refreshDiamondLeft() {
        if (tvDiamondLeft != null) {
            // Shows total diamonds minus gift diamonds, so 150 and 30 give 120; the null check
            // covers calls before the views bind or after they are cleared.
            tvDiamondLeft.setText(AppCache.getDiamond() - AppCache.getGiftsDiamond() + "");
        }
    }

    private void registerPayResultReceiver() {
        payResultReceiver = new PayResultBroadcast();
        IntentFilter intentFilter = new IntentFilter("com.pay.talk.result");
        // The instance is kept in payResultReceiver so onDestroy can unregister it.
        registerReceiver(payResultReceiver, intentFilter);
    }

    private void unregisterPayResultReceiver() {
        if (payResultReceiver != null) {
            unregisterReceiver(payResultReceiver);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterPayResultReceiver();
    }

    /**
     * 切换支付方式
     */
    private void selectPayType(String payType) {
        // Re-selecting the current type does nothing. A value other than the two codes is still
        // stored but changes neither indicator, and submitRecharge then asks the user to choose a
        // payment method.
        if (selectedPayType.equals(payType)) {
            return;
        }
        selectedPayType = payType;
        if (selectedPayType.equals(wechatPayType)) {
            ivWxSelected.setVisibility(View.VISIBLE);
            ivZfbSelected.setVisibility(View.GONE);
        } else if (selectedPayType.equals(alipayPayType)) {
            ivWxSelected.setVisibility(View.GONE);
            ivZfbSelected.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // rechargeId is set only by a booking that launched a payment. A non-empty value opens
        // the order query dialog once on the next resume, such as after returning from the payment app.
        if (!TextUtils.isEmpty(rechargeId)) {
            new QueryResultDialog.Builder(this)    //支付结果确认
                    .setOrderId(rechargeId)
                    .setEventId(rechargeAmount)
                    .setResultListener(new QueryResultDialog.ResultListener() {
                        @Override
                        public void onNotPay() {
                            ToastUtils.showShort("订单未支付");
                        }

                        @Override
                        public void onQueryOrderSuccess(QueryOrderResponseBean bean) {
                            ToastUtils.showShort("支付成功");
                        }

                        @Override
                        public void onQueryOrderFailure() {
                            ToastUtils.showShort("支付查询异常");
                        }
                    })
                    .build().show();
            rechargeId = null;
        }
    }


    private void showDiscountDialog() {
        // Either button dismisses the dialog and calls selectPayType with its method, while
        // cancelling leaves the current choice unchanged.
        new AlipayRecommendDialog.Builder(this)
                .setTitle("强烈建议使用支付宝购买，可随机领取10-100的钻石礼包，更划算哦")
                .setDiscountText("送钻石")
                .setWxPayListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        selectPayType(wechatPayType);
                    }
                })
                .setAlipayListener(new DialogInterface.OnClickListener() {
                    //支付宝支付
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        selectPayType(alipayPayType);
                    }
                }).setCancelable(true)
                .create()
                .show();
    }
}
