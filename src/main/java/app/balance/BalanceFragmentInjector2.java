package app.balance;

import I4.c_2;
import X3.g_2;

import androidx.lifecycle.ViewModelProvider;

/**
 * Writes viewModelFactory into BalanceFragment3. onActivityCreated hands that field to
 * ViewModelProvider, so it has to be set before then.
 */
public final class BalanceFragmentInjector2 implements g_2<BalanceFragment3> {
    private final c_2<ViewModelProvider.Factory> viewModelFactoryProvider;

    public BalanceFragmentInjector2(c_2<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static g_2<BalanceFragment3> create(c_2<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new BalanceFragmentInjector2(viewModelFactoryProvider);
    }

    @Override
    public void d(BalanceFragment3 instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }


    public static void injectViewModelFactory(BalanceFragment3 instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
