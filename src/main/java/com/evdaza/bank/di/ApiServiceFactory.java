/*
 * Supplies BankRepository by taking a BankApi from its provider and handing it to
 * NetworkModule.provideApiService, failing on a null result.
 */
package com.evdaza.bank.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import bank.card.BankApi;
import bank.card.BankRepository;
import javax.inject.Provider;

public final class ApiServiceFactory implements Factory<BankRepository> {
  private final NetworkModule module;

  private final Provider<BankApi> serviceProvider;

  public ApiServiceFactory(NetworkModule module, Provider<BankApi> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public BankRepository get() {
    // The BankApi is fetched from the provider on every call and nothing is cached here, so
    // scoping depends on how the component wraps this factory.
    return provideApiService(module, serviceProvider.get());
  }

  public static ApiServiceFactory create(NetworkModule module,
      Provider<BankApi> serviceProvider) {
    return new ApiServiceFactory(module, serviceProvider);
  }

  public static BankRepository provideApiService(NetworkModule instance, BankApi service) {
    return Preconditions.checkNotNull(instance.provideApiService(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
