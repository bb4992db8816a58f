/*
 * Lists a contact's stored data entries (account, card or IBAN), one row each, and lets the user
 * delete an entry after a confirm dialog. Each row parses the entry's JSON to show a type label
 * and a masked number. The dialog's wording depends on how many entries the contact still has.
 * Confirming deletes the entry from the database and drops it from the adapter's list. Once no
 * entries remain for the current session user, it also deletes the parent contact and asks the
 * enclosing HomeTabWidget to show the contact management tab.
 */
package com.teldetra.mb.android.ui.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ContactField;
import com.teldetra.mb.android.dao.model.ContactInfo;
import com.teldetra.mb.android.dao.model.ContactInfoData;
import com.teldetra.mb.android.dao.model.CreditCardField;
import com.teldetra.mb.android.dao.model.PersonField;
import com.teldetra.mb.android.dao.model.ResourceType;
import com.teldetra.mb.android.ui.activities.AbstractActivity;
import com.teldetra.mb.android.ui.activities.HomeTabWidget;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.components.TextFormatter;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.NumberFormatter;

import app.database.OrmDaoProvider;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactInfoDataAdapter extends CommonArrayAdapter {
    public static final String CAN_NOT_DELETE_ERROR = "messages.CAN_NOT_DELETE_ERROR";
    private final String TAG = ContactInfoDataAdapter.class.getName();
    private Context context;
    private int layoutResource;

    /**
     * Used only to delete the parent contact once its last entry is gone.
     */
    RuntimeExceptionDao<ContactInfo, Integer> contactInfoDao;
    private RuntimeExceptionDao<ContactInfoData, Integer> contactInfoDataDao;

    /**
     * The superclass gets a new ArrayList copy of this array, so removing rows through the adapter
     * leaves this array as it was.
     */
    private Object[] items;

    public ContactInfoDataAdapter(Context context, int layoutResource, Object[] items) {
        super(context, layoutResource, new ArrayList<Object>(Arrays.asList(items)));

        this.context = context;
        this.layoutResource = layoutResource;
        this.items = items;

        contactInfoDao = OrmDaoProvider.getInstance(context).getContactInfoDao();
        contactInfoDataDao = OrmDaoProvider.getInstance(context).getContactInfoDataDao();
    }

    private void showDeleteDialog(View v, final ContactInfoData data) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext(), 3);
        builder.setCustomTitle(null);
        builder.setView(buildDialogView(v, data));
        builder.setNegativeButton(resolveText(v, R.string.text_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        }).setPositiveButton(resolveText(v, R.string.text_delete), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Database rows are deleted before the item leaves the adapter's list and before
                // the tab widget is told to switch tabs.
                deleteContactInfoData(data);
                ContactInfoDataAdapter.this.remove(data);
                // The tab switch happens only when the adapter's context is an AbstractActivity
                // hosted inside a HomeTabWidget; any other context skips it.
                if (context != null && context instanceof AbstractActivity) {
                    Activity parent = ((AbstractActivity) context).getParent();
                    if (parent != null && parent instanceof HomeTabWidget) {
                        ((HomeTabWidget) parent).showContactManagementTab();
                    }
                }
            }
        });

        AlertDialog dialog = builder.create();
        // Must be requested before show(), which builds the dialog's window content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is not reused, so no state from an
        // earlier row carries over.
        View rowView = inflater.inflate(layoutResource, parent, false);

        TextView typeText = (CustTextView) rowView.findViewById(R.id.resourceTypeName);
        TextView dataText = (CustTextView) rowView.findViewById(R.id.resourceData);

        // Every item is cast to ContactInfoData; any other type in the list throws
        // ClassCastException here.
        final ContactInfoData data = ((ContactInfoData) getItem(position));
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(data.getData());
            String type = data.getMimeType();
            // The label is looked up by resource name: a mime type of CARD looks up the string
            // mimeType_card in the app package.
            int typeId = context.getResources().getIdentifier("mimeType_" + type.toLowerCase(),
                    "string", "com.teldetra.mb.android");
            typeText.setText(context.getString(typeId));

            // Each type reads a different JSON key. A type outside these three leaves the data
            // text empty. A missing key throws JSONException, caught below, and the row keeps
            // whatever text was already set.
            if (ResourceType.ACCOUNT.name().equals(type)) {
                dataText.setText(jsonObject.get(ContactField.ACCOUNT_NO.name()).toString());
            } else if (ResourceType.CARD.name().equals(type)) {
                dataText.setText(NumberFormatter.applyMask("####-####-####-####",
                        jsonObject.get(CreditCardField.CREDIT_CARD_NO.name()).toString()));
            } else if (ResourceType.IBAN.name().equals(type)) {
                dataText.setText(NumberFormatter.applyMask("IR##-####-####-####-####-####-##", jsonObject.get(PersonField.IBAN.name()).toString()));
            }
        } catch (JSONException e) {
            // Bad JSON is only logged; the row is still returned with its delete button wired.
            Log.d(TAG, e.getMessage(), e);
        }

        ImageButton deleteButton = (ImageButton) rowView.findViewById(R.id.deleteDataButton);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(v, data);
            }
        });


        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return rowView;

    }

    private void deleteContactInfoData(ContactInfoData contactInfoData) {
        contactInfoDataDao.delete(contactInfoData);
        // Counted after the delete, so zero means this was the contact's last entry for the
        // current user; a failed count returns -1 and keeps the contact.
        if (countDataByContact(contactInfoData.getContactInfo().getId()) == 0) {
            // A new ContactInfo carrying only the id is enough, because the DAO deletes by id.
            ContactInfo contactInfo = new ContactInfo();
            contactInfo.setId(contactInfoData.getContactInfo().getId());
            contactInfoDao.delete(contactInfo);
        }
    }

    /**
     * Counts entries whose real_user_name equals the session username and whose contact_info
     * column equals the given contact id; returns -1 if the query fails.
     */
    private long countDataByContact(Integer contactInfoDataId) {
        long count = -1;
        try {
            count = contactInfoDataDao.queryBuilder().where()
                    .eq("real_user_name", AppSession.getInstance().getUsername())
                    .and().eq("contact_info", contactInfoDataId).countOf();

        } catch (SQLException e) {
            Log.d(TAG, e.getMessage(), e);
        }
        return count;
    }

    private String resolveText(View v, int id) {
        return TextFormatter.formatText(v.getResources().getString(id));
    }

    private View buildDialogView(View v, ContactInfoData contactInfoData) {
        String type = contactInfoData.getMimeType();
        int typeId = context.getResources().getIdentifier("mimeType_" + type.toLowerCase(),
                "string", "com.teldetra.mb.android");

        String message;
        // Counted before any delete, so 1 means the entry shown is the contact's last and deleting
        // it will also remove the contact; -1 from a failed query falls to the per-type message.
        if (countDataByContact(contactInfoData.getContactInfo().getId()) == 1) {
            message = resolveText(v, R.string.text_and) + " " + resolveText(v, R.string.text_then);
        } else {
            message = resolveText(v, R.string.Dialog_dataType_prefix1) + " " + context.getString(typeId) + " ";
            message += resolveText(v, R.string.Dialog_dataType_prefix2);
        }

        // The details line always names the entry's type, e.g. the details prefix, the
        // mimeType_iban label, then the suffix.
        String details = resolveText(v, R.string.Dialog_dataDetails_prefix) + " " + context.getString(typeId) + " ";
        details += resolveText(v, R.string.Dialog_dataDetails_suffix);

        LayoutInflater inflater = (LayoutInflater) v.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the dialog builder attaches it.
        View view = inflater.inflate(R.layout.security_dialog_error, null);
        TextView txtMessage = (TextView) view.findViewById(R.id.txtMessage);
        TextView txtDetails = (TextView) view.findViewById(R.id.txtDetails);
        txtMessage.setText(message);
        txtDetails.setText(details);
        return view;
    }

}
