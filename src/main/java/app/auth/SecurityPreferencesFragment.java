/*
 * Preference screen that inflates R.xml.preferences and attaches listeners for login mode, app
 * lock mode, the PIN and pattern change entries, connection method, font size, notifications and
 * several entries that open other activities. onCreatePreferencesFix runs every setup method once,
 * in an order that matters because several share the same two change entries. Later edits arrive
 * through per-preference listeners and, between onResume and onPause, through
 * onSharedPreferenceChanged. The connection method goes from its list preference into the
 * ApplicationConfig row with id 1 via saveConnectionMethod, then into AppSession via
 * syncConfigToSettings; choosing SMS first walks a chain of runtime permission requests whose
 * answers come back in onRequestPermissionsResult.
 */
package app.auth;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.Preference.OnPreferenceChangeListener;
import androidx.preference.Preference.OnPreferenceClickListener;

import app.common.TextUtils;
import app.database.MbDatabaseHelper;
import app.database.SessionManager;
import com.rey.material.app.ThemeManager;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.ui.activities.DefaultEBAccountListActivity;
import com.teldetra.mb.android.ui.activities.EmbServiceMenuManagementActivity;
import com.teldetra.mb.android.ui.activities.NewFeatureActivity;
import com.teldetra.mb.android.ui.components.SwitchPreference;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.AppUpdateHelper;
import com.teldetra.mb.android.ui.util.AppVersionUtil;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.util.DeviceModelMatcher;
import com.teldetra.mb.android.util.FingerprintAuthHelper;
import com.teldetra.mb.android.util.FingerprintState;

/**
 * Also registered as a SharedPreferences change listener, but only from onResume until onPause, so
 * setValue calls made while the preferences are being set up do not reach
 * onSharedPreferenceChanged.
 */
