/*
 * Adds BillConsequenceFragment to the injector map so a dispatcher can find a builder for it by
 * class.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import app.balance.BillConsequenceFragment;

/**
 * Binds the injector subcomponent of BillConsequenceFragment into the injector map.
 */
@Module(subcomponents = BillConsequenceFragmentModule.BillConsequenceFragmentSubcomponent.class)
public abstract class BillConsequenceFragmentModule
{
	private BillConsequenceFragmentModule()
	{
	}

	@Binds
	@IntoMap
	@ClassKey(BillConsequenceFragment.class)
	abstract AndroidInjector.Factory<?> bindInjectorFactory(BillConsequenceFragmentSubcomponent.Builder builder);

	@Subcomponent
	public interface BillConsequenceFragmentSubcomponent extends AndroidInjector<BillConsequenceFragment>
	{
		@Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<BillConsequenceFragment>
		{
		}
	}
}
