/*
 * Supplies ChequeRepository by taking a ChequeApi from its provider and passing it to
 * NetworkModule.provideRepository, rejecting a null result.
 */
package com.evdaza.bank.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import bank.card.ChequeApi;
import bank.card.ChequeRepository;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory<ChequeRepository> {
  private final NetworkModule module;

  private final Provider<ChequeApi> serviceProvider;

  public RepositoryFactory(NetworkModule module, Provider<ChequeApi> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ChequeRepository get() {
    // The ChequeApi provider is asked on every get(); whether that yields the same instance
    // depends on the provider, since nothing is cached here.
    return provideRepository(module, serviceProvider.get());
  }

  public static RepositoryFactory create(NetworkModule module,
      Provider<ChequeApi> serviceProvider) {
    return new RepositoryFactory(module, serviceProvider);
  }

  public static ChequeRepository provideRepository(NetworkModule instance, ChequeApi service) {
    return Preconditions.checkNotNull(instance.provideRepository(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
