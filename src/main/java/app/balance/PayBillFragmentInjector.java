package app.balance;

import I4.c_2;

import androidx.lifecycle.ViewModelProvider;

import X3.g_2;

/**
 * Sets viewModelFactory on PayBillConfirmationFragment. Sharing its package is what lets it write
 * that package-private field.
 */
public final class PayBillFragmentInjector implements g_2<PayBillConfirmationFragment> {

    private final c_2<ViewModelProvider.Factory> provider;

    public PayBillFragmentInjector(c_2<ViewModelProvider.Factory> provider) {
        this.provider = provider;
    }

    public static g_2<PayBillConfirmationFragment> create(c_2<ViewModelProvider.Factory> provider) {

        return new PayBillFragmentInjector(provider);
    }

    @Override
    public void d(PayBillConfirmationFragment instance) {

        // Reads provider.get() afresh for every instance passed in.
        injectViewModelFactory(instance, provider.get());

    }

    public static void injectViewModelFactory(PayBillConfirmationFragment instance, ViewModelProvider.Factory viewModelFactory) {

        instance.viewModelFactory = viewModelFactory;
    }
}
