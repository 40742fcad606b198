/*
 * Shows one product's picture, title, price and description and lets the user pay for it, loading
 * the data either by product id or by order id passed through launch. initVariables reads the
 * extras, creates the three presenters and registers a pay-result receiver, and initViews may then
 * request the detail, whose success callbacks fill productDetail and the views. Pressing buy
 * either opens order confirmation or, for male users, a sheet that asks the shop-pay presenter for
 * Alipay or WeChat pay data. The reply picks an SDK, a URI scheme, an H5 page or a mini program,
 * and outcomes come back through payHandler, PayResultBroadcast or a ShoppingPayEvent that hides
 * the buy button.
 */
package com.yz.zl.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.entity.AlipayBookingResponseBean;
import com.yz.baselib.entity.PayResult;
import com.yz.baselib.entity.WechatBookingResponseBean;
import com.yz.baselib.event.ShoppingPayEvent;
import com.yz.baselib.ui.activity.H5PayInAppActivity;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.utils.LogUtils;
import com.yz.baselib.utils.WechatSdkUtil;
import com.yz.baselib.widget.MLoadingDialog;
import com.yz.baselib.widget.ShopPayTypeSheet;
import com.yz.zl.R;
import com.yz.zl.bean.MyOrderDetailBean;
import com.yz.zl.bean.ProductDetailBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.MyOrderDetailPresenterImpl;
import com.yz.zl.presenter.ProductDetailPresenterImpl;
import com.yz.zl.presenter.ShopPayPresenterImpl;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情
 */
