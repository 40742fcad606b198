/*
 * Shows one order's detail: recipient, product, price, order number and, when present, the
 * logistics number. initVariables reads the order id from the launching Intent and attaches a
 * MyOrderDetailPresenterImpl. doRequestData asks the presenter for that order, and the presenter
 * reports back through onGetMyOrderDetailSuccess or onGetMyOrderDetailFailure, which fill or leave
 * the bound views.
 */
package com.yz.zl.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.GlideApp;
import com.yz.zl.R;
import com.yz.zl.bean.MyOrderDetailBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.MyOrderDetailPresenterImpl;

public class MyOrderDetailAct extends BaseActivity implements AppContract.MyOrderDetailView {

    /**
     * Extra key that start writes and initVariables reads.
     */
    public static final String EXTRA_ORDER_ID = "order_id";

    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;

    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_address)
    public TextView tvAddress;

    @BindView(R.id.riv_pic)
    public RoundedImageView rivPic;
    @BindView(R.id.tv_product_name)
    public TextView tvProductName;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_order_num)
    public TextView tvOrderNum;
    @BindView(R.id.tv_express_num)
    public TextView tvExpressNum;

    @BindView(R.id.group_express)
    public Group groupExpress;

    public MyOrderDetailPresenterImpl presenter;

    public long orderId;

    public static void start(Context context, long orderId) {
        Intent intent = new Intent(context, MyOrderDetailAct.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        if (!isFinishing() && viewStatus != null) {
            ImmersionBar.with(this)
                    .statusBarView(viewStatus)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_my_order_detail;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public String getToolbarTitleText() {
        return "订单详情";
    }

    @Override
    public void initVariables() {
        // A launch without this extra yields 0, and that 0 is the id requested.
        orderId = getIntent().getLongExtra(EXTRA_ORDER_ID, 0);
        presenter = new MyOrderDetailPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void doRequestData() {
        super.doRequestData();
        // Uses the presenter created in initVariables.
        presenter.getMyOrderDetail(orderId);
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    /**
     * 获取订单详情成功
     */
    @Override
    public void onGetMyOrderDetailSuccess(MyOrderDetailBean bean) {
        // Skips the update when the response arrives after the activity started finishing or
        // carries no data.
        if (isFinishing() || bean == null) return;

        tvName.setText(bean.getUserName());
        tvPhone.setText(bean.getMobile());
        tvAddress.setText(bean.getAddress());

        // The gray7 colour fills the image both while loading and when loading fails.
        GlideApp.with(this)
                .load(bean.getPic())
                .error(R.color.gray7)
                .placeholder(R.color.gray7)
                .into(rivPic);
        tvProductName.setText(bean.getGoodsName());
        // The amount is cast to int before formatting. Per formatPrice, an amount of 1999 shows as
        // "¥19.99".
        tvPrice.setText("¥" + formatPrice((int) bean.getPrice()));

        tvOrderNum.setText(bean.getOrderNum());
        // TextUtils.isEmpty also treats null as empty. Toggling the Group shows or hides all of
        // its referenced views together.
        if (!TextUtils.isEmpty(bean.getLogisticsNum())) {
            tvExpressNum.setText(bean.getLogisticsNum());
            groupExpress.setVisibility(View.VISIBLE);
        } else {
            groupExpress.setVisibility(View.GONE);
        }
    }

    /**
     * 获取订单详情失败
     */
    @Override
    public void onGetMyOrderDetailFailure(int code, String message) {

    }

    /**
     * Price in cents to yuan, without decimals when the amount is whole.
     */
    private String formatPrice(int price) {
        // 1999 gives 19.99f against 19, which differ, so the result is "19.99". 2000 gives 20.0f
        // against 20, which are equal, so the result is "20". 1990 gives "19.9", since
        // float-to-string drops trailing zeros.
        float printFloat = price / (float) 100;
        int printInt = price / 100;
        String result = printFloat == printInt ? ("" + printInt) : ("" + printFloat);
        return result;
    }
}
