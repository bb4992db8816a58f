package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import app.balance.BalanceFragment;

/**
 * Binds the injector subcomponent of BalanceFragment into the injector map.
 */
@Module(subcomponents = BalanceFragmentModule.BalanceFragmentSubcomponent.class)
public abstract class BalanceFragmentModule
{
	private BalanceFragmentModule()
	{
	}

	/**
	 * Keyed by BalanceFragment.class only; BlockCardFragment, DisablePinFragment and
	 * BalanceFragment4 are separate classes with separate keys.
	 */
	@Binds
	@IntoMap
	@ClassKey(BalanceFragment.class)
	abstract AndroidInjector.Factory<?> bindInjectorFactory(BalanceFragmentSubcomponent.Builder builder);

	/**
	 * No modules of its own; bindings come from the parent.
	 */
	@Subcomponent
	public interface BalanceFragmentSubcomponent extends AndroidInjector<BalanceFragment>
	{
		@Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<BalanceFragment>
		{
		}
	}
}
