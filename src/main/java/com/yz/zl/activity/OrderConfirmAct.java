/*
 * Runs the order confirmation screen for one product: it shows the product, lets the user pick a
 * delivery address, then starts payment through a friend, Alipay or WeChat. The product arrives as
 * a Serializable intent extra, and the address comes back from AddressListAct through
 * onActivityResult. Payment requests go through ShopPayPresenterImpl, whose success callbacks pick
 * an SDK, scheme, H5 or mini-program path from the returned payType. Results come back in one of
 * two ways: Alipay SDK results arrive through messageHandler, and WeChat results arrive through a
 * registered broadcast receiver. A loading dialog is shown when a request starts and is dismissed
 * on each result or error path.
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.entity.AlipayBookingResponseBean;
import com.yz.baselib.entity.PayResult;
import com.yz.baselib.entity.WechatBookingResponseBean;
import com.yz.baselib.ui.activity.H5PayInAppActivity;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.utils.LogUtils;
import com.yz.baselib.utils.WechatSdkUtil;
import com.yz.baselib.widget.MLoadingDialog;
import com.yz.baselib.widget.ShopPayTypeSheet;
import com.yz.zl.R;
import com.yz.zl.bean.AddressBean;
import com.yz.zl.bean.ProductDetailBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.FinishOrderConfirmEvent;
import com.yz.zl.presenter.ShopPayPresenterImpl;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class OrderConfirmAct extends BaseActivity implements AppContract.ShopPayView {

    /**
     * Message "what" tag that the Alipay SDK worker thread uses, so handleMessage can recognise
     * its result.
     */
    public static final int SDK_PAY_TYPE = 1;

    @BindView(com.hostapp.main.R.id.view_status)
    public View viewStatus;

    @BindView(R.id.group_no_address)
    public Group groupNoAddress;

    @BindView(R.id.tv_name)
    public TextView tvName;

    @BindView(R.id.tv_phone)
    public TextView tvPhone;

    @BindView(R.id.tv_address)
    public TextView tvAddress;

    @BindView(R.id.group_address)
    public Group groupAddress;

    @BindView(R.id.riv_pic)
    public RoundedImageView rivPic;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_price)
    public TextView tvPrice;

    @BindView(R.id.tv_total)
    public TextView tvTotal;

    @BindView(R.id.tv_pay)
    public TextView tvPay;

    public ProductDetailBean productBean;
    public AddressBean addressBean;
    public ShopPayPresenterImpl shopPayPresenter;
    public PayResultBroadcast payResultReceiver;
    public ShopPayTypeSheet payTypeSheet;

    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == SDK_PAY_TYPE) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                MLoadingDialog.dismiss(OrderConfirmAct.this);
                // 判断resultStatus 为9000则代表支付成功
                if (!TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showShort("支付失败");
                }

                LogUtils.debug("ccc1122","alipay recharge result");
            }
        }
    };
    private void payWithAlipay() {
        MLoadingDialog.showLoading(this);
        // The loading dialog stays up until onShopAlipaySuccess or onShopAlipayFailure dismisses
        // it.
        shopPayPresenter.shopAlipay(productBean.getGoodsId(),addressBean.getId(),0,"");
    }
    /**
     * Handles the scheme branch: it opens the returned order string as a URI so another app can
     * handle it.
     */
    private void launchAlipayScheme(AlipayBookingResponseBean data) {
        MLoadingDialog.dismiss(this);
        if (TextUtils.isEmpty(data.getOrderInfo())) {
            ToastUtils.showShort("支付错误，请重试");
        } else {
            try {
                String orderInfo = data.getOrderInfo();
                // Lower-cases the first seven characters, and replace() also changes every later
                // copy of that prefix, e.g. "ABCDEFGxyzABCDEFG" becomes "abcdefgxyzabcdefg". A
                // string shorter than seven characters throws here and ends in the catch toast.
                orderInfo=orderInfo.replace(orderInfo.substring(0,7),orderInfo.substring(0,7).toLowerCase());
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(orderInfo));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                ToastUtils.showShort("支付信息异常，请重试");
            }
        }

    }

    /**
     * PayTask.payV2 blocks until the user finishes, so it runs on a new thread and hands its
     * result map to messageHandler.
     */
    private void payWithAlipaySdk(AlipayBookingResponseBean data) {
        String payInfo = data.getOrderInfo();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(OrderConfirmAct.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payInfo,true);

                Message msg = new Message();
                msg.what = SDK_PAY_TYPE;
                msg.obj = result;
                messageHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /* 价格转换,如果为整元，则显示整元，如果不是整元则显示涉及元 */
    private String formatPrice(long price) {
        float fprice = (float) price / 100;
        long lprice = price / 100;
        if (lprice == fprice) {
            return "¥" + lprice;
        } else {
            return "¥" + fprice;
        }
    }

    private void initPresenter() {
        shopPayPresenter = new ShopPayPresenterImpl();
        shopPayPresenter.attachView(this);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        if (isFinishing()) {
            return;
        }

        if (viewStatus != null) {
            ImmersionBar.with(this)
                    .statusBarView(viewStatus)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true, 0.0f)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    @Override
    public String getToolbarTitleText() {
        return "订单确认";
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_order_confirm;
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Override
    public void initVariables() {

        // Reads the extra written by launch(); initViews depends on this field.
        productBean=(ProductDetailBean)getIntent().getSerializableExtra("key_product");
        initPresenter();
        // Registered here and unregistered in onDestroy.
        registerPayReceiver();
    }

    @Override
    public void initViews() {
        // A missing product or a goods id of 0 closes the screen before any view is filled.
        if (productBean==null||productBean.getGoodsId()==0){
            this.finish();
            return;
        }

        tvTitle.setText(productBean.getName());
        tvPrice.setText(formatPrice(productBean.getPrice()));
        tvTotal.setText(formatPrice(productBean.getPrice()));
        GlideApp.with(this).load(productBean.getPic()).error(R.color.gray7).placeholder(R.color.gray7).into(rivPic);
        // Until an address is chosen, only the "no address" group is shown; refreshAddressViews
        // swaps the two groups later.
        groupNoAddress.setVisibility(View.VISIBLE);

    }

    private void registerPayReceiver() {
        payResultReceiver = new PayResultBroadcast();
        // Listens for the WeChat payment result broadcast; only intents with this action reach
        // PayResultBroadcast.
        IntentFilter intentFilter = new IntentFilter("com.pay.talk.result");
        registerReceiver(payResultReceiver, intentFilter);
    }


    /**
     * 微信付款结果接收广播
     */
    public class PayResultBroadcast extends BroadcastReceiver {

        private PayResultBroadcast() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            MLoadingDialog.dismiss(OrderConfirmAct.this);

            // 0 = success, -2 = cancelled, -1 = error
            if (intent.getIntExtra("wechat_pay_result", -2) != 0) {
                if (intent.getIntExtra("wechat_pay_result", -2) == -2) {
                    MLoadingDialog.dismiss(OrderConfirmAct.this);
                    ToastUtils.showShort("取消付款");
                } else if (intent.getIntExtra("wechat_pay_result", -2) == -1) {
                    MLoadingDialog.dismiss(OrderConfirmAct.this);
                    ToastUtils.showShort("支付错误");
                }
            }
            LogUtils.debug("ccc1122","wechat recharge result");
        }
    }

    private void unregisterPayReceiver() {
        if (payResultReceiver != null) {
            unregisterReceiver(payResultReceiver);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_name,R.id.tv_phone,R.id.tv_address,R.id.tv_pay,R.id.tv_no_address})
    public void btnClick(View view) {
        // Rapid repeat taps are dropped here, in addition to the debouncing listeners set up by
        // the view binding.
        if (CheckClickUtils.isFastTap()) {
            return;
        }
        switch (view.getId()){
            case R.id.tv_name:
            case R.id.tv_phone:
            case R.id.tv_address:
            case R.id.tv_no_address:
                // Request code 1001 must match the check in onActivityResult. The current address
                // id, or 0 when none is chosen, is passed so the list can mark it.
                AddressListAct.startForResult(this, 1001,addressBean==null?0L:addressBean.getId());
                break;
            case R.id.tv_pay:
                // Payment needs an address id, so the sheet is not shown without one.
                if (addressBean==null){
                    ToastUtils.showShort("请选择收货地址");
                    return;
                }
                showPayTypeSheet();
                break;

        }
    }

    private void showPayTypeSheet() {
        // The lambdas read payTypeSheet only when an item is tapped, which is after build() has
        // assigned it. Each item hides the sheet before acting.
        payTypeSheet = new ShopPayTypeSheet.BottomSheetBuilder()
                .addItem("好友代付", () -> {
                    payTypeSheet.hideOrDismiss(false);
                    if (addressBean==null||productBean==null){
                        return;
                    }
                    SelectPayFriendsAct.start(this,addressBean.getId(),productBean);
                })
                .addItem("支付宝", () -> {
                    payTypeSheet.hideOrDismiss(false);
                    payWithAlipay();
                })

                .addItem("微信", () -> {
                    payTypeSheet.hideOrDismiss(false);
                    payWithWechat();
                })
                .build();
        payTypeSheet.show(getSupportFragmentManager(), "ItemBottomSheet");
    }

    private void payWithWechat() {
        MLoadingDialog.showLoading(this);
        // As with Alipay, the dialog stays up until the presenter callback or the WeChat broadcast
        // dismisses it.
        shopPayPresenter.shopWxPay(productBean.getGoodsId(),addressBean.getId(),0,"");
    }

    public static void launch(Context context, ProductDetailBean productBean) {
        Intent intent = new Intent(context, OrderConfirmAct.class);
        intent.putExtra("key_product",productBean);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address is only replaced when the address list returns OK with data, so cancelling
        // keeps the previous choice.
        if(requestCode==1001&&resultCode==RESULT_OK&&data!=null){
            addressBean= (AddressBean) data.getSerializableExtra("key_address_bean");
            refreshAddressViews();
        }
    }

    private void refreshAddressViews() {
        if (addressBean==null){
            groupAddress.setVisibility(View.GONE);
            groupNoAddress.setVisibility(View.VISIBLE);
        }else{
            groupAddress.setVisibility(View.VISIBLE);
            groupNoAddress.setVisibility(View.GONE);

            tvName.setText(addressBean.getName());
            tvAddress.setText(addressBean.getAddress());
            tvPhone.setText(addressBean.getMobile());

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterPayReceiver();
        // Drops any queued Alipay result so handleMessage does not run against a destroyed screen.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onFinishOrderConfirmEvent(FinishOrderConfirmEvent event) {
        // Called through EventBus; the isFinishing check avoids finishing twice.
        if (isFinishing()) {
            return;
        }
        finish();
    }

    @Override
    public void onShopWxSuccess(WechatBookingResponseBean data) {
        if(data!=null){
            int payType = data.getPayType();
            // Chooses the WeChat path by payType. The 1 and 5 branches leave the loading dialog
            // showing, and the other branches dismiss it here.
            if(payType==-1){
                ToastUtils.showShort("微信支付错误，请重试");
                MLoadingDialog.dismiss(this);
            }else if(payType==1){
                payWithWechatSdk(data);
            }
            else if(payType==2){
                payWithWechatH5(data);

            }
            else if(payType==5){
                WechatSdkUtil.launchMiniProgram(data.getAppid(),data.getUsername(),data.getOrderInfo());
            }else{
                ToastUtils.showShort("暂不支持此支付方式请更新至最新版本");
                MLoadingDialog.dismiss(this);
            }
        }else{
            MLoadingDialog.dismiss(this);
        }
    }

    @Override
    public void onShopWxFailure(int statusCode, String error_msg) {
        MLoadingDialog.dismiss(this);
    }

    private void payWithWechatH5(WechatBookingResponseBean data) {
        MLoadingDialog.dismiss(this);
        H5PayInAppActivity.start(this, data.getOrderInfo());
    }
    private void payWithWechatSdk(WechatBookingResponseBean data) {
        // When WeChat is installed the dialog stays up until PayResultBroadcast receives the
        // result.
        if (WechatSdkUtil.isWechatInstalled(this)) {
            WechatSdkUtil.sendPayRequest(data.getAppid(), data.getPartnerid(),
                    data.getPrepayid(), data.getNoncestr(), data.getSign(), data.getTimestamp());
        } else {
            MLoadingDialog.dismiss(this);
            ToastUtils.showShort("未安装微信");
        }
    }

    @Override
    public void onShopAlipaySuccess(AlipayBookingResponseBean data) {
        if(data!=null){
            int payType = data.getPayType();
            // Chooses the Alipay path by payType: 1 goes to the SDK, 2 to the URI scheme, and -1
            // or any other value ends with a toast and dismisses the dialog.
            if(payType==-1){
                ToastUtils.showShort("支付宝支付错误，请重试");
                MLoadingDialog.dismiss(this);
            }else if(payType==1){
                payWithAlipaySdk(data);
            }
            else if(payType==2){
                launchAlipayScheme(data);
            }else{
                ToastUtils.showShort("暂不支持此支付方式请更新至最新版本");
                MLoadingDialog.dismiss(this);
            }
        }else{
            MLoadingDialog.dismiss(this);
        }
    }

    @Override
    public void onShopAlipayFailure(int statusCode, String error_msg) {
        MLoadingDialog.dismiss(this);
    }
}
