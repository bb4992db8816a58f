/*
 * Confirmation screen for a charity payment. onCreateView reads the stored settings and the
 * transferInfo and cardVm arguments, fills the labels, sets up speech input and, when allowed,
 * plays a spoken response. The confirm button, or saying either of two fixed phrases, runs
 * checkNetwork, which submits cardVm through CardTransferViewModel and, on success, opens
 * TransferConsequenceFragment. When the response clip finishes, onCompletion checks the voice
 * toggle, and the toggle's checked state starts and stops the SpeechRecognizer. host is set in
 * onAttach and cleared in onDetach, and every callback that uses it relies on the fragment still
 * being attached.
 */
package app.balance;

import app.databinding.CharityConfirmationBinding;
import app.listener.SpeechResultListener;
import app.viewmodel.CardTransferViewModel;

import javax.inject.Inject;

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

import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.BankingHelper;
import com.evdaza.bank.helper.LoadingDialog;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.helper.SpeechRecognitionHelper;
import com.evdaza.bank.model.CardVm;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.model.TransferInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.bank.view.ui.activity.MainMenuActivity;
import com.evdaza.preLogin.R;

import java.io.IOException;
import java.util.ArrayList;

public class CharityConfirmationFragment extends Fragment implements SubcomponentMarker, View.OnClickListener, CompoundButton.OnCheckedChangeListener, SpeechResultListener, MediaPlayer.OnCompletionListener {

    /**
     * Activity this fragment is attached to. onAttach rejects any other kind of context, and
     * helpers, navigation and the speech helper are all reached through it.
     */
    private ActivityFragment host;
    public CharityConfirmationBinding binding;
    private SpeechRecognizer speechRecognizer;
    /**
     * Latest recognized phrase after digit normalization. onSpeechResults compares it with the
     * back labels and the confirm phrases.
     */
    private String spokenText;
    private Intent recognizerIntent;
    private TransferInfo transferInfo;
    private SettingInfo settings;
    /**
     * At most one player is held here. playResponseAudio replaces it, and the error listener
     * clears it.
     */
    private MediaPlayer mediaPlayer;
    private CardVm cardVm;

    /**
     * Must be set before onCreateView, which passes it to ViewModelProvider to build viewModel.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private CardTransferViewModel viewModel;

    /**
     * Each branch asks getNetworkStatus again. Only "net_success" submits, "net_failed" and "vpn"
     * show their own toast, and any other status does nothing.
     */
    private void checkNetwork(){
        if(BankingHelper.getNetworkStatus(getActivity()).equals("net_success")){
            submitCharity();
        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("net_failed")){
            host.getHelper().showToastResource(getActivity(), R.string.net_failed);
        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("vpn")) {
            host.getHelper().showToastResource(getActivity(), R.string.vpn);
        }
    }

    /**
     * Forces the window's decor view to left-to-right. Layout direction exists only from API 17,
     * so older devices skip this.
     */
    @TargetApi(17)
    private void setRtlLayout(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }
    /**
     * Shows cardVm's amount in originCardTitle after formatWithCommas and the transfer's card
     * number in amountText. submitCharity later reads originCardTitle back.
     */
    private void bindCardInfo(){
        binding.destinationName.setText(cardVm.getDestinationName());
        binding.originCardTitle.setText(host.getBankingHelper().formatWithCommas(cardVm.getAmount()));
        binding.amountText.setText(transferInfo.getCardNumber());
    }

    /**
     * The response clip plays only when the stored play permission is exactly 1.
     */
    private void startGuidance(){
        if(settings.getPlayPermission() == 1) {
            playResponseAudio();
        }
    }

    /**
     * onCheckedChanged uses the recognizer and free-form intent built here. The builder also
     * receives binding.progressBar, so binding must already be inflated. The resulting helper is
     * stored on host, and the same recognizer is set on it again.
     */
    private void initSpeechRecognizer(){
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");
        host.listeningHelper = SpeechRecognitionHelper.builder()
                .setResultListener(this).setSpeechRecognizer(speechRecognizer).setProgressBar(binding.progressBar).setFragment(host).build();
        host.listeningHelper.setSpeechRecognizer(speechRecognizer);
    }

