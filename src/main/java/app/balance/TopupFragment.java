/*
 * Collects a mobile number, an amount, an operator, a card security code and a one-time password,
 * then requests a dynamic password and buys a mobile top-up through TopupViewModel, opening
 * TopupReceiptFragment on success. Each field can be typed, picked from contacts or saved numbers,
 * read from an incoming SMS, or spoken, and getPinMode decides which field a speech result fills.
 * When play permission is on, a chain of voice prompts guides the user: the player listener from
 * voiceCallback reacts when a prompt ends, checks a microphone toggle to start listening, and
 * onSpeechResults plays the next prompt. Every network action goes through runWithNetworkCheck
 * under a process name that the host's retry dialog hands back through navigate.
 */
package app.balance;

import app.databinding.TopupBinding;
import com.google.android.exoplayer2.Player;

import javax.inject.Inject;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.SpeechRecognizer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.TopupViewModel;

import com.google.gson.JsonObject;
import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.BankingHelper;
import com.evdaza.bank.helper.LoadingDialog;
import com.evdaza.bank.helper.PermissionHelper;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.helper.SpeechRecognitionHelper;
import com.evdaza.bank.helper.ThousandsSeparatorWatcher;
import com.evdaza.bank.helper.component.ExoPlayerManager;
import com.evdaza.bank.model.BaseInfo;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.model.ShargeInfo;
import com.evdaza.bank.model.UserInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.bank.view.ui.activity.MainMenuActivity;
import com.evdaza.preLogin.R;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.listener.Navigator;
import app.listener.SmsListener;
import app.listener.SpeechResultListener;
import app.enums.PinMode;
import app.enums.RequestType;

public class TopupFragment extends Fragment implements SubcomponentMarker,View.OnClickListener, CompoundButton.OnCheckedChangeListener, SpeechResultListener, View.OnFocusChangeListener, SmsListener, TextWatcher, Navigator {
    /**
     * Shared player from ExoPlayerManager.getInstance; close() and onFocusChange release it, which
     * ends any prompt in progress.
     */
    private ExoPlayerManager audioPlayer;
    private CardInfo cardInfo;
    /**
     * Host set in onAttach and cleared in onDetach; it supplies the helpers, the speech helper and
     * fragment navigation.
     */
    private ActivityFragment mainActivity;
    public TopupBinding binding;
    /**
     * Stored cards; element 0 is shown in the header and used for both the dynamic password
     * request and the purchase, so at least one card must be stored.
     */
    private ArrayList<CardInfo> cinfo;
    /**
     * Amount, as a decimal string, sent with the dynamic password request; getMobileList fills it.
     */
    String amountText;
    /**
     * amount holds the value range-checked in submit before the confirmation dialog.
     */
    private int amount, amtWithTax;
    /**
     * Matches one or more ASCII digits; spoken amounts that match go straight into the field,
     * others are converted by the server through the "digit" process.
     */
    String digitsRegex = "\\d+";
    private JsonObject jsonObject;
    /**
     * Numbers saved after successful purchases; loaded in onCreateView and extended by
     * storeContact.
     */
    private ArrayList<String> mobileList = new ArrayList<>();
    private ArrayList<String> numberList;
    /**
     * Array form of mobileList for the autocomplete adapter; stays null when no numbers are saved.
     */
    private String[] mobileNumbers = null;

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Created in onActivityCreated; every server call goes through it.
     */
    private TopupViewModel viewModel;
    /**
     * Request code for the contact picker, matched in onActivityResult.
     */
    public static final int REQUEST_CONTACTS = 100;
    /**
     * Latest speech result after normalizeDigits; the "digit" process sends it for conversion.
     */
    private String spokenText;
    /**
     * The three operator images, highlighted one at a time by selectOption.
     */
    private ImageView[] operatorImages;
    /**
     * Nine percent of the amount with integer division, used only for operator "0" hints.
     */
    private int tax;
    /**
     * Destination of the next speech result; the plain modes fill one field, while the _AUTO modes
     * also play the next prompt.
     */
    private PinMode getPinMode;
    /**
     * Last amount parsed from the amount field; it keeps its old value when the field is empty,
     * and starts at 0.
     */
    private int amt;
    private UserInfo userInfo;
    /**
     * Operator code "0", "1" or "2" as a string; null until one is chosen, and submit refuses to
     * go on while it is null.
     */
    private String operatorSelected = null;
    /**
     * getPlayPermission of 1 enables voice prompts; getRecordPermssion of 0 hides every microphone
     * toggle.
     */
    private SettingInfo settingInfo;
    private ArrayAdapter<String> numberAdapter;
    // voice prompt that is currently playing
    private String flow;
    // last voice prompt whose end has been handled
    private String flow_action = "start";
    /**
     * Single recognizer shared by all three microphone toggles; destroyed in onDestroyView.
     */
    private SpeechRecognizer listeningRecognizer;
    /**
     * At most one listener is registered on the shared player, since voiceCallback removes the
     * previous one before adding a new one.
     */
    private Player.EventListener playbackListener;
    /**
     * Free-form recognition request with the language tag "fa", started each time a microphone
     * toggle is checked.
     */
    private Intent recognizerIntent;
    /**
     * Countdown started after a successful dynamic password request; onDetach cancels it.
     */
    private CountDownTimer timer;

