/*
 * Shows the result of a lucky gift draw for about three seconds and then dismisses itself.
 * newInstance stores the count in the arguments bundle, and onCreate reads it back. initView runs
 * from onCreateView, picks which views to show from the count and starts the timer.
 * onActivityCreated later stretches the window to screen width, sets left gravity and makes it
 * unfocusable. The timer's Disposable is the one piece of state shared between the timer and
 * onDestroyView.
 */
package com.yz.baselib.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ScreenUtils;
import com.yz.baselib.R;
import com.yz.baselib.net.transformer.LifeCycleTransformer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 幸运礼物抽取结果
 */
public class LuckyGiftResultDialog extends DialogFragment {

    public static final String TAG = LuckyGiftResultDialog.class.getSimpleName();

    private static final String KEY_NUM = "key_num";

    /**
     * Set in onSubscribe. onDestroyView disposes it so that a dialog whose view is gone does not
     * try to dismiss itself later.
     */
    public Disposable timerDisposable;

    /**
     * 中奖数
     */
    public int num;

    public ImageView ivHas, ivNo;

    public Group groupHas;
    public TextView tvHasNum;

    public static LuckyGiftResultDialog newInstance(int num) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_NUM, num);
        LuckyGiftResultDialog dialog = new LuckyGiftResultDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    private void initView(View view) {
        ivHas = view.findViewById(R.id.iv_has);
        tvHasNum = view.findViewById(R.id.tv_has_num);
        groupHas = view.findViewById(R.id.group_has);
        ivNo = view.findViewById(R.id.iv_no);

        // Only zero counts as no win. Any other value, negative included, shows the winning group
        // with the count in its text.
        if (num == 0) {
            ivNo.setVisibility(View.VISIBLE);
            groupHas.setVisibility(View.GONE);
        } else {
            ivNo.setVisibility(View.GONE);
            groupHas.setVisibility(View.VISIBLE);
            tvHasNum.setText("恭喜您，获得" + (num) + "钻");
        }

        startTimer();
    }

    private void startTimer() {
        // With zero initial delay, ticks 0 to 3 arrive at 0, 1, 2 and 3 seconds, and take(4)
        // completes on the fourth tick. The dialog therefore closes about 3 seconds after its view
        // is created. The ticks themselves are ignored.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(4)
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

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // A completed stream needs no dispose, so this only drops the reference.
                        if (timerDisposable != null && !timerDisposable.isDisposed()) {
                            timerDisposable = null;
                        }

                        // Allows dismissal even after the host has saved its state, where a plain
                        // dismiss would throw.
                        dismissAllowingStateLoss();
                    }
                });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Assigning the field instead of OR-ing it replaces every flag the window had with
        // FLAG_NOT_FOCUSABLE alone.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.width = ScreenUtils.getScreenWidth();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.LEFT;
        window.setAttributes(params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.LuckyDialog);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, num stays 0 and the no-win view is shown.
            num = bundle.getInt(KEY_NUM, 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_lacky_gift_result, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer before it completes, so onComplete cannot call dismiss on a fragment
        // whose view was already torn down.
        if (timerDisposable != null)
            timerDisposable.dispose();
    }
}
