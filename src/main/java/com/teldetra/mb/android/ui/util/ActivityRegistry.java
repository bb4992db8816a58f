package com.teldetra.mb.android.ui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;

import com.teldetra.mb.android.ui.activities.AccessParamAddActivity;
import com.teldetra.mb.android.ui.activities.AccessParamEditActivity;
import com.teldetra.mb.android.ui.activities.AccessParamListActivity;
import com.teldetra.mb.android.ui.activities.AccountDetailActivity;
import com.teldetra.mb.android.ui.activities.AccountListActivity;
import com.teldetra.mb.android.ui.activities.AchAddActivity;
import com.teldetra.mb.android.ui.activities.AtmAccountListActivity;
import com.teldetra.mb.android.ui.activities.AutoChargeActivity;
import com.teldetra.mb.android.ui.activities.AutoChargeEnableIrancellTopupActivity;
import com.teldetra.mb.android.ui.activities.AutoChargeReportListActivity;
import com.teldetra.mb.android.ui.activities.AutoChargeServiceActivity;
import com.teldetra.mb.android.ui.activities.BalanceSmsActivity;
import com.teldetra.mb.android.ui.activities.BatchCardToCardXferActivity;
import com.teldetra.mb.android.ui.activities.BillActivity;
import com.teldetra.mb.android.ui.activities.BillPaymentActivity;
import com.teldetra.mb.android.ui.activities.BranchInquiryActivity;
import com.teldetra.mb.android.ui.activities.CardAccountModificationActivity;
import com.teldetra.mb.android.ui.activities.CardToCardXferActivity;
import com.teldetra.mb.android.ui.activities.CardlessActivity;
import com.teldetra.mb.android.ui.activities.ChakavakChequeInquiryActivity;
import com.teldetra.mb.android.ui.activities.ChakavakChequeListActivity;
import com.teldetra.mb.android.ui.activities.ChangeSmsNotificationStatusActivity;
import com.teldetra.mb.android.ui.activities.ChangeStatusSmsReportListActivity;
import com.teldetra.mb.android.ui.activities.ChargeActivity;
import com.teldetra.mb.android.ui.activities.ChequeActivity;
import com.teldetra.mb.android.ui.activities.ChequeOrderActivity;
import com.teldetra.mb.android.ui.activities.ChequeStatusControlActivity;
import com.teldetra.mb.android.ui.activities.ContactManagementDetailActivity;
import com.teldetra.mb.android.ui.activities.ContactManagementListActivity;
import com.teldetra.mb.android.ui.activities.ContactUsActivity;
import com.teldetra.mb.android.ui.activities.DefaultEBAccountListActivity;
import com.teldetra.mb.android.ui.activities.DisableCardLessActivity;
import com.teldetra.mb.android.ui.activities.EmbChangeStatusSmsAccountListActivity;
import com.teldetra.mb.android.ui.activities.EnableCardLessActivity;
import com.teldetra.mb.android.ui.activities.FirstPasswordModificationActivity;
import com.teldetra.mb.android.ui.activities.HamrahavalTopupActivity;
import com.teldetra.mb.android.ui.activities.IbanCalculatorActivity;
import com.teldetra.mb.android.ui.activities.InsurancePaymentActivity;
import com.teldetra.mb.android.ui.activities.IrancellTopupActivity;
import com.teldetra.mb.android.ui.activities.KeyExchangeActivity;
import com.teldetra.mb.android.ui.activities.LoanActivity;
import com.teldetra.mb.android.ui.activities.LoanInstallmentItemDetailActivity;
import com.teldetra.mb.android.ui.activities.LoanInstallmentsActivity;
import com.teldetra.mb.android.ui.activities.LoanListActivity;
import com.teldetra.mb.android.ui.activities.LoanListItemDetailActivity;
import com.teldetra.mb.android.ui.activities.LoanPaymentActivity;
import com.teldetra.mb.android.ui.activities.LoginActivity;
import com.teldetra.mb.android.ui.activities.MobileXferActivity;
import com.teldetra.mb.android.ui.activities.MyIbanCalculatorActivity;
import com.teldetra.mb.android.ui.activities.NickNameModificationActivity;
import com.teldetra.mb.android.ui.activities.OtherAccountsIbanResultActivity;
import com.teldetra.mb.android.ui.activities.OthersIbanCalculatorActivity;
import com.teldetra.mb.android.ui.activities.PageActivity;
import com.teldetra.mb.android.ui.activities.PasswordActivity;
import com.teldetra.mb.android.ui.activities.PaymentIdManagementListActivity;
import com.teldetra.mb.android.ui.activities.PfmActivity;
import com.teldetra.mb.android.ui.activities.PichackChequeConfirmActivity;
import com.teldetra.mb.android.ui.activities.PichackChequeConfirmSayadIdInquiryActivity;
import com.teldetra.mb.android.ui.activities.PichackChequeInquiryByHolderActivity;
import com.teldetra.mb.android.ui.activities.PichackChequeInquiryByIssuerActivity;
import com.teldetra.mb.android.ui.activities.PichackChequeMenuActivity;
import com.teldetra.mb.android.ui.activities.PichackChequeRegisterChequeContentsActivity;
import com.teldetra.mb.android.ui.activities.PichackChequeRegisterSayadIdInquiryActivity;
import com.teldetra.mb.android.ui.activities.PichackChequeRegisterSayadIdInquiryResultActivity;
import com.teldetra.mb.android.ui.activities.PichackChequeTransferActivity;
import com.teldetra.mb.android.ui.activities.PichackChequeTransferNewRecipientContentsActivity;
import com.teldetra.mb.android.ui.activities.PichackChequeTransferSayadIdInquiryActivity;
import com.teldetra.mb.android.ui.activities.ProfileManagementActivity;
import com.teldetra.mb.android.ui.activities.QuickXferActivity;
import com.teldetra.mb.android.ui.activities.RecReportListActivity;
import com.teldetra.mb.android.ui.activities.RecurringAchModActivity;
import com.teldetra.mb.android.ui.activities.RecurringFundTransferAddActivity;
import com.teldetra.mb.android.ui.activities.RecurringLoanModActivity;
import com.teldetra.mb.android.ui.activities.RecurringTransferModActivity;
import com.teldetra.mb.android.ui.activities.ReturnedChequeSmsActivity;
import com.teldetra.mb.android.ui.activities.RightelTopupActivity;
import com.teldetra.mb.android.ui.activities.RoutingActivity;
import com.teldetra.mb.android.ui.activities.RtgsAddActivity;
import com.teldetra.mb.android.ui.activities.SecondPasswordModificationActivity;
import com.teldetra.mb.android.ui.activities.SecondPasswordOtpAuthenticationMethodActivity;
import com.teldetra.mb.android.ui.activities.SecondPasswordSmsAuthenticationMethodActivity;
import com.teldetra.mb.android.ui.activities.SecondPasswordSmsAuthenticationMethodCodeVerificationActivity;
import com.teldetra.mb.android.ui.activities.SecondPasswordStaticAuthenticationMethodActivity;
import com.teldetra.mb.android.ui.activities.SecondPasswordTypeSelectionActivity;
import com.teldetra.mb.android.ui.activities.StatementEmailManagementActivity;
import com.teldetra.mb.android.ui.activities.StatementFaxManagementActivity;
import com.teldetra.mb.android.ui.activities.TopupBaseActivity;
import com.teldetra.mb.android.ui.activities.TransactionLogActivity;
import com.teldetra.mb.android.ui.activities.TransferMoneyActivity;
import com.teldetra.mb.android.ui.activities.UnlockActivity;
import com.teldetra.mb.android.ui.activities.UtilityActivity;
import com.teldetra.mb.android.ui.application.BaseApplication;
import com.teldetra.mb.android.ui.components.TextFormatter;
import com.teldetra.mb.android.util.CrashReportNotifier;

