/*
 * Dagger members injector for CheckAuthenticationFragment that assigns its package-visible
 * viewModelFactory field from a provider. injectMembers calls the provider's get and hands the
 * result to the static injectViewModelFactory, which writes the field directly.
 */
package app.balance;

import javax.inject.Provider;

import dagger.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

public final class CheckAuthenticationFragment_MembersInjector implements MembersInjector<CheckAuthenticationFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public CheckAuthenticationFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<CheckAuthenticationFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new CheckAuthenticationFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(CheckAuthenticationFragment instance) {
    injectViewModelFactory(instance, factoryProvider.get());
  }

  /**
   * Assigns the given factory without a null check; the fragment uses it when onActivityCreated
   * builds its CardViewModel.
   */
  public static void injectViewModelFactory(CheckAuthenticationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
