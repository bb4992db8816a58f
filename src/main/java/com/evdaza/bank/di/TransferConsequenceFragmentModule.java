/*
 * Registers an injector for TransferConsequenceFragment: its class keys the map, and the nested
 * subcomponent's builder is the value.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import app.balance.TransferConsequenceFragment;

/**
 * Binds the injector subcomponent of TransferConsequenceFragment into the injector map.
 */
@Module(subcomponents = TransferConsequenceFragmentModule.TransferConsequenceFragmentSubcomponent.class)
public abstract class TransferConsequenceFragmentModule
{
	private TransferConsequenceFragmentModule()
	{
	}

	/**
	 * Lookup is by the fragment's exact runtime class, so TransferConfirmationFragment and other
	 * transfer screens need entries of their own.
	 */
	@Binds
	@IntoMap
	@ClassKey(TransferConsequenceFragment.class)
	abstract AndroidInjector.Factory<?> bindInjectorFactory(TransferConsequenceFragmentSubcomponent.Builder builder);

	@Subcomponent
	public interface TransferConsequenceFragmentSubcomponent extends AndroidInjector<TransferConsequenceFragment>
	{
		@Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<TransferConsequenceFragment>
		{
		}
	}
}
