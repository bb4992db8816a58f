/*
 * Sends the first saved card's details with two field values through CardBalanceViewModel, shows
 * the card-deactivation result, and can request a dynamic PIN for that card first. Input comes
 * from typing, from speech results that the host's SpeechRecognitionHelper passes back, and from
 * SMS text. pinMode routes spoken input and can be set by a player listener when a prompt ends.
 * onAttach requires an ActivityFragment host, onCreate loads settings, onCreateView loads cards
 * and wires the views and recognizer, and onActivityCreated builds the view model, so requests
 * only work after that sequence. Clicks, voice commands and the host's navigate calls all reach
 * handleVerification, which checks the network before sending.
 */
package app.balance;

import javax.inject.Inject;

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

import com.google.android.exoplayer2.Player;
import com.google.gson.JsonObject;

import app.databinding.FragmentBalanceBinding;
import app.listener.Navigator;
import app.listener.SmsListener;
import app.listener.SpeechResultListener;
import app.viewmodel.CardBalanceViewModel;

import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.BankingHelper;
import com.evdaza.bank.helper.LoadingDialog;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.helper.SpeechRecognitionHelper;
import com.evdaza.bank.helper.component.ExoPlayerManager;
import com.evdaza.bank.model.BalanceInfo;
import com.evdaza.bank.model.BaseInfo;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.model.UserInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.bank.view.ui.activity.MainMenuActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.enums.PinMode;
import app.enums.RequestType;

/**
 * Screen that checks card details against the first saved card and can request a dynamic PIN. It
 * accepts typed, spoken and SMS input. The host activity must be an ActivityFragment.
 */
public class BlockCardFragment extends Fragment implements SubcomponentMarker, View.OnClickListener, CompoundButton.OnCheckedChangeListener, SpeechResultListener, View.OnFocusChangeListener, SmsListener, Navigator {


