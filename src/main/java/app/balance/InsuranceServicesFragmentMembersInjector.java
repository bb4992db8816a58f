/*
 * The provider is stored at construction. injectMembers reads one factory from it and hands it to
 * the static setter that writes the fragment's field.
 */
package app.balance;

import dagger.MembersInjector;
import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets viewModelFactory on InsuranceServicesFragment, which is why that field cannot be private.
 */
public final class InsuranceServicesFragmentMembersInjector implements MembersInjector<InsuranceServicesFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public InsuranceServicesFragmentMembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  /**
   * Equivalent to calling the constructor with the same provider.
   */
  public static MembersInjector<InsuranceServicesFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new InsuranceServicesFragmentMembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(InsuranceServicesFragment instance) {
    // The provider is asked again on every injection.
    injectViewModelFactory(instance, factoryProvider.get());
  }

  /**
   * A plain assignment: a second call replaces the first factory, and null is stored unchecked.
   */
  public static void injectViewModelFactory(InsuranceServicesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
