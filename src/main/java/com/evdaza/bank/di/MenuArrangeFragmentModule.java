/*
 * Lets MenuArrangeFragment be injected. The subcomponent's Builder is bound into the
 * injector-factory map under the fragment class, and the subcomponent it builds fills the
 * fragment's @Inject fields when the fragment is injected.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import app.balance.MenuArrangeFragment;
import dagger.android.AndroidInjector;

/**
 * Never instantiated; the private constructor leaves just the abstract binding below.
 */
@Module(subcomponents = MenuArrangeFragmentModule.Subcomponent.class)
public abstract class MenuArrangeFragmentModule {
    private MenuArrangeFragmentModule(){}

    @dagger.Subcomponent
    public interface Subcomponent extends AndroidInjector<MenuArrangeFragment> {

        /**
         * The Builder creates one subcomponent per injected MenuArrangeFragment instance.
         */
        @dagger.Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<MenuArrangeFragment> {

        }
    }

    /**
     * Hands Subcomponent.Builder out as the AndroidInjector.Factory for MenuArrangeFragment.
     */
    @Binds
    @dagger.multibindings.ClassKey(MenuArrangeFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
