/*
 * Declares the subcomponent that injects CheckAuthenticationFragment and enters its builder in the
 * multibound map as the factory for that class. A dispatching injector then builds and applies it
 * for any such fragment.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import app.balance.CheckAuthenticationFragment;

/**
 * Contributes the injector factory for {@link CheckAuthenticationFragment}.
 */
@Module(
        subcomponents = {
                CheckAuthenticationFragmentModule.Subcomponent.class
        })
public abstract class CheckAuthenticationFragmentModule {
  private CheckAuthenticationFragmentModule() {}

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<CheckAuthenticationFragment> {
    @dagger.Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<CheckAuthenticationFragment> {}
  }

  // This entry takes effect only in a component that includes this module.
  @Binds
  @ClassKey(CheckAuthenticationFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindInjectorBuilder(Subcomponent.Builder builder);
}
