/*
 * Contributes LastThreeFragment2's injector: a dedicated subcomponent whose builder is entered
 * into the class-keyed factory map.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import app.balance.LastThreeFragment2;

/**
 * Contributes the injector factory for {@link LastThreeFragment2}.
 */
@Module(
        subcomponents = {
                LastThreeFragment2Module.Subcomponent.class
        })
public abstract class LastThreeFragment2Module {
  private LastThreeFragment2Module() {}

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<LastThreeFragment2> {
    @dagger.Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<LastThreeFragment2> {}
  }

  // Keyed separately from LastThreeFragment, so each of the two fragment classes finds its own
  // factory.
  @Binds
  @ClassKey(LastThreeFragment2.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindInjectorBuilder(Subcomponent.Builder builder);
}
