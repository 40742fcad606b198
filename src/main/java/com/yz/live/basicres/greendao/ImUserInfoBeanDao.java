/*
 * Maps ImUserInfoBean objects to rows of IM_USER_INFO_BEAN through greenDAO's AbstractDao. Unlike
 * the other entity DAOs shown, the key userId is a nullable Long. A row can therefore be inserted
 * without an id, SQLite assigns one, and updateKeyAfterInsert writes it back into the entity.
 * Column order is shared by the Properties ordinals, createTable, the bind positions (ordinal + 1)
 * and the cursor offsets (offset + ordinal). The key and six string columns may be NULL, while the
 * three int columns are NOT NULL.
 */
package com.yz.live.basicres.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yz.live.basicres.entity.db.ImUserInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IM_USER_INFO_BEAN".
*/
public class ImUserInfoBeanDao extends AbstractDao<ImUserInfoBean, Long> {

    public static final String TABLENAME = "IM_USER_INFO_BEAN";

    /**
     * Properties of entity ImUserInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A boxed Long with the primary-key flag set; this type is what allows the key to be left
         * unset and lets hasKey give an answer.
         */
        public final static Property userId = new Property(0, Long.class, "userId", true, "_id");
        public final static Property userAvatar = new Property(1, String.class, "userAvatar", false, "USER_AVATAR");
        public final static Property userName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property gender = new Property(3, String.class, "gender", false, "GENDER");
        public final static Property actorGrade = new Property(4, int.class, "actorGrade", false, "ACTOR_GRADE");
        public final static Property userLevel = new Property(5, int.class, "userLevel", false, "USER_LEVEL");
        public final static Property authAccess = new Property(6, String.class, "authAccess", false, "AUTH_ACCESS");
        public final static Property sign = new Property(7, String.class, "sign", false, "SIGN");
        public final static Property imType = new Property(8, String.class, "imType", false, "IM_TYPE");
        public final static Property nobilityId = new Property(9, int.class, "nobilityId", false, "NOBILITY_ID");
    }


    public ImUserInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ImUserInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The "_id" column omits NOT NULL: as an INTEGER PRIMARY KEY it aliases the rowid, so
        // inserting NULL makes SQLite pick an id instead of storing NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"IM_USER_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: userId
                "\"USER_AVATAR\" TEXT," + // 1: userAvatar
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"GENDER\" TEXT," + // 3: gender
                "\"ACTOR_GRADE\" INTEGER NOT NULL ," + // 4: actorGrade
                "\"USER_LEVEL\" INTEGER NOT NULL ," + // 5: userLevel
                "\"AUTH_ACCESS\" TEXT," + // 6: authAccess
                "\"SIGN\" TEXT," + // 7: sign
                "\"IM_TYPE\" TEXT," + // 8: imType
                "\"NOBILITY_ID\" INTEGER NOT NULL );"); // 9: nobilityId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IM_USER_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ImUserInfoBean entity) {
        // Clearing is required because seven positions are bound only when their values are
        // non-null; without it, a reused statement would keep the prior entity's values there,
        // including its userId, so the new row would take the previous user's id.
        stmt.clearBindings();
 
        // Leaving position 1 unbound when userId is null inserts NULL into "_id", which SQLite
        // replaces with a generated rowid.
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }
 
        String userAvatar = entity.getUserAvatar();
        if (userAvatar != null) {
            stmt.bindString(2, userAvatar);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(4, gender);
        }
        // The three int fields are always bound, so their NOT NULL columns always receive a value.
        stmt.bindLong(5, entity.getActorGrade());
        stmt.bindLong(6, entity.getUserLevel());
 
        String authAccess = entity.getAuthAccess();
        if (authAccess != null) {
            stmt.bindString(7, authAccess);
        }
 
        String sign = entity.getSign();
        if (sign != null) {
            stmt.bindString(8, sign);
        }
 
        String imType = entity.getImType();
        if (imType != null) {
            stmt.bindString(9, imType);
        }
        stmt.bindLong(10, entity.getNobilityId());
    }

    /**
     * Mirror of the DatabaseStatement overload for the framework SQLiteStatement; both must bind
     * the same positions under the same null rules.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ImUserInfoBean entity) {
        stmt.clearBindings();
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }
 
        String userAvatar = entity.getUserAvatar();
        if (userAvatar != null) {
            stmt.bindString(2, userAvatar);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(4, gender);
        }
        stmt.bindLong(5, entity.getActorGrade());
        stmt.bindLong(6, entity.getUserLevel());
 
        String authAccess = entity.getAuthAccess();
        if (authAccess != null) {
            stmt.bindString(7, authAccess);
        }
 
        String sign = entity.getSign();
        if (sign != null) {
            stmt.bindString(8, sign);
        }
 
        String imType = entity.getImType();
        if (imType != null) {
            stmt.bindString(9, imType);
        }
        stmt.bindLong(10, entity.getNobilityId());
    }

    @Override
    public Long getKey(ImUserInfoBean entity) {
        // Returns the boxed key as it is, so an entity whose userId was never set yields null.
        if (entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ImUserInfoBean entity) {
        // Becomes true once userId is set, either by the caller or by updateKeyAfterInsert;
        // greenDAO's save uses this to choose between update and insert. The entity must not be
        // null, since it is dereferenced without a check.
        return entity.getUserId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override    
    public ImUserInfoBean readEntity(Cursor cursor, int offset) {
        // The isNull guard on offset 0 keeps a NULL key as null instead of the number getLong
        // would return; the int columns are NOT NULL and are read directly.
        ImUserInfoBean entity = new ImUserInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userAvatar
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gender
            cursor.getInt(offset + 4), // actorGrade
            cursor.getInt(offset + 5), // userLevel
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // authAccess
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sign
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // imType
            cursor.getInt(offset + 9) // nobilityId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ImUserInfoBean entity, int offset) {
        // Refreshes an existing instance in place and must use the same offsets and null checks as
        // the constructor-based readEntity above.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserAvatar(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGender(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setActorGrade(cursor.getInt(offset + 4));
        entity.setUserLevel(cursor.getInt(offset + 5));
        entity.setAuthAccess(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSign(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNobilityId(cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(ImUserInfoBean entity, long rowId) {
        // Example: an entity inserted with a null userId gets the rowid SQLite chose, say 7,
        // written into userId, so a later hasKey returns true and save updates that row instead of
        // inserting again.
        entity.setUserId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Null-checked in the same way as readEntity, so a NULL "_id" yields null rather than a
        // number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

}
