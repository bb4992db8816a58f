/*
 * Login screen base that reads the username and password inputs from rootView, restores the
 * remember checkbox and login mode switch from shared preferences, and decides which inputs are
 * shown. Pressing submit runs validateInputs and, if it passes, onSuccess copies the chosen user
 * name, password and lock type into AppSession before telling the parent fragment. The saved user
 * name comes from the encrypted user row with id 1 and is preferred over the typed name in the
 * cases saveCredentials lists. The submit button gets its listener only through initValidator, so
 * subclasses must call it.
 */
package app.auth;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mobsandgeeks.saripaar.Rule;
import com.teldetra.mb.android.ui.util.Validator;
import com.mobsandgeeks.saripaar.annotation.OnlyContainsLatinChars;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.User;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.util.AuthMethod;
import app.common.AuthType;
import app.common.TextUtils;
import app.database.OrmDaoProvider;
import crypto.CipherUtils;

/**
 * Subclasses must assign rootView before onViewCreated, because every lookup uses rootView, not
 * the view passed in. The parent fragment must implement LoginListener, and also
 * BaseLoginHostFragment if bindModeButton is used.
 */
public abstract class BaseLoginFragment extends Fragment implements Validator.ValidationListener {

    public static final int NONE = 0;
    public static final String LOGIN_PAGE_KEY = "isLoginPage";
    public static final String USERNAME_NOT_NEEDED_DIALOG_KEY = "show_username_not_needed_dialog";

    protected View rootView;
    protected int mode;
    protected LinearLayout usernameContainer;
    protected LinearLayout passwordContainer;
    /**
     * Saripaar rules for the Validator built in initValidator; onSubmitClicked checks through
     * validateInputs instead, which applies its own empty and printable checks.
     */
    @Required(order = 2, messageResId = R.string.response_password_empty)
    protected EditText passwordField;
    @OnlyContainsLatinChars(order = 1, messageResId = R.string.validation_latin_only)
    @Required(order = 1, messageResId = R.string.response_username_empty)
    protected EditText usernameField;
    protected Validator validator;
    private CheckBox rememberCheckBox;
    private SwitchCompat loginModeSwitch;
    /**
     * Shown when the saved remember state is on; initSwitch reads its visibility, so initCheckBox
     * must assign it first.
     */
    private LinearLayout checkboxLayout;

    /**
     * Lookups come first because initCheckBox and initSwitch read usernameContainer, and
     * initSwitch also reads the checkboxLayout that initCheckBox sets.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        usernameField = rootView.findViewById(R.id.username_edit_text);
        passwordField = rootView.findViewById(R.id.password_edit_text);
        usernameContainer = rootView.findViewById(R.id.input_layout_username);
        passwordContainer = rootView.findViewById(R.id.easy_password);
        initCheckBox();
        initSwitch();
    }


    private void initFingerprintButton(View view) {
        view.findViewById(R.id.easy_login_fingerprint_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FingerprintEasyModeDialog fingerprintDialogFragment = new FingerprintEasyModeDialog();
                FragmentTransaction transaction = BaseLoginFragment.this.getFragmentManager().beginTransaction();
                transaction.add(fingerprintDialogFragment, "FingerprintDialogFragmentFlow3");
                transaction.commitAllowingStateLoss();
            }
        });
    }

    /**
     * Sets the view with id to visibility i and the view with passwordButton to i1; bindModeButton
     * calls it with GONE and VISIBLE.
     */
    protected void setVisibilitiesByIds(int id, int i, int passwordButton, int i1) {
        rootView.findViewById(id).setVisibility(i);
        rootView.findViewById(passwordButton).setVisibility(i1);
    }

    /**
     * Applies i to the alternative easy mode layout and i1 to the easy_password view, the same
     * view held in passwordContainer.
     */
    protected void setVisibilities(int i, int i1) {
        rootView.findViewById(R.id.alternative_easy_mode_layout).setVisibility(i);
        rootView.findViewById(R.id.easy_password).setVisibility(i1);
    }

    /**
     * Session data is written before the parent's LoginListener is called, so the parent can read
     * AppSession straight away.
     */
    @Override
    public void onSuccess() {
        saveCredentials();
        ((LoginListener) this.getParentFragment()).onSuccess();


    }

