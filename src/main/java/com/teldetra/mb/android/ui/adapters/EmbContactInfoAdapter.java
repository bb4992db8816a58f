/*
 * Shows a contact's ContactInfoData entries, each row with a type title, a masked value and a
 * delete button. Binding parses each entry's JSON and looks up a string resource from its mime
 * type. A delete tap opens a confirmation dialog built by createDetailView. Confirming calls
 * deleteContactInfo, which removes the entry, and also removes the parent ContactInfo if
 * countDataFor then finds no entries left for the session user. The array is then rebuilt without
 * that position and the list is rebound, with the two DAOs from OrmDaoProvider shared by these
 * deletes and counts.
 */
package com.teldetra.mb.android.ui.adapters;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ContactField;
import com.teldetra.mb.android.dao.model.ContactInfo;
import com.teldetra.mb.android.dao.model.ContactInfoData;
import com.teldetra.mb.android.dao.model.CreditCardField;
import com.teldetra.mb.android.dao.model.PersonField;
import com.teldetra.mb.android.dao.model.ResourceType;
import com.teldetra.mb.android.ui.activities.EmbContactDetailManagementActivity;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.components.TextFormatter;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.NumberFormatter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the data entries of a contact using one layout for every row. Deleting the last entry also
 * removes the contact and closes the screen.
 */
public class EmbContactInfoAdapter extends RecyclerView.Adapter<EmbContactInfoAdapter.ContactViewHolder> {

    /**
     * Tag for the debug logs of JSON and query failures.
     */
    private final String logTag = EmbContactInfoAdapter.class.getName();

    private Context context;
    /**
     * Elements must be ContactInfoData, as they are cast on bind. The array is replaced with a
     * shorter copy after each confirmed delete.
     */
    private Object[] contacts;
    private int layoutResId;

    /**
     * Both DAOs are obtained once in the constructor and reused by every delete and count.
     */
    private RuntimeExceptionDao<ContactInfo, Integer> contactInfoDao;
    private RuntimeExceptionDao<ContactInfoData, Integer> contactInfoDataDao;

    public EmbContactInfoAdapter(Context c, int rId, Object[] info) {
        context = c;
        layoutResId = rId;
        contacts = info;

        contactInfoDao = app.database.OrmDaoProvider.getInstance(context).getContactInfoDao();
        contactInfoDataDao = app.database.OrmDaoProvider.getInstance(context).getContactInfoDataDao();
    }

