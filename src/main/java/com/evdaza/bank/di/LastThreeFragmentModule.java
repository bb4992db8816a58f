/*
 * Sets up the subcomponent that injects LastThreeFragment and binds its builder into the factory
 * map under that class, where dispatching injection looks it up.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import app.balance.LastThreeFragment;

/**
 * Contributes the injector factory for {@link LastThreeFragment}.
 */
@Module(
        subcomponents = {
                LastThreeFragmentModule.Subcomponent.class
        })
public abstract class LastThreeFragmentModule {
  // Never instantiated; Dagger reads only the abstract bindings.
  private LastThreeFragmentModule() {}

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<LastThreeFragment> {
    @dagger.Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<LastThreeFragment> {}
  }

  @Binds
  @ClassKey(LastThreeFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindInjectorBuilder(Subcomponent.Builder builder);
}
