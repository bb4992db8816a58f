/*
 * Sends text to BankRepository.convertTextToNumber and returns the converted String as LiveData.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import bank.card.BankRepository;

import com.evdaza.bank.model.Resource;

import javax.inject.Inject;

public class UssdViewModel extends AndroidViewModel {
	public BankRepository repository;

	@Inject
	public UssdViewModel(@NonNull BankRepository repository, @NonNull Application application) {
		super(application);
		this.repository = repository;
	}

	public LiveData<Resource<String>> getUssdDetail(String text) {
		// The text goes through unchanged. Only the method name refers to USSD here.
		return repository.convertTextToNumber(text);
	}
}
