/*
 * Defines each menu entry as a constant with a preference key, primary and secondary flags, string
 * and drawable resource ids, an activity class, a pinned flag and a sort order. MenuManager turns
 * a constant into a MenuItem by resolving the two resource ids and building an Intent for the
 * activity. It sorts items by ascending order and saves the primary menu as the keys joined with
 * commas, which findByKey maps back to constants. The primary flag picks the eight entries of the
 * default primary menu, and the secondary flag picks the entries used by buildDefaultMenu.
 */
package app.servicemenu;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.activities.EmbAccountListActivity;
import com.teldetra.mb.android.ui.activities.EmbAchAddActivity;
import com.teldetra.mb.android.ui.activities.EmbAtmAccountListActivity;
import com.teldetra.mb.android.ui.activities.EmbBillPaymentActivity;
import com.teldetra.mb.android.ui.activities.EmbCardListStatusActivity;
import com.teldetra.mb.android.ui.activities.EmbCardManagementActivity;
import com.teldetra.mb.android.ui.activities.CardToCardXferActivity;
import com.teldetra.mb.android.ui.activities.EmbChangeStatusSmsAccountListActivity;
import com.teldetra.mb.android.ui.activities.EmbContactListManagementActivity;
import com.teldetra.mb.android.ui.activities.EmbFirstPasswordModificationActivity;
import com.teldetra.mb.android.ui.activities.EmbFundTransferActivity;
import com.teldetra.mb.android.ui.activities.EmbHamrahavalTopupActivity;
import com.teldetra.mb.android.ui.activities.EmbHelpActivity;
import com.teldetra.mb.android.ui.activities.EmbIbanCalculatorActivity;
import com.teldetra.mb.android.ui.activities.EmbIrancellTopupActivity;
import com.teldetra.mb.android.ui.activities.EmbLoanActivity;
import com.teldetra.mb.android.ui.activities.EmbMobileXferActivity;
import com.teldetra.mb.android.ui.activities.EmbOtherServicesActivity;
import com.teldetra.mb.android.ui.activities.EmbPasswordModificationActivity;
import com.teldetra.mb.android.ui.activities.EmbQuickXferActivity;
import com.teldetra.mb.android.ui.activities.EmbRightelTopupActivity;
import com.teldetra.mb.android.ui.activities.EmbRtgsAddActivity;
import com.teldetra.mb.android.ui.activities.EmbSecondPasswordModificationActivity;
import com.teldetra.mb.android.ui.activities.EmbTopUpActivity;
import com.teldetra.mb.android.ui.activities.EmbTransactionLogActivity;
import com.teldetra.mb.android.ui.activities.UserPreferencesActivity;

/**
 * Enumerable containing the desired MenuItem key, string titles, icon ids, and activity class
 * connected with corresponding key.
 *
 */
public enum MenuType {

    // PRIMARY MENU LIST BEGINS
    ACCOUNTS("accounts", true, false, R.string.pref_title_accounts, R.drawable.conventional_account,
            EmbAccountListActivity.class,
            false,
            1),
    /**
     * Primary entries use orders 1 to 7, so they sort in declaration order; the eighth primary
     * entry, SECONDARY_SERVICES, has order 200 and sorts after all of them.
     */
    TRANSFER_MONEY("transfer_money", true, false, R.string.pref_title_transfer_money, R.drawable.menu_icon_transfer_money,
            EmbFundTransferActivity.class,
            false,
            2),
    CARD_XFER("card_xfer", true, false, R.string.pref_title_card_xfer, R.drawable.conventional_card_transfer,
            CardToCardXferActivity.class,
            false,
            3),
    /**
     * The key differs from the constant name, and only the key is stored in preferences. Renaming
     * the constant keeps saved menus readable, but changing the key makes findByKey drop the saved
     * entry.
     */
    TOPUP("topup_purchase", true, false, R.string.pref_title_topup_purchase, R.drawable.conventional_topup,
            EmbTopUpActivity.class,
            false,
            4),
    BILL_PAYMENT("bill_payment", true, false, R.string.pref_title_bill_payment, R.drawable.conventional_bill_payment,
            EmbBillPaymentActivity.class,
            false,
            5),
    LOAN_PAYMENT("loan", true, false, R.string.pref_title_loan, R.drawable.conventional_loan,
            EmbLoanActivity.class,
            false,
            6),
    /**
     * Exactly eight constants set primary to true, which matches MAX_PRIMARY_ITEMS.
     * buildPrimaryMenu writes each primary type into an array of that length and sorts every slot,
     * so adding a primary type overruns the array and removing one leaves an empty slot for the
     * comparator.
     */
    TRANSACTIONS_LOG("transactions_log", true, false, R.string.pref_title_transactions_log, R.drawable.conventional_transactions_log,
            EmbTransactionLogActivity.class,
            false,
            7),

