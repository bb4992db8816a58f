/*
 * Supplies ChequeApi by calling NetworkModule.provideHttpService, which builds a service on the
 * client that adds the stored bearer token.
 */
package com.evdaza.bank.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import bank.card.ChequeApi;

public final class RepositoryProviderFactory implements Factory<ChequeApi> {
  private final NetworkModule module;

  public RepositoryProviderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ChequeApi get() {
    return provideHttpService(module);
  }

  public static RepositoryProviderFactory create(NetworkModule module) {
    return new RepositoryProviderFactory(module);
  }

  public static ChequeApi provideHttpService(NetworkModule instance) {
    // Each direct call builds a new Retrofit and OkHttpClient inside the module, so reuse depends
    // on the component's scoping.
    return Preconditions.checkNotNull(instance.provideHttpService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
