/*
 * Reuses EmbOtherServicesActivity's grid and changes only its title and the source of its items.
 * onCreate sets the title after super.onCreate has built the grid.
 */
package com.teldetra.mb.android.ui.activities;

import android.os.Bundle;

import com.teldetra.mb.android.R;

import app.servicemenu.MenuItem;
import app.servicemenu.MenuManager;

/**
 * The easy-mode main menu: MainLoginActivity opens it after a login in the easy mode and
 * EmbFirstPasswordModificationActivity after the first password change (extras "firstLogin",
 * "finisher"). It is the grid of EmbOtherServicesActivity with the user's primary services (the
 * saved primary menu, or the eight primary types); DialogManager logs out through logout().
 */
public class EmbMainActivity extends EmbOtherServicesActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the main menu is titled with the app's name, with nothing above it to go back to
        showActionBarResTitle(R.string.app_name, false);
    }

    @Override
    protected MenuItem[] menuItems(MenuManager menuManager) {
        // The items come from MenuManager.loadSavedMenu, called with the flag true, and the
        // returned menu's items are what the inherited grid shows.
        return menuManager.loadSavedMenu(this, true).getItems();
    }
}
