/*
 * Inflates R.layout.test with a left-to-right direction forced on the window. It stacks fragments
 * in R.id.layout_main through navigateTo and pops them on back. Its injected fragment injector is
 * offered to child fragments through supportFragmentInjector, while the remaining navigation
 * callbacks do nothing.
 */
package com.evdaza.bank.view.ui.activity;

import app.viewmodel.AccountSummaryViewModel;

import app.databinding.TestLayoutBinding;

import javax.inject.Inject;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.evdaza.preLogin.R;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.io.File;

public class TestActivity extends ActivityFragment implements HasSupportFragmentInjector {

    private static final String TAG = "splashActivity";

    public TestLayoutBinding binding;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    private AccountSummaryViewModel viewModel;

    private final int splashDelay = 2000;

    public File zipFile;

    ProgressDialog progressDialog;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setLayoutDirectionLtr() {
        // The runtime check keeps setLayoutDirection from being called below API 17, where it does
        // not exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }


    @Override
    public void navigateTo(Bundle b, String clazz) throws Exception {

        // Requires a public no-argument constructor. An unknown class name or a failing
        // constructor throws to the caller.
        Fragment fragment = (Fragment) Class.forName(clazz).newInstance();

        if (fragment == null)
            return;

        fragmentManager = getSupportFragmentManager();

        if (b != null) {
            fragment.setArguments(b);
        }

        if (fragmentManager != null) {
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();

            if (fragmentTransaction != null) {
                fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                // The fragment is added, not replaced, with the class name as both its tag and its
                // back-stack name.
                fragmentTransaction.add(R.id.layout_main, fragment, clazz);
                fragmentTransaction.addToBackStack(clazz);
                // Unlike SplashActivity, this uses a plain commit, which throws if it runs after
                // the activity state has been saved.
                fragmentTransaction.commit();
            }

        }

    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        // Fragments attached to this activity look up their injector through this method.
        return fragmentInjector;
    }


    @Override
    public void onBackPressed() {

        // With two or more entries, one is popped. With one entry, or a null fragmentManager, the
        // default back handling runs, without the explicit finish that SplashActivity adds.
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutDirectionLtr();
        binding = DataBindingUtil.setContentView(this, R.layout.test);

    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void pushFragment(Bundle b, String className, String tag) throws Exception {

    }

    @Override
    public void sharedElementTransition(Fragment fragment, Fragment fragment1, String sharedElement, View v, String name) throws Exception {

    }

    @Override
    public void replaceFragment(Bundle b, String clazz) throws Exception {

    }

    @Override
    public void setNavigationPosition(int pos) {

    }
}
