/*
 * Runs a card-to-card transfer screen that collects an amount, a destination card, a CVV2 and a
 * second password, either typed or spoken. In the voice path, playVoicePrompt plays an mp3 prompt
 * and registerVoiceCallback waits for it to end. It then checks a mic toggle, and onCheckedChanged
 * starts the recognizer. onSpeechResults fills the field picked by inputTarget and queues the next
 * prompt, so nextStep moves from type_of_transfer to Destination_card, cvv_2 and dynamicPass. On
 * submit, validateAndSubmit checks the fields, then handleNetworkState requests a dynamic PIN,
 * converts spoken digits, or fills cardVm and fetches transfer info for the confirmation screen.
 * Only sourceCards.get(0) is used as the source card, and host must be set in onAttach before
 * onCreateView runs.
 */
package app.balance;

import app.databinding.FragmentTransferCardBinding;
import com.google.android.exoplayer2.Player;

import javax.inject.Inject;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.SpeechRecognizer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evdaza.bank.helper.BankingHelper;
import com.evdaza.bank.helper.LoadingDialog;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.helper.SpeechRecognitionHelper;
import com.evdaza.bank.helper.ThousandsSeparatorWatcher;
import com.evdaza.bank.helper.component.ExoPlayerManager;
import com.evdaza.bank.model.BaseInfo;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.model.CardVm;
import com.evdaza.bank.model.ContactInfo;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.model.TransferInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.bank.view.ui.activity.MainMenuActivity;
import com.evdaza.preLogin.R;
import com.evdaza.bank.di.SubcomponentMarker;
import app.viewmodel.TransferToCardViewModel;
import app.listener.SmsListener;
import app.listener.Navigator;
import app.listener.SpeechResultListener;
import app.enums.PinMode;
import app.enums.RequestType;

import java.io.File;
import java.util.ArrayList;

/**
 * One instance takes clicks, toggle changes, focus changes, speech results, SMS text and
 * navigation callbacks; onCreateView registers it with the host as both SMS listener and
 * navigator.
 */
