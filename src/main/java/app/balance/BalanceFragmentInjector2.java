package app.balance;

import javax.inject.Provider;
import dagger.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

/**
 * Writes viewModelFactory into DisablePinFragment. onActivityCreated hands that field to
 * ViewModelProvider, so it has to be set before then.
 */
public final class BalanceFragmentInjector2 implements MembersInjector<DisablePinFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public BalanceFragmentInjector2(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<DisablePinFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new BalanceFragmentInjector2(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(DisablePinFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }


    public static void injectViewModelFactory(DisablePinFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
