/*
 * Base class for the app's screens, giving each one shared session, navigation, validation and
 * action-bar handling. BaseApplication is told which screen is in front during onStart and
 * onResume, and that entry is cleared in onPause and onDestroy. onStart checks session access and
 * sends a denied user to a dialog that logs out and reopens login. Back presses look in
 * FlowRegistry for requests still waiting on a reply and warn before logging out; with none
 * waiting they offer a survey or navigation dialog. Form fields are checked by a Validator, which
 * reports back through onSuccess and onFailure. Calling setContentView also sets up the toolbar.
 */
package com.teldetra.mb.android.ui.activities;

import actionbar.ActionBarBuilder;
import actionbar.ViewUtils;
import app.common.AbstractStatusData;
import app.common.AuthType;
import app.common.ServiceError;
import app.common.TextUtils;
import app.database.MbDatabaseHelper;
import app.database.OrmDaoProvider;
import app.database.SessionManager;
import app.messages.FlowRegistry;
import app.messages.RequestType;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.mobsandgeeks.saripaar.Rule;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.dao.model.MessageFlow;
import com.teldetra.mb.android.ui.application.BaseApplication;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.components.TextFormatter;
import com.teldetra.mb.android.ui.util.ActivityRegistry;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mb.android.ui.util.Validator;

import java.util.Calendar;
import java.util.Date;

import crypto.CipherUtils;
import com.teldetra.mb.android.util.NetworkUtils;
import tools.PassPhraseHolder;

/**
 * Each concrete screen must implement deliverResult; validation results arrive through the
 * listener methods below.
 */
public abstract class AbstractActivity extends AppCompatActivity implements Validator.ValidationListener {
	public final String className = AbstractActivity.class.getName();
	protected boolean actionBarInitialized;
	public final int defaultMode = Toast.LENGTH_LONG;
	private Validator validator;
	private int pageStyle;
	/**
	 * Read only by initToolbar when the toolbar is first found, so it must be set before
	 * setContentView to affect the action bar.
	 */
	private boolean homeAsUpEnabled;
	/**
	 * Extra key shared by putPassPhrase and readPassPhrase; both sides must use this exact string.
	 */
	public final String passPhraseKey = "pass_pharse";
	/**
	 * Plain flag that callers set and query; no method in this class changes it on its own.
	 */
	private boolean dialogShowing;
	/**
	 * Cached after the first successful lookup so initToolbar configures the toolbar only once.
	 */
	private Toolbar toolbar;

