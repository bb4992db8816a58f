/*
 * Drives a password login screen where the user either types a password or speaks it through the
 * device speech recognizer, optionally after an audio prompt. The lifecycle runs in a fixed order.
 * onAttach captures the hosting ActivityFragment, which supplies helpers. onCreate loads the
 * stored settings and user. onCreateView inflates the binding, wires listeners, starts the prompt
 * and builds the recognizer. onActivityCreated then builds the view model from the injected
 * factory. Both the submit click and the recognizer results end in onSpeechResults, which compares
 * the field with the stored login password and, on a match, opens the main menu and finishes the
 * activity. Settings flags decide whether the record toggle, the audio prompt and the
 * fingerprint-related button appear.
 */
package app.balance;

import javax.inject.Inject;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.exoplayer2.Player;

import app.listener.SpeechResultListener;
import app.databinding.LoginBinding;
import app.viewmodel.PasswordLoginViewModel;

import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.BankingHelper;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.helper.SpeechRecognitionHelper;
import com.evdaza.bank.helper.component.ExoPlayerManager;
import com.evdaza.bank.model.MessageInfo;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.model.UserInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.bank.view.ui.activity.MainMenuActivity;
import com.evdaza.preLogin.R;

import java.io.File;
import java.util.ArrayList;

public class LoginFragment extends Fragment implements SubcomponentMarker, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, SpeechResultListener, View.OnFocusChangeListener {

