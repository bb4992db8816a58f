/*
 * Runs a password-change screen with three text fields that are filled by typing or by speech,
 * optionally guided by voice prompts. When playPermission in the stored settings is 1, building
 * the view plays a first prompt and registers a listener on the shared player. Each time a prompt
 * ends, the listener checks a mic toggle, and the checked-change handler starts the speech
 * recognizer. Recognized text arrives in onSpeechResults, which writes it into the field chosen by
 * passwordMode. In the automatic modes it also plays the next prompt and re-registers the
 * listener, so the three prompts run in a fixed order. Submitting runs a chain of checks and
 * stores the new password through PreferenceStore.
 */
package app.balance;

import android.annotation.TargetApi;
import com.google.android.exoplayer2.Player;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.helper.SpeechRecognitionHelper;
import com.evdaza.bank.helper.component.ExoPlayerManager;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.bank.view.ui.activity.MainMenuActivity;
import com.evdaza.preLogin.R;

import app.databinding.ChangePasswordBinding;
import app.enums.PinMode;
import app.listener.SpeechResultListener;

import java.io.File;
import java.util.ArrayList;

public class ChangePasswordFragment extends Fragment implements SubcomponentMarker, View.OnClickListener, CompoundButton.OnCheckedChangeListener, SpeechResultListener, View.OnFocusChangeListener {


    public ChangePasswordBinding binding;
    private ActivityFragment activityFragment;
    /**
     * Holds the last recognized text after digit normalization. A null result list leaves it
     * unchanged, so the previous value is used again.
     */
    private String passwordText;
    /**
     * Shared player obtained in bindViews through ExoPlayerManager.getInstance. The prompt
     * listener, playAudio, stopAudio and onDestroy all act on this one instance.
     */
    private ExoPlayerManager component;
    /**
     * The only listener this fragment keeps on the shared player. It is stored so it can be
     * removed before a replacement is added and again when the view is destroyed.
     */
    private Player.EventListener playbackListener;
    /**
     * Step the listener last acted on. It is compared with passwordStep so each prompt end
     * triggers its mic toggle only once, even if the player reports the ended state repeatedly.
     */
    private String currentStep = "start";

    /**
     * Decides which field onSpeechResults fills and whether the voice chain moves on. The mic
     * clicks set the manual modes and the prompt listener sets the AUTO modes.
     */
    private PinMode passwordMode;
    private SpeechRecognizer speechRecognizer;
    private Intent recognizerIntent;
    private SettingInfo settingInfo;
    /**
     * Names the prompt now playing: "oldPass", "newPass" or "reNewPass". The listener reads it
     * only when playback ends, so it may be set just after playAudio starts.
     */
    private String passwordStep;


