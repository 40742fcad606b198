/*
 * Abstract load-more footer that keeps a load state and shows the loading, failed or end subview
 * in a BaseViewHolder to match it. Subclasses supply the layout and the three view ids. The end
 * view is optional: an end id of 0 makes updateView leave it alone and makes canLoadMore ignore
 * loadMoreEnabled.
 */
package com.normelio.ui.widget;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.dalmelia.ui.primsg.holder.BaseViewHolder;

/**
 * 加载更多布局
 */
public abstract class LoadMoreView {
    public static final int STATE_DEFAULT = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_END = 4;

    /**
     * The state starts at STATE_DEFAULT. updateView has no case for it, so visibility stays as the
     * layout or the last update left it.
     */
    public int state = STATE_DEFAULT;
    public boolean loadMoreEnabled = false;

    @LayoutRes
    public abstract int getLayoutId();

    @IdRes
    public abstract int getLoadingViewId();

    @IdRes
    public abstract int getLoadFailViewId();

    @IdRes
    public abstract int getLoadEndViewId();

    private void showLoadingView(BaseViewHolder holder, boolean isShow) {
        holder.setVisible(getLoadingViewId(), isShow);
    }

    private void showFailView(BaseViewHolder holder, boolean isShow) {
        holder.setVisible(getLoadFailViewId(), isShow);
    }

    /**
     * An id of 0 means the subclass has no end view, so nothing is shown or hidden for it.
     */
    private void showEndView(BaseViewHolder holder, boolean isShow) {
        final int loadEndViewId = getLoadEndViewId();
        if (loadEndViewId != 0) {
            holder.setVisible(loadEndViewId, isShow);
        }
    }

    public void updateView(BaseViewHolder holder) {
        switch (state) {
            case STATE_LOADING: {
                showLoadingView(holder, true);
                showFailView(holder, false);
                showEndView(holder, false);
                break;
            }
            case STATE_FAILED: {
                showLoadingView(holder, false);
                showFailView(holder, true);
                showEndView(holder, false);
                break;
            }
            case STATE_END: {
                showLoadingView(holder, false);
                showFailView(holder, false);
                showEndView(holder, true);
                break;
            }
        }
    }

    public int getState() {
        return state;
    }

    @Deprecated
    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    /**
     * Example: with an end id of 0 this returns true even after setLoadMoreEnabled(false). With a
     * non-zero end id it returns loadMoreEnabled, which starts false.
     */
    public final boolean canLoadMore() {
        final int loadEndViewId = getLoadEndViewId();
        if (loadEndViewId != 0) {
            return loadMoreEnabled;
        } else {
            return true;
        }
    }

    public final void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    /**
     * Any int is accepted. A value other than loading, failed or end makes updateView change
     * nothing.
     */
    public void setState(int status) {
        this.state = status;
    }

}
