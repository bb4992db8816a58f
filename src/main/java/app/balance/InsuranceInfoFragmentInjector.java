package app.balance;

import I4.c_2;
import X3.g_2;

import androidx.lifecycle.ViewModelProvider;

/**
 * Injects the view model factory into InsuranceInfoFragment.
 */
public final class InsuranceInfoFragmentInjector implements g_2<InsuranceInfoFragment> {
  private final c_2<ViewModelProvider.Factory> factoryProvider;

  public InsuranceInfoFragmentInjector(c_2<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static g_2<InsuranceInfoFragment> create(
      c_2<ViewModelProvider.Factory> factoryProvider) {
    return new InsuranceInfoFragmentInjector(factoryProvider);
  }

  @Override
  public void d(InsuranceInfoFragment instance) {
    // A factory is fetched from the provider on every injection.
    injectViewModelFactory(instance, factoryProvider.get());
  }

  public static void injectViewModelFactory(
      InsuranceInfoFragment instance, ViewModelProvider.Factory viewModelFactory) {
    // Must run before onCreateView, which builds the view model from this field.
    instance.viewModelFactory = viewModelFactory;
  }
}
