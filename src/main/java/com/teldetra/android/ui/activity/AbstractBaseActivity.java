/*
 * Base activity that finds a toolbar view in the inflated layout, installs it as the support
 * action bar and sets its title, navigation icon, back indicator and logo. setContentView runs
 * FontInjector before inflation and initToolbar right after it, so the toolbar lookup sees the new
 * views. Title and navigation settings are only applied in onPostCreate, so setTitleResId and
 * setNavigationHidden must be called before that point. Each time the options menu is created, its
 * icons are tinted white and the action bar views are passed through ActionBarHelper, after which
 * actionBarReady is true.
 */
package com.teldetra.android.ui.activity;

import actionbar.ActionBarHelper;
import actionbar.ViewUtils;
import res.R;
import util.FontInjector;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * An abstract base-class for activities. Extends {@link AppCompatActivity} and uses the
 * toolbar as the action-bar to display action items.
 */
public abstract class AbstractBaseActivity extends AppCompatActivity {

    private static final String TAG = AbstractBaseActivity.class
            .getName();

    /**
     * When true, onPostCreate leaves the toolbar without a navigation icon or click listener.
     */
    private boolean navigationHidden;
    /**
     * Zero means unset; onPostCreate then falls back to the app name string.
     */
    private int titleResId;
    private Toolbar toolbar;
    /**
     * Set true at the end of setupActionBar, whether or not a support action bar exists.
     */
    protected boolean actionBarReady;
    private boolean homeEnabled = true;

    private void setupActionBar() {

        if (getSupportActionBar() != null) {
            ActionBarHelper helper = new ActionBarHelper(this);
            ViewGroup actionBarView = (ViewGroup) helper.getRootView();
            ViewUtils.resetView(helper.getToolbarView());
            if (helper.getContentView() instanceof ViewGroup)
                ViewUtils.resetView((ViewGroup) helper.getContentView());
            ViewUtils.resetView(actionBarView);
            helper.attach(actionBarView);
        }
        actionBarReady = true;
    }

    public void setNavigationHidden(boolean navigationHidden) {
        this.navigationHidden = navigationHidden;
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        boolean returnValue = super.onCreateOptionsMenu(menu);

        // set the color filter for all the icons of the menu
        if (menu != null) {
            if (menu.size() > 0) {
                for (int i = 0; i < menu.size(); i++) {
                    MenuItem item = menu.getItem(i);
                    // SRC_ATOP paints white only where the icon already has pixels, so each icon
                    // keeps its shape but turns white; items without an icon are skipped.
                    if (item.getIcon() != null)
                        item.getIcon().setColorFilter(Color.WHITE,
                                PorterDuff.Mode.SRC_ATOP);
                }
            }
        }

        // Runs after every menu creation, so the action bar views are reset and reattached each
        // time the menu is built.
        setupActionBar();

        return returnValue;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (toolbar != null) {
            // A titleResId of 0 means none was set, so the app name string is shown instead.
            toolbar.setTitle(titleResId == 0 ? R.string.pfm_app_name : titleResId);
            if (!navigationHidden) {
                toolbar.setNavigationIcon(R.drawable.ic_ab_drawer);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Runs before super.setContentView, so it happens before the layout is inflated.
        FontInjector.inject(this);
        super.setContentView(layoutResID);
        // Must follow inflation, since initToolbar looks the toolbar up with findViewById.
        initToolbar();
    }

    @TargetApi(17)
    public void setRtlLayoutDirection() {
        // setLayoutDirection exists only from API 17, so older devices keep their default
        // direction.
        if (android.os.Build.VERSION.SDK_INT >= 17)
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }

    protected Toolbar initToolbar() {
        // The lookup repeats on each call until a toolbar is found; after that the cached toolbar
        // is returned.
        if (toolbar == null) {
            toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
            if (toolbar != null) {
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            } else {
                // Without a toolbar view, a title set through setTitleResId before setContentView
                // goes to whatever support action bar the theme provides.
                if (getSupportActionBar() != null && titleResId != 0) {
                    getSupportActionBar().setTitle(titleResId);
                }
            }
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_button);
                getSupportActionBar().setIcon(R.drawable.bank_logo);
            }
        }
        return toolbar;
    }
}
