/*
 * Authenticates the first stored card by collecting a first value (CVV2) and a second value
 * (dynamic PIN), typed, spoken or read from an SMS. The result is either a dynamic-PIN request or
 * a balance fetch that opens CheckInquiryFragment. Clicks and speech results go through
 * checkAndSend and sendRequest to sendDynamicPin or fetchBalance, and each of those observes
 * LiveData from CardViewModel. Voice prompts play through ExoPlayerManager, and the listener from
 * listenForKeyboard turns on speech recognition when a prompt ends. The fields currentPassType,
 * lastPassType and passMode are shared between that listener and onSpeechResults and decide where
 * recognized text is written. The host activity must implement ActivityFragment.
 */
package app.balance;

import javax.inject.Inject;
import com.google.android.exoplayer2.Player;

import app.listener.SmsListener;
import app.listener.SpeechResultListener;


import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.BankingHelper;
import com.evdaza.bank.helper.LoadingDialog;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.helper.SpeechRecognitionHelper;
import com.evdaza.bank.helper.component.ExoPlayerManager;
import com.evdaza.preLogin.R;
import com.evdaza.bank.model.BalanceInfo;
import com.evdaza.bank.model.BaseInfo;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.model.UserInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.bank.view.ui.activity.MainMenuActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.enums.PinMode;
import app.enums.RequestType;

