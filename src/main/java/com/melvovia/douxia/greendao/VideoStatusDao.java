/*
 * Maps VideoStatus to the VIDEO_STATUS table, keyed by the callId string. Each row holds the two
 * customer ids, the channel key and name, and three long timestamps, each paired with an info
 * string, plus an AGORA_CODE text. The key column is the only one here declared without NOT NULL,
 * so a row can exist before its callId is set. hasKey reports false for such a row. As in the
 * other DAOs, all access is by position, so the column order must agree across Properties, CREATE
 * TABLE, both bindValues methods and readEntity.
 */
package com.melvovia.douxia.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melvovia.douxia.module.bean.VideoStatus;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_STATUS".
 */
public class VideoStatusDao extends AbstractDao<VideoStatus, String> {

    /**
     * The bare table name; the SQL below wraps it in double quotes.
     */
    public static final String TABLENAME = "VIDEO_STATUS";

    /**
     * Properties of entity VideoStatus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * There are twelve columns: ordinals 0 to 11, parameters 1 to 12, and cursor offsets
         * offset + 0 to offset + 11.
         */
        public final static Property callId = new Property(0, String.class, "callId", true, "CALL_ID");
        public final static Property customerId = new Property(1, String.class, "customerId", false, "CUSTOMER_ID");
        public final static Property opCustomerId = new Property(2, String.class, "opCustomerId", false, "OP_CUSTOMER_ID");
        public final static Property channelKey = new Property(3, String.class, "channelKey", false, "CHANNEL_KEY");
        public final static Property channelName = new Property(4, String.class, "channelName", false, "CHANNEL_NAME");
        /**
         * long properties map to INTEGER NOT NULL columns, so a time that was never set is stored
         * as 0.
         */
        public final static Property startTime = new Property(5, long.class, "startTime", false, "START_TIME");
        public final static Property startInfo = new Property(6, String.class, "startInfo", false, "START_INFO");
        public final static Property updateTime = new Property(7, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property updateInfo = new Property(8, String.class, "updateInfo", false, "UPDATE_INFO");
        public final static Property overTime = new Property(9, long.class, "overTime", false, "OVER_TIME");
        public final static Property overInfo = new Property(10, String.class, "overInfo", false, "OVER_INFO");
        public final static Property agoraCode = new Property(11, String.class, "agoraCode", false, "AGORA_CODE");
    }


    public VideoStatusDao(DaoConfig config) {
        super(config);
    }

