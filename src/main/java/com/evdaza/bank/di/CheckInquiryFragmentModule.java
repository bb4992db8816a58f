package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import app.balance.CheckInquiryFragment;

/**
 * Binds the injector subcomponent of CheckInquiryFragment into the injector map.
 */
@Module(subcomponents = CheckInquiryFragmentModule.CheckInquiryFragmentSubcomponent.class)
public abstract class CheckInquiryFragmentModule
{
	private CheckInquiryFragmentModule()
	{
	}

	/**
	 * Map key CheckInquiryFragment.class; CheckInquiryResultFragment is a separate class and needs its
	 * own key.
	 */
	@Binds
	@IntoMap
	@ClassKey(CheckInquiryFragment.class)
	abstract AndroidInjector.Factory<?> bindInjectorFactory(CheckInquiryFragmentSubcomponent.Builder builder);

	/**
	 * No modules are listed, so the subcomponent inherits all its bindings from its parent.
	 */
	@Subcomponent
	public interface CheckInquiryFragmentSubcomponent extends AndroidInjector<CheckInquiryFragment>
	{
		@Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<CheckInquiryFragment>
		{
		}
	}
}
