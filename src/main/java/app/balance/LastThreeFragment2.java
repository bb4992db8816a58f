/*
 * Drives a voice-assisted screen that requests a card's last three transactions, using the first
 * stored card, a CVV2 field and a dynamic PIN field. When the view is created it reads cards and
 * settings, wires the layout, plays a CVV2 audio prompt and builds a speech recognizer. When a
 * prompt finishes playing, a player listener checks the mic toggle, which starts listening. Speech
 * results are then routed by pinMode into the CVV2 field, into the PIN field, or into a request to
 * send the PIN. Both server calls pass through validateThenRequest and checkNetworkAndRequest,
 * which also serve the Navigator callback, while a sent PIN starts a 90-second countdown and
 * incoming SMS text can fill the PIN field.
 */
package app.balance;

import javax.inject.Inject;
import com.google.android.exoplayer2.Player;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.LastThreeFragmentBinding;
import app.enums.PinMode;
import app.enums.RequestType;
import app.listener.Navigator;
import app.listener.SmsListener;
import app.listener.SpeechResultListener;
import app.viewmodel.TransactionHistoryViewModel;

import com.google.gson.JsonObject;
import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.BankingHelper;
import com.evdaza.bank.helper.LoadingDialog;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.helper.SpeechRecognitionHelper;
import com.evdaza.bank.helper.component.ExoPlayerManager;
import com.evdaza.bank.model.BaseInfo;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.model.ThreeTransactionInfo;
import com.evdaza.bank.model.UserInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.bank.view.ui.activity.MainMenuActivity;
import com.evdaza.preLogin.R;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LastThreeFragment2 extends Fragment implements
        SubcomponentMarker,
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        SpeechResultListener,
        View.OnFocusChangeListener,
        SmsListener,
        Navigator {
    /**
     * Assigned by LastThreeFragmentFactoryInjector; it must be set before onActivityCreated builds
     * the view model from it.
     */
    @Inject    ViewModelProvider.Factory viewModelFactory;
    private UserInfo userInfo;
    private ArrayList<CardInfo> cards;
    private SettingInfo settingInfo;
    /**
     * Names the audio prompt being played, "cvv2" or "dynamicPass"; the player listener reads it
     * when playback ends to choose the next pin mode.
     */
    private String pinType;
    /**
     * Holds the last prompt whose end was handled. Starting at "start" lets the first prompt
     * through, and later ended events for the same prompt are skipped, so the mic is toggled once
     * per prompt.
     */
    private String lastPinState = "start";
    /**
     * Decides in onSpeechResults where recognized text goes; it is set by the player listener or
     * by tapping the CVV2 mic button.
     */
    private PinMode pinMode;
    private JsonObject requestBody;
    private TransactionHistoryViewModel viewModel;
    public LastThreeFragmentBinding binding;
    private String recognizedText;
    private CountDownTimer countDownTimer;
    private ArrayList<String> stringList;
    private ActivityFragment activity;

    private ExoPlayerManager voiceInput;
    private Intent speechIntent;
    private SpeechRecognizer speechRecognizer;
    private Player.EventListener playbackListener;
    private CardInfo cardInfo;

    /**
     * Sends the first card and the first field (the CVV2) so the server issues a dynamic PIN.
     * Success needs code 200 and status code "0", and then shows a toast and starts the countdown.
     * Any other result shows the response title plus its first error message when both exist, and
     * a generic card-info error otherwise.
     */
    private void sendDynamicPinRequest() {
        LoadingDialog.show(getActivity());
        requestBody = new JsonObject();
        requestBody.addProperty("billId", "1");
        viewModel.getCardBaseInfo(cards.get(0),
                binding.firstInput.getText().toString(),
                1,
                RequestType.THREE_TRANSACTION.getValue(),
                requestBody).
                observe(this, new Observer<Resource<BaseInfo>>() {

                    @Override
                    public void onChanged(@Nullable Resource<BaseInfo> baseInfoResource) {
                        // Hidden before the result is inspected, so every outcome closes the
                        // loading dialog.
                        LoadingDialog.hide();
                        if (baseInfoResource != null && baseInfoResource.code == 200) {
                            if (baseInfoResource.data != null && "0".equals(baseInfoResource.data.getStatusCode())) {
                                activity.getBankingHelper().showToastResource(getActivity(), R.string.success_send_dyn_pin);
                                startCountdown();
                            } else if (baseInfoResource.data != null &&
                                    baseInfoResource.data.getTitle() != null &&
                                    baseInfoResource.data.getErrors() != null &&
                                    baseInfoResource.data.getErrors().size() > 0) {
                                String message = baseInfoResource.data.getTitle() + "\n" + baseInfoResource.data.getErrors().get(0).getMessage();
                                activity.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), message);
                            } else {
                                activity.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.check_card_info));

                            }


                        } else if (baseInfoResource.data != null &&
                                baseInfoResource.data.getTitle() != null &&
                                baseInfoResource.data.getErrors() != null &&
                                baseInfoResource.data.getErrors().size() > 0) {
                            String message = baseInfoResource.data.getTitle() + "\n" + baseInfoResource.data.getErrors().get(0).getMessage();
                            activity.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), message);
                        } else {
                            activity.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.check_card_info));

                        }

                    }
                });

    }

    /**
     * Plays only when audio playback is allowed in settings (value 1). It also registers the
     * prompt listener, so the end of this prompt can turn the mic on in CVV2_AUTO mode.
     */
    private void promptCvv2() {
        if (settingInfo.getPlayPermission() == 1) {
            voiceInput.playSource(getActivity().getExternalFilesDir(null) + File.separator + "enter_cvv2" + ".mp3", "file");
            pinType = "cvv2";
            registerPinListener();
        }
    }

    /**
     * Requests free-form recognition in Persian ("fa"). The recognizer, mic toggle and progress
     * bar are handed to a SpeechRecognitionHelper stored on the host activity, and results come
     * back through onSpeechResults. It needs binding, so it runs after inflation.
     */
    private void initSpeechRecognizer() {
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());
        speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "free_form");
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");
        activity.listeningHelper = SpeechRecognitionHelper.builder()
                .setResultListener(this)
                .setToggleButton(binding.visibilityToggle)
                .setSpeechRecognizer(speechRecognizer)
                .setProgressBar(binding.progressBar)
                .setFragment(activity)
                .build();
        activity.listeningHelper.setSpeechRecognizer(speechRecognizer);
    }

    /**
     * Requires cards to be non-null with at least one entry, because the subtitle, hint and logo
     * are all read from index 0.
     */
    private void setupViews() {
        binding.firstInput.setOnFocusChangeListener(this);
        binding.secondInput.setOnFocusChangeListener(this);

        binding.visibilityToggle.setOnCheckedChangeListener(this);
        binding.visibilityToggle.setOnClickListener(this);
        binding.infoButton.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
        binding.clearButton.setOnClickListener(this);

        binding.subtitleText.setText(BankingHelper.formatCardNumber(cards.get(0).getCardNumber()));
        binding.hintText.setText(cards.get(0).getCardName());
        activity.getBankingHelper().getImageLoader().loadImage(getActivity(), cards.get(0).getLogo(), binding.helpIcon);

        binding.overlayLayout.setOnClickListener(this);
        binding.toolbar.titleText.setText(R.string.last_three_turnovers);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.goBack();
            }
        });
    }

    /**
     * Sends the first card with both field values. Only code 200 with a non-empty list counts as
     * success; that list is passed under the "lastThree" key to LastThreeFragment, which replaces
     * this screen. An empty list or any other result shows the generic card-info error.
     */
    private void loadLastThreeTransactions() {
        LoadingDialog.show(getActivity());
        viewModel.getThreeTransactions(cards.get(0),
                binding.firstInput.getText().toString(),
                binding.secondInput.getText().toString()).
                observe(this, new Observer<Resource<ArrayList<ThreeTransactionInfo>>>() {

                    @Override
                    public void onChanged(Resource<ArrayList<ThreeTransactionInfo>> arrayListResource) {
                        LoadingDialog.hide();
                        if (arrayListResource.data != null && arrayListResource.code == 200 && arrayListResource.data.size() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("lastThree", arrayListResource.data);
                            try {
                                activity.replaceFragment(bundle, LastThreeFragment.class.getName());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } else {
                            activity.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.check_card_info));
                        }
                    }
                });

    }

    /**
     * Each call replaces the previous listener on the shared player.
     */
    private void registerPinListener() {
        // Detaching the old listener first keeps at most one prompt handler attached. Without it,
        // the CVV2 handler would still fire after pinType moves to "dynamicPass".
        if (playbackListener != null) {
            voiceInput.player.removeListener(playbackListener);
        }
        playbackListener = new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (activity != null && activity.getHelper() != null) {
                    // Playback state 4 is Player.STATE_ENDED, so the mic is toggled only once the
                    // prompt has finished playing.
                    if (voiceInput != null && playbackState == 4) {
                        switch (pinType) {
                            case "cvv2": {
                                if (lastPinState != "cvv2") {
                                    // Checking the toggle runs onCheckedChanged, which starts
                                    // listening. Without record permission the toggle stays
                                    // unchecked and pinMode is left as it was.
                                    if (activity.getHelper().checkRecordPermission(getActivity())) {
                                        binding.visibilityToggle.setChecked(true);
                                        pinMode = PinMode.CVV2_AUTO;
                                    } else {
                                        binding.visibilityToggle.setChecked(false);
                                    }
                                    lastPinState = "cvv2";
                                }
                                break;
                            }
                            case "dynamicPass": {
                                if (lastPinState != "dynamicPass") {
                                    if (activity.getHelper().checkRecordPermission(getActivity())) {
                                        binding.visibilityToggle.setChecked(true);
                                        pinMode = PinMode.DYNAMIC_PASS;
                                    } else {
                                        binding.visibilityToggle.setChecked(false);
                                    }
                                    lastPinState = "dynamicPass";
                                }
                                break;
                            }
                        }
                    }
                }
            }
        };
        voiceInput.player.addListener(playbackListener);
    }

    /**
     * Counts 90 seconds in 1-second ticks. Each tick locks the clear button, shows the footer and
     * sets the pie to the elapsed whole seconds; for example, 60000 ms remaining gives (90000 -
     * 60000) / 1000 = 30. On finish the button unlocks and the footer hides.
     */
    private void startCountdown() {
        countDownTimer = new CountDownTimer(90000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.clearButton.setClickable(false);

                binding.footerLayout.setVisibility(View.VISIBLE);
                int progress = (int) ((90000 - millisUntilFinished) / 1000);
                binding.progressPie.setProgress(Float.valueOf(progress).floatValue());
            }

            @Override
            public void onFinish() {
                binding.clearButton.setClickable(true);
                binding.footerLayout.setVisibility(View.GONE);
            }
        }.start();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment and built from the injected factory. Both request methods call
        // into it, so they rely on this having run first.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(TransactionHistoryViewModel.class);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an ActivityFragment, because helpers, navigation and the SMS and
        // navigator hooks are all reached through it; any other context throws.
        if (context instanceof ActivityFragment) {
            activity = (ActivityFragment) context;
        } else {
            throw new RuntimeException(context.toString()
                    + "Detail"
            );
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // When checked, it shows the overlay, spins the progress bar, starts listening and hides
        // the toggle. Unchecking reverses each step and stops listening.
        if (isChecked) {
            binding.overlayLayout.setVisibility(View.VISIBLE);
            binding.progressBar.setIndeterminate(true);
            speechRecognizer.startListening(speechIntent);
            binding.visibilityToggle.setVisibility(View.INVISIBLE);
        } else {
            binding.progressBar.setIndeterminate(false);
            binding.overlayLayout.setVisibility(View.GONE);
            speechRecognizer.stopListening();
            binding.visibilityToggle.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id, and ids that match no branch do nothing. The submit branch
        // validates both fields before loading history, and the dynamic-PIN branch validates the
        // first field. The CVV2 mic branch only switches pinMode, so the next speech result fills
        // the first field.
        int id = v.getId();
        if (id == R.id.rel_voice_record) {
            binding.visibilityToggle.setChecked(false);
        } else if (id == R.id.ibutton_submit_transfer_info) {
            hideKeyboard();
            validateThenRequest("lastThree");

        } else if (id == R.id.ibutton_mic_cvv2) {
            hideKeyboard();
            pinMode = PinMode.CVV2;

        } else if (id == R.id.ibutton_dynamic_second_password) {
            hideKeyboard();
            if (activity.getHelper().validateFieldSimple(binding.firstInputLayout, binding.firstInput)) {
                validateThenRequest("secondPass");
            }

        } else if (id == R.id.img_change_cart) {
            // Unchecks the mic to stop listening, then passes this class name under "className" to
            // CardChangeFragment.
            binding.visibilityToggle.setChecked(false);
            hideKeyboard();
            Bundle bundle = new Bundle();
            bundle.putString("className", LastThreeFragment2.class.getName());
            try {
                activity.replaceFragment(bundle, CardChangeFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Loaded before onCreateView, because updateVoiceButton and promptCvv2 read settingInfo
        // while the view is being created.
        settingInfo = PreferenceStore.getSettingInfo(getActivity());
        userInfo = PreferenceStore.getUserInfo(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Applied before inflation so the layout is built left-to-right.
        forceLtrLayout();
        // cards stays null when nothing is stored, and setupViews reads index 0 right after.
        if (PreferenceStore.getCardInfos(getActivity()) != null) {
            cards = PreferenceStore.getCardInfos(getActivity());
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_last_three, container, false);
        // Registers with the host so it can deliver SMS text to onSmsReceived and navigation
        // triggers to navigate.
        activity.setSmsListener(this);
        activity.setNavigator(this);
        setupViews();

        // Order matters here: promptCvv2 needs voiceInput and settingInfo, and setupViews and
        // initSpeechRecognizer both need binding.
        voiceInput = ExoPlayerManager.getInstance(getActivity());
        updateVoiceButton();
        promptCvv2();
        initSpeechRecognizer();
        return binding.getRoot();

    }

    @Override
    public void onDestroyView() {
        // Releases the recognizer and detaches the prompt listener, so neither keeps running
        // against this fragment once its view is gone.
        speechRecognizer.destroy();
        if (playbackListener != null) {
            voiceInput.player.removeListener(playbackListener);
            playbackListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

        // Cancels a running countdown so its ticks stop touching the binding. Unchecking the
        // toggle goes through onCheckedChanged.
        if (countDownTimer != null)
            countDownTimer.cancel();
        binding.visibilityToggle.setChecked(false);

        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach; the player listener tests activity for null before using it.
        activity = null;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Any focus change, whether gained or lost, stops prompt audio through hideKeyboard.
        hideKeyboard();
    }

    /**
     * Dispatches on the network status string. With "net_success", "secondPass" sends the dynamic
     * PIN request and any other type loads history. "net_failed" and "vpn" each show a network
     * error dialog carrying requestType plus a matching toast, and any other status does nothing.
     */
    private void checkNetworkAndRequest(String requestType) {
        if (BankingHelper.getNetworkStatus(getActivity()).equals("net_success")) {
            if (requestType.equals("secondPass")) {
                sendDynamicPinRequest();

            } else {
                loadLastThreeTransactions();

            }

        } else {
            if (BankingHelper.getNetworkStatus(getActivity()).equals("net_failed")) {
                activity.getHelper().showNetworkErrorDialog(activity, requestType);
                activity.getBankingHelper().showToastResource(getActivity(), R.string.net_failed);
            } else if (BankingHelper.getNetworkStatus(getActivity()).equals("vpn")) {
                activity.getHelper().showNetworkErrorDialog(activity, requestType);
                activity.getBankingHelper().showToastResource(getActivity(), R.string.vpn);
            }
        }
    }

    /**
     * Applies to the whole activity window, not only this fragment, and is skipped below API 17,
     * where layout direction is unavailable.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void forceLtrLayout() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    public void updateVoiceButton() {
        // A record permission of 0 hides the mic toggle; any other value shows it.
        if (settingInfo.getRecordPermssion() == 0) {
            binding.visibilityToggle.setVisibility(View.GONE);
        } else {
            binding.visibilityToggle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Releases the voice player when it exists, which stops prompt playback before a request or on
     * a focus change.
     */
    public void hideKeyboard() {
        if (voiceInput != null && voiceInput.player != null) {
            voiceInput.release();
        }


    }

    /**
     * The first field must pass validation for every type. "lastThree" also requires the second
     * field, while any other type, such as "secondPass", goes straight to the network check with
     * only the CVV2 checked.
     */
    private void validateThenRequest(String requestType) {
        if (activity.getHelper().validateFieldSimple(binding.firstInputLayout, binding.firstInput)) {
            if (requestType.equals("lastThree")) {
                if (activity.getHelper().validateFieldSimple(binding.secondInputLayout, binding.secondInput)) {
                    checkNetworkAndRequest(requestType);
                }
            } else {
                checkNetworkAndRequest(requestType);
            }
        }
    }

    @Override
    public void onSpeechResults(@Nullable ArrayList<String> stringList) {
        // Takes the top candidate with its digits normalized by the helper. An exact match with
        // any of the host's back labels triggers back navigation, yet the pin-mode switch below
        // still runs. The host must be a MainMenuActivity for the cast.
        if (stringList != null) {
            recognizedText = activity.getHelper().normalizeDigits(stringList.get(0));
        }
        for (int i = 0; i < ((MainMenuActivity) getActivity()).backLabels.length; i++) {
            if (recognizedText.equals(((MainMenuActivity) getActivity()).backLabels[i])) {
                activity.onBackPressed();
            }
        }
        switch (pinMode) {

            case DYNAMIC_PASS: {
                // Any of these keywords turns the phrase into a send-PIN command; any other text
                // is taken as the spoken PIN and placed in the second field.
                if (recognizedText.contains("پویا") ||
                        recognizedText.contains("رمز") ||
                        recognizedText.contains("رمز پویا")) {

                    if (activity.getHelper().validateFieldSimple(binding.firstInputLayout, binding.firstInput)) {
                        validateThenRequest("secondPass");
                    }
                } else {
                    binding.secondInput.setText(recognizedText);
                }

                break;
            }
            case CVV2: {
                binding.firstInput.setText(recognizedText);
                break;
            }
            // Fills the CVV2, then chains to the dynamic-PIN prompt using settings reread from
            // preferences. With audio allowed, the new prompt and listener make the end of
            // playback switch to DYNAMIC_PASS and reopen the mic; otherwise a toast asks for the
            // PIN.
            case CVV2_AUTO: {
                binding.firstInput.setText(recognizedText);
                if (PreferenceStore.getSettingInfo(getActivity()).getPlayPermission() == 1) {
                    playPromptAudio("enter_second_password_pooya");
                    pinType = "dynamicPass";
                    registerPinListener();

                } else {
                    activity.getBankingHelper().showToastResource(getActivity(), R.string.enter_dynamic_pin);
                }
                break;
            }

            default:
                break;
        }

    }

    /**
     * Builds the path in the app's external files directory, so "enter_cvv2" becomes <external
     * files dir>/enter_cvv2.mp3. It plays only when audio playback is allowed in settings.
     */
    public void playPromptAudio(String fileName) {
        if (settingInfo.getPlayPermission() == 1) {
            voiceInput.playSource(getActivity().getExternalFilesDir(null) + File.separator + fileName + ".mp3", "file");
        }
    }

    @Override
    public void onSmsReceived(String message) {
        // Takes the first run of 5 to 9 digits. Because the match is greedy, a 12-digit run yields
        // its first nine digits, and a message with no such run leaves the field unchanged.
        Pattern digitPattern = Pattern.compile("(\\d{5,9})");
        Matcher matcher = digitPattern.matcher(message);
        if (matcher.find()) {
            binding.secondInput.setText(matcher.group(0));
        }
    }

    @Override
    public void navigate(String trigger) {
        checkNetworkAndRequest(trigger);
    }

}
