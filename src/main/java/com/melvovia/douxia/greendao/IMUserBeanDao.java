/*
 * Maps IMUserBean to the IMUSER_BEAN table, keyed by the customer id string. Properties records
 * each column's ordinal, Java name and SQL name. createTable and dropTable manage the schema. The
 * bindValues methods write an entity into a statement by 1-based parameter index, and readEntity
 * fills an entity from a cursor by 0-based column offset. Every one of these works purely by
 * position, so the column order in Properties, the CREATE TABLE text, both bindValues methods and
 * readEntity must always change together.
 */
package com.melvovia.douxia.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melvovia.douxia.module.bean.IMUserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IMUSER_BEAN".
 */
public class IMUserBeanDao extends AbstractDao<IMUserBean, String> {

    /**
     * The bare table name; the SQL below wraps it in double quotes.
     */
    public static final String TABLENAME = "IMUSER_BEAN";

    /**
     * Properties of entity IMUserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are: ordinal, Java type, field name, primary-key flag, column name. The
         * ordinal is also the cursor offset that readEntity adds.
         */
        public final static Property customerId = new Property(0, String.class, "customerId", true, "CUSTOMER_ID");
        public final static Property photo = new Property(1, String.class, "photo", false, "PHOTO");
        public final static Property nickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property sex = new Property(3, String.class, "sex", false, "SEX");
        public final static Property vipStatus = new Property(4, String.class, "vipStatus", false, "VIP_STATUS");
        /**
         * int properties map to INTEGER NOT NULL columns, so a bean's default 0 is stored rather
         * than a null.
         */
        public final static Property vipGrade = new Property(5, int.class, "vipGrade", false, "VIP_GRADE");
        public final static Property vipPhotoPendantUrl = new Property(6, String.class, "vipPhotoPendantUrl", false, "VIP_PHOTO_PENDANT_URL");
        public final static Property labelName = new Property(7, String.class, "labelName", false, "LABEL_NAME");
        public final static Property labelStatus = new Property(8, int.class, "labelStatus", false, "LABEL_STATUS");
    }


    public IMUserBeanDao(DaoConfig config) {
        super(config);
    }

    public IMUserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set to true, the call does nothing when the table is already there.
        // With false, a second run fails with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"IMUSER_BEAN\" (" + //
                "\"CUSTOMER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: customerId
                "\"PHOTO\" TEXT," + // 1: photo
                "\"NICK_NAME\" TEXT," + // 2: nickName
                "\"SEX\" TEXT," + // 3: sex
                "\"VIP_STATUS\" TEXT," + // 4: vipStatus
                "\"VIP_GRADE\" INTEGER NOT NULL ," + // 5: vipGrade
                "\"VIP_PHOTO_PENDANT_URL\" TEXT," + // 6: vipPhotoPendantUrl
                "\"LABEL_NAME\" TEXT," + // 7: labelName
                "\"LABEL_STATUS\" INTEGER NOT NULL );"); // 8: labelStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMUSER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IMUserBean entity) {
        // Null fields are skipped rather than bound, so clearing first is what makes a skipped
        // slot SQL NULL. Without it, a reused statement would keep the previous entity's value in
        // that slot.
        stmt.clearBindings();
 
        String customerId = entity.customerId;
        if (customerId != null) {
            // Parameter indexes are the Properties ordinal plus one; for example, customerId has
            // ordinal 0 and binds to parameter 1.
            stmt.bindString(1, customerId);
        }
 
        String photo = entity.photo;
        if (photo != null) {
            stmt.bindString(2, photo);
        }
 
        String nickName = entity.nickName;
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        String sex = entity.sex;
        if (sex != null) {
            stmt.bindString(4, sex);
        }
 
        String vipStatus = entity.vipStatus;
        if (vipStatus != null) {
            stmt.bindString(5, vipStatus);
        }
        // Primitive fields are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(6, entity.vipGrade);
 
        String vipPhotoPendantUrl = entity.vipPhotoPendantUrl;
        if (vipPhotoPendantUrl != null) {
            stmt.bindString(7, vipPhotoPendantUrl);
        }
 
        String labelName = entity.labelName;
        if (labelName != null) {
            stmt.bindString(8, labelName);
        }
        stmt.bindLong(9, entity.labelStatus);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IMUserBean entity) {
        // Performs the same binding as the DatabaseStatement overload, but on Android's
        // SQLiteStatement. Any change to one must be made in both.
        stmt.clearBindings();
 
        String customerId = entity.customerId;
        if (customerId != null) {
            stmt.bindString(1, customerId);
        }
 
        String photo = entity.photo;
        if (photo != null) {
            stmt.bindString(2, photo);
        }
 
        String nickName = entity.nickName;
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        String sex = entity.sex;
        if (sex != null) {
            stmt.bindString(4, sex);
        }
 
        String vipStatus = entity.vipStatus;
        if (vipStatus != null) {
            stmt.bindString(5, vipStatus);
        }
        stmt.bindLong(6, entity.vipGrade);
 
        String vipPhotoPendantUrl = entity.vipPhotoPendantUrl;
        if (vipPhotoPendantUrl != null) {
            stmt.bindString(7, vipPhotoPendantUrl);
        }
 
        String labelName = entity.labelName;
        if (labelName != null) {
            stmt.bindString(8, labelName);
        }
        stmt.bindLong(9, entity.labelStatus);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update() to write changed fields back to an existing row.
        return true;
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 of the entity's slice of the row, so it is read at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public IMUserBean readEntity(Cursor cursor, int offset) {
        // Creates an empty bean and fills it through the three-argument form, so both read paths
        // share one column mapping.
        IMUserBean entity = new IMUserBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IMUserBean entity, int offset) {
        // Each field reads offset plus its ordinal, so an entity's columns can start partway into
        // a cursor row. Text columns turn SQL NULL into null.
        entity.customerId = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.photo = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.nickName = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.sex = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.vipStatus = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        // Read with no null check, because the column is NOT NULL.
        entity.vipGrade = cursor.getInt(offset + 5);
        entity.vipPhotoPendantUrl = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.labelName = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.labelStatus = cursor.getInt(offset + 8);
     }

    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(IMUserBean entity, long rowId) {
        // The key is the customer id, not the SQLite rowid, so the rowid passed in is ignored.
        return entity.customerId;
    }

    /** @inheritdoc */
    @Override
    public String getKey(IMUserBean entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.customerId;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(IMUserBean entity) {
        // Unlike getKey, this method requires a non-null entity.
        return entity.customerId != null;
    }

}
