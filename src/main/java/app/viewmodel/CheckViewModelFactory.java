/*
 * Dagger factory for CheckViewModel. It keeps a ChequeRepository provider and an Application
 * provider, and on each get() call it reads both and constructs a new view model through
 * newInstance.
 */
package app.viewmodel;

import android.app.Application;

import bank.card.ChequeRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CheckViewModelFactory implements Factory<CheckViewModel> {
  private final Provider<ChequeRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public CheckViewModelFactory(Provider<ChequeRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CheckViewModel get() {
    return newInstance(repositoryProvider.get(), applicationProvider.get());
  }

  public static CheckViewModelFactory create(Provider<ChequeRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    return new CheckViewModelFactory(repositoryProvider, applicationProvider);
  }

  /**
   * Public static entry that skips the providers and builds the view model from dependencies the
   * caller already holds.
   */
  public static CheckViewModel newInstance(ChequeRepository repository, Application application) {
    return new CheckViewModel(repository, application);
  }
}
