/*
 * Makes QrReaderFragment injectable by binding its class key to the builder of a subcomponent that
 * exists only to inject it.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import app.balance.QrReaderFragment;

/**
 * Binds the injector subcomponent of QrReaderFragment into the injector map.
 */
@Module(subcomponents = QrReaderFragmentModule.QrReaderFragmentSubcomponent.class)
public abstract class QrReaderFragmentModule
{
	private QrReaderFragmentModule()
	{
	}

	/**
	 * Dagger rejects the graph at compile time if another module in the same component also binds
	 * QrReaderFragment.class into this map.
	 */
	@Binds
	@IntoMap
	@ClassKey(QrReaderFragment.class)
	abstract AndroidInjector.Factory<?> bindInjectorFactory(QrReaderFragmentSubcomponent.Builder builder);

	@Subcomponent
	public interface QrReaderFragmentSubcomponent extends AndroidInjector<QrReaderFragment>
	{
		@Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<QrReaderFragment>
		{
		}
	}
}
