package app.balance;

import I4.c_2;

import X3.g_2;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets viewModelFactory on a ChangePinFragment from the provider. The provider's get() is called
 * again on every injection.
 */
public final class ChangePinFragmentInjector implements g_2<ChangePinFragment> {
  private final c_2<ViewModelProvider.Factory> factoryProvider;

  public ChangePinFragmentInjector(c_2<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static g_2<ChangePinFragment> create(
      c_2<ViewModelProvider.Factory> factoryProvider) {
    return new ChangePinFragmentInjector(factoryProvider);
  }

  @Override
  public void d(ChangePinFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(ChangePinFragment instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
