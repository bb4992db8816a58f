/*
 * Gives CardChangeFragment its own subcomponent and files that subcomponent's builder in the
 * class-keyed map of injector factories. Dispatching injection looks the builder up there by the
 * fragment's runtime class.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import app.balance.CardChangeFragment;

/**
 * Contributes the injector factory for {@link CardChangeFragment}.
 */
@Module(
        subcomponents = {
                CardChangeFragmentModule.Subcomponent.class
        })
public abstract class CardChangeFragmentModule {
  private CardChangeFragmentModule() {}

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<CardChangeFragment> {
    @dagger.Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<CardChangeFragment> {}
  }

  // The builder already is a Factory, so @Binds simply exposes it under that type.
  @Binds
  @ClassKey(CardChangeFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindInjectorBuilder(Subcomponent.Builder builder);
}
