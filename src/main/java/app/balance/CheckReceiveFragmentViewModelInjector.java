/*
 * A Dagger MembersInjector for CheckReceiveFragment: injectMembers asks the provider for a
 * ViewModelProvider.Factory on each call and hands it to the static injectViewModelFactory. That
 * method writes it into the fragment's viewModelFactory field, which must be set before
 * onCreateView runs.
 */
package app.balance;

import javax.inject.Provider;
import dagger.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

public final class CheckReceiveFragmentViewModelInjector implements MembersInjector<CheckReceiveFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public CheckReceiveFragmentViewModelInjector(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<CheckReceiveFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new CheckReceiveFragmentViewModelInjector(factoryProvider);
  }

  @Override
  public void injectMembers(CheckReceiveFragment instance) {
    injectViewModelFactory(instance, factoryProvider.get());
  }

  public static void injectViewModelFactory(CheckReceiveFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // A direct field write, so the injector must stay in app.balance and the field must stay
    // package-visible.
    instance.viewModelFactory = viewModelFactory;
  }
}
