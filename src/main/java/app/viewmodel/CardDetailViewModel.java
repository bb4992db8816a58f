package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import bank.card.ChequeRepository;

import javax.inject.Inject;

public class CardDetailViewModel extends AndroidViewModel {
	public ChequeRepository repository;

	@Inject
	public CardDetailViewModel(@NonNull ChequeRepository repository, @NonNull Application application) {
		super(application);
		this.repository = repository;
	}
}
