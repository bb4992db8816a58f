/*
 * Fills TransactionListFragment's injected viewModelFactory field through the dependency injection
 * library. create wraps a provider, and injectMembers takes a factory from it on each call. The
 * static injectViewModelFactory then assigns the field directly, which works because that field is
 * package-visible here.
 */
package app.balance;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class TransactionListFragment_MembersInjector implements MembersInjector<TransactionListFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public TransactionListFragment_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<TransactionListFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new TransactionListFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(TransactionListFragment instance) {
    injectViewModelFactory(instance, factoryProvider.get());
  }

  public static void injectViewModelFactory(TransactionListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
