/*
 * Reuses ContactManagementDetailActivity's page but feeds it its own starting intent once creation
 * has finished, so the contact is read from the extras the opener put there.
 */
package com.teldetra.mb.android.ui.activities;

import android.os.Bundle;

/**
 * The easy mode's contact detail page (EmbContactListAdapter opens it, EmbContactInfoAdapter closes it): the
 * stored info rows of one contact, as ContactManagementDetailActivity shows them.
 */
public class EmbContactDetailManagementActivity extends ContactManagementDetailActivity {

	/** The contact ("id,nickname") comes in the intent that starts this page, not through a tab host. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		deliverResult(getIntent());
	}
}
