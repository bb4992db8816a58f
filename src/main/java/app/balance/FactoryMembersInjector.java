/*
 * Injects a ViewModelProvider.Factory into PhoneBillFragment's viewModelFactory field, taking a
 * new value from the provider each time injectMembers runs.
 */
package app.balance;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class FactoryMembersInjector implements MembersInjector<PhoneBillFragment> {
    private final Provider<ViewModelProvider.Factory> factoryProvider;

    public FactoryMembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<PhoneBillFragment> create(
            Provider<ViewModelProvider.Factory> factoryProvider) {
        return new FactoryMembersInjector(factoryProvider);
    }

    @Override
    public void injectMembers(PhoneBillFragment instance) {
        FactoryMembersInjector.injectViewModelFactory(instance, factoryProvider.get());
    }

    /**
     * Static, so the field can be set without an injector instance; it writes whatever value it is
     * given.
     */
    public static void injectViewModelFactory(PhoneBillFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
