/*
 * Dagger members injector for ChangePinFragment: create wraps a factory provider, and each
 * injectMembers call takes a value from that provider and passes it to injectFactory, which writes
 * it into the fragment's viewModelFactory field; injectFactory can also be called directly with
 * any factory.
 */
package app.balance;

import javax.inject.Provider;

import dagger.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

public final class ChangePinFragmentInjector implements MembersInjector<ChangePinFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public ChangePinFragmentInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<ChangePinFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new ChangePinFragmentInjector(factoryProvider);
  }

  @Override
  public void injectMembers(ChangePinFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(ChangePinFragment instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
