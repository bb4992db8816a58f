/*
 * Gives access to the app's ORMLite DAOs through one process-wide DaoProvider and runs two data
 * tasks built on them. saveSettings records a bill as a ContactInfoData row for the current
 * AppSession user unless a matching bill row already exists. removeEntry runs a one-time pass that
 * puts a username on rows in four tables that have none, then sets a preference flag so the pass
 * does not run again. Each DAO getter asks OpenHelperManager for the MbDatabaseHelper using the
 * stored context.
 */
package app.database;

import app.common.TextUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.teldetra.mb.android.dao.model.AccessParameter;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.dao.model.BillField;
import com.teldetra.mb.android.dao.model.ContactInfo;
import com.teldetra.mb.android.dao.model.ContactInfoData;
import com.teldetra.mb.android.dao.model.ContactInfoView;
import com.teldetra.mb.android.dao.model.MessageFlow;
import com.teldetra.mb.android.dao.model.ResourceType;
import com.teldetra.mb.android.dao.model.TransactionLog;
import com.teldetra.mb.android.dao.model.User;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mobile.client.BillInquiryResponse;

import java.sql.SQLException;
import java.util.List;

import org.json.JSONObject;

public class OrmDaoProvider implements DaoProvider {

    private static final String TAG = "Z2.e";

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static DaoProvider instance;
    /**
     * The context given when the instance is first created; contexts passed to later getInstance
     * calls are ignored.
     */
    private Context context;

    private OrmDaoProvider(Context context) {
        this.context = context;
    }

    /**
     * Every call after the first returns the same instance, whatever context it is given.
     */
    public static DaoProvider getInstance(Context context) {
        if (instance == null) {
            instance = new OrmDaoProvider(context);
        }
        return instance;
    }

    private MbDatabaseHelper getDatabaseHelper() {
        return OpenHelperManager.getHelper(context, MbDatabaseHelper.class);
    }

    @Override
    public RuntimeExceptionDao<User, Integer> getUserDao() {
        return getDatabaseHelper().getRuntimeExceptionDao(User.class);
    }

    @Override
    public RuntimeExceptionDao<ApplicationConfig, Integer> getApplicationConfigDao() {
        return getDatabaseHelper().getRuntimeExceptionDao(ApplicationConfig.class);
    }

    @Override
    public RuntimeExceptionDao<MessageFlow, Integer> getMessageFlowDao() {
        return getDatabaseHelper().getRuntimeExceptionDao(MessageFlow.class);
    }

    @Override
    public RuntimeExceptionDao<ContactInfo, Integer> getContactInfoDao() {
        return getDatabaseHelper().getRuntimeExceptionDao(ContactInfo.class);
    }

    @Override
    public RuntimeExceptionDao<ContactInfoView, Integer> getContactInfoViewDao() {
        return getDatabaseHelper().getRuntimeExceptionDao(ContactInfoView.class);
    }

    @Override
    public RuntimeExceptionDao<ContactInfoData, Integer> getContactInfoDataDao() {
        return getDatabaseHelper().getRuntimeExceptionDao(ContactInfoData.class);
    }

    /**
     * Saves nothing when a matching bill row already exists for the current user, so repeated
     * calls for the same bill add at most one row.
     */
    @Override
    public void saveSettings(BillInquiryResponse response) {
        try {
            // Both the bill id and the Persian biller name must be non-blank. A null response
            // throws here, and the catch below swallows it.
            if (TextUtils.isNotBlank(response.getBillId())
                    && TextUtils.isNotBlank(response.getPersianBillerName())) {
                // The match is a substring search on the stored JSON text, so a row counts when
                // its data contains the bill id anywhere, not only in the BILL_ID entry.
                List<ContactInfoData> result = findBillContacts(response.getBillId());
                if (result.isEmpty()) {
                    // The stored data is a JSON object keyed by BillField enum names; this is the
                    // text findBillContacts searches.
                    JSONObject json = new JSONObject();
                    json.put(BillField.BILL_ID.name(), response.getBillId());
                    json.put(BillField.PERSIAN_BILLER_NAME.name(), response.getPersianBillerName());

                    ContactInfoData item = new ContactInfoData();
                    item.setMimeType(ResourceType.BILL.name());
                    item.setData(json.toString());
                    // The row belongs to the current session user, which matches the
                    // real_user_name filter used by findBillContacts.
                    item.setRealUserName(AppSession.getInstance().getUsername());

                    RuntimeExceptionDao<ContactInfoData, Integer> dataDao = getContactInfoDataDao();
                    dataDao.createOrUpdate(item);
                }
            }
        } catch (Exception e) {
            // Any failure, including JSON and database errors, is logged and ignored, so callers
            // cannot tell whether a row was written.
            Log.e(OrmDaoProvider.class.getName(), e.getMessage());
        }
    }

