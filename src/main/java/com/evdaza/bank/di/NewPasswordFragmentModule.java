/*
 * Supplies the injector-map entry for NewPasswordFragment, keyed by its class and backed by a
 * subcomponent builder declared below.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import app.balance.NewPasswordFragment;

/**
 * Binds the injector subcomponent of NewPasswordFragment into the injector map.
 */
@Module(subcomponents = NewPasswordFragmentModule.NewPasswordFragmentSubcomponent.class)
public abstract class NewPasswordFragmentModule
{
	private NewPasswordFragmentModule()
	{
	}

	@Binds
	@IntoMap
	@ClassKey(NewPasswordFragment.class)
	abstract AndroidInjector.Factory<?> bindInjectorFactory(NewPasswordFragmentSubcomponent.Builder builder);

	/**
	 * The subcomponent has no modules, so it can inject NewPasswordFragment only with bindings
	 * from its parent component.
	 */
	@Subcomponent
	public interface NewPasswordFragmentSubcomponent extends AndroidInjector<NewPasswordFragment>
	{
		@Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<NewPasswordFragment>
		{
		}
	}
}
