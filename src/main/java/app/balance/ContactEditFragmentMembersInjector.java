/*
 * Injects the ViewModelProvider.Factory into ContactEditFragment through Dagger's MembersInjector
 * contract: create wraps a provider, and injectMembers takes one factory from it on each call and
 * hands it to injectViewModelFactory.
 */
package app.balance;

import javax.inject.Provider;
import dagger.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

public final class ContactEditFragmentMembersInjector implements MembersInjector<ContactEditFragment> {
  private final Provider<ViewModelProvider.Factory> provider;

  public ContactEditFragmentMembersInjector(Provider<ViewModelProvider.Factory> provider) {
    this.provider = provider;
  }

  public static MembersInjector<ContactEditFragment> create(Provider<ViewModelProvider.Factory> provider) {
    return new ContactEditFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(ContactEditFragment instance) {
    injectViewModelFactory(instance, provider.get());
  }

  public static void injectViewModelFactory(ContactEditFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Plain field assignment, which works only because this class shares the fragment's package
    // and the field is not private.
    instance.viewModelFactory = viewModelFactory;
  }
}
