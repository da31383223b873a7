/*
 * Wraps one greenDAO session over the "douxia.db" file. It adds lookups that accept null and saves
 * that replace existing rows for game states, gifts, IM users and remarks. getInstance builds the
 * manager lazily from MsApplication.getAppContext() and builds a new one whenever that context
 * changes. All callers therefore share one session per application object. The list saves delete
 * the whole table before inserting, so passing a null list leaves the table empty.
 */
package com.melvovia.douxia.greendao;

import android.content.Context;

import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.GiftBean;
import com.melvovia.douxia.module.bean.IMUserBean;
import com.melvovia.douxia.module.db.GameInfoDB;
import com.melvovia.douxia.module.db.MarkName;

import java.util.List;

/**
 * The app's local database (greenDAO): order game states, the gift list, the IM users, the
 * remarks and the video call states. Opened on first use with the application context.
 */
public class DaoManager {

    private static final String DB_NAME = "douxia.db";

    /**
     * volatile so that a thread reading a non-null instance outside the lock also sees a fully
     * constructed manager.
     */
    private static volatile DaoManager instance;

    private final Context context;
    private final DaoMaster daoMaster;
    private final DaoSession daoSession;

    private DaoManager(Context context) {
        this.context = context;
        // DevOpenHelper drops and recreates every table when the schema version changes, so stored
        // rows do not survive a version change.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        // getWritableDb opens or creates the file at this point, so the first getInstance call
        // does disk I/O on whatever thread makes it.
        daoMaster = new DaoMaster(helper.getWritableDb());
        daoSession = daoMaster.newSession();
    }

    /** The database of the current application (a new application object opens its own). */
    public static DaoManager getInstance() {
        Context app = MsApplication.getAppContext();
        // The unlocked test avoids taking the lock on every call. The locked test stops two
        // threads from both building a manager. Contexts are compared by identity, so any
        // different context object causes a rebuild.
        if (instance == null || instance.context != app) {
            synchronized (DaoManager.class) {
                if (instance == null || instance.context != app) {
                    instance = new DaoManager(app);
                }
            }
        }
        return instance;
    }

    public DaoMaster getDaoMaster() {
        return daoMaster;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    // ---- order game states ----

    public GameInfoDBDao getGameInfoDBDao() {
        return daoSession.getGameInfoDBDao();
    }

    /** The stored state of the order, or null. */
    public GameInfoDB findGameInfo(String orderId) {
        // A null id returns null without querying the database.
        if (orderId == null) {
            return null;
        }
        return daoSession.getGameInfoDBDao().load(orderId);
    }

    /** The same as findGameInfo. */
    public GameInfoDB queryGameInfo(String orderId) {
        return findGameInfo(orderId);
    }

    /** Stores the order's state, replacing the one stored before. */
    public void saveGameInfo(GameInfoDB gameInfo) {
        // The order id is the key that findGameInfo loads by, so an entity without one is skipped
        // without any error.
        if (gameInfo != null && gameInfo.getOrderId() != null) {
            daoSession.getGameInfoDBDao().insertOrReplace(gameInfo);
        }
    }

    // ---- gifts ----

    public GiftBeanDao getGiftBeanDao() {
        return daoSession.getGiftBeanDao();
    }

    /** The stored gift list (empty until one is saved). */
    public List<GiftBean> getGiftList() {
        return daoSession.getGiftBeanDao().loadAll();
    }

    /** Replaces the stored gift list. */
    public void saveGiftList(List<GiftBean> gifts) {
        GiftBeanDao dao = daoSession.getGiftBeanDao();
        // Deleting first makes the stored list exactly the given one. A null or empty argument
        // leaves no gifts stored.
        dao.deleteAll();
        if (gifts != null) {
            // All items are inserted in one transaction. When two items share a key, the later one
            // replaces the earlier.
            dao.insertOrReplaceInTx(gifts);
        }
    }

    // ---- video call states ----

    public VideoStatusDao getVideoStatusDao() {
        return daoSession.getVideoStatusDao();
    }

    // ---- IM users and remarks ----

    /** The stored IM user, or null. */
    public IMUserBean queryUser(String customerId) {
        if (customerId == null) {
            return null;
        }
        return daoSession.getIMUserBeanDao().load(customerId);
    }

    /** The stored remark for the customer, or null. */
    public MarkName queryMarkName(String customerId) {
        if (customerId == null) {
            return null;
        }
        return daoSession.getMarkNameDao().load(customerId);
    }

    /** Stores the remark for the customer, replacing an earlier one. */
    public void updateRemark(String customerId, String remark) {
        if (customerId != null) {
            // A null remark is stored as a row whose REMARK is NULL. Only clearRemark removes the
            // row.
            daoSession.getMarkNameDao().insertOrReplace(new MarkName(customerId, remark));
        }
    }

    /** Removes the remark for the customer. */
    public void clearRemark(String customerId) {
        if (customerId != null) {
            daoSession.getMarkNameDao().deleteByKey(customerId);
        }
    }

    /** Replaces all stored remarks with these (as the server lists them). */
    public void saveMarkNames(List<MarkName> markNames) {
        MarkNameDao dao = daoSession.getMarkNameDao();
        // Like saveGiftList, this empties the table first. Each remark is then inserted by its own
        // call rather than in one transaction.
        dao.deleteAll();
        if (markNames != null) {
            for (MarkName markName : markNames) {
                // Entries without a key are skipped. For example, given [a, null, an entry with a
                // null id], only a is stored.
                if (markName != null && markName.markCustomerId != null) {
                    dao.insertOrReplace(markName);
                }
            }
        }
    }
}
