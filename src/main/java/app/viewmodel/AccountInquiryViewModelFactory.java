/*
 * Dagger factory that builds AccountInquiryViewModel instances. get() asks the BankRepository
 * provider and the Application provider for one value each and passes them to newInstance.
 * newInstance constructs a fresh view model, so every get() call returns a new object.
 */
package app.viewmodel;

import android.app.Application;

import bank.card.BankRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AccountInquiryViewModelFactory implements Factory<AccountInquiryViewModel> {
  private final Provider<BankRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public AccountInquiryViewModelFactory(Provider<BankRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AccountInquiryViewModel get() {
    return newInstance(repositoryProvider.get(), applicationProvider.get());
  }

  /**
   * Static form of the constructor; it stores the two providers and calls neither until get()
   * runs.
   */
  public static AccountInquiryViewModelFactory create(Provider<BankRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    return new AccountInquiryViewModelFactory(repositoryProvider, applicationProvider);
  }

  public static AccountInquiryViewModel newInstance(BankRepository repository,
      Application application) {
    return new AccountInquiryViewModel(repository, application);
  }
}
