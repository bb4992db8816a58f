/*
 * Sets the three injected fields of a MainMenuActivity: a BankingHelper, a
 * ViewModelProvider.Factory and a DispatchingAndroidInjector for fragments. Each provider is
 * stored at construction and read only inside injectMembers, so the values are taken at injection
 * time rather than when the injector is built. The helper write goes through
 * MainActivityMembersInjector.injectHelper, and the other two fields have their own static setters
 * here.
 */
package com.evdaza.bank.view.ui.activity;

import dagger.MembersInjector;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evdaza.bank.helper.BankingHelper;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MainMenuActivityMembersInjector implements MembersInjector<MainMenuActivity> {
  private final Provider<BankingHelper> helperProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public MainMenuActivityMembersInjector(Provider<BankingHelper> helperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.helperProvider = helperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<MainMenuActivity> create(Provider<BankingHelper> helperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new MainMenuActivityMembersInjector(helperProvider, viewModelFactoryProvider, fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(MainMenuActivity instance) {
    // The helper is set first through the shared setter. Each write targets a different field, so
    // their order does not change the result.
    MainActivityMembersInjector.injectHelper(instance, helperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  /**
   * Public and static, so a caller can set the factory on its own without building an injector.
   */
  public static void injectViewModelFactory(MainMenuActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFragmentInjector(MainMenuActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
