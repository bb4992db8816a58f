/*
 * Dagger members injector that copies a ViewModelProvider.Factory from its provider into
 * InsuranceInfoFragment's package-private viewModelFactory field, which onCreateView needs before
 * creating the view model.
 */
package app.balance;

import javax.inject.Provider;
import dagger.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

public final class InsuranceInfoFragmentInjector implements MembersInjector<InsuranceInfoFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public InsuranceInfoFragmentInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<InsuranceInfoFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new InsuranceInfoFragmentInjector(factoryProvider);
  }

  @Override
  public void injectMembers(InsuranceInfoFragment instance) {
    // Asks the provider on each injection, so whether instances are shared depends on its binding.
    injectViewModelFactory(instance, factoryProvider.get());
  }

  public static void injectViewModelFactory(
      InsuranceInfoFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
