/*
 * Confirmation screen for a bill payment whose details arrive as a TransferInfo argument.
 * onCreateView loads cards and settings from PreferenceStore, builds the TransferViewModel, fills
 * the labels and prepares speech input. Taps run through onClick into verifyAndSend, which
 * validates the inputs and checks the network before calling requestDynamicPin or payBill; each
 * observes a LiveData of Resource and shows errors in dialogs. A successful PIN request starts a
 * 90-second countdown. Speech results fill the bill id input, and SMS text fills the payment id
 * input. The walletToggle check state drives starting and stopping the recognizer.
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

import app.enums.RequestType;
import app.databinding.PayBillConfirmationBinding;
import app.listener.SmsListener;
import app.listener.SpeechResultListener;
import app.viewmodel.TransferViewModel;

import com.google.gson.JsonObject;
import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.BankingHelper;
import com.evdaza.bank.helper.LoadingDialog;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.helper.SpeechRecognitionHelper;
import com.evdaza.bank.model.BaseInfo;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.model.CardVm;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.model.TransferInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.bank.view.ui.activity.MainMenuActivity;
import com.evdaza.preLogin.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayBillConfirmationFragment extends Fragment implements SubcomponentMarker, View.OnClickListener, SpeechResultListener,
        CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener, SmsListener {

    /**
     * Read in onCreateView to build the view model, so injection must happen before the view is
     * created.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    public PayBillConfirmationBinding binding;
    private ActivityFragment activity;
    private SpeechRecognizer speechRecognizer;
    private Intent speechIntent;
    private TransferViewModel viewModel;
    private CardVm cardVm = new CardVm();
    private ArrayList<CardInfo> cardList;
    /**
     * Holds the last normalized speech result, which onSpeechResults uses for back-label matching.
     */
    private String cardNumber;
    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer countDownTimer;
    private JsonObject requestBody;
    private SettingInfo settingInfo;
    private TransferInfo transferInfo;

    /**
     * The bill id field is always required; the payment id field is checked only for "bill", so a
     * "dynapin" request needs just the bill id.
     */
    private void verifyAndSend(String type) {

        if (activity.getHelper().validateFieldSimple(binding.billIdLayout, binding.billIdInput)) {

            if (type.equals("bill")) {

                if (activity.getHelper().validateFieldSimple(binding.paymentIdLayout, binding.paymentIdInput)) {

                    sendWithNetworkCheck(type);

                }

            } else {

                sendWithNetworkCheck(type);

            }
        }
    }

    /**
     * Only the four listed type codes set a label; any other non-null code leaves the text as the
     * layout set it, and null shows "---".
     */
    private void showBillType() {

        if (transferInfo.getBillType() != null) {

            switch (transferInfo.getBillType()) {

                case "gas":
                    binding.cartNumberText.setText(getString(R.string.gas));
                    break;
                case "abfa":
                    binding.cartNumberText.setText(getString(R.string.abfa));
                    break;
                case "tavanir":
                    binding.cartNumberText.setText(getString(R.string.tavanir));
                    break;
                case "phone":
                    binding.cartNumberText.setText(getString(R.string.phone));
                    break;

            }
        } else {
            binding.cartNumberText.setText("---");
        }


    }

    /**
     * Forces a left-to-right direction on the whole host window, not only on this fragment's
     * views; older platforms keep their default direction.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setLtrLayout() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        }
    }

    /**
     * Sends the bill id shown in balanceTitleText in the JSON body, with the first stored card.
     * The amount comes from the displayed balance with everything except digits and dots removed.
     * For example, "1,250,000" followed by the currency word becomes 1250000 before
     * normalizeAmount and Integer.valueOf.
     */
    private void requestDynamicPin() {

        LoadingDialog.show(getActivity());
        requestBody = new JsonObject();
        requestBody.addProperty("billId", binding.balanceTitleText.getText().toString());
        viewModel.getBaseInfo(cardList.get(0), binding.billIdInput.getText().toString(),
                Integer.valueOf(activity.getHelper().normalizeAmount(binding.balanceText.getText().toString().replaceAll("[^\\d.]", ""))).intValue(), RequestType.BILL.getValue(), requestBody).observe(this, new Observer<Resource<BaseInfo>>() {
            @Override
            public void onChanged(Resource<BaseInfo> resource) {

                LoadingDialog.hide();
                // Success needs HTTP 200, a body and a status code of "0"; anything else falls
                // through to the error dialogs.
                if (resource != null && resource.code == 200 && resource.data != null && resource.data.getStatusCode().equals("0")) {

                    startCountdown();
                    activity.getBankingHelper().showToastResource(getActivity(), R.string.success_send_dyn_pin);

                } else {

                    // Builds the message from the title plus only the first error's message;
                    // without both, a generic check-your-info message is shown.
                    if (resource.data != null && resource.data.getTitle() != null && resource.data.getErrors() != null && resource.data.getErrors().size() > 0) {

                        String message = resource.data.getTitle() + "\n" + resource.data.getErrors().get(0).getMessage();
                        activity.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), message);

                    } else {

                        activity.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.check_info));

                    }
                }
            }
        });


    }

    /**
     * The recognizer is asked for free-form Persian ("fa") input. The helper stored on the
     * activity owns the progress bar and returns results through onSpeechResults.
     */
    private void initSpeechRecognizer() {

        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());
        speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");
        activity.listeningHelper = SpeechRecognitionHelper.builder()
                .setResultListener(this)
                .setSpeechRecognizer(speechRecognizer)
                .setProgressBar(binding.progressBar)
                .setFragment(activity)
                .build();
        activity.listeningHelper.setSpeechRecognizer(speechRecognizer);

    }

    /**
     * Pays with the first stored card, the typed bill and payment ids, and the amount, bill id and
     * pay id from the TransferInfo argument. getAmount must hold a plain integer string for
     * Long.parseLong.
     */
    private void payBill() {

        LoadingDialog.show(getActivity());
        viewModel.transfer(cardList.get(0), binding.billIdInput.getText().toString(), binding.paymentIdInput.getText().toString(), Long.parseLong(transferInfo.getAmount()), "0", transferInfo.getBillId(), transferInfo.getPayId()).observe(this, new Observer<Resource<TransferInfo>>() {
            @Override
            public void onChanged(Resource<TransferInfo> resource) {

                LoadingDialog.hide();
                if (resource.code == 200 && resource.data != null) {

                    Bundle bundle = new Bundle();
                    // Overwrites the server's display fields with what this screen showed, so the
                    // next screen displays the same amount, ids and title the user confirmed.
                    resource.data.setAmount(activity.getHelper().normalizeAmount(binding.balanceText.getText().toString()).replaceAll("[^\\d.]", ""));
                    resource.data.setPayId(binding.cartLabelText.getText().toString());
                    resource.data.setBillId(binding.balanceTitleText.getText().toString());
                    resource.data.setBillType(getString(R.string.title_activity_bill));
                    bundle.putParcelable("transferInfo", resource.data);
                    // Unchecks the toggle so speech listening stops before navigating away.
                    binding.walletToggle.setChecked(false);
                    try {

                        activity.navigateTo(bundle, BillConsequenceFragment.class.getName());

                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                } else {

                    // handle general errors

                    if (resource.data != null && resource.data.getTitle() != null && resource.data.getErrors() != null && resource.data.getErrors().size() > 0) {

                        String message = resource.data.getTitle() + "\n" + resource.data.getErrors().get(0).getMessage();
                        activity.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), message);

                    } else {

                        activity.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.check_info));

                    }
                }
            }
        });


    }

    private void startCountdown() {

        // Ticks every second for 90 seconds. The mic stays unclickable while the countdown layout
        // is visible.
        countDownTimer = new CountDownTimer(90000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {

                binding.micButton.setClickable(false);
                binding.voiceRecordLayout.setVisibility(View.VISIBLE);
                // Counts elapsed whole seconds: with 60000 ms left, progress is (90000 - 60000) /
                // 1000 = 30.
                int progress = (int) ((90000L - millisUntilFinished) / 1000L);
                binding.progressPie.setProgress((float) progress);
            }

            @Override
            public void onFinish() {

                binding.micButton.setClickable(true);
                binding.voiceRecordLayout.setVisibility(View.GONE);

            }
        }.start();
    }

    /**
     * Uses transferInfo and activity, so it must run after both are set in onAttach and
     * onCreateView.
     */
    public void setupViews() {

        binding.toolbarBinding.titleText.setText(R.string.pay_bill_confirmation);
        binding.toolbarBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                activity.goBack();

            }
        });

        binding.footerLayout.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
        binding.walletToggle.setOnClickListener(this);
        binding.micButton.setOnClickListener(this);

        // The footer holding the listening UI stays hidden until the toggle is checked.
        binding.footerLayout.setVisibility(View.GONE);
        binding.walletToggle.setOnCheckedChangeListener(this);
        binding.billIdInput.setOnFocusChangeListener(this);
        binding.balanceTitleText.setText(transferInfo.getBillId());
        binding.balanceText.setText(activity.getBankingHelper().formatAmount(transferInfo.getAmount()) + " " + getString(R.string.rial));
        binding.cartLabelText.setText(transferInfo.getPayId());

        showBillType();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an ActivityFragment because helpers, navigation and the speech helper
        // all come from it; any other host fails at attach time.
        if (!(context instanceof ActivityFragment))
            throw new RuntimeException(context.toString() + "Detail");
        else
            activity = (ActivityFragment) context;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        // Checked starts listening and swaps the toggle for the footer; unchecked stops listening
        // and restores the toggle. So setChecked is the single switch other handlers use for
        // speech input.
        if (b) {

            binding.progressBar.setIndeterminate(true);
            binding.footerLayout.setVisibility(View.VISIBLE);
            binding.walletToggle.setVisibility(View.GONE);
            activity.listeningHelper.setToggleButton(binding.walletToggle);
            speechRecognizer.startListening(speechIntent);

        } else {

            binding.progressBar.setIndeterminate(false);
            binding.footerLayout.setVisibility(View.GONE);
            speechRecognizer.stopListening();
            binding.walletToggle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        // Tapping the voice-record area cancels listening. The mic button turns listening on only
        // when record permission is granted, and otherwise forces it off.
        if (id == R.id.rel_voice_record) {

            binding.walletToggle.setChecked(false);

        } else if (id == R.id.ibutton_mic_cvv2) {

            if(activity.getHelper().checkRecordPermission(getActivity())){

                binding.walletToggle.setChecked(true);

            }else{

                binding.walletToggle.setChecked(false);
            }


        } else if (id == R.id.ibutton_dynamic_password) {

            // The bill id is validated here and again inside verifyAndSend, so an empty bill id
            // shows the field error without any network check.
            if (activity.getHelper().validateFieldSimple(binding.billIdLayout, binding.billIdInput)) {

                verifyAndSend("dynapin");
            }

        } else if (id == R.id.ibutton_submit_pay) {

            verifyAndSend("bill");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout direction is set before inflation. The argument must be read before
        // setupViews, and the settings before updateRecordButton. initSpeechRecognizer comes last
        // because it needs binding.progressBar.
        setLtrLayout();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pay_bill_confirmation, container, false);
        // Requires a "transferInfo" parcelable in the arguments; setupViews dereferences it.
        transferInfo = getArguments().getParcelable("transferInfo");
        activity.setSmsListener(this);
        cardList = PreferenceStore.getCardInfos(getActivity());
        settingInfo = PreferenceStore.getSettingInfo(getActivity());
        viewModel = new ViewModelProvider(this, viewModelFactory).get(TransferViewModel.class);
        setupViews();
        updateRecordButton();
        initSpeechRecognizer();
        return binding.getRoot();


    }

    @Override
    public void onDestroyView() {
        // The recognizer is created with each view, so it is released with the view.
        speechRecognizer.destroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;

    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        // Any focus change on the bill id input, gained or lost, unchecks the toggle and so stops
        // listening.
        binding.walletToggle.setChecked(false);
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onSpeechResults(ArrayList<String> data) {

        // Only the first, top-ranked phrase is used, after digit normalization.
        if (data != null) {
            cardNumber = activity.getHelper().normalizeDigits(data.get(0));
        }

        // If the spoken text equals any back label of the host MainMenuActivity, the fragment
        // navigates back instead of filling the field.
        for (int i = 0; i < ((MainMenuActivity) getActivity()).backLabels.length; i++) {
            if (cardNumber.equals(((MainMenuActivity) getActivity()).backLabels[i])) {
                activity.onBackPressed();
                return;
            }
        }
        binding.billIdInput.setText(cardNumber);


    }

    public void updateRecordButton() {

        // A record permission setting of 0 hides the speech toggle entirely; any other value shows
        // it.
        if (settingInfo.getRecordPermssion() == 0) {

            binding.walletToggle.setVisibility(View.GONE);
        } else {

            binding.walletToggle.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onSmsReceived(String data) {

        // Takes the first run of 5 to 9 digits. In "code 1234567 valid" that is 1234567, and a run
        // of 12 digits yields its first 9.
        Pattern pattern = Pattern.compile("(\\d{5,9})");
        Matcher matcher = pattern.matcher(data);

        if(matcher.find()){
            binding.paymentIdInput.setText(matcher.group(0));
        }
    }

    private String removeCommas(String string) {

        // Strips every comma, so "1,250,000" becomes "1250000".
        return string.replaceAll(",", "");
    }

    private void sendWithNetworkCheck(String type){

        // Each status is checked with a fresh getNetworkStatus call. "net_success" dispatches by
        // type; "net_failed" and "vpn" show toasts; any other status produces no feedback.
        if (BankingHelper.getNetworkStatus(getActivity()).equals("net_success")) {

            if (type.equals("dynapin")) {

                requestDynamicPin();
            } else {

                payBill();

            }

        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("net_failed")) {

            activity.getBankingHelper().showToastResource(getActivity(), R.string.net_failed);

        } else if(BankingHelper.getNetworkStatus(getActivity()).equals("vpn")) {

            activity.getBankingHelper().showToastResource(getActivity(), R.string.vpn);

        }
    }
}
