package com.evdaza.bank.di;

import android.app.Application;

import com.evdaza.bank.MVVMApplication;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjectionModule;
import javax.inject.Singleton;

/**
 * The class implementing this component will contain a list of application modules.
 * "Application Scope" items such as the network module and view-model providing factory are bound here
 */
@Singleton
@Component(modules = {AndroidInjectionModule.class, NetworkModule.class, ActivityContributorModule.class})
public interface AppComponent
{
	// build() throws unless application(...) was called first, since every non-nullable
	// @BindsInstance value must be set.
	@Component.Builder
	interface AppComponentBuilder
	{
		@BindsInstance //in @BindsInstance, we're binding the Application instance to the AppComponent.
		AppComponentBuilder application(Application application);

		AppComponent build();
	}

	// Fills the @Inject fields of the application instance passed in.
	void inject(MVVMApplication app);
}
