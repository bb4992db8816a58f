/*
 * Collects a number in a masked field, typed or dictated through Android speech recognition in
 * Persian ("fa"), and, once it passes two host validations and the network check, replaces itself
 * with AccountReceiptFragment. Dictation runs through secondToggle: checking it starts the
 * recognizer and shows the progress container, and results come back through onSpeechResults,
 * which either navigates back on a back label or fills the field. A shared ExoPlayerManager plays
 * mp3 prompts, and a player listener can switch the microphone on when a prompt ends. The host
 * must be an ActivityFragment, and viewModelFactory must be injected before onCreateView runs.
 */
package app.balance;

import android.annotation.TargetApi;
import com.google.android.exoplayer2.Player;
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

import com.evdaza.bank.helper.BankingHelper;
import com.evdaza.bank.helper.LoadingDialog;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.helper.SpeechRecognitionHelper;
import com.evdaza.bank.helper.component.ExoPlayerManager;
import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.model.TransferInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.bank.view.ui.activity.MainMenuActivity;
import com.evdaza.preLogin.R;

import app.databinding.FragmentAccountInfoBinding;
import app.listener.SpeechResultListener;
import app.enums.PinMode;
import app.viewmodel.TransferByNumberViewModel;

import javax.inject.Inject;

import java.io.File;
import java.util.ArrayList;

public class AccountInfoFragment extends Fragment implements SubcomponentMarker, View.OnClickListener, SpeechResultListener, CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener {

    /**
     * Set by AccountInfoFragmentMembersInjector; onCreateView reads it when building the view
     * model, so injection must come first.
     */
    @Inject    ViewModelProvider.Factory viewModelFactory;
    private TransferByNumberViewModel viewModel;

    private ActivityFragment host;

    public FragmentAccountInfoBinding binding;

    /**
     * Starts as "start" and becomes "cardNumber" after the first prompt ends, so the playback
     * listener turns the microphone on at most once.
     */
    private String focusedField = "start";

    private ExoPlayerManager helper;
    private Player.EventListener playbackListener;

    private ArrayList<CardInfo> cards;

    private String normalizedText;

    private SettingInfo settings;

    private SpeechRecognizer speechRecognizer;
    private Intent recognizerIntent;

    private PinMode accountHelper;

    /**
     * Passed with the field's raw text as the prefix argument of validateFieldPattern during
     * submit.
     */
    private String shebaPrefix = "589463";

    private String pendingText;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that is not an ActivityFragment fails at attach with a RuntimeException whose
        // message is the context string followed by "Detail".
        if (context instanceof ActivityFragment)
            host = (ActivityFragment) context;
        else
            throw new RuntimeException(context.toString() + "Detail");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        applyRtlLayout();

        settings = PreferenceStore.getSettingInfo(getActivity());

        // attachToRoot is false; the fragment manager adds the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_info, container, false);
        // Scoped to this fragment, so the view model lives as long as the fragment, not the
        // activity.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(TransferByNumberViewModel.class);

        // A shared instance, so the player and its listeners are common to any screen that uses
        // the same manager.
        helper = ExoPlayerManager.getInstance(getActivity());


        setupViews();
        // Must follow setupViews and inflation, because it hands binding.secondToggle and
        // binding.progressBar to the speech helper and uses host set in onAttach.
        initSpeech();

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void setupViews() {

        // The toggle gets both a checked-change listener, which drives recognition, and a click
        // listener.
        binding.secondToggle.setOnCheckedChangeListener(this);
        // The recording panel stays hidden until the toggle is checked.
        binding.container.setVisibility(View.GONE);
        binding.maskedInput.setOnFocusChangeListener(this);
        binding.secondToggle.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);

        binding.includedToolbar.titleText.setText(R.string.get_account_info);

        binding.includedToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.goBack();
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        // Frees the recognizer created in initSpeech; the playback listener is then detached from
        // the shared player so it can no longer touch this view's binding.
        speechRecognizer.destroy();
        if (playbackListener != null) {
            helper.player.removeListener(playbackListener);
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
        // Cleared here; the playback listener checks host for null before using it.
        host = null;
    }


