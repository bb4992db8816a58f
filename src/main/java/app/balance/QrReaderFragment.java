/*
 * Scans a QR code with the camera, stores the last line of its text as the user name on the host
 * MainMenuActivity, then goes back. onCreateView binds a CodeScanner to the scanner view with this
 * fragment as the decode callback. onResume starts the preview, onPause releases the camera, and a
 * tap on the view starts the preview again. Decoded results are moved to the UI thread before
 * touching the activity.
 */
package app.balance;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.DecodeCallback;
import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.bank.view.ui.activity.MainMenuActivity;
import com.evdaza.preLogin.R;
import app.databinding.QrReaderBinding;
import com.google.zxing.Result;

public class QrReaderFragment extends Fragment implements SubcomponentMarker, DecodeCallback, View.OnClickListener {

    private QrReaderBinding binding;
    private ActivityFragment activity;
    private CodeScanner codeScanner;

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
     * Lets the user restart scanning by tapping the scanner view.
     */
    @Override
    public void onClick(View v) {
        codeScanner.startPreview();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = (QrReaderBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_qr_reader, container, false);
        codeScanner = new CodeScanner(getActivity(), binding.codeScannerView);
        codeScanner.setDecodeCallback(this);
        binding.codeScannerView.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onPause() {
        // The camera is released before super.onPause and the preview restarts in onResume, so the
        // camera is held only while this screen is resumed.
        codeScanner.releaseResources();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        codeScanner.startPreview();
    }

    @Override
    public void onDecoded(@NonNull Result result) {
        FragmentActivity host = getActivity();
        if (host == null) {
            return;
        }
        host.runOnUiThread(new Runnable() {
            public void run() {
                if (activity == null || getActivity() == null) {
                    return;
                }
                if (result.getText() != null) {
                    // Splits on CRLF and keeps the last part, e.g. "a\r\nb" yields b; text without
                    // CRLF is used whole.
                    String val = result.toString();
                    String[] values = val.split("\r\n");
                    ((MainMenuActivity) getActivity()).setUserName(values[values.length - 1]);
                } else
                    activity.getBankingHelper().showToastResource(getActivity(), R.string.try_again);
                // Goes back whether or not a value was read.
                activity.goBack();
            }
        });
    }
}