	@Override
	public void onBackPressed() {
		// Pending requests are numbered from 1 in the warning text.
		int index = 1;
		String messageTypes = "";
		for (final MessageFlow flow : FlowRegistry.getInstance().getFlows()) {
			// A flow counts as pending when it is not completed and its transaction log holds a
			// sent message but no result yet.
			if (!flow.isFlowCompleted() && flow.getTransactionLog() != null && (flow.getTransactionLog().getMessage() != null && flow.getTransactionLog().getResult() == null)) {
				String label = getMessageTypeLabel(flow.getMessageType());
				// Types without a label return "" and are skipped without using up a number; e.g.
				// pending LOAN_ADD, an unlabelled type, then BILL_ADD give "\r\n1 - …\r\n2 - …".
				if (!label.isEmpty()) {
					messageTypes += "\r\n";
					messageTypes += index + " - ";
					messageTypes += label;
					index++;
				}
			}
		}
		// With requests pending, the dialog warns that leaving abandons them; okHandler logs out,
		// while cancelHandler only dismisses and keeps the screen open.
		if (!messageTypes.isEmpty()) {
			String s = getString(R.string.exit_activity_message);
			s += messageTypes;
			s += "\r\n";
			s += getString(R.string.are_you_sure);
			final DialogInterface.OnClickListener okHandler = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					logout();
				}
			};
			final DialogInterface.OnClickListener cancelHandler = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			};
			DialogManager.getInstance().showTwoButtonDialog(this, getString(R.string.notice), s, getString(R.string.exit), getString(R.string.proceed), okHandler, cancelHandler, true);
		} else {
			// super.onBackPressed is never called, so the back key alone does not finish this
			// activity.
			if (shouldShowSurvey()) {
				DialogManager.getInstance().showSurveyDialog(this, getParent());
			} else {
				DialogManager.getInstance().showNavigationDialog(this, getParent());
			}
		}
	}

	protected boolean shouldShowSurvey() {
		boolean hasSurveyPageBeenOpened = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("surveyPageHasBeenOpened", false);
		boolean showSurveyCheckBoxChecked = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("showSurveyCheckBoxChecked", false);
		long showSurveyCheckBoxDate = PreferenceManager.getDefaultSharedPreferences(this).getLong("showSurveyCheckBoxDate", (new Date()).getTime());

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(showSurveyCheckBoxDate));
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		// The 30L keeps the product in long arithmetic: 30 days is 2,592,000,000 ms, more than
		// int's 2,147,483,647. A stored date 31 days old sets this flag; a missing date defaults
		// to now, giving zero elapsed time, so the flag stays false.
		boolean showCheckBoxTimeHasBeenDone = false;
		// more than 30 days since the checkbox date
		if ((c.getTimeInMillis() - calendar.getTimeInMillis()) > (30L * 24 * 60 * 60 * 1000)) {
			showCheckBoxTimeHasBeenDone = true;
		}
		// E.g. page never opened and checkbox checked 31 days ago gives true; page already opened
		// always gives false.
		return !hasSurveyPageBeenOpened && (!showSurveyCheckBoxChecked || showCheckBoxTimeHasBeenDone);
	}

	/**
	 * The default "" marks request types that are left out of the back-press warning.
	 */
	private String getMessageTypeLabel(RequestType messageType) {
		switch (messageType) {
			case LOAN_ADD:
				return getString(R.string.loan_request_request);
			case REC_LOAN_PAYMENT_ADD:
				return getString(R.string.loan_payment_deposit_request);
			case ACH:
				return getString(R.string.push_instant_bank_transfer_request);
			case REC_ACH_XFER_ADD:
				return getString(R.string.skip_bank);
			case TOPUP_ADD:
				return getString(R.string.top_up_request);
			case BILL_ADD:
				return getString(R.string.bill_payment_request);
			case QUICK_XFER_ADD:
				return getString(R.string.card_to_account_transfer);
			case CARD2CARD_XFER_ADD:
				return getString(R.string.card_to_card_transfer_request);
			case RTGS:
				return getString(R.string.rtgs_payment_request);
			case CARDLESS_ADD:
				return getString(R.string.cardless_request);
			default:
				return "";
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here, so getValidator and validateForm have no validator before onCreate runs.
		validator = new com.teldetra.mb.android.ui.util.Validator(this);
		validator.setValidationListener(this);
	}

	@Override
	protected void onDestroy() {
		// Clears the registration only if it still points at this instance, so a newer screen that
		// already registered itself is kept.
		if (equals(((BaseApplication) getApplication()).getActivity())) {
			((BaseApplication) getApplication()).setActivity(null);
		}
		super.onDestroy();
	}

	@Override
	public void onFailure(View failedView, Rule<?> failedRule) {
		// EditTexts show the error inline; a Spinner shows it on its selected view cast to
		// TextView; any other view, or a spinner with nothing selected, gets focus and a short
		// toast.
		String message = failedRule.getFailureMessage();
		if (failedView instanceof EditText) {
			failedView.requestFocus();
			((EditText) failedView).setError(message);
		} else if (failedView instanceof Spinner && ((Spinner) failedView).getSelectedView() != null) {
			((Spinner) failedView).getSelectedView().requestFocus();
			((TextView) ((Spinner) failedView).getSelectedView()).setError(message);
		} else {
			failedView.requestFocus();
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			// The home/up button closes this screen instead of running the back-press dialogs.
			finish();
			return true;
		} else if (itemId == R.id.action_settings) {
			// Settings opens with request code 115; the item is still passed to super, whose
			// return value is used.
			startActivityForResult(new Intent(this, UserPreferencesActivity.class), 115);
			return super.onOptionsItemSelected(item);
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onValidationCancelled() {
	}

	@Override
	protected void onPause() {
		// Same guard as onDestroy: only this screen's own registration is removed.
		if (equals(((BaseApplication) getApplication()).getActivity())) {
			((BaseApplication) getApplication()).setActivity(null);
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Re-registers after returning from pause, because onPause cleared the entry.
		super.onResume();
		((BaseApplication) getApplication()).setActivity(this);
	}

	@Override
	public void preValidation() {
	}

	/** Screens with a form override this to act on it once it passed validation. */
	@Override
	public void onSuccess() {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean res = super.onCreateOptionsMenu(menu);
		/*
		 * Set color filters to icons on action bar.
		 */
		if (menu != null && menu.size() > 0) {

			for (int i = 0; i < menu.size(); i++) {
				MenuItem menuItem = menu.getItem(i);
				// SRC_ATOP keeps each icon's shape and replaces its colour with white.
				if (menuItem.getIcon() != null)
					menuItem.getIcon().setColorFilter(
							Color.WHITE,
							android.graphics.PorterDuff.Mode.SRC_ATOP);
			}
		}

		// Runs each time the menu is built, which also marks actionBarInitialized.
		initActionBarView();

		return res;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Login and routing screens are exempt so they can open without a session; on denial the
		// early return skips registering this screen with BaseApplication.
		if (!SessionManager.getInstance().isAccessAllowed(this) && !(this instanceof BaseLoginPageActivity) && !(this instanceof RoutingActivity)) {
			showSessionErrorDialog();
			return;
		} else if (ActivityRegistry.getInstance(this).isFlagged(getClass())) {
			// Flagged screens need request data from the session; without it, dismissing the
			// expiry dialog by any means switches to the home tab.
			if (SessionManager.getInstance().getRequestData() == null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
				builder.setMessage(getTranslatedString(R.string.session_expired));
				builder.setTitle(" ");
				builder.setPositiveButton(getTranslatedString(R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				AlertDialog dialog = builder.create();
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						navigateToHomeTab();
					}
				});
				dialog.show();
			}
		}
		((BaseApplication) getApplication()).setActivity(this);
	}

	@Override
	public void setContentView(@LayoutRes int layoutResID) {
		super.setContentView(layoutResID);
		// Every subclass layout gets the toolbar set up right after inflation; layouts without
		// R.id.toolbar leave it null and later calls look again.
		initToolbar();
	}

	protected String getOtpHint() {
		// The hint text is used only for OTP auth; any other auth type gets a single space rather
		// than an empty string.
		boolean isOtp = SessionManager.getInstance().getRequestData() == AuthType.OTP;
		if (isOtp) {
			return getTranslatedString(R.string.otp_description);
		} else {
			return " ";
		}
	}

	protected void navigateToHomeTab() {
		final Activity parent = getParent();
		// Does nothing unless this screen is hosted inside HomeTabWidget.
		if (parent instanceof HomeTabWidget) {
			((HomeTabWidget) parent).showAccountListTab();
		}
	}

	private void showSessionErrorDialog() {
		final String message = getTranslatedString(R.string.auth_failed);
		String ok = getResources().getString(R.string.confirm);
		String title = getResources().getString(R.string.attention);
		final DialogInterface.OnClickListener positiveHandler = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// logout already starts login through startLoginAndFinish; when the network is
				// connected, startLoginAndFinish runs once more here.
				logout();
				if (NetworkUtils.isConnected(AbstractActivity.this)) {
					startLoginAndFinish();
				}
			}
		};
		DialogManager.getInstance().showSingleButtonDialog(this, title, message, ok, positiveHandler);
	}

	private void startLoginAndFinish() {
		final Intent intent = new Intent(this, MainLoginActivity.class);
		// Together NEW_TASK and CLEAR_TASK clear the existing task, leaving login as the only
		// screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// The ResultReceiver has a null handler, so onReceiveResult runs on whichever thread calls
		// send; any result code finishes this screen and ends the process. sendFinisherResult is
		// the sender.
		intent.putExtra("finisher", new ResultReceiver(null) {
			@Override
			protected void onReceiveResult(final int resultCode, final Bundle resultData) {
				finish();
				System.exit(0);
			}
		});
		// Request code 113 matches the result code set in logout and sent by sendFinisherResult.
		startActivityForResult(intent, 113);
	}

	protected void showActionBarResTitle(int resTitle, boolean showBackButton) {
		showActionBarTitle(getString(resTitle), showBackButton, false);
	}

	/** The title this screen shows in its action bar. */
	protected CharSequence getScreenTitle() {
		final ActionBar actionBar = getSupportActionBar();
		// A custom view from showActionBarTitle takes priority; otherwise the activity's own title
		// is returned.
		if (actionBar != null && actionBar.getCustomView() != null) {
			return ((TextView) actionBar.getCustomView().findViewById(R.id.title_left_menu)).getText();
		}
		return getTitle();
	}

	protected void showStatusError(AbstractStatusData statusData) {
		String message;
		final String code = statusData.getStatus().getCode();
		// For the three general error codes the message comes from messages.<name> plus a fixed
		// explanation line. Otherwise the lookup order is messages.insurance.<name>, then
		// messages.loan.<name>, then messages.<name>, and finally the server's own description.
		if (code.equals(ServiceError.GENERAL_ERROR.getCode()) || code.equals(ServiceError.GENERAL_DATA_ERROR.getCode()) || code.equals(ServiceError.SYSTEM_NOT_AVAILABLE.getCode())) {
			message = (String) PropertiesCache.getFifthProperties(this).get("messages." + statusData.getStatus().getName());
			message += "\r\n" + getResources().getString(R.string.for_status_error_description);
		} else if (PropertiesCache.getFifthProperties(this).get("messages.insurance." + statusData.getStatus().getName()) != null) {
			message = (String) PropertiesCache.getFifthProperties(this).get("messages.insurance." + statusData.getStatus().getName());
		} else if (PropertiesCache.getFifthProperties(this).get("messages.loan." + statusData.getStatus().getName()) != null) {
			message = (String) PropertiesCache.getFifthProperties(this).get("messages.loan." + statusData.getStatus().getName());
		} else if (PropertiesCache.getFifthProperties(this).get("messages." + statusData.getStatus().getName()) != null) {
			message = (String) PropertiesCache.getFifthProperties(this).get("messages." + statusData.getStatus().getName());
		} else {
			message = statusData.getStatus().getDescription();
		}
		DialogManager.getInstance().showMessageDialog(this, message);
	}

	protected void showActionBarResTitle(int resTitle, boolean showBackButton, boolean showNextButtonTextInActionBar) {
		showActionBarTitle(getString(resTitle), showBackButton, showNextButtonTextInActionBar);
	}

	protected void showActionBarTitle(String title, boolean setDisplayHomeAsUpEnabled, boolean showNextButtonInActionBar) {
		final ActionBar actionBar = getSupportActionBar();
		// The custom view is inflated anew on every call and replaces any earlier one.
		ActionBar.LayoutParams layout = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER | Gravity.CENTER);
		final LayoutInflater inflater = LayoutInflater.from(this);
		final View view = inflater.inflate(R.layout.action_bar, null);
		TextView applicationTitleTextView = (CustTextView) view.findViewById(R.id.title_left_menu);
		CustButton nextActionButton = (CustButton) view.findViewById(R.id.right_menu_button);
		applicationTitleTextView.setText(title);

		// The next button is only made visible here and never hidden, so otherwise its visibility
		// comes from the layout.
		if (showNextButtonInActionBar) {
			nextActionButton.setVisibility(View.VISIBLE);
		}

		nextActionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping next runs validation, which ends in onSuccess or onFailure.
				validateForm();
			}
		});
		if (actionBar != null) {
			actionBar.setCustomView(view, layout);
			actionBar.setDisplayShowCustomEnabled(true);
			// setDisplayOptions with DISPLAY_SHOW_CUSTOM alone clears the other display flags, so
			// home-as-up must be set again afterwards.
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			actionBar.setDisplayHomeAsUpEnabled(setDisplayHomeAsUpEnabled);
		}
	}

	public boolean validateNotEmpty(EditText editText) {
		// Whitespace-only input counts as empty; the dialog is shown and false returned so callers
		// can stop.
		if (TextUtils.isBlank(editText.getText().toString())) {
			DialogManager.getInstance().showMessageDialog(this, getResources().getString(R.string.empty_value));
			return false;
		}
		return true;
	}

	protected void showRows(TableRow... rows) {
		for (TableRow row : rows) {
			row.setVisibility(View.VISIBLE);
		}
	}

	protected void hideRows(TableRow... rows) {
		for (TableRow row : rows) {
			row.setVisibility(View.GONE);
		}
	}

	protected void showLayouts(LinearLayout... layouts) {
		for (LinearLayout layout : layouts) {
			layout.setVisibility(View.VISIBLE);
		}
	}

	protected void hideLayouts(LinearLayout... layouts) {
		for (LinearLayout layout : layouts) {
			layout.setVisibility(View.GONE);
		}
	}

	public abstract void deliverResult(Intent data);

	protected void applyConfigToSettings() {
		RuntimeExceptionDao<ApplicationConfig, Integer> appConfigDao = getConfigDao(this);
		// Assumes the config row with id 1 exists. A non-numeric port makes Integer.parseInt throw
		// NumberFormatException, and a blank port gives a retry count of 0.
		ApplicationConfig config = appConfigDao.queryForId(1);
		AppSession.getInstance().setSendingWithSms(config.isSendingWithSms());
		AppSession.getInstance().setSessionId(config.getIp());
		AppSession.getInstance().setRetryCount(TextUtils.isNotBlank(config.getPort()) ? Integer.parseInt(config.getPort()) : 0);
		AppSession.getInstance().setLanguage(config.getSmsCenterNo());
		// The server URL, access token and easy mode are set only when a pass phrase is stored;
		// otherwise AppSession keeps its earlier values.
		if (TextUtils.isNotBlank(config.getPassPhrase())) {
			AppSession.getInstance().setServerUrl(CipherUtils.decrypt(config.getPassPhrase(), 2));
			AppSession.getInstance().setAccessToken(config.getPassPhrase());
			AppSession.getInstance().setEasyModeEnabled(config.getEasyMode());
		}
	}

	protected RuntimeExceptionDao<ApplicationConfig, Integer> getConfigDao(Context context) {
		// Each call fetches the database helper from OpenHelperManager for the given context.
		MbDatabaseHelper helper = OpenHelperManager.getHelper(context, MbDatabaseHelper.class);
		return helper.getRuntimeExceptionDao(ApplicationConfig.class);
	}

	public void putPassPhrase(Intent intent, String passPhrase) {
		// The pass phrase is wrapped in a PassPhraseHolder; readPassPhrase reads it back with
		// getParcelableExtra under the same key.
		final PassPhraseHolder passPhraseHolder = new PassPhraseHolder(passPhrase);
		intent.putExtra(passPhraseKey, passPhraseHolder);
	}

	private void initActionBarView() {
		if (getSupportActionBar() != null) {
			ActionBarBuilder builder = new ActionBarBuilder(this);
			ViewGroup backIcon = (ViewGroup) builder.getBackIcon();
			ViewUtils.applyStyle(builder.getTitleView());
			// The custom view is styled only if it is a ViewGroup; the title and back icon are
			// always styled.
			if (builder.getCustomView() != null && builder.getCustomView() instanceof ViewGroup) {
				ViewUtils.applyStyle((ViewGroup) builder.getCustomView());
			}
			ViewUtils.applyStyle(backIcon);
			builder.setBackIcon(backIcon);
		}
		// Set even when no action bar exists, so it only records that this method ran.
		actionBarInitialized = true;
	}


	public void logout() {
		// The logout flag is saved to config row 1 before the session is cleared;
		// logoutIfSessionExpired reads this flag to avoid logging out twice.
		ApplicationConfig config = getConfigDao(this).queryForId(1);
		config.setLogout(true);
		getConfigDao(this).update(config);
		SessionManager.getInstance().setLoggedIn(this, false);
		SessionManager.getInstance().logout();
		// Result code 113 matches the login request code used in startLoginAndFinish.
		setResult(113);
		startLoginAndFinish();
		getApplication().onTerminate();
	}

	protected void openLoginActivity() {
		Intent intent = null;
		RuntimeExceptionDao<ApplicationConfig, Integer> configDao = OrmDaoProvider.getInstance(this).getApplicationConfigDao();
		ApplicationConfig config = configDao.queryForId(1);
		// Same task-clearing flags as startLoginAndFinish, but no finisher is attached, so login
		// cannot end the process this way.
		intent = new Intent(this, MainLoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	public void openLoginWithFlags() {
		final Intent intent = new Intent(this, MainLoginActivity.class);
		int flagsToBeSet = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK;
		// setFlags replaces the intent's flags rather than adding to them; on this new intent both
		// have the same effect.
		intent.setFlags(flagsToBeSet);
		startActivity(intent);
	}

	protected Toolbar initToolbar() {
		if (toolbar == null) {
			toolbar = (Toolbar) findViewById(R.id.toolbar);
			if (toolbar != null) {
				// The navigation icon is set before the toolbar becomes the support action bar,
				// and the title and home-as-up options are applied after.
				toolbar.setNavigationIcon(R.drawable.ic_back);
				setSupportActionBar(toolbar);
				ActionBar actionBar = getSupportActionBar();
				if (actionBar != null) {
					actionBar.setDisplayShowTitleEnabled(true);
					actionBar.setDisplayHomeAsUpEnabled(homeAsUpEnabled);
				}
			}
		}
		return toolbar;
	}

	public void setPageStyle(int pageStyle) {
		this.pageStyle = pageStyle;
	}

	protected String getTranslatedString(int resId) {
		final String message = getResources().getString(resId);

		// Each resource string is passed through TextFormatter; getTranslatedStringArray does the
		// same per element and returns an empty array for an empty resource.
		return TextFormatter.format(message);
	}

	protected String[] getTranslatedStringArray(int resId) {
		final String[] messages = getResources().getStringArray(resId);
		String[] translatedMessages = new String[messages.length];

		for (int i = 0; i < messages.length; i++) {
			translatedMessages[i] = TextFormatter.format(messages[i]);
		}

		return translatedMessages;
	}

	public Validator getValidator() {
		return validator;
	}

	public void setDialogShowing(boolean dialogShowing) {
		this.dialogShowing = dialogShowing;
	}

	public boolean isDialogShowing() {
		return dialogShowing;
	}

	public void goBack() {
		navigateBack();
	}

	private void navigateBack() {
		final Activity parent = getParent();
		// Inside HomeTabWidget, back means switching to the account list tab; elsewhere the
		// pending-request check in onBackPressed runs.
		if (parent instanceof HomeTabWidget) {
			((HomeTabWidget) parent).showAccountListTab();
		} else {
			onBackPressed();
		}
	}

	public void setHomeAsUpEnabled(boolean homeAsUpEnabled) {
		this.homeAsUpEnabled = homeAsUpEnabled;
	}


	protected void validateForm() {
		// Results come back asynchronously through onSuccess or onFailure rather than as a return
		// value.
		validator.validate();
	}

	protected void showStatusMessage(AbstractStatusData res) {
		String message;
		// A simpler lookup than showStatusError: only messages.<name> is tried before falling back
		// to the server description.
		if (PropertiesCache.getFifthProperties(this).get("messages." + res.getStatus().getName()) != null) {
			message = (String) PropertiesCache.getFifthProperties(this).get("messages." + res.getStatus().getName());
		} else {
			message = res.getStatus().getDescription();
		}
		DialogManager.getInstance().showMessageDialog(this, message);
	}

	public void showException(Exception e) {
		DialogManager.getInstance().showExceptionDialog(this, e);
	}

	private void sendFinisherResult() {
		final Bundle extras = getIntent().getExtras();
		// Signals the receiver that startLoginAndFinish put into the launching intent, which
		// finishes that screen and ends the process.
		if (extras != null && extras.get("finisher") != null) {
			((ResultReceiver) extras.get("finisher")).send(113, new Bundle());
		}
	}

	private void logoutIfSessionExpired() {
		final ApplicationConfig applicationConfig = getConfigDao(this).queryForId(1);
		boolean isLoggedOut = applicationConfig.isLogout();
		// Logs out only when the config row is not already marked logged out and the session token
		// is blank, so an existing logout is not repeated.
		if (!isLoggedOut && TextUtils.isBlank(SessionManager.getInstance().getSessionToken())) {
			logout();
		}
	}

	private String readPassPhrase() {
		String passPhrase = "";
		final Intent intent = getIntent();
		final PassPhraseHolder holder = intent.getParcelableExtra(passPhraseKey);
		// With no holder extra in the intent, an empty string is returned.
		if (holder != null) {
			passPhrase = holder.getPassPhrase();
		}
		return passPhrase;
	}
}
