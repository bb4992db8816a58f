/*
 * Dagger factory for CardRegisterViewModel. It keeps a BankRepository provider and an Application
 * provider, and get() reads one value from each and constructs a new view model through
 * newInstance.
 */
package app.viewmodel;

import android.app.Application;

import bank.card.BankRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CardRegisterViewModelFactory implements Factory<CardRegisterViewModel> {
  private final Provider<BankRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public CardRegisterViewModelFactory(Provider<BankRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The providers are queried on each call rather than once at construction, so later calls see
   * whatever the providers return at that time.
   */
  @Override
  public CardRegisterViewModel get() {
    return newInstance(repositoryProvider.get(), applicationProvider.get());
  }

  public static CardRegisterViewModelFactory create(Provider<BankRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    return new CardRegisterViewModelFactory(repositoryProvider, applicationProvider);
  }

  public static CardRegisterViewModel newInstance(BankRepository repository,
      Application application) {
    return new CardRegisterViewModel(repository, application);
  }
}
