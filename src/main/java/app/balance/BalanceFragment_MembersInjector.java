/*
 * Dagger members injector for BalanceFragment4 that takes a ViewModelProvider.Factory from its
 * Provider and writes it into the fragment's package-visible viewModelFactory field. injectMembers
 * must run before onActivityCreated, which uses that factory.
 */
package app.balance;

import dagger.MembersInjector;
import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

public final class BalanceFragment_MembersInjector implements MembersInjector<BalanceFragment4> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public BalanceFragment_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<BalanceFragment4> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new BalanceFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(BalanceFragment4 instance) {
    // A new factory is taken from the provider on each injection.
    injectViewModelFactory(instance, factoryProvider.get());
  }

  public static void injectViewModelFactory(BalanceFragment4 instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
