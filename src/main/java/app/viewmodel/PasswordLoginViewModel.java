/*
 * Logs in with credentials saved in PreferenceStore. They are read fresh on every call through the
 * Application context.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import bank.card.LoginService;

import com.evdaza.bank.model.Resource;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.model.LoginInfo;
import javax.inject.Inject;

public class PasswordLoginViewModel extends AndroidViewModel {
	public LoginService repository;

	/**
	 * The Application given here is the one getApplication() returns later for PreferenceStore.
	 */
	@Inject
	public PasswordLoginViewModel(@NonNull LoginService repository, @NonNull Application application) {
		super(application);
		this.repository = repository;
	}

	/** Logs in with the stored user name and password. */
	public LiveData<Resource<LoginInfo>> getLoginInfo() {
		// The stored user name becomes LoginService's mobile and the stored password its code. The
		// JSON body is therefore {"mobile": userName, "code": password}.
		return repository.login(PreferenceStore.getUserName(getApplication()), PreferenceStore.getPassword(getApplication()));
	}
}
