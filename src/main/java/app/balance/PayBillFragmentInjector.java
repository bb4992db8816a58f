/*
 * Dagger member injection for PayBillConfirmationFragment, which supplies the factory that
 * onCreateView uses to build its TransferViewModel.
 */
package app.balance;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class PayBillFragmentInjector implements MembersInjector<PayBillConfirmationFragment> {

    private final Provider<ViewModelProvider.Factory> provider;

    public PayBillFragmentInjector(Provider<ViewModelProvider.Factory> provider) {
        this.provider = provider;
    }

    public static MembersInjector<PayBillConfirmationFragment> create(Provider<ViewModelProvider.Factory> provider) {

        return new PayBillFragmentInjector(provider);
    }

    @Override
    public void injectMembers(PayBillConfirmationFragment instance) {

        // Takes a new value from the provider on each injection; whether it is shared depends on
        // the provider's binding.
        injectViewModelFactory(instance, provider.get());

    }

    public static void injectViewModelFactory(PayBillConfirmationFragment instance, ViewModelProvider.Factory viewModelFactory) {

        // Direct package-level field write, which is why viewModelFactory is not private.
        instance.viewModelFactory = viewModelFactory;
    }
}
