/*
 * Holds only the injected BankRepository for its screen. The class declares no methods, so any use
 * of the repository goes through the public field.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import bank.card.BankRepository;

import javax.inject.Inject;

public class CardBalanceDetailedViewModel extends AndroidViewModel {
	public BankRepository repository;

	@Inject
	public CardBalanceDetailedViewModel(@NonNull BankRepository repository, @NonNull Application application) {
		super(application);
		this.repository = repository;
	}
}
