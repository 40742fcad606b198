/*
 * Detaches any number of presenters at once and skips null entries, so a screen can pass
 * presenters that were never created. The other four public methods are aliases of detachView.
 */
package com.yz.live.basicres.utils;

import com.yz.live.basicres.IPresenter;

/**
 * 页面销毁时断开 presenter 与 view (可为 null)
 */
public class PresenterUtils {

    public static void detachView(IPresenter... presenters) {
        for (IPresenter presenter : presenters) {
            if (presenter != null) {
                presenter.detachView();
            }
        }
    }

    public static void detach(IPresenter... presenters) {
        detachView(presenters);
    }

    public static void detachAll(IPresenter... presenters) {
        detachView(presenters);
    }

    public static void detachViews(IPresenter... presenters) {
        detachView(presenters);
    }

    public static void release(IPresenter... presenters) {
        detachView(presenters);
    }
}
