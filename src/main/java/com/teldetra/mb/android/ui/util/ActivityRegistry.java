/*
 * Builds a single process-wide registry that links string keys to activity classes and, for the
 * same keys, to a group title and a group icon read from app resources. It also keeps a separate
 * true/false flag for each activity class. getInstance creates it once, and the constructor fills
 * all four maps eagerly from the context it is given, so the later getters are plain HashMap
 * lookups with no resource access. The string keys join activityClassByKey, titleByKey and
 * iconByKey, and getActivityKey searches the first map in reverse, from a class back to its key.
 * The static findFragmentActivity helper does not use the maps; it resolves the activity tracked
 * by the BaseApplication.
 */
package com.teldetra.mb.android.ui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;

import com.teldetra.mb.android.R;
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

/**
 * Singleton holder for the key tables. The constructor is private, so getInstance is the only way
 * callers obtain an instance, and every caller shares the maps built during that first
 * construction.
 */
public class ActivityRegistry {

    /**
     * Stays null until the first getInstance call, then holds the one registry for as long as the
     * class stays loaded; nothing in this class resets it.
     */
    private static ActivityRegistry instance;
    /**
     * Key to activity class, using raw Class values. Every value put in initActivityClasses is a
     * non-null class literal, and getActivityKey relies on that because it calls getName on each
     * value it visits.
     */
    private HashMap<String, Class> activityClassByKey;
    /**
     * Key to a group title already passed through TextFormatter. Many keys share one group string,
     * so a title identifies a group of screens rather than a single screen.
     */
    private HashMap<String, String> titleByKey;
    /**
     * Key to the group icon, loaded once in the constructor so getIcon never touches resources.
     * Many keys point at the same drawable resource.
     */
    private HashMap<String, Drawable> iconByKey;
    /**
     * Keyed by Class rather than by string key, so it can cover activities that have no entry in
     * activityClassByKey. isFlagged treats an absent class the same as an explicit false.
     */
    private HashMap<Class, Boolean> flagsByActivity;

    /**
     * The context must be assigned before initTitles and initIcons run, because loadTitle and
     * loadIcon read it; with the order reversed those calls would dereference a null field.
     * initActivityClasses and initFlags use no context, and initLibrary runs last, after every map
     * is filled.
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
     * Passes the stored context once to CrashReportNotifier during construction. Because the
     * registry is a singleton, this runs only on the first getInstance call per process.
     */
    private void initLibrary() {
        CrashReportNotifier.getInstance().verifyAndRecover(context);
    }

