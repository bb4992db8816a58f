/*
 * Screen that takes a number in editShenase, typed or spoken, and looks it up. onCreateView reads
 * settings, builds TransferByNumberViewModel, takes a player from ExoPlayerManager, wires
 * listeners and speech input, and may play a guidance clip. A player listener checks the voice
 * toggle once, after the first clip ends. The toggle's checked state starts and stops the
 * SpeechRecognizer, whose results either go back or fill editShenase. Submitting validates the raw
 * text in two steps and checks the network. A successful lookup replaces this screen with
 * ShebaReceiptFragment, which carries the result.
 */
package app.balance;

import app.databinding.ShebaInfoFragmentBinding;
import com.google.android.exoplayer2.Player;
import app.enums.PinMode;
import app.listener.SpeechResultListener;
import app.viewmodel.TransferByNumberViewModel;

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
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.BankingHelper;
import com.evdaza.bank.helper.LoadingDialog;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.helper.SpeechRecognitionHelper;
import com.evdaza.bank.helper.component.ExoPlayerManager;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.model.TransferInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.bank.view.ui.activity.MainMenuActivity;
import com.evdaza.preLogin.R;

import java.io.File;
import java.util.ArrayList;

public class ShebaInfoFragment extends Fragment implements SubcomponentMarker, View.OnClickListener, SpeechResultListener, CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener {

    /**
     * Activity this fragment is attached to. It is set in onAttach and cleared in onDetach.
     */
    private ActivityFragment host;
    public ShebaInfoFragmentBinding binding;
    private SpeechRecognizer speechRecognizer;
    /**
     * The single listener this fragment keeps on audioPlayer.player. It is kept so it can be
     * removed before a replacement is added and when the view is destroyed.
     */
    private Player.EventListener playbackListener;
    private String spokenText;
    private String inputText;
    private Intent recognizerIntent;
    private SettingInfo settings;
    private PinMode voiceHelper;
    private ExoPlayerManager audioPlayer;
    /**
     * Moves from "start" to "cardNumber" once the first clip ending has set the voice toggle.
     */
    private String focusState = "start";
    private ArrayList<CardInfo> cards;
    private String savedValue;

    // Passed to the pattern validation of the entered number
    private String shebaPrefix = "589463";

    /**
     * Must be set before onCreateView passes it to ViewModelProvider. ShebaInfoFragmentInjector
     * fills it through injectFactory.
     */
    @Inject    ViewModelProvider.Factory viewModelFactory;
    private TransferByNumberViewModel viewModel;

    /**
     * Each branch asks getNetworkStatus again. Only "net_success" sends the lookup, "net_failed"
     * and "vpn" show a toast, and any other status does nothing.
     */
    private void checkNetwork(){
        if(BankingHelper.getNetworkStatus(getActivity()).equals("net_success")){
            requestShebaInfo();
        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("net_failed")){
            host.getHelper().showToastResource(getActivity(), R.string.net_failed);
        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("vpn")) {
            host.getHelper().showToastResource(getActivity(), R.string.vpn);
        }
    }

    /**
     * The simple check runs first. Then the pattern check runs on the raw text with shebaPrefix
     * and the sheba_error message. The network check runs only when both return true.
     */
    private void validateSheba(){

        if(host.getBankingHelper().validateFieldSimple(binding.layoutInput,binding.editShenase)) {

            if(host.getBankingHelper().validateFieldPattern(binding.layoutInput, binding.editShenase, binding.editShenase.getRawText(),shebaPrefix,getString(R.string.sheba_error))){
                checkNetwork();
            }
        }

    }

