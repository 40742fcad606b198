package com.dalmelia.storage;

import androidx.annotation.Nullable;

import cn.brivovia.im.sdk.msg.MsgHelper;
import cn.brivovia.im.sdk.storage.IMKVUtil;
import cn.brivovia.im.sdk.util.Lg;

import com.blankj.utilcode.util.ObjectUtils;
import com.com.yz.beijing.greendao.GreenDaoManager;
import com.com.yz.beijing.greendao.ImChatBeanDao;
import com.com.yz.beijing.greendao.entity.ImChatBean;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

/**
 * Every query that filters on srcId uses the current login id. It expects rows oriented the way
 * the message helpers store them: srcId is the local user and targetId is the peer.
 */
public class ChatBeanDb implements ChatDb<ImChatBean> {
    public static final String TAG = ChatBeanDb.class.getSimpleName();

    @Override
    public void delete(ImChatBean imChatBean) {
        GreenDaoManager.getInstance().getImChatBeanDao().delete(imChatBean);
    }

    @Override
    public void insert(ImChatBean imChatBean) {
        GreenDaoManager.getInstance().getImChatBeanDao().insert(imChatBean);
    }

    @Override
    public void insertOrReplace(ImChatBean imChatBean) {

        // Type 7 rows whose attach JSON has type 18 are forced to state 3 before writing. An
        // unparsable attach is only printed, and the row is still written unchanged.
        if (imChatBean.getType() == 7) {
            String attach = imChatBean.getAttach();
            try {
                JSONObject json = new JSONObject(attach);
                int aimType = json.optInt("type");
                if (aimType == 18) {
                    // 如果是最后一条绿色提示，修改状态
                    imChatBean.setState(3);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        GreenDaoManager.getInstance().getImChatBeanDao().insertOrReplace(imChatBean);
    }

    @Override
    public ImChatBean queryBySn(long sequenceNumber) {
        // unique() throws when more than one row shares this sequence number. It returns null when
        // none does.
        return GreenDaoManager.getInstance().getImChatBeanDao().queryBuilder()
                .where(ImChatBeanDao.Properties.sequenceNumber.eq(sequenceNumber))
                .unique();
    }

    @Override
    public void deleteAllByUserId(long pubId) {
        // Only the local user's rows with this peer are removed. Entities already loaded stay in
        // the DAO's identity scope.
        GreenDaoManager.getInstance().getImChatBeanDao().queryBuilder()
                .where(ImChatBeanDao.Properties.srcId.eq(IMKVUtil.getInstance().getUserId()),
                        ImChatBeanDao.Properties.targetId.eq(pubId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void deleteBySn(long sequenceNumber) {
        GreenDaoManager.getInstance().getImChatBeanDao().queryBuilder()
                .where(ImChatBeanDao.Properties.sequenceNumber.eq(sequenceNumber))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    @Nullable
    @Override
    public void update(ImChatBean imChatBean) {
        GreenDaoManager.getInstance().getImChatBeanDao().update(imChatBean);
    }


    /**
     * 查询最后一条发送或者接收的消息（对每个好友）
     */
    @Override
    public List<ImChatBean> queryLastChatEveryOne() {
        long uid = IMKVUtil.getInstance().getUserId();
        Lg.d(TAG, "我的id：" + uid);
        // The inner query takes each peer's latest time among the current user's rows. The outer
        // GROUP BY keeps one row per peer and time, so rows sharing a timestamp collapse.
        List<ImChatBean> chatList = GreenDaoManager.getInstance().getImChatBeanDao()
                .queryRaw(" WHERE T.TIME IN ( SELECT MAX(TIME) FROM " +
                        "IM_CHAT_BEAN WHERE SRC_ID = " + uid + " GROUP BY TARGET_ID )" +
                        " GROUP BY TARGET_ID,TIME");
        return chatList;
    }

    /**
     * 通过查询数据库获取 sequence number
     */
    @Override
    public long queryLastSn() {
        // Only messages the user sent are considered. The result is 0 when none exist, which
        // nextSn treats as no stored value.
        ImChatBean chatBean = GreenDaoManager.getInstance().getImChatBeanDao().queryBuilder()
                .where(ImChatBeanDao.Properties.isFromMine.eq(true),
                        ImChatBeanDao.Properties.srcId.eq(IMKVUtil.getInstance().getUserId()))
                .limit(1)
                .orderDesc(ImChatBeanDao.Properties.sequenceNumber)
                .unique();
        return chatBean != null ? chatBean.getSequenceNumber() : 0;
    }

    @Override
    public List<ImChatBean> queryPage(long pubId, int page, int count) {
        // page starts at 0. For example, page 2 with count 20 gives offset 40, which is rows 41 to
        // 60, newest first.
        return GreenDaoManager.getInstance().getImChatBeanDao().queryBuilder()
                .where(ImChatBeanDao.Properties.srcId.eq(IMKVUtil.getInstance().getUserId()),
                        ImChatBeanDao.Properties.targetId.eq(pubId))
                .orderDesc(ImChatBeanDao.Properties.time)
                .limit(count)
                .offset(page * count)
                .list();
    }

    @Override
    public List<ImChatBean> queryServiceMsg(long pubId) {
        return GreenDaoManager.getInstance().getImChatBeanDao().queryBuilder()
                .where(ImChatBeanDao.Properties.targetId.eq(pubId),
                        ImChatBeanDao.Properties.srcId.eq(IMKVUtil.getInstance().getUserId()))
                .orderDesc(ImChatBeanDao.Properties.time)
                .list();
    }

    @Override
    public long queryUnreadNum() {
        long lastIgnoredTime = IMKVUtil.getInstance().getLong("KEY_IGNORE_TIME");
        // Counts incoming rows that are not in state 3 or 4 and are strictly newer than the stored
        // ignore time.
        return GreenDaoManager.getInstance().getImChatBeanDao().queryBuilder()
                .where(ImChatBeanDao.Properties.srcId.eq(IMKVUtil.getInstance().getUserId()))
                .where(ImChatBeanDao.Properties.isFromMine.eq(false))
                .where(ImChatBeanDao.Properties.state.notEq(3))
                .where(ImChatBeanDao.Properties.state.notEq(4))
                .where(ImChatBeanDao.Properties.time.gt(lastIgnoredTime))
                .count();
    }

    @Override
    public void updateSelfAll(long targetId, int state) {
        QueryBuilder<ImChatBean> groupIdQueryBuilder = GreenDaoManager.getInstance().getImChatBeanDao().queryBuilder();
        // Targets outgoing messages to this peer. Rows already at the new state or at state 0 are
        // left alone.
        List<ImChatBean> listMsg = groupIdQueryBuilder.where(
                groupIdQueryBuilder.and(ImChatBeanDao.Properties.targetId.eq(targetId),
                        ImChatBeanDao.Properties.srcId.eq(IMKVUtil.getInstance().getUserId()),
                        ImChatBeanDao.Properties.isFromMine.eq(true),
                        ImChatBeanDao.Properties.state.notEq(state),
                        ImChatBeanDao.Properties.state.notEq(0))
        ).list();
        // An empty match returns without opening a transaction.
        if (ObjectUtils.isEmpty(listMsg)) {
            Lg.d(TAG, "查询此消息之前的需要更新状态的 消息数据为空");
            return;
        }
        for (ImChatBean mi : listMsg) {
            mi.setState(state);
            Lg.d(TAG, "回执消息, 需更新数据库实体=" + mi.toString());
        }
        GreenDaoManager.getInstance().getImChatBeanDao().updateInTx(listMsg);
    }

    @Override
    public void updateSelfBefore(long targetId, long msgSn, int state) {
        QueryBuilder<ImChatBean> groupIdQueryBuilder = GreenDaoManager.getInstance().getImChatBeanDao().queryBuilder();
        // Rows with a sequence number up to msgSn are included. State 0 rows qualify only if their
        // time is greater than currentTime() minus 10.
        List<ImChatBean> listMsg = groupIdQueryBuilder.where(
                groupIdQueryBuilder.and(ImChatBeanDao.Properties.targetId.eq(targetId),
                        ImChatBeanDao.Properties.srcId.eq(IMKVUtil.getInstance().getUserId()),
                        ImChatBeanDao.Properties.isFromMine.eq(true),
                        ImChatBeanDao.Properties.sequenceNumber.le(msgSn),
                        ImChatBeanDao.Properties.state.notEq(state),
                        groupIdQueryBuilder.or(ImChatBeanDao.Properties.state.notEq(0),
                                ImChatBeanDao.Properties.time.gt(MsgHelper.currentTime() - 10))
                )
        ).list();
        if (ObjectUtils.isEmpty(listMsg)) {
            Lg.d(TAG, "查询此消息之前的需要更新状态的 消息数据为空");
            return;
        }
        for (ImChatBean mi : listMsg) {
            mi.setState(state);
            Lg.d(TAG, "回执消息, 需更新数据库实体=" + mi.toString());
        }
        GreenDaoManager.getInstance().getImChatBeanDao().updateInTx(listMsg);
    }

    @Override
    public void updateTargetAll(long targetId, int state) {
        // Targets incoming messages from this peer. Unlike the outgoing updates, state 0 rows are
        // included here.
        List<ImChatBean> listMsg = GreenDaoManager.getInstance().getImChatBeanDao().queryBuilder()
                .where(ImChatBeanDao.Properties.targetId.eq(targetId),
                        ImChatBeanDao.Properties.srcId.eq(IMKVUtil.getInstance().getUserId()),
                        ImChatBeanDao.Properties.isFromMine.eq(false),
                        ImChatBeanDao.Properties.state.notEq(state)
                ).list();
        if (ObjectUtils.isEmpty(listMsg)) {
            Lg.d(TAG, "查询此消息之前的需要更新状态的 消息数据为空");
            return;
        }
        for (ImChatBean mi : listMsg) {
            mi.setState(state);
            Lg.d(TAG, "回执消息, 需更新数据库实体=" + mi.toString());
        }
        GreenDaoManager.getInstance().getImChatBeanDao().updateInTx(listMsg);
    }

    @Override
    public void insertOrReplace(List<ImChatBean> mis) {
        // Applies the same type 7 / type 18 rule to each item, then writes the whole list in one
        // transaction.
        for (int index = 0; index < mis.size(); index++) {
            ImChatBean imChatBean = mis.get(index);
            if (imChatBean.getType() == 7) {
                String attach = imChatBean.getAttach();
                try {
                    JSONObject json = new JSONObject(attach);
                    int aimType = json.optInt("type");
                    if (aimType == 18) {
                        // 如果是最后一条绿色提示，修改状态
                        imChatBean.setState(3);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        GreenDaoManager.getInstance().getImChatBeanDao().insertOrReplaceInTx(mis);
    }

    @Override
    public long queryUnreadNum(long pubId) {
        QueryBuilder<ImChatBean> groupIdQueryBuilder = GreenDaoManager.getInstance().getImChatBeanDao().queryBuilder();
        // Finds the latest incoming message from this peer that is in state 3 or 4.
        ImChatBean unRead = groupIdQueryBuilder
                .where(ImChatBeanDao.Properties.srcId.eq(IMKVUtil.getInstance().getUserId()),
                        ImChatBeanDao.Properties.targetId.eq(pubId),
                        ImChatBeanDao.Properties.isFromMine.eq(false),
                        groupIdQueryBuilder.or(ImChatBeanDao.Properties.state.eq(3),
                                ImChatBeanDao.Properties.state.eq(4)))
                .orderDesc(ImChatBeanDao.Properties.time)
                .limit(1).unique();

        Lg.d(TAG, "用户" + pubId + " 最后一条未读 " + unRead);
        long lastIgnoredTime = IMKVUtil.getInstance().getLong("KEY_IGNORE_TIME");
        long lastAddTime = lastIgnoredTime;
        long lastAddSn = 0;
        if (unRead != null) {
            // The count starts after the later of the ignore time and that message's time. For
            // example, ignore 100 and last read 150 count only times above 150.
            lastAddTime = lastIgnoredTime > unRead.getTime() ? lastIgnoredTime : unRead.getTime();
            lastAddSn = unRead.getSequenceNumber();
        }
        return GreenDaoManager.getInstance().getImChatBeanDao().queryBuilder()
                .where(ImChatBeanDao.Properties.srcId.eq(IMKVUtil.getInstance().getUserId()),
                        ImChatBeanDao.Properties.targetId.eq(pubId),
                        ImChatBeanDao.Properties.isFromMine.eq(false),
                        ImChatBeanDao.Properties.time.gt(lastAddTime))
                .count();
    }
}
