/*
 * Dagger members injector that sets AccountInfoFragment's viewModelFactory field from a Provider.
 */
package app.balance;

import javax.inject.Provider;
import dagger.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

public final class AccountInfoFragmentMembersInjector implements MembersInjector<AccountInfoFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public AccountInfoFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    /**
     * Wraps the provider; injectMembers calls provider.get() on each injection.
     */
    public static MembersInjector<AccountInfoFragment>  create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new AccountInfoFragmentMembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(AccountInfoFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Writes the package-visible field directly, so it can also be called with a ready factory.
     */
    public static void injectViewModelFactory(AccountInfoFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
