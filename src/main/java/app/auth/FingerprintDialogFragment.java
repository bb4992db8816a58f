/*
 * Non-cancelable alert dialog whose view, button labels and button actions come from a
 * DialogContent set through setListener, which must happen before the dialog is created. The
 * positive button appears only when its text is non-empty, while the negative button always calls
 * the content's cancel and then dismisses. Subclass helpers record in the stored application
 * config that fingerprint login was offered, and save the chosen login mode to shared preferences.
 */
package app.auth;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.ui.util.EasyModeManager;
import com.teldetra.mb.android.util.FingerprintAuthHelper;
import app.common.TextUtils;

@SuppressLint("ValidFragment")
public class FingerprintDialogFragment extends DialogFragment {

    FingerprintAuthHelper prefs;
    DialogContent listener;
    CancelListener cancelListener;

    /**
     * Cancelable is turned off here and again on the builder and dialog, so neither Back nor a
     * touch outside closes it.
     */
    public FingerprintDialogFragment(){
        setCancelable(false);
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Loads the application config through EasyModeManager, sets the presented flag and writes the
     * row back through the config DAO.
     */
    protected void markFingerprintPresented() {
        EasyModeManager easyModeManager = new EasyModeManager(getContext());
        ApplicationConfig applicationConfig = easyModeManager.getApplicationConfig();
        applicationConfig.setFingerPrintPresentedToUser(true);

        easyModeManager.getConfigDao().update(applicationConfig);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), AlertDialog.THEME_HOLO_LIGHT);
        builder.setCustomTitle(null);
        builder.setView(listener.getContentView());
        builder.setCancelable(false);

        // An empty positive text leaves the dialog with only the negative button.
        if (TextUtils.isNotEmpty(listener.getPositiveText()))
            builder.setPositiveButton(listener.getPositiveText(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onPositive();
                }
            });



        builder.setNegativeButton(listener.getNegativeText(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.cancel();
                dialog.dismiss();
            }
        });
        final AlertDialog dialog = builder.create();

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Window features must be requested before the dialog's content is shown, which is why
        // this happens before the dialog is returned.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog1) {
                dialog1.dismiss();
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog1) {
                    dialog1.dismiss();
                }
            });
        }
        return dialog;
    }


    public void setListener(DialogContent listener) {
        this.listener = listener;
    }

    public void setPrefs(FingerprintAuthHelper prefs) {
        this.prefs = prefs;
    }

    /**
     * Writes the login mode and whether fingerprint was used under two fixed preference keys,
     * saved asynchronously through apply.
     */
    protected void saveLoginPreferences(String loginMode, boolean fingerPrintUsed) {
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        editor.putString("mobile_bank_login_mode_preference", loginMode);
        editor.putBoolean("mobile_bank_finger_print_preference", fingerPrintUsed);
        editor.apply();
    }


    /**
     * Supplies everything the dialog shows; getContentView is called once per onCreateDialog.
     */
    public interface DialogContent {
        View getContentView();
        void onPositive();
        void cancel();
        String getPositiveText();
        String getNegativeText();
    }

    public interface CancelListener {
        void cancel();
    }
}
