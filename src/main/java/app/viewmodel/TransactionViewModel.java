/*
 * Fetches transaction data from BankRepository.getTransactions, which takes no arguments, and
 * returns that LiveData.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import bank.card.BankRepository;

import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.TransactionInfo;
import javax.inject.Inject;

public class TransactionViewModel extends AndroidViewModel {
	public BankRepository repository;

	@Inject
	public TransactionViewModel(@NonNull BankRepository repository, @NonNull Application application) {
		super(application);
		this.repository = repository;
	}

	public LiveData<Resource<TransactionInfo>> getTransactions() {
		// Nothing is stored here, so each call asks the repository again.
		return repository.getTransactions();
	}
}
