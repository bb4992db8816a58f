/*
 * Collects a bill ID and a payment ID for a bill payment, typed or spoken, checks both with a
 * weighted mod-11 digit scheme, and passes a TransferInfo to the confirmation screen. onCreateView
 * loads settings and saved cards, binds the views, builds the speech recognizer and may start a
 * voice guide. When a guide prompt ends, the player listener checks a mic toggle, onCheckedChanged
 * starts listening, and onSpeechResults fills a field directly or through viewModel.getUssdDetail,
 * depending on inputMode. In the guided flow, a digit-only bill ID plays the next prompt and
 * retargets the listener to the payment ID. The host activity, set in onAttach, supplies the
 * helpers, navigation and the listening helper.
 */
package app.balance;

import javax.inject.Inject;
import com.google.android.exoplayer2.Player;
import app.databinding.FragmentPayBillBinding;
import app.viewmodel.UssdViewModel;
import app.listener.Navigator;
import app.listener.SpeechResultListener;
import app.enums.PinMode;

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

public class BillPayFragment extends Fragment implements SubcomponentMarker, View.OnClickListener, SpeechResultListener, CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener, Navigator {

    public FragmentPayBillBinding binding;

    /**
     * Set by BillPayMembersInjector, and must be set before onCreateView builds the view model
     * from it.
     */
    @Inject    ViewModelProvider.Factory viewModelFactory;
    private ActivityFragment host;
    private SpeechRecognizer speechRecognizer;
    private ExoPlayerManager audioPlayer;
    private Player.EventListener playbackListener;
    private ArrayAdapter<String> billAdapter, payAdapter;

    private ArrayList<CardInfo> cards;

    /**
     * Read by onSpeechResults to pick which field a result fills and whether the guide continues;
     * the mic clicks and the playback listener set it.
     */
    private PinMode inputMode;
    private SettingInfo settings;
    private String spokenText, billType, amount;
    /**
     * Used by both validators: position i of the reversed digits gets checkWeights[i], and
     * positions 6 and up start again at checkWeights[i - 6].
     */
    private int[] checkWeights = new int[]{2, 3, 4, 5, 6, 7};
    private TransferInfo transferInfo = new TransferInfo();
    private ArrayList<String> savedBillIds, savedPayIds;
    /**
     * Target the guide last opened the mic for. It starts as "start", so the first prompt end for
     * either target is acted on, and later ends for the same target are ignored.
     */
    private String lastAutoTarget = "start";
    /**
     * Target, "bill_id" or "pay_id", for the mic that the next end of a guide prompt opens; it is
     * set just before registerPlayerListener.
     */
    private String autoFillTarget;
    private UssdViewModel viewModel;
    private Intent speechIntent;


