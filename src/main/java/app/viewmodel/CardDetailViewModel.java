package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import javax.inject.Inject;

/**
 * Named by ViewModelComponent only; no screen asks it for data.
 */
public class CardDetailViewModel extends AndroidViewModel {
	@Inject
	public CardDetailViewModel(@NonNull Application application) {
		super(application);
	}
}
