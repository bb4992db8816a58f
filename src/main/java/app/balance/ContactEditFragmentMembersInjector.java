package app.balance;

import I4.c_2;
import X3.g_2;

import androidx.lifecycle.ViewModelProvider;

/**
 * Assigns viewModelFactory on ContactEditFragment. The field has no access modifier, so this
 * same-package class can set it directly.
 */
public final class ContactEditFragmentMembersInjector implements g_2<ContactEditFragment> {
  private final c_2<ViewModelProvider.Factory> provider;

  public ContactEditFragmentMembersInjector(c_2<ViewModelProvider.Factory> provider) {
    this.provider = provider;
  }

  public static g_2<ContactEditFragment> create(c_2<ViewModelProvider.Factory> provider) {
    return new ContactEditFragmentMembersInjector(provider);
  }

  @Override
  public void d(ContactEditFragment instance) {
    // Takes a new value from the provider on each call.
    injectViewModelFactory(instance, provider.get());
  }

  public static void injectViewModelFactory(ContactEditFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
