/*
 * Shared singleton that builds and shows AlertDialogs, a progress dialog with a two-minute timeout
 * and logout navigation, and plays a notification sound when the user's preference allows it. Some
 * show methods post their work to mainHandler so they can be called from other threads; the rest
 * build and show at once and need the calling thread to be the UI thread. The current progress
 * dialog, its timeout task and date callback live in fields shared by all calls, so only the
 * latest progress dialog is tracked. When the timeout fires, the current request type from
 * MessageFlowManager is either handed back to MessageFlowHandler or answered with a retry toast.
 */
package com.teldetra.mb.android.ui.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.ui.activities.EmbMainActivity;
import com.teldetra.mb.android.ui.activities.HomeTabWidget;
import com.teldetra.mb.android.ui.components.CustCheckBox;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.components.TextFormatter;

import app.common.TextUtils;
import app.database.OrmDaoProvider;
import app.common.NetworkException;
import app.common.ServiceException;
import app.messages.MessageFlowHandler;
import app.messages.RequestType;
import app.messages.ServiceCodes;
import app.session.MessageFlowManager;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The instance is created lazily by getInstance; init makes sure that first creation happens on
 * the main thread.
 */
@SuppressWarnings("deprecation")
public class DialogManager {

	/**
	 * Holo light theme, passed to every builder and to the progress dialog.
	 */
	public static final int DIALOG_THEME = AlertDialog.THEME_HOLO_LIGHT;
	private Timer timer;
	private TimerTask pendingTask;
	private Handler handler;
	private Handler secondHandler;

	private final String logTag = DialogManager.class.getName();

	/**
	 * Progress dialog from the latest showProgressDialog call; dismissProgressDialog and the
	 * timeout both act on this field.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Set by showNavigationDialog and showSurveyDialog to the dialog they last showed.
	 */
	private AlertDialog alertDialog;
	/**
	 * Pending timeout of the latest progress dialog; cancelled by dismissProgressDialog and
	 * replaced by the next showProgressDialog.
	 */
	private TimerTask timeoutTask;

	private static DialogManager instance;
	private final Object lock = new Object();
	/**
	 * Receiver of the progress dialog's cancel button, replaced on every showProgressDialog call.
	 */
	private DateCallback callback;

	/**
	 * A Handler made without a Looper binds to the Looper of the thread that constructs it, so it
	 * posts to whichever thread first creates the singleton; that thread must have a Looper or
	 * construction throws.
	 */
	Handler mainHandler ;
	
	private DialogManager() {
		if (mainHandler == null){
			mainHandler = new Handler();
		}
	}

	/**
	 * Creates the instance on first call; that call decides which thread mainHandler posts to.
	 */
	public static DialogManager getInstance() {
		if (instance == null) {
			instance = new DialogManager();
		}
		return instance;
	}

	/**
	 * Called once by the application at start, on the main thread, so that the instance (and its
	 * mainHandler) is made there.
	 */
	public static void init(Context appContext) {
		getInstance();
	}

	/**
	 * Receives the date that was passed to showProgressDialog when the user presses its cancel
	 * button.
	 */
	public interface DateCallback {

		void onDateSelected(Date date);
	}

