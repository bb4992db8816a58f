/*
 * Registers SettingsFragment with the injector map, keyed by class and backed by a nested
 * subcomponent builder.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import app.balance.SettingsFragment;

/**
 * Binds the injector subcomponent of SettingsFragment into the injector map.
 */
@Module(subcomponents = SettingsFragmentModule.SettingsFragmentSubcomponent.class)
public abstract class SettingsFragmentModule
{
	private SettingsFragmentModule()
	{
	}

	@Binds
	@IntoMap
	@ClassKey(SettingsFragment.class)
	abstract AndroidInjector.Factory<?> bindInjectorFactory(SettingsFragmentSubcomponent.Builder builder);

	@Subcomponent
	public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment>
	{
		/**
		 * Builder is abstract because Dagger generates its implementation; its create(fragment)
		 * seeds the instance and builds the subcomponent in one step.
		 */
		@Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<SettingsFragment>
		{
		}
	}
}
