/*
 * Holds one process-wide database stack: a helper opened on "zhiliao.db" with the application
 * context, a DaoMaster on its writable database, and a default session from that master. All of it
 * sits in static fields filled lazily, so any static getter can trigger construction of the
 * singleton. The instance methods just forward to the shared session's DAOs.
 */
package com.com.yz.beijing.greendao;

import android.database.sqlite.SQLiteDatabase;

import com.blankj.utilcode.util.Utils;

public  class GreenDaoManager {
    public static DaoMaster.OpenHelper openHelper;
    public static DaoSession daoSession;
    public static DaoMaster daoMaster;
    public static volatile GreenDaoManager instance;
    public static final String DB_NAME = "zhiliao.db";
    public static final boolean DEBUG = true;

    public GreenDaoManager() {
        openHelper = new MyOpenHelper(Utils.getApp(), DB_NAME);
        // Order matters: openHelper must be set first, because getDaoMaster reaches getWritableDb,
        // which would otherwise call getInstance again while instance is still null and recurse.
        daoMaster = getDaoMaster();
        daoSession = getDaoSession();
    }

    public static DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            //双重锁定，保证一个对象
            synchronized (GreenDaoManager.class) {
                if (daoMaster == null) {
                    daoMaster = new DaoMaster(getWritableDb());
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

    public static GreenDaoManager getInstance() {
        if (instance == null) {
            //双重锁定，保证一个对象
            synchronized (GreenDaoManager.class) {
                if (instance == null) {
                    instance = new GreenDaoManager();
                }

            }
        }
        return instance;
    }


    public static SQLiteDatabase getReadableDb() {
        if (openHelper == null) {
            // Java monitors are reentrant, so this call works even when made from inside
            // getDaoMaster's synchronized block.
            getInstance();
        }
        return openHelper.getReadableDatabase();
    }


    public static SQLiteDatabase getWritableDb() {
        if (openHelper == null) {
            getInstance();
        }
        return openHelper.getWritableDatabase();
    }


    public ImChatBeanDao getImChatBeanDao() {
        return getDaoSession().getImChatBeanDao();
    }

    public SearchHistoryBeanDao getSearchHistoryBeanDao() {
        return getDaoSession().getSearchHistoryBeanDao();
    }


    public ImUserInfoBeanDao getImUserInfoBeanDao() {
        return getDaoSession().getImUserInfoBeanDao();
    }
}
