/*
 * Gives HomeFragment a subcomponent of its own and puts that subcomponent's builder in the
 * class-keyed injector factory map.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import app.balance.HomeFragment;

/**
 * Contributes the injector factory for {@link HomeFragment}.
 */
@Module(
        subcomponents = {
                HomeFragmentModule.Subcomponent.class
        })
public abstract class HomeFragmentModule {
  private HomeFragmentModule() {}

  // Each build injects the @Inject fields of one HomeFragment, using parent bindings.
  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<HomeFragment> {
    @dagger.Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<HomeFragment> {}
  }

  @Binds
  @ClassKey(HomeFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindInjectorBuilder(Subcomponent.Builder builder);
}