    /**
     * Fills the per-class flag table. Only the classes listed here can ever read as true in
     * isFlagged. Several entries store false, which gives the same result as leaving the class
     * out, so removing a false line does not change isFlagged.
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

        // LoginActivity, AccountDetailActivity, KeyExchangeActivity, PageActivity, UnlockActivity
        // and RoutingActivity have flags here but no string key in activityClassByKey. They can be
        // asked about through isFlagged, but getActivityKey returns null for them.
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

        // TopupBaseActivity is flagged directly. isFlagged compares the exact Class through
        // HashMap equality, so a class gets true only if it is listed itself. An entry for a
        // parent class does not carry over to a class that extends it.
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
     * Resolves the activity that the BaseApplication currently tracks, not the context that was
     * passed in. For example, passing a FragmentActivity whose application tracks activity B
     * returns B. Any context that is not a FragmentActivity (an Application, or a plain Activity)
     * returns null at once, even if the application tracks an activity.
     */
    public static FragmentActivity findFragmentActivity(Context context) {
        if (context instanceof FragmentActivity) {
            Activity activity = (FragmentActivity) context;
            // Both branches cast getApplication() to BaseApplication. This assumes the app's
            // Application class is a BaseApplication; if it is not, the cast throws
            // ClassCastException instead of returning null.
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
        // Reached when the context is not a FragmentActivity, or when neither the passed
        // activity's application nor the MessageFlowManager context yields a tracked activity.
        // Callers must handle null.
        return null;
    }

    /**
     * Lazily builds the registry on the first call, using that call's context for all resource
     * loading. Later calls ignore their context argument and return the same instance, so a new
     * locale or theme context passed afterwards does not rebuild titles or icons.
     */
    public static ActivityRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new ActivityRegistry(context);
        }
        return instance;
    }

    /**
     * Maps each navigation key to the activity class it opens. These keys are the vocabulary that
     * getTitle, getIcon and getActivityKey share. Putting an existing key again would silently
     * replace the earlier class, and getActivityKey could then no longer find that earlier class.
     */
    private void initActivityClasses() {
        activityClassByKey = new HashMap<String, Class>();

        activityClassByKey.put("password", PasswordActivity.class);

        activityClassByKey.put("cheque", ChequeActivity.class);
        activityClassByKey.put("chequeStatusControl", ChequeStatusControlActivity.class);
        activityClassByKey.put("chakavakChequeInq", ChakavakChequeInquiryActivity.class);
        activityClassByKey.put("chakavakChequeList", ChakavakChequeListActivity.class);

        activityClassByKey.put("pichackChequeMenu", PichackChequeMenuActivity.class);
        // The key does not repeat the class name. pichackChequeRegister resolves to
        // PichackChequeRegisterSayadIdInquiryActivity, and getActivityKey on that class gives back
        // pichackChequeRegister.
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
        // autoCharge opens AutoChargeReportListActivity, while autoirancell further down opens
        // AutoChargeActivity. Code that needs AutoChargeActivity must use autoirancell.
        activityClassByKey.put("autoCharge", AutoChargeReportListActivity.class);
        activityClassByKey.put("recReport", RecReportListActivity.class);
        activityClassByKey.put("billPayment", BillPaymentActivity.class);

        activityClassByKey.put("transferMoney", TransferMoneyActivity.class);
        activityClassByKey.put("quickXfer", QuickXferActivity.class);

        activityClassByKey.put("mobileXfer", MobileXferActivity.class);
        activityClassByKey.put("card2cardXfer", CardToCardXferActivity.class);
        activityClassByKey.put("card2cardXferBatch", BatchCardToCardXferActivity.class);

        activityClassByKey.put("secondPasswordModification", SecondPasswordModificationActivity.class);
        // secondPasswordAuthMethodModification resolves to SecondPasswordTypeSelectionActivity.
        // The three keys after it each map directly to one authentication-method screen.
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

        // accessParamMod opens the list screen AccessParamListActivity. Edit and add are separate
        // keys, each with its own activity.
        activityClassByKey.put("accessParamMod", AccessParamListActivity.class);
        activityClassByKey.put("accessParamEdit", AccessParamEditActivity.class);
        activityClassByKey.put("accessParamAdd", AccessParamAddActivity.class);
        activityClassByKey.put("defaultEBAccountInq", DefaultEBAccountListActivity.class);
        activityClassByKey.put("statementE", StatementEmailManagementActivity.class);
        activityClassByKey.put("statementF", StatementFaxManagementActivity.class);
        activityClassByKey.put("balanceS", BalanceSmsActivity.class);
        // balanceSReport and balanceSEdit map to the report list and to the status-change screen,
        // while balanceS maps to BalanceSmsActivity.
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

        // The last entry; pfm has a matching title and icon, as most keys registered here do.
        activityClassByKey.put("pfm", PfmActivity.class);
    }

    /**
     * Loads one drawable per key from the stored context. It must run after the context is
     * assigned in the constructor, and a resource id missing from the build would throw
     * Resources.NotFoundException during getInstance.
     */
    private void initIcons() {
        iconByKey = new HashMap<String, Drawable>();

        iconByKey.put("password", loadIcon(R.drawable.group_icon_passwords));
        //cheque
        iconByKey.put("cheque", loadIcon(R.drawable.group_icon_cheques));
        iconByKey.put("chequeStatusControl", loadIcon(R.drawable.group_icon_cheques));
        iconByKey.put("chakavakChequeInq", loadIcon(R.drawable.group_icon_cheques));
        iconByKey.put("chakavakChequeList", loadIcon(R.drawable.group_icon_cheques));

        iconByKey.put("pichackChequeMenu", loadIcon(R.drawable.group_icon_cheques));
        iconByKey.put("pichackChequeRegister", loadIcon(R.drawable.group_icon_cheques));
        iconByKey.put("pichackChequeRegisterSayadIdInquiryResult", loadIcon(R.drawable.group_icon_cheques));
        iconByKey.put("pichackChequeRegisterChequeContents", loadIcon(R.drawable.group_icon_cheques));
        iconByKey.put("pichackChequeConfirmSayadIdInquiry", loadIcon(R.drawable.group_icon_cheques));
        iconByKey.put("pichackChequeConfirm", loadIcon(R.drawable.group_icon_cheques));
        iconByKey.put("pichackChequeTransferSayadIdInquiry", loadIcon(R.drawable.group_icon_cheques));
        iconByKey.put("pichackChequeTransfer", loadIcon(R.drawable.group_icon_cheques));
        iconByKey.put("pichackChequeTransferNewRecipientContents", loadIcon(R.drawable.group_icon_cheques));
        iconByKey.put("pichackChequeInquiryByHolder", loadIcon(R.drawable.group_icon_cheques));
        iconByKey.put("pichackChequeInquiryByIssuer", loadIcon(R.drawable.group_icon_cheques));

        iconByKey.put("insurancePayment", loadIcon(R.drawable.group_icon_bills));

        iconByKey.put("bill", loadIcon(R.drawable.group_icon_bills));
        iconByKey.put("billPayment", loadIcon(R.drawable.group_icon_bills));

        iconByKey.put("charge", loadIcon(R.drawable.group_icon_topup));
        iconByKey.put("autoCharge", loadIcon(R.drawable.group_icon_topup));
        iconByKey.put("recReport", loadIcon(R.drawable.group_icon_recurring));
        iconByKey.put("recurringLoanMod", loadIcon(R.drawable.group_icon_recurring));
        iconByKey.put("recurringAchMod", loadIcon(R.drawable.group_icon_recurring));

        iconByKey.put("irancell", loadIcon(R.drawable.group_icon_topup));
        iconByKey.put("autoirancell", loadIcon(R.drawable.group_icon_topup));
        iconByKey.put("autoirancellEnable", loadIcon(R.drawable.group_icon_topup));
        iconByKey.put("autoirancellEnableService", loadIcon(R.drawable.group_icon_topup));
        iconByKey.put("hamrahaval", loadIcon(R.drawable.group_icon_topup));
        iconByKey.put("rightel", loadIcon(R.drawable.group_icon_topup));

        iconByKey.put("transferMoney", loadIcon(R.drawable.group_icon_transfers));
        iconByKey.put("quickXfer", loadIcon(R.drawable.group_icon_transfers));

        iconByKey.put("mobileXfer", loadIcon(R.drawable.group_icon_transfers));
        iconByKey.put("card2cardXfer", loadIcon(R.drawable.group_icon_transfers));
        iconByKey.put("card2cardXferBatch", loadIcon(R.drawable.group_icon_transfers));

        iconByKey.put("secondPasswordModification", loadIcon(R.drawable.group_icon_passwords));
        iconByKey.put("secondPasswordAuthMethodModification", loadIcon(R.drawable.group_icon_passwords));
        iconByKey.put("staticSecondPassword", loadIcon(R.drawable.group_icon_passwords));
        iconByKey.put("otpSecondPassword", loadIcon(R.drawable.group_icon_passwords));
        iconByKey.put("smsSecondPassword", loadIcon(R.drawable.group_icon_passwords));
        iconByKey.put("smsAuthenticationCodeVerification", loadIcon(R.drawable.group_icon_passwords));

        iconByKey.put("achAdd", loadIcon(R.drawable.group_icon_transfers));

        iconByKey.put("loanPayment", loadIcon(R.drawable.group_icon_loans));
        iconByKey.put("loanList", loadIcon(R.drawable.group_icon_loans));
        iconByKey.put("loanListItemDetail", loadIcon(R.drawable.group_icon_loans));
        iconByKey.put("loanInstallments", loadIcon(R.drawable.group_icon_loans));
        iconByKey.put("loanInstallmentItemDetail", loadIcon(R.drawable.group_icon_loans));
        iconByKey.put("loan", loadIcon(R.drawable.group_icon_loans));

        // recurringXfer has an icon, and a title in initTitles, but no class in
        // activityClassByKey. So getIcon("recurringXfer") returns a drawable while
        // getActivityClass("recurringXfer") returns null.
        iconByKey.put("recurringXfer", loadIcon(R.drawable.group_icon_transfers));
        iconByKey.put("recurringXferAdd", loadIcon(R.drawable.group_icon_transfers));
        // recurringXferMod uses the recurring icon, while recurringXferAdd just above uses the
        // transfers icon. The two keys are grouped differently on screen.
        iconByKey.put("recurringXferMod", loadIcon(R.drawable.group_icon_recurring));

        iconByKey.put("rtgsAdd", loadIcon(R.drawable.group_icon_transfers));

        iconByKey.put("chequeOrder", loadIcon(R.drawable.group_icon_cheques));

        iconByKey.put("firstPasswordModification", loadIcon(R.drawable.group_icon_passwords));

        iconByKey.put("accountList", loadIcon(R.drawable.group_icon_accounts));

        iconByKey.put("contactManagement", loadIcon(R.drawable.group_icon_management));
        iconByKey.put("contactManagementDetail", loadIcon(R.drawable.group_icon_management));
        iconByKey.put("paymentIdManagement", loadIcon(R.drawable.group_icon_management));
        iconByKey.put("nicknameModification", loadIcon(R.drawable.group_icon_management));
        iconByKey.put("profileManagement", loadIcon(R.drawable.group_icon_management));

        iconByKey.put("cardDefaultAccount", loadIcon(R.drawable.group_icon_card_account));

        iconByKey.put("trackingTransaction", loadIcon(R.drawable.group_icon_tracking));

        iconByKey.put("accessParamMod", loadIcon(R.drawable.group_icon_management));
        iconByKey.put("accessParamAdd", loadIcon(R.drawable.group_icon_management));
        iconByKey.put("accessParamEdit", loadIcon(R.drawable.group_icon_management));
        iconByKey.put("statementE", loadIcon(R.drawable.group_icon_management));
        iconByKey.put("statementF", loadIcon(R.drawable.group_icon_management));
        iconByKey.put("balanceS", loadIcon(R.drawable.group_icon_management));
        iconByKey.put("balanceSReport", loadIcon(R.drawable.group_icon_management));
        iconByKey.put("balanceSEdit", loadIcon(R.drawable.group_icon_management));
        iconByKey.put("returnedChequeS", loadIcon(R.drawable.group_icon_management));

        iconByKey.put("utility", loadIcon(R.drawable.group_icon_utilities));
        iconByKey.put("branchInquiry", loadIcon(R.drawable.group_icon_utilities));
        iconByKey.put("ibanCalculator", loadIcon(R.drawable.group_icon_utilities));
        iconByKey.put("atm", loadIcon(R.drawable.group_icon_utilities));
        iconByKey.put("cardless", loadIcon(R.drawable.group_icon_utilities));
        iconByKey.put("cardlessEnable", loadIcon(R.drawable.group_icon_utilities));
        iconByKey.put("cardlessDisable", loadIcon(R.drawable.group_icon_utilities));
        iconByKey.put("myIbanCalculator", loadIcon(R.drawable.group_icon_utilities));
        iconByKey.put("othersIbanResult", loadIcon(R.drawable.group_icon_utilities));
        iconByKey.put("othersIbanCalculator", loadIcon(R.drawable.group_icon_utilities));
        iconByKey.put("contactUs", loadIcon(R.drawable.group_icon_contact_us));
        iconByKey.put("pfm", loadIcon(R.drawable.group_icon_pfm));
    }

    /**
     * Declared after the methods, but Java sets it to null before the constructor body runs, and
     * the constructor's first statement assigns it. It holds the context from the first
     * getInstance call for the life of the singleton.
     */
    private Context context;

    /**
     * Reads each key's group title through loadTitle. Like initIcons, it needs the context already
     * set. Keys that share a group repeat the same resource id, so a change to one string resource
     * affects every key in that group.
     */
    private void initTitles() {
        titleByKey = new HashMap<String, String>();

        titleByKey.put("password", loadTitle(R.string.group_title_passwords));
        //cheque
        titleByKey.put("cheque", loadTitle(R.string.group_title_cheques));
        titleByKey.put("chequeStatusControl", loadTitle(R.string.group_title_cheques));
        titleByKey.put("chakavakChequeInq", loadTitle(R.string.group_title_cheques));
        titleByKey.put("chakavakChequeList", loadTitle(R.string.group_title_cheques));

        titleByKey.put("pichackChequeMenu", loadTitle(R.string.group_title_cheques));
        titleByKey.put("pichackChequeRegister", loadTitle(R.string.group_title_cheques));
        titleByKey.put("pichackChequeRegisterSayadIdInquiryResult", loadTitle(R.string.group_title_cheques));
        titleByKey.put("pichackChequeRegisterChequeContents", loadTitle(R.string.group_title_cheques));
        titleByKey.put("pichackChequeConfirmSayadIdInquiry", loadTitle(R.string.group_title_cheques));
        titleByKey.put("pichackChequeConfirm", loadTitle(R.string.group_title_cheques));
        titleByKey.put("pichackChequeTransferSayadIdInquiry", loadTitle(R.string.group_title_cheques));
        titleByKey.put("pichackChequeTransfer", loadTitle(R.string.group_title_cheques));
        titleByKey.put("pichackChequeTransferNewRecipientContents", loadTitle(R.string.group_title_cheques));
        titleByKey.put("pichackChequeInquiryByHolder", loadTitle(R.string.group_title_cheques));
        titleByKey.put("pichackChequeInquiryByIssuer", loadTitle(R.string.group_title_cheques));

        titleByKey.put("insurancePayment", loadTitle(R.string.group_title_bills));

        titleByKey.put("bill", loadTitle(R.string.group_title_bills));
        titleByKey.put("billPayment", loadTitle(R.string.group_title_bills));

        titleByKey.put("charge", loadTitle(R.string.group_title_topup));
        // autoCharge takes the auto-topup title but the plain topup icon in initIcons, so title
        // and icon are not always grouped the same way for a key.
        titleByKey.put("autoCharge", loadTitle(R.string.group_title_auto_topup));
        titleByKey.put("recReport", loadTitle(R.string.group_title_recurring));
        titleByKey.put("recurringLoanMod", loadTitle(R.string.group_title_recurring));
        titleByKey.put("recurringAchMod", loadTitle(R.string.group_title_recurring));

        titleByKey.put("autoirancell", loadTitle(R.string.group_title_auto_topup));
        titleByKey.put("autoirancellEnable", loadTitle(R.string.group_title_auto_topup));
        titleByKey.put("autoirancellEnableService", loadTitle(R.string.group_title_auto_topup));
        titleByKey.put("irancell", loadTitle(R.string.group_title_topup));
        titleByKey.put("hamrahaval", loadTitle(R.string.group_title_topup));
        titleByKey.put("rightel", loadTitle(R.string.group_title_topup));

        titleByKey.put("transferMoney", loadTitle(R.string.group_title_transfers));
        titleByKey.put("quickXfer", loadTitle(R.string.group_title_transfers));

        titleByKey.put("mobileXfer", loadTitle(R.string.group_title_transfers));
        titleByKey.put("card2cardXfer", loadTitle(R.string.group_title_transfers));
        titleByKey.put("card2cardXferBatch", loadTitle(R.string.group_title_transfers));

        titleByKey.put("secondPasswordModification", loadTitle(R.string.group_title_passwords));
        titleByKey.put("secondPasswordAuthMethodModification", loadTitle(R.string.group_title_passwords));
        titleByKey.put("staticSecondPassword", loadTitle(R.string.group_title_passwords));
        titleByKey.put("otpSecondPassword", loadTitle(R.string.group_title_passwords));
        titleByKey.put("smsSecondPassword", loadTitle(R.string.group_title_passwords));
        titleByKey.put("smsAuthenticationCodeVerification", loadTitle(R.string.group_title_passwords));

        titleByKey.put("achAdd", loadTitle(R.string.group_title_transfers));

        titleByKey.put("loanPayment", loadTitle(R.string.group_title_loans));
        titleByKey.put("loanList", loadTitle(R.string.group_title_loans));
        titleByKey.put("loanListItemDetail", loadTitle(R.string.group_title_loans));
        titleByKey.put("loanInstallments", loadTitle(R.string.group_title_loans));
        titleByKey.put("loanInstallmentItemDetail", loadTitle(R.string.group_title_loans));
        titleByKey.put("loan", loadTitle(R.string.group_title_loans));

        titleByKey.put("recurringXfer", loadTitle(R.string.group_title_transfers));
        titleByKey.put("recurringXferAdd", loadTitle(R.string.group_title_transfers));
        titleByKey.put("recurringXferMod", loadTitle(R.string.group_title_recurring));

        titleByKey.put("rtgsAdd", loadTitle(R.string.group_title_transfers));

        titleByKey.put("chequeOrder", loadTitle(R.string.group_title_cheques));

        titleByKey.put("firstPasswordModification", loadTitle(R.string.group_title_passwords));

        titleByKey.put("accountList", loadTitle(R.string.group_title_accounts));

        titleByKey.put("contactManagement", loadTitle(R.string.group_title_management));
        titleByKey.put("contactManagementDetail", loadTitle(R.string.group_title_management));
        titleByKey.put("paymentIdManagement", loadTitle(R.string.group_title_management));
        titleByKey.put("nicknameModification", loadTitle(R.string.group_title_management));
        titleByKey.put("profileManagement", loadTitle(R.string.group_title_management));

        titleByKey.put("cardDefaultAccount", loadTitle(R.string.group_title_card_account));

        titleByKey.put("trackingTransaction", loadTitle(R.string.group_title_tracking));

        titleByKey.put("accessParamMod", loadTitle(R.string.group_title_management));
        titleByKey.put("accessParamAdd", loadTitle(R.string.group_title_management));
        titleByKey.put("accessParamEdit", loadTitle(R.string.group_title_management));
        titleByKey.put("statementE", loadTitle(R.string.group_title_management));
        titleByKey.put("statementF", loadTitle(R.string.group_title_management));
        titleByKey.put("balanceS", loadTitle(R.string.group_title_management));
        titleByKey.put("balanceSReport", loadTitle(R.string.group_title_management));
        titleByKey.put("balanceSEdit", loadTitle(R.string.group_title_management));
        titleByKey.put("returnedChequeS", loadTitle(R.string.group_title_management));

        titleByKey.put("utility", loadTitle(R.string.group_title_utilities));
        titleByKey.put("branchInquiry", loadTitle(R.string.group_title_utilities));
        titleByKey.put("ibanCalculator", loadTitle(R.string.group_title_utilities));
        titleByKey.put("myIbanCalculator", loadTitle(R.string.group_title_utilities));
        titleByKey.put("atm", loadTitle(R.string.group_title_utilities));
        titleByKey.put("cardless", loadTitle(R.string.group_title_utilities));
        titleByKey.put("cardlessEnable", loadTitle(R.string.group_title_utilities));
        titleByKey.put("cardlessDisable", loadTitle(R.string.group_title_utilities));
        titleByKey.put("othersIbanResult", loadTitle(R.string.group_title_utilities));
        titleByKey.put("othersIbanCalculator", loadTitle(R.string.group_title_utilities));
        titleByKey.put("contactUs", loadTitle(R.string.group_title_contact_us));

        titleByKey.put("pfm", loadTitle(R.string.group_title_pfm));
    }

    /**
     * Returns the live map field itself. A caller that adds or removes entries changes what
     * getActivityClass and getActivityKey see for every other user of the singleton.
     */
    public HashMap<String, Class> getActivityClasses() {
        return activityClassByKey;
    }

    /**
     * Plain HashMap lookup. An unknown key, or a null key, returns null because no null key is
     * ever stored.
     */
    public Class getActivityClass(String key) {
        return activityClassByKey.get(key);
    }

    /**
     * Reverse lookup from a class to its key, by linear scan. Class names are compared ignoring
     * case, so two classes whose names differ only in case would match each other. Example:
     * LoanListActivity.class returns loanList, and LoginActivity.class, which has no key, returns
     * null. If several keys ever mapped to one class, the key returned would depend on HashMap
     * iteration order.
     */
    public String getActivityKey(Class activityClass) {
        if (activityClass == null) return null;
        // Iterates over an array copy of the key set rather than the live view, and looks each key
        // up again with get. It returns the first key whose value matches.
        for (String key : activityClassByKey.keySet().toArray(new String[]{}))
            if (activityClassByKey.get(key).getName().equalsIgnoreCase(activityClass.getName()))
                return key;
        return null;
    }

    /**
     * Uses the context's Resources to build the drawable. It is called only from initIcons, once
     * per key.
     */
    private Drawable loadIcon(int resource) {
        return context.getResources().getDrawable(resource);
    }

    /**
     * Returns the drawable cached at construction, or null for a key that initIcons never
     * registered.
     */
    public Drawable getIcon(String key) {
        return iconByKey.get(key);
    }

    /**
     * Reads the string resource and stores TextFormatter's result, so getTitle returns the
     * formatted text rather than the raw resource string.
     */
    private String loadTitle(int resource) {
        return TextFormatter.format(context.getResources().getString(resource));
    }

    /**
     * The containsKey check comes first because get would return null for an unlisted class, and
     * unboxing that Boolean would throw NullPointerException. Examples: QuickXferActivity gives
     * true, CardToCardXferActivity gives false, and PasswordActivity, which has no entry, also
     * gives false.
     */
    public boolean isFlagged(Class activityClass) {
        if (!flagsByActivity.containsKey(activityClass))
            return false;
        else
            return flagsByActivity.get(activityClass);
    }

    /**
     * Returns the formatted group title, or null for a key that has no title entry.
     */
    public String getTitle(String key) {
        return titleByKey.get(key);
    }
}
