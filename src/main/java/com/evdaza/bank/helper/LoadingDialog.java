/*
 * Shows and hides one app-wide, non-cancelable progress dialog held in a static field, with its
 * body replaced by the custom_progress layout. show dismisses any dialog already held before
 * creating a new one, so show calls need not be paired with hide, and hide clears the field only
 * when the dialog is showing.
 */
package com.evdaza.bank.helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.view.Window;

import com.evdaza.preLogin.R;

public class LoadingDialog {

    public static ProgressDialog dialog;

    //show dialog
    public static void show(Context mContext) {

        if (dialog!=null)
            dialog.dismiss();

        int style;
        // Material light dialog theme on API 23 and later, Holo light before that.
        style = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ?
                android.R.style.Theme_Material_Light_Dialog : ProgressDialog.THEME_HOLO_LIGHT;
        try {
            dialog = new ProgressDialog(mContext, style);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
            dialog.getWindow().requestFeature(Window.FEATURE_PROGRESS);
            dialog.getWindow().requestFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

            dialog.setCancelable(false);
            dialog.show();
            // Called after show(), so this layout replaces the view ProgressDialog set up while
            // showing; any exception in this block is only printed, which can leave a partly built
            // dialog in the field.
            dialog.setContentView(R.layout.custom_progress);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //hide dialog
    public static void hide() {
        // A held dialog that is not showing stays in the field; the next show dismisses it before
        // replacing it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

}