    /**
     * Forces the decor view to left-to-right. Devices below API 17 skip this because layout
     * direction is not available there.
     */
    @TargetApi(17)
    private void setRtlLayout(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * With play permission 1, the guidance clip starts and the end-of-playback listener is
     * installed. Otherwise nothing plays and voice input is never turned on automatically.
     */
    private void startGuidance(){
        if(settings.getPlayPermission() == 1) {
            playAudio("select_sheba_cart");
            registerPlayerListener();
        }
    }

    /**
     * onCheckedChanged uses this recognizer and intent. The helper built here is stored on host
     * and also gets secondToggleButton and the progress bar, so binding must exist first.
     */
    private void initSpeechRecognizer(){
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");
        host.listeningHelper = SpeechRecognitionHelper.builder()
                .setResultListener(this).setToggleButton(binding.secondToggleButton).setSpeechRecognizer(speechRecognizer).setProgressBar(binding.progressBar).setFragment(host).build();
        host.listeningHelper.setSpeechRecognizer(speechRecognizer);
    }

    private void bindListeners(){

        // secondToggleButton gets both a checked-change listener and a click listener. Focus
        // changes on editShenase go to onFocusChange.
        binding.secondToggleButton.setOnCheckedChangeListener(this);
        binding.relVoiceRecord.setVisibility(View.GONE);
        binding.editShenase.setOnFocusChangeListener(this);
        binding.secondToggleButton.setOnClickListener(this);
        binding.inquirySubmit.setOnClickListener(this);
        binding.toolbar.titleText.setText(R.string.get_sheba_code);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.goBack();
            }
        });
    }

    private void requestShebaInfo(){
       LoadingDialog.show(getActivity());
        // The raw text of editShenase is sent to transferByNumber, and the observer is tied to
        // this fragment's lifecycle.
        viewModel.transferByNumber(binding.editShenase.getRawText().toString()).observe(this, new Observer<Resource<TransferInfo>>() {
            @Override
            public void onChanged(Resource<TransferInfo> transferInfoResource) {
                // The dialog closes on every result. A lookup succeeds only with non-null data,
                // code 200 and error code "0". Both other outcomes show the same error_check_info
                // toast.
                LoadingDialog.hide();
                if (transferInfoResource.data != null && transferInfoResource.code == 200) {
                    if (transferInfoResource.data.getErrorCode().equals("0")) {
                        Bundle bundle = new Bundle();
                        // The entered raw number is stored as the result's card number before it
                        // is passed on as the "transferInfo" parcelable.
                        transferInfoResource.data.setCardNumber(binding.editShenase.getRawText().toString());
                        bundle.putParcelable("transferInfo", transferInfoResource.data);
                        try {
                            // replaceFragment swaps this screen for the receipt. Any exception it
                            // throws is only printed.
                            host.replaceFragment(bundle, ShebaReceiptFragment.class.getName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        host.getHelper().showToastResource(getActivity(), R.string.error_check_info);
            }

                } else {
                    host.getHelper().showToastResource(getActivity(), R.string.error_check_info);
                }

    }

});
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A context that is not an ActivityFragment fails the attach with a RuntimeException whose
        // message is the context's text followed by "Detail".
        if(context instanceof ActivityFragment) {
            host = (ActivityFragment) context;
        } else
            throw new RuntimeException(context.toString() + "Detail");
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        // While listening, the toggle is hidden with INVISIBLE, which keeps its space, and the
        // voice layout is shown. Unchecking reverses each step.
        if(b){

            binding.relVoiceRecord.setVisibility(View.VISIBLE);
            binding.progressBar.setIndeterminate(true);
            speechRecognizer.startListening(recognizerIntent);
            binding.secondToggleButton.setVisibility(View.INVISIBLE);

        } else {

            binding.progressBar.setIndeterminate(false);
            binding.relVoiceRecord.setVisibility(View.GONE);
            speechRecognizer.stopListening();
            binding.secondToggleButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View view) {

        // A mic tap stops any guidance playback first. It then checks the toggle only when record
        // permission is granted, which starts listening through onCheckedChanged.
        if(view.getId() == R.id.ibutton_mic_cart_number){

            stopAudio();

             stopAudio();

            if (host.getHelper().checkRecordPermission(getActivity())) {
                binding.secondToggleButton.setChecked(true);
            } else {
                binding.secondToggleButton.setChecked(false);
            }


        } else if(view.getId() == R.id.ibutton_submit_Sheba_info){

            validateSheba();

        } else if(view.getId() == R.id.rel_voice_record){
            // A tap on the voice layout stops playback and unchecks the toggle, which ends
            // listening.
            stopAudio();
            binding.secondToggleButton.setChecked(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        // Settings must be read before updateRecordVisibility and startGuidance. audioPlayer must
        // be set before startGuidance registers its listener, and binding must be inflated before
        // any wiring.
        setRtlLayout();
        settings = PreferenceStore.getSettingInfo(getActivity());
        binding = DataBindingUtil.inflate(layoutInflater,  R.layout.fragment_sheba_info,viewGroup,false);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(TransferByNumberViewModel.class);
        audioPlayer = ExoPlayerManager.getInstance(getActivity());

        bindListeners();
        updateRecordVisibility();
        initSpeechRecognizer();
        startGuidance();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Removing the player listener here keeps later playback events away from this view's
        // binding once the view is gone.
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
    public void onFocusChange(View view, boolean b) {

        // Any focus change on editShenase, gained or lost, unchecks the toggle and stops playback.
        binding.secondToggleButton.setChecked(false);

        stopAudio();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void updateRecordVisibility(){
        // A record permission of 0 hides the toggle. Any other value shows it.
        if (settings.getRecordPermssion() == 0) {
            binding.secondToggleButton.setVisibility(View.GONE);
        }else {
            binding.secondToggleButton.setVisibility(View.VISIBLE);
        }
    }

    public void stopAudio(){
        // Does nothing when there is no manager or player. Otherwise playback is stopped by
        // calling the manager's release.
        if (audioPlayer != null && audioPlayer.player != null) {
            audioPlayer.release();
        }
    }

    @Override
    public void onSpeechResults(ArrayList<String> spokenTextList) {

        // Null or empty lists are ignored. A phrase matching any of MainMenuActivity's back labels
        // calls onBackPressed and returns without touching the field. Otherwise the phrase is
        // normalized again by the banking helper and replaces editShenase's text.
        if (spokenTextList != null && spokenTextList.size() > 0) {
            spokenText = host.getHelper().normalizeDigits(spokenTextList.get(0));
            for(int i = 0; i < ((MainMenuActivity) getActivity()).backLabels.length; i ++){
                if(spokenText.equals(((MainMenuActivity) getActivity()).backLabels[i])){
                    host.onBackPressed();
                    return;
                }
            }
            binding.editShenase.setText(host.getBankingHelper().normalizeDigits(spokenText));
        }

    }

    public void playAudio(String voiceName){
        // The clip comes from the app's external files directory: "select_sheba_cart" plays
        // <external files dir>/select_sheba_cart.mp3 with source type "file".
        if(settings.getPlayPermission() == 1) {
            audioPlayer.playSource(getActivity().getExternalFilesDir(null) + File.separator + voiceName + ".mp3", "file");
        }
    }

    private void registerPlayerListener(){
        // Removing the earlier listener first leaves only one registered, so the end-of-playback
        // step cannot run twice.
        if (playbackListener != null) {
            audioPlayer.player.removeListener(playbackListener);
        }
        playbackListener = new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean b, int i) {

                // When playback ends (state 4) and voice input has not been offered yet
                if (host != null && host.getHelper() != null && audioPlayer != null && i == 4) {

                        // The first ending checks the toggle when record permission is granted,
                        // which starts listening through onCheckedChanged. Later endings skip this
                        // block.
                        if(focusState != "cardNumber") {
                            if (host.getHelper().checkRecordPermission(getActivity())) {
                                binding.secondToggleButton.setChecked(true);
                            } else {
                                binding.secondToggleButton.setChecked(false);
                            }
                            focusState = "cardNumber";
                        }

                }
            }
        };
        audioPlayer.player.addListener(playbackListener);
    }
}
