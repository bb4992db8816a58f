/*
 * Registers the injector for CardRegisterFragment: a subcomponent for that one fragment type,
 * whose builder goes into the factory map under the fragment's class.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import app.balance.CardRegisterFragment;

/**
 * Contributes the injector factory for {@link CardRegisterFragment}.
 */
@Module(
        subcomponents = {
                CardRegisterFragmentModule.Subcomponent.class
        })
public abstract class CardRegisterFragmentModule {
  // Private, so the module is never instantiated; Dagger only reads its abstract bindings.
  private CardRegisterFragmentModule() {}

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<CardRegisterFragment> {
    @dagger.Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<CardRegisterFragment> {}
  }

  @Binds
  @ClassKey(CardRegisterFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindInjectorBuilder(Subcomponent.Builder builder);
}
