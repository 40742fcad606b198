/*
 * Load-more view for the message list: it names its layout and the ids of the loading, failed and
 * ended child views that the LoadMoreView base switches between.
 */
package com.yz.live.basiclib.widget;

import com.dalmelia.ui.primsg.loadmore.LoadMoreView;
import com.yz.live.yequ.R;

public final class MsgListFetchLoadMoreView extends LoadMoreView {



    @Override
    public int getLayoutId() {
        return R.layout.nim_msg_list_fetch_load_more;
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
