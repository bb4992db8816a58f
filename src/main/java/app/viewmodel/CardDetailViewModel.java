/*
 * Looks up cheque details by Sayad id through ChequeRepository and hands its LiveData to the
 * screen.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import bank.card.ChequeRepository;

import com.evdaza.bank.model.CardDetailInfo;
import com.evdaza.bank.model.Resource;

import javax.inject.Inject;

public class CardDetailViewModel extends AndroidViewModel {
	public ChequeRepository repository;

	@Inject
	public CardDetailViewModel(@NonNull ChequeRepository repository, @NonNull Application application) {
		super(application);
		this.repository = repository;
	}

	/**
	 * The cheque leaf with this Sayad id, drawn on the first stored card's account.
	 */
	public LiveData<Resource<CardDetailInfo>> getCardDetail(String sayadId) {
		// The id is passed through unchanged. No lookup, check or caching happens in this class.
		return repository.getCardDetail(sayadId);
	}
}
