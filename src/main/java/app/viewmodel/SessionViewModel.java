/*
 * View model with one BankRepository call, a dynamic PIN request for a CardInfo, which returns the
 * repository's LiveData of Resource<BaseInfo> unchanged.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import bank.card.BankRepository;

import com.google.gson.JsonObject;
import com.evdaza.bank.model.BaseInfo;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.model.LoginInfo;
import com.evdaza.bank.model.Resource;

import javax.inject.Inject;

public class SessionViewModel extends AndroidViewModel {
	public BankRepository repository;
	private LiveData<Resource<LoginInfo>> loginResult;

	@Inject
	public SessionViewModel(@NonNull BankRepository repository, @NonNull Application application) {
		super(application);
		if (repository != null) {
			this.repository = repository;
		}
	}

	public LiveData<Resource<BaseInfo>> getBaseInfo(CardInfo cardToken, String delta, int type, int code, JsonObject pinPadJson) {
		// Makes the same requestDynamicPin call as CardViewModel.getBaseInfo. The third and fourth
		// arguments are named type and code here, where CardViewModel names them pinSize and
		// digitRadio; all five go through in order.
		return repository.requestDynamicPin(cardToken, delta, type, code, pinPadJson);
	}

	@Override
	protected void onCleared() {
		super.onCleared();
	}

}
