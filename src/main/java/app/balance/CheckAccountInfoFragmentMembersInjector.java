/*
 * Dagger members injector typed to HomeFragment: it sets that fragment's viewModelFactory field
 * from a Provider.
 */
package app.balance;

import javax.inject.Provider;
import dagger.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

public final class CheckAccountInfoFragmentMembersInjector implements MembersInjector<HomeFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public CheckAccountInfoFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    /**
     * Wraps the provider; injectMembers calls provider.get() on each injection.
     */
    public static MembersInjector<HomeFragment>  create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new CheckAccountInfoFragmentMembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(HomeFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Writes the field directly, so it can also be called with a ready factory.
     */
    public static void injectViewModelFactory(HomeFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
