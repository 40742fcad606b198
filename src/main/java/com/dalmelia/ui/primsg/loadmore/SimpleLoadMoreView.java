/*
 * Gives LoadMoreView the stock footer layout and its three child ids, which are all generated
 * resource ids; the end view is therefore hidden only through setLoadEndGone.
 */
package com.dalmelia.ui.primsg.loadmore;

import com.example.imuikit.R;

public final class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_simple_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
