/*
 * Maps AttentionAndFansBean objects to rows of the ATTENTION_AND_FANS_BEAN SQLite table and back,
 * as an AbstractDao keyed by a nullable Long id. createTable and dropTable manage the schema,
 * bindValues writes an entity's fields into an insert or update statement, and readKey and the
 * readEntity methods read a cursor row back. All of these share one column order, the Property
 * ordinals 0 to 11, so adding, removing or moving a column means changing the schema string, both
 * bindValues methods and both readEntity methods together. A null id lets SQLite assign the row
 * id, which updateKeyAfterInsert copies back into the entity.
 */
package com.yz.live.basicres.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yz.live.basicres.entity.db.AttentionAndFansBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ATTENTION_AND_FANS_BEAN".
*/
public class AttentionAndFansBeanDao extends AbstractDao<AttentionAndFansBean, Long> {

    /**
     * The same table name is also written literally inside createTable and dropTable, so renaming
     * it means changing all three places.
     */
    public static final String TABLENAME = "ATTENTION_AND_FANS_BEAN";

    /**
     * Properties of entity AttentionAndFansBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name. Here every column name equals its field name except the key, which is stored in
         * the _id column.
         */
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public final static Property nickNameProperty = new Property(1, String.class, "nickName", false, "nickName");
        public final static Property headerImageOriginalProperty = new Property(2, String.class, "headerImageOriginal", false, "headerImageOriginal");
        public final static Property userIdProperty = new Property(3, Long.class, "userId", false, "userId");
        public final static Property niceNumberProperty = new Property(4, Long.class, "niceNumber", false, "niceNumber");
        public final static Property niceNumberEffectUrlProperty = new Property(5, String.class, "niceNumberEffectUrl", false, "niceNumberEffectUrl");
        public final static Property userLevelProperty = new Property(6, Integer.class, "userLevel", false, "userLevel");
        public final static Property headPendantUrlProperty = new Property(7, String.class, "headPendantUrl", false, "headPendantUrl");
        public final static Property actorGradeProperty = new Property(8, String.class, "actorGrade", false, "actorGrade");
        public final static Property authAccessProperty = new Property(9, String.class, "authAccess", false, "authAccess");
        public final static Property millisProperty = new Property(10, Long.class, "millis", false, "millis");
        public final static Property selfUserIdProperty = new Property(11, Long.class, "selfUserId", false, "selfUserId");
    }


    public AttentionAndFansBeanDao(DaoConfig config) {
        super(config);
    }
    
    public AttentionAndFansBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run
        // on a database that already has the table without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals: ordinal n is read from cursor column
        // offset + n and bound at index n + 1. INTEGER PRIMARY KEY AUTOINCREMENT on _id lets
        // SQLite pick the key when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"ATTENTION_AND_FANS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"nickName\" TEXT," + // 1: nickName
                "\"headerImageOriginal\" TEXT," + // 2: headerImageOriginal
                "\"userId\" INTEGER," + // 3: userId
                "\"niceNumber\" INTEGER," + // 4: niceNumber
                "\"niceNumberEffectUrl\" TEXT," + // 5: niceNumberEffectUrl
                "\"userLevel\" INTEGER," + // 6: userLevel
                "\"headPendantUrl\" TEXT," + // 7: headPendantUrl
                "\"actorGrade\" TEXT," + // 8: actorGrade
                "\"authAccess\" TEXT," + // 9: authAccess
                "\"millis\" INTEGER," + // 10: millis
                "\"selfUserId\" INTEGER);"); // 11: selfUserId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, dropping a table that is absent is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ATTENTION_AND_FANS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, AttentionAndFansBean entity) {
        // Clearing first matters because the statement can be reused: a field that is null on this
        // entity is then skipped and stays SQL NULL, instead of keeping the value bound for a
        // previous entity.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, one above the Property ordinal. When id is null nothing is
        // bound at index 1, so on insert SQLite assigns the next key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }
 
        String headerImageOriginal = entity.getHeaderImageOriginal();
        if (headerImageOriginal != null) {
            stmt.bindString(3, headerImageOriginal);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(4, userId);
        }
 
        Long niceNumber = entity.getNiceNumber();
        if (niceNumber != null) {
            stmt.bindLong(5, niceNumber);
        }
 
        String niceNumberEffectUrl = entity.getNiceNumberEffectUrl();
        if (niceNumberEffectUrl != null) {
            stmt.bindString(6, niceNumberEffectUrl);
        }
 
        // userLevel is an Integer but is bound with bindLong, which widens it; it is read back
        // with getInt.
        Integer userLevel = entity.getUserLevel();
        if (userLevel != null) {
            stmt.bindLong(7, userLevel);
        }
 
        String headPendantUrl = entity.getHeadPendantUrl();
        if (headPendantUrl != null) {
            stmt.bindString(8, headPendantUrl);
        }
 
        String actorGrade = entity.getActorGrade();
        if (actorGrade != null) {
            stmt.bindString(9, actorGrade);
        }
 
        String authAccess = entity.getAuthAccess();
        if (authAccess != null) {
            stmt.bindString(10, authAccess);
        }
 
        Long millis = entity.getMillis();
        if (millis != null) {
            stmt.bindLong(11, millis);
        }
 
        Long selfUserId = entity.getSelfUserId();
        if (selfUserId != null) {
            stmt.bindLong(12, selfUserId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, AttentionAndFansBean entity) {
        // Same bindings as the DatabaseStatement overload above, against the platform
        // SQLiteStatement; the two overloads must be changed together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }
 
        String headerImageOriginal = entity.getHeaderImageOriginal();
        if (headerImageOriginal != null) {
            stmt.bindString(3, headerImageOriginal);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(4, userId);
        }
 
        Long niceNumber = entity.getNiceNumber();
        if (niceNumber != null) {
            stmt.bindLong(5, niceNumber);
        }
 
        String niceNumberEffectUrl = entity.getNiceNumberEffectUrl();
        if (niceNumberEffectUrl != null) {
            stmt.bindString(6, niceNumberEffectUrl);
        }
 
        Integer userLevel = entity.getUserLevel();
        if (userLevel != null) {
            stmt.bindLong(7, userLevel);
        }
 
        String headPendantUrl = entity.getHeadPendantUrl();
        if (headPendantUrl != null) {
            stmt.bindString(8, headPendantUrl);
        }
 
        String actorGrade = entity.getActorGrade();
        if (actorGrade != null) {
            stmt.bindString(9, actorGrade);
        }
 
        String authAccess = entity.getAuthAccess();
        if (authAccess != null) {
            stmt.bindString(10, authAccess);
        }
 
        Long millis = entity.getMillis();
        if (millis != null) {
            stmt.bindLong(11, millis);
        }
 
        Long selfUserId = entity.getSelfUserId();
        if (selfUserId != null) {
            stmt.bindLong(12, selfUserId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's range; a NULL there yields a null key
        // rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AttentionAndFansBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so with offset 0 userId
        // comes from column 3 and with offset 12 from column 15. Each column is checked with
        // isNull first, because getLong, getInt and similar return primitives that cannot carry
        // null.
        AttentionAndFansBean entity = new AttentionAndFansBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // headerImageOriginal
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // niceNumber
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // niceNumberEffectUrl
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // userLevel
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // headPendantUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // actorGrade
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // authAccess
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // millis
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // selfUserId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AttentionAndFansBean entity, int offset) {
        // Refreshes an existing instance in place from the same columns. Every field is
        // overwritten, including with null wherever the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNickName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHeaderImageOriginal(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setNiceNumber(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setNiceNumberEffectUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserLevel(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setHeadPendantUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setActorGrade(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAuthAccess(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMillis(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setSelfUserId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
     }
    
    @Override
    public final Long updateKeyAfterInsert(AttentionAndFansBean entity, long rowId) {
        // Receives the row id of the newly inserted row and writes it into the entity, so later
        // hasKey and getKey calls see the entity as stored.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AttentionAndFansBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AttentionAndFansBean entity) {
        // An entity counts as keyed only when its id is non-null. Unlike getKey, passing a null
        // entity here throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Reports that entities of this type can be updated.
        return true;
    }
    
}
