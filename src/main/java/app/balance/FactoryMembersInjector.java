package app.balance;

import I4.c_2;

import androidx.lifecycle.ViewModelProvider;

import X3.g_2;

public final class FactoryMembersInjector implements g_2<PhoneBillFragment> {
    private final c_2<ViewModelProvider.Factory> factoryProvider;

    public FactoryMembersInjector(c_2<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static g_2<PhoneBillFragment> create(
            c_2<ViewModelProvider.Factory> factoryProvider) {
        return new FactoryMembersInjector(factoryProvider);
    }

    @Override
    public void d(PhoneBillFragment instance) {
        // factoryProvider is asked for a factory on every injection.
        FactoryMembersInjector.injectViewModelFactory(instance, factoryProvider.get());
    }

    /**
     * Assigns the field directly, so PhoneBillFragment.viewModelFactory must stay visible within
     * this package.
     */
    public static void injectViewModelFactory(PhoneBillFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
