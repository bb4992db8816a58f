/*
 * Shows saved contacts in a RecyclerView, one row per contact with its nickname, or a single
 * placeholder row when there are none. Tapping a row opens the contact's detail tab in
 * HomeTabWidget. Its delete button opens a confirm dialog that deletes the contact's data entries
 * for the current session user, then the contact, and asks the tab widget to refresh. Nicknames
 * come from each contact's JSON data under the CONTACT_NICK_NAME key. The adapter never changes
 * its own items array, so an updated list has to come from that refresh.
 */
package com.teldetra.mb.android.ui.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ContactDetailField;
import com.teldetra.mb.android.dao.model.ContactInfo;
import com.teldetra.mb.android.dao.model.ContactInfoData;
import com.teldetra.mb.android.ui.activities.AbstractActivity;
import com.teldetra.mb.android.ui.activities.HomeTabWidget;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.components.TextFormatter;
import com.teldetra.mb.android.ui.util.AppSession;

import app.database.OrmDaoProvider;

import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = ContactListAdapter.class.getName();
    private final int VIEW_TYPE_EMPTY = 0;
    private final int VIEW_TYPE_CONTACT = 1;
    private Context context;
    /**
     * Expected to hold ContactInfo objects; null or empty switches the adapter to its placeholder
     * row.
     */
    private Object[] items;

    public ContactListAdapter(Context context, Object[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Null or empty items still report one item so the placeholder is drawn, e.g. 0 contacts
        // gives 1 and 3 contacts give 3.
        return (items != null && items.length > 0) ? items.length : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether there are items, never on position, so the placeholder
        // never appears beside contact rows.
        if (items == null || items.length == 0) {
            return VIEW_TYPE_EMPTY;
        }
        return VIEW_TYPE_CONTACT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_EMPTY:
                // The placeholder has nothing to bind.
                EmptyViewHolder evh = (EmptyViewHolder) holder;
                break;
            case VIEW_TYPE_CONTACT:
                bindContact((ContactViewHolder) holder, position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type this adapter never returns.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_EMPTY:
                View emptyView = li.inflate(R.layout.layout_empty_contact, parent, false);
                holder = new EmptyViewHolder(emptyView);
                break;
            case VIEW_TYPE_CONTACT:
                View contactView = li.inflate(R.layout.layout_contact, parent, false);
                holder = new ContactViewHolder(contactView);
                break;
        }
        return holder;
    }

    private void bindContact(ContactViewHolder holder, int position) {
        // When items exist, getItemCount equals items.length, so this only rejects positions past
        // the array or a null array.
        if (items == null || position >= getItemCount()) {
            return;
        }
        final ContactInfo contact = (ContactInfo) items[position];
        try {
            JSONObject jsonObject = new JSONObject(contact.getData());
            // Bad JSON or a missing nickname key is only logged, and the nickname text is not set
            // for this bind.
            holder.nickNameText.setText(jsonObject.get(ContactDetailField.CONTACT_NICK_NAME.name()).toString());
        } catch (JSONException e) {
            Log.d(TAG, e.getMessage(), e);

        }
        // Listeners are set again on every bind so a recycled holder acts on the contact now
        // shown, captured as final.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContactDialog(v, contact, position);
            }
        });
        holder.detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject;
                try {
                    // Parsed again at click time; a parse failure only logs and nothing opens.
                    jsonObject = new JSONObject(contact.getData());
                    openContactDetail(v, contact.getId().toString(),
                            jsonObject.getString(ContactDetailField.CONTACT_NICK_NAME.name()));
                } catch (JSONException e) {
                    Log.e(getClass().getName(), e.getMessage());
                }
            }
        });
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View i) {
            super(i);
        }
    }

    /**
     * Static; the three views are looked up once when the holder is created.
     */
    private static class ContactViewHolder extends RecyclerView.ViewHolder {
        CustTextView nickNameText;
        Button deleteButton;
        View detailView;

        ContactViewHolder(View i) {
            super(i);
            nickNameText = i.findViewById(R.id.contactNickNameValue);
            deleteButton = i.findViewById(R.id.deleteContactButton);
            detailView = i.findViewById(R.id.contactDetailView);
        }
    }

    private void openContactDetail(View v, String contactId, String nickName) {
        Intent intent = new Intent();
        // With FLAG_ACTIVITY_SINGLE_TOP, a HomeTabWidget already on top of the task receives the
        // intent through onNewIntent instead of a new instance being created.
        intent.setClass(v.getContext(), HomeTabWidget.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The id and nickname travel as one comma-joined string, e.g. contact id 7 named Office
        // gives "7,Office".
        intent.putExtra("com.example.android.apis.os.SMS_MESSAGE", contactId + "," + nickName);
        intent.putExtra("tab", "contactManagementDetail");
        v.getContext().startActivity(intent);

        // Requires the view's context to be an Activity; when it is hosted in HomeTabWidget, that
        // widget is also told directly to show the detail tab.
        Activity parent = ((Activity) v.getContext()).getParent();
        final Activity finalParent = parent;
        if (finalParent instanceof HomeTabWidget) {
            ((HomeTabWidget) finalParent).showContactManagementDetailTab();
        }
    }

    private void showContactDialog(View v, final ContactInfo contact, int position) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext(), 3);
        builder.setCustomTitle(null);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(contact.getData());
            // If the data cannot be parsed, no content view is set and the dialog shows only its
            // two buttons.
            builder.setView(buildConfirmView(v, jsonObject.getString(ContactDetailField.CONTACT_NICK_NAME.name())));
        } catch (JSONException e) {
            Log.d(TAG, e.getMessage(), e);
        }

        builder.setNegativeButton(resolveText(v, R.string.text_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        }).setPositiveButton(resolveText(v, R.string.text_delete), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                try {
                    // A database error is only logged, and the refresh below still runs.
                    deleteContact(context, contact);
                } catch (SQLException e) {
                    Log.d(TAG, e.getMessage(), e);
                }
                // The adapter's context is cast to AbstractActivity, so the adapter must be
                // created with one.
                Activity parent = ((AbstractActivity) context).getParent();
                if (parent instanceof HomeTabWidget) {
                    ((HomeTabWidget) parent).showContactManagementRefresh();
                }
            }
        });

        AlertDialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    private void deleteContact(Context context, ContactInfo contactInfo) throws SQLException {
        RuntimeExceptionDao<ContactInfo, Integer> contactInfoDao =
                OrmDaoProvider.getInstance(context).getContactInfoDao();
        RuntimeExceptionDao<ContactInfoData, Integer> contactInfoDataDao =
                OrmDaoProvider.getInstance(context).getContactInfoDataDao();

        // The contact's data rows for the current session user are removed first, in one delete
        // statement, before the contact row itself.
        DeleteBuilder<ContactInfoData, Integer> deleteContactInfoDataBuilder = contactInfoDataDao.deleteBuilder();
        deleteContactInfoDataBuilder.where().eq("real_user_name", AppSession.getInstance().getUsername())
                .and().eq("contact_info", contactInfo.getId());
        // If prepare() throws SQLException, it propagates to the dialog handler and the contact
        // row is not deleted.
        contactInfoDataDao.delete(deleteContactInfoDataBuilder.prepare());

        contactInfoDao.delete(contactInfo);
    }

    private View buildConfirmView(View v, String contactName) {
        // Built as prefix1, a space, the nickname, a space, then prefix2.
        String message = resolveText(v, R.string.Dialog_contactDelete_prefix1) + " " + contactName + " ";
        message += resolveText(v, R.string.Dialog_contactDelete_prefix2);
        LayoutInflater inflater = (LayoutInflater) v.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only txtMessage is filled here; txtDetails keeps whatever the layout defines.
        View view = inflater.inflate(R.layout.security_dialog_error, null);
        TextView txtMessage = view.findViewById(R.id.txtMessage);
        txtMessage.setText(message);
        return view;
    }

    private String resolveText(View v, int id) {
        return TextFormatter.formatText(v.getResources().getString(id));
    }
}
