/*
 * Wraps Android toasts and snackbars for screens. It is provided through its @Inject constructor.
 */
package config;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import javax.inject.Inject;

/**
 * How the new app shows short messages: toasts and snackbars.
 */
public class AppConfig {
    @Inject
    public AppConfig() {
    }

    public void showToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Same as showToast: a long toast with no separate error styling.
     */
    public void showError(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Builds the snackbar on the activity's content view but does not show it; the caller must
     * call show() on the result.
     */
    public Snackbar showSnackbar(Activity activity, String message) {
        return Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
    }
}
