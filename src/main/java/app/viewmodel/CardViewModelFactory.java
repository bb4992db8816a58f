/*
 * Dagger factory that produces CardViewModel. get() fetches the BankRepository and the Application
 * from the stored providers and hands them to newInstance, which calls the view model's
 * constructor.
 */
package app.viewmodel;

import android.app.Application;

import bank.card.BankRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CardViewModelFactory implements Factory<CardViewModel> {
  private final Provider<BankRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public CardViewModelFactory(Provider<BankRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CardViewModel get() {
    return newInstance(repositoryProvider.get(), applicationProvider.get());
  }

  /**
   * Static factory method with the same effect as the constructor; no view model is built until
   * get() is called.
   */
  public static CardViewModelFactory create(Provider<BankRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    return new CardViewModelFactory(repositoryProvider, applicationProvider);
  }

  public static CardViewModel newInstance(BankRepository repository, Application application) {
    return new CardViewModel(repository, application);
  }
}
