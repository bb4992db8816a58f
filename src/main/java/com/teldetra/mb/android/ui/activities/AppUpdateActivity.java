/*
 * Shows a forced-update screen and drives downloading and installing a new package of this app.
 * onCreate fills the version and passphrase texts and stamps the update date. startUpdate checks
 * the storage and install permissions, then hands off to DownloadLauncher, which runs a
 * DownloadTask behind the shared progressDialog. On success, installApk either commits the file
 * through a PackageInstaller session or opens the system installer. For a session install, the
 * installer reports its status back to this activity through createInstallSender's PendingIntent,
 * which lands in onCreate or onNewIntent. Permission and settings results come back through
 * matching request codes: 10009, 10010 and 10065.
 */
package com.teldetra.mb.android.ui.activities;

import app.database.SessionManager;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.components.TextFormatter;
import com.teldetra.mb.android.ui.util.AppVersionUtil;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.ToastHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

/**
 * Every path that asks the user to fetch the update ends in navigateBack, which opens the update
 * address in a browser; downloading happens only through startUpdate.
 */
public class AppUpdateActivity extends AbstractActivity {
    public static final String PACKAGE_INSTALL_ACTION = "com.teldetra.mb.android.PACKAGE_INSTALL_ACTION";
    /**
     * progressDialog is created by DownloadLauncher.startDownload and then shown, updated and
     * dismissed by the tasks, so it must exist before a task executes or its callbacks throw
     * NullPointerException.
     */
    private ProgressDialog progressDialog, pendingDialog;
    private Uri apkUri;

    /**
     * Fills the three text views; the base version and the session token both pass through
     * formatWithDots, so a null token fails there.
     */
    private void readPassPhrase() {
        CustTextView versionText = findViewById(R.id.app_version_text);
        CustTextView passphraseText = findViewById(R.id.app_passphrase_text);
        CustTextView passphraseLabel = findViewById(R.id.passphrase_text);
        String formattedVersion = formatWithDots(AppVersionUtil.getBaseVersion(this));
        String formattedTokenId = formatWithDots(SessionManager.getInstance().getSessionToken());

        versionText.setText(getString(R.string.app_version, formattedVersion));
        passphraseText.setText(getString(R.string.app_passphrase, formattedTokenId));
        passphraseLabel.setText(getString(R.string.update_hint));
    }

