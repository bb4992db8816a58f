/*
 * Declares one injector per fragment screen: for each abstract method Dagger generates a
 * subcomponent and a map entry keyed by the method's return type, the same pair that classes such
 * as LoginFragmentModule in this package declare directly. When a fragment asks for injection, the
 * dispatcher looks up its exact runtime class in that map and builds a fresh subcomponent to fill
 * its @Inject members from the parent graph.
 */
package com.evdaza.bank.di;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;
import app.balance.AccountInfoFragment;
import app.balance.AccountReceiptFragment;
import app.balance.ActivationCodeFragment;
import app.balance.BalanceFragment;
import app.balance.BlockCardFragment;
import app.balance.DisablePinFragment;
import app.balance.BalanceFragment4;
import app.balance.BillConfirmationFragment;
import app.balance.BillConfirmationPhoneFragment;
import app.balance.BillConsequenceFragment;
import app.balance.BillInfoFragment;
import app.balance.BillPayFragment;
import app.balance.BillServicesFragment;
import app.balance.CardChangeFragment;
import app.balance.CardRegisterFragment;
import app.balance.ChangePasswordFragment;
import app.balance.ChangePinFragment;
import app.balance.CharityConfirmationFragment;
import app.balance.CharityTransferFragment;
import app.balance.CheckAccountInfoFragment;
import app.balance.CheckAuthenticationFragment;
import app.balance.CheckConfirmFragment;
import app.balance.CheckInfoFragment;
import app.balance.CheckInquiryFragment;
import app.balance.CheckInquiryResultFragment;
import app.balance.CheckReceiveFragment;
import app.balance.CheckServicesFragment;
import app.balance.ContactEditFragment;
import app.balance.ContactManagerFragment;
import app.balance.DynamicViewFragment;
import app.balance.HomeFragment;
import app.balance.InsuranceConfirmationFragment;
import app.balance.InsuranceInfoFragment;
import app.balance.InsuranceServicesFragment;
import app.balance.LastThreeFragment;
import app.balance.LastThreeFragment2;
import app.balance.LoginFragment;
import app.balance.MenuArrangeFragment;
import app.balance.MobileBillFragment;
import app.balance.NewPasswordFragment;
import app.balance.NewReceiverFragment;
import app.balance.PayBillConfirmationFragment;
import app.balance.PhoneBillFragment;
import app.balance.QrReaderFragment;
import app.balance.SettingsFragment;
import app.balance.ShebaInfoFragment;
import app.balance.ShebaReceiptFragment;
import app.balance.SignupFragment;
import app.balance.TopupFragment;
import app.balance.TopupReceiptFragment;
import app.balance.TransactionListFragment;
import app.balance.TransferCardFragment;
import app.balance.TransferConfirmationFragment;
import app.balance.TransferConsequenceFragment;
import app.balance.TransferListFragment;
import app.balance.UssdListFragment;

/**
 * Generates an injector subcomponent for each screen.
 */
@Module
public abstract class AppSubcomponents {

	/**
	 * Only the return type matters to Dagger: the method is never called, and its name, here
	 * activityOne, does not affect the key.
	 */
	@ContributesAndroidInjector
	abstract ContactManagerFragment activityOne();

	/**
	 * No modules are listed on the annotation, so the generated subcomponent adds no bindings and
	 * ContactEditFragment can only receive what the parent component already provides.
	 */
	@ContributesAndroidInjector
	abstract ContactEditFragment activityTwo();

	/**
	 * BalanceFragment, BlockCardFragment, DisablePinFragment and BalanceFragment4 are distinct
	 * classes, so each needs its own entry; none covers another.
	 */
	@ContributesAndroidInjector
	abstract DisablePinFragment disablePinFragment();

	/**
	 * Each method must stay abstract, take no parameters and return the concrete fragment class;
	 * returning a supertype would key the map by that supertype, and the fragment's exact class
	 * would then find no injector.
	 */
	@ContributesAndroidInjector
	abstract DynamicViewFragment dynamicViewFragment();

	@ContributesAndroidInjector
	abstract HomeFragment homeFragment();

	@ContributesAndroidInjector
	abstract InsuranceConfirmationFragment insuranceConfirmationFragment();

	@ContributesAndroidInjector
	abstract InsuranceInfoFragment insuranceInfoFragment();

	@ContributesAndroidInjector
	abstract InsuranceServicesFragment insuranceServicesFragment();

	/**
	 * LastThreeFragment and LastThreeFragment2 each need an entry; the lookup uses the exact
	 * runtime class, so one entry never serves the other even if one extends the other.
	 */
	@ContributesAndroidInjector
	abstract LastThreeFragment lastThreeFragment();

	@ContributesAndroidInjector
	abstract LastThreeFragment2 lastThreeFragment2();

	/**
	 * Listing a fragment class twice in this module gives a duplicate map key and the graph fails
	 * to compile; removing an entry makes injecting that fragment fail at runtime with no injector
	 * found.
	 */
	@ContributesAndroidInjector
	abstract LoginFragment loginFragment();

	@ContributesAndroidInjector
	abstract NewPasswordFragment newPasswordFragment();

