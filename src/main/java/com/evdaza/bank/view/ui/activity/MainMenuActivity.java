/*
 * Hosts the screens shown after sign-in and keeps the values they share. On a first start it shows
 * HomeFragment; after a re-creation it leaves restoring the screens to the fragment manager. Back
 * steps through the fragment back stack and closes the activity only when one entry or fewer is
 * left. Fragments get their injector from this activity through supportFragmentInjector. Screens
 * write the user id and name through the setters.
 */
package com.evdaza.bank.view.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.balance.HomeFragment;

import com.evdaza.bank.helper.BankingHelper;
import com.evdaza.preLogin.R;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

/**
 * The host after sign-in: opens HomeFragment and keeps what the screens share (the spoken back words, the
 * title, the user id and name).
 */
public class MainMenuActivity extends ActivityFragment implements HasSupportFragmentInjector {
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Returned by supportFragmentInjector, so fragments hosted here are injected from this
     * activity's Dagger component.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;
    /** Spoken words that mean "back". */
    public String[] backLabels;
    public String title;
    private String userId;
    private String userName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        // Loaded on every onCreate, re-creation included, so backLabels is set again after a
        // restart even though HomeFragment is not added again.
        backLabels = getResources().getStringArray(R.array.back_labels);
        // Only on a first start: after a re-creation the fragment manager has already put back the
        // saved screens, and adding HomeFragment here would replace the restored one.
        if (savedInstanceState == null) {
            try {
                replaceFragment(null, HomeFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Pops only while more than one entry remains, so the first entry is never popped; with
        // one entry, none, or a null fragmentManager the activity finishes.
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 1) fragmentManager.popBackStack();
        else finish();
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    /**
     * Returns the inherited helper field under another name.
     */
    public BankingHelper getFormatter() {
        return helper;
    }

    /** Named so: an Activity already has a hidden getUserId() returning int. */
    public String getPageUserId() {
        return userId;
    }

    /**
     * Read back through getPageUserId, which returns null until this has been called.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
