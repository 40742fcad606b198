/*
 * Shows a bottom sheet where the user picks a diamond package and pays for it through one of two
 * routes, "wx" or "zfb". On view creation it binds views, attaches two presenters, requests the
 * package config and registers a broadcast receiver. The config reply sets the default route, the
 * discount label and the grid items. Tapping a package marks it selected and books an order on the
 * current route, and the booking reply's payType picks an SDK call, an in-app H5 page, a browser
 * intent or a mini program. Results come back through mHandler on the zfb SDK path or through
 * PayResultBroadcast for wx, and a success closes the sheet.
 */
package com.netease.nim.avchatkit.widget;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.R2;
import com.yz.baselib.common.CommonContact;
import com.yz.baselib.common.DiamondConfigPresenterImpl;
import com.yz.baselib.common.PayPresenterImpl;
import com.yz.baselib.entity.AlipayBookingRequestBean;
import com.yz.baselib.entity.AlipayBookingResponseBean;
import com.yz.baselib.entity.DiamondConfigBean;
import com.yz.baselib.entity.PayResult;
import com.yz.baselib.entity.WechatBookingRequestBean;
import com.yz.baselib.entity.WechatBookingResponseBean;
import com.yz.baselib.ui.activity.H5PayInAppActivity;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.utils.LogUtils;
import com.yz.baselib.utils.WechatSdkUtil;
import com.yz.baselib.widget.AlipayRecommendDialog;
import com.yz.baselib.widget.CommonItemDecoration;
import com.yz.baselib.widget.MLoadingDialog;
import me.grantland.widget.AutofitTextView;

import java.util.Map;

public class RechargeDiamondSheet extends DialogFragment implements CommonContact.GetDiamondConfigView, CommonContact.PayView {
    public static String TAG = RechargeDiamondSheet.class.getSimpleName();

    /**
     * Value of Message.what for the zfb SDK result posted to mHandler; handleMessage acts only on
     * this value.
     */
    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_AUTH_FLAG = 2;

    public Unbinder unbinder;

    @BindView(R2.id.rv_items)
    public RecyclerView rvItems;

    @BindView(R2.id.iv_wx_selected)
    public ImageView iv_wx_selected;
    @BindView(R2.id.iv_zfb_selected)
    public ImageView iv_zfb_selected;

    @BindView(R2.id.group_data)
    public Group groupData;
    @BindView(R2.id.llLoading)
    public LinearLayout llLoading;
    @BindView(R2.id.tv_wx_discount)
    public AutofitTextView tvWxDiscount;

    @BindView(R2.id.tv_zfb_discount)
    public AutofitTextView tvZfbDiscount;
    public SheetDiamondAdapter mAdapter;
    /**
     * Adapter position of the selected package, or -1 before any tap; used to unmark the previous
     * item.
     */
    public int lastPos = -1;

    public GridLayoutManager gridLayoutManager;
    /**
     * Current pay route, "wx" or "zfb", changed only by selectPayType; null until the config reply
     * or a row tap sets it.
     */
    public String payWayType;
    /**
     * Discount flag from the config reply; "1" shows the zfb bonus label and turns a wx tap into
     * the recommendation dialog.
     */
    public String discountInfo;

    public PayPresenterImpl payPresenter;
    public DiamondConfigPresenterImpl diamondConfigPresenter;

