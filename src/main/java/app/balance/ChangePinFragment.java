/*
 * Shows a PIN-change form for the first stored card with four entry fields, and reports the
 * outcome according to the network status. onCreate reads settings and user info from
 * PreferenceStore, onCreateView reads the card list, and bindViews fills the card header from the
 * first card. A CardViewModel created in onActivityCreated supplies a balance request. That
 * request opens BalanceFragment with the result serialized to JSON.
 */
package app.balance;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.SpeechRecognizer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.BankingHelper;
import com.evdaza.bank.helper.LoadingDialog;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.helper.component.ExoPlayerManager;
import com.evdaza.bank.model.BalanceInfo;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.model.UserInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.preLogin.R;

import app.databinding.ChangePinFragmentBinding;
import app.enums.PinMode;
import app.viewmodel.CardViewModel;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

public class ChangePinFragment extends Fragment implements SubcomponentMarker, View.OnClickListener {


    /**
     * Injected factory. It must be set before onActivityCreated builds the CardViewModel from it.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private ActivityFragment activityFragment;
    private CardViewModel viewModel;
    public ChangePinFragmentBinding binding;
    private String cardNumber;
    private ArrayList<String> phoneNumbers;
    private CardInfo cardInfo;
    /**
     * Stored cards. bindViews and loadBalance always use index 0, so the list must be non-null and
     * non-empty before the view is built.
     */
    private ArrayList<CardInfo> cards;
    /**
     * Cancelled in onDestroy when set.
     */
    private CountDownTimer timer;
    private String pinStep;
    private String currentStep = "start";
    private PinMode balanceResult;
    private SpeechRecognizer speechRecognizer;
    /**
     * Player manager used by playAudio and dismissLoading. It is also passed to
     * stopSpeechRecognition before the screen is replaced.
     */
    private ExoPlayerManager component;
    private SettingInfo settingInfo;
    private Intent recognizerIntent;
    private UserInfo userInfo;


