/*
 * Injects a BankingHelper into an ActivityFragment by taking one instance from the provider each
 * time injectMembers runs, then writing it through MainActivityMembersInjector.injectHelper, which
 * accepts an ActivityFragment because it is a MainActivity subtype.
 */
package com.evdaza.bank.view.ui.activity;

import dagger.MembersInjector;

import com.evdaza.bank.helper.BankingHelper;

import javax.inject.Provider;

public final class ActivityFragmentMembersInjector implements MembersInjector<ActivityFragment> {
  private final Provider<BankingHelper> helperProvider;

  public ActivityFragmentMembersInjector(Provider<BankingHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<ActivityFragment> create(Provider<BankingHelper> helperProvider) {
    return new ActivityFragmentMembersInjector(helperProvider);
  }

  @Override
  public void injectMembers(ActivityFragment instance) {
    MainActivityMembersInjector.injectHelper(instance, helperProvider.get());
  }
}
