/*
 * Runs a request for a given number through BankRepository.transferToIban. Both public methods
 * make that same call.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import bank.card.BankRepository;

import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.TransferInfo;
import javax.inject.Inject;

public class TransferByNumberViewModel extends AndroidViewModel {
	public BankRepository repository;

	@Inject
	public TransferByNumberViewModel(@NonNull BankRepository repository, @NonNull Application application) {
		super(application);
		this.repository = repository;
	}

	/** IBAN inquiry (api/card/iban_card). */
	public LiveData<Resource<TransferInfo>> transferByNumber(String number) {
		// The number is passed through without any format check.
		return repository.transferToIban(number);
	}

	public LiveData<Resource<TransferInfo>> getTransferInfo(String number) {
		// Behaves like transferByNumber: the same repository method with the same argument.
		return repository.transferToIban(number);
	}
}
