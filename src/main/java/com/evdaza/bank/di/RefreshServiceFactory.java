/*
 * Supplies RefreshApi by calling NetworkModule.provideRefreshService, whose Retrofit instance has
 * no custom client, so no auth headers are added.
 */
package com.evdaza.bank.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import data.RefreshApi;

public final class RefreshServiceFactory implements Factory<RefreshApi> {
  private final NetworkModule module;

  public RefreshServiceFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public RefreshApi get() {
    return provideRefreshService(module);
  }

  public static RefreshServiceFactory create(NetworkModule module) {
    return new RefreshServiceFactory(module);
  }

  public static RefreshApi provideRefreshService(NetworkModule instance) {
    // A null from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.provideRefreshService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
