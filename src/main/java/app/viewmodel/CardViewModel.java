/*
 * View model offering three BankRepository calls keyed by a CardInfo: a dynamic PIN request, a
 * balance request with a PIN, and an authentication by field id and value. Each returns the
 * repository's LiveData without change.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import bank.card.BankRepository;

import com.google.gson.JsonObject;
import com.evdaza.bank.model.BalanceInfo;
import com.evdaza.bank.model.BaseInfo;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.model.Resource;

import javax.inject.Inject;

public class CardViewModel extends AndroidViewModel {
	public BankRepository repository;

	@Inject
	public CardViewModel(@NonNull BankRepository repository, @NonNull Application application) {
		super(application);
		if (repository != null) {
			this.repository = repository;
		}
	}

	public LiveData<Resource<BaseInfo>> getBaseInfo(CardInfo cardToken, String delta, int pinSize, int digitRadio, JsonObject pinPadJson) {
		return repository.requestDynamicPin(cardToken, delta, pinSize, digitRadio, pinPadJson);
	}

	/**
	 * Passes the token, PIN and kid to repository.getBalance in that order.
	 */
	public LiveData<Resource<BalanceInfo>> getBalanceByCard(CardInfo token, String pin, String kid) {
		return repository.getBalance(token, pin, kid);
	}

	@Override
	protected void onCleared() {
		super.onCleared();
	}

	/**
	 * Despite its name, this calls repository.authenticate, not repository.getBalance; the balance
	 * call with a PIN is in getBalanceByCard.
	 */
	public LiveData<Resource<BalanceInfo>> getBalance(CardInfo cardInfo, String fieldId, String fieldValue) {
		return repository.authenticate(cardInfo, fieldId, fieldValue);
	}

}
