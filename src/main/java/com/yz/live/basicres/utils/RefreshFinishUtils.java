/*
 * Ends a pull-to-refresh only while the layout is in the Refreshing state and ignores a null
 * layout; any other state, such as loading more or already finished, is left alone. The two other
 * methods just delegate to finishRefresh.
 */
package com.yz.live.basicres.utils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * 结束下拉刷新: 只在正在刷新时结束, 其余状态不动.
 */
public class RefreshFinishUtils {

    public static void finishRefresh(RefreshLayout refreshLayout, boolean success) {
        if (refreshLayout != null && refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(success);
        }
    }

    public static void finishRefreshIfIdle(RefreshLayout refreshLayout, boolean success) {
        finishRefresh(refreshLayout, success);
    }

    public static void finish(RefreshLayout refreshLayout, boolean success) {
        finishRefresh(refreshLayout, success);
    }
}
