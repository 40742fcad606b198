/*
 * Lazily builds one shared database stack in static fields: a MyOpenHelper for "live.db", a
 * DaoMaster on its writable database, and one DaoSession created from that master. Each getter
 * creates its piece on first use, under the class lock. All the per-table accessors go through
 * that single session. The constructor must assign openHelper before building the master, because
 * getWritableDatabase falls back to getInstance whenever the helper is missing.
 */
package com.yz.live.basicres.greendao;

import android.database.sqlite.SQLiteDatabase;

import com.blankj.utilcode.util.Utils;

public class GreenDaoManager {
    public volatile static GreenDaoManager instance;
    public static DaoMaster daoMaster;
    public static DaoSession daoSession;
    public static DaoMaster.OpenHelper openHelper;
    public static final String DB_NAME = "live.db";

    public static final boolean DEBUG = true;

    /**
     * If openHelper were assigned after getDaoMaster, getWritableDatabase would call getInstance,
     * find instance still null (the class lock is reentrant on the same thread), and start another
     * constructor, recursing without end.
     */
    public GreenDaoManager() {
        openHelper = new MyOpenHelper(Utils.getApp(), "live.db");
        getDaoMaster();
        getDaoSession();
    }


    public static GreenDaoManager getInstance() {
        // Double-checked locking: the outer test avoids the lock once the manager exists, and the
        // inner test stops two threads that both saw null from building two managers.
        if (instance == null) {
            synchronized (GreenDaoManager.class) {
                if (instance == null) {
                    instance = new GreenDaoManager();
                }
            }
        }
        return instance;
    }


    public static DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            synchronized (GreenDaoManager.class) {
                if (daoMaster == null) {
                    daoMaster = new DaoMaster(getWritableDatabase());
                }
            }
        }

        return daoMaster;
    }

    public static DaoSession getDaoSession() {
        if (daoSession == null) {
            synchronized (GreenDaoManager.class) {
                if (daoSession == null) {
                    daoSession = getDaoMaster().newSession();
                }
            }
        }
        return daoSession;
    }

    public static SQLiteDatabase getWritableDatabase() {
        if (openHelper == null) {
            // Runs the constructor on first use, and the constructor's first step assigns
            // openHelper, so the dereference below does not see null.
            getInstance();
        }
        return openHelper.getWritableDatabase();
    }

    public static SQLiteDatabase getReadableDatabase() {
        if (openHelper == null) {
            getInstance();
        }
        return openHelper.getReadableDatabase();
    }

    public AttentionAndFansBeanDao getAttentionAndFansBeanDao() {
        return getDaoSession().getAttentionAndFansBeanDao();
    }

    public ImChatBeanDao getImChatBeanDao() {
        return getDaoSession().getImChatBeanDao();
    }

    public ChatGiftBeanDao getChatGiftBeanDao() {
        return getDaoSession().getChatGiftBeanDao();
    }

    public GiftBeanDao getGiftBeanDao() {
        return getDaoSession().getGiftBeanDao();
    }

    public GiftCategoryBeanDao getGiftCategoryBeanDao() {
        return getDaoSession().getGiftCategoryBeanDao();
    }

    public ImUserInfoBeanDao getImUserInfoBeanDao() {
        return getDaoSession().getImUserInfoBeanDao();
    }

    public WatchLiveHistoryBeanDao getWatchLiveHistoryBeanDao() {
        return getDaoSession().getWatchLiveHistoryBeanDao();
    }

}
