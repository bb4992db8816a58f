/*
 * Builds the login host's view and keeps shared state in rootView, validator and listener, which
 * every setup method reads. A fingerprint tap hides the buttons group, drops the validator, asks
 * the listener for a login and records the fingerprint lock type. The static-pass link then
 * restores the form, cancels through the listener and records the static lock type, and rebinding
 * the auth and help buttons closes that cycle. Remember and switch states are written to the
 * default shared preferences.
 */
package app.auth;
import com.teldetra.mb.android.R;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.common.TextUtils;
import app.database.OrmDaoProvider;
import crypto.CipherUtils;
import com.mobsandgeeks.saripaar.Rule;
import com.teldetra.mb.android.ui.util.Validator;
import com.mobsandgeeks.saripaar.annotation.OnlyContainsLatinChars;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.dao.model.User;
import com.teldetra.mb.android.ui.activities.EmbHelpActivity;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.util.AuthMethod;
import com.teldetra.mb.android.util.FingerprintState;

import javax.crypto.Cipher;

/**
 * Hosts the login screen: picks a child login fragment from a stored preference and adds it to the
 * container, and wires the help and splash buttons. The Saripaar callbacks are empty here, so the
 * outcome of a login tap is decided by validateInputs and whatever onSuccess does in a subclass.
 */
public abstract class BaseLoginHostFragment extends Fragment implements Validator.ValidationListener, BaseLoginFragment.LoginListener {

    /**
     * Sent as a true extra on the help intent that openHelp builds.
     */
    public static final String LOGIN_PAGE_KEY = "isLoginPage";
    public static final String USERNAME_NOT_NEEDED_DIALOG_KEY = "show_username_not_needed_dialog";
    public static final int DEFAULT_LOGIN_MODE = 0;
    /**
     * Preference keys that saveCheckboxState and saveSwitchState write in the default shared
     * preferences.
     */
    public static final String CHECKBOX_STATE_KEY = "CHECKBOX_STATE";
    public static final String SWITCHCOMPAT_STATE_KEY = "SWITCHCOMPAT_STATE";
    private int loginMode = DEFAULT_LOGIN_MODE;

    /**
     * Saripaar checks rules by ascending order, so both username rules run before the password
     * rule at order 2.
     */
    @OnlyContainsLatinChars(messageResId = R.string.error_username_english_only, order = 1)
    @Required(messageResId = R.string.error_field_required_username, order = 1)
    protected EditText usernameField;

    @Required(messageResId = R.string.error_field_required_password, order = 2)
    protected EditText passwordField;
    /**
     * Its visibility decides whether username rules run in validateInputs, whether getUsername
     * uses the typed text, and whether isRememberChecked can return true.
     */
    private LinearLayout usernameLayout;
    private LinearLayout passwordLayout;
    private CheckBox rememberCheckBox;
    protected SwitchCompat saveStateSwitch;
    /**
     * Replaced by setupValidator and set to null in fingerprint mode. Login taps never call it,
     * because onLoginClick checks the fields through validateInputs.
     */
    protected Validator validator;
    /**
     * Set in onCreateView. Every setup method and setFieldVisibility find their views through it,
     * so onCreateView must have run first.
     */
    protected View rootView;
    /**
     * Receives onLoginRequested on a fingerprint tap and onCancel on a static-pass tap.
     */
    LoginActions listener;

    public BaseLoginHostFragment() {

    }

    /**
     * The platform recreates fragments through the no-argument constructor, so a listener passed
     * here is not present after such a recreation.
     */
    public BaseLoginHostFragment(LoginActions listener) {
        this.listener = listener;
    }

    /**
     * Maps the stored login-mode preference to a child fragment. A missing key reads as
     * "userPass", and an unknown value keeps the AuthMethodFragment created up front, so this
     * never returns null.
     */
    private BaseLoginFragment createLoginMode() {
        BaseLoginFragment baseLoginFragment = new AuthMethodFragment();

        // Needs an attached fragment, since getContext() is null before attach and after detach.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        String value = defaultSharedPreferences.getString("mobile_bank_login_mode_preference", "userPass");


        // Both "fingerprint" and "userPass" resolve to AuthMethodFragment; only "pin" and "ptn"
        // choose a different fragment.
        switch (value) {
            case "fingerprint":

                baseLoginFragment = new AuthMethodFragment();
                break;

            case "pin":

                 baseLoginFragment = new PinScreenFragment();

                break;

            case "ptn":

                baseLoginFragment = new PatternLoginFragment();

                break;

            case "userPass":
                baseLoginFragment = new AuthMethodFragment();
                break;
            default:
                break;
        }

        return baseLoginFragment;
    }

