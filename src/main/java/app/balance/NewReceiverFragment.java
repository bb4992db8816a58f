/*
 * Adds a receiver by identity type and id code: a lookup fetches the receiver's name through
 * ReceiverViewModel, and a submit passes the entered details to CheckConfirmFragment as one
 * comma-joined string. Button clicks reach onClick, which goes either to fetchReceiverIfValid
 * (network check, validateIdentity, prepareReceiverVm, fetchReceiverInfo) or to submitNewReceiver.
 * These paths share the sayadId argument, the injected view-model factory and the host
 * ActivityFragment captured in onAttach, so injection and attachment must happen before
 * onCreateView. A successful lookup locks the id inputs and shows the name, description and
 * confirm sections; a failed one unlocks them again.
 */
package app.balance;

import javax.inject.Inject;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.CheckExchangeBinding;
import app.viewmodel.ReceiverViewModel;
import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.BankingHelper;
import com.evdaza.bank.helper.LoadingDialog;
import com.evdaza.bank.model.RecieverInfo;
import com.evdaza.bank.model.RecieverVm;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.preLogin.R;

/**
 * Acts as its own click and spinner-selection listener; the selection handlers do nothing, so the
 * chosen type is read from the spinner only when a button is pressed.
 */
public class NewReceiverFragment extends Fragment implements SubcomponentMarker, View.OnClickListener, AdapterView.OnItemSelectedListener{
    public CheckExchangeBinding binding;
    /**
     * Set by NewReceiverFragmentMembersInjector; it must be non-null before onCreateView builds
     * the view model from it.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private ReceiverViewModel viewModel;
    /**
     * Read from the "sayyadId" argument in onCreateView and sent with every lookup; stays null
     * when that argument is absent.
     */
    private String sayadId;
    private String receiverCode;
    private ArrayAdapter<String> typeAdapter;
    private ActivityFragment activity;
    /**
     * Rebuilt from the current inputs before each lookup, so a retry never reuses earlier values.
     */
    private RecieverVm receiverVm;

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }




    /*
     *  request for receiver info from api
     * */
    private void fetchReceiverInfo() {
        // The loading dialog is shown before observing and hidden on the first emitted result,
        // whichever branch follows.
        LoadingDialog.show(getActivity());
        LiveData<Resource<RecieverInfo>> results = viewModel.getReceiverInfo(receiverVm);
        // The observer is tied to this fragment's lifecycle; each lookup observes the LiveData
        // returned for that request.
        results.observe(this, recieverInfoResource -> {
            LoadingDialog.hide();
            if (recieverInfoResource != null && recieverInfoResource.code == 200 ) {
                // Only the first receiver in the result list is shown, and the name field is
                // filled from the server rather than typed by the user.
                binding.edtName.setText(recieverInfoResource.data.getResult().getReceivers().get(0).getReceiverName());
                binding.relativeReciever.setVisibility(View.VISIBLE);
                binding.relativeDesc.setVisibility(View.VISIBLE);
                binding.confirmButton.setVisibility(View.VISIBLE);
                // On success the lookup button (btn_reciever) is hidden, and the id field and type spinner are
                // locked. The shown name then stays tied to the id that fetched it.
                binding.cancelButton.setVisibility(View.GONE);
                binding.edtNationalCode.setFocusable(false);
                binding.spinnerCart.setEnabled(false);
            } else {
                // Uses the server's title plus the first error message when both exist, e.g. title
                // T with errors E1 and E2 gives T, a line break, then E1; otherwise the generic
                // check_info text is shown.
                if(recieverInfoResource.data != null && recieverInfoResource.data.getTitle() != null && recieverInfoResource.data.getErrors() != null  && recieverInfoResource.data.getErrors().size() > 0){
                    String msg = recieverInfoResource.data.getTitle() + "\n" + recieverInfoResource.data.getErrors().get(0).getMessage();
                    activity.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error),msg);
                } else{
                    activity.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error),getString(R.string.check_info));
                }
                // Failure undoes the success layout: the receiver, description and confirm
                // sections are hidden, and the id field and type spinner become editable again for
                // a retry.
                binding.relativeReciever.setVisibility(View.GONE);
                binding.relativeDesc.setVisibility(View.GONE);
                binding.confirmButton.setVisibility(View.GONE);
                binding.cancelButton.setVisibility(View.VISIBLE);
                binding.edtNationalCode.setFocusable(true);
                binding.spinnerCart.setEnabled(true);

            }
        });
    }

    /*
     * prepare vm for api call
     * */
    private void prepareReceiverVm() {
        receiverVm = new RecieverVm();
        // The spinner position is sent as the id type, so the placeholder is 0 and the three real
        // types are 1 to 3; validateIdentity has already rejected 0.
        receiverVm.setIdType(binding.spinnerCart.getSelectedItemPosition());
        receiverVm.setIdCode(binding.edtNationalCode.getText().toString());
        receiverVm.setSayadId(sayadId);
    }


    /*
     * Validate receiver input and check network connection
     * */
    private void fetchReceiverIfValid() {
        // Network status is queried again for each comparison; a status other than the three
        // handled strings does nothing.
        if(BankingHelper.getNetworkStatus(getActivity()).equals("net_success")) {
            // The VM is built only after validation passes, then the request is sent.
            if(validateIdentity()){
                prepareReceiverVm();
                fetchReceiverInfo();
            }
        }else if(BankingHelper.getNetworkStatus(getActivity()).equals("net_failed")) {
            activity.getBankingHelper().showToastResource(getActivity(),R.string.net_failed);
        }else if(BankingHelper.getNetworkStatus(getActivity()).equals("vpn")) {
            activity.getBankingHelper().showToastResource(getActivity(),R.string.vpn);
        }
    }


    /*
     * Validate reciever fields
     * */
    private boolean validateIdentity() {
        // Compares against the first spinner entry from setupTypeSpinner, the placeholder, so no
        // chosen type means an error dialog and no request.
        if (binding.spinnerCart.getSelectedItem().equals("نوع دریافت کننده ...")) {
            activity.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error),getString(R.string.error_reciever_type));
            return false;
        }
        // Rejects the id code when validateFieldSimple fails on it; the helper gets both the input
        // layout and the edit text.
        if (!activity.getBankingHelper().validateFieldSimple(binding.inputNationalCode,binding.edtNationalCode)) {
            return false;
        }
        return true;
    }

    /*
     * validate the fields and pass the new receiver details to the next page
     * */
    private void submitNewReceiver() {
        // With the placeholder still selected, only the txtPersonTitle hint is shown and nothing
        // else is checked.
        if (binding.spinnerCart.getSelectedItem().equals("نوع دریافت کننده ...")) {
            binding.txtPersonTitle.setVisibility(View.VISIBLE);
        } else {
            binding.txtPersonTitle.setVisibility(View.GONE);
            // Checks run in order name, description, id code, then the length rule; the first
            // failure stops the submit.
            if (!activity.getBankingHelper().validateFieldSimple(binding.inputName,binding.edtName)) {
                return;
            }
            if (!activity.getBankingHelper().validateFieldSimple(binding.inputDesc,binding.edtDesc)) {
                return;
            }
            if (!activity.getBankingHelper().validateFieldSimple(binding.inputNationalCode,binding.edtNationalCode)) {
                return;
            }

            // validateFieldMaxLength gets the limit 9 and the error_min_character message for the
            // id code.
            if (!activity.getBankingHelper().validateFieldMaxLength(binding.inputNationalCode,binding.edtNationalCode,9,getString(R.string.error_min_character))) {
                return;
            }
            Bundle extras = new Bundle();
            // Fields are joined in the order second, third, first input, then spinner position,
            // e.g. "name,123456789,x,1". A comma inside the name or description goes as "\0",
            // which the readers turn back into a comma after splitting, so the later parts stay.
            extras.putString("newReciever",(binding.edtName.getText().toString().replace(",", "\0") + "," + binding.edtNationalCode.getText().toString() + "," + binding.edtDesc.getText().toString().replace(",", "\0") + "," + binding.spinnerCart.getSelectedItemPosition()));
            try {
                // Any exception from navigation is only printed, leaving the user on this screen.
                activity.navigateTo(extras, CheckConfirmFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * set LTR layout for fragment
     * */
    @TargetApi(17)
    private void setRtlLayout() {
        // Below API 17 setLayoutDirection is unavailable, so the call is skipped there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Applies to the host activity's whole decor view, not only this fragment's layout.
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /*
     * called when fragment attach to activity
     * */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an ActivityFragment, since helpers, navigation and back handling go
        // through it; any other context throws.
        if (context instanceof ActivityFragment) {
            activity = (ActivityFragment) context;
        } else {
            throw new RuntimeException(context.toString()+"Detail");
        }
    }


    /*
     * called when fragment activity created
     * */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /*
     * called when fragment start
     * */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Both the cancel and confirm buttons are routed here and told apart by view id.
        int id = v.getId();
        if (id == R.id.btn_submit){
            // validate and pass the new receiver details
            submitNewReceiver();
        } else if (id == R.id.btn_reciever){
            //request for receiver info from api
            fetchReceiverIfValid();
        }
    }


    /*
     * setup view component
     * */
    private void setupTypeSpinner() {
        // Index 0 is a placeholder that validateIdentity and submitNewReceiver test for; indexes 1
        // to 3 are the types sent as idType.
        String[] items = {"نوع دریافت کننده ...", "شخص حقیقی", "شخص حقوقی" , "اتباع خارجی"};
        // Setting the ArrayAdapter data on the Spinner
        typeAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_charity_item, items);
        binding.spinnerCart.setAdapter(typeAdapter);
        binding.spinnerCart.setOnItemSelectedListener(this);
    }


    /*
     * called when fragment created
     * */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before inflation, so the layout direction is set when the views are created.
        setRtlLayout();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_check_new_exchange, container, false);
        // Scoped to this fragment, so the view model lives as long as the fragment does.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ReceiverViewModel.class);
        if (getArguments() != null && getArguments().getString("sayyadId") != null) {
            sayadId = getArguments().getString("sayyadId");
        }
        binding.cancelButton.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);
        binding.toolbar.titleText.setText(R.string.exchange);
        // The spinner gets its adapter here, before any lookup or submit reads its selection.
        setupTypeSpinner();
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back arrow hands navigation back to the host activity.
                activity.goBack();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the detached host; onAttach sets it again.
        activity = null;
    }


}
