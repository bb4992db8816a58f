/*
 * Fills CheckConfirmFragment's injected field through the dependency injection library.
 * injectMembers takes a factory from the provider on each call and writes it into
 * viewModelFactory. The fragment reads that field in onCreateView, so injection must come before
 * the view is created.
 */
package app.balance;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class CheckConfirmFragment_MembersInjector implements MembersInjector<CheckConfirmFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public CheckConfirmFragment_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<CheckConfirmFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new CheckConfirmFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(CheckConfirmFragment instance) {
    injectViewModelFactory(instance, factoryProvider.get());
  }

  /**
   * Static so a caller holding a factory can set the field without a provider; it works because
   * viewModelFactory is package-visible and this class shares its package.
   */
  public static void injectViewModelFactory(CheckConfirmFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
