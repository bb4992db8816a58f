/*
 * Keeps one non-cancelable progress dialog in a shared static field: show replaces any existing
 * dialog with a new one using a custom layout, and dismiss closes and forgets it.
 */
package com.evdaza.bank.helper.component;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.view.Window;

import com.evdaza.preLogin.R;

public class ProgressDialogHelper {
    public static ProgressDialog progressDialog;

    public static void show(Context context) {
        // Ensures only one dialog is tracked at a time.
        if (progressDialog != null)
            progressDialog.dismiss();
        int style;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            style = android.R.style.Theme_Material_Light_Dialog;
        else
            style = ProgressDialog.THEME_HOLO_LIGHT;

        try {
            progressDialog = new ProgressDialog(context, style);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
            progressDialog.getWindow().requestFeature(Window.FEATURE_PROGRESS);
            progressDialog.getWindow().requestFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Set after show so the custom layout replaces the view the dialog builds when
            // created; any failure here is only logged.
            progressDialog.setContentView(R.layout.custom_progress);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void dismiss() {
        // A dialog that is not showing keeps its reference until the next show dismisses it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

}
