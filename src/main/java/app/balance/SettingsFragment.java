/*
 * Keeps the play and record switches in step with a SettingInfo that is loaded in onCreate and
 * saved through PreferenceStore after each change, with 1 meaning on. Turning play on first looks
 * for topup_success.mp3; if it is missing, checkNetworkAndDownload starts observeDownload, which
 * streams the response into the zip through downloadFile and extracts it through unzipFile. The
 * zip is deleted and play saved as on only when both steps succeed; a failed download or a bad
 * response deletes the zip, shows titleText and saves play as off. The zipFile field is set in
 * onCreateView and shared by these steps.
 */
package app.balance;

import javax.inject.Inject;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.evdaza.bank.helper.BankingHelper;
import com.evdaza.bank.helper.PermissionHelper;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.preLogin.R;

import app.databinding.FragmentSettingsBinding;
import app.viewmodel.AccountSummaryViewModel;

import okhttp3.ResponseBody;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Play-sound and record switches, stored through PreferenceStore in SettingInfo. Turning play on
 * needs sound files in the app's external files folder; they arrive as evdaza.zip and are extracted
 * there.
 */
public class SettingsFragment extends Fragment implements SubcomponentMarker, View.OnClickListener {


    /**
     * Must be injected before onCreateView runs, because it is used there to build the view model.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private AccountSummaryViewModel viewModel;
    public FragmentSettingsBinding binding;
    private ActivityFragment activity;
    public SettingInfo settings;
    /**
     * Same path that downloadFile writes and unzipFile reads, so the result handler can delete
     * what was downloaded.
     */
    private File zipFile;
    /**
     * A new dialog is made for each download and dismissed when the first result arrives.
     */
    ProgressDialog progressDialog;

