/*
 * Adds ShebaInfoFragment's entry to the injector map so the fragment can be injected through a
 * subcomponent made for it alone.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import app.balance.ShebaInfoFragment;

/**
 * Binds the injector subcomponent of ShebaInfoFragment into the injector map.
 */
@Module(subcomponents = ShebaInfoFragmentModule.ShebaInfoFragmentSubcomponent.class)
public abstract class ShebaInfoFragmentModule
{
	private ShebaInfoFragmentModule()
	{
	}

	/**
	 * ShebaReceiptFragment has its own module and key; this entry matches ShebaInfoFragment.class
	 * only.
	 */
	@Binds
	@IntoMap
	@ClassKey(ShebaInfoFragment.class)
	abstract AndroidInjector.Factory<?> bindInjectorFactory(ShebaInfoFragmentSubcomponent.Builder builder);

	@Subcomponent
	public interface ShebaInfoFragmentSubcomponent extends AndroidInjector<ShebaInfoFragment>
	{
		@Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<ShebaInfoFragment>
		{
		}
	}
}
