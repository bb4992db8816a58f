/*
 * Fills LoginFragment's package-private viewModelFactory field from a Dagger Provider. create
 * wraps the provider, and injectMembers pulls a factory from it on each call and assigns it
 * through the static injectViewModelFactory. This must happen before onActivityCreated reads the
 * field to build the view model.
 */
package app.balance;

import dagger.MembersInjector;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

public final class LoginFragmentMembersInjector implements MembersInjector<LoginFragment> {
    private final Provider<ViewModelProvider.Factory> factoryProvider;

    public LoginFragmentMembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<LoginFragment> create(Provider<ViewModelProvider.Factory> factoryProvider) {
        return new LoginFragmentMembersInjector(factoryProvider);
    }

    @Override
    public void injectMembers(LoginFragment instance) {
        // Calls get on every injection; whether the same factory comes back depends on how the
        // provider is bound.
        injectViewModelFactory(instance, factoryProvider.get());
    }

    public static void injectViewModelFactory(LoginFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
