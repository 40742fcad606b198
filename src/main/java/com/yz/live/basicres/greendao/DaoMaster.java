/*
 * Sets up the SQLite schema for seven entity tables and hands out sessions over it. The
 * constructors register one DAO class per table, so the base master holds a config for each, and
 * newSession passes that config map into a DaoSession. The nested helpers open the database file
 * at SCHEMA_VERSION. On first creation they create every table; DevOpenHelper answers a version
 * change by dropping every table and creating them again, which loses all stored rows.
 * newDevSession chains these steps: open a writable database through DevOpenHelper, wrap it in a
 * master, then open a session.
 */
package com.yz.live.basicres.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the base master and to the open helpers. Raising it makes the helper run
     * onUpgrade on an existing file, which in DevOpenHelper wipes every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Tables are created one after another with no transaction here. With ifNotExists false, a
        // table that already exists makes its CREATE TABLE statement fail.
        AttentionAndFansBeanDao.createTable(db, ifNotExists);
        ChatGiftBeanDao.createTable(db, ifNotExists);
        GiftBeanDao.createTable(db, ifNotExists);
        GiftCategoryBeanDao.createTable(db, ifNotExists);
        ImChatBeanDao.createTable(db, ifNotExists);
        ImUserInfoBeanDao.createTable(db, ifNotExists);
        WatchLiveHistoryBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AttentionAndFansBeanDao.dropTable(db, ifExists);
        ChatGiftBeanDao.dropTable(db, ifExists);
        GiftBeanDao.dropTable(db, ifExists);
        GiftCategoryBeanDao.dropTable(db, ifExists);
        ImChatBeanDao.dropTable(db, ifExists);
        ImUserInfoBeanDao.dropTable(db, ifExists);
        WatchLiveHistoryBeanDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all tables on upgrade!
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, running onCreate, or onUpgrade when the stored
        // version differs, before the master is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface so both constructors share
        // one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds the DaoConfig that newSession later copies. A DAO left out here
        // has no entry in daoConfigMap for DaoSession to read.
        registerDaoClass(AttentionAndFansBeanDao.class);
        registerDaoClass(ChatGiftBeanDao.class);
        registerDaoClass(GiftBeanDao.class);
        registerDaoClass(GiftCategoryBeanDao.class);
        registerDaoClass(ImChatBeanDao.class);
        registerDaoClass(ImUserInfoBeanDao.class);
        registerDaoClass(WatchLiveHistoryBeanDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope caches entities by key, so the same row loaded twice in one session yields
        // the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only for a new, empty database file.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so a table absent from the old schema does not stop the drop;
            // onCreate then rebuilds every table empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
