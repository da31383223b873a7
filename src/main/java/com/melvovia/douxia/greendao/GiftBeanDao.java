/*
 * Maps GiftBean objects to rows of the GIFT_BEAN SQLite table for greenDAO; the table declares no
 * primary key. createTable and dropTable manage the schema. The two bindValues overloads write an
 * entity's eight fields into statement parameters, and the readEntity pair read them back from a
 * cursor, all in the column order set by the ordinals in Properties. The key type is Void and the
 * key methods report no key, so rows are reached through queries on the columns rather than by
 * key.
 */
package com.melvovia.douxia.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melvovia.douxia.module.bean.GiftBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GIFT_BEAN".
 */
public class GiftBeanDao extends AbstractDao<GiftBean, Void> {

    public static final String TABLENAME = "GIFT_BEAN";

    /**
     * Properties of entity GiftBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 are column positions, used as cursor offsets and, plus one, as bind
         * indexes. Every property passes false for primary key.
         */
        public final static Property giftName = new Property(0, String.class, "giftName", false, "GIFT_NAME");
        public final static Property giftId = new Property(1, String.class, "giftId", false, "GIFT_ID");
        public final static Property giftPrice = new Property(2, String.class, "giftPrice", false, "GIFT_PRICE");
        public final static Property giftStatus = new Property(3, String.class, "giftStatus", false, "GIFT_STATUS");
        public final static Property giftUrl = new Property(4, String.class, "giftUrl", false, "GIFT_URL");
        public final static Property giftAniStatus = new Property(5, String.class, "giftAniStatus", false, "GIFT_ANI_STATUS");
        public final static Property giftAniTime = new Property(6, String.class, "giftAniTime", false, "GIFT_ANI_TIME");
        /**
         * isSelected is a primitive boolean, so it is never null; it is stored as an integer, not
         * as TEXT like the other columns.
         */
        public final static Property isSelected = new Property(7, boolean.class, "isSelected", false, "IS_SELECTED");
    }


    public GiftBeanDao(DaoConfig config) {
        super(config);
    }
    
    public GiftBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GIFT_ID is UNIQUE, so a plain insert of a second row with an existing giftId fails,
        // though SQLite lets several rows hold a NULL giftId. IS_SELECTED is NOT NULL, which the
        // always-bound boolean satisfies.
        db.execSQL("CREATE TABLE " + constraint + "\"GIFT_BEAN\" (" + //
                "\"GIFT_NAME\" TEXT," + // 0: giftName
                "\"GIFT_ID\" TEXT UNIQUE ," + // 1: giftId
                "\"GIFT_PRICE\" TEXT," + // 2: giftPrice
                "\"GIFT_STATUS\" TEXT," + // 3: giftStatus
                "\"GIFT_URL\" TEXT," + // 4: giftUrl
                "\"GIFT_ANI_STATUS\" TEXT," + // 5: giftAniStatus
                "\"GIFT_ANI_TIME\" TEXT," + // 6: giftAniTime
                "\"IS_SELECTED\" INTEGER NOT NULL );"); // 7: isSelected
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIFT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GiftBean entity) {
        // Clearing first makes each null string skipped below end up as SQL NULL instead of the
        // value bound for the previous entity.
        stmt.clearBindings();
 
        String giftName = entity.getGiftName();
        if (giftName != null) {
            stmt.bindString(1, giftName);
        }
 
        // giftId binds at index 2, matching its ordinal 1 and its UNIQUE column.
        String giftId = entity.getGiftId();
        if (giftId != null) {
            stmt.bindString(2, giftId);
        }
 
        String giftPrice = entity.getGiftPrice();
        if (giftPrice != null) {
            stmt.bindString(3, giftPrice);
        }
 
        String giftStatus = entity.getGiftStatus();
        if (giftStatus != null) {
            stmt.bindString(4, giftStatus);
        }
 
        String giftUrl = entity.getGiftUrl();
        if (giftUrl != null) {
            stmt.bindString(5, giftUrl);
        }
 
        String giftAniStatus = entity.getGiftAniStatus();
        if (giftAniStatus != null) {
            stmt.bindString(6, giftAniStatus);
        }
 
        String giftAniTime = entity.getGiftAniTime();
        if (giftAniTime != null) {
            stmt.bindString(7, giftAniTime);
        }
        // The boolean is always bound as 1 or 0 (true binds 1L), so the NOT NULL column never
        // receives NULL.
        stmt.bindLong(8, entity.getIsSelected() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GiftBean entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement; the indexes in the two
        // must stay the same.
        stmt.clearBindings();
 
        String giftName = entity.getGiftName();
        if (giftName != null) {
            stmt.bindString(1, giftName);
        }
 
        String giftId = entity.getGiftId();
        if (giftId != null) {
            stmt.bindString(2, giftId);
        }
 
        String giftPrice = entity.getGiftPrice();
        if (giftPrice != null) {
            stmt.bindString(3, giftPrice);
        }
 
        String giftStatus = entity.getGiftStatus();
        if (giftStatus != null) {
            stmt.bindString(4, giftStatus);
        }
 
        String giftUrl = entity.getGiftUrl();
        if (giftUrl != null) {
            stmt.bindString(5, giftUrl);
        }
 
        String giftAniStatus = entity.getGiftAniStatus();
        if (giftAniStatus != null) {
            stmt.bindString(6, giftAniStatus);
        }
 
        String giftAniTime = entity.getGiftAniTime();
        if (giftAniTime != null) {
            stmt.bindString(7, giftAniTime);
        }
        stmt.bindLong(8, entity.getIsSelected() ? 1L: 0L);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so every row reports a null key.
        return null;
    }    
    
    /** @inheritdoc */
    @Override
    public GiftBean readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, and NULL strings stay null. isSelected
        // is read as a short and is true for any nonzero value.
        GiftBean entity = new GiftBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // giftName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // giftId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // giftPrice
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // giftStatus
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // giftUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // giftAniStatus
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // giftAniTime
            cursor.getShort(offset + 7) != 0 // isSelected
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GiftBean entity, int offset) {
        entity.setGiftName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGiftId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGiftPrice(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGiftStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGiftUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGiftAniStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGiftAniTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // For example, a stored 1 gives true and a stored 0 gives false; because the column is NOT
        // NULL, no null check is made.
        entity.setIsSelected(cursor.getShort(offset + 7) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(GiftBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(GiftBean entity) {
        // Returns null for every entity, matching the Void key type.
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(GiftBean entity) {
        // Always false, so no GiftBean is ever treated as already having a key.
        return false;
    }

}
