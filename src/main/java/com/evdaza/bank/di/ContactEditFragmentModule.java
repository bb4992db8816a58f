/*
 * Adds ContactEditFragment to the injector factory map. The entry holds the builder of a
 * subcomponent that injects exactly that fragment type, found by the fragment's class at injection
 * time.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import app.balance.ContactEditFragment;

/**
 * Contributes the injector factory for {@link ContactEditFragment}.
 */
@Module(
        subcomponents = {
                ContactEditFragmentModule.Subcomponent.class
        })
public abstract class ContactEditFragmentModule {
  // Private constructor; the module is used only as a set of abstract bindings.
  private ContactEditFragmentModule() {}

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<ContactEditFragment> {
    @dagger.Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<ContactEditFragment> {}
  }

  @Binds
  @ClassKey(ContactEditFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindInjectorBuilder(Subcomponent.Builder builder);
}
