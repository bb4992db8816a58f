package app.balance;

import I4.c_2;

import X3.g_2;

import androidx.lifecycle.ViewModelProvider;

public final class LastThreeFragmentFactoryInjector implements g_2<LastThreeFragment2> {
  private final c_2<ViewModelProvider.Factory> provider;

  public LastThreeFragmentFactoryInjector(c_2<ViewModelProvider.Factory> provider) {
    this.provider = provider;
  }

  public static g_2<LastThreeFragment2> create(
      c_2<ViewModelProvider.Factory> provider) {
    return new LastThreeFragmentFactoryInjector(provider);
  }

  /**
   * LastThreeFragment2 reads viewModelFactory in onActivityCreated, so this injection must happen
   * before that callback.
   */
  @Override
  public void d(LastThreeFragment2 instance) {
    injectViewModelFactory(instance, provider.get());
  }

  public static void injectViewModelFactory(LastThreeFragment2 instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
