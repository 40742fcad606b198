/*
 * Base fragment that inflates a layout, binds its views, and loads data lazily, only when the view
 * is ready and the page is visible. The lifecycle callbacks and setUserVisibleHint share four
 * flags, isInIt, isPrepared, isVisible and isDataLoaded. onActivityCreated marks the view prepared
 * and setUserVisibleHint marks it visible, and each then calls lazyLoad. The first call that finds
 * both flags set runs onInitLazyData once, and later visible calls run onRepeatLoad. onDestroyView
 * resets the view flags, unbinds views, unregisters from the event bus and releases collected
 * subscriptions.
 */
package com.yz.baselib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * fragment 基类
 */
public abstract class BaseFragment extends RxFragment {

    public View contentView = null;
    /**
     * Set in onActivityCreated and cleared in onDestroyView, so onInVisible fires only while a
     * view exists.
     */
    public boolean isInIt = false;//判断view是不是已经初始化过
    /**
     * Cleared by lazyLoad as soon as the first load runs, so a later visibility change goes to
     * onRepeatLoad instead of reloading.
     */
    public boolean isPrepared = false;//view已创建且尚未执行懒加载
    /**
     * Only setUserVisibleHint changes this. If the host never calls it, it stays false and
     * onInitLazyData never runs.
     */
    public boolean isVisible = false;//当前是否对用户可见
    /**
     * Never reset in this class, so once it is true, every later visible call with isPrepared
     * false runs onRepeatLoad.
     */
    public boolean isDataLoaded = false; //数据是否加载过
    public boolean mIsImmersion; //是否开启状态栏沉浸式

    public Unbinder mUnBinder;
    public CompositeDisposable mCompositeDisposable;

    public BaseFragment() {
    }

    /**
     * Returning 0 skips inflation and falls back to the superclass view, and then no views are
     * bound.
     */
    public abstract int getContentViewLayoutID();

    /**
     * Runs in onActivityCreated after event bus registration and before the first lazyLoad, so
     * views are bound but no data has loaded yet.
     */
    public abstract void onInitView();

    /**
     * Runs at most once per created view: onDestroyView clears isPrepared and the next
     * onActivityCreated sets it again.
     */
    public abstract void onInitLazyData();

    /**
     * 是否支持懒加载 即：只有用户真正可见的时候才加载
     */
    public boolean isLazyLoadEnable() {
        return true;
    }

    public boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onFragmentCreate();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getContentViewLayoutID() != 0) {
            // Inflated with a null parent, so the layout_* attributes on the layout's root element
            // are not applied.
            contentView = inflater.inflate(getContentViewLayoutID(), null);
            // Binding comes before initBeforeCreateView so that hook can already use the bound
            // fields.
            mUnBinder = ButterKnife.bind(this, contentView);
            initBeforeCreateView();
            return contentView;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    public void initBeforeCreateView() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // shouldBindEvent must return the same value here and in onDestroyView, or registration
        // and unregistration will not pair up.
        if (shouldBindEvent()) {
            EventBus.getDefault().register(this);
        }
        isInIt = true;
        onInitView();
        // Set only here and never cleared, so a visibility change before the view exists cannot
        // set up the status bar from lazyLoad.
        mIsImmersion = true;
        // When lazy loading is off, isPrepared stays false, so lazyLoad never reaches
        // onInitLazyData from this class; only the status bar is set up here.
        if (isLazyLoadEnable()) {
            isPrepared = true;
            lazyLoad();
        } else {
            if (isImmersionBarEnabled()) {
                initImmersionBar();
            }
        }
    }

    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // For example, if the hint arrives before the view is created, isVisible becomes true but
        // lazyLoad does nothing. onActivityCreated then sets isPrepared and the first load runs
        // there.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            if (isInIt) {
                //仅在view已创建后回调
                onInVisible();
            }
        }
    }


    public void onInVisible() {

    }

    public void onVisible() {
        lazyLoad();
    }

    /**
     * 沉浸式状态栏
     */
    public void initImmersionBar() {
        ImmersionBar.with(this).navigationBarWithKitkatEnable(false).init();
    }

    /**
     * 在这里实现Fragment数据的懒加载.
     */
    public void lazyLoad() {
        // Example: hint true, then onActivityCreated, runs onInitLazyData. Then hint false and
        // hint true again sees isPrepared false and isDataLoaded true, so it runs onRepeatLoad.
        if (isPrepared && isVisible) {
            isPrepared = false;
            isDataLoaded = true; //标记数据已加载过
            onInitLazyData();
        } else if (!isPrepared && isDataLoaded) //已加载过数据，再次可见时重复加载
        {
            onRepeatLoad();
        }
        // Runs on every visible call after onActivityCreated, so the status bar is set up again
        // each time the page is shown.
        if (isVisible && mIsImmersion && isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }

    /**
     * 数据的重复完整加载，基类预留方法（子类根据需要逻辑填充代码）
     */
    public void onRepeatLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }

        // Clearing isPrepared here lets a recreated view go through the first-load branch again.
        isInIt = false;
        this.isPrepared = false;
        if (shouldBindEvent()) {
            EventBus.getDefault().unregister(this);
        }
        //相应解绑
        unSubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same simple class name, so each resume
        // is paired with the following pause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isImmersionBarEnabled()) {
            ImmersionBar.destroy(this);//释放沉浸式状态栏
        }
    }

    private void onFragmentCreate() {
    }

    /**
     * The container is created on demand, because unSubscribe nulls it and the next add must start
     * a fresh one.
     */
    public void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * 统一释放
     */
    public void unSubscribe() {
        // Clears pending work and drops the container; a later addSubscribe builds a new one.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

}
