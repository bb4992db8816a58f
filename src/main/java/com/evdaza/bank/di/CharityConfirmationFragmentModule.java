/*
 * Supplies the injection path for CharityConfirmationFragment. Dagger generates the subcomponent,
 * and the map entry below lets a dispatching injector pick its builder from the fragment's class
 * and then inject the instance.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import app.balance.CharityConfirmationFragment;

/**
 * Contributes the injector factory for {@link CharityConfirmationFragment}.
 */
@Module(
        subcomponents = {
                CharityConfirmationFragmentModule.Subcomponent.class
        })
public abstract class CharityConfirmationFragmentModule {
  private CharityConfirmationFragmentModule() {}

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<CharityConfirmationFragment> {
    @dagger.Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<CharityConfirmationFragment> {}
  }

  // The key is the concrete class, so a subclass of this fragment would not match it.
  @Binds
  @ClassKey(CharityConfirmationFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindInjectorBuilder(Subcomponent.Builder builder);
}
