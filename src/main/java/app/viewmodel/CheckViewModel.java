/*
 * View model exposing three ChequeRepository operations: issuing a cheque for a CardResultInfo,
 * looking up a cheque by id, and transferring with a ResultInquiryInfo and a source card. Each
 * method forwards its arguments and returns the repository's LiveData as is.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import bank.card.ChequeRepository;

import com.evdaza.bank.model.CardResultInfo;
import com.evdaza.bank.model.CheckInquiryInfo;
import com.evdaza.bank.model.CheckIssueInfo;
import com.evdaza.bank.model.CheckTransferInfo;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.ResultInquiryInfo;

import javax.inject.Inject;

public class CheckViewModel extends AndroidViewModel {
	public ChequeRepository repository;

	@Inject
	public CheckViewModel(@NonNull ChequeRepository repository, @NonNull Application application) {
		super(application);
		if (repository != null) {
			this.repository = repository;
		}
	}

	public LiveData<Resource<CheckIssueInfo>> getCheckIssue(CardResultInfo card) {
		return repository.issueCheque(card);
	}

	@Override
	protected void onCleared() {
		super.onCleared();
	}

	public LiveData<Resource<CheckInquiryInfo>> getCheckInquiryResult(String cheqId) {

		return repository.getCheckInquiry(cheqId);

	}

	/**
	 * Despite the parameter name, transId is a whole ResultInquiryInfo object; it and srcCard go
	 * to repository.transfer in that order.
	 */
	public LiveData<Resource<CheckTransferInfo>> getCheckTransfer(ResultInquiryInfo transId, String srcCard) {

		return repository.transfer(transId, srcCard);

	}
}
