/*
 * Callback contract from the recent-contacts loader to its page: local query results, the sorted
 * list with the pinned anchor uid, noble levels for a set of targets, and a failure signal for
 * that lookup.
 */
package com.normelio.ui.recent;

import com.yz.live.basicres.BaseView;
import com.yz.live.basicres.entity.db.ImChatBean;

import java.util.List;
import java.util.Set;

/**
 * 最近联系人列表的页面
 */
public interface RecentContactView extends BaseView {

    /** 本地查到的最近联系人 */
    void onRecentMsgQuery(List<ImChatBean> result);

    /** 排好序的最近联系人, anchorUid 为置顶的主播 */
    void onRecentMsgSorted(List<ImChatBean> msgList, long anchorUid);

    /** 查到的贵族等级(与 targetIdSet 的顺序对应); chatBean 为刚收到的新会话, 可为空 */
    void onUserNobleInfo(List<Long> nobilityList, Set<String> targetIdSet, ImChatBean chatBean);

    void onUserNobleFail();
}