    /**
     * Removes any earlier listener first, so exactly one listener reacts to prompt ends. The new
     * listener reads passwordStep at event time rather than when it is registered.
     */
    private void registerPasswordListener() {
        if (playbackListener != null) {
            component.player.removeListener(playbackListener);
        }
        playbackListener = new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Ignores callbacks once onDetach has cleared activityFragment or the helper is
                // unavailable.
                if (activityFragment != null) {
                    if (activityFragment.getHelper() != null) {
                        // state 4: the voice prompt has finished playing
                        if (playbackState == 4) {
                            // This switch has no default branch, so any other passwordStep value
                            // leaves the player and the toggles untouched.
                            switch (passwordStep) {
                                case "oldPass":
                                    // On the first ended event for this step, the player is
                                    // stopped. With record permission, the mode becomes
                                    // PASSWORD_AUTO and a toggle is checked, which starts
                                    // listening through onCheckedChanged. Without permission, all
                                    // three toggles are unchecked. For example, when
                                    // "change_login_pass_1" ends with passwordStep "oldPass",
                                    // toggleNewPassword is checked and the result goes to
                                    // repeatPasswordInput.
                                    if (currentStep != "oldPass") {
                                        component.player.setPlayWhenReady(false);
                                        component.player.stop();
                                        if (activityFragment.getHelper().checkRecordPermission(getActivity())) {
                                            passwordMode = PinMode.PASSWORD_AUTO;
                                            binding.toggleNewPassword.setChecked(true);

                                        } else {
                                            binding.toggleNewPassword.setChecked(false);
                                            binding.toggleOldPassword.setChecked(false);
                                            binding.toggleRepeatPassword.setChecked(false);

                                        }
                                        // Marks this step as handled. The next branch can only run
                                        // after onSpeechResults changes passwordStep and plays the
                                        // following prompt.
                                        currentStep = "oldPass";
                                    }
                                    break;
                                case "newPass":
                                    if (currentStep != "newPass") {
                                        component.player.setPlayWhenReady(false);
                                        component.player.stop();
                                        if (activityFragment.getHelper().checkRecordPermission(getActivity())) {
                                            passwordMode = PinMode.NEW_PASS_AUTO;
                                            binding.toggleOldPassword.setChecked(true);

                                        } else {
                                            binding.toggleNewPassword.setChecked(false);
                                            binding.toggleOldPassword.setChecked(false);
                                            binding.toggleRepeatPassword.setChecked(false);

                                        }
                                        currentStep = "newPass";
                                    }
                                    break;
                                case "reNewPass":
                                    if (currentStep != "reNewPass") {
                                        component.player.setPlayWhenReady(false);
                                        component.player.stop();
                                        if (activityFragment.getHelper().checkRecordPermission(getActivity())) {
                                            passwordMode = PinMode.RE_NEW_PASS_AUTO;
                                            binding.toggleRepeatPassword.setChecked(true);

                                        } else {
                                            binding.toggleNewPassword.setChecked(false);
                                            binding.toggleOldPassword.setChecked(false);
                                            binding.toggleRepeatPassword.setChecked(false);

                                        }
                                        currentStep = "reNewPass";
                                    }
                            }

                        }
                    }
                }
            }
        };
        component.player.addListener(playbackListener);
    }

    /**
     * Sets the whole window's decor view to left-to-right, so the change affects the host activity
     * as well. The SDK check guards the setter, which needs API level 17.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void forceLtrLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * Does nothing unless playPermission is 1. In that case no prompt or listener is set up and
     * the fields are filled by hand or with the mic buttons.
     */
    private void startPasswordChange() {
        if (settingInfo.getPlayPermission() == 1) {
            playAudio("change_login_pass_1");
            passwordStep = "oldPass";
            registerPasswordListener();
        }
    }

    /**
     * Creates the recognizer and its intent, then gives them, with this fragment as result
     * listener, to a SpeechRecognitionHelper stored on the activity. Results therefore come back
     * through onSpeechResults. It must run after bindViews because it uses the binding's progress
     * bar.
     */
    private void initSpeechRecognizer() {
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Requests free-form recognition with the language tag "fa".
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");
        activityFragment.listeningHelper = SpeechRecognitionHelper
                .builder()
                .setResultListener(ChangePasswordFragment.this)
                .setSpeechRecognizer(speechRecognizer)
                .setProgressBar(binding.toolbar.progressBar)
                .setFragment(activityFragment)
                .build();

        activityFragment.listeningHelper.setSpeechRecognizer(speechRecognizer);

    }

    /**
     * Routes the clicks, checked changes and focus changes to this fragment and fetches the shared
     * player. It must run before startPasswordChange, because playAudio uses component.
     */
    private void bindViews() {
        binding.submitButton.setOnClickListener(this);
        binding.toggleNewPassword.setOnCheckedChangeListener(this);
        binding.toggleOldPassword.setOnCheckedChangeListener(this);
        binding.toggleRepeatPassword.setOnCheckedChangeListener(this);
        // When the clicked view's id is rel_voice_record, onClick unchecks every toggle, and
        // unchecking stops listening.
        binding.toolbar.rootLayout.setOnClickListener(this);
        // Focus changes on the repeat field stop any playing prompt.
        binding.repeatPasswordInput.setOnFocusChangeListener(this);
        binding.toggleNewPassword.setOnClickListener(this);
        binding.toggleRepeatPassword.setOnClickListener(this);
        binding.toggleOldPassword.setOnClickListener(this);
        component = ExoPlayerManager.getInstance(getActivity());
        // The toolbar's back arrow returns through the activity's goBack.
        binding.toolbarBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityFragment.goBack();
            }
        });
        binding.toolbarBinding.titleText.setText(getString(R.string.change_password));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an ActivityFragment. Any other context throws a RuntimeException whose
        // message is the context's string followed by "Detail".
        if (context instanceof ActivityFragment) {
            activityFragment = (ActivityFragment) context;
        } else {
            throw new RuntimeException(context.toString() + "Detail");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Checking any toggle shows the listening overlay with an indeterminate progress bar and
        // starts the recognizer with the prepared intent.
        if (isChecked) {
            binding.toolbar.rootLayout.setVisibility(View.VISIBLE);
            binding.toolbar.progressBar.setIndeterminate(true);
            speechRecognizer.startListening(recognizerIntent);
            // The id of the changed button picks which toggle is hidden while listening and handed
            // to listeningHelper.setToggleButton.
            if (compoundButton.getId() == R.id.ibutton_mic_password) {
                binding.toggleNewPassword.setVisibility(View.GONE);
                activityFragment.listeningHelper.setToggleButton(binding.toggleNewPassword);
            } else if (compoundButton.getId() == R.id.ibutton_mic_new_password) {
                binding.toggleOldPassword.setVisibility(View.GONE);
                activityFragment.listeningHelper.setToggleButton(binding.toggleOldPassword);

            } else if (compoundButton.getId() == R.id.ibutton_mic_renew_password) {
                binding.toggleRepeatPassword.setVisibility(View.GONE);
                activityFragment.listeningHelper.setToggleButton(binding.toggleRepeatPassword);
            }
        } else {
            // Unchecking reverses this: it hides the overlay, stops the recognizer and shows the
            // matching toggle again.
            binding.toolbar.progressBar.setIndeterminate(false);
            binding.toolbar.rootLayout.setVisibility(View.GONE);
            speechRecognizer.stopListening();
            if (compoundButton.getId() == R.id.ibutton_mic_password) {
                binding.toggleNewPassword.setVisibility(View.VISIBLE);

            } else if (compoundButton.getId() == R.id.ibutton_mic_new_password) {
                binding.toggleOldPassword.setVisibility(View.VISIBLE);

            } else if (compoundButton.getId() == R.id.ibutton_mic_renew_password) {
                binding.toggleRepeatPassword.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Submit stops at the first failing check. It requires non-empty repeat, new and old
        // fields, then the repeat field must equal the stored login password, then the new field
        // must pass validateFieldMaxLength with 4, then the old field's text must equal the new
        // field's text. Example: stored "1234", repeat "1234", new "5678", old "5678" saves "5678"
        // and goes back.
        if (view.getId() == R.id.ibutton_submit_change) {
            if (activityFragment.getHelper().validateFieldSimple(binding.repeatPasswordLayout, binding.repeatPasswordInput)) {
                if (activityFragment.getHelper().validateFieldSimple(binding.newPasswordLayout, binding.newPasswordInput)) {
                    if (activityFragment.getHelper().validateFieldSimple(binding.oldPasswordLayout, binding.oldPasswordInput)) {
                        if (binding.repeatPasswordInput.getText().toString().equals(PreferenceStore.getLoginPass(getActivity()))) {
                            if (activityFragment.getBankingHelper().validateFieldMaxLength(binding.newPasswordLayout, binding.newPasswordInput, 4, getString(R.string.error_min_character))) {
                                if (binding.oldPasswordInput.getText().toString().equals(binding.newPasswordInput.getText().toString())) {
                                    PreferenceStore.saveLoginPass(getActivity(), binding.newPasswordInput.getText().toString());
                                    activityFragment.goBack();
                                } else {
                                    activityFragment.getBankingHelper().showToastResource(getActivity(), R.string.password_not_match);
                                    // On mismatch, oldPasswordLayout is switched to an outlined
                                    // box with a fixed stroke color next to the toast.
                                    binding.oldPasswordLayout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
                                    binding.oldPasswordLayout.setBoxStrokeColor(Color.parseColor("#FC0019"));

                                }
                            } else {
                                activityFragment.getBankingHelper().showToastResource(getActivity(), R.string.error_min_character);
                            }
                        } else {
                            activityFragment.getBankingHelper().showToastResource(getActivity(), R.string.pass_incorrect);
                            // The repeat field's layout gets the same outline when its text
                            // differs from the stored password.
                            binding.repeatPasswordLayout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
                            binding.repeatPasswordLayout.setBoxStrokeColor(Color.parseColor("#FC0019"));
                        }
                    }
                }
            }
        } else if (view.getId() == R.id.rel_voice_record) {
            // Unchecking all three toggles stops any listening through onCheckedChanged.
            binding.toggleNewPassword.setChecked(false);
            binding.toggleOldPassword.setChecked(false);
            binding.toggleRepeatPassword.setChecked(false);
        } else if (view.getId() == R.id.ibutton_mic_password) {
            // A manual mic tap first stops the prompt. With permission, it checks a toggle and
            // picks a non-AUTO mode, so the result fills one field without starting the next
            // prompt.
            stopAudio();
            if (activityFragment.getHelper().checkRecordPermission(getActivity())) {
                binding.toggleNewPassword.setChecked(true);
                passwordMode = PinMode.PASSWORD;
            }
        } else if (view.getId() == R.id.ibutton_mic_renew_password) {
            stopAudio();
            if (activityFragment.getHelper().checkRecordPermission(getActivity())) {
                binding.toggleRepeatPassword.setChecked(true);
                passwordMode = PinMode.RE_NEW_PASS;
            }
        } else if (view.getId() == R.id.ibutton_mic_new_password) {
            stopAudio();
            if (activityFragment.getHelper().checkRecordPermission(getActivity())) {
                binding.toggleOldPassword.setChecked(true);
                passwordMode = PinMode.NEW_PASS;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Settings are loaded here, before onCreateView reads playPermission and recordPermssion
        // from them.
        settingInfo = PreferenceStore.getSettingInfo(getActivity());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters here. The binding must exist before bindViews, bindViews must fetch the
        // player before startPasswordChange plays, and the recognizer is created while the first
        // prompt is still playing.
        forceLtrLayout();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_password, container, false);
        bindViews();
        updateMicVisibility();
        startPasswordChange();
        initSpeechRecognizer();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Destroys the recognizer and detaches the listener, so the shared player stops calling
        // into this fragment after its views are gone.
        speechRecognizer.destroy();
        if (playbackListener != null) {
            component.player.removeListener(playbackListener);
            playbackListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unchecking runs onCheckedChanged. The player is then released and the reference cleared,
        // so later stopAudio calls skip it.
        binding.toggleNewPassword.setChecked(false);
        if (component != null) {
            if (component.player != null) {
                component.release();
                component = null;
            }
        }

        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the prompt listener's null check skips callbacks arriving after detach.
        activityFragment = null;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Any focus change on the repeat field, gained or lost, stops the prompt.
        stopAudio();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void updateMicVisibility() {
        // recordPermssion 0 hides all three mic toggles. Any other value shows them.
        if (settingInfo.getRecordPermssion() == 0) {
            binding.toggleNewPassword.setVisibility(View.GONE);
            binding.toggleOldPassword.setVisibility(View.GONE);
            binding.toggleRepeatPassword.setVisibility(View.GONE);
        } else {
            binding.toggleNewPassword.setVisibility(View.VISIBLE);
            binding.toggleOldPassword.setVisibility(View.VISIBLE);
            binding.toggleRepeatPassword.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Releases the player when present but keeps the component reference. onDestroy, by contrast,
     * also sets it to null.
     */
    public void stopAudio() {
        if (component != null) {
            if (component.player != null) {
                component.release();
            }
        }
    }

    @Override
    public void onSpeechResults(ArrayList<String> bestResult) {
        if (bestResult != null) {
            // Only the first entry of the result list is used, after the helper normalizes its
            // digits.
            passwordText = activityFragment.getHelper().normalizeDigits(bestResult.get(0));
        }
        // a spoken back command leaves the screen
        for (int i = 0; i < ((MainMenuActivity) getActivity()).backLabels.length; i++) {
            if (passwordText.equals(((MainMenuActivity) getActivity()).backLabels[i])) {
                activityFragment.onBackPressed();
                return;
            }
        }
        // Manual modes only fill a field. PASSWORD_AUTO and NEW_PASS_AUTO also play the next
        // prompt and set passwordStep before re-registering the listener. RE_NEW_PASS_AUTO fills
        // the last field and ends the chain. Full chain: prompt 1 fills the repeat field, prompt 2
        // fills the new field, prompt 3 fills the old field.
        switch (passwordMode) {
            case PASSWORD:
                binding.repeatPasswordInput.setText(passwordText);
                break;
            case NEW_PASS:
                binding.newPasswordInput.setText(passwordText);
                break;
            case RE_NEW_PASS:
                binding.oldPasswordInput.setText(passwordText);
                break;
            case PASSWORD_AUTO:
                binding.repeatPasswordInput.setText(passwordText);
                playAudio("change_login_pass_2");
                passwordStep = "newPass";
                registerPasswordListener();
                break;
            case NEW_PASS_AUTO:
                binding.newPasswordInput.setText(passwordText);
                playAudio("change_login_pass_3");
                passwordStep = "reNewPass";
                registerPasswordListener();
                break;
            case RE_NEW_PASS_AUTO:
                binding.oldPasswordInput.setText(passwordText);
                break;
        }
    }

    /**
     * Plays the file named audioName plus ".mp3" from the app's external files directory with
     * source type "file", but only when playPermission is 1. For example, "change_login_pass_2"
     * resolves to change_login_pass_2.mp3 in that directory.
     */
    public void playAudio(String audioName) {
        if (settingInfo.getPlayPermission() == 1) {
            component.playSource(getActivity().getExternalFilesDir(null) + File.separator + audioName + ".mp3", "file");
        }
    }
}
