/*
 * Dagger factory that wires a BankRepository and an Application into a new view model on each
 * get() call. Both create and the public constructor only store the two providers.
 */
package app.viewmodel;

import android.app.Application;

import bank.card.BankRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Produces a TransferToCardViewModel, not a CardViewModel, from a repository provider and an
 * application provider.
 */
public final class CardServiceFactory implements Factory<TransferToCardViewModel> {
  private final Provider<BankRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public CardServiceFactory(Provider<BankRepository> repositoryProvider, Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Reads the repository provider before the Application provider and passes both to newInstance,
   * so no view model instance is reused between calls.
   */
  @Override
  public TransferToCardViewModel get() {
    return newInstance(repositoryProvider.get(), applicationProvider.get());
  }

  public static CardServiceFactory create(Provider<BankRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    return new CardServiceFactory(repositoryProvider, applicationProvider);
  }

  /**
   * Usable without providers when a repository and an application are already at hand.
   */
  public static TransferToCardViewModel newInstance(BankRepository repository, Application application) {
    return new TransferToCardViewModel(repository, application);
  }
}
