/*
 * Runs one migration on every upgrade: the three DAO classes go to MigrationHelper, which drops
 * and recreates tables through the listener that calls DaoMaster. oldVersion and newVersion are
 * not checked, so the same migration runs whatever versions are involved.
 */
package com.com.yz.beijing.greendao;

import android.content.Context;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

/**
 * Open helper for the chat database: an upgrade keeps the stored rows, migrating each table to the
 * current columns through MigrationHelper.
 */
public class MyOpenHelper extends DaoMaster.OpenHelper {

    public MyOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The listener gives MigrationHelper DaoMaster's schema methods, so the recreated schema
        // is whatever DaoMaster currently defines.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
                    @Override
                    public void onCreateAllTables(Database db, boolean ifNotExists) {
                        DaoMaster.createAllTables(db, ifNotExists);
                    }

                    @Override
                    public void onDropAllTables(Database db, boolean ifExists) {
                        DaoMaster.dropAllTables(db, ifExists);
                    }
                },
                ImChatBeanDao.class,
                ImUserInfoBeanDao.class,
                SearchHistoryBeanDao.class
        );
    }
}
