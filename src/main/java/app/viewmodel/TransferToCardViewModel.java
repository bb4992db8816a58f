/*
 * Backs a card-to-card transfer screen with BankRepository. Three methods send a CardVm to
 * transferToCard, one requests a dynamic PIN, and two turn spoken text into digits.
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
import com.evdaza.bank.model.CardVm;
import com.evdaza.bank.model.TransferInfo;
import javax.inject.Inject;

public class TransferToCardViewModel extends AndroidViewModel {
	public BankRepository repository;

	@Inject
	public TransferToCardViewModel(@NonNull BankRepository repository, @NonNull Application application) {
		super(application);
		this.repository = repository;
	}

	public LiveData<Resource<TransferInfo>> transfer(CardVm vm) {
		// transfer, requestTransfer and getTransferInfo all make this one call with the same
		// CardVm, so they differ only in name.
		return repository.transferToCard(vm);
	}

	public LiveData<Resource<TransferInfo>> requestTransfer(CardVm vm) {
		return repository.transferToCard(vm);
	}

	public LiveData<Resource<TransferInfo>> getTransferInfo(CardVm vm) {
		return repository.transferToCard(vm);
	}

	public LiveData<Resource<BaseInfo>> requestDynamicPin(CardInfo card, String cvv2, int amount, int requestType, JsonObject additionalInformation) {
		// Forwards the card, CVV2, amount, request type and extra JSON in order.
		return repository.requestDynamicPin(card, cvv2, amount, requestType, additionalInformation);
	}

	public LiveData<Resource<String>> convertToDigits(String text) {
		// convertToDigits and convertSpokenDigits both forward to convertTextToNumber and behave
		// the same.
		return repository.convertTextToNumber(text);
	}

	public LiveData<Resource<String>> convertSpokenDigits(String text) {
		return repository.convertTextToNumber(text);
	}
}
