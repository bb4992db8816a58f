/*
 * Writes TestActivity's helper, view-model factory and fragment injector from three providers kept
 * since construction, fetching one value from each only when injectMembers runs. The helper
 * assignment is shared through MainActivityMembersInjector.injectHelper, and the other two fields
 * go through this class's static setters.
 */
package com.evdaza.bank.view.ui.activity;

import dagger.MembersInjector;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evdaza.bank.helper.BankingHelper;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class TestActivityMembersInjector implements MembersInjector<TestActivity> {
  private final Provider<BankingHelper> helperProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public TestActivityMembersInjector(Provider<BankingHelper> helperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.helperProvider = helperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  /**
   * Returns the interface type, so callers depend only on MembersInjector.
   */
  public static MembersInjector<TestActivity> create(Provider<BankingHelper> helperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new TestActivityMembersInjector(helperProvider, viewModelFactoryProvider, fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(TestActivity instance) {
    // The helper is written first, then the factory, then the fragment injector. Each write
    // targets its own field, so reordering them changes nothing.
    MainActivityMembersInjector.injectHelper(instance, helperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  public static void injectViewModelFactory(TestActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Usable without an injector instance, by a caller that already holds the fragment injector.
   */
  public static void injectFragmentInjector(TestActivity instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
