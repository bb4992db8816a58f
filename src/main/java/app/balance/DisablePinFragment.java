/*
 * Shows the first stored card and collects two codes: the value typed into inputText, and a second
 * code in editText. It then either asks the server to send a dynamic code or fetches the card
 * balance and opens BalanceFragment with the result. Values can be typed, filled from an incoming
 * SMS, or spoken. Audio prompts play through ExoPlayerManager, and when a prompt ends a player
 * listener checks the mic toggle, which starts the SpeechRecognizer. Recognized text is then
 * routed by pinMode. The binding, card list and recognizer are all set up in onCreateView, so
 * callbacks that use them depend on that having run.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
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
import com.evdaza.preLogin.R;

import app.databinding.FragmentBalanceBinding;
import app.viewmodel.CardViewModel;

import app.listener.SmsListener;
import app.listener.SpeechResultListener;


import app.enums.PinMode;
import app.enums.RequestType;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DisablePinFragment extends Fragment implements SubcomponentMarker, View.OnClickListener, CompoundButton.OnCheckedChangeListener, SpeechResultListener, View.OnFocusChangeListener, SmsListener {
    private UserInfo user;
    /**
     * Loaded in onCreateView, and only index 0 is ever read, so it must hold at least one card
     * before initViews runs or the get(0) calls throw.
     */
    private ArrayList<CardInfo> cards;
    private CardInfo card;
    private SettingInfo settings;
    private CardViewModel viewModel;
    private ActivityFragment activity;
    public FragmentBalanceBinding binding;
    private CountDownTimer resendTimer;
    private android.speech.SpeechRecognizer speechRecognizer;
    private Intent speechIntent;
    /**
     * Decides what onSpeechResults does with recognized text; it is set by the CVV2 mic button or
     * by the playback listener, and must be non-null before a result arrives or the switch throws.
     */
    private PinMode pinMode;
    private ExoPlayerManager audioPlayer;
    /**
     * The one listener this fragment keeps on the player; startPinListener swaps it and
     * onDestroyView removes it.
     */
    private Player.EventListener playbackListener;
    private String pinText;
    /**
     * pinType picks which prompt the playback listener reacts to; lastPinType records the prompt
     * that last armed the mic and starts as "start" so neither type matches at first.
     */
    private String pinType;
    private String lastPinType="start";
    /**
     * Must be set before onActivityCreated, where ViewModelProvider uses it to build
     * CardViewModel.
     */
    @Inject ViewModelProvider.Factory viewModelFactory;
    private ArrayList<String> messages;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(CardViewModel.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ActivityFragment) {
            activity = (ActivityFragment) context;
        } else {
            // The fragment calls helpers, replaceFragment and goBack on its host, so any host that
            // is not an ActivityFragment fails here at attach.
            throw new RuntimeException(context.toString() + "Detail");
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking shows the listening panel with indeterminate progress and starts recognition
        // while hiding the toggle; unchecking reverses every step.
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
        // Tapping the listening panel unchecks the toggle, and onCheckedChanged then stops
        // recognition.
        if (v.getId()==R.id.rel_voice_record){
            binding.toggleMic.setChecked(false);
        }

        else if (v.getId()== R.id.ibutton_submit_balance_info){
            stopAudio();
            verifyAndSubmit("balance");
        }else if (v.getId()== R.id.ibutton_mic_cvv2){
            stopAudio();
            // Only selects CVV2 mode; recognition begins when the toggle is checked, and the
            // result then goes into inputText.
            pinMode=PinMode.CVV2;
        }
        else if (v.getId()== R.id.ibutton_dynamic_second_password){
            stopAudio();
            // inputText is validated here and again inside verifyAndSubmit.
            if (activity.getHelper().validateFieldSimple(binding.inputLayout, binding.inputText)) {
                verifyAndSubmit("secondPass");
            }
        }else if (v.getId()== R.id.img_change_cart){
            binding.toggleMic.setChecked(false);
            Bundle bundle = new Bundle();
            // The caller's class name goes to CardChangeFragment under "className".
            bundle.putString("className", DisablePinFragment.class.getName());
            try {
                activity.replaceFragment(bundle, CardChangeFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * inputText must always pass validation; editText is checked only when type is not
     * "secondPass". For example, "balance" with an empty editText stops at the second check, while
     * "secondPass" goes straight to performAction.
     */
    private void verifyAndSubmit(String type) {
        if (activity.getHelper().validateFieldSimple(binding.inputLayout, binding.inputText)) {
            if (!type.equals("secondPass")) {
                if (activity.getHelper().validateFieldSimple(binding.secondInputLayout, binding.editText)) {
                    performAction(type);
                }
            } else {
                performAction(type);
            }


        }

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // load the saved settings and user info
        settings = PreferenceStore.getSettingInfo(getActivity());
        user = PreferenceStore.getUserInfo(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setRtlLayout();
        activity.setSmsListener(this);


        // If no cards are stored, cards keeps whatever it held before, which is null on a fresh
        // instance.
        if (PreferenceStore.getCardInfos(getActivity())!=null) {
            cards = PreferenceStore.getCardInfos(getActivity());
        }
        audioPlayer = ExoPlayerManager.getInstance(getActivity());

        // Inflation must come before initViews and initSpeechRecognizer, which both read views
        // from binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_balance, container, false);

        initViews();
        initSpeechRecognizer();
        hideMicButton();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // A new recognizer is created in each onCreateView, so the old one is destroyed with its
        // view; removing the listener stops player callbacks from touching a dead binding.
        speechRecognizer.destroy();
        if (playbackListener != null) {
            audioPlayer.player.removeListener(playbackListener);
            playbackListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Releases the player and drops the reference; stopAudio and playAudio otherwise reuse it.
        if (audioPlayer != null) {
            if (audioPlayer.player != null) {
                audioPlayer.release();
                audioPlayer = null;
            }

        }
        binding.toggleMic.setChecked(false);

        // Cancels the countdown so onTick stops writing to views after the fragment is gone.
        if (resendTimer!=null)
            resendTimer.cancel();

        super.onDestroy();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the playback listener's activity != null guard stops it from acting after
        // detach.
        activity = null;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        stopAudio();
    }

    @Override
    public void onSmsReceived(String number) {

        // Copies the first run of 5 to 9 digits into editText. For "code 1234567 valid" that is
        // 1234567; a 12-digit run gives its first 9 digits; a message with no run of 5 digits
        // changes nothing.
        Pattern pattern=Pattern.compile("(\\d{5,9})");
        Matcher matcher=pattern.matcher(number); // get a matcher object
        if(matcher.find()){ //will return only exists digits
            binding.editText.setText(matcher.group(0));
        }

    }

    private void initViews() {
        binding.inputText.setOnFocusChangeListener(this);
        binding.editText.setOnFocusChangeListener(this);
        binding.toggleMic.setOnCheckedChangeListener(this);
        binding.toggleMic.setOnClickListener(this);
        binding.buttonMic.setOnClickListener(this);
        binding.buttonSubmit.setOnClickListener(this);
        binding.buttonHelp.setOnClickListener(this);
        // The header shows the formatted number, the name and the logo of the first card.
        binding.textNumber.setText(BankingHelper.formatCardNumber(cards.get(0).getCardNumber()));
        binding.textValue.setText(cards.get(0).getCardName());
        activity.getHelper().getImageLoader().loadImage(getActivity(), cards.get(0).getLogo(), binding.imageChange);
        binding.layoutRoot.setOnClickListener(this);
        binding.toolbarBinding.titleText.setText(R.string.deactive_pin_title);
        binding.buttonSubmit.setText(getString(R.string.confirm));
        binding.toolbarBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.goBack();
            }
        });
    }

    private void performAction(String action) {
        // The network status is read up to three times; a value other than the three handled here
        // does nothing.
        if (BankingHelper.getNetworkStatus(getActivity()).equals("net_success")) {
            if (action.equals("secondPass")) {
                sendDynamicPin();
            } else {
                fetchBalance();
            }

        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("net_failed")) {
            activity.getBankingHelper().showToastResource(getActivity(), R.string.net_failed);
        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("vpn")) {

            activity.getBankingHelper().showToastResource(getActivity(), R.string.vpn);
        }
    }

    private void sendDynamicPin() {
        LoadingDialog.show(getActivity());
        JsonObject params = new JsonObject();
        params.addProperty("cardNumber", "525255");
        // The fragment is the lifecycle owner of the observation. A status code of "0" shows a
        // success toast and starts the 90-second resend countdown; any other code shows a
        // check-card toast.
        viewModel.getBaseInfo(cards.get(0), binding.inputText.getText().toString(), 1, RequestType.BALANCE.getCode(),params).observe(this, new Observer<Resource<BaseInfo>>() {
            @Override
            public void onChanged(Resource<BaseInfo> resource) {
                LoadingDialog.hide();
                Resource<BaseInfo> data = resource;
                // A null resource, a code other than 200 or missing data all count as failure.
                if (data != null && data.code == 200 && data.data != null) {
                    if (data.data.getStatusCode().equals("0")) {
                        activity.getBankingHelper().showToastResource(getActivity(), R.string.success_send_dyn_pin);
                        startResendTimer();

                    } else {
                        activity.getBankingHelper().showToastResource(getActivity(), R.string.check_card_info);
                    }

                } else {
                    activity.getBankingHelper().showToastResource(getActivity(), R.string.check_card_info);
                }

            }
        });

    }

    private void fetchBalance() {
        LoadingDialog.show(getActivity());
        // The request sends the first card, the inputText value and the editText value.
        viewModel.getBalanceByCard(cards.get(0), binding.inputText.getText().toString(), binding.editText.getText().toString()).observe(this, new Observer<Resource<BalanceInfo>>() {
            @Override
            public void onChanged(Resource<BalanceInfo> resource) {
                LoadingDialog.hide();
                Resource<BalanceInfo> data = resource;
                // Success needs HTTP code 200 with errorCode "0"; the BalanceInfo is then
                // serialized with Gson and passed to BalanceFragment under "balanceInfo".
                if (data.data != null && data.code == 200) {
                    if (data.data.getErrorCode().equals("0")) {
                        String balanceString = new Gson().toJson(resource.data, BalanceInfo.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("balanceInfo", balanceString);
                        try {
                            activity.replaceFragment(bundle, BalanceFragment.class.getName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else {
                        activity.getBankingHelper().showToastResource(getActivity(), R.string.check_card_info);
                    }

                } else {
                    activity.getBankingHelper().showToastResource(getActivity(), R.string.error_call_support);
                }

            }
        });
    }


    // to start playing audio guide
    private void playAudio(String file) {
        if (settings.getPlayPermission() == 1) {
            // The path is built from the app's external files directory, a separator, the name and
            // ".mp3", so "enter_cvv2" plays enter_cvv2.mp3 from that directory.
            audioPlayer.playSource(getActivity().getExternalFilesDir(null) + File.separator + file+".mp3", "file");
        }
    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setRtlLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Sets left-to-right direction on the whole window's decor view, so it affects the
            // host activity as well as this fragment.
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }


    private void startCvv2Input() {
        // Starts the spoken-input chain: the CVV2 prompt plays, pinType is set, and the listener
        // waits for it to end. Nothing happens when playback permission is not 1.
        if (settings.getPlayPermission() == 1) {
            playAudio("enter_cvv2");
            pinType="cvv2";
            startPinListener();
        }
    }

    public void hideMicButton() {
        // Uses GONE; onCheckedChanged makes the toggle VISIBLE again whenever it is unchecked.
        binding.toggleMic.setVisibility(View.GONE);
    }

    /**
     * Each call replaces the previous listener on the player. lastPinType keeps each prompt type
     * from re-arming the mic more than once.
     */
    private void startPinListener() {
        // once the audio prompt has ended, start listening for the spoken value
        if (playbackListener != null) {
            audioPlayer.player.removeListener(playbackListener);
        }
        playbackListener = new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Player callbacks can arrive after detach, so they are ignored once activity is
                // cleared.
                if (activity != null && activity.getHelper() != null) {
                    // 4: playback ended
                    if (playbackState == 4) {
                        if (activity != null)
                            switch (pinType){
                                case "cvv2":
                                    if (lastPinType!="cvv2"){
                                        // stop the audio prompt
                                        audioPlayer.player.setPlayWhenReady(false);
                                        audioPlayer.player.stop();
                                        // The mic is armed only with record permission, and
                                        // checking the toggle starts recognition. CVV2_AUTO makes
                                        // the next result fill inputText and then chain to the
                                        // second-code prompt.
                                        if (activity.getHelper().checkRecordPermission(getActivity())) {
                                            binding.toggleMic.setChecked(true);
                                            pinMode=PinMode.CVV2_AUTO;

                                        } else {
                                            binding.toggleMic.setChecked(false);
                                        }
                                        lastPinType="cvv2";
                                    }
                                    break;
                                case "dynamicPass":
                                    if (lastPinType!="dynamicPass"){
                                        // stop the audio prompt
                                        audioPlayer.player.setPlayWhenReady(false);
                                        audioPlayer.player.stop();


                                        // Same as the CVV2 case, but DYNAMIC_PASS makes the next
                                        // result either request a dynamic code or fill editText.
                                        if (activity.getHelper().checkRecordPermission(getActivity())) {
                                            binding.toggleMic.setChecked(true);
                                            pinMode=PinMode.DYNAMIC_PASS;

                                        } else {
                                            binding.toggleMic.setChecked(false);
                                        }
                                        lastPinType="dynamicPass";
                                    }

                                    break;
                            }


                    }
                }
            }
        };
        audioPlayer.player.addListener(playbackListener);

    }

    private void startResendTimer() {
        // Runs for 90 seconds, ticking once a second. Elapsed seconds are (90000 − remaining) /
        // 1000, so 60000 ms left gives 30. The help button stays unclickable until onFinish hides
        // the voice layout again.
        resendTimer = new CountDownTimer(90000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                binding.buttonHelp.setClickable(false);
                binding.layoutVoice.setVisibility(View.VISIBLE);
                int elapsedSecond = (int) ((90000 - millisUntilFinished) / 1000);
                binding.pieProgress.setProgress(Float.valueOf(elapsedSecond));
            }

            @Override
            public void onFinish() {
                binding.buttonHelp.setClickable(true);
                binding.layoutVoice.setVisibility(View.GONE);
            }
        }.start();
    }

    private void initSpeechRecognizer() {
        // Recognition uses the free-form model with the "fa" language tag.
        speechRecognizer = android.speech.SpeechRecognizer.createSpeechRecognizer(getActivity());
        speechIntent = new Intent(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechIntent.putExtra(android.speech.RecognizerIntent.EXTRA_LANGUAGE_MODEL, android.speech.RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechIntent.putExtra(android.speech.RecognizerIntent.EXTRA_LANGUAGE, "fa");
        // The helper is stored on the host activity with this fragment as its result listener, so
        // results come back through onSpeechResults.
        activity.listeningHelper = SpeechRecognitionHelper
                .builder()
                .setResultListener(DisablePinFragment.this)
                .setToggleButton(binding.toggleMic)
                .setSpeechRecognizer(speechRecognizer)
                .setProgressBar(binding.progressBar)
                .setFragment(activity)
                .build();
        activity.listeningHelper.setSpeechRecognizer(speechRecognizer);
    }

    @Override
    public void onSpeechResults(ArrayList<String> results) {
        // Results are dropped unless this fragment is on top of the back stack.
        if (!activity.isTopBackStackEntry(DisablePinFragment.class.getName()))
            return;
        if (results != null) {
            // Only the top candidate is used, after its digits are normalized.
            pinText = activity.getHelper().normalizeDigits(results.get(0));

            // A match with any back label triggers onBackPressed, but the method does not return,
            // so the pinMode switch below still runs.
            for (int i = 0; i < ((MainMenuActivity) getActivity()).backLabels.length; i++) {
                if (pinText.equals(((MainMenuActivity) getActivity()).backLabels[i])) {
                    activity.onBackPressed();
                }
            }
            // pinMode must already be set; a null value makes this switch throw.
            switch (pinMode) {
                case CVV2:
                    binding.inputText.setText(pinText);
                    break;
                case CVV2_AUTO:
                    binding.inputText.setText(pinText);
                    // The settings are read fresh from PreferenceStore rather than from the
                    // settings field. With playback allowed, the second-code prompt plays;
                    // otherwise a toast asks the user to enter it.
                    if (PreferenceStore.getSettingInfo(getActivity()).getPlayPermission() == 1) {
                        playAudio("enter_second_password_pooya");
                        pinType="dynamicPass";
                        startPinListener();
                    }else {
                        activity.getBankingHelper().showToastResource(getActivity(),R.string.enter_dynamic_pin);
                    }

                    break;
                case DYNAMIC_PASS:
                    // Text containing any of the three keyword strings is treated as a request to
                    // send the dynamic code, after inputText passes validation. Any other text is
                    // taken as the code itself.
                    if (pinText.contains("\u067e\u0648\u06cc\u0627") || pinText.contains("\u0631\u0645\u0632") || pinText.contains("\u0631\u0645\u0632 \u067e\u0648\u06cc\u0627")) {
                        if (activity.getHelper().validateFieldSimple(binding.inputLayout, binding.inputText)) {

                            verifyAndSubmit("secondPass");
                        }
                    } else {
                        binding.editText.setText(pinText);

                    }
                    break;
            }

        }
    }

    /**
     * Releases the player but keeps the audioPlayer reference, unlike onDestroy, which also nulls
     * it.
     */
    public void stopAudio(){
        if (audioPlayer!=null){
            if (audioPlayer.player!=null)
                audioPlayer.release();
        }

    }

}
