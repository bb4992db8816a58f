/*
 * Lets the user replace the pattern lock by drawing three patterns in a row: the current pattern,
 * a new one, and the new one again. onCreateDialog inflates the layout through createContentView.
 * setupPatternView then configures the grid and attaches patternListener, so contentView must
 * exist before setupPatternView runs. The listener's onComplete moves through a small state
 * machine held in oldPattern and newPattern. When the confirmation matches, verifyAndSavePattern
 * compares the first drawing with the decrypted PatternBasedAppLock preference and, if they are
 * equal, stores the encrypted new pattern. The dialog closes after that check whether the current
 * pattern was right or not.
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
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.ToastHelper;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.ResourceUtils;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import crypto.CipherUtils;

import java.util.List;

/**
 * Suppresses the lint check on fragment constructors, because the class also has a constructor
 * that takes a Context; when the system recreates the fragment it uses the empty constructor,
 * which leaves context null.
 */
@SuppressLint("ValidFragment")
public class PatternChangeDialog extends BaseAuthDialogFragment {

    private CustTextView messageView;
    /**
     * Set only by the one-argument constructor; it stays null with the empty constructor until
     * verifyAndSavePattern fills it.
     */
    private Context context;
    private PatternLockView patternView;
    /**
     * Holds the first drawing in the string form made by patternToString. Once it is non-empty,
     * later drawings count as the new pattern or its confirmation. It stays set after a
     * confirmation mismatch, so the user is not asked for the current pattern again.
     */
    private String oldPattern;
    /**
     * Holds the candidate new pattern between the second and third drawing; an empty string means
     * the next drawing becomes the candidate.
     */
    private String newPattern;
    private View contentView;
    /**
     * Created in onCreateDialog; the listener and the cancel button close the dialog through this
     * field.
     */
    private AlertDialog dialog;

    private PatternLockViewListener patternListener = new PatternLockViewListener() {
        @Override
        public void onStarted() {}

        @Override
        public void onCleared() {}

        @Override
        public void onComplete(List<PatternLockView.Dot> pattern) {
            // Converts the dots into the same string form that is stored, so plain equals decides
            // every comparison below.
            String enteredPattern = PatternLockUtils.patternToString(patternView, pattern);
            // The state picks the branch. With oldPattern empty, the drawing is the current
            // pattern. With oldPattern set and newPattern empty, it is the new pattern. With both
            // set, it is the confirmation. For example, drawings A, B, B set oldPattern to A and
            // newPattern to B, then save.
            if (TextUtils.isNotEmpty(oldPattern)) { // second entry of pattern
                if (TextUtils.isNotEmpty(newPattern)) { // confirm new pattern
                    if (enteredPattern.equals(newPattern)) { // save
                        // The save runs before dismiss while the fragment can still resolve
                        // strings; verifyAndSavePattern decides on its own whether the stored
                        // value is replaced.
                        verifyAndSavePattern();
                        dialog.dismiss();
                    } else { // mismatch - clear
                        if (messageView != null) {
                            messageView.setVisibility(View.VISIBLE);
                            messageView.setText(getString(R.string.app_lock_pattern_draw_new));
                        }
                        // A mismatch is signalled by a 500 ms vibration and the differ message,
                        // passed to ToastHelper with a count of 3.
                        Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                        v.vibrate(500);
                        ToastHelper.showRepeatedToast(getString(R.string.app_lock_patterns_differ), 3, getContext());
                        // Only newPattern is reset. With drawings A, B, D, the next drawing
                        // becomes a fresh candidate, compared later against its own repeat, and
                        // oldPattern stays A.
                        newPattern = "";
                        patternView.clearPattern();
                    }
                    // Clears the grid after either outcome of the comparison, ready for the next
                    // drawing.
                    patternView.clearPattern();
                } else { // store new pattern
                    newPattern = PatternLockUtils.patternToString(patternView, pattern);
                    if (messageView != null) {
                        messageView.setVisibility(View.VISIBLE);
                        messageView.setText(getString(R.string.app_lock_pattern_draw_again));
                    }
                    patternView.clearPattern();
                }
            } else { // first entry of pattern is old pattern
                oldPattern = PatternLockUtils.patternToString(patternView, pattern);
                if (messageView != null) {
                    messageView.setVisibility(View.VISIBLE);
                    messageView.setText(getString(R.string.app_lock_pattern_draw_new));
                }
                patternView.clearPattern();
            }
        }

        @Override
        public void onProgress(List<PatternLockView.Dot> progressPattern) {}
    };

