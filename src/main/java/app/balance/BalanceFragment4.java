/*
 * A card-balance screen that collects a card's CVV2 and a dynamic second password by typing,
 * speech or an incoming SMS, and then either requests a dynamic PIN or fetches the balance.
 * onCreateView wires the views, plays a spoken CVV2 prompt and creates the speech recognizer. When
 * that prompt ends, a player listener turns on the mic, and onSpeechResults fills the fields
 * according to passMode, which can start the next prompt. Submitting goes through verifyAndRoute
 * and routeAction to fetchBalance or requestDynamicPin. The fragment shares a single
 * ExoPlayerManager instance and its player with other code, so listeners are swapped and removed
 * with care.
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
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.listener.Navigator;
import app.listener.SmsListener;
import app.listener.SpeechResultListener;
import app.databinding.FragmentBalanceBinding;
import com.google.android.exoplayer2.Player;
import app.viewmodel.CardViewModel;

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
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.model.UserInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.bank.view.ui.activity.MainMenuActivity;
import com.evdaza.preLogin.R;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.enums.PinMode;
import app.enums.RequestType;

/**
 * Needs the host activity to be an ActivityFragment, checked in onAttach, and viewModelFactory
 * injected before onActivityCreated builds the view model.
 */
public class BalanceFragment4 extends Fragment implements SubcomponentMarker, View.OnClickListener, CompoundButton.OnCheckedChangeListener, SpeechResultListener, View.OnFocusChangeListener, SmsListener, Navigator {
    private ExoPlayerManager audioHelper;
    private Player.EventListener playbackListener;
    /**
     * Not read or written anywhere in this class; onSpeechResults uses its own parameter of the
     * same name.
     */
    private ArrayList<String> matchList;
    private CountDownTimer countDownTimer;
    public FragmentBalanceBinding binding;
    private String recognizedText;
    private ArrayList<CardInfo> cardList;
    private SpeechRecognizer speechRecognizer;
    private Intent recognizerIntent;
    /**
     * Picks how onSpeechResults handles the next speech result: CVV2 only fills the CVV2 field,
     * CVV2_AUTO also starts the dynamic-password prompt, and DYNAMIC_PASS either requests a PIN or
     * fills the password field.
     */
    private PinMode passMode;
    private UserInfo userInfo;
    private SettingInfo settings;
    private CardViewModel viewModel;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private ActivityFragment activityFragment;
    private CardInfo cardInfo;
    /**
     * The last voice step that has already run after its prompt. It starts as "start", which
     * matches neither step, so the first prompt to end can still run.
     */
    private String currentAuthType = "start";
    /**
     * Tells the playback listener which step to run when the current prompt ends; it is set right
     * after each playPrompt call.
     */
    private String pendingAction;




    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs viewModelFactory from the members injector, and must run before fetchBalance or
        // requestDynamicPin use viewModel.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(CardViewModel.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ActivityFragment) {
            activityFragment = (ActivityFragment) context;
        } else {
            // Fails fast, because nearly every handler here calls activityFragment without
            // checking it.
            throw new RuntimeException(context.toString() + "Detail");
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking the toggle shows the listening panel with an indeterminate progress bar and
        // starts recognition. INVISIBLE keeps the toggle's space in the layout while it is hidden;
        // unchecking undoes each step.
        if (isChecked) {
            binding.layoutRoot.setVisibility(View.VISIBLE);
            binding.progressBar.setIndeterminate(true);
            speechRecognizer.startListening(recognizerIntent);
            binding.toggleMic.setVisibility(View.INVISIBLE);
        } else {
            binding.progressBar.setIndeterminate(false);
            binding.layoutRoot.setVisibility(View.GONE);
            speechRecognizer.stopListening();
            binding.toggleMic.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.rel_voice_record) {
            // Unchecking the toggle goes through onCheckedChanged, which stops listening.
            binding.toggleMic.setChecked(false);
        }else if (i == R.id.ibutton_submit_balance_info) {
            stopAudio();
            verifyAndRoute("balance");
        } else if (i == R.id.ibutton_mic_cvv2) {
            stopAudio();
            // Only changes passMode, so the next speech result fills the CVV2 field without
            // starting the dynamic-password prompt.
            passMode = PinMode.CVV2;
        } else if (i == R.id.ibutton_dynamic_second_password) {
            stopAudio();
            // The CVV2 field is validated here and again in verifyAndRoute; the second-password
            // field is not needed to request a PIN.
            if (activityFragment.getBankingHelper().validateFieldSimple(binding.inputLayout, binding.inputText)) verifyAndRoute("secondPass");

        } else if (i == R.id.img_change_cart) {
            // Speech and audio are stopped before the card-change screen replaces this one, which
            // receives this class name in args.
            activityFragment.getBankingHelper().stopSpeechRecognition(speechRecognizer, audioHelper);
            binding.toggleMic.setChecked(false);
            Bundle args = new Bundle();
            args.putString("className", BalanceFragment4.class.getName());
            try {
                activityFragment.replaceFragment(args, CardChangeFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = PreferenceStore.getSettingInfo(getActivity());
        userInfo = PreferenceStore.getUserInfo(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setLtrLayoutDirection();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        activityFragment.setSmsListener(this);
        activityFragment.setNavigator(this);
        // cardList stays null if no cards are stored, and setupViews then reads cardList.get(0).
        if (PreferenceStore.getCardInfos(getActivity()) != null) {
            cardList = PreferenceStore.getCardInfos(getActivity());
        }
        audioHelper = ExoPlayerManager.getInstance(getActivity());

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_balance, container, false);
        // setupViews must follow the inflate call because it uses binding; updateRecordButton and
        // playCvv2Prompt also use binding and settings.
        setupViews();

        updateRecordButton();
        playCvv2Prompt();
        // The recognizer is created after playCvv2Prompt, and the mic is only switched on when the
        // prompt's playback ends.
        initSpeechRecognizer();
        return binding.getRoot();

    }

    @Override
    public void onDestroyView() {
        // Removing the listener keeps the shared player from calling back into a view that has
        // been destroyed.
        speechRecognizer.destroy();
        if (playbackListener != null) {
            audioHelper.player.removeListener(playbackListener);
            playbackListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activityFragment = null;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Any focus change, for example the user tapping a field to type, stops the spoken prompt.
        stopAudio();
    }

    private void playCvv2Prompt() {
        // Without play permission no prompt plays and no listener is registered, so the mic never
        // switches on by itself.
        if (settings.getPlayPermission() == 1) {
            playPrompt("enter_cvv2");
            pendingAction = "cvv2";
            registerPlaybackListener();
        }
    }


    private void initSpeechRecognizer() {
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Asks the recognizer for Persian, using the language tag "fa", in free-form mode.
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");
        // The helper is stored on the activity and connects the recognizer, toggle and progress
        // bar, with this fragment as the result listener.
        activityFragment.listeningHelper = SpeechRecognitionHelper.builder()
                .setResultListener(this)
                .setToggleButton(binding.toggleMic)
                .setSpeechRecognizer(speechRecognizer)
                .setProgressBar(binding.progressBar)
                .setFragment(activityFragment)
                .build();
        activityFragment.listeningHelper.setSpeechRecognizer(speechRecognizer);
    }

    private void setupViews() {
        binding.inputText.setOnFocusChangeListener(this);
        binding.editText.setOnFocusChangeListener(this);
        binding.toggleMic.setOnCheckedChangeListener(this);
        binding.toggleMic.setOnClickListener(this);
        binding.buttonMic.setOnClickListener(this);
        binding.buttonSubmit.setOnClickListener(this);
        binding.buttonHelp.setOnClickListener(this);
        // Only the first stored card is shown and used for the balance and PIN requests.
        binding.textNumber.setText(BankingHelper.formatCardNumber(cardList.get(0).getCardNumber()));
        binding.textValue.setText(cardList.get(0).getCardName());
       activityFragment.getBankingHelper().getImageLoader().loadImage(getActivity(), cardList.get(0).getLogo(), binding.imageChange);
        binding.layoutRoot.setOnClickListener(this);
        binding.toolbarBinding.titleText.setText(R.string.balance);
        binding.toolbarBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityFragment.goBack();
            }
        });
    }

    private void fetchBalance() {
        LoadingDialog.show(getActivity());
        // The observer is tied to the fragment's lifecycle and hides the loading dialog on each
        // emitted Resource.
        viewModel.getBalanceByCard(cardList.get(0), binding.inputText.getText().toString(), binding.editText.getText().toString()).observe(this, new Observer<com.evdaza.bank.model.Resource<BalanceInfo>>() {
            @Override
            public void onChanged(com.evdaza.bank.model.Resource<BalanceInfo> resource) {
                LoadingDialog.hide();

                // Success needs non-null data, HTTP-style code 200 and errorCode "0"; the
                // BalanceInfo is passed on as JSON in the "balanceInfo" argument to
                // BalanceFragment.
                if (resource.data != null && resource.code == 200 && resource.data.getErrorCode().equals("0")) {
                    activityFragment.getBankingHelper().stopSpeechRecognition(speechRecognizer, audioHelper);
                    String info = new Gson().toJson(resource.data, BalanceInfo.class);
                    Bundle args = new Bundle();
                    args.putString("balanceInfo", info);
                    try {
                        activityFragment.replaceFragment(args, BalanceFragment.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (resource.data != null && resource.data.getTitle() != null && (resource.data.getErrors() != null && resource.data.getErrors().size() > 0)) {
                    String str = resource.data.getTitle() + "\n" + resource.data.getErrors().get(0).getMessage();
                    activityFragment.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), str);

                } else {
                    activityFragment.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.check_card_info));

                }
            }
        });
    }

    private void registerPlaybackListener() {
        // Each registration replaces the previous listener on the shared player. The
        // currentAuthType check lets each step run only once after its prompt ends.
        if (playbackListener != null) {
            audioHelper.player.removeListener(playbackListener);
        }
        playbackListener = new Player.EventListener() {

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (activityFragment != null && activityFragment.getBankingHelper() != null) {
                    // 4: playback has ended
                    if (playbackState == 4) {
                        if (activityFragment == null) return;
                        switch (pendingAction) {
                            case "dynamicPass":
                                if (currentAuthType == "dynamicPass") return;
                                // The player is stopped before the mic opens, so the prompt does
                                // not keep playing while recognition runs. Without record
                                // permission the toggle stays off.
                                audioHelper.player.setPlayWhenReady(false);
                                audioHelper.player.stop();
                                if (activityFragment.getBankingHelper().checkRecordPermission(getActivity())) {
                                    binding.toggleMic.setChecked(true);
                                    passMode = PinMode.DYNAMIC_PASS;
                                } else {
                                    binding.toggleMic.setChecked(false);
                                }
                                currentAuthType = "dynamicPass";
                                break;
                            case "cvv2":
                                if (currentAuthType == "cvv2") return;
                                audioHelper.player.setPlayWhenReady(false);
                                audioHelper.player.stop();
                                if (activityFragment.getBankingHelper().checkRecordPermission(getActivity())) {
                                    binding.toggleMic.setChecked(true);
                                    passMode = PinMode.CVV2_AUTO;
                                } else {
                                    binding.toggleMic.setChecked(false);
                                }
                                currentAuthType = "cvv2";
                                break;
                        }
                    }
                }
            }


        };
        audioHelper.player.addListener(playbackListener);
    }


    private void startCountdown() {
        // Runs for 90 s with 1 s ticks while the dynamic PIN is awaited, and keeps the help button
        // disabled until it finishes.
        countDownTimer = new CountDownTimer(90000, 1000) {


            @Override
            public void onFinish() {
                binding.buttonHelp.setClickable(true);
                binding.layoutVoice.setVisibility(View.GONE);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                binding.buttonHelp.setClickable(false);
                binding.layoutVoice.setVisibility(View.VISIBLE);
                // The number of seconds elapsed, for example millisUntilFinished 60000 gives
                // (90000 - 60000) / 1000 = 30.
                int progress = (int) ((90000 - millisUntilFinished) / 1000);
                binding.pieProgress.setProgress(Float.valueOf(progress));
            }
        }.start();


    }

    private void routeAction(String action) {
        // Network status is checked as three strings; any other value does nothing. Both failure
        // cases pass the action to showNetworkErrorDialog and show their own toast.
        if (BankingHelper.getNetworkStatus(getActivity()).equals("net_success")) {
            // "secondPass" requests a dynamic PIN; every other action, such as "balance", fetches
            // the balance.
            if (action.equals("secondPass")) {
                requestDynamicPin();
            } else {
                fetchBalance();
            }

        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("net_failed")) {
            activityFragment.getBankingHelper().showNetworkErrorDialog(activityFragment, action);
            activityFragment.getBankingHelper().showToastResource(getActivity(), R.string.net_failed);
        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("vpn")) {
            activityFragment.getBankingHelper().showNetworkErrorDialog(activityFragment, action);
            activityFragment.getBankingHelper().showToastResource(getActivity(), R.string.vpn);

        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setLtrLayoutDirection() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Forces left-to-right layout for the whole window from API 17 on, whatever the
            // locale.
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    private void requestDynamicPin() {
        LoadingDialog.show(getActivity());
        JsonObject json = new JsonObject();
        // Sends the first card and the CVV2 with the balance request type and an empty JSON body.
        // A status code of "0" counts as sent and starts the 90 s countdown.
        viewModel.getBaseInfo(cardList.get(0), binding.inputText.getText().toString(), 1, RequestType.BALANCE.getValue(), json).observe(this, new Observer<com.evdaza.bank.model.Resource<BaseInfo>>() {
            @Override
            public void onChanged(com.evdaza.bank.model.Resource<BaseInfo> resource) {
                LoadingDialog.hide();
                if (resource != null && resource.data != null && resource.code == 200 && resource.data.getStatusCode().equals("0")) {

                    activityFragment.getBankingHelper().showToastResource(getActivity(), R.string.success_send_dyn_pin);
                    startCountdown();
                } else if (resource.data != null && resource.data.getTitle() != null && (resource.data.getErrors() != null && resource.data.getErrors().size() > 0)) {
                    String str = resource.data.getTitle() + "\n" + resource.data.getErrors().get(0).getMessage();
                    activityFragment.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), str);

                } else {
                    activityFragment.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.check_card_info));

                }
            }
        });
    }


    public void updateRecordButton() {
        // A record permission of 0 hides the mic toggle; any other value shows it.
        if (settings.getRecordPermssion() == 0) binding.toggleMic.setVisibility(View.GONE);
        else binding.toggleMic.setVisibility(View.VISIBLE);
    }





    /**
     * Releases the shared player rather than pausing it, and skips this when the helper or its
     * player is null.
     */
    public void stopAudio() {
        if (audioHelper != null && audioHelper.player != null) {
            audioHelper.release();
        }
    }

    private void verifyAndRoute(String action) {
        if (activityFragment.getBankingHelper().validateFieldSimple(binding.inputLayout, binding.inputText)) {
            // "secondPass" checks only the CVV2 field; any other action also needs the
            // second-password field to be valid.
            if (action.equals("secondPass")) routeAction(action);
            else {
                if (activityFragment.getBankingHelper().validateFieldSimple(binding.secondInputLayout, binding.editText))
                    routeAction(action);
            }
        }
    }

    @Override
    public void onSpeechResults(ArrayList<String> matchList) {
        // Results are ignored unless this fragment is the top back-stack entry, since the
        // recognizer helper lives on the shared activity.
        if (activityFragment.isTopBackStackEntry(BalanceFragment4.class.getName())) {
            if (matchList == null) return;
            // Only the first candidate is used, after normalizeDigits. If it equals any of the
            // activity's back labels, the screen goes back.
            recognizedText = activityFragment.getBankingHelper().normalizeDigits(matchList.get(0));
            for (int i = 0; i < ((MainMenuActivity) getActivity()).backLabels.length; i++) {
                if (recognizedText.equals(((MainMenuActivity) getActivity()).backLabels[i])) {
                    activityFragment.onBackPressed();
                }
            }

            switch (passMode) {
                case DYNAMIC_PASS:
                    // Saying either keyword requests a dynamic PIN after validating the CVV2
                    // field; any other phrase is taken as the password itself.
                    if (recognizedText.contains("پویا") || recognizedText.contains("رمز") || recognizedText.contains("رمز پویا")) {
                        if (activityFragment.getBankingHelper().validateFieldSimple(binding.inputLayout, binding.inputText))
                            verifyAndRoute("secondPass");
                    }

                    else binding.editText.setText(recognizedText);

                    break;
                case CVV2_AUTO:
                    binding.inputText.setText(recognizedText);
                    // Reads settings again from PreferenceStore instead of using the cached
                    // settings field.
                    if (PreferenceStore.getSettingInfo(getActivity()).getPlayPermission() == 1) {
                        playPrompt("enter_second_password_pooya");
                        pendingAction = "dynamicPass";
                        registerPlaybackListener();
                    } else {
                        activityFragment.getBankingHelper().showToastResource(getActivity(), R.string.enter_dynamic_pin);
                    }

                    break;
                case CVV2:
                    binding.inputText.setText(recognizedText);
                    break;
            }
        }
    }

    public void playPrompt(String promptName) {
        if (settings.getPlayPermission() == 1) {
            // Prompts are local files in the app's external files directory, for example
            // playPrompt("enter_cvv2") plays <dir>/enter_cvv2.mp3.
            String audioUrl = getActivity().getExternalFilesDir(null) + File.separator + promptName + ".mp3";
            audioHelper.playSource(audioUrl, "file");
        }
    }

    @Override
    public void onSmsReceived(String messageBody) {
        // Takes the first run of 5 to 9 digits as the dynamic password. The match is greedy, so
        // "PIN 123456789012" yields "123456789", and "code 1234" yields nothing.
        Pattern pattern = Pattern.compile("(\\d{5,9})");
        Matcher matcher = pattern.matcher(messageBody);
        if (matcher.find()) {
            binding.editText.setText(matcher.group(0));
        }
    }

    @Override
    public void navigate(String action) {
        routeAction(action);
    }


}
