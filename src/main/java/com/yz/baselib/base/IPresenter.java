/*
 * A presenter holds its view from attachView until detachView, and getView returns it.
 */
package com.yz.baselib.base;

/**
 * MVP的P: 关联View
 */
public interface IPresenter<T extends BaseView> {
    void attachView(T view);

    void detachView();

    T getView();
}
