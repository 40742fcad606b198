/*
 * Provides the second dialog-fragment base, built through Builder, which creates the subclass by
 * reflection and attaches a Bundle of arguments. showIn removes any fragment already tagged with
 * the class's simple name, then adds this one. onCreate sets the style, and onCreateView inflates
 * getLayoutId, registers through EventBusInject and binds ButterKnife. onViewCreated hands
 * arguments to handleArguments before initView and initData, and onActivityCreated applies the
 * window size and gravity. onDestroyView undoes registration and binding, drops the dismiss
 * listener and sets viewDestroyed.
 */
package com.yz.live.basicres;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle3.components.support.RxDialogFragment;
import com.yz.live.basicres.utils.EventBusInject;
import com.yz.live.basicres.utils.YzLogUtils;
import com.yz.live.yequ.R;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseDialogFragmentV2 extends RxDialogFragment {

    public Unbinder unbinder;
    /**
     * False from onViewCreated until onDestroyView sets it true, so callbacks arriving later can
     * check it before touching views.
     */
    public boolean viewDestroyed;
    public DismissListener dismissListener;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        public Bundle args = new Bundle();

        /**
         * newInstance needs an accessible no-argument constructor; on failure the error is logged
         * and null returned.
         */
        public <T extends BaseDialogFragmentV2> T build(Class<T> dialogClazz) {
            T fragment = null;
            try {
                fragment = dialogClazz.newInstance();
            } catch (java.lang.InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }

            if (fragment == null) {
                YzLogUtils.logMessage("设置fragment失败或没设置");
                return null;
            }

            fragment.setArguments(args);
            // The args reference is dropped after use, so a Builder is single use: a later withX
            // call throws, and a second build gets null arguments.
            args = null;
            return fragment;
        }

        /**
         * Keys stored here are read back by the subclass in handleArguments.
         */
        public Builder withInt(String key, int value) {
            args.putInt(key, value);
            return this;
        }

        public Builder withString(String key, String value) {
            args.putString(key, value);
            return this;
        }

        public Builder withLong(String key, long value) {
            args.putLong(key, value);
            return this;
        }
    }

    /**
     * 弹窗监听器
     */
    public interface DismissListener {
        // 消失
        void onDismiss();
    }

    /**
     * Returns this so the call can be chained after build.
     */
    public BaseDialogFragmentV2 setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    //设置一些dialog的属性
    public void applyWindowParams() {
        // With both sizes 0, the defaults, the method returns early, so the transparent background
        // and gravity are not applied either.
        if (getWindowWidth() == 0 && getWindowHeight() == 0) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        //有些dialog的背景设置的是透明的，有些是非透明的，如果背景是透明的
        if (shouldUseTransparentBackground()) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  //让背景透明
        }
        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        // 0 means keep the window's current value; MATCH_PARENT (-1) and WRAP_CONTENT (-2) are
        // nonzero and are applied.
        if (getWindowWidth() != 0) {
            windowLayoutParams.width = getWindowWidth();
        }
        if (getWindowHeight() != 0) {
            windowLayoutParams.height = getWindowHeight();
        }
        // getGravity defaults to BOTTOM but only takes effect when a width or height is set.
        if (getGravity() != 0) {
            windowLayoutParams.gravity = getGravity();
        }
        window.setAttributes(windowLayoutParams);
    }

    public void showIn(FragmentManager manager) {
        try {
            // The tag is the class's simple name, so showing another instance of the same class
            // replaces the earlier one.
            Fragment fragment = manager.findFragmentByTag(getClass().getSimpleName());
            if (fragment != null) {  //如果fragment已存在就先删除掉
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(fragment);
                // commitAllowingStateLoss keeps the commit from throwing after the host has saved
                // its state, at the cost of that change not being saved.
                transaction.commitAllowingStateLoss();
            }
            FragmentTransaction transaction = manager.beginTransaction();
            //show的本质是add操作，所以用add替代show操作
            transaction.add(this, getClass().getSimpleName());
            transaction.commitAllowingStateLoss();
            transaction.show(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /************************************************生命周期*********************************************/
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置样式
        setStyle(STYLE_NORMAL, getStyle());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Paired with the unregister in onDestroyView, so each recreated view registers again.
        EventBusInject.registerIfSubscribed(this);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window parameters are applied here, once the dialog and its window exist.
        applyWindowParams();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewDestroyed = false;
        Bundle bundle = getArguments();
        // handleArguments runs only when arguments were set, such as through Builder.build; an
        // instance created without them skips it.
        if (bundle != null) {
            handleArguments(bundle);
        }
        initView(view);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //取消注册事件
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // The listener is cleared with the view, so a later showing needs setDismissListener
        // again.
        dismissListener = null;
        viewDestroyed = true;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is notified before the superclass dismiss handling runs.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    /************************************************子类视图的初始化*********************************************/

    public abstract int getLayoutId();

    public abstract void initView(View view);

    public abstract void handleArguments(Bundle bundle);

    public void initData() {

    }

    public boolean shouldUseTransparentBackground() {
        // Applied only through applyWindowParams, so it has no effect while both window sizes are
        // 0.
        return true;
    }

    public int getStyle() {
        return R.style.CommonFromBottomDialogStyle;
    }

    public int getWindowWidth() {
        return 0;
    }

    public int getWindowHeight() {
        return 0;
    }

    public int getGravity() {
        return Gravity.BOTTOM;
    }
}
