/*
 * Holds the session's in-memory state in one process-wide instance: user name and id, token,
 * settings, request data, and cached cards, accounts and loans. Cards and accounts come from the
 * cache when it is non-empty and otherwise from the database. Accounts are converted field by
 * field from stored Account rows to AuthenticationRequest objects, and saveAccounts applies the
 * reverse mapping, so the two mappings must change together. The logged-in flag is kept in the
 * mb-preferences file, and isAccessAllowed combines it with the in-memory user name.
 */
package app.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;

import app.common.AuthType;
import app.messages.FlowRegistry;
import app.session.MessageFlowManager;

import com.teldetra.mb.android.dao.model.Account;
import com.teldetra.mobile.client.AccountDetails;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.ClearingType;
import com.teldetra.mobile.client.LabelCode;
import com.teldetra.mobile.common.ConfirmationStatus;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {

    public static final String EMPTY = "";
    private static SessionManager instance;
    private String userName;
    private String sessionToken;
    private ConfirmationStatus sessionSettings;
    private AuthType requestData;
    private List<AccountDetails> cards;
    private List<AuthenticationRequest> accounts;
    private List<LabelCode> loans;
    private String deviceId;
    private String userId;

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * Load cards from database.
     */
    public List<AccountDetails> loadCards(Context context) {
        List<AccountDetails> list;
        // An empty cached list counts as absent. A list loaded from CardRepository is not put into
        // the cache; only setCards fills it.
        if (cards != null && cards.size() > 0) {
            list = cards;
        } else {
            list = CardRepository.getInstance(context).listCardDtos();
        }
        return list;
    }

    /**
     * Load accounts from database.
     */
    public List<AuthenticationRequest> loadAccounts(Context context) {
        List<AuthenticationRequest> out;
        // A non-empty cache is returned as it is; otherwise accounts are reloaded from
        // ContactRepository and cached.
        if (accounts != null && accounts.size() > 0) {
            out = accounts;
        } else {
            List<Account> accountList = new ContactRepository(context).getAccounts();
            if (accountList != null && accountList.size() > 0) {
                accounts = new ArrayList<>();
                // Each Account field goes to one fixed setter, for example accountNo to channel
                // and ledgerBalance to requestTime; saveAccounts reverses exactly these pairs.
                for (Account source : accountList) {
                    AuthenticationRequest target = new AuthenticationRequest();
                    target.setUserName(source.getName());
                    target.setDeviceId(source.getNickname());
                    target.setChannel(source.getAccountNo());
                    // The stored account type code is turned back into a ClearingType with
                    // findByCode.
                    target.setDeviceInfo(ClearingType.findByCode(source.getAccountTypeCode()));
                    target.setIpAddress(source.getCurrencyCode());
                    target.setDeviceName(source.getBranch());
                    target.setLocation(source.getAccountState());
                    target.setAppVersion(source.getCoreBankingSystemCode());
                    target.setOsVersion(source.getCustomerNo());
                    target.setRequestTime(source.getLedgerBalance());
                    target.setExpiryTime(source.getDepositableAmount());
                    target.setRememberMe(source.isShared());
                    accounts.add(target);
                }
            }
            // When the database has no accounts, the previous cache is returned unchanged, and
            // that may be null or an empty list.
            out = accounts;
        }
        return out;
    }

    public List<AuthenticationRequest> getAccounts() {
        return accounts;
    }

    public void saveAccounts(Context context, List<AuthenticationRequest> list) {
        // A null or empty list is ignored, so neither the database nor the cache changes.
        if (list != null && list.size() > 0) {
            List<Account> accounts = new ArrayList<>();
            for (AuthenticationRequest source : list) {
                Account target = new Account();
                target.setName(source.getUserName());
                target.setNickname(source.getDeviceId());
                target.setAccountNo(source.getChannel());
                // A null ClearingType leaves the account type code unset.
                if (source.getDeviceInfo() != null) {
                    target.setAccountTypeCode(source.getDeviceInfo().getCode());
                }
                target.setCurrencyCode(source.getIpAddress());
                target.setBranch(source.getDeviceName());
                target.setAccountState(source.getLocation());
                target.setCoreBankingSystemCode(source.getAppVersion());
                target.setCustomerNo(source.getOsVersion());
                target.setLedgerBalance(source.getRequestTime());
                target.setDepositableAmount(source.getExpiryTime());
                target.setShared(source.isRememberMe());
                accounts.add(target);
            }
            ContactRepository contactRepository = new ContactRepository(context);
            // The stored accounts are replaced by the converted list, and the cache then holds the
            // caller's own list object.
            contactRepository.replaceAccounts(accounts);
            this.accounts = list;
        }
    }

    public void updateAccountBalance(Context context, String accountId, Long balance) {
        // The account cache must already be loaded, because the loop reads it directly. Only the
        // first entry whose channel equals accountId is updated, both in memory as requestTime and
        // in the database as ledger balance; when nothing matches, nothing is written.
        if (accountId != null && balance != null) {
            for (AuthenticationRequest item : accounts) {
                if (item.getChannel() != null && item.getChannel().equals(accountId)) {
                    item.setRequestTime(balance);
                    new ContactRepository(context).updateLedgerBalance(accountId, balance);
                    break;
                }
            }
        }
    }

    public void setCards(List<AccountDetails> cards) {
        this.cards = cards;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setRequestData(AuthType additionalData) {
        this.requestData = additionalData;
    }

    public AuthType getRequestData() {
        return this.requestData;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setSessionSettings(ConfirmationStatus sessionSettings) {
        this.sessionSettings = sessionSettings;
    }

    public ConfirmationStatus getSessionSettings() {
        return sessionSettings;
    }

    /**
     * Clears the user name, token, accounts, cards, request data and loans, resets the
     * MessageFlowManager instance when one is returned, resets FlowRegistry and removes all
     * WebView cookies. The device id, user id, session settings and the stored logged-in flag are
     * left unchanged.
     */
    public void logout() {
        setUserName(null);
        setSessionToken(null);
        accounts = null;
        setCards(null);
        setRequestData(null);
        if (MessageFlowManager.isAccessAllowed((Context) null) != null)
            MessageFlowManager.isAccessAllowed((Context) null).reset();
        setLoans(null);
        FlowRegistry.getInstance().reset();
        CookieManager.getInstance().removeAllCookie();
    }

    /**
     * Returns true when the stored flag says the user is not logged in; when it says logged in,
     * returns true only if a user name is held in memory. For example, a true flag with a null
     * userName gives false.
     */
    public boolean isAccessAllowed(Context context) {
        boolean loggedIn = isLoggedIn(context);
        if (loggedIn == false)
            return true;
        if (this.userName == null)
            return false;
        return true;
    }

    public void setLoans(List<LabelCode> loans) {
        this.loans = loans;
    }

    public List<LabelCode> getLoans() {
        return loans;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setLoggedIn(Context context, boolean loggedIn) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "mb-preferences", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("isLoggedIn", loggedIn);
        // commit writes the preference to disk before returning, unlike apply.
        editor.commit();
    }

    private boolean isLoggedIn(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "mb-preferences", context.MODE_PRIVATE);
        // Returns false when the flag has never been written.
        return sharedPref.getBoolean("isLoggedIn", false);
    }
}
