/*
 * Registers the injector for BillPayFragment by mapping its class to the builder of a subcomponent
 * that injects only that fragment.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import app.balance.BillPayFragment;

/**
 * Binds the injector subcomponent of BillPayFragment into the injector map.
 */
@Module(subcomponents = BillPayFragmentModule.BillPayFragmentSubcomponent.class)
public abstract class BillPayFragmentModule
{
	private BillPayFragmentModule()
	{
	}

	@Binds
	@IntoMap
	@ClassKey(BillPayFragment.class)
	abstract AndroidInjector.Factory<?> bindInjectorFactory(BillPayFragmentSubcomponent.Builder builder);

	@Subcomponent
	public interface BillPayFragmentSubcomponent extends AndroidInjector<BillPayFragment>
	{
		/**
		 * create(fragment), inherited here, seeds the fragment instance and then calls build(), so
		 * each subcomponent is bound to that one fragment.
		 */
		@Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<BillPayFragment>
		{
		}
	}
}
