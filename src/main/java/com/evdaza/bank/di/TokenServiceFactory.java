/*
 * Supplies VoiceApi by calling NetworkModule.provideAccountService; that service uses Retrofit's
 * default client, without the token header.
 */
package com.evdaza.bank.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import bank.card.VoiceApi;

public final class TokenServiceFactory implements Factory<VoiceApi> {
  private final NetworkModule module;

  public TokenServiceFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public VoiceApi get() {
    return provideAccountService(module);
  }

  public static TokenServiceFactory create(NetworkModule module) {
    return new TokenServiceFactory(module);
  }

  public static VoiceApi provideAccountService(NetworkModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideAccountService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
