/*
 * When OkHttp reports an authentication failure, posts the stored token and refresh token to the
 * refresh endpoint, saves the new token pair from a 200 reply, and rebuilds the failed request
 * with a Bearer header read back from storage. Returning null makes OkHttp give up and deliver the
 * failed response; this happens for codes other than 400 and 401, a non-200 refresh reply, or an
 * I/O error. Token state is shared with the interceptors through PreferenceStore.
 */
package com.evdaza.bank.di;

import com.google.gson.Gson;
import com.evdaza.bank.MVVMApplication;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.model.LoginInfo;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Authenticator;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Route;

public class TokenRefreshAuthenticator implements Authenticator {
    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        if (response.code() != 401 && response.code() != 400) // If the response code is not from the failed token then stop.
            return null;

        // Creating the service for the refresh token request.
        OkHttpClient client = new OkHttpClient();
        JSONObject params = new JSONObject();
        try {
            // A JSONException is only printed, so the request is then sent without the field that
            // failed.
            params.put("token",PreferenceStore.getToken(MVVMApplication.getAppContext()));
            params.put("refreshToken",PreferenceStore.getRefreshToken(MVVMApplication.getAppContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),params.toString());

        // The path is appended directly, so baseUrl() must end with a slash.
        Request request = new Request.Builder()
                .url(NetworkModule.baseUrl() + "api/account/refresh")
                .method("POST", body)
                .addHeader("Authorization", "Bearer " + PreferenceStore.getToken(MVVMApplication.getAppContext()))
                .addHeader("terminalName", "demoTerminal")
                .addHeader("Content-Type", "application/json")
                .build();


        try {
            Response rsp = client.newCall(request).execute();
            // Refresh the token
            if (rsp.code() == 200) {
                String newToken = rsp.body().string();
                Gson gson = new Gson();
                LoginInfo token = gson.fromJson(newToken, LoginInfo.class);
                // If the reply has no token, nothing is saved and the retry below still uses the
                // old stored token.
                if(token.getToken() != null){

                    PreferenceStore.saveToken(MVVMApplication.getAppContext(),token.getToken());
                    PreferenceStore.saveRefreshToken(MVVMApplication.getAppContext(),token.getRefreshToken());

                }
            } else {
                return null;
            }
        } catch (IOException i) {
            i.printStackTrace();
            return null;
        }

        // header() replaces the earlier Authorization value instead of adding a second one.
        return response.request().newBuilder()
                .header("Authorization", "Bearer " + PreferenceStore.getToken(MVVMApplication.getAppContext()))
                .header("terminalName", "demoTerminal")
                .header("Content-Type", "application/json").build();
    }
}
