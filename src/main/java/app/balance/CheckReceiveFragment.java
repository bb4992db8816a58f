/*
 * Shows the result of a cheque inquiry and lets the user accept or reject the cheque with a
 * description, then submits that decision through CheckIssueViewModel. onCreateView reads the
 * ResultInquiryInfo argument and fills the screen through showInfo. It also wires the submit
 * button, the accept/reject switch and the toolbar back arrow. The switch keeps the accepted flag
 * current. A submit click checks the description field, then calls confirmCheck, which observes
 * the view model's LiveData and shows a success or error dialog. The host must be an
 * ActivityFragment, whose helper supplies validation, number and date formatting, and the dialogs.
 */
package app.balance;

import javax.inject.Inject;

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

import app.databinding.FragmentCheckReceiverInfoBinding;
import app.viewmodel.CheckIssueViewModel;

import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.LoadingDialog;
import com.evdaza.bank.model.CheckIssueInfo;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.ResultInquiryInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.preLogin.R;

import lib.kingja.switchbutton.SwitchMultiButton;

public class CheckReceiveFragment extends Fragment implements SubcomponentMarker, View.OnClickListener, SwitchMultiButton.OnSwitchListener {

    /**
     * Host set in onAttach and cleared in onDetach; the click handlers, the observer and showInfo
     * all dereference it, so they rely on running while the fragment is attached.
     */
    private ActivityFragment activity;
    public FragmentCheckReceiverInfoBinding binding;
    private CheckIssueViewModel viewModel;
    /**
     * Written directly by CheckReceiveFragmentViewModelInjector, so it must stay non-private; it
     * has to be set before onCreateView builds the view model.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Loaded in onCreateView before showInfo runs, because findStatusName indexes into it.
     */
    private String[] statusNames;

