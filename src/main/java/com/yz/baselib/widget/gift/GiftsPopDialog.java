/*
 * Bottom-anchored dialog fragment that lets the user pick a gift and pay for it in diamonds. It
 * first fills giftList from the Base64 gift cache in AppCache, then asks GetGiftListPresenterImpl
 * for a fresh list and rebuilds the GiftMarketFg child only when the serialized list differs from
 * that cache. The chosen gift arrives through GiftItemClickEvent on EventBus. Sending adds the
 * price to AppCache's gifts-diamond counter before the PropConsumePresenterImpl request, and the
 * success or failure callback subtracts it again, so the shown balance counts sends still waiting
 * for a reply as spent.
 */
package com.yz.baselib.widget.gift;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.yz.baselib.R;
import com.yz.baselib.base.AppCache;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.common.CommonContact;
import com.yz.baselib.common.GetGiftListPresenterImpl;
import com.yz.baselib.common.PropConsumePresenterImpl;
import com.yz.baselib.entity.PropConsumeRequestBean;
import com.yz.baselib.entity.PropConsumeResBean;
import com.yz.baselib.entity.ZhiLiaoGiftBean;
import com.yz.baselib.event.GiftItemClickEvent;
import com.yz.baselib.event.UpdatePropDialogDiamondEvent;
import com.yz.baselib.utils.ConvertUtils;
import com.yz.baselib.utils.GiftUtils;
import com.yz.baselib.widget.CommonHintDialog;
import com.yz.baselib.widget.GiftGuideDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GiftsPopDialog extends DialogFragment implements CommonContact.GetGiftListView, CommonContact.PropConsumeView {
    public static final String TAG = GiftsPopDialog.class.getSimpleName();
    public View rootView;
    public Button sendGiftButton;
    public TextView chargeTextView;
    public TextView diamondLeftText;

    public View.OnClickListener chargeClickListener;
    public ShoppingGiftCallback shoppingGiftCallback;

    public PropConsumePresenterImpl propConsumePresenter;
    public GetGiftListPresenterImpl getGiftListPresenter;
    public GiftMarketFg giftMarketFragment;

    public long uid;
    /**
     * Built on the first failure with code 502 and shown again on later ones, instead of building
     * a new dialog each time.
     */
    public CommonHintDialog hintDialog = null;

    public ArrayList<ZhiLiaoGiftBean> giftList = new ArrayList<>();
    public int selectedPosition = 0;
    /**
     * Empty until loadData or a GiftItemClickEvent sets it; sendGift refuses to send while it is
     * empty, and it must parse as an integer when the request is built.
     */
    public String selectedGiftId = "";

    public String consumeKind = "giftsConsume";

    public ValueAnimator animator;
    public float animProgress = 0f;
    public int maxCount=30;


    /**
     * The uid travels in the argument Bundle under key_uid so it is kept when the fragment is
     * recreated; initView reads it back.
     */
    public static GiftsPopDialog newInstance(long uid) {

        Bundle args = new Bundle();
        GiftsPopDialog fragment = new GiftsPopDialog();
        args.putLong("key_uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 发送礼物
     */
    private void sendGift() {
        if (TextUtils.isEmpty(selectedGiftId)) {
            ToastUtils.showShort("请选择礼物");
            return;
        }

        ZhiLiaoGiftBean giftInfo = GiftUtils.getGiftById(selectedGiftId);
        if (giftInfo == null) {
            ToastUtils.showShort("礼物信息获取失败，请重试");
            return;
        }
        //判断是否余额够

        int giftPrice = giftInfo.getPropValue();
        // Available balance minus pending sends minus this price, e.g. diamond 100, chatted 20,
        // already reserved 30, price 40 gives 10, which is allowed; price 55 would give -5 and
        // stop here.
        int remain_diamond = AppCache.getDiamond() - UserManager.getChatedDiamond() - AppCache.getGiftsDiamond() - giftPrice;
        if (remain_diamond < 0) {
            ToastUtils.showShort("钻石余额不足，请充值");
            return;
        }

        // Reserve the price before the request; both consume callbacks subtract it again, so a
        // second tap before the reply already sees the lower balance.
        AppCache.setGiftsDiamond(AppCache.getGiftsDiamond() + giftPrice);


        // Integer.valueOf throws NumberFormatException if the selected id is not numeric.
        int propID = Integer.valueOf(selectedGiftId);
        PropConsumeRequestBean consumeRequestBean = new PropConsumeRequestBean(uid, 1, propID, 1);
        propConsumePresenter.propConsume(consumeRequestBean);

    }


    private void initView(View view) {
        // Arguments are set by newInstance; a dialog created another way has none and fails here.
        uid = getArguments().getLong("key_uid");
        propConsumePresenter = new PropConsumePresenterImpl();
        propConsumePresenter.attachView(this);

        getGiftListPresenter = new GetGiftListPresenterImpl();
        getGiftListPresenter.attachView(this);

        sendGiftButton = view.findViewById(R.id.btn_send_gift);
        chargeTextView = view.findViewById(R.id.tv_go_charge);
        diamondLeftText = view.findViewById(R.id.tv_diamon_left);
        sendGiftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendGift();
            }
        });

        chargeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chargeClickListener != null) {
                    chargeClickListener.onClick(v);
                }
                dismissAllowingStateLoss();
            }
        });
        // loadData runs first so giftList and the default selection come from the cache before the
        // network reply, and onActivityCreated builds the market fragment from that list.
        loadData();
        getGiftListPresenter.getGiftList();
        updateDiamondText();
    }

    /**
     * 判断条件并显示引导弹窗
     *
     * @param gifts 礼物列表
     */
    private void showGuideIfNeeded(List<ZhiLiaoGiftBean> gifts) {
        // Returns early once the guide flag is set, so across fetches the guide opens at most
        // once.
        if (AppCache.isGiftGuideShown() || gifts == null) return;
        boolean hasSvga = false;
        for (ZhiLiaoGiftBean gift : gifts) {
            // Any gift whose type is 2 is enough to trigger the guide.
            if (gift.getType() == 2) {
                hasSvga = true;
                break;
            }
        }
        if (hasSvga) {
            // The flag is stored before showing, so a later fetch does not open the guide again.
            AppCache.setGiftGuideShown(true);
            showGiftGuide();
        }
    }

    /**
     * 显示引导弹窗
     */
    private void showGiftGuide() {
        GiftGuideDialog dialog = GiftGuideDialog.newInstance();
        dialog.show(getChildFragmentManager(), GiftGuideDialog.TAG);
    }

    private void loadData() {
        List<ZhiLiaoGiftBean> giftDummyList = null;
        try {
            String gifts = AppCache.getGiftsList();
            // On IOException or ClassNotFoundException the list stays null, and the current
            // giftList and selection are kept.
            giftDummyList = (List<ZhiLiaoGiftBean>) ConvertUtils.base64ToList(gifts);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        if (giftDummyList != null && giftDummyList.size() > 0) {
            giftList.clear();
            giftList.addAll(giftDummyList);
            // Each reload points selectedGiftId back at the first gift, dropping any earlier
            // choice from a click event.
            giftList.get(0).setSelected(true);
            selectedGiftId = giftList.get(0).getId();
        }
    }

    /**
     * Takes the price out of the stored balance and adds back what the server gave, e.g. price 40
     * and give 5 lower it by 35.
     */
    private void deductDiamonds(int diamondPrice, int diamondGive) {
        AppCache.setDiamond(AppCache.getDiamond() - diamondPrice + diamondGive);
        updateDiamondText();
    }

    public String getSelectedGiftId() {
        return selectedGiftId;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public View.OnClickListener getChargeClickListener() {
        return chargeClickListener;
    }

    public ShoppingGiftCallback getShoppingGiftCallback() {
        return shoppingGiftCallback;
    }

    public void setChargeClickListener(View.OnClickListener chargeClickListener) {
        this.chargeClickListener = chargeClickListener;
    }

    public void setShoppingGiftCallback(ShoppingGiftCallback shoppingGiftCallback) {
        this.shoppingGiftCallback = shoppingGiftCallback;
    }

    /**
     * Same formula as the check in sendGift without the price, so the label shows what is left
     * after pending sends.
     */
    public void updateDiamondText() {
        if (diamondLeftText != null) {
            diamondLeftText.setText((AppCache.getDiamond() - UserManager.getChatedDiamond() - AppCache.getGiftsDiamond()) + "钻石");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Stretch the dialog window to the full screen width and anchor it to the bottom.
        params.width = ScreenUtils.getScreenWidth();
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Only the first call adds the market fragment; onGetGiftListSuccess swaps it when the
        // list changes.
        if (giftMarketFragment == null) {
            giftMarketFragment = GiftMarketFg.newInstance(giftList,0, uid);
            transaction.add(R.id.fl_gift, giftMarketFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.GiftDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.gift_layout, container, false);
        initView(view);
        // Registered with the view and unregistered in onDestroyView, so the subscribers run only
        // while the view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onGetGiftListFailure(int code, String msg) {

    }

    @Override
    public void onGetGiftListSuccess(List<ZhiLiaoGiftBean> giftList) {
        if (giftList != null && giftList.size() > 0) {
            try {
                String giftJson = ConvertUtils.listToBase64(giftList);
                String giftJsonCache = AppCache.getGiftsList();
                // Runs on every successful fetch before the comparison, so the guide can appear
                // even when the list is unchanged.
                showGuideIfNeeded(giftList);
                // Equal Base64 strings mean the list did not change, and the fragment already
                // shown is kept.
                if (!giftJson.equalsIgnoreCase(giftJsonCache)) {
                    AppCache.setGiftsList(giftJson);
                    loadData();
                    if (giftMarketFragment != null) {
                        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                        transaction.remove(giftMarketFragment);
                        // Uses this.giftList, which loadData just refilled, not the parameter of
                        // the same name.
                        giftMarketFragment = GiftMarketFg.newInstance(this.giftList,0, uid);
                        transaction.add(R.id.fl_gift, giftMarketFragment);
                        transaction.commitAllowingStateLoss();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe
    public void onGiftItemClickEvent(GiftItemClickEvent event) {
        // Only the id is kept; sendGift looks the gift up again by it.
        selectedGiftId = event.gift.getId();
    }

    @Override
    public void onPropConsumeSuccess(PropConsumeRequestBean bean, PropConsumeResBean res) {


        // The gift is found again by the request's prop id, so the amount released matches the
        // amount reserved in sendGift.
        ZhiLiaoGiftBean giftInfo = GiftUtils.getGiftById("" + bean.getPropId());

        int diamond = 0;
        // Diamonds come back only when the response has prop type 2 and a positive give value;
        // otherwise diamond stays 0.
        if (res != null && res.getPropType() == 2) {
            int giveDiamond = res.getPropGive();
            if (giveDiamond > 0) {
                diamond = res.getPropGive();
            }
        }

        int giftPrice = giftInfo.getPropValue();
        // With 70 reserved and price 40 the reservation drops back to 30, and deductDiamonds then
        // takes the price from the real balance.
        AppCache.setGiftsDiamond(AppCache.getGiftsDiamond() - giftPrice);

        deductDiamonds(giftInfo.getPropValue(), diamond);

        // shoppingGiftCallback has to be set before a send succeeds; it gets the prop id as a
        // string.
        shoppingGiftCallback.doSendGift("" + bean.getPropId(), giftInfo, res);
    }

    @Subscribe
    public void onUpdatePropDialogDiamodEvent(UpdatePropDialogDiamondEvent event) {
        updateDiamondText();
    }

    /**
     * 发送礼物的回调接口
     */
    public interface ShoppingGiftCallback {
        /**
         * Called from onPropConsumeSuccess with the prop id as a string, the gift found for it and
         * the server response.
         */
        void doSendGift(String seatNumber, ZhiLiaoGiftBean gift, PropConsumeResBean propConsumeResBean);
    }

    @Override
    public void onPropConsumeFailure(int code, String msg, PropConsumeRequestBean bean) {

        ZhiLiaoGiftBean giftInfo = GiftUtils.getGiftById("" + bean.getPropId());

        int giftPrice = giftInfo.getPropValue();
        // The reservation is released for every failure code, and the real balance is left as it
        // was.
        AppCache.setGiftsDiamond(AppCache.getGiftsDiamond() - giftPrice);

        // Only code 502 shows the recharge prompt; other codes end here with no message.
        if (code == 502) {
            // 判断上下文是否有效（Activity是否已结束）
            if (getContext() == null || ((Activity) getContext()).isFinishing()) {
                // 上下文无效时，降级提示
                ToastUtils.showShort("您的钻石余额不足，请充值");
                return;
            }
            // 对话框未创建时创建
            if (hintDialog == null) {
                hintDialog = new CommonHintDialog.Builder(getContext())
                        .setContent("您的钻石余额不足，请充值")
                        .setCancelText("取消")
                        .setConfirmText("去充值")
                        .setCancelable(false)
                        .setCancelListener(new CommonHintDialog.CommonCancelClickListener() {
                            @Override
                            public void onCancelClick() {
                            }
                        })
                        .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                            @Override
                            public void onConfirmClick() {
                                if (chargeClickListener != null) {
                                    chargeClickListener.onClick(chargeTextView);
                                }
                                // Confirming runs the same charge action as the charge text,
                                // passing chargeTextView as the clicked view, then closes the gift
                                // dialog.
                                dismissAllowingStateLoss();
                            }
                        })
                        .create();
            }
            // 显示对话框
            hintDialog.show();
        }

    }
}