    @Override
    public RuntimeExceptionDao<TransactionLog, Integer> getTransactionLogDao() {
        return getDatabaseHelper().getRuntimeExceptionDao(TransactionLog.class);
    }

    /**
     * Limits the result to the current session user's BILL rows whose data text contains billId,
     * using SQL LIKE with wildcards on both sides.
     */
    private List<ContactInfoData> findBillContacts(String billId) throws SQLException {
        return getContactInfoDataDao().queryBuilder().where().
                eq("real_user_name", AppSession.getInstance().getUsername()).and().
                eq("mime_type", ResourceType.BILL.name()).and().
                like("data", "%" + billId + "%").query();
    }

    /**
     * Unlike the public getters, this takes its context as a parameter; removeEntry passes the
     * stored context.
     */
    private RuntimeExceptionDao<AccessParameter, Integer> getAccessParameterDao(Context context) {
        return OpenHelperManager.getHelper(context, MbDatabaseHelper.class)
                .getRuntimeExceptionDao(AccessParameter.class);
    }

    /**
     * Gives the username to every TransactionLog, ContactInfo, ContactInfoData and AccessParameter
     * row whose real_user_name is null, then records in preferences that this was done.
     */
    @Override
    public void removeEntry(String username) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The flag is read from the default shared preferences; once it is true, this method does
        // nothing.
        Boolean isSet = sharedPreferences.getBoolean("setUserNameForPreviousTableRecords", false);
        if (!isSet) {
            // A blank username leaves the flag unset, so the pass can still run on a later call
            // that has a real name.
            if (TextUtils.isNotBlank(username)) {
                // Returns this same provider, because the singleton already exists by the time an
                // instance method runs.
                DaoProvider daoProvider = OrmDaoProvider.getInstance(context);

                RuntimeExceptionDao<TransactionLog, Integer> transactionLogDao = daoProvider.getTransactionLogDao();
                QueryBuilder<TransactionLog, Integer> transactionQueryBuilder = transactionLogDao.queryBuilder();
                RuntimeExceptionDao<ContactInfo, Integer> contactInfoDao = daoProvider.getContactInfoDao();
                QueryBuilder<ContactInfo, Integer> contactQueryBuilder = contactInfoDao.queryBuilder();
                RuntimeExceptionDao<ContactInfoData, Integer> contactInfoDataDao = daoProvider.getContactInfoDataDao();
                QueryBuilder<ContactInfoData, Integer> contactInfoDataQueryBuilder = contactInfoDataDao.queryBuilder();
                RuntimeExceptionDao<AccessParameter, Integer> accessParameterDao = getAccessParameterDao(context);
                QueryBuilder<AccessParameter, Integer> accessParameterQueryBuilder = accessParameterDao.queryBuilder();
                try {
                    // Each of the four tables is handled the same way: rows with a null
                    // real_user_name get the given username and are written back with
                    // createOrUpdate.
                    List<TransactionLog> list = transactionQueryBuilder.where().isNull("real_user_name").query();
                    if (list != null)
                        for (TransactionLog log : list) {
                            log.setRealUserName(username);
                            transactionLogDao.createOrUpdate(log);
                        }

                    List<ContactInfo> contactInfoList = contactQueryBuilder.where().isNull("real_user_name").query();
                    if (contactInfoList != null && !contactInfoList.isEmpty()) {
                        for (ContactInfo contactInfo : contactInfoList) {
                            contactInfo.setRealUserName(username);
                            contactInfoDao.createOrUpdate(contactInfo);
                        }
                    }

                    List<ContactInfoData> contactInfoDataList = contactInfoDataQueryBuilder.where().isNull("real_user_name").query();
                    if (contactInfoDataList != null && !contactInfoDataList.isEmpty()) {
                        for (ContactInfoData contactInfoData : contactInfoDataList) {
                            contactInfoData.setRealUserName(username);
                            contactInfoDataDao.createOrUpdate(contactInfoData);
                        }
                    }

                    List<AccessParameter> accessParameterList = accessParameterQueryBuilder.where().isNull("real_user_name").query();
                    if (accessParameterList != null && !accessParameterList.isEmpty()) {
                        for (AccessParameter accessParameter : accessParameterList) {
                            accessParameter.setRealUserName(username);
                            accessParameterDao.createOrUpdate(accessParameter);
                        }
                    }

                    // Set only after all four tables are done. If an SQLException stops the pass
                    // part way, the flag stays unset and the next call repeats it, and rows
                    // already updated no longer match the null filter.
                    sharedPreferences.edit().putBoolean("setUserNameForPreviousTableRecords", true).apply();
                } catch (SQLException e) {
                    // Only SQLException is caught; runtime exceptions thrown by the DAOs propagate
                    // to the caller.
                    Log.d(TAG, e.getMessage() != null ? e.getMessage() : "EmptyError");
                }
            }
        }
    }
}
