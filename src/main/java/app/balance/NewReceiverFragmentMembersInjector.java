package app.balance;

import I4.c_2;

import androidx.lifecycle.ViewModelProvider;

/**
 * Supplies NewReceiverFragment with its ViewModelProvider.Factory, taken from
 * viewModelFactoryProvider each time d runs.
 */
public final class NewReceiverFragmentMembersInjector implements X3.g_2<NewReceiverFragment> {
  private final c_2<ViewModelProvider.Factory> viewModelFactoryProvider;

  public NewReceiverFragmentMembersInjector(
      c_2<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static X3.g_2<NewReceiverFragment> create(
      c_2<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new NewReceiverFragmentMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void d(NewReceiverFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the package-private field directly, so this must run before onCreateView builds the
   * view model.
   */
  public static void injectViewModelFactory(NewReceiverFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
