/*
 * Maps ShebaReceiptFragment.class to the builder of a dedicated subcomponent so the fragment's
 * @Inject members can be filled.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import app.balance.ShebaReceiptFragment;

/**
 * Binds the injector subcomponent of ShebaReceiptFragment into the injector map.
 */
@Module(subcomponents = ShebaReceiptFragmentModule.ShebaReceiptFragmentSubcomponent.class)
public abstract class ShebaReceiptFragmentModule
{
	private ShebaReceiptFragmentModule()
	{
	}

	@Binds
	@IntoMap
	@ClassKey(ShebaReceiptFragment.class)
	abstract AndroidInjector.Factory<?> bindInjectorFactory(ShebaReceiptFragmentSubcomponent.Builder builder);

	/**
	 * Extending AndroidInjector gives the subcomponent its inject method for ShebaReceiptFragment;
	 * with no modules, it draws every binding from the parent.
	 */
	@Subcomponent
	public interface ShebaReceiptFragmentSubcomponent extends AndroidInjector<ShebaReceiptFragment>
	{
		@Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<ShebaReceiptFragment>
		{
		}
	}
}
