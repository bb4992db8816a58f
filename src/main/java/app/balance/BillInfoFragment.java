/*
 * Collects a bill or gas subscription number, typed or spoken in Persian, validates it, and
 * requests an inquiry that leads to a confirmation screen when there is an amount to pay.
 * onCreateView loads settings and cards, binds the views, builds the speech recognizer and plays a
 * spoken prompt. When the prompt reaches ExoPlayer's ended state, the record toggle is checked,
 * and that starts listening. Speech results fill the input field. The submit button or navigate()
 * then runs validateAndSubmit, which checks the network and calls fetchInquiry. billType comes
 * from the fragment arguments, and host is set in onAttach and cleared in onDetach.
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.FragmentBillInfoBinding;
import app.viewmodel.InquiryViewModel;

import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.BankingHelper;
import com.evdaza.bank.helper.LoadingDialog;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.helper.SpeechRecognitionHelper;
import com.evdaza.bank.helper.component.ExoPlayerManager;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.model.InquiryInfo;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.bank.view.ui.activity.MainMenuActivity;
import com.evdaza.preLogin.R;

import app.listener.Navigator;
import app.listener.SpeechResultListener;



import java.io.File;
import java.util.ArrayList;

import app.enums.PinMode;

public class BillInfoFragment extends Fragment implements SubcomponentMarker, View.OnClickListener, SpeechResultListener, CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener, Navigator {
    private SettingInfo settings;
    private ArrayList<CardInfo> cards;
    private SpeechRecognizer speechRecognizer;
    private Intent recognizerIntent;
    private ExoPlayerManager playerComponent;
    private Player.EventListener playbackListener;
    private String spokenText;
    private String lastInput;
    public FragmentBillInfoBinding binding;
    /**
     * Weights for the check-digit sum, applied to the reversed digits and repeated every six
     * positions, so position 6 uses weight 2 again.
     */
    private int[] checkWeights = new int[]{2, 3, 4, 5, 6, 7};
    private String billType;
    @Inject    ViewModelProvider.Factory viewModelFactory;
    private ActivityFragment host;
    private InquiryViewModel viewModel;
    /**
     * Reset to "start" in onCreateView and set to "bill_id" after the first end of playback, so
     * auto-listening is triggered once per created view.
     */
    private String inquiryState = "start";
    private PinMode player;
    private String pendingType;

    /**
     * Only "net_success" leads to the inquiry. "net_failed" and "vpn" each show the network dialog
     * plus a matching toast, and any other status does nothing. The status is queried again for
     * each branch.
     */
    private void inquireIfOnline(){
        if(BankingHelper.getNetworkStatus(getActivity()).equals("net_success")){
            fetchInquiry();
        }else if(BankingHelper.getNetworkStatus(getActivity()).equals("net_failed")){
            host.getHelper().showNetworkErrorDialog(host,"");
            host.getBankingHelper().showToastResource(getActivity(), R.string.net_failed);
        }else if(BankingHelper.getNetworkStatus(getActivity()).equals("vpn")){
            host.getHelper().showNetworkErrorDialog(host,"");
            host.getBankingHelper().showToastResource(getActivity(), R.string.vpn);
        }
    }

    /**
     * Any type needs at least 6 characters. Non-gas bills must also be at most 13 characters long
     * and pass isValidBillId, while gas numbers skip both checks. For example, "1234" fails at
     * once, and a 14-digit electricity number fails on length.
     */
    private void validateAndSubmit() {
        if (binding.billInfoInput.getText().toString() == null || binding.billInfoInput.getText().toString().isEmpty() || binding.billInfoInput.getText().toString().length() < 6){
            binding.billTextError.setVisibility(View.VISIBLE);
            binding.billTextError.setText(getString(R.string.bill_num_error));
            return;
        }else if(!"gas".equals(billType)){
            if (binding.billInfoInput.length() < 6 || binding.billInfoInput.length() > 13) {
                binding.billTextError.setVisibility(View.VISIBLE);
                binding.billTextError.setText(getString(R.string.bill_num_error));
                return;
            }
        }
        if (!"gas".equals(billType)){
            if (isValidBillId()) {
                binding.billTextError.setVisibility(View.GONE);
                inquireIfOnline();
            } else {
                binding.billTextError.setVisibility(View.VISIBLE);
                binding.billTextError.setText(getString(R.string.bill_num_error));
                return;
            }
        }else {
            binding.billTextError.setVisibility(View.GONE);
            inquireIfOnline();
        }
    }

    /**
     * Forces the window's decor view left-to-right on API 17 and above; on older versions nothing
     * changes.
     */
    @TargetApi(17)
    private void setLayoutDirectionLtr() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }

    /**
     * Needs billType set first; a null billType makes the string switch throw a
     * NullPointerException, and an unknown type leaves the title unchanged. Only gas also swaps
     * the input hint.
     */
    private void updateBillTitle() {
        switch (billType) {
            case "abfa":
                binding.toolbarBinding.titleText.setText(getString(R.string.pay_bill_abfa));
                break;
            case "gas":
                binding.billInfoInput.setHint(R.string.subscription_number);
                binding.toolbarBinding.titleText.setText(getString(R.string.pay_bill_gas));
                break;
            case "tavanir":
                binding.toolbarBinding.titleText.setText(getString(R.string.pay_bill_tavanir));
                break;
        }
    }

    /**
     * Runs only with play permission 1. Water and electricity share the bill-id prompt, and every
     * other type gets the gas prompt. The listener is registered after playback starts, so the end
     * of the prompt triggers listening.
     */
    private void startBillFlow() {

        if (settings.getPlayPermission() == 1) {
            if (billType.equals("abfa")) {
                playAudioFile("get_bill_id");
            } else if (billType.equals("tavanir")) {
                playAudioFile("get_bill_id");
            } else {
                playAudioFile("get_customer_number_gas");
            }
            registerPlayerListener();
        }
    }

    /**
     * Builds a free-form recognition intent for Persian ("fa") and hands the recognizer, toggle
     * and progress bar to a helper stored on the host. The helper reports results back through
     * onSpeechResults.
     */
    private void initSpeechRecognizer() {
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");
        host.listeningHelper = SpeechRecognitionHelper.builder()
                .setResultListener(this)
                .setToggleButton(binding.payToggle)
                .setSpeechRecognizer(speechRecognizer)
                .setProgressBar(binding.billProgress)
                .setFragment(host)
                .build();
        host.listeningHelper.setSpeechRecognizer(speechRecognizer);
    }

    /**
     * Uses only the first stored card for the number, name and logo, so an empty card list makes
     * get(0) throw. billType is read from the arguments here, before updateBillTitle and before
     * startBillFlow in onCreateView.
     */
    private void bindViews() {
        binding.payToggle.setOnCheckedChangeListener(this);
        binding.billRootLayout.setVisibility(View.GONE);
        binding.billInfoInput.setOnFocusChangeListener(this);
        binding.payToggle.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
        binding.billTextError.setVisibility(View.GONE);
        binding.billImageButton.setOnClickListener(this);
        binding.billTextFour.setText(BankingHelper.formatCardNumber(cards.get(0).getCardNumber()));
        binding.billTextFive.setText(cards.get(0).getCardName());
        host.getBankingHelper().getImageLoader().loadImage(getActivity(), cards.get(0).getLogo(), binding.billImage);
        billType = getArguments().getString("type");
        updateBillTitle();
        binding.toolbarBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                host.goBack();
            }
        });
    }

    /**
     * Shows a loading dialog and observes the view model's result with this fragment as lifecycle
     * owner. The dialog is hidden on each delivered result.
     */
    private void fetchInquiry() {
        LoadingDialog.show(getActivity());
        viewModel.getInquiry(billType,
                        binding.billInfoInput.getText().toString())
                .observe(this, new Observer<Resource<InquiryInfo>>() {
                    @Override
                    public void onChanged(Resource<InquiryInfo> inquiryInfoResource) {
                        LoadingDialog.hide();
                        // Success needs non-null data and code 200. Only the exact strings "0" and
                        // "0.0" count as a zero amount, which shows the nothing-to-pay error
                        // instead of navigating.
                        if (inquiryInfoResource.data != null && inquiryInfoResource.code == 200) {
                            if (!"0".equals(inquiryInfoResource.data.getAmount()) && !"0.0".equals(inquiryInfoResource.data.getAmount())) {
                                Bundle bundle = new Bundle();
                                // The confirmation screen receives the inquiry under
                                // "phoneInquiryInfo" and the bill type under "type". Speech and
                                // playback are stopped before the fragment is replaced.
                                bundle.putParcelable("phoneInquiryInfo", inquiryInfoResource.data);
                                bundle.putString("type", billType);
                                host.getHelper().stopSpeechRecognition(speechRecognizer,playerComponent);
                                try {
                                    host.replaceFragment(bundle,BillConfirmationPhoneFragment.class.getName());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                host.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.not_bill_for_pay));
                            }
                        } else if (inquiryInfoResource.data != null && inquiryInfoResource.data.getTitle() != null && inquiryInfoResource.data.getErrors() != null && inquiryInfoResource.data.getErrors().size() > 0) {
                            String errorMessage = inquiryInfoResource.data.getTitle() + "\n" + inquiryInfoResource.data.getErrors().get(0).getMessage();
                            host.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), errorMessage);
                        } else {
                            host.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.check_info));
                        }
                    }
                });
    }

    /**
     * Removes the previous listener first, so repeated calls leave exactly one registered on the
     * player.
     */
    private void registerPlayerListener() {
        if (playbackListener != null) {
            playerComponent.player.removeListener(playbackListener);
        }
        playbackListener = new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // State 4 is ExoPlayer's ended state. Checking the toggle fires onCheckedChanged,
                // which starts listening. Without record permission the toggle is unchecked
                // instead.
                if(host != null && host.getHelper()!=null && playbackState == 4 && inquiryState !="bill_id"){
                    if(host.getHelper().checkRecordPermission(getActivity())){
                        binding.payToggle.setChecked(true);
                    }else{
                        binding.payToggle.setChecked(false);
                    }
                    inquiryState="bill_id";
                }
            }
        };
        playerComponent.player.addListener(playbackListener);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The hosting activity must be an ActivityFragment, because host supplies the helpers,
        // navigation and back handling; any other context throws.
        if (context instanceof ActivityFragment) {
            host = (ActivityFragment) context;
        } else {
            throw new RuntimeException(context.toString() + "Detail");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the progress layout and starts listening, hiding the toggle with INVISIBLE
        // so it keeps its layout space. Unchecked reverses each step and stops the recognizer.
        if (isChecked) {
            binding.billRootLayout.setVisibility(View.VISIBLE);
            binding.billProgress.setIndeterminate(true);
            speechRecognizer.startListening(recognizerIntent);
            binding.payToggle.setVisibility(View.INVISIBLE);
        } else {
            binding.billProgress.setIndeterminate(false);
            binding.billRootLayout.setVisibility(View.GONE);
            speechRecognizer.stopListening();
            binding.payToggle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The mic button stops any prompt still playing before listening, so the recording
            // does not pick up the audio.
            case R.id.ibutton_mic_bill_id:
                stopPlayback();
                stopPlayback();
                if(host.getHelper().checkRecordPermission(getActivity())){
                    binding.payToggle.setChecked(true);
                }else{
                    binding.payToggle.setChecked(false);
                }
                break;
            case R.id.ibutton_submit_bill_info_abfa:
                validateAndSubmit();
                break;
            // Stops speech and playback, then opens the card change screen, passing a fragment
            // class name under "className".
            case R.id.img_change_cart:
                host.getHelper().stopSpeechRecognition(speechRecognizer,playerComponent);
                Bundle bundle = new Bundle();
                bundle.putString("className",PhoneBillFragment.class.getName());
                try {
                    host.replaceFragment(bundle, CardChangeFragment.class.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters here. settings and cards must be loaded before bindViews and
        // updateRecordButton read them. The binding must exist before initSpeechRecognizer uses
        // the toggle and progress bar. startBillFlow comes last because its listener checks the
        // toggle.
        setLayoutDirectionLtr();
        settings = PreferenceStore.getSettingInfo(getActivity());
        cards = PreferenceStore.getCardInfos(getActivity());
        host.setNavigator(this);
        playerComponent = ExoPlayerManager.getInstance(getActivity());
        binding = (FragmentBillInfoBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_bill_info, container, false);
        ViewModelProvider viewModelProvider = new ViewModelProvider(this, viewModelFactory);
        viewModel = viewModelProvider.get(InquiryViewModel.class);
        bindViews();
        // Reset on every new view, so a recreated view auto-listens again after its prompt ends.
        inquiryState="start";
        updateRecordButton();
        initSpeechRecognizer();
        startBillFlow();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Destroys the recognizer and detaches the playback listener, so the player no longer
        // calls back into this view's binding after the view is gone.
        speechRecognizer.destroy();
        if (playbackListener != null) {
            playerComponent.player.removeListener(playbackListener);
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
        // The playback listener tests host for null, which keeps a late playback event from using
        // a detached activity.
        host = null;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Fires on both gaining and losing focus: unchecking the toggle stops listening, and the
        // prompt is stopped so typing is not interrupted.
        binding.payToggle.setChecked(false);
        stopPlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Check digit: weighted sum of the reversed digits (without the last one) modulo 11,
    // and the second-to-last digit must match the bill type.
    private boolean isValidBillId() {
        String billId, digits, reverseDigit;
        int controlDigit, typeDigit, digit, w, sumDig, rem, re;
        digits = "";

        billId = binding.billInfoInput.getText().toString().trim();
        // Drops the last character, which is the check digit; the remaining digits are the ones
        // weighted.
        digits = digits + billId.substring(0, binding.billInfoInput.getText().length() - 1);
        reverseDigit = new StringBuilder(digits).reverse().toString();
        // The type digit is the second-to-last character and is checked against the bill type at
        // the end.
        typeDigit = Integer.valueOf(Character.toString(binding.billInfoInput.getText().toString().trim().charAt(binding.billInfoInput.getText().length() - 2)));
        sumDig = 0;

        // Any non-digit character makes the integer parsing throw a NumberFormatException. Example
        // with "2234513": the body "223451" reversed is "154322", and the weighted sum is
        // 2+15+16+15+12+14 = 74.
        for (int i = 0; i < reverseDigit.length(); i++) {
            if (i < 6) {
                digit = Integer.valueOf(Character.toString(reverseDigit.charAt(i)));
                w = checkWeights[i];
            } else {
                digit = Integer.parseInt(Character.toString(reverseDigit.charAt(i)));
                w = checkWeights[i - 6];
            }

            sumDig += digit * w;
        }

        rem = sumDig % 11;

        // Remainders 0 and 1 both give 0, and remainders 2 to 10 give 9 down to 1, so the control
        // digit is always one digit. For the sum 74, the remainder is 8 and the control digit is
        // 3.
        if (rem == 1 || rem == 0) {
            controlDigit = 0;
        } else {
            controlDigit = 11 - rem;
        }
        re = Integer.valueOf(binding.billInfoInput.getText().toString().trim().substring(binding.billInfoInput.getText().toString().length() - 1));
        if (controlDigit == re) {
            // Electricity ("tavanir") needs type digit 2 and water ("abfa") needs 1; any other
            // type returns false. In the example the type digit 1 and control digit 3 make
            // "2234513" valid for water.
            if ((billType.equalsIgnoreCase("tavanir") && typeDigit == 2) || (billType.equalsIgnoreCase("abfa") && typeDigit == 1)) {
                return true;
            }
        }
        return false;
    }

    public void updateRecordButton() {
        // A record permission of 0 hides the mic toggle entirely (GONE); any other value shows it.
        if (settings.getRecordPermssion() == 0) {
            binding.payToggle.setVisibility(View.GONE);
        } else {
            binding.payToggle.setVisibility(View.VISIBLE);
        }
    }

    public void stopPlayback() {
        // Releases the shared player only when one exists, so calling this with nothing loaded
        // does nothing.
        if (playerComponent != null && playerComponent.player != null) {
            playerComponent.release();
        }
    }

    @Override
    public void onSpeechResults(ArrayList<String> result) {
        if (result != null) {
            // Takes only the first recognition hypothesis with its digits normalized. A null
            // result leaves spokenText at its previous value.
            spokenText = host.getHelper().normalizeDigits(result.get(0));

        }
        // If the spoken text equals one of the activity's back labels, the screen goes back and
        // the field is left untouched.
        for (int i = 0; i < ((MainMenuActivity) getActivity()).backLabels.length; i++) {
            if (spokenText.equals(((MainMenuActivity) getActivity()).backLabels[i])) {
                host.onBackPressed();
                return;
            }
        }
        binding.billInfoInput.setText(host.getHelper().normalizeDigits(spokenText));
    }

    /**
     * Plays "<fileName>.mp3" from the app's external files directory, and only when play
     * permission is 1.
     */
    public void playAudioFile(String fileName) {
        if (settings.getPlayPermission() == 1) {
            playerComponent.playSource(getActivity().getExternalFilesDir(null) + File.separator + fileName + ".mp3","file");
        }
    }

    /**
     * Registered with the host in onCreateView, so a navigate request from the activity submits
     * the form just like the submit button.
     */
    @Override
    public void navigate(String value) {
        validateAndSubmit();
    }
}
