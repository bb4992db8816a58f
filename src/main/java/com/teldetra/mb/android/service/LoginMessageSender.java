/*
 * Sends the login request as a LOGIN message flow, carrying the account number, an APK hash and a
 * confirmed status, through one lazily created shared instance. The login method can first reset
 * SessionManager. Only when AppSession has no phone number yet does it copy the stored
 * configuration and the decrypted user name from the database into AppSession, and only after that
 * does it read the phone number into the request. It then marks SessionManager logged out before
 * handing the flow to MessageFlowManager.
 */
package com.teldetra.mb.android.service;

import app.database.MbDatabaseHelper;
import app.database.OrmDaoProvider;
import app.database.SessionManager;
import app.messages.RequestType;
import app.session.MessageFlowManager;

import android.content.Context;

import app.common.TextUtils;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.dao.model.MessageFlow;
import com.teldetra.mb.android.dao.model.User;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.util.ApkSignatureVerifier;
import com.teldetra.mobile.client.TabletChecksumRequest;
import com.teldetra.mobile.common.ConfirmationStatus;

import crypto.CipherUtils;

import javax.crypto.Cipher;

public class LoginMessageSender extends BaseRequestService {

    private static LoginMessageSender instance;

    private LoginMessageSender() {
    }

    public static LoginMessageSender getInstance() {
        if (instance == null) {
            instance = new LoginMessageSender();
        }
        return instance;
    }

    /**
     * Reads the user row with id 1 and decrypts its stored name. It returns null when the row, the
     * name or the decrypted result is missing or empty, so callers get either a non-empty string
     * or null.
     */
    private String loadUserName(Context context) {
        User user = OrmDaoProvider.getInstance(context).getUserDao().queryForId(1);
        if (user != null && user.getUserName() != null) {
            String userName = CipherUtils.convertUserName(user.getUserName(), Cipher.DECRYPT_MODE);
            if (userName != null && userName.length() > 0) {
                return userName;
            }

        }
        return null;
    }

    private void applyStoredConfig(Context context) {
        // Requires a config row with id 1. Its fields are copied into AppSession under the names
        // used there; for example, the stored ip becomes the session id.
        ApplicationConfig config = getConfigDao(context).queryForId(1);
        AppSession.getInstance().setSendingWithSms(config.isSendingWithSms());
        AppSession.getInstance().setSessionId(config.getIp());
        // A port of "3" gives a retry count of 3 and a blank port gives 0. Non-numeric text makes
        // parseInt throw NumberFormatException.
        AppSession.getInstance().setRetryCount(TextUtils.isNotBlank(config.getPort()) ? Integer.parseInt(config.getPort()) : 0);
        AppSession.getInstance().setLanguage(config.getSmsCenterNo());
        if (TextUtils.isNotBlank(config.getPassPhrase())) {
            // The session keeps both the decrypted pass phrase, as the server URL, and the
            // still-encrypted value, as the access token. A blank pass phrase leaves both
            // unchanged.
            AppSession.getInstance().setServerUrl(CipherUtils.convert(config.getPassPhrase(), Cipher.DECRYPT_MODE));
            AppSession.getInstance().setAccessToken(config.getPassPhrase());
        }
        AppSession.getInstance().setEasyModeEnabled(config.getEasyMode());
    }

    private RuntimeExceptionDao<ApplicationConfig, Integer> getConfigDao(Context context) {
        MbDatabaseHelper dbHelper = OpenHelperManager.getHelper(context, MbDatabaseHelper.class);
        return dbHelper.getRuntimeExceptionDao(ApplicationConfig.class);
    }

    public void login(Context context, boolean skipSignatureCheck) throws Exception {
        if (skipSignatureCheck) {
            SessionManager.getInstance().setLoggedIn(context, false);
            SessionManager.getInstance().logout();
        }
        TabletChecksumRequest request = new TabletChecksumRequest();
        if (AppSession.getInstance().getPhoneNumber() == null) {
            applyStoredConfig(context);
            String phoneNumber = loadUserName(context);
            boolean loggedIn = phoneNumber != null && phoneNumber.length() > 0;
            AppSession.getInstance().setLoggedIn(loggedIn);
            AppSession.getInstance().setPhoneNumber(phoneNumber);
        }
        request.setAccountNo(AppSession.getInstance().getPhoneNumber());
        request.setEnabled(true);
        request.setAccountChecksum(ApkSignatureVerifier.getInstance().computeApkHash(context));
        request.setNotificationLogStatus(ConfirmationStatus.CONFIRMED_AND_UPDATED.getValue());
        SessionManager.getInstance().loadAccounts(context);
        SessionManager.getInstance().setUserName(null);
        SessionManager.getInstance().setLoggedIn(context, false);
        MessageFlow messageFlow = new MessageFlow();
        messageFlow.setMessageType(RequestType.LOGIN);
        messageFlow.setRequestMessage(request);
        MessageFlowManager accessAllowed = MessageFlowManager.isAccessAllowed(context);
        accessAllowed.sendFlow(messageFlow, null);
    }
}
