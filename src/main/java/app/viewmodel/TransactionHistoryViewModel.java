/*
 * Lets a screen request a dynamic PIN and fetch the card's last three transactions using CVV2 and
 * PIN, both through BankRepository.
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
import com.evdaza.bank.model.ThreeTransactionInfo;

import java.util.ArrayList;
import javax.inject.Inject;

public class TransactionHistoryViewModel extends AndroidViewModel {
	public BankRepository repository;

	@Inject
	public TransactionHistoryViewModel(@NonNull BankRepository repository, @NonNull Application application) {
		super(application);
		this.repository = repository;
	}

	public LiveData<Resource<BaseInfo>> getCardBaseInfo(CardInfo card, String cvv2, int amount, int requestType, JsonObject additionalInformation) {
		// All five arguments pass straight to requestDynamicPin. Its result is not kept here.
		return repository.requestDynamicPin(card, cvv2, amount, requestType, additionalInformation);
	}

	public LiveData<Resource<ArrayList<ThreeTransactionInfo>>> getThreeTransactions(CardInfo card, String cvv2, String pin) {
		// The pin is forwarded as given. This class does not tie it to getCardBaseInfo's result,
		// so the caller must supply it.
		return repository.getLastThreeTransactions(card, cvv2, pin);
	}
}
