/*
 * Exposes the result of VoiceRepository.downloadVoices to a screen, as LiveData of a raw
 * ResponseBody wrapped in Resource.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import bank.card.VoiceRepository;

import com.evdaza.bank.model.Resource;
import okhttp3.ResponseBody;
import javax.inject.Inject;

public class AccountSummaryViewModel extends AndroidViewModel {
	public VoiceRepository repository;

	@Inject
	public AccountSummaryViewModel(@NonNull VoiceRepository repository, @NonNull Application application) {
		super(application);
		this.repository = repository;
	}

	/**
	 * Returns the repository's LiveData as is. Nothing is stored here, so every call goes back to
	 * downloadVoices.
	 */
	public LiveData<Resource<ResponseBody>> getAccountSummary() {
		return repository.downloadVoices();
	}
}
