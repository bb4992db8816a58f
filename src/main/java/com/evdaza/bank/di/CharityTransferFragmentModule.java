/*
 * Contributes a per-fragment subcomponent for CharityTransferFragment and files its builder under
 * that class in the injector factory map used during fragment injection.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import app.balance.CharityTransferFragment;

/**
 * Contributes the injector factory for {@link CharityTransferFragment}.
 */
@Module(
        subcomponents = {
                CharityTransferFragmentModule.Subcomponent.class
        })
public abstract class CharityTransferFragmentModule {
  private CharityTransferFragmentModule() {}

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<CharityTransferFragment> {
    /**
     * Abstract builder that Dagger implements; its seed step receives the fragment instance being
     * injected.
     */
    @dagger.Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<CharityTransferFragment> {}
  }

  @Binds
  @ClassKey(CharityTransferFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindInjectorBuilder(Subcomponent.Builder builder);
}
