/*
 * create wraps a provider. injectMembers asks it for one factory per call and passes that factory
 * to the static injectViewModelFactory, which assigns the fragment's field directly.
 */
package app.balance;

import javax.inject.Provider;
import dagger.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

/**
 * Writes viewModelFactory into DisablePinFragment. onActivityCreated hands that field to
 * ViewModelProvider, so it has to be set before then.
 */
public final class DisablePinFragmentMembersInjector implements MembersInjector<DisablePinFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public DisablePinFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<DisablePinFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new DisablePinFragmentMembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(DisablePinFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }


    /**
     * Can also be called on its own with a ready factory; it overwrites any earlier value and does
     * no null check.
     */
    public static void injectViewModelFactory(DisablePinFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
