/*
 * Registers CheckServicesFragment with dispatching injection through a nested subcomponent and a
 * map entry that keys that subcomponent's builder by the fragment class.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import app.balance.CheckServicesFragment;

/**
 * Contributes the injector factory for {@link CheckServicesFragment}.
 */
@Module(
        subcomponents = {
                CheckServicesFragmentModule.Subcomponent.class
        })
public abstract class CheckServicesFragmentModule {
  private CheckServicesFragmentModule() {}

  // Has no modules of its own, so the fragment's dependencies come from the parent component's
  // bindings.
  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<CheckServicesFragment> {
    @dagger.Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<CheckServicesFragment> {}
  }

  @Binds
  @ClassKey(CheckServicesFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindInjectorBuilder(Subcomponent.Builder builder);
}
