/*
 * Lists the current user's bill and loan payment ids from the local database. showPaymentIds runs
 * on creation and runs again in deliverResult before any message dialog, so the list is rebuilt
 * from the database before the message appears.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ContactInfoData;
import com.teldetra.mb.android.dao.model.ResourceType;
import com.teldetra.mb.android.ui.adapters.ContactInfoAdapter;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import app.database.OrmDaoProvider;

/**
 * The "paymentIdManagement" tab (ProfileManagementActivity's ownership button): the user's stored
 * payment ids, the bill and loan entries that ContactInfoAdapter shows and deletes. The adapter
 * comes back to this tab after a delete with the extra "title,body", shown here as a message.
 */
public class PaymentIdManagementListActivity extends AbstractActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_id_management_list);
        showPaymentIds();
    }

    private void showPaymentIds() {
        try {
            // Rows must match both conditions: mime_type is the name of BILL or LOAN, and
            // real_user_name is the session's user name, so other users' entries on the same
            // device stay out of the list.
            List<ContactInfoData> paymentIds = OrmDaoProvider.getInstance(this).getContactInfoDataDao().queryBuilder()
                    .where().in("mime_type", Arrays.asList(ResourceType.BILL.name(), ResourceType.LOAN.name()))
                    .and().eq("real_user_name", AppSession.getInstance().getUsername()).query();
            ((ListView) findViewById(R.id.payment_id_list)).setAdapter(
                    new ContactInfoAdapter(this, R.layout.payment_id_list_row, paymentIds.toArray()));
        } catch (SQLException e) {
            Log.d(PaymentIdManagementListActivity.class.getName(), e.getMessage(), e);
            // A query failure is logged and shown, and the list keeps whatever adapter it had
            // before.
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    @Override
    public void deliverResult(Intent intent) {
        String message = intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");
        showPaymentIds();
        if (message != null) {
            // The message splits at its first comma, so "Removed,Bill id deleted" gives the title
            // "Removed" and the body "Bill id deleted". With no comma the title is empty and the
            // body is the whole text, because comma + 1 is 0.
            int comma = message.indexOf(',');
            DialogManager.getInstance().showConfirmDialog(this, comma < 0 ? "" : message.substring(0, comma),
                    message.substring(comma + 1), null);
        }
    }
}
