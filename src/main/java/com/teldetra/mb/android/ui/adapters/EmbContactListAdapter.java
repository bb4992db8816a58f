/*
 * Lists saved contacts by nickname, each row with delete and detail buttons, or shows a single
 * placeholder row when there are none. The view type chosen by getItemViewType drives both the
 * layout in onCreateViewHolder and the cast in onBindViewHolder. A detail tap starts the detail
 * activity for a result. A delete tap opens a confirmation dialog whose OK button calls
 * deleteContact on the database, then drops the position from the array and rebinds. Contact JSON
 * is parsed separately in each of these paths, and each parse failure is only logged.
 */
package com.teldetra.mb.android.ui.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.database.OrmDaoProvider;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ContactDetailField;
import com.teldetra.mb.android.dao.model.ContactInfo;
import com.teldetra.mb.android.dao.model.ContactInfoData;
import com.teldetra.mb.android.ui.activities.EmbContactDetailManagementActivity;
import com.teldetra.mb.android.ui.activities.EmbContactListManagementActivity;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.components.TextFormatter;
import com.teldetra.mb.android.ui.util.AppSession;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter over ContactInfo objects. A null or empty array shows one placeholder row instead of
 * contacts.
 */
public class EmbContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int viewTypeHeader = 0;
    private Context context;
    /**
     * Elements must be ContactInfo when the array is non-empty, and the array is replaced with a
     * shorter copy after each confirmed delete. A null or empty array switches the list to the
     * placeholder row.
     */
    private Object[] items;
    private final int viewTypeItem = 1;
    private final String TAG = EmbContactListAdapter.class.getName();

    /**
     * Stores the array reference as given, without copying it here.
     */
    public EmbContactListAdapter(Context context, Object[] objects) {
        this.context = context;
        this.items = objects;
    }

    public int getItemCount() {
        // One row is reported for a null or empty array so the placeholder is visible. For
        // example, 0 contacts give 1 row and 3 contacts give 3 rows.
        return this.items != null && this.items.length > 0 ? this.items.length : 1;
    }

    public int getItemViewType(int position) {
        // The type depends only on whether the array is empty, never on position: 0 is the
        // placeholder and 1 is a contact.
        return (this.items == null || this.items.length == 0) ? 0 : 1;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the current array, matching what onCreateViewHolder was
        // given for this holder.
        int viewType = getItemViewType(position);
        // The placeholder layout has nothing to bind.
        if (viewType != 0) {
            if (viewType == 1) {
                // The cast holds because type 1 holders are always ContactViewHolder.
                bindContactViewHolder((ContactViewHolder) holder, position);
            }
        } else {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        }
    }

    /**
     * getItemViewType only yields 0 or 1, and each maps to its own layout and holder.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                // Type 0 uses the placeholder layout, which has no views to look up.
                v = inflater.inflate(R.layout.placeholder_contact_item, parent, false);
                holder = new HeaderViewHolder(v);
                break;
            case 1:
                v = inflater.inflate(R.layout.contact_item, parent, false);
                holder = new ContactViewHolder(v);
                break;
        }
        return holder;
    }

    /**
     * ContactInfo.getData() holds JSON, and its CONTACT_NICK_NAME key supplies the shown name. A
     * parse failure is only logged and leaves the text as it was.
     */
    private void bindContactViewHolder(ContactViewHolder holder, int position) {
        // When items is non-empty, getItemCount equals its length, so this check bounds the array
        // index.
        if (this.items != null && position < getItemCount()) {
            final ContactInfo contactInfo = (ContactInfo) this.items[position];
            try {
                JSONObject obj = new JSONObject(contactInfo.getData());
                // get throws JSONException when the key is missing, which is handled the same as a
                // parse failure.
                holder.nameText.setText(obj.get(ContactDetailField.CONTACT_NICK_NAME.name()).toString());
            } catch (JSONException e) {
                Log.d(TAG, e.getMessage(), e);
            }
            // The bind-time position is passed on, and the delete dialog removes that index from
            // the array.
            holder.deleteButton.setOnClickListener(new OnClickListener() {
                // Passes the row's ContactInfo and bind-time position to the dialog, which uses
                // both only after confirmation.
                public void onClick(View v) {
                    EmbContactListAdapter.this.showDeleteDialog(v, contactInfo, position);
                }
            });
            // The detail listener holds the contactInfo from this bind, so it always opens the
            // contact shown in the row.
            holder.detailButton.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    try {
                        // The JSON is parsed again at click time, so a parse failure only cancels
                        // the navigation.
                        JSONObject data = new JSONObject(contactInfo.getData());
                        // getId() must be non-null, since toString is called on it.
                        startContactDetail(view, contactInfo.getId().toString(), data.getString(ContactDetailField.CONTACT_NICK_NAME.name()));
                    } catch (JSONException e) {
                        Log.e(getClass().getName(), e.getMessage());
                    }
                }
            });
        }
    }


    /**
     * The context must be an EmbContactListManagementActivity, because the cast is unchecked.
     * Request code 113 identifies the result. For example, id 7 with nickname "Home" is sent as
     * "7,Home".
     */
    private void startContactDetail(View view, String contactInfoId, String contactNickName) {
        // The intent targets EmbContactDetailManagementActivity, and the result returns to the
        // host activity with request code 113.
        Intent i = new Intent(view.getContext(), EmbContactDetailManagementActivity.class);
        // The detail screen receives "id,nickname" in a single extra
        i.putExtra("com.example.android.apis.os.SMS_MESSAGE", contactInfoId + "," + contactNickName);
        ((EmbContactListManagementActivity) context).startActivityForResult(i, 113);
    }

    /**
     * Confirmation dialog for deleting one contact. If the nickname can't be read, the dialog is
     * shown without its message view.
     */
    private void showDeleteDialog(final View currentView, final ContactInfo contactInfo, final int position) {

        // The builder uses the adapter's context, while button labels come from the tapped view's
        // resources.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context, AlertDialog.THEME_HOLO_LIGHT);
        builder.setCustomTitle(null);

        // Only the message view depends on the JSON, so a parse error does not stop the dialog or
        // its buttons.
        try {
            JSONObject data = new JSONObject(contactInfo.getData());
            String contactNickName = data.getString(ContactDetailField.CONTACT_NICK_NAME.name());
            builder.setView(createDialogMessageView(currentView, contactNickName));
        } catch (JSONException e) {
            Log.d(TAG, e.getMessage(), e);
        }
        // Cancel only dismisses the dialog, touching neither the database nor the array.
        builder.setNegativeButton(getFormattedString(currentView, R.string.common_cancel_action), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        }).setPositiveButton(getFormattedString(currentView, R.string.common_ok_action), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                // The outer catch handles android.database.SQLException, an unchecked type
                // distinct from the checked java.sql.SQLException caught inside. Either failure is
                // logged and the list stays unchanged.
                try {
                    try {
                        // If this throws, the array removal below is skipped and the row stays on
                        // screen.
                        EmbContactListAdapter.this.deleteContact(EmbContactListAdapter.this.context, contactInfo);
                        // Arrays.asList returns a fixed-size list, so it is copied into an
                        // ArrayList before remove().
                        List<Object> cards = Arrays.asList(EmbContactListAdapter.this.items);
                        List<Object> tmpList = new ArrayList<>(cards);
                        // If the index is out of range, the database rows are already gone but the
                        // list is left unchanged.
                        if (tmpList.size() > position) {
                            tmpList.remove(position);
                            // The new array is a copy, so the array originally passed to the
                            // constructor keeps the removed contact.
                            EmbContactListAdapter.this.items = tmpList.toArray();
                            // This is a full rebind, so every row's listener captures its new
                            // position. Removing the last contact leaves an empty array, and the
                            // placeholder row appears.
                            EmbContactListAdapter.this.notifyDataSetChanged();
                        }
                    } catch (SQLException e) {
                        Log.d(TAG, e.getMessage(), e);
                    }
                } catch (android.database.SQLException e) {
                    Log.d(TAG, e.getMessage(), e);
                }
            }
        });
        // create() builds the dialog so its window can be configured before it appears.
        AlertDialog dialog = builder.create();
        // Window features must be requested before the dialog's content is set up, which is why
        // this precedes show().
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();

    }

    /**
     * The ContactInfoData rows for the session user and this contact are removed first, then the
     * ContactInfo row itself. prepare() is what can throw SQLException.
     */
    private void deleteContact(Context context,ContactInfo contactInfo) throws SQLException{
        // The DAOs are fetched from OrmDaoProvider on each call, using the context passed in
        // rather than the field.
        RuntimeExceptionDao<ContactInfo, Integer> contactInfoDao = OrmDaoProvider.getInstance(context).getContactInfoDao();
        RuntimeExceptionDao<ContactInfoData, Integer> contactInfoDataDao = OrmDaoProvider.getInstance(context).getContactInfoDataDao();

        DeleteBuilder<ContactInfoData, Integer> deleteBuilder = contactInfoDataDao.deleteBuilder();
        // Only the session user's entries for this contact are matched, so entries of other users
        // stay in the table.
        deleteBuilder.where().eq("real_user_name", AppSession.getInstance().getUsername()).and()
                .eq("contact_info", contactInfo.getId());
        PreparedDelete<ContactInfoData> preparedDelete = deleteBuilder.prepare();
        // Removes every matching entry in one statement.
        contactInfoDataDao.delete(preparedDelete);

        // ORMLite's delete of an object matches the contact row by its id.
        contactInfoDao.delete(contactInfo);

    }

    /**
     * The nickname is inserted verbatim between the formatted question and suffix.
     */
    private View createDialogMessageView(View currentView, String contactNickName) {
        String accountTypeText = getFormattedString(currentView, R.string.common_remove_account_question);
        // The message reads as question + " " + nickname + " " + suffix.
        accountTypeText = accountTypeText + " " + contactNickName + " ";
        accountTypeText = accountTypeText + getFormattedString(currentView, R.string.common_remove_account_question_suffix);
        LayoutInflater inflater = (LayoutInflater) currentView.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent is passed, because the dialog attaches the view itself.
        View view = inflater.inflate( R.layout.app_dialog_view,null);
        TextView textView = (TextView) view.findViewById(R.id.app_dialog_view_text);
        textView.setText(accountTypeText);
        return view;
    }

    /**
     * Reads a string resource and passes it through TextFormatter.format.
     */
    private String getFormattedString(View currentView, int key) {
        return TextFormatter.format(currentView.getResources().getString(key));
    }

    /**
     * Wraps the placeholder row and keeps no view references, because nothing is bound there.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Looks up the row's views once so binding doesn't search the layout again.
     */
    private static class ContactViewHolder extends RecyclerView.ViewHolder {

        /**
         * bindContactViewHolder reads these fields directly.
         */
        CustTextView nameText;
        ImageButton deleteButton;
        View detailButton;

        ContactViewHolder(View view) {
            super(view);
            this.nameText = (CustTextView) view.findViewById(R.id.contact_item_text);
            this.deleteButton = (ImageButton) view.findViewById(R.id.contact_item_delete_button);
            // detailButton is kept as a plain View, since only a click listener is set on it.
            this.detailButton = view.findViewById(R.id.contact_item_detail_button);
        }

    }
}
