/*
 * Shows the contact-us screen, either inside the app or from the login page. The isLoginPage extra
 * decides whether a custom title bar with a theme button is installed and whether back finishes
 * the activity or calls goBack.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;

import com.teldetra.mb.android.R;

public class ContactUsActivity extends AbstractActivity {

	/**
	 * Intent extra key; a missing extra counts as false.
	 */
	public static final String LOGIN_PAGE_EXTRA = "isLoginPage";

	boolean loginPage;

	private void navigateBack() {
		new SupportMenuController(this).setupMenu();
	}

	private void readPassPhrase() {

		// The theme button is wired only when the holder has an image view, since the title bar
		// may not provide one.
		ThemeIconHolder iconHolder = new ThemeIconHolder(this,
				(ImageButton) findViewById(R.id.UserOptions_ButtonTheme));

		if (iconHolder.getImageView() != null) {
			iconHolder.updateThemeIcon();
			iconHolder.getImageView().setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(final View v) {

					logoutIfSessionExpired();
				}
			});

		}
	}

	private void logoutIfSessionExpired() {
		// Opens user preferences with request code 115.
		startActivityForResult(new Intent(this, UserPreferencesActivity.class), 115);
	}

	@Override
	public void deliverResult(Intent data) {

	}

	@Override
	public void onBackPressed() {
		if (loginPage) {
			this.finish();
		} else {
			goBack();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		loginPage = intent.getBooleanExtra(LOGIN_PAGE_EXTRA, false);
		// The custom title feature must be requested before setContentView, so this check runs
		// first.
		if (loginPage) {
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		}
		setContentView(R.layout.activity_contact_us);

		navigateBack();

	}

	@Override
	protected void onPostCreate(final Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (loginPage) {
			// The title layout is set in onPostCreate, after the content exists; the theme button
			// inside it is then wired.
			this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.action_bar_header);
			readPassPhrase();
		}
	}

	@Override
	public void onSuccess() {

	}

}
