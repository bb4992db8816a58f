/*
 * Ties LoginFragment.class in the injector map to a subcomponent builder; each injection of a
 * LoginFragment creates one subcomponent from it.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import app.balance.LoginFragment;

/**
 * Binds the injector subcomponent of LoginFragment into the injector map.
 */
@Module(subcomponents = LoginFragmentModule.LoginFragmentSubcomponent.class)
public abstract class LoginFragmentModule
{
	/**
	 * Never instantiated: the module has only an abstract binding and a nested subcomponent
	 * declaration.
	 */
	private LoginFragmentModule()
	{
	}

	@Binds
	@IntoMap
	@ClassKey(LoginFragment.class)
	abstract AndroidInjector.Factory<?> bindInjectorFactory(LoginFragmentSubcomponent.Builder builder);

	@Subcomponent
	public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment>
	{
		@Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<LoginFragment>
		{
		}
	}
}