    @Override
    public void onClick(View view) {

        // Dispatches on the clicked view's id; ids with no branch do nothing.
        int viewId = view.getId();

        if (viewId == R.id.ibutton_mic_cart_number) {
            stopPlayback();
            stopPlayback();
            // Checking the toggle only when record permission is granted; either setChecked call
            // runs onCheckedChanged, which starts or stops listening.
            if (host.getHelper().checkRecordPermission(getActivity())) {

                binding.secondToggle.setChecked(true);

            } else
                binding.secondToggle.setChecked(false);

        } else if (viewId == R.id.ibutton_submit_account_info) {
            validateAndSubmit();
        } else if (viewId== R.id.rel_voice_record){
            stopPlayback();
            binding.secondToggle.setChecked(false);
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Checked shows the panel with an indeterminate bar, starts listening and hides the toggle
        // with INVISIBLE, which keeps its layout space; unchecked reverses each step.
        if (isChecked) {
            binding.container.setVisibility(View.VISIBLE);
            binding.progressBar.setIndeterminate(true);
            speechRecognizer.startListening(recognizerIntent);
            binding.secondToggle.setVisibility(View.INVISIBLE);

        } else {
            binding.progressBar.setIndeterminate(false);
            binding.container.setVisibility(View.GONE);
            speechRecognizer.stopListening();
            binding.secondToggle.setVisibility(View.VISIBLE);

        }
    }


    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        // Runs on both gaining and losing focus of the masked field, so any focus change ends
        // dictation and stops the prompt.
        binding.secondToggle.setChecked(false);
        stopPlayback();

    }


    private void validateAndSubmit(){
        // Both checks must pass in order: the simple field check, then the pattern check against
        // the raw text and shebaPrefix, which shows sheba_error on failure.
        if (host.getHelper().validateFieldSimple(binding.inputLayout, binding.maskedInput)) {
            if (host.getBankingHelper().validateFieldPattern(binding.inputLayout, binding.maskedInput, binding.maskedInput.getRawText(), shebaPrefix, getString(R.string. sheba_error))) {
                handleNetworkStatus();
            }}
    }

