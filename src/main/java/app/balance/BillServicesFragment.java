/*
 * Offers the bill payment types as a tappable menu and as Persian voice commands. onCreateView
 * registers the fragment as the host's navigator, builds a speech recognizer whose
 * SpeechRecognitionHelper is stored on the host, fills the list from MenuInfo.getBillMenu and,
 * when play permission is 1, plays a recorded prompt whose end turns the mic on. Checking the mic
 * toggle starts listening; onSpeechResults matches keywords in the first result to open the phone,
 * mobile, water, gas, electricity or general bill screen, or reports an unknown command.
 * onDestroyView destroys the recognizer and removes the playback listener from the player obtained
 * through ExoPlayerManager.getInstance.
 */
package app.balance;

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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.BillImageAdapter;
import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.helper.SpeechRecognitionHelper;
import com.evdaza.bank.helper.component.ExoPlayerManager;
import com.evdaza.bank.model.MenuInfo;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.bank.view.ui.activity.MainMenuActivity;
import com.evdaza.preLogin.R;
import app.databinding.BillServicesBinding;
import app.listener.BillItem;
import app.listener.Navigator;
import app.listener.SpeechResultListener;
import com.google.android.exoplayer2.Player;

import java.io.File;
import java.util.ArrayList;

/**
 * Reached by the host as BillItem for menu taps, as SpeechResultListener for recognition results
 * and as Navigator after setNavigator.
 */
public class BillServicesFragment extends Fragment implements SubcomponentMarker, BillItem, View.OnClickListener, CompoundButton.OnCheckedChangeListener, SpeechResultListener, Navigator {

    public BillServicesBinding binding;
    private ActivityFragment mainActivity;
    private SettingInfo settings;

    /**
     * Created in setupSpeechRecognizer, started and stopped in onCheckedChanged, and destroyed in
     * onDestroyView.
     */
    private SpeechRecognizer speechRecognizer;
    private Intent recognizerIntent;

    private ExoPlayerManager voiceHelper;
    /**
     * At most one listener is registered on the player at a time: observePlayback replaces it and
     * onDestroyView removes it.
     */
    private Player.EventListener playbackListener;
    /**
     * Marks which prompt's end has been handled; reset to "start" in onCreateView so a recreated
     * view can handle it again.
     */
    private String currentStep = "start";
    /**
     * Key of the prompt whose end the playback listener is waiting for.
     */
    private String pendingAudioKey;
    /**
     * Digit-normalized first speech result; a null result leaves the previous value in place.
     */
    private String recognizedText;

    private BillImageAdapter adapter;

    /**
     * Reused by each voice navigation that passes a bill type.
     */
    private Bundle args;
    /**
     * Set by BillServicesFragmentMembersInjector.injectViewModelFactory.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Switches the whole window's decor view to left-to-right; the version check guards an API 17
     * call.
     */
    @TargetApi(17)
    private void forceLtrLayout() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * Needs mainActivity and binding set, since the helper is built with the toggle button and
     * progress bar. It replaces the host's listeningHelper with one that reports results to this
     * fragment.
     */
    private void setupSpeechRecognizer() {
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Asks for free-form dictation in Persian, language code fa, rather than a fixed phrase
        // set.
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");
        mainActivity.listeningHelper = SpeechRecognitionHelper.builder()
                .setResultListener(this)
                .setToggleButton(binding.toggleButton)
                .setProgressBar(binding.progressBar)
                .setFragment(mainActivity)
                .build();
        mainActivity.listeningHelper.setSpeechRecognizer(speechRecognizer);
    }

