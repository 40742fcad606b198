/*
 * Shows a full-width, top-anchored tip that lets the user take the bottle it names, then closes
 * itself after ten seconds or after the server replies. newInstance stores a BottleTipBean in the
 * arguments, and onCreate reads its content and id back and attaches the presenter. onInitView
 * then fills the hint and starts the close timer. A tap calls takeBottle(0), which sends the
 * request and disables the button until a reply arrives. The success reply opens BottleAct; the
 * failure reply maps its code to a prompt, and some prompts retry with mode 1.
 */
package com.yz.zl.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.yz.baselib.base.AppCache;
import com.yz.baselib.base.BaseAppManager;
import com.yz.live.basicres.BaseDialogFragment;
import com.yz.baselib.event.RefreshDiamondEvent;
import com.yz.baselib.net.transformer.SchedulerTransformer;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.widget.CommonHintDialog;
import com.yz.baselib.widget.CommonVipDialog;
import com.yz.zl.R;
import com.yz.zl.activity.BottleAct;
import com.yz.zl.activity.RechargeDiamondAct;
import com.yz.zl.activity.VipRechargeAct;
import com.yz.zl.bean.BottleTipBean;
import com.yz.zl.bean.TakeBottleResBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.GetBottleFromTipPresenterImpl;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;

public class BottleTipDialog extends BaseDialogFragment implements AppContract.GetBottleFromTipView {
    public static final String TAG = BottleTipDialog.class.getSimpleName();
    public static final String KEY_BOTTLE_TIP = "bottle_tip";
    /**
     * Set from the bean in onCreate; it stays empty when no bean was passed, and onInitView then
     * keeps the layout's own hint text.
     */
    public String tipContent = "";
    /**
     * Sent with every take request; it stays 0 when the argument bean is null.
     */
    public long bottleId = 0;
    public BottleTipBean bottleTip;
    /**
     * Created in onCreate, so takeBottle depends on onCreate having run first.
     */
    public GetBottleFromTipPresenterImpl presenter;
    /**
     * Handle of the ten-second auto-close timer, set in onSubscribe and disposed in onDestroy so
     * the timer cannot call dismissTip after the fragment is destroyed.
     */
    public Disposable disposable;
    @BindView(R.id.tv_hint)
    public AutofitTextView tvHint;
    @BindView(R.id.tv_take_bottle)
    public TextView tvTakeBottle;

