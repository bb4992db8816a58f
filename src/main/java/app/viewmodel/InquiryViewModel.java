/*
 * View model that asks BankRepository.inquiryBill about a bill and returns the repository's
 * LiveData of Resource<InquiryInfo> unchanged.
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

public class InquiryViewModel extends AndroidViewModel {
	public BankRepository repository;

	@Inject
	public InquiryViewModel(@NonNull BankRepository repository, @NonNull Application application) {
		super(application);
		if (repository != null) {
			this.repository = repository;
		}
	}

	public LiveData<Resource<InquiryInfo>> getInquiry(String billId, String billType) {
		// The two strings are swapped on the way: billType goes first and billId second, the
		// reverse of this method's own parameter order.
		return repository.inquiryBill(billType, billId);
	}

	@Override
	protected void onCleared() {
		super.onCleared();
	}
}
