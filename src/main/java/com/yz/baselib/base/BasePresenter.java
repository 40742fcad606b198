/*
 * Base presenter that holds its view through a weak reference and works out a Context or
 * BaseActivity from whatever type the view is. attachView must come before the getters return
 * anything. detachView drops the reference and releases every subscription collected with
 * addSubscribe.
 */
package com.yz.baselib.base;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.yz.live.basicres.BaseActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * descript：封装通用功能的基   Presenter实现类
 */

public class BasePresenter<T extends BaseView> implements IPresenter<T> {
    //弱引用持有view
    public Reference<T> mView;
    public CompositeDisposable mCompositeDisposable;

    @Override
    public void attachView(T view) {
        // A weak reference does not keep the view alive, so getView can return null once the view
        // has been collected, even without detachView.
        this.mView = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (this.mView != null) {
            this.mView.clear();
            this.mView = null;
        }
        //相应解绑
        unSubscribe();
    }

    @Override
    public T getView() {
        // Null both before attachView and after the referent is gone.
        return mView == null ? null : mView.get();
    }

    public Context getContext() {
        if (!isViewAttached()) {
            return null;
        }
        // An Activity view is its own Context. A Fragment view yields its getContext, which is
        // null while the fragment is detached; any other view type gives null.
        if (getView() instanceof Activity) {
            return (Context) getView();
        } else if (getView() instanceof Fragment) {
            return ((Fragment) getView()).getContext();
        } else {
            return null;
        }
    }

    public BaseActivity getBaseActivity() {
        if (!isViewAttached()) {
            return null;
        }
        if (getView() instanceof BaseActivity) {
            return (BaseActivity) getView();
        } else if (getView() instanceof BaseFragment) {
            // Precondition: the fragment's host activity must be a BaseActivity, or this cast
            // throws ClassCastException.
            return (BaseActivity) ((BaseFragment) getView()).getActivity();
        } else {
            return null;
        }
    }


    public boolean isViewAttached() {
        return this.mView != null && this.mView.get() != null;
    }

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
        // Unlike BaseFragment, the container is kept after clear and is reused by later
        // addSubscribe calls.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

}
