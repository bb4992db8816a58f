/*
 * Sets up injection for ContactManagerFragment by declaring its own subcomponent and placing that
 * subcomponent's builder in the class-keyed factory map read by dispatching injection.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import app.balance.ContactManagerFragment;

/**
 * Contributes the injector factory for {@link ContactManagerFragment}.
 */
@Module(
        subcomponents = {
                ContactManagerFragmentModule.Subcomponent.class
        })
public abstract class ContactManagerFragmentModule {
  private ContactManagerFragmentModule() {}

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<ContactManagerFragment> {
    @dagger.Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<ContactManagerFragment> {}
  }

  // If this fragment's class is absent from the map, dispatching injection throws for it at
  // runtime, so the module must stay installed.
  @Binds
  @ClassKey(ContactManagerFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindInjectorBuilder(Subcomponent.Builder builder);
}
