/*
 * Stores and queries TransactionLog rows through an ORMLite RuntimeExceptionDao that is fetched
 * once from OrmDaoProvider. The first getInstance call creates a single instance that keeps the
 * Context it was given. Write methods pass straight to the DAO. Query methods filter and sort on
 * id, message_sequence_id, real_user_name or a column the caller chooses, and turn an SQLException
 * into a logged error and a null result.
 */
package com.teldetra.mb.android.util;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.teldetra.mb.android.dao.model.TransactionLog;
import com.teldetra.mb.android.ui.util.AppSession;
import app.database.OrmDaoProvider;

import java.sql.SQLException;
import java.util.List;

public class TransactionLogManager {

    private final String logTag = TransactionLogManager.class.getName();

    private static TransactionLogManager instance;
    private RuntimeExceptionDao<TransactionLog, Integer> dao = null;

    private Context context;

    private TransactionLogManager(Context context) {
        if (dao == null) {
            dao = OrmDaoProvider.getInstance(context).getTransactionLogDao();
        }
        this.context = context;
    }

    /**
     * Later calls ignore their context argument and return the instance built with the first one.
     */
    public static TransactionLogManager getInstance(Context context) {
        if (instance == null) {
            instance = new TransactionLogManager(context);
        }
        return instance;
    }

    public void insert(TransactionLog transactionLog) {
        dao.create(transactionLog);
    }

    public void update(TransactionLog transactionLog) {
        dao.update(transactionLog);
    }


    public TransactionLog findByMessageSequenceId(String id) {
        TransactionLog tl;
        try {
            // Sorting by id descending makes get(0) the matching row with the highest id. When no
            // row matches, get(0) throws IndexOutOfBoundsException, which is not caught here
            // because only SQLException is.
            tl = dao.queryBuilder().orderBy("id",false).where().eq("message_sequence_id",id).query().get(0);
        } catch (SQLException e) {
            tl = null;
            Log.e(logTag,e.getMessage());
        }
        return tl;
    }

    /**
     * createOrUpdate inserts when no row with this object's id exists, and updates that row
     * otherwise.
     */
    public void save(TransactionLog transactionLog) {
        dao.createOrUpdate(transactionLog);
    }
    

    public TransactionLog findById(int id) {
        return dao.queryForId(id);
    }

    public void deleteById(int id) {
        dao.deleteById(id);
    }

    public TransactionLog findLatest() {
        TransactionLog tl;
        try {
            // queryForFirst returns null for an empty table, so a null result means either no rows
            // or a logged SQLException.
            tl = dao.queryBuilder().orderBy("id",false).queryForFirst();
        } catch (SQLException e) {
            tl = null;
            Log.e(logTag,e.getMessage());
        }
        return tl;
    }

    public TransactionLog findOldestByMessageSequenceId(String id) {
        TransactionLog tl;
        try {
            tl = dao.queryBuilder().orderBy("id",true).where().eq("message_sequence_id",id).query().get(0);
        } catch (SQLException e) {
            tl = null;
            Log.e(logTag,e.getMessage());
        }
        return tl;
    }


    public List<TransactionLog> findAllForCurrentUser(boolean asc) {
        List<TransactionLog> tl;

        // Rows are filtered on the username held by the AppSession singleton at the time of the
        // call.
        String uName = AppSession.getInstance().getUsername();
        try {
            tl = dao.queryBuilder().orderBy("id",asc).where().eq("real_user_name",uName).query();
        } catch (SQLException e) {
            tl = null;
            Log.e(logTag, e.getMessage());
        }

        return tl;
    }

    public List<TransactionLog> findByField(String colName, String colValue) {
        List<TransactionLog> tl;
        try {

            // A null value needs IS NULL, because an SQL equality test against NULL matches no
            // row.
            if (colValue == null) {
                tl = dao.queryBuilder().where().isNull(colName).query();
            } else {
                tl = dao.queryBuilder().where().eq(colName,colValue).query();
            }

        } catch (SQLException e) {
            tl = null;
            Log.e(logTag,e.getMessage());
        }

        return tl;
    }

}