    /**
     * Picks the user name, marks the session logged in only when a saved user name exists, stores
     * the password as device id for static password settings, and resets the balanceUpdated
     * preference.
     */
    protected void saveCredentials() {
        String username;
        String savedUserName = getSavedUserName();
        boolean hasSavedUserName = !TextUtils.isEmpty(savedUserName);
        // The stored user name is used unless the username input is shown next to the password
        if (hasSavedUserName && (passwordContainer == null || passwordContainer.getVisibility() != View.VISIBLE
                || ((usernameContainer == null || usernameContainer.getVisibility() != View.VISIBLE)
                && (loginModeSwitch == null || !loginModeSwitch.isChecked())))) {
            // Example: saved name present, password container visible, username container hidden,
            // switch off gives the saved name; with the switch on the typed name is used instead.
            username = savedUserName;
        } else if (usernameField != null) {
            username = usernameField.getText().toString();
            // Taking the typed name switches the lock type to username and password.
            AppSession.getInstance().setLockType(AuthMethod.USERNAME_PASS);
        } else {
            // Reached when the saved name is not chosen and there is no username field, so the
            // session phone number becomes empty.
            username = "";
        }
        AppSession.getInstance().setLoggedIn(hasSavedUserName);
        // A null settings value is treated like static password, so the password text becomes the
        // device id in both cases.
        if (passwordField != null && (AppSession.getInstance().getSettings() == null || AppSession.getInstance().getSettings().equals(AuthType.STATIC_PASSWORD)))
            AppSession.getInstance().setDeviceId(passwordField.getText().toString());
        AppSession.getInstance().setPhoneNumber(username);
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("balanceUpdated", false).apply();

    }

    /**
     * This and the other Validator callbacks below do nothing; the field errors users see are set
     * by validateInputs.
     */
    @Override
    public void onValidationCancelled() {
    }

