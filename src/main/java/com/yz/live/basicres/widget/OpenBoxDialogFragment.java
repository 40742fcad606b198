/*
 * Shows a non-cancelable dialog holding a Lottie animation; when the animation ends it calls the
 * optional OnBoxIsOpenListener and then dismisses itself. showIn reuses the instance already
 * tagged TAG in the FragmentManager or adds a new one. It returns that instance so a listener can
 * be chained with setListener. After the activity is created, the window gets a transparent
 * background and a width of 140/375 of the screen.
 */
package com.yz.live.basicres.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ScreenUtils;
import com.yz.live.yequ.R;

public class OpenBoxDialogFragment extends DialogFragment {
    /**
     * Tag that showIn uses to find and reuse an instance in the FragmentManager.
     */
    public static final String TAG = "OpenBoxDialogFragment";

    public LottieAnimationView animationView;
    public OnBoxIsOpenListener listener;

    private void applyWindowStyle() {
        // Runs from onActivityCreated, after DialogFragment has created its dialog.
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = window.getAttributes();
            // Multiplying before dividing keeps precision: a 1080px screen gives 1080*140/375 =
            // 403px.
            lp.width = ScreenUtils.getScreenWidth() * 140 / 375;
            window.setAttributes(lp);
        }
    }

    public static OpenBoxDialogFragment showIn(FragmentManager fm) {
        OpenBoxDialogFragment existing = (OpenBoxDialogFragment) fm.findFragmentByTag(TAG);
        OpenBoxDialogFragment dialog = existing;
        if (null == dialog) {
            dialog = new OpenBoxDialogFragment();
        }
        FragmentTransaction t = fm.beginTransaction();
        //首次创建时才添加到FragmentManager
        if (null == existing) {
            // Not cancelable, so back presses and outside touches do not close it; only the
            // animation end does.
            dialog.setCancelable(false);
            t.add(dialog, TAG);
            t.commitAllowingStateLoss();
        }
        t.show(dialog);
        return dialog;
    }

    private void initView(View v) {
        animationView = v.findViewById(R.id.lottie_animation_view);
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The listener runs before dismissal; dismissAllowingStateLoss lets the close
                // happen even if the end arrives after the state is saved.
                if (null != listener) {
                    listener.onBoxIsOpen();
                }
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * May be called after showIn, since the listener is only read when the animation ends.
     */
    public OpenBoxDialogFragment setListener(OnBoxIsOpenListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        applyWindowStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.common_dialog_open_box, container, false);
    }

    @Override
    public void onDestroyView() {
        // Null if the view was never created; a running animation is stopped before teardown.
        if (null != animationView) {
            if (animationView.isAnimating()) {
                animationView.cancelAnimation();
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    public interface OnBoxIsOpenListener {
        void onBoxIsOpen();
    }
}
