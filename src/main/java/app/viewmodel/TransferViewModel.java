/*
 * View model with three BankRepository calls: a dynamic PIN request, a text-to-number conversion
 * of a card string, and a bill payment. Each forwards its arguments and returns the repository's
 * LiveData unchanged.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import bank.card.BankRepository;

import com.google.gson.JsonObject;
import com.evdaza.bank.model.BaseInfo;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.TransferInfo;

import javax.inject.Inject;

public class TransferViewModel extends AndroidViewModel {
	public BankRepository repository;

	@Inject
	public TransferViewModel(@NonNull BankRepository repository, @NonNull Application application) {
		super(application);
		if (repository != null) {
			this.repository = repository;
		}
	}

	public LiveData<Resource<BaseInfo>> getBaseInfo(CardInfo cardToken, String delta, int pinSize, int type, JsonObject pinPadJson) {
		return repository.requestDynamicPin(cardToken, delta, pinSize, type, pinPadJson);
	}

	@Override
	protected void onCleared() {
		super.onCleared();
	}

	/**
	 * Despite its name, this calls convertTextToNumber with the source card and yields a String
	 * resource, not a transfer result.
	 */
	public LiveData<Resource<String>> getTransferResult(String sourceCard) {
		return repository.convertTextToNumber(sourceCard);
	}

	/**
	 * Calls payBill with all seven arguments in order; amount is a boxed Long, so a null amount
	 * reaches the repository as given.
	 */
	public LiveData<Resource<TransferInfo>> transfer(CardInfo cardToken, String srcCard, String dstCard, Long amount, String internalCardId, String billId, String billType) {
		return repository.payBill(cardToken, srcCard, dstCard, amount, internalCardId, billId, billType);
	}
}
