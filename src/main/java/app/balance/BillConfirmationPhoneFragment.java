/*
 * Shows a confirmation screen for paying one inquired bill with the first stored card, then
 * requests a dynamic second password or submits the payment through TransferViewModel.
 * onCreateView loads the settings, the card list and the "phoneInquiryInfo" argument, fills the
 * views and builds a speech recognizer whose results can fill the CVV2 field. Button clicks pass
 * through validateAndProceed, then the network check in proceedWithAction, then one of two request
 * methods whose LiveData results show errors, start a 90-second resend countdown, or open
 * BillConsequenceFragment. The host activity, stored in onAttach and cleared in onDetach, is used
 * for helpers, navigation and SMS and navigator callbacks.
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

import app.databinding.BillConfirmationPhoneBinding;
import app.enums.PinMode;
import app.enums.RequestType;
import app.listener.Navigator;
import app.listener.SmsListener;
import app.listener.SpeechResultListener;
import app.viewmodel.TransferViewModel;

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
import com.evdaza.preLogin.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The type Bill confirmation phone fragment.
 */
public class BillConfirmationPhoneFragment extends Fragment implements SubcomponentMarker, View.OnClickListener, CompoundButton.OnCheckedChangeListener, SpeechResultListener, View.OnFocusChangeListener, SmsListener, Navigator {
    /**
     * Public so that code outside the fragment can reach the inflated views; it is null until
     * onCreateView runs.
     */
    public BillConfirmationPhoneBinding binding;
    private InquiryInfo inquiryInfo;
    private SpeechRecognizer speechRecognizer;
    private Intent speechIntent;
    private String spokenText;
    private CountDownTimer countDownTimer;
    private ActivityFragment activity;
    /**
     * Set to CVV2 only by the mic button, so onSpeechResults writes recognized text into the CVV2
     * field only after that button has been used.
     */
    private PinMode pendingInputType;
    /**
     * Rebuilt on each dynamic-PIN request and carries only the bill id.
     */
    private JsonObject requestBody;
    /**
     * Injected factory that must be present before onCreateView, where it builds the
     * TransferViewModel scoped to this fragment.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private TransferViewModel viewModel;
    private ArrayList<CardInfo> cardList;
    private String billType;

    private SettingInfo settingInfo;

    /**
     * On activity created.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * On attach.
     *
     * @param context the context
     */
    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        // Every later use of activity relies on this cast, so any other host fails at attach time.
        if (context instanceof ActivityFragment) {
            activity = (ActivityFragment) context;
        } else {

            throw new RuntimeException(context.toString() + "Detail");
        }
    }

    /**
     * On checked changed.
     *
     * @param buttonView the button view
     * @param isChecked  the is checked
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking the toggle shows the recording panel and starts listening, and unchecking
        // reverses each step. setChecked calls elsewhere in the class start and stop recognition
        // through this method.
        if (isChecked) {
            binding.voiceRecordLayout.setVisibility(View.VISIBLE);
            binding.progressBar.setIndeterminate(true);
            speechRecognizer.startListening(speechIntent);
            binding.micCvv2Toggle.setVisibility(View.GONE);
        } else {
            binding.progressBar.setIndeterminate(false);
            binding.voiceRecordLayout.setVisibility(View.GONE);
            speechRecognizer.stopListening();
            binding.micCvv2Toggle.setVisibility(View.VISIBLE);
        }

    }

    /**
     * On click.
     *
     * @param view the view
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Unchecking the toggle here runs onCheckedChanged, which stops listening and hides the
        // recording panel.
        if (viewId == R.id.rel_voice_record) {
            binding.micCvv2Toggle.setChecked(false);
        } else if (viewId == R.id.img_change_cart) {
            binding.micCvv2Toggle.setChecked(false);
            stopVoiceInput();
            Bundle bundle = new Bundle();
            bundle.putString("className", BillConfirmationPhoneFragment.class.getName());
            // Recognition is stopped before the card-change screen replaces this fragment, and the
            // class name is passed in the bundle for that screen.
            activity.getHelper().stopSpeechRecognition(speechRecognizer, voiceHelper);
            try {
                activity.replaceFragment(bundle, CardChangeFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (viewId == R.id.ibutton_mic_cvv2) {
            stopVoiceInput();
            if (activity.getHelper().checkRecordPermission(getActivity())) {
                // The target is set before checking the toggle so that results arriving after
                // listening starts go to the CVV2 field.
                pendingInputType = PinMode.CVV2;
                binding.micCvv2Toggle.setChecked(true);
            } else {
                binding.micCvv2Toggle.setChecked(false);
            }

        } else if (viewId == R.id.ibutton_dynamic_second_password) {
            // The CVV2 field is checked here and checked again inside validateAndProceed.
            if (activity.getHelper().validateFieldSimple(binding.cvv2InputLayout, binding.cvv2Edit)) {
                validateAndProceed("dynPin");
            }
        } else if (viewId == R.id.ibutton_submit_pay_bill) {
            validateAndProceed("bill");
        }
    }

    /**
     * On create view view.
     *
     * @param inflater           the inflater
     * @param container          the container
     * @param savedInstanceState the saved instance state
     * @return the view
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Forces left-to-right layout on the whole window, which affects the host activity as well
        // as this fragment.
        setLtrLayoutDirection();
        settingInfo = PreferenceStore.getSettingInfo(getActivity());
        cardList = PreferenceStore.getCardInfos(getActivity());
        // The "phoneInquiryInfo" argument is required: populateCardViews reads the bill id,
        // payment id and amount from it.
        inquiryInfo = getArguments().getParcelable("phoneInquiryInfo");
        activity.setNavigator(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bill_confirmation_phone, container, false);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(TransferViewModel.class);
        // billType is read before setupViews because the toolbar title is chosen from it.
        if (getArguments().getString("type") != null)
            billType = getArguments().getString("type");
        // Order matters: the binding, settings, cards and inquiry data must exist before the views
        // are filled, and the recognizer is built before the toggle can start it.
        setupViews();
        populateCardViews();
        initSpeechRecognizer();
        updateRecordVisibility();
        checkPlayPermission();
        return binding.getRoot();
    }

    /**
     * On destroy view.
     */
    @Override
    public void onDestroyView() {
        // Releases the recognizer created in onCreateView, since a new one is built each time the
        // view is created.
        speechRecognizer.destroy();
        super.onDestroyView();
    }

    /**
     * On destroy.
     */
    @Override
    public void onDestroy() {
        // Cancelling the countdown stops onTick and onFinish from touching the binding after the
        // fragment is gone.
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * On detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * On focus change.
     *
     * @param v     the v
     * @param hasFc whether the view has focus
     */
    @Override
    public void onFocusChange(View v, boolean hasFc) {
        stopVoiceInput();
    }

    /**
     * On resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * On voice card result.
     *
     * @param results the results
     */
    @Override
    public void onSpeechResults(ArrayList<String> results) {
        if (results != null) {
            // Only the first candidate is used, after digit normalization, so spoken digits can be
            // placed directly into the CVV2 field.
            spokenText = activity.getHelper().normalizeDigits(results.get(0));
        }
        // When the spoken text equals one of the host's back labels, the screen navigates back and
        // the text is not used as input. This requires the host to be MainMenuActivity.
        for (int i = 0; i < ((MainMenuActivity) getActivity()).backLabels.length; i++) {
            if (spokenText.equals(((MainMenuActivity) getActivity()).backLabels[i])) {
                activity.onBackPressed();
                return;
            }
        }
        if (pendingInputType != null && pendingInputType.equals(PinMode.CVV2)) {
            binding.cvv2Edit.setText(spokenText);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setLtrLayoutDirection() {
        // setLayoutDirection exists only from API 17, so older devices keep their default
        // direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow()
                    .getDecorView()
                    .setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    private void validateAndProceed(String type) {
        if (activity.getHelper().validateFieldSimple(binding.cvv2InputLayout, binding.cvv2Edit)) {
            // Only the exact text "0" is rejected, so a formatted amount such as "1,000" passes to
            // the next check.
            if (binding.amountText.getText().toString().equals("0")) {
                binding.amountErrorText.setVisibility(View.VISIBLE);
                binding.amountErrorText.setText(getString(R.string.amount_value_error));
            } else {
                binding.amountErrorText.setVisibility(View.GONE);
                // The second password is validated only for "bill". "dynPin" needs only the CVV2
                // and amount, because it requests that password.
                if (type.equals("bill")) {
                    if (activity.getHelper().validateFieldSimple(binding.secondPasswordInputLayout, binding.secondPasswordEdit))
                        proceedWithAction(type);
                } else proceedWithAction(type);
            }
        }
    }

    private void proceedWithAction(String type) {
        // "net_success" sends the request, while "net_failed" and "vpn" show the network dialog
        // with the same action type plus a toast. Any other status leaves the screen unchanged.
        if (BankingHelper.getNetworkStatus(getActivity()).equals("net_success")) {
            if (type.equals("dynPin")) {
                requestDynamicPin();
            } else
                requestTransfer();
        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("net_failed")) {
            activity.getHelper().showNetworkErrorDialog(activity, type);
            activity.getHelper().showToastResource(getActivity(), R.string.net_failed);
        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("vpn")) {
            activity.getHelper().showNetworkErrorDialog(activity, type);
            activity.getHelper().showToastResource(getActivity(), R.string.vpn);
        }
    }

    /**
     * Update record visibility.
     */
    public void updateRecordVisibility() {
        // A stored record permission of 0 hides the mic toggle, so voice input for the CVV2 cannot
        // be started.
        if (settingInfo.getRecordPermssion() == 0) {
            binding.micCvv2Toggle.setVisibility(View.GONE);
        } else {
            binding.micCvv2Toggle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSmsReceived(String digit) {

        // Takes the first run of 5 to 9 digits from the message. For "code 1234567 sent" it fills
        // "1234567", and for an 11-digit run it takes the first 9 digits.
        Pattern pattern = Pattern.compile("(\\d{5,9})");
        Matcher matcher = pattern.matcher(digit);
        if (matcher.find()) {
            binding.secondPasswordEdit.setText(matcher.group(0));
        }
    }

    /**
     * On pin action selected.
     *
     * @param selectedAction the selected action
     */
    @Override
    public void navigate(String selectedAction) {
        // activity.setNavigator(this) registers this fragment, so a navigator call with "bill" or
        // "dynPin" runs the network check and request again.
        proceedWithAction(selectedAction);
    }

    private void requestDynamicPin() {
        LoadingDialog.show(getActivity());
        requestBody = new JsonObject();
        requestBody.addProperty("billId", binding.billIdEdit.getText().toString());
        // Amount text such as "12,000" goes through normalizeAmount before Integer.valueOf, so the
        // shown formatting is removed before parsing.
        viewModel.getBaseInfo(cardList.get(0), binding.cvv2Edit.getText().toString(),
                Integer.valueOf(activity.getHelper().normalizeAmount(binding.amountText.getText().toString())),
                RequestType.BILL.getValue(), requestBody).observe(this, new Observer<Resource<BaseInfo>>() {
            @Override
            public void onChanged(Resource<BaseInfo> result) {
                LoadingDialog.hide();
                // Success needs HTTP-style code 200, a body, and statusCode "0". Only then does
                // the resend countdown start.
                if (result != null && result.code == 200 && result.data != null && result.data.getStatusCode().equals("0")) {
                    activity.getHelper().showToastResource(getActivity(), R.string.success_send_dyn_pin);
                    startResendTimer();
                } else {

                    // The server's title and first error message are shown when both exist.
                    // Otherwise a generic card-info error is shown.
                    if (result.data != null && result.data.getTitle() != null && result.data.getErrors() != null && result.data.getErrors().size() > 0) {
                        String message = result.data.getTitle() + "\n" + result.data.getErrors().get(0).getMessage();
                        activity.getHelper().showErrorDialog(getActivity(), getString(R.string.error), message);
                    } else {
                        activity.getHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.check_card_info));
                    }


                }
            }
        });
    }

    private void populateCardViews() {
        // The first card in the stored list is both shown and later charged, so the list must not
        // be empty.
        activity.getHelper().getImageLoader().loadImage(getActivity(), cardList.get(0).getLogo(),
                binding.cartPayImage);
        binding.cartNumberText.setText(BankingHelper.formatCardNumber(cardList.get(0).getCardNumber()));
        binding.cartTitleText.setText(cardList.get(0).getCardName());
        binding.billIdEdit.setText(inquiryInfo.getBillId());
        binding.paymentIdEdit.setText(inquiryInfo.getPayId());
        // The amount is shown with thousands separators. The request methods turn it back into a
        // number through normalizeAmount.
        binding.amountText.setText(activity.getHelper().formatWithCommas(inquiryInfo.getAmount()));
    }

    private void setupViews() {
        // The toggle is both the checked-change and click listener, so one tap can reach
        // onCheckedChanged and onClick.
        binding.micCvv2Toggle.setOnCheckedChangeListener(this);
        binding.voiceRecordLayout.setVisibility(View.GONE);
        binding.cvv2Edit.setOnFocusChangeListener(this);
        activity.setSmsListener(this);
        binding.secondPasswordEdit.setOnFocusChangeListener(this);
        binding.submitPayBillButton.setOnClickListener(this);
        binding.changeCartButton.setOnClickListener(this);
        binding.dynamicSecondPasswordButton.setOnClickListener(this);
        binding.voiceRecordLayout.setOnClickListener(this);
        binding.micCvv2Toggle.setOnClickListener(this);

        // Picks the toolbar title from the bill type. A type outside the five listed keeps the
        // layout's default title.
        if (billType != null && billType.equals("mobile"))
            binding.primaryToolbar.titleText.setText(getString(R.string.mobile_pay));
        else if (billType.equals("phone"))
            binding.primaryToolbar.titleText.setText(getString(R.string.phone_pay));
        else if (billType.equals("tavanir"))
            binding.primaryToolbar.titleText.setText(getString(R.string.tavanir_pay));
        else if (billType.equals("abfa"))
            binding.primaryToolbar.titleText.setText(getString(R.string.abfa_pay));
        else if (billType.equals("gas"))
            binding.primaryToolbar.titleText.setText(getString(R.string.gas_pay));

        binding.primaryToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.goBack();
            }
        });
    }

    private void requestTransfer() {
        LoadingDialog.show(getActivity());

        // Unlike the dynamic-PIN request, this amount is parsed as a Long, and the bill and
        // payment ids are sent as separate arguments.
        viewModel.transfer(cardList.get(0), binding.cvv2Edit.getText().toString(),
                binding.secondPasswordEdit.getText().toString(),
                Long.valueOf(activity.getHelper().normalizeAmount(binding.amountText.getText().toString())),
                "0", binding.billIdEdit.getText().toString(), binding.paymentIdEdit.getText().toString()).observe(this, new Observer<Resource<TransferInfo>>() {
            @Override
            public void onChanged(Resource<TransferInfo> result) {
                LoadingDialog.hide();
                // A successful transfer result is enriched with the amount, ids, phone number and
                // bill type shown on this screen before it is passed as "transferInfo".
                if (result.code == 200 && result.data != null) {
                    Bundle bundle = new Bundle();
                    result.data.setAmount(activity.getHelper()
                            .normalizeAmount(binding.amountText.getText().toString()));
                    result.data.setPayId(binding.paymentIdEdit.getText().toString());
                    result.data.setBillId(binding.billIdEdit.getText().toString());
                    result.data.setPhoneNumber(inquiryInfo.getPhoneNumber());
                    result.data.setBillType(billType);

                    bundle.putParcelable("transferInfo", result.data);
                    try {
                        activity.navigateTo(bundle, BillConsequenceFragment.class.getName());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Same error fallback as the dynamic-PIN request, but with a general
                    // check-info message.
                    if (result.data != null && result.data.getTitle() != null && result.data.getErrors() != null && result.data.getErrors().size() > 0) {
                        String message = result.data.getTitle() + "\n" + result.data.getErrors().get(0).getMessage();
                        activity.getHelper().showErrorDialog(getActivity(), getString(R.string.error), message);
                    } else {
                        activity.getHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.check_info));
                    }

                }
            }
        });
    }

    private void startResendTimer() {
        // Counts 90 seconds in 1-second ticks and keeps the dynamic-password button unclickable
        // until onFinish.
        countDownTimer = new CountDownTimer(90 * 1000, 1000) {

            @Override
            public void onFinish() {
                binding.dynamicSecondPasswordButton.setClickable(true);
                binding.progressLayout.setVisibility(View.GONE);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                binding.dynamicSecondPasswordButton.setClickable(false);
                binding.progressLayout.setVisibility(View.VISIBLE);
                // Elapsed whole seconds drive the pie progress. With 60000 ms left, (90000 -
                // 60000) / 1000 gives 30.
                int resend = (int) ((90 * 1000) - millisUntilFinished) / 1000;
                binding.pieProgress.setProgress(Float.valueOf(resend));

            }
        }.start();
    }

    private void checkPlayPermission() {

        settingInfo.getPlayPermission();

    }

    // Voice recording
    private ExoPlayerManager voiceHelper;


    /**
     * Init speech recognizer.
     */
    private void initSpeechRecognizer() {
        // A fresh recognizer is created for each view; onDestroyView destroys it.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());
        speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The language tag is sent as an extra alongside the free-form language model.
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");
        // The listening helper is stored on the activity and tied to this fragment's result
        // callback, toggle and progress bar.
        activity.listeningHelper = SpeechRecognitionHelper.builder()
                .setResultListener(this)
                .setSpeechRecognizer(speechRecognizer)
                .setToggleButton(binding.micCvv2Toggle)
                .setProgressBar(binding.progressBar)
                .setFragment(activity)
                .build();

        activity.listeningHelper.setSpeechRecognizer(speechRecognizer);
    }


    /**
     * Stop voice input.
     */
    public void stopVoiceInput() {
        // Releases the voice player only when both the helper and its player exist, so calls from
        // focus and click handlers do nothing otherwise.
        if (voiceHelper != null && voiceHelper.player != null) voiceHelper.release();
    }

    /**
     * Update voice toggle.
     */
    public void updateVoiceToggle() {
        // Checking the toggle when permission is granted runs onCheckedChanged, which starts
        // listening immediately.
        if (activity.getHelper().checkRecordPermission(getActivity())) {
            binding.micCvv2Toggle.setChecked(true);
        } else {
            binding.micCvv2Toggle.setChecked(false);
        }
    }


}
