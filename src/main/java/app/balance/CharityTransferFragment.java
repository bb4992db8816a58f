/*
 * Collects a charity donation from the first stored card: an amount, a CVV2, a charity picked from
 * a fixed spinner and a second password. It submits them through TransferToCardViewModel and opens
 * a confirmation screen on success. Fields can be typed or spoken: checking a mic toggle starts a
 * SpeechRecognizer, and onSpeechResults routes each result by voiceTarget. When play permission is
 * 1, audio prompts chain the steps: registerPlayerListener waits for a prompt to end and, keyed by
 * lastAction, checks a mic toggle. A dynamic password can be requested separately, which starts a
 * 90-second countdown, and SMS codes fill the password field.
 */
package app.balance;

import android.annotation.TargetApi;
import com.google.android.exoplayer2.Player;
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
import android.widget.ArrayAdapter;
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
import com.evdaza.bank.helper.ThousandsSeparatorWatcher;
import com.evdaza.bank.helper.component.ExoPlayerManager;
import com.evdaza.bank.model.BaseInfo;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.model.CardVm;
import com.evdaza.bank.model.ContactInfo;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.model.TransferInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.bank.view.ui.activity.MainMenuActivity;
import com.evdaza.preLogin.R;

import app.enums.PinMode;
import app.enums.RequestType;
import app.databinding.CharityInfoBinding;
import app.listener.SmsListener;
import app.listener.SpeechResultListener;
import app.viewmodel.TransferToCardViewModel;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Registers itself with the host activity as both the SMS listener and the speech result listener,
 * so callbacks reach it from the activity's helpers as well as from its own views.
 */
