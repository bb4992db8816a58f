/*
 * Fills BillInfoFragment's viewModelFactory field from a Dagger Provider, the same way the
 * LoginFragment injector does. create wraps the provider, and injectMembers fetches a factory on
 * each call and hands it to the static injectViewModelFactory, which assigns the field directly.
 * The field must therefore be visible from package app.balance.
 */
package app.balance;

import dagger.MembersInjector;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFragmentMembersInjector implements MembersInjector<BillInfoFragment> {
    private final Provider<ViewModelProvider.Factory> factoryProvider;

    public ViewModelFragmentMembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<BillInfoFragment> create(Provider<ViewModelProvider.Factory> factoryProvider) {
        return new ViewModelFragmentMembersInjector(factoryProvider);
    }

    @Override
    public void injectMembers(BillInfoFragment instance) {
        injectViewModelFactory(instance, factoryProvider.get());
    }

    public static void injectViewModelFactory(BillInfoFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
