/*
 * View model over ChequeRepository with two calls: a cheque inquiry by serial, and a cheque action
 * that goes to acceptCheque. Each returns the repository's LiveData directly.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import bank.card.ChequeRepository;

import com.evdaza.bank.model.CheckInquiryInfo;
import com.evdaza.bank.model.CheckIssueInfo;
import com.evdaza.bank.model.Resource;

import javax.inject.Inject;

public class CheckIssueViewModel extends AndroidViewModel {
	public ChequeRepository repository;

	@Inject
	public CheckIssueViewModel(@NonNull ChequeRepository repository, @NonNull Application application) {
		super(application);
		if (repository != null) {
			this.repository = repository;
		}
	}

	public LiveData<Resource<CheckInquiryInfo>> getCheckInquiry(String cheqSerial) {
		// Makes the same repository call as CheckInquiryViewModel.getCheckInquiry, here given a
		// cheque serial.
		return repository.getCheckInquiry(cheqSerial);
	}

	@Override
	protected void onCleared() {
		super.onCleared();
	}

	/**
	 * Calls acceptCheque, not an issue method, and forwards the bill type, the
	 * issuer-or-beneficiary flag and the date in the same order.
	 */
	public LiveData<Resource<CheckIssueInfo>> getCheckIssue(String billType, boolean isIssuerOrBeneficiary, String date) {
		return repository.acceptCheque(billType,isIssuerOrBeneficiary, date);
	}

}
