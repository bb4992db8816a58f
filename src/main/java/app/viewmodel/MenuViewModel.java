/*
 * Supplies the menu screen with three things fetched by BankRepository: its menu list, its USSD
 * list and the reply from a URL the caller gives.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import bank.card.BankRepository;

import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.BaseInfo;
import com.evdaza.bank.model.MenuInfo;
import com.evdaza.bank.model.UssdInfo;

import java.util.ArrayList;
import javax.inject.Inject;

public class MenuViewModel extends AndroidViewModel {
	public BankRepository repository;

	@Inject
	public MenuViewModel(@NonNull BankRepository repository, @NonNull Application application) {
		super(application);
		this.repository = repository;
	}

	public LiveData<Resource<ArrayList<MenuInfo>>> getMenuItems() {
		// Nothing is cached, so each call asks the repository again.
		return repository.getMenu();
	}

	public LiveData<Resource<ArrayList<UssdInfo>>> getUssdItems() {
		return repository.getUssdMenu();
	}

	public LiveData<Resource<BaseInfo>> getBaseInfo(String url, String name) {
		// url and name go to getDynamicUrl untouched. The request target comes from the caller,
		// not from this class.
		return repository.getDynamicUrl(url, name);
	}
}
