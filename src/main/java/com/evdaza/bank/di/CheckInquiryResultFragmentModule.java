/*
 * Registers an injector factory for CheckInquiryResultFragment in dagger-android's class-keyed
 * map. The fragment's members are then injected from a subcomponent of whichever component
 * includes this module.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import app.balance.CheckInquiryResultFragment;

/**
 * Contributes the injector factory for {@link CheckInquiryResultFragment}.
 */
@Module(
        subcomponents = {
                CheckInquiryResultFragmentModule.Subcomponent.class
        })
public abstract class CheckInquiryResultFragmentModule {
  // Dagger uses only the abstract @Binds method and never creates this module.
  private CheckInquiryResultFragmentModule() {}

  // Written fully qualified because the nested interface is also named Subcomponent and shadows
  // the annotation.
  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<CheckInquiryResultFragment> {
    /**
     * The builder seeds the fragment instance before building, and its create method is what the
     * map entry calls. The subcomponent has no modules, so bindings come from the parent.
     */
    @dagger.Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<CheckInquiryResultFragment> {}
  }

  // Binds the builder as CheckInquiryResultFragment's injector factory. A class key may appear only
  // once in the map.
  @Binds
  @ClassKey(CheckInquiryResultFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindInjectorBuilder(Subcomponent.Builder builder);
}