    /**
     * Binds the screen's two buttons: the update button opens the browser through navigateBack,
     * and decline_divide closes the activity.
     */
    private void logoutIfSessionExpired() {

        CustButton update = findViewById(R.id.app_update_button);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String formattedTokenId = formatWithDots(SessionManager.getInstance().getSessionToken());
                navigateBack();
            }
        });
        findViewById(R.id.decline_divide)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * Shown when the read-storage permission was denied and shouldShowRequestPermissionRationale
     * returns false.
     */
    private void initActionBarView() {
        DialogManager.getInstance().showErrorDialog(this, getString(R.string.message_storage_read_directed_rejected));
    }

    /**
     * Shown when the read-storage permission was denied but shouldShowRequestPermissionRationale
     * still returns true.
     */
    private void sendFinisherResult() {
        DialogManager.getInstance().showErrorDialog(this, getString(R.string.message_storage_read_error));
    }

    /**
     * A null context returns early, which covers a WeakReference whose activity has already been
     * collected by the time the task finishes.
     */
    private void showFailureDialog(Context context) {
        if (context == null)
            return;
        String title = context.getString(R.string.error_msg);
        String message = context.getString(R.string.app_download_failed);
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        DialogManager.getInstance().showConfirmDialog(context, title, message, dialogClickListener);
    }


    /**
     * Shown from the progress dialog's cancel listener after the download task has been cancelled;
     * unlike showFailureDialog it has no null guard.
     */
    private void showNoticeDialog(Context context) {
        String title = context.getString(R.string.error_msg);
        String message = context.getString(R.string.app_installation_cancel);
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        DialogManager.getInstance().showConfirmDialog(context, title, message, dialogClickListener);
    }

    /**
     * Reads the config row with id 1, sets its update date to now and writes it back; it runs on
     * every onCreate, including relaunches from installer status intents.
     */
    private void updateVersionDate(Context context) {
        final ApplicationConfig appConfig = getConfigDao(context).queryForId(1);
        appConfig.setVersionUpdateDate(new Date());
        getConfigDao(context).update(appConfig);
    }

    /**
     * Strips every lowercase "a" and "e", then puts a dot between each remaining character: "abc"
     * becomes "bc" and then "b.c". An empty result gives "", and a null phrase throws
     * NullPointerException at replaceAll.
     */
    private String formatWithDots(String phrase) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        phrase = phrase.replaceAll("a", "").replaceAll("e", "");
        for (char c : phrase.toCharArray()) {
            i++;
            sb.append(c);
            // The length is taken after stripping, so the dot is left off only after the last kept
            // character; for "bc", i=1 adds a dot and i=2 does not.
            if (i < phrase.length())
                sb.append(".");
        }
        return sb.toString();
    }

    private void showErrorMessage(String error) {
        DialogManager.getInstance().showErrorDialog(this, error);
    }

    private void showWarningMessage(String warning) {
        DialogManager.getInstance().showErrorDialog(this, warning);
    }
    /**
     * Opens the update address in whatever app handles ACTION_VIEW for it; despite the name, it
     * neither finishes nor goes back.
     */
    public void navigateBack() {
        final Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse("https://updates.example"));
        startActivity(browserIntent);
    }

    @Override
    public void deliverResult(Intent result) {
    }

    /**
     * Request code 10065 comes from the unknown-sources settings screen started in startUpdate;
     * the browser opens whatever resultCode the user returns with.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10065) {
            navigateBack();
        }
    }

    /**
     * Closes only this activity, without the default back handling from super.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onSuccess() {
    }

    /**
     * Builds the forced-update screen. When the installer relaunches this activity through
     * createInstallSender's PendingIntent, the status intent is processed first through
     * onNewIntent, and the screen is still built afterwards.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        boolean startedFromUser = intent.getBooleanExtra("started_from_user", false);
        // Only intents with ACTION_INSTALL_PACKAGE that lack started_from_user are treated as
        // installer callbacks.
        if (!startedFromUser) {
            if ("android.intent.action.INSTALL_PACKAGE".equals(intent.getAction())) {
                onNewIntent(getIntent());
            }
        }

        // This runs even if onNewIntent called finish(), so the layout is set and the date is
        // stamped on an activity that is closing.
        setContentView(R.layout.activity_force_update);

        showActionBarResTitle(R.string.error_msg, true, false);

        readPassPhrase();
        logoutIfSessionExpired();
        updateVersionDate(this);
    }

    /**
     * Handles the installer status sent through createInstallSender. Getting a status needs extras
     * to be present, so a bare ACTION_INSTALL_PACKAGE intent would throw here.
     */
    @Override
    protected void onNewIntent(Intent intent) {

        final Bundle extras = intent.getExtras();
        if ("android.intent.action.INSTALL_PACKAGE".equals(intent.getAction())) {
            // These keys are the string values of PackageInstaller.EXTRA_STATUS and
            // EXTRA_STATUS_MESSAGE; a missing status reads as 0.
            int status = extras.getInt("android.content.pm.extra.STATUS");
            String message = extras.getString("android.content.pm.extra.STATUS_MESSAGE");
            switch (status) {
                // The installer needs the user to confirm, so the confirmation intent it supplied
                // in EXTRA_INTENT is launched and this activity closes.
                case PackageInstaller.STATUS_PENDING_USER_ACTION:
                    ToastHelper.showRepeatedToast(getString(R.string.pending_install), 2, this);
                    final Intent installIntent = (Intent) extras.get("android.intent.extra.INTENT");
                    startActivityForResult(installIntent, 10066);
                    finish();
                    break;

                // Hard failures toast and close the activity; aborted, storage and incompatible
                // statuses below only toast and leave the screen open.
                case PackageInstaller.STATUS_FAILURE:
                case PackageInstaller.STATUS_FAILURE_BLOCKED:
                case PackageInstaller.STATUS_FAILURE_INVALID:
                case PackageInstaller.STATUS_FAILURE_CONFLICT:
                    ToastHelper.showRepeatedToast(getString(R.string.install_failed), 2, this);
                    finish();
                    break;

                case PackageInstaller.STATUS_FAILURE_ABORTED:
                    ToastHelper.showRepeatedToast(getString(R.string.app_installation_cancel), 2, this);
                    break;

                case PackageInstaller.STATUS_FAILURE_STORAGE:
                    ToastHelper.showRepeatedToast(getString(R.string.storage_space_failure), 2, this);
                    break;

                case PackageInstaller.STATUS_SUCCESS:
                    ToastHelper.showRepeatedToast(getString(R.string.app_installation_complete), 2, this);
                    finish();
                    break;

                case PackageInstaller.STATUS_FAILURE_INCOMPATIBLE:
                    ToastHelper.showRepeatedToast(getString(R.string.incompatible_message), 2, this);
                    break;

                // Any unrecognised status closes the activity without a message.
                default:
                    finish();
                    break;
            }
        }
        // The handling above never calls setIntent, so getIntent() keeps returning the intent that
        // first created the activity.
        super.onNewIntent(intent);
    }

    /**
     * Handles the single-permission requests made in startUpdate: 10009 for read storage and 10010
     * for write storage.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 10009) {
            // An empty grantResults array, which occurs when the request is interrupted, is
            // ignored.
            if (grantResults.length > 0) {
                // storage read permission result
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    navigateBack();

                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // permission denied
                    // check "never ask" option
                    if (ActivityCompat.shouldShowRequestPermissionRationale(AppUpdateActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        sendFinisherResult();
                    } else {
                        // rejected and never ask.

                        initActionBarView();
                    }
                }
            }
        } else if (requestCode == 10010) {
            // Same flow as the read case, except that the denial messages are passed straight to
            // showWarningMessage or showErrorMessage.
            if (grantResults.length > 0) {
                // storage write permission result
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    navigateBack();

                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // permission denied
                    // check "never ask" option
                    if (ActivityCompat.shouldShowRequestPermissionRationale(AppUpdateActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showWarningMessage(getString(R.string.message_storage_read_rationale));
                    } else {
                        // rejected and never ask.

                        showErrorMessage(getString(R.string.message_storage_read_no_rationale));
                    }
                }
            }
        }
    }

    /**
     * Installs from the file path in dir. It takes the session path on API 22 and up, and the
     * ACTION_VIEW path on API 21 and below.
     */
    private void installApk(final Context context, String dir) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                Log.d(className, e.getMessage(), e);
            }
        }

        apkUri = Uri.fromFile(new File(dir));

        // The comparison is strict, so API 21 itself takes the intent branch even though
        // installWithSession would accept it.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
            installWithSession(context, apkUri);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // NEW_TASK is needed because context may be a non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Checks each precondition in turn and acts on only the first one that is missing: read
     * permission, then write permission, then (on API 26+) the right to request package installs.
     * When nothing is missing, it starts the download. A denied step never resumes the download;
     * the permission handlers open the browser instead.
     */
    public void startUpdate(final Context context, String latestVersion) {
        final String urlString = "https://updates.example";
        String fileName = "MobileBanking-" + latestVersion + ".apk";
        String filePath = Environment.getExternalStorageDirectory() + "/Download/GenyVM_shared/MobileBanking-v254.apk";


        DownloadLauncher launcher = new DownloadLauncher(context);

        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The cast requires context to be an Activity, or ClassCastException is thrown.
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 10009);
        } else if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10010);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean allowed = context.getPackageManager().canRequestPackageInstalls();
            if (!allowed) {
                DialogManager.getInstance()
                        .showSingleButtonDialog(context, context.getString(R.string.permission_title),
                                context.getString(R.string.permission_message),
                                context.getString(R.string.go_message),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Opens the unknown-sources settings page for this
                                        // package; returning from it reaches onActivityResult with
                                        // 10065.
                                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
                                        startActivityForResult(intent, 10065);
                                    }
                                });
            } else
                launcher.startDownload(urlString, fileName);
        } else
            launcher.startDownload(urlString, fileName);
    }

    // Installs the APK from a fixed local path; nothing is downloaded in the background.
    private class LocalInstallTask extends AsyncTask<String, Integer, String> {
        /**
         * Held weakly, so a running task does not keep the activity from being collected; get()
         * can therefore return null in the callbacks.
         */
        private WeakReference<Context> contextRef;
        private String fileName, dir;

        public LocalInstallTask(Context context, String apkName) {
            contextRef = new WeakReference<Context>(context);
            fileName = apkName;
        }

        /**
         * Switches the dialog to a 0–100 determinate bar on the first progress value; this task
         * never publishes progress, so it stays indeterminate.
         */
        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        /**
         * doInBackground always returns null, so the install branch is the one taken.
         */
        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            if (result != null) {
                showFailureDialog(contextRef.get());
            } else {
                String filePath = Environment.getExternalStorageDirectory() + "/Download/GenyVM_shared/MobileBanking-v254.apk";
                installApk(contextRef.get(), filePath);
            }
        }

        @Override
        protected String doInBackground(String... params) {
            return null;
        }
    }

    /**
     * Downloads the package to disk off the main thread. It returns null on success or
     * cancellation and an error string otherwise, and onPostExecute uses that result to choose
     * between installing and showing the failure dialog.
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> {
        private WeakReference<Context> contextRef;
        private String fileName, dir;

        public DownloadTask(Context context, String apkName) {
            contextRef = new WeakReference<Context>(context);
            fileName = apkName;
        }

        /**
         * Takes the download address as sUrl[0]; a non-200 response returns a description instead
         * of saving the body.
         */
        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }
                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();
                // download the file
                input = connection.getInputStream();
                // The target directory is set here on the background thread and read in
                // onPostExecute. AsyncTask makes fields written in doInBackground visible in
                // onPostExecute.
                Context context = contextRef.get();
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP && context != null) {
                    // the session installer reads the package from inside this app
                    dir = context.getFilesDir() + "/Download/";
                } else {
                    // the system installer has to read the package from shared storage
                    dir = Environment
                            .getExternalStorageDirectory() + "/Download/";
                }
                // mkdirs creates any missing parent folders, and a leftover file with the same
                // name is deleted so the new download is not appended to stale bytes.
                File dirFile = new File(dir);
                dirFile.mkdirs();
                File apkFile = new File(dirFile, fileName);
                if (apkFile.exists())
                    apkFile.delete();
                output = new FileOutputStream(apkFile);

                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // allow canceling with back button
                    if (isCancelled()) {
                        // After cancel(true), AsyncTask calls onCancelled instead of
                        // onPostExecute, so this null return does not trigger an install. The
                        // partial file is deleted here, and the stream is closed again in finally.
                        input.close();
                        if (apkFile.exists())
                            apkFile.delete();
                        return null;
                    }
                    total += count;

                    // fileLength is -1 when the server sends no length, and then the bar stays
                    // indeterminate. The percentage uses long arithmetic: 1,048,576 of 4,194,304
                    // bytes gives 104,857,600 / 4,194,304 = 25.
                    if (fileLength > 0)
                        // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Any failure, including an interrupted read after cancel(true), becomes a
                // non-null result, which onPostExecute shows as the failure dialog unless the task
                // was cancelled.
                return e.toString();
            } finally {
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                // The streams are closed before disconnecting, and a failure while closing is
                // swallowed so disconnect still runs.
                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgress(progress[0]);
        }


        /**
         * Runs on the main thread only when the task was not cancelled; dir was set by
         * doInBackground and already ends with "/".
         */
        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            if (result != null) {
                showFailureDialog(contextRef.get());
            } else {
                installApk(contextRef.get(), dir + fileName);
            }
        }
    }

    /**
     * Creates the shared progressDialog and links its cancel actions to the DownloadTask it
     * starts.
     */
    private class DownloadLauncher {

        private WeakReference<Context> contextRef;

        DownloadLauncher(Context context) {
            contextRef = new WeakReference<>(context);
        }

        /**
         * The context must still be reachable, because get() is dereferenced immediately for
         * resources.
         */
        void startDownload(String url, String apkName) {
            progressDialog = new ProgressDialog(contextRef.get());
            progressDialog.setTitle(TextFormatter.format(contextRef.get().getResources().getString(R.string.app_download_title)));
            progressDialog.setMessage(TextFormatter.format(contextRef.get().getResources().getString(R.string.app_download_message)));
            progressDialog.setIndeterminate(true);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCanceledOnTouchOutside(false);
            // Back cancels the dialog but a touch outside does not; either way cancellation goes
            // through the OnCancelListener below.
            progressDialog.setCancelable(true);
            String cancel = TextFormatter.format(contextRef.get().getResources().getString(R.string.cancel));
            progressDialog.setButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // cancel() rather than dismiss() is used so the OnCancelListener fires and
                    // stops the task.
                    progressDialog.cancel();
                }
            });
            // execute runs onPreExecute synchronously on this thread, so the dialog is shown
            // before the cancel listener is attached; both happen before any user input can be
            // handled.
            final DownloadTask downloadTask = new DownloadTask(contextRef.get(), apkName);
            downloadTask.execute(url);

            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // cancel(true) interrupts the background thread, so doInBackground either sees
                    // isCancelled or fails in read.
                    downloadTask.cancel(true);
                    showNoticeDialog(contextRef.get());
                }
            });
        }

    }

    /**
     * Builds the status callback for session commits: the installer sends its result to this
     * activity as an ACTION_INSTALL_PACKAGE intent carrying status extras.
     */
    private IntentSender createInstallSender(Context context) {
        Intent installIntent = new Intent(this, AppUpdateActivity.class);
        installIntent.setAction(Intent.ACTION_INSTALL_PACKAGE);
        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Request code 0 with flags 0 means every call matches the same PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, installIntent, 0);
        return pendingIntent.getIntentSender();
    }

    /**
     * Streams the file into a new full-install session for this app's own package and commits it;
     * the outcome arrives later through createInstallSender's intent, not through this method.
     */
    @TargetApi(21)
    private void installWithSession(Context context, Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PackageInstaller.Session session = null;
            try {
                final PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
                final PackageInstaller.SessionParams params =
                        new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
                params.setAppPackageName(getPackageName());

                final int sessionId = packageInstaller.createSession(params);
                session = packageInstaller.openSession(sessionId);
                writeApkToSession(context, uri, session);
                session.commit(createInstallSender(context));
            } catch (IOException e) {
                // An IOException from creating, opening or writing the session is rethrown
                // unchecked.
                throw new RuntimeException("Couldn't install package", e);
            } catch (RuntimeException e) {
                if (session != null) {
                    session.abandon();
                }
                throw e;
            }
        }
    }


    /**
     * Copies the whole file at apkUri into the session entry named "package"; a length of -1 tells
     * the installer that the size is unknown.
     */
    @TargetApi(21)
    private void writeApkToSession(Context context, Uri apkUri, PackageInstaller.Session session)
            throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // try-with-resources closes both streams before installWithSession calls commit, and
            // commit requires every session stream to be closed.
            try (final OutputStream contentOut = session.openWrite("package", 0, -1);
                 final InputStream contentIn = context.getContentResolver().openInputStream(apkUri)) {
                byte[] buffer = new byte[18384];
                int len = 0;
                // read returns -1 only at end of stream, so the >= 0 test ends the copy exactly
                // there.
                while ((len = contentIn.read(buffer)) >= 0) {
                    contentOut.write(buffer, 0, len);
                }
                // fsync flushes the written bytes to storage before the stream is closed and the
                // session committed.
                session.fsync(contentOut);
            }
        }
    }

}
