/*
 * Confirms and pays an insurance bill with the first stored card: it shows the card and the
 * inquired bill id and formatted amount, and reads two codes from inputText and inputNumber.
 * Buttons reach onClick, which calls validateAndSubmit to check the fields and the amount. That
 * hands off to submitWithNetworkCheck, which calls requestPin or submitTransfer only when the
 * network status is "net_success"; the host's network dialog can retry later through navigate. A
 * voice path streams a prompt and, when playback ends, checks toggleShow, whose checked state
 * starts and stops the SpeechRecognizer; recognised text fills inputText in CVV2 mode or triggers
 * back navigation. Incoming SMS fills inputNumber with the first run of 5 to 9 digits, and a paid
 * bill's TransferInfo goes to BillConsequenceFragment.
 */
package app.balance;

import com.evdaza.preLogin.R;
import com.google.android.exoplayer2.Player;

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

import com.google.gson.JsonObject;
import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.BankingHelper;
import com.evdaza.bank.helper.LoadingDialog;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.helper.SpeechRecognitionHelper;
import com.evdaza.bank.helper.component.ExoPlayerManager;
import com.evdaza.bank.model.BaseInfo;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.model.InquiryInfo;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.model.TransferInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.bank.view.ui.activity.MainMenuActivity;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.databinding.FragmentInsuranceConfirmationBinding;
import app.enums.PinMode;
import app.enums.RequestType;
import app.listener.Navigator;
import app.listener.SmsListener;
import app.listener.SpeechResultListener;
import app.viewmodel.BillPaymentViewModel;

