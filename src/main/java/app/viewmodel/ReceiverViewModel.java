/*
 * Asks ChequeRepository for receiver information described by a RecieverVm and returns its
 * LiveData.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import bank.card.ChequeRepository;

import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.RecieverInfo;
import com.evdaza.bank.model.RecieverVm;
import javax.inject.Inject;

public class ReceiverViewModel extends AndroidViewModel {
	public ChequeRepository repository;

	@Inject
	public ReceiverViewModel(@NonNull ChequeRepository repository, @NonNull Application application) {
		super(application);
		this.repository = repository;
	}

	public LiveData<Resource<RecieverInfo>> getReceiverInfo(RecieverVm vm) {
		// The RecieverVm is handed over as is. This class reads none of its fields.
		return repository.getReceiverInfo(vm);
	}
}
