/*
 * Dagger members injector that sets a TopupFragment's package-visible viewModelFactory field.
 * injectMembers calls the provider's get on each injection, and the static injectViewModelFactory
 * assigns that value directly.
 */
package app.balance;

import javax.inject.Provider;

import dagger.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

public final class CheckInquiryHostFragment_MembersInjector implements MembersInjector<TopupFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public CheckInquiryHostFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<TopupFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new CheckInquiryHostFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(TopupFragment instance) {
    injectViewModelFactory(instance, factoryProvider.get());
  }

  /**
   * Plain field assignment; callers that already hold a factory can use it without a provider.
   */
  public static void injectViewModelFactory(TopupFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
