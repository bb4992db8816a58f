package com.evdaza.bank.di;

import com.google.gson.Gson;
import com.evdaza.bank.MVVMApplication;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.model.LoginInfo;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import C5.D_2;
import C5.F_2;
import C5.I_2;
import C5.J_2;
import C5.K_2;
import C5.M_2;
import C5.g_2;

/**
 * On a 400 or 401, sends the stored token and refresh token to the refresh endpoint, saves any new
 * pair, then retries.
 */
public class TokenRefreshAuthenticator implements g_2 {
    @Override
    public I_2 a(M_2 route, K_2 response) throws IOException {
        if (response.K() != 401 && response.K() != 400) // If the response code is not from the failed token then stop.
            return null;

        // Creating the service for the refresh token request.
        F_2 client = new F_2();
        JSONObject params = new JSONObject();
        try {
            params.put("token",PreferenceStore.getToken(MVVMApplication.getAppContext()));
            params.put("refreshToken",PreferenceStore.getRefreshToken(MVVMApplication.getAppContext()));
        } catch (JSONException e) {
            // A failed put leaves the JSON with whatever fields were added, and it is still sent.
            e.printStackTrace();
        }
        J_2 body = J_2.create(D_2.b("application/json; charset=utf-8"),params.toString());
        D_2.b("application/json; charset=utf-8");

        I_2 request = new I_2.a()
                .b("https://api.bank.example/api/account/refresh")
                .a("POST", body)
                .a("Authorization", "Bearer " + PreferenceStore.getToken(MVVMApplication.getAppContext()))
                .a("terminalName", "demoTerminal")
                .a("Content-Type", "application/json")
                .a();


        try {
            K_2 rsp = client.a(request).execute();
            // Refresh the token
            if (rsp.K() == 200) {
                String newToken = rsp.a().string();
                Gson gson = new Gson();
                LoginInfo token = gson.fromJson(newToken, LoginInfo.class);
                // A reply without a token changes nothing; the refresh token is saved only
                // together with a token.
                if(token.getToken() != null){

                    PreferenceStore.saveToken(MVVMApplication.getAppContext(),token.getToken());
                    PreferenceStore.saveRefreshToken(MVVMApplication.getAppContext(),token.getRefreshToken());

                }
            }
        } catch (IOException i) {
            i.printStackTrace();
            // A network failure on refresh returns null, as the early exit does for other status
            // codes.
            return null;
        }

        // The token is read again here, so after a successful refresh the retried request carries
        // the new one.
        return response.V().f()
                .b("Authorization", "Bearer " + PreferenceStore.getToken(MVVMApplication.getAppContext()))
                .b("terminalName", "demoTerminal")
                .b("Content-Type", "application/json").a();
    }
}
