/*
 * Opens the greenDAO database and, when the schema version rises, passes the upgrade to
 * MigrationHelper. The listener gives the helper a way to drop and recreate every table through
 * DaoMaster. The DAO classes passed after it name the tables the helper is asked to migrate.
 */
package com.yz.live.basicres.greendao;

import android.content.Context;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.OpenHelper{

    public MyOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The list matches the seven DAOs exposed by GreenDaoManager; a new entity DAO must be
        // added here too for its table to be included in the migration.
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
                WatchLiveHistoryBeanDao.class,
                AttentionAndFansBeanDao.class,
                ImChatBeanDao.class,
                ImUserInfoBeanDao.class,
                GiftBeanDao.class,
                GiftCategoryBeanDao.class,
                ChatGiftBeanDao.class
        );

    }
}
