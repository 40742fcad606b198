/*
 * A greenDAO-backed store for chat records. Each method fetches the DAO from the GreenDaoManager
 * singleton on every call, and the class holds no state of its own. Rows are scoped to an owner
 * through srcId and carry targetId, isFromMine, sequenceNumber, time and state. The owner is read
 * from YzUserManager.getUid() in most methods, but queryLastSn uses IMKVUtil's user id, so the two
 * must agree. State values 3 and 4 are treated apart in the unread counts, and 0 is treated apart
 * in the sent-message updates.
 */
package com.normelio.storage;

import cn.brivovia.im.sdk.msg.MsgHelper;
import cn.brivovia.im.sdk.storage.IMKVUtil;
import cn.brivovia.im.sdk.util.Lg;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.db.ImChatBean;
import com.yz.live.basicres.greendao.GreenDaoManager;
import com.yz.live.basicres.greendao.ImChatBeanDao;

import java.util.List;

import javax.annotation.Nullable;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Describe:聊天记录数据库操作类
 */

public class ChatBeanDb implements ChatDb<ImChatBean> {

    public static final String TAG = "ChatBeanDb";

    @Override
    public void delete(ImChatBean entity) {
        GreenDaoManager.getInstance()
                .getImChatBeanDao()
                .delete(entity);
    }

    // 始终只返回一条数据
    @Override
    public ImChatBean queryBySn(long preSn) {
        // unique() returns null when no row has this sn and throws if several do. The sn filter is
        // not restricted to the current owner.
        return GreenDaoManager.getInstance()
                .getImChatBeanDao()
                .queryBuilder()
                .where(ImChatBeanDao.Properties.sequenceNumber.eq(preSn))
                .unique();
    }

