/*
 * Drives the footer shown while a list loads more items. A subclass supplies a layout and the ids
 * of its loading, failure and end views, and updateLoadMoreView shows the one that matches
 * loadMoreStatus and hides the others. Callers set the status through setLoadMoreStatus before the
 * holder is bound. An end view id of 0 means there is no end view.
 */
package com.dalmelia.ui.primsg.loadmore;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.dalmelia.ui.primsg.holder.BaseViewHolder;

public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;
    /**
     * STATUS_DEFAULT and any unknown value fall into the switch default, which leaves every view's
     * visibility as it was.
     */
    public int loadMoreStatus = STATUS_DEFAULT;
    public boolean loadEndGone = false;

    @LayoutRes
    public abstract int getLayoutId();

    @IdRes
    public abstract int getLoadingViewId();

    @IdRes
    public abstract int getLoadFailViewId();

    @IdRes
    public abstract int getLoadEndViewId();

    /**
     * A zero id is skipped because the end view is optional; the loading and failure setters have
     * no such check.
     */
    private void setLoadEndVisible(BaseViewHolder holder, boolean visible) {
        int id = getLoadEndViewId();
        if (id != 0) {
            holder.setVisible(id, visible);
        }
    }

    private void setLoadFailVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(getLoadFailViewId(), visible);
    }

    private void setLoadingVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(getLoadingViewId(), visible);
    }

    public void updateLoadMoreView(BaseViewHolder holder) {
        // In the default case nothing changes, so a recycled holder keeps whatever visibility its
        // previous bind left.
        switch (loadMoreStatus) {
            case STATUS_LOADING:
                setLoadingVisible(holder, true);
                setLoadFailVisible(holder, false);
                setLoadEndVisible(holder, false);
                break;
            case STATUS_FAIL:
                setLoadingVisible(holder, false);
                setLoadFailVisible(holder, true);
                setLoadEndVisible(holder, false);
                break;
            case STATUS_END:
                setLoadingVisible(holder, false);
                setLoadFailVisible(holder, false);
                setLoadEndVisible(holder, true);
                break;
            default:
                break;

        }
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    @Deprecated
    public boolean isLoadEndGone() {
        return loadEndGone;
    }

    /**
     * True when there is no end view (id 0) or setLoadEndGone(true) was called; it is final, so
     * subclasses cannot change this rule.
     */
    public final boolean shouldHideLoadEnd() {
        return getLoadEndViewId() == 0 || loadEndGone;
    }

    public final void setLoadEndGone(boolean loadEndGone) {
        this.loadEndGone = loadEndGone;
    }

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }
}
