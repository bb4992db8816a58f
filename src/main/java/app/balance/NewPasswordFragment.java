/*
 * Takes a new login password, checks it with the host's helper, stores it through PreferenceStore
 * and opens LoginFragment with a firstLogin flag. onAttach captures the hosting ActivityFragment,
 * which onClick and the toolbar back handler rely on. onCreateView inflates the layout, gets
 * SignInViewModel from the injected factory and wires the submit button.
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

import app.databinding.FragmentNewPasswordBinding;
import app.viewmodel.SignInViewModel;

import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.preLogin.R;

public class NewPasswordFragment extends Fragment implements SubcomponentMarker, View.OnClickListener {

    public FragmentNewPasswordBinding binding;
    private ActivityFragment activity;

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private SignInViewModel viewModel;

    /**
     * Sets the window's decor view to left-to-right direction on API 17 and later.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setRtlLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * This returns the same SignInViewModel instance that onCreateView obtained for this owner.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = new ViewModelProvider(this,
                viewModelFactory).get(SignInViewModel.class);
    }

    /**
     * A host that is not an ActivityFragment throws at once; otherwise the reference is kept until
     * onDetach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof ActivityFragment)) {
            throw new RuntimeException(context.toString() + "Detail");
        }
        activity = (ActivityFragment) context;

    }

    /**
     * This is the submit button's listener, and each of the two checks stops the flow when it
     * fails.
     */
    @Override
    public void onClick(View view) {
        if(!activity.getHelper().
                validateFieldSimple(binding.passwordLayout, binding.passwordInput)) {
            return ;
        }

        // The limit 4 and the error_min_character text are passed to the helper, whose boolean
        // alone decides whether to continue.
        if(!activity.getHelper().validateFieldMaxLength(binding.passwordLayout, binding.passwordInput,
                4, getString(R.string.error_min_character))) {
            return ;
        }
        // The password is saved before navigating, so it stays stored even if navigateTo throws
        // and the exception is only printed.
        PreferenceStore.saveLoginPass(getActivity(), binding.passwordInput.getText().toString());
        Bundle bundle = new Bundle();
        // LoginFragment receives firstLogin = true in its arguments bundle.
        bundle.putBoolean("firstLogin", true);
        try {
            activity.navigateTo(bundle, LoginFragment.class.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        setRtlLayout();



        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_new_password,
                container, false);

        viewModel = new ViewModelProvider(this,
                viewModelFactory).get(SignInViewModel.class);

        binding.submitButton.setOnClickListener(this);
        binding.headerBinding.title.setText(R.string.new_pass);
        binding.headerBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.goBack();
            }
        });
        return binding.getRoot();

    }

    /**
     * Clears the host reference so no later click reaches a detached activity.
     */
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
