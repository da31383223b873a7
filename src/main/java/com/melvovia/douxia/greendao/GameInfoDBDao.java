/*
 * Maps GameInfoDB objects to rows of the GAME_INFO_DB SQLite table for greenDAO, keyed by the text
 * ORDER_ID column. createTable and dropTable manage the schema. The two bindValues overloads copy
 * an entity's fields into the parameters of an insert or update statement. The two readEntity
 * methods copy a cursor row back into a new or an existing entity. All four depend on one fixed
 * column order, given by the ordinals in Properties, so adding or moving a column means changing
 * the DDL, every bind index and every cursor offset together.
 */
package com.melvovia.douxia.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melvovia.douxia.module.db.GameInfoDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GAME_INFO_DB".
 */
public class GameInfoDBDao extends AbstractDao<GameInfoDB, String> {

    /**
     * Must match the quoted table name written into the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "GAME_INFO_DB";

    /**
     * Properties of entity GameInfoDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 10 are column positions: readEntity adds them to the cursor offset, and
         * bindValues uses ordinal plus one as the parameter index. The true flag here marks
         * orderId as the primary key.
         */
        public final static Property orderId = new Property(0, String.class, "orderId", true, "ORDER_ID");
        public final static Property customerId = new Property(1, String.class, "customerId", false, "CUSTOMER_ID");
        public final static Property targetId = new Property(2, String.class, "targetId", false, "TARGET_ID");
        public final static Property orderStatus = new Property(3, String.class, "orderStatus", false, "ORDER_STATUS");
        public final static Property gameName = new Property(4, String.class, "gameName", false, "GAME_NAME");
        public final static Property sendTitle = new Property(5, String.class, "sendTitle", false, "SEND_TITLE");
        public final static Property receiveTitle = new Property(6, String.class, "receiveTitle", false, "RECEIVE_TITLE");
        public final static Property sendDetail = new Property(7, String.class, "sendDetail", false, "SEND_DETAIL");
        public final static Property receiveDetail = new Property(8, String.class, "receiveDetail", false, "RECEIVE_DETAIL");
        public final static Property extInfo = new Property(9, String.class, "extInfo", false, "EXT_INFO");
        /**
         * updateTime is the only numeric column; it is stored as INTEGER and read back with
         * getLong, while every other column is TEXT.
         */
        public final static Property updateTime = new Property(10, Long.class, "updateTime", false, "UPDATE_TIME");
    }


    public GameInfoDBDao(DaoConfig config) {
        super(config);
    }
    
    public GameInfoDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling createTable on a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ORDER_ID is TEXT PRIMARY KEY NOT NULL, so the entity's orderId is its row identity and
        // must be set before insert; every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GAME_INFO_DB\" (" + //
                "\"ORDER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: orderId
                "\"CUSTOMER_ID\" TEXT," + // 1: customerId
                "\"TARGET_ID\" TEXT," + // 2: targetId
                "\"ORDER_STATUS\" TEXT," + // 3: orderStatus
                "\"GAME_NAME\" TEXT," + // 4: gameName
                "\"SEND_TITLE\" TEXT," + // 5: sendTitle
                "\"RECEIVE_TITLE\" TEXT," + // 6: receiveTitle
                "\"SEND_DETAIL\" TEXT," + // 7: sendDetail
                "\"RECEIVE_DETAIL\" TEXT," + // 8: receiveDetail
                "\"EXT_INFO\" TEXT," + // 9: extInfo
                "\"UPDATE_TIME\" INTEGER);"); // 10: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GAME_INFO_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GameInfoDB entity) {
        // Statements are reused, and a null field is skipped below rather than bound, so clearing
        // first is what turns that field into SQL NULL instead of leaving the previous entity's
        // value in place.
        stmt.clearBindings();
 
        // Parameter indexes are 1-based, one more than the Properties ordinal: orderId (ordinal 0)
        // binds at 1, and updateTime (ordinal 10) binds at 11. A null orderId leaves index 1 as
        // NULL, which the NOT NULL primary key rejects.
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(1, orderId);
        }
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(2, customerId);
        }
 
        String targetId = entity.getTargetId();
        if (targetId != null) {
            stmt.bindString(3, targetId);
        }
 
        String orderStatus = entity.getOrderStatus();
        if (orderStatus != null) {
            stmt.bindString(4, orderStatus);
        }
 
        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(5, gameName);
        }
 
        String sendTitle = entity.getSendTitle();
        if (sendTitle != null) {
            stmt.bindString(6, sendTitle);
        }
 
        String receiveTitle = entity.getReceiveTitle();
        if (receiveTitle != null) {
            stmt.bindString(7, receiveTitle);
        }
 
        String sendDetail = entity.getSendDetail();
        if (sendDetail != null) {
            stmt.bindString(8, sendDetail);
        }
 
        String receiveDetail = entity.getReceiveDetail();
        if (receiveDetail != null) {
            stmt.bindString(9, receiveDetail);
        }
 
        String extInfo = entity.getExtInfo();
        if (extInfo != null) {
            stmt.bindString(10, extInfo);
        }
 
        // The boxed Long is unboxed only after the null check, so a missing time is stored as NULL
        // and never causes a NullPointerException.
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(11, updateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GameInfoDB entity) {
        // Does the same binding as the DatabaseStatement overload, but for a raw Android
        // SQLiteStatement; the two must keep identical indexes whenever columns change.
        stmt.clearBindings();
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(1, orderId);
        }
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(2, customerId);
        }
 
        String targetId = entity.getTargetId();
        if (targetId != null) {
            stmt.bindString(3, targetId);
        }
 
        String orderStatus = entity.getOrderStatus();
        if (orderStatus != null) {
            stmt.bindString(4, orderStatus);
        }
 
        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(5, gameName);
        }
 
        String sendTitle = entity.getSendTitle();
        if (sendTitle != null) {
            stmt.bindString(6, sendTitle);
        }
 
        String receiveTitle = entity.getReceiveTitle();
        if (receiveTitle != null) {
            stmt.bindString(7, receiveTitle);
        }
 
        String sendDetail = entity.getSendDetail();
        if (sendDetail != null) {
            stmt.bindString(8, sendDetail);
        }
 
        String receiveDetail = entity.getReceiveDetail();
        if (receiveDetail != null) {
            stmt.bindString(9, receiveDetail);
        }
 
        String extInfo = entity.getExtInfo();
        if (extInfo != null) {
            stmt.bindString(10, extInfo);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(11, updateTime);
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to issue updates against existing rows of this table.
        return true;
    }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read from the ORDER_ID position, offset plus 0; offset is the cursor column
        // where this entity's columns begin.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public GameInfoDB readEntity(Cursor cursor, int offset) {
        // Builds a new entity by reading each column at offset plus its ordinal. SQL NULL is kept
        // as Java null rather than an empty string or zero; for example, a NULL UPDATE_TIME yields
        // null, not 0L.
        GameInfoDB entity = new GameInfoDB( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // orderId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // customerId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // targetId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // orderStatus
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gameName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sendTitle
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // receiveTitle
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sendDetail
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // receiveDetail
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // extInfo
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // updateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GameInfoDB entity, int offset) {
        // Refreshes an existing entity in place, using the same offsets as the constructor call
        // above and overwriting every field, including orderId.
        entity.setOrderId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCustomerId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTargetId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrderStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGameName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSendTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReceiveTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSendDetail(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReceiveDetail(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExtInfo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUpdateTime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(GameInfoDB entity, long rowId) {
        // The SQLite rowId is ignored because the key is the caller-chosen text orderId, so after
        // an insert the key is whatever orderId the entity already carried.
        return entity.getOrderId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(GameInfoDB entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getOrderId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(GameInfoDB entity) {
        // The entity must be non-null here; an entity whose orderId is null counts as having no
        // key.
        return entity.getOrderId() != null;
    }

}
