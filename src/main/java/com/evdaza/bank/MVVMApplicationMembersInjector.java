/*
 * Dagger members injector for MVVMApplication. create wraps a Provider, and injectMembers asks
 * that provider for a value on each call, then writes it into the application's field through
 * injectActivityInjector.
 */
package com.evdaza.bank;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Sets MVVMApplication's package-private activityInjector field directly, so this class must stay
 * in package com.evdaza.bank.
 */
public final class MVVMApplicationMembersInjector implements MembersInjector<MVVMApplication> {
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  public MVVMApplicationMembersInjector(Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
  }

  public static MembersInjector<MVVMApplication> create(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider) {
    return new MVVMApplicationMembersInjector(activityInjectorProvider);
  }

  @Override
  public void injectMembers(MVVMApplication instance) {
    // The provider is read at injection time, not at construction, so the value comes from the
    // component's bindings when injection happens.
    injectActivityInjector(instance, activityInjectorProvider.get());
  }

  /**
   * Static so the component can set the field with an instance it already holds, without going
   * through a Provider.
   */
  public static void injectActivityInjector(MVVMApplication instance,
      DispatchingAndroidInjector<Activity> activityInjector) {
    instance.activityInjector = activityInjector;
  }
}
