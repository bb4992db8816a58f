package app.balance;

import I4.c_2;

import androidx.lifecycle.ViewModelProvider;

import X3.g_2;

/**
 * Sets viewModelFactory on BillConfirmationPhoneFragment from the held provider. It lives in
 * app.balance, so that field must stay non-private.
 */
public final class FragmentFactoryInjector implements g_2<BillConfirmationPhoneFragment> {

    private final c_2<ViewModelProvider.Factory> provider;

    public FragmentFactoryInjector(c_2<ViewModelProvider.Factory> provider) {
        this.provider = provider;
    }

    public static g_2<BillConfirmationPhoneFragment> create(c_2<ViewModelProvider.Factory> provider) {

        return new FragmentFactoryInjector(provider);

    }

    @Override
    public void d(BillConfirmationPhoneFragment instance) {

        // Reads provider.get() afresh for every instance passed in.
        injectViewModelFactory(instance, provider.get());

    }

    public static void injectViewModelFactory(BillConfirmationPhoneFragment instance, ViewModelProvider.Factory viewModelFactory) {

        instance.viewModelFactory = viewModelFactory;

    }
}
