package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import app.balance.CheckInquiryFragment2;

/**
 * Contributes the injector factory for {@link CheckInquiryFragment2}.
 */
@Module(
        subcomponents = {
                CheckInquiryFragment2Module.Subcomponent.class
        })
public abstract class CheckInquiryFragment2Module {
  private CheckInquiryFragment2Module() {}

  // Written fully qualified because the nested interface is also named Subcomponent and shadows
  // the annotation.
  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<CheckInquiryFragment2> {
    @dagger.Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<CheckInquiryFragment2> {}
  }

  // Binds the builder as CheckInquiryFragment2's injector factory. A class key may appear only
  // once in the map.
  @Binds
  @ClassKey(CheckInquiryFragment2.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindInjectorBuilder(Subcomponent.Builder builder);
}
