/*
 * Runs the screen where a user types or receives a six-digit activation code and trades it for
 * login tokens. When the view is created, the fragment registers itself as the host's SMS
 * listener, loads the stored user info and starts a sixty-second countdown. The activate button
 * stays dimmed and disabled until that countdown finishes. Button clicks go through submitAction,
 * which checks network status and then either verifies the typed code or requests a new one. An
 * incoming SMS with six digits fills the field and verifies at once, and a successful verification
 * stores the tokens and user info before the main menu opens.
 */
package app.balance;

import javax.inject.Inject;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.ActivationCodeFragmentBinding;
import app.listener.SmsListener;
import app.viewmodel.LoginViewModel;

import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.BankingHelper;
import com.evdaza.bank.helper.LoadingDialog;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.model.LoginInfo;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.SignInfo;
import com.evdaza.bank.model.UserInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.bank.view.ui.activity.MainMenuActivity;
import com.evdaza.preLogin.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActivationCodeFragment extends Fragment implements SubcomponentMarker, View.OnClickListener, SmsListener {
    private String[] permissions = {"android.permission.RECEIVE_SMS" ,"android.permission.USE_BIOMETRIC" ,"android.permission.USE_FINGERPRINT"};
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Created in onActivityCreated, so the request methods below expect the activity to exist
     * before any click or SMS arrives.
     */
    private LoginViewModel viewModel;
    public ActivationCodeFragmentBinding binding;
    /**
     * Set in onAttach and cleared in onDetach; gives access to the banking helper for toasts and
     * dialogs, and receives this fragment as its SMS listener.
     */
    private ActivityFragment host;
    /**
     * Read from preferences in onCreateView and saved back with the first-login flag once a token
     * is received.
     */
    private UserInfo userInfo;
    private CountDownTimer resendTimer;

    /**
     * Counts 60 seconds in one-second ticks and writes its own counter into the hint text; the
     * counter starts at 59 and drops after each tick, so the first tick shows 59. When the timer
     * ends, the activate button becomes fully opaque and clickable again.
     */
    private void startResendCountdown() {
        resendTimer = new CountDownTimer(60000, 1000) {
            int secondsLeft = 59;
            @Override
            public void onTick(long millisUntilFinished) {
                binding.hintText.setText(secondsLeft+"");
                secondsLeft--;
            }

            @Override
            public void onFinish() {
                binding.activateButton.setAlpha(1f);
                binding.activateButton.setEnabled(true);
            }
        }.start();
    }

    /**
     * Asks the view model to sign in the phone number again, which gets a new code. Only a
     * response with data and status 200 or 201 counts: the returned password is stored and
     * onResendCodeSent restarts the countdown. Anything else shows the connection error toast.
     */
    private void requestSignIn(String phoneNumber) {
        viewModel.sign(phoneNumber).observe(this, new Observer<Resource<SignInfo>>() {
            @Override
            public void onChanged(Resource<SignInfo> signInfoResource) {
                if (signInfoResource.data != null) {
                    if (signInfoResource.code == 200 || signInfoResource.code == 201 )
                    {
                        PreferenceStore.savePassword(getActivity(), signInfoResource.data.getPassword());
                        onResendCodeSent();
                    }
                    else
                    {
                        host.getBankingHelper().showToastResource(getActivity(), R.string.connection_error);
                    }
                } else {
                    host.getBankingHelper().showToastResource(getActivity(), R.string.connection_error);
                }

            }
        });
    }

    /**
     * Forces the whole window to left-to-right layout; the SDK check keeps the call off devices
     * older than API 17, where setLayoutDirection does not exist.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setLtrLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * Starts the activate button at 30% opacity and disabled, matching the countdown started just
     * before, and sends the three buttons to onClick; the toolbar's back arrow asks the host to go
     * back.
     */
    private void setupViews() {
        binding.activateButton.setAlpha(0.3f);
        binding.activateButton.setEnabled(false);
        binding.resendButton.setOnClickListener(this);
        binding.activateButton.setOnClickListener(this);
        binding.pasteButton.setOnClickListener(this);

        binding.toolbar.title.setText(R.string.verification_code_title);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.goBack();
            }
        });
    }

    /**
     * Logs in with the typed code alone. A non-null token is stored with its refresh token before
     * the main menu opens. A response without a token shows the server's message, and no data
     * shows a connection error. The status code is not checked here.
     */
    private void requestLogin() {
        viewModel.loginByCode(binding.codeInput.getText().toString()).observe(this, new Observer<Resource<LoginInfo>>() {
            @Override
            public void onChanged(Resource<LoginInfo> loginInfoResource) {
                if (loginInfoResource.data != null) {
                    if (loginInfoResource.data.getToken() != null) {
                        PreferenceStore.saveToken(getActivity(), loginInfoResource.data.getToken());
                        PreferenceStore.saveRefreshToken(getActivity(), loginInfoResource.data.getRefreshToken());

                        startActivity(new Intent(getActivity(), MainMenuActivity.class));
                        userInfo.setFirstLogin(true);
                        PreferenceStore.saveUserInfo(getActivity(), userInfo);
                        getActivity().finish();
                    }else{
                        host.getBankingHelper().showMessage(getActivity(), loginInfoResource.data.getMessage());
                    }
                } else {
                    host.getBankingHelper().showToastResource(getActivity(), R.string.connection_error);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment through the injected factory, so the view model lives as long as
        // the fragment does.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(LoginViewModel.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ActivityFragment; any other context throws when the fragment
        // attaches, so later code can call host without a type check.
        if (context instanceof ActivityFragment) {
            host = (ActivityFragment) context;
        } else {
            throw new RuntimeException(context.toString() + "Detail");
        }
    }

    @Override
    public void onClick(View view) {
        // Only the resend and submit IDs trigger an action; a click on any other view does
        // nothing.
        int id = view.getId();
        if (id == R.id.btn_resend) {
            submitAction("resend");
        }
        else if (id == R.id.btn_submit) {
            submitAction("send");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setLtrLayout();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_activation_code, container, false);

        // Registered after binding is inflated, because onSmsReceived writes into
        // binding.codeInput.
        host.setSmsListener(ActivationCodeFragment.this);
        userInfo = PreferenceStore.getUserInfo(getActivity());
        startResendCountdown();
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to an activity it has left.
        host = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Confirms the resend with a toast, restarts the 60-second countdown and disables the activate
     * button again until it ends.
     */
    public void onResendCodeSent() {
        host.getBankingHelper().showToastResource(getActivity(), R.string.resend_code_again);
        startResendCountdown();
        binding.activateButton.setAlpha(0.3f);
        binding.activateButton.setEnabled(false);
    }


    /**
     * Sends the stored user name and the typed code, with a loading dialog shown until the
     * response arrives. A 200 or 201 response with a token stores the tokens and user info and
     * opens the main menu; the same response without a token shows the invalid-code toast. A
     * response with a title and at least one error shows those in a dialog, and anything else
     * shows a connection error dialog.
     */
    private void verifyActivationCode(String phoneNumber) {
        LoadingDialog.show(getActivity());
        viewModel.login(phoneNumber, binding.codeInput.getText().toString()).observe(this, new Observer<Resource<LoginInfo>>() {
            @Override
            public void onChanged(Resource<LoginInfo> loginInfoResource) {
                LoadingDialog.hide();
                if (loginInfoResource.data != null && (loginInfoResource.code == 200 || loginInfoResource.code == 201)) {
                        if (loginInfoResource.data.getToken() != null) {
                            // Exceptions from storing tokens or starting the activity are only
                            // printed, so the user stays on this screen if any of these steps
                            // throws.
                            try {
                                PreferenceStore.saveToken(getActivity(), loginInfoResource.data.getToken());
                                PreferenceStore.saveRefreshToken(getActivity(), loginInfoResource.data.getRefreshToken());

                                startActivity(new Intent(getActivity(), MainMenuActivity.class));
                                userInfo.setFirstLogin(true);
                                PreferenceStore.saveUserInfo(getActivity(), userInfo);
                                getActivity().finish();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        } else {
                            host.getBankingHelper().showToastResource(getActivity(), R.string.invalid_code);
                        }
                }
                else if(loginInfoResource.data != null && loginInfoResource.data.getTitle() != null &&
                        loginInfoResource.data.getErrors() != null &&
                        loginInfoResource.data.getErrors().size() > 0) {
                    // For a title "Invalid" and a first error "Code expired", the dialog text is
                    // "Invalid\nCode expired"; any later errors are not shown.
                    String message = loginInfoResource.data.getTitle() + "\n" + loginInfoResource.data.getErrors().get(0).getMessage();
                    host.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), message);
                }
                else {
                        host.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error), getString(R.string.connection_error));
                    }
                }
        });

    }


    /**
     * Only the exact status "net_success" lets a request through. The action "send" validates the
     * code field and then verifies it; any other action string requests a new code. Without a
     * connection, the user sees the VPN toast when the status is "vpn" and the network-failure
     * toast otherwise.
     */
    private void submitAction(String id) {
        if (BankingHelper.getNetworkStatus(getActivity()).equals("net_success")) {
            if (id.equals("send")) {
                if (host.getBankingHelper().validateFieldSimple(binding.codeInputLayout, binding.codeInput)) {
                    verifyActivationCode(PreferenceStore.getUserName(getActivity()));
                }
            } else {
                requestSignIn(PreferenceStore.getUserName(getActivity()));
            }

        } else {
            if (!BankingHelper.getNetworkStatus(getActivity()).equals("vpn")) {
                host.getBankingHelper().showToastResource(getActivity(), R.string.net_failed);
            } else if (BankingHelper.getNetworkStatus(getActivity()).equals("vpn")) {
                host.getBankingHelper().showToastResource(getActivity(), R.string.vpn);
            }
        }
    }

    @Override
    public void onSmsReceived(String message) {
        // Takes the first run of six consecutive digits anywhere in the text: for "Code 123456
        // expires", group 0 is "123456", and from "1234567" it takes "123456".
        Pattern pattern = Pattern.compile("(\\d{6})");
        Matcher matcher = pattern.matcher(message);
        if (matcher.find()) {
            binding.codeInput.setText(matcher.group(0));
            // Verifies at once, without the field validation that a submit click goes through.
            verifyActivationCode(PreferenceStore.getUserName(getActivity()));
        } else {
            host.getBankingHelper().showToastResource(getActivity(), R.string.error_read_msg);
        }
    }
}