    private void handleNetworkStatus() {
        // Only the three compared strings have an effect; any other status leaves the screen as it
        // is, with no message.
        if (BankingHelper.getNetworkStatus(getActivity()).equals("net_success")) {
            // Recognition and playback stop before navigation so neither keeps running behind the
            // next screen.
            host.getHelper().stopSpeechRecognition(speechRecognizer, helper);

            try {
                // A null bundle is passed; if replacing fails, the exception is printed and the
                // user stays on this screen.
                host.replaceFragment(null, AccountReceiptFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("net_failed")) {
            host.getBankingHelper().showToastResource(getActivity(), R.string. net_failed);
        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("vpn")) {
            host.getBankingHelper().showToastResource(getActivity(), R.string. vpn);
        }
    }

    private void fetchAccountInfo() {
        // The dialog is hidden on the first emission; the observer is bound to this fragment's
        // lifecycle.
        LoadingDialog.show(getActivity());
        viewModel.getTransferInfo(binding.maskedInput.getRawText().toString()).observe(this, new Observer<Resource<TransferInfo>>() {
            @Override
            public void onChanged(Resource<TransferInfo> resource) {
                LoadingDialog.hide();
                // Success needs non-null data, code 200 and errorCode "0"; for example, code 200
                // with errorCode "12" only shows the error_check_info toast.
                if (resource.data != null && resource.code == 200) {
                    if (!resource.data.getErrorCode().equals("0")) {
                        host.getBankingHelper().showToastResource(getActivity(), R.string.error_check_info);
                    } else {
                        host.getHelper().stopSpeechRecognition(speechRecognizer, helper);
                        Bundle bundle = new Bundle();
                        // The raw field text is stored as the card number before the result is
                        // parcelled under "transferInfo" for ShebaReceiptFragment.
                        resource.data.setCardNumber(binding.maskedInput.getRawText().toString());
                        bundle.putParcelable("transferInfo", resource.data);
                        try {
                            host.replaceFragment(bundle, ShebaReceiptFragment.class.getName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (resource.data != null && resource.data.getTitle() != null && resource.data.getErrors() != null
                        && resource.data.getErrors().size() > 0) {
                    // Show the title together with the first server error message
                    String message = resource.data.getTitle() + "\n"
                            + resource.data.getErrors().get(0).getMessage();
                    // Non-200 responses with a title and at least one error show "title\nfirst
                    // message"; every other failure shows the generic error_check_info dialog.
                    host.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), message);
                } else {
                    host.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error),
                            getString(R.string.error_check_info));
                }
            }
        });
    }


    @Override
    public void onSpeechResults(ArrayList<String> matches) {

        // Handle final speech result
        if (matches != null && matches.size() > 0) {

            // Only the top-ranked match is used; a null or empty list leaves the field unchanged.
            normalizedText = host.getHelper().normalizeDigits(matches.get(0));


            // Go back if the recognized text corresponds to any back label
            for (int i = 0; i < ((MainMenuActivity) getActivity()).backLabels.length; i++) {
                if (normalizedText.equals(((MainMenuActivity) getActivity()).backLabels[i])) {
                    host.onBackPressed();
                    return;
                }
            }


            // Set the cleaned text to the input field
            binding.maskedInput.setText(host.getHelper().normalizeDigits(normalizedText));

        }

    }


    private void requestPermissionsAndStart() {

        // With play permission 1, plays the select_sheba_cart prompt and attaches the listener
        // that turns the microphone on when the prompt ends.
        if (settings.getPlayPermission() == 1) {
            playAudio("select_sheba_cart");
            registerPlaybackListener();
        }
    }

    public void updateMicVisibility() {
        // Record permission 0 removes the microphone toggle with GONE; any other value shows it.
        if (settings.getRecordPermssion() == 0) {
            binding.secondToggle.setVisibility(View.GONE); // Hide the button
        } else {
            binding.secondToggle.setVisibility(View.VISIBLE);
        }
    }

    private void initSpeech() {
        // Free-form model with language "fa"; the same intent is reused by every startListening
        // call.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");

        // The helper is stored on the host and receives this fragment as result listener along
        // with the toggle, progress bar and recognizer; the recognizer is then set on it once
        // more.
        host.listeningHelper = SpeechRecognitionHelper.builder()
                .setResultListener(this)
                .setToggleButton(binding.secondToggle)
                .setSpeechRecognizer(speechRecognizer)
                .setProgressBar(binding.progressBar)
                 .setFragment(host)
                .build();

        host.listeningHelper.setSpeechRecognizer(speechRecognizer);
    }

    private void registerPlaybackListener() {

        // Removes the earlier listener so this fragment keeps at most one listener on the shared
        // player.
        if (playbackListener != null) {
            helper.player.removeListener(playbackListener);
        }
        playbackListener = new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                // Once the prompt has finished playing, start listening for the card number
                if (host != null && host.getHelper() != null && helper != null) {
                    // 4 is ExoPlayer's STATE_ENDED, so only a finished prompt acts here.
                    if (playbackState == 4) {
                        if (focusedField != "cardNumber") {
                            if (host.getHelper().checkRecordPermission(getActivity())) {

                                binding.secondToggle.setChecked(true);

                            } else
                                binding.secondToggle.setChecked(false);
                            focusedField = "cardNumber";
                        }
                    }
                }
            }
        };
        helper.player.addListener(playbackListener);

    }


    /**
     * Releases the shared manager whenever its player exists, which also stops any prompt playing.
     */
    public void stopPlayback() {
        if (helper != null && helper.player != null) {
            helper.release();
        }
    }

    public void playAudio(String filePath) {

        // With play permission 1, "select_sheba_cart" becomes <external files
        // dir>/select_sheba_cart.mp3 and is played as a "file" source.
        if (settings.getPlayPermission() == 1)
            helper.playSource(getActivity().getExternalFilesDir(null) + File.separator + filePath + ".mp3", "file");

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void applyRtlLayout() {
        // On API 17 and later, sets left-to-right direction on the activity window's decor view,
        // so it affects the whole window, not only this fragment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

}
