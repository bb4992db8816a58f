/*
 * A Dagger members injector for NewPasswordFragment. injectMembers fetches a fresh
 * ViewModelProvider.Factory from the provider and assigns it to the fragment's viewModelFactory
 * field, which must happen before onCreateView builds SignInViewModel.
 */
package app.balance;

import javax.inject.Provider;

import dagger.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

public final class NewPasswordFragmentMembersInjector implements MembersInjector<NewPasswordFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public NewPasswordFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NewPasswordFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new NewPasswordFragmentMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NewPasswordFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(NewPasswordFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The assignment reaches the field directly, so that field has to be at least package-visible.
    instance.viewModelFactory = viewModelFactory;
  }
}
