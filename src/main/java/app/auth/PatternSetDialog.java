/*
 * Lets the user set a pattern lock by drawing a new pattern twice. onCreateDialog inflates the
 * layout with createContentView, then setupPatternView configures the grid and attaches
 * patternListener. The listener keeps the first drawing in newPattern and compares the second with
 * it. On a match, savePattern writes the encrypted string under the PatternBasedAppLock preference
 * key and shows a toast, and the dialog closes. A mismatch returns the flow to its first step. No
 * existing pattern is asked for or checked before the write.
 */
package app.auth;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.common.TextUtils;
import com.andrognito.patternlockview.PatternLockView;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.ToastHelper;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.ResourceUtils;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import crypto.CipherUtils;

import java.util.List;

/**
 * Suppresses the lint check on fragment constructors, because a Context-taking constructor exists
 * next to the empty one that the system uses for recreation.
 */
@SuppressLint("ValidFragment")
public class PatternSetDialog extends BaseAuthDialogFragment {

    private CustTextView messageView;
    /**
     * Given by the one-argument constructor; otherwise savePattern fills it from getContext().
     */
    private Context context;
    private PatternLockView patternView;
    /**
     * Empty or null means the next drawing is the first entry; non-empty means the next drawing is
     * the confirmation.
     */
    private String newPattern;
    private View contentView;
    private AlertDialog dialog;

    private PatternLockViewListener patternListener = new PatternLockViewListener() {
        @Override
        public void onStarted() {}

        @Override
        public void onCleared() {}

        @Override
        public void onComplete(List<PatternLockView.Dot> pattern) {
            // Converts the dots to the same string form that gets stored, so equality with
            // newPattern decides the match.
            String enteredPattern = PatternLockUtils.patternToString(patternView,
                    pattern);
            // For example, drawings A then A save A. Drawings A then B clear newPattern, so a
            // third drawing starts over as the first entry.
            if (TextUtils.isNotEmpty(newPattern)) { // confirm new pattern
                if (enteredPattern.equals(newPattern)) { // save
                    savePattern(newPattern);
                    // savePattern runs before dismiss. It tells the host through
                    // StringResultListener, but only if the dialog's context implements it.
                    dialog.dismiss();
                } else { // mismatch - clear
                    if (messageView != null) {
                        messageView.setVisibility(View.VISIBLE);
                        messageView.setText(getString(R.string.app_lock_pattern_draw_new));
                    }
                    // A mismatch is signalled by a 500 ms vibration and the differ message, which
                    // ToastHelper gets with a count of 3.
                    Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                    v.vibrate(500);
                    ToastHelper.showRepeatedToast(getString(R.string.app_lock_patterns_differ), 3, getContext());
                    // Resetting to an empty string sends the next drawing into the first-entry
                    // branch.
                    newPattern = "";
                    patternView.clearPattern();
                }
                // Clears the grid after either outcome of the comparison.
                patternView.clearPattern();
            } else { // store new pattern
                newPattern = PatternLockUtils.patternToString(patternView, pattern);
                if (messageView != null) {
                    messageView.setVisibility(View.VISIBLE);
                    messageView.setText(getString(R.string.app_lock_pattern_draw_again));
                }
                patternView.clearPattern();
            }
        }

        @Override
        public void onProgress(List<PatternLockView.Dot> progressPattern) {}
    };

    public PatternSetDialog() {}

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the dialog around the inflated content; createContentView must come before
        // setupPatternView, which reads contentView.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), 3);
        builder.setCustomTitle(null);
        builder.setView(createContentView());
        builder.setCancelable(false);
        setupPatternView();
        dialog = builder.create();
        // Cancel is turned off on builder and dialog alike, and outside touches are ignored; the
        // dialog closes only by the cancel button or a saved pattern.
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

    private void setupPatternView() {
        // The grid comes from contentView, set in createContentView. The listener added at the end
        // is the only path to savePattern.
        patternView = (PatternLockView) contentView.findViewById(R.id.app_lock_pattern_view);
        // Dot count 3. Sizes, path width and colour come from resources in pixels; the other
        // values are passed to the view as they are.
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
     * Stores the host context that receives the result callback; system recreation uses the empty
     * constructor, which leaves it null.
     */
    public PatternSetDialog(Context context) {
        this.context = context;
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
        // The first prompt asks for a new pattern, since no current pattern is checked.
        messageView.setText(getString(R.string.app_lock_pattern_draw_new));

        CustButton cancelButton = (CustButton) contentView.findViewById(R.id.back_button_numeric);
        // The dialog is created after this view, hence the null check before dismissing.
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

    private void savePattern(String pattern) {
        // Falls back to getContext() when the empty constructor was used; preferences, callback
        // and toast all rely on this value.
        if (context == null) {
            context = getContext();
        }
        // Exceptions from the write or the callback are caught and ignored, and the toast after
        // the block runs either way.
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();
            // mode 1 encrypts the value before storing it
            editor.putString("PatternBasedAppLock", CipherUtils.crypt(pattern, 1));
            editor.apply();
            // The callback passes the string appLockPattern; the PIN dialog passes appLockPin for
            // the same callback.
            if (context instanceof StringResultListener) {
                ((StringResultListener)context).onResult("appLockPattern");
            }
        } catch (Exception e) {
            // do nothing
        }
        Toast.makeText(context, getString(R.string.app_lock_code_set), Toast.LENGTH_LONG).show();
    }
}
