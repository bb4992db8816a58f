/*
 * Connects CheckReceiveFragment to class-keyed injection. Its subcomponent does the field
 * injection, and its builder is contributed into the factory map under CheckReceiveFragment.class.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import app.balance.CheckReceiveFragment;

/**
 * Contributes the injector factory for {@link CheckReceiveFragment}.
 */
@Module(
        subcomponents = {
                CheckReceiveFragmentModule.Subcomponent.class
        })
public abstract class CheckReceiveFragmentModule {
  private CheckReceiveFragmentModule() {}

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<CheckReceiveFragment> {
    /**
     * Dagger generates the concrete builder, and each injection builds a new subcomponent for the
     * instance given to it.
     */
    @dagger.Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<CheckReceiveFragment> {}
  }

  @Binds
  @ClassKey(CheckReceiveFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindInjectorBuilder(Subcomponent.Builder builder);
}
