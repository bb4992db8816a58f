/*
 * Builds and rebuilds a row of tabs inside a TabActivity, where each tab runs the activity that
 * ActivityRegistry maps to its tag, with the registry's title and icon. The public show methods
 * clear the host and pass a tag array and a tag to select to buildTabs. buildTabs recreates every
 * tab, attaches any extras to each tab intent and selects the chosen tag. Most show methods keep
 * the default thirteen-tag order and swap one slot for a sub-screen tag. tabChangeListener watches
 * selections and rebuilds on a parent layout when a sub-screen tag is picked from elsewhere,
 * keeping the last tag in currentTabTag. Lifecycle callbacks read the ApplicationConfig row with
 * id 1 to choose between a first-login layout, the default layout and leaving for login or
 * routing; back presses open a survey or navigation dialog, and new intents reach a live tab
 * activity through reflection.
 */
package com.teldetra.mb.android.ui.activities;

import app.database.MbDatabaseHelper;
import app.database.SessionManager;
import app.session.MessageFlowManager;

import android.app.Activity;
import android.app.TabActivity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.ui.application.BaseApplication;
import com.teldetra.mb.android.ui.components.TextFormatter;
import com.teldetra.mb.android.ui.util.ActivityRegistry;
import com.teldetra.mb.android.ui.util.AppUpdateHelper;
import com.teldetra.mb.android.ui.util.AppVersionUtil;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mobile.client.AccountDetailResponse;
import com.teldetra.mobile.client.ContactProfile;
import com.teldetra.mobile.client.RecLoanPaymentRequest;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;

public class HomeTabWidget extends TabActivity {

    /**
     * Log tag used by onNewIntent and deliverToActivity when they log a caught exception.
     */
    private final String TAG = HomeTabWidget.class.getName();
    /**
     * Assigned only in setupTabHost, which first runs from buildTabs during onPostCreate. Until
     * then it is null, so every show method, which calls setCurrentTab on it first, needs
     * onPostCreate to have run; selectTab checks for null instead.
     */
    private TabHost tabHost;
    /**
     * Looked up in onAttachedToWindow only when the user is not logged out. scrollTabsToEnd
     * dereferences it, so showAccountListTab needs that branch to have run first.
     */
    private HorizontalScrollView tabScrollView;
    /**
     * Created in onPostCreate, which runs before the first onResume, so the refresh in onResume
     * finds it set.
     */
    private ThemeIconHolder themeIconHolder;
    /**
     * Null until the end of onPostCreate. Show methods that restore the listener after a rebuild
     * reattach whatever this field holds at that moment.
     */
    private TabHost.OnTabChangeListener tabChangeListener;
    /**
     * Previous tag seen by tabChangeListener, which tests it before overwriting it. It starts as
     * accountList, matching the tag onPostCreate selects for a user past first login. It is not
     * updated while a show method has the listener detached.
     */
    private String currentTabTag = "accountList";

    private String getFormattedString(int resId) {
        return TextFormatter.format(getResources().getString(resId));
    }

    private FragmentActivity getActivity(Context context) {
        if (context instanceof FragmentActivity) {
            Activity activity = (FragmentActivity) context;
            if (activity.getApplication() != null && ((BaseApplication) activity.getApplication()).getActivity() != null) {
                return ((BaseApplication) activity.getApplication()).getActivity();

            } else if (MessageFlowManager.getAppContext() != null && MessageFlowManager.getAppContext() instanceof FragmentActivity && ((FragmentActivity) MessageFlowManager.getAppContext()).getApplication() != null && ((BaseApplication) ((FragmentActivity) MessageFlowManager.getAppContext()).getApplication()).getActivity() != null) {
                return ((BaseApplication) ((FragmentActivity) MessageFlowManager.getAppContext()).getApplication()).getActivity();
            }
        }

        return null;
    }

