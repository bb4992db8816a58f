/*
 * Service menu screen inside the HomeTabWidget host. onCreate inflates the layout and wires the
 * enable button to switch the host to the enable tab, and back switches the host to the
 * auto-charge tab. deliverResult and onSuccess are empty, so this screen sends and handles no
 * requests.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.teldetra.mb.android.R;

public class AutoChargeServiceActivity extends AbstractActivity {

	@Override
	public void deliverResult(final Intent intent) {

	}

	/**
	 * Wires only the enable button to returnToHome.
	 */
	private void navigateBack() {
		Button enableBtn = (Button) findViewById(R.id.enable_auto_charge);
		Button delBtn = (Button) findViewById(R.id.del_auto_charge);
		enableBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				returnToHome(v);
			}
		});
	}

	private void returnToHome(View v) {
		final Activity parent = getParent();
		// Outside a HomeTabWidget host, the click does nothing.
		if (parent instanceof HomeTabWidget) {
			((HomeTabWidget) parent).showAutoIrancellEnableTab();
		}
	}

	@Override
	public void onBackPressed() {

		final Activity parent = getParent();
		if (parent instanceof HomeTabWidget) {

			((HomeTabWidget) parent).showAutoChargeTab();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topup_auto_charge_services);
		navigateBack();
	}

	@Override
	public void onSuccess() {
	}
}
