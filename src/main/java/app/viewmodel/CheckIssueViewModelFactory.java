/*
 * Dagger factory that makes CheckIssueViewModel instances from a ChequeRepository provider and an
 * Application provider. get() reads both and delegates to newInstance, which constructs a new view
 * model.
 */
package app.viewmodel;

import android.app.Application;

import bank.card.ChequeRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CheckIssueViewModelFactory implements Factory<CheckIssueViewModel> {
  private final Provider<ChequeRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public CheckIssueViewModelFactory(Provider<ChequeRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CheckIssueViewModel get() {
    return newInstance(repositoryProvider.get(), applicationProvider.get());
  }

  /**
   * Static creator that only stores the providers; neither provider is called until get() runs.
   */
  public static CheckIssueViewModelFactory create(Provider<ChequeRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    return new CheckIssueViewModelFactory(repositoryProvider, applicationProvider);
  }

  /**
   * Builds the view model directly from dependencies that have already been obtained.
   */
  public static CheckIssueViewModel newInstance(ChequeRepository repository,
      Application application) {
    return new CheckIssueViewModel(repository, application);
  }
}
