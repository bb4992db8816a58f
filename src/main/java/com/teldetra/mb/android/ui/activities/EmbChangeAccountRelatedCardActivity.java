package com.teldetra.mb.android.ui.activities;

/**
 * The easy mode's page for the account a card is linked to (CardAccountAdapter starts its pickers
 * from it): CardAccountModificationActivity's job.
 */
public class EmbChangeAccountRelatedCardActivity extends CardAccountModificationActivity {
}