public class InsuranceConfirmationFragment extends Fragment implements
        SubcomponentMarker,
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        SpeechResultListener,
        View.OnFocusChangeListener,
        SmsListener,
        Navigator {
    /**
     * Set in onAttach and cleared in onDetach; onCreateView and every callback here dereference
     * it, so they assume the fragment is attached.
     */
    private ActivityFragment host;
    public FragmentInsuranceConfirmationBinding binding;
    /**
     * Only the mic button sets this, to CVV2; while it is null, recognised speech is used only to
     * match back commands.
     */
    private PinMode fieldType;
    private SpeechRecognizer speechRecognizer;
    private Intent speechIntent;
    private Player.EventListener playbackListener;
    @Inject    ViewModelProvider.Factory viewModelFactory;
    private CountDownTimer countDownTimer;
    private JsonObject requestBody;
    private BillPaymentViewModel viewModel;
    private InquiryInfo inquiry;
    private SettingInfo settings;
    private ArrayList<CardInfo> cards;
    private ExoPlayerManager audioPlayer;
    /**
     * Holds "start" until the first finished prompt sets it to "confirm_voice", after which later
     * playback ends no longer start listening; onCreateView resets it.
     */
    private String voiceState = "start";
    /**
     * Keeps the last non-null recognition result, so a null result list re-checks the previous
     * text.
     */
    private String recognizedText;
    private String pendingText;
    private String pendingTag;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setLayoutDirectionLtr() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * Asks for a dynamic PIN for the first card, sending inputText, the amount, the BILL request
     * code and a body with the displayed bill id. The observer is bound to this fragment's
     * lifecycle. Only code 200 with statusCode "0" counts as success and starts the resend timer;
     * every other outcome shows the card-info toast.
     */
    private void requestPin() {
        LoadingDialog.show(getActivity());
        requestBody = new JsonObject();
        requestBody.addProperty("billId", binding.textLabelFive.getText().toString());
        // The displayed amount is formatted, so it is normalized back to digits first.
        // Long.parseLong throws NumberFormatException for anything non-numeric, as the payment's
        // own parse does.
        String amount = host.getBankingHelper().normalizeAmount(binding.textLabelOne.getText().toString());
        long moneyToSend = Long.parseLong(amount);
        viewModel.getCardBaseInfo(cards.get(0), binding.inputText.getText().toString(),
                moneyToSend,
                RequestType.BILL.getCode(),
                requestBody).observe(this, new Observer<Resource<BaseInfo>>() {
            @Override
            public void onChanged(@Nullable Resource<BaseInfo> response) {
                LoadingDialog.hide();
                if (response != null && response.code == 200) {
                    if (response.data != null && response.data.getStatusCode().equals("0")) {
                        host.getHelper().showToastResource(getActivity(),
                                R.string.success_send_dyn_pin);
                        startResendTimer();
                    } else
                        host.getHelper().showToastResource(getActivity(),
                                R.string.check_card_info);
                } else {
                    // A 404, any other failure, or a null response only shows the card-info
                    // toast.
                    if (response != null && response.code == 404)
                        host.getHelper().showToastResource(getActivity(),
                                R.string.check_card_info);
                    else {
                        host.getHelper().showToastResource(getActivity(),
                                R.string.check_card_info);
                    }
                }
            }
        });
    }

    /**
     * cards.get(0) requires the stored card list to be non-empty, otherwise it throws
     * IndexOutOfBoundsException. The card number goes through BankingHelper.formatCardNumber and
     * the amount through the helper's formatAmount before display.
     */
    private void showBillDetails() {
        host.getBankingHelper().getImageLoader().loadImage(getActivity(), cards.get(0).getLogo(), binding.imageStatus);
        binding.textLabelEight.setText(BankingHelper.formatCardNumber(cards.get(0)
                .getCardNumber()));
        binding.textLabelNine.setText(cards.get(0).getCardName());

        binding.textLabelFive.setText(inquiry.getBillId());
        String amount = host.getHelper().formatAmount(inquiry.getAmount());

        binding.textLabelFive.setText(inquiry.getBillId());

        binding.textLabelOne.setText(amount);

    }

    private void startVoiceIfEnabled() {
        if (settings.getPlayPermission() == 1) {
            playAudioPrompt();
        }

    }

    /**
     * The intent asks for free-form recognition in Persian ("fa"). The helper built here gets this
     * fragment as result listener, so results come back through onSpeechResults; it is stored on
     * the host so the activity can reach it. Must run before toggleShow is checked, because
     * onCheckedChanged uses speechRecognizer and speechIntent.
     */
    private void initSpeechRecognizer() {
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());
        speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");
        speechIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
                "com.evdaza.bank.view.ui.fragment.InsuranceConfirmationFragment");
        host.listeningHelper = SpeechRecognitionHelper.builder().setResultListener(this)
                .setSpeechRecognizer(speechRecognizer)
                .setToggleButton(binding.toggleShow)
                .setProgressBar(binding.progressBar)
                .setFragment(host)
                .build();
        host.listeningHelper.setSpeechRecognizer(speechRecognizer);
    }

    /**
     * Points every click, focus and check listener at this fragment and registers it as the host's
     * SMS listener, so onSmsReceived receives incoming messages. The record layout stays hidden
     * until listening starts.
     */
    private void setupListeners() {
        String amount = host.getHelper().formatAmount(inquiry.getAmount());
        binding.textLabelFive.setText(inquiry.getBillId());
        binding.textLabelOne.setText(amount);
        // Checking or unchecking toggleShow from code also fires this listener; that is how the
        // mic button and the end of the prompt start recognition.
        binding.toggleShow.setOnCheckedChangeListener(this);
        binding.layoutHeader.setVisibility(View.GONE);
        binding.inputText.setOnFocusChangeListener(this);
        // The host passes incoming messages to onSmsReceived from here on.
        host.setSmsListener((SmsListener) this);
        binding.inputNumber.setOnFocusChangeListener(this);
        binding.buttonSubmit.setOnClickListener(this);
        binding.buttonRetry.setOnClickListener(this);
        binding.buttonClear.setOnClickListener(this);
        binding.layoutHeader.setOnClickListener(this);
        binding.toggleShow.setOnClickListener(this);
        binding.insuranceHeader.titleText.setText(getString(R.string.insurance));
        binding.insuranceHeader.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                host.goBack();
            }
        });
    }

    /**
     * Sends the first card, both code fields, the normalized amount, "1", the bill id and an empty
     * string. On code 200 with data, the result gets the displayed (formatted) amount, payId,
     * billId and the insurance bill-type label, and is passed on under "transferInfo" with type
     * "insurance". Otherwise, a title plus at least one error gives a message such as
     * "Title\nFirst error"; any other failure shows the generic check_info text.
     */
    private void submitTransfer() {
        LoadingDialog.show(getActivity());
        viewModel.transferMoney(cards.get(0), binding.inputText.getText().toString(),
                binding.inputNumber.getText().toString(),
                Long.parseLong(host.getBankingHelper().normalizeAmount(binding.textLabelOne.getText().toString())),
                "1",
                inquiry.getBillId(),
                "").observe(this, new Observer<Resource<TransferInfo>>() {
            @Override
            public void onChanged(@Nullable Resource<TransferInfo> response) {
                LoadingDialog.hide();
                if (response.code == 200 && response.data != null) {
                    Bundle payBill = new Bundle();
                    response.data.setAmount(binding.textLabelOne.getText().toString());
                    response.data.setPayId(inquiry.getPayId());
                    response.data.setBillId(inquiry.getBillId());
                    response.data.setBillType(getString(R.string.receipt_insurance));
                    payBill.putParcelable("transferInfo", response.data);
                    payBill.putString("type", "insurance");
                    try {
                        // A navigation failure is only printed, so the user stays on this screen.
                        host.navigateTo(payBill, BillConsequenceFragment.class.getName());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (response.data != null && response.data.getTitle() != null
                        && response.data.getErrors() != null && response.data.getErrors().size() > 0) {
                    String message = response.data.getTitle() + "\n" + response.data.getErrors()
                            .get(0)
                            .getMessage();
                    host.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), message);
                } else {
                    host.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.check_info));
                }
            }
        });
    }


    // Locks the dynamic PIN button for 90 seconds and shows the elapsed time.
    private void startResendTimer() {
        // Ticks every 1000 ms for 90000 ms, locking buttonClear and showing the progress layout
        // until onFinish undoes both.
        countDownTimer = new CountDownTimer(90000, 1000) {

            public void onTick(long millisUntilFinished) {
                binding.buttonClear.setClickable(false);
                binding.layoutProgress.setVisibility(View.VISIBLE);
                // Elapsed seconds, not remaining: with 60000 ms left, (90000 - 60000) / 1000 = 30;
                // the first tick comes at once with about 90000 ms left and shows 0.
                int remaining = (int) ((90000 - millisUntilFinished) / 1000);
                binding.progressPie.setProgress((float) remaining);
            }

            public void onFinish() {
                binding.buttonClear.setClickable(true);
                binding.layoutProgress.setVisibility(View.GONE);
            }
        }.start();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ActivityFragment) {
            host = (ActivityFragment) context;
        } else {
            throw new RuntimeException(context.toString()
                    + "Detail");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            binding.layoutHeader.setVisibility(View.VISIBLE);
            binding.progressBar.setIndeterminate(true);
            speechRecognizer.startListening(speechIntent);
            binding.toggleShow.setVisibility(View.GONE);

        } else {
            binding.progressBar.setIndeterminate(false);
            binding.layoutHeader.setVisibility(View.GONE);
            speechRecognizer.stopListening();
            binding.toggleShow.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rel_voice_record) {
            // Unchecking the toggle stops recognition through onCheckedChanged.
            binding.toggleShow.setChecked(false);

        } else if (id == R.id.img_change_cart) {
            // Listening and the prompt are stopped before leaving for card selection.
            // This screen's own name is passed as "className" to the card change screen.
            binding.toggleShow.setChecked(false);
            stopAudioPrompt();
            Bundle payBillBundle = new Bundle();
            payBillBundle.putString("className", InsuranceConfirmationFragment.class.getName());
            try {
                host.replaceFragment(payBillBundle, CardChangeFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (id == R.id.ibutton_mic_cvv2) {
            // The prompt plays first. Listening switches to CVV2 mode only when record permission
            // is granted; otherwise the toggle is forced off.
            playAudioPrompt();
            if (host.getHelper().checkRecordPermission(getActivity())) {
                fieldType = PinMode.CVV2;
                binding.toggleShow.setChecked(true);
            } else
                binding.toggleShow.setChecked(false);

        } else if (id == R.id.ibutton_dynamic_second_password) {
            // validateAndSubmit checks this field again.
            if (host.getBankingHelper().validateFieldSimple(binding.inputLayoutName, binding.inputText))
                validateAndSubmit("dynPin");
        } else if (id == R.id.ibutton_submit_pay_bill) {
            validateAndSubmit("payment");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: the navigator is set so retries reach navigate; settings, cards, the
        // player and the "inquiryInfo" argument must load before setupListeners and
        // showBillDetails read them. The view model needs the injected factory. The recognizer is
        // built before startVoiceIfEnabled, because the end of the prompt can check the toggle and
        // start listening. getArguments must hold "inquiryInfo".
        setLayoutDirectionLtr();
        voiceState = "start";
        host.setNavigator(this);
        settings = PreferenceStore.getSettingInfo(getActivity());
        cards = PreferenceStore.getCardInfos(getActivity());
        audioPlayer = ExoPlayerManager.getInstance(getActivity());
        inquiry = getArguments().getParcelable("inquiryInfo");
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_insurance_confirmation, container, false);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(BillPaymentViewModel.class);
        setupListeners();
        showBillDetails();
        initSpeechRecognizer();
        updateRecordVisibility();
        startVoiceIfEnabled();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Detaching the listener stops the shared player from calling back into this fragment's
        // destroyed views.
        speechRecognizer.destroy();
        if (playbackListener != null) {
            audioPlayer.player.removeListener(playbackListener);
            playbackListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer keeps onTick and onFinish from touching the binding after
        // destruction.
        binding.toggleShow.setChecked(false);
        if (audioPlayer != null && audioPlayer.player != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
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
    public void onFocusChange(View view, boolean b) {
        // Any focus change on either field, gained or lost, releases the player and so cuts the
        // prompt.
        stopAudioPrompt();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * "dynPin" leads to requestPin and any other source to submitTransfer. For "net_failed" or
     * "vpn", the source goes to the host's network dialog so a retry can reach navigate with it,
     * and a matching toast is shown; any other status does nothing.
     */
    private void submitWithNetworkCheck(String source) {
        if (BankingHelper.getNetworkStatus(getActivity()).equals("net_success")) {
            if (source.equals("dynPin")) {
                requestPin();
            } else {
                submitTransfer();
            }

        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("net_failed")) {
            host.getHelper().showNetworkErrorDialog(host, source);
            host.getBankingHelper().showToastResource(getActivity(), R.string.net_failed);
        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("vpn")) {
            host.getHelper().showNetworkErrorDialog(host, source);
            host.getBankingHelper().showToastResource(getActivity(), R.string.vpn);
        }
    }

    /**
     * inputText must pass validation first. The amount check compares the displayed text, so only
     * a literal "0" triggers the error. "payment" also requires inputNumber to validate, while
     * "dynPin" skips it; for example, "dynPin" with a valid inputText and amount "250" ends in
     * requestPin.
     */
    private void validateAndSubmit(String source) {
        if (host.getBankingHelper().validateFieldSimple(binding.inputLayoutName, binding.inputText)) {
            String amount = binding.textLabelOne.getText().toString();
            if (amount.equals("0")) {
                binding.textTitle.setVisibility(View.VISIBLE);
                binding.textTitle.setText(getString(R.string.amount_value_error));
            } else {
                binding.textTitle.setVisibility(View.GONE);
                if (source.equals("payment")) {
                    if (host.getBankingHelper().validateFieldSimple(binding.inputLayoutId, binding.inputNumber)) {
                        submitWithNetworkCheck(source);
                    }
                } else {
                    submitWithNetworkCheck(source);
                }
            }
        }

    }

    /**
     * A record setting of 0 hides the voice toggle; any other value shows it.
     */
    public void updateRecordVisibility() {
        if (settings.getRecordPermssion() == 0) {
            binding.toggleShow.setVisibility(View.GONE);
        } else {
            binding.toggleShow.setVisibility(View.VISIBLE);
        }
    }

    public void playAudioPrompt() {
        // The file name comes from the inquiry's response value. Each call also replaces the
        // player listener through startAudioCapture.
        String billAudioUrl = "https://audio.bank.example/upload/" + inquiry.getResponse() + ".mp3";
        audioPlayer.playSource(billAudioUrl, "stream");
        startAudioCapture();
    }

    /**
     * Unlike onDestroy, this keeps the reference, so playAudioPrompt can reuse the same manager
     * afterwards.
     */
    public void stopAudioPrompt() {
        if (audioPlayer != null && audioPlayer.player != null) {
            audioPlayer.release();
        }
    }

    @Override
    public void onSpeechResults(ArrayList<String> results) {
        if (results != null) {
            String spokenText = results.get(0);
            spokenText = host.getBankingHelper().normalizeDigits(spokenText);
            recognizedText = spokenText;
        }
        for (int i = 0; i < ((MainMenuActivity) getActivity()).backLabels.length; i++) {
            if (recognizedText.equals(((MainMenuActivity) getActivity()).backLabels[i])) {
                host.onBackPressed();
                return;
            }
        }
        if (fieldType != null && fieldType.equals(PinMode.CVV2)) {
            binding.inputText.setText(recognizedText);
        }
    }

    @Override
    public void onSmsReceived(String message) {
        String smsCode = "";
        Pattern pattern = Pattern.compile("(\\d{5,9})");
        Matcher matcher = pattern.matcher(message);

        if (matcher.find()) {
            smsCode = matcher.group(0);
            binding.inputNumber.setText(smsCode);
        }
    }

    @Override
    public void navigate(String source) {
        submitWithNetworkCheck(source);
    }

    // Once the prompt has finished playing (state 4), stops the player and starts listening a single time.
    public void startAudioCapture() {
        // Removing the previous listener keeps at most one of these on the shared player, so a
        // replayed prompt does not trigger listening twice.
        if (playbackListener != null) {
            audioPlayer.player.removeListener(playbackListener);
        }
        playbackListener = new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // State 4 is ExoPlayer's STATE_ENDED. The player is stopped so it does not stay in
                // the ended state, and listening starts only with record permission.
                if (playbackState == 4 && voiceState != "confirm_voice") {
                    audioPlayer.player.setPlayWhenReady(false);
                    audioPlayer.player.stop();
                    if (host.getHelper().checkRecordPermission(getActivity())) {
                        binding.toggleShow.setChecked(true);
                    } else
                        binding.toggleShow.setChecked(false);
                    voiceState = "confirm_voice";
                }

            }

        };
        audioPlayer.player.addListener(playbackListener);
    }


}