    /**
     * The toggle has two listeners: checked changes start or stop listening, while a click stops
     * playback and re-sets the checked state from the record permission.
     */
    private void setupViews() {
        binding.toggleButton.setOnCheckedChangeListener(this);
        binding.toggleButton.setOnClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BillImageAdapter(getActivity(), this);
        // The listening overlay starts hidden; onCheckedChanged shows it while recognizing, and a
        // tap on it turns listening off.
        binding.emptyLayout.setVisibility(View.GONE);
        binding.emptyLayout.setOnClickListener(this);
        adapter.setItems(MenuInfo.getBillMenu());
        binding.recyclerView.setAdapter(adapter);
        binding.toolbarBinding.titleText.setText(getString(R.string.bill_payment_services));
        binding.toolbarBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.goBack();
            }
        });
    }

    /**
     * Plays the recorded question, then arms the end-of-playback handler for key type_of_bill.
     * With play permission off nothing plays and the mic waits for a tap.
     */
    private void playBillTypePrompt() {
        if (settings.getPlayPermission() == 1) {
            playPrompt("select_type_of_bill");
            pendingAudioKey = "type_of_bill";
            observePlayback();
        }
    }

    /**
     * Removes any earlier listener first so repeated calls don't stack handlers on the player.
     */
    private void observePlayback() {
        if (playbackListener != null) {
            voiceHelper.player.removeListener(playbackListener);
        }
        playbackListener = new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Skips the event once the fragment is detached, since the player can report after
                // mainActivity is cleared.
                if (mainActivity != null && mainActivity.getHelper() != null) {
                    // State 4 is Player.STATE_ENDED, so the rest runs only when the prompt has
                    // finished.
                    if (playbackState == 4) {

                        String key = pendingAudioKey;
                        // The hash branch is confirmed with equals, so only an exact
                        // "type_of_bill" sets c to 0; any other key leaves c at 65535 and the
                        // second switch does nothing.
                        char c = 65535;

                        switch (key.hashCode()) {
                            case 1804810602:
                                if (key.equals("type_of_bill")) {
                                    c = 0;
                                    break;
                                }
                                break;
                        }

                        switch (c) {
                            case 0:
                                // currentStep makes this run once per prompt; after the first end
                                // it equals type_of_bill.
                                if (currentStep != "type_of_bill") {
                                    voiceHelper.player.setPlayWhenReady(false);
                                    voiceHelper.player.stop();
                                    // Checking the toggle fires onCheckedChanged, which starts
                                    // listening; without record permission it is unchecked
                                    // instead.
                                    if (mainActivity.getBankingHelper().checkRecordPermission(getActivity()))
                                        binding.toggleButton.setChecked(true);
                                    else
                                        binding.toggleButton.setChecked(false);
                                    currentStep = "type_of_bill";
                                }
                                break;
                        }
                    }
                }
            }
        };
        voiceHelper.player.addListener(playbackListener);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ActivityFragment) {
            mainActivity = (ActivityFragment) context;
        } else {
            throw new RuntimeException(context.toString()
                    + "Detail");
        }
    }

    /**
     * Acts only when this fragment's entry is on top of the back stack, so toggles while another
     * screen covers it leave the recognizer alone. Checking shows the overlay and spinning
     * progress and hides the mic; unchecking reverses that.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String className = BillServicesFragment.class.getName();
        if (mainActivity.isTopBackStackEntry(className)) {
            if (isChecked) {
                binding.emptyLayout.setVisibility(View.VISIBLE);
                binding.progressBar.setIndeterminate(true);
                speechRecognizer.startListening(recognizerIntent);
                binding.toggleButton.setVisibility(View.GONE);
            } else {
                binding.progressBar.setIndeterminate(false);
                binding.emptyLayout.setVisibility(View.GONE);
                speechRecognizer.stopListening();
                binding.toggleButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The two ids are checked separately. The mic stops any prompt and opens listening if record
     * permission is granted; the overlay stops playback and unchecks, which stops listening
     * through onCheckedChanged.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibtn_mic) {
            stopVoicePlayback();
            if (mainActivity.getBankingHelper().checkRecordPermission(getActivity()))
                binding.toggleButton.setChecked(true);
            else
                binding.toggleButton.setChecked(false);
        }
        if (v.getId() == R.id.rel_voice_record) {
            stopVoicePlayback();
            binding.toggleButton.setChecked(false);
        }
    }

    /**
     * Order matters: mainActivity and binding must exist before setupSpeechRecognizer and
     * setupViews, and settings before updateMicVisibility and playBillTypePrompt.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        forceLtrLayout();
        currentStep = "start";
        settings = PreferenceStore.getSettingInfo(getActivity());
        mainActivity.setNavigator(this);
        voiceHelper = ExoPlayerManager.getInstance(getActivity());
        binding = (BillServicesBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_bill_services, container, false);
        setupSpeechRecognizer();
        setupViews();
        updateMicVisibility();
        playBillTypePrompt();
        return binding.getRoot();
    }

    /**
     * Runs before super so the recognizer and the listener, which refers to this fragment's
     * binding, are released while the view still exists.
     */
    @Override
    public void onDestroyView() {
        speechRecognizer.destroy();
        if (playbackListener != null) {
            voiceHelper.player.removeListener(playbackListener);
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
        // Cleared so the playback listener's null check stops it touching a detached host.
        mainActivity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A record permission setting of 0 hides the mic; any other value shows it.
     */
    public void updateMicVisibility() {
        if (settings.getRecordPermssion() == 0)
            binding.toggleButton.setVisibility(View.GONE);
        else
            binding.toggleButton.setVisibility(View.VISIBLE);
    }

    /**
     * Acts only when a manager and player exist, and releases them rather than pausing.
     */
    public void stopVoicePlayback() {
        if (voiceHelper != null && voiceHelper.player != null) {
            voiceHelper.release();
        }
    }

    /**
     * Stops playback and listening before leaving. The three bill titles map to type abfa, gas or
     * tavanir; any other entry gets an empty bundle, and the target screen comes from the item's
     * tag name.
     */
    @Override
    public void onMenuItemClick(MenuInfo menuInfo) {
        stopVoicePlayback();
        binding.toggleButton.setChecked(false);
        Bundle menuArgs = new Bundle();
        if (menuInfo.getTitle().equals("قبض آب"))
            menuArgs.putString("type", "abfa");
        else if (menuInfo.getTitle().equals("قبض گاز"))
            menuArgs.putString("type", "gas");
        else if (menuInfo.getTitle().equals("قبض برق"))
            menuArgs.putString("type", "tavanir");

        mainActivity.getBankingHelper().stopSpeechRecognition(speechRecognizer, voiceHelper);
        // A navigation failure is printed and swallowed, leaving this screen in place.
        try {
            mainActivity.replaceFragment(menuArgs, menuInfo.getTagName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays <external files dir>/<audioKey>.mp3 from local storage, e.g. error_command gives
     * .../error_command.mp3; nothing plays when play permission isn't 1.
     */
    public void playPrompt(String audioKey) {
        if (settings.getPlayPermission() == 1) {
            String fileName = getActivity().getExternalFilesDir(null)
                    + File.separator + audioKey + ".mp3";
            voiceHelper.playSource(fileName, "file");
        }
    }

    @Override
    public void navigate(String sms) {

    }

    /**
     * Only the first, highest-ranked candidate is used, after normalizeDigits.
     */
    @Override
    public void onSpeechResults(final ArrayList<String> result) {
        if (result != null)
            recognizedText = mainActivity.getBankingHelper().normalizeDigits(result.get(0));

        // Any back label equal to the text triggers onBackPressed, and keyword matching below
        // still runs.
        for (int s = 0; s < ((MainMenuActivity) getActivity()).backLabels.length; s++) {
            if (recognizedText.equals(((MainMenuActivity) getActivity()).backLabels[s]))
                mainActivity.onBackPressed();
        }

        // Keyword groups are tested in order with contains, so earlier groups win: text holding
        // both the fixed-line word and the bill word opens PhoneBillFragment.
        if (recognizedText.contains("تلفن ثابت") ||
                recognizedText.contains("ثابت")) {
            try {
                mainActivity.replaceFragment(null, PhoneBillFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (recognizedText.contains("موبایل") ||
                recognizedText.contains("همراه") || recognizedText.contains("تلفن همراه")) {
            try {
                mainActivity.replaceFragment(null, MobileBillFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (recognizedText.contains("آب") ||
                recognizedText.contains("آبفا") || recognizedText.contains("اب")) {
            try {
                args = new Bundle();
                args.putString("type", "abfa");
                mainActivity.replaceFragment(args, BillInfoFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (recognizedText.contains("گاز")) {
            try {
                args = new Bundle();
                args.putString("type", "gas");
                mainActivity.replaceFragment(args, BillInfoFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (recognizedText.contains("برق")) {
            try {
                args = new Bundle();
                args.putString("type", "tavanir");
                mainActivity.replaceFragment(args, BillInfoFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (recognizedText.contains("قبض") ||
                recognizedText.contains("پرداخت قبض")) {
            try {
                mainActivity.replaceFragment(null, BillPayFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Unmatched text gets the recorded error prompt when playback is allowed, otherwise a
            // toast.
            if (settings.getPlayPermission() == 1) playPrompt("error_command");
            else
                mainActivity.getBankingHelper().showToastResource(getActivity(), R.string.not_found_command);
        }
    }
}
