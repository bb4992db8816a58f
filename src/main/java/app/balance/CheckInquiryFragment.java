/*
 * Takes a cheque's Sayad id from a text field and, once the field validates, looks the cheque up
 * through a view model chosen by the mode read from MainMenuActivity when the view is created. A
 * loading dialog covers each request and is hidden in the observer before the response is checked.
 * A response counts as success only with non-null data, code 200 and a non-null result. Success
 * opens the next screen through the host's replaceFragment, and anything else goes to showError.
 */
package app.balance;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.LoadingDialog;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.model.BaseInfo;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.bank.view.ui.activity.MainMenuActivity;
import com.evdaza.preLogin.R;

import app.databinding.RegisterCheckBinding;
import app.viewmodel.CardDetailViewModel;
import app.viewmodel.CheckInquiryViewModel;

import javax.inject.Inject;

/**
 * Hub of the cheque services, opened by CheckAuthenticationFragment once the card is
 * authenticated. It takes a cheque's Sayad id and opens the screen for the mode that
 * CheckServicesFragment set on MainMenuActivity: "checkRegister" looks up the cheque leaf and opens
 * the issue form (CheckInfoFragment, which reads the leaf from PreferenceStore); the other modes
 * look the cheque up, keep it in PreferenceStore and pass it as "result" to the accept or reject
 * screen ("checkConfirm"), the transfer confirmation ("checkTransfer") or the inquiry result.
 */
public class CheckInquiryFragment extends Fragment implements SubcomponentMarker, View.OnClickListener {

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Set in onAttach and cleared in onDetach; clicks and back navigation go through it, so they
     * assume the fragment is attached.
     */
    private ActivityFragment activity;
    public RegisterCheckBinding binding;
    /**
     * Read once in onCreateView. onClick compares it with "checkRegister", "checkConfirm" and
     * "checkTransfer", and any other value leads to the inquiry result screen.
     */
    private String mode;

    @TargetApi(17)
    private void forceLtr() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an ActivityFragment, because navigation and the banking helper both
        // come from it; any other host fails the attach with a RuntimeException.
        if (context instanceof ActivityFragment) {
            activity = (ActivityFragment) context;
        } else {
            throw new RuntimeException(context.toString()
                    + "Detail");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        forceLtr();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_register_check, container, false);
        // The cast assumes the fragment lives in MainMenuActivity. The mode is read only here, so
        // a mode set later takes effect only when the view is created again.
        mode = ((MainMenuActivity) getActivity()).getPageUserId();
        // The binding names btn_submit cancelButton.
        binding.cancelButton.setOnClickListener(this);
        binding.toolbar.titleText.setText(R.string.check_services);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.goBack();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // An invalid field stops here before any dialog is shown or request is made, so nothing
        // needs hiding.
        if (!activity.getBankingHelper().validateFieldSimple(binding.inputLayout, binding.inputEditText)) {
            return;
        }
        String sayadId = binding.inputEditText.getText().toString();
        LoadingDialog.show(getActivity());
        if (mode.equals("checkRegister")) {
            // The view model is scoped to this fragment, and observing with the fragment as
            // lifecycle owner stops callbacks once it is destroyed.
            new ViewModelProvider(this, viewModelFactory).get(CardDetailViewModel.class).getCardDetail(sayadId).observe(this, resource -> {
                LoadingDialog.hide();
                if (resource.data != null && resource.code == 200 && resource.data.getResult() != null) {
                    // The leaf is stored instead of passed as an argument, because
                    // CheckInfoFragment reads it from PreferenceStore; that is why the bundle is
                    // null.
                    PreferenceStore.saveCardResult(getActivity(), resource.data.getResult());
                    open(null, CheckInfoFragment.class.getName());
                } else {
                    showError(resource);
                }
            });
        } else {
            new ViewModelProvider(this, viewModelFactory).get(CheckInquiryViewModel.class).getCheckInquiry(sayadId).observe(this, resource -> {
                LoadingDialog.hide();
                if (resource.data != null && resource.code == 200 && resource.data.getResult() != null) {
                    // Kept too for CheckConfirmFragment, which reads it back when it returns from
                    // NewReceiverFragment without a "result" argument.
                    PreferenceStore.saveResultInquiry(getActivity(), resource.data.getResult());
                    Bundle bundle = new Bundle();
                    // Every screen opened below receives the same result and reads it under the
                    // "result" key.
                    bundle.putParcelable("result", resource.data.getResult());
                    if (mode.equals("checkConfirm")) {
                        open(bundle, CheckReceiveFragment.class.getName());
                    } else if (mode.equals("checkTransfer")) {
                        open(bundle, CheckConfirmFragment.class.getName());
                    } else {
                        open(bundle, CheckInquiryResultFragment.class.getName());
                    }
                } else {
                    showError(resource);
                }
            });
        }
    }

    private void open(Bundle bundle, String className) {
        // A failed replacement is only printed, so this screen stays in place and the loading
        // dialog is already hidden.
        try {
            activity.replaceFragment(bundle, className);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The server's title and first error are shown when both exist; otherwise check_info.
     */
    private void showError(Resource<? extends BaseInfo> resource) {
        // Example: a title "T" with error messages "E1" and "E2" shows "T\nE1", while a title with
        // an empty error list falls back to check_info.
        if (resource.data != null && resource.data.getTitle() != null && resource.data.getErrors() != null && resource.data.getErrors().size() > 0) {
            activity.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), resource.data.getTitle() + "\n" + resource.data.getErrors().get(0).getMessage());
        } else {
            activity.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.check_info));
        }
    }
}
