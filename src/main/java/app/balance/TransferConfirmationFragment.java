/*
 * Confirms a card-to-card transfer: onCreateView reads a JSON TransferInfo and a parcelled CardVm
 * from the arguments, shows them, and can play a spoken prompt. The transfer is sent through
 * TransferToCardViewModel from the submit button, the activity's Navigator callback or a spoken
 * answer, and every path goes through confirmIfNetworkOk. On success the destination card is added
 * to the stored recent-card list and the server's TransferInfo goes to
 * TransferConsequenceFragment. The voice flow runs prompt playback, then the end-of-playback
 * listener turns the mic toggle on, then recognition results reach onSpeechResults.
 */
package app.balance;

import app.databinding.TransferConfirmationBinding;
import com.google.android.exoplayer2.Player;

import javax.inject.Inject;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.listener.Navigator;
import app.listener.SpeechResultListener;
import app.viewmodel.TransferToCardViewModel;
import com.google.gson.Gson;
import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.BankingHelper;
import com.evdaza.bank.helper.LoadingDialog;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.helper.SpeechRecognitionHelper;
import com.evdaza.bank.helper.component.ExoPlayerManager;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.model.CardVm;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.model.TransferInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.bank.view.ui.activity.MainMenuActivity;
import com.evdaza.preLogin.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Registers itself with the host as Navigator and with the speech helper as result listener, so
 * both the activity and the recognizer can call back into it.
 */
