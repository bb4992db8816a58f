/*
 * Dagger members injector for LastThreeFragment2: on each call, injectMembers pulls a
 * ViewModelProvider.Factory from the provider and writes it into the fragment's viewModelFactory
 * field.
 */
package app.balance;

import javax.inject.Provider;

import dagger.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

public final class LastThreeFragmentFactoryInjector implements MembersInjector<LastThreeFragment2> {
  private final Provider<ViewModelProvider.Factory> provider;

  public LastThreeFragmentFactoryInjector(Provider<ViewModelProvider.Factory> provider) {
    this.provider = provider;
  }

  public static MembersInjector<LastThreeFragment2> create(
      Provider<ViewModelProvider.Factory> provider) {
    return new LastThreeFragmentFactoryInjector(provider);
  }

  @Override
  public void injectMembers(LastThreeFragment2 instance) {
    injectViewModelFactory(instance, provider.get());
  }

  /**
   * Writes the package-visible field directly, which requires both classes to share the
   * app.balance package.
   */
  public static void injectViewModelFactory(LastThreeFragment2 instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
