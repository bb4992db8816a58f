/*
 * A Dagger members injector for MobileBillFragment. On each injectMembers call it takes a
 * ViewModelProvider.Factory from the provider and writes it into the fragment's viewModelFactory
 * field, which onCreateView needs.
 */
package app.balance;

import javax.inject.Provider;

import dagger.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

public final class MobileBillFragmentMembersInjector implements MembersInjector<MobileBillFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MobileBillFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MobileBillFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MobileBillFragmentMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MobileBillFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MobileBillFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // This is a direct field write, so the target field must not be private.
    instance.viewModelFactory = viewModelFactory;
  }
}
