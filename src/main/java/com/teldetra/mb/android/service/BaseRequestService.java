/*
 * Builds ServiceMessage requests for subclasses, taking the source account from AppSession and the
 * title from SessionManager's user name. The three new-request helpers differ only in which
 * account name they pass and whether they add a target account, and each goes through
 * createRequest. buildDeviceInfo separately packs the app version from the raw application
 * properties and the Android release into a header map.
 */
package com.teldetra.mb.android.service;

import app.database.SessionManager;

import android.content.Context;
import android.os.Build;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.util.RawPropertiesLoader;

import app.common.UserAccount;
import app.common.ServiceMessage;
import app.common.ResponseWrapper;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class BaseRequestService {

    protected ServiceMessage newRequest() {
        return createRequest(AppSession.getInstance().getPhoneNumber(), AppSession.getInstance().getDeviceId());
    }

    protected ServiceMessage newRequestForUser(String username) {
        return createRequest(username, AppSession.getInstance().getDeviceId());
    }

    protected ServiceMessage newRequestWithText(String title) {
        String myAccountNumber = AppSession.getInstance().getPhoneNumber();
        ServiceMessage request = createRequest(myAccountNumber, AppSession.getInstance().getDeviceId());
        UserAccount sourceAccount = new UserAccount(myAccountNumber, title);
        // The target carries the same account number as the source, with the given title in place
        // of the device id.
        request.setTargetAccount(sourceAccount);
        return request;
    }

    protected ServiceMessage createRequest(String account, String deviceId) {
        ServiceMessage request = new ServiceMessage();
        request.setNickname("");
        request.setTitle(SessionManager.getInstance().getUserName());
        // The second UserAccount argument here is the device id.
        UserAccount sourceAccount = new UserAccount(account, deviceId);
        request.setSourceAccount(sourceAccount);
        return request;
    }

    protected ResponseWrapper buildDeviceInfo(Context context) {
        ResponseWrapper requestWrapper = new ResponseWrapper();
        Properties props = RawPropertiesLoader.loadProperties(context.getResources(), R.raw.application);
        Map<String, String> deviceInfo = new HashMap<String, String>();
        // A missing version key puts a null value in the map.
        deviceInfo.put("version", props.getProperty("version"));
        deviceInfo.put("platform_version", Build.VERSION.RELEASE);
        requestWrapper.setMessageRequestHeader(deviceInfo);
        return requestWrapper;
    }
}
