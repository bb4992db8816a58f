/*
 * Renders saved ContactInfoData entries in a list. Each entry's JSON data is parsed to fill either
 * bill fields or loan fields, depending on its mime type. Each row's menu button opens a
 * confirmation dialog; confirming deletes the entry through the ORM DAO and, if the host
 * activity's parent is HomeTabWidget, switches that parent to its profile management tab. Row
 * child views are cached in a ContactViewHolder stored as the convertView tag. Several helpers
 * take a View named context and use it only for its resources or its Context.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.AuthType;
import app.database.OrmDaoProvider;
import app.database.SessionManager;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.BillField;
import com.teldetra.mb.android.dao.model.ContactInfoData;
import com.teldetra.mb.android.dao.model.FacilityField;
import com.teldetra.mb.android.dao.model.ResourceType;
import com.teldetra.mb.android.ui.activities.HomeTabWidget;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.components.TextFormatter;
import com.teldetra.mobile.client.LoginCredentials;

import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactInfoAdapter extends CommonArrayAdapter {

    public static final String CAN_NOT_DELETE_ERROR_KEY = "messages.CAN_NOT_DELETE_ERROR";
    private final String logTag = ContactInfoAdapter.class.getName();
    private LayoutInflater inflater = null;
    private Context context;
    /**
     * getView indexes this directly and casts each entry to ContactInfoData, so every element must
     * be of that type.
     */
    private Object[] contacts;
    private int layoutId;

    public ContactInfoAdapter(Context context, int layoutId, Object[] objects) {
        super(context, layoutId, objects);
        this.context = context;
        this.layoutId = layoutId;
        this.contacts = objects;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ContactViewHolder holder;
        // A null convertView means a new row: inflate it and cache its child lookups in the tag.
        // Otherwise the holder stored in the tag earlier is reused.
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, viewGroup, false);

            holder = new ContactViewHolder();
            holder.titleView = (CustTextView) convertView.findViewById(R.id.contactInfoTitleTextView);
            holder.subtitleView = (CustTextView) convertView.findViewById(R.id.contactInfoSubTitleTextView);
            holder.amountView = (CustTextView) convertView.findViewById(R.id.amountBillOrLoan);
            holder.billIdView = (CustTextView) convertView.findViewById(R.id.billIdValue);
            holder.billerNameView = (CustTextView) convertView.findViewById(R.id.billIdLabel);
            holder.menuButton = (ImageButton) convertView.findViewById(R.id.contactInfoImageButton);
            holder.loanDetailsLayout = (LinearLayout) convertView.findViewById(R.id.loanDetailsLayout);
            holder.billDetailsLayout = (LinearLayout) convertView.findViewById(R.id.billDetailsLayout);

            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }
        // Final so that the menu button's listener can capture this row's contact.
        final ContactInfoData contact = (ContactInfoData) contacts[i];

        try {
            // getData must hold a JSON object. A parse failure or a missing key throws
            // JSONException, which is only logged, so the row keeps whatever a recycled view last
            // showed.
            JSONObject jsonObject = new JSONObject(contact.getData());
            // Bill rows show the bill id as the title and the biller name as the subtitle, and
            // hide the loan section. A mime type that is neither BILL nor LOAN changes no
            // visibility.
            if (ResourceType.BILL.name().equals(contact.getMimeType())) {
                holder.titleView.setText(jsonObject.get(BillField.BILL_ID.name()).toString());
                holder.subtitleView.setText(jsonObject.get(BillField.PERSIAN_BILLER_NAME.name()).toString());
                holder.billDetailsLayout.setVisibility(View.VISIBLE);
                holder.loanDetailsLayout.setVisibility(View.GONE);
            }
            // Loan rows use amountView, billIdView and billerNameView for the facility text, the
            // owner's first name and the owner's last name. For example, facility id 123 becomes
            // the facilityCustomerText string, a space, then "123".
            if (ResourceType.LOAN.name().equals(contact.getMimeType())) {
                holder.billDetailsLayout.setVisibility(View.GONE);
                holder.loanDetailsLayout.setVisibility(View.VISIBLE);
                holder.amountView.setText(context.getResources().getString(R.string.facilityCustomerText) + " " + jsonObject.get(FacilityField.FACILITY_ID.name()).toString());
                holder.billIdView.setText(jsonObject.get(FacilityField.FACILITY_OWNER_FIRST_NAME.name()).toString());
                holder.billerNameView.setText(jsonObject.get(FacilityField.FACILITY_OWNER_LAST_NAME.name()).toString());
            }
        } catch (JSONException je) {
            Log.d(logTag, je.getMessage(), je);
        }

        // A new listener is set on each bind, so the button always targets the contact now in this
        // row, not one from an earlier binding.
        if (holder.menuButton != null) {
            holder.menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteConfirmation(v, contact);
                }
            });
        }

        return convertView;
    }

    /**
     * Builds the message as the first fragment, a space, the name, a space, then the second
     * fragment, with each fragment passed through TextFormatter.format. The view is inflated with
     * no parent so the dialog can take it.
     */
    private View createDialogContentView(View context, String name) {

        String message = getLocalizedString(context, R.string.deleteConfirmationOne) + " " + name + " ";
        message += getLocalizedString(context, R.string.deleteConfirmationTwo);

        LayoutInflater inflater = (LayoutInflater) context.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View dialogContentView = inflater.inflate(R.layout.confirmation_dialog, null);

        TextView text = (TextView) dialogContentView.findViewById(R.id.confirmationMessageTextView);
        text.setText(message);

        return dialogContentView;
    }

    /**
     * Starts HomeTabWidget on the paymentIdManagement tab, passing title and body joined by a
     * comma as a single extra. The View's Context must be an Activity for the later cast; the
     * detail tab is shown only when that activity's parent is a HomeTabWidget.
     */
    private void openPaymentIdManagement(View context, String title, String body) {

        Intent paymentIdManagement = new Intent();
        paymentIdManagement.setClass(context.getContext(), HomeTabWidget.class);
        paymentIdManagement.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        paymentIdManagement.putExtra("com.example.android.apis.os.SMS_MESSAGE", title + "," + body);
        paymentIdManagement.putExtra("tab", "paymentIdManagement");
        context.getContext().startActivity(paymentIdManagement);

        Activity activity = (Activity) context.getContext();
        Activity parent = activity.getParent();
        if (parent instanceof HomeTabWidget) {
            ((HomeTabWidget) parent).showContactManagementDetailTab();
        }
    }

    private void showDeleteConfirmation(final View context, final ContactInfoData contact) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context.getContext(), 3);
        builder.setCustomTitle(null);

        try {
            JSONObject jsonObject = new JSONObject(contact.getData());
            // Bill entries use the biller name in the message, and any other type uses the
            // facility label string. If parsing fails, the dialog is built without the custom view
            // and shows only its buttons.
            String title = ResourceType.BILL.name().equals(contact.getMimeType()) ? jsonObject.getString(BillField.PERSIAN_BILLER_NAME.name())
                    : this.context.getResources().getString(R.string.facilityCustomerText);
            builder.setView(createDialogContentView(context, title));
        } catch (JSONException je) {
            Log.d(logTag, je.getMessage(), je);
        }

        builder.setNegativeButton(getLocalizedString(context, R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton(getLocalizedString(context, R.string.yes), new DialogInterface.OnClickListener() {
            // A failed delete is only logged, and the tab switch below runs either way. The
            // adapter's own context must be an Activity for this cast to succeed.
            public void onClick(DialogInterface dialog, int which) {
                try {
                    deleteContact(contact);
                } catch (SQLException sqle) {
                    Log.d(logTag, sqle.getMessage(), sqle);
                }

                Activity activity = (Activity) ContactInfoAdapter.this.context;
                Activity parent = activity.getParent();
                if (parent instanceof HomeTabWidget) {
                    ((HomeTabWidget) parent).showProfileManagementTab();
                }
            }
        });

        AlertDialog alert = builder.create();
        // Must come before show, because a dialog's window features cannot be requested once its
        // content has been set.
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.show();

    }

    /**
     * Removes the entry from the database only. The contacts array behind this adapter is not
     * changed here.
     */
    private void deleteContact(final ContactInfoData contact) throws SQLException {
        OrmDaoProvider.getInstance(context)
                .getContactInfoDataDao()
                .delete(contact);
    }

    /**
     * Reads the string from the View's resources and passes it through TextFormatter.format, the
     * same treatment the dialog texts get.
     */
    private String getLocalizedString(View context, int resId) {
        String text = context.getResources().getString(resId);
        return TextFormatter.format(text);
    }

    /**
     * Uses the mobile number without its first character as the username, so an 11-character
     * number gives a 10-character username. An empty string throws
     * StringIndexOutOfBoundsException.
     */
    private LoginCredentials createPaymentRequest(View v, String mobileNumber) {
        LoginCredentials loginCredentials = new LoginCredentials();
        loginCredentials.setUsername(mobileNumber.substring(1));
        return loginCredentials;
    }

    /**
     * Returns the localized OTP hint only when the session's request data is AuthType.OTP;
     * otherwise it returns a single space.
     */
    private String getOtpHint(View context) {
        boolean activated = SessionManager.getInstance().getRequestData() == AuthType.OTP;
        return  (activated) ?
                getLocalizedString(context, R.string.otpHintText) : " ";
    }

    /**
     * Caches one row's child views. The loan and bill sections share the same layout and are
     * switched by visibility in getView.
     */
    private final class ContactViewHolder {
        public CustTextView titleView;
        public CustTextView subtitleView;
        public CustTextView amountView;
        public CustTextView billIdView;
        public CustTextView billerNameView;
        public ImageButton menuButton;
        public LinearLayout loanDetailsLayout;
        public LinearLayout billDetailsLayout;
    }
}