    /**
     * Sends an authorization request for a dynamic password with the mobile number in a JSON body;
     * on success it shows a toast and starts the 90-second timer. operatorSelected must already be
     * set, because equals is called on it.
     */
    private void getMobileList() {
        LoadingDialog.show(getActivity());
        jsonObject = new JsonObject();
        jsonObject.addProperty("mobileNo", binding.autoCompleteInput.getText().toString());
        // Operator "0" authorizes the typed amount including its 9% tax. Other operators send the
        // typed amount with separators removed.
        if (operatorSelected.equals("0")) {
            // Integer division truncates the tax: 10,001 gives 10,001 + 900 = 10,901, and 100,000
            // gives 109,000.
            int typedAmount = Integer.valueOf(mainActivity.getBankingHelper().normalizeAmount(binding.editText1.getText().toString()));
            amountText = String.valueOf(typedAmount + typedAmount * 9 / 100);
        } else {
            amountText = String.valueOf(mainActivity.getBankingHelper().normalizeAmount(binding.editText1.getText().toString()));
        }
        // Uses the first card and the security code field, and observes with this fragment's
        // lifecycle, so the result is dropped once the fragment is destroyed.
        viewModel.requestDynamicPin(cinfo.get(0), binding.editText2.getText().toString(), Integer.valueOf(amountText).intValue(), RequestType.AUTHORIZATION.getValue(), jsonObject).observe(this, new Observer<Resource<BaseInfo>>() {
            @Override
            public void onChanged(Resource<BaseInfo> baseInfoResource) {
                LoadingDialog.hide();
                // Treated as failure: a non-200 code, no body, or a status code other than "0".
                if (baseInfoResource == null || baseInfoResource.code != 200 || baseInfoResource.data == null || !"0".equals(baseInfoResource.data.getStatusCode())) {
                    Object obj = baseInfoResource.data;
                    // Falls back to a generic card-info message when the body lacks a title or any
                    // error; otherwise it shows the title and the first error message.
                    if (obj == null || ((BaseInfo) obj).getTitle() == null || baseInfoResource.data.getErrors() == null || baseInfoResource.data.getErrors().size() <= 0) {
                        mainActivity.getHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.check_card_info));
                        return;
                    }
                    mainActivity.getHelper().showErrorDialog(getActivity(), getString(R.string.error), baseInfoResource.data.getTitle() + "\n" + baseInfoResource.data.getErrors().get(0).getMessage());
                } else {
                    mainActivity.getBankingHelper().showToastResource(getActivity(), R.string.success_send_dyn_pin);
                    // The timer disables the resend button and shows progress until the 90 seconds
                    // run out.
                    startTimer();
                }
            }
        });
    }


    /**
     * Binds the saved numbers to the mobile field's autocomplete; with no saved numbers the field
     * keeps its current adapter.
     */
    private void loadSourceCards() {
        if (mobileNumbers != null) {
            numberAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.select_dialog_item, mobileNumbers);
            binding.autoCompleteInput.setAdapter(numberAdapter);
        }
    }

    /**
     * Opens the guided flow. flow is set before voiceCallback so the end-of-playback handler knows
     * which prompt finished.
     */
    private void playFirstVoice() {
        if (settingInfo.getPlayPermission() == 1) {
            playVoice("select_type_of_transfer");
            flow = "type_of_transfer";
            voiceCallback();
        }
    }

    /**
     * Builds the recognizer and a SpeechRecognitionHelper that reports to this fragment's
     * onSpeechResults and drives binding.progressBar; the helper is stored on the host activity.
     */
    private void initVoiceReceiver() {
        listeningRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());
        recognizerIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        recognizerIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        recognizerIntent.putExtra("android.speech.extra.LANGUAGE", "fa");
        mainActivity.listeningHelper = SpeechRecognitionHelper.builder().setResultListener(this).setSpeechRecognizer(listeningRecognizer).setProgressBar(binding.progressBar).setFragment(mainActivity).build();
        mainActivity.listeningHelper.setSpeechRecognizer(listeningRecognizer);
    }

    /**
     * Wires every listener and fills the header from the first card. The amount field gets two
     * watchers: this fragment updates the tax hint, and ThousandsSeparatorWatcher formats the
     * digits.
     */
    private void setupUI() {
        // Order matches the operator buttons: imageView3 is operator "0", imageView2 is "1",
        // imageButton2 is "2".
        ImageView[] imageViewArr = new ImageView[3];
        imageViewArr[0] = binding.imageView3;
        imageViewArr[1] = binding.imageView2;
        imageViewArr[2] = binding.imageButton2;
        operatorImages = imageViewArr;
        // layout10 is the listening overlay; onCheckedChanged shows it while a microphone is on.
        binding.imageView6.setVisibility(View.GONE);
        binding.textTwo.setVisibility(View.GONE);
        binding.textOne.setVisibility(View.GONE);
        binding.textSeven.setVisibility(View.GONE);
        binding.imageView5.setOnClickListener(this);
        binding.layout10.setVisibility(View.GONE);
        binding.editText2.setOnFocusChangeListener(this);
        binding.submitButton.setOnClickListener(this);
        binding.editText3.setOnFocusChangeListener(this);
        binding.autoCompleteInput.setOnFocusChangeListener(this);
        binding.editText1.setOnFocusChangeListener(this);
        binding.editText1.addTextChangedListener(this);
        EditText editText = binding.editText1;
        editText.addTextChangedListener(new ThousandsSeparatorWatcher(editText));
        binding.imageView3.setOnClickListener(this);
        binding.imageButton2.setOnClickListener(this);
        binding.imageView2.setOnClickListener(this);
        binding.toggle1.setOnCheckedChangeListener(this);
        binding.toggle3.setOnCheckedChangeListener(this);
        binding.toggle2.setOnCheckedChangeListener(this);
        binding.toggle2.setOnClickListener(this);
        binding.toggle1.setOnClickListener(this);
        binding.toggle3.setOnClickListener(this);
        binding.imageButton3.setOnClickListener(this);
        binding.imageButton1.setOnClickListener(this);
        binding.textFour.setText(BankingHelper.formatCardNumber(cinfo.get(0).getCardNumber()));
        binding.textFive.setText(cinfo.get(0).getCardName());
        mainActivity.getHelper().getImageLoader().loadImage(getActivity(), cinfo.get(0).getLogo(), binding.imageView4);
        binding.layout10.setOnClickListener(this);
        binding.toolbar.titleText.setText(R.string.title_activity_topup);
        // The toolbar back arrow returns through the host's goBack.
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                mainActivity.goBack();
            }
        });
        // inserts a dash after the fourth digit of the mobile number
        binding.autoCompleteInput.addTextChangedListener(new TextWatcher() {
            int len;


            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                len = binding.autoCompleteInput.getText().length();
            }

            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                int len2 = binding.autoCompleteInput.getText().toString().length();
                // Fires only when the text grows to exactly four characters, so typing "1234"
                // gives "1234-", while deleting back down to four characters adds nothing. The
                // appended dash makes the length five, so the check does not fire again.
                if (len < len2 && len2 == 4) {
                    binding.autoCompleteInput.append("-");
                }
            }

            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Replaces the player listener with one that acts when playback reaches state 4,
     * Player.STATE_ENDED. flow picks the step; flow_action records the last step handled, so a
     * repeated end for the same prompt does nothing. Each step checks the recording permission: if
     * granted, it sets getPinMode and checks a microphone toggle, which starts listening through
     * onCheckedChanged; if not, it unchecks all three toggles.
     */
    private void voiceCallback() {
        if (playbackListener != null) {
            audioPlayer.player.removeListener(playbackListener);
        }
        playbackListener = new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int state) {
                // mainActivity is null after onDetach, so end events that arrive after detaching
                // are ignored.
                if (state == 4 && mainActivity != null && mainActivity.getHelper() != null) {
                    // 65535 matches no case below, so any flow not listed, including "end", falls
                    // to default.
                    char c = 65535;
                    switch (flow) {
                        case "top_up_get_mobile_number" :
                            c = 1;
                            break;
                        case "enter_cvv2" :
                            c = 3;
                            break;
                        case "select_operator" :
                            c = 2;
                            break;
                        case "enter_second_password_pooya" :
                            c = 4;
                            break;
                        case "type_of_transfer" :
                            c = 0;
                            break;
                    }
                    switch (c) {
                        case 0 :
                            // Amount step: toggle1 is the amount microphone, and the player is
                            // left running here, unlike the later steps.
                            if (flow_action != "type_of_transfer") {
                                if (mainActivity.getBankingHelper().checkRecordPermission(getActivity())) {
                                    getPinMode = PinMode.AMOUNT_AUTO;
                                    binding.toggle1.setChecked(true);
                                } else {
                                    binding.toggle2.setChecked(false);
                                    binding.toggle1.setChecked(false);
                                    binding.toggle3.setChecked(false);
                                }
                                flow_action = "type_of_transfer";
                                return;
                            }
                            return;
                        case 1 :
                            // Phone step: toggle3 is the phone microphone. The player is stopped
                            // only the first time this step is handled.
                            if (flow_action != "top_up_get_mobile_number") {
                                audioPlayer.player.setPlayWhenReady(false);
                                audioPlayer.player.stop();
                                if (mainActivity.getBankingHelper().checkRecordPermission(getActivity())) {
                                    binding.toggle3.setChecked(true);
                                    getPinMode = PinMode.PHONE_AUTO;
                                } else {
                                    binding.toggle2.setChecked(false);
                                    binding.toggle1.setChecked(false);
                                    binding.toggle3.setChecked(false);
                                }
                                flow_action = "top_up_get_mobile_number";
                                return;
                            }
                            return;
                        case 2 :
                            // The operator step stops the player on every end event, then listens
                            // through the phone microphone toggle with SELECT_OPERATOR, so the
                            // result picks an operator rather than filling the phone field.
                            audioPlayer.player.setPlayWhenReady(false);
                            audioPlayer.player.stop();
                            if (flow_action != "select_operator") {
                                if (mainActivity.getBankingHelper().checkRecordPermission(getActivity())) {
                                    binding.toggle3.setChecked(true);
                                    getPinMode = PinMode.SELECT_OPERATOR;
                                } else {
                                    binding.toggle2.setChecked(false);
                                    binding.toggle1.setChecked(false);
                                    binding.toggle3.setChecked(false);
                                }
                                flow_action = "select_operator";
                                return;
                            }
                            return;
                        case 3 :
                            audioPlayer.player.setPlayWhenReady(false);
                            audioPlayer.player.stop();
                            // Security code step: toggle2 is the security code microphone.
                            if (flow_action != "enter_cvv2") {
                                if (mainActivity.getBankingHelper().checkRecordPermission(getActivity())) {
                                    binding.toggle2.setChecked(true);
                                    getPinMode = PinMode.CVV2_AUTO;
                                } else {
                                    binding.toggle2.setChecked(false);
                                    binding.toggle1.setChecked(false);
                                    binding.toggle3.setChecked(false);
                                }
                                flow_action = "enter_cvv2";
                                return;
                            }
                            return;
                        case 4 :
                            audioPlayer.player.setPlayWhenReady(false);
                            audioPlayer.player.stop();
                            // The last step reuses toggle2 with DYNAMIC_PASS and sets flow to
                            // "end", so no later end event starts listening again.
                            if (flow_action != "enter_second_password_pooya") {
                                if (mainActivity.getBankingHelper().checkRecordPermission(getActivity())) {
                                    binding.toggle2.setChecked(true);
                                    getPinMode = PinMode.DYNAMIC_PASS;
                                } else {
                                    binding.toggle2.setChecked(false);
                                    binding.toggle1.setChecked(false);
                                    binding.toggle3.setChecked(false);
                                }
                                flow_action = "enter_second_password_pooya";
                                flow = "end";
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                }
            }
        };
        audioPlayer.player.addListener(playbackListener);
    }

    /**
     * Opens the system picker for phone entries; the choice comes back to onActivityResult under
     * REQUEST_CONTACTS.
     */
    private void launchContactDialog() {
        Intent intent = new Intent("android.intent.action.PICK", Uri.parse("content://contacts"));
        intent.setType("vnd.android.cursor.dir/phone_v2");
        startActivityForResult(intent, REQUEST_CONTACTS);
    }

    /**
     * Opens the picker directly if contacts may be read; otherwise it asks for permission, and
     * onRequestPermissionsResult opens the picker once it is granted.
     */
    private void checkContactsPermission() {
        if (PermissionHelper.hasPermission(getActivity(), "android.permission.READ_CONTACTS")) {
            launchContactDialog();
        } else {
            PermissionHelper.requestPermission(getActivity(), "android.permission.READ_CONTACTS");
        }
    }

    /**
     * Adds the number to the saved list and persists the whole list, skipping exact duplicates.
     * The text is compared as typed, dash included, so one number typed with and without the dash
     * is stored twice.
     */
    private void storeContact() {
        if (mobileList.size() > 0) {
            for (String element : mobileList) {
                if (element.equals(binding.autoCompleteInput.getText().toString())) {
                    return;
                }
            }
        }
        mobileList.add(binding.autoCompleteInput.getText().toString());
        PreferenceStore.saveMobileCharge(getActivity(), mobileList);
    }

    /**
     * Counts down 90,000 ms in 1,000 ms ticks. Each tick keeps the resend button disabled and sets
     * the pie to the whole seconds elapsed; onFinish enables the button and hides the countdown.
     */
    private void startTimer() {
        timer = new CountDownTimer(90000, 1000) {
            public void onFinish() {
                binding.imageButton1.setClickable(true);
                binding.layout9.setVisibility(View.GONE);
            }

            public void onTick(long millisUntilFinished) {
                binding.imageButton1.setClickable(false);
                binding.layout9.setVisibility(View.VISIBLE);
                // The integer division happens before the float conversion: with 60,500 ms left,
                // (90000 − 60500) / 1000 gives 29.
                binding.pieProgress.setProgress(Float.valueOf((float) (((int) (90000 - millisUntilFinished)) / 1000)).floatValue());
            }
        }.start();
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is created here, after onCreateView, and every request method reads it.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(TopupViewModel.class);
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONTACTS && resultCode == Activity.RESULT_OK) {
            // "data1" is the number column of a contacts phone row; only the first row of the
            // returned cursor is read.
            Cursor cursor = getActivity().getContentResolver().query(data.getData(), new String[]{"data1"}, null, null, null);
            cursor.moveToFirst();
            String number = cursor.getString(cursor.getColumnIndex("data1"));
            if (number != null) {
                if (number.contains("+98")) {
                    // Replaces every "+98" with "0", so "+98123" becomes "0123"; other numbers are
                    // kept as picked.
                    number = number.replace("+98", "0");
                }
                binding.autoCompleteInput.setText(number);
            }
        }
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an ActivityFragment, because every helper and navigation call goes
        // through it; any other host throws.
        if (context instanceof ActivityFragment) {
            mainActivity = (ActivityFragment) context;
            return;
        }
        throw new RuntimeException(context.toString() + "Detail");
    }

    /**
     * Checking a microphone toggle shows the listening overlay, starts the shared recognizer,
     * hides that toggle and hands it to the speech helper. Unchecking hides the overlay, stops
     * listening and shows the toggle again.
     */
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            binding.layout10.setVisibility(View.VISIBLE);
            binding.progressBar.setIndeterminate(true);
            listeningRecognizer.startListening(recognizerIntent);
            int id = compoundButton.getId();
            if (id == R.id.ibutton_mic_amount_topup) {
                binding.toggle1.setVisibility(View.GONE);
                mainActivity.listeningHelper.setToggleButton(binding.toggle1);

            } else if (id == R.id.ibutton_mic_phone_number) {
                binding.toggle3.setVisibility(View.GONE);
                mainActivity.listeningHelper.setToggleButton(binding.toggle3);

            } else if (id == R.id.ibutton_mic_cvv2) {
                binding.toggle2.setVisibility(View.GONE);
                mainActivity.listeningHelper.setToggleButton(binding.toggle2);
            }
        } else {
            binding.progressBar.setIndeterminate(false);
            binding.layout10.setVisibility(View.GONE);
            listeningRecognizer.stopListening();
            int id = compoundButton.getId();
            if (id == R.id.ibutton_mic_amount_topup) {
                binding.toggle1.setVisibility(View.VISIBLE);
            } else if (id == R.id.ibutton_mic_phone_number) {
                binding.toggle3.setVisibility(View.VISIBLE);
            } else if (id == R.id.ibutton_mic_cvv2) {
                binding.toggle2.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Most branches first call close() so a playing prompt stops before manual input. The three
     * microphone buttons set the plain modes, which fill one field without moving the guided flow
     * forward.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rel_voice_record) {
            close();
            binding.toggle2.setChecked(false);
            binding.toggle1.setChecked(false);
            binding.toggle3.setChecked(false);
        } else if (id == R.id.ibutton_submit_transfer_info) {
            close();
            submit("sharj");
        } else if (id == R.id.ibutton_mic_amount_topup) {
            close();
            if (mainActivity.getBankingHelper().checkRecordPermission(getActivity())) {
                getPinMode = PinMode.AMOUNT;
                binding.toggle1.setChecked(true);
            } else {
                binding.toggle1.setChecked(false);
                binding.toggle2.setChecked(false);
                binding.toggle3.setChecked(false);
            }
        } else if (id == R.id.ibutton_mic_phone_number) {
            close();
            if (mainActivity.getBankingHelper().checkRecordPermission(getActivity())) {
                getPinMode = PinMode.PHONE;
                binding.toggle3.setChecked(true);
            } else {
                binding.toggle1.setChecked(false);
                binding.toggle2.setChecked(false);
                binding.toggle3.setChecked(false);
            }
        } else if (id == R.id.ibutton_mic_cvv2) {
            close();
            if (mainActivity.getBankingHelper().checkRecordPermission(getActivity())) {
                getPinMode = PinMode.CVV2;
                binding.toggle2.setChecked(true);
            } else {
                binding.toggle1.setChecked(false);
                binding.toggle2.setChecked(false);
                binding.toggle3.setChecked(false);
            }
        } else if (id == R.id.ibutton_dynamic_second_password) {
            close();
            if (mainActivity.getHelper().validateFieldSimple(binding.inputLayout2, binding.editText2)) {
                submit("secondPass");
            }
        } else if (id == R.id.img_change_cart) {
            // Turns every microphone off before opening the card change screen, and passes this
            // class name under "className".
            binding.toggle2.setChecked(false);
            binding.toggle3.setChecked(false);
            binding.toggle1.setChecked(false);
            binding.toggle2.setChecked(false);
            close();
            Bundle data = new Bundle();
            data.putString("className", TopupFragment.class.getName());
            try {
                mainActivity.replaceFragment(data,CardChangeFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.ibutton_mtn) {
            // Operator "0" shows a tax hint: an empty amount gives the general tax note, an amount
            // outside 10,000–500,000 gives the range message, and 200,000 shows 200,000 + 18,000 =
            // 218,000.
            selectOption("0", binding.imageView3);
            binding.textSix.setVisibility(View.VISIBLE);
            if (binding.editText1.getText() == null || binding.editText1.getText().toString().isEmpty()) {
                binding.textSix.setText(getString(R.string.mtn_tax_desc));
            } else {
                amt = Integer.valueOf(mainActivity.getBankingHelper().normalizeAmount(binding.editText1.getText().toString()));
                if (amt > 500000 || amt < 10000) {
                    binding.textSix.setText((getString(R.string.topup_min_max)));
                } else {
                    tax = Integer.valueOf(mainActivity.getBankingHelper().normalizeAmount(binding.editText1.getText().toString())) * 9 / 100;
                    // amtWithTax is assigned only here and is shown in textSix for operator "0".
                    amtWithTax = amt + tax;
                    binding.textSix.setText(
                            getString(R.string.mtn_tax) +
                            mainActivity.getHelper().formatAmount(String.valueOf(amtWithTax)) +
                            " " +
                            getString(R.string.rial));
                }
            }

        } else if (id == R.id.ibutton_mci) {
            // With an empty amount field, amt keeps its previous value; on first use it is 0,
            // which is below 10,000, so the range message appears.
            if (binding.editText1.getText().toString() != null && !binding.editText1.getText().toString().isEmpty()) {
                amt = Integer.valueOf(mainActivity.getBankingHelper().normalizeAmount(binding.editText1.getText().toString()));
            }
            if (amt > 500000 || amt < 10000) {
                binding.textSix.setVisibility(View.VISIBLE);
                binding.textSix.setText((getString(R.string.topup_min_max)));
            } else {
                binding.textSix.setVisibility(View.GONE);
            }
            selectOption("1", binding.imageView2);
        } else if (id == R.id.ibutton_rightel) {
            if (binding.editText1.getText().toString() != null && !binding.editText1.getText().toString().isEmpty()) {
                amt = Integer.valueOf(mainActivity.getBankingHelper().normalizeAmount(binding.editText1.getText().toString()));
            }
            if (amt > 500000 || amt < 10000) {
                binding.textSix.setVisibility(View.VISIBLE);
                binding.textSix.setText((getString(R.string.topup_min_max)));
            } else {
                binding.textSix.setVisibility(View.GONE);
            }
            selectOption("2", binding.imageButton2);
        } else if (id == R.id.img_contact) {
            checkContactsPermission();
        }
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The order matters: settings, saved numbers, cards and the player are loaded before setupUI
     * and permission read them, and playFirstVoice needs the player and settings. flow_action is
     * reset to "start" so a recreated view can replay every prompt.
     */
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        setRtlLayout();
        flow_action = "start";
        // Registers this fragment to receive incoming SMS codes and retry requests from the host.
        mainActivity.setSmsListener((SmsListener) this);
        settingInfo = PreferenceStore.getSettingInfo(getActivity());
        mainActivity.setNavigator((Navigator) this);
        userInfo = PreferenceStore.getUserInfo(getActivity());
        audioPlayer = ExoPlayerManager.getInstance(getActivity());
        // Saved numbers replace the empty list only when at least one exists, so mobileNumbers
        // stays null otherwise.
        if (PreferenceStore.getMobileCharge(getActivity()) != null && PreferenceStore.getMobileCharge(getActivity()).size() > 0) {
            mobileList = PreferenceStore.getMobileCharge(getActivity());
            mobileNumbers = mobileList.toArray(new String[mobileList.size()]);
        }
        if (PreferenceStore.getCardInfos(getActivity()) != null) {
            cinfo = PreferenceStore.getCardInfos(getActivity());
        }
        binding = (TopupBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_topup, viewGroup, false);
        setupUI();
        permission();
        playFirstVoice();
        initVoiceReceiver();
        return binding.getRoot();
    }

    /**
     * Destroys the recognizer and detaches the player listener so later end events cannot reach
     * the destroyed view.
     */
    public void onDestroyView() {
        listeningRecognizer.destroy();
        if (playbackListener != null) {
            audioPlayer.player.removeListener(playbackListener);
            playbackListener = null;
        }
        super.onDestroyView();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Turns every microphone off and stops the countdown before dropping the host reference that
     * the player listener checks.
     */
    public void onDetach() {
        super.onDetach();
        binding.toggle2.setChecked(false);
        binding.toggle1.setChecked(false);
        binding.toggle3.setChecked(false);
        if (timer != null) {
            timer.cancel();
        }
        mainActivity = null;
    }

    /**
     * Gaining focus in any text field releases the player and turns every microphone off, so
     * typing ends the guided flow.
     */
    public void onFocusChange(View view, boolean b) {
        if (b) {
            if (audioPlayer != null && audioPlayer.player != null) {
                audioPlayer.release();
            }
            binding.toggle1.setChecked(false);
            binding.toggle3.setChecked(false);
            binding.toggle2.setChecked(false);
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] strings, @NonNull int[] ints) {
        super.onRequestPermissionsResult(requestCode, strings, ints);
        // Only request code 1 is handled; a first grant result of 0,
        // PackageManager.PERMISSION_GRANTED, opens the contact picker.
        if (requestCode != 1) {
            return;
        }
        if (ints.length > 0 && ints[0] == 0) {
            launchContactDialog();
        }
    }

    /**
     * Releases the shared player if one exists; used whenever user action should silence a prompt.
     */
    public void close() {
        if (audioPlayer != null && audioPlayer.player != null) {
            audioPlayer.release();
        }
    }

    @Override
    public void onSmsReceived(String otp) {
        // Takes the first run of 5 to 9 digits as the one-time password: "code 1234567 sent" gives
        // "1234567", and a 12-digit run gives its first 9 digits.
        Matcher matcher = Pattern.compile("(\\d{5,9})").matcher(otp);
        if (matcher.find()) {
            binding.editText3.setText(matcher.group(0));
        }
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * Recomputes the hint under the amount on every edit. An empty field hides it, an amount
     * outside 10,000–500,000 shows the range message, and with operator "0" an amount of 50,000
     * shows 50,000 + 4,500 = 54,500.
     */
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (binding.editText1.getText() == null || binding.editText1.getText().toString().isEmpty()) {
            binding.textSix.setVisibility(View.GONE);
            binding.textSix.setText(getString(R.string.mtn_tax_desc));
            return;
        }
        amt = Integer.valueOf(mainActivity.getBankingHelper().normalizeAmount(binding.editText1.getText().toString()));
        if (amt > 500000 || amt < 10000) {
            binding.textSix.setVisibility(View.VISIBLE);
            binding.textSix.setText((getString(R.string.topup_min_max)));
        } else if (operatorSelected != null && operatorSelected.equals("0")) {
            tax = Integer.valueOf(mainActivity.getBankingHelper().normalizeAmount(binding.editText1.getText().toString())) * 9 / 100;
            binding.textSix.setText(getString(R.string.mtn_tax) + mainActivity.getHelper().formatAmount(String.valueOf(amt + tax)) + " " + getString(R.string.rial));
        } else {
            binding.textSix.setVisibility(View.GONE);
        }
    }

    public void afterTextChanged(Editable editable) {
    }

    /**
     * process selects the action: "secondPass" requests the dynamic password, "digit" converts
     * spoken words to digits, and any other value, such as "sharj", buys the top-up. The same
     * string goes to the retry dialog and comes back through navigate, so these names must stay in
     * step. A status other than the three listed does nothing.
     */
    private void runWithNetworkCheck(final String process) {
        if (BankingHelper.getNetworkStatus(getActivity()).equals("net_success")) {
            if (process.equals("secondPass")) {
                getMobileList();
            } else if (process.equals("digit")) {
                getDigitsFromNumber(spokenText);
            } else {
                // The purchase sends the one-time password, the first card, the mobile number with
                // dashes removed, the operator code as an int, the security code and the amount as
                // normalized text.
                final String finalAmount = mainActivity.getBankingHelper().normalizeAmount(binding.editText1.getText().toString());
                submitTopup(binding.editText3.getText().toString(), cinfo.get(0), binding.autoCompleteInput.getText().toString().replace("-", ""), Integer.valueOf(operatorSelected).intValue(), binding.editText2.getText().toString(), finalAmount);
            }
        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("net_failed")) {
            // The retry dialog keeps the process name, so navigate can rerun exactly the same
            // action.
            mainActivity.getBankingHelper().showNetworkErrorDialog(mainActivity, process);
            mainActivity.getBankingHelper().showToastResource(getActivity(), R.string.net_failed);
        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("vpn")) {
            mainActivity.getBankingHelper().showNetworkErrorDialog(mainActivity, process);
            mainActivity.getBankingHelper().showToastResource(getActivity(), R.string.vpn);
        }
    }

    /**
     * Checks the amount, mobile and security code fields for both actions, then requires an
     * operator. "sharj" also needs the one-time password and an amount from 10,000 to 500,000
     * inclusive; for operator "1" it must be a multiple of 10,000, so 25,000 is rejected and
     * 30,000 passes. It then asks for confirmation.
     */
    private void submit(String sharj) {
        if (!mainActivity.getHelper().validateFieldSimple(binding.inputLayout1, binding.editText1) || !mainActivity.getHelper().validateFieldSimple(binding.inputLayout3, binding.autoCompleteInput) || !mainActivity.getHelper().validateFieldSimple(binding.inputLayout2, binding.editText2)) {
            return;
        }
        if (operatorSelected == null) {
            mainActivity.getHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.error_select_operator));
        } else if (sharj.equals("sharj")) {
            if (mainActivity.getHelper().validateFieldSimple(binding.inputLayout4, binding.editText3)) {
                amount = Integer.valueOf(mainActivity.getBankingHelper().normalizeAmount(binding.editText1.getText().toString()));
                if (amount < 10000 || amount > 500000) {
                    mainActivity.getHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.topup_min_max));
                } else if (amount % 10000 != 0 && operatorSelected.equals("1")) {
                    mainActivity.getHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.mtn_amount_check));
                } else {
                    showConfirmationDialog();
                }
            }
        } else if (sharj.equals("secondPass")) {
            runWithNetworkCheck("secondPass");
        }

    }

    @TargetApi(17)
    private void setRtlLayout() {
        // Sets the window's decor view to left-to-right on API 17 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    public void permission() {
        // A recording permission of 0 hides all three microphone toggles; any other value shows
        // them.
        if (settingInfo.getRecordPermssion() == 0) {
            binding.toggle2.setVisibility(View.GONE);
            binding.toggle3.setVisibility(View.GONE);
            binding.toggle1.setVisibility(View.GONE);
        } else {
            binding.toggle2.setVisibility(View.VISIBLE);
            binding.toggle3.setVisibility(View.VISIBLE);
            binding.toggle1.setVisibility(View.VISIBLE);

        }
    }

    public void playVoice(String audio) {
        // Plays "<audio>.mp3" from the root of the app's external files directory, so "enter_cvv2"
        // plays enter_cvv2.mp3 there.
        audioPlayer.playSource(getActivity().getExternalFilesDir(null) + File.separator + audio + ".mp3", "file");
    }

    private void getDigitsFromNumber(String pass) {
        // Asks the server to turn spoken words into digits. On success the text goes into the
        // amount field, which starts its watchers; on any failure it shows a retry toast.
        viewModel.convertToDigits(pass).observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> data) {

                if (data == null || data.data == null || data.code != 200) {
                    mainActivity.getBankingHelper().showToastResource(getActivity(), R.string.please_try_again);
                } else {
                    binding.editText1.setText(data.data);
                }

            }
        });
    }

    /**
     * Highlights the chosen image and clears the others' backgrounds with resource 0. Whether the
     * choice came from a tap or from speech, with play permission it plays the mobile-number
     * prompt next.
     */
    public void selectOption(String type, ImageView imageView) {
        for (ImageView imageView2 : operatorImages) {
            if (imageView2 == imageView) {
                imageView2.setBackgroundResource(R.drawable.operator_selected);
            } else {
                imageView2.setBackgroundResource(0);
            }
        }
        operatorSelected = type;
        if (settingInfo.getPlayPermission() == 1) {
            playVoice("top_up_get_mobile_number");
            flow = "top_up_get_mobile_number";
            voiceCallback();
        }
    }

    public void onSpeechResults(ArrayList<String> results) {

        if (results != null) {
            // Only the first candidate is used, after digit normalization.
            spokenText = mainActivity.getBankingHelper().normalizeDigits(results.get(0));
        }
        // The host must be a MainMenuActivity; a result equal to any of its back labels triggers
        // back navigation, and the mode switch below still runs.
        for (int i = 0; i < ((MainMenuActivity) getActivity()).backLabels.length; i++) {
            if (spokenText.equals(((MainMenuActivity) getActivity()).backLabels[i])) {
                mainActivity.onBackPressed();
            }
        }
        // In guided order, the _AUTO modes go amount, then operator, then the mobile number (from
        // selectOption), then the security code, then the dynamic password.
        switch (getPinMode) {
            case DYNAMIC_PASS:
                // A result containing none of the three fixed phrases is taken as the one-time
                // password; one containing any of them requests the dynamic password once the
                // security code field is valid.
                if (!spokenText.contains("\u067e\u0648\u06cc\u0627") && !spokenText.contains("\u0631\u0645\u0632") && !spokenText.contains("\u0631\u0645\u0632 \u067e\u0648\u06cc\u0627")) {
                    binding.editText3.setText(spokenText);
                    return;
                } else if (mainActivity.getHelper().validateFieldSimple(binding.inputLayout2, binding.editText2)) {
                    submit("secondPass");
                    return;
                } else {
                    return;
                }
            case AMOUNT:
                if (spokenText.matches(digitsRegex)) {
                    binding.editText1.setText(spokenText);
                    return;
                } else {
                    runWithNetworkCheck("digit");
                    return;
                }
            case AMOUNT_AUTO:
                if (spokenText.matches(digitsRegex)) {
                    binding.editText1.setText(spokenText);
                } else {
                    // The server conversion is asynchronous, so the operator prompt below can
                    // start before the converted amount arrives.
                    runWithNetworkCheck("digit");
                }
                if (settingInfo.getPlayPermission() == 1) {
                    playVoice("select_operation_topup");
                    flow = "select_operator";
                    voiceCallback();
                    return;
                }
                return;
            case PHONE:
                binding.autoCompleteInput.setText(spokenText);
                return;
            case CVV2:
                binding.editText2.setText(spokenText);
                return;
            case SELECT_OPERATOR:
                // Each fixed phrase maps to one operator code; a result that matches none is
                // ignored and the flow stops here.
                if (spokenText.equals("\u0647\u0645\u0631\u0627\u0647") || spokenText.equals("\u0647\u0645\u0631\u0627\u0647 \u0627\u0648\u0644") || spokenText.contains("\u0647\u0645\u0631\u0627\u0647")) {
                    selectOption("1", binding.imageView2);
                    return;
                } else if (spokenText.equals("\u0627\u06cc\u0631\u0627\u0646\u0633\u0644") || spokenText.equals("\u0627\u06cc\u0631\u0627\u0646 \u0633\u0644")) {
                    selectOption("0", binding.imageView3);
                    return;
                } else if (spokenText.equals("\u0631\u0627\u06cc\u062a\u0644") || spokenText.equals("\u0631\u0627\u06cc \u062a\u0644")) {
                    selectOption("2", binding.imageButton2);
                    return;
                } else {
                    return;
                }
            case PHONE_AUTO:
                binding.autoCompleteInput.setText(spokenText);
                if (settingInfo.getPlayPermission() == 1) {
                    playVoice("enter_cvv2");
                    flow = "enter_cvv2";
                    voiceCallback();
                    return;
                }
                return;
            case CVV2_AUTO:
                binding.editText2.setText(spokenText);
                if (settingInfo.getPlayPermission() == 1) {
                    playVoice("enter_second_password_pooya");
                    flow = "enter_second_password_pooya";
                    voiceCallback();
                    return;
                }
                return;
            default:
        }

    }

    /**
     * Shows the number without dashes and the amount as typed; confirming runs the purchase
     * through the network check.
     */
    private void showConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
        builder.setTitle(getString(R.string.confirm_pay));
        String number = binding.autoCompleteInput.getText().toString().replace("-", "");
        builder.setMessage(getString(R.string.confirm_pay_topup) + " " + number + " " + getString(R.string.pay_for) + " " + binding.editText1.getText().toString() + " " + getString(R.string.confidence_topup));
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                runWithNetworkCheck("sharj");
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog create = builder.create();
        create.setOnShowListener(dialog -> {
            // -2 and -1 are DialogInterface.BUTTON_NEGATIVE and BUTTON_POSITIVE; these buttons
            // exist only once the dialog is shown, so they are colored in the show listener.
            create.getButton(-2).setTextColor(getResources().getColor(R.color.colorPrimary));
            create.getButton(-1).setTextColor(getResources().getColor(R.color.colorPrimary));
        });
        create.show();
    }


    /**
     * Buys the top-up and handles the result. On failure it shows the title and first error, or a
     * support message when these are missing. Error code "-134" shows a fixed top-up error. Any
     * other success saves the number and opens the receipt with the number, operator and amount
     * filled in.
     */
    private void submitTopup(String transactionNumber, CardInfo cardData, String mobileNumber, int packageType, String cvv256, String amount) {
        LoadingDialog.show(getActivity());
        viewModel.buyTopup(transactionNumber, cardData, mobileNumber, packageType, cvv256, amount).observe(this, new Observer<Resource<ShargeInfo>>() {
            @Override
            public void onChanged(Resource<ShargeInfo> data) {
                LoadingDialog.hide();
                // Failure means no body or a code other than 200.
                if (data.data == null || data.code != 200) {
                    if (data.data == null || data.data.getTitle() == null || data.data.getErrors() == null || data.data.getErrors().size() <= 0) {
                        mainActivity.getHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.error_call_support));
                        return;
                    }
                    mainActivity.getHelper().showErrorDialog(getActivity(), getString(R.string.error), data.data.getTitle() + "\n" + data.data.getErrors().get(0).getMessage());
                } else if (!data.data.getErrorCode().equals("-134")) {
                    storeContact();
                    data.data.setPhoneNumber(mobileNumber);
                    data.data.setOperatorId(packageType);
                    data.data.setAmount(Integer.valueOf(amount));
                    Bundle args = new Bundle();
                    // The receipt fragment reads the result under the key "shargeInfo".
                    args.putParcelable("shargeInfo", data.data);
                    try {
                        mainActivity.replaceFragment(args,TopupReceiptFragment.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    mainActivity.getHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.sharge_error));
                }
            }
        });
    }

    @Override
    public void navigate(String process) {
        runWithNetworkCheck(process);
    }
}
