/*
 * Gives a screen access to its toolbar, the toolbar's title view and the support action bar's
 * custom view, and can install a toolbar as the support action bar. The toolbar is looked up once
 * at construction, and every getter reuses that reference, so later changes to the layout are not
 * seen.
 */
package actionbar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.teldetra.mb.android.R;

/**
 * Reaches the parts of a screen's action bar: the toolbar that holds the back (navigation) icon,
 * the toolbar's title view and the action bar's custom view.
 */
public class ActionBarBuilder {
    private final Activity activity;
    private final Toolbar toolbar;

    public ActionBarBuilder(Activity activity) {
        this.activity = activity;
        // Looked up only once. The activity's content view must already be set, or this stays null
        // and the toolbar getters return null.
        this.toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
    }

    /** The toolbar that carries the back icon, or null when the screen has none. */
    public View getBackIcon() {
        return toolbar;
    }

    /** The toolbar's title text view, or null when no title is shown. */
    public View getTitleView() {
        if (toolbar == null) {
            return null;
        }
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The title view is recognised by its text alone: the first TextView child whose text
            // equals the current title is returned.
            if (child instanceof TextView && toolbar.getTitle() != null
                    && toolbar.getTitle().equals(((TextView) child).getText())) {
                return child;
            }
        }
        return null;
    }

    public View getCustomView() {
        // Only an AppCompatActivity has a support action bar, so any other activity gives null
        // here.
        ActionBar actionBar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        return actionBar == null ? null : actionBar.getCustomView();
    }

    /**
     * Makes the given toolbar the screen's action bar, unless the screen has one already (a new
     * action bar builds the options menu again, and that comes back here).
     */
    public void setBackIcon(ViewGroup backIcon) {
        if (backIcon instanceof Toolbar && activity instanceof AppCompatActivity
                && ((AppCompatActivity) activity).getSupportActionBar() == null) {
            ((AppCompatActivity) activity).setSupportActionBar((Toolbar) backIcon);
        }
    }
}
