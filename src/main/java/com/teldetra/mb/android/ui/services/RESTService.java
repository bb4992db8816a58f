/*
 * Android bound service that runs an account inquiry for a given account number and ssn.
 * queryAccount puts the account number in the request body and both values in a header, then maps
 * the request to a string. Depending on a shared session flag, that string either goes out by SMS
 * through SmsSender or is sent as a query parameter in an HTTPS GET made by executeGet. Clients
 * bind through LocalBinder, get the service instance and call it directly.
 */
package com.teldetra.mb.android.ui.services;

import app.common.ResponseWrapper;
import app.common.ServiceMessage;
import app.common.UserAccount;
import app.common.ServiceException;
import app.session.SmsSender;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mobile.client.AccountInquiryRequest;
import com.teldetra.mobile.client.AuthenticationRequestMapper;
import com.teldetra.mobile.client.TabletAccountInquiry;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class RESTService extends Service {

    private final String TAG = "rest_service";

    private final String server = "192.168.1.1";
    private final int port = 443;
    private final String protocol = "https";


    private final IBinder binder = new LocalBinder();

    public String queryAccount(String accountNo, String ssn) throws Exception {
        //call tablet rest service for account inquiry
        ResponseWrapper<AccountInquiryRequest> request = new ResponseWrapper<AccountInquiryRequest>();
        AccountInquiryRequest accountRequest = new TabletAccountInquiry();
        accountRequest.setAccountNo(accountNo);
        request.setBody(accountRequest);
        ServiceMessage serviceMessage1 = new ServiceMessage();
        serviceMessage1.setNickname("9120000000");
        serviceMessage1.setSourceAccount(new UserAccount(accountNo, ssn));
        request.setHeader(serviceMessage1);
        // The mapper's result is cast to String, so any other result type throws
        // ClassCastException before anything is sent.
        String base64Request = (String) new AuthenticationRequestMapper().map(request);
        // In SMS mode nothing comes back to the caller and null is returned, so callers must
        // handle a null result.
        if (AppSession.getInstance().isSendingWithSms()) {
            SmsSender.getInstance(getApplicationContext()).sendSms(base64Request, AppSession.getInstance().getLanguage());
            return null;
        } else {
            String suffix = "activeAccount?q=";
            String body = executeGet(suffix
                    + base64Request
            );
            return body;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "onBind");
        return binder;
    }

    private String executeGet(String suffix) throws ServiceException {
        DefaultHttpClient client = new DefaultHttpClient();
        try {
            HttpHost targetHost = new HttpHost(server, port, protocol);
            // Only spaces become %20; every other character of the suffix goes into the path as it
            // is.
            suffix = suffix.replaceAll(" ", "%20");
            String url = "/mb/ws/" + suffix;
            HttpGet get = new HttpGet(url);
            HttpResponse response = client.execute(targetHost, get);
            HttpEntity entity = response.getEntity();
            if (entity != null) {
                String text2 = EntityUtils.toString(entity);
                System.out.println(text2);
                // For a 10-character body that starts with "\n", characters 4 through 8 are kept,
                // so the first four and the last one are dropped.
                if (text2 != null && text2.length() > 4 && (text2.startsWith("\n") || text2.startsWith("\r"))) {
                    text2 = text2.substring(4, text2.length() - 1);
                }
                return text2;
            } else {
                throw new ServiceException("Null result");
            }
        } catch (Exception ex) {
            // This also catches the "Null result" exception above, so every failure reaches the
            // caller as a ServiceException that carries only the message.
            Log.d(TAG, ex.getMessage(), ex);
            throw new ServiceException(ex.getMessage());
        } finally {
            // Runs on success and on failure, releasing the client created for this call.
            client.getConnectionManager().shutdown();
        }
    }

    //client for the binder class to access the service class
    public class LocalBinder extends Binder {
        /**
         * Same-process clients use this to reach the outer service instance.
         */
        public RESTService getService() {
            return RESTService.this;
        }
    }

}
