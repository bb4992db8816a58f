/*
 * Dagger members injector for BillServicesFragment: injectMembers fetches a
 * ViewModelProvider.Factory from the provider on each call and assigns it to the fragment's
 * viewModelFactory field.
 */
package app.balance;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class BillServicesFragmentMembersInjector implements MembersInjector<BillServicesFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public BillServicesFragmentMembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<BillServicesFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new BillServicesFragmentMembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(BillServicesFragment instance) {
    injectViewModelFactory(instance, factoryProvider.get());
  }

  public static void injectViewModelFactory(BillServicesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Direct assignment works because the field is package-private and this class is in the same
    // package.
    instance.viewModelFactory = viewModelFactory;
  }
}
