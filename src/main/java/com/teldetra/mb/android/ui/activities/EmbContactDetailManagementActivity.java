package com.teldetra.mb.android.ui.activities;

/**
 * The easy mode's contact detail page (ContactListAdapter2 opens it, ContactInfoAdapter2 closes it): the
 * stored info rows of one contact, as ContactManagementDetailActivity shows them.
 */
public class EmbContactDetailManagementActivity extends ContactManagementDetailActivity {
}
