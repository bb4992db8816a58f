/*
 * Shows one check read-only and sends it to the server on submit. onCreateView reads the mode and
 * loads either a CardResultInfo from PreferenceStore or a ResultInquiryInfo from the arguments. It
 * fills the same views from whichever it has, and configureMode then chooses which buttons and
 * receiver panel are visible. A submit click checks the network status, asks CheckViewModel for an
 * issue or transfer, and observes the returned LiveData to show an error dialog or a success
 * dialog. Confirming the success dialog clears the stored check and goes back.
 */
package app.balance;

import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.BankingHelper;
import com.evdaza.bank.helper.LoadingDialog;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.helper.component.ExoPlayerManager;
import com.evdaza.bank.model.BalanceInfo;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.model.CardResultInfo;
import com.evdaza.bank.model.CheckIssueInfo;
import com.evdaza.bank.model.CheckTransferInfo;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.ResultInquiryInfo;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.bank.view.ui.activity.MainMenuActivity;
import com.evdaza.preLogin.R;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.CheckConfirmBinding;
import app.databinding.CustomAlertDialogBinding;
import app.viewmodel.CheckViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Confirmation screen for a check. The mode comes from the host activity's getPageUserId().
 * "checkRegister" shows the check that PreferenceStore holds. Any other mode shows the inquiry
 * result passed as the "result" argument. On submit, "checkTransfer" sends a transfer and every
 * other mode sends an issue request.
 */
public class CheckConfirmFragment extends Fragment implements SubcomponentMarker, View.OnClickListener {
    /**
     * Host, set in onAttach and cleared in onDetach; every helper call and every navigation goes
     * through it, so those paths need the fragment attached.
     */
    private ActivityFragment activity;
    public CheckConfirmBinding binding;
    private ExoPlayerManager uiComponent;
    private String receiverName;
    private BalanceInfo balance;
    private String receiverAccount;
    private String pendingAction;
    private String flowState = "start";
    /**
     * Check being registered, read from PreferenceStore in "checkRegister" mode; submitIssue sends
     * it exactly as loaded.
     */
    private CardResultInfo checkResult;
    private CheckViewModel viewModel;
    private SettingInfo settings;
    private CustomAlertDialogBinding dialogBinding;


    /**
     * Set in onCreateView before setupListeners and onClick use it; both dereference it, so it
     * must not be null by then.
     */
    private String mode;

    private String receiverBranch;

    private int receiverType;

    private ArrayList<CardInfo> cards;


    /**
     * Written by CheckConfirmFragment_MembersInjector and read in onCreateView to build the view
     * model, so injection has to happen first.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;


    /**
     * Comes from the "result" argument, or from PreferenceStore when that is null at fillDetails
     * time; bindInquiry, submitTransfer, the exchange button and the transfer success text all
     * read it.
     */
    private ResultInquiryInfo inquiryResult;

    /**
     * Sets the window's whole decor view to left-to-right; the SDK guard skips the call below API
     * 17, where setLayoutDirection does not exist.
     */
    @TargetApi(17)
    private void forceLtrLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * Only a "net_success" status sends a request: "transfer" goes to submitTransfer and any other
     * string to submitIssue. "net_failed" and "vpn" each show a toast, and any other status does
     * nothing visible. The status is fetched anew for each comparison.
     */
    private void submitAction(String string) {
        if (BankingHelper.getNetworkStatus(getActivity()).equals("net_success")) {
            if (string.equals("transfer")) {
                submitTransfer();
            } else {
                submitIssue();
            }
        } else {
            if (BankingHelper.getNetworkStatus(getActivity()).equals("net_failed")) {
                activity.getBankingHelper().showToastResource(getActivity(), R.string.net_failed);
            }
            if (BankingHelper.getNetworkStatus(getActivity()).equals("vpn")) {
                activity.getBankingHelper().showToastResource(getActivity(), R.string.vpn);

            }
        }

    }


    /**
     * Views get fields whose names differ from the view ids: cardValue takes the Sayad id,
     * cardLabel the amount with the rial suffix, balanceLabel the receiver name and timeValue the
     * national code, so the layout decides where each one appears.
     */
    private void fillDetails(String methodName) {
        if (methodName.equals("checkRegister")) {
            binding.cardValue.setText(checkResult.getSayadId());
            // Serial and series are joined with " - ", so serial 123 and series B give "123 - B".
            binding.balanceValue.setText(checkResult.getSerialNo()
                    + " - " + checkResult.getSeries());
            binding.receiverValue.setText(checkResult.getAccountIban());
            binding.dateLabel.setText(activity.getHelper().formatDateSlashes(checkResult.getCheckDate()));
            binding.amountValue.setText(checkResult.getBankName() + "-"
                    + checkResult.getBranchCode());
            binding.cardLabel.setText(activity.getHelper()
                    .formatWithCommas(checkResult.getAmount())
                    + " " + getString(R.string.rial));
            binding.balanceLabel.setText(checkResult.getRecieverName());
            binding.timeValue.setText(checkResult.getRecieverNationalCode());

        } else {
            // When no inquiry arrived as an argument, the stored copy is used and kept in the
            // field, so later submits and the exchange button see the same object.
            if (inquiryResult != null) {
                bindInquiry(inquiryResult);
            } else {
                inquiryResult = PreferenceStore.getResultInquiry(getActivity());
                bindInquiry(inquiryResult);
            }
        }

    }

