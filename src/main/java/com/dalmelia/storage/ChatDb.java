/*
 * Storage contract for chat records. It is generic in the record type, but several queries return
 * ImChatBean. It covers insert, replace and delete by sn or user, paged and per-peer queries,
 * unread counts, and state changes for read receipts.
 */
package com.dalmelia.storage;

import com.com.yz.beijing.greendao.entity.ImChatBean;

import java.util.List;

public interface ChatDb<T> {
    void delete(T info);

    void insert(T info);

    void insertOrReplace(T info);

    T queryBySn(long sn);

    void deleteAllByUserId(long id);

    void deleteBySn(long sn);

    void update(T info);

    List<ImChatBean> queryLastChatEveryOne();

    /**
     * MsgSender seeds sequence numbers from this value and treats 0 as "nothing stored".
     */
    long queryLastSn();

    List<ImChatBean> queryPage(long pubId, int page, int count);

    List<ImChatBean> queryServiceMsg(long pubId);

    /**
     * 全部未读消息
     */
    long queryUnreadNum();

    /**
     * 更新消息状态信息，用于更新和自己相关的回执消息
     */
    void updateSelfAll(long targetId, int state);

    // 更新某个sn前的所有消息状态
    void updateSelfBefore(long targetId, long msgSn, int state);

    // 更新别人的信息，用于更新和对方相关的回执消息
    void updateTargetAll(long targetId, int state);


    void insertOrReplace(List<T> list);

    /**
     * 查询未读消息
     *
     * @param guestId 聊天对象id
     * @return 未读消息数量
     */
    long queryUnreadNum(long guestId);
}
