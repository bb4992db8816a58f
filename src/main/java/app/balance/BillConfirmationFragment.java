/*
 * Shows a bill-payment confirmation screen for the first stored card and the inquired bill, then
 * submits either a dynamic-PIN request or the payment itself. onCreateView loads settings and
 * cards from PreferenceStore, reads the inquiry from the arguments, binds the views and wires the
 * listeners. Both submit buttons go through validateAndProceed and then validateNetworkAndProceed,
 * which picks submitBillPayment or submitTransfer. The CVV2 field can be filled by speech: the mic
 * toggle starts and stops the shared SpeechRecognizer, and onSpeechResults writes the
 * digit-normalized text back. Incoming SMS text is scanned for a 5 to 9 digit code, which fills
 * the second password.
 */
package app.balance;

import app.databinding.BillConfirmationPhoneBinding;
import app.viewmodel.TransferViewModel;

import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.BankingHelper;
import com.evdaza.bank.helper.LoadingDialog;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.helper.SpeechRecognitionHelper;
import com.evdaza.bank.helper.component.ExoPlayerManager;
import com.evdaza.preLogin.R;
import com.google.gson.JsonObject;
import app.listener.SmsListener;
import app.listener.SpeechResultListener;
import javax.inject.Inject;
import app.enums.PinMode;
import app.enums.RequestType;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.evdaza.bank.model.BaseInfo;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.model.InquiryInfo;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.model.TransferInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.bank.view.ui.activity.MainMenuActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BillConfirmationFragment extends Fragment implements SubcomponentMarker, View.OnClickListener
        , CompoundButton.OnCheckedChangeListener
        , SpeechResultListener
        , MediaPlayer.OnCompletionListener
        , View.OnFocusChangeListener, SmsListener {

    /**
     * Inflated in onCreateView; every handler reads and writes the form through it, so none of
     * them may run before the view exists.
     */
    public BillConfirmationPhoneBinding binding;
    /**
     * Set in onAttach and cleared in onDetach; every helper, toast, navigation and speech call
     * goes through it.
     */
    private ActivityFragment activityHost;
    /**
     * Cards from PreferenceStore; only the element at index 0 is shown and charged, so an empty
     * list makes bindCardInfo throw.
     */
    private ArrayList<CardInfo> cards;
    /**
     * Bill read from the "phoneInquiryInfo" argument; it supplies the bill id, payment id and
     * amount shown in the form.
     */
    private InquiryInfo inquiryInfo;
    /**
     * Set to CVV2 when the mic button starts dictation; onSpeechResults writes recognized text
     * into the CVV2 field only in this mode.
     */
    private PinMode inputMode;
    /**
     * Last speech result after digit normalization; it is kept between calls, so a null result
     * list reuses the previous text.
     */
    private String recognizedText;
    private SpeechRecognizer speechRecognizer;
    private Intent recognizerIntent;
    private ExoPlayerManager audioPlayer;
    private String billType;
    private String speechState = "start";
    private String inputText;
    private TransferViewModel paymentViewModel;
    private SettingInfo settingInfo;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Request body for the dynamic-PIN call, rebuilt on each submitBillPayment with only the bill
     * id.
     */
    private JsonObject requestParams;

    /**
     * Runs the chosen request only when BankingHelper reports "net_success": "dynPin" asks for a
     * dynamic PIN, and any other value performs the payment. "net_failed" and "vpn" each show
     * their own toast, and any other status does nothing.
     */
    private void validateNetworkAndProceed(String submitType) {
        if (BankingHelper.getNetworkStatus(getActivity()).equals("net_success")) {
            if (submitType.equals("dynPin"))
                submitBillPayment();
            else
                submitTransfer();
        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("net_failed")) {
            activityHost.getBankingHelper().showToastResource(getActivity(), R.string.net_failed);
        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("vpn")) {
            activityHost.getBankingHelper().showToastResource(getActivity(), R.string.vpn);
        }
    }

    @TargetApi(17)
    private void setLtrLayoutDirection() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * Asks the server to send a dynamic second password for the first card, using the CVV2, the
     * normalized amount and the BILL request type.
     */
    private void submitBillPayment() {

        requestParams = new JsonObject();
        requestParams.addProperty("billId", binding.billIdEdit.getText().toString());
        LoadingDialog.show(getActivity());

        // Integer.valueOf throws NumberFormatException if the normalized amount is not a plain
        // integer or is outside the int range.
        paymentViewModel.getBaseInfo(cards.get(0),
                binding.cvv2Edit.getText().toString(),
                Integer.valueOf(activityHost.getBankingHelper().normalizeAmount(binding.amountText.getText().toString())),
                RequestType.BILL.getValue(),
                requestParams).observe(this, new Observer<Resource<BaseInfo>>() {
            @Override
            public void onChanged(Resource<BaseInfo> baseInfoResource) {

                // Hides the dialog shown before the call, before any response case is handled.
                LoadingDialog.hide();
                if (baseInfoResource != null && baseInfoResource.code == 200) {
                    // A status code of "0" in the body means the PIN was sent; any other code, or
                    // a missing body, is reported as a card-info problem.
                    if (baseInfoResource.data != null && baseInfoResource.data.getStatusCode().equals("0")) {
                        activityHost.getBankingHelper().showToastResource(getActivity(), R.string.success_send_dyn_pin);
                    } else {
                        activityHost.getBankingHelper().showToastResource(getActivity(), R.string.check_card_info);
                    }

                } else if (baseInfoResource.code == 404) {
                    activityHost.getBankingHelper().showToastResource(getActivity(), R.string.check_card_info);
                } else {
                    activityHost.getBankingHelper().showToastResource(getActivity(), R.string.check_card_info);
                }
            }
        });
    }

    /**
     * Fills the card header from cards[0] and the bill fields from inquiryInfo; the amount text
     * set here is the value both requests later parse.
     */
    private void bindCardInfo() {
        activityHost.getBankingHelper().getImageLoader().loadImage(getActivity(), cards.get(0).getLogo(), binding.cartPayImage);
        binding.cartNumberText.setText(BankingHelper.formatCardNumber(cards.get(0).getCardNumber()));
        binding.cartTitleText.setText(cards.get(0).getCardName());
        binding.billIdEdit.setText(inquiryInfo.getBillId());
        binding.paymentIdEdit.setText(inquiryInfo.getPayId());
        binding.amountText.setText(inquiryInfo.getAmount());
    }

    private void playAudioIfPermitted() {
        settingInfo.getPlayPermission();
    }

    /**
     * Builds a free-form recognition intent for the "fa" language and stores a
     * SpeechRecognitionHelper on the host, with this fragment as the result listener and the mic
     * toggle and progress bar as its views. onCheckedChanged reuses the same recognizer and
     * intent, and onDestroyView destroys the recognizer.
     */
    private void setupSpeechRecognition() {
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");
        activityHost.listeningHelper =
                SpeechRecognitionHelper.builder()
                        .setResultListener(this)
                        .setSpeechRecognizer(speechRecognizer)
                        .setToggleButton(binding.micCvv2Toggle)
                        .setProgressBar(binding.progressBar)
                        .setFragment(activityHost)
                        .build();
        activityHost.listeningHelper.setSpeechRecognizer(speechRecognizer);
    }

    /**
     * Wires the click, focus and checked listeners, hides the voice panel, and picks the toolbar
     * title from billType; a null or unlisted type keeps the title from the layout.
     */
    private void setupListeners() {
        binding.micCvv2Toggle.setOnCheckedChangeListener(this);
        binding.voiceRecordLayout.setVisibility(View.GONE);
        binding.cvv2Edit.setOnFocusChangeListener(this);
        binding.secondPasswordEdit.setOnFocusChangeListener(this);
        binding.submitPayBillButton.setOnClickListener(this);
        binding.changeCartButton.setOnClickListener(this);
        binding.dynamicSecondPasswordButton.setOnClickListener(this);
        binding.voiceRecordLayout.setOnClickListener(this);
        binding.micCvv2Toggle.setOnClickListener(this);
        if (billType != null && billType.equals("mobile")) {
            binding.primaryToolbar.titleText.setText(getString(R.string.mobile_pay));
        } else if ("phone".equals(billType)) {
            binding.primaryToolbar.titleText.setText(getString(R.string.phone_pay));
        } else if ("tavanir".equals(billType)) {
            binding.primaryToolbar.titleText.setText(getString(R.string.tavanir_pay));
        } else if ("abfa".equals(billType)) {
            binding.primaryToolbar.titleText.setText(getString(R.string.abfa_pay));
        }else if ("gas".equals(billType)) {
            binding.primaryToolbar.titleText.setText(getString(R.string.phone_pay));
        }
        binding.primaryToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activityHost.goBack();
            }
        });
    }

    /**
     * Pays the bill from the first card with the CVV2, second password, bill id and payment id.
     * The amount text must be plain digits for Long.parseLong: "120000" parses, but text with
     * separators or letters throws NumberFormatException.
     */
    private void submitTransfer() {
        LoadingDialog.show(getActivity());
        paymentViewModel.transfer(cards.get(0),
                binding.cvv2Edit.getText().toString(),
                binding.secondPasswordEdit.getText().toString(),
                Long.valueOf(Long.parseLong(binding.amountText.getText().toString())),
                "0",
                binding.billIdEdit.getText().toString(),
                binding.paymentIdEdit.getText().toString()).observe(this, new Observer<Resource<TransferInfo>>() {
            @Override
            public void onChanged(Resource<TransferInfo> response) {
                LoadingDialog.hide();
                // On success the response is filled with the form's amount, payment id and bill id
                // plus a fixed receipt label, then passed as "transferInfo" to
                // BillConsequenceFragment; any other response shows a generic error toast.
                if (response.code == 200 && response.data != null) {
                    Bundle args = new Bundle();
                    response.data.setAmount(binding.amountText.getText().toString());
                    response.data.setPayId(binding.paymentIdEdit.getText().toString());
                    response.data.setBillId(binding.billIdEdit.getText().toString());
                    response.data.setBillType(getString(R.string.receipt_mobile));
                    args.putParcelable("transferInfo", response.data);
                    // A navigation failure is only printed, so the user stays on this screen.
                    try {
                        activityHost.navigateTo(args, BillConsequenceFragment.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    activityHost.getBankingHelper().showToastResource(getActivity(), R.string.error_occured);
                }
            }
        });
    }

    /**
     * Releases only when both the manager and its inner player exist.
     */
    public void stopAudioPlayback() {
        if (audioPlayer != null && audioPlayer.player != null)
            audioPlayer.release();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ActivityFragment) {
            activityHost = (ActivityFragment) context;
        } else {
            throw new RuntimeException(context.toString()
                    + "Detail");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            binding.voiceRecordLayout.setVisibility(View.VISIBLE);
            binding.progressBar.setIndeterminate(true);
            speechRecognizer.startListening(recognizerIntent);
            binding.micCvv2Toggle.setVisibility(View.GONE);
        } else {
            binding.progressBar.setIndeterminate(false);
            binding.voiceRecordLayout.setVisibility(View.GONE);
            speechRecognizer.stopListening();
            binding.micCvv2Toggle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.rel_voice_record) {
            binding.micCvv2Toggle.setChecked(false);
        } else if (id == R.id.img_change_cart) {
            binding.micCvv2Toggle.setChecked(false);
            stopAudioPlayback();
            Bundle args = new Bundle();
            args.putString("className", BillConfirmationFragment.class.getName());
            try {
                activityHost.replaceFragment(args, CardChangeFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.ibutton_mic_cvv2) {
            stopAudioPlayback();
            if (activityHost.getBankingHelper().checkRecordPermission(getActivity())) {
                inputMode = PinMode.CVV2;
                binding.micCvv2Toggle.setChecked(true);
            } else {
                binding.micCvv2Toggle.setChecked(false);
            }
        } else if (id == R.id.ibutton_dynamic_second_password) {
            if (activityHost.getBankingHelper().validateFieldSimple(binding.cvv2InputLayout, binding.cvv2Edit)) {
                validateAndProceed("dynPin");
            }
        } else if (id == R.id.ibutton_submit_pay_bill) {
            validateAndProceed("bill");
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (activityHost.getBankingHelper().checkRecordPermission(getActivity())) {
            binding.micCvv2Toggle.setChecked(true);
        } else {
            binding.micCvv2Toggle.setChecked(false);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: settings and cards must be loaded, and the binding inflated, before
        // setupListeners, bindCardInfo, setupSpeechRecognition and updateRecordButtonVisibility
        // use them.
        setLtrLayoutDirection();
        settingInfo = PreferenceStore.getSettingInfo(getActivity());
        cards = PreferenceStore.getCardInfos(getActivity());
        // Registers for SMS, so that onSmsReceived can fill the second password.
        activityHost.setSmsListener(this);
        // The fragment requires arguments containing "phoneInquiryInfo"; getArguments() is
        // dereferenced without a check.
        inquiryInfo = getArguments().getParcelable("phoneInquiryInfo");
        binding = (BillConfirmationPhoneBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_bill_confirmation_phone, container, false);
        paymentViewModel = new ViewModelProvider(this, viewModelFactory).get(TransferViewModel.class);
        // A missing "type" leaves billType null, and that null is what setupListeners checks when
        // it picks the toolbar title.
        if (getArguments().getString("type") != null)
            billType = getArguments().getString("type");
        setupListeners();
        bindCardInfo();
        setupSpeechRecognition();
        updateRecordButtonVisibility();
        playAudioIfPermitted();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The recognizer is created for each view in setupSpeechRecognition, so it is destroyed
        // together with the view.
        speechRecognizer.destroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unchecking the toggle first stops any listening in progress.
        binding.micCvv2Toggle.setChecked(false);
        stopAudioPlayback();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activityHost = null;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        stopAudioPlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSpeechResults(ArrayList<String> arrayList) {
        if (arrayList != null) {
            recognizedText = activityHost.getBankingHelper().normalizeDigits(arrayList.get(0));
        }
        for (int i = 0; i < ((MainMenuActivity) getActivity()).backLabels.length; i++) {
            if (recognizedText.equals(((MainMenuActivity) getActivity()).backLabels[i])) {
                activityHost.onBackPressed();
                return;
            }
        }
        if (inputMode != null && inputMode.equals(PinMode.CVV2)) {
            binding.cvv2Edit.setText(recognizedText);
        }
    }

    /**
     * A record-permission setting of 0 hides the mic toggle; any other value shows it.
     */
    public void updateRecordButtonVisibility() {
        if (settingInfo.getRecordPermssion() == 0) {
            binding.micCvv2Toggle.setVisibility(View.GONE);

        } else {
            binding.micCvv2Toggle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks the CVV2 first, then rejects an amount whose text is exactly "0" with an inline
     * error. The bill payment also requires the second password, while the dynamic-PIN request
     * does not. Only after these checks pass is the network checked.
     */
    private void validateAndProceed(String submitType) {
        if (activityHost.getBankingHelper().validateFieldSimple(binding.cvv2InputLayout, binding.cvv2Edit)) {
            if (binding.amountText.getText().toString().equals("0")) {
                binding.amountErrorText.setVisibility(View.VISIBLE);
                binding.amountErrorText.setText(getString(R.string.amount_value_error));
            } else {
                binding.amountErrorText.setVisibility(View.GONE);
                if (submitType.equals("bill")) {
                    if (activityHost.getBankingHelper().validateFieldSimple(binding.secondPasswordInputLayout, binding.secondPasswordEdit)) {
                        validateNetworkAndProceed(submitType);
                    }
                } else {
                    validateNetworkAndProceed(submitType);
                }
            }
        }
    }

    /**
     * Plays <resourceName>.mp3 from the app's external files directory when the play permission is
     * 1; for example, "cvv2" plays <external files dir>/cvv2.mp3.
     */
    public void playAudioFile(String resourceName) {
        if (settingInfo.getPlayPermission() == 1) {
            audioPlayer.playSource(getActivity().getExternalFilesDir(null)
                    + File.separator + resourceName + ".mp3", "file");
        }
    }

    @Override
    public void onSmsReceived(String text) {
        String patternString = "(\\d{5,9})";
        Pattern pattern = Pattern.compile(patternString);
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            binding.secondPasswordEdit.setText(matcher.group(0));
        }
    }
}