	@ContributesAndroidInjector
	abstract PayBillConfirmationFragment payBillConfirmationFragment();

	@ContributesAndroidInjector
	abstract BillPayFragment billPayFragment();

	@ContributesAndroidInjector
	abstract QrReaderFragment qrReaderFragment();

	@ContributesAndroidInjector
	abstract BillConsequenceFragment billConsequenceFragment();

	@ContributesAndroidInjector
	abstract CheckInquiryFragment checkInquiryFragment();

	@ContributesAndroidInjector
	abstract SettingsFragment settingsFragment();

	@ContributesAndroidInjector
	abstract ShebaInfoFragment shebaInfoFragment();

	/**
	 * ShebaInfoFragment and ShebaReceiptFragment are distinct keys, as are TopupFragment and
	 * TopupReceiptFragment below.
	 */
	@ContributesAndroidInjector
	abstract ShebaReceiptFragment shebaReceiptFragment();

	@ContributesAndroidInjector
	abstract BalanceFragment balanceFragment();

	@ContributesAndroidInjector
	abstract SignupFragment signupFragment();

	@ContributesAndroidInjector
	abstract TransferConsequenceFragment transferConsequenceFragment();

	@ContributesAndroidInjector
	abstract TopupFragment topupFragment();

	@ContributesAndroidInjector
	abstract TopupReceiptFragment topupReceiptFragment();

	@ContributesAndroidInjector
	abstract TransactionListFragment transactionListFragment();

	@ContributesAndroidInjector
	abstract AccountInfoFragment accountInfoFragment();

	@ContributesAndroidInjector
	abstract TransferCardFragment transferCardFragment();

	@ContributesAndroidInjector
	abstract AccountReceiptFragment accountReceiptFragment();

	@ContributesAndroidInjector
	abstract TransferListFragment transferListFragment();

	@ContributesAndroidInjector
	abstract ActivationCodeFragment activationCodeFragment();

	/**
	 * TransferConfirmationFragment, TransferConsequenceFragment, TransferCardFragment and
	 * TransferListFragment are four separate keys; the order of declaration has no effect on
	 * lookup.
	 */
	@ContributesAndroidInjector
	abstract TransferConfirmationFragment transferConfirmationFragment();

	@ContributesAndroidInjector
	abstract MenuArrangeFragment menuArrangeFragment();

	@ContributesAndroidInjector
	abstract UssdListFragment ussdListFragment();

	@ContributesAndroidInjector
	abstract BalanceFragment4 balanceFragment4();

	/**
	 * BillConfirmationFragment and BillConfirmationPhoneFragment are separate classes with
	 * separate keys, and PayBillConfirmationFragment is a third.
	 */
	@ContributesAndroidInjector
	abstract BillConfirmationFragment billConfirmationFragment();

	@ContributesAndroidInjector
	abstract BillInfoFragment billInfoFragment();

	@ContributesAndroidInjector
	abstract MobileBillFragment mobileBillFragment();

	@ContributesAndroidInjector
	abstract BillConfirmationPhoneFragment billConfirmationPhoneFragment();

	@ContributesAndroidInjector
	abstract PhoneBillFragment phoneBillFragment();

	@ContributesAndroidInjector
	abstract BillServicesFragment billServicesFragment();

	@ContributesAndroidInjector
	abstract BlockCardFragment blockCardFragment();

	@ContributesAndroidInjector
	abstract CheckAuthenticationFragment checkAuthenticationFragment();

	@ContributesAndroidInjector
	abstract CardRegisterFragment cardRegisterFragment();

	@ContributesAndroidInjector
	abstract CardChangeFragment cardChangeFragment();

	/**
	 * ChangePasswordFragment and NewPasswordFragment, like ChangePinFragment and
	 * DisablePinFragment, are distinct classes and need their own entries.
	 */
	@ContributesAndroidInjector
	abstract ChangePasswordFragment changePasswordFragment();

	@ContributesAndroidInjector
	abstract ChangePinFragment changePinFragment();

	@ContributesAndroidInjector
	abstract CharityConfirmationFragment charityConfirmationFragment();

	@ContributesAndroidInjector
	abstract CharityTransferFragment charityTransferFragment();

	/**
	 * CheckInquiryResultFragment is separate from CheckInquiryFragment and does not share its injector
	 * or map key.
	 */
	@ContributesAndroidInjector
	abstract CheckInquiryResultFragment checkInquiryResultFragment();

	@ContributesAndroidInjector
	abstract CheckConfirmFragment checkConfirmFragment();

	@ContributesAndroidInjector
	abstract CheckInfoFragment checkInfoFragment();

	@ContributesAndroidInjector
	abstract NewReceiverFragment newReceiverFragment();

	@ContributesAndroidInjector
	abstract CheckAccountInfoFragment checkAccountInfoFragment();

	@ContributesAndroidInjector
	abstract CheckReceiveFragment checkReceiveFragment();

	/**
	 * Adding a new screen needs one more abstract method here with its class as the return type;
	 * the fragment must also request injection itself for the entry to take effect.
	 */
	@ContributesAndroidInjector
	abstract CheckServicesFragment checkServicesFragment();
}