    public PatternChangeDialog() {}

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the dialog around the inflated content; createContentView has to run before
        // setupPatternView because the grid is looked up in contentView.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), 3);
        builder.setCustomTitle(null);
        builder.setView(createContentView());
        builder.setCancelable(false);
        setupPatternView();
        dialog = builder.create();
        // Cancel is turned off on both the builder and the dialog, and touches outside do not
        // close it. The only ways out are the cancel button or completing the confirmation.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Returning false leaves every key event unconsumed, so keys keep their default handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    private void verifyAndSavePattern() {
        // The one-argument constructor sets context; after a system recreation it is taken from
        // getContext() here. Preferences, the toast and the error dialog use it, while the views
        // use getContext().
        if (context == null) {
            context = getContext();
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing preference yields an empty string, which still goes through decryption before
        // the comparison.
        String storedPattern = prefs.getString("PatternBasedAppLock", "");
        // mode 2 decrypts the stored value, mode 1 encrypts
        storedPattern = CipherUtils.crypt(storedPattern, 2);
        // The null check guards the comparison. A wrong current pattern shows the error dialog and
        // leaves the stored value as it was.
        if (oldPattern != null && oldPattern.equals(storedPattern)) { // old pattern matches, save new one
            SharedPreferences.Editor editor = prefs.edit();
            // Writes the encrypted new pattern under the same key it was read from; apply commits
            // to memory at once and writes to disk in the background.
            editor.putString("PatternBasedAppLock", CipherUtils.crypt(newPattern, 1));
            editor.apply();

            Toast.makeText(context, getString(R.string.app_lock_code_changed), Toast.LENGTH_LONG).show();
        } else {
            DialogManager.getInstance().showErrorDialog(context, getString(R.string.app_lock_wrong_code));
        }
    }

    private void setupPatternView() {
        // Looks up the grid in contentView again, so createContentView must have run first; the
        // listener attached at the end drives the whole change flow.
        patternView = (PatternLockView) contentView.findViewById(R.id.app_lock_pattern_view);
        // The dot count is 3. Dot sizes, path width and colour come from resources converted to
        // pixels. The aspect ratio, view mode and animation durations are passed to the view as
        // they are.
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
        // With stealth mode off, the drawn path stays visible; tactile feedback and enabled input
        // let the user draw.
        patternView.setInStealthMode(false);
        patternView.setTactileFeedbackEnabled(true);
        patternView.setInputEnabled(true);
        patternView.addPatternLockListener(patternListener);
    }

    /**
     * Stores the context that preferences, toast and error dialog use; recreation by the system
     * goes through the empty constructor instead.
     */
    public PatternChangeDialog(Context context) {
        this.context = context;
    }

    /**
     * View for the pattern view.
     *
     * @return The created view.
     */
    public View createContentView() {
        // Inflates without a parent because the AlertDialog builder takes the view as its whole
        // content.
        contentView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.app_lock_pattern_dialog, null);
        patternView = (PatternLockView) contentView.findViewById(R.id.app_lock_pattern_view);
        messageView = (CustTextView) contentView.findViewById(R.id.app_lock_pattern_message);

        // The first prompt asks for the current pattern, matching the empty-oldPattern branch of
        // the listener.
        messageView.setText(getString(R.string.app_lock_pattern_draw_current_to_change));

        CustButton cancelButton = (CustButton) contentView.findViewById(R.id.back_button_numeric);
        // The dialog is created after this view in onCreateDialog, hence the null check before
        // dismissing.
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
}
