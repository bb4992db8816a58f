/*
 * A Dagger MembersInjector that fills the viewModelFactory field of a
 * TransferConfirmationFragment. The constructor and create only store the provider. injectMembers
 * takes a fresh factory from it on each call and passes it to the static injectViewModelFactory,
 * which callers may also use directly with a factory they already hold.
 */
package app.balance;

import javax.inject.Provider;
import dagger.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

public final class CheckReceiveFragmentMembersInjector implements MembersInjector<TransferConfirmationFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public CheckReceiveFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<TransferConfirmationFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new CheckReceiveFragmentMembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(TransferConfirmationFragment instance) {
    injectViewModelFactory(instance, factoryProvider.get());
  }

  public static void injectViewModelFactory(TransferConfirmationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