    // NOTE: SECONDARY_SERVICES cannot be moved to Move area
    SECONDARY_SERVICES("secondary_services", true, false, R.string.pref_title_secondary_services, R.drawable.appicon_services,
            EmbOtherServicesActivity.class,
            true,
            200),
    // PRIMARY MENU LIST ENDS

    // NON-PRIMARY MENU LIST BEGINS
    QUICK_XFER("quick_xfer", false, false, R.string.pref_title_quick_xfer, R.drawable.manage_payments_quick_xfer,
            EmbQuickXferActivity.class,
            false,
            8),
    /**
     * Shares its activity with QUICK_XFER, so both items build an Intent for the same activity
     * class and differ only in key, title, icon and order.
     */
    MY_ACCOUNT_XFER("my_account_xfer", false, false, R.string.pref_title_my_account_xfer, R.drawable.manage_payments_my_dest,
            EmbQuickXferActivity.class,
            false,
            9),
    MOBILE_ACCOUNT_XFER("mobile_xfer", false, false, R.string.pref_title_mobile_xfer, R.drawable.conventional_mobile_transfer,
            EmbMobileXferActivity.class,
            false,
            10),
    /**
     * Entries with both flags false, like this one, appear in neither default menu.
     * buildMenuGroups puts them in the unselected list, and loadMenuWithFallback skips them.
     */
    ACH_XFER("ach_xfer", false, false, R.string.pref_title_ach_xfer, R.drawable.conventional_ach,
            EmbAchAddActivity.class,
            false,
            11),
    RTGS_XFER("rtgs_xfer", false, false, R.string.pref_title_rtgs_xfer, R.drawable.conventional_ach,
            EmbRtgsAddActivity.class,
            false,
            12),
    MCI_TOPUP("mci_topup", false, false, R.string.pref_title_mci_topup, R.drawable.conventional_mci_topup,
            EmbHamrahavalTopupActivity.class,
            false,
            13),
    MTN_TOPUP("mtn_topup", false, false, R.string.pref_title_mtn_topup, R.drawable.conventional_mtn_topup,
            EmbIrancellTopupActivity.class,
            false,
            14),
    RIGHTEL_TOPUP("rightel_topup", false, false, R.string.pref_title_mkh_topup, R.drawable.conventional_mkh_topup,
            EmbRightelTopupActivity.class,
            false,
            15),
    /**
     * One of nine entries with secondary set to true; buildDefaultMenu sorts these from SETTINGS
     * at 16 up to HELP at 199.
     */
    SETTINGS("settings", false, true, R.string.pref_title_settings, R.drawable.conventional_settings,
            UserPreferencesActivity.class,
            true,
            16),
    CHANGE_PASSWORD("change_password", false, true, R.string.pref_title_change_password, R.drawable.appicon_change_password,
            EmbPasswordModificationActivity.class,
            false,
            17),
    /**
     * This entry and CHANGE_SECOND_PASSWORD have secondary false, unlike their neighbours, so they
     * are left out of the menu built from secondary types.
     */
    CHANGE_FIRST_PASSWORD("change_first_password", false, false, R.string.pref_title_change_first_password, R.drawable.appicon_change_first_pass,
            EmbFirstPasswordModificationActivity.class,
            false,
            18),
    CHANGE_SECOND_PASSWORD("change_second_password", false, false, R.string.pref_title_change_second_password, R.drawable.appicon_change_second_pass,
            EmbSecondPasswordModificationActivity.class,
            false,
            19),
    CONTACTS("contacts", false, true, R.string.pref_title_contacts, R.drawable.appicon_contacts,
            EmbContactListManagementActivity.class,
            false,
            20),
    IBAN_CALCULATION("iban_calculation", false, true, R.string.pref_title_iban_calculation, R.drawable.conventional_iban_calculation,
            EmbIbanCalculatorActivity.class,
            false,
            21),
    CARD_MANAGEMENT("card_management", false, true, R.string.pref_title_card_management, R.drawable.appicon_card_management,
            EmbCardManagementActivity.class,
            false,
            22),
    CHANGE_CARD_STATUS("change_card_status", false, true, R.string.pref_title_change_card_status, R.drawable.menu_icon_change_card_status,
            EmbCardListStatusActivity.class,
            false,
            23),
    CHANGE_SMS("change_sms", false, true, R.string.pref_title_change_sms, R.drawable.appicon_sms,
            EmbChangeStatusSmsAccountListActivity.class,
            false,
            24),
    /**
     * The order works out to 26, so no entry has order 25. The comparator only subtracts orders,
     * so gaps do not affect sorting, while equal orders would keep the input order because
     * Arrays.sort on objects is stable.
     */
    ATM_ACCOUNT("atm_account", false, true, R.string.atm_sms_accountlist_title, R.drawable.appicon_mobimarkish_igina,
            EmbAtmAccountListActivity.class,
            false,
            25 + 1),
    /**
     * Order 199 puts HELP last among secondary entries; at these sizes the comparator's
     * subtraction stays far from int overflow.
     */
    HELP("help", false, true, R.string.pref_title_help, R.drawable.conventional_help,
            EmbHelpActivity.class,
            true,
            199);
    // NON-PRIMARY MENU LIST ENDS

