/*
 * Shows an animated splash, then loads USSD data. When the network status reads net_success it
 * fetches the data through MenuViewModel; otherwise it parses a stored JSON copy. In both cases
 * the list is saved to PreferenceStore. Only a fetch with non-null data and code 200 schedules the
 * delayed routing task. The activity is also its own Navigator: it adds fragments to
 * R.id.layout_main and pops them on back.
 */
package com.evdaza.bank.view.ui.activity;

import app.listener.Navigator;

import app.balance.SignupFragment;
import app.balance.UssdListFragment;

import app.databinding.SplashBinding;

import app.viewmodel.MenuViewModel;

import javax.inject.Inject;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdaza.bank.helper.BankingHelper;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.helper.component.ExoPlayerManager;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.UssdInfo;
import com.evdaza.preLogin.R;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class SplashActivity extends ActivityFragment implements HasSupportFragmentInjector, View.OnClickListener, Navigator {

    private static final String TAG = "splashActivity";
    /**
     * Written by SplashActivityMembersInjector. It must be set before onCreate builds the view
     * model with it.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;
    public SplashBinding binding;
    private MenuViewModel viewModel;
    /**
     * A delay in milliseconds, as postDelayed expects, so routing starts two seconds after a
     * successful fetch.
     */
    private final int splashDelay = 2000;
    public File zipFile;
    /**
     * Filled only on the offline or failed path, from the stored JSON. The online path saves the
     * fetched list without touching this field.
     */
    public ArrayList<UssdInfo> ussdInfos;

    public String ussdJson;
    // Holds the delayed routing task, so onDestroy can remove it.
    private final Handler splashHandler = new Handler();


    // After the delay, opens the main menu when a token is stored, otherwise the signup screen.
    private void setLayoutDirectionLtr() {
        // Keeps the screen on while the delay runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        splashHandler.postDelayed(new Runnable() {
            public void run() {
                // The token is checked when the task runs, not when it is posted, so a token saved
                // during the delay still leads to the main menu.
                if (PreferenceStore.getToken(SplashActivity.this) != null) {
                    startActivity(new Intent(SplashActivity.this, MainMenuActivity.class));
                    // finish removes the splash from the task, so pressing back on the main menu
                    // does not return here.
                    finish();
                } else {
                    try {
                        // A failure to create or add the fragment is only printed, and the splash
                        // stays on screen.
                        navigateTo(null, SignupFragment.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, splashDelay);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setRtlLayoutDirection() {
        // The runtime check keeps setLayoutDirection, which does not exist before API 17, from
        // being called on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    private void observeUssdInfo() {
        // With this activity as the lifecycle owner, updates arrive only while it is started, and
        // the observer is removed when it is destroyed.
        viewModel.getUssdItems().observe(this, new Observer<Resource<ArrayList<UssdInfo>>>() {
            @Override
            public void onChanged(Resource<ArrayList<UssdInfo>> itemResource) {
                // Both conditions are needed. For example, code 200 with null data still takes the
                // fallback branch.
                if (itemResource.data != null && itemResource.code == 200) {
                    PreferenceStore.saveUssdInfos(SplashActivity.this, itemResource.data);
                    setLayoutDirectionLtr();
                } else {
                    // The fallback saves the cached list but, unlike the success branch, schedules
                    // no routing task.
                    loadUssdInfoFromCache();
                    getHelper().showMessage(SplashActivity.this, "ussd");
                }
            }
        });
    }

    private void loadUssdInfoFromCache() {
        ussdJson = getHelper().readUssdJson(this);
        // The anonymous TypeToken keeps the generic element type, so Gson builds UssdInfo objects
        // rather than generic maps.
        Type type = new TypeToken<ArrayList<UssdInfo>>() {
        }.getType();
        ussdInfos = new Gson().fromJson(ussdJson, type);
        PreferenceStore.saveUssdInfos(this, ussdInfos);
    }

    private void startSplashAnimation() {
        Animation animation = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.anim_splash_textview);
        animation.reset();
        binding.spinKit.clearAnimation();
        binding.spinKit.startAnimation(animation);
        binding.spinKit.clearAnimation();
        binding.spinKit.startAnimation(animation);


    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    // Loads the USSD list online when the network is up, otherwise falls back to the stored copy.
    private void checkNetworkAndLoad(String source) {
        // Compares against the literal net_success, so any other status string takes the cached
        // path.
        if (BankingHelper.getNetworkStatus(this).equals("net_success")) {
            observeUssdInfo();
        } else {
            loadUssdInfoFromCache();
            getHelper().showMessage(this, "splash");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        // Releases the player held by ExoPlayerManager, when there is one, before any back
        // navigation.
        if (ExoPlayerManager.getInstance(SplashActivity.this) != null && ExoPlayerManager.getInstance(SplashActivity.this).player != null) {

            ExoPlayerManager.getInstance(SplashActivity.this).release();

        }

        // Pops only while more than one entry exists. With two entries, one is popped; with one
        // entry, or a null fragmentManager, the activity finishes, so the first added fragment is
        // never popped on its own.
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
            finish();
        }


    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adjustFontScale(getResources().getConfiguration());
        setRtlLayoutDirection();
        // ViewModelProvider returns the same MenuViewModel across configuration changes. It is
        // created before checkNetworkAndLoad, which may observe it.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(MenuViewModel.class);
        zipFile = new File(getExternalFilesDir(null) + File.separator + "evdaza.zip");
        // binding must exist before startSplashAnimation runs, because that method reads
        // binding.spinKit.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        startSplashAnimation();
        setNavigator(this);
        checkNetworkAndLoad("ussd");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Forces the light theme for this activity, whatever the app-wide night mode is.
        getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Override
    protected void onDestroy() {
        // A task still waiting when the screen is left or recreated must not route from it.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void navigateTo(Bundle b, String clazz) throws Exception {

        // Class.forName followed by newInstance needs a public no-argument constructor. An unknown
        // class name or a failing constructor throws, and the callers here catch the exception and
        // print it.
        Fragment fragment = (Fragment) Class.forName(clazz).newInstance();

        if (fragment == null)
            return;

        // Assigns the inherited fragmentManager field, which onBackPressed reads later to decide
        // between popping and finishing.
        fragmentManager = getSupportFragmentManager();

        if (b != null) {
            fragment.setArguments(b);
        }

        if (fragmentManager != null) {
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();

            if (fragmentTransaction != null) {
                fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                // add keeps any earlier fragment in the container beneath the new one. The class
                // name serves as both the tag and the back-stack name, so the same page added
                // twice shares one tag.
                fragmentTransaction.add(R.id.layout_main, fragment, clazz);
                fragmentTransaction.addToBackStack(clazz);
                // commit schedules the transaction; it has not run when this method returns. It
                // is allowed after the state is saved, so a delayed routing task that runs while
                // the app is in the background still opens its page.
                fragmentTransaction.commitAllowingStateLoss();
            }

        }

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

    @Override
    public void navigate(String source) {
        // source is compared with equals, so a null source throws. The value ussd reruns the
        // network check, and any other value adds UssdListFragment.
        if (source.equals("ussd")) {
            checkNetworkAndLoad("splash");
        } else {
            try {
                navigateTo(null, UssdListFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
