/*
 * Presenter base that holds its view through a WeakReference, so the presenter does not keep the
 * Activity or Fragment alive, plus a CompositeDisposable for Rx work. attachView must come before
 * getView, getActivity2 or getContext2 return anything. detachView drops the reference and clears
 * the subscriptions.
 */
package com.yz.live.basicres;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * @Description : 基础Presenter
 */
public class BasePresenter<T extends BaseView> implements IPresenter<T> {
    public Reference<T> weakView;
    public CompositeDisposable disposables;
    // 防止内存泄露
    public void addSubscribe(Disposable subscription) {
        // The container is created on first use, so presenters with no Rx work never allocate one.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(subscription);
    }

    @Override
    public void attachView(T view) {
        weakView = new WeakReference<T>(view);
    }

    public BaseActivity getActivity2(){
        if(!isViewAttached()){
            return null;
        }
        if(getView()instanceof  BaseActivity) {
            return (BaseActivity)getView();
        }
        if(getView()instanceof  BaseFragment) {
            // For a BaseFragment view, the hosting activity is cast to BaseActivity, so the host
            // must be one.
            return  (BaseActivity)((BaseFragment)getView()).getActivity();
        }
        return null;
    }

    public Context getContext2(){
        if(!isViewAttached()){
            return null;
        }
        // An Activity view is its own context. A Fragment view yields getContext(), which is null
        // while the fragment is not attached.
        if(getView() instanceof Activity){
            return (Activity)getView();
        }
       if(getView() instanceof Fragment){
           return ((Fragment)getView()).getContext();
       }
        return null;
    }




    public boolean isViewAttached() {
        return weakView != null && weakView.get() != null;
    }

    @Override
    public void detachView() {
        if(null!=weakView) {
            weakView.clear();
            weakView = null;
        }
        disposeSubscriptions();

    }

    public void disposeSubscriptions() {
        if (disposables != null) {
            // clear() disposes the held subscriptions but keeps the container usable, so a
            // reattached presenter can add new ones.
            disposables.clear();
        }
    }

    @Override
    public T getView() {
        return weakView==null?null:weakView.get();
    }
}
