/*
 * Abstract application base, built on the multidex application, that keeps one session token and
 * one AccountField store for the process, plus a shared static list of activities.
 */
package com.teldetra.android.application;

import com.teldetra.mobile.common.AccountField;

import android.app.Activity;

import androidx.multidex.MultiDexApplication;

import java.util.ArrayList;

public abstract class AbstractApplication extends MultiDexApplication {
    /**
     * This list is public and static, so it lives for the whole process and any code can change
     * it; nothing in this class adds to it or clears it.
     */
    public static ArrayList<Activity> activities = new ArrayList<Activity>();

    private String token;
    private AccountField store;

    public void setStore(AccountField store) {
        this.store = store;
    }

    public AccountField getStore() {
        return store;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
