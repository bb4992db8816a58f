/*
 * Base for card screens that read saved cards from CardRepository. When none are stored, it wipes
 * the store and requests the card list from the server. navigateBack returns the saved cards, or
 * null after starting that reload, so callers must treat null as pending. The reply arrives
 * through deliverResult, which onNewIntent forwards, and subclasses handle it in
 * handleCardResponse.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.Intent;

import app.database.CardRepository;

import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mobile.client.AccountDetails;
import com.teldetra.mobile.client.CardAccountInquiry;

import java.util.List;

public abstract class BaseCardActivity extends BaseSuggestionAwareActivity {

    private final String logTag = BaseCardActivity.class.getName();

    protected List<AccountDetails> cards;

    public List<AccountDetails> navigateBack() {
        List<AccountDetails> cardAccounts = CardRepository.getInstance(this).listCardDtos();
        if (cardAccounts == null || cardAccounts.isEmpty()) {
            reloadCards(false);
            return null;
        } else {
            return cardAccounts;
        }
    }

    public void reloadCards(final boolean autoRegister) {
        try {
            // Stored cards are deleted before the request, so the next list the store receives
            // replaces them.
            CardRepository.getInstance(this).deleteAllCards();
            setDialogShowing(true);
            MobileBankingService.getInstance(this).requestCardsList(this);
        } catch (final Exception e) {
            DialogManager.getInstance().showExceptionDialog(this, e);
        } finally {
            setDialogShowing(false);
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        deliverResult(intent);
    }

    protected abstract void handleCardResponse(final CardAccountInquiry response);

    @Override
    public abstract void deliverResult(final Intent intent);

}
