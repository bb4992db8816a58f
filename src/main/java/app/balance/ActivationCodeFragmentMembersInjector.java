/*
 * Injects a ViewModelProvider.Factory into ActivationCodeFragment's viewModelFactory field through
 * Dagger's MembersInjector interface. The constructor or create keeps the provider. injectMembers
 * asks the provider for a factory and hands it to the static injectFactory, which can also be
 * called directly with any factory.
 */
package app.balance;

import javax.inject.Provider;
import dagger.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

/**
 * Injects the view model factory into ActivationCodeFragment.
 */
public final class ActivationCodeFragmentMembersInjector implements MembersInjector<ActivationCodeFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public ActivationCodeFragmentMembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  /**
   * Static factory method, equivalent to calling the constructor with the same provider.
   */
  public static MembersInjector<ActivationCodeFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new ActivationCodeFragmentMembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(ActivationCodeFragment instance) {
    // A factory is fetched from the provider on every injection.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(
      ActivationCodeFragment instance, ViewModelProvider.Factory viewModelFactory) {
    // Must run before the fragment reads viewModelFactory.
    instance.viewModelFactory = viewModelFactory;
  }
}
