/*
 * Maps GiftBean objects to rows of the GIFT_BEAN table and back for greenDAO. Properties fixes
 * each field's position, Java type and column name. That same position drives the column order in
 * createTable, the 1-based bind index in bindValues (position plus one) and the cursor column in
 * readEntity (offset plus position), so all four must change together. The base AbstractDao calls
 * bindValues for inserts and updates, readEntity and readKey when loading rows, and
 * updateKeyAfterInsert after an insert. findByCategoryId adds one cached, parameterised query over
 * CATEGORY_ID.
 */
package com.yz.live.basicres.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yz.live.basicres.entity.db.GiftBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "GIFT_BEAN".
 */
public class GiftBeanDao extends AbstractDao<GiftBean, Long> {

    /**
     * The base DAO's config reads this name when it builds its SQL. createTable and dropTable
     * spell the name out again, so a rename has to touch all three.
     */
    public static final String TABLENAME = "GIFT_BEAN";

    /**
     * Properties of entity GiftBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Position 0 is the primary key and maps to the _id column. Its Java type is a primitive
         * long, so there is no null key, and bindValues always binds a value at index 1.
         */
        public final static Property id = new Property(0, long.class, "id", true, "_id");
        public final static Property giftImage = new Property(1, String.class, "giftImage", false, "GIFT_IMAGE");
        public final static Property cornerMarkStyle = new Property(2, int.class, "cornerMarkStyle", false, "CORNER_MARK_STYLE");
        public final static Property giftExplain = new Property(3, String.class, "giftExplain", false, "GIFT_EXPLAIN");
        public final static Property cornerMark = new Property(4, String.class, "cornerMark", false, "CORNER_MARK");
        public final static Property luckyGift = new Property(5, int.class, "luckyGift", false, "LUCKY_GIFT");
        public final static Property effectType = new Property(6, int.class, "effectType", false, "EFFECT_TYPE");
        public final static Property effectSourceUrl = new Property(7, String.class, "effectSourceUrl", false, "EFFECT_SOURCE_URL");
        public final static Property attachSourceUrl = new Property(8, String.class, "attachSourceUrl", false, "ATTACH_SOURCE_URL");
        public final static Property effectPurityUrl = new Property(9, String.class, "effectPurityUrl", false, "EFFECT_PURITY_URL");
        public final static Property effectAudioUrl = new Property(10, String.class, "effectAudioUrl", false, "EFFECT_AUDIO_URL");
        public final static Property giftImg = new Property(11, int.class, "giftImg", false, "GIFT_IMG");
        public final static Property giftName = new Property(12, String.class, "giftName", false, "GIFT_NAME");
        public final static Property attachAudioUrl = new Property(13, String.class, "attachAudioUrl", false, "ATTACH_AUDIO_URL");
        public final static Property attachPurityUrl = new Property(14, String.class, "attachPurityUrl", false, "ATTACH_PURITY_URL");
        public final static Property giftPrice = new Property(15, long.class, "giftPrice", false, "GIFT_PRICE");
        /**
         * This is the only numeric property with a boxed type. Its column allows NULL, and
         * bindValues and readEntity both carry null through.
         */
        public final static Property batterNum = new Property(16, Integer.class, "batterNum", false, "BATTER_NUM");
        /**
         * Stored as REAL, bound with bindDouble and read with getDouble at offset plus 17.
         */
        public final static Property luckyValue = new Property(17, double.class, "luckyValue", false, "LUCKY_VALUE");
        public final static Property categoryId = new Property(18, long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property lastUpdateTime = new Property(19, long.class, "lastUpdateTime", false, "LAST_UPDATE_TIME");
        public final static Property sort = new Property(20, long.class, "sort", false, "SORT");
        public final static Property giftNamingFlag = new Property(21, int.class, "giftNamingFlag", false, "GIFT_NAMING_FLAG");
        public final static Property giftNamingActorHeaderImageOriginal = new Property(22, String.class, "giftNamingActorHeaderImageOriginal", false, "GIFT_NAMING_ACTOR_HEADER_IMAGE_ORIGINAL");
        public final static Property giftNaming = new Property(23, String.class, "giftNaming", false, "GIFT_NAMING");
    }