    /**
     * Only the value 1 turns a switch on; any other value, or a null SettingInfo, shows both as
     * off. thirdSwitch holds play and secondSwitch holds record.
     */
    private void updateSwitches() {
        if (settings != null) {
            if (settings.getPlayPermission() == 1) {
                binding.thirdSwitch.setChecked(true);
            } else {
                binding.thirdSwitch.setChecked(false);
            }

            if (settings.getRecordPermssion() == 1) {
                binding.secondSwitch.setChecked(true);
            } else {
                binding.secondSwitch.setChecked(false);
            }

        }else {
            binding.thirdSwitch.setChecked(false);
            binding.secondSwitch.setChecked(false);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setLtrLayoutDirection() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * Each view given this fragment as listener is handled by its id in onClick; the footer shows
     * the version string label followed by a fixed number.
     */
    private void setupListeners() {
        binding.toolbar.titleText.setText(getString(R.string.settings));
        binding.secondDivider.setOnClickListener(this);
        binding.thirdDivider.setOnClickListener(this);
        binding.headerLayout.setOnClickListener(this);
        binding.footerText.setText(getString(R.string.version_of_app) + " 2.6.3");
        binding.titleText.setOnClickListener(this);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.goBack();
            }
        });
    }

    private void observeDownload() {
        // The spinner cannot be cancelled, so the screen stays blocked until the view model emits
        // a result.
        showProgressDialog();
        viewModel.getAccountSummary().observe(this, new Observer<Resource<ResponseBody>>() {
            @Override
            public void onChanged(Resource<ResponseBody> listResource) {
                progressDialog.dismiss();

                // Success needs both a body and code 200; anything else takes the last branch.
                if (listResource.data != null && listResource.code == 200) {
                    if (downloadFile(listResource.data)) {

                        binding.titleText.setVisibility(View.GONE);

                        // Extraction goes into the external files folder that topup_success.mp3 is
                        // later looked for in. If it returns false, the zip is kept and the switch
                        // and saved flag are left unchanged.
                        if (unzipFile((getActivity().getExternalFilesDir(null) + File.separator), "evdaza.zip")){
                            zipFile.delete();
                            binding.thirdSwitch.setChecked(true);
                            settings.setPlayPermission(1);
                            PreferenceStore.saveSettingInfo(getActivity(), settings);
                        }

                    } else {

                        // The download failed part way, so the partial zip is removed and play is
                        // switched and saved off.
                        if (zipFile.exists()) {
                            zipFile.delete();
                        }

                        binding.titleText.setVisibility(View.VISIBLE);
                        binding.thirdSwitch.setChecked(false);
                        settings.setPlayPermission(0);
                        PreferenceStore.saveSettingInfo(getActivity(), settings);

                    }
                } else {

                    // No body or a non-200 code: the same cleanup as a failed download.
                    if (zipFile.exists()) {
                        zipFile.delete();
                    }

                    binding.titleText.setVisibility(View.VISIBLE);
                    binding.thirdSwitch.setChecked(false);
                    settings.setPlayPermission(0);
                    PreferenceStore.saveSettingInfo(getActivity(), settings);
                }
            }
        });
    }

    private void showProgressDialog() {
        // Spinner style, so the progress and max values do not show a bar.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false); // set cancelable to false
        progressDialog.setMessage("لطفا صبر کنید.....");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setProgress(0);
        progressDialog.setMax(50);
        progressDialog.show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        // The host must be an ActivityFragment, whose goBack, replaceFragment and getHelper are
        // used here.
        super.onAttach(context);
        if (context instanceof ActivityFragment) {
            this.activity = (ActivityFragment) context;
                    } else {
            throw new RuntimeException(context.toString()
                    + "Detail");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.settings_play_voice_view) {
            // Turning play off always works; turning it on is immediate only if the sound file
            // already exists, otherwise it waits for the download.
            if (binding.thirdSwitch.isChecked()) {
                binding.thirdSwitch.setChecked(false);
                settings.setPlayPermission(0);
                            } else {

                if (new File(getActivity().getExternalFilesDir(null) + File.separator + "topup_success.mp3").exists()) {
                    binding.thirdSwitch.setChecked(true);
                    settings.setPlayPermission(1);
                                    } else {
                    checkNetworkAndDownload();
                                    }


                            }
            // Saved straight away even when a download was started; the play flag is then
            // unchanged until the download result saves it again.
            PreferenceStore.saveSettingInfo(getActivity(), settings);
        } else if (id == R.id.settings_record_view) {
            // The record switch toggles only with RECORD_AUDIO granted; otherwise a toast is
            // shown, the permission is requested and the switch stays as it was.
            if (PermissionHelper.hasPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                if (binding.secondSwitch.isChecked()) {
                    binding.secondSwitch.setChecked(false);
                    settings.setRecordPermssion(0);
                                    } else {
                    binding.secondSwitch.setChecked(true);
                    settings.setRecordPermssion(1);
                                    }
                PreferenceStore.saveSettingInfo(getActivity(), settings);
                            } else {
                activity.getHelper().showToastResource(getActivity(), R.string.active_recod_error);
                PermissionHelper.requestPermission(getActivity(), Manifest.permission.RECORD_AUDIO);
                            }
        } else if (id == R.id.btn_retry) {
            // Retry reruns the whole network check and download.
            checkNetworkAndDownload();
        } else if (id == R.id.relative_arrange_menu) {
        try {
            activity.replaceFragment(null, MenuArrangeFragment.class.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded before the view exists so updateSwitches can read it in onCreateView.
        settings=PreferenceStore.getSettingInfo(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setLtrLayoutDirection();
        // The view model is scoped to this fragment.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(AccountSummaryViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);
        // Built here because getExternalFilesDir needs the attached activity.
        zipFile = new File(getActivity().getExternalFilesDir(null) + File.separator + "evdaza.zip");
        setupListeners();
        updateSwitches();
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

    private void checkNetworkAndDownload() {
        // The status is compared against three values; any other result does nothing, leaving the
        // switch off and titleText as it was.
        if (BankingHelper.getNetworkStatus(getActivity()).equals("net_success")) {
            binding.titleText.setVisibility(View.GONE);
            observeDownload();
        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("net_failed")) {
            binding.titleText.setVisibility(View.VISIBLE);
            activity.getHelper().showToastResource(getActivity(), R.string.net_failed);
        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("vpn")) {
            binding.titleText.setVisibility(View.VISIBLE);
            activity.getHelper().showToastResource(getActivity(), R.string.vpn);
        }
    }

    /**
     * Reads destinationPath + name and writes each entry to destinationPath + its entry name,
     * creating parent folders as needed. Any IOException, including a rejected entry, stops
     * extraction, returns false and keeps whatever files were already written.
     */
    private boolean unzipFile(String destinationPath, String name) {
        try {
            FileInputStream fis = new FileInputStream(destinationPath + name);
            ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int count;
                String sourceFileName = ze.getName();
                File outFile = new File(destinationPath + sourceFileName);
                // Reject entries that would be written outside the destination folder
                if (!outFile.getCanonicalPath().startsWith(new File(destinationPath).getCanonicalPath() + File.separator)) {
                    throw new IOException("Zip entry outside target dir: " + sourceFileName);
                }
                outFile.getParentFile().mkdirs();
                FileOutputStream fos = new FileOutputStream(outFile);
                // Copies the entry in chunks of up to 1024 bytes until read returns -1 at the end
                // of the entry.
                while ((count = zis.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, count);
                    byte[] bytes = byteArrayOutputStream.toByteArray();
                    fos.write(bytes);
                    byteArrayOutputStream.reset();
                            }
                fos.close();
                zis.closeEntry();
                    }
            zis.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
                    }
        return false;
    }


    /**
     * Streams the body into evdaza.zip in 4096-byte chunks, overwriting any old file. Any
     * IOException returns false, and a partly written file is left for the caller to delete.
     * fileSize is used only in the log.
     */
    private boolean downloadFile(ResponseBody body) {
        try {
            File futureStudioIconFile = new File(getActivity().getExternalFilesDir(null) + File.separator + "evdaza.zip");
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] fileReader = new byte[4096];
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);

                while (true) {
                    // read returns -1 at the end of the body; each chunk is written with its real
                    // length, since it can be shorter than 4096 bytes.
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                    Log.d("TAG", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }
                outputStream.flush();

                // The finally block still runs after this return, and if closing a stream throws,
                // the outer catch turns the result into false.
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }
}
