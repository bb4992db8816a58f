/*
 * Base class for array adapters that adds two shared helpers: a blank-input check that reports
 * failure in an error dialog, and deletion of a stored contact together with its data rows. The
 * constructors only forward to ArrayAdapter.
 */
package com.teldetra.mb.android.ui.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ContactInfo;
import com.teldetra.mb.android.dao.model.ContactInfoData;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;

import java.sql.SQLException;
import java.util.List;

import app.common.TextUtils;
import app.database.OrmDaoProvider;

public abstract class CommonArrayAdapter extends ArrayAdapter {

    /**
     * Shows the no_such_account error and returns false when the text is blank according to
     * TextUtils.isBlank; otherwise returns true. AccessParamAdapter sends no delete request on
     * false.
     */
    public boolean isInputValid(EditText input) {
        if (TextUtils.isBlank(input.getText().toString())) {
            DialogManager.getInstance().showErrorDialog(getContext(), getContext().getResources()
                    .getString(R.string.no_such_account));
            return false;
        }
        return true;
    }

    public CommonArrayAdapter(Context context, int resource) {
        super(context, resource);
    }

    public CommonArrayAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    public CommonArrayAdapter(Context context, int resource, Object[] objects) {
        super(context, resource, objects);
    }

    public CommonArrayAdapter(Context context, int resource, int textViewResourceId, Object[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    public CommonArrayAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
    }

    public CommonArrayAdapter(Context context, int resource, int textViewResourceId, List objects) {
        super(context, resource, textViewResourceId, objects);
    }

    /**
     * Deletes in two steps: first every ContactInfoData row whose real_user_name is the session's
     * username and whose contact_info is this contact's id, then the ContactInfo row itself. Data
     * rows for the same contact id under another username are left in place. Preparing the delete
     * query can throw the declared SQLException.
     */
    protected void deleteContactInfo(Context context, ContactInfo contactInfo) throws SQLException {
        RuntimeExceptionDao<ContactInfo, Integer> contactInfoDao = OrmDaoProvider.getInstance(context).getContactInfoDao();
        RuntimeExceptionDao<ContactInfoData, Integer> contactInfoDataDao = OrmDaoProvider.getInstance(context).getContactInfoDataDao();
        DeleteBuilder<ContactInfoData, Integer> deleteBuilder = contactInfoDataDao.deleteBuilder();
        deleteBuilder.where().eq("real_user_name", AppSession.getInstance().getUsername()).and().eq("contact_info", contactInfo.getId());
        contactInfoDataDao.delete(deleteBuilder.prepare());
        contactInfoDao.delete(contactInfo);

    }
}
