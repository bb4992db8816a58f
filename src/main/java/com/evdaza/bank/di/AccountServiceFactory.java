/*
 * Supplies BankApi to the Dagger graph by delegating to NetworkModule.provideTokenService; get()
 * and the static helper share one path, which turns a null from the module into an error.
 */
package com.evdaza.bank.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import bank.card.BankApi;

public final class AccountServiceFactory implements Factory<BankApi> {
  private final NetworkModule module;

  public AccountServiceFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public BankApi get() {
    return provideTokenService(module);
  }

  public static AccountServiceFactory create(NetworkModule module) {
    return new AccountServiceFactory(module);
  }

  public static BankApi provideTokenService(NetworkModule instance) {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTokenService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
