/*
 * Screen that switches second-password authentication to OTP. Submit opens a dialog with a code
 * field. Confirming with a non-empty code sends a SecAuthMethodModRequest for AuthType.OTP
 * together with the code. It then returns the parent HomeTabWidget to the second-password auth
 * tab. The reply arrives through deliverResult, is parsed as a second-password response, and is
 * shown as an error or a confirmation.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mobile.client.SecAuthMethodModRequest;
import com.teldetra.mobile.client.SecondPasswordModService;

import app.common.AuthType;
import app.common.ServiceError;
import app.messages.RequestType;

public class SecondPasswordOtpAuthenticationMethodActivity extends AbstractActivity {

	private final String tag = SecondPasswordOtpAuthenticationMethodActivity.class.getName();

	private void readPassPhrase() {
		// Cancel, like back, only switches the parent tab.
		Button button = (Button) findViewById(R.id.btnCancel);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				initActionBarView();
			}
		});

		button = (Button) findViewById(R.id.btnSubmit);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				onShowOtpClick(view);
			}
		});
	}

	private SecAuthMethodModRequest logoutIfSessionExpired() {
		// The request carries only the method; the OTP code is passed separately to the service.
		SecAuthMethodModRequest request = new SecAuthMethodModRequest();
		request.setAuthMethod(AuthType.OTP);
		return request;
	}

	private void initActionBarView() {
		Activity parent = getParent();
		// Does nothing unless the activity is hosted in HomeTabWidget.
		if (parent instanceof HomeTabWidget) {
			((HomeTabWidget) parent).showSecondPasswordAuth();
		}
	}

	private void sendFinisherResult() {
        // A fresh dialog view is inflated on every submit click; it is final so the confirm
        // listener can read its code field.
        final View dialogView = navigateBack();
		DialogInterface.OnClickListener onConfirmListener = new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
                EditText mobileCodeField = (EditText) dialogView.findViewById(R.id.scCode);
                // With an empty code nothing is sent and the tab stays as it is.
                if (validateNotEmpty(mobileCodeField)) {
                    String mSmsCode = mobileCodeField.getText().toString();
                    submitOtp(mSmsCode);
                    // The tab switches right after the request is sent, without waiting for the
                    // reply.
                    initActionBarView();
                }
			}
		};

        DialogInterface.OnClickListener onCancelListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        SecondPasswordDialogUtils.getInstance().showDialog(this, dialogView, R.id.scCode, getTranslatedString(R.string.title_sms_verify),
                getTranslatedString(R.string.sym_confirm), onConfirmListener, onCancelListener, false);
	}

	private void onShowOtpClick(View view) {
		sendFinisherResult();
	}

	private void submitOtp(String otp) {
		try {
			// Service exceptions are logged and shown in a dialog instead of propagating to the
			// dialog listener.
			MobileBankingService.getInstance(this).requestAuthMethodMod(this, logoutIfSessionExpired(),
					RequestType.SVC_SEC_AUTH_METHOD_MOD_OTP, otp);
		} catch (Exception e) {
			Log.d(tag, e.getMessage(), e);
			DialogManager.getInstance().showExceptionDialog(this, e);
		}
	}

	public View navigateBack() {
		LayoutInflater factory = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent because the dialog supplies its own container.
		View textEntryView = factory.inflate(R.layout.sc_verify, null);
		TextView otpTextView = (TextView) textEntryView.findViewById(R.id.sc_verify_otp_text);
		((TextView) textEntryView.findViewById(R.id.sc_verify_otp_hint)).setText(getOtpHint());
		otpTextView.setText(getTranslatedString(R.string.msg_sc_sent_description));
		return textEntryView;
	}

	@Override
	public void deliverResult(Intent intent) {
		// Reads the reply from the SMS_MESSAGE string extra; parse failures end in an exception
		// dialog.
		String result = intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");
		try {
			SecondPasswordModService response	=	MobileBankingService.getInstance(this).parseSecondPasswordMod(result);
			showResult(response);
		} catch (Exception e) {
			Log.d(tag, e.getMessage(), e);
			DialogManager.getInstance().showExceptionDialog(this, e);
		}
	}

	@Override
	public void onBackPressed() {
		initActionBarView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.second_pass_mod_otp);
		// Buttons are wired after the layout is set, since their views come from it.
		readPassPhrase();
	}

	@Override
	public void onSuccess() {
		// don't do anything
	}

	private void showResult(SecondPasswordModService response) {
		// An error status is mapped to text under "messages." plus the status name, falling back
		// to the status description.
		if (!response.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
			String faName = PropertiesCache.getFifthProperties(this).get("messages." + response.getStatus().getName()) != null ? (String) PropertiesCache
					.getFifthProperties(this).get("messages." + response.getStatus().getName())
					: response.getStatus().getDescription();
			DialogManager.getInstance().showErrorDialog(this, faName);
		} else {
            DialogInterface.OnClickListener onOkListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The parent is cast unchecked, so this relies on being hosted in
                    // HomeTabWidget.
                    Activity parent = getParent();
                    ((HomeTabWidget) parent).showAccountList();
                }
            };
            DialogManager.getInstance().showConfirmDialog(this, getTranslatedString(R.string.title_alert_info),
                    getTranslatedString(R.string.msg_second_pass_set), onOkListener);
		}
	}

}
