/*
 * Storage contract for chat records, generic in its entity type, although the page and last-chat
 * queries return ImChatBean lists. ChatBeanDb implements it, and MsgSender reads queryLastSn
 * through it to seed sequence numbers.
 */
package com.normelio.storage;

import com.yz.live.basicres.entity.db.ImChatBean;

import java.util.List;

/**
 * Describe:  聊天基础数据操作约束
 */

public interface ChatDb<T> {

    long queryLastSn();

    T queryBySn(long lastSn);

    void insert(T entity);

    void insertOrReplace(List<T> entity);

    void insertOrReplace(T entity);

    void delete(T entity);

    void update(T chatBean);

    void deleteBySn(long preSn);

    void deleteAllByUserId(long id);

    /**
     * The no-argument overload counts across all peers. The other counts for one target.
     */
    long queryUnreadNum();

    long queryUnreadNum(long targetId);

    List<ImChatBean> queryPage(long targetId, final int page, int size);

    List<ImChatBean> queryLastChatEveryOne();

    /**
     * 更新所有消息
     */
    void updateSelfAll(long targetId, int state);

    /**
     * 更新此sn及之前的消息
     */
    void updateSelfBefore(long targetId, long preSn, int state);

    /**
     * 更新接收到的所有消息
     */
    void updateTargetAll(long targetId, int state);
}
