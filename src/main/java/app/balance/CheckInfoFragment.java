/*
 * Collects a check's registration details, validates them, and saves them into the CardResultInfo
 * held by PreferenceStore, then opens CheckConfirmFragment. A receiver lookup first checks the
 * network and the receiver fields. It then asks ReceiverViewModel for the receiver by type, id
 * code and the check's Sayad id, and on success fills and locks the name field. The date picker
 * callback stores the chosen date both as display text and as the compact string that submitCheck
 * copies into the check.
 */
package app.balance;

import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.BankingHelper;
import com.evdaza.bank.helper.LoadingDialog;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.helper.ThousandsSeparatorWatcher;
import com.evdaza.bank.model.CardResultInfo;
import com.evdaza.bank.model.RecieverInfo;
import com.evdaza.bank.model.RecieverVm;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.preLogin.R;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.CheckInfoBinding;
import app.viewmodel.ReceiverViewModel;

import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import javax.inject.Inject;

public class CheckInfoFragment extends Fragment implements SubcomponentMarker, View.OnClickListener, PersianDatePickerDialog.Listener, AdapterView.OnItemSelectedListener {

    /**
     * Set in onAttach and cleared in onDetach; helpers, dialogs and navigation all go through it.
     */
    private ActivityFragment activity;
    public CheckInfoBinding binding;
    /**
     * Loaded from PreferenceStore in onCreateView. The receiver lookup reads its Sayad id and
     * submitCheck fills and saves it back, so a check must already be stored when this screen
     * opens.
     */
    private CardResultInfo checkInfo;
    private ArrayAdapter<String> receiverTypeAdapter;
    private String selectedType;
    private PersianDatePickerDialog datePicker;
    private ReceiverViewModel viewModel;
    private RecieverVm receiverRequest;
    /**
     * Set only by onDateSelected; submitCheck copies it after checking that the date text is
     * non-empty.
     */
    private String checkDate;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Only a "net_success" status proceeds, and then only after isReceiverValid passes;
     * "net_failed" and "vpn" each show a toast instead.
     */
    private void fetchReceiver() {
        if (BankingHelper.getNetworkStatus(getActivity()).equals("net_success")) {
            if (isReceiverValid()) {
                buildReceiverRequest();
                observeReceiver();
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
     * Rejects the placeholder spinner entry with an error dialog, then leaves the national code
     * field to validateFieldSimple. The text comparison has to match the first entry in
     * setupSpinner exactly.
     */
    private boolean isReceiverValid() {
        if (binding.bankSpinner.getSelectedItem().equals("نوع دریافت کننده ...")) {
            activity.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.error_reciever_type));

            return false;
        } else {
            if (!activity.getHelper().validateFieldSimple(binding.passwordInputLayout, binding.passwordEdit)) {
                return false;
            }


        }
        return true;
    }

    /**
     * Checks run in order and stop at the first failure. First the date text, which shows
     * detailText when empty, then the receiver type, which shows subtitleText when it is the
     * placeholder. Next come amount, description, national code and name through
     * validateFieldSimple, and finally validateFieldMaxLength with limit 10 on the national code.
     * Only when all pass is checkInfo filled, saved and the confirm screen opened.
     */
    private void submitCheck() {
        if (binding.valueText.getText() != null && !binding.valueText.getText().toString().isEmpty()) {
            binding.detailText.setVisibility(View.GONE);
            if (binding.bankSpinner.getSelectedItem().equals("نوع دریافت کننده ...")) {
                binding.subtitleText.setVisibility(View.VISIBLE);

            } else {
                binding.subtitleText.setVisibility(View.GONE);


                if (activity.getHelper().validateFieldSimple(binding.firstInputLayout, binding.firstEdit)) {


                    if (activity.getHelper().validateFieldSimple(binding.secondInputLayout, binding.secondEdit)) {
                        if (activity.getHelper().validateFieldSimple(binding.passwordInputLayout, binding.passwordEdit)) {
                            if (activity.getHelper().validateFieldSimple(binding.thirdInputLayout, binding.thirdEdit)) {

                                if (activity.getBankingHelper().validateFieldMaxLength(binding.passwordInputLayout, binding.passwordEdit, 10, getString(R.string.national_code_error))) {
                                    checkInfo.setAmount(activity.getHelper().normalizeAmount(binding.firstEdit.getText().toString()));
                                    checkInfo.setRecieverName(binding.thirdEdit.getText().toString());
                                    checkInfo.setRecieverNationalCode(binding.passwordEdit.getText().toString());
                                    // The type is the spinner position, so 1 to 3 here, because
                                    // position 0 was rejected above.
                                    checkInfo.setRecieverType(binding.bankSpinner.getSelectedItemPosition());
                                    checkInfo.setCheckDate(checkDate);
                                    checkInfo.setDesc(binding.secondEdit.getText().toString());
                                    checkInfo.setFullDate(binding.valueText.getText().toString());

                                    // Saved before navigating because CheckConfirmFragment reads
                                    // the check back from PreferenceStore in its "checkRegister"
                                    // mode.
                                    PreferenceStore.saveCardResult(
                                            getActivity(), checkInfo
                                    );
                                    try {
                                        activity.navigateTo(null, CheckConfirmFragment.class.getName());

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        }

                    }
                }
            }

        } else {
            binding.detailText.setVisibility(View.VISIBLE);
        }


    }

    @TargetApi(17)
    private void forceLtrLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * Entry 0 is a placeholder that isReceiverValid and submitCheck compare against by text; the
     * other positions become the type sent with the receiver lookup and stored on the check.
     */
    private void setupSpinner() {
        String[] items = new String[]{"نوع دریافت کننده ...", "شخص حقیقی", "شخص حقوقی", "اتباع خارجی"};

        receiverTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_charity_item, items);
        binding.bankSpinner.setAdapter(receiverTypeAdapter);
        binding.bankSpinner.setOnItemSelectedListener(this);
    }

    /**
     * The date picker is limited to Persian years 1399 to 1450. The amount field gets a
     * ThousandsSeparatorWatcher, and cancelButton and valueText share this fragment's onClick.
     */
    private void initViews() {

        setupSpinner();
        binding.cancelButton.setOnClickListener(this);
        datePicker = activity.getHelper().createDatePicker(getActivity());
        datePicker.setMaxYear(1450);
        datePicker.setMinYear(1399);
        datePicker.setListener(this);
        binding.firstEdit.addTextChangedListener(new ThousandsSeparatorWatcher(binding.firstEdit));
        binding.toolbar.titleText.setText(R.string.register_check);
        binding.valueText.setOnClickListener(this);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.goBack();
            }
        });

    }

