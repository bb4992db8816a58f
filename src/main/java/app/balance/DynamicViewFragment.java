/*
 * Shows a menu item's web page. The MenuInfo JSON in the "info" argument supplies the toolbar
 * title and the URL, and any "@mobileno" in the URL is replaced with the stored user name before
 * it loads in a JavaScript-enabled WebView. The loading dialog shown in onCreateView is hidden
 * when the page finishes, or when the network check fails. On failure a retry text replaces the
 * WebView, and tapping it, or a navigate call, reruns the same check.
 */
package app.balance;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.BankingHelper;
import com.evdaza.bank.helper.LoadingDialog;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.model.MenuInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.preLogin.R;

import app.databinding.DynamicViewBinding;

import app.listener.Navigator;

/**
 * DynamicViewFragment
 *
 * Loads the url of a menu item, passed as json in the arguments, into a WebView
 */
public class DynamicViewFragment extends Fragment implements View.OnClickListener, SubcomponentMarker, Navigator {
    public DynamicViewBinding binding;
    private ActivityFragment activity;
    private MenuInfo menuInfo;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setRtlLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ActivityFragment) {
            activity = (ActivityFragment) context;
        } else {
            // Goes back through the host's goBack, so the host must be an ActivityFragment.
            throw new RuntimeException(context.toString() + "Detail");
        }
    }

    @Override
    public void onClick(View v) {
        // Only retryText registers this listener, so any click here is a retry.
        handleNetworkState("web");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setRtlLayout();

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dynamic_view, container, false);

        // The arguments must carry an "info" string; without arguments, getArguments() returns
        // null and this line throws.
        menuInfo = new Gson().fromJson(getArguments().getString("info"), MenuInfo.class);

        // Shown before the network check; the failure branches and onPageFinished are the places
        // that hide it.
        LoadingDialog.show(this.getActivity());
        bindMenuView();

        return binding.getRoot();
    }

    private void bindMenuView() {
        binding.retryText.setOnClickListener(this);
        binding.primaryToolbar.titleText.setText(menuInfo.getTitle());
        binding.primaryToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                activity.goBack();
            }
        });

        handleNetworkState("web");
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

    @Override
    public void navigate(String url) {
        handleNetworkState("web");
    }

    private void handleNetworkState(String action) {
        // A status other than these three changes no views.
        if (BankingHelper.getNetworkStatus(getActivity()).equals("net_success")) {
            loadWebPage();
        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("net_failed")) {
            activity.getBankingHelper().showToastResource(getActivity(), R.string.net_failed);
            LoadingDialog.hide();
            binding.webView.setVisibility(View.GONE);
            binding.retryText.setVisibility(View.VISIBLE);
        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("vpn")) {

            activity.getBankingHelper().showToastResource(getActivity(), R.string.vpn);
            LoadingDialog.hide();
            binding.webView.setVisibility(View.GONE);
            binding.retryText.setVisibility(View.VISIBLE);

        }
    }

    private void loadWebPage() {
        binding.webView.setVisibility(View.VISIBLE);
        binding.retryText.setVisibility(View.GONE);
        binding.webView.loadUrl(replaceMobileNumber(menuInfo.getUrl()));
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // The client hides the loading dialog once the page finishes loading.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LoadingDialog.hide();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
            }
        });


    }


    private String replaceMobileNumber(String url) {
        // For a URL ending in "?m=@mobileno", the token is replaced by the user name stored in
        // PreferenceStore; URLs without it are returned unchanged.
        if (url.toLowerCase().contains("@mobileno")) {
            url = url.replace("@mobileno", PreferenceStore.getUserName(getActivity()));
        }
        return url;
    }
}
