/*
 * Provides a screen for adding or editing a saved card contact (a name plus a card number), with
 * optional voice input for either field. onAttach binds the hosting ActivityFragment, onCreate
 * loads settings, user and the stored contact list from PreferenceStore, and onCreateView inflates
 * the binding, wires listeners and the speech recognizer, and pre-fills the fields when a JSON
 * contact arrives in the "contactInfo" argument. Checking a mic toggle starts listening, and
 * recognized text comes back through onSpeechResults into the field chosen by commandType.
 * Submitting validates the fields, rewrites the stored list and navigates back.
 */
package app.balance;

import javax.inject.Inject;
import com.google.android.exoplayer2.Player;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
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
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.helper.SpeechRecognitionHelper;
import com.evdaza.bank.helper.component.ExoPlayerManager;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.model.ContactInfo;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.model.UserInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.preLogin.R;
import app.databinding.ContactRegisterBinding;

import app.listener.SpeechResultListener;
import app.enums.PinMode;

import java.io.File;
import java.util.ArrayList;

public class ContactEditFragment extends Fragment implements SubcomponentMarker, View.OnClickListener
        , CompoundButton.OnCheckedChangeListener, SpeechResultListener, View.OnFocusChangeListener {


    /**
     * Filled by ContactEditFragmentMembersInjector.injectViewModelFactory, which assigns it
     * directly and so needs this field to stay package-visible.
     */
    @Inject    ViewModelProvider.Factory viewModelFactory;
    /**
     * Set in onAttach and cleared in onDetach; supplies the validation and permission helper, the
     * shared listeningHelper and back navigation.
     */
    private ActivityFragment host;
    private SpeechRecognizer speechRecognizer;
    private Intent recognizerIntent;
    private String recognizedText;
    public  FingerprintManager fingerprintManager;
    /**
     * Starts empty and is replaced in onCreate only when a stored list exists, so saveContact can
     * always add to it.
     */
    private ArrayList<ContactInfo> contacts = new ArrayList<>();
    private String pendingField;
    private ExoPlayerManager voicePlayer ;
    private String[] bankCodes, bankNames;
    private ArrayList<String> speechResults;
    public ContactRegisterBinding binding;
    /**
     * Set by the mic click handlers or the player-ended handler, and read in onSpeechResults to
     * pick which field receives the recognized text.
     */
    private PinMode commandType;
    private UserInfo user;
    private SettingInfo settings;
    private ArrayAdapter<String> cardNumberAdapter, cardNameAdapter;
    /**
     * Holds the last field armed by the player-ended handler; it starts as a value equal to
     * neither field name, so the first arming proceeds.
     */
    private String focusedField = "start";
    private CardInfo savedCard;
    private CardInfo cardInfo;
    /**
     * The contact being edited, parsed from the "contactInfo" argument in onCreateView;
     * saveContact replaces it with the newly built contact.
     */
    private ContactInfo contact;

    private boolean isEditing = false;
    private int state;



    /**
     * Saves only when the name is filled, the number is filled and the number passes
     * validateFieldMaxLength with a limit of 16; the && chain stops at the first failing check. In
     * edit mode the first stored entry whose card number equals the original contact's number is
     * removed and a new entry is appended, so an edited contact moves to the end of the list.
     */
    private void saveContact() {

        if (host.getHelper().validateFieldSimple(binding.inputName, binding.edtCartName) &&
                host.getHelper().validateFieldSimple(binding.inputCard, binding.edtCartNumber) &&
               host.getHelper().validateFieldMaxLength(binding.inputCard, binding.edtCartNumber, 16,getString(R.string.card_not_valid))) {



            // A present "contactInfo" argument marks edit mode, the same test onCreateView uses to
            // pre-fill the fields.
            if (getArguments() != null && getArguments().getString("contactInfo")!=null) {
                for (ContactInfo contact : contacts){
                    if (contact.getCartNumber().equals(this.contact.getCartNumber())) {
                        // Breaking right after the removal stops the for-each before it touches
                        // the modified list, which would otherwise throw
                        // ConcurrentModificationException.
                        contacts.remove(contact);
                        break;
                    }

                }

                // Replace the stored contact with the edited data
                contact =null;

                contact = new ContactInfo();
                contact.setCartName(binding.edtCartName.getText().toString());
                contact.setCartNumber(binding.edtCartNumber.getRawText().toString());
                // this.contact is the object created just above, so its bank view is derived from
                // the new card number.
                this.contact.setBankView(contact.getCartNumber());
                contacts.add(contact);

                // Persists the whole updated list, not just the changed entry.
                PreferenceStore.saveContactInfos( getActivity(), contacts);
            } else {
                // Save a new contact
                contact = new ContactInfo();
                contact.setCartName(binding.edtCartName.getText().toString());
                contact.setCartNumber(binding.edtCartNumber.getRawText().toString());
                this.contact.setBankView(contact.getCartNumber());
                contacts.add(contact);

                PreferenceStore.saveContactInfos(getActivity(), contacts);
            }
            // Return to the previous screen
            host.goBack();
        }
    }

    /**
     * Forces a left-to-right layout on the window; the API check keeps setLayoutDirection, added
     * in API 17, from running on older devices.
     */
    @TargetApi(17)
    private void setRtlLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    private void requestPlayPermission() {
        settings.getPlayPermission();

    }

    /**
     * Creates a recognizer bound to the activity and a free-form recognition intent requesting
     * Persian ("fa"), then builds the host's shared listening helper that reports results to this
     * fragment and drives the progress bar. It must run after the binding is inflated, because the
     * helper takes binding.progressBar.
     */
    private void initSpeechRecognizer() {

        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());

        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");


        host.listeningHelper = SpeechRecognitionHelper.builder()
                .setResultListener(this)
                .setSpeechRecognizer(speechRecognizer)
                .setProgressBar(binding.progressBar)
                .setFragment(host)
                .build();
        host.listeningHelper.setSpeechRecognizer(speechRecognizer);

    }

    /**
     * Sends focus changes on both fields to onFocusChange, mic and submit clicks to onClick, and
     * toggle changes to onCheckedChanged, then sets the toolbar title and back navigation; the
     * binding must already be inflated.
     */
    private void setListeners() {

        binding.edtCartName.setOnFocusChangeListener(this);

        binding.edtCartNumber.setOnFocusChangeListener(this);

        binding.ibuttonSubmitEditContact.setOnClickListener(this);
        binding.relVoiceRecord.setOnClickListener(this);

        // Mic toggles get both listeners: onClick checks record permission and picks the mode, and
        // its setChecked call then triggers onCheckedChanged, which starts or stops listening.
        binding.ibuttonMicCartNumber.setOnCheckedChangeListener(this);
        binding.ibuttonMicCartName.setOnCheckedChangeListener(this);

        binding.ibuttonMicCartName.setOnClickListener(this);
        binding.ibuttonMicCartNumber.setOnClickListener(this);


        // Set title text
        binding.toolbarBinding.titleText.setText(getString(R.string.new_contact));

        // Set navigation click listener
        binding.toolbarBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Go back to the previous fragment
                host.goBack();
            }
        });

    }

    /**
     * Adds a listener to the shared player so that, when playback ends, voice input is armed for
     * the field named by pendingField unless that field was the last one armed.
     */
    private void registerPlayerListener() {
        voicePlayer.player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (host != null && host.getHelper() != null) {
                    if (voicePlayer != null) {
                        switch (playbackState) {
                            // 4 is ExoPlayer's STATE_ENDED, so this branch runs once a prompt
                            // finishes playing.
                            case 4:


                                switch (pendingField) {
                                    case "cardName":
                                        if (focusedField != "cardName") {
                                            // Checking the toggle fires onCheckedChanged, which
                                            // starts listening; without record permission the
                                            // toggle is kept unchecked instead.
                                            if (host.getHelper().checkRecordPermission(getActivity())) {

                                                binding.ibuttonMicCartName.setChecked(true);
                                                commandType = PinMode.CARD_NAME;
                                            } else {
                                                binding.ibuttonMicCartName.setChecked(false);
                                            }


                                            // Updated whether or not permission was granted, so
                                            // the same field is not armed again until another
                                            // field has been armed.
                                            focusedField = "cardName";

                                        }
                                        break;
                                    case "cardNumber":
                                        if (focusedField != "cardNumber") {
                                            if (host.getHelper().checkRecordPermission(getActivity())) {

                                                binding.ibuttonMicCartNumber.setChecked(true);
                                                commandType = PinMode.CARD_NUMBER;
                                            } else {
                                                binding.ibuttonMicCartNumber.setChecked(false);
                                            }

                                            focusedField = "cardNumber";

                                        }
                                        break;

                                }
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Throws a RuntimeException when the host is not an ActivityFragment, since saving, permission
     * checks and speech setup all go through host.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ActivityFragment) {
            host = (ActivityFragment) context;
        } else {
            throw new RuntimeException(context.toString() + "Detail");
        }
    }

    /**
     * When checked, shows the recording panel with an indeterminate progress bar, hides the
     * pressed mic, hands that toggle to the listening helper and starts recognition; when
     * unchecked, stops recognition, hides the panel and shows the mic again. Any toggle other than
     * the name mic is treated as the number mic.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            binding.progressBar.setIndeterminate(true);
            binding.relVoiceRecord.setVisibility(View.VISIBLE);
            if (buttonView.getId() == binding.ibuttonMicCartName.getId()) {
                binding.ibuttonMicCartName.setVisibility(View.GONE);
                // The active toggle is passed to the shared helper so it can act on the button
                // that started this listening session.
                host.listeningHelper.setToggleButton(binding.ibuttonMicCartName);

                speechRecognizer.startListening(recognizerIntent);
            } else {
                binding.ibuttonMicCartNumber.setVisibility(View.GONE);
                host.listeningHelper.setToggleButton(binding.ibuttonMicCartNumber);
                speechRecognizer.startListening(recognizerIntent);
            }
        } else {
            binding.progressBar.setIndeterminate(false);
            binding.relVoiceRecord.setVisibility(View.GONE);
            speechRecognizer.stopListening();
            if (buttonView.getId() == binding.ibuttonMicCartName.getId()) {
                binding.ibuttonMicCartName.setVisibility(View.VISIBLE);
            } else {
                binding.ibuttonMicCartNumber.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the recording panel unchecks both mics, which stops listening through
        // onCheckedChanged.
        if (id == R.id.rel_voice_record) {
            binding.ibuttonMicCartNumber.setChecked(false);
            binding.ibuttonMicCartName.setChecked(false);
        } else if (id == R.id.ibutton_submit_edit_contact) {
            // Releases the voice player before saving, because saving navigates away.
            stopVoice();
            saveContact();


        } else if (id == R.id.expire_month_cart) {
            stopVoice();

        } else if (id != R.id.expire_year_cart) {

            if (id == R.id.ibutton_mic_cart_name) {
                if (host.getHelper().checkRecordPermission(getActivity())) {

                    // The _COMMANND modes only fill the field in onSpeechResults, without the
                    // extra play-permission read the other two modes do.
                    commandType = PinMode.CARD_NAME_COMMANND;
                    binding.ibuttonMicCartName.setChecked(true);
                } else {
                    binding.ibuttonMicCartName.setChecked(false);
                }
            } else if (id == R.id.ibutton_mic_cart_number) {
                if (host.getHelper().checkRecordPermission(getActivity())) {

                    commandType = PinMode.CARD_NUMBER_COMMANND;
                    binding.ibuttonMicCartNumber.setChecked(true);
                } else {
                    binding.ibuttonMicCartNumber.setChecked(false);
                }
            }
        }
    }

    /**
     * Loads settings before the view is built, because updateRecordVisibility in onCreateView
     * reads them; if no stored list exists, contacts keeps its empty list.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = PreferenceStore.getSettingInfo(getActivity());
        user = PreferenceStore.getUserInfo(getActivity());
        if (PreferenceStore.getContactInfos(getActivity())!=null) {
            this.contacts = PreferenceStore.getContactInfos(getActivity());
        }

    }

    /**
     * The binding must exist before setListeners, updateRecordVisibility and initSpeechRecognizer
     * touch its views. The recording panel starts hidden, and the submit button text shows whether
     * the screen is editing (argument present) or adding.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setRtlLayout();
        getResources().getStringArray(R.array.backArr);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_register, container, false);
        // Obtains the player manager that stopVoice and playFile use.
        voicePlayer = ExoPlayerManager.getInstance(getActivity());
        setListeners();
        updateRecordVisibility();
        initSpeechRecognizer();
        binding.relVoiceRecord.setVisibility(View.GONE);

        if (getArguments() != null && getArguments().getString("contactInfo")!=null) {
            // The argument carries a ContactInfo serialized as JSON; Gson rebuilds it, and
            // saveContact later matches stored entries by its card number.
            contact = new Gson().fromJson(getArguments().getString("contactInfo"), ContactInfo.class);
            binding.edtCartName.setText(contact.getCartName());
            binding.edtCartNumber.setText(contact.getCartNumber());
            binding.ibuttonSubmitEditContact.setText(getString(R.string.edit_contact));
        }else {
            binding.ibuttonSubmitEditContact.setText(getString(R.string.confirm));
        }

        return (binding.getRoot());
    }

    /**
     * Destroys the recognizer along with the view, since initSpeechRecognizer creates a new one on
     * each onCreateView.
     */
    @Override
    public void onDestroyView() {
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // host is cleared after detach; the player listener checks it for null before use.
        super.onDetach();
        host = null;
    }

    /**
     * Any focus change on either field, gained or lost, releases the voice player and so stops a
     * playing prompt.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        stopVoice();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A record permission setting of 0 hides both mic toggles; any other value shows them.
     */
    public void updateRecordVisibility() {
        if (settings.getRecordPermssion() == 0) {
            binding.ibuttonMicCartName.setVisibility(View.GONE);
            binding.ibuttonMicCartNumber.setVisibility(View.GONE);
        } else {
            binding.ibuttonMicCartName.setVisibility(View.VISIBLE);
            binding.ibuttonMicCartNumber.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Releases only when both the manager and its player exist, so a call before the manager is
     * obtained does nothing.
     */
    public void stopVoice() {
        if (voicePlayer != null) {
            if (voicePlayer.player != null) {
                voicePlayer.release();
            }
        }

    }




    /**
     * Normalizes digits in the top result and writes it into the field chosen by commandType; when
     * list is null, the previous recognizedText is written again.
     */
    @Override
    public void onSpeechResults(ArrayList<String> list) {
        if (list != null)
            recognizedText = host.getHelper().normalizeDigits(list.get(0));
        switch (commandType) {
            case CARD_NAME:
                binding.edtCartName.setText(recognizedText);
                settings.getPlayPermission();
                break;
            case CARD_NUMBER:
                binding.edtCartNumber.setText(recognizedText);
                settings.getPlayPermission();
                break;
            case CARD_NAME_COMMANND:
                binding.edtCartName.setText(recognizedText);
                break;
            case CARD_NUMBER_COMMANND:
                binding.edtCartNumber.setText(recognizedText);
                break;
        }


    }

    /**
     * Plays dest plus ".mp3" from the app's external files directory, only when the play
     * permission setting is 1; for example, dest "intro" resolves to the file intro.mp3 in that
     * directory.
     */
    public void playFile(String dest) {
        if (settings.getPlayPermission() == 1) {
            voicePlayer.playSource(getActivity().getExternalFilesDir(null) + File.separator + dest + ".mp3", "file");
        }
    }


}
