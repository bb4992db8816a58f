/*
 * Adds an Authorization header holding the token read from PreferenceStore and a JSON Content-Type
 * header to the request taken from the chain, then forwards it and returns the result unchanged.
 */
package com.evdaza.bank.di;

import com.evdaza.bank.MVVMApplication;
import com.evdaza.bank.helper.PreferenceStore;

import java.io.IOException;

import C5.C_2;
import C5.D_2;
import C5.F_2;
import C5.I_2;
import C5.K_2;

public class AuthHeaderInterceptor implements C_2 {
    public static final D_2 JSON_MEDIA_TYPE = D_2.b("application/json; charset=utf-8");
    F_2 client;
    private String fallbackToken;
    @Override
    public K_2 a(C_2.a chain) throws IOException {
        I_2.a requestBuilder = chain.request().f();

        // The stored token goes out as saved, with no Bearer prefix added here.
        requestBuilder.a("Authorization",PreferenceStore.getToken(MVVMApplication.getAppContext()));
        requestBuilder.a("Content-Type", "application/json");
        K_2 response = chain.a(requestBuilder.a());

        return response;
    }

}
