/*
 * Sign-up screen that takes a mobile number, checks it locally and checks network state, then asks
 * SignInViewModel for sign-up info and moves on to ActivationCodeFragment on success.
 * viewModelFactory must be injected before onCreateView, which builds the view model, requests
 * runtime permissions and wires the submit button. signUp shows a loading dialog and observes the
 * returned LiveData with this fragment as lifecycle owner; each emission hides the dialog and
 * picks either navigation or one of several error dialogs.
 */
package app.balance;

import com.evdaza.preLogin.R;

import app.databinding.SignupFragmentBinding;
import app.viewmodel.SignInViewModel;

import javax.inject.Inject;

import android.Manifest;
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.BankingHelper;
import com.evdaza.bank.helper.LoadingDialog;
import com.evdaza.bank.helper.PermissionHelper;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.SignInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;

public class SignupFragment extends Fragment implements SubcomponentMarker, View.OnClickListener {

    private SignInViewModel viewModel;
    public SignupFragmentBinding binding;
    private ActivityFragment activity;
    /**
     * Passed to PermissionHelper.requestMissingPermissions each time the view is created.
     */
    private String[] permissions = new String[]{Manifest.permission.RECEIVE_SMS, Manifest.permission.USE_BIOMETRIC, Manifest.permission.USE_FINGERPRINT};
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @TargetApi(17)
    private void setLayoutDirectionLtr() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }

    /**
     * Every emission is handled, so a LiveData that emits more than once repeats the message and
     * the navigation.
     */
    private void signUp(String mobile) {
        LoadingDialog.show(getActivity());
        viewModel.getSignInfo(mobile).observe(this, new Observer<Resource<SignInfo>>() {
            @Override
            public void onChanged(Resource<SignInfo> signUpInfoResource) {
                LoadingDialog.hide();
                // Success needs a body and a 200 or 201 code, plus a result equal, ignoring case,
                // to the success string, the exist string or "1"; any other result shows the
                // server error.
                if (signUpInfoResource.data != null && (signUpInfoResource.code == 201 || signUpInfoResource.code == 200)) {
                    if (signUpInfoResource.data.getResult() != null && (signUpInfoResource.data.getResult().equalsIgnoreCase(getString(R.string.success)) || signUpInfoResource.data.getResult().equalsIgnoreCase(getString(R.string.exist)) || signUpInfoResource.data.getResult().equalsIgnoreCase("1"))) {
                        // Saves what the field shows when the response arrives, not the mobile
                        // argument sent.
                        PreferenceStore.saveUserName(getActivity(), binding.phoneEdit.getText().toString());
                        activity.getBankingHelper().showMessage(getActivity(), signUpInfoResource.data.getMessage());
                        try {
                            // Navigates with null arguments; any exception is only printed, so the
                            // user stays on this screen.
                            activity.navigateTo(null, ActivationCodeFragment.class.getName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else activity.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.server_error));
                } else if (signUpInfoResource.data != null && signUpInfoResource.data.getTitle() != null && signUpInfoResource.data.getErrors() != null && signUpInfoResource.data.getErrors().size() > 0) {
                    String message = signUpInfoResource.data.getTitle() + "\n" + signUpInfoResource.data.getErrors().get(0).getMessage();
                    activity.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), message);
                } else if (signUpInfoResource.code == 410) activity.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.error_access_denied));
                else activity.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.error_check_info));
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Asks for the same view model again; a ViewModelProvider on the same owner returns the
        // instance already stored by onCreateView.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SignInViewModel.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ActivityFragment) activity = (ActivityFragment) context;
        else throw new RuntimeException(context.toString() + "Detail");
    }

    @Override
    public void onClick(View view) {
        // Each else binds to the innermost if, so the network check runs only after both field
        // checks pass, the number limited to 11 characters; "net_failed" and "vpn" show toasts and
        // any other status does nothing.
        if (activity.getBankingHelper().validateFieldSimple(binding.phoneInput, binding.phoneEdit)) if (activity.getBankingHelper().validateFieldMaxLength(binding.phoneInput, binding.phoneEdit, 11, getString(R.string.error_min_character))) if (BankingHelper.getNetworkStatus(getActivity()).equals("net_success")) signUp(binding.phoneEdit.getText().toString());
        else if (BankingHelper.getNetworkStatus(getActivity()).equals("net_failed")) activity.getBankingHelper().showToastResource(getActivity(), R.string.net_failed);
        else if (BankingHelper.getNetworkStatus(getActivity()).equals("vpn")) activity.getBankingHelper().showToastResource(getActivity(), R.string.vpn);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setLayoutDirectionLtr();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_signup, container, false);
        PermissionHelper.requestMissingPermissions(getActivity(), permissions);
        // Needs viewModelFactory already injected; a null factory makes the ViewModelProvider
        // constructor fail.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SignInViewModel.class);
        binding.submitButton.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
