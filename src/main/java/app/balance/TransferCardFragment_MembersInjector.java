/*
 * Fills TransferCardFragment's injected viewModelFactory field through the dependency injection
 * library. create wraps a provider, and injectMembers takes a factory from it on each call. The
 * static injectViewModelFactory then writes the package-visible field, so callers that already
 * hold a factory can skip the provider.
 */
package app.balance;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class TransferCardFragment_MembersInjector implements MembersInjector<TransferCardFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public TransferCardFragment_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<TransferCardFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new TransferCardFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(TransferCardFragment instance) {
    injectViewModelFactory(instance, factoryProvider.get());
  }

  public static void injectViewModelFactory(TransferCardFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
