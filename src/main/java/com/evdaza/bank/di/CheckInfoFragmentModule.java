/*
 * Maps CheckInfoFragment.class to the builder of a subcomponent that injects that fragment, so
 * dispatching injection can resolve it by class.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import app.balance.CheckInfoFragment;

/**
 * Contributes the injector factory for {@link CheckInfoFragment}.
 */
@Module(
        subcomponents = {
                CheckInfoFragmentModule.Subcomponent.class
        })
public abstract class CheckInfoFragmentModule {
  private CheckInfoFragmentModule() {}

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<CheckInfoFragment> {
    @dagger.Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<CheckInfoFragment> {}
  }

  // Builder already is an AndroidInjector.Factory, so the binding needs no body or conversion.
  @Binds
  @ClassKey(CheckInfoFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindInjectorBuilder(Subcomponent.Builder builder);
}
