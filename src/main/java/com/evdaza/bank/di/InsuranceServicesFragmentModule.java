/*
 * Wires InsuranceServicesFragment into class-based injector lookup through a nested subcomponent
 * whose builder is bound as that class's AndroidInjector factory.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import app.balance.InsuranceServicesFragment;

/**
 * Contributes the injector factory for {@link InsuranceServicesFragment}.
 */
@Module(
        subcomponents = {
                InsuranceServicesFragmentModule.Subcomponent.class
        })
public abstract class InsuranceServicesFragmentModule {
  private InsuranceServicesFragmentModule() {}

  // Dagger creates one of these per injected fragment, seeding it with that instance before
  // building.
  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<InsuranceServicesFragment> {
    @dagger.Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<InsuranceServicesFragment> {}
  }

  @Binds
  @ClassKey(InsuranceServicesFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindInjectorBuilder(Subcomponent.Builder builder);
}
