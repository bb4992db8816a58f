package com.teldetra.mb.android.ui.activities;

/**
 * The easy-mode menu entry CHANGE_CARD_STATUS: the accounts linked to the card, each switched
 * active or inactive, as AtmAccountListActivity lists them.
 */
public class EmbCardListStatusActivity extends AtmAccountListActivity {
}