import app.session.MessageFlowManager;

import java.util.HashMap;

public class ActivityRegistry {

    /**
     * Set once by getInstance and never cleared. It keeps the first context passed to it for as
     * long as the class is loaded.
     */
    private static ActivityRegistry instance;
    private HashMap<String, Class> activityClassByKey;
    private HashMap<String, String> titleByKey;
    private HashMap<String, Drawable> iconByKey;
    private HashMap<Class, Boolean> flagsByActivity;

    /**
     * Assigning context must come first: initTitles and initIcons read it through loadTitle and
     * loadIcon, and they would throw NullPointerException if it were still null. Resources are
     * resolved once here, from this first context only, so the maps keep those titles and
     * drawables for the life of the process.
     */
    private ActivityRegistry(Context context) {
        this.context = context;
        initActivityClasses();
        initTitles();
        initIcons();
        initFlags();
        initLibrary();
    }

    /**
     * Runs last, after every map is filled, so an exception here discards maps that were already
     * built, and getInstance does not keep the instance.
     */
    private void initLibrary() {
        CrashReportNotifier.getInstance().verifyAndRecover(context);
    }

    /**
     * Flags are keyed by activity Class, not by the string keys used by the other maps. A false
     * entry behaves the same as no entry in isFlagged; it only records the choice.
     */
    private void initFlags() {
        flagsByActivity = new HashMap<>();
        flagsByActivity.put(ChequeStatusControlActivity.class, false);
        flagsByActivity.put(ChakavakChequeInquiryActivity.class, false);
        flagsByActivity.put(ChakavakChequeListActivity.class, true);

        flagsByActivity.put(PichackChequeMenuActivity.class, false);
        flagsByActivity.put(PichackChequeRegisterSayadIdInquiryActivity.class, false);
        flagsByActivity.put(PichackChequeRegisterSayadIdInquiryResultActivity.class, false);
        flagsByActivity.put(PichackChequeRegisterChequeContentsActivity.class, false);
        flagsByActivity.put(PichackChequeTransferNewRecipientContentsActivity.class, false);
        flagsByActivity.put(PichackChequeTransferActivity.class, false);
        flagsByActivity.put(PichackChequeTransferSayadIdInquiryActivity.class, false);
        flagsByActivity.put(PichackChequeConfirmActivity.class, false);
        flagsByActivity.put(PichackChequeConfirmSayadIdInquiryActivity.class, false);
        flagsByActivity.put(PichackChequeInquiryByHolderActivity.class, false);

        flagsByActivity.put(InsurancePaymentActivity.class, true);
        flagsByActivity.put(BillPaymentActivity.class, true);

        flagsByActivity.put(TransferMoneyActivity.class, true);
        flagsByActivity.put(QuickXferActivity.class, true);
        flagsByActivity.put(CardToCardXferActivity.class, false);

        flagsByActivity.put(SecondPasswordModificationActivity.class, false);

        flagsByActivity.put(AchAddActivity.class, true);

        flagsByActivity.put(LoanPaymentActivity.class, true);
        flagsByActivity.put(LoanActivity.class, true);

        flagsByActivity.put(RecurringFundTransferAddActivity.class, true);
        flagsByActivity.put(RecurringTransferModActivity.class, true);
        flagsByActivity.put(RtgsAddActivity.class, true);

        flagsByActivity.put(ChequeOrderActivity.class, true);

        flagsByActivity.put(FirstPasswordModificationActivity.class, false);

        flagsByActivity.put(AccountListActivity.class, false);

        flagsByActivity.put(ContactManagementListActivity.class, false);
        flagsByActivity.put(ContactManagementDetailActivity.class, false);
        flagsByActivity.put(PaymentIdManagementListActivity.class, false);

        flagsByActivity.put(NickNameModificationActivity.class, false);
        flagsByActivity.put(CardAccountModificationActivity.class, false);

        flagsByActivity.put(LoginActivity.class, false);
        flagsByActivity.put(AccountDetailActivity.class, false);

        flagsByActivity.put(KeyExchangeActivity.class, false);
        flagsByActivity.put(PageActivity.class, false);
        flagsByActivity.put(TransactionLogActivity.class, false);
        flagsByActivity.put(UnlockActivity.class, false);
        flagsByActivity.put(RoutingActivity.class, false);

        flagsByActivity.put(AccessParamListActivity.class, false);
        flagsByActivity.put(AccessParamAddActivity.class, false);
        flagsByActivity.put(AccessParamEditActivity.class, false);
        flagsByActivity.put(DefaultEBAccountListActivity.class, false);
        flagsByActivity.put(StatementEmailManagementActivity.class, false);
        flagsByActivity.put(StatementFaxManagementActivity.class, false);
        flagsByActivity.put(BalanceSmsActivity.class, false);
        flagsByActivity.put(EmbChangeStatusSmsAccountListActivity.class, false);
        flagsByActivity.put(ChangeSmsNotificationStatusActivity.class, false);
        flagsByActivity.put(AtmAccountListActivity.class, false);
        flagsByActivity.put(ReturnedChequeSmsActivity.class, false);

        flagsByActivity.put(UtilityActivity.class, false);
        flagsByActivity.put(BranchInquiryActivity.class, false);
        flagsByActivity.put(IbanCalculatorActivity.class, false);
        flagsByActivity.put(CardlessActivity.class, false);
        flagsByActivity.put(EnableCardLessActivity.class, false);

        flagsByActivity.put(ContactUsActivity.class, false);

        // TopupBaseActivity is flagged, but that covers only the exact class, because isFlagged
        // does not look at superclasses. The operator topup activities are flagged by their own
        // entries.
        flagsByActivity.put(TopupBaseActivity.class, true);
        flagsByActivity.put(IrancellTopupActivity.class, true);
        flagsByActivity.put(IrancellTopupActivity.class, true);
        flagsByActivity.put(AutoChargeActivity.class, true);
        flagsByActivity.put(AutoChargeServiceActivity.class, true);
        flagsByActivity.put(RecReportListActivity.class, true);
        flagsByActivity.put(HamrahavalTopupActivity.class, true);
        flagsByActivity.put(RightelTopupActivity.class, true);
        flagsByActivity.put(OthersIbanCalculatorActivity.class, false);
        flagsByActivity.put(MyIbanCalculatorActivity.class, false);
        flagsByActivity.put(OtherAccountsIbanResultActivity.class, true);
        flagsByActivity.put(AutoChargeReportListActivity.class, true);

    }