public class CharityTransferFragment extends Fragment implements SubcomponentMarker,
        View.OnClickListener, SpeechResultListener, CompoundButton.OnCheckedChangeListener,
        View.OnFocusChangeListener, AdapterView.OnItemSelectedListener, SmsListener {
    /**
     * Set in onCreateView; nearly every other method reads it, so none of them may run before the
     * view is inflated.
     */
    public CharityInfoBinding binding;
    private SpeechRecognizer speechRecognizer;
    private ExoPlayerManager audioPlayer;
    private Player.EventListener playbackListener;

    /**
     * Name of the prompt played most recently; the playback listener switches on it when a prompt
     * ends to decide which mic to open.
     */
    private String lastAction;
    /**
     * Used with String.matches, so the whole spoken text must be digits; "250000" matches, "250
     * 000" does not.
     */
    String digitPattern = "\\d+";

    private TransferToCardViewModel viewModel;

    private ActivityFragment activity;
    private ArrayList<CardInfo> cards;
    /**
     * Filled by fillTransferInfo just before submitting, then passed on to the confirmation
     * fragment.
     */
    private CardVm transferVm = new CardVm();
    private ContactInfo contact;
    private Intent speechIntent;
    private SettingInfo settings;
    private String destinationName;
    private String spokenText;
    private ArrayAdapter<String> charityAdapter;
    /**
     * Only used as the extra body of the dynamic password request.
     */
    private JsonObject transferRequest;
    /**
     * Cancelled in onDestroy because its ticks write to the binding.
     */
    private CountDownTimer countDownTimer;

    /**
     * Set before a mic toggle is checked; onSpeechResults switches on it to pick the field that
     * receives the speech.
     */
    private PinMode voiceTarget;

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Holds the last prompt whose end opened a mic, so a second end event for the same prompt does
     * not reopen it. The value "start" matches no lastAction, so the first prompt always acts.
     */
    private String lastVoiceTarget = "start";

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.viewModel = new ViewModelProvider(this, viewModelFactory).get(TransferToCardViewModel.class);
    }

    @Override
    public void onAttach(Context context) {
        // The host must be an ActivityFragment because listeningHelper, the banking helper and
        // navigation all come from it; any other host fails at attach time.
        super.onAttach(context);
        if (context instanceof ActivityFragment) {
            activity = (ActivityFragment) context;
        } else {
            throw new RuntimeException(context.toString() + "Detail");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            binding.progressBar1.setIndeterminate(true);
            binding.relVoiceRecord.setVisibility(View.VISIBLE);

            switch (buttonView.getId()) {
                case R.id.ibutton_mic_amount_charity:
                    binding.ibuttonMicAmountCharity.setVisibility(View.GONE);
                    activity.listeningHelper.setToggleButton(binding.ibuttonMicAmountCharity);
                    break;
                case R.id.ibutton_mic_cvv2:
                    binding.ibuttonMicCvv2.setVisibility(View.GONE);
                    activity.listeningHelper.setToggleButton(binding.ibuttonMicCvv2);
                    break;
            }

            // Uses speechIntent from initSpeechRecognizer, so no toggle may be checked before that
            // method has run.
            speechRecognizer.startListening(speechIntent);
        } else {
            binding.progressBar1.setIndeterminate(false);
            binding.relVoiceRecord.setVisibility(View.GONE);
            speechRecognizer.stopListening();

            switch (buttonView.getId()) {
                case R.id.ibutton_mic_amount_charity:
                    binding.ibuttonMicAmountCharity.setVisibility(View.VISIBLE);
                    break;
                case R.id.ibutton_mic_cvv2:
                    binding.ibuttonMicCvv2.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the overlay cancels listening by unchecking both toggles, which calls
            // stopListening in onCheckedChanged.
            case R.id.rel_voice_record:
                stopPlayback();
                binding.ibuttonMicCvv2.setChecked(false);
                binding.ibuttonMicAmountCharity.setChecked(false);
                break;
            case R.id.ibutton_mic_amount_charity:
                stopPlayback();
                // Without record permission both toggles are forced off, so listening never
                // starts.
                if (activity.getBankingHelper().checkRecordPermission(getActivity())) {
                    // voiceTarget is set before setChecked(true), because that call fires
                    // onCheckedChanged and starts listening right away.
                    voiceTarget = PinMode.AMOUNT;
                    binding.ibuttonMicAmountCharity.setChecked(true);
                } else {
                    binding.ibuttonMicAmountCharity.setChecked(false);
                    binding.ibuttonMicCvv2.setChecked(false);
                }

                break;
            case R.id.ibutton_mic_cvv2:
                stopPlayback();
                if (activity.getBankingHelper().checkRecordPermission(getActivity())) {
                    voiceTarget = PinMode.CVV2;
                    binding.ibuttonMicCvv2.setChecked(true);
                } else {
                    binding.ibuttonMicAmountCharity.setChecked(false);
                    binding.ibuttonMicCvv2.setChecked(false);
                }

                break;
            // Checks CVV2 here, then validateAndSubmit("dynapin") checks amount, CVV2 and charity
            // again but skips the second password, which is what this request produces.
            case R.id.ibutton_dynamic_second_password:
                stopPlayback();
                if (activity.getBankingHelper().validateFieldSimple(binding.inputCvv2, binding.edtCvv2)) {
                    validateAndSubmit("dynapin");
                }
                break;
            case R.id.ibutton_submit_transfer_info:
                stopPlayback();
                validateAndSubmit("transfer");
                break;
            // Changing the card stops listening and speech, then opens CardChangeFragment with
            // this class name under "className" in the bundle.
            case R.id.img_change_cart:
                binding.ibuttonMicCvv2.setChecked(false);
                binding.ibuttonMicAmountCharity.setChecked(false);
                activity.getBankingHelper().stopSpeechRecognition(speechRecognizer, audioPlayer);
                Bundle bundle = new Bundle();
                bundle.putString("className", CharityTransferFragment.class.getName());
                try {
                    activity.replaceFragment(bundle, CardChangeFragment.class.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Order matters: binding and settings must exist before setupViews and
        // updateMicVisibility. initSpeechRecognizer needs binding.progressBar1. The prompt goes
        // last because its listener may check a toggle, which starts listening with speechIntent.
        setRtlLayout();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_charity_info, container, false);
        settings = PreferenceStore.getSettingInfo(getActivity());
        audioPlayer = ExoPlayerManager.getInstance(getActivity());
        cards = PreferenceStore.getCardInfos(getActivity());
        // From here on, incoming SMS codes reach onSmsReceived.
        activity.setSmsListener(this);
        this.viewModel = new ViewModelProvider(this, viewModelFactory).get(TransferToCardViewModel.class);
        setupViews();
        updateMicVisibility();
        initSpeechRecognizer();
        promptTransferType();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Destroys the recognizer made in onCreateView. It also removes the playback listener from
        // the shared player, whose callback would otherwise touch this fragment's bindings after
        // the view is gone.
        speechRecognizer.destroy();
        if (playbackListener != null) {
            audioPlayer.player.removeListener(playbackListener);
            playbackListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The timer is null if no dynamic password was ever requested.
        if (countDownTimer != null) countDownTimer.cancel();
        binding.ibuttonMicAmountCharity.setChecked(false);
        binding.ibuttonMicCvv2.setChecked(false);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Any focus change on the amount, CVV2 or password field, gained or lost, cancels
        // listening and playback; the focus flag is ignored.
        binding.ibuttonMicAmountCharity.setChecked(false);
        binding.ibuttonMicCvv2.setChecked(false);
        stopPlayback();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 is the placeholder entry, so only a real charity plays the CVV2 prompt.
        // lastAction "cvv_2" makes the end of that prompt open the CVV2 mic in CVV2_AUTO mode.
        if (i != 0) {
            if (settings.getPlayPermission() == 1) {
                playPrompt("enter_cvv2");
                lastAction = "cvv_2";
                registerPlayerListener();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSpeechResults(ArrayList<String> results) {
        if (results != null) spokenText = activity.getBankingHelper().normalizeDigits(results.get(0));
        for (int i = 0; i < ((MainMenuActivity) getActivity()).backLabels.length; i++) {
            if (spokenText.equals(((MainMenuActivity) getActivity()).backLabels[i]))
                activity.onBackPressed();
        }
        // Example for AMOUNT: "250000" matches digitPattern and goes straight into edtAmount. Any
        // other text goes to checkNetworkAndProceed("digit"), which calls loadAmount for
        // conversion by the server.
        switch (voiceTarget) {
            case AMOUNT:
                if (spokenText.matches(digitPattern)) {
                    binding.edtAmount.setText(spokenText);
                } else {
                    checkNetworkAndProceed("digit");
                }
                break;
            case DYNAMIC_PASS:
                // A keyword match here requests a dynamic password once CVV2 is valid. Any other
                // speech goes into the second password field as the raw first result, not the
                // normalized text.
                if (spokenText.contains("پویا") || spokenText.contains("رمز") ||
                        spokenText.contains("رمز پویا")) {
                    if (activity.getBankingHelper().validateFieldSimple(binding.inputCvv2, binding.edtCvv2)) {
                        validateAndSubmit("dynapin");
                    }
                } else {
                    binding.edtSecondPassword.setText(results.get(0));
                }
                break;
            case CVV2:
                binding.edtCvv2.setText(spokenText);
                break;

            // After filling CVV2, plays the next prompt with lastAction "dynamicPass", whose end
            // opens a mic in DYNAMIC_PASS mode.
            case CVV2_AUTO:
                binding.edtCvv2.setText(spokenText);

                if (settings.getPlayPermission() == 1) {
                    playPrompt("enter_second_password_pooya");
                    lastAction = "dynamicPass";
                    registerPlayerListener();
                }
                break;
            case AMOUNT_AUTO:
                if (spokenText.matches(digitPattern)) {
                    binding.edtAmount.setText(spokenText);
                } else {
                    // As in AMOUNT, non-digit speech here is sent for conversion once the network
                    // check passes.
                    checkNetworkAndProceed("digit");
                }
                // The "Destination_card" action matches no case in the playback listener, so the
                // chain pauses here. It resumes when the user picks a charity and onItemSelected
                // plays the CVV2 prompt.
                if (settings.getPlayPermission() == 1) {
                    playPrompt("select_charity_name");
                    lastAction = "Destination_card";
                    registerPlayerListener();
                }
                break;
        }
    }

    @Override
    public void onSmsReceived(String verificationCode) {
        String[] stringSplit;
        String result = verificationCode.replaceAll("[^-?0-9]+", " ");
        stringSplit = result.split(" ");
        binding.edtSecondPassword.setText(stringSplit[stringSplit.length - 1]);
    }

    /**
     * Only "net_success" proceeds. "dynapin" requests a dynamic password, "digit" converts
     * spokenText, and any other state, such as "transfer", fills transferVm and submits. The other
     * two statuses show a toast, and any other status does nothing.
     */
    private void checkNetworkAndProceed(String state) {
        if (BankingHelper.getNetworkStatus(getActivity()).equals("net_success")) {
            if (state.equals("dynapin")) {
                requestDynamicPass();
            } else if (state.equals("digit")) {
                loadAmount(spokenText);
            } else {
                fillTransferInfo();
                submitTransfer();
            }
        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("net_failed")) {
            activity.getBankingHelper().showToastResource(getActivity(), R.string.net_failed);
        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("vpn")) {
            activity.getBankingHelper().showToastResource(getActivity(), R.string.vpn);
        }
    }

    @TargetApi(17)
    private void setRtlLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    //fill transfer request with filled form
    private void fillTransferInfo() {
        // edtCvv2 holds the CVV2 and edtSecondPassword the second password.
        transferVm.setCvv2(binding.edtCvv2.getText().toString());
        // getDestinationCardNumber also sets destinationName, so it must run before
        // setDestinationName below.
        transferVm.setDestinationCard(getDestinationCardNumber());
        transferVm.setPassword(binding.edtSecondPassword.getText().toString());
        transferVm.setDestinationName(destinationName);
        // Strips the separators that ThousandsSeparatorWatcher inserts; for example "1,500,000"
        // becomes "1500000".
        transferVm.setAmount(removeCommas(binding.edtAmount.getText().toString()));
        transferVm.setType("card_info");
        // Always the first stored card, the same one shown in setupViews.
        transferVm.setCardInfo(cards.get(0));
    }

    public void updateMicVisibility() {
        // A record permission of 0 hides both mic toggles; any other value shows them.
        if (settings.getRecordPermssion() == 0) {
            binding.ibuttonMicAmountCharity.setVisibility(View.GONE);
            binding.ibuttonMicCvv2.setVisibility(View.GONE);
        } else {
            binding.ibuttonMicAmountCharity.setVisibility(View.VISIBLE);
            binding.ibuttonMicCvv2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wires every listener to this fragment and shows the first stored card. An empty card list
     * throws at cards.get(0).
     */
    public void setupViews() {
        binding.toolbarInclude.titleText.setText(R.string.charity);
        binding.toolbarInclude.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.goBack();
            }
        });
        binding.imgChangeCart.setOnClickListener(this);
        binding.relVoiceRecord.setOnClickListener(this);
        binding.ibuttonMicAmountCharity.setOnClickListener(this);
        binding.ibuttonDynamicSecondPassword.setOnClickListener(this);
        binding.ibuttonMicCvv2.setOnClickListener(this);
        binding.relVoiceRecord.setVisibility(View.GONE);
        binding.edtAmount.addTextChangedListener(new ThousandsSeparatorWatcher(binding.edtAmount));
        binding.txtCartNumber.setText(BankingHelper.formatCardNumber(cards.get(0).getCardNumber()));
        binding.txtCartTitle.setText(cards.get(0).getCardName());
        activity.getBankingHelper().getImageLoader().loadImage(getActivity(), cards.get(0).getLogo(), binding.imgCartPay);
        binding.imgWalletPay.setVisibility(View.GONE);
        binding.imgSubmit.setOnClickListener(this);
        binding.txtBalanceWallet.setVisibility(View.GONE);
        binding.txtBalanceWalletTitle.setVisibility(View.GONE);
        binding.txtRial.setVisibility(View.GONE);
        binding.edtAmount.addTextChangedListener(new ThousandsSeparatorWatcher(binding.edtAmount));
        binding.ibuttonMicAmountCharity.setOnCheckedChangeListener(this);
        binding.ibuttonMicCvv2.setOnCheckedChangeListener(this);
        binding.edtAmount.setOnFocusChangeListener(this);
        binding.edtCvv2.setOnFocusChangeListener(this);
        binding.edtSecondPassword.setOnFocusChangeListener(this);

        // The first entry is the placeholder: validateAndSubmit compares against it literally and
        // onItemSelected skips position 0. The other entries must match the strings in
        // getDestinationCardNumber exactly, including the leading space of the last one.
        String[] charityNames = {"انتخاب موسسه خیریه ...", "موسسه خیریه محک", "جمعیت هلال احمر",
                "مهرانه زنجان", "موسسه خیریه کهریزک", "سازمان بهزیستی کشور", "موسسه خیریه اشرف الانبیا",
                "بنیاد امور بیماری های خاص", "ستاد رسیدگی به امور دیه",
                "انجمن بیماران سرطانی (رضا)", "آسایشگاه معلولین و سالمندان کهریزیک",
                " کمیته امداد امام خمینی (ره)"};
        charityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_charity_item,
                charityNames);
        binding.cartSpinner.setAdapter(charityAdapter);
        binding.cartSpinner.setOnItemSelectedListener(this);
    }

    /**
     * Opens the voice chain: when this prompt ends, lastAction "type_of_transfer" opens the amount
     * mic in AMOUNT_AUTO mode.
     */
    private void promptTransferType() {
        if (settings.getPlayPermission() == 1) {
            playPrompt("select_type_of_transfer");
            lastAction = "type_of_transfer";
            registerPlayerListener();
        }
    }

    //play prompt from app storage
    public void playPrompt(String mp3) {
        // Prompts are mp3 files named after the argument in the app's external files directory;
        // for example "enter_cvv2" plays enter_cvv2.mp3 from there.
        if (settings.getPlayPermission() == 1) {
            audioPlayer.playSource(getActivity().getExternalFilesDir(null) + File.separator + mp3 + ".mp3", "file");
        }
    }

    /**
     * Builds one recognizer and a free-form intent with language "fa". It also builds the
     * activity's shared listeningHelper with this fragment as result listener, so results come
     * back to onSpeechResults.
     */
    private void initSpeechRecognizer() {
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());
        speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechIntent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");

        activity.listeningHelper = SpeechRecognitionHelper.builder()
                .setResultListener(this)
                .setSpeechRecognizer(speechRecognizer)
                .setProgressBar(binding.progressBar1)
                .setFragment(activity)
                .build();

        activity.listeningHelper.setSpeechRecognizer(speechRecognizer);
    }

    /**
     * Shows a loading dialog and hides it on each result. Success needs code 200 and errorCode
     * "0"; it then stops speech and navigates with transferVm and the response. Otherwise an error
     * dialog shows the title plus the first error message when both exist, or the generic
     * check_info text.
     */
    private void submitTransfer() {
        LoadingDialog.show(getActivity());
        // Uses the fragment as lifecycle owner, so results stop arriving once it is destroyed.
        // Each submit adds a new observer.
        viewModel.transfer(transferVm).observe(CharityTransferFragment.this, new Observer<Resource<TransferInfo>>() {
            @Override
            public void onChanged(Resource<TransferInfo> dataResource) {
                LoadingDialog.hide();
                if (dataResource.code == 200) {
                    if (dataResource.data != null &&
                            dataResource.data.getErrorCode().equals("0")) {
                        activity.getBankingHelper().stopSpeechRecognition(speechRecognizer, audioPlayer);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("cardVm", transferVm);
                        bundle.putParcelable("transferInfo", dataResource.data);
                        try {
                            activity.navigateTo(bundle, CharityConfirmationFragment.class.getName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dataResource.data != null && dataResource.data.getTitle() != null &&
                                dataResource.data.getErrors() != null &&
                                dataResource.data.getErrors().size() > 0) {
                            String error = dataResource.data.getTitle() + "\n" +
                                    dataResource.data.getErrors().get(0).getMessage();
                            activity.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), error);
                        } else {
                            activity.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error),
                                    getString(R.string.check_info));
                        }
                    }
                } else {
                    if (dataResource.data != null && dataResource.data.getTitle() != null &&
                            dataResource.data.getErrors() != null &&
                            dataResource.data.getErrors().size() > 0) {
                        String error = dataResource.data.getTitle() + "\n" +
                                dataResource.data.getErrors().get(0).getMessage();
                        activity.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), error);
                    } else {
                        activity.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error),
                                getString(R.string.check_info));
                    }
                }
            }
        });
    }

    //register player listener
    private void registerPlayerListener() {
        // Each prompt's listener replaces the previous one.
        if (playbackListener != null) {
            audioPlayer.player.removeListener(playbackListener);
        }
        playbackListener = new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // The listener lives on the shared player, so it checks that the fragment is still
                // attached; onDetach nulls activity.
                if (activity != null && activity.getHelper() != null) {
                    if (audioPlayer == null) return;
                    // 4 is ExoPlayer's STATE_ENDED, so the listener only acts once a prompt has
                    // finished playing.
                    if (playbackState != 4) return;
                    switch (lastAction) {
                        case "type_of_transfer":
                            // Skips if this same prompt already opened its mic, so repeated end
                            // events do not restart listening.
                            if (lastVoiceTarget != "type_of_transfer") {
                                if (activity.getBankingHelper().checkRecordPermission(getActivity())) {
                                    voiceTarget = PinMode.AMOUNT_AUTO;
                                    binding.ibuttonMicAmountCharity.setChecked(true);
                                } else {
                                    binding.ibuttonMicCvv2.setChecked(false);
                                    binding.ibuttonMicAmountCharity.setChecked(false);
                                }
                                lastVoiceTarget = "type_of_transfer";
                            }
                            break;
                        case "cvv_2":
                            if (lastVoiceTarget != "cvv_2") {

                                if (activity.getBankingHelper().checkRecordPermission(getActivity())) {
                                    voiceTarget = PinMode.CVV2_AUTO;
                                    binding.ibuttonMicCvv2.setChecked(true);
                                } else {
                                    binding.ibuttonMicCvv2.setChecked(false);
                                    binding.ibuttonMicAmountCharity.setChecked(false);
                                }
                                lastVoiceTarget = "cvv_2";
                            }

                            break;
                        // Checks the amount toggle to start listening, while DYNAMIC_PASS sends
                        // the result to the password field or the dynamic password request.
                        case "dynamicPass":
                            if (lastVoiceTarget != "dynamicPass") {
                                if (activity.getBankingHelper().checkRecordPermission(getActivity())) {
                                    binding.ibuttonMicAmountCharity.setChecked(true);
                                    voiceTarget = PinMode.DYNAMIC_PASS;
                                } else {
                                    binding.ibuttonMicCvv2.setChecked(false);
                                    binding.ibuttonMicAmountCharity.setChecked(false);
                                }
                                lastVoiceTarget = "dynamicPass";
                            }
                            break;
                    }
                }
            }
        };
        audioPlayer.player.addListener(playbackListener);
    }

    //release the player if one was created
    public void stopPlayback() {
        if (audioPlayer != null && audioPlayer.player != null) {
            audioPlayer.release();
        }
    }

    //start count down timer for pooia pass
    private void startCountdown() {
        // Runs 90 seconds with one tick per second; while ticking, the dynamic password button
        // cannot be clicked.
        countDownTimer = new CountDownTimer(90000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.ibuttonDynamicSecondPassword.setClickable(false);
                binding.linearProgress.setVisibility(View.VISIBLE);
                // Elapsed whole seconds; with 60000 ms left, (90000 - 60000) / 1000 gives 30.
                int progress = (int) ((90000 - millisUntilFinished) / 1000);
                binding.pieProgress.setProgress(Float.valueOf(progress));
            }

            @Override
            public void onFinish() {
                // Lets the user request a new dynamic password once the 90 seconds are over.
                binding.ibuttonDynamicSecondPassword.setClickable(true);
                binding.linearProgress.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Stops at the first failed check, in this order: amount present, amount within
     * 10000..30000000, CVV2 present, CVV2 length limit 3, then a real charity. Only the "transfer"
     * state also checks the second password with limit 5; "dynapin" skips it.
     */
    private void validateAndSubmit(String state) {
        if (activity.getBankingHelper().validateFieldSimple(binding.inputAmount, binding.edtAmount)) {
            if (activity.getBankingHelper().validateFieldRange(binding.inputAmount, binding.edtAmount, 10000,
                    30000000, getString(R.string.check_amount_value))) {
                if (activity.getBankingHelper().validateFieldSimple(binding.inputCvv2, binding.edtCvv2)) {
                    if (activity.getBankingHelper().validateFieldMaxLength(binding.inputCvv2, binding.edtCvv2, 3,
                            getString(R.string.check_cvv2_length))) {
                        if (!binding.cartSpinner.getSelectedItem().toString().equals(
                                "انتخاب موسسه خیریه ...")) {
                            binding.txtErrorSpinner.setVisibility(View.GONE);
                            if (state.equals("transfer")) {
                                if (activity.getBankingHelper().validateFieldSimple(binding.inputSecondPassword, binding.edtSecondPassword)) {
                                    if (activity.getBankingHelper().validateFieldMaxLength(binding.inputSecondPassword, binding.edtSecondPassword,
                                            5, getString(R.string.check_pass_length))) {
                                        checkNetworkAndProceed(state);
                                    }
                                }
                            } else {
                                checkNetworkAndProceed(state);
                            }

                        } else {
                            // The placeholder is still selected, so the spinner error text is
                            // shown instead of proceeding.
                            binding.txtErrorSpinner.setVisibility(View.VISIBLE);
                            binding.txtErrorSpinner.setText(getString(R.string.charity_error));
                        }
                    }
                }
            }
        }
    }

    //request dynamic password
    private void requestDynamicPass() {
        LoadingDialog.show(getActivity());
        // The body carries only the destination card number; the call also sets destinationName.
        transferRequest = new JsonObject();
        transferRequest.addProperty("destinationCardNumber", getDestinationCardNumber());
        // The amount is normalized and parsed to an int before being sent, along with the first
        // card, the CVV2 and the card transfer request type.
        viewModel.requestDynamicPin(cards.get(0), binding.edtCvv2.getText().toString(),
                Integer.valueOf(activity.getBankingHelper().normalizeAmount(binding.edtAmount.getText().toString())),
                RequestType.CARD_TRANSFER.getValue(), transferRequest)
                .observe(this, new Observer<Resource<BaseInfo>>() {
                    @Override
                    public void onChanged(Resource<BaseInfo> dataResource) {
                        LoadingDialog.hide();
                        // Success needs code 200, data present and statusCode "0"; it shows a
                        // toast and starts the countdown. Failures show the title plus the first
                        // error, or the generic check_card_info text.
                        if (dataResource != null && dataResource.code == 200 &&
                                dataResource.data != null && dataResource.data.getStatusCode().equals("0")) {
                            activity.getBankingHelper().showToastResource(getActivity(), R.string.success_send_dyn_pin);
                            startCountdown();
                        } else if (dataResource.data != null && dataResource.data.getTitle() != null &&
                                dataResource.data.getErrors() != null &&
                                dataResource.data.getErrors().size() > 0) {
                            String error = dataResource.data.getTitle() + "\n" +
                                    dataResource.data.getErrors().get(0).getMessage();
                            activity.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), error);
                        } else {
                            activity.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error),
                                    getString(R.string.check_card_info));
                        }
                    }
                });
    }

    private void loadAmount(String digit) {
        // Sends the spoken text to the server for conversion. A 200 result with data replaces
        // edtAmount, and the separator watcher then formats it; anything else shows a retry toast.
        viewModel.convertToDigits(digit).observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> dataResource) {
                if (dataResource != null && dataResource.data != null && dataResource.code == 200) {
                    binding.edtAmount.setText(dataResource.data);
                } else {
                    activity.getBankingHelper().showToastResource(getActivity(), R.string.please_try_again);
                }
            }
        });
    }

    private String removeCommas(String inputString) {
        // Works on the formatted amount text; for example "30,000" becomes "30000".
        return inputString.replaceAll(",", "");
    }

    //get destination card based on user selection
    private String getDestinationCardNumber() {
        // Maps the selected spinner label to a fixed card number and sets destinationName as a
        // side effect. Any unmatched label, including the placeholder, gets an empty name and a
        // fallback value.
        String selectedValue = binding.cartSpinner.getSelectedItem().toString();
        if (selectedValue.equals("موسسه خیریه محک")) {
            destinationName = "موسسه خیریه محک";
            return "5894637000066420";
        } else if (selectedValue.equals("جمعیت هلال احمر")) {
            destinationName = "جمعیت هلال احمر";
            return "5894631850259730";
        } else if (selectedValue.equals("مهرانه زنجان")) {
            destinationName = "مهرانه زنجان";
            return "5894637000004231";
        } else if (selectedValue.equals("موسسه خیریه کهریزک")) {
            destinationName = "موسسه خیریه کهریزک";
            return "5894631814266425";
        } else if (selectedValue.equals("سازمان بهزیستی کشور")) {
            destinationName = "سازمان بهزیستی کشور";
            return "5894637000066651";
        } else if (selectedValue.equals("موسسه خیریه اشرف الانبیا")) {
            destinationName = "موسسه خیریه اشرف الانبی";
            return "5894637000056553";
        } else if (selectedValue.equals("بنیاد امور بیماری های خاص")) {
            destinationName = "بنیاد امور بیماری های خاص";
            return "5894637000069051";
        } else if (selectedValue.equals("ستاد رسیدگی به امور دیه")) {
            destinationName = "ستاد مردمی رسیدگی به امور دیه";
            return "5894637000066669";
        } else if (selectedValue.equals("انجمن بیماران سرطانی (رضا)")) {
            destinationName = "انجمن حمایت از بیماران سرطانی (رضا)";
            return "5894637000048998";
        } else if (selectedValue.equals("آسایشگاه معلولین و سالمندان کهریزیک")) {
            destinationName = "آسایشگاه معلولین و سالمندان کهریزیک";
            return "5894637000035540";
        } else if (selectedValue.equals(" کمیته امداد امام خمینی (ره)")) {
            destinationName = "کمک های مردمی کمیته امداد امام خمینی (ره)";
            return "5894637000067725";
        } else {
            destinationName = "";
            return "1111";
        }
    }
}
