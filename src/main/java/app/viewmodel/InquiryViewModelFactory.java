/*
 * Dagger factory for InquiryViewModel. get() takes the current BankRepository and Application from
 * the stored providers and passes them to newInstance, so every call constructs a separate view
 * model.
 */
package app.viewmodel;

import android.app.Application;

import bank.card.BankRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class InquiryViewModelFactory implements Factory<InquiryViewModel> {
  private final Provider<BankRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public InquiryViewModelFactory(Provider<BankRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public InquiryViewModel get() {
    return newInstance(repositoryProvider.get(), applicationProvider.get());
  }

  /**
   * Static creator matching the constructor; it stores the providers without calling them.
   */
  public static InquiryViewModelFactory create(Provider<BankRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    return new InquiryViewModelFactory(repositoryProvider, applicationProvider);
  }

  public static InquiryViewModel newInstance(BankRepository repository, Application application) {
    return new InquiryViewModel(repository, application);
  }
}
