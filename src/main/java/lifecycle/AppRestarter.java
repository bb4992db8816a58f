/*
 * Finishes the given context when it is an Activity. Any other kind of context is left as it is,
 * and the call then does nothing.
 */
package lifecycle;

import android.app.Activity;
import android.content.Context;

/**
 * Ends the screen a restart was started from, so that the app begins again at the routing screen
 * that the caller has just opened.
 */
public class AppRestarter {

	public static void restart(Context context) {
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}
