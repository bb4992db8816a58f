/*
 * Makes DynamicViewFragment resolvable by class during dispatching injection, pairing a dedicated
 * subcomponent with a map entry from the class to that subcomponent's builder.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import app.balance.DynamicViewFragment;

/**
 * Contributes the injector factory for {@link DynamicViewFragment}.
 */
@Module(
        subcomponents = {
                DynamicViewFragmentModule.Subcomponent.class
        })
public abstract class DynamicViewFragmentModule {
  private DynamicViewFragmentModule() {}

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<DynamicViewFragment> {
    @dagger.Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<DynamicViewFragment> {}
  }

  // Upcasts the generated builder to the factory type the map holds; no code runs here.
  @Binds
  @ClassKey(DynamicViewFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindInjectorBuilder(Subcomponent.Builder builder);
}