    /**
     * Stops at the first failing check. The second, fourth, third and first fields must each be
     * non-empty, then the third must pass validateFieldMaxLength with 5, then the first must equal
     * the third. Example: third "12345" and first "12345" reach showNetworkMessage, while first
     * "12346" gives a toast and an outlined first layout.
     */
    private void validatePin() {
        if (activityFragment.getBankingHelper().validateFieldSimple(binding.layoutSecondNumber, binding.editSecondNumber)) {
            if (activityFragment.getBankingHelper().validateFieldSimple(binding.layoutFourthNumber, binding.editFourthNumber)) {
                if (activityFragment.getBankingHelper().validateFieldSimple(binding.layoutThirdNumber, binding.editThirdNumber)) {
                    if (activityFragment.getBankingHelper().validateFieldSimple(binding.layoutFirstNumber, binding.editFirstNumber)) {
                        if (activityFragment.getBankingHelper().validateFieldMaxLength(binding.layoutThirdNumber, binding.editThirdNumber, 5, getString(R.string.error_min_pin_character))) {
                            if (binding.editFirstNumber.getText().toString().equals(binding.editThirdNumber.getText().toString())) {
                                showNetworkMessage();

                            } else {
                                activityFragment.getBankingHelper().showToastResource(getActivity(), R.string.password_pin_not_match);
                                binding.layoutFirstNumber.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
                                binding.layoutFirstNumber.setBoxStrokeColor(Color.parseColor("#FC0019"));
                            }

                        } else {
                            activityFragment.getBankingHelper().showToastResource(getActivity(), R.string.error_min_character);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the whole window's decor view to left-to-right. The SDK check guards the API level 17
     * setter.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void forceLtrLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * Fills the header from cards.get(0): the number formatted by BankingHelper.formatCardNumber,
     * the card name, and the logo through the helper's image loader. It needs activityFragment,
     * which onAttach sets.
     */
    private void bindViews() {
        binding.imgKeyboard.setOnClickListener(this);
        binding.SubmitPassCode.setOnClickListener(this);
        binding.txtNationalCodeTitle.setText((BankingHelper.formatCardNumber(cards.get(0).getCardNumber())));
        binding.txtSbidDetail.setText(cards.get(0).getCardName());
        activityFragment.getBankingHelper().getImageLoader().loadImage(getActivity(), cards.get(0).getLogo(), binding.imgFirstPin);
        binding.relVoiceRecord.setOnClickListener(this);
        binding.toolbar.titleText.setText(R.string.change_pin);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityFragment.goBack();
            }
        });
    }

    /**
     * Shows a loading dialog and requests the balance for the first card, using the second and
     * fourth field values. The fragment is the lifecycle owner of the observer, and the dialog is
     * hidden on every emission.
     */
    private void loadBalance() {
        LoadingDialog.show(getActivity());
        viewModel.getBalance(cards.get(0), binding.editSecondNumber.getText().toString(), binding.editFourthNumber.getText().toString()).observe(ChangePinFragment.this, new Observer<Resource<BalanceInfo>>() {
            @Override
            public void onChanged(Resource<BalanceInfo> balanceInfoResource) {
                LoadingDialog.hide();
                // Counts as success only with data present, code 200 and errorCode "0". Then
                // speech and audio are stopped, the balance is stored as Gson JSON under
                // "balanceInfo", and BalanceFragment replaces this screen. A nonzero errorCode
                // shows a check-card toast, and any other code or missing data shows a support
                // toast.
                if (balanceInfoResource.data != null) {
                    if (balanceInfoResource.code == 200) {
                        if (balanceInfoResource.data.getErrorCode().equals("0")) {
                            activityFragment.getHelper().stopSpeechRecognition(speechRecognizer, component);
                            Gson gson = new Gson();
                            String res = gson.toJson(balanceInfoResource.data, BalanceInfo.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("balanceInfo", res);

                            // A failed replacement is only printed, and the current screen stays.
                            try {
                                activityFragment.replaceFragment(bundle, BalanceFragment.class.getName());

                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        } else {
                            activityFragment.getBankingHelper().showToastResource(getActivity(), R.string.check_card_info);
                        }
                    } else {
                        activityFragment.getBankingHelper().showToastResource(getActivity(), R.string.error_call_support);
                    }
                } else {
                    activityFragment.getBankingHelper().showToastResource(getActivity(), R.string.error_call_support);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the view model is tied to the fragment's lifetime.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(CardViewModel.class);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an ActivityFragment. Any other context throws a RuntimeException.
        if (context instanceof ActivityFragment) {
            activityFragment = (ActivityFragment) context;
        } else {
            throw new RuntimeException(context.toString() + "Detail");
        }
    }


    @Override
    public void onClick(View view) {
        // Submit only runs validatePin. The change-card button stops speech and audio, then opens
        // CardChangeFragment with this class's name under "className".
        if (view.getId() == R.id.ibutton_submit_change) {
            validatePin();
        } else if (view.getId() == R.id.img_change_cart) {
            activityFragment.getHelper().stopSpeechRecognition(speechRecognizer, component);
            Bundle bundle = new Bundle();
            bundle.putString("className", ChangePinFragment.class.getName());
            try {
                activityFragment.replaceFragment(bundle,CardChangeFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingInfo = PreferenceStore.getSettingInfo(getActivity());
        userInfo =  PreferenceStore.getUserInfo(getActivity());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        forceLtrLayout();
        // The card list is only replaced when the store returns a non-null list.
        if (PreferenceStore.getCardInfos(getActivity()) != null) {
            cards = PreferenceStore.getCardInfos(getActivity());
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_pin, container, false);
        bindViews();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activityFragment = null;
    }

    /**
     * Releases the shared player when one is present. The component reference itself is not
     * cleared.
     */
    public void dismissLoading() {
        if (component != null) {
            if (component.player != null) {
                component.release();
            }
        }
    }

    /**
     * Plays audioName plus ".mp3" from the app's external files directory, only when
     * playPermission is 1.
     */
    public void playAudio(String audioName) {
        if (settingInfo.getPlayPermission() == 1) {
            component.playSource(getActivity().getExternalFilesDir(null) + File.separator + audioName + ".mp3", "file");
        }
    }

    private void showNetworkMessage(){
        // The status is fetched up to three times. "net_success" sets backToHome and shows the
        // success dialog, "net_failed" and "vpn" show toasts, and any other value shows nothing.
        if (BankingHelper.getNetworkStatus(getActivity()).equals("net_success")) {
            activityFragment.backToHome = true;
            activityFragment.getBankingHelper().showSuccessDialog(getActivity(),getString(R.string.change_pin),getString(R.string.change_pin_desc),true);

        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("net_failed")) {
            activityFragment.getBankingHelper().showToastResource(getActivity(), R.string.net_failed);
        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("vpn")) {
            activityFragment.getBankingHelper().showToastResource(getActivity(), R.string.vpn);
        }
    }

}
