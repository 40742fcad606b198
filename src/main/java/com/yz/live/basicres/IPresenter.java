/*
 * Contract for presenters bound to a BaseView: attach a view, detach it, and read the current one
 * back.
 */
package com.yz.live.basicres;

/**
 * @Description : 关联View
 */

public interface IPresenter<T extends BaseView> {
    void attachView(T view);

    void detachView();

    T getView();
}
