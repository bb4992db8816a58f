/*
 * Fills the viewModelFactory field of a CharityConfirmationFragment. create wraps a provider in a
 * new injector, and each injectMembers call takes a fresh value from the provider and hands it to
 * the static setter, which writes the field directly.
 */
package app.balance;

import dagger.MembersInjector;
import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

public final class ShebaReceiptFragmentInjector implements MembersInjector<CharityConfirmationFragment> {
private final Provider<ViewModelProvider.Factory> factoryProvider;

    public ShebaReceiptFragmentInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<CharityConfirmationFragment> create(Provider<ViewModelProvider.Factory> factoryProvider) { return new ShebaReceiptFragmentInjector(factoryProvider);
    }

    @Override
    public void injectMembers(CharityConfirmationFragment instance) { injectViewModelFactory(instance, factoryProvider.get());
    }

    public static void injectViewModelFactory(CharityConfirmationFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
