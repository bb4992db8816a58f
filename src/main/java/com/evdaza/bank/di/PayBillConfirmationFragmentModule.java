/*
 * Registers PayBillConfirmationFragment in the injector map: its class is the key and the nested
 * subcomponent's builder is the value.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import app.balance.PayBillConfirmationFragment;

/**
 * Binds the injector subcomponent of PayBillConfirmationFragment into the injector map.
 */
@Module(subcomponents = PayBillConfirmationFragmentModule.PayBillConfirmationFragmentSubcomponent.class)
public abstract class PayBillConfirmationFragmentModule
{
	private PayBillConfirmationFragmentModule()
	{
	}

	/**
	 * The key is the exact class, so a subclass of PayBillConfirmationFragment would not be
	 * matched by this entry and would need one of its own.
	 */
	@Binds
	@IntoMap
	@ClassKey(PayBillConfirmationFragment.class)
	abstract AndroidInjector.Factory<?> bindInjectorFactory(PayBillConfirmationFragmentSubcomponent.Builder builder);

	@Subcomponent
	public interface PayBillConfirmationFragmentSubcomponent extends AndroidInjector<PayBillConfirmationFragment>
	{
		@Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<PayBillConfirmationFragment>
		{
		}
	}
}
