/*
 * Displays a cheque looked up on an earlier screen. onCreateView loads the status names, reads the
 * parcelable under "result" and fills the layout from it in one pass through bindDetails. The host
 * ActivityFragment is held between onAttach and onDetach and supplies number and date formatting
 * and the back navigation. Submit and the toolbar back both leave through goBack.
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
import androidx.lifecycle.ViewModelProvider;

import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.model.ResultInquiryInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.preLogin.R;

import app.databinding.CheckBalanceInfoBinding;
import app.viewmodel.CheckInquiryViewModel;

/**
 * Shows the cheque inquiry result passed as the "result" argument. Submit returns with backToHome
 * set.
 */
public class CheckInquiryResultFragment extends Fragment implements SubcomponentMarker, View.OnClickListener {

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    public CheckInquiryViewModel viewModel;
    /**
     * Set from the arguments in onCreateView and read by bindDetails and getChequeStatusText,
     * which both assume it is non-null.
     */
    private ResultInquiryInfo result;
    public CheckBalanceInfoBinding binding;
    private ActivityFragment host;
    /**
     * Loaded from the checkStatus array resource; index i holds the name for cheque status i + 1.
     */
    private String[] checkStatusNames;


    @TargetApi(17)
    private void forceLtr() {

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * The cheque status is 1-based into checkStatusNames, so status 1 gives the first name. A
     * status of 0 or beyond the array length gives null.
     */
    private String getChequeStatusText() {
        // Example: with three names, status 3 matches at i = 2 and gives the third name, while
        // status 4 ends the loop and returns null.
        for (int i = 0; i < checkStatusNames.length; i++) {
            if (i + 1 == result.getChequeStatus()) {
                return checkStatusNames[i];
            }
        }
        return null;
    }

    private void bindDetails() {
        // Only a block status of 0 counts as not blocked. Every other value shows the blocked
        // text.
        if (result.getBlockStatus() == 0) {
            binding.checkStateText.setText(getString(R.string.check_not_block));

        } else {
            binding.checkStateText.setText(getString(R.string.check_block));

        }
        binding.shebaIdText.setText(result.getFromIban());
        // The lookup runs twice, once to test the value and once to set it. A null result shows
        // "---" instead.
        if (getChequeStatusText() != null) {
            binding.checkStatusText.setText(getChequeStatusText());

        } else {
            binding.checkStatusText.setText("---");
        }
        binding.sayyadIdText.setText(result.getSayadId());
        // The serial and series numbers are joined as "serial - series", and the next line joins a
        // fixed label and the branch code the same way.
        binding.checkSerialText.setText(result.getSerialNo() + " - " + result.getSeriesNo());
        binding.bankPropertyText.setText("مؤسسه نمونه" + " - " + result.getBranchCode());
        // The amount is formatted by the host's banking helper and followed by the rial label. The
        // due date is formatted by the same helper with slashes.
        binding.amountText.setText(host.getBankingHelper().formatWithCommas(result.getAmount()) + " " + getString(R.string.rial));
        binding.checkDateText.setText(host.getBankingHelper().formatDateSlashes(result.getDueDate()));
        binding.descText.setText(result.getDescription());
        // The first cheque owner is preferred. Without owners, receivers must be non-null and
        // non-empty.
        if (result.getChequeOwners() != null && result.getChequeOwners().size() > 0) {
            // Only the first entry is shown, with its name and its id code on separate lines.
            binding.checkReceiverText.setText(result.getChequeOwners().get(0).getName() + "\n" + result.getChequeOwners().get(0).getIdCode());
        } else {
            binding.checkReceiverText.setText(result.getReceivers().get(0).getName() + "\n" + result.getReceivers().get(0).getIdCode());
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This returns the same instance created in onCreateView, because both calls use this
        // fragment as the store owner.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(CheckInquiryViewModel.class);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an ActivityFragment; any other context fails the attach with a
        // RuntimeException.
        if (context instanceof ActivityFragment) {
            host = (ActivityFragment) context;

        } else {
            throw new RuntimeException(context.toString()
                    + "Detail");
        }
    }

    @Override
    public void onClick(View v) {
        // backToHome is set before goBack. This is all that separates submit from the toolbar
        // back, which only calls goBack.
        host.backToHome = true;
        host.goBack();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        forceLtr();
        // The status names must be loaded before bindDetails runs.
        checkStatusNames = getActivity().getResources().getStringArray(R.array.checkStatus);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_check_balance_info, container, false);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(CheckInquiryViewModel.class);
        // The arguments must hold a parcelable under "result", because bindDetails reads it
        // without a null check.
        result = getArguments().getParcelable("result");
        bindDetails();

        binding.submitButton.setOnClickListener(this);
        binding.toolbar.titleText.setText(R.string.check_state);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.goBack();
            }
        });
        return binding.getRoot();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so the host can be reached only while the fragment is attached.
        host = null;

    }

    /**
     * Adds nothing to the default resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
