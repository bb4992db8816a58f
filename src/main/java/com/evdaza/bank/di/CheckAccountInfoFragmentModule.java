/*
 * Lets CheckAccountInfoFragment be injected through a dispatching injector. The nested
 * subcomponent injects that fragment type, and its builder is bound into the class-keyed factory
 * map.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import app.balance.CheckAccountInfoFragment;

/**
 * Contributes the injector factory for {@link CheckAccountInfoFragment}.
 */
@Module(
        subcomponents = {
                CheckAccountInfoFragmentModule.Subcomponent.class
        })
public abstract class CheckAccountInfoFragmentModule {
  // Holds only abstract @Binds members, so no instance is ever needed and the constructor stays
  // private.
  private CheckAccountInfoFragmentModule() {}

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<CheckAccountInfoFragment> {
    @dagger.Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<CheckAccountInfoFragment> {}
  }

  @Binds
  @ClassKey(CheckAccountInfoFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindInjectorBuilder(Subcomponent.Builder builder);
}