    @Override
    public void deleteAllByUserId(long id) {
        // Removes only the current user's copy of the conversation with id. Entities already
        // loaded into greenDAO's identity scope are not detached, so cached objects may still be
        // returned.
        GreenDaoManager.getInstance()
                .getImChatBeanDao()
                .queryBuilder()
                .where(ImChatBeanDao.Properties.srcId.eq(YzUserManager.getUid()),
                        ImChatBeanDao.Properties.targetId.eq(id))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void deleteBySn(long sn) {
        // Deletes every row carrying this sn, whatever its owner.
        GreenDaoManager.getInstance()
                .getImChatBeanDao()
                .queryBuilder()
                .where(ImChatBeanDao.Properties.sequenceNumber.eq(sn))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    @Nullable
    @Override
    public void update(ImChatBean chatBean) {
        GreenDaoManager.getInstance()
                .getImChatBeanDao()
                .update(chatBean);
    }

    @Override
    public List<ImChatBean> queryLastChatEveryOne() {
        long userId = YzUserManager.getUid();
        Lg.d(TAG, "我的id：" + userId);
        // The inner query finds, for each peer, the newest message time among this user's rows.
        // The outer WHERE keeps rows at those times, and GROUP BY TIME collapses rows that share a
        // timestamp into one. The uid is a long, so the concatenated SQL stays numeric.
        String sql = " WHERE T.TIME IN ( SELECT MAX(TIME) FROM IM_CHAT_BEAN WHERE SRC_ID = " + userId + " GROUP BY TARGET_ID ) GROUP BY TIME";
        return GreenDaoManager.getInstance()
                .getImChatBeanDao()
                .queryRaw(sql);
    }

    @Override
    public long queryLastSn() {
        // Takes this user's own sent message with the highest sequenceNumber. limit(1) keeps
        // unique() from throwing.
        ImChatBean chatBean = GreenDaoManager.getInstance()
                .getImChatBeanDao()
                .queryBuilder()
                .where(ImChatBeanDao.Properties.isFromMine.eq(true),
                        ImChatBeanDao.Properties.srcId.eq(IMKVUtil.getInstance().getUserId()))
                .limit(1)
                .orderDesc(ImChatBeanDao.Properties.sequenceNumber)
                .unique();
        // A return of 0 means "no stored sn" to MsgSender.nextSequenceNumber.
        return chatBean != null ? chatBean.getSequenceNumber() : 0;
    }

    @Override
    public List<ImChatBean> queryPage(long targetId, int page, int size) {
        // page is zero-based and results are newest first. Example: page 1 with size 20 gives
        // offset 20, which is rows 21 to 40.
        return GreenDaoManager.getInstance()
                .getImChatBeanDao()
                .queryBuilder()
                .where(ImChatBeanDao.Properties.srcId.eq(YzUserManager.getUid()),
                        ImChatBeanDao.Properties.targetId.eq(targetId))
                .orderDesc(ImChatBeanDao.Properties.time)
                .limit(size)
                .offset(page * size)
                .list();
    }

    @Override
    public long queryUnreadNum() {
        //全局未读数量的时候,我的id,未读消息
        long lastTime = SPUtils.getInstance().getLong("KEY_IGNORE_TIME");
        // Counts received messages newer than the ignore time, skipping rows in state 3 or 4.
        return GreenDaoManager.getInstance()
                .getImChatBeanDao()
                .queryBuilder()
                .where(ImChatBeanDao.Properties.srcId.eq(YzUserManager.getUid()),
                        ImChatBeanDao.Properties.isFromMine.eq(false),
                        ImChatBeanDao.Properties.state.notEq(3),
                        ImChatBeanDao.Properties.state.notEq(4),
                        ImChatBeanDao.Properties.time.gt(lastTime))
                .count();
    }


    @Override
    public void updateSelfAll(long targetId, int state) {
        QueryBuilder<ImChatBean> queryBuilder = GreenDaoManager.getInstance()
                .getImChatBeanDao()
                .queryBuilder();
        // Selects own sent messages to this target whose state is neither the new state nor 0, so
        // state-0 rows are never changed here.
        List<ImChatBean> list = queryBuilder
                .where(queryBuilder.and(ImChatBeanDao.Properties.targetId.eq(targetId),
                        ImChatBeanDao.Properties.srcId.eq(YzUserManager.getUid()),
                        ImChatBeanDao.Properties.isFromMine.eq(true),
                        ImChatBeanDao.Properties.state.notEq(state),
                        ImChatBeanDao.Properties.state.notEq(0)
                ))
                .list();
        // Returning early avoids opening an empty update transaction.
        if (ObjectUtils.isEmpty(list)) {
            Lg.d(TAG, "查询此消息之前的需要更新状态的 消息数据为空");
            return;
        }
        for (ImChatBean chatBean : list) {
            chatBean.setState(state);
            Lg.d(TAG, "回执消息, 需更新数据库实体=" + chatBean.toString());
        }
        // updateInTx writes the whole list in one transaction.
        GreenDaoManager.getInstance()
                .getImChatBeanDao()
                .updateInTx(list);
    }

    @Override
    public void updateSelfBefore(long targetId, long preSn, int state) {
        QueryBuilder<ImChatBean> queryBuilder = GreenDaoManager.getInstance()
                .getImChatBeanDao()
                .queryBuilder();
        // Like updateSelfAll, but limited to sn <= preSn. Rows in state 0 are also updated here
        // when their time is later than currentTime() minus 10. Example: with preSn 105, own rows
        // 101 to 105 that are not already in the target state are updated.
        List<ImChatBean> list = queryBuilder
                .where(queryBuilder.and(ImChatBeanDao.Properties.targetId.eq(targetId),
                        ImChatBeanDao.Properties.srcId.eq(YzUserManager.getUid()),
                        ImChatBeanDao.Properties.isFromMine.eq(true),
                        ImChatBeanDao.Properties.sequenceNumber.le(preSn),
                        ImChatBeanDao.Properties.state.notEq(state),
                        queryBuilder.or(ImChatBeanDao.Properties.state.notEq(0),
                                ImChatBeanDao.Properties.time.gt(MsgHelper.currentTime() - 10
                                ))
                ))
                .list();
        if (ObjectUtils.isEmpty(list)) {
            Lg.d(TAG, "查询此消息之前的需要更新状态的 消息数据为空");
            return;
        }
        for (ImChatBean chatBean : list) {
            chatBean.setState(state);
            Lg.d(TAG, "回执消息, 需更新数据库实体=" + chatBean.toString());
        }
        GreenDaoManager.getInstance()
                .getImChatBeanDao()
                .updateInTx(list);
    }

    @Override
    public void updateTargetAll(long targetId, int state) {
        // Targets messages received from this peer. Unlike the sent-message updates, rows in state
        // 0 are included.
        List<ImChatBean> list = GreenDaoManager.getInstance()
                .getImChatBeanDao()
                .queryBuilder()
                .where(ImChatBeanDao.Properties.targetId.eq(targetId),
                        ImChatBeanDao.Properties.srcId.eq(YzUserManager.getUid()),
                        ImChatBeanDao.Properties.isFromMine.eq(false),
                        ImChatBeanDao.Properties.state.notEq(state))
                .list();
        if (ObjectUtils.isEmpty(list)) {
            Lg.d(TAG, "查询此消息之前的需要更新状态的 消息数据为空");
            return;
        }
        for (ImChatBean chatBean : list) {
            chatBean.setState(state);
            Lg.d(TAG, "回执消息, 需更新数据库实体=" + chatBean.toString());
        }
        GreenDaoManager.getInstance()
                .getImChatBeanDao()
                .updateInTx(list);
    }

    @Override
    public void insert(ImChatBean entity) {
        // A plain insert fails if the key already exists; use insertOrReplace to overwrite.
        GreenDaoManager.getInstance()
                .getImChatBeanDao()
                .insert(entity);
    }

    @Override
    public void insertOrReplace(ImChatBean entity) {
        GreenDaoManager.getInstance()
                .getImChatBeanDao()
                .insertOrReplace(entity);
    }


    @Override
    public void insertOrReplace(List<ImChatBean> chatBeans) {
        // Runs the whole batch in one transaction.
        GreenDaoManager.getInstance()
                .getImChatBeanDao()
                .insertOrReplaceInTx(chatBeans);
    }


    @Override
    public long queryUnreadNum(long targetId) {
        // Finds the newest received message from this peer in state 3 or 4. The cutoff is
        // whichever is later, that time or KEY_IGNORE_TIME, and the method counts received
        // messages strictly after it. Example: ignore time 100 and such a message at 150 count
        // messages with time > 150.
        QueryBuilder<ImChatBean> queryBuilder = GreenDaoManager.getInstance()
                .getImChatBeanDao()
                .queryBuilder();
        ImChatBean chatBean = queryBuilder.
                where(ImChatBeanDao.Properties.srcId.eq(YzUserManager.getUid()),
                        ImChatBeanDao.Properties.targetId.eq(targetId),
                        // 接收到的消息
                        ImChatBeanDao.Properties.isFromMine.eq(false),
                        queryBuilder.or(ImChatBeanDao.Properties.state.eq(3),
                                ImChatBeanDao.Properties.state.eq(4)
                        ))
                .orderDesc(ImChatBeanDao.Properties.time)
                .limit(1)
                .unique();

        Lg.d(TAG, "用户" + targetId + " 最后一条未读 " + chatBean);
        //取忽略时间戳与上述实体时间中较大者
        long lastTime = SPUtils.getInstance().getLong("KEY_IGNORE_TIME");
        if (null != chatBean) {
            // On equal times the entity's time is taken, which gives the same cutoff.
            if (lastTime <= chatBean.getTime()) {
                lastTime = chatBean.getTime();
            }
            chatBean.getSequenceNumber();
        }
        //时间大于该时间的接收消息数量
        return GreenDaoManager.getInstance()
                .getImChatBeanDao()
                .queryBuilder()
                .where(ImChatBeanDao.Properties.srcId.eq(YzUserManager.getUid()),
                        ImChatBeanDao.Properties.targetId.eq(targetId),
                        ImChatBeanDao.Properties.isFromMine.eq(false),
                        ImChatBeanDao.Properties.time.gt(lastTime)
                )
                .count();
    }


}
