/*
 * Attaches the stored token, a JSON Content-Type and an ANDROID channel header to each request
 * passed through the chain, using a token given at construction when the stored one is null or
 * blank. Requests that carry a body and no Content-Encoding header have their body logged and are
 * sent a second time if the first result's a() is null. Others go out once with the same headers.
 * The token is read from PreferenceStore on every call, so a value saved there by another class
 * applies to the next request.
 */
package com.evdaza.bank.di;

import android.util.Log;

import com.evdaza.bank.MVVMApplication;
import com.evdaza.bank.helper.PreferenceStore;

import java.io.IOException;

import C5.C_2;
import C5.D_2;
import C5.F_2;
import C5.I_2;
import C5.J_2;
import C5.K_2;
import Q5.d_2;
import Q5.k_2;
import Q5.p_2;

public class AuthTokenInterceptor implements C_2 {
    public static final D_2 JSON_MEDIA_TYPE = D_2.b("application/json; charset=utf-8");
    F_2 client;
    private String fallbackToken;
    @Override
    public K_2 a(C_2.a chain) throws IOException {
       // Starts empty, so a null stored token leads to an empty Authorization value unless a
       // fallback exists.
       String token="";
        if (PreferenceStore.getToken(MVVMApplication.getAppContext()) != null) {
                if(PreferenceStore.getToken(MVVMApplication.getAppContext()) != null){
                    token = PreferenceStore.getToken(MVVMApplication.getAppContext());
                }
        }

        // Blank means empty after trimming, so "  " also triggers the fallback, which is null when
        // the no-argument constructor was used.
        if ((token == null || token.trim().equals("")) && fallbackToken != null) {
            token = fallbackToken;
        }
        I_2 request = chain.request();
        // Same request as above; this name is the one checked for a body and Content-Encoding.
        I_2 originalRequest = chain.request();
        I_2 newRequest = request.f().a("Authorization",token)
                .a("Content-Type", "application/json").a("channel", "ANDROID").a();
        // Requests with no body, or already carrying Content-Encoding, go out with the added
        // headers but are neither logged nor sent once more.
        if (originalRequest.a() == null || originalRequest.a("Content-Encoding") != null) {
            return chain.a(newRequest);
        }
        Log.d("request Body==>",newRequest.a().toString());

        // The second attempt reuses the same rebuilt request, and its result is returned whatever
        // it holds.
        K_2 response = chain.a(newRequest);
        if(response.a()==null){
            response = chain.a(newRequest);
        }
        return response;
    }

    /**
     * The given token is used only when the stored token is missing or blank.
     */
    public AuthTokenInterceptor(String token) {
        fallbackToken = token;
    }

    public AuthTokenInterceptor(){

    }



    private J_2 gzip(final J_2 body) {
        return new J_2() {
            @Override
            public D_2 contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return -1; // We don't know the compressed length in advance!
            }

            @Override
            public void writeTo(d_2 sink) throws IOException {
                d_2 gzipSink = p_2.a(new k_2(sink));
                body.writeTo(gzipSink);
                gzipSink.close();
            }
        };
    }

}
