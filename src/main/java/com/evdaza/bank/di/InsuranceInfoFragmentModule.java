/*
 * Declares the subcomponent that injects InsuranceInfoFragment and contributes its builder into
 * the factory map keyed by InsuranceInfoFragment.class.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import app.balance.InsuranceInfoFragment;

/**
 * Contributes the injector factory for {@link InsuranceInfoFragment}.
 */
@Module(
        subcomponents = {
                InsuranceInfoFragmentModule.Subcomponent.class
        })
public abstract class InsuranceInfoFragmentModule {
  private InsuranceInfoFragmentModule() {}

  // Carries no modules, so every dependency of the fragment must already be bound in an enclosing
  // component.
  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<InsuranceInfoFragment> {
    @dagger.Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<InsuranceInfoFragment> {}
  }

  @Binds
  @ClassKey(InsuranceInfoFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindInjectorBuilder(Subcomponent.Builder builder);
}
