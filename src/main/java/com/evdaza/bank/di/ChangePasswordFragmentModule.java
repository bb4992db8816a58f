/*
 * Makes ChangePasswordFragment injectable. The nested Subcomponent, created through its Builder,
 * injects one fragment instance, and the @Binds method enters that Builder into the multibound
 * factory map keyed by ChangePasswordFragment.class.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import app.balance.ChangePasswordFragment;

/**
 * Contributes the injector factory for {@link ChangePasswordFragment}.
 */
@Module(
        subcomponents = {
                ChangePasswordFragmentModule.Subcomponent.class
        })
public abstract class ChangePasswordFragmentModule {
  private ChangePasswordFragmentModule() {}

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<ChangePasswordFragment> {
    @dagger.Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<ChangePasswordFragment> {}
  }

  // A duplicate ClassKey for the same fragment in one graph fails the build.
  @Binds
  @ClassKey(ChangePasswordFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindInjectorBuilder(Subcomponent.Builder builder);
}
