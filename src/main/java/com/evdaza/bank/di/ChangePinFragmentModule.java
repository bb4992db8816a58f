/*
 * Wires ChangePinFragment into class-keyed dispatching injection by declaring its subcomponent and
 * contributing that subcomponent's builder as the injector factory for the class.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import app.balance.ChangePinFragment;

/**
 * Contributes the injector factory for {@link ChangePinFragment}.
 */
@Module(
        subcomponents = {
                ChangePinFragmentModule.Subcomponent.class
        })
public abstract class ChangePinFragmentModule {
  private ChangePinFragmentModule() {}

  // Its injector sets the fragment's @Inject members from bindings in this subcomponent and its
  // parents.
  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<ChangePinFragment> {
    @dagger.Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<ChangePinFragment> {}
  }

  @Binds
  @ClassKey(ChangePinFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindInjectorBuilder(Subcomponent.Builder builder);
}
