/*
 * Runs a phone-bill inquiry screen: the user enters a phone number by typing or by voice and picks
 * a bill type in a spinner. On submit, the fragment validates the input, checks the network and
 * asks the view model for the inquiry, then opens the confirmation screen with the result. When
 * play permission is on, a voice-guided flow runs alongside: a recorded prompt plays, a player
 * listener waits for playback to end, and then it checks the record toggle, whose change handler
 * starts the speech recognizer. The recognized text reaches onSpeechResults, which uses inputMode
 * to decide whether to fill the number, play the next prompt or pick a spinner entry. The fields
 * currentStep, lastRequestType and inputMode carry this flow between callbacks.
 */
package app.balance;

import app.databinding.PhoneBillBinding;
import com.google.android.exoplayer2.Player;

import javax.inject.Inject;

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

import app.listener.Navigator;
import app.listener.SpeechResultListener;
import app.enums.PinMode;
import app.viewmodel.AccountInquiryViewModel;

import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.BankingHelper;
import com.evdaza.bank.helper.LoadingDialog;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.helper.SpeechRecognitionHelper;
import com.evdaza.bank.helper.component.ExoPlayerManager;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.model.InquiryInfo;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.bank.view.ui.activity.MainMenuActivity;
import com.evdaza.preLogin.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The fragment is its own click, checked-change and focus listener for its views, the speech
 * result listener, and the activity's Navigator.
 */