public class ProductDetailAct extends BaseActivity implements AppContract.ProductDetailView, AppContract.MyOrderDetailView, AppContract.ShopPayView {

    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;
    @BindView(R.id.iv_pic)
    public ImageView ivPic;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_buy)
    public TextView tvBuy;
    @BindView(R.id.tv_des)
    public TextView tvDes;

    /**
     * These stay null until initPresenter runs from initVariables, and every load and pay request
     * goes through them.
     */
    public ProductDetailPresenterImpl productDetailPresenter;
    public MyOrderDetailPresenterImpl myOrderDetailPresenter;
    public ShopPayPresenterImpl shopPayPresenter;

    /**
     * Zero in productId or orderId means the extra was absent; loadProductData prefers productId,
     * and only the order id together with msgSn can start a payment.
     */
    public long productId;
    public long orderId;
    public boolean fromMsg = false;
    public String msgSn;
    public PayResultBroadcast payResultReceiver;

    /**
     * Set only by the two detail success callbacks, so it is null until a load succeeds, which the
     * male buy path checks.
     */
    public ProductDetailBean productDetail;
    public ShopPayTypeSheet payTypeSheet;

    public static final int PAY_RESULT_WHAT = 1;
    /**
     * Built on the thread that constructs the activity, so the Alipay result posted from the
     * background pay thread is handled where dialogs and toasts may be shown.
     */
    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_RESULT_WHAT: {
                    // msg.obj is the map returned by PayTask.payV2 in payWithAlipaySdk; Message
                    // stores it as Object, hence the unchecked cast.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    MLoadingDialog.dismiss(ProductDetailAct.this);

                    // Any status other than "9000", null included, shows the failure toast;
                    // success shows nothing here, and the loading dialog above is dismissed in
                    // every case.
                    if (!TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("支付失败");
                    }

                    LogUtils.debug("ccc1122", "alipay recharge result");
                    break;
                }
            }
        }
    };

    /**
     * Pass 0 for an absent productId or orderId; initVariables reads the four extras back under
     * the same keys.
     */
    public static void launch(Context context, long productId, long orderId, boolean isFromMsg, String msgSn) {
        Intent intent = new Intent(context, ProductDetailAct.class);
        intent.putExtra("key_product_id", productId);
        intent.putExtra("key_order_id", orderId);
        intent.putExtra("key_is_from_msg", isFromMsg);
        intent.putExtra("key_msg_sn", msgSn);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_back, R.id.tv_buy})
    public void btnClick(View view) {
        // Taps that CheckClickUtils reports as too fast are dropped before either button acts.
        if (CheckClickUtils.isFastTap()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_buy:
                // 如果是男性用户直接进入支付界面
                if (UserManager.isMale()) {
                    // Male users need a loaded detail before the pay sheet opens; a null
                    // productDetail only shows a toast.
                    if (productDetail == null) {
                        ToastUtils.showShort("商品信息为空");
                        return;
                    }
                    showPayTypeSheet();
                } else {

                    // Other users go to order confirmation with the current productDetail, which
                    // is still null if no load has succeeded.
                    OrderConfirmAct.launch(this, productDetail);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Skips the bar styling once the activity is finishing or when the status-bar placeholder
        // view was not bound.
        if (!this.isFinishing() && viewStatus != null) {
            ImmersionBar.with(this).statusBarView(viewStatus).navigationBarColor(R.color.white).navigationBarDarkIcon(true, 0.0f).statusBarDarkFont(true, 0.2f).init();
        }
    }

    /**
     * Product id takes precedence: with both ids set only the product detail is requested, so
     * showProductDetail gets status -1; with neither, the screen toasts and closes.
     */
    private void loadProductData() {
        if (productId != 0) {
            productDetailPresenter.getProductDetail(productId);
        } else if (orderId != 0) {
            myOrderDetailPresenter.getMyOrderDetail(orderId);
        } else {
            ToastUtils.showShort("商品id不存在");
            finish();
        }
    }

    @Override
    public void initVariables() {
        // Missing extras fall back to 0, false and null, which loadProductData and the pay
        // starters treat as absent.
        Intent intent = getIntent();
        productId = intent.getLongExtra("key_product_id", 0L);
        orderId = intent.getLongExtra("key_order_id", 0L);
        fromMsg = intent.getBooleanExtra("key_is_from_msg", false);
        msgSn = intent.getStringExtra("key_msg_sn");
        initPresenter();
        // The receiver stays registered for the activity's whole life and is unregistered in
        // onDestroy.
        registerPayResultReceiver();
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_product_detail;
    }

    @Override
    public void initViews() {
        // Opened from a message, every user loads the data; otherwise only non-male users do, so a
        // male user arriving another way gets no detail loaded.
        if (fromMsg) {
            if (UserManager.isMale()) {
                loadProductData();
            } else {
                loadProductData();
            }
        } else {
            if (!UserManager.isMale()) {
                loadProductData();
            }
        }
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending messages keeps a late Alipay result from reaching a destroyed activity.
        unregisterPayResultReceiver();
        if (payHandler != null) {
            payHandler.removeCallbacksAndMessages(null);
        }
    }

    private void initPresenter() {
        productDetailPresenter = new ProductDetailPresenterImpl();
        productDetailPresenter.attachView(this);
        myOrderDetailPresenter = new MyOrderDetailPresenterImpl();
        myOrderDetailPresenter.attachView(this);
        shopPayPresenter = new ShopPayPresenterImpl();
        shopPayPresenter.attachView(this);
    }

    @Override
    public void onGetProductDetailSuccess(ProductDetailBean bean) {
        // The product-id path passes -1 as booking status, which never equals 1, so it never gives
        // a male user the pay button.
        productDetail = bean;
        showProductDetail(productDetail, -1);
    }

    @Override
    public void onGetProductDetailFailure(int code, String msg) {

    }

    @Override
    public void onGetMyOrderDetailSuccess(MyOrderDetailBean bean) {
        // Copies the order's goods fields into a fresh ProductDetailBean so both load paths share
        // showProductDetail and the buy click, and passes the order status on.
        productDetail = new ProductDetailBean();
        productDetail.setGoodsId(bean.getGoodsId());
        productDetail.setContent(bean.getContent());
        productDetail.setName(bean.getGoodsName());
        productDetail.setPic(bean.getPic());
        productDetail.setPrice(bean.getPrice());

        showProductDetail(productDetail, bean.getStatus());
    }

    @Override
    public void onGetMyOrderDetailFailure(int code, String msg) {

    }

    private void showProductDetail(ProductDetailBean detail, int bookingStatus) {
        tvTitle.setText(detail.getName());
        tvPrice.setText(formatPrice(detail.getPrice()));
        tvDes.setText(detail.getContent());
        GlideApp.with(this)
                .load(detail.getPic())
                .error(R.color.gray7)
                .placeholder(R.color.gray7)
                .into(ivPic);

        // Non-male users get "立即购买" only when not opened from a message; male users get "立即帮ta付款"
        // only when the order status is 1, and in every other case tvBuy is left as the layout set
        // it.
        if (!UserManager.isMale()) {
            if (!fromMsg) {
                tvBuy.setText("立即购买");
                tvBuy.setVisibility(View.VISIBLE);
            }
        } else {
            if (bookingStatus == 1) {
                tvBuy.setText("立即帮ta付款");
                tvBuy.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Divides the price by 100 and drops the fraction when whole: 1200 gives float 12.0 equal to
     * long 12, so "12"; 1250 gives 12.5 against 12, so "12.5". Float precision limits how exactly
     * large values print.
     */
    private String formatPrice(long price) {
        float fPrice = (float) price / 100;
        long lPrice = price / 100;
        if (lPrice == fPrice) {
            return lPrice + "";
        } else {
            return fPrice + "";
        }
    }

    private void startAlipayBooking() {
        // Payment needs both an order id and the message sn, so a screen launched with only a
        // product id cannot pay.
        if (orderId == 0 || TextUtils.isEmpty(msgSn)) {
            ToastUtils.showShort("订单id为空");
            return;
        }
        // The loading dialog stays up until a failure callback, the pay result handler, a pay
        // route or the receiver dismisses it.
        MLoadingDialog.showLoading(this);
        shopPayPresenter.shopAlipay(0, 0, orderId, msgSn);
    }

    private void startWechatBooking() {
        if (orderId == 0 || TextUtils.isEmpty(msgSn)) {
            ToastUtils.showShort("订单id为空");
            return;
        }
        MLoadingDialog.showLoading(this);
        shopPayPresenter.shopWxPay(0, 0, orderId, msgSn);
    }

    private void registerPayResultReceiver() {
        payResultReceiver = new PayResultBroadcast();
        // Only broadcasts with this action reach the receiver, which reads their wechat_pay_result
        // extra.
        IntentFilter intentFilter = new IntentFilter("com.pay.talk.result");
        registerReceiver(payResultReceiver, intentFilter);
    }

    private void unregisterPayResultReceiver() {
        if (payResultReceiver != null) {
            unregisterReceiver(payResultReceiver);
        }
    }

    private void showPayTypeSheet() {
        // The lambdas read payTypeSheet, which build assigns before show makes the items
        // clickable; each item dismisses the sheet before starting its request.
        payTypeSheet = new ShopPayTypeSheet.BottomSheetBuilder()
                .addItem("支付宝", () -> {
                    payTypeSheet.hideOrDismiss(false);
                    startAlipayBooking();
                })
                .addItem("微信", () -> {
                    payTypeSheet.hideOrDismiss(false);
                    startWechatBooking();
                })
                .build();
        payTypeSheet.show(getSupportFragmentManager(), "ItemBottomSheet");
    }

    private void launchWechatH5Pay(WechatBookingResponseBean bean) {
        MLoadingDialog.dismiss(this);
        H5PayInAppActivity.start(this, bean.getOrderInfo());
    }

    private void payWithWechatSdk(WechatBookingResponseBean bean) {
        // When WeChat is installed the loading dialog is left open and the outcome arrives later
        // through PayResultBroadcast.
        if (WechatSdkUtil.isWechatInstalled(this)) {
            WechatSdkUtil.sendPayRequest(bean.getAppid(), bean.getPartnerid(), bean.getPrepayid(), bean.getNoncestr(), bean.getSign(), bean.getTimestamp());
        } else {
            MLoadingDialog.dismiss(this);
            ToastUtils.showShort("未安装微信");
        }
    }

    private void payWithAlipaySdk(AlipayBookingResponseBean bean) {
        String orderInfo = bean.getOrderInfo();
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands the result
        // map to payHandler rather than touching the UI itself.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ProductDetailAct.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = PAY_RESULT_WHAT;
                msg.obj = result;
                getPayHandler(ProductDetailAct.this).sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void launchAlipayScheme(AlipayBookingResponseBean bean) {
        MLoadingDialog.dismiss(this);
        if (TextUtils.isEmpty(bean.getOrderInfo())) {
            ToastUtils.showShort("支付错误，请重试");
        } else {
            try {
                String schemeStr = bean.getOrderInfo();
                // Only the first seven characters are lowercased, and replace swaps every
                // occurrence of that head in the string; an orderInfo shorter than seven
                // characters throws and is caught below, as is a failure to find an activity for
                // the URI.
                String head = schemeStr.substring(0, 7);
                String headLower = head.toLowerCase();
                Uri uri = Uri.parse(schemeStr.replace(head, headLower));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                ToastUtils.showShort("支付信息异常，请重试");
            }
        }
    }

    /**
     * Static accessor through which the background pay runnable reaches this activity's handler.
     */
    public static Handler getPayHandler(ProductDetailAct act) {
        return act.payHandler;
    }

    @Override
    public void onShopAlipayFailure(int code, String msg) {
        MLoadingDialog.dismiss(this);
    }

    @Override
    public void onShopAlipaySuccess(AlipayBookingResponseBean bean) {
        if (bean != null) {
            // payType picks the route: -1 is an error, 1 runs the Alipay SDK, 2 opens the returned
            // string as a URI, and any other value is reported as unsupported; a null bean only
            // dismisses the loading dialog.
            if (bean.getPayType() == -1) {
                ToastUtils.showShort("支付宝支付错误，请重试");
                MLoadingDialog.dismiss(this);
            } else if (bean.getPayType() == 1) {
                payWithAlipaySdk(bean);
            } else if (bean.getPayType() == 2) {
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
    public void onShopWxFailure(int code, String msg) {
        MLoadingDialog.dismiss(this);
    }

    @Override
    public void onShopWxSuccess(WechatBookingResponseBean bean) {
        if (bean != null) {
            // Same codes as the Alipay reply, plus 5, which launches a mini program with the
            // returned app id, username and orderInfo.
            if (bean.getPayType() == -1) {
                ToastUtils.showShort("微信支付错误，请重试");
                MLoadingDialog.dismiss(this);
            } else if (bean.getPayType() == 1) {
                // app支付
                payWithWechatSdk(bean);
            } else if (bean.getPayType() == 2) {
                // h5 支付
                launchWechatH5Pay(bean);
            } else if (bean.getPayType() == 5) {
                // 微信小程序
                WechatSdkUtil.launchMiniProgram(bean.getAppid(), bean.getUsername(), bean.getOrderInfo());
            } else {
                ToastUtils.showShort("暂不支持此支付方式请更新至最新版本");
                MLoadingDialog.dismiss(this);
            }
        } else {
            MLoadingDialog.dismiss(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    public void onShoppingPayEvent(ShoppingPayEvent event) {
        // Events arriving while the activity is finishing are ignored.
        if (this.isFinishing()) {
            // activity 正在结束
            return;
        }

        if (!TextUtils.isEmpty(msgSn)) {
            // An sn of 0 never matches; otherwise its decimal text must equal msgSn, e.g. sn 1024
            // matches only msgSn "1024".
            if (event.getSn() != 0 && msgSn.equals("" + event.getSn())) {
                // 当前显示的商品
                tvBuy.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Turns the WeChat pay outcome carried by the "com.pay.talk.result" broadcast into toasts; its
     * constructor is private, so only the enclosing activity creates it.
     */
    public class PayResultBroadcast extends BroadcastReceiver {

        private PayResultBroadcast() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            // The loading dialog is closed first for every result, whatever the code.
            MLoadingDialog.dismiss(ProductDetailAct.this);

            // A missing extra reads as -2 and counts as cancelled; 0 shows nothing, -1 shows an
            // error toast, and any other value only logs.
            if (intent.getIntExtra("wechat_pay_result", -2) != 0) {
                if (intent.getIntExtra("wechat_pay_result", -2) == -2) {
                    MLoadingDialog.dismiss(ProductDetailAct.this);
                    ToastUtils.showShort("取消付款");
                } else if (intent.getIntExtra("wechat_pay_result", -2) == -1) {
                    MLoadingDialog.dismiss(ProductDetailAct.this);
                    ToastUtils.showShort("支付错误");
                }
            }

            LogUtils.debug("ccc1122", "wechat recharge result");
        }
    }
}
