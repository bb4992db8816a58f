/*
 * Decides whether the user should be told about an app update, shows the update dialogs and opens
 * the update screen. needsVersionUpdate compares the string SessionManager returns from
 * getSessionToken with the client base version from AppVersionUtil. Only when they differ does it
 * read the ApplicationConfig row with id 1 and check how long ago its update date lies. The two
 * dialog methods hand a dismiss-only listener to DialogManager.showConfirmDialog. startAppUpdate
 * opens AppUpdateActivity only when SMS sending is on or a network is connected.
 */
package com.teldetra.mb.android.ui.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.ui.activities.AppUpdateActivity;
import com.teldetra.mb.android.util.NetworkUtils;

import app.database.MbDatabaseHelper;
import app.database.SessionManager;

import java.util.Calendar;
import java.util.Date;

public class AppUpdateHelper {
  public static final String PACKAGE_INSTALL_ACTION = "com.teldetra.mb.android.PACKAGE_INSTALL_ACTION";


  /**
   * Gets the OrmLite helper through OpenHelperManager on each call and returns a DAO that throws
   * unchecked exceptions instead of SQLException.
   */
  private static RuntimeExceptionDao<ApplicationConfig, Integer> getApplicationConfigDao(Context context) {
    MbDatabaseHelper helper = OpenHelperManager.getHelper(context, MbDatabaseHelper.class);
    return helper.getRuntimeExceptionDao(ApplicationConfig.class);
  }

  /**
   * Returns true when the versions differ and either no update date is stored or more than
   * 864000000 ms (ten days) have passed. For example, eleven days gives 950400000 ms, which is
   * greater, so true; exactly ten days is not greater, so false.
   */
  public static boolean needsVersionUpdate(Context context) {
    boolean shouldNotify = false;

    String serverBaseVersion = SessionManager.getInstance().getSessionToken();
    String clientBaseVerison = AppVersionUtil.getBaseVersion(context);
    // equals(null) is false, so a null server value counts as a mismatch; the client value is
    // dereferenced and must not be null.
    if (!clientBaseVerison.equals(serverBaseVersion)) {
      // Assumes the config row with id 1 exists; its date is read straight from the result.
      ApplicationConfig applicationConfig = getApplicationConfigDao(context).queryForId(1);
      Date lastUpdateDate = applicationConfig.getVersionUpdateDate();
      if (lastUpdateDate != null) {
        Calendar lastUpdate = Calendar.getInstance();
        lastUpdate.setTime(lastUpdateDate);
        Calendar today = Calendar.getInstance();
        today.setTime(new Date());
        long diff = today.getTimeInMillis() - lastUpdate.getTimeInMillis();
        // more than ten days since the last update
        if (diff > 864000000) {
          shouldNotify = true;
        }
      } else {
        shouldNotify = true;
      }
    }
    return shouldNotify;
  }

  /**
   * The dialog is built with setCancelable(false), so the confirm button, whose listener just
   * dismisses it, is the only way to close it.
   */
  public static void showUpdateInfo(Context context) {
    String title = context.getString(R.string.app_update_dialog_title);
    String message = context.getString(R.string.app_update_info);

    DialogInterface.OnClickListener btnListener = new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    };

    DialogManager.getInstance().showConfirmDialog(context, title, message, btnListener);
  }

  /**
   * Same dialog as showUpdateInfo, but with the warning text.
   */
  public static void showUpdateWarning(Context context) {
    String title = context.getString(R.string.app_update_dialog_title);
    String message = context.getString(R.string.app_update_warning);

    DialogInterface.OnClickListener btnListener = new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    };

    DialogManager.getInstance().showConfirmDialog(context, title, message, btnListener);
  }

  /**
   * Instance method, unlike the static helpers above. It launches the update screen when SMS
   * sending is enabled even with no connection; otherwise it shows the timeout error text.
   */
  public void startAppUpdate(Context context, String version, String description) {
    if (AppSession.getInstance().isSendingWithSms() || NetworkUtils.getInstance().isConnected(context)) {
      Intent intent = new Intent(context, AppUpdateActivity.class);
      intent.putExtra("started_from_user", true);
      context.startActivity(intent);
    }else {
      DialogManager.getInstance().showErrorDialog(context, context.getString(R.string.error_timeout));
    }
  }
}
