package app.balance;

import I4.c_2;

import X3.g_2;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets viewModelFactory on a ShebaInfoFragment. This must happen before onCreateView, which passes
 * the factory to ViewModelProvider.
 */
public final class ShebaInfoFragmentInjector implements g_2<ShebaInfoFragment> {
  private final c_2<ViewModelProvider.Factory> factoryProvider;

  public ShebaInfoFragmentInjector(c_2<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static g_2<ShebaInfoFragment> create(
      c_2<ViewModelProvider.Factory> factoryProvider) {
    return new ShebaInfoFragmentInjector(factoryProvider);
  }

  @Override
  public void d(ShebaInfoFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(ShebaInfoFragment instance,
      ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
