/*
 * Injects a ViewModelProvider.Factory into BillConfirmationFragment through Dagger's
 * MembersInjector interface. The provider comes from create or the constructor. injectMembers
 * passes a factory from it to the static injectViewModelFactory, which writes the field and can
 * also be called on its own.
 */
package app.balance;

import javax.inject.Provider;

import dagger.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

public final class BillConfirmationFragmentMembersInjector implements MembersInjector<BillConfirmationFragment> {
  private final Provider<ViewModelProvider.Factory> provider;

  public BillConfirmationFragmentMembersInjector(Provider<ViewModelProvider.Factory> provider) {
    this.provider = provider;
  }

  public static MembersInjector<BillConfirmationFragment> create(
      Provider<ViewModelProvider.Factory> provider) {
    return new BillConfirmationFragmentMembersInjector(provider);
  }

  /**
   * Each injection calls provider.get() and writes the result straight into the fragment's
   * viewModelFactory field.
   */
  @Override
  public void injectMembers(BillConfirmationFragment instance) {
    injectViewModelFactory(instance, provider.get());
  }

  /**
   * Overwrites whatever factory the field already holds.
   */
  public static void injectViewModelFactory(BillConfirmationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
