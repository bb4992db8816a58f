/*
 * Starts sign-up for a mobile number through LoginService.sign.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import bank.card.LoginService;

import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.SignInfo;
import javax.inject.Inject;

public class SignInViewModel extends AndroidViewModel {
	public LoginService repository;

	@Inject
	public SignInViewModel(@NonNull LoginService repository, @NonNull Application application) {
		super(application);
		this.repository = repository;
	}

	public LiveData<Resource<SignInfo>> getSignInfo(String mobile) {
		// LoginService wraps the number as {"mobile": mobile}. A non-2xx reply still arrives as
		// Resource.success with its HTTP code.
		return repository.sign(mobile);
	}
}