    private void setupHelpButton() {
        Button helpButton = rootView.findViewById(R.id.helpbtn);
        // setOnClickListener replaces any earlier listener, so calling this again from
        // setupListeners does not stack handlers.
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openHelp();
            }
        });
    }

    /**
     * Shows the buttons group and hides the fingerprint container, the reverse of the fingerprint
     * switch. It then replaces the validator and rebinds the auth and help buttons.
     */
    private void setupValidator(){
        setFieldVisibility(View.GONE, View.VISIBLE);
        // A fresh validator is built on each call, and the previous one is dropped together with
        // its listener.
        validator = new Validator(this);
        validator.setValidationListener(this);
        setupListeners();
    }



    /**
     * The fingerprint shortcut is shown only when both the secure parameter and the fingerprint
     * preference exist. Otherwise its visibility is left as the layout sets it.
     */
    private void setupListeners() {
        // Both views are used without a null check, so both must exist in
        // base_login_fragment_layout.
        Button authButton = rootView.findViewById(R.id.auth_button);
        View fingerPrintTextView = rootView.findViewById(R.id.alter_fingerprint_btn);

        FingerprintState fp = FingerprintState.getInstance();
        if (fp.hasSecParam(getContext()) &&
                fp.isFingerprintPref(getContext())) {


            fingerPrintTextView.setVisibility(View.VISIBLE);
            fingerPrintTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Switching to fingerprint drops the validator, so no form rules apply while
                    // this mode is active. The listener is told before the lock type is recorded
                    // in the session.
                    setFieldVisibility(View.VISIBLE, View.GONE);

                    // Binds the static-pass link, which leads back to the form.
                    setupStaticPassButton();
                    validator = null;
                    listener.onLoginRequested();
                    AppSession.getInstance().setLockType(AuthMethod.FINGERPRINT);
                }
            });
        }

        // Bound again on every call. The tap goes to onLoginClick, which runs onSuccess only when
        // validateInputs passes.
        authButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLoginClick(view);
            }
        });
        // Help is rebound as well, because setupValidator reaches this method again.
        setupHelpButton();
    }

    /**
     * On Lollipop and newer this launches the companion splash activity, looked up by class name.
     * If that class is absent, the error is only logged. Older releases get an explanatory dialog
     * instead.
     */
    private void setupSplashButton() {
        Button splashButton = rootView.findViewById(R.id.splashButton);
        splashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // SDK_INT is checked at tap time, so one build shows either the activity or the
                // dialog depending on the device.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Intent intent;

                    try {
                        // The class is found by name at tap time, so this compiles without the
                        // companion class present. A missing class ends in the catch below.
                        intent = new Intent(getContext(), Class.forName("com.evdaza.bank.view.ui.activity.SplashActivity"));
                        startActivity(intent);


                    } catch (ClassNotFoundException e) {
                        Log.e("companionApp", e.getMessage());
                    }

                }else {
                    DialogManager.getInstance().showConfirmDialog(getContext(),getString(R.string.smartApp)

                            ,getString(R.string.smartAppDescription),null);
                }




            }
        });
    }

    /**
     * Tapping the static-password link restores the form through setupValidator, cancels the
     * fingerprint request, and records STATIC_PASS as the lock type.
     */
    private void setupStaticPassButton() {
        // This class gives the link a handler only here, so it has none from this class until a
        // fingerprint tap has run.
        View staticPassTextView = rootView.findViewById(R.id.alter_fingerprint_btn2);
        staticPassTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Order: the form is restored and a new validator built before the listener gets
                // onCancel, and the lock type is recorded last.
                setupValidator();
                listener.onCancel();
                AppSession.getInstance().setLockType(AuthMethod.STATIC_PASS);

            }
        });
    }

    /**
     * Of these, this class itself calls only onLoginRequested and onCancel.
     */
    public interface LoginActions {
        void onFingerprintSelected();

        void onLoginRequested();

        void onCancel();

        void onConfigReceived(ApplicationConfig body);

        void onModeSwitched();
    }

    /**
     * Reads the user row with id 1 and decrypts its stored name. Returns null for a missing row, a
     * null name, or a decryption that yields null or an empty string.
     */
    private String getSavedUsername() {
        // The id 1 is fixed, so only that one row is ever read as the saved user.
        User user = OrmDaoProvider.getInstance(getContext()).getUserDao().queryForId(1);
        if (user != null && user.getUserName() != null) {
            // The stored name is encrypted, and CipherUtils.crypt in DECRYPT_MODE turns it back
            // into text.
            String uName = CipherUtils.crypt(user.getUserName(), Cipher.DECRYPT_MODE);
            if (uName != null && uName.length() > 0) {
                return uName;
            }
        }
        return null;
    }

    private void openHelp() {
        Intent helpIntent = new Intent();
        // setClass uses the fragment's context, so the fragment must be attached when help is
        // tapped.
        helpIntent.setClass(getContext(), EmbHelpActivity.class);
        // SINGLE_TOP reuses the help activity when it is already on top, so repeated taps do not
        // stack copies.
        helpIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        helpIntent.putExtra(LOGIN_PAGE_KEY, true);
        startActivity(helpIntent);
    }

    /**
     * Stops at the first failing field and sets an error on that field only. Username rules apply
     * only while the username layout is visible; the password is checked whenever its field
     * exists.
     */
    private Boolean validateInputs() {

        // The blank check comes before the printable check. An empty or all-space name gets the
        // required message, and only a non-blank name that isPrintable rejects gets the
        // English-only message.
        if (usernameField != null && usernameLayout.getVisibility() == View.VISIBLE &&
                TextUtils.isBlank(usernameField.getText().toString())) {
            usernameField.setError(getString(R.string.error_field_required_username));
            return false;
        }

        if (usernameField != null && usernameLayout.getVisibility() == View.VISIBLE &&
                !TextUtils.isPrintable(usernameField.getText().toString())) {
            usernameField.setError(getString(R.string.error_username_english_only));
            return false;
        }

        if (passwordField != null &&
                TextUtils.isBlank(passwordField.getText().toString())) {
            passwordField.setError(getString(R.string.error_field_required_password));
            return false;
        }
        return true;
    }

    /**
     * Left empty here. Since this class never calls validator.validate, it never triggers the
     * Saripaar callbacks, and onSuccess runs only through onLoginClick.
     */
    @Override
    public void onSuccess() {
    }

    @Override
    public void preValidation() {
    }

    @Override
    public void onValidationCancelled() {
    }


    /**
     * Returns false when either view is missing or the username layout is hidden, whatever the
     * checkbox shows.
     */
    public boolean isRememberChecked() {
        if ((usernameLayout != null) && (rememberCheckBox != null)) {
            return usernameLayout.getVisibility() == View.VISIBLE && rememberCheckBox.isChecked();
        }
        return false;
    }




    /**
     * Checks the password field's own visibility; passwordLayout plays no part.
     */
    public boolean isPasswordVisible() {
        return passwordField != null &&
                passwordField.getVisibility() == View.VISIBLE;
    }

    /**
     * apply() writes in the background and reports no failure. The value is stored under
     * CHECKBOX_STATE_KEY in the default preferences.
     */
    public void saveCheckboxState() {
        if (rememberCheckBox == null) {
            return;
        }

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(CHECKBOX_STATE_KEY, rememberCheckBox.isChecked());
        editor.apply();
    }

    /**
     * Stores the value under SWITCHCOMPAT_STATE_KEY. Unlike saveCheckboxState there is no null
     * check, so saveStateSwitch must be set before this is called.
     */
    public void saveSwitchState() {

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(SWITCHCOMPAT_STATE_KEY, saveStateSwitch.isChecked());
        editor.apply();
    }

    /**
     * commitAllowingStateLoss avoids an exception when the tap arrives after state has been saved,
     * at the cost of the dialog possibly not being restored.
     */
    private void setupFingerprintFlow(View view) {
        view.findViewById(R.id.fingerprint_easy_mode_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FingerprintEasyModeDialog fingerprintEasyModeDialog = new FingerprintEasyModeDialog();
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.add(fingerprintEasyModeDialog,
                        "FingerprintDialogFragmentFlow3");
                ft.commitAllowingStateLoss();
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The superclass result is thrown away; the view returned is always the inflated base
        // layout.
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.base_login_fragment_layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);



        // Only help and splash are bound here. The auth button and the fingerprint shortcut get
        // their handlers in setupListeners.
        setupHelpButton();
        setupSplashButton();

        BaseLoginFragment baseLoginFragment;
        baseLoginFragment = createLoginMode();

        // The child fragment manager ties the chosen login fragment to this fragment's lifecycle
        // and places it in login_container.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // commit runs asynchronously, so the child fragment is attached shortly after
        // onViewCreated returns, not during it.
        ft.add(R.id.login_container, baseLoginFragment);
        ft.commit();
    }

    /**
     * Returns the typed name when the username layout is visible and the text is not blank.
     * Otherwise it returns the saved decrypted name, or null when none is stored.
     */
    public String getUsername() {
        String uName = usernameField != null ? usernameField.getText().toString() : null;

        // Example: with the layout visible, "  " typed falls back to the saved name, while "user1"
        // typed is returned as typed, without trimming.
        if (usernameLayout == null || usernameLayout.getVisibility() != View.VISIBLE || TextUtils.isBlank(uName)) {
            // getSavedUsername is called twice, so when a name exists the row is read and
            // decrypted twice.
            if(getSavedUsername() != null){

                uName = getSavedUsername();
            }else {

                uName = null;
            }
        }

        return uName;
    }


    /**
     * The first value applies to the fingerprint container, the second to the login buttons group.
     */
    private void setFieldVisibility(int visibility, int visibility2) {
        rootView.findViewById(R.id.fingerprint_container).setVisibility(visibility);
        rootView.findViewById(R.id.login_buttons_group2).setVisibility(visibility2);
    }

    /**
     * Null when the fragment was built with the no-argument constructor.
     */
    public LoginActions getListener() {
        return listener;
    }

    /**
     * onSuccess is empty in this class, so a subclass must override it for a valid login tap to
     * have any effect.
     */
    public void onLoginClick(View view) {
        if (validateInputs()) {
            onSuccess();
        }
    }

    /**
     * Empty, like the other Saripaar callbacks; field errors come from validateInputs instead.
     */
    @Override
    public void onFailure(View failedView, Rule<?> failedRule) {
    }
}
