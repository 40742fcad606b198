/*
 * Builds one session over the database. For each of the seven tables it copies the master's
 * DaoConfig, gives the copy an identity scope of the requested type, creates the DAO on that copy,
 * and registers the DAO under its entity class. The copies keep one session's entity cache apart
 * from other sessions made from the same master. The DAOs are exposed both as public final fields
 * and through getters. clear empties every cache at once without touching stored rows.
 */
package com.yz.live.basicres.greendao;

import com.yz.live.basicres.entity.db.AttentionAndFansBean;
import com.yz.live.basicres.entity.db.ChatGiftBean;
import com.yz.live.basicres.entity.db.GiftBean;
import com.yz.live.basicres.entity.db.GiftCategoryBean;
import com.yz.live.basicres.entity.db.ImChatBean;
import com.yz.live.basicres.entity.db.ImUserInfoBean;
import com.yz.live.basicres.entity.db.WatchLiveHistoryBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session configs, and each holds the identity scope that its DAO reads and that
     * clear empties.
     */
    public final DaoConfig attentionAndFansBeanDaoConfig;
    public final DaoConfig chatGiftBeanDaoConfig;
    public final DaoConfig giftBeanDaoConfig;
    public final DaoConfig giftCategoryBeanDaoConfig;
    public final DaoConfig imChatBeanDaoConfig;
    public final DaoConfig imUserInfoBeanDaoConfig;
    public final DaoConfig watchLiveHistoryBeanDaoConfig;

    /**
     * Each DAO is built on the matching config above and on this session.
     */
    public final AttentionAndFansBeanDao attentionAndFansBeanDao;
    public final ChatGiftBeanDao chatGiftBeanDao;
    public final GiftBeanDao giftBeanDao;
    public final GiftCategoryBeanDao giftCategoryBeanDao;
    public final ImChatBeanDao imChatBeanDao;
    public final ImUserInfoBeanDao imUserInfoBeanDao;
    public final WatchLiveHistoryBeanDao watchLiveHistoryBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning is needed because initIdentityScope attaches a cache to the config. Done on the
        // master's shared config, it would make every session share one cache. If the master never
        // registered this DAO class, get returns null and the clone call throws.
        attentionAndFansBeanDaoConfig = daoConfigMap.get(AttentionAndFansBeanDao.class).clone();
        attentionAndFansBeanDaoConfig.initIdentityScope(type);

        chatGiftBeanDaoConfig = daoConfigMap.get(ChatGiftBeanDao.class).clone();
        chatGiftBeanDaoConfig.initIdentityScope(type);

        giftBeanDaoConfig = daoConfigMap.get(GiftBeanDao.class).clone();
        giftBeanDaoConfig.initIdentityScope(type);

        giftCategoryBeanDaoConfig = daoConfigMap.get(GiftCategoryBeanDao.class).clone();
        giftCategoryBeanDaoConfig.initIdentityScope(type);

        imChatBeanDaoConfig = daoConfigMap.get(ImChatBeanDao.class).clone();
        imChatBeanDaoConfig.initIdentityScope(type);

        imUserInfoBeanDaoConfig = daoConfigMap.get(ImUserInfoBeanDao.class).clone();
        imUserInfoBeanDaoConfig.initIdentityScope(type);

        watchLiveHistoryBeanDaoConfig = daoConfigMap.get(WatchLiveHistoryBeanDao.class).clone();
        watchLiveHistoryBeanDaoConfig.initIdentityScope(type);

        // The configs must be ready before this point, since each DAO constructor takes its config
        // with the scope already set.
        attentionAndFansBeanDao = new AttentionAndFansBeanDao(attentionAndFansBeanDaoConfig, this);
        chatGiftBeanDao = new ChatGiftBeanDao(chatGiftBeanDaoConfig, this);
        giftBeanDao = new GiftBeanDao(giftBeanDaoConfig, this);
        giftCategoryBeanDao = new GiftCategoryBeanDao(giftCategoryBeanDaoConfig, this);
        imChatBeanDao = new ImChatBeanDao(imChatBeanDaoConfig, this);
        imUserInfoBeanDao = new ImUserInfoBeanDao(imUserInfoBeanDaoConfig, this);
        watchLiveHistoryBeanDao = new WatchLiveHistoryBeanDao(watchLiveHistoryBeanDaoConfig, this);

        // Maps each entity class to its DAO so the base session's generic calls, such as insert or
        // delete given only an entity, can find the right DAO. An entity class with no mapping
        // here makes those calls fail.
        registerDao(AttentionAndFansBean.class, attentionAndFansBeanDao);
        registerDao(ChatGiftBean.class, chatGiftBeanDao);
        registerDao(GiftBean.class, giftBeanDao);
        registerDao(GiftCategoryBean.class, giftCategoryBeanDao);
        registerDao(ImChatBean.class, imChatBeanDao);
        registerDao(ImUserInfoBean.class, imUserInfoBeanDao);
        registerDao(WatchLiveHistoryBean.class, watchLiveHistoryBeanDao);
    }
    
    /**
     * Drops cached entities from all seven scopes, so later loads build objects from fresh rows;
     * the database contents are not changed.
     */
    public void clear() {
        attentionAndFansBeanDaoConfig.clearIdentityScope();
        chatGiftBeanDaoConfig.clearIdentityScope();
        giftBeanDaoConfig.clearIdentityScope();
        giftCategoryBeanDaoConfig.clearIdentityScope();
        imChatBeanDaoConfig.clearIdentityScope();
        imUserInfoBeanDaoConfig.clearIdentityScope();
        watchLiveHistoryBeanDaoConfig.clearIdentityScope();
    }

    /**
     * The getters return the same instances as the public fields.
     */
    public AttentionAndFansBeanDao getAttentionAndFansBeanDao() {
        return attentionAndFansBeanDao;
    }

    public ChatGiftBeanDao getChatGiftBeanDao() {
        return chatGiftBeanDao;
    }

    public GiftBeanDao getGiftBeanDao() {
        return giftBeanDao;
    }

    public GiftCategoryBeanDao getGiftCategoryBeanDao() {
        return giftCategoryBeanDao;
    }

    public ImChatBeanDao getImChatBeanDao() {
        return imChatBeanDao;
    }

    public ImUserInfoBeanDao getImUserInfoBeanDao() {
        return imUserInfoBeanDao;
    }

    public WatchLiveHistoryBeanDao getWatchLiveHistoryBeanDao() {
        return watchLiveHistoryBeanDao;
    }

}