    /**
     * Restores CHECKBOX_STATE: when on, remember_layout is shown and the remember group and
     * checkbox are hidden; when off, the reverse. Both layouts are expected whenever the checkbox
     * exists.
     */
    private void initCheckBox() {
        rememberCheckBox = (CheckBox) rootView.findViewById(R.id.remember_checkbox);
        final LinearLayout remember = (LinearLayout) rootView.findViewById(R.id.remember_viewgroup);
        checkboxLayout = (LinearLayout) rootView.findViewById(R.id.remember_layout);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        boolean savedState = prefs.getBoolean("CHECKBOX_STATE", false);
        if (rememberCheckBox != null) {
            rememberCheckBox.setChecked(savedState);
            if (rememberCheckBox.isChecked()) {
                checkboxLayout.setVisibility(View.VISIBLE);
                remember.setVisibility(View.GONE);
                rememberCheckBox.setVisibility(View.GONE);
            } else {
                checkboxLayout.setVisibility(View.GONE);
                remember.setVisibility(View.VISIBLE);
                rememberCheckBox.setVisibility(View.VISIBLE);
            }
            rememberCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking asks for confirmation through a dialog whose only button dismisses
                    // it; unchecking shows nothing, and the box keeps whatever state the user set.
                    if (isChecked)
                        DialogManager.getInstance().showConfirmDialog(BaseLoginFragment.this.getContext(), getResources().getString(R.string.msg_remember_username_confirm),
                                getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                }
            });
        }

    }

    /**
     * Restores SWITCHCOMPAT_STATE, the key saveSwitchState writes. While the remembered layout is
     * shown, the username input is visible only with the switch on.
     */
    private void initSwitch() {
        loginModeSwitch = (SwitchCompat) rootView.findViewById(R.id.switchcompat);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        boolean savedState = prefs.getBoolean("SWITCHCOMPAT_STATE", false);
        if (loginModeSwitch != null) {
            loginModeSwitch.setChecked(savedState);
            if (checkboxLayout.getVisibility() == View.VISIBLE) {
                if (loginModeSwitch.isChecked())
                    usernameContainer.setVisibility(View.VISIBLE);
                else
                    usernameContainer.setVisibility(View.GONE);

            }
            loginModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Turning the switch off hides the username input only if a saved name exists;
                    // turning it on always shows it.
                    if (!isChecked) {
                        if (getSavedUserName() != null) {
                            usernameContainer.setVisibility(View.GONE);

                        } else {
                            usernameContainer.setVisibility(View.VISIBLE);
                        }
                    } else {
                        usernameContainer.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

    }

    @Override
    public void preValidation() {
    }

    @Override
    public void onFailure(View failedView, Rule<?> failedRule) {

    }

    /**
     * Checks in order: username empty, username not printable, password empty, stopping at the
     * first failure so only one field shows an error. Username checks run only while the username
     * container is visible. Example: hidden username container and empty password give the
     * empty-password error and false.
     */
    private Boolean validateInputs() {
        Boolean res = true;
        if (usernameContainer != null && usernameContainer.getVisibility() == View.VISIBLE && usernameField != null && TextUtils.isEmpty(usernameField.getText().toString())) {
            usernameField.setError(getString(R.string.error_empty_username));
            return false;
        }
        if (usernameContainer != null && usernameContainer.getVisibility() == View.VISIBLE && usernameField != null && !TextUtils.isPrintable(usernameField.getText().toString())) {
            usernameField.setError(getString(R.string.error_invalid_username));
            return false;
        }
        if (passwordField != null && TextUtils.isEmpty(passwordField.getText().toString())) {
            passwordField.setError(getString(R.string.error_empty_password));
            return false;
        }
        return res;
    }


    /**
     * Uses validateInputs rather than the Validator, and calls onSuccess directly when it passes.
     */
    public void onSubmitClicked(View buttonLogin) {
        Boolean validInputs = validateInputs();
        if(validInputs) {
            onSuccess();
        }
    }

    /**
     * Creates the Validator over this fragment's annotated fields, then wires the submit button,
     * which has no listener until this runs.
     */
    protected void initValidator() {
        this.validator = new Validator(this);
        this.validator.setValidationListener(this);
        initSubmitButton();
    }

    private void initSubmitButton() {
        Button buttonLogin = (Button) rootView.findViewById(R.id.button_easy_mode_submit);
        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseLoginFragment.this.onSubmitClicked(v);
            }
        });
    }

    /**
     * 8 and 0 are View.GONE and View.VISIBLE: the modeValue view is hidden and the alternateMode
     * view shown. initValidator also rebinds the submit button. The parent must be a
     * BaseLoginHostFragment.
     */
    protected void bindModeButton(final int modeValue, final int alternateMode) {
        this.rootView.findViewById(R.id.easy_mode_show_password_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseLoginFragment.this.setVisibilitiesByIds(modeValue, 8, alternateMode, 0);
                BaseLoginFragment.this.initValidator();
                ((BaseLoginHostFragment) BaseLoginFragment.this.getParentFragment()).getListener().onModeSwitched();
                AppSession.getInstance().setLockType(AuthMethod.STATIC_PASS);
            }
        });
    }

    /**
     * True only when the username input is visible and the box is checked; usernameContainer and
     * rememberCheckBox must both be non-null.
     */
    public boolean isRememberChecked() {
        if (usernameContainer.getVisibility() == View.VISIBLE && rememberCheckBox.isChecked()) {
            return true;
        }
        return false;
    }

    /**
     * Looks at passwordField itself, not passwordContainer, so a visible field inside a hidden
     * container still counts.
     */
    public boolean isPasswordVisible() {
        if (passwordField != null && passwordField.getVisibility() == View.VISIBLE)
            return true;

        return false;
    }

    /**
     * Returns the typed name when the field exists, is visible and non-empty; otherwise the saved
     * name, otherwise null. Example: after resetFields nulls the field with a saved name stored,
     * the saved name is returned.
     */
    public String getUsername() {
        String username = usernameField != null ? usernameField.getText().toString() : null;
        // The empty statement keeps the typed name when this condition holds.
        if (usernameField != null && usernameField.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(username)) ;
        else if (getSavedUserName() != null) {
            username = getSavedUserName();
        } else {
            username = null;
        }
        return username;
    }

    /**
     * Each call queries user row 1 and decrypts its name, so callers that call it twice, such as
     * getUsername, do the work twice. Null and empty results both come back as null.
     */
    protected String getSavedUserName() {
        String username = null;
        User userDetails = OrmDaoProvider.getInstance(getContext()).getUserDao().queryForId(1);
        if (userDetails != null && userDetails.getUserName() != null) {
            username = CipherUtils.decrypt(userDetails.getUserName(), 2);
            if (username == null || username.length() <= 0)
                username = null;
        }
        return username;
    }

    /**
     * Writes current_checkBox_state, true only when the checkbox is present, visible and checked.
     */
    public void saveCheckBoxState() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        if (rememberCheckBox != null && rememberCheckBox.getVisibility() == View.VISIBLE)
            editor.putBoolean("current_checkBox_state", rememberCheckBox.isChecked());
        else editor.putBoolean("current_checkBox_state", false);
        editor.apply();
    }

    /**
     * Requires the switchcompat view; the stored value is the starting state in the next
     * initSwitch.
     */
    public void saveSwitchState() {
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        editor.putBoolean("SWITCHCOMPAT_STATE", loginModeSwitch.isChecked());
        editor.apply();
    }

    /**
     * Looks the fields up again; with a saved name it hides and nulls usernameField so
     * validateInputs and getUsername skip the typed name, otherwise it shows the field empty. The
     * password is always cleared.
     */
    protected void resetFields() {
        usernameField = (EditText) rootView.findViewById(R.id.username_edit_text);
        passwordField = (EditText) rootView.findViewById(R.id.password_edit_text);
        if (TextUtils.isNotEmpty(getSavedUserName())) {
            usernameField.setVisibility(View.GONE);
            usernameField = null;
        } else {
            usernameField.setVisibility(View.VISIBLE);
            usernameField.setText("");
        }
        passwordField.setText("");

    }

    /**
     * Implemented by the parent fragment and called once credentials are saved.
     */
    public interface LoginListener {
        void onSuccess();
    }


}
