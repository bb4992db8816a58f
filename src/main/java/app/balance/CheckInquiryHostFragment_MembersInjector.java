package app.balance;

import I4.c_2;

import X3.g_2;

import androidx.lifecycle.ViewModelProvider;

/**
 * Injects the view-model factory into TopupFragment. The provider is queried again on each call to
 * d.
 */
public final class CheckInquiryHostFragment_MembersInjector implements g_2<TopupFragment> {
  private final c_2<ViewModelProvider.Factory> factoryProvider;

  public CheckInquiryHostFragment_MembersInjector(
      c_2<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static g_2<TopupFragment> create(
      c_2<ViewModelProvider.Factory> factoryProvider) {
    return new CheckInquiryHostFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void d(TopupFragment instance) {
    // The factory is assigned directly to the field, which therefore must stay non-private.
    injectViewModelFactory(instance, factoryProvider.get());
  }

  public static void injectViewModelFactory(TopupFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
