/*
 * Collects a mobile number and a bill type, by typing or through voice prompts and speech
 * recognition, then asks AccountInquiryViewModel for the bill and opens
 * BillConfirmationPhoneFragment with the result. onCreateView loads settings and cards from
 * PreferenceStore, wires the views, builds the recognizer and, when play permission is 1, plays a
 * prompt. When that prompt ends, registerPlayerListener's callback switches the mic toggle on, and
 * onCheckedChanged then starts listening. onSpeechResults routes the recognized text by inputType
 * and can chain the next prompt, so pendingAction, lastAction and inputType are the state shared
 * by these callbacks. Submitting validates the input, checks the network and then runs the
 * inquiry.
 */
package app.balance;

import app.databinding.MobileBillFragmentBinding;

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

import app.listener.Navigator;
import app.listener.SpeechResultListener;

import com.google.android.exoplayer2.Player;

import app.enums.PinMode;

import java.io.File;
import java.util.ArrayList;

public class MobileBillFragment extends Fragment implements SubcomponentMarker,
        View.OnClickListener, SpeechResultListener, CompoundButton.OnCheckedChangeListener,
        View.OnFocusChangeListener, Navigator {



    /**
     * Inflated in onCreateView; every view access goes through it, so none of the view methods can
     * run before onCreateView.
     */
    public MobileBillFragmentBinding binding;
    /**
     * Filled by MobileBillFragmentMembersInjector, which is why it is package-private.
     * onCreateView already needs it, so injection must happen before the view is created.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Selects what onSpeechResults does with the next result. The end of a prompt sets PHONE_AUTO
     * or BILL_TYPE, and a mic click sets PHONE.
     */
    private PinMode inputType;
    private SpeechRecognizer speechRecognizer;
    /**
     * At most one listener is registered on the shared player: registerPlayerListener removes the
     * old one before adding, and onDestroyView removes it.
     */
    private Player.EventListener playbackListener;
    private String recognizedText;
    private SettingInfo settings;
    private ExoPlayerManager audioPlayer;
    private AccountInquiryViewModel viewModel;
    /**
     * Names the prompt that is playing; the player listener reads it when playback ends.
     */
    private String pendingAction;
    /**
     * Records the last prompt whose ending was already acted on, so repeated end-of-playback
     * callbacks do not toggle the mic again. onCreateView resets it to "start".
     */
    private String lastAction = "start";
    private ActivityFragment activity;
    /**
     * setupViews reads index 0, so at least one stored card must exist.
     */
    private ArrayList<CardInfo> cards;
    private Intent speechIntent;

    /**
     * Position matters: index 0 is the placeholder that submitBillInfo rejects,
     * isMiddleTypeSelected matches index 1, and voice input selects 1 or 2 by position.
     */
    String[] billTypes =
            {"لطفا نوع قبض را انتخاب کنید...", "میان دوره", "پایان دوره"};

    /**
     * Returns early if the helper rejects the number field. If the spinner still shows the
     * placeholder, it shows type_error in the footer. Otherwise it hides the footer and goes on to
     * the network check and inquiry.
     */
    private void submitBillInfo () {
        if(!activity.getHelper().validateFieldSimple(binding.inputLayout, binding.maskedInput)) {
            return ;
        }

        if(binding.billSpinner.getSelectedItem().toString().equals(
                "لطفا نوع قبض را انتخاب کنید...")) {
            binding.footerText.setVisibility(View.VISIBLE);
            binding.footerText.setText(getString(R.string.type_error));
        } else {
            binding.footerText.setVisibility(View.GONE);
            checkNetworkAndInquire();
        }
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setRtlLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * True only when the spinner text equals billTypes[1]. The placeholder and index 2 both give
     * false, and the value is passed as the third argument of getAccountInquiry.
     */
    private boolean isMiddleTypeSelected() {
        if(binding.billSpinner.getSelectedItem().toString().equals("میان دوره")) {
            return true;
        }
        return false;
    }

    /**
     * Runs only when play permission is 1. It plays the number prompt and registers the listener
     * so that the end of playback turns on listening in PHONE_AUTO mode. With any other value the
     * user simply types.
     */
    private void requestPhoneNumber() {
        if(settings.getPlayPermission() == 1) {
            playAudio("get_mobile_number");
            pendingAction = "get_phone_number";
            registerPlayerListener();
        }
    }

    /**
     * Builds a free-form recognizer for "fa". It is handed, along with the toggle and progress
     * views, to a SpeechRecognitionHelper stored on the activity, with this fragment as the result
     * listener. onCheckedChanged uses the same recognizer and speechIntent.
     */
    private void initSpeech() {
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());
        speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");
        activity.listeningHelper = SpeechRecognitionHelper.builder()
                .setResultListener(this)
                .setToggleButton(binding.visibilityToggle)
                .setSpeechRecognizer(speechRecognizer)
                .setProgressBar(binding.progressBar)
                .setFragment(activity)
                .build();

        activity.listeningHelper.setSpeechRecognizer(speechRecognizer);

    }

    /**
     * This fragment is the click listener for the toggle, action and picker buttons, and onClick
     * tells them apart by view id. The number field and the spinner report focus changes here too.
     */
    private void setupViews() {

        ArrayAdapter<String> spinnerArrayAdapter =  new ArrayAdapter<>(getActivity(),
                R.layout.spinner_charity_item, billTypes);

        binding.billSpinner.setAdapter(spinnerArrayAdapter);

        binding.visibilityToggle.setOnCheckedChangeListener(this);
        binding.overlayLayout.setVisibility(View.GONE);
        binding.maskedInput.setOnFocusChangeListener(this);
        binding.visibilityToggle.setOnClickListener(this);
        binding.actionButton.setOnClickListener(this);
        binding.footerText.setVisibility(View.GONE);
        binding.overlayLayout.setVisibility(View.GONE);
        binding.billSpinner.setOnFocusChangeListener(this);
        binding.toolbar.titleText.setText(getString(R.string.pay_bill_mobile));
        binding.pickerButton.setOnClickListener(this);
        // Shows the first stored card: its formatted number, its name and its logo.
        binding.valueText.setText(BankingHelper.formatCardNumber(cards.get(0).getCardNumber()));
        binding.amountText.setText(cards.get(0).getCardName());
        activity.getHelper().getImageLoader().loadImage(getActivity(), cards.get(0).getLogo(), binding.leftIcon);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.goBack();
            }
        });
    }

    /**
     * Shows the loading dialog and observes the inquiry with this fragment as lifecycle owner,
     * hiding the dialog on each emission. There are three outcomes: data with code 200; data
     * carrying a title and at least one error; anything else, which shows the generic check_info
     * message.
     */
    private void inquireBill() {

        LoadingDialog.show(getActivity());
        viewModel.getAccountInquiry("mobile",
                binding.maskedInput.getRawText(),
                isMiddleTypeSelected()).
                observe(this, new Observer<Resource<InquiryInfo>>() {
                    @Override
                    public void onChanged(Resource<InquiryInfo> resource) {
                        LoadingDialog.hide();
                        if(resource.data != null && resource.code == 200) {

                            // The amount is compared as text, and only the exact strings "0.0" and
                            // "0" count as nothing to pay. That case shows an error dialog and
                            // does not navigate.
                            if(resource.data.getAmount().equals("0.0") ||
                                    resource.data.getAmount().equals("0")) {
                                activity.getHelper().showErrorDialog(getActivity(),
                                        getString(R.string.error),
                                        getString(R.string.not_bill_for_pay));
                                return ;
                            }

                            // The raw number is stored on the InquiryInfo before it is parceled,
                            // so the confirmation screen receives it inside "phoneInquiryInfo"
                            // together with type "mobile".
                            resource.data.setPhoneNumber(binding.maskedInput.getRawText().toString());
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "mobile");
                            bundle.putParcelable("phoneInquiryInfo", resource.data);
                            // Listening and audio are stopped before the fragment is replaced, so
                            // prompts do not carry on over the next screen.
                            activity.getHelper().stopSpeechRecognition(speechRecognizer, audioPlayer);
                            try {
                                activity.replaceFragment(bundle, BillConfirmationPhoneFragment.class.getName());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        } else if(resource.data != null && resource.data.getTitle() != null && resource.data.getErrors() != null
                                && resource.data.getErrors().size() > 0) {
                            // The dialog shows the title, a newline, then only the first error's
                            // message.
                            String title = resource.data.getTitle() + "\n" +
                                            resource.data.getErrors().
                                                    get(0).getMessage();
                            activity.getHelper().
                                    showErrorDialog(getActivity(),
                                            getString(R.string.error), title);
                        } else {
                            activity.getHelper().showErrorDialog(getActivity(),
                                    getString(R.string.error),
                                    getString(R.string.check_info));
                        }
                    }
                });
    }

    /**
     * Replaces any earlier listener so that only one reacts to the shared player. The new listener
     * reads pendingAction only at the moment playback ends.
     */
    private void registerPlayerListener() {
        if (playbackListener != null) {
            audioPlayer.player.removeListener(playbackListener);
        }
        playbackListener = new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                // Playback can end after onDetach has cleared activity, so the callback does
                // nothing then.
                if(activity == null || activity.getHelper() == null) {
                    return ;
                }

                // 4: playback of the prompt has ended
                if (playbackState == 4) {
                    // Each pending prompt sets its input mode once, guarded by lastAction.
                    // setChecked(true) fires onCheckedChanged and starts listening; without record
                    // permission the toggle is set false instead, so the recognizer does not
                    // start.
                    switch (pendingAction) {
                        case "get_phone_number":
                            if (lastAction != "get_phone_number") {
                                inputType = PinMode.PHONE_AUTO;
                                lastAction = "get_phone_number";
                                if (activity.getHelper().checkRecordPermission(getActivity())) {
                                    binding.visibilityToggle.setChecked(true);
                                } else {
                                    binding.visibilityToggle.setChecked(false);
                                }
                            }
                            break;
                        case "get_type_bill":
                            if (lastAction != "get_type_bill") {
                                inputType = PinMode.BILL_TYPE;
                                lastAction = "get_type_bill";
                                if (activity.getHelper().checkRecordPermission(getActivity())) {
                                    binding.visibilityToggle.setChecked(true);
                                } else {
                                    binding.visibilityToggle.setChecked(false);
                                }
                            }

                            break;
                    }
                }
            }

        };
        audioPlayer.player.addListener(playbackListener);
    }


    /**
     * ViewModelProvider returns the same instance for the same owner and class, so this call and
     * the one in onCreateView yield one AccountInquiryViewModel.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = new ViewModelProvider(this,
                viewModelFactory).get(AccountInquiryViewModel.class);
    }

    /**
     * The host must be an ActivityFragment, otherwise this throws. The stored reference is used
     * throughout and cleared in onDetach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof ActivityFragment)) {
            throw new RuntimeException(context.toString() + "Detail");
        }

        activity = (ActivityFragment) context;
    }

    /**
     * Runs both for user taps and for the programmatic setChecked calls. Checked shows the overlay
     * and spinning progress, starts listening and hides the toggle; unchecked reverses each step.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        if (b) {
            binding.overlayLayout.setVisibility(View.VISIBLE);
            // Start listening
            binding.progressBar.setIndeterminate(true);
            speechRecognizer.startListening(speechIntent);
            binding.visibilityToggle.setVisibility(View.INVISIBLE);

        } else {
            binding.progressBar.setIndeterminate(false);
            binding.overlayLayout.setVisibility(View.GONE);
            speechRecognizer.stopListening();
            binding.visibilityToggle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The mic button stops the prompt audio and sets PHONE, so its result fills the number without
     * chaining the bill-type prompt. Changing card stops speech and passes this class name in the
     * bundle under "className".
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.ibutton_mic_phone_number) {
            stopPlayback();
            inputType = PinMode.PHONE;
        } else if (view.getId() == R.id.ibutton_submit_bill_info_phone) {
            submitBillInfo();
        } else if (view.getId() == R.id.img_change_cart) {

            activity.getHelper().stopSpeechRecognition(speechRecognizer, audioPlayer);
            Bundle bundle = new Bundle();
            bundle.putString("className", MobileBillFragment.class.getName());
            try {
                activity.replaceFragment(bundle, CardChangeFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Order matters here. settings and cards must load before setupViews, updateRecordVisibility
     * and requestPhoneNumber read them. initSpeech must run before requestPhoneNumber, because the
     * end of the prompt toggles the mic, which uses speechRecognizer. Resetting lastAction lets
     * prompts play again when the view is recreated.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        setRtlLayout();
        settings = PreferenceStore.getSettingInfo(getActivity());
        cards = PreferenceStore.getCardInfos(getActivity());
        lastAction = "start";
        audioPlayer = ExoPlayerManager.getInstance(getActivity());
        binding = DataBindingUtil.inflate(inflater,
                R.layout.mobile_bill_fragment,
                container, false);

        viewModel = new ViewModelProvider(this, viewModelFactory).
                get(AccountInquiryViewModel.class);

        // Registers this fragment so the activity can call navigate, which re-runs the network
        // check and inquiry.
        activity.setNavigator(this);
        setupViews();
        updateRecordVisibility();
        initSpeech();
        requestPhoneNumber();

        return binding.getRoot();
    }

    /**
     * Destroys the recognizer and detaches the player listener, so no later callback touches this
     * view's binding.
     */
    @Override
    public void onDestroyView() {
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
        activity = null;
    }

    /**
     * Any focus change on the number field or the spinner stops listening and releases the audio,
     * so manual input interrupts the voice flow.
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        binding.visibilityToggle.setChecked(false);
        stopPlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Inquires only on "net_success". "net_failed" and "vpn" each show the network dialog and a
     * matching toast, and any other status does nothing.
     */
    private void checkNetworkAndInquire() {

        if(BankingHelper.getNetworkStatus(getActivity()).equals("net_success")) {
            inquireBill();
        } else if(BankingHelper.getNetworkStatus(getActivity()).equals("net_failed")) {
            activity.getHelper().
                    showNetworkErrorDialog(activity, "");
            activity.getBankingHelper().showToastResource(getActivity(), R.string.net_failed);
        } else if(BankingHelper.getNetworkStatus(getActivity()).equals("vpn")) {
            activity.getHelper().
                    showNetworkErrorDialog(activity, "");
            activity.getBankingHelper().showToastResource(getActivity(), R.string.vpn);
        }
    }

    public void updateRecordVisibility() {
        // A record permission of 0 hides the mic toggle; any other value shows it.
        if(settings.getRecordPermssion() == 0) {
            binding.visibilityToggle.setVisibility(View.GONE);
        } else {
            binding.visibilityToggle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Releases the player only when both the manager and its player exist.
     */
    public void stopPlayback() {
        if (audioPlayer != null && audioPlayer.player != null) {
            audioPlayer.release();
        }
    }

    /**
     * Takes the first candidate with its digits normalized. If it matches any of
     * MainMenuActivity's backLabels, the activity goes back, so the host is also cast to
     * MainMenuActivity.
     */
    @Override
    public void onSpeechResults(ArrayList<String> result) {

        if(result != null) {
            recognizedText = activity.getHelper().normalizeDigits(result.get(0));
        }

        for(int i = 0; i < ((MainMenuActivity)getActivity()).backLabels.length; i++) {
            if(recognizedText.equals(((MainMenuActivity)getActivity()).backLabels[i])) {
                activity.onBackPressed();
            }
        }

        switch (inputType) {
            // Fills the number, then chains the bill-type prompt, whose end sets BILL_TYPE.
            case PHONE_AUTO:
                binding.maskedInput.setText(recognizedText);
                if(settings.getPlayPermission() == 1) {
                    playAudio("get_type_bill");
                    pendingAction = "get_type_bill";
                    registerPlayerListener();
                }
                break;


            case PHONE:
                binding.maskedInput.setText(recognizedText);
                break;

            // Checks for billTypes[1]'s words first, so text containing both choices selects index
            // 1. Text containing only the end-period word selects 2, and text matching neither
            // leaves the spinner unchanged.
            case BILL_TYPE:

                if(recognizedText.equals("میان دوره") ||
                        recognizedText.contains("میان دوره") ||
                        recognizedText.contains("میان")) {
                    binding.billSpinner.setSelection(1);
                    return ;
                }

                if(recognizedText.equals("پایان دوره") ||
                        recognizedText.contains("پایان دوره") ||
                        recognizedText.contains("پایان")) {
                    binding.billSpinner.setSelection(2);
                    return ;
                }

                break;
        }
    }

    /**
     * Builds the path as the app's external files dir, a separator, then the name plus ".mp3". For
     * example, "get_type_bill" becomes <dir>/get_type_bill.mp3, played as a "file" source.
     */
    public void playAudio(String fileName) {
        if(settings.getPlayPermission() == 1) {
            String url = getActivity().getExternalFilesDir(null) +
                    File.separator + fileName + ".mp3";
            audioPlayer.playSource(url, "file");
        }
    }

    /**
     * Ignores result and repeats the network check and inquiry.
     */
    @Override
    public void navigate(String result) {
        checkNetworkAndInquire();
    }
}