public class PhoneBillFragment extends Fragment implements SubcomponentMarker, View.OnClickListener, SpeechResultListener, CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener, Navigator {
    /**
     * Set in onAttach and cleared in onDetach; most methods use it without a null check, so they
     * assume the fragment is attached.
     */
    private com.evdaza.bank.view.ui.activity.ActivityFragment activity;
    /**
     * Used in both onCreateView and onActivityCreated to obtain the view model, so it must be
     * injected before the view is created.
     */
    @Inject    ViewModelProvider.Factory viewModelFactory;
    public PhoneBillBinding binding;
    private AccountInquiryViewModel viewModel;
    private SettingInfo settings;
    private ArrayList<CardInfo> cards;
    /**
     * The order matters: entry 0 is the placeholder that submitBillInfo rejects, entry 1 is what
     * isMiddlePeriod tests, and indexes 1 and 2 are the positions onSpeechResults selects.
     */
    String[] billTypes = {"لطفا نوع قبض را انتخاب کنید...", "میان دوره", "پایان دوره"};
    private Intent recognizerIntent;
    private String spokenText;
    private SpeechRecognizer speechRecognizer;
    private Player.EventListener playbackListener;
    private ExoPlayerManager audioPlayer;
    /**
     * Records which automatic prompt has already started listening, so a repeated end-of-playback
     * event for the same prompt does not start it again; onCreateView resets it to "start".
     */
    private String currentStep = "start";
    /**
     * Name of the last prompt played; the player listener switches on it to choose the next input
     * mode.
     */
    private String lastRequestType;
    /**
     * Decides how onSpeechResults uses the recognized text: PHONE from the mic button, PHONE_AUTO
     * and BILL_TYPE from the end of a prompt.
     */
    private PinMode inputMode;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Mic button: stop any prompt, switch to manual phone entry, and check the toggle only
        // when record permission is granted; checking it fires onCheckedChanged, which starts
        // listening.
        if (id == R.id.ibutton_mic_phone_number) {
            stopAudio();
            inputMode = PinMode.PHONE;
            if (activity.getHelper().checkRecordPermission(getActivity())) {
                binding.favoriteToggle.setChecked(true);
            } else {
                binding.favoriteToggle.setChecked(false);
            }
        } else if (id == R.id.ibutton_submit_bill_info_phone) {
            submitBillInfo();

        } else if (id == R.id.img_change_cart) {
            // Speech and audio are stopped before leaving; the bundle carries this class's name
            // under "className".
            activity.getHelper().stopSpeechRecognition(speechRecognizer, audioPlayer);
            Bundle b = new Bundle();
            b.putString("className", PhoneBillFragment.class.getName());
            // A failed replacement is only printed, and the user stays on this screen.
            try {
                activity.replaceFragment(b, CardChangeFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void submitBillInfo() {
        // The spinner is checked only after the phone field passes validation, so a bad number
        // never reaches the network step.
        boolean isValid = activity.getHelper().validateFieldSimple(binding.inputLayout, binding.phoneNumberInput);

        if (isValid) {

            // The placeholder is still selected, so an error appears under the field and no
            // request is sent.
            if ((binding.operatorSpinner.getSelectedItem().toString()).equals("لطفا نوع قبض را انتخاب کنید...")) {
                binding.passwordLabel.setVisibility(View.VISIBLE);
                binding.passwordLabel.setText(getString(R.string.type_error));
            } else {
                binding.passwordLabel.setVisibility(View.GONE);
                checkNetworkAndInquire();
            }

        }
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setLayoutDirectionLtr() {
        // Forces left-to-right layout on the whole window's decor view, not only this fragment;
        // the call exists only from API 17, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView()
                    .setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * Returns true only when billTypes[1] is selected; the result goes to getAccountInquiry as its
     * third argument.
     */
    private boolean isMiddlePeriod() {
        boolean error = false;
        if ((binding.operatorSpinner.getSelectedItem().toString()).equals("میان دوره")) {
            error = true;
        }
        return error;
    }

    private void requestPhoneNumber() {
        // The voice flow starts only when play permission equals 1. lastRequestType is set before
        // the listener is registered because the listener reads it when playback ends.
        if (settings.getPlayPermission() == 1) {
            playAudioPrompt("get_phone_number");
            lastRequestType = "get_phone_number";
            registerPlayerListener();
        }
    }

    private void registerPlayerListener() {
        // Removing the previous listener keeps at most one listener from this fragment on the
        // player, so an earlier prompt's handler cannot fire again.
        if (playbackListener != null) {
            audioPlayer.player.removeListener(playbackListener);
        }
        playbackListener = new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Playback can end after the fragment detaches, so the callback does nothing
                // without an activity and helper.
                if (activity != null && activity.getHelper() != null)
                    // 4: playback has ended, so start listening for the answer to the prompt
                    if (playbackState == 4) {
                        switch (lastRequestType) {
                            case "get_phone_number":
                                // After a prompt ends, it sets the input mode and checks the
                                // toggle to start listening, unless this step has already been
                                // entered.
                                if (currentStep != "get_phone_number") {
                                    inputMode = PinMode.PHONE_AUTO;
                                    currentStep = "get_phone_number";
                                    if (activity.getHelper().checkRecordPermission(getActivity())) {
                                        binding.favoriteToggle.setChecked(true);
                                    } else {
                                        binding.favoriteToggle.setChecked(false);
                                    }
                                }
                                break;
                            case "get_type_bill":
                                if (currentStep != "get_type_bill") {
                                    inputMode = PinMode.BILL_TYPE;
                                    currentStep = "get_type_bill";
                                    if (activity.getHelper().checkRecordPermission(getActivity())) {
                                        binding.favoriteToggle.setChecked(true);
                                    } else {
                                        binding.favoriteToggle.setChecked(false);
                                    }
                                }
                                break;
                        }

                    }
            }
        };
        audioPlayer.player.addListener(playbackListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A ViewModelProvider with the same owner returns the same instance created in
        // onCreateView, so this does not replace it.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(AccountInquiryViewModel.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an ActivityFragment, because helpers, navigation and the speech helper
        // are all reached through it; any other host throws.
        if (context instanceof ActivityFragment) {
            this.activity = (ActivityFragment) context;
        } else {
            throw new RuntimeException(context.toString() + "Detail");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Checking the toggle starts recognition with recognizerIntent and hides the toggle while
        // the progress bar spins; unchecking reverses each step. It relies on speechRecognizer,
        // which initSpeechRecognizer creates during onCreateView.
        if (isChecked) {
            binding.recordLayout.setVisibility(View.VISIBLE);
            binding.progressBar.setIndeterminate(true);
            speechRecognizer.startListening(recognizerIntent);
            binding.favoriteToggle.setVisibility(View.INVISIBLE);
        } else {
            binding.progressBar.setIndeterminate(false);
            binding.recordLayout.setVisibility(View.GONE);
            speechRecognizer.stopListening();
            binding.favoriteToggle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setLayoutDirectionLtr();

        // Settings and cards load first because updateRecordVisibility reads settings and
        // setupViews reads cards.get(0), so at least one saved card is required.
        settings = PreferenceStore.getSettingInfo(getActivity());
        cards = PreferenceStore.getCardInfos(getActivity());
        // Registers this fragment as the activity's navigator; navigate() reruns the inquiry.
        activity.setNavigator(this);

        currentStep = "start";
        audioPlayer = ExoPlayerManager.getInstance(getActivity());
        // The binding must exist before setupViews and initSpeechRecognizer, which hand its views
        // to listeners and the speech helper. requestPhoneNumber comes last because it needs
        // audioPlayer and settings.
        binding = DataBindingUtil.inflate(inflater, R.layout.phone_bill_fragment, container, false);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(AccountInquiryViewModel.class);
        setupViews();
        updateRecordVisibility();
        initSpeechRecognizer();
        requestPhoneNumber();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The recognizer and player listener are released with the view, since the listener writes
        // to binding.
        speechRecognizer.destroy();
        if (playbackListener != null) {
            audioPlayer.player.removeListener(playbackListener);
            playbackListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unchecking the toggle goes through onCheckedChanged, which stops listening.
        binding.favoriteToggle.setChecked(false);

        super.onDestroy();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // When the phone field or the spinner gains focus, listening stops and any playing prompt
        // is stopped, so typing and voice input don't compete.
        if (hasFocus) {
            binding.favoriteToggle.setChecked(false);
            stopAudio();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void checkNetworkAndInquire() {
        // "net_success" runs the inquiry; "net_failed" and "vpn" each show the network dialog plus
        // their own toast; any other status does nothing.
        if (BankingHelper.getNetworkStatus(getActivity()).equals("net_success")) {
            inquireBill();
        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("net_failed")) {
            activity.getHelper().showNetworkErrorDialog(activity, "");
            activity.getHelper().showToastResource(getActivity(), R.string.net_failed);
        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("vpn")) {
            activity.getHelper().showNetworkErrorDialog(activity, "");
            activity.getHelper().showToastResource(getActivity(), R.string.vpn);
        }
    }

    private void initSpeechRecognizer() {
        // Free-form recognition in Persian ("fa"). The helper built next is stored on the activity
        // and wired to this fragment's toggle, progress bar and result callback.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");
        activity.listeningHelper = SpeechRecognitionHelper.builder()
                .setResultListener(this)
                .setToggleButton(binding.favoriteToggle)
                .setSpeechRecognizer(speechRecognizer)
                .setProgressBar(binding.progressBar)
                .setFragment(activity)
                .build();
        activity.listeningHelper.setSpeechRecognizer(speechRecognizer);
    }

    private void setupViews() {
        // The adapter shows billTypes in order, so spinner positions match array indexes.
        ArrayAdapter spinnerCharityAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_charity_item, billTypes);
        binding.operatorSpinner.setAdapter(spinnerCharityAdapter);
        binding.favoriteToggle.setOnCheckedChangeListener(this);
        binding.recordLayout.setVisibility(View.GONE);
        binding.phoneNumberInput.setOnFocusChangeListener(this);
        binding.favoriteToggle.setOnClickListener(this);
        binding.micButton.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
        binding.passwordLabel.setVisibility(View.GONE);
        binding.operatorSpinner.setOnFocusChangeListener(this);
        binding.includedToolbar.titleText.setText(getString(R.string.pay_bill_phone));
        // The first saved card's formatted number, name and logo fill the card area.
        binding.feeText.setText(BankingHelper.formatCardNumber(cards.get(0).getCardNumber()));
        binding.balanceText.setText(cards.get(0).getCardName());
        activity.getHelper().getImageLoader().loadImage(getActivity(),cards.get(0).getLogo(),binding.logoImage);

        binding.includedToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.goBack();
            }
        });
    }

    private void inquireBill() {
        // The loading dialog is hidden on every emission. Any result whose data is null or whose
        // code is not 200 counts as an error: with a title and at least one error, the message is
        // title, newline, first error message (title "A" and first message "B" give "A\nB");
        // otherwise a generic check-info message is shown.
        LoadingDialog.show(getActivity());
        viewModel.getAccountInquiry("phone", binding.phoneNumberInput.getRawText(), isMiddlePeriod()).observe(this, new Observer<Resource<InquiryInfo>>() {
            @Override
            public void onChanged(Resource<InquiryInfo> inquiryInfoResource) {
                LoadingDialog.hide();
                if (inquiryInfoResource.data == null || inquiryInfoResource.code != 200) {
                    if (inquiryInfoResource.data != null && inquiryInfoResource.data.getTitle() != null && inquiryInfoResource.data.getErrors() != null && inquiryInfoResource.data.getErrors().size() > 0) {
                        String errorMsg = inquiryInfoResource.data.getTitle() + "\n" + inquiryInfoResource.data.getErrors().get(0).getMessage();
                        activity.getHelper().showErrorDialog(getActivity(), getString(R.string.error), errorMsg);

                    } else {
                        activity.getHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.check_info));
                    }
                } else {

                    // An amount of exactly "0" means there is nothing to pay. Otherwise, speech is
                    // stopped, the raw phone number is stored on the result, and the confirmation
                    // screen gets type "phone" and the parcelable data.
                    if (inquiryInfoResource.data.getAmount().equals("0")) {
                        activity.getHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.not_bill_for_pay));
                    } else {
                        activity.getHelper().stopSpeechRecognition(speechRecognizer, audioPlayer);
                        inquiryInfoResource.data.setPhoneNumber(binding.phoneNumberInput.getRawText().toString());
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "phone");
                        bundle.putParcelable("phoneInquiryInfo", inquiryInfoResource.data);
                        try {
                            activity.replaceFragment(bundle, BillConfirmationPhoneFragment.class.getName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    public void updateRecordVisibility() {
        // The toggle is hidden only when record permission equals 0; any other value shows it.
        if (settings.getRecordPermssion() == 0) {
            binding.favoriteToggle.setVisibility(View.GONE);
        } else {
            binding.favoriteToggle.setVisibility(View.VISIBLE);
        }
    }

    public void stopAudio() {
        // Releases the audio manager only when a player exists, which stops any prompt in
        // progress.
        if (audioPlayer != null) {
            if (audioPlayer.player != null) {
                audioPlayer.release();
            }
        }

    }

    @Override
    public void onSpeechResults(ArrayList<String> matches) {
        // Only the first recognition candidate is used, after normalizeDigits; spoken text equal
        // to any of the activity's backLabels triggers back navigation.
        if (matches != null)
            spokenText = activity.getHelper().normalizeDigits(matches.get(0));


        for (int i = 0; i < ((MainMenuActivity)getActivity()).backLabels.length; i++) {
            if(spokenText.equals(((MainMenuActivity)getActivity()).backLabels[i])){
                activity.onBackPressed();
            }

        }
        switch (inputMode) {
            case PHONE:
                binding.phoneNumberInput.setText(spokenText);
                break;
            // In the automatic flow, the recognized number fills the field and the bill-type
            // prompt is chained the same way requestPhoneNumber starts the first one.
            case PHONE_AUTO:
                binding.phoneNumberInput.setText(spokenText);
                if (settings.getPlayPermission() == 1) {
                    playAudioPrompt("get_type_bill");
                    lastRequestType = "get_type_bill";

                    registerPlayerListener();
                }
                break;
            case BILL_TYPE:
                // Matching is by containment of the first word, which also covers the full
                // phrases, and index 1 is tested first, so text with both words selects index 1.
                // Text with neither leaves the spinner unchanged.
                if (spokenText.equals("میان دوره") || spokenText.contains("میان دوره") || spokenText.contains("میان")) {
                    binding.operatorSpinner.setSelection(1);
                } else if (spokenText.equals("پایان دوره") || spokenText.contains("پایان دوره") || spokenText.contains("پایان")) {
                    binding.operatorSpinner.setSelection(2);
                }

                break;
            default:
                break;
        }

    }

    public void playAudioPrompt(String filename) {
        if (settings.getPlayPermission() == 1) {
            // For example, "get_type_bill" plays <external files dir>/get_type_bill.mp3 as a
            // "file" source.
            String filePath = getActivity().getExternalFilesDir(null) + File.separator + filename + ".mp3";
            audioPlayer.playSource(filePath, "file");
        }
    }

    @Override
    public void navigate(String status) {
        checkNetworkAndInquire();
    }
}
