/*
 * Dagger factory for CheckInquiryViewModel, built on a ChequeRepository provider rather than a
 * BankRepository one. get() takes one value from each provider and constructs a new view model
 * through newInstance.
 */
package app.viewmodel;

import android.app.Application;

import bank.card.ChequeRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CheckInquiryViewModelFactory implements Factory<CheckInquiryViewModel> {
  private final Provider<ChequeRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public CheckInquiryViewModelFactory(Provider<ChequeRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CheckInquiryViewModel get() {
    // Both providers are read on every call, and each call yields a distinct view model object.
    return newInstance(repositoryProvider.get(), applicationProvider.get());
  }

  public static CheckInquiryViewModelFactory create(
      Provider<ChequeRepository> repositoryProvider, Provider<Application> applicationProvider) {
    return new CheckInquiryViewModelFactory(repositoryProvider, applicationProvider);
  }

  public static CheckInquiryViewModel newInstance(ChequeRepository repository,
      Application application) {
    return new CheckInquiryViewModel(repository, application);
  }
}
