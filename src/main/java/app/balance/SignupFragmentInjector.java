/*
 * Sets the viewModelFactory field of a CharityTransferFragment. create wraps the given provider in
 * a new injector; injectMembers calls provider.get() once for each injection and passes the result
 * to the static setter, which assigns the field directly.
 */
package app.balance;

import dagger.MembersInjector;
import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

public final class SignupFragmentInjector implements MembersInjector<CharityTransferFragment> {
private final Provider<ViewModelProvider.Factory> factoryProvider;

    public SignupFragmentInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<CharityTransferFragment> create(Provider<ViewModelProvider.Factory> factoryProvider) { return new SignupFragmentInjector(factoryProvider);
    }

    @Override
    public void injectMembers(CharityTransferFragment instance) { injectViewModelFactory(instance, factoryProvider.get());
    }

    public static void injectViewModelFactory(CharityTransferFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