    /**
     * Built lazily by findByCategoryId and then reused as a template; each thread takes its own
     * copy before setting the parameter.
     */
    public Query<GiftBean> categoryIdQuery;

    /**
     * Constructor without a session; DaoSession uses the session-aware one below.
     */
    public GiftBeanDao(DaoConfig config) {
        super(config);
    }
    
    public GiftBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table exists; otherwise SQLite
        // rejects it. Only the text columns and BATTER_NUM allow NULL, which matches the
        // properties that bindValues may leave unbound.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GIFT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"GIFT_IMAGE\" TEXT," + // 1: giftImage
                "\"CORNER_MARK_STYLE\" INTEGER NOT NULL ," + // 2: cornerMarkStyle
                "\"GIFT_EXPLAIN\" TEXT," + // 3: giftExplain
                "\"CORNER_MARK\" TEXT," + // 4: cornerMark
                "\"LUCKY_GIFT\" INTEGER NOT NULL ," + // 5: luckyGift
                "\"EFFECT_TYPE\" INTEGER NOT NULL ," + // 6: effectType
                "\"EFFECT_SOURCE_URL\" TEXT," + // 7: effectSourceUrl
                "\"ATTACH_SOURCE_URL\" TEXT," + // 8: attachSourceUrl
                "\"EFFECT_PURITY_URL\" TEXT," + // 9: effectPurityUrl
                "\"EFFECT_AUDIO_URL\" TEXT," + // 10: effectAudioUrl
                "\"GIFT_IMG\" INTEGER NOT NULL ," + // 11: giftImg
                "\"GIFT_NAME\" TEXT," + // 12: giftName
                "\"ATTACH_AUDIO_URL\" TEXT," + // 13: attachAudioUrl
                "\"ATTACH_PURITY_URL\" TEXT," + // 14: attachPurityUrl
                "\"GIFT_PRICE\" INTEGER NOT NULL ," + // 15: giftPrice
                "\"BATTER_NUM\" INTEGER," + // 16: batterNum
                "\"LUCKY_VALUE\" REAL NOT NULL ," + // 17: luckyValue
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 18: categoryId
                "\"LAST_UPDATE_TIME\" INTEGER NOT NULL ," + // 19: lastUpdateTime
                "\"SORT\" INTEGER NOT NULL ," + // 20: sort
                "\"GIFT_NAMING_FLAG\" INTEGER NOT NULL ," + // 21: giftNamingFlag
                "\"GIFT_NAMING_ACTOR_HEADER_IMAGE_ORIGINAL\" TEXT," + // 22: giftNamingActorHeaderImageOriginal
                "\"GIFT_NAMING\" TEXT);"); // 23: giftNaming
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIFT_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity. The bind order must follow the property
     * order, because the base DAO's statements list the columns in that order.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, GiftBean entity) {
        // Clearing first matters because the statement is reused from row to row. A null field
        // skips its bind, and without this step the previous row's value would stay at that index
        // instead of NULL.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, one above the property position: id is position 0 and binds at
        // 1; giftPrice is position 15 and binds at 16.
        stmt.bindLong(1, entity.getId());
 
        String giftImage = entity.getGiftImage();
        // A null string is left unbound, which after clearBindings writes NULL into the column.
        if (giftImage != null) {
            stmt.bindString(2, giftImage);
        }
        // Primitive fields are bound unconditionally; their columns are NOT NULL in createTable.
        stmt.bindLong(3, entity.getCornerMarkStyle());
 
        String giftExplain = entity.getGiftExplain();
        if (giftExplain != null) {
            stmt.bindString(4, giftExplain);
        }
 
        String cornerMark = entity.getCornerMark();
        if (cornerMark != null) {
            stmt.bindString(5, cornerMark);
        }
        stmt.bindLong(6, entity.getLuckyGift());
        stmt.bindLong(7, entity.getEffectType());
 
        String effectSourceUrl = entity.getEffectSourceUrl();
        if (effectSourceUrl != null) {
            stmt.bindString(8, effectSourceUrl);
        }
 
        String attachSourceUrl = entity.getAttachSourceUrl();
        if (attachSourceUrl != null) {
            stmt.bindString(9, attachSourceUrl);
        }
 
        String effectPurityUrl = entity.getEffectPurityUrl();
        if (effectPurityUrl != null) {
            stmt.bindString(10, effectPurityUrl);
        }
 
        String effectAudioUrl = entity.getEffectAudioUrl();
        if (effectAudioUrl != null) {
            stmt.bindString(11, effectAudioUrl);
        }
        stmt.bindLong(12, entity.getGiftImg());
 
        String giftName = entity.getGiftName();
        if (giftName != null) {
            stmt.bindString(13, giftName);
        }
 
        String attachAudioUrl = entity.getAttachAudioUrl();
        if (attachAudioUrl != null) {
            stmt.bindString(14, attachAudioUrl);
        }
 
        String attachPurityUrl = entity.getAttachPurityUrl();
        if (attachPurityUrl != null) {
            stmt.bindString(15, attachPurityUrl);
        }
        stmt.bindLong(16, entity.getGiftPrice());
 
        // The value is unboxed to long for the bind only after the null check, so a null count
        // becomes NULL rather than an exception.
        Integer batterNum = entity.getBatterNum();
        if (batterNum != null) {
            stmt.bindLong(17, batterNum);
        }
        stmt.bindDouble(18, entity.getLuckyValue());
        stmt.bindLong(19, entity.getCategoryId());
        stmt.bindLong(20, entity.getLastUpdateTime());
        stmt.bindLong(21, entity.getSort());
        stmt.bindLong(22, entity.getGiftNamingFlag());
 
        String giftNamingActorHeaderImageOriginal = entity.getGiftNamingActorHeaderImageOriginal();
        if (giftNamingActorHeaderImageOriginal != null) {
            stmt.bindString(23, giftNamingActorHeaderImageOriginal);
        }
 
        // The last property, position 23, binds at 24, the final index.
        String giftNaming = entity.getGiftNaming();
        if (giftNaming != null) {
            stmt.bindString(24, giftNaming);
        }
    }

    /**
     * Applies the same bindings as the DatabaseStatement version, but against the platform
     * statement type. The two must stay identical, or rows written through one path would differ
     * from rows written through the other.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, GiftBean entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
 
        String giftImage = entity.getGiftImage();
        if (giftImage != null) {
            stmt.bindString(2, giftImage);
        }
        stmt.bindLong(3, entity.getCornerMarkStyle());
 
        String giftExplain = entity.getGiftExplain();
        if (giftExplain != null) {
            stmt.bindString(4, giftExplain);
        }
 
        String cornerMark = entity.getCornerMark();
        if (cornerMark != null) {
            stmt.bindString(5, cornerMark);
        }
        stmt.bindLong(6, entity.getLuckyGift());
        stmt.bindLong(7, entity.getEffectType());
 
        String effectSourceUrl = entity.getEffectSourceUrl();
        if (effectSourceUrl != null) {
            stmt.bindString(8, effectSourceUrl);
        }
 
        String attachSourceUrl = entity.getAttachSourceUrl();
        if (attachSourceUrl != null) {
            stmt.bindString(9, attachSourceUrl);
        }
 
        String effectPurityUrl = entity.getEffectPurityUrl();
        if (effectPurityUrl != null) {
            stmt.bindString(10, effectPurityUrl);
        }
 
        String effectAudioUrl = entity.getEffectAudioUrl();
        if (effectAudioUrl != null) {
            stmt.bindString(11, effectAudioUrl);
        }
        stmt.bindLong(12, entity.getGiftImg());
 
        String giftName = entity.getGiftName();
        if (giftName != null) {
            stmt.bindString(13, giftName);
        }
 
        String attachAudioUrl = entity.getAttachAudioUrl();
        if (attachAudioUrl != null) {
            stmt.bindString(14, attachAudioUrl);
        }
 
        String attachPurityUrl = entity.getAttachPurityUrl();
        if (attachPurityUrl != null) {
            stmt.bindString(15, attachPurityUrl);
        }
        stmt.bindLong(16, entity.getGiftPrice());
 
        Integer batterNum = entity.getBatterNum();
        if (batterNum != null) {
            stmt.bindLong(17, batterNum);
        }
        stmt.bindDouble(18, entity.getLuckyValue());
        stmt.bindLong(19, entity.getCategoryId());
        stmt.bindLong(20, entity.getLastUpdateTime());
        stmt.bindLong(21, entity.getSort());
        stmt.bindLong(22, entity.getGiftNamingFlag());
 
        String giftNamingActorHeaderImageOriginal = entity.getGiftNamingActorHeaderImageOriginal();
        if (giftNamingActorHeaderImageOriginal != null) {
            stmt.bindString(23, giftNamingActorHeaderImageOriginal);
        }
 
        String giftNaming = entity.getGiftNaming();
        if (giftNaming != null) {
            stmt.bindString(24, giftNaming);
        }
    }

    /**
     * The key is the first mapped column, so it is read at the row offset itself.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GiftBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the columns at offset through offset plus 23, in
        // constructor-argument order. The offset lets the row start after other columns in a wider
        // cursor; for example, with offset 5, giftName (position 12) is read from column 17.
        GiftBean entity = new GiftBean( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // giftImage
            cursor.getInt(offset + 2), // cornerMarkStyle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // giftExplain
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cornerMark
            cursor.getInt(offset + 5), // luckyGift
            cursor.getInt(offset + 6), // effectType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // effectSourceUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // attachSourceUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // effectPurityUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // effectAudioUrl
            cursor.getInt(offset + 11), // giftImg
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // giftName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // attachAudioUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // attachPurityUrl
            cursor.getLong(offset + 15), // giftPrice
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // batterNum
            cursor.getDouble(offset + 17), // luckyValue
            cursor.getLong(offset + 18), // categoryId
            cursor.getLong(offset + 19), // lastUpdateTime
            cursor.getLong(offset + 20), // sort
            cursor.getInt(offset + 21), // giftNamingFlag
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // giftNamingActorHeaderImageOriginal
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // giftNaming
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GiftBean entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the constructor
        // form, so the object keeps its identity for anyone holding a reference to it.
        entity.setId(cursor.getLong(offset + 0));
        entity.setGiftImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCornerMarkStyle(cursor.getInt(offset + 2));
        entity.setGiftExplain(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCornerMark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLuckyGift(cursor.getInt(offset + 5));
        entity.setEffectType(cursor.getInt(offset + 6));
        entity.setEffectSourceUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAttachSourceUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEffectPurityUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEffectAudioUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGiftImg(cursor.getInt(offset + 11));
        entity.setGiftName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAttachAudioUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAttachPurityUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setGiftPrice(cursor.getLong(offset + 15));
        // getInt cannot return null, so only the isNull test lets a NULL BATTER_NUM come back as
        // null.
        entity.setBatterNum(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setLuckyValue(cursor.getDouble(offset + 17));
        entity.setCategoryId(cursor.getLong(offset + 18));
        entity.setLastUpdateTime(cursor.getLong(offset + 19));
        entity.setSort(cursor.getLong(offset + 20));
        entity.setGiftNamingFlag(cursor.getInt(offset + 21));
        entity.setGiftNamingActorHeaderImageOriginal(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setGiftNaming(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(GiftBean entity, long rowId) {
        // The row id that SQLite assigned is written into the entity and also returned as the key
        // the base DAO uses for the identity scope.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GiftBean entity) {
        // A null entity gives a null key; otherwise the primitive id is boxed, so any non-null
        // entity yields a non-null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GiftBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Tells the base DAO that existing entity objects may be refilled in place, which the
        // three-argument readEntity supports.
        return true;
    }
    
    /** Queries the gifts belonging to the given category id. */
    public List<GiftBean> findByCategoryId(long categoryId) {
        // The lock covers only building the shared template, so two threads cannot both create it.
        // Running the query happens outside the lock, on a per-thread copy.
        synchronized (this) {
            if (categoryIdQuery == null) {
                QueryBuilder<GiftBean> queryBuilder = queryBuilder();
                // eq(null) reserves parameter slot 0 in the WHERE clause. The real value is
                // supplied on each call by setParameter below, so the template never holds a
                // category id.
                queryBuilder.where(Properties.categoryId.eq(null));
                categoryIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own query instance, so setting the parameter here
        // cannot change a query that another thread is running.
        Query<GiftBean> query = categoryIdQuery.forCurrentThread();
        query.setParameter(0, categoryId);
        // Returns every matching row as a fully loaded list, empty when none match. The builder
        // adds no ORDER BY, so the row order is whatever SQLite returns.
        return query.list();
    }

}
