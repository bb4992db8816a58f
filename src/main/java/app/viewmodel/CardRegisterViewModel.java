/*
 * View model that sends a card id to BankRepository.registerCard and returns the resulting
 * LiveData of Resource<CardRegisterInfo> as it comes back.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import bank.card.BankRepository;

import com.evdaza.bank.model.CardRegisterInfo;
import com.evdaza.bank.model.LoginInfo;
import com.evdaza.bank.model.Resource;

import javax.inject.Inject;

public class CardRegisterViewModel extends AndroidViewModel {
	public BankRepository repository;
	private LiveData<Resource<LoginInfo>> loginResult;

	/**
	 * CardRegisterViewModelFactory calls this constructor with values taken from its repository
	 * provider and its Application provider.
	 */
	@Inject
	public CardRegisterViewModel(@NonNull BankRepository repository, @NonNull Application application) {
		super(application);
		if (repository != null) {
			this.repository = repository;
		}
	}

	public LiveData<Resource<CardRegisterInfo>> registerCard(String cardId) {
		// Each call goes to the repository again; this class keeps no earlier result.
		return repository.registerCard(cardId);
	}

	@Override
	protected void onCleared() {
		super.onCleared();
	}

}
