/*
 * Provides dispatching-injection support for CheckConfirmFragment by pairing a dedicated
 * subcomponent with a map entry from the fragment class to that subcomponent's builder.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import app.balance.CheckConfirmFragment;

/**
 * Contributes the injector factory for {@link CheckConfirmFragment}.
 */
@Module(
        subcomponents = {
                CheckConfirmFragmentModule.Subcomponent.class
        })
public abstract class CheckConfirmFragmentModule {
  private CheckConfirmFragmentModule() {}

  // Extends AndroidInjector, so its single job is injecting the members of one
  // CheckConfirmFragment.
  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<CheckConfirmFragment> {
    @dagger.Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<CheckConfirmFragment> {}
  }

  @Binds
  @ClassKey(CheckConfirmFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindInjectorBuilder(Subcomponent.Builder builder);
}