    /**
     * Set by BalanceFragmentInjector. It must be in place before onActivityCreated builds the view
     * model.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Created only in startResendCountdown and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Loaded from PreferenceStore in onCreateView. The entry at index 0 is both the card shown and
     * the card sent.
     */
    private ArrayList<CardInfo> cards;
    private CardInfo cardInfo;
    private SettingInfo settingInfo;
    private UserInfo userInfo;
    /**
     * Modules to handle voice activation
     */
    private SpeechRecognizer speechRecognizer;
    /**
     * Built in initSpeechRecognition and reused by every startListening call from
     * onCheckedChanged.
     */
    private Intent speechIntent;
    /**
     * The first speech candidate after digit normalization, which the back-label and keyword
     * checks compare against.
     */
    private String recognizedText;
    private ArrayList<String> recognizedWords;
    /**
     * Built in onActivityCreated. Both the balance request and the dynamic PIN request go through
     * it.
     */
    private CardBalanceViewModel viewModel;
    /**
     * Set in onCreateView. All view access in this class goes through it.
     */
    public FragmentBalanceBinding binding;
    /**
     * Wraps the prompt player whose end-of-playback events drive pendingAction. clearInput checks
     * both it and its player for null before releasing.
     */
    private ExoPlayerManager inputComponent;
    /**
     * The single listener currently added to the player, or null. registerPlayerListener and
     * onDestroyView remove it.
     */
    private Player.EventListener playbackListener;
    /**
     * Starts as "start", so the first prompt ending for either pending action is handled. After
     * that, repeated end events for the same action are ignored.
     */
    private String currentAction = "start";
    /**
     * Either "dynamicPass" or "cvv2". It is set just before registerPlayerListener, and the
     * listener switches on it when playback ends.
     */
    private String pendingAction;
    /**
     * Decides where recognized speech goes. It is set by the CVV2 button or after a prompt
     * finishes.
     */
    private PinMode pinMode;
    /**
     * Set in onAttach and cleared in onDetach. Every helper, toast and navigation call goes
     * through it.
     */
    private ActivityFragment hostActivity;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment's ViewModelStore, so the same view model instance is returned
        // for this fragment.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(CardBalanceViewModel.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every later call goes through hostActivity, so attaching to any other host fails at
        // once.
        if (context instanceof ActivityFragment) {
            hostActivity = (ActivityFragment) context;
        } else {
            throw new RuntimeException(context.toString() + "Detail");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the listening layout and starts recognition. It also hides the toggle so
        // it cannot be pressed again. Unchecked reverses each step.
        if (isChecked) {
            binding.layoutRoot.setVisibility(View.VISIBLE);
            binding.progressBar.setIndeterminate(true);
            speechRecognizer.startListening(speechIntent);
            binding.toggleMic.setVisibility(View.INVISIBLE);

        } else {
            binding.progressBar.setIndeterminate(false);
            binding.layoutRoot.setVisibility(View.GONE);
            speechRecognizer.stopListening();
            binding.toggleMic.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Unchecking the toggle stops listening through onCheckedChanged.
        if (id == com.evdaza.preLogin.R.id.rel_voice_record) {
            binding.toggleMic.setChecked(false);
        } else if (id == com.evdaza.preLogin.R.id.ibutton_submit_balance_info) {
            // Releases the prompt player first. The CVV2 and dynamic PIN buttons do the same
            // before their actions.
            clearInput();
            // Any action other than "secondPass" needs both fields valid and ends in checkBalance.
            verifyAndRun("deactive");
        } else if (id == com.evdaza.preLogin.R.id.ibutton_mic_cvv2) {
            clearInput();
            // Only sets the mode. When listening later returns text, it is written into inputText.
            pinMode = PinMode.CVV2;
        } else if (id == com.evdaza.preLogin.R.id.ibutton_dynamic_second_password) {
            clearInput();
            // inputText must be valid here, and verifyAndRun checks it again before the PIN
            // request is sent.
            if (hostActivity.getBankingHelper().validateFieldSimple(binding.inputLayout, binding.inputText))
                verifyAndRun("secondPass");
        } else if (id == com.evdaza.preLogin.R.id.img_change_cart) {
            binding.toggleMic.setChecked(false);
            Bundle b = new Bundle();
            // Tells the card-change screen which fragment opened it.
            b.putString("className", BlockCardFragment.class.getName());
            try {
                // If replaceFragment fails, the stack trace is printed and this screen stays in
                // place.
                hostActivity.replaceFragment(b, CardChangeFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once. playPrompt and startCvv2Entry use these cached values, while the CVV2_AUTO
        // branch reads the setting again.
        settingInfo = PreferenceStore.getSettingInfo(getActivity());
        userInfo = PreferenceStore.getUserInfo(getActivity());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Forces left-to-right layout on the activity window before the views are inflated.
        setRtlDirection();
        // Registers this fragment so that the host can pass actions to navigate.
        hostActivity.setNavigator(this);
        // Cards are replaced only when a saved list exists. Every request and setupViews use
        // cards.get(0), so the list needs at least one card.
        if (PreferenceStore.getCardInfos(getActivity()) != null)
            cards = PreferenceStore.getCardInfos(getActivity());
        binding = DataBindingUtil.inflate(inflater, com.evdaza.preLogin.R.layout.fragment_balance, container, false);
        setupViews();
        // initSpeechRecognition reads binding.toggleMic and binding.progressBar, so it must follow
        // the inflate above.
        initSpeechRecognition();
        // The toggle starts hidden and becomes visible again only through onCheckedChanged(false).
        hideVoiceButton();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Frees the recognizer made in initSpeechRecognition. The next onCreateView creates a new
        // one.
        speechRecognizer.destroy();
        // The playback listener is detached so it receives no more events. Only a later prompt
        // registers one again.
        if (playbackListener != null) {
            inputComponent.player.removeListener(playbackListener);
            playbackListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The timer exists only if a dynamic PIN request succeeded.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that player callbacks arriving later find no host. registerPlayerListener
        // checks for this.
        hostActivity = null;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Gaining or losing focus both stop any playing prompt.
        clearInput();
    }

    /**
     * Builds a free-form recognizer for language tag "fa" and hands it to the host's listening
     * helper.
     */
    private void initSpeechRecognition() {

        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());
        speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");


        // The helper is stored on the host and given this fragment as its result listener, so
        // recognition results come back through onSpeechResults.
        hostActivity.listeningHelper = SpeechRecognitionHelper.builder()
                .setResultListener(this)
                .setToggleButton(binding.toggleMic)
                .setSpeechRecognizer(speechRecognizer)
                .setProgressBar(binding.progressBar)
                .setFragment(hostActivity)
                .build();

        hostActivity.listeningHelper.setSpeechRecognizer(speechRecognizer);
    }

    private void setupViews() {

        binding.inputText.setOnFocusChangeListener(this);
        binding.editText.setOnFocusChangeListener(this);
        binding.toggleMic.setOnCheckedChangeListener(this);
        binding.toggleMic.setOnClickListener(this);
        binding.buttonMic.setOnClickListener(this);
        binding.buttonSubmit.setOnClickListener(this);
        binding.buttonHelp.setOnClickListener(this);
        // The first card in the list is the one shown and the one every request uses.
        binding.textNumber.setText(BankingHelper.formatCardNumber(cards.get(0).getCardNumber()));
        binding.textValue.setText(cards.get(0).getCardName());
        hostActivity.getBankingHelper().getImageLoader().loadImage(getActivity(), cards.get(0).getLogo(), binding.imageChange);

        binding.layoutRoot.setOnClickListener(this);
        binding.toolbarBinding.titleText.setText(com.evdaza.preLogin.R.string.block_account);
        binding.toolbarBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon goes back through the host.
                hostActivity.goBack();
            }
        });
        binding.buttonSubmit.setText(getString(com.evdaza.preLogin.R.string.confirm));
    }

    /**
     * "secondPass" needs only inputText valid. Other actions also need editText. When validation
     * fails, nothing is sent.
     */
    private void verifyAndRun(String action) {

        if (hostActivity.getBankingHelper().validateFieldSimple(binding.inputLayout, binding.inputText)) {
            if (action.equals("secondPass")) {

                handleVerification(action);
            } else {
                if (hostActivity.getBankingHelper().validateFieldSimple(binding.secondInputLayout, binding.editText)) {

                    handleVerification(action);
                }
            }
        }
    }

    /**
     * Called by the host with an action. It skips the field checks in verifyAndRun and goes
     * straight to the network check.
     */
    @Override
    public void navigate(String action) {
        handleVerification(action);
    }

    /**
     * getNetworkStatus is called again in each else-if, so up to three calls are made before a
     * status matches.
     */
    private void handleVerification(String action) {

        // Only these three status strings are handled. Any other value does nothing.
        if (BankingHelper.getNetworkStatus(getActivity()).equals("net_success")) {
            if (action.equals("secondPass")) {
                requestDynamicPin();
            } else {
                checkBalance();
            }
        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("net_failed")) {
            hostActivity.getBankingHelper().showToastResource(getActivity(), com.evdaza.preLogin.R.string.net_failed);
        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("vpn")) {
            hostActivity.getBankingHelper().showToastResource(getActivity(), com.evdaza.preLogin.R.string.vpn);
        }
    }

    private void checkBalance() {
        // Shown before the request. The observer hides it for every outcome.
        LoadingDialog.show(getActivity());

        // Sends the first card with both field values. The observer is tied to this fragment's
        // lifecycle.
        viewModel.getCardBalance(cards.get(0),
                binding.inputText.getText().toString(),
                binding.editText.getText().toString()).observe(BlockCardFragment.this, new Observer<Resource<BalanceInfo>>() {
            @Override
            public void onChanged(Resource<BalanceInfo> balanceInfoResource) {
                // Hidden before branching, so every outcome dismisses the loading dialog.
                LoadingDialog.hide();

                // Success needs non-null data, code 200 and error code "0".
                if (balanceInfoResource.data != null && balanceInfoResource.code == 200) {
                    if (balanceInfoResource.data.getErrorCode().equals("0")) {

                        // The host's backToHome flag is set only on full success, meaning code 200
                        // and error code "0".
                        hostActivity.backToHome = true;
                        // The tracking code is appended only when the server returned a cmUUID.
                        if (balanceInfoResource.data.getCmUUID() != null) {
                            hostActivity.getBankingHelper().showSuccessDialog(getActivity(),
                                    getString(com.evdaza.preLogin.R.string.deactive_card_title),
                                    getString(com.evdaza.preLogin.R.string.deactive_card_desc) + "\n" + getString(com.evdaza.preLogin.R.string.code_track) + balanceInfoResource.data.getCmUUID(),
                                    true);

                        } else {
                            hostActivity.getBankingHelper().showSuccessDialog(getActivity(),
                                    getString(com.evdaza.preLogin.R.string.deactive_card_title),
                                    getString(com.evdaza.preLogin.R.string.deactive_card_desc),
                                    true);
                        }
                    } else {
                        // Any error code other than "0" is reported as a card-info problem.
                        hostActivity.getBankingHelper().showToastResource(getActivity(), com.evdaza.preLogin.R.string.check_card_info);
                    }
                } else {
                    // Missing data, or any code other than 200, asks the user to call support.
                    hostActivity.getBankingHelper().showToastResource(getActivity(), com.evdaza.preLogin.R.string.error_call_support);

                }
            }
        });
    }

    private void requestDynamicPin() {
        LoadingDialog.show(getActivity());
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cardNumber", "525255");
        // Arguments are the first card, the inputText value, 1, and the authorization request
        // type.
        viewModel.getCardBaseInfo(cards.get(0), binding.inputText.getText().toString(),1, RequestType.AUTHORIZATION.getValue(), jsonObject).observe(BlockCardFragment.this, new Observer<Resource<BaseInfo>>() {
            @Override
            public void onChanged(Resource<BaseInfo> baseInfoResource) {
                LoadingDialog.hide();
                // A null resource gets the same toast as a rejected request.
                if (baseInfoResource != null && baseInfoResource.code == 200) {
                    // A status code of "0" in the data means the PIN was sent. Any other status,
                    // or null data, gets the card-info toast.
                    if (baseInfoResource.data != null && baseInfoResource.data.getStatusCode().equals("0")) {
                        hostActivity.getBankingHelper().showToastResource(getActivity(), com.evdaza.preLogin.R.string.success_send_dyn_pin);
                        // The resend countdown starts only after status "0".
                        startResendCountdown();
                    } else {
                        hostActivity.getBankingHelper().showToastResource(getActivity(), com.evdaza.preLogin.R.string.check_card_info);

                    }
                } else {
                    hostActivity.getBankingHelper().showToastResource(getActivity(), com.evdaza.preLogin.R.string.check_card_info);

                }
            }
        });
    }

    @Override
    public void onSpeechResults(ArrayList<String> textResult) {
        // Results are ignored unless this fragment is on top of the back stack.
        if (hostActivity.isTopBackStackEntry(BlockCardFragment.class.getName())) {
            if (textResult != null) {

                // Only the first candidate is used. Its digits are normalized before any matching.
                recognizedText = hostActivity.getBankingHelper().normalizeDigits(textResult.get(0));
                // An exact match with a back label navigates back, but processing continues into
                // the switch below.
                for (int i = 0; i < ((MainMenuActivity) getActivity()).backLabels.length; i++) {
                    if (recognizedText.equals(((MainMenuActivity) getActivity()).backLabels[i])) {
                        hostActivity.onBackPressed();
                    }
                }
                // pinMode picks the target: CVV2 and CVV2_AUTO write into inputText, and
                // DYNAMIC_PASS either writes into editText or sends the PIN request.
                switch (pinMode) {
                    case DYNAMIC_PASS:
                        // A phrase containing one of these keywords requests the PIN. Any other
                        // text is taken as the PIN itself and goes into editText.
                        if (recognizedText.contains("پویا") || recognizedText.contains("رمز") || recognizedText.contains("رمز پویا")) {
                            if (hostActivity.getBankingHelper().validateFieldSimple(binding.inputLayout, binding.inputText)) {
                                verifyAndRun("secondPass");
                            }
                        } else {
                            binding.editText.setText(recognizedText);
                        }
                        break;
                    case CVV2:
                        // Plain CVV2 mode only fills the field, and no prompt or request follows.
                        binding.inputText.setText(recognizedText);
                        break;
                    // After the CVV2 is filled, the dynamic PIN prompt plays. pendingAction makes
                    // the listener switch the mic on when playback ends.
                    case CVV2_AUTO:
                        binding.inputText.setText(recognizedText);
                        if (PreferenceStore.getSettingInfo(getActivity()).getPlayPermission() == 1) {
                            playPrompt("enter_second_password_pooya");

                            pendingAction = "dynamicPass";
                            registerPlayerListener();

                        } else {
                            // Without play permission, a toast asks for the dynamic PIN. No prompt
                            // plays and the mic is not switched on.
                            hostActivity.getBankingHelper().showToastResource(getActivity(), com.evdaza.preLogin.R.string.enter_dynamic_pin);
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onSmsReceived(String smsMessage) {
        // Takes the first run of 5 to 9 digits. For example, "code 123456 sent" gives "123456",
        // and a 12-digit run gives its first 9 digits.
        Pattern p = Pattern.compile("(\\d{5,9})");
        Matcher m = p.matcher(smsMessage);
        if (m.find()) {
            // group(0) is the whole match, which here equals the single capture group.
            binding.editText.setText(m.group(0));

        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setRtlDirection() {
        // setLayoutDirection exists from API 17 on, so older devices skip the call.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * GONE also removes the toggle from the layout, unlike the INVISIBLE that onCheckedChanged
     * uses while listening.
     */
    public void hideVoiceButton() {
        binding.toggleMic.setVisibility(View.GONE);
    }

    /**
     * Plays the named prompt file from the app's external files directory.
     *
     * @param path prompt file name without extension
     */
    public void playPrompt(String path) {
        // Plays only when playPermission is 1. For example, "enter_cvv2" plays <external files
        // dir>/enter_cvv2.mp3.
        if (settingInfo.getPlayPermission() == 1) {
            inputComponent.playSource(getActivity().getExternalFilesDir(null) + File.separator + path + ".mp3", "file");
        }
    }

    public void clearInput() {
        // Both the component and its player may be null. Stop is called only when both exist.
        if (inputComponent != null) {
            if (inputComponent.player != null) {
                inputComponent.release();
            }
        }
    }

    // When a prompt finishes playing, turns on the microphone for the pending input
    private void registerPlayerListener() {
        // Each registration replaces the previous listener. The currentAction check stops an
        // action from repeating.
        if (playbackListener != null) {
            inputComponent.player.removeListener(playbackListener);
        }
        playbackListener = new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (hostActivity != null) {
                    if (hostActivity.getBankingHelper() != null) {
                        // Only the end of playback triggers the pending action.
                        if (playbackState == Player.STATE_ENDED) {
                            if (hostActivity != null)
                                switch (pendingAction) {
                                    case "dynamicPass":
                                        // Handles each action once until currentAction changes to
                                        // another action.
                                        if (currentAction != "dynamicPass") {
                                            // Playback is halted before the toggle is checked
                                            // below. Checking the toggle starts listening through
                                            // onCheckedChanged.
                                            inputComponent.player.setPlayWhenReady(false);
                                            inputComponent.player.stop();
                                            // Without record permission the toggle is forced off
                                            // and pinMode is left unchanged.
                                            if (hostActivity.getBankingHelper().checkRecordPermission(getActivity())) {
                                                // Checking the toggle calls onCheckedChanged(true),
                                                // which starts the recognizer. The text then reaches
                                                // onSpeechResults under DYNAMIC_PASS.
                                                binding.toggleMic.setChecked(true);
                                                pinMode = PinMode.DYNAMIC_PASS;
                                            } else binding.toggleMic.setChecked(false);
                                            // Set even when permission is missing, so a later end
                                            // event for the same action is not handled again.
                                            currentAction = "dynamicPass";
                                        }
                                        break;
                                    case "cvv2":
                                        if (currentAction != "cvv2") {
                                            inputComponent.player.setPlayWhenReady(false);
                                            inputComponent.player.stop();

                                            if (hostActivity.getBankingHelper().checkRecordPermission(getActivity())) {
                                                binding.toggleMic.setChecked(true);
                                                // Under CVV2_AUTO, onSpeechResults fills inputText
                                                // and then chains into the dynamic PIN prompt.
                                                pinMode = PinMode.CVV2_AUTO;
                                            } else binding.toggleMic.setChecked(false);
                                            currentAction = "cvv2";
                                        }
                                        break;
                                }
                        }
                    }
                }
            }
        };
        // Added after playPrompt has started the prompt. The listener then waits for STATE_ENDED.
        inputComponent.player.addListener(playbackListener);
    }

    private void startResendCountdown() {
        // Counts 90 s in 1 s ticks. The elapsed seconds drive the pie. For example, l = 60000
        // gives 30.
        countDownTimer = new CountDownTimer(90 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // The help button stays unclickable and the voice layout visible until onFinish
                // restores both.
                binding.buttonHelp.setClickable(false);
                binding.layoutVoice.setVisibility(View.VISIBLE);
                int second = (int) ((90 * 1000 - l) / 1000);
                // second grows from 0 toward 90 as l falls, so the pie fills over the 90 s.
                binding.pieProgress.setProgress(Float.valueOf(second));
            }

            @Override
            public void onFinish() {
                binding.buttonHelp.setClickable(true);
                binding.layoutVoice.setVisibility(View.GONE);
            }
        };
        countDownTimer.start();
    }

    /**
     * Plays the CVV2 prompt. When it ends, the listener turns on the mic in CVV2_AUTO mode.
     */
    private void startCvv2Entry() {
        // When playPermission is not 1, nothing happens: no prompt plays, no pending action is set
        // and no listener is added.
        if (settingInfo.getPlayPermission() == 1) {
            playPrompt("enter_cvv2");

            // Must be set before registerPlayerListener, because the listener's switch reads it
            // when playback ends.
            pendingAction = "cvv2";
            registerPlayerListener();
        }
    }
}
