/*
 * Collects an insurance bill id and a payment amount, typed or spoken, checks both check digits,
 * and sends a payment message to the view model before moving to the confirmation fragment. When
 * play permission is on, onCreateView starts a guided voice flow. A recorded prompt plays, the
 * player listener waits for it to end and then checks a microphone toggle. That toggle's
 * onCheckedChanged starts the recognizer, and onSpeechResults fills the field and chains the
 * second prompt. inputMode, pendingVoiceKey and lastVoiceKey carry the flow's state between these
 * callbacks, while network-dependent steps go through handleCommand, which navigate also reaches.
 */
package app.balance;

import javax.inject.Inject;
import com.google.android.exoplayer2.Player;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.FragmentInsuranceInfoBinding;
import app.listener.Navigator;
import app.listener.SpeechResultListener;
import app.enums.PinMode;
import app.viewmodel.TransferDetailViewModel;

import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.BankingHelper;
import com.evdaza.bank.helper.LoadingDialog;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.helper.SpeechRecognitionHelper;
import com.evdaza.bank.helper.ThousandsSeparatorWatcher;
import com.evdaza.bank.helper.component.ExoPlayerManager;
import com.evdaza.bank.model.InquiryInfo;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.bank.view.ui.activity.MainMenuActivity;
import com.evdaza.preLogin.R;


import java.io.File;
import java.util.ArrayList;