	/**
	 * Shows only the more-info message, as a long Toast.
	 */
	public void showSimpleToast(Context context) {

		String title = TextFormatter.format(context.getResources().getString(R.string.show_more_info_title));
		String message = TextFormatter.format(context.getResources().getString(R.string.show_more_info_message));
		String cancel = TextFormatter.format(context.getResources().getString(R.string.btn_confirm));
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Returns an unshown builder with title and message set, so the caller can add buttons before
	 * showing it.
	 */
	public AlertDialog.Builder createMessageDialogBuilder(Context context, String title, String message) {
		CustTextView text = new CustTextView(context);
		AlertDialog.Builder builder = new AlertDialog.Builder(context, DIALOG_THEME);
		builder.setView(text);
		builder.setTitle(title);
		builder.setMessage(message);
		return builder;
	}

	/**
	 * The dialog is built inside a Runnable posted to mainHandler, so a background thread may call
	 * this.
	 */
	public void showErrorDialog(final Context context, final String message) {
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				CustTextView text = new CustTextView(context);
				AlertDialog.Builder builder = new AlertDialog.Builder(context, DIALOG_THEME);
				builder.setView(text);
				// The caller's message is used only when it is non-blank and TextUtils.isPrintable
				// reports false; a blank message or any other case falls back to the default error
				// text.
				String n = (!TextUtils.isBlank(message) && !TextUtils.isPrintable(message)) ? message : TextFormatter.format(context.getResources()
						.getString(R.string.dialog_default_error_text));

				builder.setMessage(TextFormatter.format(n));
				builder.setTitle(TextFormatter.format(context.getResources().getString(R.string.dialog_default_error_title)));
				builder.setPositiveButton(TextFormatter.format(context.getResources().getString(R.string.btn_ok)), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				// show() throws if the context's window is gone, for example a finished Activity;
				// the exception is logged and the sound is skipped.
				try {
					builder.create().show();
					playNotificationSound(context);
				} catch (Exception ex) {
					Log.d(logTag, ex.getMessage(), ex);
				}
			}
		});
	}

	/**
	 * The easy-mode flag comes from AppSession, or from the config row with id 1 when the session
	 * holds null. With easy mode off, a HomeTabWidget activity is tried first and an
	 * EmbMainActivity context second; with easy mode on, the order is reversed. When neither type
	 * matches, nothing happens.
	 */
	private void navigateHome(Context context, Activity activity) {
		Boolean easy = AppSession.getInstance().getEasyModeEnabled();
		if (easy == null) {
			easy = OrmDaoProvider.getInstance(context).getApplicationConfigDao().queryForId(1).getEasyMode();
		}
		if (!easy) {
			if (activity != null && activity instanceof HomeTabWidget) {
				((HomeTabWidget) activity).logoutAndExit();
			} else
				if (context != null && context instanceof EmbMainActivity) {
					((EmbMainActivity) context).logout();
				}
		} else {
			if (context != null && context instanceof EmbMainActivity) {
				((EmbMainActivity) context).logout();
			} else
				if (activity != null && activity instanceof HomeTabWidget) {
					((HomeTabWidget) activity).logoutAndExit();
				}
		}
	}

	/**
	 * Plays the default notification ringtone only when the "mobile_bank_notif_preference" flag is
	 * set; it defaults to false. Any failure, such as no ringtone being available, is printed and
	 * ignored.
	 */
	public void playNotificationSound(Context context) {
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		if (sharedPref.getBoolean("mobile_bank_notif_preference", false)) {
			try {
				Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				Ringtone r = RingtoneManager.getRingtone(context, notification);
				r.play();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Builds and shows the dialog directly, so it must run on the UI thread. The positive button
	 * runs the same easy-mode logout choice as navigateHome, then dismisses the dialog.
	 */
	public void showNavigationDialog(final Context appContext, final Activity currentActivity) {

		final AlertDialog.Builder builder = new AlertDialog.Builder(appContext, AlertDialog.THEME_HOLO_LIGHT);
		builder.setTitle(TextFormatter.format(appContext.getResources().getString(R.string.navigation_dialog_title)));
		TextView item = new CustTextView(appContext);
		item.setText(TextFormatter.format(appContext.getResources().getString(R.string.navigation_dialog_message)));
		item.setTextSize(17);
		// setPadding takes pixels, while setTextSize above uses scaled sp units by default.
		final int pspadding = 24;
		item.setPadding(pspadding, pspadding, pspadding, pspadding);

		builder.setNegativeButton(R.string.navigation_dialog_cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).setPositiveButton(R.string.btn_disconnect_navigate_home, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				Boolean easy = AppSession.getInstance().getEasyModeEnabled();
				if (easy == null) {
					easy = OrmDaoProvider.getInstance(appContext).getApplicationConfigDao().queryForId(1).getEasyMode();
				}
				if (!easy) {

					if (currentActivity != null && currentActivity instanceof HomeTabWidget) {
						((HomeTabWidget) currentActivity).logoutAndExit();
					} else
						if (appContext != null && appContext instanceof EmbMainActivity) {
							((EmbMainActivity) appContext).logout();
						}

				} else {
					if (appContext != null && appContext instanceof EmbMainActivity) {
						((EmbMainActivity) appContext).logout();
					} else
						if (currentActivity != null && currentActivity instanceof HomeTabWidget) {
							((HomeTabWidget) currentActivity).logoutAndExit();
						}
				}
				dialog.dismiss();
			}
		});
		builder.setView(item);

		// The created dialog is kept in alertDialog before it is shown.
		alertDialog = builder.create();
		alertDialog.show();

		playNotificationSound(appContext);
	}

	/**
	 * Each button is added only when its text is non-null and non-empty. The cancelable flag
	 * controls both the back key and touches outside the dialog. requestWindowFeature is called
	 * after create() but before show(), while the dialog's content is not yet installed.
	 */
	public void showViewDialog(Context context, View view, String positiveText, String negativeText, DialogInterface.OnClickListener positiveButtonListener, DialogInterface.OnClickListener negativeButtonListener,
			boolean cancelable) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context, DIALOG_THEME);
		builder.setView(view);
		if (positiveText != null && positiveText.length() > 0) {
			builder.setPositiveButton(TextFormatter.format(positiveText), positiveButtonListener);
		}
		if (negativeText != null && negativeText.length() > 0) {
			builder.setNegativeButton(TextFormatter.format(negativeText), negativeButtonListener);
		}
		AlertDialog alert = builder.create();
		alert.setCanceledOnTouchOutside(cancelable);
		alert.setCancelable(cancelable);
		alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
		playNotificationSound(context);
		alert.show();
	}

	/**
	 * A blank message falls back to the default error text. The caller's listener handles the OK
	 * button, and the dialog closes on the click as AlertDialog buttons do.
	 */
	public void showMessageWithListener(final Context context, final String message, final DialogInterface.OnClickListener btnListener) {
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				CustTextView text = new CustTextView(context);
				AlertDialog.Builder builder = new AlertDialog.Builder(context, DIALOG_THEME);
				builder.setView(text);
				builder.setMessage(TextFormatter.format(TextUtils.isBlank(message) ? context.getResources().getString(R.string.dialog_default_error_text) : message));
				builder.setTitle(TextFormatter.format(context.getResources().getString(R.string.dialog_default_error_title)));
				builder.setPositiveButton(TextFormatter.format(context.getResources().getString(R.string.btn_ok)), btnListener);
				try {
					builder.create().show();
					playNotificationSound(context);
				} catch (Exception ex) {
					Log.d(logTag, ex.getMessage(), ex);
				}
			}
		});
	}

	/**
	 * Inflates layoutId with no parent as the whole content and shows no title. Back and outside
	 * touches are disabled, so only the OK button closes it.
	 */
	public void showLayoutDialog(final Context context, String message, final int layoutId) {
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(context, DIALOG_THEME);
				builder.setCustomTitle(null);
				LayoutInflater layoutLoader = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				builder.setView(layoutLoader.inflate(layoutId, null));
				builder.setCancelable(false);

				builder.setNegativeButton(TextFormatter.format(context.getResources().getString(R.string.btn_ok)), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

				AlertDialog alert = builder.create();
				alert.setCancelable(false);
				alert.setCanceledOnTouchOutside(false);
				alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
				alert.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						dialog.dismiss();
					}
				});
				alert.show();
			}
		});

	}

	/**
	 * The message is shown as given, with no title and no TextFormatter pass.
	 */
	public void showMessageDialog(final Context context, final String message) {
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				CustTextView text = new CustTextView(context);
				AlertDialog.Builder builder = new AlertDialog.Builder(context, DIALOG_THEME);
				builder.setView(text);
				builder.setMessage(message);

				builder.setPositiveButton(TextFormatter.format(context.getResources().getString(R.string.btn_ok)), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				try {
					builder.create().show();
					playNotificationSound(context);
				} catch (Exception ex) {
					Log.d(logTag, ex.getMessage(), ex);
				}
			}
		});

	}

	/**
	 * Runs on the calling thread. setCancelable(false) leaves the confirm button as the only way
	 * out; title and message are used unformatted.
	 */
	public void showConfirmDialog(Context context, String title, String message, DialogInterface.OnClickListener btnListener) {
		CustTextView text = new CustTextView(context);
		AlertDialog.Builder builder = new AlertDialog.Builder(context, DIALOG_THEME);
		builder.setCancelable(false);
		builder.setView(text);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(TextFormatter.format(context.getResources().getString(R.string.btn_confirm)), btnListener);

		builder.create().show();
		playNotificationSound(context);
	}

	/**
	 * Cancel saves the opt-out flag and time in ms when the box is ticked, then logs out through
	 * navigateHome. The survey button records that the page was opened, logs out and then opens
	 * the website. The neutral button only closes the dialog so it can be asked again.
	 */
	public void showSurveyDialog(final Context context, final Activity currentActivity) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);

		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.dialog_survey, null);
		final CustCheckBox checkBox = (CustCheckBox) view.findViewById(R.id.dialog_survey_checkbox);

		final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				if (checkBox.isChecked()) {
					// Both entries share one editor, so the apply() on the next line commits them
					// together.
					editor.putBoolean("showSurveyCheckBoxChecked", true);

					editor.putLong("showSurveyCheckBoxDate", new Date().getTime()).apply();
				}

				navigateHome(context, currentActivity);

				dialog.dismiss();

			}
		});
		builder.setPositiveButton(R.string.go_to_survey, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				editor.putBoolean("surveyPageHasBeenOpened", true).apply();

				navigateHome(context, currentActivity);

				openWebsite(context);

				arg0.dismiss();

			}

		});
		builder.setNeutralButton(R.string.participate_at_other_times, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				arg0.dismiss();
			}
		});

		builder.setView(view);

		alertDialog = builder.create();
		alertDialog.show();
		// Applies even after show(); the back key can still cancel because setCancelable is left
		// at its default.
		alertDialog.setCanceledOnTouchOutside(false);
		playNotificationSound(context);
	}

	/**
	 * Non-cancelable by both back key and outside touch, so the caller's listener handles the only
	 * exit; shown directly on the calling thread.
	 */
	public void showSingleButtonDialog(Context context, String title, String message, String buttonText, DialogInterface.OnClickListener onClickListener) {
		CustTextView text = new CustTextView(context);
		AlertDialog.Builder builder = new AlertDialog.Builder(context, DIALOG_THEME);
		builder.setView(text);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(TextFormatter.format(buttonText), onClickListener);
		AlertDialog alert = builder.create();
		alert.setCanceledOnTouchOutside(false);
		alert.setCancelable(false);
		alert.show();
		playNotificationSound(context);
	}

	/**
	 * Posted to mainHandler, unlike showViewDialog. Title and message pass through TextFormatter,
	 * and each button is added only for non-empty text.
	 */
	public void showTwoButtonDialog(final Context context, final String title, final String message, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener positiveButtonListener,
			DialogInterface.OnClickListener negativeButtonListener, boolean cancelable) {

		mainHandler.post(new Runnable() {

			@Override
			public void run() {

				AlertDialog.Builder builder = new AlertDialog.Builder(context, DIALOG_THEME);
				builder.setTitle(TextFormatter.format(title));
				builder.setMessage(TextFormatter.format(message));
				if (positiveButtonText != null && positiveButtonText.length() > 0) {
					builder.setPositiveButton(TextFormatter.format(positiveButtonText), positiveButtonListener);
				}
				if (negativeButtonText != null && negativeButtonText.length() > 0) {
					builder.setNegativeButton(TextFormatter.format(negativeButtonText), negativeButtonListener);
				}
				builder.setCancelable(cancelable);
				AlertDialog alert = builder.create();
				alert.setCanceledOnTouchOutside(cancelable);
				alert.setCancelable(cancelable);
				alert.show();
				playNotificationSound(context);
			}
		});
	}

	/**
	 * Dismisses the progress dialog and cancels its timeout first. It then maps NetworkException
	 * to the network error text and ServiceException to the timeout text. Any other exception's
	 * message goes through showErrorDialog's fallback rule.
	 */
	public void showExceptionDialog(Context context, Exception exception) {
		dismissProgressDialog();
		if (exception instanceof NetworkException) {
			String message = TextFormatter.format(context.getResources().getString(R.string.dialog_network_error_text));
			showErrorDialog(context, message);
		} else
			if (exception instanceof ServiceException) {
				String message = TextFormatter.format(context.getResources().getString(R.string.error_timeout));
				DialogManager.getInstance().showErrorDialog(context, message);
			} else {
				DialogManager.getInstance().showErrorDialog(context, exception.getMessage());
			}
		playNotificationSound(context);
	}

	/**
	 * The message is chosen in this order: cache mode gives the cache text; otherwise a connected
	 * network gives the wait-for-answer text; otherwise the default transmit text stays. The
	 * dialog is built and shown directly, so the call must be on the UI thread.
	 */
	public void showProgressDialog(final Context context, final DateCallback callback, final Date date, boolean hasCancelButton, boolean isChastyToState, boolean isCacheModeActivated) {
		this.callback = callback;
		String message = TextFormatter.format(context.getResources().getString(R.string.dialog_message_transmit_data));
		if (isCacheModeActivated) {
			message = TextFormatter.format(context.getResources().getString(R.string.message_wating_for_cache_mode));
		} else {
			// getActiveNetworkInfo returns null when no network is active, which the check below
			// covers.
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni != null && ni.isAvailable() && ni.isConnected()) {
				message = TextFormatter.format(context.getResources().getString(R.string.dialog_wait_for_server_answer));
			}
		}
		progressDialog = new ProgressDialog(context, DIALOG_THEME);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setTitle(TextFormatter.format(context.getResources().getString(R.string.dialog_title_transmit_data)));
		progressDialog.setMessage(message);
		progressDialog.setIndeterminate(true);

		// When isChastyToState is true, no cancel button is added and setCancelable is not called,
		// so the dialog keeps the default back-key cancelling.
		if (!isChastyToState) {
			if (hasCancelButton) {
				String cancel = TextFormatter.format(context.getResources().getString(R.string.btn_cancel));
				progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancel, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The callback is read from the field when the button is clicked, so a
						// later showProgressDialog call replaces the receiver.
						if (DialogManager.this.callback != null) {
							DialogManager.this.callback.onDateSelected(date);
						}
					}
				});
			} else {
				progressDialog.setCancelable(false);
			}
		}

		// when no answer arrives in time, close the progress dialog on the main thread and handle the pending request;
		// an earlier dialog's timeout goes, else it would fire later against whatever request is current then
		if (timeoutTask != null) {
			timeoutTask.cancel();
		}
		timeoutTask = new TimerTask() {

			@Override
			public void run() {
				// TimerTask runs on the Timer's own background thread, so the dialog work is
				// posted to mainHandler.
				mainHandler.post(new Runnable() {

					@Override
					public void run() {
						RequestType currentState = MessageFlowManager.getInstance(context).getCurrentMessageType();
						handleServerResponse(context, currentState);
					}
				});
			}
		};
		progressDialog.show();
		// Each call starts a new Timer thread; only the latest task stays pending, which
		// dismissProgressDialog cancels.
		new Timer().schedule(timeoutTask, 2 * 60 * 1000);
	}

	/**
	 * Runs when the 120000 ms timeout expires. The request type is handed back to
	 * MessageFlowHandler with the current flow id and a not-responding text when ServiceCodes
	 * counts it as retryable; otherwise a retry toast is shown.
	 */
	private void handleServerResponse(Context context, RequestType requestType) {

		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		} catch (Exception ex) {
			Log.d(logTag, ex.getMessage(), ex);
		}

		if (ServiceCodes.isRetryable(requestType)) {
			MessageFlowHandler.getInstance().handleMessageById(context, requestType, MessageFlowManager.getInstance(context).getCurrentFlowId(),
					TextFormatter.format(context.getResources().getString(R.string.dialog_server_not_responding_after_time_out)));
		} else {
			Toast.makeText(context, TextFormatter.format(context.getResources().getString(R.string.please_try_again)), Toast.LENGTH_LONG).show();
		}
		playNotificationSound(context);
	}

	/**
	 * dismiss() can throw when the dialog's window is gone, so the exception is logged and the
	 * timeout is still cancelled. Cancelling a task that has already run has no effect.
	 */
	public void dismissProgressDialog() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		} catch (Exception ex) {
			Log.d(logTag, ex.getMessage(), ex);
		}
		if (timeoutTask != null) {
			timeoutTask.cancel();
		}
	}

	/**
	 * Returns the dialog without showing it and without playing a sound. Only outside-touch
	 * cancelling follows the flag, because setCancelable is not called and the back key can still
	 * cancel.
	 */
	public Dialog createViewDialog(Context context, View view, String positiveText, String negativeText, DialogInterface.OnClickListener positiveButtonListener,
			DialogInterface.OnClickListener negativeButtonListener, boolean cancelable) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, DIALOG_THEME);
		builder.setView(view);
		if (positiveText != null && positiveText.length() > 0) {
			builder.setPositiveButton(TextFormatter.format(positiveText), positiveButtonListener);
		}
		if (negativeText != null && negativeText.length() > 0) {
			builder.setNegativeButton(TextFormatter.format(negativeText), negativeButtonListener);
		}
		AlertDialog alert = builder.create();
		alert.setCanceledOnTouchOutside(cancelable);
		alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return alert;
	}

	/**
	 * The positive button gets no listener, leaving its click handling to the onShow callback.
	 * That callback runs after show(), when the dialog's buttons exist; it is set before show so
	 * it fires for this showing.
	 */
	public void showViewDialogOnShow(Context context, View view, String positiveText, String negativeText, DialogInterface.OnShowListener onShow, DialogInterface.OnClickListener negativeButtonListener,
			boolean cancelable) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context, DIALOG_THEME);
		builder.setView(view);
		if (positiveText != null && positiveText.length() > 0) {
			builder.setPositiveButton(TextFormatter.format(positiveText), null);
		}
		if (negativeText != null && negativeText.length() > 0) {
			builder.setNegativeButton(TextFormatter.format(negativeText), negativeButtonListener);
		}
		AlertDialog alert = builder.create();
		alert.setCanceledOnTouchOutside(cancelable);
		alert.setCancelable(cancelable);
		alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
		playNotificationSound(context);
		alert.setOnShowListener(onShow);
		alert.show();
	}

	/**
	 * Opens a fixed survey page with an ACTION_VIEW intent; startActivity throws
	 * ActivityNotFoundException when no app can handle the link.
	 */
	public void openWebsite(Context context) {
		String url = "http://www.customer-portal.example/module/eForms/eFormView/page-8271/page.aspx?frmId=66&ft=0";
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		context.startActivity(i);
	}

}
