package app.balance;

import I4.c_2;
import X3.g_2;

import androidx.lifecycle.ViewModelProvider;

/**
 * Fills AccountInfoFragment.viewModelFactory, which must happen before its onCreateView builds the
 * ViewModelProvider.
 */
public final class AccountInfoFragmentMembersInjector implements g_2<AccountInfoFragment> {
    private final c_2<ViewModelProvider.Factory> viewModelFactoryProvider;

    public AccountInfoFragmentMembersInjector(c_2<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static g_2<AccountInfoFragment>  create(c_2<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new AccountInfoFragmentMembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void d(AccountInfoFragment instance) {
        // The provider is queried again on every injection, not once in the constructor.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Writes the package-private field directly, which is why this class lives in the same
     * package.
     */
    public static void injectViewModelFactory(AccountInfoFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