public class TransferConfirmationFragment extends Fragment implements
        SubcomponentMarker,
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        SpeechResultListener, Navigator{


    public TransferConfirmationBinding binding;
    /**
     * Injected before onCreateView builds the view model from it.
     */
    @Inject    ViewModelProvider.Factory viewModelFactory;
    private CardVm transferRequest;
    private CardInfo newCard;
    /**
     * Recent destination cards from PreferenceStore; the list starts empty when nothing is stored
     * and is written back whole after each new card.
     */
    private ArrayList<CardInfo> savedCards = new ArrayList<>();

    private TransferToCardViewModel transferViewModel;
    private TransferInfo transferInfo;

    private ActivityFragment activity;
    private SpeechRecognizer speechRecognizer;
    private Intent recognizerIntent;
    /**
     * Playback phase flag: "start" until the prompt ends once, then "confirm_voice", after which
     * the playback listener ignores later end events.
     */
    private String voiceState = "start";

    private String spokenAnswer;
    private ExoPlayerManager mediaPlayer;
    private String voicePath;
    private SettingInfo settings;
    /**
     * Kept so it can be removed from the player before a replacement is added and again in
     * onDestroy.
     */
    private Player.EventListener playbackListener;

    /*
     * check network status before submitting the transfer
     * */
    private void confirmIfNetworkOk() {
        // Only net_success submits; net_failed and vpn show a network dialog tagged "confirm" plus
        // a toast, and any other status does nothing.
        if(BankingHelper.getNetworkStatus(getActivity()).equals("net_success")) {
            submitTransfer();
        }else if(BankingHelper.getNetworkStatus(getActivity()).equals("net_failed")) {
            activity.getHelper().showNetworkErrorDialog(activity, "confirm");
            activity.getBankingHelper().showToastResource(getActivity(),R.string.net_failed);
        }else if(BankingHelper.getNetworkStatus(getActivity()).equals("vpn")) {
            activity.getHelper().showNetworkErrorDialog(activity, "confirm");
            activity.getBankingHelper().showToastResource(getActivity(),R.string.vpn);
        }
    }

    /*
     * set LTR layout for fragment
     * */
    @TargetApi(17)
    private void setRtlLayout() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /*
     * bind transfer details
     * */
    private void bindTransferDetails() {
        // The name comes from transferInfo, while card number and amount come from the CardVm;
        // amountLabel holds the formatted destination card and walletBalanceTitle the
        // comma-formatted amount, and submitTransfer and saveRecentCard read these texts back.
        binding.cartTitle.setText(transferInfo.getFirstName() + " " + transferInfo.getLastName());
        binding.amountLabel.setText(BankingHelper.formatCardNumber(transferRequest.getDestinationCard()));
        binding.walletBalanceTitle.setText(activity.getHelper().formatWithCommas(transferRequest.getAmount()));
        binding.cvv2Label.setText(transferInfo.getCardNumber());
    }

    /*
     * play voice if the voice permission is available
     * */
    private void playVoiceIfPermitted() {
        // Only a play permission of 1 plays the prompt; any other value leaves the screen silent.
        if (settings.getPlayPermission() == 1) {
            playVoiceResponse();
        }
    }

    /*
     *  initialize speech recognizers
     * */
    private void initSpeechRecognizer() {
        // A new recognizer is created for each view and destroyed in onDestroyView.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Requests free-form recognition with language tag fa.
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "free_form");
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");
        // The helper is stored on the activity, drives the progress bar and mic toggle, and has
        // this fragment as its result listener.
        activity.listeningHelper = SpeechRecognitionHelper.builder()
                .setResultListener(this)
                .setSpeechRecognizer(speechRecognizer)
                .setProgressBar(binding.progressBar)
                .setFragment(activity)
                .setToggleButton(binding.micToggle)
                .build();
        activity.listeningHelper.setSpeechRecognizer(speechRecognizer);
    }

    /*
     * setup components
     * */
    private void setupViews() {
        binding.micToggle.setOnCheckedChangeListener(this);
        binding.voiceRecordLayout.setVisibility(View.GONE);
        binding.submitButton.setOnClickListener(this);
        binding.toolbarBinding.titleText.setText(getString(R.string.money_transfer_confirmation));
        binding.toolbarBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.goBack();
            }
        });
    }

    /*
     * Transfer money request
     * */
    private void submitTransfer() {
        LoadingDialog.show(getActivity());
        // The type is set to "transfer" on the CardVm from the arguments before each submission.
        transferRequest.setType("transfer");

        LiveData<Resource<TransferInfo>> results = transferViewModel.requestTransfer(transferRequest);

        results.observe(this, resource -> {
            LoadingDialog.hide();
            // Success needs code 200, a body and error code "0"; a 200 with any other error code
            // only shows the call-support toast.
            if (resource.code == 200 && resource.data != null) {
                if (resource.data.getErrorCode().equals("0")) {
                    resource.data.setFromCartName(binding.cartTitle.getText().toString());
                    // The sender name and amount are taken back from the displayed texts, the
                    // amount through normalizeAmount, before the result is passed on.
                    resource.data.setAmount(activity.getHelper().normalizeAmount(binding.walletBalanceTitle.getText().toString()));
                    Bundle extras = new Bundle();
                    extras.putParcelable("transferInfo",resource.data);
                    // The destination card is stored before navigating, so it is saved even when
                    // navigation throws.
                    saveRecentCard();
                    try {
                        activity.navigateTo(extras, TransferConsequenceFragment.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else{
                    activity.getBankingHelper().showToastResource(getActivity(),R.string.error_call_support);
                }
            } else {
                // Uses the server's title plus the first error message when both exist, otherwise
                // the generic check_info text.
                if(resource.data != null && resource.data.getTitle() != null  &&
                        resource.data.getErrors() != null  && resource.data.getErrors().size() > 0){
                    String msg = resource.data.getTitle() + "\n" + resource.data.getErrors().get(0).getMessage();
                    activity.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error),msg);
                } else{
                    activity.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error),getString(R.string.check_info));
                }
            }
        });
    }

    /*
     * Save new card
     * */
    private void saveRecentCard() {
        // If a stored card number equals the displayed destination card with dashes removed,
        // nothing is added or saved.
        if (savedCards.size() > 0) {
            for (Iterator<CardInfo> it = savedCards.iterator(); it.hasNext(); ) {
                CardInfo cartInfo = it.next();
                if(cartInfo.getCardNumber().equals(binding.amountLabel.getText().toString().replace("-",""))){
                    return;
                }
            }
        }
        // Card number and bank view both get the dash-free label text, e.g. 1234-5678 is stored as
        // 12345678, and the name is the displayed recipient name.
        newCard  = new CardInfo();
        newCard.setCardNumber(binding.amountLabel.getText().toString().replace("-",""));
        newCard.setBankView(binding.amountLabel.getText().toString().replace("-",""));
        newCard.setCardName(binding.cartTitle.getText().toString());
        savedCards.add(newCard);
        // The whole list is written back, not only the new card.
        PreferenceStore.saveTransferCardInfos(getActivity(), savedCards);
    }

    /*
     * play voice
     * */
    public void playVoiceResponse() {
        // Streams an mp3 named by transferInfo's voice response, then attaches the listener that
        // starts listening for an answer once playback ends.
        mediaPlayer.playSource("https://media.example/upload/" + transferInfo.getVoiceResponse() + ".mp3","stream");
        registerPlaybackListener();
    }

    /*
     * called when fragment attach to activity
     * */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an ActivityFragment, since helpers, navigation and the speech helper
        // field live on it; any other context throws.
        if (context instanceof ActivityFragment) {
            activity = (ActivityFragment) context;
        } else {
            throw new RuntimeException(context.toString()+"Detail");
        }
    }


    /*
     * called when fragment activity created
     * */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /*
     * called when fragment start
     * */
    @Override
    public void onResume() {
        super.onResume();
    }


    /*
     * called when speech input value is changed
     * */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean value) {
        // Checking the toggle shows the record layout and starts recognition with
        // recognizerIntent; unchecking hides it and stops listening. The playback listener and
        // onDestroy also flip it in code.
        if (value){
            binding.voiceRecordLayout.setVisibility(View.VISIBLE);
            binding.progressBar.setIndeterminate(true);
            speechRecognizer.startListening(recognizerIntent);
        }else{
            binding.progressBar.setIndeterminate(false);
            binding.voiceRecordLayout.setVisibility(View.GONE);
            speechRecognizer.stopListening();
        }
    }

    /*
     * called when button clicked
     * */
    @Override
    public void onClick(View view) {
        // Only the submit button is given this listener, so other ids are ignored.
        if (view.getId() == R.id.ibutton_submit_transfer_confirmation){
            confirmIfNetworkOk();
        }
    }

    /*
     * called when fragment view created
     * */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setRtlLayout();
        // Settings must be loaded before updateRecordVisibility and playVoiceIfPermitted read
        // them.
        settings = PreferenceStore.getSettingInfo(getActivity());
        voiceState = "start";
        // The stored list replaces the empty default only when PreferenceStore returns one.
        if (PreferenceStore.getTransferCardInfos(getActivity()) != null) {
            savedCards = PreferenceStore.getTransferCardInfos(getActivity());
        }
        // Both arguments are required, transferInfo as a JSON string and cardVm as a Parcelable,
        // because bindTransferDetails reads both.
        transferInfo = new Gson().fromJson(this.getArguments().getString("transferInfo"),TransferInfo.class);
        mediaPlayer = ExoPlayerManager.getInstance(getActivity());
        // Registering as the activity's Navigator lets the host trigger this transfer through
        // navigate.
        activity.setNavigator(this);
        transferRequest = this.getArguments().getParcelable("cardVm");
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transfer_confirmation, container, false);
        transferViewModel = new ViewModelProvider(this, viewModelFactory).get(TransferToCardViewModel.class);
        // Order matters: views exist after inflation, details are bound from the arguments, the
        // recognizer exists before playback can switch the mic on, and playback starts last.
        setupViews();
        bindTransferDetails();
        initSpeechRecognizer();
        updateRecordVisibility();
        playVoiceIfPermitted();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The recognizer goes with the view; onCreateView creates a fresh one.
        speechRecognizer.destroy();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the detached host; onAttach sets it again.
        activity = null;
    }

    @Override
    public void onDestroy() {
        // Turning the toggle off stops listening through onCheckedChanged if it was on; the
        // playback listener is then removed so player state changes no longer reach this fragment.
        binding.micToggle.setChecked(false);
        if (playbackListener != null) {
            mediaPlayer.player.removeListener(playbackListener);
            playbackListener = null;
        }
        super.onDestroy();
    }

    /*
     * update microphone button visibility based on settings
     * */
    public void updateRecordVisibility() {
        // A record permission of 0 hides the mic; any other value shows it.
        if (settings.getRecordPermssion() == 0) {
            binding.micToggle.setVisibility(View.GONE);
        } else {
            binding.micToggle.setVisibility(View.VISIBLE);
        }
    }


    /*
     * when the voice response ends, stop the player and start listening for the answer
     * */
    public void registerPlaybackListener() {
        // A new listener replaces the previous one on every call.
        if (playbackListener != null) {
            mediaPlayer.player.removeListener(playbackListener);
        }
        playbackListener = new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // 4: playback ended
                if (playbackState == 4 && voiceState != "confirm_voice") {
                    mediaPlayer.player.setPlayWhenReady(false);
                    mediaPlayer.player.stop();
                    // With record permission the toggle turns on, which starts recognition through
                    // onCheckedChanged; without it the toggle is forced off.
                    if (activity.getHelper().checkRecordPermission(getActivity())){
                        binding.micToggle.setChecked(true);
                    } else {
                        binding.micToggle.setChecked(false);
                    }
                    voiceState = "confirm_voice";
                }
            }

        };
        mediaPlayer.player.addListener(playbackListener);
    }

    /*
     * called when speech received
     * */
    @Override
    public void onSpeechResults(ArrayList<String> speechResults) {
        // The first recognition candidate is used after normalizeDigits.
        if (speechResults != null){
            spokenAnswer = activity.getHelper().normalizeDigits(speechResults.get(0));
        }
        // Assumes the host is a MainMenuActivity; an answer equal to any of its backLabels presses
        // back, and the check for the confirm words still runs afterwards.
        for (int i = 0; i < ((MainMenuActivity) getActivity()).backLabels.length; i++) {
            if (spokenAnswer.equals(((MainMenuActivity) getActivity()).backLabels[i])) {
                activity.onBackPressed();
            }
        }
        // Either of the two listed answers submits the transfer through the same network check as
        // the button.
        if (spokenAnswer.equals("بله") || spokenAnswer.equals("آره")) {
            confirmIfNetworkOk();
        }
    }

    @Override
    public void navigate(String spokenWord) {
        // The spoken word is ignored; any navigate call submits the transfer.
        confirmIfNetworkOk();
    }
}
