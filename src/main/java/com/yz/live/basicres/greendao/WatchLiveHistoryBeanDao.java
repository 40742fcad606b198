/*
 * greenDAO data access object mapping WatchLiveHistoryBean to one SQLite table of eight columns,
 * keyed by an autoincrement id. bindValues writes an entity's fields into an insert or update
 * statement by position. readEntity builds or refills an entity from a cursor row at a given
 * column offset, and updateKeyAfterInsert copies the new row id back into the entity. The column
 * order in createTable, Properties, the bind indexes and the cursor offsets has to stay identical,
 * since every part addresses columns only by position.
 */
package com.yz.live.basicres.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yz.live.basicres.entity.db.WatchLiveHistoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WATCH_LIVE_HISTORY_BEAN": the rooms a user watched (isLiving is not stored).
*/
public class WatchLiveHistoryBeanDao extends AbstractDao<WatchLiveHistoryBean, Long> {

    /**
     * createTable and dropTable spell the table name out literally instead of reading this
     * constant, so renaming means changing all three.
     */
    public static final String TABLENAME = "WATCH_LIVE_HISTORY_BEAN";

    /**
     * Properties of entity WatchLiveHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals 0..7 match the column positions; a cursor read at offset plus ordinal
         * gets that column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The constant is Uid, but the entity field and the column are both userId.
         */
        public final static Property Uid = new Property(1, Long.class, "userId", false, "userId");
        public final static Property RoomId = new Property(2, String.class, "roomId", false, "roomId");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "nickname");
        public final static Property Avatar = new Property(4, String.class, "avatar", false, "avatar");
        public final static Property ActorGrade = new Property(5, Integer.class, "actorGrade", false, "actorGrade");
        /**
         * The WatchTime property maps to the entity field and column millis.
         */
        public final static Property WatchTime = new Property(6, Long.class, "millis", false, "millis");
        public final static Property Cover = new Property(7, String.class, "cover", false, "cover");
    }


    public WatchLiveHistoryBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The two-argument form also attaches the DaoSession.
     */
    public WatchLiveHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, creation is skipped when the table is already present, so it can run
        // on every schema setup without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, an INTEGER PRIMARY KEY AUTOINCREMENT column aliases the rowid and never
        // reuses ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"WATCH_LIVE_HISTORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"userId\" INTEGER," + // 1: userId
                "\"roomId\" TEXT," + // 2: roomId
                "\"nickname\" TEXT," + // 3: nickname
                "\"avatar\" TEXT," + // 4: avatar
                "\"actorGrade\" INTEGER," + // 5: actorGrade
                "\"millis\" INTEGER," + // 6: millis
                "\"cover\" TEXT);"); // 7: cover
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists avoids an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WATCH_LIVE_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WatchLiveHistoryBean entity) {
        // Null fields are skipped below rather than bound, so clearing is what sets them to NULL;
        // on a reused statement, skipping them without clearing would keep the previous entity's
        // values.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Statement parameters are 1-based, so column ordinal n binds at n+1; a null id is
            // left NULL, and SQLite then assigns a new id on insert.
            stmt.bindLong(1, id);
        }
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(3, roomId);
        }
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
        Integer actorGrade = entity.getActorGrade();
        if (actorGrade != null) {
            // actorGrade is an Integer, but SQLite integers are bound through bindLong.
            stmt.bindLong(6, actorGrade);
        }
        Long millis = entity.getMillis();
        if (millis != null) {
            stmt.bindLong(7, millis);
        }
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(8, cover);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, WatchLiveHistoryBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(3, roomId);
        }
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
        Integer actorGrade = entity.getActorGrade();
        if (actorGrade != null) {
            stmt.bindLong(6, actorGrade);
        }
        Long millis = entity.getMillis();
        if (millis != null) {
            stmt.bindLong(7, millis);
        }
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(8, cover);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first entity column at offset; a NULL value becomes a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WatchLiveHistoryBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset to offset+7 in Properties order, turning each
        // NULL column into null.
        WatchLiveHistoryBean entity = new WatchLiveHistoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // roomId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatar
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // actorGrade
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // millis
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // cover
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WatchLiveHistoryBean entity, int offset) {
        // Refills an existing entity in place with the same column mapping, instead of allocating
        // a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRoomId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setActorGrade(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setMillis(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setCover(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    public final Long updateKeyAfterInsert(WatchLiveHistoryBean entity, long rowId) {
        // The row id returned by the insert becomes the entity's id, because _id is the rowid
        // alias.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WatchLiveHistoryBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WatchLiveHistoryBean entity) {
        // Unlike getKey, this dereferences entity, so it needs a non-null argument; a null id
        // means no key has been assigned yet.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
