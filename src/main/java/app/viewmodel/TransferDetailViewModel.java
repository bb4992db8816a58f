/*
 * Gives a transfer detail screen two server text services from BankRepository: turning a message
 * into a voice file name, and turning spoken text into digits.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import bank.card.BankRepository;

import com.evdaza.bank.model.Resource;

import javax.inject.Inject;

public class TransferDetailViewModel extends AndroidViewModel {
	public BankRepository repository;

	@Inject
	public TransferDetailViewModel(@NonNull BankRepository repository, @NonNull Application application) {
		super(application);
		this.repository = repository;
	}

	/**
	 * The payment message spoken back to the user: the server answers with the name of its voice file.
	 */
	public LiveData<Resource<String>> getBeneficiaryInfo(String message) {
		// The message is forwarded unchanged.
		return repository.textToSpeech(message);
	}

	/**
	 * A spoken amount turned into digits by the server.
	 */
	public LiveData<Resource<String>> getTransferStatus(String voice) {
		// This is the same repository call as TopupViewModel.convertToDigits.
		return repository.convertTextToNumber(voice);
	}

}