public class SecurityPreferencesFragment extends com.takisoft.preferencex.PreferenceFragmentCompat implements android.content.SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * Keys passed to findPreference to locate entries of the inflated screen; the same strings are
	 * the keys onSharedPreferenceChanged compares against.
	 */
	public static final String LOGIN_MODE_KEY = "mobile_bank_login_mode_preference";
	public static final String APP_LOCK_MODE_KEY = "mobile_bank_app_lock_mode_preference";
	public static final String VERSION_NO_KEY = "mobile_bank_version_no_preference";
	public static final String ENABLE_SMS_KEY = "mobile_bank_enable_sms_no_preference";
	public static final String LOGIN_MODE_MAIN_KEY = "mobile_bank_login_mode_main_preference";
	public static final String FINGER_PRINT_KEY = "mobile_bank_finger_print_preference";
	public static final String PIN_KEY = "mobile_bank_pin_preference";
	public static final String CHANGE_PIN_KEY = "mobile_bank_change_pin_code_preference";
	public static final String CHANGE_PATTERN_KEY = "mobile_bank_change_pattern_code_preference";
	public static final String DEFAULT_DEPOSIT_KEY = "default_deposit_eb_account";
	public static final String NOTIF_KEY = "mobile_bank_notif_preference";
	public static final String MODE_KEY = "mobile_bank_mode_preference";
	public static final String FONT_NOT_ACTIVE_KEY = "fontPrefNotActive";
	public static final String FONT_KEY = "font_preference";
	public static final String CONNECTION_METHOD_KEY = "connectionMethod_preference";
	/**
	 * Declared as CharSequence, which findPreference also accepts.
	 */
	public static final CharSequence APP_UPDATE_KEY = "mobile_bank_app_update_preference";
	public static final CharSequence CUSTOMIZE_MENU_KEY = "mobile_bank_customize_menu_preference";

	public static final String FRAGMENT_TAG = "user_preferences_fragment_tag";
	/**
	 * Primary key of the single ApplicationConfig row this fragment reads and writes; several
	 * lookups pass the literal 1, which is the same row.
	 */
	public static final int CONFIG_ID = 1;
	/**
	 * Stored values of the login mode list; updateLoginModeSummary and the login mode listener
	 * switch on exactly these strings.
	 */
	public static final String FINGERPRINT_VALUE = "fingerprint";
	public static final String PIN_VALUE = "pin";
	public static final String PATTERN_VALUE = "ptn";
	public static final String USER_PASS_VALUE = "userPass";
	/**
	 * Stored values of the app lock list, including DISABLE_VALUE for no lock.
	 */
	public static final String APP_LOCK_PIN_VALUE = "appLockPin";
	public static final String APP_LOCK_PATTERN_VALUE = "appLockPattern";
	public static final String DISABLE_VALUE = "disable";

	/**
	 * Value picked in the login mode list. The change listener returns false, so the list keeps
	 * its old value and this field carries the choice onward; the fingerprint callback's
	 * onUserCancelled writes it into the list.
	 */
	private String pendingLoginMode;
	/**
	 * Value picked in the app lock list, held while the PIN or pattern creation dialog is open.
	 */
	private String pendingAppLockMode;

	/**
	 * Replaced by a fresh helper each time fingerprint is chosen while the sensor reports ready.
	 */
	FingerprintAuthHelper fingerprintTask;

	/**
	 * Removes the security params from the applicationConfig table.
	 */
	private void resetSecParam() {
		// Reads the row, clears its security param and writes the whole row back; reached when
		// login falls back to user and password and when fingerprint is chosen but not ready.
		ApplicationConfig applicationConfig = getConfigDao(getContext()).queryForId(1);
		applicationConfig.setSecParam(null);
		getConfigDao(getContext()).update(applicationConfig);
	}

	/**
	 * Only an equal, non-null base version and session token show the update info; if either is
	 * null, or they differ, both values go to startAppUpdate as they are, nulls included.
	 */
	private void verifyCustomerIdentity() {
		String versionNo = AppVersionUtil.getBaseVersion(getContext());
		String customerIdentity = SessionManager.getInstance().getSessionToken();
		if(versionNo != null && customerIdentity != null && versionNo.equals(customerIdentity)) {
			AppUpdateHelper.showUpdateInfo(getContext());
		} else {
			AppUpdateHelper helper = new AppUpdateHelper();
			helper.startAppUpdate(getContext(), versionNo, customerIdentity);
		}
	}

	/**
	 * Shows only the change entry that matches the current lock: appLockPin shows the PIN change
	 * entry, appLockPattern shows the pattern change entry, and any other value, null included,
	 * hides both. Because this runs after setupLoginModePreference, its visibility settings
	 * replace the ones derived from the login mode.
	 */
	private void setupAppLockPreference() {
		final ListPreference appLockPreference = (ListPreference) findPreference(APP_LOCK_MODE_KEY);
		appLockPreference.setEnabled(true);
		appLockPreference.setShouldDisableView(false);
		String value = appLockPreference.getValue();
		if (value != null && value.equals(APP_LOCK_PIN_VALUE)) {
			setCodeChangeOptions(true, false);
		} else {
			if (value != null && value.equals(APP_LOCK_PATTERN_VALUE)) {
				setCodeChangeOptions(false, true);
			} else {
				setCodeChangeOptions(false, false);
			}
		}
		// Returning false keeps the stored value unchanged while the PIN or pattern creation
		// dialog is open. Any other choice is applied at once with setValue, which does not go
		// back through this listener, and both change entries are hidden.
		appLockPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				pendingAppLockMode = String.valueOf(newValue);
				if (APP_LOCK_PIN_VALUE.equals(pendingAppLockMode)) {
					new PinSetDialog(getContext()).show(getFragmentManager(), "appLockPinCreateDialogFragment");
				} else {
					if (APP_LOCK_PATTERN_VALUE.equals(pendingAppLockMode)) {
						new PatternSetDialog(getContext()).show(getFragmentManager(), "appLockPatternCreateDialogFragment");
					} else {
						appLockPreference.setValue(DISABLE_VALUE);
						appLockPreference.setSummary(getResources().getString(R.string.preference_app_lock_mode_disable));
						setCodeChangeOptions(false, false);
					}
				}
				return false;
			}
		});
		// Summary comes from the stored value, not from pendingAppLockMode.
		this.updateAppLockModeSummary();
	}

	private void setupAppUpdatePreference() {
		// A null or empty user name shows the update warning instead of running the version check.
		findPreference(APP_UPDATE_KEY).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				if (SessionManager.getInstance().getUserName() == null || SessionManager.getInstance().getUserName().length() == 0) {
					AppUpdateHelper.showUpdateWarning(getContext());
				} else {
					verifyCustomerIdentity();
				}
				return false;
			}
		});
	}

	private void setupAppLockPatternChange() {
		// This uses the same key as setupPatternChange and replaces its listener, so it hands on to
		// the login pattern change while the app lock is no pattern.
		findPreference(CHANGE_PATTERN_KEY).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// The dialog is chosen from the app lock value at click time, so changing the lock
				// mode later needs no new listener.
				if (APP_LOCK_PATTERN_VALUE.equals(((ListPreference) findPreference(APP_LOCK_MODE_KEY)).getValue()))
				new PatternChangeDialog(getContext()).show(getFragmentManager(), "appLockPatternChangeDialogFragment");
				else new PatternConfirmDialog(getContext()).show(getFragmentManager(), "PatternChangeDialogFragment");
				return false;
			}
		});
	}

	private void setupAppLockPinChange() {
		// This uses the same key as setupPinChange and replaces its listener, so it hands on to the
		// login PIN change while the app lock is no PIN.
		findPreference(CHANGE_PIN_KEY).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// Same choice as for the pattern entry: appLockPin opens the change dialog; any
				// other value opens the login PIN dialog.
				if (APP_LOCK_PIN_VALUE.equals(((ListPreference) findPreference(APP_LOCK_MODE_KEY)).getValue()))
				new PinChangeDialog(getContext()).show(getFragmentManager(), "appLockPinChangeDialogFragment");
				else new PinSetupDialog(getContext()).show(getFragmentManager(), "pinChangeDialogFragment");
				return false;
			}
		});
	}

	/**
	 * onCreatePreferencesFix calls setupAppLockPatternChange after this on the same preference, so
	 * this listener is replaced before the screen is used.
	 */
	private void setupPatternChange() {
		findPreference(CHANGE_PATTERN_KEY).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				new PatternConfirmDialog(getContext()).show(getFragmentManager(), "PatternChangeDialogFragment");
				return false;
			}
		});
	}

	/**
	 * Replaced in the same way by setupAppLockPinChange.
	 */
	private void setupPinChange() {
		findPreference(CHANGE_PIN_KEY).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				new PinSetupDialog(getContext()).show(getFragmentManager(), "pinChangeDialogFragment");
				return false;
			}
		});
	}

	/**
	 * Runs from onCreatePreferencesFix before onResume registers the shared-preference listener,
	 * so this setValue does not start the SMS permission chain. The row's sending flag picks one
	 * of the two connection_method_value resources.
	 */
	private void refreshConnectionMethod() {
		ListPreference connectionMethodPreference = (ListPreference) findPreference(CONNECTION_METHOD_KEY);
		if (connectionMethodPreference != null) {
			ApplicationConfig applicationConfig = getConfigDao(getContext()).queryForId(1);
			connectionMethodPreference.setValue(applicationConfig.isSendingWithSms() ? getResources().getString(R.string.connection_method_value_sms)
					: getResources().getString(R.string.connection_method_value_gprs));
			this.updateConnectionSummary();
			// Result code 116 is the same one set when an SMS permission is refused.
			getActivity().setResult(116);
		}
	}

	/**
	 * Only the literals gprs and sms get a summary; any other value leaves the summary as it was.
	 * The value must be non-null, because a switch on a null String throws NullPointerException.
	 */
	private void updateConnectionSummary() {
		ListPreference connectionMethodPreference = (ListPreference) findPreference(CONNECTION_METHOD_KEY);
		String method = connectionMethodPreference.getValue();
		switch (method) {
			case "gprs":
				connectionMethodPreference.setSummary(getResources().getString(R.string.gprs_connection_menu_item_name));
				break;
			case "sms":
				connectionMethodPreference.setSummary(getResources().getString(R.string.sms_connection_menu_item_name));
				break;
			default:
				break;
		}
	}

	/**
	 * The entry is visible, enabled and clickable only when the row exists and its easy mode flag
	 * is set; a missing row hides and disables it.
	 */
	private void setupEasyModeMenu() {
		final Preference customizeMenuPref = findPreference(CUSTOMIZE_MENU_KEY);
		final ApplicationConfig config = getConfigDao(getContext()).queryForId(1);
		if(config != null && config.getEasyMode()) {
			customizeMenuPref.setVisible(true);
			customizeMenuPref.setEnabled(true);
			customizeMenuPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					Intent embMenuIntent = new Intent(getContext(), EmbServiceMenuManagementActivity.class);
					getContext().startActivity(embMenuIntent);
					return false;
				}
			});
		} else {
			customizeMenuPref.setVisible(false);
			customizeMenuPref.setEnabled(false);
		}
	}

	/**
	 * Enabled here only for a non-blank user name; otherwise it keeps whatever state the XML gives
	 * it. The click listener is attached either way and opens the account list with the
	 * PREFERENCES extra set to true.
	 */
	private void setupDefaultDepositAccount() {
		Preference defaultDepositAccount = findPreference(DEFAULT_DEPOSIT_KEY);
		if (defaultDepositAccount != null) {
			if (TextUtils.isNotBlank(SessionManager.getInstance().getUserName())) {
				defaultDepositAccount.setEnabled(true);
			}
			defaultDepositAccount.setOnPreferenceClickListener(new OnPreferenceClickListener() {

				@Override
				public boolean onPreferenceClick(Preference preference) {
					Intent myIntent = new Intent(getContext(), DefaultEBAccountListActivity.class);
					myIntent.putExtra("PREFERENCES", true);
					startActivity(myIntent);
					return false;
				}
			});
		}
	}

	/**
	 * The intent flag only hides the entry; the theme is still applied from the stored value.
	 * small, medium, large and xlarge map to themes 0 to 3, so "large" gives theme 2 with the
	 * large summary. An unknown value falls back to theme 1 and leaves the summary untouched. Also
	 * called on every FONT_KEY change, so the theme follows the new value.
	 */
	private void setupFontPreference() {
		boolean fontNotActive = getActivity().getIntent().getBooleanExtra(SecurityPreferencesFragment.FONT_NOT_ACTIVE_KEY, false);
		final ListPreference fontPreference = (ListPreference) findPreference(FONT_KEY);
		if (fontPreference == null) {
			return;
		}
		if (fontNotActive) {

			fontPreference.setVisible(false);
		}

		switch (fontPreference.getValue()) {
			case "small":
				fontPreference.setSummary(R.string.preference_font_summary_small);
				ThemeManager.getInstance().setCurrentTheme(0);
				break;
			case "medium":
				fontPreference.setSummary(R.string.preference_font_summary_medium);
				ThemeManager.getInstance().setCurrentTheme(1);
				break;
			case "large":
				fontPreference.setSummary(R.string.preference_font_summary_large);
				ThemeManager.getInstance().setCurrentTheme(2);
				break;
			case "xlarge":
				fontPreference.setSummary(R.string.preference_font_summary_xlarge);
				ThemeManager.getInstance().setCurrentTheme(3);
				break;
			default:
				ThemeManager.getInstance().setCurrentTheme(1);
				break;
		}
	}

	/**
	 * Same layout as the app lock setup: enable the list, show the change entry that matches the
	 * stored mode, attach the listener, then set the summary.
	 */
	private void setupLoginModePreference() {
		final ListPreference loginModePreference = (ListPreference) findPreference(LOGIN_MODE_KEY);
		if (loginModePreference == null) {
			return;
		}

		loginModePreference.setEnabled(true);
		loginModePreference.setShouldDisableView(false);
		String loginMode = loginModePreference.getValue();
		if (loginMode != null && loginMode.equals(PIN_VALUE)) {
			refreshCodeChangeOptions(true, false);
		} else {
			if (loginMode != null && loginMode.equals(PATTERN_VALUE)) {
				refreshCodeChangeOptions(false, true);
			} else {
				refreshCodeChangeOptions(false, false);
			}
		}

		// Returning false leaves the stored mode unchanged, so fingerprint, PIN and pattern only
		// take effect once their flows write the value. Any other choice is applied at once: the
		// list becomes userPass, the security param row field is cleared and both change entries
		// are hidden.
		loginModePreference.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				final ListPreference listPreference = (ListPreference) preference;
				pendingLoginMode = String.valueOf(newValue);
				if (FINGERPRINT_VALUE.equals(pendingLoginMode)) { //Fingerprint selected
					enableFingerprintLogin(listPreference);
				} else {
					if (PIN_VALUE.equals(pendingLoginMode)) {
						new PinCreateDialog(getContext()).show(getFragmentManager(), "pinCreateDialogFragment");
					} else {
						if (PATTERN_VALUE.equals(pendingLoginMode)) {
							new PatternSetupDialog(getContext()).show(getFragmentManager(), "PatternCreateDialogFragment");
						} else {
							listPreference.setValue(USER_PASS_VALUE);
							listPreference.setSummary(getResources().getString(R.string.preference_login_mode_user_pass));
							resetSecParam();
							refreshCodeChangeOptions(false, false);
						}
					}
				}
				return false;
			}
		});
		this.updateLoginModeSummary();

	}

    /**
     * The listener copies the new boolean into the default SharedPreferences under NOTIF_KEY and
     * returns true, accepting the change. It is attached again on every NOTIF_KEY change, each
     * time replacing the previous listener.
     */
    private void setupNotificationPreference() {
        final SwitchPreference noticationPreference = (SwitchPreference) findPreference(NOTIF_KEY);
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        if(noticationPreference != null) {
            noticationPreference.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // The cast expects a Boolean; any other type throws ClassCastException.
                    boolean notifEnabled = (boolean) newValue;
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean(NOTIF_KEY, notifEnabled);
                    editor.apply();
                    return true;
                }
            });
        }
    }
	
	private void setupVersionPreference() {
		Preference versionPref = findPreference(VERSION_NO_KEY);
		if (versionPref != null) {
			versionPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					Intent newFeatureIntent = new Intent(getContext(), NewFeatureActivity.class);
					startActivity(newFeatureIntent);
					return false;
				}
			});
		}
	}

	/**
	 * The four dialog helpers each show one error string on the host activity. The Rationale
	 * variants are chosen when shouldShowRequestPermissionRationale returns true, and the Denied
	 * variants otherwise.
	 */
	private void showPhoneStateDenied() {
		DialogManager.getInstance().showErrorDialog(getActivity(), getString(R.string.enableReadPhoneStatePermission));
	}

	private void showPhoneStateRationale() {
		DialogManager.getInstance().showErrorDialog(getActivity(), getString(R.string.enableReadPhoneStatePermissionCompletely));
	}

	private void showReadSmsDenied() {
		DialogManager.getInstance().showErrorDialog(getActivity(), getString(R.string.enableReadSmsPermission));
	}

	private void showReadSmsRationale() {
		DialogManager.getInstance().showErrorDialog(getActivity(), getString(R.string.enableReadSmsPermissionCompletely));
	}

	/**
	 * Copies the row into AppSession through each setter as written. The port string is parsed as
	 * an int, so "8080" gives 8080 and a blank port gives 0; a non-numeric port throws
	 * NumberFormatException.
	 */
	private void syncConfigToSettings() {
		ListPreference connectionMethodPreference = (ListPreference) findPreference(LOGIN_MODE_KEY);
		ApplicationConfig config = getConfigDao(getContext()).queryForId(1);
		AppSession.getInstance().setSendingWithSms(config.isSendingWithSms());
		AppSession.getInstance().setSessionId(config.getIp());
		AppSession.getInstance().setRetryCount(TextUtils.isNotBlank(config.getPort()) ? Integer.parseInt(config.getPort()) : 0);
		AppSession.getInstance().setLanguage(config.getSmsCenterNo());
		AppSession.getInstance().setEasyModeEnabled(config.getEasyMode());
	}

	/**
	 * The flag is true only for a non-blank value equal, ignoring case, to the
	 * connection_method_value_sms string; gprs, null and anything else store false. The row is
	 * updated before syncConfigToSettings reads it back.
	 */
	public void saveConnectionMethod() {
		ListPreference connectionMethodPreference = (ListPreference) findPreference(CONNECTION_METHOD_KEY);
		String enableSms = connectionMethodPreference.getValue();
		ApplicationConfig config = getConfigDao(getContext()).queryForId(CONFIG_ID);
		config.setSendingWithSms(TextUtils.isNotBlank(enableSms) && enableSms.equalsIgnoreCase(getResources().getString(R.string.connection_method_value_sms)));
		getConfigDao(getContext()).update(config);
		syncConfigToSettings();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the registration in onResume, so the change callback never runs while the
		// fragment is paused.
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (getActivity() == null)
			return;
		ListPreference connectionMethodPreference = (ListPreference) findPreference(CONNECTION_METHOD_KEY);
		if (requestCode == 10005) {
			if (grantResults.length > 0) {
				// With phone state granted, the next missing permission is requested in a fixed
				// order, read then send; only when both are already held is SMS saved here.
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					//read sms permission
					if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_SMS)
							!= PackageManager.PERMISSION_GRANTED) {
						ActivityCompat.requestPermissions(getActivity(),
								new String[]{Manifest.permission.READ_SMS},
								10000);
					} else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.SEND_SMS)
							!= PackageManager.PERMISSION_GRANTED) {
						ActivityCompat.requestPermissions(getActivity(),
								new String[]{Manifest.permission.SEND_SMS},
								10001);
					} else {
						connectionMethodPreference.setSummary(getResources().getString(R.string.sms_connection_menu_item_name));
						saveConnectionMethod();
					}
				} else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
					//permission denied set connection type to gprs
					connectionMethodPreference.setValue("gprs");
					connectionMethodPreference.setSummary(getResources().getString(R.string.gprs_connection_menu_item_name));
					saveConnectionMethod();
					getActivity().setResult(116);
					// The rationale check uses the permission this code asked for, phone state.
					if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_PHONE_STATE)) {
						showPhoneStateRationale();
					} else {
						showPhoneStateDenied();
					}
				}
			}
		} else if (requestCode == 10000) {
			if (grantResults.length > 0) {
				// Granting reading SMS saves SMS without asking for anything more on this path.
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					connectionMethodPreference.setSummary(getResources().getString(R.string.sms_connection_menu_item_name));
					saveConnectionMethod();
				} else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
					connectionMethodPreference.setValue("gprs");
					connectionMethodPreference.setSummary(getResources().getString(R.string.gprs_connection_menu_item_name));
					saveConnectionMethod();
					getActivity().setResult(116);
					if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_SMS)) {
						showReadSmsRationale();
					} else {
						showReadSmsDenied();
					}
				}
			}
		} else if (requestCode == 10001) {
			if (grantResults.length > 0) {
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					connectionMethodPreference.setSummary(getResources().getString(R.string.sms_connection_menu_item_name));
					saveConnectionMethod();
				} else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
					connectionMethodPreference.setValue("gprs");
					connectionMethodPreference.setSummary(getResources().getString(R.string.gprs_connection_menu_item_name));
					saveConnectionMethod();
					getActivity().setResult(116);
					if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.SEND_SMS)) {
						showReadSmsRationale();
					} else {
						showReadSmsDenied();
					}
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registered on the screen's own SharedPreferences, so edits to other stores do not arrive
		// here.
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

		// gprs is saved at once. sms is saved only when phone state, reading SMS and sending SMS
		// are all held; otherwise the first missing one is requested and the save waits for
		// onRequestPermissionsResult. For example, with phone state held and reading SMS missing,
		// only code 10000 is requested.
		if (key.equals(CONNECTION_METHOD_KEY)) {
			ListPreference connectionMethodPreference = (ListPreference) findPreference(CONNECTION_METHOD_KEY);
			String enableSms = connectionMethodPreference.getValue();
			switch (enableSms) {
				case "gprs":
					connectionMethodPreference.setSummary(getResources().getString(R.string.gprs_connection_menu_item_name));
					saveConnectionMethod();
					break;
				case "sms":
					// With no host activity, permissions cannot be checked, so the list goes back
					// to gprs and nothing is saved in this branch.
					if (getActivity() == null) {
						connectionMethodPreference.setValue("gprs");
						connectionMethodPreference.setSummary(getResources().getString(R.string.gprs_connection_menu_item_name));
					} else {
						if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE)
								!= PackageManager.PERMISSION_GRANTED) {
							ActivityCompat.requestPermissions(getActivity(),
									new String[]{Manifest.permission.READ_PHONE_STATE},
									10005);
						} else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_SMS)
								!= PackageManager.PERMISSION_GRANTED) {
							ActivityCompat.requestPermissions(getActivity(),
									new String[]{Manifest.permission.READ_SMS},
									10000);
						} else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.SEND_SMS)
								!= PackageManager.PERMISSION_GRANTED) {
							ActivityCompat.requestPermissions(getActivity(),
									new String[]{Manifest.permission.SEND_SMS},
									10001);
						} else {
							connectionMethodPreference.setSummary(getResources().getString(R.string.sms_connection_menu_item_name));
							saveConnectionMethod();
						}
					}
					break;
				default:
					break;
			}
		}

		if (key.equals(FONT_KEY)) {
			setupFontPreference();
		}

		if (key.equals(LOGIN_MODE_KEY)) {
		}

		if (key.equals(NOTIF_KEY)) {
			setupNotificationPreference();
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The background is painted white after the base class builds the view.
		view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
	}

	/**
	 * Maps the four login values to their summaries; any other value leaves the summary unchanged.
	 * The stored value must be non-null for the switch.
	 */
	public void updateLoginModeSummary() {
		ListPreference loginModePreference = (ListPreference) findPreference(LOGIN_MODE_KEY);
		String loginMode = loginModePreference.getValue();
		switch (loginMode) {
			case USER_PASS_VALUE:
				loginModePreference.setSummary(getResources().getString(R.string.preference_login_mode_user_pass));
				break;
			case FINGERPRINT_VALUE:
				loginModePreference.setSummary(getResources().getString(R.string.preference_login_mode_fingerprint));
				break;
			case PIN_VALUE:
				loginModePreference.setSummary(getResources().getString(R.string.preference_login_mode_pin));
				break;
			case PATTERN_VALUE:
				loginModePreference.setSummary(getResources().getString(R.string.preference_login_mode_pattern));
				break;
			default:
				break;
		}
	}

	/**
	 * Fingerprint success does nothing here. onUserCancelled writes pendingLoginMode into the
	 * list; this path starts only when fingerprint was picked, so the value is fingerprint, which
	 * matches the summary it sets. It then hides both change entries before the base handling
	 * runs.
	 */
	private void setupFingerprintCallback(final ListPreference loginMode) {
		fingerprintTask = new FingerprintAuthHelper(getActivity()) {
			@Override
			public void onFingerprintDone() {
			}

			@Override
			public void onUserCancelled() {
				loginMode.setValue(pendingLoginMode);
				loginMode.setSummary(getResources().getString(R.string.preference_login_mode_fingerprint));
				refreshCodeChangeOptions(false, false);

				super.onUserCancelled();
			}
		};
	}


	/**
	 * Inflation must come first, since every setup method looks entries up by key. The plain PIN
	 * and pattern change setups run before their app lock variants, whose listeners replace them.
	 * The login mode setup runs before the app lock setup, so the app lock value decides which
	 * change entry is visible.
	 */
	@Override
	public void onCreatePreferencesFix(Bundle savedInstanceState, String rootKey) {
		setPreferencesFromResource(R.xml.preferences, rootKey);
		refreshConnectionMethod();
		setupFontPreference();
		setupLoginModePreference();
		setupPinChange();
		setupPatternChange();
		setupAppLockPreference();
		setupAppLockPinChange();
		setupAppLockPatternChange();
		setupNotificationPreference();
		setupDefaultDepositAccount();
		setupVersionPreference();
		setupAppUpdatePreference();
		setupEasyModeMenu();
	}

	/**
	 * The PIN and pattern lock modes reuse the login mode summary strings; unknown values leave
	 * the summary unchanged, and a null value fails the switch.
	 */
	public void updateAppLockModeSummary() {
		ListPreference appLockPreference = (ListPreference) findPreference(APP_LOCK_MODE_KEY);
		String appLockMode = appLockPreference.getValue();
		switch (appLockMode) {
			case APP_LOCK_PIN_VALUE:
				appLockPreference.setSummary(getResources().getString(R.string.preference_login_mode_pin));
				break;
			case DISABLE_VALUE:
				appLockPreference.setSummary(getResources().getString(R.string.preference_app_lock_mode_disable));
				break;
			case APP_LOCK_PATTERN_VALUE:
				appLockPreference.setSummary(getResources().getString(R.string.preference_login_mode_pattern));
				break;
			default:
				break;
		}
	}

	/**
	 * A null argument leaves that entry untouched; true makes it enabled and visible, and false
	 * disables and hides it. Apart from the FingerprintState.getInstance() call, it does the same
	 * as setCodeChangeOptions.
	 */
	public void refreshCodeChangeOptions(Boolean pinPreferenceEnabled, Boolean patternPreferenceEnabled) {
		FingerprintState.getInstance();
		if (pinPreferenceEnabled != null) {
			Preference changePin = findPreference(CHANGE_PIN_KEY);
			changePin.setEnabled(pinPreferenceEnabled.booleanValue());
			changePin.setVisible(pinPreferenceEnabled.booleanValue());
		}
		if (patternPreferenceEnabled != null) {
			Preference changePattern = findPreference(CHANGE_PATTERN_KEY);
			changePattern.setEnabled(patternPreferenceEnabled.booleanValue());
			changePattern.setVisible(patternPreferenceEnabled.booleanValue());
		}
	}

	/**
	 * With the sensor ready, a new callback is built before the dialog is shown, so its cancel
	 * path can write pendingLoginMode. Otherwise the security param is cleared and one message is
	 * picked: below API 23 the cancelled text; else, if a non-blank bluetooth_name matches
	 * Build.MODEL, the disabled text; otherwise the obstructed text. The list keeps its old value,
	 * because the listener returned false.
	 */
	private void enableFingerprintLogin(ListPreference loginModePreference) {
		if (FingerprintState.getInstance().isFingerprintReady(getContext())) {
			this.setupFingerprintCallback(loginModePreference);
			fingerprintTask.showFlow3Dialog();
		} else {
			resetSecParam();
			String btName = Settings.Secure.getString(getContext().getContentResolver(), "bluetooth_name");
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				DialogManager.getInstance().showMessageDialog(getContext(), getString(R.string.fingerprint_status_cancelled));
			} else if (TextUtils.isNotBlank(btName) && DeviceModelMatcher.matches(btName, Build.MODEL)) {
				DialogManager.getInstance().showMessageDialog(getContext(), getString(R.string.fingerprint_status_disabled));
			} else {
				DialogManager.getInstance().showMessageDialog(getContext(), getString(R.string.fingerprint_status_obstructed));
			}
		}
	}

	/**
	 * Looks up the ORMLite helper for MbDatabaseHelper on every call; the runtime-exception DAO
	 * throws unchecked exceptions instead of SQLException.
	 */
	private RuntimeExceptionDao<ApplicationConfig, Integer> getConfigDao(Context context) {
		return OpenHelperManager.getHelper(context, MbDatabaseHelper.class).getRuntimeExceptionDao(ApplicationConfig.class);
	}

	/**
	 * Used by the app lock setup. A null argument leaves that entry alone; true or false sets both
	 * enabled and visible for it.
	 */
	public void setCodeChangeOptions(Boolean pinPreferenceEnabled, Boolean patternPreferenceEnabled) {
		if (pinPreferenceEnabled != null) {
			Preference changePin = findPreference(CHANGE_PIN_KEY);
			changePin.setEnabled(pinPreferenceEnabled.booleanValue());
			changePin.setVisible(pinPreferenceEnabled.booleanValue());
		}
		if (patternPreferenceEnabled != null) {
			Preference changePattern = findPreference(CHANGE_PATTERN_KEY);
			changePattern.setEnabled(patternPreferenceEnabled.booleanValue());
			changePattern.setVisible(patternPreferenceEnabled.booleanValue());
		}
	}
}
