package app.balance;

import I4.c_2;

import X3.g_2;

import androidx.lifecycle.ViewModelProvider;

/**
 * Injects the view-model factory into CheckAuthenticationFragment. The fragment's
 * onActivityCreated needs this field set before it builds its view model.
 */
public final class CheckAuthenticationFragment_MembersInjector implements g_2<CheckAuthenticationFragment> {
  private final c_2<ViewModelProvider.Factory> factoryProvider;

  public CheckAuthenticationFragment_MembersInjector(
      c_2<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static g_2<CheckAuthenticationFragment> create(
      c_2<ViewModelProvider.Factory> factoryProvider) {
    return new CheckAuthenticationFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void d(CheckAuthenticationFragment instance) {
    // A new value is taken from the provider on every call, never cached in this injector.
    injectViewModelFactory(instance, factoryProvider.get());
  }

  public static void injectViewModelFactory(CheckAuthenticationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
