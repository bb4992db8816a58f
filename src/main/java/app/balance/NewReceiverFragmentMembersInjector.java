/*
 * Dagger members injector that fills NewReceiverFragment's package-private viewModelFactory field
 * from a Provider, calling get() once for each injectMembers call.
 */
package app.balance;

import dagger.MembersInjector;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

public final class NewReceiverFragmentMembersInjector implements MembersInjector<NewReceiverFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public NewReceiverFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NewReceiverFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new NewReceiverFragmentMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NewReceiverFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, for callers that already hold a factory instead of a Provider.
   */
  public static void injectViewModelFactory(NewReceiverFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