    /**
     * Assigned in onCreateView, so it is null before the view exists; every handler below reads
     * views through it.
     */
    public LoginBinding binding;
    private ActivityFragment activityFragment;
    private SpeechRecognizer speechRecognizer;
    private Intent speechIntent;
    private Player.EventListener playbackListener;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private PasswordLoginViewModel viewModel;
    /**
     * 0 means the password is masked and 1 means it is shown; setupListeners resets it to 0 and
     * the help image click flips it.
     */
    private int passwordVisibility;
    private UserInfo user;
    private SettingInfo settings;
    /**
     * Starts as "start" and becomes "login" after the prompt first finishes, which keeps the
     * player listener from switching the mic on again.
     */
    private String loginState = "start";
    private ExoPlayerManager audioPlayer;
    /**
     * Starts false; when true, onSpeechResults opens the main menu without validating or comparing
     * the password.
     */
    private boolean autoLogin = false;
    private String pendingInput;
    public FingerprintManager fingerprintManager;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads viewModelFactory, so injection must already have happened; the provider is scoped
        // to this fragment, so the same PasswordLoginViewModel comes back while the fragment
        // lives.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(PasswordLoginViewModel.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an ActivityFragment; otherwise attaching fails with a RuntimeException,
        // because helpers, listeningHelper and goBack are all taken from it.
        if (context instanceof ActivityFragment) {
            activityFragment = (ActivityFragment) context;
        } else {
            throw new RuntimeException(context.toString()
                    + "Detail");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking the toggle hides the login button and visibility toggle, shows the content
        // layout with an indeterminate progress bar and starts listening; unchecking reverses each
        // step. The setChecked calls in other handlers all land here, so speechRecognizer must
        // exist before any of them run.
        if (isChecked) {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.loginButton.setVisibility(View.GONE);
            binding.loginProgressBar.setIndeterminate(true);
            speechRecognizer.startListening(speechIntent);
            binding.showPasswordToggle.setVisibility(View.GONE);
        } else {
            binding.loginProgressBar.setIndeterminate(false);
            binding.contentLayout.setVisibility(View.GONE);
            speechRecognizer.stopListening();
            binding.loginButton.setVisibility(View.VISIBLE);
            binding.showPasswordToggle.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            // The submit button reuses the speech path with null, so typed text goes through the
            // same validation without the field being overwritten.
            onSpeechResults(null);

        } else if (v.getId() == R.id.rel_voice_record) {
            stopAudioPlayback();
            // Unchecking the toggle stops listening through onCheckedChanged.
            binding.showPasswordToggle.setChecked(false);
        } else if (v.getId() == R.id.img_password_login) {

            // Switches between showing the password as plain text and masking it, and swaps the
            // eye icon to match.
            if (passwordVisibility == 0) {
                passwordVisibility = 1;
                binding.helpImage.setImageResource(R.drawable.ic_visibility_black_24dp);
                binding.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                passwordVisibility = 0;
                binding.helpImage.setImageResource(R.drawable.ic_visibility_off_black_24dp);
                binding.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

        } else if (v.getId() == R.id.edtbox_password_login) {
            stopAudioPlayback();

        } else if (v.getId() == R.id.ibtn_mic) {
            stopAudioPlayback();
            // The toggle is checked only if the helper reports record permission, and checking it
            // starts listening.
            binding.showPasswordToggle.setChecked(activityFragment.getHelper().checkRecordPermission(getActivity()));

        } else if (v.getId() == R.id.ibtn_fingerprint) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both are read once here; later view setup such as updateRecordVisibility and
        // playPasswordPromptIfEnabled expects them to be non-null.
        settings = PreferenceStore.getSettingInfo(getActivity());
        user = PreferenceStore.getUserInfo(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Forces the window to left-to-right before inflating, whatever the device locale.
        setLtrLayoutDirection();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);
        audioPlayer = ExoPlayerManager.getInstance(getActivity());

        // The listeners go in first. The prompt's player listener may check the toggle only once
        // playback ends, which comes after initSpeechRecognizer has created the recognizer that
        // onCheckedChanged uses.
        setupListeners();
        updateRecordVisibility();
        playPasswordPromptIfEnabled();
        initSpeechRecognizer();
        showFingerprintButton();

        binding.contentLayout.setVisibility(View.GONE);

        // A "firstLogin" argument set to true shows the registration-success toast once the view
        // is built.
        if (getArguments() != null && getArguments().getBoolean("firstLogin")) {

            activityFragment.getHelper().showToastResource(getActivity(),
                    R.string.register_success);
        }
        return binding.getRoot();
    }

    private void showFingerprintButton() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager manager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
            // The clear button appears only on API 23 or higher and only when fPrintPermission is
            // 1.
            if (settings.getfPrintPermission() == 1) {
                binding.clearButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void handleLoginResult() {
        // With a stored token, the user is marked and the main menu opens directly. Otherwise the
        // network status string picks between observing the login result and showing a toast; any
        // other status does nothing.
        if (PreferenceStore.getToken(getActivity()) != null) {
            user.setFirstLogin(true);
            PreferenceStore.saveUserInfo(getActivity(), user);
            Intent intent = new Intent(getActivity(), MainMenuActivity.class);
            startActivity(intent);
            getActivity().finish();
        } else {
            if (BankingHelper.getNetworkStatus(getActivity()).equals("net_success"))
                observeLoginResult();

            else if (BankingHelper.getNetworkStatus(getActivity()).equals("net_failed")) {
                activityFragment.getBankingHelper().showToastResource(getActivity(), R.string.net_failed);
            } else if (BankingHelper.getNetworkStatus(getActivity()).equals("vpn")) {
                activityFragment.getBankingHelper().showToastResource(getActivity(), R.string.vpn);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The recognizer is destroyed along with the view, and the player listener is detached so
        // the shared player stops calling into the old binding.
        speechRecognizer.destroy();
        if (playbackListener != null) {
            audioPlayer.player.removeListener(playbackListener);
            playbackListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the player callback's null check stops it from using a detached host.
        activityFragment = null;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus on a watched view stops the prompt and switches listening off.
        if (hasFocus) {
            stopAudioPlayback();
            binding.showPasswordToggle.setChecked(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setLtrLayoutDirection() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

    }

    public void updateRecordVisibility() {
        // A record permission of 0 hides the toggle; any other value shows it.
        if (settings.getRecordPermssion() == 0) {
            binding.showPasswordToggle.setVisibility(View.GONE);
        } else {
            binding.showPasswordToggle.setVisibility(View.VISIBLE);

        }

    }

    private void playPasswordPromptIfEnabled() {
        if (settings.getPlayPermission() == 1) {
            playAudioPrompt("enter_login_password");
            registerPlayerListener();
        }
    }

    public void registerPlayerListener() {
        // Removes the previous listener first, so only one is ever registered on the shared
        // player.
        if (playbackListener != null) {
            audioPlayer.player.removeListener(playbackListener);
        }
        playbackListener = new Player.EventListener() {

            // Once the prompt has finished playing, switch the mic on a single time
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (activityFragment != null && activityFragment.getHelper() != null)
                    if (audioPlayer != null) {
                        // The first time playback reaches STATE_ENDED, the toggle is checked based
                        // on record permission and loginState becomes "login", so later endings
                        // leave the toggle alone.
                        if (playbackState == Player.STATE_ENDED && loginState != "login") {
                            binding.showPasswordToggle.setChecked(activityFragment.getHelper().checkRecordPermission(getActivity()));
                            loginState = "login";
                        }
                    }

            }
        };
        audioPlayer.player.addListener(playbackListener);
    }


    public void playAudioPrompt(String source) {
        if (settings.getPlayPermission() == 1) {
            // The path is the app's external files directory plus the separator, the name and
            // ".mp3", so "enter_login_password" becomes ".../enter_login_password.mp3"; "file" is
            // passed to playSource as the source type.
            audioPlayer.playSource(getActivity().getExternalFilesDir(null) + File.separator + source + ".mp3", "file");
        }
    }

    @Override
    public void onSpeechResults(ArrayList<String> result) {
        // Only the first recognizer result is used; it is normalized to digits and written into
        // the password field.
        if (result != null) {
            String resultInt = activityFragment.getHelper().normalizeDigits(result.get(0));
            binding.passwordEdit.setText(resultInt);
        }

        stopAudioPlayback();
        if (autoLogin) {
            goToMainMenu();

        } else {
            // The stored-password comparison runs only if the helper accepts the field; it
            // receives the input layout, the field, 4 and the min-character error text.
            if (activityFragment.getHelper().validateFieldMaxLength(binding.passwordInputLayout
                    , binding.passwordEdit, 4,
                    getString(R.string.error_min_character))) {

                // Matching requires a stored password and exact string equality with the field
                // text; otherwise a mismatch toast is shown.
                if (PreferenceStore.getLoginPass(getActivity()) != null &&
                        PreferenceStore.getLoginPass(getActivity()).equals(binding.passwordEdit.getText().toString())) {

                    goToMainMenu();
                } else {
                    activityFragment.getBankingHelper().showToastResource(getActivity(), R.string.pass_not_match);

                }
            }
        }
    }

    private void initSpeechRecognizer() {
        this.speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());
        // Uses free-form recognition with the language tag "fa".
        this.speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");

        // The helper built here is stored on the host as listeningHelper, and the recognizer is
        // set on it again after build.
        activityFragment.listeningHelper = SpeechRecognitionHelper.builder()
                .setToggleButton(binding.showPasswordToggle)
                .setResultListener(this)
                .setSpeechRecognizer(speechRecognizer)
                .setProgressBar(binding.loginProgressBar)
                .setFragment(activityFragment)
                .build();
        activityFragment.listeningHelper.setSpeechRecognizer(speechRecognizer);
    }

    private void setupListeners() {
        binding.loginButton.setOnClickListener(this);
        binding.contentLayout.setOnClickListener(this);
        binding.contentLayout.setVisibility(View.GONE);
        binding.showPasswordToggle.setOnCheckedChangeListener(this);
        binding.helpImage.setOnClickListener(this);
        binding.showPasswordToggle.setOnClickListener(this);
        binding.passwordEdit.setOnClickListener(this);
        binding.passwordEdit.setOnFocusChangeListener(this);
        binding.clearButton.setOnClickListener(this);
        binding.clearButton.setOnFocusChangeListener(this);
        passwordVisibility = 0;

        // Toolbar navigation hands control back to the host's goBack.
        binding.includedBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activityFragment.goBack();
            }
        });
    }

    /**
     * Marks the user's first login, saves it, and finishes the activity so Back does not return to
     * this screen.
     */
    private void goToMainMenu() {
        Intent intent = new Intent(getActivity(), MainMenuActivity.class);
        startActivity(intent);
        user.setFirstLogin(true);
        PreferenceStore.saveUserInfo(getActivity(), user);
        getActivity().finish();
    }

    private void observeLoginResult() {

        // The observer is tied to this fragment's lifecycle, and each call adds another observer
        // to the same LiveData.
        viewModel.getLoginInfo().observe(this, loginInfo -> {
            // Success needs code 200, non-null data and a non-null token; when data is null, the
            // && stops before getToken is called.
            boolean flag = loginInfo.code == 200;
            flag = flag & loginInfo.data != null && loginInfo.data.getToken() != null;
            if (flag) {
                // Both tokens are saved before the main menu starts.
                PreferenceStore.saveToken(this.getActivity(), loginInfo.data.getToken());
                PreferenceStore.saveRefreshToken(this.getActivity(), loginInfo.data.getRefreshToken());
                Intent intent = new Intent(getActivity(), MainMenuActivity.class);
                startActivity(intent);
                user.setFirstLogin(true);
                PreferenceStore.saveUserInfo(getActivity(), user);
                getActivity().finish();

            } else {
                // Error messages are joined with newlines, so two messages "a" and "b" give
                // "a\nb\n". Without them, a generic connection-error toast is shown.
                if (loginInfo.data != null && loginInfo.data.getMessage() != null
                        && loginInfo.data.getErrorMessage().size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (MessageInfo info : loginInfo.data.getErrorMessage()) {
                        sb.append(info.toString()).append("\n");
                    }
                    activityFragment.getHelper().showMessage(getActivity(), sb.toString());
                } else
                    activityFragment.getBankingHelper().showToastResource(getActivity(), R.string.connection_error);
            }

        });

    }

    /**
     * Stopping means releasing the shared player when one exists; it runs before voice or typed
     * input so the prompt does not play over the user.
     */
    public void stopAudioPlayback() {
        if (audioPlayer != null)
            if (audioPlayer.player != null) {
                audioPlayer.release();
            }
    }

}
