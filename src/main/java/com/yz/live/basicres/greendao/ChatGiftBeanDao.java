/*
 * Maps ChatGiftBean objects to rows of the CHAT_GIFT_BEAN SQLite table and back, as an AbstractDao
 * with a primitive long key. createTable and dropTable manage the schema, the two bindValues
 * overloads fill an insert or update statement, and readKey and the two readEntity overloads read
 * a cursor row. All of them rely on one column order, the Property ordinals 0 to 17: ordinal n is
 * cursor column offset + n and bind index n + 1. Primitive fields map to NOT NULL columns and are
 * always bound and read directly, while String fields and the Integer batterNum may be null and
 * are checked first.
 */
package com.yz.live.basicres.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yz.live.basicres.entity.db.ChatGiftBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CHAT_GIFT_BEAN".
*/
public class ChatGiftBeanDao extends AbstractDao<ChatGiftBean, Long> {

    /**
     * The same table name is also written literally inside createTable and dropTable.
     */
    public static final String TABLENAME = "CHAT_GIFT_BEAN";

    /**
     * Properties of entity ChatGiftBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column names are upper snake case forms of the field names, except the key, which lives
         * in _id. The Property type (long versus Long, int versus Integer) decides whether null
         * checks appear in the bind and read code.
         */
        public final static Property idProperty = new Property(0, long.class, "id", true, "_id");
        public final static Property giftImageProperty = new Property(1, String.class, "giftImage", false, "GIFT_IMAGE");
        public final static Property cornerMarkStyleProperty = new Property(2, int.class, "cornerMarkStyle", false, "CORNER_MARK_STYLE");
        public final static Property giftExplainProperty = new Property(3, String.class, "giftExplain", false, "GIFT_EXPLAIN");
        public final static Property cornerMarkProperty = new Property(4, String.class, "cornerMark", false, "CORNER_MARK");
        public final static Property luckyGiftProperty = new Property(5, int.class, "luckyGift", false, "LUCKY_GIFT");
        public final static Property effectTypeProperty = new Property(6, int.class, "effectType", false, "EFFECT_TYPE");
        public final static Property effectSourceUrlProperty = new Property(7, String.class, "effectSourceUrl", false, "EFFECT_SOURCE_URL");
        public final static Property attachSourceUrlProperty = new Property(8, String.class, "attachSourceUrl", false, "ATTACH_SOURCE_URL");
        public final static Property effectPurityUrlProperty = new Property(9, String.class, "effectPurityUrl", false, "EFFECT_PURITY_URL");
        public final static Property effectAudioUrlProperty = new Property(10, String.class, "effectAudioUrl", false, "EFFECT_AUDIO_URL");
        public final static Property giftImgProperty = new Property(11, int.class, "giftImg", false, "GIFT_IMG");
        public final static Property giftNameProperty = new Property(12, String.class, "giftName", false, "GIFT_NAME");
        public final static Property attachAudioUrlProperty = new Property(13, String.class, "attachAudioUrl", false, "ATTACH_AUDIO_URL");
        public final static Property attachPurityUrlProperty = new Property(14, String.class, "attachPurityUrl", false, "ATTACH_PURITY_URL");
        public final static Property giftPriceProperty = new Property(15, long.class, "giftPrice", false, "GIFT_PRICE");
        /**
         * batterNum is the only boxed numeric property, so it is the only number column that may
         * hold NULL.
         */
        public final static Property batterNumProperty = new Property(16, Integer.class, "batterNum", false, "BATTER_NUM");
        public final static Property luckyValueProperty = new Property(17, double.class, "luckyValue", false, "LUCKY_VALUE");
    }


    public ChatGiftBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ChatGiftBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true, which lets the call run against a
        // database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY NOT NULL without AUTOINCREMENT, and every primitive field
        // gets a NOT NULL column. The text columns and BATTER_NUM accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_GIFT_BEAN\" (" + //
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
                "\"LUCKY_VALUE\" REAL NOT NULL );"); // 17: luckyValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, dropping a table that is absent is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_GIFT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ChatGiftBean entity) {
        // Clearing first stops a null String field from keeping a value bound for an earlier
        // entity when the statement is reused.
        stmt.clearBindings();
        // The id is a primitive long, so it is always bound. Whatever getId returns, 0 included,
        // is written as the key, and SQLite does not choose one.
        stmt.bindLong(1, entity.getId());
 
        String giftImage = entity.getGiftImage();
        if (giftImage != null) {
            stmt.bindString(2, giftImage);
        }
        // Primitive int fields are bound unconditionally with bindLong, which widens int to long;
        // bind index 3 corresponds to ordinal 2.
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
        // giftImg is an int and is always bound at index 12, unlike the String giftImage at index
        // 2, which is skipped when null.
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
        // batterNum is skipped when null so BATTER_NUM stays NULL; when it is set, the value is
        // widened to long.
        if (batterNum != null) {
            stmt.bindLong(17, batterNum);
        }
        // luckyValue is a double, stored in the only REAL column, and is bound with bindDouble at
        // the last index, 18.
        stmt.bindDouble(18, entity.getLuckyValue());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ChatGiftBean entity) {
        // Mirrors the DatabaseStatement overload above for the platform SQLiteStatement; any
        // column change has to be made in both.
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
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // There is no isNull check here because _id is declared NOT NULL; the value is read as a
        // long and boxed to Long.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public ChatGiftBean readEntity(Cursor cursor, int offset) {
        // offset marks where this entity's columns start in the cursor row, so with offset 0
        // giftPrice is column 15 and luckyValue is column 17. Primitive columns are read directly,
        // and nullable ones go through isNull so that a NULL becomes null.
        ChatGiftBean entity = new ChatGiftBean( //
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
            cursor.getDouble(offset + 17) // luckyValue
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChatGiftBean entity, int offset) {
        // Overwrites every field of an existing instance, using the same columns and offsets as
        // the constructor path above.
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
        entity.setBatterNum(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setLuckyValue(cursor.getDouble(offset + 17));
     }
    
    @Override
    public final Long updateKeyAfterInsert(ChatGiftBean entity, long rowId) {
        // Stores the row id of the inserted row into the entity and returns it boxed as a Long.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ChatGiftBean entity) {
        // A null entity yields a null key. Otherwise the primitive id is boxed, so a key is
        // returned even when its value is 0.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatGiftBean entity) {
        // Throws on every call: the key is a primitive long that always holds a value, so there is
        // no null to test whether an entity already has a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Reports that entities of this type can be updated.
        return true;
    }
    
}
