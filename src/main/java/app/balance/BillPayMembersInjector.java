package app.balance;

import I4.c_2;

import androidx.lifecycle.ViewModelProvider;

import X3.g_2;

public final class BillPayMembersInjector implements g_2<BillPayFragment> {
    private final c_2<ViewModelProvider.Factory> factoryProvider;

    public BillPayMembersInjector(c_2<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static g_2<BillPayFragment> create(
            c_2<ViewModelProvider.Factory> factoryProvider) {
        return new BillPayMembersInjector(factoryProvider);
    }

    @Override
    public void d(BillPayFragment instance) {
        // BillPayFragment reads viewModelFactory in onCreateView, so injection must happen before
        // its view is created.
        BillPayMembersInjector.injectViewModelFactory(instance, factoryProvider.get());
    }

    /**
     * Assigns the field directly, so BillPayFragment.viewModelFactory must stay visible within
     * this package.
     */
    public static void injectViewModelFactory(BillPayFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
