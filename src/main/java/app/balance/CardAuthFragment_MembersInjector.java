/*
 * Dagger members injector that fills the package-visible viewModelFactory field of a
 * SignupFragment, calling the provider's get each time injectMembers runs.
 */
package app.balance;

import javax.inject.Provider;

import dagger.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

public final class CardAuthFragment_MembersInjector implements MembersInjector<SignupFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public CardAuthFragment_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<SignupFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new CardAuthFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(SignupFragment instance) {
    injectViewModelFactory(instance, factoryProvider.get());
  }

  /**
   * Writes the field directly with no null check; injectMembers delegates here after obtaining the
   * factory from the provider.
   */
  public static void injectViewModelFactory(SignupFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
