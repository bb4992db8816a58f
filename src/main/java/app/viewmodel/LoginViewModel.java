/*
 * View model over LoginService, held in a field named repository, with three login steps: sign by
 * device id, login by device id and token, and login by code. Each forwards its arguments and
 * returns the service's LiveData unchanged.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import bank.card.LoginService;

import com.evdaza.bank.model.LoginInfo;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.SignInfo;

import javax.inject.Inject;

public class LoginViewModel extends AndroidViewModel {
	public LoginService repository;
	private LiveData<Resource<SignInfo>> signInInfo;

	@Inject
	public LoginViewModel(@NonNull LoginService repository, @NonNull Application application) {
		super(application);
		if (repository != null) {
			this.repository = repository;
		}
	}

	public LiveData<Resource<SignInfo>> sign(String deviceId) {
		return repository.sign(deviceId);
	}

	public LiveData<Resource<LoginInfo>> login(String deviceId, String token) {
		return repository.login(deviceId, token);
	}

	/**
	 * Takes the code alone; unlike login, no device id is passed.
	 */
	public LiveData<Resource<LoginInfo>> loginByCode(String code) {
		return repository.loginByCode(code);
	}

	@Override
	protected void onCleared() {
		super.onCleared();
	}
}
