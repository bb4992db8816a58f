/*
 * Binds TopupFragment.class to the builder of a subcomponent that injects TopupFragment instances,
 * one subcomponent per injection.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import app.balance.TopupFragment;

/**
 * Binds the injector subcomponent of TopupFragment into the injector map.
 */
@Module(subcomponents = TopupFragmentModule.TopupFragmentSubcomponent.class)
public abstract class TopupFragmentModule
{
	private TopupFragmentModule()
	{
	}

	/**
	 * TopupReceiptFragment is keyed separately, so this entry never serves it.
	 */
	@Binds
	@IntoMap
	@ClassKey(TopupFragment.class)
	abstract AndroidInjector.Factory<?> bindInjectorFactory(TopupFragmentSubcomponent.Builder builder);

	/**
	 * No scope or modules are declared, so unscoped bindings are created fresh for each fragment
	 * instance.
	 */
	@Subcomponent
	public interface TopupFragmentSubcomponent extends AndroidInjector<TopupFragment>
	{
		@Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<TopupFragment>
		{
		}
	}
}
