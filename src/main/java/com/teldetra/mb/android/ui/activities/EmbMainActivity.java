package com.teldetra.mb.android.ui.activities;

/**
 * The easy-mode main menu: MainLoginActivity opens it after a login in the easy mode and
 * EmbFirstPasswordModificationActivity after the first password change (extras "firstLogin",
 * "finisher"). Its job, the grid of the user's primary services, is the one
 * EmbOtherServicesActivity does; DialogManager logs out through logout().
 */
public class EmbMainActivity extends EmbOtherServicesActivity {
}
