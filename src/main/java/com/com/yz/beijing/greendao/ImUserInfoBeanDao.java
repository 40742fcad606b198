/*
 * Maps ImUserInfoBean objects to rows of a twelve-column SQLite table through greenDAO.
 * createTable and dropTable manage the schema. The two bindValues overloads write an entity into a
 * statement by 1-based parameter index, and readKey and readEntity read it back by 0-based cursor
 * offset. userId is the row key: when it is null it stays unbound so SQLite assigns one, and
 * updateKeyAfterInsert copies that id back. Column order must agree across Properties,
 * createTable, bindValues and readEntity.
 */
package com.com.yz.beijing.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.com.yz.beijing.greendao.entity.ImUserInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "IM_USER_INFO_BEAN".
*/
public class ImUserInfoBeanDao extends AbstractDao<ImUserInfoBean, Long> {

    /**
     * Must match the quoted name written out in createTable and dropTable, which spell it out
     * rather than use this constant.
     */
    public static final String TABLENAME = "IM_USER_INFO_BEAN";

    /**
     * Properties of entity ImUserInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 11 are the cursor offsets used by readEntity, and bindValues uses ordinal
         * plus one. userId is the primary key and is stored in the "_id" column, not in a column
         * named after the field.
         */
        public final static Property userId = new Property(0, Long.class, "userId", true, "_id");
        public final static Property userAvatar = new Property(1, String.class, "userAvatar", false, "USER_AVATAR");
        public final static Property userName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property gender = new Property(3, String.class, "gender", false, "GENDER");
        /**
         * actorGrade and userLevel are primitive int, so they can't be null and their columns are
         * NOT NULL. Every other field may be null.
         */
        public final static Property actorGrade = new Property(4, int.class, "actorGrade", false, "ACTOR_GRADE");
        public final static Property userLevel = new Property(5, int.class, "userLevel", false, "USER_LEVEL");
        public final static Property authAccess = new Property(6, String.class, "authAccess", false, "AUTH_ACCESS");
        public final static Property sign = new Property(7, String.class, "sign", false, "SIGN");
        public final static Property imType = new Property(8, String.class, "imType", false, "IM_TYPE");
        public final static Property userAlias = new Property(9, String.class, "userAlias", false, "USER_ALIAS");
        public final static Property appId = new Property(10, String.class, "appId", false, "APP_ID");
        public final static Property extras = new Property(11, String.class, "extras", false, "EXTRAS");
    }


    public ImUserInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ImUserInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table, so it can run
        // against a database that already has it without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the SQLite rowid alias. An insert that leaves it unbound
        // gets a fresh id, which is the rowId later stored by updateKeyAfterInsert.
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
                "\"USER_ALIAS\" TEXT," + // 9: userAlias
                "\"APP_ID\" TEXT," + // 10: appId
                "\"EXTRAS\" TEXT);"); // 11: extras
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that isn't there fails with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IM_USER_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImUserInfoBean entity) {
        // The statement is reused from one entity to the next, and null fields are skipped rather
        // than bound. Without this clear, a skipped index would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
 
        Long userId = entity.getUserId();
        if (userId != null) {
            // Left unbound when userId is null, so the column is NULL and SQLite picks the next
            // row id.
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
        // Indexes 5 and 6 are bound on every call, because the int values can't be null; this
        // matches their NOT NULL columns.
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
 
        String userAlias = entity.getUserAlias();
        if (userAlias != null) {
            stmt.bindString(10, userAlias);
        }
 
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(11, appId);
        }
 
        String extras = entity.getExtras();
        if (extras != null) {
            stmt.bindString(12, extras);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ImUserInfoBean entity) {
        // Same binding as the DatabaseStatement overload, for the raw Android statement type. A
        // column change has to be made in both.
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
 
        String userAlias = entity.getUserAlias();
        if (userAlias != null) {
            stmt.bindString(10, userAlias);
        }
 
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(11, appId);
        }
 
        String extras = entity.getExtras();
        if (extras != null) {
            stmt.bindString(12, extras);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. With offset 0 the key is
        // column 0, and it is nonzero when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ImUserInfoBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-fields constructor, whose parameter order must
        // follow the column order. A NULL text or key column becomes null.
        ImUserInfoBean entity = new ImUserInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // userId,
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userAvatar,
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName,
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gender,
            cursor.getInt(offset + 4), // actorGrade,
            cursor.getInt(offset + 5), // userLevel,
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // authAccess,
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sign,
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // imType,
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userAlias,
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // appId,
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // extras
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ImUserInfoBean entity, int offset) {
        // Refills an existing entity in place with the same offsets as the constructor version,
        // for callers that reuse an instance.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserAvatar(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGender(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setActorGrade(cursor.getInt(offset + 4));
        entity.setUserLevel(cursor.getInt(offset + 5));
        entity.setAuthAccess(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSign(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserAlias(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAppId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExtras(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ImUserInfoBean entity, long rowId) {
        // rowId is the id of the inserted row, either the userId that was bound or the one SQLite
        // assigned. After this, the entity's key equals its row.
        entity.setUserId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ImUserInfoBean entity) {
        // A null entity gives a null key rather than throwing.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ImUserInfoBean entity) {
        // True once userId is set, whether by the caller or by updateKeyAfterInsert after an
        // insert.
        return entity.getUserId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true: entities here have setters and are changed in place, both by updateKeyAfterInsert
        // and by the three-argument readEntity.
        return true;
    }
    
}
