/*
 * Shows the stored contact-info rows for one contact. onCreate only sets the layout, and the
 * content arrives through deliverResult as a comma-separated string. Its first part selects the
 * rows and its second part is shown as the nickname. Rows are read from the database for the
 * current session user, and back switches to the contact management tab.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ContactInfoData;
import com.teldetra.mb.android.ui.adapters.ContactInfoDataAdapter;
import com.teldetra.mb.android.ui.util.AppSession;

import java.sql.SQLException;
import java.util.List;
import java.util.StringTokenizer;

public class ContactManagementDetailActivity extends BaseSuggestionAwareActivity {

	private final String logTag = ContactManagementDetailActivity.class.getName();

	private void navigateBack() {

		Activity parent = getParent();
		if (parent instanceof HomeTabWidget) {
			((HomeTabWidget) parent).showContactManagementTab();
		}

	}

	/**
	 * Needs at least two non-empty tokens: "a,b" gives mainChoice "a" and nickName "b". A string
	 * with no comma makes the second nextToken throw NoSuchElementException. StringTokenizer skips
	 * empty tokens, so ",b" fails the same way.
	 */
	private void findContactByNickName(final String inputReference) {
		StringTokenizer tokenizer = new StringTokenizer(inputReference, ",");
		final String mainChoice = tokenizer.nextToken();
		final String nickName = tokenizer.nextToken();

		TextView nickNameView = (TextView) findViewById(R.id.ContactManagement_list_edit_nick_name);
		ListView contactListView = (ListView) findViewById(R.id.contact_management_detail_list);

		nickNameView.setText(nickName);
		try {
			List<ContactInfoData> results = queryContactInfos(mainChoice);
			ContactInfoDataAdapter adapter = new ContactInfoDataAdapter(this,
					R.layout.contact_management_detail_list_item_row, results.toArray());
			contactListView.setAdapter(adapter);

			contactListView.setBackgroundResource(R.drawable.grid_border_box);
			Drawable divider = getResources().getDrawable(R.drawable.list_divider);
			contactListView.setDivider(divider);
			contactListView.setDividerHeight(1);
		} catch (SQLException e) {
			Log.d(logTag, e.getMessage(), e);
		}
	}

	/**
	 * Matches rows whose real_user_name is the session username and whose contact_info equals the
	 * given value.
	 */
	private List<ContactInfoData> queryContactInfos(final String inputReference) throws SQLException {
		return getContactInfoDataDao(this)
				.queryBuilder()
				.where()
				.eq("real_user_name",
						AppSession.getInstance().getUsername()).and()
				.eq("contact_info", inputReference).query();
	}

	@Override
	public void deliverResult(Intent data) {

		String token = data.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");
		findContactByNickName(token);
	}

	@Override
	public void onBackPressed() {
		navigateBack();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_management_detail);

	}

	@Override
	public void onSuccess() {
		// nothing to do
	}

}