import app.databinding.CheckAuthenticationBinding;
import app.viewmodel.CardViewModel;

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
import android.widget.AdapterView;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckAuthenticationFragment extends Fragment
        implements SubcomponentMarker, View.OnClickListener, CompoundButton.OnCheckedChangeListener, SpeechResultListener,
        View.OnFocusChangeListener, AdapterView.OnItemClickListener, SmsListener {
    /**
     * Player manager obtained with getInstance in onCreateView; it plays the prompts and is
     * released whenever the user clicks or moves focus to type.
     */
    private ExoPlayerManager voiceHelper;
    /**
     * Listener currently registered on voiceHelper.player. It is kept so it can be removed before
     * a new one is added and again in onDestroyView.
     */
    private Player.EventListener playbackListener;
    /**
     * Created by startCountdown after a successful dynamic-PIN request, and cancelled in
     * onDestroy.
     */
    private CountDownTimer countDownTimer;
    private SpeechRecognizer speechRecognizer;
    /**
     * Only element 0 is used, by bindViews and by both requests.
     */
    private ArrayList<CardInfo> cards;
    public CheckAuthenticationBinding binding;
    /**
     * Package-visible so the members injector can assign it; it must be set before
     * onActivityCreated builds the view model.
     */
    @Inject    ViewModelProvider.Factory viewModelFactory;
    private SettingInfo settings;

    private String recognizedText;
    /**
     * Page id taken from MainMenuActivity; updateDescription picks the description text from it.
     */
    private String mode;
    private Intent recognizerIntent;
    private CardViewModel viewModel;
    private UserInfo user;
    private CardInfo card;
    /**
     * Names the prompt last played ("cvv2" or "dynamicPass"); the playback listener switches on it
     * when playback ends.
     */
    private String currentPassType;
    /**
     * Records which prompt has already started listening, so each prompt's end event turns on
     * listening only once; it starts as "start" and matches neither case.
     */
    private String lastPassType = "start";
    /**
     * Set when listening starts or when the mic button is clicked; onSpeechResults uses it to
     * choose which field receives the recognized text.
     */
    private PinMode passMode;
    private ArrayList<String> choices;
    private ActivityFragment host;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment. sendDynamicPin and fetchBalance read this field, so they depend
        // on this callback having run.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(CardViewModel.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to any context that is not an ActivityFragment throws a RuntimeException built
        // from the context's string plus "Detail".
        if (context instanceof ActivityFragment) {
            host = (ActivityFragment) context;

        } else {
            throw new RuntimeException(context.toString()
                    + "Detail");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking the toggle shows the record layout, starts listening and hides the toggle.
        // Unchecking it hides the record layout again.
        if (isChecked) {
            binding.layoutRecord.setVisibility(View.VISIBLE);
            binding.progressBar.setIndeterminate(true);
            speechRecognizer.startListening(recognizerIntent);
            binding.visibilityToggle.setVisibility(View.INVISIBLE);

        } else {
            binding.progressBar.setIndeterminate(false);
            binding.layoutRecord.setVisibility(View.GONE);
            speechRecognizer.stopListening();
        }
    }

    @Override
    public void onClick(View v) {
        // Routes clicks by view id; ids that match no branch are ignored.
        int id = v.getId();
        if (id == R.id.rel_voice_record) {
            // Unchecking the toggle fires onCheckedChanged(false), which hides the record layout
            // and stops the recognizer.
            binding.visibilityToggle.setChecked(false);

        } else if (id == R.id.ibutton_submit_balance_info) {
            // Stops prompt audio before sending; for "balance", checkAndSend requires both fields
            // to pass validation.
            releaseVoice();
            checkAndSend("balance");

        } else if (id == R.id.ibutton_mic_cvv2) {
            releaseVoice();
            // Only selects the mode: the next speech result is written into editFirst. Listening
            // itself is not started here.
            passMode = PinMode.CVV2;

        } else if (id == R.id.ibutton_dynamic_second_password) {
            releaseVoice();
            // The first field is validated here and again inside checkAndSend before the
            // dynamic-PIN request goes out.
            if (host.getBankingHelper()
                    .validateFieldSimple(binding.inputLayoutFirst, binding.editFirst)) {
                checkAndSend("secondPass");
            }
        } else if (id == R.id.img_change_cart) {
            // Passes BalanceFragment4's class name under "className" to CardChangeFragment, after
            // stopping speech and audio. Any exception from the replacement is printed and
            // swallowed.
            Bundle bundle = new Bundle();
            bundle.putString("className", BalanceFragment4.class.getName());
            host.getBankingHelper().stopSpeechRecognition(speechRecognizer, voiceHelper);
            try {
                host.replaceFragment(bundle, CardChangeFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per creation; settings then gate the record toggle and the prompt playback.
        settings = PreferenceStore.getSettingInfo(getActivity());
        user = PreferenceStore.getUserInfo(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: mode must be set before bindViews calls updateDescription, cards
        // before bindViews reads cards.get(0), and the binding before initSpeech hands its views
        // to the helper.
        forceLtr();
        host.setSmsListener(this);
        mode = ((MainMenuActivity) getActivity()).getPageUserId();
        // If no cards are stored, the cards field is left as it was.
        if (PreferenceStore.getCardInfos(getActivity()) != null) {
            cards = PreferenceStore.getCardInfos(getActivity());
        }
        voiceHelper = ExoPlayerManager.getInstance(getActivity());
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_check_authenticaion, container, false);
        bindViews();
        hideRecordButton();
        initSpeech();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Destroys the recognizer and detaches the playback listener so the player no longer calls
        // back into this fragment's views.
        speechRecognizer.destroy();
        if (playbackListener != null) {
            voiceHelper.player.removeListener(playbackListener);
            playbackListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled here rather than in onDestroyView.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        releaseVoice();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * "secondPass" needs only the first field to be valid; any other action also needs the second.
     * The second field is checked only after the first passes.
     */
    private void checkAndSend(String action) {

        if (host.getBankingHelper().validateFieldSimple(binding.inputLayoutFirst, binding.editFirst)) {
            if (action.equals("secondPass")) {
                sendRequest(action);
            } else {
                if (host.getBankingHelper().validateFieldSimple(binding.inputLayoutSecond, binding.editSecond)) {
                    sendRequest(action);
                }
            }

        }

    }

    @TargetApi(17)
    private void forceLtr() {

        // setLayoutDirection exists from API 17, so older versions keep their default direction.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    //set visiblity of recording button by permission
    public void hideRecordButton() {
        // A record permission of 0 hides the toggle; any other value leaves it as laid out.
        if (settings.getRecordPermssion() == 0) {
            binding.visibilityToggle.setVisibility(View.GONE);

        }
    }

    /**
     * Releases only when both the helper and its player exist.
     */
    public void releaseVoice() {
        if (voiceHelper != null) {
            if (voiceHelper.player != null) {
                voiceHelper.release();
            }
        }
    }

    private void sendDynamicPin() {
        // Sends the first card, the first field's text, the value 1, the AUTHORIZATION request
        // type and a JSON body holding a cardNumber property. The loading dialog stays up until
        // the first response reaches the observer.
        LoadingDialog.show(getActivity());
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cardNumber", "525255");
        viewModel.getBaseInfo(cards.get(0), binding.editFirst.getText().toString(), 1, RequestType.AUTHORIZATION.getValue(),
                jsonObject).observe(this, new Observer<Resource<BaseInfo>>() {
            @Override
            public void onChanged(Resource<BaseInfo> baseInfoResource) {
                LoadingDialog.hide();
                // Success requires a non-null resource, HTTP-style code 200, non-null data and
                // statusCode "0". It shows a toast and starts the 90-second countdown.
                if (baseInfoResource != null && baseInfoResource.code == 200 && baseInfoResource.data != null && baseInfoResource.data.getStatusCode().equals("0")) {

                    host.getBankingHelper().showToastResource(getActivity(), R.string.success_send_dyn_pin);
                    startCountdown();
                } else {
                    // With a title and at least one error, the dialog shows the title, a newline,
                    // then the first error's message (title "A" and error "B" give "A\nB").
                    // Otherwise it shows the generic check_info text.
                    if (baseInfoResource.data != null && baseInfoResource.data.getTitle() != null &&
                            baseInfoResource.data.getErrors() != null && baseInfoResource.data.getErrors().size() > 0) {
                        String errorString = baseInfoResource.data.getTitle() + "\n" + baseInfoResource.data.getErrors().get(0).getMessage();
                        host.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), errorString);

                    } else {
                        host.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.check_info));
                    }
                }
            }
        });
    }

    private void sendRequest(String stringType) {
        // "net_success" sends the request, while "net_failed" and "vpn" each show a toast. Any
        // other status does nothing, and the status is re-read for each comparison.
        if (BankingHelper.getNetworkStatus(getActivity()).equals("net_success")) {
            if (stringType.equals("secondPass")) {
                sendDynamicPin();
            } else {
                fetchBalance();
            }
            //if connection not available
        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("net_failed")) {
            host.getBankingHelper().showToastResource(getActivity(), R.string.net_failed);

        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("vpn")) {
            host.getBankingHelper().showToastResource(getActivity(), R.string.vpn);

        }
    }

    /**
     * With play permission 1, plays the CVV2 prompt and sets currentPassType to "cvv2", so when
     * the prompt ends the listener starts listening in CVV2_AUTO mode.
     */
    private void requestCvv2() {
        if (settings.getPlayPermission() == 1) {
            playPrompt("enter_cvv2");
            currentPassType = "cvv2";
            listenForKeyboard();
        }
    }

    private void initSpeech() {
        // The recognizer and intent built here are reused by onCheckedChanged to start and stop
        // listening, with Persian ("fa") free-form recognition.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");

        // The helper is stored on the host and links the recognizer, toggle, progress bar and this
        // fragment as result listener. The recognizer is then set again on the built helper.
        host.listeningHelper = SpeechRecognitionHelper
                .builder()
                .setResultListener(this)
                .setToggleButton(binding.visibilityToggle)
                .setSpeechRecognizer(speechRecognizer)
                .setProgressBar(binding.progressBar)
                .setFragment(host)
                .build();
        host.listeningHelper.setSpeechRecognizer(speechRecognizer);
    }

    private void bindViews() {


        updateDescription();
        binding.editFirst.setOnFocusChangeListener(this);
        binding.editSecond.setOnFocusChangeListener(this);
        binding.visibilityToggle.setOnCheckedChangeListener(this);
        binding.visibilityToggle.setOnClickListener(this);
        binding.changeButton.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
        binding.micButton.setOnClickListener(this);
        // Only the first card is shown: its formatted number, its name and its logo.
        binding.confirmText.setText(BankingHelper.formatCardNumber(cards.get(0).getCardNumber()));
        binding.descriptionText.setText(cards.get(0).getCardName());
        host.getBankingHelper().getImageLoader().loadImage(getActivity(), cards.get(0).getLogo(), binding.logoImage);
        binding.layoutRecord.setOnClickListener(this);
        binding.toolbarBinding.titleText.setText(R.string.authenticate);
        // The toolbar's navigation icon goes back through the host, not through the fragment
        // manager.
        binding.toolbarBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.goBack();
            }
        });

    }

    private void fetchBalance() {
        LoadingDialog.show(getActivity());
        // Sends both field texts for the first card. On success (non-null data, code 200,
        // errorCode "0") it stops speech, serializes the BalanceInfo to JSON under "balanceInfo"
        // and opens CheckInquiryFragment. Failures show the same title-plus-first-error dialog as
        // sendDynamicPin, falling back to check_card_info.
        viewModel.getBalance(cards.get(0), binding.editFirst.getText().toString(), binding.editSecond.getText().toString()).observe(this, new Observer<Resource<BalanceInfo>>() {
            @Override
            public void onChanged(Resource<BalanceInfo> resource) {
                LoadingDialog.hide();
                if (resource.data != null && resource.code == 200 && resource.data.getErrorCode().equals("0")) {
                    host.getBankingHelper().stopSpeechRecognition(speechRecognizer, voiceHelper);
                    String json = new Gson().toJson(resource.data, BalanceInfo.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("balanceInfo", json);
                    try {
                        host.replaceFragment(bundle, CheckInquiryFragment.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (resource.data != null && resource.data.getTitle() != null &&
                            resource.data.getErrors() != null && resource.data.getErrors().size() > 0) {
                        String errorString = resource.data.getTitle() + "\n" + resource.data.getErrors().get(0).getMessage();
                        host.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), errorString);

                    } else {
                        host.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.check_card_info));
                    }
                }
            }
        });
    }

    private void listenForKeyboard() {
        // Removing the previous listener keeps a single listener on the player, so one prompt end
        // is never handled twice.
        if (playbackListener != null) {
            voiceHelper.player.removeListener(playbackListener);
        }
        playbackListener = new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (host != null && host.getBankingHelper() != null) {
                    // 4 is ExoPlayer's ended state, so this runs only once a prompt has finished
                    // playing.
                    if (playbackState == 4 &&
                            host != null) {
                        switch (currentPassType) {
                            case "dynamicPass":
                                // Both cases stop the player and mark the type as handled. With
                                // record permission, they check the toggle, which starts listening
                                // through onCheckedChanged, and set passMode; without it, they
                                // leave the toggle unchecked.
                                if (lastPassType != "dynamicPass") {
                                    voiceHelper.player.setPlayWhenReady(false);
                                    voiceHelper.player.stop();
                                    if (host.getBankingHelper().checkRecordPermission(getActivity())) {
                                        binding.visibilityToggle.setChecked(true);
                                        passMode = PinMode.DYNAMIC_PASS;
                                    } else {
                                        binding.visibilityToggle.setChecked(false);
                                    }
                                    lastPassType = "dynamicPass";
                                }


                                break;
                            case "cvv2":
                                if (lastPassType != "cvv2") {
                                    voiceHelper.player.setPlayWhenReady(false);
                                    voiceHelper.player.stop();

                                    if (host.getBankingHelper().checkRecordPermission(getActivity())) {
                                        binding.visibilityToggle.setChecked(true);
                                        passMode = PinMode.CVV2_AUTO;
                                    } else {
                                        binding.visibilityToggle.setChecked(false);
                                    }


                                    lastPassType = "cvv2";
                                }

                                break;
                        }


                    }
                }

            }

        };
        voiceHelper.player.addListener(playbackListener);
    }

    private void updateDescription() {
        // "checkRegister" selects the authentication description; any other mode selects the
        // confirm description.
        if (mode.equals("checkRegister")) {
            binding.timerText.setText(getString(R.string.check_authentication_desc));
        } else {
            binding.timerText.setText(getString(R.string.check_confirm_desc));

        }
    }

    private void startCountdown() {
        // Runs for 90 s with 1 s ticks, keeping the mic button unclickable and the voice layout
        // visible. Progress is elapsed whole seconds: with 60000 ms left, (90000 - 60000) / 1000 =
        // 30. onFinish restores both.
        countDownTimer = new CountDownTimer(90 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.micButton.setClickable(false);
                binding.layoutVoice.setVisibility(View.VISIBLE);
                int progress = (int) ((90 * 1000 - millisUntilFinished) / 1000);
                binding.pieProgress.setProgress(Float.valueOf(progress).floatValue());
            }

            @Override
            public void onFinish() {
                binding.micButton.setClickable(true);
                binding.layoutVoice.setVisibility(View.GONE);
            }

        }.start();

    }

    @Override
    public void onSpeechResults(ArrayList<String> results) {
        // Results are ignored unless this fragment is the top back-stack entry.
        if (host.isTopBackStackEntry(CheckAuthenticationFragment.class.getName())) {
            if (results != null) {
                // Only the first result is used, after digit normalization. If it equals any back
                // label the host goes back, but the switch below still runs.
                recognizedText = host.getBankingHelper().normalizeDigits(results.get(0));
                for (int i = 0; i < ((MainMenuActivity) getActivity()).backLabels.length; i++) {
                    if (recognizedText.equals(((MainMenuActivity) getActivity()).backLabels[i])) {
                        host.onBackPressed();
                    }
                }

                // CVV2_AUTO fills the first field and then chains to the dynamic-PIN prompt, or
                // shows a toast when prompts are off. DYNAMIC_PASS treats the keyword literals as
                // a command to request the PIN and any other text as the PIN itself. CVV2 just
                // fills the first field.
                switch (passMode) {
                    case CVV2_AUTO:
                        binding.editFirst.setText(recognizedText);
                        if (PreferenceStore.getSettingInfo(getActivity()).getPlayPermission() == 1) {
                            playPrompt("enter_second_password_pooya");
                            currentPassType = "dynamicPass";
                            listenForKeyboard();
                        } else {
                            host.getBankingHelper().showToastResource(getActivity(), R.string.enter_dynamic_pin);
                        }

                        break;
                    case DYNAMIC_PASS:
                        if (recognizedText.contains("پویا") || recognizedText.contains("رمز") || recognizedText.contains("رمز پویا")) {
                            if (host.getBankingHelper().validateFieldSimple(binding.inputLayoutFirst, binding.editFirst)) {
                                checkAndSend("secondPass");
                            }

                        } else {
                            binding.editSecond.setText(recognizedText);
                        }

                        break;
                    case CVV2:
                        binding.editFirst.setText(recognizedText);
                        break;
                }
            }
        }
    }

    @Override
    public void onSmsReceived(String sms) {
        // Takes the first run of 5 to 9 digits. "code 123456 ok" gives "123456", and a 12-digit
        // run gives its first 9 digits because the quantifier is greedy up to 9.
        Pattern pattern = Pattern.compile("(\\d{5,9})");
        Matcher matcher = pattern.matcher(sms);
        if (matcher.find()) {
            binding.editSecond.setText(matcher.group(0));
        }
    }

    public void playPrompt(String name) {
        // Plays <app external files dir>/<name>.mp3 as a "file" source, only when play permission
        // is 1.
        if (settings.getPlayPermission() == 1) {
            voiceHelper.playSource(getActivity().getExternalFilesDir(null) +
                    File.separator + name + ".mp3", "file");
        }
    }
}
