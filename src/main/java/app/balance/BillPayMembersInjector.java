/*
 * Injects a ViewModelProvider.Factory into BillPayFragment's package-private viewModelFactory
 * field, taking a new value from the provider on each injectMembers call.
 */
package app.balance;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class BillPayMembersInjector implements MembersInjector<BillPayFragment> {
    private final Provider<ViewModelProvider.Factory> factoryProvider;

    public BillPayMembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<BillPayFragment> create(
            Provider<ViewModelProvider.Factory> factoryProvider) {
        return new BillPayMembersInjector(factoryProvider);
    }

    @Override
    public void injectMembers(BillPayFragment instance) {
        BillPayMembersInjector.injectViewModelFactory(instance, factoryProvider.get());
    }

    /**
     * Static, so the field can be set without an injector instance; it writes whatever value it is
     * given.
     */
    public static void injectViewModelFactory(BillPayFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
