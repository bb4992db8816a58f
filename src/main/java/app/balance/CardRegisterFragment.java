/*
 * Runs a card registration form that takes a card name, number and expiry month and year, either
 * typed or spoken, and saves the card to local preferences. In the guided voice flow, audio
 * prompts play through the ExoPlayer wrapper, and a player listener starts speech recognition when
 * each prompt ends. Recognized text comes back in onSpeechResults, which fills the field and
 * chains the next prompt. Submitting either edits a stored card in place or registers a new one
 * through the view model, then appends it to the stored list. Listeners, spinners and the
 * recognizer must be set up in onCreateView before the arguments are read.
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
import android.widget.AdapterView;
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
import com.evdaza.bank.model.CardRegisterInfo;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.model.UserInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.preLogin.R;

import app.databinding.CardRegisterBinding;
import app.viewmodel.CardRegisterViewModel;

import app.listener.SpeechResultListener;
import app.enums.PinMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CardRegisterFragment extends Fragment implements  SubcomponentMarker, View.OnClickListener, CompoundButton.OnCheckedChangeListener,
    SpeechResultListener, View.OnFocusChangeListener, AdapterView.OnItemClickListener{

  /**
   * Injected before onActivityCreated runs, since it is used there to build the view model.
   */
  @Inject  ViewModelProvider.Factory viewModelFactory;

  private CardRegisterViewModel viewModel;

  public CardRegisterBinding binding;
  /**
   * Starts empty so that adding a card works when preferences hold no list; onCreate replaces it
   * with the stored list.
   */
  private ArrayList<CardInfo> savedCards = new ArrayList<>();
  private ActivityFragment activity;
  private String[] yearNames ,monthNames;

  private UserInfo userInfo;
  private SettingInfo settingInfo;

  private ArrayAdapter<String> yearAdapter, monthAdapter;

  private SpeechRecognizer speechRecognizer;
  private Intent recognizerIntent;

  private ExoPlayerManager voiceInputHelper;

  public FingerprintManager fingerprintManager;

  /**
   * Keeps the last recognized text; if a result list is null, the previous value is reused.
   */
  private String speechResult;
  /**
   * Tells the playback-ended listener which step to start next: "cardName", "cardNumber", or
   * "end", which matches no case and so does nothing.
   */
  private String pendingAction;
  /**
   * Guards against starting the same listening step twice when the player reports the ended state
   * again.
   */
  private String currentStep = "start"; // وضعیت اولیه

  /**
   * CARD_NAME and CARD_NUMBER belong to the guided prompt chain; the COMMANND variants come from
   * the mic buttons and only fill the field.
   */
  private PinMode voiceCommandType;
  private CardInfo newCardInfo;
  private ArrayList<String> speechResults;

  private int pendingFlag;

  private CardInfo selectedCardInfo;

  private boolean allowPlaySound = false;

  private Player.EventListener speechListener;

  @Override
  public void onActivityCreated( @Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Runs after onCreateView, so the view model is ready only by the time a submit click calls
    // submitCardRegistration.
    viewModel = new ViewModelProvider( this,
        viewModelFactory).get(CardRegisterViewModel.class);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // The host must be an ActivityFragment because its banking helper, listening helper and goBack
    // are used throughout; any other host fails fast here.
    if (context instanceof ActivityFragment) {
      activity = (ActivityFragment) context;
    } else {
      throw new RuntimeException(context.toString()
          + "Detail");
    }
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Setting a toggle to checked in code also lands here, so both the mic buttons and the prompt
    // listener start listening this way.
    if(isChecked){
      binding.progressBar.setIndeterminate(true);
      binding.relativeFifth.setVisibility(View.VISIBLE);

      if(buttonView.getId() == binding.toggleFirst.getId()){
         binding.toggleFirst.setVisibility(View.GONE);
         // The listening helper gets the active toggle, presumably so it can reset the right
         // button when recognition finishes.
         activity.listeningHelper.setToggleButton(binding.toggleFirst);
          speechRecognizer.startListening(recognizerIntent);
      }
      else {
        binding.toggleSecond.setVisibility(View.GONE);
        activity.listeningHelper.setToggleButton(binding.toggleSecond);
        speechRecognizer.startListening(recognizerIntent);
      }
    }
    else{
      binding.progressBar.setIndeterminate(false);
      binding.relativeFifth.setVisibility(View.GONE);

      // Unchecking either toggle stops recognition and shows that toggle again, undoing the
      // checked branch.
      speechRecognizer.stopListening();

      if(buttonView.getId() == binding.toggleFirst.getId())
        binding.toggleFirst.setVisibility(View.VISIBLE);
      else
        binding.toggleSecond.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onClick(View view) {
    if(view.getId() == R.id.rel_voice_record){
      // Unchecking both toggles routes through onCheckedChanged, which stops the recognizer and
      // hides the overlay.
      binding.toggleSecond.setChecked(false);
      binding.toggleFirst.setChecked(false);
    }
    else if(view.getId() == R.id.ibutton_submit_balance_info){
    // Any running prompt is released before validation so audio does not keep playing over the
    // result.
    if (voiceInputHelper.player != null) {
      voiceInputHelper.release();
    }
      validateAndSubmit();
    }
    else if(view.getId() == R.id.expire_month_cart){
      if (voiceInputHelper.player != null)
      voiceInputHelper.release();
    }
    else if(view.getId() == R.id.expire_year_cart){
      if (voiceInputHelper.player != null) {
        voiceInputHelper.release();
      }
    }
    else if(view.getId() == R.id.ibutton_mic_cart_name){
      // The toggle is checked only when record permission is granted; otherwise it is forced off
      // so it cannot stay checked without the recognizer running.
      if(activity.getBankingHelper().checkRecordPermission(getActivity())) {
        voiceCommandType = PinMode.CARD_NAME_COMMANND;
        binding.toggleFirst.setChecked(true);

      }
      else
          binding.toggleFirst.setChecked(false);

    }
    else if(view.getId() == R.id.ibutton_mic_cart_number){
      if(activity.getBankingHelper().checkRecordPermission(getActivity())) {
        voiceCommandType = PinMode.CARD_NUMBER_COMMANND;
        binding.toggleSecond.setChecked(true);
      }else
        binding.toggleSecond.setChecked(false);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    settingInfo = PreferenceStore.getSettingInfo(getActivity());
    userInfo = PreferenceStore.getUserInfo(getActivity());

    // If no list is stored, the empty list from the field initializer is kept.
    if (PreferenceStore.getCardInfos(getActivity()) != null) {
      savedCards = PreferenceStore.getCardInfos(getActivity());
    }
  }

  @Nullable
  @Override
  public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    setLtrLayoutDirection();

    String[] stepHintArr = getResources().getStringArray(R.array.backArr);

    // Reset on each view creation so the guided flow can start again at the card-name step.
    currentStep = "start";

    voiceInputHelper = ExoPlayerManager.getInstance(getActivity());

    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_card_register, container, false);

    // Must run before the arguments block: it fills monthNames and yearNames, and Arrays.asList on
    // a null array would throw.
    setupListeners();
    updateRecordButtonsVisibility();

    // Playback is asynchronous; the listener it registers calls startListening only after the
    // prompt ends, by which time initSpeechRecognizer below has created the recognizer.
    startCardNameSpeech();

    // Needs the inflated binding because the helper is given binding.progressBar.
    initSpeechRecognizer();

    binding.relativeFifth.setVisibility(View.GONE);

    if(getArguments() != null) {
      if (getArguments().getBoolean("firstLogin")) {
        activity.getBankingHelper().showToastResource(getActivity(), R.string.register_success);
      }
    }

    if(getArguments() != null){
      if(getArguments().getParcelable("cardInfo") != null) {
        selectedCardInfo = getArguments().getParcelable("cardInfo");

        binding.maskedInput.setText(selectedCardInfo.getCardNumber());
        binding.textInput.setText(selectedCardInfo.getCardName());

        List<String> monthArr = Arrays.asList(monthNames);
        // indexOf gives -1 when the stored month is not among the spinner entries.
        int monthSelectedPositionValue = monthArr.indexOf(selectedCardInfo.getExpireMonth());
        binding.spinnerFirst.setSelection(monthSelectedPositionValue);

        List<String> yearArr = Arrays.asList(yearNames);
        // Matched against the full year (for example "1403"), not the two-digit expiry year.
        int yearSelectedIntPositionValue = yearArr.indexOf(selectedCardInfo.getFullYear());
        binding.spinnerSecond.setSelection(yearSelectedIntPositionValue);
      }
    }

    return binding.getRoot();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    activity =null;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The recognizer is recreated in every onCreateView, so each instance is destroyed with its
    // view.
    speechRecognizer.destroy();
    if (speechListener != null && voiceInputHelper != null && voiceInputHelper.player != null) {
      // Removed so the ended-state callback cannot touch this fragment's binding after the view is
      // gone.
      voiceInputHelper.player.removeListener(speechListener);
    }
    speechListener = null;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    // Focusing either text field stops a playing prompt so the user can type undisturbed.
    if (voiceInputHelper.player != null && hasFocus)
    voiceInputHelper.release();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    // Both branches do the same thing: release the player if one exists.
    if (parent.equals(monthAdapter)) {
      if (voiceInputHelper.player != null)
      voiceInputHelper.release();
    }
    else{

      if (voiceInputHelper.player != null)
      voiceInputHelper.release();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  /**
   * Returns true when no cards are stored or the list is empty; otherwise it compares the number
   * against every stored card, rereading the list from preferences on each access.
   */
  private boolean isCardNumberUnique(String cardNumber) {
    if (PreferenceStore.getCardInfos(getActivity()) != null && PreferenceStore.getCardInfos(getActivity()).size() > 0) {
      for (int i = 0; i < PreferenceStore.getCardInfos(getActivity()).size(); i++) {
        if (PreferenceStore.getCardInfos(getActivity()).get(i).getCardNumber().equals(cardNumber)) {
          return false;
        }
      }
    }
    return true;
  }

  private void setupDateSpinners() {
    // لیست سال‌ها
    yearNames = getResources().getStringArray(R.array.years);

    yearAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_charity_item, yearNames);
    binding.spinnerSecond.setAdapter(yearAdapter);

    monthNames = getResources().getStringArray(R.array.months);

    monthAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_charity_item, monthNames);
    binding.spinnerFirst.setAdapter(monthAdapter);
  }

  /**
   * The guided voice flow runs only when play permission is 1; otherwise the form is plain manual
   * input.
   */
  private void startCardNameSpeech() {
    if(settingInfo.getPlayPermission() == 1) {
      playAudioPrompt("register_cart_get_name");
      // Set after the listener is registered; this still works because the listener reads it only
      // when playback ends.
      pendingAction = "cardName";
      registerSpeechListener();
    }
  }


  private void setupListeners() {
    // تنظیم اسپینرهای تاریخ
    setupDateSpinners();

    binding.textInput.setOnFocusChangeListener(this);
    binding.maskedInput.setOnFocusChangeListener(this);

    binding.relativeFifth.setOnClickListener(this);
    binding.submitButton.setOnClickListener(this);

    binding.toggleSecond.setOnCheckedChangeListener(this);
    binding.toggleFirst.setOnCheckedChangeListener(this);

    binding.toggleFirst.setOnClickListener(this);
    binding.toggleSecond.setOnClickListener(this);
    // تنظیم عنوان صفحه
    binding.includedToolbar.titleText.setText(getString(R.string.title_activity_cart_register));

    // کلیک بر روی دکمه بازگشت در نوار بالا
    binding.includedToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        activity.goBack();
      }
    });
  }

  private void validateAndSubmit() {
       // Both text fields must pass validation before the spinners are checked.
       if(activity.getBankingHelper().validateFieldSimple(binding.textLayoutFirst,binding.textInput) &&
          activity.getBankingHelper().validateFieldSimple(binding.textLayoutSecond, binding.maskedInput) ) {

         // The placeholder entries ("month" or "year" string) and empty entries count as no
         // selection.
         if (binding.spinnerFirst.getSelectedItem().toString().equals(getString(R.string.month)) ||
             binding.spinnerFirst.getSelectedItem().toString().equals("") ||
             binding.spinnerSecond.getSelectedItem().toString().equals(getString(R.string.year)) ||
             binding.spinnerSecond.getSelectedItem().toString().equals("")) {
             binding.amountText.setText(getString(R.string.expire_card_error));
             binding.amountText.setVisibility(View.VISIBLE);
         }
         else {
           // When a card is being edited, a changed number is registered as a new card, while a
           // changed expiry updates the stored card. If the number and both expiry values are
           // unchanged, neither branch runs and the screen stays as it is.
           if(selectedCardInfo != null) {
             if(!String.valueOf(selectedCardInfo.getCardNumber().toString()).equals(String.valueOf(binding.maskedInput.getRawText().toString()))){

               checkNetworkAndSubmit();
             }
               else if(!String.valueOf(selectedCardInfo.getExpireMonth()).equals(String.valueOf(binding.spinnerFirst.getSelectedItem()))
                   || !String.valueOf(selectedCardInfo.getExpireYear()).equals(String.valueOf(binding.spinnerSecond.getSelectedItem()))){

                 updateExistingCard();
               }
             }
           else
             checkNetworkAndSubmit();
         }
       }
    }


  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  private void setLtrLayoutDirection() {
    // Forces the whole window left-to-right, presumably so the masked card-number input reads in
    // digit order.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
      getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
  }

  public void updateRecordButtonsVisibility() {
    // Record permission 0 hides both mic toggles, leaving only typed input.
    if (settingInfo.getRecordPermssion() == 0) {
      binding.toggleFirst.setVisibility(View.GONE);
      binding.toggleSecond.setVisibility(View.GONE);
    } else {
      binding.toggleFirst.setVisibility(View.VISIBLE);
      binding.toggleSecond.setVisibility(View.VISIBLE);
    }
  }


  public void playAudioPrompt(String fileName) {

    // Example: "register_cart_get_name" resolves to the app's external files directory plus
    // "/register_cart_get_name.mp3", played as a "file" source.
    voiceInputHelper.playSource(getActivity().getExternalFilesDir(null) + File.separator + fileName + ".mp3", "file");
  }

  private void checkNetworkAndSubmit() {
    // Only "net_success" submits. A "vpn" status shows the VPN toast, and any other status shows
    // the network-failure toast.
    if(BankingHelper.getNetworkStatus(getActivity()).equals("net_success")) {

     submitCardRegistration();
    }
    else {
      if(!BankingHelper.getNetworkStatus(getActivity()).equals("vpn"))
        activity.getBankingHelper().showToastResource(getActivity(), R.string.net_failed);
      else if(BankingHelper.getNetworkStatus(getActivity()).equals("vpn"))
        activity.getBankingHelper().showToastResource(getActivity(),R.string.vpn);
    }
  }

  private void updateExistingCard() {


    // Cards are matched by the original number being edited; this path runs only when the number
    // was not changed. Each match gets the new expiry and name. Example: year "1403" becomes
    // expire year "03" via substring(2, 4), and full year "1403".
    for (CardInfo cardInfo : savedCards) {
      if (cardInfo.getCardNumber().equals(selectedCardInfo.getCardNumber())) {
        cardInfo.setExpireMonth(binding.spinnerFirst.getSelectedItem().toString());
        cardInfo.setExpireYear(binding.spinnerSecond.getSelectedItem().toString().substring(2, 4));
        cardInfo.setFullYear(binding.spinnerSecond.getSelectedItem().toString());
        cardInfo.setCardName(binding.textInput.getText().toString());
      }
    }

    PreferenceStore.saveCardInfos(getActivity(), savedCards);
    activity.goBack();
  }

  private void submitCardRegistration() {
    LoadingDialog.show(getActivity());

    // Observed with the fragment as lifecycle owner, so the callback stops once the fragment is
    // destroyed.
    viewModel.registerCard(binding.maskedInput.getRawText().toString())
        .observe(this, new Observer<Resource<CardRegisterInfo>>() {
          @Override
          public void onChanged(Resource<CardRegisterInfo> result) {
            // Hidden first, so the loading dialog closes whatever the outcome.
            LoadingDialog.hide();

            // Only HTTP 200 or 201 count as success. Example: year "1403" loses every "14" and
            // then every "13" substring, giving "03".
            if (result != null && (result.code == 201 || result.code == 200)) {
              newCardInfo = new CardInfo();

              String year = binding.spinnerSecond.getSelectedItem().toString().replaceAll("14","").replaceAll("13","");

              // A zero id leads to no save, toast or navigation; only the dialog closes.
              if (result.data.getId() != 0) {
                if (isCardNumberUnique(result.data.getCardNumber())) {
                  newCardInfo.setCardId(result.data.getId());

                  newCardInfo.setExpireYear(year);
                  newCardInfo.setFullYear(year);
                  // Replaces the stripped value set just above, so the full year stores the
                  // spinner text while the expire year keeps the two-digit form.
                  newCardInfo.setFullYear(binding.spinnerSecond.getSelectedItem().toString());

                  newCardInfo.setExpireMonth(binding.spinnerFirst.getSelectedItem().toString());
                  newCardInfo.setCardName(binding.textInput.getText().toString());
                  // The stored number is the raw input, while the uniqueness check and the bank
                  // view use the number from the response.
                  newCardInfo.setCardNumber(binding.maskedInput.getRawText().toString());
                  newCardInfo.setBankView(result.data.getCardNumber().toString());

                  savedCards.add(newCardInfo);

                  PreferenceStore.saveCardInfos(getActivity(), savedCards);

                  activity.goBack();

                } else {
                  activity.getBankingHelper().showToastResource(getActivity(), R.string.card_exist_error);
                  activity.goBack();
                }
              }
            }
            else if (result != null && result.data != null &&
                result.data.getTitle() != null &&
                result.data.getErrors() != null &&
                result.data.getErrors().size() > 0) {

              // Shows the response title followed by only the first error message.
              String errorMessage = result.data.getTitle() + "\n" + result.data.getErrors().get(0).getMessage();

              activity.getBankingHelper().showErrorDialog(getActivity(),
                  getString(R.string.error),
                  errorMessage);
            }
            else
              activity.getBankingHelper().showErrorDialog(getActivity(),
                  getString(R.string.error),
                  getString(R.string.check_card_info));
          }
        });
  }

  private void registerSpeechListener() {
    Player player = ExoPlayerManager.getInstance(getActivity()).player;
    // Any earlier listener is removed first, so each prompt-end event is handled once.
    if (speechListener != null) {
      player.removeListener(speechListener);
    }
    speechListener = new Player.EventListener() {
            @Override
      public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // وضعیت 4: فایل صوتی پخش شده است
        if (playbackState == 4) {
          if (activity != null && activity.getBankingHelper() != null) {
            // Each case pauses and stops the player, then checks the matching toggle, which starts
            // recognition through onCheckedChanged.
            switch (pendingAction) {
              case "cardName":
                if(currentStep != "cardName") {
                  voiceInputHelper.player.setPlayWhenReady(false);
                  voiceInputHelper.player.stop();

                  if (activity.getBankingHelper().checkRecordPermission(getActivity())) {
                    binding.toggleFirst.setChecked(true);
                    voiceCommandType = PinMode.CARD_NAME;
                  } else
                    binding.toggleFirst.setChecked(false);

                  currentStep = "cardName";

                }
                break;
              case "cardNumber":
                if(currentStep != "cardNumber") {
                  voiceInputHelper.player.setPlayWhenReady(false);
                  voiceInputHelper.player.stop();

                  if (activity.getBankingHelper().checkRecordPermission(getActivity())) {
                    binding.toggleSecond.setChecked(true);
                    voiceCommandType = PinMode.CARD_NUMBER;
                  } else
                    binding.toggleSecond.setChecked(false);

                  // Set to "end" so later ended-state events, such as after the expiry prompt,
                  // trigger nothing.
                  pendingAction = "end";
                  currentStep = "cardNumber";
                }
                break;
            }
          }
        }
      }

    };
    player.addListener(speechListener);
  }

  private void initSpeechRecognizer() {
    speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());
    recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
    recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
    // Recognition is requested in Persian ("fa") with the free-form model.
    recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");

    // The helper is stored on the host activity and reports results back to this fragment via
    // onSpeechResults.
    activity.listeningHelper = SpeechRecognitionHelper.builder()
        .setResultListener(this)
        .setSpeechRecognizer(speechRecognizer)
        .setProgressBar(binding.progressBar)
        .setFragment(activity)
        .build();

    activity.listeningHelper.setSpeechRecognizer(speechRecognizer);

  }

  @Override
  public void onSpeechResults(ArrayList<String> text) {
    if(text != null){
      // Uses only the top result, with its digits normalized before it reaches the fields.
      speechResult = activity.getBankingHelper().normalizeDigits(text.get(0));
    }

    switch (voiceCommandType){
      case CARD_NAME:
        binding.textInput.setText(speechResult);
        if(settingInfo.getPlayPermission() == 1){
          playAudioPrompt("register_get_cart_number");

          // Registered again before pendingAction changes to "cardNumber"; since the listener
          // reads that field only when playback ends, the number step runs next.
          registerSpeechListener();
          pendingAction = "cardNumber";
        }
        break;
      case CARD_NUMBER:
        binding.maskedInput.setText(speechResult);
        if(settingInfo.getPlayPermission() == 1){
          // No further listening follows this prompt, because pendingAction is already "end"; the
          // expiry is chosen by hand on the spinners.
          playAudioPrompt("register_cart_get_expire_date");
        }

        break;

      case CARD_NAME_COMMANND:
        binding.textInput.setText(speechResult);
        break;

      case CARD_NUMBER_COMMANND:
        binding.maskedInput.setText(speechResult);
        break;

      default:
        break;
    }
  }
}
