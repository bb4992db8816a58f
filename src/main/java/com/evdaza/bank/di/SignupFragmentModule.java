/*
 * Registers SignupFragment in the injector map with its class as key and the nested subcomponent
 * builder as value.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import app.balance.SignupFragment;

/**
 * Binds the injector subcomponent of SignupFragment into the injector map.
 */
@Module(subcomponents = SignupFragmentModule.SignupFragmentSubcomponent.class)
public abstract class SignupFragmentModule
{
	/**
	 * Private so the module is never created; Dagger reads only its abstract declarations.
	 */
	private SignupFragmentModule()
	{
	}

	/**
	 * The wildcard factory type lets entries for many fragment classes share one map.
	 */
	@Binds
	@IntoMap
	@ClassKey(SignupFragment.class)
	abstract AndroidInjector.Factory<?> bindInjectorFactory(SignupFragmentSubcomponent.Builder builder);

	@Subcomponent
	public interface SignupFragmentSubcomponent extends AndroidInjector<SignupFragment>
	{
		@Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<SignupFragment>
		{
		}
	}
}
