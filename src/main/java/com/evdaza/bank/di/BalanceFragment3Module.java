package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import app.balance.BalanceFragment3;

/**
 * Contributes the injector factory for {@link BalanceFragment3}.
 */
@Module(
        subcomponents = {
                BalanceFragment3Module.Subcomponent.class
        })
public abstract class BalanceFragment3Module {
  private BalanceFragment3Module() {}

  // Written fully qualified because the nested interface is also named Subcomponent and shadows
  // the annotation.
  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<BalanceFragment3> {
    @dagger.Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<BalanceFragment3> {}
  }

  // Binds the builder as BalanceFragment3's injector factory. A class key may appear only once in
  // the map.
  @Binds
  @ClassKey(BalanceFragment3.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindInjectorBuilder(Subcomponent.Builder builder);
}
