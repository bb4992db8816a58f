/*
 * View model that looks up a cheque through ChequeRepository.getCheckInquiry and returns its
 * LiveData of Resource<CheckInquiryInfo> unchanged.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import bank.card.ChequeRepository;

import com.evdaza.bank.model.CheckInquiryInfo;
import com.evdaza.bank.model.Resource;

import javax.inject.Inject;

public class CheckInquiryViewModel extends AndroidViewModel {
	public ChequeRepository repository;

	@Inject
	public CheckInquiryViewModel(@NonNull ChequeRepository repository, @NonNull Application application) {
		super(application);
		if (repository != null) {
			this.repository = repository;
		}
	}

	public LiveData<Resource<CheckInquiryInfo>> getCheckInquiry(String chequeId) {
		// The id is not checked here, so a null or empty chequeId reaches the repository as given.
		return repository.getCheckInquiry(chequeId);
	}

	@Override
	protected void onCleared() {
		super.onCleared();
	}
}
