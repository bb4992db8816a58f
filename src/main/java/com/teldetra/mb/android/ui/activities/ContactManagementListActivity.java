/*
 * Lists the current user's saved contacts in a vertical RecyclerView. onCreate sets the layout and
 * calls navigateBack, which configures the list and fills it from a database query on the user
 * name and the CONTACT resource type. Back switches to the profile management tab, and
 * deliverResult reads its extra without using it.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ContactInfo;
import com.teldetra.mb.android.dao.model.ResourceType;
import com.teldetra.mb.android.ui.adapters.ContactListAdapter;
import com.teldetra.mb.android.ui.components.ListDividerDecoration;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;

import app.common.AbstractStatusData;
import app.common.ServiceError;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ContactManagementListActivity extends BaseSuggestionAwareActivity {

	private final String logTag = ContactManagementListActivity.class.getName();
	/**
	 * Backs the adapter; it becomes an empty list when the query fails, so the adapter always gets
	 * an array.
	 */
	private List<ContactInfo> contacts;

	private void navigateBack() {

		final RecyclerView contactListView = (RecyclerView) findViewById(R.id.contact_management_list);
		final ListDividerDecoration listDividerDecoration = new ListDividerDecoration(
				getResources());
		contactListView.addItemDecoration(listDividerDecoration);
		final RecyclerView.LayoutManager manager = new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		contactListView.setLayoutManager(manager);
		// Declares that adapter changes do not resize the RecyclerView itself, so item updates
		// need no relayout of the list's bounds.
		contactListView.setHasFixedSize(true);
		contactListView.setBackgroundResource(R.drawable.grid_border_box);

		// A database error is logged and replaced by an empty list, so the screen shows an empty
		// list instead of failing.
		try {
			contacts = readPassPhrase();
		} catch (SQLException e) {
			Log.d(logTag, e.getMessage(), e);
			contacts = new ArrayList<ContactInfo>();
		}

		final ContactListAdapter adapter = new ContactListAdapter(
				this, contacts.toArray());
		contactListView.setAdapter(adapter);

	}

	/**
	 * Returns ContactInfo rows whose real_user_name is the session username and whose mime_type is
	 * the name of the CONTACT constant.
	 */
	private List<ContactInfo> readPassPhrase() throws SQLException {
		return getContactInfoDao(this)
				.queryBuilder()
				.where()
				.eq("real_user_name", AppSession.getInstance().getUsername())
				.and()
				.eq("mime_type", ResourceType.CONTACT.name()).query();
	}

	private void logoutIfSessionExpired() {

		Activity parent = getParent();
		if (parent instanceof HomeTabWidget) {
			((HomeTabWidget) parent).showProfileManagementTab();
		}
	}

	@Override
	public void deliverResult(Intent data) {
		data.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");
	}

	@Override
	public void onBackPressed() {
		logoutIfSessionExpired();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_management_list);
		navigateBack();
	}

	@Override
	public void onSuccess() {
		// nothing to do
	}

	/**
	 * The message is the translated confirmation text, a blank line and three spaces; nothing from
	 * res is added.
	 */
	private String buildResultMessage(final AbstractStatusData res) {

		final StringBuffer messageBuffer = new StringBuffer();
		messageBuffer.append(getTranslatedString(R.string.commission_transfer_confirmed_message))
				.append("\n\n");
		messageBuffer.append("   ");

		return messageBuffer.toString();
	}

	@SuppressWarnings("unused")
	private void showResult(AbstractStatusData res) {

		if (!res.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
			showStatusMessage(res);

		} else {
			String title = getTranslatedString(R.string.bill_payment_confirmed_title);
			String message = buildResultMessage(res);

			DialogInterface.OnClickListener onConfirmListener = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int id) {

					((HomeTabWidget) getParent()).showProfileManagementTab();
				}
			};
			DialogManager.getInstance().showConfirmDialog(this, title, message, onConfirmListener);

		}
	}

}