public class TransferCardFragment extends Fragment implements SubcomponentMarker, View.OnClickListener , SpeechResultListener , CompoundButton.OnCheckedChangeListener ,
        View.OnFocusChangeListener , SmsListener , Navigator {

    /**
     * Null until onCreateView inflates it; every handler below reads views through it.
     */
    public  FragmentTransferCardBinding binding;
    /**
     * Injected factory used to build the view model in onCreateView and again in
     * onActivityCreated.
     */
    @Inject    ViewModelProvider.Factory viewModelFactory;
    private TransferToCardViewModel viewModel;
    /**
     * Built once in initSpeechRecognizer and reused by every startListening call in
     * onCheckedChanged.
     */
    private  Intent RecognizerIntent;
    private SpeechRecognizer speechRecognizer;
    /**
     * Taken from ExoPlayerManager.getInstance; handlers read its player field directly and release
     * it before manual input or recording starts.
     */
    private ExoPlayerManager voiceComponent;
    /**
     * At most one listener is attached to the player at a time: registerVoiceCallback removes the
     * previous one, and onDestroyView removes the last.
     */
    private Player.EventListener playbackListener;
    /**
     * Created by startCountdown after a dynamic PIN is sent; cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Last speech result after normalizeDigits; handleNetworkState("digit") reads it again when
     * the text is not plain digits.
     */
    private String recognizedText;
    /**
     * Only element 0 of sourceCards is read, as the source card, so the stored list must hold at
     * least one card before setupViews runs.
     */
    private ArrayList<CardInfo> sourceCards,cardList;
    private ArrayList<ContactInfo> contacts;
    /**
     * Filled by fillTransferRequest, sent to getTransferInfo, then handed to the confirmation
     * screen as a parcelable.
     */
    private CardVm cardVm = new CardVm();
    private ContactInfo selectedContact;
    /**
     * current_step is the voice step last armed, and it stops the same step from being armed
     * twice. nextStep is the step to arm when the current prompt ends. transferType is non-null
     * only in facilities mode, which turns on the destination prefix check.
     */
    private  String pendingText,current_step = "start",transferType,nextStep;
    /**
     * Rebuilt on each dynamic PIN request; it carries only the destination card number.
     */
    private JsonObject requestParams;
    private SettingInfo settings;
    /**
     * Picks the field onSpeechResults fills; the _AUTO values also queue the next guided prompt.
     */
    private PinMode inputTarget;
    /**
     * Set in onAttach and cleared in onDetach; the playback callback tests it for null before
     * acting.
     */
    private ActivityFragment host;
    /**
     * String.matches needs the whole text to match, so "250000" passes while "250 000" and "" do
     * not.
     */
    String digitsPattern = "\\d+";

    /**
     * Checking a mic toggle shows the loading layout, hides that toggle, hands it to the listening
     * helper and starts recognition. Unchecking reverses the visibility and stops recognition. The
     * amount id maps to toggleFirst, the destination id to toggleThird and the cvv2 id to
     * toggleSecond.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            binding.progressBar.setIndeterminate(true);
            binding.loadingLayout.setVisibility(View.VISIBLE);
            int id = compoundButton.getId();
            if (id == R.id.ibutton_mic_amount) {
                binding.toggleFirst.setVisibility(View.GONE);
                host.listeningHelper.setToggleButton(binding.toggleFirst);
            } else  if (id == R.id.ibutton_mic_destination) {
                binding.toggleThird.setVisibility(View.GONE);
                host.listeningHelper.setToggleButton(binding.toggleThird);
            } else  if (id == R.id.ibutton_mic_cvv2) {
                binding.toggleSecond.setVisibility(View.GONE);
                host.listeningHelper.setToggleButton(binding.toggleSecond);
            }
            // Runs for any checked button, even one whose id matched none of the branches above.
            speechRecognizer.startListening(RecognizerIntent);
        } else {
            binding.progressBar.setIndeterminate(false);
            binding.loadingLayout.setVisibility(View.GONE);
            // Stopping also runs for any unchecked button, whatever its id.
            speechRecognizer.stopListening();
            int id = compoundButton.getId();
            if (id == R.id.ibutton_mic_amount) {
                binding.toggleFirst.setVisibility(View.VISIBLE);
            } else  if (id == R.id.ibutton_mic_destination) {
                binding.toggleThird.setVisibility(View.VISIBLE);
            } else  if (id == R.id.ibutton_mic_cvv2) {
                binding.toggleSecond.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each branch first releases any voice prompt that is playing, so a prompt does not go on
     * under manual input or recording. A mic button needs record permission. Without it, all three
     * toggles are unchecked, which through onCheckedChanged stops any recognition in progress.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Unchecks every toggle; setChecked fires onCheckedChanged only for toggles whose state
        // actually changes.
        if (id == R.id.rel_voice_record) {
            if (this.voiceComponent != null && this.voiceComponent.player != null) {
                this.voiceComponent.release();
            }
            this.binding.toggleSecond.setChecked(false);
            this.binding.toggleFirst.setChecked(false);
            this.binding.toggleThird.setChecked(false);
        } else if (id == R.id.ibutton_mic_amount) {
            if (this.voiceComponent != null && this.voiceComponent.player != null) {
                this.voiceComponent.release();
            }
            if (this.host.getBankingHelper().checkRecordPermission(this.getActivity())) {
                // inputTarget must be set before setChecked, because checking fires
                // onCheckedChanged, which starts recognition whose result is routed by
                // inputTarget.
                this.inputTarget = PinMode.AMOUNT;
                this.binding.toggleFirst.setChecked(true);
            } else {
                this.binding.toggleFirst.setChecked(false);
                this.binding.toggleSecond.setChecked(false);
                this.binding.toggleThird.setChecked(false);
            }
        }else if (id == R.id.ibutton_mic_cvv2) {
            if (this.voiceComponent != null && this.voiceComponent.player != null) {
                this.voiceComponent.release();
            }
            if (this.host.getBankingHelper().checkRecordPermission(this.getActivity())) {
                this.inputTarget = PinMode.CVV2;
                this.binding.toggleSecond.setChecked(true);
            } else {
                this.binding.toggleFirst.setChecked(false);
                this.binding.toggleSecond.setChecked(false);
                this.binding.toggleThird.setChecked(false);
            }
        } else if (id == R.id.ibutton_mic_destination) {
            if (this.voiceComponent != null && this.voiceComponent.player != null) {
                this.voiceComponent.release();
            }
            if (this.host.getBankingHelper().checkRecordPermission(this.getActivity())) {
                this.inputTarget = PinMode.CARD_DESTINATION;
                this.binding.toggleThird.setChecked(true);
            } else {
                this.binding.toggleFirst.setChecked(false);
                this.binding.toggleSecond.setChecked(false);
                this.binding.toggleThird.setChecked(false);
            }
        } else if (id == R.id.ibutton_dynamic_second_password) {
            if (this.voiceComponent != null && this.voiceComponent.player != null) {
                this.voiceComponent.release();
            }
            // Only the CVV2 field is checked here; validateAndSubmit then runs the full chain
            // again before the dynamic PIN request.
            if (this.host.getBankingHelper().validateFieldSimple(this.binding.inputLayoutSecond, this.binding.editTextSecond)) {
                validateAndSubmit("dynapin");
            }
        } else if (id == R.id.ibutton_submit_transfer_info) {
            if (this.voiceComponent != null && this.voiceComponent.player != null) {
                this.voiceComponent.release();
            }
            validateAndSubmit("transfer");
        }else if (id == R.id.img_change_cart) {
            // Recognition and the player are stopped before leaving, so no result arrives for a
            // screen that is gone.
            this.host.getBankingHelper().stopSpeechRecognition(this.speechRecognizer,this.voiceComponent);
            Bundle bundle = new Bundle();
            // The next screen gets this class's name under the key className.
            bundle.putString("className", TransferCardFragment.class.getName());
            try {
                this.host.replaceFragment(bundle, CardChangeFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.edt_destination) {
            // Opens the list screen with type "transfer"; onResume later reads the activity title
            // to fill the destination field.
            this.host.getBankingHelper().stopSpeechRecognition(this.speechRecognizer,this.voiceComponent);
            Bundle bundle2 = new Bundle();
            bundle2.putString("type", "transfer");
            try {
                this.host.replaceFragment(bundle2, TransferListFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The order of steps matters. The binding must exist before setupViews, settings must be
     * loaded before updateCardVisibility and playTransferTypeHint, and sourceCards must be loaded
     * before setupViews reads element 0. initSpeechRecognizer needs binding.progressBar and host.
     * current_step is reset to "start" so the guided flow begins afresh each time the view is
     * rebuilt.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            this.applyLayoutDirection();
        this.current_step = "start";
        this.host.setSmsListener(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transfer_card, container, false);
            this.settings = PreferenceStore.getSettingInfo(this.getActivity());
            this.host.setNavigator(this);
            this.contacts = PreferenceStore.getContactInfos(this.getActivity());
            this.sourceCards = PreferenceStore.getCardInfos(this.getActivity());
            viewModel = new ViewModelProvider(this, this.viewModelFactory).get(TransferToCardViewModel.class);
                this.voiceComponent = ExoPlayerManager.getInstance(this.getActivity());

            // Clicks on the destination field go to onClick, which picks its branch by view id.
            binding.maskEditText.setOnClickListener(this);

            setupViews();

            updateCardVisibility();

            initSpeechRecognizer();

            playTransferTypeHint();

        return this.binding.getRoot();}

        /**
         * Runs only when play permission is 1. It plays the first prompt, and when that prompt
         * ends the callback maps type_of_transfer to step 0 and arms the amount field with
         * AMOUNT_AUTO.
         */
        private void playTransferTypeHint() {
            if (this.settings.getPlayPermission() == 1) {
                this.playVoicePrompt("select_type_of_transfer");
                this.registerVoiceCallback();
                this.nextStep = "type_of_transfer";
            }
        }

    /**
     * Creates a recognizer bound to the activity and an intent asking for a free-form model in the
     * "fa" language. It then builds the listening helper with this fragment as result listener and
     * stores it on the host, where onCheckedChanged later hands it the active toggle.
     */
    private void initSpeechRecognizer() {
        this.speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this.getActivity());
        this.RecognizerIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        this.RecognizerIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        this.RecognizerIntent.putExtra("android.speech.extra.LANGUAGE", "fa");
        this.host.listeningHelper = SpeechRecognitionHelper.builder().setResultListener(this).setSpeechRecognizer(this.speechRecognizer).setProgressBar(this.binding.progressBar).setFragment(this.host).build();
        this.host.listeningHelper.setSpeechRecognizer(this.speechRecognizer);
    }

    /**
     * Shows a loading dialog and hides it on each emission. A 200 response with errorCode "0"
     * stops speech, serializes the TransferInfo to JSON with Gson, and navigates with that string
     * and cardVm. A 200 response with any other errorCode shows check_card_info. Any other code
     * shows the title and first error message when present, or else the generic check_info text.
     */
    private void observeTransferInfo() {
        LoadingDialog.show(this.getActivity());
        this.viewModel.getTransferInfo(this.cardVm).observe(this, new Observer<Resource<TransferInfo>>() {
            @Override
            public void onChanged(Resource<TransferInfo> resource) {
                LoadingDialog.hide();
                if (resource.code == 200) {
                    if (resource.data.getErrorCode().equals("0")) {
                        host.getBankingHelper().stopSpeechRecognition(speechRecognizer, voiceComponent);

                        Gson gson = new Gson();

                        String json = gson.toJson(resource.data, TransferInfo.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("transferInfo", json);
                        bundle.putParcelable("cardVm" ,cardVm );
                        try {
                            ((MainMenuActivity) getActivity()).title = null;
                            host.navigateTo(bundle, TransferConfirmationFragment.class.getName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        host.getBankingHelper().showToastResource(getActivity(), R.string.check_card_info);
                    }
                } else if (resource.data != null && resource.data.getTitle() != null && resource.data.getErrors() != null && resource.data.getErrors().size() > 0) {
                    host.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), resource.data.getTitle() + "\n" + resource.data.getErrors().get(0).getMessage());
                } else {
                    host.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.check_info));
                }
            }
        });
    }

    /**
     * When a prompt ends, nextStep is mapped to a step: type_of_transfer is 0, Destination_card 1,
     * cvv_2 2 and dynamicPass 3. Each step stops the player, checks record permission, sets an
     * inputTarget, checks a toggle to start listening and records current_step. Steps 0 and 3 use
     * toggleFirst, step 1 toggleThird and step 2 toggleSecond. Any other value, such as "end",
     * gives -1 and arms nothing.
     */
    private void registerVoiceCallback() {
        // The listener is replaced on each prompt, so each prompt in
        // the guided flow comes with its own registration.
        if (this.playbackListener != null) {
            this.voiceComponent.player.removeListener(this.playbackListener);
        }
        this.playbackListener = new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // state 4: the spoken prompt has ended, so listen for the matching field
                if (playbackState == 4 && TransferCardFragment.this.host != null) {
                    String str = TransferCardFragment.this.nextStep;
                    int step = -1;
                    switch (str) {
                        case "type_of_transfer":
                            step = 0;
                            break;
                        case "dynamicPass":
                            step = 3;
                            break;
                        case "cvv_2":
                            step = 2;
                            break;
                        case "Destination_card":
                            step = 1;
                            break;
                        default:
                            break;
                    }
                    // The nested tests pick a branch by step; each branch is guarded by
                    // current_step, so an ended event repeated for the same prompt is ignored.
                    if (step != 0) {
                        if (step != 1) {
                            if (step != 2) {
                                if (step == 3 && TransferCardFragment.this.current_step != "dynamicPass") {
                                    // The player is halted before the microphone opens, so the
                                    // recognizer does not hear the prompt.
                                    TransferCardFragment.this.voiceComponent.player.setPlayWhenReady(false);
                                    TransferCardFragment.this.voiceComponent.player.stop();
                                    if (TransferCardFragment.this.host.getBankingHelper().checkRecordPermission(TransferCardFragment.this.getActivity())) {
                                        // Dynamic password input reuses toggleFirst, the amount
                                        // toggle, with inputTarget set to DYNAMIC_PASS.
                                        TransferCardFragment.this.binding.toggleFirst.setChecked(true);
                                        TransferCardFragment.this.inputTarget = PinMode.DYNAMIC_PASS;
                                    } else {
                                        TransferCardFragment.this.binding.toggleSecond.setChecked(false);
                                        TransferCardFragment.this.binding.toggleFirst.setChecked(false);
                                        TransferCardFragment.this.binding.toggleThird.setChecked(false);
                                    }
                                    // "end" maps to step -1, so later ended events arm nothing
                                    // until a new prompt sets nextStep.
                                    TransferCardFragment.this.nextStep = "end";
                                    TransferCardFragment.this.current_step = "dynamicPass";
                                }
                            } else if (TransferCardFragment.this.current_step != "cvv_2") {
                                TransferCardFragment.this.voiceComponent.player.setPlayWhenReady(false);
                                TransferCardFragment.this.voiceComponent.player.stop();
                                if (TransferCardFragment.this.host.getBankingHelper().checkRecordPermission(TransferCardFragment.this.getActivity())) {
                                    TransferCardFragment.this.inputTarget = PinMode.CVV2_AUTO;
                                    TransferCardFragment.this.binding.toggleSecond.setChecked(true);
                                } else {
                                    TransferCardFragment.this.binding.toggleSecond.setChecked(false);
                                    TransferCardFragment.this.binding.toggleFirst.setChecked(false);
                                    TransferCardFragment.this.binding.toggleThird.setChecked(false);
                                }
                                TransferCardFragment.this.current_step = "cvv_2";
                            }
                        } else if (TransferCardFragment.this.current_step != "Destination_card") {
                            TransferCardFragment.this.voiceComponent.player.setPlayWhenReady(false);
                            TransferCardFragment.this.voiceComponent.player.stop();
                            if (TransferCardFragment.this.host.getBankingHelper().checkRecordPermission(TransferCardFragment.this.getActivity())) {
                                TransferCardFragment.this.inputTarget = PinMode.CARD_DESTINATION_AUTO;
                                TransferCardFragment.this.binding.toggleThird.setChecked(true);
                            } else {
                                TransferCardFragment.this.binding.toggleSecond.setChecked(false);
                                TransferCardFragment.this.binding.toggleFirst.setChecked(false);
                                TransferCardFragment.this.binding.toggleThird.setChecked(false);
                            }
                            TransferCardFragment.this.current_step = "Destination_card";
                        }
                    } else if (TransferCardFragment.this.current_step != "type_of_transfer") {
                        TransferCardFragment.this.voiceComponent.player.setPlayWhenReady(false);
                        TransferCardFragment.this.voiceComponent.player.stop();
                        if (TransferCardFragment.this.host.getBankingHelper().checkRecordPermission(TransferCardFragment.this.getActivity())) {
                            TransferCardFragment.this.inputTarget = PinMode.AMOUNT_AUTO;
                            TransferCardFragment.this.binding.toggleFirst.setChecked(true);
                        } else {
                            TransferCardFragment.this.binding.toggleSecond.setChecked(false);
                            TransferCardFragment.this.binding.toggleFirst.setChecked(false);
                            TransferCardFragment.this.binding.toggleThird.setChecked(false);
                        }
                        TransferCardFragment.this.current_step = "type_of_transfer";
                    }
                }
            }
        };
        // Attached to the player that playVoicePrompt just started, so the ended state reported is
        // that of the new prompt.
        this.voiceComponent.player.addListener(this.playbackListener);
    }

    /**
     * A 90-second timer that ticks each second. While it runs, imageButtonSecond cannot be clicked
     * and the progress layout shows the elapsed seconds. For example, 60000 ms remaining gives
     * (90000 − 60000) / 1000 = 30. onFinish re-enables the button and hides the layout.
     */
    private void startCountdown() {
        this.countDownTimer = new CountDownTimer(90000, 1000) {
            @Override
            public void onFinish() {
                TransferCardFragment.this.binding.imageButtonSecond.setClickable(true);
                TransferCardFragment.this.binding.progressLayout.setVisibility(View.GONE);
            }

            @Override
            public void onTick(long j) {
                TransferCardFragment.this.binding.imageButtonSecond.setClickable(false);
                TransferCardFragment.this.binding.progressLayout.setVisibility(View.VISIBLE);
                TransferCardFragment.this.binding.pieProgress.setProgress((float) ((int) ((90000 - j) / 1000)));
            }
        }.start();
    }

    /**
     * ViewModelProvider returns the same instance for the same owner and class, so this yields the
     * view model already made in onCreateView.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        this.viewModel = new ViewModelProvider(this, this.viewModelFactory).get(TransferToCardViewModel.class);
    }

    /**
     * The hosting activity must be an ActivityFragment; any other context throws a
     * RuntimeException built from its string plus "Detail", and the return skips that throw.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ActivityFragment) {
            this.host = (ActivityFragment) context;
            return;
        }
        throw new RuntimeException(context.toString() + "Detail");
    }

    /**
     * Destroying the recognizer and detaching the player listener keeps callbacks from reaching
     * views that are gone. Nulling playbackListener means a later registerVoiceCallback will not
     * try to remove it again.
     */
    @Override
    public void onDestroyView() {
        this.speechRecognizer.destroy();
        if (this.playbackListener != null) {
            this.voiceComponent.player.removeListener(this.playbackListener);
            this.playbackListener = null;
        }
        super.onDestroyView();
    }

    /**
     * Cancelling keeps onTick and onFinish from touching the binding after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        CountDownTimer countDownTimer2 = this.countDownTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
        super.onDestroy();
    }

    /**
     * Clearing host makes the playback callback's null test skip its work after detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        this.host = null;
    }

    /**
     * Fires on both gaining and losing focus of the four input fields, ignoring the flag, so any
     * manual interaction silences the voice prompt.
     */
    @Override
    public void onFocusChange(View view, boolean z) {
        if (this.voiceComponent != null && this.voiceComponent.player != null) {
            this.voiceComponent.release();
        }
    }

    /**
     * Needs the activity to be a MainMenuActivity. A non-null title is copied into the destination
     * field with hyphens removed, so "1234-5678" becomes "12345678". Recognition and playback then
     * stop, pausing the guided flow.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (((MainMenuActivity) this.getActivity()).title != null) {
            this.binding.maskEditText.setText(((MainMenuActivity) this.getActivity()).title.replace("-", ""));
            this.speechRecognizer.stopListening();
            this.voiceComponent.release();
        }
    }

    /**
     * The action string decides the work: "dynapin" requests a dynamic PIN, "digit" converts
     * recognizedText, and anything else, such as "transfer", fills cardVm and fetches transfer
     * info. On "net_failed" or "vpn", str goes to the network error dialog along with a toast, and
     * navigate() feeds strings back into this method. Any other status does nothing.
     */
    private void handleNetworkState(String str) {
        if (BankingHelper.getNetworkStatus(this.getActivity()).equals("net_success")) {
            if (str.equals("dynapin")) {
                requestDynamicPass();
            } else if (str.equals("digit")) {
                loadSpokenDigits(this.recognizedText);
            } else {
                fillTransferRequest();
                observeTransferInfo();
            }
        } else if (BankingHelper.getNetworkStatus(this.getActivity()).equals("net_failed")) {
            this.host.getBankingHelper().showNetworkErrorDialog(this.host, str);
            this.host.getBankingHelper().showToastResource(this.getActivity(), R.string.net_failed);
        } else if (BankingHelper.getNetworkStatus(this.getActivity()).equals("vpn")) {
            this.host.getBankingHelper().showNetworkErrorDialog(this.host, str);
            this.host.getBankingHelper().showToastResource(this.getActivity(), R.string.vpn);
        }
    }

    /**
     * Sets left-to-right on the window's decor view, so it affects the whole activity, not just
     * this fragment.
     */
    @TargetApi(17)
    private void applyLayoutDirection() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * Copies the inputs into cardVm. The destination uses the mask field's raw text, and the
     * amount loses the separators added by ThousandsSeparatorWatcher, so "1,250,000" becomes
     * "1250000". The source is the first stored card, and the type is fixed to "card_info".
     */
    private void fillTransferRequest() {
        this.cardVm.setCvv2(this.binding.editTextSecond.getText().toString());
        this.cardVm.setDestinationCard(this.binding.maskEditText.getRawText().toString());
        this.cardVm.setPassword(this.binding.editTextThird.getText().toString());
        this.cardVm.setAmount(stripCommas(this.binding.editTextFirst.getText().toString()));
        this.cardVm.setType("card_info");
        this.cardVm.setCardInfo(this.sourceCards.get(0));
    }

    /**
     * Sends the source card, CVV2, amount, CARD_TRANSFER code and destination JSON to the view
     * model. Integer.valueOf throws NumberFormatException unless normalizeAmount yields a decimal
     * int within int range, so 2147483648 fails. Success needs code 200 and statusCode "0"; it
     * shows a toast and starts the countdown. Other outcomes show the title and first error
     * message when present, or else check_card_info.
     */
    private void requestDynamicPass() {
        LoadingDialog.show(this.getActivity());
        this.requestParams = new JsonObject();
        this.requestParams.addProperty("destinationCardNumber", this.binding.maskEditText.getRawText());
        this.viewModel.requestDynamicPin(this.sourceCards.get(0), this.binding.editTextSecond.getText().toString(), Integer.valueOf(this.host.getBankingHelper().normalizeAmount(this.binding.editTextFirst.getText().toString())).intValue(), RequestType.CARD_TRANSFER.getCode(), this.requestParams).observe(this, new Observer<Resource<BaseInfo>>() {
            @Override
            public void onChanged(Resource<BaseInfo> baseInfoResource) {
                LoadingDialog.hide();
                if (baseInfoResource == null || baseInfoResource.code != 200) {
                    if (baseInfoResource.data == null || baseInfoResource.data.getTitle() == null || baseInfoResource.data.getErrors() == null || baseInfoResource.data.getErrors().size() <= 0) {
                        host.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.check_card_info));
                    } else {
                        host.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), baseInfoResource.data.getTitle() + "\n" + baseInfoResource.data.getErrors().get(0).getMessage());
                    }
                } else if (baseInfoResource.data != null && "0".equals(baseInfoResource.data.getStatusCode())) {
                    host.getBankingHelper().showToastResource(getActivity(), R.string.success_send_dyn_pin);
                    startCountdown();
                } else if (baseInfoResource.data == null || baseInfoResource.data.getTitle() == null || baseInfoResource.data.getErrors() == null || baseInfoResource.data.getErrors().size() <= 0) {
                    host.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.check_card_info));
                } else {
                    host.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), baseInfoResource.data.getTitle() + "\n" + baseInfoResource.data.getErrors().get(0).getMessage());
                }
            }
        });
    }

    /**
     * Facilities mode applies when the arguments' type equals the facilities string; it sets
     * transferType and swaps the title and hint. The method registers this fragment as click,
     * check and focus listener on the controls. It shows the first stored card's number, name and
     * logo, so it needs a non-empty sourceCards.
     */
    public void setupViews() {
        if (this.getArguments() == null || this.getArguments().getString("type") == null || !this.getArguments().getString("type").equals(this.getString(R.string.facilities))) {
            this.binding.toolbar.titleText.setText(R.string.transfer2);
            this.binding.maskEditText.setHint(this.getString(R.string.destination_card_number));
        } else {
            this.transferType = this.getArguments().getString("type");
            this.binding.toolbar.titleText.setText(R.string.facilities);
            this.binding.maskEditText.setHint(this.getString(R.string.facilities_number));
        }
        this.binding.imageButtonFirst.setVisibility(View.GONE);
        this.binding.imageButtonFirst.setOnClickListener(this);
        this.binding.imageButtonThird.setOnClickListener(this);
        this.binding.loadingLayout.setOnClickListener(this);
        this.binding.toggleFirst.setOnClickListener(this);
        this.binding.imageButtonSecond.setOnClickListener(this);
        this.binding.toggleThird.setOnClickListener(this);
        this.binding.toggleSecond.setOnClickListener(this);
        this.binding.loadingLayout.setVisibility(View.GONE);
        EditText editText = this.binding.editTextFirst;
        // Adds thousands separators as the user types, which is why fillTransferRequest strips
        // commas again.
        editText.addTextChangedListener(new ThousandsSeparatorWatcher(editText));
        this.binding.textViewFourth.setText(BankingHelper.formatCardNumber(this.sourceCards.get(0).getCardNumber()));
        this.binding.textViewFifth.setText(this.sourceCards.get(0).getCardName());
        this.host.getBankingHelper().getImageLoader().loadImage(this.getActivity(), this.sourceCards.get(0).getLogo(), this.binding.imageViewSecond);
        this.binding.imageViewThird.setVisibility(View.GONE);
        this.binding.button.setOnClickListener(this);
        this.binding.textViewSecond.setVisibility(View.GONE);
        this.binding.textViewFirst.setVisibility(View.GONE);
        this.binding.textViewSixth.setVisibility(View.GONE);
        this.binding.toggleThird.setOnCheckedChangeListener(this);
        this.binding.toggleFirst.setOnCheckedChangeListener(this);
        this.binding.toggleSecond.setOnCheckedChangeListener(this);
        this.binding.editTextFirst.setOnFocusChangeListener(this);
        this.binding.editTextSecond.setOnFocusChangeListener(this);
        this.binding.maskEditText.setOnFocusChangeListener(this);
        this.binding.editTextThird.setOnFocusChangeListener(this);
        this.binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back navigation from the toolbar is delegated to the host.
                host.goBack();
            }
        });
    }

    /**
     * A record permission of 0 hides all three mic toggles; any other value shows them.
     */
    public void updateCardVisibility() {
        if (this.settings.getRecordPermssion() == 0) {
            this.binding.toggleThird.setVisibility(View.GONE);
            this.binding.toggleFirst.setVisibility(View.GONE);
            this.binding.toggleSecond.setVisibility(View.GONE);
            return;
        }
        this.binding.toggleThird.setVisibility(View.VISIBLE);
        this.binding.toggleFirst.setVisibility(View.VISIBLE);
        this.binding.toggleSecond.setVisibility(View.VISIBLE);
    }


    /**
     * Each check must pass before the next runs. Amount and destination must be non-empty, the
     * destination goes through the length-16 check, and CVV2 must be non-empty and pass the
     * length-3 check. Only "transfer" also checks the password, with length 5. Facilities mode
     * then needs one of two destination prefixes. Other types, such as "dynapin", go straight to
     * handleNetworkState.
     */
    private void validateAndSubmit(String transactionType) {
        if (host.getBankingHelper().validateFieldSimple(binding.inputLayoutFirst, binding.editTextFirst))
            if (host.getBankingHelper().validateFieldSimple(binding.inputLayoutThird, binding.maskEditText))
                if (host.getBankingHelper().validateFieldMinLength(binding.inputLayoutThird, binding.maskEditText, 16, getString(R.string.check_card_length)))
                    if (host.getBankingHelper().validateFieldSimple(binding.inputLayoutSecond, binding.editTextSecond))
                        if (host.getBankingHelper().validateFieldMaxLength(binding.inputLayoutSecond, binding.editTextSecond, 3, getString(R.string.check_cvv2_length))) {
                            // Sending to the source card itself is refused with a toast before any
                            // network work.
                            if (binding.maskEditText.getRawText().equals(sourceCards.get(0).getCardNumber())) {
                                host.getBankingHelper().showToastResource(getActivity(), R.string.same_cards_error);
                                return;
                            }
                            if (transactionType.equals("transfer")) {
                                if (host.getBankingHelper().validateFieldSimple(binding.inputLayoutFourth, binding.editTextThird))
                                    if (host.getBankingHelper().validateFieldMaxLength(binding.inputLayoutFourth, binding.editTextThird, 5, getString(R.string.check_pass_length)))
                                        if (transferType != null) {
                                            if (binding.maskEditText.getRawText().startsWith("58946370") || binding.maskEditText.getRawText().startsWith("58946380"))
                                                handleNetworkState(transactionType);
                                            else
                                                host.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.not_facilities));
                                        } else
                                            handleNetworkState(transactionType);
                            } else
                                handleNetworkState(transactionType);
                        }
        }

    /**
     * A null result keeps the previous recognizedText. A result equal to any of the activity's
     * backLabels triggers onBackPressed, but the loop and the switch still run afterwards. The
     * switch then fills the field chosen by inputTarget.
     */
    @Override
    public void onSpeechResults(ArrayList<String> result) {
        if (result != null)
            this.recognizedText = this.host.getBankingHelper().normalizeDigits(result.get(0));

        for (int i = 0; i < ((MainMenuActivity) getActivity()).backLabels.length; i++) {
            if (recognizedText.equals(((MainMenuActivity) getActivity()).backLabels[i]))
                host.onBackPressed();
        }

        switch (this.inputTarget) {
            case AMOUNT:
                // Plain digits fill the amount at once; other text, such as spoken number words,
                // is sent for conversion through handleNetworkState("digit").
                if (this.recognizedText.matches(this.digitsPattern))
                    this.binding.editTextFirst.setText(this.recognizedText);
                else
                    handleNetworkState("digit");
                break;
            case AMOUNT_AUTO:
                if (this.recognizedText.matches(this.digitsPattern))
                    this.binding.editTextFirst.setText(this.recognizedText);
                else
                    handleNetworkState("digit");

                // The next prompt is queued whether or not the field was filled, and before any
                // digit conversion returns.
                if (this.settings.getPlayPermission() == 1) {
                    playVoicePrompt("destination_cart_number");
                    registerVoiceCallback();
                    nextStep = "Destination_card";
                }
                break;
            case CARD_DESTINATION:
                // Digits fill the destination directly; any other text is looked up as a contact
                // name.
                if (  this.recognizedText.matches(this.digitsPattern))
                    this.binding.maskEditText.setText(this.recognizedText);
                else
                    selectContactByName(this.recognizedText);
                break;
            case CARD_DESTINATION_AUTO:
                if (  this.recognizedText.matches(this.digitsPattern))
                    this.binding.maskEditText.setText(this.recognizedText);
                else
                    selectContactByName(this.recognizedText);

                if (this.settings.getPlayPermission() == 1) {
                    playVoicePrompt("enter_cvv2");
                    registerVoiceCallback();
                    nextStep = "cvv_2";
                }
                break;
            case CVV2_AUTO:
                // Spoken CVV2 is written as-is, with no digits-only check.
                this.binding.editTextSecond.setText(this.recognizedText);
                if (this.settings.getPlayPermission() == 1) {
                    playVoicePrompt("enter_second_password_pooya");
                    registerVoiceCallback();
                    nextStep = "dynamicPass";
                }
                break;
            case CVV2:
                this.binding.editTextSecond.setText(this.recognizedText);
                break;
            case DYNAMIC_PASS:
                // Text containing any of the listed phrases is treated as a request to send a
                // dynamic PIN. Any other text goes into the password field as the raw first
                // result, not the normalized recognizedText.
                if (recognizedText.contains("پویا") || recognizedText.contains("رمز") || recognizedText.contains("رمز پویا")) {// We have to re-validate the these fields!
                    if (host.getBankingHelper().validateFieldSimple(binding.inputLayoutSecond, binding.editTextSecond))
                        validateAndSubmit("dynapin");
                } else
                    this.binding.editTextThird.setText(result.get(0));
                break;
            default:
                break;
        }

    }

    /**
     * With no stored contacts, or none whose name matches, the user gets the no_contact_by_name
     * toast and the field is left as it was.
     */
    private void selectContactByName(String contactName) {
        if (this.contacts != null && this.contacts.size() > 0) {
            boolean found = false;
            for (ContactInfo contactInfo : this.contacts) {
                // The match is exact and case-sensitive on getCartName. The loop does not break,
                // so the last matching contact wins, and the field receives its card number.
                if (contactInfo.getCartName().equals(contactName)) {
                    this.selectedContact = contactInfo;
                    this.binding.maskEditText.setText(contactInfo.getCartNumber());
                    found = true;
                }
            }
            if (!found) {
                this.host.getBankingHelper().showToastResource(this.getActivity(), R.string.no_contact_by_name);
            }
        } else {
            this.host.getBankingHelper().showToastResource(this.getActivity(), R.string.no_contact_by_name);
        }
    }

    /**
     * The converted text always goes into the amount field, whatever the parameter is called. A
     * null resource, null data or a code other than 200 shows please_try_again. No loading dialog
     * is shown for this request.
     */
    private void loadSpokenDigits(String username) {
        this.viewModel.convertSpokenDigits(username).observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource == null || resource.data == null || resource.code != 200) {
                    TransferCardFragment.this.host.getBankingHelper().showToastResource(TransferCardFragment.this.getActivity(), R.string.please_try_again);
                } else {
                    TransferCardFragment.this.binding.editTextFirst.setText(resource.data);
                }
            }
        });
    }

    /**
     * Removes every comma, so "12,000" becomes "12000".
     */
    private String stripCommas(String input) {
        return input.replaceAll(",", "");
    }

    @Override
    public void onSmsReceived(String smsMessage) {
        // the last number in the message is taken as the dynamic password
        String[] verificationCode = smsMessage.replaceAll("[^-?0-9]+", " ").split(" ");
        this.binding.editTextThird.setText(verificationCode[verificationCode.length - 1]);
    }

    /**
     * Builds a path in the app's external files directory, so "enter_cvv2" plays enter_cvv2.mp3
     * from there, passed with the source type "file".
     */
    public void playVoicePrompt(String method) {
        this.voiceComponent.playSource(this.getActivity().getExternalFilesDir(null) + File.separator + method + ".mp3", "file");
    }

    /**
     * Navigator callback that reuses the action strings of handleNetworkState, such as "dynapin",
     * "digit" or "transfer", to redo that action.
     */
    @Override
    public void navigate(String callback) {this.handleNetworkState(callback);}
}
