/*
 * Injects a BankingHelper into a MainActivity by reading one instance from its provider each time
 * injectMembers runs and storing it in the activity's helper field.
 */
package com.evdaza.bank.view.ui.activity;

import dagger.MembersInjector;

import com.evdaza.bank.helper.BankingHelper;

import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<BankingHelper> helperProvider;

  public MainActivityMembersInjector(Provider<BankingHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<BankingHelper> helperProvider) {
    return new MainActivityMembersInjector(helperProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectHelper(instance, helperProvider.get());
  }

  /**
   * Static so that the other injectors in this package can reuse it for MainActivity subtypes; it
   * writes the field directly, so the field must stay reachable from this package.
   */
  public static void injectHelper(MainActivity instance, BankingHelper helper) {
    instance.helper = helper;
  }
}
