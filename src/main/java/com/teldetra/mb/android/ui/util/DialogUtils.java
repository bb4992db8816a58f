/*
 * Shows a titled message dialog through the shared DialogManager, with a confirm button whose
 * listener only dismisses the dialog, so pressing it triggers nothing else.
 */
package com.teldetra.mb.android.ui.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

public class DialogUtils {

	public static void showMessageDialog(final Context context, String title, String message) {
		final OnClickListener listener = new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};
		DialogManager.getInstance().showConfirmDialog(context, title, message, listener);

	}

}
