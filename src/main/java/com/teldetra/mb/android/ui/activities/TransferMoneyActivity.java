/*
 * Shows a transfer menu whose seven buttons each switch the hosting tab container to the matching
 * transfer tab. navigateBack looks up the buttons in the transfer_money layout and attaches click
 * listeners, so it must run after setContentView. Each delegate method first checks that the
 * parent activity is a HomeTabWidget and does nothing otherwise, so the menu only navigates when
 * it is embedded in that host.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.teldetra.mb.android.R;

public class TransferMoneyActivity extends FinancialTransactionActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfer_money);

		// Listeners are attached after the layout is set, because the buttons are looked up in it.
		navigateBack();
	}

	@Override
	public void onSuccess() {

	}

	@Override
	public void deliverResult(Intent intent) {

	}

	/**
	 * Every button id must exist in the transfer_money layout; a missing one makes findViewById
	 * return null and the listener setup fails.
	 */
	private void navigateBack() {
		Button quickXferButton = (Button) this.findViewById(R.id.quick_xfer_button);
		Button mobileXferButton = (Button) this.findViewById(R.id.mobile_xfer_button);
		Button recurringXferButton = (Button) this.findViewById(R.id.recurring_xfer_button);
		Button card2CardButton = (Button) this.findViewById(R.id.card2card_button);
		Button achButton = (Button) this.findViewById(R.id.ach_button);
		Button rtgsButton = (Button) this.findViewById(R.id.rtgs_button);
		Button card2CardBatchButton = (Button) this.findViewById(R.id.card2card_batch_button);

		quickXferButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				delegateToQuickXfer(v);
			}

		});

		mobileXferButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				delegateToMobileXfer(v);
			}

		});

		recurringXferButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				delegateToRecurringXferAdd(v);
			}

		});

		card2CardButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				delegateToCard2Card(v);
			}

		});

		achButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				delegateToAchAdd(v);
			}

		});

		rtgsButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				delegateToRtgsAdd(v);
			}

		});

		card2CardBatchButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				delegateToCard2CardBatch(v);
			}

		});
	}

	/**
	 * The clicked view is not read; only the type of the parent activity decides whether the tab
	 * switches.
	 */
	private void delegateToQuickXfer(View view) {
		Activity activity = this.getParent();
		if (activity instanceof HomeTabWidget) {
			((HomeTabWidget) activity).showQuickXferTab();
		}
	}

	private void delegateToMobileXfer(View view) {
		Activity activity = this.getParent();
		if (activity instanceof HomeTabWidget) {
			((HomeTabWidget) activity).showMobileXferTab();
		}
	}

	private void delegateToRecurringXferAdd(View view) {
		Activity activity = this.getParent();
		if (activity instanceof HomeTabWidget) {
			((HomeTabWidget) activity).showRecurringXferAddTab();
		}
	}

	private void delegateToCard2Card(View view) {
		Activity activity = this.getParent();
		if (activity instanceof HomeTabWidget) {
			((HomeTabWidget) activity).showCard2CardTab();
		}
	}

	private void delegateToAchAdd(View view) {
		Activity activity = this.getParent();
		if (activity instanceof HomeTabWidget) {
			((HomeTabWidget) activity).showAchAddTab();
		}
	}

	private void delegateToRtgsAdd(View view) {
		Activity activity = this.getParent();
		if (activity instanceof HomeTabWidget) {
			((HomeTabWidget) activity).showRtgsAddTab();
		}
	}

	private void delegateToCard2CardBatch(View view) {
		Activity activity = this.getParent();
		if (activity instanceof HomeTabWidget) {
			((HomeTabWidget) activity).showCard2CardBatchTab();
		}
	}

}
