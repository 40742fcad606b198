package com.normelio.ui.widget;

import com.yz.live.yequ.R;

/**
 * 拉取历史消息的加载更多布局
 */
public final class MsgListFetchLoadMoreView extends com.dalmelia.ui.primsg.loadmore.LoadMoreView {

    /**
     * The base class is com.dalmelia.ui.primsg.loadmore.LoadMoreView, not the class of the same name
     * in this package. All ids point into nim_msg_list_fetch_load_more.
     */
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
