package com.teldetra.mb.android.ui.activities;

/**
 * The easy-mode menu entry CHANGE_SMS (and DisableCardLessActivity's way back): the list of SMS
 * notification entries that ChangeStatusSmsReportListActivity shows.
 */
public class EmbChangeStatusSmsAccountListActivity extends ChangeStatusSmsReportListActivity {
}
