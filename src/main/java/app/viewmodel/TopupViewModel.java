/*
 * Drives a top-up purchase through three BankRepository calls: request a dynamic PIN for the card,
 * buy the top-up with a PIN, and turn spoken text into digits.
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
import com.evdaza.bank.model.ShargeInfo;
import javax.inject.Inject;

public class TopupViewModel extends AndroidViewModel {
	public BankRepository repository;

	@Inject
	public TopupViewModel(@NonNull BankRepository repository, @NonNull Application application) {
		super(application);
		this.repository = repository;
	}

	public LiveData<Resource<ShargeInfo>> buyTopup(String pin, CardInfo card, String msisdn, int operator, String cvv2, String amount) {
		// The arguments reach topUp in this same order, with pin before card. amount is a String
		// here, while requestDynamicPin takes an int amount.
		return repository.topUp(pin, card, msisdn, operator, cvv2, amount);
	}

	public LiveData<Resource<BaseInfo>> requestDynamicPin(CardInfo card, String cvv2, int amount, int requestType, JsonObject additionalInformation) {
		// Forwards the card, CVV2, amount, request type and extra JSON unchanged.
		return repository.requestDynamicPin(card, cvv2, amount, requestType, additionalInformation);
	}

	public LiveData<Resource<String>> convertToDigits(String text) {
		// The text goes to convertTextToNumber untouched, and the server's answer comes back as a
		// String.
		return repository.convertTextToNumber(text);
	}
}
