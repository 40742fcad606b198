/*
 * Maps chat-message entities to the IM_CHAT_BEAN table. The Properties describe eleven columns
 * with sequenceNumber as the _id primary key, createTable and dropTable manage the table, and the
 * bind and read methods move values between an entity and SQL statements or cursors. Every one of
 * these shares the column order, so each Property's ordinal, bind index and cursor offset must
 * stay in step. Booleans are stored as 0 or 1, and the three String fields are the only columns
 * allowed to be NULL.
 */
package com.com.yz.beijing.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.com.yz.beijing.greendao.entity.ImChatBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "IM_CHAT_BEAN".
*/
public class ImChatBeanDao extends AbstractDao<ImChatBean, Long> {

    public static final String TABLENAME = "IM_CHAT_BEAN";

    /**
     * Properties of entity ImChatBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position used below: property n binds at statement index n + 1
         * and reads at cursor column offset + n, so content, ordinal 4, binds at 5 and reads at
         * offset + 4.
         */
        public final static Property sequenceNumber = new Property(0, long.class, "sequenceNumber", true, "_id");
        public final static Property type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property targetId = new Property(2, long.class, "targetId", false, "TARGET_ID");
        public final static Property srcId = new Property(3, long.class, "srcId", false, "SRC_ID");
        public final static Property content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property attach = new Property(5, String.class, "attach", false, "ATTACH");
        public final static Property state = new Property(6, int.class, "state", false, "STATE");
        public final static Property time = new Property(7, long.class, "time", false, "TIME");
        public final static Property needReadReceipt = new Property(8, boolean.class, "needReadReceipt", false, "NEED_READ_RECEIPT");
        public final static Property isFromMine = new Property(9, boolean.class, "isFromMine", false, "IS_FROM_MINE");
        public final static Property extras = new Property(10, String.class, "extras", false, "EXTRAS");
    }


    public ImChatBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ImChatBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table is already present; with
        // false an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"IM_CHAT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: sequenceNumber
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"TARGET_ID\" INTEGER NOT NULL ," + // 2: targetId
                "\"SRC_ID\" INTEGER NOT NULL ," + // 3: srcId
                "\"CONTENT\" TEXT," + // 4: content
                "\"ATTACH\" TEXT," + // 5: attach
                "\"STATE\" INTEGER NOT NULL ," + // 6: state
                "\"TIME\" INTEGER NOT NULL ," + // 7: time
                "\"NEED_READ_RECEIPT\" INTEGER NOT NULL ," + // 8: needReadReceipt
                "\"IS_FROM_MINE\" INTEGER NOT NULL ," + // 9: isFromMine
                "\"EXTRAS\" TEXT);"); // 10: extras
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IM_CHAT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ImChatBean entity) {
        // Clearing first matters because null String fields are skipped rather than bound; after
        // clearBindings a skipped index is bound as NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getSequenceNumber());
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getTargetId());
        stmt.bindLong(4, entity.getSrcId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String attach = entity.getAttach();
        if (attach != null) {
            stmt.bindString(6, attach);
        }
        stmt.bindLong(7, entity.getState());
        stmt.bindLong(8, entity.getTime());
        // True is written as 1 and false as 0 to fit the INTEGER NOT NULL column; readEntity
        // treats any nonzero value as true.
        stmt.bindLong(9, entity.isNeedReadReceipt() ? 1L: 0L);
        stmt.bindLong(10, entity.isFromMine() ? 1L: 0L);
 
        String extras = entity.getExtras();
        if (extras != null) {
            stmt.bindString(11, extras);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ImChatBean entity) {
        // Same bindings as the DatabaseStatement overload, for the plain Android statement type; a
        // change to one must be made to the other.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getSequenceNumber());
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getTargetId());
        stmt.bindLong(4, entity.getSrcId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String attach = entity.getAttach();
        if (attach != null) {
            stmt.bindString(6, attach);
        }
        stmt.bindLong(7, entity.getState());
        stmt.bindLong(8, entity.getTime());
        stmt.bindLong(9, entity.isNeedReadReceipt() ? 1L: 0L);
        stmt.bindLong(10, entity.isFromMine() ? 1L: 0L);
 
        String extras = entity.getExtras();
        if (extras != null) {
            stmt.bindString(11, extras);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id value at column offset + 0; offset lets the entity start partway into
        // a wider cursor.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public ImChatBean readEntity(Cursor cursor, int offset) {
        // The nullable text columns are checked with isNull so SQL NULL becomes a Java null; the
        // other columns are NOT NULL and are read directly.
        ImChatBean entity = new ImChatBean( //
            cursor.getLong(offset + 0), // sequenceNumber
            cursor.getInt(offset + 1), // type
            cursor.getLong(offset + 2), // targetId
            cursor.getLong(offset + 3), // srcId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // attach
            cursor.getInt(offset + 6), // state
            cursor.getLong(offset + 7), // time
            cursor.getShort(offset + 8) != 0, // needReadReceipt
            cursor.getShort(offset + 9) != 0, // isFromMine
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // extras
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ImChatBean entity, int offset) {
        // Fills an existing instance in place using the same column offsets as the constructor
        // form, so both must change together.
        entity.setSequenceNumber(cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setTargetId(cursor.getLong(offset + 2));
        entity.setSrcId(cursor.getLong(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAttach(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setState(cursor.getInt(offset + 6));
        entity.setTime(cursor.getLong(offset + 7));
        entity.setNeedReadReceipt(cursor.getShort(offset + 8) != 0);
        entity.setFromMine(cursor.getShort(offset + 9) != 0);
        entity.setExtras(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    public final Long updateKeyAfterInsert(ImChatBean entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY, SQLite uses it as the row id, so the
        // returned rowId is the stored key and is copied back into the entity; inserting with
        // sequenceNumber 42 yields rowId 42.
        entity.setSequenceNumber(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ImChatBean entity) {
        // A null entity yields a null key rather than an exception; a non-null entity always has a
        // key, since sequenceNumber is a primitive long.
        if(entity != null) {
            return entity.getSequenceNumber();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ImChatBean entity) {
        // Every call throws; the key is a primitive long, so there is no unset state to report.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
