package app.balance;

import I4.c_2;

import androidx.lifecycle.ViewModelProvider;

/**
 * Supplies TransferListFragment with its ViewModelProvider.Factory, taken from
 * viewModelFactoryProvider each time d runs.
 */
public final class TransferConfirmationFragmentMembersInjector implements X3.g_2<TransferListFragment> {
  private final c_2<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TransferConfirmationFragmentMembersInjector(
      c_2<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static X3.g_2<TransferListFragment> create(
      c_2<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TransferConfirmationFragmentMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void d(TransferListFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the package-private field directly, which is why the injector must stay in the
   * fragment's package.
   */
  public static void injectViewModelFactory(TransferListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
