/*
 * Sets a fragment's view-model factory from a provider: the constructor or create stores the
 * provider, and each injectMembers call takes one factory from it and passes it to the static
 * setter.
 */
package app.balance;

import dagger.MembersInjector;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

/**
 * Dagger members injector that fills BlockCardFragment.viewModelFactory.
 */
public final class BalanceFragmentInjector implements MembersInjector<BlockCardFragment> {
  private final Provider<ViewModelProvider.Factory> provider;

  public BalanceFragmentInjector(Provider<ViewModelProvider.Factory> provider) {
    this.provider = provider;
  }

  public static MembersInjector<BlockCardFragment> create(Provider<ViewModelProvider.Factory> provider) {
    return new BalanceFragmentInjector(provider);
  }

  @Override
  public void injectMembers(BlockCardFragment instance) {
    // A new provider.get() call is made on each injection.
    BalanceFragmentInjector.injectViewModelFactory(instance, provider.get());
  }

  public static void injectViewModelFactory(BlockCardFragment instance, ViewModelProvider.Factory viewModelFactory) {
    // Direct field write with no null check, so the field must be visible from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
