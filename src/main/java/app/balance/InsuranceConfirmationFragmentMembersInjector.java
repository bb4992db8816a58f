/*
 * The constructor and create only store the provider, and nothing is resolved until injectMembers
 * runs and delegates to the static setter. That setter can also be called directly with a ready
 * factory, bypassing the provider.
 */
package app.balance;

import javax.inject.Provider;

import dagger.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

/**
 * Injects a view model factory into an InsuranceConfirmationFragment. Each injection fetches a
 * fresh factory from the provider and writes it straight into the fragment's field.
 */
public final class InsuranceConfirmationFragmentMembersInjector implements MembersInjector<InsuranceConfirmationFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public InsuranceConfirmationFragmentMembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<InsuranceConfirmationFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new InsuranceConfirmationFragmentMembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(InsuranceConfirmationFragment instance) {
    injectViewModelFactory(instance, factoryProvider.get());
  }

  /**
   * A plain assignment without a null check, so a later call replaces the earlier factory and a
   * null is stored as given.
   */
  public static void injectViewModelFactory(InsuranceConfirmationFragment instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
