/*
 * Registers NewReceiverFragment for dispatching injection by declaring its subcomponent and
 * mapping the fragment class to that subcomponent's builder.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import app.balance.NewReceiverFragment;

/**
 * Contributes the injector factory for {@link NewReceiverFragment}.
 */
@Module(
        subcomponents = {
                NewReceiverFragmentModule.Subcomponent.class
        })
public abstract class NewReceiverFragmentModule {
  private NewReceiverFragmentModule() {}

  // Extends AndroidInjector for this one type and has no modules, so its dependencies come from
  // parent bindings.
  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<NewReceiverFragment> {
    @dagger.Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<NewReceiverFragment> {}
  }

  @Binds
  @ClassKey(NewReceiverFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindInjectorBuilder(Subcomponent.Builder builder);
}
