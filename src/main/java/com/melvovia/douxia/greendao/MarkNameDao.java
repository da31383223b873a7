/*
 * Maps MarkName to the MARK_NAME table: a customer-id key and a free-text remark. Unlike the other
 * DAOs here, it reads and writes through MarkName's getters and setters, and it builds new
 * entities with the two-argument constructor. Columns are addressed purely by position, so
 * Properties, CREATE TABLE, bindValues and readEntity must keep the same order.
 */
package com.melvovia.douxia.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melvovia.douxia.module.db.MarkName;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MARK_NAME".
 */
public class MarkNameDao extends AbstractDao<MarkName, String> {

    public static final String TABLENAME = "MARK_NAME";

    /**
     * Properties of entity MarkName.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key; it is parameter 1 in bindValues and offset + 0 in
         * readEntity.
         */
        public final static Property markCustomerId = new Property(0, String.class, "markCustomerId", true, "MARK_CUSTOMER_ID");
        public final static Property remark = new Property(1, String.class, "remark", false, "REMARK");
    }


    public MarkNameDao(DaoConfig config) {
        super(config);
    }

    public MarkNameDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only MARK_CUSTOMER_ID is NOT NULL. REMARK may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MARK_NAME\" (" + //
                "\"MARK_CUSTOMER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: markCustomerId
                "\"REMARK\" TEXT);"); // 1: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MARK_NAME\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MarkName entity) {
        // Clearing first turns a skipped null remark into SQL NULL instead of leaving the previous
        // row's value bound.
        stmt.clearBindings();
 
        String markCustomerId = entity.getMarkCustomerId();
        if (markCustomerId != null) {
            stmt.bindString(1, markCustomerId);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(2, remark);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MarkName entity) {
        // Same binding as the DatabaseStatement overload; both must change together.
        stmt.clearBindings();
 
        String markCustomerId = entity.getMarkCustomerId();
        if (markCustomerId != null) {
            stmt.bindString(1, markCustomerId);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(2, remark);
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update() to rewrite an existing remark row in place.
        return true;
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key column is at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MarkName readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order: markCustomerId first, then remark.
        MarkName entity = new MarkName( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // markCustomerId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // remark
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MarkName entity, int offset) {
        // Fills an existing entity through its setters, using the same offsets as the constructor
        // path above.
        entity.setMarkCustomerId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRemark(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(MarkName entity, long rowId) {
        // The key is markCustomerId itself, so the SQLite rowid is ignored.
        return entity.getMarkCustomerId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(MarkName entity) {
        if(entity != null) {
            // A null entity gives a null key instead of an exception.
            return entity.getMarkCustomerId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MarkName entity) {
        // hasKey calls getMarkCustomerId on the entity, so it needs a non-null entity.
        return entity.getMarkCustomerId() != null;
    }

}
