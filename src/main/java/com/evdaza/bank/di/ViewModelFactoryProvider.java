/*
 * Supplies the ViewModelProvider.Factory by getting a ViewModelComponent builder from its provider
 * and handing it to NetworkModule.provideViewModelFactory, which builds the component and wraps it
 * in AppViewModelFactory.
 */
package com.evdaza.bank.di;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ViewModelFactoryProvider implements Factory<ViewModelProvider.Factory> {
  private final NetworkModule module;

  private final Provider<ViewModelComponent.ComponentBuilder> componentProvider;

  public ViewModelFactoryProvider(NetworkModule module,
      Provider<ViewModelComponent.ComponentBuilder> componentProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Nothing is cached in this class: each get() fetches a builder and yields a new factory
    // around a new ViewModelComponent, unless the component wraps this provider in a scope.
    return provideViewModelFactory(module, componentProvider.get());
  }

  public static ViewModelFactoryProvider create(NetworkModule module,
      Provider<ViewModelComponent.ComponentBuilder> componentProvider) {
    return new ViewModelFactoryProvider(module, componentProvider);
  }

  public static ViewModelProvider.Factory provideViewModelFactory(NetworkModule instance,
      ViewModelComponent.ComponentBuilder componentBuilder) {
    return Preconditions.checkNotNull(instance.provideViewModelFactory(componentBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
