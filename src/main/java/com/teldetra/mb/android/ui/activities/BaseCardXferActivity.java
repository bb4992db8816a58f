/*
 * Base for card-transfer screens that cache cards in CardRepository. navigateBack first calls
 * CrashReportHandler.verifyAndRecover. It then returns the stored cards as AccountDetails, or
 * returns null after clearing the store and requesting a fresh list. findContactByNickName parses
 * a reply, passes it to the subclass's handleCardResponse, and rewrites the store from the reply's
 * cards, tagging each with the session user name. readPassPhrase narrows the cards field to
 * default entries only.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.Intent;
import android.util.Log;

import app.database.CardRepository;

import com.teldetra.mb.android.dao.model.Card;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.util.CrashReportHandler;
import com.teldetra.mobile.client.AccountDetails;
import com.teldetra.mobile.client.CardAccountInquiry;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCardXferActivity extends FinancialTransactionActivity {

    private final String logTag = BaseCardXferActivity.class.getName();

    protected List<AccountDetails> cards;

    public List<AccountDetails> navigateBack() {
        CrashReportHandler.getInstance().verifyAndRecover(this);
        List<Card> localCards = CardRepository.getInstance(this).listCards();

        if (localCards == null || localCards.size() <= 0) {
            reloadCards(false);
            return null;
        } else {
            return toCardItems(localCards);
        }
    }

    protected void readPassPhrase() {
        List<AccountDetails> toDelete = new ArrayList<AccountDetails>();
        // Removal uses a second pass because removing inside this indexed loop would shift later
        // entries and skip some.
        for (int i = 0; i < this.cards.size(); i++) {
            final AccountDetails cardDto = this.cards.get(i);
            if (!cardDto.getDefaultAccount()) {
                toDelete.add(cardDto);
            }
        }
        for (AccountDetails cardDto : toDelete) {
            this.cards.remove(cardDto);
        }
    }

    /**
     * Maps card number to account number, card account to name, and active to the default flag;
     * findContactByNickName applies the reverse mapping when saving.
     */
    protected List<AccountDetails> toCardItems(final List<Card> cards) {
        final List<AccountDetails> items = new ArrayList<AccountDetails>();
        for (final Card card : cards) {
            final AccountDetails cardDto = new AccountDetails();
            cardDto.setAccountNo(card.getCardNo());
            cardDto.setName(card.getCardAccount());
            cardDto.setDefaultAccount(card.getActive());
            items.add(cardDto);
        }
        return items;
    }

    public void reloadCards(final boolean autoRegister) {
        try {
            CardRepository.getInstance(this).deleteAllCards();
            setDialogShowing(true);
            MobileBankingService.getInstance(this).requestCardsList(this);
        } catch (final Exception e) {
            DialogManager.getInstance().showExceptionDialog(this, e);
        } finally {
            setDialogShowing(false);
        }
    }

    protected void findContactByNickName(final String cardMobile) {
        try {
            // Any failure in parsing, in the handler or while saving is only logged. A failure
            // after deleteAllCards leaves the store partly filled.
            CardAccountInquiry result = MobileBankingService.getInstance(this).parseCardAccounts(cardMobile);
            handleCardResponse(result);
            List<AccountDetails> dtos = result.getCards();
            CardRepository.getInstance(this).deleteAllCards();
            for (AccountDetails accountDetails : result.getCards()) {
                Card card = new Card();
                card.setCardNo(accountDetails.getAccountNo());
                card.setCardAccount(accountDetails.getName());
                card.setActive(accountDetails.getDefaultAccount());
                // Each saved card records the current session user name.
                card.setRealUserName(AppSession.getInstance().getUsername());
                CardRepository.getInstance(this).saveCard(card);
            }
        } catch (final Exception e) {
            Log.d(this.logTag, e.getMessage(), e);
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