    /**
     * Returns the activity that BaseApplication tracks, not the context passed in, so the result
     * can be a different activity. The context only has to be a FragmentActivity to reach the
     * application. Any other context, such as an Application or a Service, gives null even if an
     * activity is tracked.
     */
    public static FragmentActivity findFragmentActivity(Context context) {
        if (context instanceof FragmentActivity) {
            Activity activity = (FragmentActivity) context;
            // Both branches cast getApplication() to BaseApplication, so this throws
            // ClassCastException if the app's Application class is anything else.
            if (activity.getApplication() != null && ((BaseApplication) activity.getApplication()).getActivity() != null)
                return ((BaseApplication) activity.getApplication()).getActivity();
            else if (MessageFlowManager.getCurrentContext() != null && MessageFlowManager.getCurrentContext() instanceof FragmentActivity
                    && ((FragmentActivity) MessageFlowManager.getCurrentContext()).getApplication() != null
                    && ((BaseApplication) ((FragmentActivity)
                    MessageFlowManager.getCurrentContext()).getApplication()).getActivity() != null) {
                // Used only when the passed activity's application has no tracked activity. It
                // then tries the same lookup through MessageFlowManager.getCurrentContext(), but only
                // if that context is itself a FragmentActivity.
                return ((BaseApplication) ((FragmentActivity)
                        MessageFlowManager.getCurrentContext()).getApplication()).getActivity();
            }
        }
        // Also reached when neither source has a tracked activity, so callers must handle null.
        return null;
    }