    /**
     * Rebuilds with accessParamAdd in slot 3 (counting from 0), where the default holds
     * profileManagement. As in most show methods, the tabs are cleared and setup is repeated with
     * the local activity manager before buildTabs adds the intent-backed tabs again.
     */
    public void showAccessParamAddTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "accessParamAdd", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        // Detaching keeps the selection made inside buildTabs away from the redirect rules in
        // tabChangeListener. Those rules could otherwise replace the sub-screen layout just built
        // with its parent's layout. As a result, currentTabTag is left unchanged by this rebuild.
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "accessParamAdd");
        // Restores the listener so later taps by the user go through the redirect rules again.
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * Same layout as showAccessParamAddTab, with accessParamEdit in slot 3.
     */
    public void showAccessParamEditTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "accessParamEdit", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "accessParamEdit");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * accessParamMod in slot 3. This is one of the selected tags for which buildTabs sets
     * tabTouched=true on every tab intent.
     */
    public void showAccessParamModTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "accessParamMod", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "accessParamMod");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * Restores the default thirteen-tag layout on accountList, then scrolls the strip and checks
     * for an app update. showAccountList and finishOperation both end here.
     */
    public void showAccountListTab() {
        tabHost.invalidate();
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "accountList");
        tabHost.setOnTabChangedListener(tabChangeListener);

        // The tabs were just re-created, so the strip is scrolled again the same way
        // onAttachedToWindow does it. tabScrollView must already be set.
        scrollTabsToEnd();

        // Passes the current session token on; notifyUserAndShow starts an update only when
        // AppUpdateHelper reports that one is needed.
        notifyUserAndShow(SessionManager.getInstance().getSessionToken());
    }

    /**
     * achAdd takes slot 11, the transferMoney slot. A later pick of that slot while currentTabTag
     * is not transferMoney makes tabChangeListener rebuild on transferMoney.
     */
    public void showAchAddTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "achAdd", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "achAdd");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * atm takes slot 1, where the default holds utility.
     */
    public void showAtmTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "atm", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "atm");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * autoCharge takes slot 9. Unlike most show methods, it neither repeats setup with the local
     * activity manager nor detaches tabChangeListener, so its selection can reach the listener.
     * autoCharge matches none of the redirect rules, so the listener only records it in
     * currentTabTag.
     */
    public void showAutoChargeTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        String[] tabs = new String[]{"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "autoCharge", "bill", "transferMoney", "accountList"};
        showTabs(tabs, "autoCharge");
    }

    /**
     * autoirancell takes slot 9, the charge slot.
     */
    public void showAutoIrancellTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "autoirancell", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "autoirancell");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * Same layout as showAutoIrancellTab, built without the setup call and with tabChangeListener
     * left attached. autoirancell matches no redirect rule.
     */
    public void showAutoIrancellDirectTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        String[] tabs = new String[]{"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "autoirancell", "bill", "transferMoney", "accountList"};
        showTabs(tabs, "autoirancell");
    }

    /**
     * Builds exactly what showAutoIrancellEnableTab builds: autoirancellEnableService in slot 9.
     */
    public void showAutoIrancellEnableRefresh() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "autoirancellEnableService", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "autoirancellEnableService");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * autoirancellEnableService takes slot 9 and is selected.
     */
    public void showAutoIrancellEnableTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "autoirancellEnableService", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "autoirancellEnableService");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * balanceSEdit takes slot 3. pageTitle is passed as a Serializable under the key pageTitle,
     * and buildTabs adds it to every tab intent in its loop, so all thirteen tabs receive it. A
     * null pageTitle adds no extra.
     */
    public void showBalanceSEditTab(Serializable pageTitle) {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "balanceSEdit", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabsWithExtra(tabs, "balanceSEdit", "pageTitle", pageTitle);
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * Same body as showBalanceSTab: balanceS in slot 3.
     */
    public void showBalanceSRefreshTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "balanceS", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "balanceS");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * balanceSReport takes slot 3.
     */
    public void showBalanceSReportTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "balanceSReport", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "balanceSReport");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * balanceS takes slot 3 and is selected.
     */
    public void showBalanceSTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "balanceS", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "balanceS");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * billPayment takes slot 10, the bill slot.
     */
    public void showBillPaymentTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "billPayment", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "billPayment");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * Default-order layout on bill. tabChangeListener calls it when billPayment or
     * insurancePayment is picked while currentTabTag is not bill. Unlike the sub-screen variants,
     * it skips the setup call and leaves the listener attached.
     */
    public void showBillTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        String[] tabs = new String[]{"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        showTabs(tabs, "bill");
    }

    /**
     * branchInquiry in slot 1, the utility slot; openTelephoneDirectory leads here.
     */
    public void showBranchInquiryTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "branchInquiry", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "branchInquiry");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * card2cardXferBatch in slot 11.
     */
    public void showCard2CardBatchTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "card2cardXferBatch", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "card2cardXferBatch");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * card2cardXfer in slot 11.
     */
    public void showCard2CardTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "card2cardXfer", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "card2cardXfer");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * cardlessDisable in slot 1.
     */
    public void showCardlessDisableTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "cardlessDisable", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "cardlessDisable");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * cardlessEnable in slot 1.
     */
    public void showCardlessEnableTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "cardlessEnable", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "cardlessEnable");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * cardless in slot 1. A later pick of it while currentTabTag is not utility makes
     * tabChangeListener rebuild on utility.
     */
    public void showCardlessTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "cardless", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "cardless");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * chakavakChequeInq in slot 7, the cheque slot.
     */
    public void showChakavakInqTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "chakavakChequeInq", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "chakavakChequeInq");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * chakavakChequeList in slot 7. extraKey and extraValue go to every tab intent, and only when
     * both are non-null.
     */
    public void showChakavakListTab(String extraKey, Serializable extraValue) {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "chakavakChequeList", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabsWithExtra(tabs, "chakavakChequeList", extraKey, extraValue);
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * Default-order layout on charge, which tabChangeListener calls for irancell, hamrahaval and
     * rightel. It has no setup call and no listener detach.
     */
    public void showChargeTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        String[] tabs = new String[]{"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        showTabs(tabs, "charge");
    }

    /**
     * chequeOrder in slot 7; openCheckPage leads here.
     */
    public void showChequeOrderTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "chequeOrder", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "chequeOrder");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * chequeStatusControl in slot 7; openCheckCancelPage leads here.
     */
    public void showChequeStatusTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "chequeStatusControl", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "chequeStatusControl");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * Default-order layout on cheque. tabChangeListener calls it for the chakavak, pichack,
     * chequeOrder and chequeStatusControl tags, and showCheckMenu also leads here.
     */
    public void showChequeTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        String[] tabs = new String[]{"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        showTabs(tabs, "cheque");
    }

    /**
     * contactManagementDetail in slot 3.
     */
    public void showContactManagementDetailTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "contactManagementDetail", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "contactManagementDetail");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * contactManagement in slot 3, after a fresh setup with the local activity manager.
     */
    public void showContactManagementRefresh() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "contactManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "contactManagement");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * Same tags as showContactManagementRefresh but without the setup call. The listener is still
     * detached around the build.
     */
    public void showContactManagementTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        String[] tabs = new String[]{"contactUs", "utility", "password", "contactManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "contactManagement");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * defaultEBAccountInq in slot 3. buildTabs adds tabTouched=true to each tab intent when this
     * tag is selected.
     */
    public void showDefaultEbAccountInqTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "defaultEBAccountInq", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "defaultEBAccountInq");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * firstPasswordModification in slot 2 within the full layout. onPostCreate, by contrast, shows
     * this tag as the only tab on first login.
     */
    public void showFirstPasswordTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "firstPasswordModification", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "firstPasswordModification");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * hamrahaval in slot 9.
     */
    public void showHamrahavalTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "hamrahaval", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "hamrahaval");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * ibanCalculator in slot 1, without the setup call. tabChangeListener calls it when
     * myIbanCalculator or othersIbanCalculator is picked while currentTabTag is not
     * ibanCalculator. Here the listener is detached and restored around the build.
     */
    public void showIbanCalculatorDirectTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        String[] tabs = new String[]{"contactUs", "ibanCalculator", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "ibanCalculator");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * ibanCalculator in slot 1 with the setup call; otherwise the same as the direct variant.
     */
    public void showIbanCalculatorTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "ibanCalculator", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "ibanCalculator");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * insurancePayment in slot 10.
     */
    public void showInsurancePaymentTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "insurancePayment", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "insurancePayment");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * irancell in slot 9.
     */
    public void showIrancellTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "irancell", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "irancell");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * loanInstallments in slot 6, built with no setup call and with tabChangeListener attached.
     * Its selection can therefore go through the listener's loan rule and end on showLoanTab when
     * currentTabTag is not loan.
     */
    public void showLoanInstallmentsDirectTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        String[] tabs = new String[]{"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loanInstallments", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        showTabs(tabs, "loanInstallments");
    }

    /**
     * loanInstallments in slot 6 with the listener detached, so the layout stays on the
     * sub-screen.
     */
    public void showLoanInstallmentsTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loanInstallments", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "loanInstallments");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * loanInstallmentItemDetail in slot 6. futureLoan is boxed and travels with installmentInfo;
     * buildTabs adds both to each tab intent as loan_installment_information and future_loan_info,
     * and adds neither when installmentInfo is null.
     */
    public void showLoanInstallmentDetailTab(AccountDetailResponse installmentInfo, boolean futureLoan) {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loanInstallmentItemDetail", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabsWithInstallment(tabs, "loanInstallmentItemDetail", installmentInfo, Boolean.valueOf(futureLoan));
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * loanList in slot 6.
     */
    public void showLoanListTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loanList", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "loanList");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * loanListItemDetail in slot 6. loanInfo goes to each tab intent under loan_information unless
     * it is null.
     */
    public void showLoanListItemDetailTab(ContactProfile loanInfo) {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loanListItemDetail", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabsWithLoanInfo(tabs, "loanListItemDetail", loanInfo);
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * loanPayment in slot 6. paymentId and amount ride in buildTabs' autoDetail and
     * debitCardDetail parameters. For example, ("P1", "500") gives every tab intent
     * facilityPaymentId=P1 and facilityPayableAmount=500, and a null in either drops both.
     */
    public void showLoanPaymentTab(String paymentId, String amount) {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loanPayment", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabsWithPayment(tabs, "loanPayment", paymentId, amount);
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * Same body as showLoanPaymentTab.
     */
    public void showLoanPaymentTabWith(String paymentId, String amount) {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loanPayment", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabsWithPayment(tabs, "loanPayment", paymentId, amount);
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * Default-order layout on loan. tabChangeListener calls it for loanPayment, loanList,
     * loanListItemDetail, loanInstallments and loanInstallmentItemDetail.
     */
    public void showLoanTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        String[] tabs = new String[]{"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        showTabs(tabs, "loan");
    }

    /**
     * myIbanCalculator in slot 1.
     */
    public void showMyIbanCalculatorTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "myIbanCalculator", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "myIbanCalculator");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * nicknameModification in slot 3.
     */
    public void showNicknameTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "nicknameModification", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "nicknameModification");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * Reads the logout flag that logoutAndExit writes to the config row with id 1. ORMLite's
     * queryForId returns null when no row has that id, so the row must exist before
     * onAttachedToWindow calls this.
     */
    private boolean isLoggedOut() {
        return getConfigDao(this).queryForId(1).isLogout();
    }

    /**
     * othersIbanCalculator in slot 1.
     */
    public void showOthersIbanCalculatorTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "othersIbanCalculator", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "othersIbanCalculator");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * othersIbanResult in slot 1. Calls buildTabs directly with a String extra, which reaches
     * every tab intent under extraKey when both are non-null.
     */
    public void showOthersIbanResultTab(String extraKey, String extraValue) {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "othersIbanResult", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        buildTabs(tabs, "othersIbanResult", extraKey, extraValue, null, null, null, null, null, null);
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * otpSecondPassword in slot 2, the password slot.
     */
    public void showOtpSecondPasswordTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "otpSecondPassword", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "otpSecondPassword");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * Default-order layout on password. tabChangeListener calls it for the password sub-screen
     * tags; there is no setup call and the listener stays attached.
     */
    public void showPasswordTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        showTabs(tabs, "password");
    }

    /**
     * Two slots differ from the default: ibanCalculator in slot 1, and paymentIdManagement, which
     * is selected, in slot 3.
     */
    public void showPaymentIdTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "ibanCalculator", "password", "paymentIdManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "paymentIdManagement");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * Same two slot changes as showPaymentIdTab, with pfm in slot 3. pfm is one of the four tags
     * for which buildTabs sets tabTouched on every tab intent.
     */
    public void showPfmTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "ibanCalculator", "password", "pfm", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "pfm");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * pichackChequeConfirmSayadIdInquiry in slot 7.
     */
    public void showPichackConfirmSayadTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "pichackChequeConfirmSayadIdInquiry", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "pichackChequeConfirmSayadIdInquiry");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * pichackChequeConfirm in slot 7.
     */
    public void showPichackConfirmTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "pichackChequeConfirm", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "pichackChequeConfirm");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * pichackChequeInquiryByHolder in slot 7.
     */
    public void showPichackInquiryByHolderTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "pichackChequeInquiryByHolder", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "pichackChequeInquiryByHolder");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * pichackChequeInquiryByIssuer in slot 7.
     */
    public void showPichackInquiryByIssuerTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "pichackChequeInquiryByIssuer", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "pichackChequeInquiryByIssuer");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * pichackChequeMenu in slot 7.
     */
    public void showPichackMenuTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "pichackChequeMenu", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "pichackChequeMenu");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * pichackChequeRegisterChequeContents in slot 7.
     */
    public void showPichackRegisterChequeContentsTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "pichackChequeRegisterChequeContents", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "pichackChequeRegisterChequeContents");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * pichackChequeRegisterSayadIdInquiryResult in slot 7.
     */
    public void showPichackRegisterSayadResultTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "pichackChequeRegisterSayadIdInquiryResult", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "pichackChequeRegisterSayadIdInquiryResult");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * pichackChequeRegister in slot 7.
     */
    public void showPichackRegisterTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "pichackChequeRegister", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "pichackChequeRegister");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * pichackChequeTransferNewRecipientContents in slot 7.
     */
    public void showPichackTransferNewRecipientTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "pichackChequeTransferNewRecipientContents", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "pichackChequeTransferNewRecipientContents");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * pichackChequeTransferSayadIdInquiry in slot 7.
     */
    public void showPichackTransferSayadTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "pichackChequeTransferSayadIdInquiry", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "pichackChequeTransferSayadIdInquiry");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * pichackChequeTransfer in slot 7. As with the other pichack tags, a later pick while
     * currentTabTag is not cheque makes tabChangeListener call showChequeTab.
     */
    public void showPichackTransferTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "pichackChequeTransfer", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "pichackChequeTransfer");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * Default-order layout on profileManagement, which tabChangeListener uses for the profile
     * sub-screen tags. The listener stays attached.
     */
    public void showProfileManagementTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        String[] tabs = new String[]{"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        showTabs(tabs, "profileManagement");
    }

    /**
     * quickXfer in slot 11.
     */
    public void showQuickXferTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "quickXfer", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "quickXfer");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * Default-order layout on recReport, used by tabChangeListener for the recurring modification
     * tags.
     */
    public void showRecReportTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        String[] tabs = new String[]{"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        showTabs(tabs, "recReport");
    }

    /**
     * recurringAchMod in slot 5, the recReport slot. The extra pair reaches every tab intent when
     * both values are non-null.
     */
    public void showRecurringAchModTab(String extraKey, Serializable extraValue) {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recurringAchMod", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabsWithExtra(tabs, "recurringAchMod", extraKey, extraValue);
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * recurringLoanMod in slot 5. extraKey travels in buildTabs' autoDetail parameter, so
     * loanDetail is put only when extraKey is exactly recurring, and then under that key.
     */
    public void showRecurringLoanModTab(String extraKey, RecLoanPaymentRequest loanDetail) {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recurringLoanMod", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabsWithRecurringLoan(tabs, "recurringLoanMod", extraKey, loanDetail);
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * recurringXferAdd in slot 11.
     */
    public void showRecurringXferAddTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "recurringXferAdd", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "recurringXferAdd");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * recurringXferMod in slot 11, the transferMoney slot, with no extras.
     */
    public void showRecurringXferModTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "recurringXferMod", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "recurringXferMod");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * Overload that puts recurringXferMod in slot 5, the recReport slot, instead of slot 11, and
     * passes the extra pair to every tab intent.
     */
    public void showRecurringXferModTab(String extraKey, Serializable extraValue) {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recurringXferMod", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabsWithExtra(tabs, "recurringXferMod", extraKey, extraValue);
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * recurringXfer in slot 11. buildTabs sets tabTouched=true on each tab intent for this tag.
     */
    public void showRecurringXferTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "recurringXfer", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "recurringXfer");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * returnedChequeS in slot 3.
     */
    public void showReturnedChequeTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "returnedChequeS", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "returnedChequeS");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * rightel in slot 9.
     */
    public void showRightelTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "rightel", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "rightel");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * rtgsAdd in slot 11.
     */
    public void showRtgsAddTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "rtgsAdd", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "rtgsAdd");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * secondPasswordAuthMethodModification in slot 2, without the setup call.
     * showSecondPasswordAuthMethodModification builds the same tags with it.
     */
    public void showSecondPasswordAuth() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        String[] tabs = {"contactUs", "utility", "secondPasswordAuthMethodModification", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "secondPasswordAuthMethodModification");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * secondPasswordAuthMethodModification in slot 2, with setup repeated first.
     */
    public void showSecondPasswordAuthMethodModification() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "secondPasswordAuthMethodModification", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "secondPasswordAuthMethodModification");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * secondPasswordModification in slot 2.
     */
    public void showSecondPasswordModificationTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "secondPasswordModification", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "secondPasswordModification");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * smsAuthenticationCodeVerification in slot 2.
     */
    public void showSmsAuthCodeTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "smsAuthenticationCodeVerification", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "smsAuthenticationCodeVerification");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * Same body as showSmsSecondPasswordTab.
     */
    public void showSmsSecondPasswordRefresh() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "smsSecondPassword", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "smsSecondPassword");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * smsSecondPassword in slot 2.
     */
    public void showSmsSecondPasswordTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "smsSecondPassword", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "smsSecondPassword");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * staticSecondPassword in slot 2.
     */
    public void showStaticSecondPasswordTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "staticSecondPassword", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "staticSecondPassword");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * statementE in slot 3.
     */
    public void showStatementETab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "statementE", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "statementE");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * statementF in slot 3.
     */
    public void showStatementFTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "statementF", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "statementF");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * Default-order layout on transferMoney. tabChangeListener calls it for the transfer
     * sub-screen tags; the listener stays attached.
     */
    public void showTransferMoneyTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        String[] tabs = new String[]{"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        showTabs(tabs, "transferMoney");
    }

    /**
     * Default-order layout on utility, which tabChangeListener calls for branchInquiry,
     * ibanCalculator and cardless. It detaches and then reattaches whatever tabChangeListener
     * holds.
     */
    public void showUtilityTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "utility");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * Posting runs fullScroll on a later pass of the UI thread's queue, after the tabs just added
     * have been laid out, rather than against the strip's old width. tabScrollView must be
     * non-null.
     */
    private void scrollTabsToEnd() {
        tabScrollView.post(new Runnable() {
            @Override
            public void run() {
                tabScrollView.fullScroll(66);
            }
        });
    }

    private void notifyFinisher() {
        Bundle data = getIntent().getExtras();
        if (data != null && ((ResultReceiver) data.get("finisher")) != null) {
            ((ResultReceiver) data.get("finisher")).send(113, new Bundle());
        }
    }

    /**
     * Opens MainLoginActivity with a ResultReceiver. When the login side sends any result through
     * it, this activity finishes and the process exits. The receiver has a null handler, so
     * onReceiveResult runs on whichever thread calls send.
     */
    private void startLoginAndExit() {
        Intent intent = new Intent(this, MainLoginActivity.class);
        intent.addFlags(872448000);
        ResultReceiver finisher = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                finish();
                System.exit(0);
            }
        };
        intent.putExtra("finisher", finisher);
        startActivityForResult(intent, 113);
    }

    /**
     * Logs out in a fixed order. First the logout flag is saved, so a later isLoggedOut read in
     * onAttachedToWindow sees it. Then the session is cleared, this activity finishes with result
     * code 113, and the login screen is started with its finisher. onTerminate is called on the
     * application last.
     */
    public void logoutAndExit() {
        // queryForId gives null when row 1 is missing, in which case setLogout would throw; the
        // row must exist.
        ApplicationConfig config = getConfigDao(this).queryForId(1);
        config.setLogout(true);
        getConfigDao(this).update(config);

        SessionManager.getInstance().setLoggedIn(this, false);
        SessionManager.getInstance().logout();

        setResult(113, new Intent(this, LoginActivity.class));
        finish();

        // finish only marks the activity to close, so starting the login activity after it still
        // runs.
        startLoginAndExit();

        getApplication().onTerminate();
    }

    /**
     * mobileXfer in slot 11.
     */
    public void showMobileXferTab() {
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setup(getLocalActivityManager());
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "mobileXfer", "accountList"};
        tabHost.setOnTabChangedListener(null);
        showTabs(tabs, "mobileXfer");
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * Only moves the selection within the current layout, without rebuilding. selectTab ignores
     * the call until tabHost exists.
     */
    public void selectAccountListTab() {
        selectTab("accountList");
    }

    /** The name most screens call for the account list layout. */
    public void showAccountList() {
        showAccountListTab();
    }

    /** The cheque screens' names for the cheque menu, order and status tabs. */
    public void showCheckMenu() {
        showChequeTab();
    }

    public void openCheckPage() {
        showChequeOrderTab();
    }

    public void openCheckCancelPage() {
        showChequeStatusTab();
    }

    /** The utility screen's names: its menu, the branch inquiry (each branch's phone), the app's store page and the bank's site. */
    public void openUtilityTab() {
        showUtilityTab();
    }

    public void openTelephoneDirectory() {
        showBranchInquiryTab();
    }

    /**
     * Opens the URL held by SupportMenuController through openLink, with the store-share string as
     * the chooser title.
     */
    public void openCafeBazaarSignIn() {
        openLink(SupportMenuController.cafeBazaarUrl, R.string.title_cafe_bazaar_share);
    }

    /** The program has no exchange rates of its own: the bank's site, as the invalid-device page opens it. */
    public void openTradeRate() {
        openLink(InvalidDevicePageActivity.portalUrl, R.string.titlePortal);
    }

    /**
     * Wraps the ACTION_VIEW intent in a chooser titled with chooserTitle. If the system still
     * finds no activity, ActivityNotFoundException is caught and a short toast is shown instead,
     * so callers never see the exception.
     */
    private void openLink(String url, int chooserTitle) {
        try {
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), getString(chooserTitle)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getString(R.string.No_application_found_to_open_this_link), Toast.LENGTH_SHORT).show();
        }
    }

    /** After an operation is confirmed done, the account list layout is shown again. */
    public void finishOperation() {
        showAccountListTab();
    }

    /**
     * requestWindowFeature must come before setContentView, so feature 7 is requested here.
     * onPostCreate later fills that same feature with the title layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(7);
        setContentView(R.layout.home_tab_widget);
    }

    /**
     * Runs once the window is attached, after onPostCreate has built the tabs. With the logout
     * flag set, the activity finishes and leaves: on first login through logoutAndExit and a
     * process exit, otherwise by starting RoutingActivity. Only a user who is not logged out gets
     * the scroll view looked up and scrolled.
     */
    @Override
    public void onAttachedToWindow() {
        if (isLoggedOut()) {
            finish();
            // The config row is read again; its first-login flag decides between exiting and
            // routing.
            if (getConfigDao(this).queryForId(1).isFirstLogin()) {
                logoutAndExit();
                // The process exit follows directly after logoutAndExit has started the login
                // activity.
                System.exit(0);
            } else {
                Intent intent = new Intent(this, RoutingActivity.class);
                intent.addFlags(872415232);
                startActivity(intent);
            }
        } else {
            super.onAttachedToWindow();
            tabScrollView = (HorizontalScrollView) findViewById(R.id.home_tab_scroll);
            scrollTabsToEnd();
        }
    }

    /**
     * Handles intents delivered to this existing instance. A non-empty tab extra names a
     * registered tag, and deliverToActivity passes the intent to that tab's live activity. Any
     * Throwable, including one from the registry lookup, is logged and its message shown in a
     * dialog.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            String extra = intent.getStringExtra("tab");
            // A missing or empty tab extra skips delivery entirely.
            if (extra != null && extra.length() != 0) {
                Class activityClass = ActivityRegistry.getInstance(this).getActivityClass(extra);
                // Deliver intent to activity
                deliverToActivity(intent, activityClass, extra);
            }
        } catch (Throwable th) {
            Log.d(TAG, th.getMessage(), th);
            // Clicking the error dialog's button returns to the account list tab within the
            // current layout rather than rebuilding it.
            DialogInterface.OnClickListener onDismiss = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    selectAccountListTab();
                }
            };
            DialogManager.getInstance().showMessageWithListener(this, th.getMessage(), onDismiss);
        }
    }

    /**
     * Fills the custom title requested in onCreate, wires its back and theme buttons, then builds
     * the first layout. On first login only the firstPasswordModification tab is added; otherwise
     * the default tags open on accountList and an update check runs. The listener is created last,
     * so neither initial build reaches it.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // setFeatureInt puts home_tab_title into the title area; the title buttons looked up next
        // live in that layout.
        getWindow().setFeatureInt(7, R.layout.home_tab_title);
        Button backButton = (Button) findViewById(R.id.home_title_back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // ThemeIconHolder wraps the title's theme button; updateThemeIcon sets the icon now, and
        // onResume repeats it.
        themeIconHolder = new ThemeIconHolder(this, (ImageButton) findViewById(R.id.home_title_theme_button));
        themeIconHolder.updateThemeIcon();
        themeIconHolder.getImageView().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openUserPreferences();
            }
        });
        // The default order; most show methods swap one slot of it, and a few swap two.
        String[] tabs = {"contactUs", "utility", "password", "profileManagement", "cardDefaultAccount", "recReport", "loan", "cheque", "trackingTransaction", "charge", "bill", "transferMoney", "accountList"};
        if (getConfigDao(this).queryForId(1).isFirstLogin()) {
            // The layout holds a single tab, so the strip offers nothing else to select.
            showTabs(new String[]{"firstPasswordModification"}, "firstPasswordModification");
        } else {
            showTabs(tabs, "accountList");
            notifyUserAndShow(SessionManager.getInstance().getSessionToken());
        }
        // Each rule pairs a parent tag with its sub-screen tags. When str is a sub-screen tag and
        // currentTabTag is not the parent, the parent's show method rebuilds the layout on the
        // parent. Example: after showQuickXferTab, slot 11 holds quickXfer. The user taps bill, so
        // currentTabTag becomes bill, then taps slot 11 again; str is quickXfer and currentTabTag
        // is bill, so showTransferMoneyTab puts transferMoney back in slot 11.
        tabChangeListener = new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String str) {
                // No rebuild happens when the previous tag was already transferMoney.
                if (!HomeTabWidget.this.currentTabTag.equals("transferMoney") && (str.equals("quickXfer") || str.equals("mobileXfer") || str.equals("recurringXfer") || str.equals("recurringXferAdd") || str.equals("card2cardXfer") || str.equals("card2cardXferBatch") || str.equals("achAdd") || str.equals("rtgsAdd"))) {
                    HomeTabWidget.this.showTransferMoneyTab();
                }
                if (!HomeTabWidget.this.currentTabTag.equals("bill") && (str.equals("billPayment") || str.equals("insurancePayment"))) {
                    HomeTabWidget.this.showBillTab();
                }
                if (!HomeTabWidget.this.currentTabTag.equals("charge") && (str.equals("irancell") || str.equals("hamrahaval") || str.equals("rightel"))) {
                    HomeTabWidget.this.showChargeTab();
                }
                if (!HomeTabWidget.this.currentTabTag.equals("recReport") && str.equals("recurringXferMod") || str.equals("recurringLoanMod") || str.equals("recurringAchMod")) {
                    HomeTabWidget.this.showRecReportTab();
                }
                if (!HomeTabWidget.this.currentTabTag.equals("loan") && (str.equals("loanPayment") || str.equals("loanList") || str.equals("loanListItemDetail") || str.equals("loanInstallments") || str.equals("loanInstallmentItemDetail"))) {
                    HomeTabWidget.this.showLoanTab();
                }
                if (!HomeTabWidget.this.currentTabTag.equals("cheque") && (str.equals("chequeStatusControl") || str.equals("chequeOrder") || str.equals("chakavakChequeInq") || str.equals("chakavakChequeList") || str.equals("pichackChequeMenu") || str.equals("pichackChequeRegister") || str.equals("pichackChequeRegisterSayadIdInquiryResult") || str.equals("pichackChequeRegisterChequeContents") || str.equals("pichackChequeConfirmSayadIdInquiry") || str.equals("pichackChequeConfirm") || str.equals("pichackChequeTransferSayadIdInquiry") || str.equals("pichackChequeTransfer") || str.equals("pichackChequeTransferNewRecipientContents") || str.equals("pichackChequeInquiryByHolder") || str.equals("pichackChequeInquiryByIssuer"))) {
                    HomeTabWidget.this.showChequeTab();
                }
                if (!HomeTabWidget.this.currentTabTag.equals("password") && (str.equals("firstPasswordModification") || str.equals("secondPasswordModification") || str.equals("secondPasswordAuthMethodModification") || str.equals("staticSecondPassword") || str.equals("otpSecondPassword") || str.equals("smsSecondPassword") || str.equals("smsAuthenticationCodeVerification"))) {
                    HomeTabWidget.this.showPasswordTab();
                }
                if (!HomeTabWidget.this.currentTabTag.equals("profileManagement") && (str.equals("nicknameModification") || str.equals("accessParamMod") || str.equals("accessParamAdd")) || str.equals("accessParamEdit") || str.equals("defaultEBAccountMod") || str.equals("defaultEBAccountAdd") || str.equals("defaultEBAccountInq") || str.equals("statementE") || str.equals("statementF") || str.equals("balanceS") || str.equals("balanceSReport") || str.equals("balanceSEdit") || str.equals("returnedChequeS") || str.equals("contactManagement") || str.equals("contactManagementDetail") || str.equals("paymentIdManagement")) {
                    HomeTabWidget.this.showProfileManagementTab();
                }
                if (!HomeTabWidget.this.currentTabTag.equals("utility") && (str.equals("branchInquiry") || str.equals("ibanCalculator") || str.equals("cardless"))) {
                    HomeTabWidget.this.showUtilityTab();
                }
                // The IBAN sub-screens fall back to the ibanCalculator layout rather than to
                // utility.
                if (!HomeTabWidget.this.currentTabTag.equals("ibanCalculator") && (str.equals("myIbanCalculator") || str.equals("othersIbanCalculator"))) {
                    HomeTabWidget.this.showIbanCalculatorDirectTab();
                }
                // This runs after any rebuild above, so currentTabTag ends as str, the tag that
                // was picked, even when a rebuild moved the selection to the parent.
                HomeTabWidget.this.currentTabTag = str;
            }
        };
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * Re-finds the tab host in the content view and calls setup. buildTabs calls this first on
     * every build, which is also where tabHost is first assigned.
     */
    private void setupTabHost() {
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup();
    }

    /**
     * Each tab intent targets the class from the registry and carries a fixed flag value; on first
     * login buildTabs adds the same value again.
     */
    private Intent newTabIntent(Class tabClass) {
        Intent intent = new Intent(this, tabClass);
        intent.addFlags(67108864);
        return intent;
    }

    /**
     * Adds one tab per tag in tabsToShow, in array order, then selects selectedTabTag. The
     * optional arguments are null when unused. Those tied to a tag are tested against
     * selectedTabTag, not the tag being built, so a match adds the extra to every tab's intent.
     * Example: showLoanListItemDetailTab passes a ContactProfile, and all thirteen intents get it
     * as loan_information.
     */
    private void buildTabs(String[] tabsToShow, String selectedTabTag, String extraKey, Serializable extraValue, ContactProfile contactInfo, AccountDetailResponse accountInfo, Boolean isActive, String autoDetail, String debitCardDetail, RecLoanPaymentRequest loanDetail) {
        setupTabHost();

        for (String tabTag : tabsToShow) {
            // Three registry lookups per tag: the class becomes the intent target, and the title
            // and icon form the indicator.
            Class tabActivityClass = ActivityRegistry.getInstance(this).getActivityClass(tabTag);
            String tabLabel = ActivityRegistry.getInstance(this).getTitle(tabTag);
            Drawable tabIcon = ActivityRegistry.getInstance(this).getIcon(tabTag);

            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTag);
            tabSpec.setIndicator(buildTabIndicator(this, tabLabel, tabIcon));

            Intent tabIntent = newTabIntent(tabActivityClass);

            if (extraKey != null && extraValue != null && extraValue instanceof String) {
                tabIntent.putExtra(extraKey, (String) extraValue);
            }

            // Queried once per tag, so a default layout reads the config row thirteen times. On
            // first login each tab intent carries its own finisher, which finishes this activity
            // and exits the process when any result is sent to it.
            if (getConfigDao(this).queryForId(1).isFirstLogin()) {
                tabIntent.addFlags(67108864);
                ResultReceiver finisher = new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        finish();
                        System.exit(0);
                    }
                };
                tabIntent.putExtra("finisher", finisher);
            }

            // tabTouched=true goes to every tab intent when one of these four tags is selected.
            if ("recurringXfer".equals(selectedTabTag) || "accessParamMod".equals(selectedTabTag) ||
                    "defaultEBAccountInq".equals(selectedTabTag) || "pfm".equals(selectedTabTag)) {
                tabIntent.putExtra("tabTouched", true);
            }

            if (contactInfo != null && "loanListItemDetail".equals(selectedTabTag)) {
                tabIntent.putExtra("loan_information", contactInfo);
            }

            if (accountInfo != null && "loanInstallmentItemDetail".equals(selectedTabTag)) {
                tabIntent.putExtra("loan_installment_information", accountInfo);
                tabIntent.putExtra("future_loan_info", isActive);
            }

            // autoDetail doubles as the extra key here. Only the literal recurring enables it, and
            // loanDetail is put under that key.
            if (autoDetail != null && (autoDetail.equals("recurring")) && "recurringLoanMod".equals(selectedTabTag)) {
                tabIntent.putExtra(autoDetail, loanDetail);
            }

            // For loanPayment, autoDetail and debitCardDetail carry the payment id and the amount,
            // and both must be non-null.
            if (autoDetail != null && (debitCardDetail != null) && "loanPayment".equals(selectedTabTag)) {
                tabIntent.putExtra("facilityPaymentId", autoDetail);
                tabIntent.putExtra("facilityPayableAmount", debitCardDetail);
            }

            if (autoDetail != null && (debitCardDetail != null) && "recurringAchMod".equals(selectedTabTag)) {
                tabIntent.putExtra(autoDetail, debitCardDetail);
            }

            if (autoDetail != null && (debitCardDetail != null) && "recurringXferAdd".equals(selectedTabTag)) {
                tabIntent.putExtra(autoDetail, debitCardDetail);
            }

            if (autoDetail != null && (debitCardDetail != null) && "recurringXferMod".equals(selectedTabTag)) {
                tabIntent.putExtra(autoDetail, debitCardDetail);
            }

            // Runs for any non-null pair, whatever the selected tag.
            if (extraKey != null && extraValue != null) {
                tabIntent.putExtra(extraKey, extraValue);
            }

            // The tab's content is an intent, so its activity is run through the host's local
            // activity manager.
            tabSpec.setContent(tabIntent);
            tabHost.addTab(tabSpec);
        }
        // The selection is made only after every tab exists.
        tabHost.setCurrentTabByTag(selectedTabTag);
    }

    /**
     * Plain rebuild with no extras; most show methods use it.
     */
    private void showTabs(String[] tabsToShow, String selectedTabTag) {
        buildTabs(tabsToShow, selectedTabTag, null, null, null, null, null, null, null, null);
    }

    /**
     * Adds one key and value to every tab intent when both are non-null.
     */
    private void showTabsWithExtra(String[] tabsToShow, String selectedTabTag, String extraKey, Serializable extraValue) {
        buildTabs(tabsToShow, selectedTabTag, extraKey, extraValue, null, null, null, null, null, null);
    }

    /**
     * Only loanListItemDetail picks up loanInfo inside buildTabs.
     */
    private void showTabsWithLoanInfo(String[] tabsToShow, String selectedTabTag, ContactProfile loanInfo) {
        buildTabs(tabsToShow, selectedTabTag, null, null, loanInfo, null, null, null, null, null);
    }

    /**
     * accountInfo and active are added together, and only for loanInstallmentItemDetail.
     */
    private void showTabsWithInstallment(String[] tabsToShow, String selectedTabTag, AccountDetailResponse accountInfo, Boolean active) {
        buildTabs(tabsToShow, selectedTabTag, null, null, null, accountInfo, active, null, null, null);
    }

    /**
     * paymentId and amount fill the autoDetail and debitCardDetail parameters, which loanPayment
     * reads.
     */
    private void showTabsWithPayment(String[] tabsToShow, String selectedTabTag, String paymentId, String amount) {
        buildTabs(tabsToShow, selectedTabTag, null, null, null, null, null, paymentId, amount, null);
    }

    /**
     * autoDetail serves both as the gate and as the key for loanDetail.
     */
    private void showTabsWithRecurringLoan(String[] tabsToShow, String selectedTabTag, String autoDetail, RecLoanPaymentRequest loanDetail) {
        buildTabs(tabsToShow, selectedTabTag, null, null, null, null, null, autoDetail, null, loanDetail);
    }

    /**
     * Gets the ORMLite helper for MbDatabaseHelper and its runtime DAO for ApplicationConfig.
     * Callers read and write the config row with id 1 through it. RuntimeExceptionDao rethrows SQL
     * errors as runtime exceptions.
     */
    private RuntimeExceptionDao<ApplicationConfig, Integer> getConfigDao(Context context) {
        return OpenHelperManager.getHelper(context, MbDatabaseHelper.class).getRuntimeExceptionDao(ApplicationConfig.class);
    }

    /**
     * Gets the live activity of tabTag from the local activity manager. Only when that activity is
     * an instance of the registry class is its deliverResult(Intent) method looked up and invoked
     * with the original intent. A tab that has not started yet gives null, which isInstance
     * rejects, so nothing is delivered. Reflection failures are only logged.
     */
    private void deliverToActivity(Intent intent, Class tabActivityClass, String tabTag) {
        Intent newIntent = new Intent();
        newIntent.setClass(this, tabActivityClass)
                .putExtra("com.example.android.apis.os.SMS_MESSAGE", intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE"));
        Activity tabActivity = getLocalActivityManager().getActivity(tabTag);
        if (tabActivityClass.isInstance(tabActivity)) {
            try {
                // getMethod finds only public methods, inherited ones included; without a public
                // deliverResult(Intent), NoSuchMethodException is logged.
                Method method = tabActivity.getClass().getMethod("deliverResult", new Class[]{Intent.class});
                method.invoke(tabActivity, intent);
            } catch (IllegalAccessException e) {
                Log.d(TAG, e.getMessage(), e);
            } catch (InvocationTargetException e) {
                Log.d(TAG, e.getMessage(), e);
            } catch (NoSuchMethodException e) {
                Log.d(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Switches to an existing tab by tag without rebuilding; it does nothing before the first
     * build has set tabHost.
     */
    public void selectTab(String tabTag) {
        if (tabHost != null) {
            tabHost.setCurrentTabByTag(tabTag);
        }
    }

    /**
     * Hands the version and the session token to AppUpdateHelper.startAppUpdate.
     */
    private void showNotification(String currentVersion, String sessionToken) {
        AppUpdateHelper updateHelper = new AppUpdateHelper();
        updateHelper.startAppUpdate(this, currentVersion, sessionToken);
    }

    /**
     * Opens the preference screen with fontPrefNotActive=true, for a result with request code 115.
     */
    private void openUserPreferences() {
        Intent userPreferencesIntent = new Intent(this, UserPreferencesActivity.class);
        userPreferencesIntent.putExtra("fontPrefNotActive", true);
        startActivityForResult(userPreferencesIntent, 115);

    }

    /**
     * Returns true only when the survey has not been opened yet and either the skip box was never
     * ticked or that tick is more than 30 days old. All three values come from the default shared
     * preferences. When no date is stored, the current time is used, which counts as a fresh tick.
     */
    protected boolean isSurveyDue() {
        boolean openSurveyHasPushed = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("surveyPageHasBeenOpened", false);
        boolean dontOpenSurvey = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("showSurveyCheckBoxChecked", false);
        long surveyCheckedDate = PreferenceManager.getDefaultSharedPreferences(this).getLong("showSurveyCheckBoxDate", new Date().getTime());
        Calendar checkedDate = Calendar.getInstance();
        checkedDate.setTime(new Date(surveyCheckedDate));

        Calendar today = Calendar.getInstance();
        today.setTime(new Date());
        // More than 30 days since the "don't show" box was checked
        boolean isSurveyDue;
        // Example: a tick stored 31 days ago gives 2,678,400,000 ms, above 2,592,000,000, so the
        // survey is due. One stored 10 days ago gives 864,000,000 ms and is not due.
        if (today.getTimeInMillis() - checkedDate.getTimeInMillis() > 2592000000L) {
            isSurveyDue = true;
        } else {
            isSurveyDue = false;
        }

        // With surveyPageHasBeenOpened true, the result is false whatever the other two values
        // are.
        if (!openSurveyHasPushed && (!dontOpenSurvey || isSurveyDue)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Back shows the survey when it is due, otherwise the navigation dialog.
     */
    private void showSurveyPrompt() {
        if (isSurveyDue()) {
            DialogManager.getInstance().showSurveyDialog(this, this);
        } else {
            DialogManager.getInstance().showNavigationDialog(this, this);
        }
    }

    /**
     * super is never called, so back does not finish this activity itself; what follows is left to
     * the dialog that DialogManager shows.
     */
    @Override
    public void onBackPressed() {
        showSurveyPrompt();
    }

    /**
     * Passes the permission request result on to the currently active tab activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding runs only on API 23 and above. getCurrentActivity gives the selected tab's
        // activity, and the null check covers the case where no tab activity is current.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final Activity currentActivity = getCurrentActivity();
            if (currentActivity != null) {
                currentActivity.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Refreshes the theme button icon on every resume, including the return from the preferences
     * screen that the button opens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        themeIconHolder.updateThemeIcon();
    }

    /**
     * Inflates home_tab_indicator without a parent and sets the title text with the icon drawn
     * above it at its own size. A null icon leaves the title without an image.
     */
    private View buildTabIndicator(final Context context, final String text, final Drawable drawable) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View tabIndicator = inflater.inflate(R.layout.home_tab_indicator, null);
        final TextView tabTitleTextView = (TextView) tabIndicator.findViewById(R.id.home_tab_indicator_title);
        tabTitleTextView.setText(text);
        tabTitleTextView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        return tabIndicator;
    }

    /**
     * resp is the session token. The base version is read on every call, but the update flow
     * starts only when needsVersionUpdate returns true.
     */
    private void notifyUserAndShow(final String resp) {
        final String version = AppVersionUtil.getBaseVersion(this);
        if (AppUpdateHelper.needsVersionUpdate(this)) {
            showNotification(version, resp);
        }
    }
}
