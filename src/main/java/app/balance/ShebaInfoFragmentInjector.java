/*
 * Dagger members injector for ShebaInfoFragment: create wraps a factory provider, and each
 * injectMembers call takes a value from that provider and passes it to injectFactory, which writes
 * it into the fragment's package-visible viewModelFactory field before onCreateView needs it.
 */
package app.balance;

import javax.inject.Provider;

import dagger.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

public final class ShebaInfoFragmentInjector implements MembersInjector<ShebaInfoFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public ShebaInfoFragmentInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<ShebaInfoFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new ShebaInfoFragmentInjector(factoryProvider);
  }

  @Override
  public void injectMembers(ShebaInfoFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(ShebaInfoFragment instance,
      ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
