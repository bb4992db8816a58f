/*
 * Android view model that sends an account inquiry to the injected BankRepository and returns the
 * repository's LiveData of Resource<InquiryInfo> without caching or changing it.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import bank.card.BankRepository;

import com.evdaza.bank.model.InquiryInfo;
import com.evdaza.bank.model.Resource;

import javax.inject.Inject;

public class AccountInquiryViewModel extends AndroidViewModel {
	public BankRepository repository;

	@Inject
	public AccountInquiryViewModel(@NonNull BankRepository repository, @NonNull Application application) {
		super(application);
		if (repository != null) {
			this.repository = repository;
		}
	}

	public LiveData<Resource<InquiryInfo>> getAccountInquiry(String accountId, String phoneOrIBANOrCard, boolean isCard) {
		// The arguments are reordered here: the card flag goes first, then the phone, IBAN or card
		// value, then the account id.
		return repository.inquiryByPhone(isCard, phoneOrIBANOrCard, accountId);
	}

	@Override
	protected void onCleared() {
		super.onCleared();
	}
}