    public VideoStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set to true, the call does nothing when the table already exists. With
        // false, creating it again fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_STATUS\" (" + //
                "\"CALL_ID\" TEXT PRIMARY KEY ," + // 0: callId (null until the waiting side of a meet learns it)
                "\"CUSTOMER_ID\" TEXT," + // 1: customerId
                "\"OP_CUSTOMER_ID\" TEXT," + // 2: opCustomerId
                "\"CHANNEL_KEY\" TEXT," + // 3: channelKey
                "\"CHANNEL_NAME\" TEXT," + // 4: channelName
                "\"START_TIME\" INTEGER NOT NULL ," + // 5: startTime
                "\"START_INFO\" TEXT," + // 6: startInfo
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 7: updateTime
                "\"UPDATE_INFO\" TEXT," + // 8: updateInfo
                "\"OVER_TIME\" INTEGER NOT NULL ," + // 9: overTime
                "\"OVER_INFO\" TEXT," + // 10: overInfo
                "\"AGORA_CODE\" TEXT);"); // 11: agoraCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set to true, dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_STATUS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoStatus entity) {
        // Nullable text fields are skipped rather than bound, so clearing first is what makes them
        // SQL NULL instead of leftovers from the previous entity.
        stmt.clearBindings();
 
        String callId = entity.callId;
        if (callId != null) {
            // callId is bound only when it is set, so a null callId leaves parameter 1 as SQL
            // NULL.
            stmt.bindString(1, callId);
        }
 
        String customerId = entity.customerId;
        if (customerId != null) {
            stmt.bindString(2, customerId);
        }
 
        String opCustomerId = entity.opCustomerId;
        if (opCustomerId != null) {
            stmt.bindString(3, opCustomerId);
        }
 
        String channelKey = entity.channelKey;
        if (channelKey != null) {
            stmt.bindString(4, channelKey);
        }
 
        String channelName = entity.channelName;
        if (channelName != null) {
            stmt.bindString(5, channelName);
        }
        // The three times are bound unconditionally at parameters 6, 8 and 10, matching their NOT
        // NULL columns.
        stmt.bindLong(6, entity.startTime);
 
        String startInfo = entity.startInfo;
        if (startInfo != null) {
            stmt.bindString(7, startInfo);
        }
        stmt.bindLong(8, entity.updateTime);
 
        String updateInfo = entity.updateInfo;
        if (updateInfo != null) {
            stmt.bindString(9, updateInfo);
        }
        stmt.bindLong(10, entity.overTime);
 
        String overInfo = entity.overInfo;
        if (overInfo != null) {
            stmt.bindString(11, overInfo);
        }
 
        String agoraCode = entity.agoraCode;
        if (agoraCode != null) {
            // AGORA_CODE is the last column, parameter 12, at ordinal 11.
            stmt.bindString(12, agoraCode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoStatus entity) {
        // Same binding as the DatabaseStatement overload; both must change together.
        stmt.clearBindings();
 
        String callId = entity.callId;
        if (callId != null) {
            stmt.bindString(1, callId);
        }
 
        String customerId = entity.customerId;
        if (customerId != null) {
            stmt.bindString(2, customerId);
        }
 
        String opCustomerId = entity.opCustomerId;
        if (opCustomerId != null) {
            stmt.bindString(3, opCustomerId);
        }
 
        String channelKey = entity.channelKey;
        if (channelKey != null) {
            stmt.bindString(4, channelKey);
        }
 
        String channelName = entity.channelName;
        if (channelName != null) {
            stmt.bindString(5, channelName);
        }
        stmt.bindLong(6, entity.startTime);
 
        String startInfo = entity.startInfo;
        if (startInfo != null) {
            stmt.bindString(7, startInfo);
        }
        stmt.bindLong(8, entity.updateTime);
 
        String updateInfo = entity.updateInfo;
        if (updateInfo != null) {
            stmt.bindString(9, updateInfo);
        }
        stmt.bindLong(10, entity.overTime);
 
        String overInfo = entity.overInfo;
        if (overInfo != null) {
            stmt.bindString(11, overInfo);
        }
 
        String agoraCode = entity.agoraCode;
        if (agoraCode != null) {
            stmt.bindString(12, agoraCode);
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update() to write new time and info values into an existing row.
        return true;
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is at offset + 0 and comes back null when the row has no callId.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VideoStatus readEntity(Cursor cursor, int offset) {
        // Creates an empty entity and fills it through the three-argument form, so both read paths
        // share one mapping.
        VideoStatus entity = new VideoStatus();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoStatus entity, int offset) {
        // Text columns turn SQL NULL into null. The three time columns below use getLong with no
        // null check, because they are NOT NULL.
        entity.callId = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.customerId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.opCustomerId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.channelKey = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.channelName = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.startTime = cursor.getLong(offset + 5);
        entity.startInfo = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.updateTime = cursor.getLong(offset + 7);
        entity.updateInfo = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.overTime = cursor.getLong(offset + 9);
        entity.overInfo = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.agoraCode = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
     }

    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(VideoStatus entity, long rowId) {
        // The key is callId, not the SQLite rowid. A row inserted without a callId therefore gets
        // a null key here.
        return entity.callId;
    }

    /** @inheritdoc */
    @Override
    public String getKey(VideoStatus entity) {
        if(entity != null) {
            // A null entity gives a null key instead of an exception.
            return entity.callId;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(VideoStatus entity) {
        // A null callId counts as having no key. This method requires a non-null entity.
        return entity.callId != null;
    }

}
