/*
 * Dagger factory for SessionViewModel. get() asks the BankRepository and Application providers for
 * one value each and passes them to newInstance, which constructs a new view model every time.
 */
package app.viewmodel;

import android.app.Application;

import bank.card.BankRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SessionViewModelFactory implements Factory<SessionViewModel> {
  private final Provider<BankRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public SessionViewModelFactory(Provider<BankRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SessionViewModel get() {
    return newInstance(repositoryProvider.get(), applicationProvider.get());
  }

  /**
   * Static creator equivalent to the constructor; the providers are not called until get().
   */
  public static SessionViewModelFactory create(Provider<BankRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    return new SessionViewModelFactory(repositoryProvider, applicationProvider);
  }

  /**
   * Skips the providers when the dependencies are already available.
   */
  public static SessionViewModel newInstance(BankRepository repository, Application application) {
    return new SessionViewModel(repository, application);
  }
}
