/*
 * Shows a titled prompt with cancel and confirm buttons and a ten-second countdown that declines
 * on its own at zero. The title goes in through newInstance2's arguments and is read in onCreate.
 * onInitView sizes the window, writes the title and starts the timer. The countdown, the button
 * clicks and onDestroyView all share timerDisposable through cancelTimer. Each path that ends the
 * prompt calls dismissAllowingStateLoss, except an error in the timer. show bypasses the base
 * class and commits its own transaction while allowing state loss.
 */
package com.yz.baselib.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.yz.baselib.R;
import com.yz.live.basicres.BaseDialogFragment;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.utils.CheckClickUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

public class ReceiveAVChatInGameDialog extends BaseDialogFragment {

    public static final String TAG = ReceiveAVChatInGameDialog.class.getSimpleName();

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;

    public String title;

    public Disposable timerDisposable;

    /**
     * Both listeners are optional; when one is null, the matching path just dismisses without a
     * callback.
     */
    public CommonConfirmClickListener confirmListener;
    public CommonCancelClickListener cancelListener;

    public interface CommonConfirmClickListener {

        void onConfirmClick();
    }

    public interface CommonCancelClickListener {

        void onCancelClick();
    }

    public void setConfirmListener(CommonConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(CommonCancelClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    private static final String KEY_TITLE = "key_title";

    public static ReceiveAVChatInGameDialog newInstance2(String title) {
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        ReceiveAVChatInGameDialog fragment = new ReceiveAVChatInGameDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.dialog_receive_avchat_in_game;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CommonDialog);
        Bundle bundle = getArguments();
        // Requires the arguments set by newInstance2. Without them, getArguments returns null and
        // this line throws.
        title = bundle.getString(KEY_TITLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelTimer();
    }

    /**
     * Nulling the field after dispose makes repeated calls, such as those from a click and then
     * onDestroyView, harmless.
     */
    private void cancelTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    private void setContentText(String content) {
        // Guards against ticks that arrive while the view is not bound.
        if (tvContent != null) {
            tvContent.setText(content);
        }
    }

    @Override
    public void onInitView() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getAttributes();
        // Width is 73 percent of the screen, truncated: a 1080 px screen gives 1080 × 0.73 =
        // 788.4, so 788 px.
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.73);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);

        tvTitle.setText(title);
        // The first tick comes with no delay and writes the same "10s", so this only covers the
        // moment before subscription.
        setContentText("10s");
        startTimer();
    }

    private void startTimer() {
        // Ticks 0 to 10 arrive one second apart, showing 10s down to 0s. On tick 10 the remainder
        // is 0, which triggers the auto-decline, and take(11) then completes and dismisses.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(11)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new LifeCycleTransformer<>(this))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        setContentText((10 - aLong) + "s");

                        // This is true only on the last tick, aLong = 10.
                        if ((10 - aLong) <= 0) {
                            ToastUtils.showShort("已为您拒接");
                            if (cancelListener != null)
                                cancelListener.onCancelClick();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only stops the timer. The dialog stays open until a button is
                        // pressed.
                        cancelTimer();
                    }

                    @Override
                    public void onComplete() {
                        if (timerDisposable != null)
                            timerDisposable = null;

                        // Runs after the zero-tick decline, so the cancel listener fires before
                        // the dialog closes.
                        dismissAllowingStateLoss();
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Neither an outside tap nor the back key can close the dialog, so only the buttons or the
        // countdown end it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // A second tap within the debounce window is ignored entirely: no callback and no
        // dismissal.
        if (CheckClickUtils.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        // Stopping the timer first keeps the countdown from reaching zero and firing the cancel
        // listener after the user has chosen.
        cancelTimer();
        if (id == R.id.tv_cancel) {
            if (cancelListener != null)
                cancelListener.onCancelClick();
        } else if (id == R.id.tv_confirm && confirmListener != null) {
            cancelTimer();
            confirmListener.onConfirmClick();
        }
        dismissAllowingStateLoss();
    }

    /**
     * Does not call super.show. It writes the base class's private mDismissed and mShownByMe flags
     * through reflection, then adds the fragment itself.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {

        try {
            Class<?> c = Class.forName("androidx.fragment.app.DialogFragment");
            Constructor con = c.getConstructor();
            Object obj = this;
            Field dismissed = c.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(obj, false);
            Field shown = c.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(obj, false);
        } catch (Exception e) {
            // If the fields cannot be found or set, the error is printed and the fragment is still
            // added.
            e.printStackTrace();
        }

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Allows the dialog to be shown after the host has saved its state, where a normal commit
        // would throw.
        ft.commitAllowingStateLoss();
    }
}
