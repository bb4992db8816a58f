/*
 * Asks the user to draw the stored pattern and reports success to the host. onCreateDialog fills
 * context, restores callbackId, builds the view with createContentView and lets setupPatternView
 * attach patternListener to the grid. Each completed drawing is compared with the decrypted
 * PatternBasedAppLock preference. On a match it vibrates, closes the dialog and hands callbackId
 * to the host if that context is an IntResultListener. Otherwise it shows an error and leaves the
 * dialog open for another try. onSaveInstanceState keeps callbackId across recreation.
 */
package app.auth;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import app.common.TextUtils;
import com.andrognito.patternlockview.PatternLockView;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.ResourceUtils;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import crypto.CipherUtils;

import java.util.List;

/**
 * Suppresses the lint check on fragment constructors, because a two-argument constructor exists
 * next to the empty one used for recreation.
 */
@SuppressLint("ValidFragment")
public class PatternUnlockDialog extends BaseAuthDialogFragment {

    private CustTextView messageView;
    private PatternLockView patternView;
    /**
     * Prompt text for the view; createContentView sets it to the draw-current string before using
     * it, so a value set earlier through setMessage is replaced.
     */
    private String message;
    private View contentView;
    /**
     * Set by the two-argument constructor or, when null, from getContext() in onCreateDialog; the
     * listener reads preferences through it and checks it for IntResultListener.
     */
    private Context context;
    private String unusedText;

    private PatternLockViewListener patternListener = new PatternLockViewListener() {
        @Override
        public void onStarted() {}

        @Override
        public void onCleared() {}

        @Override
        public void onComplete(List<PatternLockView.Dot> pattern) {
            // Converts the dots to the string form used when the pattern was saved, so equals can
            // compare the two.
            String enteredAuthString = PatternLockUtils.patternToString(patternView,
                    pattern);
            AppSession.getInstance().setDeviceId(enteredAuthString);
            // A missing preference yields an empty string before decryption.
            String storedAuthString = PreferenceManager.getDefaultSharedPreferences(context).getString(
                    "PatternBasedAppLock", "");
            // mode 2 decrypts the stored value
            storedAuthString = CipherUtils.crypt(storedAuthString, 2);
            // Requires a non-empty stored value, so when no pattern has been saved every drawing
            // goes to the error branch.
            if (TextUtils.isNotEmpty(storedAuthString) && storedAuthString.equals(enteredAuthString)) { // correct credential is entered
                Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(500);
                patternView.clearPattern();
                // The dialog is dismissed before the callback; the host then receives callbackId,
                // from the constructor or from restored state.
                dialog.dismiss();

                if (context instanceof IntResultListener) {
                    ((IntResultListener)context).onResult(callbackId);
                }
            } else { //<- Not correct.
                // The grid is cleared and the dialog stays open; no attempt counter is kept here,
                // so the user can retry at once.
                patternView.clearPattern();
                DialogManager.getInstance().showErrorDialog(context, getString(R.string.app_lock_wrong_code));
            }
        }

        @Override
        public void onProgress(List<PatternLockView.Dot> progressPattern) {}
    };
    private AlertDialog dialog;
    /**
     * The value passed back through IntResultListener. It stays 0 when the empty constructor was
     * used and no saved state holds it.
     */
    private int callbackId;

    public PatternUnlockDialog() {}

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must be set before any drawing, because the listener reads preferences and the host
        // check through context.
        if (context == null) {
            context = getContext();
        }
        // Reads callbackId back after recreation; the current field value is the default when the
        // key is absent.
        if (savedInstanceState != null) {
            callbackId = savedInstanceState.getInt("callbackId", callbackId);
        }
        // Builds the dialog around the inflated content; createContentView must come before
        // setupPatternView, which reads contentView.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), 3);
        builder.setCustomTitle(null);
        builder.setView(createContentView());
        builder.setCancelable(false);
        setupPatternView();
        dialog = builder.create();
        // Cancel is turned off on builder and dialog, and outside touches are ignored; the dialog
        // closes only by the cancel button or a correct pattern.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Returning false leaves key events unconsumed, so they keep their default handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public String getMessage() {
        return message;
    }

    private void setupPatternView() {
        // The grid comes from contentView. The listener attached at the end performs every check
        // against the stored pattern.
        patternView = (PatternLockView) contentView.findViewById(R.id.app_lock_pattern_view);
        // Dot count 3, with sizes, path width and colour taken from resources in pixels, the same
        // set-up the set and change dialogs use.
        patternView.setDotCount(3);
        patternView.setDotNormalSize((int) ResourceUtils.getDimensionInPx(getContext(), R.dimen.app_lock_pattern_dot_size));
        patternView.setDotSelectedSize((int) ResourceUtils.getDimensionInPx(getContext(), R.dimen.app_lock_pattern_dot_selected_size));
        patternView.setPathWidth((int) ResourceUtils.getDimensionInPx(getContext(), R.dimen.app_lock_pattern_path_width));
        patternView.setAspectRatioEnabled(true);
        patternView.setAspectRatio(2);
        patternView.setViewMode(0);
        patternView.setDotAnimationDuration(150);
        patternView.setPathEndAnimationDuration(100);
        patternView.setCorrectStateColor(ResourceUtils.getColor(getContext(), R.color.app_lock_pattern_color));
        patternView.setInStealthMode(false);
        patternView.setTactileFeedbackEnabled(true);
        patternView.setInputEnabled(true);
        patternView.addPatternLockListener(patternListener);
    }

    /**
     * View for the pattern view.
     *
     * @return The created view.
     */
    public View createContentView() {
        // Inflated without a parent because the builder installs it as the dialog's content.
        contentView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.app_lock_pattern_dialog, null);
        patternView = (PatternLockView) contentView.findViewById(R.id.app_lock_pattern_view);
        messageView = (CustTextView) contentView.findViewById(R.id.app_lock_pattern_message);
        // The message is set here and then shown only if non-empty.
        setMessage(getString(R.string.app_lock_pattern_draw_current));
        if (TextUtils.isNotEmpty(message)) {
            messageView.setText(message);
        }
        CustButton cancelButton = (CustButton) contentView.findViewById(R.id.back_button_numeric);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        return contentView;
    }


    /**
     * Keeps the host context and the id returned to it on success; the framework's recreation path
     * uses the empty constructor and recovers callbackId from saved state.
     */
    public PatternUnlockDialog(Context context, int callbackId) {
        this.context = context;
        this.callbackId = callbackId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Writes callbackId under the key that onCreateDialog reads. Context is not saved, so after
     * recreation it comes from getContext().
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("callbackId", callbackId);
    }
}
