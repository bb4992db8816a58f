/*
 * Dagger members injector that sets the package-private viewModelFactory field on a
 * TransferListFragment instance from a Provider, taking a fresh value from get() on each
 * injectMembers call; the static injectViewModelFactory writes the field directly when a factory
 * is already at hand.
 */
package app.balance;

import dagger.MembersInjector;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

public final class TransferConfirmationFragmentMembersInjector implements MembersInjector<TransferListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TransferConfirmationFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TransferListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TransferConfirmationFragmentMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TransferListFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(TransferListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