    /**
     * resultInfo holds the "result" argument; its getSayadId is the id sent in confirmCheck and
     * appended to the result dialogs.
     */
    private ResultInquiryInfo inquiryInfo, resultInfo;
    /**
     * Defaults to true to match switch position 0; onSwitch overwrites it and confirmCheck sends
     * it as the accept/reject decision.
     */
    private boolean accepted = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host throws here, so the cast below cannot fail.
        if (!(context instanceof ActivityFragment)) {
            throw new RuntimeException(context.toString()
                    + "Detail");
        }
        this.activity = (ActivityFragment) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Nothing is sent unless the helper's check of the description input passes.
        if (activity.getHelper().validateFieldSimple(binding.inputDesc, binding.checkDescEdit))
            confirmCheck();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Forces left-to-right layout on the whole window's decor view before the layout is
        // inflated.
        applyLayoutDirection();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_check_reciver_info, container, false);
        statusNames = getActivity().getResources().getStringArray(R.array.checkStatus);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(CheckIssueViewModel.class);
        // The fragment must be created with an arguments bundle carrying a ResultInquiryInfo under
        // the key "result"; showInfo reads it on the next line.
        resultInfo = getArguments().getParcelable("result");
        // Runs after statusNames is loaded, since the status lookup depends on it.
        showInfo(resultInfo);
        binding.submitButton.setOnClickListener(this);
        binding.switchCheckState.setOnSwitchListener(this);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.goBack();
            }
        });
        binding.toolbar.titleText.setText(R.string.confirm_check);
        return binding.getRoot();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void applyLayoutDirection() {
        // setLayoutDirection exists from API 17, so older devices skip the step and keep the
        // default direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView()
                    .setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    private void confirmCheck() {
        // The dialog is hidden inside the observer when the first result arrives, on both the
        // success and the error path.
        LoadingDialog.show(getActivity());
        // Observing with the fragment as lifecycle owner delivers results only while it is at
        // least started and drops the observer when it is destroyed; each valid submit starts a
        // new request and a new observation.
        viewModel.getCheckIssue(resultInfo.getSayadId(), accepted,
                binding.checkDescEdit.getText().toString()).observe(this,
                new Observer<Resource<CheckIssueInfo>>() {
                    @Override
                    public void onChanged(@Nullable Resource<CheckIssueInfo> checkIssueInfoResource) {
                        LoadingDialog.hide();
                        // Success needs a non-null resource, non-null data and code 200; any other
                        // combination goes to the error branch.
                        if (checkIssueInfoResource != null &&
                                checkIssueInfoResource.data != null &&
                                checkIssueInfoResource.code == 200) {
                            activity.backToHome = true;
                            // The decision picks the dialog title and message; the final
                            // showSuccessDialog argument is true after accepting and false after
                            // rejecting, and the cheque id follows on a new line.
                            if (accepted) {
                                activity.backToHome = true;
                                activity.getHelper().showSuccessDialog(getActivity(),
                                        getString(R.string.confirm_check),
                                        getString(R.string.success_recieve_check) +
                                                "\n" + resultInfo.getSayadId(), true);
                            } else {
                                activity.getHelper().showSuccessDialog(getActivity(),
                                        getString(R.string.ignore_check),
                                        getString(R.string.faield_recieve_check) +
                                                "\n" + resultInfo.getSayadId(), false);
                            }
                        } else {
                            // A detailed message is built only when data has a title and at least
                            // one error, e.g. title "T" with two errors gives "T\n" plus the first
                            // error's message. Otherwise the generic check_info text is shown.
                            if (checkIssueInfoResource.data != null && checkIssueInfoResource.data.getTitle() != null &&
                                    checkIssueInfoResource.data.getErrors() != null && checkIssueInfoResource.data.getErrors().size() > 0) {
                                String err = checkIssueInfoResource.data.getTitle() + "\n" + checkIssueInfoResource.data.getErrors().get(0).getMessage();
                                activity.getHelper().showErrorDialog(getActivity(), getString(R.string.error),
                                        err);
                            } else {
                                activity.getHelper().showErrorDialog(getActivity(), getString(R.string.error),
                                        getString(R.string.check_info));
                            }
                        }
                    }
                });
    }

    private void showInfo(ResultInquiryInfo info) {
        // Block status 0 shows the not-blocked text; any other value shows blocked.
        if (info.getBlockStatus() == 0)
            binding.txtCheckState.setText(getString(R.string.check_not_block));
        else
            binding.txtCheckState.setText(getString(R.string.check_block));
        binding.txtShebaId.setText(info.getFromIban());
        binding.txtSayyadId.setText(info.getSayadId());
        // Shown as serial and series joined by " - ", e.g. 123 and 45 give "123 - 45".
        binding.txtCheckSerial.setText(info.getSerialNo() + " - " + info.getSeriesNo());
        binding.txtBankProperty.setText("Acme Finance - " + info.getBranchCode());
        binding.txtDesc.setText(info.getDescription());
        // The lookup runs twice; a null result, meaning the status code is out of range, shows
        // "---".
        if (findStatusName(info) != null)
            binding.txtCheckStatus.setText(findStatusName(info));
        else
            binding.txtCheckStatus.setText("---");
        // Amount is comma-formatted by the helper and followed by the rial unit string.
        binding.txtAmount.setText(activity.getHelper().formatWithCommas(info.getAmount()) + " " +
                getString(R.string.rial));
        binding.txtCheckDate.setText(activity.getHelper().formatDateSlashes(info.getDueDate()));
        // Only the first owner is shown, name and id code on separate lines, so the owner list
        // must hold at least one entry.
        binding.txtCheckReceiver.setText(info.getChequeOwners().get(0).getName()
                + "\n" + info.getChequeOwners().get(0).getIdCode());
    }

    // Cheque status codes are 1-based indexes into the status name array
    private String findStatusName(ResultInquiryInfo info) {
        // Status 1 returns statusNames[0] and status n returns statusNames[n-1]; 0, negatives or
        // values above the array length match no index and return null.
        for (int j = 0; j < statusNames.length; j++) {
            if (j + 1 == info.getChequeStatus())
                return statusNames[j];
        }
        return null;
    }

    @Override
    public void onSwitch(int position, String tabText) {
        // Position 0 means accept; every other position means reject.
        if (position == 0)
            accepted = true;
        else
            accepted = false;
    }
}
