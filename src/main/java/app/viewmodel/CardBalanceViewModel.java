/*
 * Serves a card screen with two BankRepository calls: requestDynamicPin, and getCardBalance, which
 * forwards the card, CVV2 and PIN to deactivateCard.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import bank.card.BankRepository;

import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.BaseInfo;
import com.evdaza.bank.model.CardInfo;
import com.google.gson.JsonObject;
import com.evdaza.bank.model.BalanceInfo;
import javax.inject.Inject;

public class CardBalanceViewModel extends AndroidViewModel {
	public BankRepository repository;

	@Inject
	public CardBalanceViewModel(@NonNull BankRepository repository, @NonNull Application application) {
		super(application);
		this.repository = repository;
	}

	/**
	 * Forwards all five arguments in order. The returned LiveData comes from the repository
	 * untouched.
	 */
	public LiveData<Resource<BaseInfo>> getCardBaseInfo(CardInfo card, String cvv2, int amount, int requestType, JsonObject additionalInformation) {
		return repository.requestDynamicPin(card, cvv2, amount, requestType, additionalInformation);
	}

	/** Blocks the card (api/Card/deactivate). */
	public LiveData<Resource<BalanceInfo>> getCardBalance(CardInfo card, String cvv2, String pin) {
		return repository.deactivateCard(card, cvv2, pin);
	}
}
