/*
 * Gives the UI two card operations as LiveData of Resource, each passed straight to the injected
 * BankRepository: a dynamic PIN request and a bill payment. The view model keeps no state besides
 * that repository.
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
import com.evdaza.bank.model.TransferInfo;
import javax.inject.Inject;

public class BillPaymentViewModel extends AndroidViewModel {
	public BankRepository repository;

	@Inject
	public BillPaymentViewModel(@NonNull BankRepository repository, @NonNull Application application) {
		super(application);
		this.repository = repository;
	}

	/**
	 * Despite its name, this returns the repository's dynamic PIN request for the card, CVV2,
	 * amount and request type.
	 */
	public LiveData<Resource<BaseInfo>> getCardBaseInfo(CardInfo card, String cvv2, long amount, int requestType, JsonObject additionalInformation) {
		return repository.requestDynamicPin(card, cvv2, amount, requestType, additionalInformation);
	}

	/**
	 * Pays a bill through payBill rather than making a transfer.
	 */
	public LiveData<Resource<TransferInfo>> transferMoney(CardInfo card, String cvv2, String pin, Long amount, String billType, String billNumber, String paymentNumber) {
		return repository.payBill(card, cvv2, pin, amount, billType, billNumber, paymentNumber);
	}
}
