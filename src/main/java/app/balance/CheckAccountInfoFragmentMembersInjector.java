package app.balance;

import I4.c_2;
import X3.g_2;

import androidx.lifecycle.ViewModelProvider;

/**
 * Despite its name, this injects into a HomeFragment. It writes that fragment's viewModelFactory
 * field.
 */
public final class CheckAccountInfoFragmentMembersInjector implements g_2<HomeFragment> {
    private final c_2<ViewModelProvider.Factory> viewModelFactoryProvider;

    public CheckAccountInfoFragmentMembersInjector(c_2<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static g_2<HomeFragment>  create(c_2<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new CheckAccountInfoFragmentMembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void d(HomeFragment instance) {
        // The provider is queried again on every injection, not once in the constructor.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Writes the field directly, so HomeFragment's viewModelFactory must be visible from this
     * package.
     */
    public static void injectViewModelFactory(HomeFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
