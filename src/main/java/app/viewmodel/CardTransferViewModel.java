/*
 * Submits a card-to-card transfer, described by a CardVm, to BankRepository.transferToCard and
 * returns the pending result.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import bank.card.BankRepository;

import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.CardVm;
import com.evdaza.bank.model.TransferInfo;
import javax.inject.Inject;

public class CardTransferViewModel extends AndroidViewModel {
	public BankRepository repository;

	@Inject
	public CardTransferViewModel(@NonNull BankRepository repository, @NonNull Application application) {
		super(application);
		this.repository = repository;
	}

	public LiveData<Resource<TransferInfo>> submitTransfer(CardVm vm) {
		// The CardVm is forwarded as is. This class checks none of its fields.
		return repository.transferToCard(vm);
	}
}
