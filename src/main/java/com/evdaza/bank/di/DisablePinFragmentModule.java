/*
 * Registers DisablePinFragment with dagger-android. The nested subcomponent is the injector that
 * fills the fragment's @Inject members, and its Dagger-built Builder is put into the
 * injector-factory map under the fragment's class, where a dispatching injector finds it.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import app.balance.DisablePinFragment;

/**
 * Contributes the injector factory for {@link DisablePinFragment}.
 */
@Module(
        subcomponents = {
                DisablePinFragmentModule.Subcomponent.class
        })
public abstract class DisablePinFragmentModule {
  private DisablePinFragmentModule() {}

  // Written fully qualified because the nested interface is also named Subcomponent and shadows
  // the annotation.
  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<DisablePinFragment> {
    /**
     * Dagger generates this builder, and the parent component uses it to create a fresh
     * subcomponent for each fragment instance it injects.
     */
    @dagger.Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<DisablePinFragment> {}
  }

  // Binds the builder as DisablePinFragment's injector factory. A class key may appear only once in
  // the map.
  @Binds
  @ClassKey(DisablePinFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindInjectorBuilder(Subcomponent.Builder builder);
}