    /**
     * Toggle changes drive listening, the voice layout starts hidden, and both buttons route to
     * onClick.
     */
    private void bindListeners(){
        binding.toggleButton.setOnCheckedChangeListener(this);
        binding.voiceRecordLayout.setVisibility(View.GONE);
        binding.confirmButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
        binding.toolbar.titleText.setText(R.string.charity_confirmation);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.goBack();
            }
        });
    }

    /**
     * Before sending, cardVm gets type "charity" and the name currently shown in destinationName.
     * The LiveData is observed with this fragment as owner, so no results arrive after it is
     * destroyed.
     */
    private void submitCharity(){
               LoadingDialog.show(getActivity());
        cardVm.setType("charity");
        cardVm.setDestinationName(binding.destinationName.getText().toString());
        viewModel.submitTransfer(cardVm).observe(this, new Observer<Resource<TransferInfo>>() {
            @Override
            public void onChanged(Resource<TransferInfo> transferInfoResource) {
                // The dialog is hidden on every result, before any of the three outcomes is
                // checked.
                LoadingDialog.hide();
                // Success needs code 200, non-null data and error code "0" together. Anything else
                // falls through to the error dialogs below.
                if(transferInfoResource.code == 200 && transferInfoResource.data != null && transferInfoResource.data.getErrorCode().equals("0")){

                    // The result takes the displayed name and the amount recovered from
                    // originCardTitle through normalizeAmount. It is then passed on as the
                    // "transferInfo" parcelable with type "charity".
                    transferInfoResource.data.setFromCartName(binding.destinationName.getText().toString());
                    transferInfoResource.data.setAmount(host.getBankingHelper().normalizeAmount(binding.originCardTitle.getText().toString()));
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("transferInfo", transferInfoResource.data);
                    bundle.putString("type", "charity");
                    try {


                    host.navigateTo(bundle,TransferConsequenceFragment.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if(transferInfoResource.data != null && transferInfoResource.data.getTitle() != null && transferInfoResource.data.getErrors() != null && transferInfoResource.data.getErrors().size() > 0){
                    // Only the first error is shown, under the title: title T with error message M
                    // gives "T\nM".
                    String errorMessage = transferInfoResource.data.getTitle() + "\n" + transferInfoResource.data.getErrors().get(0).getMessage();
                    host.getHelper().showErrorDialog(getActivity(), getString(R.string.error), errorMessage);
                } else {
                    // Any other result, such as a non-200 code without a title and errors, gets
                    // the generic check_info message.
                    host.getHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.check_info));
                }
            }
        });
    }

    /**
     * A stored record permission of 0 hides the voice toggle. Any other value shows it.
     */
    public void updateRecordVisibility(){
        if (settings.getRecordPermssion() == 0) {
            binding.toggleButton.setVisibility(View.GONE);
        }else {
            binding.toggleButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The source is transferInfo.getVoiceResponse() with ".mp3" appended, so a response id r1
     * gives a source ending in "/r1.mp3". It needs transferInfo, so it can only run after
     * onCreateView has read the arguments.
     */
    public void playResponseAudio(){
        // Any earlier player, even one still loading, is reset and released first, so only one
        // response plays at a time.
        if(mediaPlayer != null){
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        mediaPlayer = new MediaPlayer();


        try {
            mediaPlayer.setDataSource("https://media.example/upload/" + transferInfo.getVoiceResponse() + ".mp3");
        } catch (IOException e) {
            e.printStackTrace();
            // A player without its source can be neither prepared nor started.
            mediaPlayer.release();
            mediaPlayer = null;
            return;
        }

        // prepareAsync() returns at once, and the player starts when the source is ready unless
        // the screen has gone by then. When playback completes, onCompletion turns on voice input.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                if (isAdded()) {
                    player.start();
                }
            }
        });
        // A source that cannot be prepared releases the player, and nothing plays.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer player, int what, int extra) {
                // Returning true marks the error as handled, so MediaPlayer does not also call
                // onCompletion. Clearing the field stops a later playResponseAudio or onDestroy
                // from touching the released player.
                player.release();
                mediaPlayer = null;
                return true;
            }
        });
        mediaPlayer.prepareAsync();
        // Registering after prepareAsync is still in time, because playback cannot begin before
        // onPrepared runs.
        mediaPlayer.setOnCompletionListener(this);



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
            throw new RuntimeException(context.toString() + "Detail");}

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // b is the new checked state. true shows the voice layout, makes the progress bar
        // indeterminate and starts listening. false undoes all three.
        if(b){

            binding.voiceRecordLayout.setVisibility(View.VISIBLE);
            binding.progressBar.setIndeterminate(true);
            speechRecognizer.startListening(recognizerIntent);

        } else {

            binding.progressBar.setIndeterminate(false);
            binding.voiceRecordLayout.setVisibility(View.GONE);
            speechRecognizer.stopListening();

        }
    }

    @Override
    public void onClick(View view) {
        // Only the confirm and return buttons are matched by id. Clicks from any other view do
        // nothing.
        if(view.getId() == R.id.ibutton_submit_transfer_confirmation){
            checkNetwork();
        } else if (view.getId() == R.id.ibutton_return_submit) {
            host.goBack();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        // Order matters here. Settings and both parcelables are read before bindCardInfo,
        // updateRecordVisibility and startGuidance use them, and the binding exists before
        // listeners and the speech helper are wired. The arguments must hold "transferInfo" and
        // "cardVm".
        setRtlLayout();
        settings = PreferenceStore.getSettingInfo(getActivity());
        transferInfo = getArguments().getParcelable("transferInfo");
        cardVm = getArguments().getParcelable("cardVm");
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_charity_confirmation, viewGroup, false);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(CardTransferViewModel.class);
        bindListeners();
        bindCardInfo();
        initSpeechRecognizer();
        updateRecordVisibility();
        startGuidance();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The recognizer lives only as long as this view, so it is destroyed before the view goes.
        speechRecognizer.destroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

        binding.toggleButton.setChecked(false);

        // The player is stopped, released and cleared here only if it is still playing.
        if(mediaPlayer != null){
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        super.onDestroy();

    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so the detached fragment no longer holds the activity.
        host = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSpeechResults(ArrayList<String> spokenTextList) {
        if (spokenTextList != null) {
            spokenText = host.getHelper().normalizeDigits(spokenTextList.get(0));
        }

        // Each of MainMenuActivity's back labels is compared with the phrase, and a match calls
        // host.onBackPressed. The cast requires the host activity to be a MainMenuActivity.
        for(int i = 0; i < ((MainMenuActivity) getActivity()).backLabels.length; i ++){
            if(spokenText.equals(((MainMenuActivity) getActivity()).backLabels[i])){
                host.onBackPressed();
            }}

        // Saying either of two fixed phrases does the same as pressing confirm.
        if(spokenText.equals("\u0628\u0644\u0647") || spokenText.equals("\u0622\u0631\u0647")){
            checkNetwork();
        }

    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // After the clip ends, voice input turns on by checking the toggle when record permission
        // is granted. Otherwise the toggle is set unchecked.
        if (host.getHelper().checkRecordPermission(getActivity())) {
            binding.toggleButton.setChecked(true);
        } else {
            binding.toggleButton.setChecked(false);
        }
    }
}