    public PayResultBroadcast mReceiver;

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is the map that PayTask.payV2 returned in alipaySdk.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    MLoadingDialog.dismiss(getActivity());
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("充值成功");
                        // isAdded skips dismissal if the sheet is already gone;
                        // dismissAllowingStateLoss still closes it after the activity has saved
                        // state.
                        if (isAdded()) { dismissAllowingStateLoss(); }

                    } else {
                        MLoadingDialog.dismiss(getActivity());
                        ToastUtils.showShort("支付失败");
                    }
                    LogUtils.debug("ccc1122", "alipay recharge result");
                    break;
            }
        }
    };

    public RechargeDiamondSheet() {

    }

    /**
     * The arguments bundle is empty; all data comes from the config request.
     */
    public static RechargeDiamondSheet newInstance() {
        Bundle args = new Bundle();
        RechargeDiamondSheet fragment = new RechargeDiamondSheet();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.recharge_diamond_sheet, container, false);
        // Binding must come before initView, which uses rvItems and the other bound fields.
        unbinder = ButterKnife.bind(this, contentView);
        initView(contentView);
        return contentView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, com.yz.baselib.R.style.GiftDialogStyle);
        LogUtils.debug("ccc0813", "onCreate");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the window to full screen width and pins it to the bottom edge so it sits as a
        // sheet.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth();
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        LogUtils.debug("ccc0813", "onActivityCreated");

    }

    /**
     * A wx tap acts only when wx is not already chosen; with discount flag "1" it hands the choice
     * to the recommendation dialog, whose buttons call selectPayType. A zfb tap always calls
     * selectPayType, which ignores a repeat.
     */
    @OnClick({R2.id.cl_wx, R2.id.cl_zfb})
    public void btnClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.cl_wx) {//微信
            if (!payWayType.equals("wx")) {
                if (!TextUtils.isEmpty(discountInfo) && "1".equals(discountInfo)) {
                    showAlipayRecommendDialog();
                } else {
                    selectPayType("wx");
                }
            }
        } else if (viewId == R.id.cl_zfb) {//支付宝
            selectPayType("zfb");
        }
    }

    public void initView(View view) {
        // Presenters are attached before loadData sends the config request, so the reply has a
        // view to call.
        initPresenter();
        mAdapter = new SheetDiamondAdapter();
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        rvItems.setLayoutManager(gridLayoutManager);
        // Three columns with 8 dp gaps, matching the span of the grid layout manager.
        rvItems.addItemDecoration(new CommonItemDecoration(3, SizeUtils.dp2px(8.0F), false));
        rvItems.setAdapter(mAdapter);
        loadData();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Rapid repeat taps are dropped so that one tap books one order.
                if (CheckClickUtils.isFastTap()) return;
                DiamondConfigBean.DiamondItemBean bean = (DiamondConfigBean.DiamondItemBean) mAdapter.getData().get(position);
                // Selection moves only when a different item is tapped: the new item is marked,
                // then the previous one, if any, is cleared. Example: lastPos 2, tap 0 → item 0
                // marked, item 2 cleared, lastPos 0. Tapping the same item again skips this but
                // still books a new order below.
                if (lastPos != position) {
                    bean.setSelected(true);
                    mAdapter.notifyItemChanged(position);
                    if (lastPos != -1) {
                        ((DiamondConfigBean.DiamondItemBean) mAdapter.getData().get(lastPos)).setSelected(false);
                        mAdapter.notifyItemChanged(lastPos);
                    }
                }
                lastPos = position;

                // The booking takes the event id for the current route; with no route chosen only
                // a toast is shown.
                if ("zfb".equals(payWayType)) {
                    rechargeZfb(bean.getZfbEventId());
                } else if ("wx".equals(payWayType)) {
                    if (WechatSdkUtil.isWechatInstalled(getActivity())) {
                        rechargeWx(bean.getWxEventId());
                    } else {
                        ToastUtils.showShort("请先安装微信");
                    }
                } else {
                    ToastUtils.showShort("请选择支付方式");
                }

            }
        });
        // Registered on the activity so wx result broadcasts reach PayResultBroadcast while the
        // sheet is shown; onDestroyView unregisters it.
        registerWechatPayBroadcast();
    }


    private void initPresenter() {
        diamondConfigPresenter = new DiamondConfigPresenterImpl();
        diamondConfigPresenter.attachView(this);
        payPresenter = new PayPresenterImpl();
        payPresenter.attachView(this);
    }

    private void loadData() {
        diamondConfigPresenter.getDiamondConfig();
    }

    @Override
    public void onGetDiamondConfigSuccess(DiamondConfigBean configBean) {
        // The spinner is hidden even when configBean is null, in which case the data group is not
        // shown.
        if (llLoading != null) {
            llLoading.setVisibility(View.GONE);
        }

        // A reply after the sheet closed finds its views unbound and is dropped.
        if (configBean != null && getView() != null) {
            String defaultPayment = configBean.getDefaultPayment();
            // The reply's default route marks a pay row before the user taps anything.
            selectPayType(defaultPayment); // 选择默认支付类型
            discountInfo = configBean.getDiscountInfo();
            // Only "1" shows the zfb bonus label; the wx label is hidden in both branches.
            if (!TextUtils.isEmpty(discountInfo) && "1".equals(discountInfo)) {
                tvZfbDiscount.setText("送钻石");
                tvZfbDiscount.setVisibility(View.VISIBLE);
                tvWxDiscount.setVisibility(View.GONE);
            } else {
                tvZfbDiscount.setVisibility(View.GONE);
                tvWxDiscount.setVisibility(View.GONE);
            }

            groupData.setVisibility(View.VISIBLE);
            // A null list leaves the adapter's current items in place.
            if (configBean.getList() != null) {
                mAdapter.setList(configBean.getList());
            }
        }
    }

    @Override
    public void onGetDiamondConfigFailure(int code, String message) {

    }

    @Override
    public void onWechatBookingSuccess(WechatBookingResponseBean bean) {
        // payType picks the wx path: -1 reports an error, 1 sends an SDK pay request, 2 opens the
        // order in H5PayInAppActivity, 5 launches a mini program, and any other value is refused.
        // The loading dialog is left showing on 1 and 5.
        if (bean != null) {
            int payType = bean.getPayType();
            if (payType == -1) {
                ToastUtils.showShort("微信支付错误，请重试");
                MLoadingDialog.dismiss(getActivity());
            } else if (payType == 1) {
                wechatPaySdk(bean);
            } else if (payType == 2) {
                wechatPayH5(bean);
            }else if(payType==5){
                WechatSdkUtil.launchMiniProgram(bean.getAppid(),bean.getUsername(),bean.getOrderInfo());
            } else {
                ToastUtils.showShort("暂不支持此支付方式请更新至最新版本");
                MLoadingDialog.dismiss(getActivity());
            }
        } else {
            MLoadingDialog.dismiss(getActivity());
        }
    }

    @Override
    public void onWechatBookingFailure(int code, String message) {
        // Only clears the loading dialog; no message is shown on this path.
        MLoadingDialog.dismiss(getActivity());
    }

    @Override
    public void onAlipayBookingSuccess(AlipayBookingResponseBean bean) {
        if (bean != null) {
            int payType = bean.getPayType();
            // -1 error, 1 Alipay SDK, 2 H5 link; any other type is refused.
            if (payType == -1) {
                ToastUtils.showShort("支付宝支付错误，请重试");
                MLoadingDialog.dismiss(getActivity());
            } else if (payType == 1) {
                // The loading dialog stays up on the SDK path until mHandler handles the result.
                alipaySdk(bean);
            } else if (payType == 2) {
                alipayH5(bean);
            } else {
                ToastUtils.showShort("暂不支持此支付方式请更新至最新版本");
                MLoadingDialog.dismiss(getActivity());
            }
        } else {
            MLoadingDialog.dismiss(getActivity());
        }
    }

    @Override
    public void onAlipayBookingFailure(int code, String message) {
        MLoadingDialog.dismiss(getActivity());
    }

    /**
     * 充值微信
     */
    private void rechargeWx(int eventId) {
        // The loading dialog shown here is cleared by whichever booking callback or result path
        // ends the attempt.
        MLoadingDialog.showLoading(getActivity());
        WechatBookingRequestBean wechatBookingRequestBean = new WechatBookingRequestBean();
        // The int event id is sent as its decimal string, e.g. 12 → "12".
        wechatBookingRequestBean.setEventId(eventId + "");
        payPresenter.wechatBooking(wechatBookingRequestBean);
    }

    /**
     * 充值支付宝
     */
    private void rechargeZfb(int eventId) {
        MLoadingDialog.showLoading(getActivity());
        AlipayBookingRequestBean alipayBookingRequestBean = new AlipayBookingRequestBean();
        alipayBookingRequestBean.setEventId(eventId + "");
        payPresenter.alipayBooking(alipayBookingRequestBean);
    }


    private void selectPayType(String payType) {
        // A repeat choice returns early. A string other than "zfb" or "wx" is still stored but
        // changes no marker.
        if (payType.equals(payWayType)) {
            return;
        }
        payWayType = payType;
        if ("zfb".equals(payWayType)) {
            iv_wx_selected.setVisibility(View.GONE);
            iv_zfb_selected.setVisibility(View.VISIBLE);
        } else if ("wx".equals(payWayType)) {
            iv_zfb_selected.setVisibility(View.GONE);
            iv_wx_selected.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound views, so later presenter replies rely on the getView and null
        // checks; the receiver is removed so it stops calling into this fragment.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        unregisterWechatPayBroadcast();

    }


    private void wechatPaySdk(WechatBookingResponseBean bean) {
        boolean wechatInstalled = WechatSdkUtil.isWechatInstalled(getActivity());
        if (wechatInstalled) {
            // On success the loading dialog stays up until PayResultBroadcast handles the result.
            WechatSdkUtil.sendPayRequest(bean.getAppid(), bean.getPartnerid(), bean.getPrepayid(), bean.getNoncestr(), bean.getSign(), bean.getTimestamp());
        } else {
            MLoadingDialog.dismiss(getActivity());
            ToastUtils.showShort("未安装微信");
        }
    }

    /**
     * 微信H5支付
     */
    private void wechatPayH5(WechatBookingResponseBean bean) {
        // Loading is cleared before the order info is handed to H5PayInAppActivity.
        MLoadingDialog.dismiss(getActivity());
        H5PayInAppActivity.start(getActivity(), bean.getOrderInfo());
    }


    private void alipaySdk(AlipayBookingResponseBean bean) {
        final String orderInfo = bean.getOrderInfo();
        // payV2 blocks until the SDK finishes, so it runs on a new thread and its result map comes
        // back through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msg", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void alipayH5(AlipayBookingResponseBean bean) {
        MLoadingDialog.dismiss(getActivity());
        String url = bean.getOrderInfo();
        if (TextUtils.isEmpty(url)){
            ToastUtils.showShort("支付错误，请重试");
        }else {
            try {
                String result = url.replace(url.substring(0, 7), url.substring(0, 7).toLowerCase());
                Uri uri = Uri.parse(result);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A URL shorter than seven characters, or no activity able to view it, throws and
                // ends in the catch's toast.
                startActivity(intent);
            } catch (Exception e) {
                ToastUtils.showShort("支付信息异常，请重试");
            }
        }

    }


    private void showAlipayRecommendDialog() {
        // Either button dismisses the dialog and sets that route; cancelling leaves payWayType
        // unchanged.
        new AlipayRecommendDialog.Builder(getActivity())
                .setTitle("强烈建议使用支付宝购买，可随机领取10-100的钻石礼包，更划算哦")
                .setDiscountText("送钻石")
                .setWxPayListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        selectPayType("wx");
                    }
                })
                .setAlipayListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        selectPayType("zfb");
                    }
                })
                .setCancelable(true)
                .create()
                .show();
    }


    private void registerWechatPayBroadcast() {
        mReceiver = new PayResultBroadcast();
        // Only intents with this action reach the receiver.
        IntentFilter intentFilter = new IntentFilter("com.pay.talk.result");
        getActivity().registerReceiver(mReceiver, intentFilter);
    }

    private void unregisterWechatPayBroadcast() {
        // mReceiver is set only in initView, so unregistering is skipped if the view was never
        // built.
        if (mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
        }
    }


    /**
     * Maps the wechat_pay_result extra: 0 closes the sheet as a success, -2 means cancel and is
     * also the default when the extra is absent, -1 means error, and any other value only clears
     * the loading dialog.
     */
    public class PayResultBroadcast extends BroadcastReceiver {

        private PayResultBroadcast() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            MLoadingDialog.dismiss(getActivity());
            if (intent.getIntExtra("wechat_pay_result", -2) == 0) {
                ToastUtils.showShort("充值成功");
                if (isAdded()) { dismissAllowingStateLoss(); }
            } else if (intent.getIntExtra("wechat_pay_result", -2) == -2) {
                MLoadingDialog.dismiss(getActivity());
                ToastUtils.showShort("取消付款");
            } else if (intent.getIntExtra("wechat_pay_result", -2) == -1) {
                MLoadingDialog.dismiss(getActivity());
                ToastUtils.showShort("支付错误");
            }
            LogUtils.debug("ccc1122", "wechat recharge result");
        }

    }
}
