package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import javax.inject.Inject;

/**
 * Named by ViewModelComponent only; no screen asks it for data.
 */
public class CardBalanceDetailedViewModel extends AndroidViewModel {
	@Inject
	public CardBalanceDetailedViewModel(@NonNull Application application) {
		super(application);
	}
}
