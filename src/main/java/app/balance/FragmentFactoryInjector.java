/*
 * Dagger member injection for BillConfirmationPhoneFragment, which writes a view-model factory
 * into its viewModelFactory field.
 */
package app.balance;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class FragmentFactoryInjector implements MembersInjector<BillConfirmationPhoneFragment> {

    private final Provider<ViewModelProvider.Factory> provider;

    public FragmentFactoryInjector(Provider<ViewModelProvider.Factory> provider) {
        this.provider = provider;
    }

    public static MembersInjector<BillConfirmationPhoneFragment> create(Provider<ViewModelProvider.Factory> provider) {

        return new FragmentFactoryInjector(provider);

    }

    @Override
    public void injectMembers(BillConfirmationPhoneFragment instance) {

        // Asks the provider for a factory on every call rather than caching one, then delegates to
        // the static setter.
        injectViewModelFactory(instance, provider.get());

    }

    public static void injectViewModelFactory(BillConfirmationPhoneFragment instance, ViewModelProvider.Factory viewModelFactory) {

        // Plain field assignment, so the field must stay non-private and in this package for this
        // to compile.
        instance.viewModelFactory = viewModelFactory;

    }
}