public class InsuranceInfoFragment extends Fragment
        implements SubcomponentMarker, View.OnClickListener, SpeechResultListener, CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener, Navigator {

    /**
     * Set in onAttach and cleared in onDetach; the playback listener checks it for null before
     * using the host.
     */
    private ActivityFragment host;
    public FragmentInsuranceInfoBinding binding;
    /**
     * Obtained through ExoPlayerManager.getInstance; onDestroyView removes this fragment's
     * listener from its player.
     */
    private ExoPlayerManager audioPlayer;
    private SettingInfo settings;
    /**
     * Chooses what onSpeechResults does with recognized text: the AUTO values come from the prompt
     * flow and chain to the next step, while the plain values come from tapping a microphone and
     * only fill a field.
     */
    private PinMode inputMode;

    /**
     * Last text recognized from the user's speech.
     */
    private String recognizedText;
    private SpeechRecognizer speechRecognizer;
    private Intent recognizerIntent;
    private Player.EventListener playbackListener;
    /**
     * String.matches needs the whole text to be one or more digits, so "25000" is used as is while
     * "25 000" or spoken words go to the server.
     */
    String amountPattern = "\\d+";
    private ArrayAdapter<String> historyAdapter;
    /**
     * Which prompt is playing, "bill_id" or "amount"; it is always set just before
     * registerVoiceListener is called, so the listener's string switch gets a value.
     */
    private String pendingVoiceKey;
    /**
     * One instance reused for every successful inquiry and passed as a parcelable to the
     * confirmation fragment.
     */
    private InquiryInfo inquiryInfo = new InquiryInfo();
    /**
     * Previously submitted bill ids, loaded in onCreateView and offered as suggestions;
     * saveBillIdHistory appends and persists new ones.
     */
    private ArrayList<String> billIdHistory = new ArrayList<>();
    /**
     * Last prompt step the playback listener has handled; onCreateView resets it to "start" so the
     * voice flow can run again on a new view.
     */
    private String lastVoiceKey = "start";
    /**
     * Filled by InsuranceInfoFragmentInjector and needed before onCreateView builds the view
     * model.
     */
    @Inject    ViewModelProvider.Factory viewModelFactory;
    private TransferDetailViewModel viewModel;

    public InsuranceInfoFragment() {

    }

    /**
     * Starts the guided flow with the first prompt; with a play permission other than 1 nothing
     * plays, and values are entered by hand or by tapping a microphone.
     */
    private void startVoiceInput() {
        if (settings.getPlayPermission() == 1) {
            playAudio("insurance_voice_1");
            pendingVoiceKey = "bill_id";
            registerVoiceListener();
        }
    }
    /**
     * Must run before any toggle is checked, since onCheckedChanged calls startListening on this
     * recognizer. Recognition uses the free-form model with language "fa", and results reach
     * onSpeechResults through the helper built here and stored on the host.
     */
    private void initSpeechRecognizer() {
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, "com.evdaza.bank.view.ui.fragment.InsuranceInfoFragment");

        host.listeningHelper = SpeechRecognitionHelper.builder()
                .setResultListener(this)
                .setSpeechRecognizer(speechRecognizer)
                .setProgressBar(binding.progressBar)
                .setFragment(host)
                .build();
        host.listeningHelper.setSpeechRecognizer(speechRecognizer);
    }

    private void placeholder() {
    }

    /**
     * toggleSecond serves the bill-id microphone and toggleFirst the amount one, as onClick and
     * onCheckedChanged pair them by id. The suggestion adapter is only created when history
     * exists, so on first use the bill field has no adapter.
     */
    private void setupViews() {
        binding.container.setVisibility(View.GONE);

        binding.toggleSecond.setOnCheckedChangeListener(this);
        binding.toggleFirst.setOnCheckedChangeListener(this);

        // Formats the amount with separators as it is typed; buildPaymentMessage strips the commas
        // again.
        binding.cardNumberInput.addTextChangedListener(new ThousandsSeparatorWatcher(binding.cardNumberInput));
        if (billIdHistory != null && billIdHistory.size() > 0) {
            historyAdapter = new ArrayAdapter<>(getActivity(),
                    android.R.layout.select_dialog_item, billIdHistory.toArray(new String[billIdHistory.size()]));
            binding.cardNumberSuggestions.setAdapter(historyAdapter);
        }

        binding.cardNumberSuggestions.setOnFocusChangeListener(this);
        binding.cardNumberInput.setOnFocusChangeListener(this);

        binding.toggleSecond.setOnClickListener(this);
        binding.toggleFirst.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);

        binding.container.setVisibility(View.GONE);
        binding.includedToolbar.titleText.setText(getString(R.string.pay_insurance));
        binding.includedToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.goBack();
            }
        });
    }

    private void registerVoiceListener() {
        // Each call replaces the previous listener on the shared player, and the lastVoiceKey
        // guards below keep each step from running more than once.
        if (playbackListener != null) {
            audioPlayer.player.removeListener(playbackListener);
        }
        playbackListener = new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean z, int playbackState) {

                if (host != null && host.getHelper() != null) {
                    // 4: playback of the prompt has ended
                    if (playbackState == 4) {
                        // After the bill-id prompt the bill toggle (toggleSecond) is checked, and
                        // after the amount prompt the amount toggle (toggleFirst); checking either
                        // starts listening through onCheckedChanged.
                        switch (pendingVoiceKey) {
                            case "bill_id":
                                // Once lastVoiceKey records this step, later ended reports for the
                                // same key do nothing.
                                if (lastVoiceKey != "bill_id") {
                                    audioPlayer.player.setPlayWhenReady(false);
                                    audioPlayer.player.stop();
                                    inputMode = PinMode.BILL_ID_AUTO;
                                    if (host.getHelper().checkRecordPermission(getActivity())) {
                                        binding.toggleSecond.setChecked(true);
                                    } else {
                                        // Without record permission both toggles are cleared and
                                        // no listening starts, leaving the flow at this step.
                                        binding.toggleSecond.setChecked(false);
                                        binding.toggleFirst.setChecked(false);
                                    }
                                    lastVoiceKey = "bill_id";
                                }
                                break;
                            case "amount":
                                if (lastVoiceKey != "amount") {
                                    audioPlayer.player.setPlayWhenReady(false);
                                    audioPlayer.player.stop();
                                    inputMode = PinMode.AMOUNT_AUTO;
                                    if (host.getHelper().checkRecordPermission(getActivity())) {
                                        binding.toggleFirst.setChecked(true);
                                    } else {
                                        binding.toggleSecond.setChecked(false);
                                        binding.toggleFirst.setChecked(false);
                                    }
                                    lastVoiceKey = "amount";
                                }
                                break;
                        }
                    }
                }
            }
        };
        audioPlayer.player.addListener(playbackListener);
    }

    /**
     * Adds the bill id only if no equal entry exists, so the history stays unique. For example,
     * with history ["111"], submitting "111" returns early, while "222" is appended and the whole
     * list saved.
     */
    private void saveBillIdHistory() {
        if (billIdHistory.size() > 0) {
            for (String h : billIdHistory) {
                if (h.equals(binding.cardNumberSuggestions.getText().toString())) {
                    return;
                }
            }
        }
        billIdHistory.add(binding.cardNumberSuggestions.getText().toString());
        PreferenceStore.saveInsuranceIds(getActivity(), billIdHistory);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any context that is not an ActivityFragment fails attachment with a RuntimeException,
        // since navigation and helpers all go through the host.
        if (context instanceof ActivityFragment) {
            host = (ActivityFragment) context;
        } else {
            throw new RuntimeException(context.toString()
                    + "Detail");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking a toggle opens the recognizer with an indeterminate progress bar, hides the
        // pressed toggle and hands it to the listening helper; unchecking reverses this and stops
        // listening.
        if (isChecked) {
            binding.container.setVisibility(View.VISIBLE);
            binding.progressBar.setIndeterminate(true);
            speechRecognizer.startListening(recognizerIntent);
            if (buttonView.getId() == R.id.btn_mic_bill) {
                binding.toggleSecond.setVisibility(View.GONE);
                host.listeningHelper.setToggleButton(binding.toggleSecond);
            } else if (buttonView.getId() == R.id.btn_mic_amount) {
                binding.toggleFirst.setVisibility(View.GONE);
                host.listeningHelper.setToggleButton(binding.toggleFirst);
            }
        } else {
            binding.progressBar.setIndeterminate(false);
            binding.container.setVisibility(View.GONE);
            speechRecognizer.stopListening();
            if (buttonView.getId() == R.id.btn_mic_bill)
                binding.toggleSecond.setVisibility(View.VISIBLE);
            else if (buttonView.getId() == R.id.btn_mic_amount)
                binding.toggleFirst.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // A microphone tap sets the manual mode, so the result only fills its field and does not
        // chain the next prompt; rel_voice_record clears both toggles, which stops listening.
        int id = v.getId();
        if (id == R.id.btn_mic_bill) {
            // Any prompt still playing is released before listening starts.
            stopAudio();
            inputMode = PinMode.BILL_ID;
            if (host.getHelper().checkRecordPermission(getActivity())) {
                binding.toggleSecond.setChecked(true);
            } else {
                binding.toggleSecond.setChecked(false);
                binding.toggleFirst.setChecked(false);
            }
        } else if (id == R.id.btn_mic_amount) {
            stopAudio();
            inputMode = PinMode.AMOUNT;
            if (host.getHelper().checkRecordPermission(getActivity())) {
                binding.toggleFirst.setChecked(true);
            } else {
                binding.toggleSecond.setChecked(false);
                binding.toggleFirst.setChecked(false);
            }
        } else if (id == R.id.ibutton_submit_pay_insurance) {
            validateAndSubmit();
        } else if (id == R.id.rel_voice_record) {
            binding.toggleFirst.setChecked(false);
            binding.toggleSecond.setChecked(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setLtrLayoutDirection();
        lastVoiceKey = "start";
        // Settings must load before updateVoiceButtons and startVoiceInput read them, history
        // before setupViews builds the adapter, and the recognizer before startVoiceInput can lead
        // to a checked toggle.
        settings = PreferenceStore.getSettingInfo(getActivity());
        audioPlayer = ExoPlayerManager.getInstance(getActivity());
        // Registers this fragment so the host can route commands back through navigate.
        host.setNavigator(this);
        if (PreferenceStore.getInsuranceIds(getActivity()) != null && PreferenceStore.getInsuranceIds(getActivity()).size() > 0) {
            billIdHistory = PreferenceStore.getInsuranceIds(getActivity());
        }

        binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_insurance_info, container, false);
        // Uses the injected factory, so members injection must happen before the view is created.
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(TransferDetailViewModel.class);
        setupViews();
        setupViews();
        updateVoiceButtons();
        initSpeechRecognizer();
        startVoiceInput();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Releases the recognizer and detaches the playback listener so prompt events no longer
        // reach this fragment's views after they are gone.
        speechRecognizer.destroy();
        if (playbackListener != null) {
            audioPlayer.player.removeListener(playbackListener);
            playbackListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focusing or leaving either text field cancels voice input: unchecking a checked toggle
        // stops listening through onCheckedChanged, and any prompt is released.
        binding.toggleFirst.setChecked(false);
        binding.toggleSecond.setChecked(false);
        stopAudio();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs a command only when BankingHelper reports "net_success": "digit" converts the
     * recognized text into an amount and "createVoice" sends the payment message. On "net_failed"
     * or "vpn" the command goes to the error dialog with a matching toast, and any other status
     * does nothing.
     */
    private void handleCommand(String command) {
        if (BankingHelper.getNetworkStatus(getActivity()).equals("net_success")) {
            if (command.equals("digit")) {
                loadAmountFromVoice(recognizedText);
            } else if (command.equals("createVoice")) {
                performInquiry(buildPaymentMessage());
                buildPaymentMessage();
            }
        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("net_failed")) {
            host.getHelper().showNetworkErrorDialog(host, command);
            host.getHelper().showToastResource(getActivity(), R.string.net_failed);
        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("vpn")) {
            host.getHelper().showNetworkErrorDialog(host, command);
            host.getHelper().showToastResource(getActivity(), R.string.vpn);
        }
    }

    private String buildPaymentMessage() {
        // Payment confirmation message including the entered amount.
        StringBuilder builder = new StringBuilder(450);
        builder.append("\u0642\u0628\u0636 \u062d\u0642 \u0628\u06cc\u0645\u0647 \u0634\u0645\u0627 \u0628\u0647 \u0645\u0628\u0644\u063a");
        // Commas from the separator watcher are removed, so an amount shown as "12,000" is sent as
        // "12000".
        builder.append(binding.cardNumberInput.getText().toString().replaceAll(",",""));
        builder.append(" \u0631\u06cc\u0627\u0644 \u067e\u0631\u062f\u0627\u062e\u062a \u062e\u0648\u0627\u0647\u062f \u0634\u062f. \u062f\u0631 \u0635\u0648\u0631\u062a \u062a\u0627\u06cc\u06cc\u062f\u060c\u0644\u0637\u0641\u0627 \u06a9\u062f \u0627\u0639\u062a\u0628\u0627\u0631\u0652 \u0633\u064e\u0646\u062c\u06cc \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06cc\u0627 \u0628\u06cc\u0627\u0646 \u06a9\u0646\u06cc\u062f.");
        return builder.toString();
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setLtrLayoutDirection() {
        // setLayoutDirection exists from API 17, so older devices keep their default direction;
        // the change applies to the activity's whole window, not only this fragment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Override the layout direction to LTR
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    public void updateVoiceButtons() {
        // A record permission setting of 0 hides both microphone toggles; any other value shows
        // them.
        if (settings.getRecordPermssion() == 0) {
            binding.toggleFirst.setVisibility(View.GONE);
            binding.toggleSecond.setVisibility(View.GONE);

        } else {
            binding.toggleFirst.setVisibility(View.VISIBLE);
            binding.toggleSecond.setVisibility(View.VISIBLE);

        }
    }

    /**
     * The null checks let this run before onCreateView has obtained the player.
     */
    public void stopAudio() {
        if (audioPlayer != null && audioPlayer.player != null)
            audioPlayer.release();
    }

    /**
     * Plays a file from the app's external files directory, so "insurance_voice_1" becomes
     * .../insurance_voice_1.mp3, and only when play permission is 1.
     */
    public void playAudio(String filePath) {
        if (settings.getPlayPermission() == 1)
            audioPlayer.playSource(getActivity().getExternalFilesDir(null) + File.separator + filePath + ".mp3", "file");
    }

    /**
     * Shows the loading dialog until the view model answers. Success needs code 200 and non-null
     * data; then the bill id and normalized amount are stored with the response, the bill id joins
     * the history, speech and audio are stopped and the confirmation fragment replaces this one.
     * Any other result shows a retry toast.
     */
    private void performInquiry(String message) {
        LoadingDialog.show(getActivity());
        viewModel.getBeneficiaryInfo(message).observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> response) {
                LoadingDialog.hide();

                if (response != null && response.data != null && response.code == 200) {
                    //Go to confirmation page.
                    inquiryInfo.setBillId(binding.cardNumberSuggestions.getText().toString());
                    inquiryInfo.setAmount(host.getHelper().normalizeAmount(binding.cardNumberInput.getText().toString()));
                    inquiryInfo.setResponse(response.data);
                    //Save billId
                    saveBillIdHistory();
                    Bundle args = new Bundle();
                    args.putParcelable("inquiryInfo", inquiryInfo);
                    host.getHelper().stopSpeechRecognition(speechRecognizer, audioPlayer);
                    // A failing replacement is only logged, leaving the user on this screen.
                    try {
                        host.replaceFragment(args, InsuranceConfirmationFragment.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // Show Toast.
                    host.getHelper().showToastResource(getActivity(), R.string.please_try_again);
                }
            }
        });
    }

    /**
     * Sends spoken text that was not plain digits to the view model; a 200 response with data
     * becomes the amount field's text, and anything else shows a retry toast.
     */
    private void loadAmountFromVoice(String voice) {
        viewModel.getTransferStatus(voice).observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> response) {
                if (response != null && response.data != null && response.code == 200) {
                    binding.cardNumberInput.setText(response.data);
                } else {
                    host.getHelper().showToastResource(getActivity(), R.string.please_try_again);
                }
            }
        });
    }

    @Override
    public void onSpeechResults(ArrayList<String> result) {
        // Results are ignored unless this fragment is the top back-stack entry.
        if (host.isTopBackStackEntry(InsuranceInfoFragment.class.getName())) {
            if (result != null) {
                // Only the first candidate is used; with a null result the previous recognizedText
                // stays in place.
                recognizedText = host.getHelper().normalizeDigits(result.get(0));
            }
            // Requires the activity to be a MainMenuActivity; text equal to any of its backLabels
            // navigates back.
            for (int j = 0 ; j < ((MainMenuActivity)getActivity()).backLabels.length ; j++) {
                if (recognizedText.equals(((MainMenuActivity)getActivity()).backLabels[j]))
                    host.goBack();
            }
            switch (inputMode) {
                case BILL_ID:
                    binding.cardNumberSuggestions.setText(recognizedText);
                    break;
                // In the guided flow the bill-id result starts the amount prompt, and the new
                // listener checks the amount toggle when that prompt ends.
                case BILL_ID_AUTO:
                    binding.cardNumberSuggestions.setText(recognizedText);
                    playAudio("insurance_voice_2");
                    pendingVoiceKey = "amount";
                    registerVoiceListener();
                    break;
                case AMOUNT:
                    // Plain digits go straight into the amount field; anything else, such as
                    // spoken number words, is converted on the server.
                    if (recognizedText.matches(amountPattern))
                        binding.cardNumberInput.setText(recognizedText);
                    else {
                        //Send voice to server.
                        handleCommand("digit");
                    }
                    break;
                case AMOUNT_AUTO:
                    if (recognizedText.matches(amountPattern))
                        binding.cardNumberInput.setText(recognizedText);
                    else {
                        //Send voice to server.
                        handleCommand("digit");
                    }
                    break;
            }
        }
    }

    /**
     * Checks the 16th digit of the bill id against its first 15 digits.
     *
     * @return Validation result. If successful or not.
     */
    public boolean isValidBillId(String payId) {
        // Needs at least 16 characters, all digits in the first 16, or substring and parseInt
        // throw. The first 15 digits are weighted 2,3,4,5,6,7 repeating and summed mod 11;
        // remainder 10 expects check digit 0, otherwise the remainder itself. Example: "123"
        // followed by twelve zeros gives 1*2 + 2*3 + 3*4 = 20, and 20 % 11 = 9, so the 16th digit
        // must be 9.
        String inquiry = payId.substring(0, 15);
        int inquiryCheck = Integer.parseInt(payId.substring(15, 16));
        int sum = 0;
        int multiplier = 2;
        for (int i = 0; i < inquiry.length(); i++) {
            // Resetting at 8 keeps the weights within 2..7.
            if (multiplier == 8)
                multiplier = 2;
            int currentDigit = Integer.parseInt(String.valueOf(inquiry.charAt(i)));
            sum = sum + (currentDigit * multiplier);
            multiplier++;
        }
        double residual = sum % 11;
        if (residual == 10)
            return inquiryCheck == 0 ? true : false;
        else
            return inquiryCheck == residual;
    }

    /**
     * Validates the entered fields and check digits, then starts the payment inquiry.
     */
    private void validateAndSubmit() {
        // Helper checks run in order and stop at the first failure; only then are the two check
        // digits tested, and either check-digit failure shows the same bill number error.
        if (host.getHelper().validateFieldSimple(binding.secondInputLayout, binding.cardNumberSuggestions) &&
                host.getHelper().validateFieldSimple(binding.firstInputLayout, binding.cardNumberInput) &&
                host.getHelper().validateFieldWithMessage(binding.firstInputLayout, binding.cardNumberInput,
                        1000, getString(R.string.error_min_amount)) &&
                host.getHelper().validateFieldMaxLength(binding.secondInputLayout, binding.cardNumberSuggestions
                , 17, getString(R.string.error_min_amount_id)) &&
                host.getHelper().validateFieldMaxLength(binding.firstInputLayout, binding.cardNumberInput
                , 5, getString(R.string.error_min_amount))) {

            if (isValidBillId(binding.cardNumberSuggestions.getText().toString())) {
                //Go to confirmation.
                if (isValidPaymentCheck(binding.cardNumberSuggestions.getText().toString(), host.getHelper().normalizeAmount(binding.cardNumberInput.getText().toString()))) {
                    // Passing both checks reaches handleCommand, which still needs a network
                    // before the inquiry is sent.
                    handleCommand("createVoice");
                } else {
                    // Show error dialog.
                    host.getHelper().showErrorDialog(getActivity(), getString(R.string.error),
                            getString(R.string.bill_num_error));
                }
            } else {
                // Show error dialog.
                host.getHelper().showErrorDialog(getActivity(), getString(R.string.error),
                        getString(R.string.bill_num_error));

            }

        }
    }

    /**
     * Handles a command passed to this fragment.
     *
     * @param command
     */
    @Override
    public void navigate(String command) {
        // Lets the host rerun a command such as "digit" or "createVoice" through the same network
        // check.
        handleCommand(command);
    }

    /**
     * Checks the 17th digit of the bill number against its first 16 digits and the amount.
     *
     * @param paymantNumber
     * @param price
     * @return Validation result. If successful or not.
     */
    public boolean isValidPaymentCheck(String paymantNumber, String price) {
        // Needs at least 17 digits in paymantNumber and at most 12 digits in price. The sum starts
        // at 6 times the 16th digit, adds the first 15 digits weighted 3,4,5 repeating, then adds
        // the price digits right-aligned against paymentTemplate as if zero-padded to 12 places. A
        // remainder of 10 mod 11 expects a 17th digit of 0, otherwise the remainder itself.
        String inquiry = paymantNumber.substring(0, 15);
        int inquiryCheck = Integer.parseInt(paymantNumber.substring(15, 16));
        int paymentCheck = Integer.parseInt(paymantNumber.substring(16, 17));
        int env_branch = 6;
        int sum = env_branch * inquiryCheck;

        int multiplier = 3;
        for (int i = 0; i < inquiry.length(); i++) {
            if (multiplier == 6)
                multiplier = 3;
            int currentDigit = Integer.parseInt(String.valueOf(inquiry.charAt(i)));
            sum = sum + (currentDigit * multiplier);
            multiplier++;
        }

        int[] paymentTemplate = {7, 2, 3, 4, 5, 6, 7, 2, 3, 4, 3, 4};

        int priceLength = price.length();
        price.split("");

        // Determine how many zero(s) going to be added.
        int previousDistance = 12 - priceLength;

        int i = 0;
        int payPloaceCounter = 0;
        // For example, price "5000" has 4 digits, so the loop starts at index 8 and uses weights
        // 3,4,3,4, adding 5*3 = 15. With "1" plus fourteen zeros and a 16th digit of 2, the sum is
        // 6*2 + 1*3 + 15 = 30, and 30 % 11 = 8, so the 17th digit must be 8.
        for (i = previousDistance; i < paymentTemplate.length; i++) {
            sum = sum + (paymentTemplate[i] * Integer.parseInt(String.valueOf(price.charAt(payPloaceCounter))));
            payPloaceCounter++;
        }
        double residual = sum % 11;
        if (residual == 10)
            return paymentCheck == 0 ? true : false;
        else
            return paymentCheck == residual;
    }
}
