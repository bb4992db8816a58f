package app.balance;

import I4.c_2;

import X3.g_2;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactoryInjector8 implements g_2<BillConfirmationFragment> {
  private final c_2<ViewModelProvider.Factory> provider;

  public ViewModelFactoryInjector8(c_2<ViewModelProvider.Factory> provider) {
    this.provider = provider;
  }

  public static g_2<BillConfirmationFragment> create(
      c_2<ViewModelProvider.Factory> provider) {
    return new ViewModelFactoryInjector8(provider);
  }

  /**
   * Each injection calls provider.get() and writes the result straight into the fragment's
   * viewModelFactory field.
   */
  @Override
  public void d(BillConfirmationFragment instance) {
    injectViewModelFactory(instance, provider.get());
  }

  public static void injectViewModelFactory(BillConfirmationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