    /**
     * Lazy singleton with no locking. Only the context from the first call is kept and used;
     * contexts passed later are ignored. If the constructor throws, for example from initLibrary
     * or a missing resource, instance stays null and the next call tries the whole construction
     * again.
     */
    public static ActivityRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new ActivityRegistry(context);
        }
        return instance;
    }

    /**
     * The string keys here are also used as keys in titleByKey and iconByKey. A screen gets a
     * class, a title and an icon only if its key is added to each map. getActivityClass returns
     * null for any key not put here, even if that key has a title or an icon.
     */
    private void initActivityClasses() {
        activityClassByKey = new HashMap<String, Class>();

        activityClassByKey.put("password", PasswordActivity.class);

        activityClassByKey.put("cheque", ChequeActivity.class);
        activityClassByKey.put("chequeStatusControl", ChequeStatusControlActivity.class);
        activityClassByKey.put("chakavakChequeInq", ChakavakChequeInquiryActivity.class);
        activityClassByKey.put("chakavakChequeList", ChakavakChequeListActivity.class);

        activityClassByKey.put("pichackChequeMenu", PichackChequeMenuActivity.class);
        // The key does not follow the class name: "pichackChequeRegister" opens the Sayad id
        // inquiry step. getActivityKey(PichackChequeRegisterSayadIdInquiryActivity.class) returns
        // this key.
        activityClassByKey.put("pichackChequeRegister", PichackChequeRegisterSayadIdInquiryActivity.class);
        activityClassByKey.put("pichackChequeRegisterSayadIdInquiryResult", PichackChequeRegisterSayadIdInquiryResultActivity.class);
        activityClassByKey.put("pichackChequeRegisterChequeContents", PichackChequeRegisterChequeContentsActivity.class);
        activityClassByKey.put("pichackChequeConfirmSayadIdInquiry", PichackChequeConfirmSayadIdInquiryActivity.class);
        activityClassByKey.put("pichackChequeConfirm", PichackChequeConfirmActivity.class);
        activityClassByKey.put("pichackChequeTransferSayadIdInquiry", PichackChequeTransferSayadIdInquiryActivity.class);
        activityClassByKey.put("pichackChequeTransfer", PichackChequeTransferActivity.class);
        activityClassByKey.put("pichackChequeTransferNewRecipientContents", PichackChequeTransferNewRecipientContentsActivity.class);
        activityClassByKey.put("pichackChequeInquiryByHolder", PichackChequeInquiryByHolderActivity.class);
        activityClassByKey.put("pichackChequeInquiryByIssuer", PichackChequeInquiryByIssuerActivity.class);

        activityClassByKey.put("insurancePayment", InsurancePaymentActivity.class);

        activityClassByKey.put("bill", BillActivity.class);
        activityClassByKey.put("charge", ChargeActivity.class);
        // "autoCharge" opens the report list. AutoChargeActivity is reached through "autoirancell"
        // instead.
        activityClassByKey.put("autoCharge", AutoChargeReportListActivity.class);
        activityClassByKey.put("recReport", RecReportListActivity.class);
        activityClassByKey.put("billPayment", BillPaymentActivity.class);

        activityClassByKey.put("transferMoney", TransferMoneyActivity.class);
        activityClassByKey.put("quickXfer", QuickXferActivity.class);

        activityClassByKey.put("mobileXfer", MobileXferActivity.class);
        activityClassByKey.put("card2cardXfer", CardToCardXferActivity.class);
        activityClassByKey.put("card2cardXferBatch", BatchCardToCardXferActivity.class);

        activityClassByKey.put("secondPasswordModification", SecondPasswordModificationActivity.class);
        activityClassByKey.put("secondPasswordAuthMethodModification", SecondPasswordTypeSelectionActivity.class);
        activityClassByKey.put("staticSecondPassword", SecondPasswordStaticAuthenticationMethodActivity.class);
        activityClassByKey.put("otpSecondPassword", SecondPasswordOtpAuthenticationMethodActivity.class);
        activityClassByKey.put("smsSecondPassword", SecondPasswordSmsAuthenticationMethodActivity.class);
        activityClassByKey.put("smsAuthenticationCodeVerification", SecondPasswordSmsAuthenticationMethodCodeVerificationActivity.class);

        activityClassByKey.put("achAdd", AchAddActivity.class);

        activityClassByKey.put("loanPayment", LoanPaymentActivity.class);
        activityClassByKey.put("recurringLoanMod", RecurringLoanModActivity.class);
        activityClassByKey.put("recurringAchMod", RecurringAchModActivity.class);
        activityClassByKey.put("loanList", LoanListActivity.class);
        activityClassByKey.put("loanListItemDetail", LoanListItemDetailActivity.class);
        activityClassByKey.put("loanInstallments", LoanInstallmentsActivity.class);
        activityClassByKey.put("loanInstallmentItemDetail", LoanInstallmentItemDetailActivity.class);
        activityClassByKey.put("loan", LoanActivity.class);

        activityClassByKey.put("recurringXferAdd", RecurringFundTransferAddActivity.class);
        activityClassByKey.put("recurringXferMod", RecurringTransferModActivity.class);

        activityClassByKey.put("rtgsAdd", RtgsAddActivity.class);

        activityClassByKey.put("chequeOrder", ChequeOrderActivity.class);

        activityClassByKey.put("firstPasswordModification", FirstPasswordModificationActivity.class);

        activityClassByKey.put("accountList", AccountListActivity.class);

        activityClassByKey.put("profileManagement", ProfileManagementActivity.class);
        activityClassByKey.put("contactManagement", ContactManagementListActivity.class);
        activityClassByKey.put("contactManagementDetail", ContactManagementDetailActivity.class);
        activityClassByKey.put("paymentIdManagement", PaymentIdManagementListActivity.class);
        activityClassByKey.put("nicknameModification", NickNameModificationActivity.class);
        activityClassByKey.put("cardDefaultAccount", CardAccountModificationActivity.class);

        activityClassByKey.put("trackingTransaction", TransactionLogActivity.class);

        activityClassByKey.put("accessParamMod", AccessParamListActivity.class);
        activityClassByKey.put("accessParamEdit", AccessParamEditActivity.class);
        activityClassByKey.put("accessParamAdd", AccessParamAddActivity.class);
        activityClassByKey.put("defaultEBAccountInq", DefaultEBAccountListActivity.class);
        activityClassByKey.put("statementE", StatementEmailManagementActivity.class);
        activityClassByKey.put("statementF", StatementFaxManagementActivity.class);
        activityClassByKey.put("balanceS", BalanceSmsActivity.class);
        activityClassByKey.put("balanceSReport", ChangeStatusSmsReportListActivity.class);
        activityClassByKey.put("balanceSEdit", ChangeSmsNotificationStatusActivity.class);
        activityClassByKey.put("returnedChequeS", ReturnedChequeSmsActivity.class);

        activityClassByKey.put("utility", UtilityActivity.class);
        activityClassByKey.put("branchInquiry", BranchInquiryActivity.class);
        activityClassByKey.put("ibanCalculator", IbanCalculatorActivity.class);
        activityClassByKey.put("atm", AtmAccountListActivity.class);
        activityClassByKey.put("cardless", CardlessActivity.class);
        activityClassByKey.put("cardlessEnable", EnableCardLessActivity.class);
        activityClassByKey.put("cardlessDisable", DisableCardLessActivity.class);
        activityClassByKey.put("myIbanCalculator", MyIbanCalculatorActivity.class);
        activityClassByKey.put("othersIbanResult", OtherAccountsIbanResultActivity.class);
        activityClassByKey.put("othersIbanCalculator", OthersIbanCalculatorActivity.class);

        activityClassByKey.put("contactUs", ContactUsActivity.class);

        activityClassByKey.put("irancell", IrancellTopupActivity.class);
        activityClassByKey.put("autoirancell", AutoChargeActivity.class);
        activityClassByKey.put("autoirancellEnable", AutoChargeServiceActivity.class);
        activityClassByKey.put("autoirancellEnableService", AutoChargeEnableIrancellTopupActivity.class);
        activityClassByKey.put("hamrahaval", HamrahavalTopupActivity.class);
        activityClassByKey.put("rightel", RightelTopupActivity.class);

        activityClassByKey.put("pfm", PfmActivity.class);
    }

    /**
     * Each entry calls loadIcon on its own, so the resource is looked up once per key. Keys that
     * share a literal id share the same icon, for example every cheque key. getIcon returns null
     * for keys not put here, such as "defaultEBAccountInq".
     */
    private void initIcons() {
        iconByKey = new HashMap<String, Drawable>();

        // The "password" icon id is reused by all the second-password keys and by
        // "firstPasswordModification". Changing this id alone changes only this key.
        iconByKey.put("password", loadIcon(2131231448));
        //cheque
        iconByKey.put("cheque", loadIcon(2131230979));
        iconByKey.put("chequeStatusControl", loadIcon(2131230979));
        iconByKey.put("chakavakChequeInq", loadIcon(2131230979));
        iconByKey.put("chakavakChequeList", loadIcon(2131230979));

        iconByKey.put("pichackChequeMenu", loadIcon(2131230979));
        iconByKey.put("pichackChequeRegister", loadIcon(2131230979));
        iconByKey.put("pichackChequeRegisterSayadIdInquiryResult", loadIcon(2131230979));
        iconByKey.put("pichackChequeRegisterChequeContents", loadIcon(2131230979));
        iconByKey.put("pichackChequeConfirmSayadIdInquiry", loadIcon(2131230979));
        iconByKey.put("pichackChequeConfirm", loadIcon(2131230979));
        iconByKey.put("pichackChequeTransferSayadIdInquiry", loadIcon(2131230979));
        iconByKey.put("pichackChequeTransfer", loadIcon(2131230979));
        iconByKey.put("pichackChequeTransferNewRecipientContents", loadIcon(2131230979));
        iconByKey.put("pichackChequeInquiryByHolder", loadIcon(2131230979));
        iconByKey.put("pichackChequeInquiryByIssuer", loadIcon(2131230979));

        iconByKey.put("insurancePayment", loadIcon(2131230930));

        iconByKey.put("bill", loadIcon(2131230930));
        iconByKey.put("billPayment", loadIcon(2131230930));

        iconByKey.put("charge", loadIcon(2131230972));
        iconByKey.put("autoCharge", loadIcon(2131230972));
        iconByKey.put("recReport", loadIcon(2131231483));
        iconByKey.put("recurringLoanMod", loadIcon(2131231483));
        iconByKey.put("recurringAchMod", loadIcon(2131231483));

        iconByKey.put("irancell", loadIcon(2131230972));
        iconByKey.put("autoirancell", loadIcon(2131230972));
        iconByKey.put("autoirancellEnable", loadIcon(2131230972));
        iconByKey.put("autoirancellEnableService", loadIcon(2131230972));
        iconByKey.put("hamrahaval", loadIcon(2131230972));
        iconByKey.put("rightel", loadIcon(2131230972));

        iconByKey.put("transferMoney", loadIcon(2131231585));
        iconByKey.put("quickXfer", loadIcon(2131231585));

        iconByKey.put("mobileXfer", loadIcon(2131231585));
        iconByKey.put("card2cardXfer", loadIcon(2131231585));
        iconByKey.put("card2cardXferBatch", loadIcon(2131231585));

        iconByKey.put("secondPasswordModification", loadIcon(2131231448));
        iconByKey.put("secondPasswordAuthMethodModification", loadIcon(2131231448));
        iconByKey.put("staticSecondPassword", loadIcon(2131231448));
        iconByKey.put("otpSecondPassword", loadIcon(2131231448));
        iconByKey.put("smsSecondPassword", loadIcon(2131231448));
        iconByKey.put("smsAuthenticationCodeVerification", loadIcon(2131231448));

        iconByKey.put("achAdd", loadIcon(2131231585));

        iconByKey.put("loanPayment", loadIcon(2131231364));
        iconByKey.put("loanList", loadIcon(2131231364));
        iconByKey.put("loanListItemDetail", loadIcon(2131231364));
        iconByKey.put("loanInstallments", loadIcon(2131231364));
        iconByKey.put("loanInstallmentItemDetail", loadIcon(2131231364));
        iconByKey.put("loan", loadIcon(2131231364));

        // "recurringXfer" has an icon and a title but no class in activityClassByKey, so
        // getActivityClass("recurringXfer") returns null.
        iconByKey.put("recurringXfer", loadIcon(2131231585));
        iconByKey.put("recurringXferAdd", loadIcon(2131231585));
        // Unlike "recurringXferAdd", the modify key uses the same icon as "recReport" and the
        // other recurring-mod keys.
        iconByKey.put("recurringXferMod", loadIcon(2131231483));

        iconByKey.put("rtgsAdd", loadIcon(2131231585));

        iconByKey.put("chequeOrder", loadIcon(2131230979));

        iconByKey.put("firstPasswordModification", loadIcon(2131231448));

        iconByKey.put("accountList", loadIcon(2131230825));

        iconByKey.put("contactManagement", loadIcon(2131231460));
        iconByKey.put("contactManagementDetail", loadIcon(2131231460));
        iconByKey.put("paymentIdManagement", loadIcon(2131231460));
        iconByKey.put("nicknameModification", loadIcon(2131231460));
        iconByKey.put("profileManagement", loadIcon(2131231460));

        iconByKey.put("cardDefaultAccount", loadIcon(2131230953));

        iconByKey.put("trackingTransaction", loadIcon(2131231578));

        iconByKey.put("accessParamMod", loadIcon(2131231460));
        iconByKey.put("accessParamAdd", loadIcon(2131231460));
        iconByKey.put("accessParamEdit", loadIcon(2131231460));
        iconByKey.put("statementE", loadIcon(2131231460));
        iconByKey.put("statementF", loadIcon(2131231460));
        iconByKey.put("balanceS", loadIcon(2131231460));
        iconByKey.put("balanceSReport", loadIcon(2131231460));
        iconByKey.put("balanceSEdit", loadIcon(2131231460));
        iconByKey.put("returnedChequeS", loadIcon(2131231460));

        iconByKey.put("utility", loadIcon(2131231595));
        iconByKey.put("branchInquiry", loadIcon(2131231595));
        iconByKey.put("ibanCalculator", loadIcon(2131231595));
        iconByKey.put("atm", loadIcon(2131231595));
        iconByKey.put("cardless", loadIcon(2131231595));
        iconByKey.put("cardlessEnable", loadIcon(2131231595));
        iconByKey.put("cardlessDisable", loadIcon(2131231595));
        iconByKey.put("myIbanCalculator", loadIcon(2131231595));
        iconByKey.put("othersIbanResult", loadIcon(2131231595));
        iconByKey.put("othersIbanCalculator", loadIcon(2131231595));
        iconByKey.put("contactUs", loadIcon(2131231003));
        iconByKey.put("pfm", loadIcon(2131231453));
    }

    /**
     * Declared after its first use in the class, but the constructor assigns it before any method
     * reads it.
     */
    private Context context;

    /**
     * Titles are loaded and passed through TextFormatter once, when the singleton is built. Keys
     * with the same literal id get the same title, and getTitle returns null for keys not put
     * here.
     */
    private void initTitles() {
        titleByKey = new HashMap<String, String>();

        titleByKey.put("password", loadTitle(2131887119));
        //cheque
        titleByKey.put("cheque", loadTitle(2131887111));
        titleByKey.put("chequeStatusControl", loadTitle(2131887111));
        titleByKey.put("chakavakChequeInq", loadTitle(2131887111));
        titleByKey.put("chakavakChequeList", loadTitle(2131887111));

        titleByKey.put("pichackChequeMenu", loadTitle(2131887111));
        titleByKey.put("pichackChequeRegister", loadTitle(2131887111));
        titleByKey.put("pichackChequeRegisterSayadIdInquiryResult", loadTitle(2131887111));
        titleByKey.put("pichackChequeRegisterChequeContents", loadTitle(2131887111));
        titleByKey.put("pichackChequeConfirmSayadIdInquiry", loadTitle(2131887111));
        titleByKey.put("pichackChequeConfirm", loadTitle(2131887111));
        titleByKey.put("pichackChequeTransferSayadIdInquiry", loadTitle(2131887111));
        titleByKey.put("pichackChequeTransfer", loadTitle(2131887111));
        titleByKey.put("pichackChequeTransferNewRecipientContents", loadTitle(2131887111));
        titleByKey.put("pichackChequeInquiryByHolder", loadTitle(2131887111));
        titleByKey.put("pichackChequeInquiryByIssuer", loadTitle(2131887111));

        titleByKey.put("insurancePayment", loadTitle(2131887106));

        titleByKey.put("bill", loadTitle(2131887106));
        titleByKey.put("billPayment", loadTitle(2131887106));

        titleByKey.put("charge", loadTitle(2131887109));
        titleByKey.put("autoCharge", loadTitle(2131887101));
        titleByKey.put("recReport", loadTitle(2131887122));
        titleByKey.put("recurringLoanMod", loadTitle(2131887122));
        titleByKey.put("recurringAchMod", loadTitle(2131887122));

        titleByKey.put("autoirancell", loadTitle(2131887101));
        titleByKey.put("autoirancellEnable", loadTitle(2131887101));
        titleByKey.put("autoirancellEnableService", loadTitle(2131887101));
        titleByKey.put("irancell", loadTitle(2131887109));
        titleByKey.put("hamrahaval", loadTitle(2131887109));
        titleByKey.put("rightel", loadTitle(2131887109));

        titleByKey.put("transferMoney", loadTitle(2131887130));
        titleByKey.put("quickXfer", loadTitle(2131887130));

        titleByKey.put("mobileXfer", loadTitle(2131887130));
        titleByKey.put("card2cardXfer", loadTitle(2131887130));
        titleByKey.put("card2cardXferBatch", loadTitle(2131887130));

        titleByKey.put("secondPasswordModification", loadTitle(2131887119));
        titleByKey.put("secondPasswordAuthMethodModification", loadTitle(2131887119));
        titleByKey.put("staticSecondPassword", loadTitle(2131887119));
        titleByKey.put("otpSecondPassword", loadTitle(2131887119));
        titleByKey.put("smsSecondPassword", loadTitle(2131887119));
        titleByKey.put("smsAuthenticationCodeVerification", loadTitle(2131887119));

        titleByKey.put("achAdd", loadTitle(2131887130));

        titleByKey.put("loanPayment", loadTitle(2131887117));
        titleByKey.put("loanList", loadTitle(2131887117));
        titleByKey.put("loanListItemDetail", loadTitle(2131887117));
        titleByKey.put("loanInstallments", loadTitle(2131887117));
        titleByKey.put("loanInstallmentItemDetail", loadTitle(2131887117));
        titleByKey.put("loan", loadTitle(2131887117));

        titleByKey.put("recurringXfer", loadTitle(2131887130));
        titleByKey.put("recurringXferAdd", loadTitle(2131887130));
        // Matches the recurring-mod group in the same way as its icon, not the transfer title used
        // by "recurringXferAdd".
        titleByKey.put("recurringXferMod", loadTitle(2131887122));

        titleByKey.put("rtgsAdd", loadTitle(2131887130));

        titleByKey.put("chequeOrder", loadTitle(2131887111));

        titleByKey.put("firstPasswordModification", loadTitle(2131887119));

        titleByKey.put("accountList", loadTitle(2131887099));

        titleByKey.put("contactManagement", loadTitle(2131887120));
        titleByKey.put("contactManagementDetail", loadTitle(2131887120));
        titleByKey.put("paymentIdManagement", loadTitle(2131887120));
        titleByKey.put("nicknameModification", loadTitle(2131887120));
        titleByKey.put("profileManagement", loadTitle(2131887120));

        titleByKey.put("cardDefaultAccount", loadTitle(2131887108));

        titleByKey.put("trackingTransaction", loadTitle(2131887126));

        titleByKey.put("accessParamMod", loadTitle(2131887120));
        titleByKey.put("accessParamAdd", loadTitle(2131887120));
        titleByKey.put("accessParamEdit", loadTitle(2131887120));
        titleByKey.put("statementE", loadTitle(2131887120));
        titleByKey.put("statementF", loadTitle(2131887120));
        titleByKey.put("balanceS", loadTitle(2131887120));
        titleByKey.put("balanceSReport", loadTitle(2131887120));
        titleByKey.put("balanceSEdit", loadTitle(2131887120));
        titleByKey.put("returnedChequeS", loadTitle(2131887120));

        titleByKey.put("utility", loadTitle(2131888232));
        titleByKey.put("branchInquiry", loadTitle(2131888232));
        titleByKey.put("ibanCalculator", loadTitle(2131888232));
        titleByKey.put("myIbanCalculator", loadTitle(2131888232));
        titleByKey.put("atm", loadTitle(2131888232));
        titleByKey.put("cardless", loadTitle(2131888232));
        titleByKey.put("cardlessEnable", loadTitle(2131888232));
        titleByKey.put("cardlessDisable", loadTitle(2131888232));
        titleByKey.put("othersIbanResult", loadTitle(2131888232));
        titleByKey.put("othersIbanCalculator", loadTitle(2131888232));
        titleByKey.put("contactUs", loadTitle(2131886815));

        titleByKey.put("pfm", loadTitle(2131887567));
    }

    /**
     * Returns the internal map itself. Changes made by a caller also change what getActivityClass
     * and getActivityKey return.
     */
    public HashMap<String, Class> getActivityClasses() {
        return activityClassByKey;
    }

    public Class getActivityClass(String key) {
        return activityClassByKey.get(key);
    }

    /**
     * Reverse lookup by linear scan. Classes are compared by name, ignoring case, rather than by
     * identity. The result is whichever key maps to the class, and this can differ from the class
     * name, as with "pichackChequeRegister". If two keys ever map to the same class, HashMap order
     * decides which key is returned. Null input and unregistered classes give null.
     */
    public String getActivityKey(Class activityClass) {
        if (activityClass == null) return null;
        // Iterates over an array copy of the keys, so the scan does not walk the live key set
        // while it runs. Every value must be non-null, or getName() throws.
        for (String key : activityClassByKey.keySet().toArray(new String[]{}))
            if (activityClassByKey.get(key).getName().equalsIgnoreCase(activityClass.getName()))
                return key;
        return null;
    }

    /**
     * Uses the context kept from the first getInstance call. If an id does not resolve in the
     * current build's resources, Resources throws NotFoundException, and construction of the
     * singleton fails.
     */
    private Drawable loadIcon(int resource) {
        return context.getResources().getDrawable(resource);
    }

    public Drawable getIcon(String key) {
        return iconByKey.get(key);
    }

    /**
     * The raw resource string is formatted before it is cached, so getTitle returns the formatted
     * text, not the resource text.
     */
    private String loadTitle(int resource) {
        return TextFormatter.format(context.getResources().getString(resource));
    }

    /**
     * Only classes with an entry set to true return true. Missing classes and classes set to false
     * both return false. Matching is by exact Class, so a subclass of a flagged class is not
     * flagged unless it has its own entry.
     */
    public boolean isFlagged(Class activityClass) {
        // containsKey is checked before get, and every stored value is a non-null Boolean, so the
        // unboxing below cannot throw.
        if (!flagsByActivity.containsKey(activityClass))
            return false;
        else
            return flagsByActivity.get(activityClass);
    }

    public String getTitle(String key) {
        return titleByKey.get(key);
    }
}