    /**
     * configureMode runs first so visibility is settled before the listeners attach; both buttons
     * share this fragment's onClick, which tells them apart by view id.
     */
    private void setupListeners() {
        configureMode();
        binding.secondButton.setOnClickListener(this);
        binding.firstButton.setOnClickListener(this);
        binding.toolbar.titleText.setText(getString(R.string.check_detail));
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.goBack();
            }
        });

    }

    /**
     * Shows the loading dialog and observes the issue request for checkResult with this fragment
     * as lifecycle owner. On code 200 the success dialog gets data.getResult(). Otherwise the
     * message is the title plus the first error when both exist, and the generic check_info text
     * when they don't.
     */
    private void submitIssue() {
        LoadingDialog.show(getActivity());
        viewModel.getCheckIssue(checkResult).observe(this, new Observer<Resource<CheckIssueInfo>>() {
            @Override
            public void onChanged(Resource<CheckIssueInfo> resource) {
                LoadingDialog.hide();
                if (resource.code == 200) {
                    showSuccessDialog(resource.data.getResult(), "issue");

                } else {
                    if (resource.data != null && resource.data.getTitle() != null && resource.data.getErrors() != null && resource.data.getErrors().size() > 0) {
                        String msg = resource.data.getTitle() + "\n" + resource.data.getErrors().get(0).getMessage();
                        activity.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), msg);

                    } else {
                        activity.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.check_info));

                    }
                }
            }
        });
    }

    /**
     * Same flow as submitIssue, but it sends inquiryResult with the raw "newReciever" argument
     * string and passes the result code to the success dialog; the arguments bundle has to be
     * present.
     */
    private void submitTransfer() {
        LoadingDialog.show(getActivity());
        viewModel.getCheckTransfer(inquiryResult, getArguments().getString("newReciever")).observe(this, new Observer<Resource<CheckTransferInfo>>() {
            @Override
            public void onChanged(Resource<CheckTransferInfo> resource) {
                LoadingDialog.hide();
                if (resource.code == 200) {
                    showSuccessDialog(resource.data.getResult().getResultCode(), "transfer");

                } else {
                    if (resource.data != null && resource.data.getTitle() != null && resource.data.getErrors() != null && resource.data.getErrors().size() > 0) {
                        String msg = resource.data.getTitle() + "\n" + resource.data.getErrors().get(0).getMessage();
                        activity.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), msg);

                    } else {
                        activity.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.check_info));

                    }
                }
            }
        });
    }


    /**
     * Any host that is not an ActivityFragment throws here, so a wrong host fails at attach time
     * rather than at the first helper call.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ActivityFragment) {

            activity = (ActivityFragment) context;
        } else {
            throw new RuntimeException(context.toString()
                    + "Detail");
        }
    }

    /**
     * btn_submit sends a transfer in "checkTransfer" mode and an issue in every other mode.
     * btn_exchange opens NewReceiverFragment with the check's Sayad id under "sayyadId"; an
     * exception there is printed and the screen stays.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            if (mode.equals("checkTransfer")) {
                submitAction("transfer");
            } else {
                submitAction("issue");
            }
        } else if (v.getId() == R.id.btn_exchange) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("sayyadId", inquiryResult.getSayadId());
                activity.replaceFragment(bundle, NewReceiverFragment.class.getName());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * The binding, view model and mode must all exist before fillDetails and setupListeners run.
     * The host has to be a MainMenuActivity, or the cast throws.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        forceLtrLayout();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_check_confirm, container, false);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(CheckViewModel.class);
        mode = ((MainMenuActivity) getActivity()).getPageUserId();
        if (mode.equals("checkRegister")) {
            checkResult = PreferenceStore.getCardResult(getActivity());
            fillDetails("checkRegister");

        } else {
            inquiryResult = getArguments().getParcelable("result");
            fillDetails("result");
        }

        flowState = "start";
        settings = PreferenceStore.getSettingInfo(getActivity());
        setupListeners();
        return binding.getRoot();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so the fragment keeps no reference to the host after detach.
        activity = null;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Mirrors the "checkRegister" branch of fillDetails for an inquiry. The bank part is a fixed
     * string resource plus the branch code. Name and id code come from the first cheque owner, so
     * the owner list must not be empty.
     */
    private void bindInquiry(ResultInquiryInfo info) {
        binding.cardValue.setText(info.getSayadId());
        binding.balanceValue.setText(info.getSerialNo()
                + " - " + info.getSeriesNo());
        binding.receiverValue.setText(info.getFromIban());
        binding.dateLabel.setText(activity.getHelper().formatDateSlashes(info.getDueDate()));
        binding.amountValue.setText(getString(R.string.bank_evdaza) + "-"
                + info.getBranchCode());
        binding.cardLabel.setText(activity.getHelper()
                .formatWithCommas(info.getAmount())
                + " " + getString(R.string.rial));
        binding.balanceLabel.setText(info.getChequeOwners().get(0).getName());
        binding.timeValue.setText(info.getChequeOwners().get(0).getIdCode());
    }


    /**
     * In "checkTransfer" mode with a "newReciever" argument, the receiver is split out and shown
     * with secondButton. Without that argument the title switches to registration and only
     * firstButton shows. Every other mode shows secondButton alone with no receiver panel.
     */
    private void configureMode() {
        if (mode.equals("checkTransfer")) {
            binding.toolbar.titleText.setText(getString(R.string.transfer_check));
            if (getArguments() != null && getArguments().getString("newReciever") != null) {

                // "newReciever" holds the receiver fields separated by commas, a comma inside the
                // name or description carried as "\0"
                receiverName = getArguments().getString("newReciever").split(",")[0].replace("\0", ",");
                // Index 1 is the branch, taken without unescaping, and index 3 the type, so
                // "Name,12,Acct,1" gives name Name, branch 12, account Acct and type 1.
                receiverBranch = getArguments().getString("newReciever").split(",")[1]
                ;
                receiverAccount = getArguments().getString("newReciever").split(",")[2].replace("\0", ",");
                // A fourth field that is not numeric throws NumberFormatException here.
                receiverType = Integer.valueOf(getArguments().getString("newReciever").split(",")[3]);
                binding.firstButton.setVisibility(View.GONE);
                binding.newReceiverLayout.setVisibility(View.VISIBLE);
                binding.secondButton.setVisibility(View.VISIBLE);
                binding.bankLabel.setText(receiverName.toString());
                binding.bankValue.setText(receiverBranch.toString());
            } else {
                binding.toolbar.titleText.setText(getString(R.string.register_check));
                binding.firstButton.setVisibility(View.VISIBLE);
                binding.newReceiverLayout.setVisibility(View.GONE);
                binding.secondButton.setVisibility(View.GONE);

            }
        } else {
            binding.secondButton.setVisibility(View.VISIBLE);
            binding.firstButton.setVisibility(View.GONE);
            binding.newReceiverLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a non-cancelable dialog from custom_alert_dialog with a check icon. For "transfer"
     * the text adds the inquiry's Sayad id. Otherwise it shows res, or the fixed number below when
     * res is 0.
     */
    public void showSuccessDialog(int res, String type) {
        AlertDialog.Builder dialogBuilder =
                new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
        final View alertLayout = LayoutInflater.from(
                this.getContext()).inflate(R.layout.custom_alert_dialog, null, false);
        dialogBinding = CustomAlertDialogBinding.bind(alertLayout);
        dialogBuilder.setView(alertLayout);
        dialogBuilder.setCancelable(false);
        AlertDialog dialog = dialogBuilder.create();
        dialogBinding.fabIcon.setImageResource(R.drawable.ic_baseline_check_24);
        dialogBinding.txtTitle.setText(getString(R.string.success_functionality));
        if (type.equals("transfer")) {
            dialogBinding.txtDesc.setText(getString(R.string.success_transfer) + "\n" + getString(R.string.sayyad_num) + " " + inquiryResult.getSayadId());

        } else {
            if (res != 0) {
                dialogBinding.txtDesc.setText(getString(R.string.success_transaction) + "\n" + res);
            } else {
                dialogBinding.txtDesc.setText(getString(R.string.success_transaction) + "\n100065254");
            }
        }

        // Clears the window background so only the custom layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // backToHome is set before goBack runs. Saving null afterwards removes the registered
        // check from PreferenceStore, so a later registration starts without it.
        dialogBinding.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.backToHome = true;
                activity.goBack();
                dialog.dismiss();
                PreferenceStore.saveCardResult(
                        getActivity(), null
                );


            }
        });

        dialog.show();
    }


}