    /**
     * The bean goes into the fragment arguments as a Serializable, so it is restored with the
     * fragment and read back in onCreate.
     */
    public static BottleTipDialog newInstance(BottleTipBean bottleTip) {
        BottleTipDialog dialog = new BottleTipDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_BOTTLE_TIP, bottleTip);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.dialog_bottle_tip;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }

    /**
     * Confirm opens the diamond recharge screen. No cancel listener is set, so cancelling takes no
     * further action here.
     */
    private void showNoDiamondDialog(Context context) {
        new CommonHintDialog.Builder(context)
                .setContent("您的钻石余额不足，请充值")
                .setCancelText("取消")
                .setConfirmText("充值")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        RechargeDiamondAct.start(context);
                    }
                })
                .create()
                .show();
    }

    /**
     * Confirm retries the same bottleId with mode 1. The prompt appears after this tip has already
     * been dismissed, so the retry relies on the presenter and id still held by this instance.
     */
    private void showFreeTimesUsedDialog(Context context) {
        new CommonHintDialog.Builder(context)
                .setContent("您今天10次免费打捞次数用尽，可消耗2钻石打捞")
                .setCancelText("取消")
                .setConfirmText("付费打捞")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        takeBottle(1);
                    }
                })
                .create()
                .show();
    }

    /**
     * The confirm listener opens VIP recharge, and the cancel listener retries with mode 1.
     */
    private void showVipRechargeDialog(Context context) {
        new CommonVipDialog.Builder(context)
                .setHintText("您的三次免费打捞次数用尽，可消耗2钻石打捞")
                .setGetVipText("领取会员，免费打捞")
                .setBuyText("付费打捞")
                .setConfirmListener(new CommonVipDialog.ConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        VipRechargeAct.launch(context);
                    }
                })
                .setCancelListener(new CommonVipDialog.CancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        takeBottle(1);
                    }
                })
                .create()
                .show();
    }
    /**
     * Attaching this fragment as the view routes the presenter's replies to
     * onGetBottleFromTipSuccess and onGetBottleFromTipFailure.
     */
    private void initPresenter() {
        presenter = new GetBottleFromTipPresenterImpl();
        presenter.attachView(this);
    }

    /**
     * Any exception from dismissing is printed and swallowed, so AppCache.isRechargeBlocked is
     * reset to false whether or not the dismissal succeeds.
     */
    public void dismissTip() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppCache.isRechargeBlocked = false;
    }

    /**
     * Taps that CheckClickUtils reports as too fast are dropped; a normal tap starts a mode 0
     * request.
     */
    @OnClick(R.id.tv_take_bottle)
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_take_bottle:
                if (CheckClickUtils.isFastTap()) {
                    return;
                }
                takeBottle(0);
                break;
            default:
                break;
        }
    }

    /**
     * The request is only sent while the network is connected; otherwise a toast is shown and the
     * button stays clickable. Disabling the button blocks duplicate requests until a reply turns
     * it back on. The null check covers retries that arrive when no view is bound.
     */
    public void takeBottle(int mode) {
        if (NetworkUtils.isConnected()) {
            presenter.getBottleFromTip(bottleId, mode);
            if (tvTakeBottle != null) {
                tvTakeBottle.setClickable(false);
            }
        } else {
            ToastUtils.showShort("网络连接失败，请检查你的网络设置");
        }
    }

    /**
     * The layout params are changed after the dialog exists. Assigning FLAG_NOT_FOCUSABLE replaces
     * every flag the style set; it also keeps key focus away, and touches outside the tip pass to
     * the window behind. Together with full screen width and top gravity, the tip behaves like a
     * banner.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        lp.width = ScreenUtils.getScreenWidth();
        lp.gravity = Gravity.TOP;
        window.setAttributes(lp);
    }

    /**
     * setStyle has to run here, before the dialog is built. getArguments is read without a null
     * check, so instances must come from newInstance.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottleTipDialDialog);
        initPresenter();
        bottleTip = (BottleTipBean) getArguments().getSerializable(KEY_BOTTLE_TIP);
        if (bottleTip!= null) {
            tipContent = bottleTip.getContent();
            bottleId = bottleTip.getBottleId();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Prompts use the current activity as their context because this tip is dismissed at the end
     * of the method. Code 520 opens the VIP prompt, 521 the paid-retry prompt and 502 the recharge
     * prompt. For 523, mode 0 and mode 1 each show their own toast, and any other mode shows
     * nothing. Every other code shows the server's msg.
     */
    @Override
    public void onGetBottleFromTipFailure(int code, String msg, int mode) {
        AppCompatActivity curActivity = (AppCompatActivity) BaseAppManager.getInstance().currentActivity();
        if (code == 520) {
            showVipRechargeDialog(curActivity);
        } else if (code == 521) {
            showFreeTimesUsedDialog(curActivity);
        } else if (code == 502) {
            showNoDiamondDialog(curActivity);
        } else if (code == 523) {
            if (mode == 0) {
                ToastUtils.showShort("当前没瓶子可捞哦");
            } else if (mode == 1) {
                ToastUtils.showShort("当前没瓶子可捞，本次不扣钻石哦");
            }
        } else {
            ToastUtils.showShort(msg);
        }
        // The button is re-enabled before dismissal so that a later retry on this instance can
        // disable it again.
        if (tvTakeBottle != null) {
            tvTakeBottle.setClickable(true);
        }
        dismissTip();
    }

    /**
     * BottleAct is started from the current activity. RefreshDiamondEvent is posted on the default
     * bus only for mode 1 requests.
     */
    @Override
    public void onGetBottleFromTipSuccess(TakeBottleResBean bottle, int mode) {
        if (tvTakeBottle != null) {
            tvTakeBottle.setClickable(true);
        }
        BottleAct.start((AppCompatActivity) BaseAppManager.getInstance().currentActivity(), bottle);
        if (mode == 1) {
            EventBus.getDefault().post(new RefreshDiamondEvent());
        }
        dismissTip();
    }

    @Override
    public void onInitView() {
        if (!TextUtils.isEmpty(tipContent)) {
            tvHint.setText(tipContent);
        }
        // The timer emits once after ten seconds and then completes, so onComplete closes the tip;
        // an error also closes it. onNext does nothing.
        Observable.timer(10L, TimeUnit.SECONDS)
                .compose(new SchedulerTransformer<Long>())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissTip();
                    }

                    @Override
                    public void onComplete() {
                        dismissTip();
                    }
                });
    }

    /**
     * Through reflection, sets DialogFragment's private mDismissed to false and mShownByMe to
     * true, which is the state the stock show method sets. The fragment is then added with
     * commitAllowingStateLoss, so showing after the host state has been saved does not throw. A
     * reflection failure is printed, and the fragment is still added.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            Class dfc = Class.forName("androidx.fragment.app.DialogFragment");
            Object obj = this;
            Field dismiss = dfc.getDeclaredField("mDismissed");
            dismiss.setAccessible(true);
            dismiss.set(obj, false);
            Field shown = dfc.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(obj, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
