package com.teldetra.mb.android.ui.activities;

/**
 * The easy-mode menu entry CARD_MANAGEMENT: linking a card to an account and switching it on or off,
 * which CardAccountModificationActivity does.
 */
public class EmbCardManagementActivity extends CardAccountModificationActivity {
}
