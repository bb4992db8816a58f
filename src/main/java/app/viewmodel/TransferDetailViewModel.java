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

	/** Spoken text to digits (api/texttonumber/convert). */
	public LiveData<Resource<String>> getBeneficiaryInfo(String text) {
		return repository.convertTextToNumber(text);
	}

	public LiveData<Resource<String>> getTransferStatus(String text) {
		return repository.convertTextToNumber(text);
	}
}
