/*
 * Lists contacts as rows. Each row's label is the nickname read from the contact's JSON data, and
 * each row has a delete button and a click action that opens the contact's detail tab. getView
 * parses the JSON again on every bind and wires two listeners per row. The delete button calls
 * showDeleteDialog, which builds its message with createConfirmView and, on confirm, calls the
 * inherited deleteContactInfo and asks the parent HomeTabWidget to refresh. A row click calls
 * openContactDetail, which starts HomeTabWidget and switches its tab.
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
import android.widget.TextView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ContactDetailField;
import com.teldetra.mb.android.dao.model.ContactInfo;
import com.teldetra.mb.android.ui.activities.AbstractActivity;
import com.teldetra.mb.android.ui.activities.HomeTabWidget;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.components.TextFormatter;
import com.teldetra.mobile.client.LoginCredentials;

import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.AuthType;
import app.database.SessionManager;

/* 
 * Array adapter for contact list in contact management
 */
public class ContactsAdapter extends CommonArrayAdapter {
	private final String logTag = ContactsAdapter.class.getName();
	private Context context;
	private int layoutResId;
	public static final String CAN_NOT_DELETE_ERROR = "messages.CAN_NOT_DELETE_ERROR";
    /**
     * Kept so getView can index by position; every element is cast to ContactInfo, so any other
     * type throws ClassCastException when its row is built.
     */
    private Object[] contacts;

	/**
	 * Constructor
	 * 
	 * @param context
	 *            Current application context
	 * @param layoutResourceId
	 *            Layout resource id
	 * @param data
	 *            Contact data
	 */
	public ContactsAdapter(Context context, int layoutResourceId,
                           Object[] data) {
		super(context, layoutResourceId, data);
		this.context = context;
		layoutResId = layoutResourceId;
		this.contacts = data;
	}

	/**
	 * get view
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call and convertView is not reused, so each bind attaches
		// fresh listeners to a fresh view.
		View row = inflater.inflate(layoutResId, parent, false);
		CustTextView lblText = (CustTextView) row
				.findViewById(R.id.lblContactIndex);
		final ContactInfo contactInfo = (ContactInfo) contacts[position];
		// The nickname key is read with get, so a missing key or malformed JSON throws
		// JSONException; it is logged and the label keeps the text the layout gave it.
		try {
			lblText.setText(new JSONObject(contactInfo.getData())
					.get(ContactDetailField.CONTACT_NICK_NAME.name())
					.toString());
		} catch (JSONException e) {
			Log.d(logTag, e.getMessage(), e);
		}
		ImageButton imageButton = (ImageButton) row
				.findViewById(R.id.imgInsuranceDelete);
		// The listener captures this position's contactInfo, so the dialog refers to the contact
		// shown on this row.
		imageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDeleteDialog(v, contactInfo);
			}
		});

        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                JSONObject contactData;
                try {
                    contactData = new JSONObject(contactInfo.getData());
                    // Id and nickname are read when the row is clicked, not when it is bound; a
                    // missing nickname key skips navigation and only logs.
                    openContactDetail(v, contactInfo.getId().toString(),
                            contactData.getString(ContactDetailField.CONTACT_NICK_NAME.name()));
                } catch (JSONException e) {
                    Log.e(getClass().getName(), e.getMessage());
                }
            }
        };
        row.setOnClickListener(clickListener);

		return row;
	}

	/**
	 * Delete confirmation View Creator
	 * 
	 * @param v
	 *            View
	 * @param nickName
	 *            Nickname
	 * @return confirmation view
	 */
	private View createConfirmView(View v, String nickName) {
		// The message is part one, a space, the nickname, a space, then part two; for nickname
		// Home it reads "<part1> Home <part2>".
		String question = getLocalizedString(v, R.string.contactRemovalQuestion_1)
				+ " " + nickName + " ";
		String message = question
				+ getLocalizedString(v, R.string.contactRemovalQuestion_2);

		View cat = ((LayoutInflater) v.getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.arow_contact_dialog, null);

		((TextView) cat.findViewById(R.id.messageDialog)).setText(message);

		return cat;
	}

