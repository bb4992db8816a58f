/*
 * Fills a SplashActivity's helper, view-model factory and fragment injector from three providers
 * that are stored at construction and read only when injectMembers runs. The helper goes through
 * the shared MainActivityMembersInjector.injectHelper. The factory and the fragment injector use
 * the static setters here, which write the activity's package-visible fields directly.
 */
package com.evdaza.bank.view.ui.activity;

import dagger.MembersInjector;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evdaza.bank.helper.BankingHelper;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<BankingHelper> helperProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public SplashActivityMembersInjector(Provider<BankingHelper> helperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.helperProvider = helperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<BankingHelper> helperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new SplashActivityMembersInjector(helperProvider, viewModelFactoryProvider, fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Each provider gets one get call per injection, so each activity receives whatever its
    // provider hands out at that moment.
    MainActivityMembersInjector.injectHelper(instance, helperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  public static void injectViewModelFactory(SplashActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    // onCreate reads this field to build MenuViewModel, so it must be written before the activity
    // is created.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFragmentInjector(SplashActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
