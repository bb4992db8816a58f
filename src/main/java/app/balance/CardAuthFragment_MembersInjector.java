package app.balance;

import I4.c_2;

import X3.g_2;

import androidx.lifecycle.ViewModelProvider;

/**
 * Injects the view-model factory into SignupFragment. Each call to d takes a fresh value from the
 * provider rather than one cached at construction.
 */
public final class CardAuthFragment_MembersInjector implements g_2<SignupFragment> {
  private final c_2<ViewModelProvider.Factory> factoryProvider;

  public CardAuthFragment_MembersInjector(c_2<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static g_2<SignupFragment> create(
      c_2<ViewModelProvider.Factory> factoryProvider) {
    return new CardAuthFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void d(SignupFragment instance) {
    // The provider is asked again on every injection, so two fragments may receive different
    // factory instances.
    injectViewModelFactory(instance, factoryProvider.get());
  }

  public static void injectViewModelFactory(SignupFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