    @Override
    public int getItemCount() {
        // Precondition: contacts is non-null, because its length is read without a check.
        return this.contacts.length;
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View contactView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new ContactViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, final int position) {
        // Positions outside the array are skipped entirely, so the delete listener is not reset
        // either.
        if (contacts != null && position < contacts.length) {
            final ContactInfoData payload = (ContactInfoData) contacts[position];
            try {
                // Each entry's data is a JSON object. A parse error is only logged, and the row's
                // title and value then keep whatever the holder showed before.
                JSONObject content = new JSONObject(payload.getData());
                // The mime type must be non-null, since toLowerCase is called on it.
                String mimeType = payload.getMimeType();

                // A string resource named "mimeType_" plus the lowercased mime type must exist.
                // For example, mime type "CARD" looks up mimeType_card.
                int typeId = context.getResources().getIdentifier("mimeType_" + mimeType.toLowerCase(),
                        "string", "com.teldetra.mb.android");
                holder.titleView.setText(context.getString(typeId));

                // Mime types other than ACCOUNT, CARD and IBAN leave the value view unchanged.
                if (ResourceType.ACCOUNT.name().equals(mimeType)) {
                    // JSONObject.get throws JSONException when the key is missing, which lands in
                    // the catch below with the value view unchanged.
                    Object val = content.get(ContactField.ACCOUNT_NO.name());
                    holder.valueView.setText(val.toString());
                } else if (ResourceType.CARD.name().equals(mimeType)) {
                    Object val = content.get(CreditCardField.CREDIT_CARD_NO.name());
                    // The mask has 16 placeholders in four groups of four.
                    holder.valueView.setText(NumberFormatter.applyMask("####-####-####-####", val.toString()));
                } else if (ResourceType.IBAN.name().equals(mimeType)) {
                    Object val = content.get(PersonField.IBAN.name());
                    // The IBAN mask holds the literal IR followed by 24 placeholders, in groups of
                    // four with two in the last group.
                    holder.valueView.setText(NumberFormatter.applyMask("IR##-####-####-####-####-####-##", val.toString()));
                }

            } catch (final JSONException jsonException) {
                Log.d(logTag, jsonException.getMessage(), jsonException);
            }

            // The listener is replaced on every bind, so it always refers to the payload and
            // position of the latest bind.
            holder.deleteButton.setOnClickListener(new ImageButton.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    // The position is captured at bind time. After a removal, notifyDataSetChanged
                    // rebinds every row, so later taps get the new positions.
                    EmbContactInfoAdapter.this.showDeleteDialog(v, payload, position);
                }
            });
        }
    }

    /**
     * The dialog body comes from createDetailView. Cancel only dismisses, while confirm deletes
     * from the database and then from the adapter's array.
     */
    private void showDeleteDialog(View v, final ContactInfoData payload, final int position) {
        // The builder uses the adapter's context, while button labels are read through the tapped
        // view's resources.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        builder.setCustomTitle(null);
        builder.setView(createDetailView(v, payload));

        builder.setNegativeButton(getLocalizedString(v, R.string.dialog_button_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        })
                .setPositiveButton(getLocalizedString(v, R.string.dialog_button_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The database delete happens first. If the position is no longer within
                        // the list, the row stays on screen even though its data is gone.
                        deleteContactInfo(payload);
                        // Arrays.asList returns a fixed-size list, so it is copied into an
                        // ArrayList before removing.
                        List<Object> items = Arrays.asList(contacts);
                        ArrayList<Object> newList = new ArrayList<>(items);
                        if (newList.size() > position) {
                            newList.remove(position);
                            // contacts is replaced rather than edited, so the array first passed
                            // to the constructor keeps the removed entry.
                            contacts = newList.toArray();
                            // When the array becomes empty, the casts below require the context to
                            // be an EmbContactDetailManagementActivity, which is then given result
                            // code 113 and finished.
                            EmbContactInfoAdapter.this.notifyDataSetChanged();

                            // Nothing left to show: close the screen
                            if (contacts.length == 0) {
                                ((EmbContactDetailManagementActivity) EmbContactInfoAdapter.this.context).setResult(113);
                                ((EmbContactDetailManagementActivity) EmbContactInfoAdapter.this.context).finish();
                            }
                        }
                    }
                });

        AlertDialog alertDialog = builder.create();
        // The window feature is requested before show(), as Android's Window API requires.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();
    }

    /**
     * Deletes one entry, then its parent contact if no entries of that contact remain for the
     * current user.
     */
    private void deleteContactInfo(ContactInfoData contactInfoData) {

        // The entry row is removed first, so the count below no longer includes it.
        contactInfoDataDao.delete(contactInfoData);

        // Remove the contact itself once its last data entry is gone
        long count = countDataFor(contactInfoData.getContactInfo().getId());
        // countDataFor returns -1 on a query error, so the parent contact is kept in that case.
        if (count == 0) {
            // A fresh ContactInfo carrying only the id is enough, because ORMLite's delete of an
            // object matches on its id field.
            ContactInfo contactInfo = new ContactInfo();
            contactInfo.setId(contactInfoData.getContactInfo().getId());
            contactInfoDao.delete(contactInfo);
        }
    }

    /**
     * Counts the contact's entries that belong to the session user. Returns -1 if the query fails.
     */
    private long countDataFor(Integer contactInfoId) {

        // Stays -1 unless countOf succeeds, so callers can tell a failed query from zero entries.
        long result = -1;
        try {
            // Filters on two columns, real_user_name equal to the session username and
            // contact_info equal to the given id, so entries of other users are not counted.
            QueryBuilder<ContactInfoData, Integer> builder = contactInfoDataDao.queryBuilder();
            Where<ContactInfoData, Integer> where = builder.where();
            where.eq("real_user_name", AppSession.getInstance().getUsername());
            where.and();
            where.eq("contact_info", contactInfoId);

            // countOf runs a count query with these conditions rather than loading the rows.
            result = where.countOf();

        } catch (SQLException e) {
            Log.d(logTag, e.getMessage(), e);
        }
        return result;
    }

    /**
     * Reads the string through the view's resources and passes it through TextFormatter.format.
     */
    private String getLocalizedString(View v, int resourceId) {
        return TextFormatter.format(v.getResources().getString(resourceId));
    }

    /**
     * Builds the dialog body from two strings. The title depends on whether this is the contact's
     * last entry, and the question names the entry type; each goes into one of the inflated
     * layout's two text views.
     */
    private View createDetailView(View v, final ContactInfoData payload) {
        String mimeType = payload.getMimeType();
        // Same mime-type string lookup as on bind, so the same resource must exist here.
        int typeId = context.getResources().getIdentifier("mimeType_" + mimeType.toLowerCase(),
                "string", "com.teldetra.mb.android");

        String title;
        // This count is taken before deletion, so a value of 1 means this entry is the last and
        // the contact will be removed too.
        long dataCount = countDataFor(payload.getContactInfo().getId());
        if (dataCount == 1) {
            // Each branch joins localized strings with single spaces, and the other branch also
            // inserts the entry type's name.
            title = getLocalizedString(v, 2131887195) + " " + getLocalizedString(v, 2131887200);
        } else {
            title = getLocalizedString(v, 2131886778) + " " + context.getString(typeId) + " ";
            title += getLocalizedString(v, 2131886779);
        }
        // The question always names the entry type, whatever the count was.
        String question = getLocalizedString(v, 2131886780) + " " + context.getString(typeId) + " ";
        question += getLocalizedString(v, 2131886781);

        LayoutInflater inflater = (LayoutInflater) v.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the view is handed to the dialog builder.
        View customView = inflater.inflate(2131558632, null);
        TextView valueView = customView.findViewById(R.id.resource_delete_content_title);
        TextView typeView = customView.findViewById(R.id.resource_delete_content_type);
        valueView.setText(title);
        typeView.setText(question);

        return customView;
    }

    /**
     * Keeps the title, value and delete button found in the row layout.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {

        CustTextView titleView;
        CustTextView valueView;
        ImageButton deleteButton;

        public ContactViewHolder(View inflate) {
            super(inflate);

            titleView = (CustTextView) inflate.findViewById(R.id.title);
            valueView = (CustTextView) inflate.findViewById(R.id.value);

            deleteButton = (ImageButton) inflate.findViewById(R.id.delete);
        }
    }

}
