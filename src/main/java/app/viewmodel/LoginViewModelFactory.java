/*
 * Dagger factory for LoginViewModel that uses a LoginService provider instead of a repository
 * provider. get() reads it and the Application provider and constructs a new view model through
 * newInstance.
 */
package app.viewmodel;

import android.app.Application;

import bank.card.LoginService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LoginViewModelFactory implements Factory<LoginViewModel> {
  private final Provider<LoginService> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public LoginViewModelFactory(Provider<LoginService> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call queries both providers again and returns a distinct LoginViewModel.
   */
  @Override
  public LoginViewModel get() {
    return newInstance(repositoryProvider.get(), applicationProvider.get());
  }

  public static LoginViewModelFactory create(Provider<LoginService> repositoryProvider,
      Provider<Application> applicationProvider) {
    return new LoginViewModelFactory(repositoryProvider, applicationProvider);
  }

  /**
   * Direct construction path for callers that already hold the service and the application.
   */
  public static LoginViewModel newInstance(LoginService repository, Application application) {
    return new LoginViewModel(repository, application);
  }
}
