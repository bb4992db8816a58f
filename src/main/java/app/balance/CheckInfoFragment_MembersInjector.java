/*
 * Fills CheckInfoFragment's injected field through the dependency injection library. injectMembers
 * takes a factory from the provider on each call and writes it into viewModelFactory. onCreateView
 * builds ReceiverViewModel from that field, so injection must happen before the view is created.
 */
package app.balance;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class CheckInfoFragment_MembersInjector implements MembersInjector<CheckInfoFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public CheckInfoFragment_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<CheckInfoFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new CheckInfoFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(CheckInfoFragment instance) {
    injectViewModelFactory(instance, factoryProvider.get());
  }

  /**
   * Static so the field can be set directly from a factory; it relies on viewModelFactory being
   * package-visible to this class in the same package.
   */
  public static void injectViewModelFactory(CheckInfoFragment instance,
      ViewModelProvider.Factory handler) {
    instance.viewModelFactory = handler;
  }
}
