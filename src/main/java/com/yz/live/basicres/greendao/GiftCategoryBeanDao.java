/*
 * Maps GiftCategoryBean objects to rows of the GIFT_CATEGORY_BEAN table through greenDAO's
 * AbstractDao, which calls these hooks when it inserts, updates, loads and refreshes entities. The
 * Properties ordinals, the column order in createTable, the bind positions and the cursor offsets
 * must all agree: column n is bound at position n+1 and read at offset+n. The key categoryId is a
 * primitive long stored in "_id", so every row written carries an explicit id. Entities passed to
 * attachEntity receive the DaoSession this DAO holds.
 */
package com.yz.live.basicres.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yz.live.basicres.entity.db.GiftCategoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GIFT_CATEGORY_BEAN".
*/
public class GiftCategoryBeanDao extends AbstractDao<GiftCategoryBean, Long> {

    public static final String TABLENAME = "GIFT_CATEGORY_BEAN";

    /**
     * Properties of entity GiftCategoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; it is stored in the "_id" column, not in a
         * column named after the field.
         */
        public final static Property categoryId = new Property(0, long.class, "categoryId", true, "_id");
        public final static Property defaultFlag = new Property(1, int.class, "defaultFlag", false, "DEFAULT_FLAG");
        public final static Property categoryName = new Property(2, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property sort = new Property(3, long.class, "sort", false, "SORT");
    }

    /**
     * Set only by the two-argument constructor; after the one-argument constructor it stays null,
     * and attachEntity then hands null to each entity.
     */
    public DaoSession daoSession;


    public GiftCategoryBeanDao(DaoConfig config) {
        super(config);
    }
    
    public GiftCategoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GIFT_CATEGORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: categoryId
                "\"DEFAULT_FLAG\" INTEGER NOT NULL ," + // 1: defaultFlag
                "\"CATEGORY_NAME\" TEXT," + // 2: categoryName
                "\"SORT\" INTEGER NOT NULL );"); // 3: sort
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIFT_CATEGORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GiftCategoryBean entity) {
        // Clearing first matters because a null categoryName is not bound at all; without the
        // clear, position 3 on a reused statement would keep the previous entity's name instead of
        // being NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCategoryId());
        stmt.bindLong(2, entity.getDefaultFlag());
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(3, categoryName);
        }
        stmt.bindLong(4, entity.getSort());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, GiftCategoryBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCategoryId());
        stmt.bindLong(2, entity.getDefaultFlag());
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(3, categoryName);
        }
        stmt.bindLong(4, entity.getSort());
    }

    /**
     * Runs the base attach step first, then stores this DAO's session on the entity, so the entity
     * keeps a reference to the session it was loaded or saved through.
     */
    @Override
    public final void attachEntity(GiftCategoryBean entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long getKey(GiftCategoryBean entity) {
        if (entity != null) {
            return entity.getCategoryId();
        } else {
            return null;
        }
    }

    /**
     * Throws on every call, so AbstractDao operations that choose between insert and update
     * through hasKey cannot be used with this entity; callers must call insert or update directly.
     */
    @Override
    public boolean hasKey(GiftCategoryBean entity) {
        // the key is a primitive long, so its presence cannot be checked
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override    
    public GiftCategoryBean readEntity(Cursor cursor, int offset) {
        // CATEGORY_NAME is the only nullable column, so it alone is guarded with isNull; the
        // INTEGER columns are NOT NULL and are read directly.
        GiftCategoryBean entity = new GiftCategoryBean( //
            cursor.getLong(offset + 0), // categoryId
            cursor.getInt(offset + 1), // defaultFlag
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // categoryName
            cursor.getLong(offset + 3) // sort
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GiftCategoryBean entity, int offset) {
        entity.setCategoryId(cursor.getLong(offset + 0));
        entity.setDefaultFlag(cursor.getInt(offset + 1));
        entity.setCategoryName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSort(cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(GiftCategoryBean entity, long rowId) {
        // Because the id is bound explicitly and "_id" is an INTEGER PRIMARY KEY (the SQLite rowid
        // alias), the returned rowId equals the given id; for example, inserting categoryId 5
        // yields rowId 5, which is written back unchanged.
        entity.setCategoryId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, relative to offset, so the id is found even when the entity's
        // columns start partway through a wider cursor row.
        return cursor.getLong(offset + 0);
    }    

}
