/*
 * Adds TopupReceiptFragment to the injector map, pointing its class key at a builder for a
 * subcomponent declared below.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import app.balance.TopupReceiptFragment;

/**
 * Binds the injector subcomponent of TopupReceiptFragment into the injector map.
 */
@Module(subcomponents = TopupReceiptFragmentModule.TopupReceiptFragmentSubcomponent.class)
public abstract class TopupReceiptFragmentModule
{
	private TopupReceiptFragmentModule()
	{
	}

	@Binds
	@IntoMap
	@ClassKey(TopupReceiptFragment.class)
	abstract AndroidInjector.Factory<?> bindInjectorFactory(TopupReceiptFragmentSubcomponent.Builder builder);

	@Subcomponent
	public interface TopupReceiptFragmentSubcomponent extends AndroidInjector<TopupReceiptFragment>
	{
		/**
		 * create(fragment), inherited from AndroidInjector.Builder, seeds the fragment and builds;
		 * the generated subclass supplies the rest.
		 */
		@Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<TopupReceiptFragment>
		{
		}
	}
}