	/**
	 * Open contact Detail
	 * 
	 * @param v
	 *            View
	 * @param contactId
	 *            Contact Id
	 * @param nickName
	 *            Nickname
	 */
	private void openContactDetail(View v, String contactId, String nickName) {

		Intent intent = new Intent();
		intent.setClass(v.getContext(), HomeTabWidget.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		// Id and nickname travel as one comma-joined extra, e.g. id 42 and nickname Home give
		// "42,Home".
		intent.putExtra("com.example.android.apis.os.SMS_MESSAGE", contactId
				+ ',' + nickName);
		intent.putExtra("tab", "contactManagementDetail");
		v.getContext().startActivity(intent);

		// The clicked view's context must be an Activity or this cast throws; the tab switch
		// happens only when that activity sits inside a HomeTabWidget.
		Activity parent = ((Activity) v.getContext()).getParent();
		if (parent instanceof HomeTabWidget) {
			((HomeTabWidget) parent).showContactManagementDetailTab();
		}
	}

	/**
	 * Show delete dialog
	 * 
	 * @param v
	 *            View
	 * @param contactInfo
	 *            ContactInfo
	 */
	private void showDeleteDialog(View v, final ContactInfo contactInfo) {

		AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext(),
				AlertDialog.THEME_HOLO_LIGHT);

		JSONObject contactData;

		// If the JSON cannot be parsed or lacks the nickname, the dialog still shows both buttons
		// but has no confirmation view.
		builder.setCustomTitle(null);
		try {
			contactData = new JSONObject(contactInfo.getData());
			builder.setView(createConfirmView(v, contactData.getString(ContactDetailField.CONTACT_NICK_NAME.name())));
		} catch (JSONException e) {
			Log.d(logTag, e.getMessage(), e);
		}
		builder.setNegativeButton(
				getLocalizedString(v, R.string.dialogButtonCancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				})
				.setPositiveButton(
						getLocalizedString(v,
								R.string.delete),
						new DialogInterface.OnClickListener() {
							// An SQLException from deleteContactInfo is only logged, and the
							// refresh below still runs.
							public void onClick(DialogInterface dialog, int id) {
								try {
									deleteContactInfo(context, contactInfo);
								} catch (SQLException e) {
									Log.d(logTag, e
											.getMessage(), e);
								}
								// The adapter's own context, not the clicked view's, must be an
								// AbstractActivity here or the cast throws ClassCastException.
								Activity parent = ((AbstractActivity) context)
										.getParent();
								if (parent instanceof HomeTabWidget) {
									((HomeTabWidget) parent).showContactManagementRefresh();
								}
							}
						});
		AlertDialog dialogConfirm = builder.create();
		// Requested after create but before show, because a window feature can only be requested
		// before the dialog's content is installed.
		dialogConfirm.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogConfirm.show();
	}

	/**
	 * Get localized string from resource resourceId
	 * @param view current view
	 * @param	resourceId  Resource Id
	 * @return	Resource as string
	 */
	private String getLocalizedString(View view,int resourceId){
        return TextFormatter.format(view.getResources()
                .getString(resourceId));
    }

	/**
	 * Populate contact info and create contact reference
	 * 
	 * @return LoginCredentials
	 */
	private LoginCredentials createContactInfoRef(View v,String username) {
		LoginCredentials clContactInfo;
		clContactInfo = new LoginCredentials();
		// Drops the first character, e.g. x123 becomes 123; an empty username throws
		// StringIndexOutOfBoundsException.
		clContactInfo.setUsername(username.substring(1));
		return clContactInfo;
	}

	/**
	 * Returns the OTP Hint
	 * 
	 * @return OTP password hint
	 */
	private String getOtpHint(View v) {
		// Compares the session's request data with AuthType.OTP by reference; on a match it
		// returns the localized hint, otherwise a single space.
		boolean bOtp = SessionManager.getInstance()
				.getRequestData() == AuthType.OTP;
		return bOtp ? getLocalizedString(v,R.string.requestMessageOTPHint)
				: " ";
	}
}