    /**
     * On code 200 the first receiver's name fills the name field. That field and the spinner are
     * then locked, the confirm button is hidden, and topLayout and cancelButton are shown. On
     * failure an error dialog appears, built the same way as in CheckConfirmFragment, and those
     * two views are hidden again.
     */
    private void observeReceiver() {
        LoadingDialog.show(getActivity());
        viewModel.getReceiverInfo(receiverRequest).observe(this, new Observer<Resource<RecieverInfo>>() {
            @Override
            public void onChanged(Resource<RecieverInfo> resource) {
                LoadingDialog.hide();
                if (resource != null && resource.code == 200) {
                    binding.thirdEdit.setText(resource.data.getResult().getReceivers().get(0).getReceiverName());
                    binding.topLayout.setVisibility(View.VISIBLE);
                    binding.cancelButton.setVisibility(View.VISIBLE);
                    binding.confirmButton.setVisibility(View.GONE);
                    binding.thirdEdit.setFocusable(false);
                    binding.bankSpinner.setEnabled(false);
                } else {
                    if (resource.data != null && resource.data.getTitle() != null && resource.data.getErrors() != null && resource.data.getErrors().size() > 0) {
                        String msg = resource.data.getTitle() + "\n" + resource.data.getErrors().get(0).getMessage();
                        activity.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), msg);

                    } else {
                        activity.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.check_info));

                    }
                    binding.topLayout.setVisibility(View.GONE);
                    binding.cancelButton.setVisibility(View.GONE);

                }
            }
        });
    }

    /**
     * Uses the same spinner-position numbering as setRecieverType in submitCheck, together with
     * the national code and the stored check's Sayad id.
     */
    private void buildReceiverRequest() {
        receiverRequest = new RecieverVm();
        receiverRequest.setIdType(binding.bankSpinner.getSelectedItemPosition());
        receiverRequest.setIdCode(binding.passwordEdit.getText().toString());
        receiverRequest.setSayadId(checkInfo.getSayadId());
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    @Override
    public void onAttach(Context context) {
        // A host that is not an ActivityFragment throws here, at attach time.
        super.onAttach(context);
        if (context instanceof ActivityFragment) {

            activity = (ActivityFragment) context;
        } else {
            throw new RuntimeException(context.toString()
                    + "Detail");
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            submitCheck();

        } else if (v.getId() == R.id.txt_date) {
            datePicker.show();

        } else if (v.getId() == R.id.btn_reciever) {
            fetchReceiver();
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        forceLtrLayout();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_check_info, container, false);
        checkInfo = PreferenceStore.getCardResult(getActivity());
        binding.confirmButton.setOnClickListener(this);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ReceiverViewModel.class);

        initViews();
        return binding.getRoot();

    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so no reference to the host is kept after detach.
        activity = null;

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDateSelected(PersianCalendar date) {
        // This long date text is the value that submitCheck tests for emptiness and saves as the
        // full date.
        binding.valueText.setText(date.getPersianLongDate());
        String month = "";
        String day = "";
        // Day 7 becomes "07" and day 15 stays "15", so the seventh day of month 3 in 1402 gives
        // checkDate "14020307".
        day = date.getPersianDay() < 10 ? "0" + date.getPersianDay() : String.valueOf(date.getPersianDay());
        month = date.getPersianMonth() < 10 ? "0" + date.getPersianMonth() : String.valueOf(date.getPersianMonth());
        // year, then the zero-padded month and day
        checkDate = String.valueOf(date.getPersianYear()) + month + day;
    }

    @Override
    public void onDismissed() {

    }


}
