/*
 * Dagger factory for TransferViewModel. It stores a BankRepository provider and an Application
 * provider, and on every call get() reads both and constructs a new view model through
 * newInstance.
 */
package app.viewmodel;

import android.app.Application;

import bank.card.BankRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TransferViewModelFactory implements Factory<TransferViewModel> {
  private final Provider<BankRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public TransferViewModelFactory(Provider<BankRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TransferViewModel get() {
    return newInstance(repositoryProvider.get(), applicationProvider.get());
  }

  /**
   * Static creator that only stores the two providers.
   */
  public static TransferViewModelFactory create(Provider<BankRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    return new TransferViewModelFactory(repositoryProvider, applicationProvider);
  }

  /**
   * Builds the view model directly from dependencies the caller already has, without going through
   * the providers.
   */
  public static TransferViewModel newInstance(BankRepository repository, Application application) {
    return new TransferViewModel(repository, application);
  }
}
