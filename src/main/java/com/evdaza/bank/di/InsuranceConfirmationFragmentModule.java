/*
 * Registers InsuranceConfirmationFragment for dispatching injection. The nested subcomponent
 * injects one instance per build, and the @Binds entry maps the fragment's class to that
 * subcomponent's builder.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import app.balance.InsuranceConfirmationFragment;

/**
 * Contributes the injector factory for {@link InsuranceConfirmationFragment}.
 */
@Module(
        subcomponents = {
                InsuranceConfirmationFragmentModule.Subcomponent.class
        })
public abstract class InsuranceConfirmationFragmentModule {
  private InsuranceConfirmationFragmentModule() {}

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<InsuranceConfirmationFragment> {
    @dagger.Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<InsuranceConfirmationFragment> {}
  }

  // Lookup uses the exact runtime class, so a subclass of this fragment would need its own entry.
  @Binds
  @ClassKey(InsuranceConfirmationFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindInjectorBuilder(Subcomponent.Builder builder);
}
