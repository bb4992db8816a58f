/*
 * Shows a two-column grid of insurance menu items and opens the insurance info screen when the
 * user taps an item, taps the pay button or speaks a matching phrase. onCreateView reads the saved
 * settings, inflates the binding, builds a speech recognizer that it also hands to the host
 * activity's listening helper, wires the views and, if playback is allowed, plays a prompt file.
 * When the prompt ends, a player listener switches the voice toggle on. The toggle's checked state
 * then drives starting and stopping recognition. The host activity is captured in onAttach and
 * cleared in onDetach, and most callbacks dereference it.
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
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.MenuIconAdapter;
import app.databinding.InsuranceServiceBinding;
import app.listener.BillItem;
import app.listener.SpeechResultListener;

import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.helper.SpeechRecognitionHelper;
import com.evdaza.bank.helper.component.ExoPlayerManager;
import com.evdaza.bank.model.MenuInfo;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.bank.view.ui.activity.MainActivity;
import com.evdaza.bank.view.ui.activity.MainMenuActivity;
import com.evdaza.preLogin.R;



import java.io.File;
import java.util.ArrayList;

public class InsuranceServicesFragment extends Fragment implements SubcomponentMarker, BillItem, View.OnClickListener, CompoundButton.OnCheckedChangeListener, SpeechResultListener {

    public InsuranceServiceBinding binding;
    private MenuIconAdapter menuAdapter;
    private ExoPlayerManager audioPlayer;
    private SettingInfo settingInfo;
    private ActivityFragment host;
    /**
     * Reset to "start" on every onCreateView and set to "type_of_insurance" once the prompt ends,
     * so the end-of-prompt handling runs once per view.
     */
    private String currentStep = "start";
    @Inject    ViewModelProvider.Factory viewModelFactory;
    private SpeechRecognizer speechRecognizer;
    private Intent recognizerIntent;
    /**
     * Kept so it can be removed before a new one is added and again in onDestroyView, because the
     * player comes from ExoPlayerManager.getInstance rather than being created by this fragment.
     */
    private Player.EventListener playbackListener;
    /**
     * Holds the last normalized recognition result and is not cleared between results.
     */
    private String spokenText;
    private Bundle savedBundle;
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void forceLtrLayout() {
        // setLayoutDirection needs API 17, so the call is skipped on older devices.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    private void startPlaybackIfAllowed() {
        // Only a play permission of exactly 1 starts the prompt; the listener is registered after
        // playback starts.
        if (settingInfo.getPlayPermission() == 1) {
            playAudio("type_of_insurance");
            registerPlaybackListener();
        }
    }

    private void initSpeechRecognizer() {
        // Recognition asks for free-form Persian ("fa") input through the intent reused on every
        // startListening call.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "free_form");
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, "com.evdaza.bank.view.ui.fragment.InsuranceServicesFragment");
        // The helper references the toggle and progress bar from binding, so this must run after
        // the binding is inflated; it is stored on the host so the activity can reach it.
        this.host.listeningHelper = SpeechRecognitionHelper.builder().setResultListener(this).setToggleButton(binding.toggleButton)
                .setProgressBar(binding.progressBar).setFragment(host).build();
        this.host.listeningHelper.setSpeechRecognizer(speechRecognizer);
    }

    private void setupViews() {
        binding.toggleButton.setOnCheckedChangeListener(this);
        binding.toggleButton.setOnClickListener(this);
        binding.micButton.setOnClickListener(this);
        binding.listView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        menuAdapter = new MenuIconAdapter(getActivity(), this);
        // The overlay stays hidden until the toggle is checked and listening begins.
        binding.rootLayout.setVisibility(View.GONE);
        binding.rootLayout.setOnClickListener(this);
        menuAdapter.setItems(MenuInfo.getInsurance());
        binding.listView.setAdapter(menuAdapter);
        binding.toolbarBinding.titleText.setText(getString(R.string.insurance_services));
        binding.toolbarBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                host.goBack();
            }
        });
    }

    private void registerPlaybackListener() {
        MainActivity mainActivity = host;
        if (mainActivity != null) {
            {
                if (mainActivity.getHelper() != null) {
                    // Removing the previous listener first keeps repeated registrations from
                    // stacking several callbacks on the player.
                    if (playbackListener != null) {
                        audioPlayer.player.removeListener(playbackListener);
                    }
                    playbackListener = new Player.EventListener() {
            @Override
                        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                            if (host != null && host.getHelper() != null) {
                                // On playback state 4, if the step has not yet advanced, the
                                // prompt is stopped and the toggle is checked only when record
                                // permission is granted; checking it fires onCheckedChanged, which
                                // starts listening.
                                if (playbackState == 4 && currentStep != "type_of_insurance") {
                                    audioPlayer.player.setPlayWhenReady(false);
                                    audioPlayer.player.stop();
                                    if (host.getHelper().checkRecordPermission(getActivity())) {
                                        binding.toggleButton.setChecked(true);
                                    } else {
                                        binding.toggleButton.setChecked(false);
                                    }
                                    currentStep = "type_of_insurance";
                                }

                            }
                        }

                    };
                    audioPlayer.player.addListener(playbackListener);
                }

            }
        }
    }
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Attaching to any other activity type fails immediately, so host is never null while the
        // fragment is attached.
        if (activity instanceof ActivityFragment) {
            host = (ActivityFragment) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + "Detail");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Toggle changes are ignored unless this fragment is the top back-stack entry and a
        // recognizer still exists; onMenuItemClick sets it to null.
        if (!host.isTopBackStackEntry(InsuranceServicesFragment.class.getName()) || speechRecognizer == null) {
            return;
        }
        // Checked shows the overlay with an indeterminate progress bar, starts listening and hides
        // the toggle; unchecked reverses each of these steps.
        if (b) {
            binding.rootLayout.setVisibility(View.VISIBLE);
            binding.progressBar.setIndeterminate(true);
            speechRecognizer.startListening(recognizerIntent);
            binding.toggleButton.setVisibility(View.GONE);
        } else {
            binding.progressBar.setIndeterminate(false);
            binding.rootLayout.setVisibility(View.GONE);
            speechRecognizer.stopListening();
            binding.toggleButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ibutton_mic_bill_id_manual) {
            // The prompt is stopped before listening so its audio is not picked up; the toggle
            // change then starts recognition only if record permission is granted.
            stopPlayback();
            if (host.getHelper().checkRecordPermission(getActivity())) {
                binding.toggleButton.setChecked(true);
            } else {
                binding.toggleButton.setChecked(false);
            }
        } else if (id == R.id.rel_voice_record) {
            stopPlayback();
            binding.toggleButton.setChecked(false);
        } else if (id == R.id.ibutton_pay_tamin) {
            stopPlayback();
            // A navigation failure is only printed, so the user stays on this screen.
            try {
                host.replaceFragment(null, InsuranceInfoFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: settingInfo must be loaded before updateRecordVisibility and
        // startPlaybackIfAllowed read it, and the binding must exist before initSpeechRecognizer
        // and setupViews use its views.
        forceLtrLayout();
        settingInfo = PreferenceStore.getSettingInfo(getActivity());
        currentStep = "start";
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_insurance_service, container, false);
        audioPlayer = ExoPlayerManager.getInstance(getActivity());
        initSpeechRecognizer();
        setupViews();
        updateRecordVisibility();
        startPlaybackIfAllowed();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The recognizer is destroyed and the listener detached so the player cannot call back
        // into a view that no longer exists.
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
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
        // Cleared here; the playback listener checks host for null before acting.
        host = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Update record visibility.
     */
    public void updateRecordVisibility() {
        // A record permission of 0 hides the voice toggle; any other value shows it.
        if (settingInfo.getRecordPermssion() == 0) {
            binding.toggleButton.setVisibility(View.GONE);
        } else {
            binding.toggleButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stop playback.
     */
    public void stopPlayback() {
        // Playback is stopped by releasing the player rather than pausing it, and nothing happens
        // if either reference is null.
        if (audioPlayer != null) {
            if (audioPlayer.player != null) {
                audioPlayer.release();
            }
        }
    }

    @Override
    public void onMenuItemClick(MenuInfo menuInfo) {
        // Recognition is torn down and the host's helper cleared before navigating; later toggle
        // changes then return early because speechRecognizer is null.
        speechRecognizer.stopListening();
        speechRecognizer.destroy();
        speechRecognizer = null;
        host.listeningHelper = null;
        if (audioPlayer != null) {
            if (audioPlayer.player != null) {
                audioPlayer.release();
            }
        }
        try {
            host.replaceFragment(null, InsuranceInfoFragment.class.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Play audio by file name.
     * @param name the audio id to be played.
     */
    public void playAudio(String name) {
        if (settingInfo.getPlayPermission() == 1) {
            // For example, name "type_of_insurance" resolves to the app's external files directory
            // followed by "/type_of_insurance.mp3".
            String audioPath = getActivity().getExternalFilesDir(null) + File.separator + name + ".mp3";
            audioPlayer.playSource(audioPath, "file");
        }
    }

    @Override
    public void onSpeechResults(ArrayList<String> result) {
        if (result != null) {
            // Only the first hypothesis is used, with its digits normalized by the host's banking
            // helper.
            spokenText = host.getBankingHelper().normalizeDigits(result.get(0));
        }
        // The whole phrase is compared with each of the activity's back labels; an exact match
        // goes back and ends handling.
        for (int i = 0; i < ((MainMenuActivity) getActivity()).backLabels.length; i++) {
            if (spokenText.equals(((MainMenuActivity) getActivity()).backLabels[i])) {
                host.onBackPressed();
                return;
            }
        }
        // Any phrase containing the insurance keyword opens the info screen; other phrases do
        // nothing and leave the listening state as it is.
        if (spokenText.equals("حق بیمه") | spokenText.equals("بیمه") || spokenText.contains("بیمه")) {
            try {
                host.replaceFragment(null, InsuranceInfoFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
