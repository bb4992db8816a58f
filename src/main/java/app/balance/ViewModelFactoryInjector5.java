package app.balance;

import I4.c_2;

import X3.g_2;

import androidx.lifecycle.ViewModelProvider;

/**
 * Injects a view model factory into an InsuranceConfirmationFragment. Each injection fetches a
 * fresh factory from the provider and writes it straight into the fragment's field.
 */
public final class ViewModelFactoryInjector5 implements g_2<InsuranceConfirmationFragment> {
  private final c_2<ViewModelProvider.Factory> factoryProvider;

  public ViewModelFactoryInjector5(c_2<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static g_2<InsuranceConfirmationFragment> create(
      c_2<ViewModelProvider.Factory> factoryProvider) {
    return new ViewModelFactoryInjector5(factoryProvider);
  }

  @Override
  public void d(InsuranceConfirmationFragment instance) {
    injectViewModelFactory(instance, factoryProvider.get());
  }

  public static void injectViewModelFactory(InsuranceConfirmationFragment instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