    private String key;
    private boolean primary;
    private boolean secondary;
    private int titleRes;
    private int iconRes;
    private Class activity;
    /**
     * Used only for sorting; MenuManager's comparator returns the left order minus the right, so
     * smaller values come first.
     */
    private int order;
    /**
     * Exposed through isPinned and true for SECONDARY_SERVICES, SETTINGS and HELP.
     */
    private boolean pinned;

    /**
     * Takes pinned before order, unlike the field declarations, so each constant lists its pinned
     * flag before its sort number.
     */
    MenuType(String key, boolean primary, boolean secondary, int titleRes, int iconRes, Class activity, boolean pinned,
             int order) {
        this.key = key;
        this.primary = primary;
        this.secondary = secondary;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.activity = activity;
        this.order = order;
        this.pinned = pinned;
    }

    public Class getActivity() {
        return activity;
    }

    /**
     * Both resource ids are resolved by createMenuItem through the context's resources each time a
     * MenuItem is built.
     */
    public int getIconRes() {
        return iconRes;
    }

    public int getOrder() {
        return order;
    }

    /**
     * saveMenu writes this key joined by commas, and findByKey and MenuManager's contains checks
     * read it back. A key must therefore contain no comma, and no key should be a substring of
     * another, since a saved value is tested with contains.
     */
    public String getKey() {
        return key;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public boolean isPinned() {
        return pinned;
    }

    /**
     * The primary and secondary flags are independent: no constant sets both, and ten constants
     * set neither.
     */
    public boolean isPrimary() {
        return primary;
    }

    public boolean isSecondary() {
        return secondary;
    }

    /**
     * Scans the constants in declaration order and ignores case, so a saved "LOAN" still maps to
     * LOAN_PAYMENT. An unknown or null key returns null, and loadSavedMenu skips such keys.
     */
    public static MenuType findByKey(String key) {
        for (MenuType type : values()) {
            if (type.getKey() != null && type.getKey().equalsIgnoreCase(key)) {
                return type;
            }
        }
        return null;
    }

}
