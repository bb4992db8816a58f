/*
 * Takes one view and changes it in place, and ignores a null view. The text-view and group
 * branches exclusive: a text view only gets centred text, and a group only passes its direction on
 * to its children.
 */
package actionbar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * Styles action bar views: right-to-left layout, no toolbar insets and centred title text.
 */
public class ViewUtils {

    public static void applyStyle(View view) {
        if (view == null) {
            return;
        }
        view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        if (view instanceof Toolbar) {
            ((Toolbar) view).setContentInsetsAbsolute(0, 0);
        }
        if (view instanceof TextView) {
            ((TextView) view).setGravity(android.view.Gravity.CENTER);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Only direct children are changed, and only their direction; grandchildren and
                // the gravity of child text are left alone.
                group.getChildAt(i).setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
        }
    }
}