    // Mod-11 check digit over the reversed digits with cycling weights 2..7
    private boolean isBillIdValid() {
        // Takes every character but the last, which is the check digit; the second-to-last is in
        // the sum and also picks the bill type. Example: for "123412", "12341" reversed is
        // "14321", and 1*2+4*3+3*4+2*5+1*6 = 42; 42 % 11 = 9, so the check is 11 - 9 = 2, matching
        // the last digit, and type digit 1 gives "abfa".
        String billIdDigits = binding.firstInput.getText().toString().trim().substring(0, binding.firstInput.getText().length() - 1);
        String reversedBillId = new StringBuilder(billIdDigits).reverse().toString();

        int originalCheckDigit = Integer.valueOf(Character.toString(binding.firstInput.getText().toString().trim().charAt(binding.firstInput.getText().length() - 2)));
        int weightedSum = 0;

        for (int index = 0; index < reversedBillId.length(); index++) {
            if (index < 6) {
                int digit = Integer.valueOf(Character.toString(reversedBillId.charAt(index)));
                int weight = checkWeights[index];
                weightedSum = weightedSum + (digit * weight);
            } else {
                int digit = Integer.parseInt(Character.toString(reversedBillId.charAt(index)));
                int weight = checkWeights[index - 6];
                weightedSum = weightedSum + (digit * weight);
            }
        }

        // Remainders 0 and 1 both give check digit 0, because 11 and 10 are not single digits;
        // remainder 2 gives 9.
        int remainder = weightedSum % 11;
        int calculatedCheckDigit = (remainder == 0 || remainder == 1) ? 0 : (11 - remainder);

        // Passes only when the last digit equals the computed check and the type digit is 1 to 4.
        // billType is set only on success, so a failed check leaves the previous value in place.
        if (calculatedCheckDigit == Integer.valueOf(binding.firstInput.getText().toString().trim().substring(binding.firstInput.getText().toString().length() - 1))
                &&
                originalCheckDigit >= 1 && originalCheckDigit < 5) {
            switch (originalCheckDigit) {
                case 1:
                    billType = "abfa";
                    break;
                case 2:
                    billType = "tavanir";
                    break;
                case 3:
                    billType = "gas";
                    break;
                case 4:
                    billType = "phone";
                    break;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean isPayIdValid() {
        String payIdDigits = binding.secondInput.getText().toString().trim();
        // Drops the last two characters. The second-to-last is the check digit, computed as in
        // isBillIdValid, and the final character is not used. Example: "123430" keeps "1234",
        // reversed "4321", and 4*2+3*3+2*4+1*5 = 30; 30 % 11 = 8, so the check is 3, matching the
        // digit before the last.
        String payId = payIdDigits.substring(0, payIdDigits.length() - 2);
        String reversedPayId = new StringBuilder(payId).reverse().toString();
        int weightedSum = 0;
        for (int index = 0; index < reversedPayId.length(); index++) {
            if (index < 6) {
                int digit = Integer.valueOf(Character.toString(reversedPayId.charAt(index)));
                int weight = checkWeights[index];
                weightedSum = weightedSum + (digit * weight);
            } else {
                int digit = Integer.parseInt(Character.toString(reversedPayId.charAt(index)));
                int weight = checkWeights[index - 6];
                weightedSum = weightedSum + (digit * weight);
            }
        }
        int remainder = weightedSum % 11;
        int calculatedCheckDigit = (remainder == 0 || remainder == 1) ? 0 : (11 - remainder);

        if (calculatedCheckDigit == Integer.parseInt(Character.toString(payIdDigits.charAt(payIdDigits.length() - 2)))) {
            return true;
        } else {
            return false;
        }
    }

    private String extractAmount() {
        amount = binding.secondInput.getText().toString();
        // Remove all leading zeros until a non-zero digit is found
        amount = amount.replaceAll("^0+(?=.)", "");
        // The lookahead keeps at least one character, so "000" becomes "0". The last five
        // characters are then cut, and Math.max turns shorter strings into "". For example
        // "0001500123" becomes "1500123" and then "15", which submitPayment turns into "15000".
        amount = amount.substring(0, Math.max(0, amount.length() - 5));
        return amount;
    }


    private void submitPayment() {
        // The checks run in order and stop at the first failure: bill ID present, both IDs 5 to 14
        // characters long, then both check digits. Only the digit check shows an error dialog from
        // this method.
        if (host.getBankingHelper().validateFieldSimple(binding.firstInputLayout, binding.firstInput)) {
            if (host.getBankingHelper().validateFieldLengthRange(binding.firstInputLayout, binding.firstInput, 5, 14, getString(R.string.bill_length_error))) {
                if (host.getBankingHelper().validateFieldLengthRange(binding.secondInputLayout, binding.secondInput, 5, 14, getString(R.string.pay_length_error))) {
                    // isBillIdValid also sets billType, which is read below, so it has to run
                    // before the TransferInfo is filled.
                    if (isBillIdValid() && isPayIdValid()) {
                        amount = extractAmount();
                        transferInfo.setAmount(amount + "000");
                        transferInfo.setPayId(binding.secondInput.getText().toString());
                        transferInfo.setBillId(binding.firstInput.getText().toString());
                        transferInfo.setBillType(billType);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("transferInfo", transferInfo);
                        // Listening and prompt playback are stopped before moving on; the parcel
                        // is stored under the key "transferInfo".
                        host.getHelper().stopSpeechRecognition(speechRecognizer, audioPlayer);
                        try {
                            host.navigateTo(bundle, PayBillConfirmationFragment.class.getName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        host.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.bill_num_error));

                    }

                }
            }
        }

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setLeftToRightLayout() {
        // Layout direction exists only from API 17, so older devices keep their default direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    private void startVoiceGuide() {
        // With play permission 1, the first prompt plays and the listener is set to open the bill
        // ID mic when it ends; otherwise nothing plays and input stays manual.
        if (settings.getPlayPermission() == 1) {
            playPrompt("destination_cart_number");
            autoFillTarget = "bill_id";
            registerPlayerListener();
        }
    }

    private void initSpeechRecognizer() {
        // Requests free-form recognition in "fa". The helper stored on the host is given this
        // fragment as its result listener and drives the progress bar.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());
        speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");
        host.listeningHelper = SpeechRecognitionHelper.builder()
                .setResultListener(this)
                .setSpeechRecognizer(speechRecognizer)
                .setProgressBar(binding.progressBar)
                .setFragment(host)
                .build();
        host.listeningHelper.setSpeechRecognizer(speechRecognizer);
    }

    private void setupViews() {
        binding.voiceRecordLayout.setVisibility(View.GONE);
        binding.secondToggle.setOnCheckedChangeListener(this);
        binding.firstToggle.setOnCheckedChangeListener(this);
        binding.secondInput.setOnFocusChangeListener(this);
        binding.firstInput.setOnFocusChangeListener(this);
        binding.firstToggle.setOnClickListener(this);
        binding.secondToggle.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
        binding.voiceRecordLayout.setVisibility(View.GONE);
        binding.imageButton.setOnClickListener(this);
        // Shows the first saved card, so cards must hold at least one entry.
        binding.rialText.setText(BankingHelper.formatCardNumber(cards.get(0).getCardNumber()));
        binding.typeErrorText.setText(cards.get(0).getCardName());
        host.getHelper().getImageLoader().loadImage(getActivity(), cards.get(0).getLogo(), binding.firstImage);
        binding.toolbarBinding.titleText.setText(getString(R.string.pay_bill));
        binding.toolbarBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                host.goBack();

            }
        });

    }

    private void registerPlayerListener() {
        // Removing the old listener first keeps a single listener on the player, so one prompt end
        // is not handled twice.
        if (playbackListener != null) {
            audioPlayer.player.removeListener(playbackListener);
        }
        playbackListener = new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (host != null && host.getHelper() != null) {
                    // 4: playback ended
                    if (audioPlayer != null && playbackState == 4) {
                        switch (autoFillTarget) {
                            case "bill_id":
                                if (lastAutoTarget != "bill_id") {
                                    inputMode = PinMode.BILL_ID_AUTO;
                                    if (host.getHelper().checkRecordPermission(getActivity())) {
                                        binding.firstToggle.setChecked(true);
                                    } else {
                                        binding.secondToggle.setChecked(false);
                                    }
                                    lastAutoTarget = "bill_id";
                                }
                                break;
                            case "pay_id":
                                if (lastAutoTarget != "pay_id") {
                                    inputMode = PinMode.PAY_ID;
                                    if (host.getHelper().checkRecordPermission(getActivity())) {
                                        binding.secondToggle.setChecked(true);
                                    } else {
                                        binding.secondToggle.setChecked(false);
                                    }
                                    lastAutoTarget = "pay_id";
                                }
                                break;


                        }


                    }
                }
            }
        };
        audioPlayer.player.addListener(playbackListener);

    }

    private void saveRecentIds() {
        savedBillIds = PreferenceStore.getBillIds((Context) getActivity());
        savedPayIds = PreferenceStore.getPayIds(getActivity());
        // Reads the stored ID lists; the bill ID is saved when no list exists yet or the list does
        // not already contain it.
        if (savedBillIds != null) {
            if (!savedBillIds.contains(binding.firstInput.getText())) {
                PreferenceStore.saveBillId(getActivity(), binding.firstInput.getText().toString());
            }
        } else {
            PreferenceStore.saveBillId(getActivity(), binding.firstInput.getText().toString());
        }
        if (savedPayIds != null) {
            if (savedPayIds.contains(binding.secondInput.getText())) {
                PreferenceStore.savePayId(getActivity(), binding.secondInput.getText().toString());
            }
        } else {
            PreferenceStore.savePayId(getActivity(), binding.secondInput.getText().toString());
        }

    }


    /*---------------------------------LifeCycle--------------------------------------*/
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be an ActivityFragment, because helpers and navigation come from it;
        // any other context makes the attach fail.
        if (context instanceof ActivityFragment) {
            host = (ActivityFragment) context;
        } else {
            throw new RuntimeException(context.toString() + "Detail");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Acts only while this fragment is on top of the back stack. Checking starts listening,
        // hides the pressed mic and gives it to the listening helper; unchecking stops listening
        // and shows the mic again.
        if (host != null && host.isTopBackStackEntry(BillPayFragment.class.getName())) {
            if (isChecked) {
                binding.voiceRecordLayout.setVisibility(View.VISIBLE);
                binding.progressBar.setIndeterminate(true);
                speechRecognizer.startListening(speechIntent);
                if (buttonView.getId() == R.id.ibutton_mic_bill_id_manual) {
                    binding.firstToggle.setVisibility(View.GONE);
                    host.listeningHelper.setToggleButton(binding.firstToggle);

                } else if (buttonView.getId() == R.id.ibutton_mic_payment_id_manual) {
                    binding.secondToggle.setVisibility(View.GONE);
                    host.listeningHelper.setToggleButton(binding.secondToggle);
                }
            } else {
                binding.progressBar.setIndeterminate(false);
                binding.voiceRecordLayout.setVisibility(View.GONE);
                speechRecognizer.stopListening();
                if (buttonView.getId() == R.id.ibutton_mic_bill_id_manual) {
                    binding.firstToggle.setVisibility(View.VISIBLE);
                } else if (buttonView.getId() == R.id.ibutton_mic_payment_id_manual) {
                    binding.secondToggle.setVisibility(View.VISIBLE);

                }
            }

        }

    }

    @Override
    public void onClick(View view) {
        // Mic clicks stop any prompt and select manual mode, so results fill the field without
        // continuing the guide; the checked state itself is handled in onCheckedChanged.
        if (view.getId() == R.id.ibutton_mic_bill_id_manual) {
            stopPlayback();
            inputMode = PinMode.BILL_ID;

        } else if (view.getId() == R.id.ibutton_mic_payment_id_manual) {
            stopPlayback();
            inputMode = PinMode.PAY_ID;
        } else if (view.getId() == R.id.ibutton_submit_pay) {
            submitPayment();

        } else if (view.getId() == R.id.rel_voice_record) {
            stopPlayback();
            binding.firstToggle.setChecked(false);
            binding.secondToggle.setChecked(false);
        } else if (view.getId() == R.id.img_change_cart) {
            // Listening and playback stop first; the card picker then replaces this screen, with a
            // class name passed under "className".
            host.getHelper().stopSpeechRecognition(speechRecognizer, audioPlayer);
            Bundle savedInstances = new Bundle();
            savedInstances.putString("className", PhoneBillFragment.class.getName());
            try {
                host.replaceFragment(savedInstances, CardChangeFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: settings are read by updateMicVisibility and startVoiceGuide, cards by
        // setupViews; the binding must exist before setupViews and initSpeechRecognizer, and the
        // recognizer must exist before the guide can check a mic.
        setLeftToRightLayout();
        settings = PreferenceStore.getSettingInfo(getActivity());
        host.setNavigator(this);
        cards = PreferenceStore.getCardInfos(getActivity());
        audioPlayer = ExoPlayerManager.getInstance(getActivity());
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pay_bill, container, false);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(UssdViewModel.class);
        setupViews();
        updateMicVisibility();
        initSpeechRecognizer();
        startVoiceGuide();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The recognizer is released along with the view. The player listener is removed so that a
        // later prompt end does not reach this fragment's binding.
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
        // Cleared so that the playback listener and onCheckedChanged skip their work after detach.
        host = null;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Any focus change on either input unchecks both mics, which stops listening, and ends
        // prompt playback.
        binding.firstToggle.setChecked(false);
        binding.secondToggle.setChecked(false);
        stopPlayback();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void updateMicVisibility() {
        // Record permission 0 hides both mic toggles; any other value shows them.
        if (settings.getRecordPermssion() == 0) {
            binding.firstToggle.setVisibility(View.GONE);
            binding.secondToggle.setVisibility(View.GONE);

        } else {
            binding.firstToggle.setVisibility(View.VISIBLE);
            binding.secondToggle.setVisibility(View.VISIBLE);
        }
    }

    public void stopPlayback() {
        if (audioPlayer != null && audioPlayer.player != null) {
            audioPlayer.release();
        }

    }

    private void fetchAndFillField(String ussdCode, final String fieldType) {
        // The dialog is hidden on every emission. A code-200 result with data fills the bill field
        // when fieldType is "bill" and the payment field for any other value; otherwise a retry
        // toast appears. The fragment is the lifecycle owner of the observation.
        LoadingDialog.show(getActivity());
        viewModel.getUssdDetail(ussdCode).observe(BillPayFragment.this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> stringResource) {
                LoadingDialog.hide();
                if (stringResource != null && stringResource.data != null && stringResource.code == 200) {
                    if (fieldType.equals("bill")) {
                        binding.firstInput.setText(stringResource.data);
                    } else {
                        binding.secondInput.setText(stringResource.data);
                    }


                } else {
                    host.getBankingHelper().showToastResource(getActivity(), R.string.please_try_again);


                }

            }
        });

    }

    public void playPrompt(String promptName) {
        if (settings.getPlayPermission() == 1) {
            // Prompts are mp3 files named after promptName in the app's external files directory.
            audioPlayer.playSource(getActivity().getExternalFilesDir(null) + File.separator + promptName + ".mp3", "file");
        }
    }

    /*---------------------------------Speech Result--------------------------------------*/
    @Override
    public void onSpeechResults(ArrayList<String> data) {
        if (data != null && data.size() > 0) {
            // Uses the first result after digit normalization; when there are no results,
            // spokenText keeps its previous value.
            spokenText = host.getHelper().normalizeDigits(data.get(0));
        }
        // Text matching any back label goes back, but the loop and the switch below still run
        // afterwards.
        for (int index = 0; index < (((MainMenuActivity) getActivity()).backLabels).length; index++) {
            if (spokenText.equals(((MainMenuActivity) getActivity()).backLabels[index])) {
                host.onBackPressed();
            }
        }

        // Digit-only text fills the field directly; other text goes to fetchAndFillField. In
        // BILL_ID_AUTO only digits are taken; the next prompt then plays and the listener is
        // retargeted to "pay_id", whose end sets inputMode to PAY_ID.
        switch (inputMode) {
            case BILL_ID:
                if (spokenText.matches(digitsRegex)) {
                    binding.firstInput.setText(spokenText);

                } else {
                    fetchAndFillField(spokenText, "bill");
                }
                break;
            case PAY_ID:
                if (spokenText.matches(digitsRegex)) {
                    binding.secondInput.setText(spokenText);
                } else {
                    fetchAndFillField(spokenText, "pay");
                }
                break;
            case BILL_ID_AUTO:
                if (spokenText.matches(digitsRegex)) {
                    binding.firstInput.setText(spokenText);
                    playPrompt("destination_cart_number");
                    autoFillTarget = "pay_id";
                    registerPlayerListener();
                }
                break;


        }


    }

    /**
     * Java's \d matches ASCII 0-9 only, so the whole text must be one or more of those digits.
     */
    String digitsRegex = "\\d+";

    @Override
    public void navigate(String text) {

    }

    /*---------------------------------Speech Result--------------------------------------*/

}
