package app.balance;

import I4.c_2;
import X3.g_2;

import androidx.lifecycle.ViewModelProvider;

/**
 * Injects the view model factory into ActivationCodeFragment.
 */
public final class ViewModelFactoryInjector6 implements g_2<ActivationCodeFragment> {
  private final c_2<ViewModelProvider.Factory> factoryProvider;

  public ViewModelFactoryInjector6(c_2<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static g_2<ActivationCodeFragment> create(
      c_2<ViewModelProvider.Factory> factoryProvider) {
    return new ViewModelFactoryInjector6(factoryProvider);
  }

  @Override
  public void d(ActivationCodeFragment instance) {
    // A factory is fetched from the provider on every injection.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(
      ActivationCodeFragment instance, ViewModelProvider.Factory viewModelFactory) {
    // Must run before the fragment reads viewModelFactory.
    instance.viewModelFactory = viewModelFactory;
  }
}
