/*
 * Attaches the stored access token to each request passing through the chain. When the answer is
 * 500, 422 or 401, it runs a token refresh, re-reads the stored token and resends the request once
 * with it. Refresh, clear and lookup logic sits in a TokenRefresher built on every call, and all
 * state lives in static fields shared by every instance.
 */
package com.evdaza.bank.di;

import android.content.Context;

import com.google.gson.Gson;
import com.evdaza.bank.MVVMApplication;
import com.evdaza.bank.helper.PreferenceStore;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import auth.TokenRefresher;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;

public class TokenAuthInterceptor implements Interceptor
{
    private static final String BEARER_PREFIX = "Bearer ";

    /**
     * Static, so each new interceptor replaces the context used by all existing ones.
     */
    private static Context appContext;

    private static TokenRefresher tokenRefresher;
    private static Retrofit retrofitClient;
    private static String accessToken;
    private static String savedToken;
    /**
     * Holds the last value read through PreferenceStore.getToken, which is the access token.
     */
    private static String savedRefreshToken;

    public TokenAuthInterceptor(Context context)
    {
        appContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A new refresher is created on every request and stored in the shared static field.
        tokenRefresher = new TokenRefresher(){
            @Override
            public void clearToken() {
                PreferenceStore.saveToken(appContext, "");
            }

            @Override
            public String refreshToken() {

                // A separate OkHttpClient, so the refresh POST does not pass through this
                // interceptor and cannot trigger a refresh of its own.
                OkHttpClient client = new OkHttpClient();

                JSONObject payload = new JSONObject();
                try {
                    payload.put("token", PreferenceStore.getToken(appContext));
                    payload.put("refreshToken", PreferenceStore.getRefreshToken(appContext));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payload.toString());
                MediaType mediaType = MediaType.parse("application/json; charset=utf-8");


                // Fixed address: it does not follow NetworkModule.baseUrl() or the rest.base.url
                // property, so a host change must be made here too.
                String url = "https://api.bank.example/api/account/refresh";

                Request request = new Request.Builder()
                        .url(url)
                        .method("POST", body)
                        .addHeader("Authorization","Bearer "+ PreferenceStore.getToken(MVVMApplication.getAppContext()))
                        .addHeader("Content-Type", "application/json")
                        .build();

                try {
                    // Runs synchronously on the thread executing the intercepted call; an
                    // IOException is printed and not rethrown.
                    Response response = client.newCall(request).execute();

                    if (response.code() == 200)
                    {
                        String re = response.body().string();
                        Gson gson = new Gson();
                    }
                } catch (final IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public boolean hasToken() {

                savedRefreshToken = PreferenceStore.getToken(appContext);
                // clearToken stores an empty string, which this treats the same as no token.
                return (savedRefreshToken != null && !savedRefreshToken.equals(""));

            }

            @Override
            public String getToken()
            {
                savedRefreshToken = PreferenceStore.getToken(appContext);
                return savedRefreshToken;
            }
        };

        savedRefreshToken = PreferenceStore.getToken(MVVMApplication.getAppContext());
        // Send the request with the stored token; on 500, 422 or 401 refresh the token and retry once.
        request = request.newBuilder()
                .addHeader("Authorization","Bearer "+ savedRefreshToken)
                .addHeader("Content-Type", "application/json")
                .build();

        Response response = chain.proceed(request);

        // Example: a 401 with a token stored leads to one refresh and one retry, and the retry's
        // response is returned whatever its code; a 404 or 200 is returned unchanged.
        if(response.code() == 500 || response.code() == 422 || response.code() == 401)
        {
            // Refresh the new Access token
            tokenRefresher.refreshToken();

            savedRefreshToken = PreferenceStore.getToken(appContext);
            if (savedRefreshToken != null)
            {
                // Built from the already-headed request; header replaces the old Authorization
                // value with the new one.
                Request request2 = request.newBuilder()
                        .addHeader("Content-Type", "application/json")
                        .header("Authorization", BEARER_PREFIX + tokenRefresher.getToken())
                        .build();
                // The first response is closed to release its body and connection before the
                // retry.
                response.close();
                return chain.proceed(request2);
            }
            else
            {
                return response;
            }

        }

        return response;
    }
}
