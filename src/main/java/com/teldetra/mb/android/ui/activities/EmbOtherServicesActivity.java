/*
 * Shows the user's extra services as a two-column icon grid and opens the tapped one, asking for
 * the app lock first when needed. onCreate loads the menu into serviceItems, reordered in pairs,
 * then sets up the RecyclerView and binds an IconAdapter built from that list. Adapter positions
 * therefore index serviceItems throughout. A tap either launches the service or shows a PIN or
 * pattern dialog built with the tapped position, and onResult launches whatever position it
 * receives. Returning from a started activity rebuilds the list and adapter, and may pass a result
 * on or send the user to MainLoginActivity.
 */
package com.teldetra.mb.android.ui.activities;

import app.auth.BaseAuthDialogFragment;
import app.auth.PatternUnlockDialog;
import app.auth.PinDialogFragment;
import app.common.TextUtils;
import app.database.SessionManager;
import app.servicemenu.MenuItem;
import app.servicemenu.MenuManager;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.IconAdapter;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class EmbOtherServicesActivity extends FinancialTransactionActivity implements BaseAuthDialogFragment.IntResultListener {

    private RecyclerView recyclerView;
    /**
     * Menu items in grid order, filled by initActionBarView and read by position in the click
     * handler, isRestricted and launchService.
     */
    private List<MenuItem> serviceItems;

    /**
     * The int received here goes straight to launchService as a grid position, so it must be a
     * valid index into serviceItems.
     */
    @Override
    public void onResult(int requestCode) {
        launchService(requestCode);
    }

    /**
     * Builds the grid adapter and installs the tap handler; serviceItems and recyclerView must
     * both be set first, since their size and child positions are read here.
     */
    private void navigateBack() {
        // Titles and icons are built in serviceItems order, so a clicked adapter position maps
        // back to the same MenuItem.
        String[] titles = new String[serviceItems.size()];
        int[] icons = new int[serviceItems.size()];
        MenuItem menuItem;
        for (int i = 0; i < serviceItems.size(); i++) {
            menuItem = serviceItems.get(i);
            titles[i] = menuItem.getTitle();
            icons[i] = menuItem.getType().getIconRes();
        }
        // set up the RecyclerView
        IconAdapter adapter = new IconAdapter(this, R.layout.layout_home_recycler, titles, icons);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new IconAdapter.ItemClickListener() {

            @Override
            public void onClick(View view) {
                // Position of the tapped child in the adapter, which is also its index in
                // serviceItems.
                int position = recyclerView.getChildAdapterPosition(view);
                // Services that are not exempt ask for the app lock of a signed-in user first
                if (TextUtils.isNotBlank(SessionManager.getInstance().getUserName()) && !isRestricted(position)) {
                    // The lock mode is read from the default shared preferences and comes back as
                    // an empty string when it was never stored.
                    String lockMode = PreferenceManager.getDefaultSharedPreferences(EmbOtherServicesActivity.this).getString(
                            "mobile_bank_app_lock_mode_preference", "");
                    // An empty lock mode means no lock was set, so the service opens directly. An
                    // unrecognised lock mode matches no branch, so the tap opens nothing.
                    if (TextUtils.isNotBlank(lockMode)) {
                        if (lockMode.equals("appLockPin")) {
                            // The dialog receives this activity and the tapped position; unlocking
                            // is expected to end in onResult, which opens the service.
                            PinDialogFragment dialog = new PinDialogFragment(EmbOtherServicesActivity.this, position);
                            dialog.show(getSupportFragmentManager(), "appLockPinDialogFragment");
                        } else if (lockMode.equals("appLockPattern")) {
                            PatternUnlockDialog dialog = new PatternUnlockDialog(EmbOtherServicesActivity.this, position);
                            dialog.show(getSupportFragmentManager(), "appLockPatternDialogFragment");
                        } else if (lockMode.equals("disable")) {
                            // The "disable" mode opens the service without a dialog, the same as a
                            // blank mode.
                            launchService(position);
                        }
                    } else {
                        launchService(position);
                    }
                } else {
                    launchService(position);
                }
            }
        });
    }

    /**
     * Sets up the grid's layout before its adapter, because navigateBack calls setAdapter on
     * recyclerView and would fail if it were still null.
     */
    private void readPassPhrase() {
        logoutIfSessionExpired();
        navigateBack();
    }

    /**
     * Finds the grid view, gives it a two-column GridLayoutManager with spacing argument 16, and
     * marks its size fixed; only onCreate reaches this, so the spacing decoration is added once.
     */
    private void logoutIfSessionExpired() {
        recyclerView = (RecyclerView) findViewById(R.id.IconRecycler);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(this, 2, 16));
    }

    /**
     * Rebuilds serviceItems from scratch, so a second call, as from onActivityResult, drops the
     * previous list.
     */
    private void initActionBarView() {
        serviceItems = new ArrayList<MenuItem>();
        MenuManager menuManager = MenuManager.getInstance();
        MenuItem[] menuItems = menuItems(menuManager);
        MenuItem menuItem;
        // Items are taken pairwise with the second of each pair first
        for (int i = 0; i < menuItems.length; i += 2) {
            if (i + 1 < menuItems.length) {
                menuItem = menuItems[i + 1];
                serviceItems.add(menuItem);
            }
            menuItem = menuItems[i];
            serviceItems.add(menuItem);
        }
    }

    /** The services of this grid: those that the user's primary menu leaves out. */
    protected MenuItem[] menuItems(MenuManager menuManager) {
        // Protected, so a subclass can supply a different item array; initActionBarView reads its
        // length, so the result must not be null.
        return menuManager.loadMenuWithFallback(this, true).getItems();
    }

    /**
     * Asks the banking service for the active account with this activity as the caller; any
     * exception is logged under className and shown in an exception dialog instead of propagating.
     */
    private void sendFinisherResult() {
        try {
            MobileBankingService.getInstance(this).requestActiveAccount(this);
        } catch (final Exception e) {
            Log.d(className, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(EmbOtherServicesActivity.this, e);
        }
    }


    /**
     * Reloads the items and binds a fresh adapter to the existing grid; the id lookup below only
     * runs if the grid was never found.
     */
    private void startLoginAndFinish() {
        initActionBarView();

        if (recyclerView == null) {
            recyclerView = (RecyclerView) findViewById(R.id.other_services_recycler);
        }

        navigateBack();
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void deliverResult(Intent intent) {
    }

    /**
     * True when the item's type is pinned, and such items open without the app lock. A null item
     * or a null type gives false, so the lock check applies to them.
     */
    private boolean isRestricted(int position) {
        MenuItem menuItem = serviceItems.get(position);
        return (menuItem != null && menuItem.getType() != null) && menuItem.getType().isPinned();
    }

    /**
     * SETTINGS items are started for result with request code 115 so their outcome reaches
     * onActivityResult; every other type is started plainly.
     */
    private void launchService(int position) {
        MenuItem menuItem = serviceItems.get(position);
        Intent intent = menuItem.getIntent();
        switch (menuItem.getType()) {
            case SETTINGS:
                startActivityForResult(intent, 115);
                break;
            default:
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        startLoginAndFinish();
        if (resultCode == 116) {
            setResult(116);
        }
        if (resultCode == 120000) {
            startActivity(new Intent(this, MainLoginActivity.class));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this screen, without calling the superclass handling.
        finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_other_services_container);
        showActionBarResTitle(R.string.other_services_title_activity, true);
        // The items must exist before readPassPhrase, whose adapter step reads serviceItems by
        // size and position.
        initActionBarView();
        readPassPhrase();
    }


}
