/*
 * Dagger subcomponent with one provision method per view model. Code holding a built component can
 * get each view model with its dependencies filled in by Dagger. Its ComponentBuilder takes no
 * inputs, so everything the view models need must come from the parent component's bindings.
 * Whether a call returns a new instance or a shared one depends on how each view model class is
 * scoped.
 */
package com.evdaza.bank.di;

import dagger.Subcomponent;

import app.viewmodel.AccountInquiryViewModel;
import app.viewmodel.AccountSummaryViewModel;
import app.viewmodel.CardBalanceDetailedViewModel;
import app.viewmodel.CardBalanceViewModel;
import app.viewmodel.CardDetailViewModel;
import app.viewmodel.CardRegisterViewModel;
import app.viewmodel.CardTransferViewModel;
import app.viewmodel.CardViewModel;
import app.viewmodel.CheckIssueViewModel;
import app.viewmodel.CheckInquiryViewModel;
import app.viewmodel.CheckViewModel;
import app.viewmodel.InquiryViewModel;
import app.viewmodel.LoginViewModel;
import app.viewmodel.PasswordLoginViewModel;
import app.viewmodel.MenuViewModel;
import app.viewmodel.ReceiverViewModel;
import app.viewmodel.SessionViewModel;
import app.viewmodel.SignInViewModel;
import app.viewmodel.TopupViewModel;
import app.viewmodel.TransactionHistoryViewModel;
import app.viewmodel.TransactionViewModel;
import app.viewmodel.TransferDetailViewModel;
import app.viewmodel.TransferByNumberViewModel;
import app.viewmodel.TransferViewModel;
import app.viewmodel.BillPaymentViewModel;
import app.viewmodel.TransferToCardViewModel;
import app.viewmodel.UssdViewModel;

@Subcomponent
public interface ViewModelComponent {
  /**
   * Dagger matches provision methods by return type only, so the method names can change freely
   * without affecting the graph.
   */
  SignInViewModel signInViewModel();
  BillPaymentViewModel billPaymentViewModel();
  CheckInquiryViewModel checkInquiryViewModel();
  TransferDetailViewModel transferDetailViewModel();
  TopupViewModel topupViewModel();
  UssdViewModel ussdViewModel();
  LoginViewModel loginViewModel();
  AccountSummaryViewModel accountSummaryViewModel();
  PasswordLoginViewModel passwordLoginViewModel();
  TransferToCardViewModel transferToCardViewModel();
  ReceiverViewModel receiverViewModel();
  TransferByNumberViewModel transferByNumberViewModel();
  AccountInquiryViewModel accountInquiryViewModel();
  CheckIssueViewModel checkIssueViewModel();
  CardBalanceViewModel cardBalanceViewModel();
  CardDetailViewModel cardDetailViewModel();
  CheckViewModel checkViewModel();
  MenuViewModel menuViewModel();
  TransactionHistoryViewModel transactionHistoryViewModel();
  CardViewModel cardViewModel();
  SessionViewModel sessionViewModel();
  InquiryViewModel inquiryViewModel();
  CardBalanceDetailedViewModel cardBalanceDetailedViewModel();
  TransferViewModel transferViewModel();
  CardRegisterViewModel cardRegisterViewModel();
  TransactionViewModel transactionViewModel();
  CardTransferViewModel cardTransferViewModel();

  /**
   * build takes no arguments, so a new component carries nothing beyond what its parent supplies.
   */
  @Subcomponent.Builder
  interface ComponentBuilder {
    ViewModelComponent build();
  }
}
