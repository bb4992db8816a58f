/*
 * Base for cheque screens. navigateBack keeps only the service's accounts whose device info is
 * ClearingType.CCA. readPassPhrase returns false and shows an OK-only alert when that filtered
 * list is empty, and returns true otherwise, so callers can stop before a cheque action.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.ClearingType;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseChequeActivity extends AbstractActivity {

	protected List<AuthenticationRequest> navigateBack() {
		final List<AuthenticationRequest> contacts = MobileBankingService.getInstance(this).getAccounts();

		final List<AuthenticationRequest> cheques = new ArrayList<AuthenticationRequest>();

		// A null account list from the service makes this loop throw NullPointerException.
		for (final AuthenticationRequest chequeItem : contacts) {
			if (chequeItem.getDeviceInfo() == ClearingType.CCA) {
				cheques.add(chequeItem);
			}
		}

		return cheques;
	}

	protected boolean readPassPhrase() {
		final List<AuthenticationRequest> cheques = navigateBack();
		if (cheques == null || cheques.size() <= 0) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(this, 3);
			builder.setMessage(getTranslatedString(R.string.validation_cheque_msg));
			builder.setTitle(" ");
			builder.setPositiveButton(getTranslatedString(R.string.dialog_ok),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int which) {
							dialog.dismiss();
						}
					});
			builder.create().show();
			return false;
		} else {
			return true;
		}
	}

}
