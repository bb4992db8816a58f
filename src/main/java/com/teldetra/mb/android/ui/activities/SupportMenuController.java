/*
 * Builds a five-entry support menu in the host activity's list view and sends each tap to one of
 * these actions: help, dialer, email, app-store download or petition form. The constructor finds
 * the list view, and setupMenu must run after it. The email entry collects the app version, device
 * details and the stored mobile number, then hands off to sendEmail. sendEmail looks for an app
 * that can send email, then either uses that app directly or lets the user pick one. It then calls
 * sendEmailWithApp, which builds the send intent and starts it. If either email step fails, a
 * toast is shown and the error is logged.
 */
package com.teldetra.mb.android.ui.activities;

import config.Record;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.ui.adapters.IconTextArrayAdapter;
import com.teldetra.mb.android.ui.util.AppVersionUtil;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.EasyModeManager;

import app.common.TextUtils;

import app.database.MbDatabaseHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SupportMenuController
{
    private final static String logTag = "com.teldetra.mb.android.ui.activities.d";
    public static final String helpPdfUrl = "http://www.bank.example/portal/Upload/Modules/Contents/asset0/PDF/Help-MobileBank/Help-Android-NV.pdf";
    /**
     * Opened by menu entry 3 through a VIEW chooser.
     */
    public static final String cafeBazaarUrl = "https://cafebazaar.ir/app/com.teldetra.mb.android/?l=fa";
    /**
     * Opened by menu entry 4 through a VIEW chooser.
     */
    public static final String eFormUrl = "http://www.bank.example/module/eForms/eFormView/page-8271/page.aspx?frmId=66&ft=0";
    /**
     * Used to find apps that accept multi-attachment email when no app answers a mailto probe.
     */
    public static final String emailMimeType = "message/rfc822";
    ListView listView;
    Activity activity;
    Dialog dialog;

    /**
     * The activity's content view must already contain support_menu_list; otherwise listView is
     * null and setupMenu fails at setAdapter.
     */
    public SupportMenuController(final Activity activity)
    {
        this.activity = activity;
        listView = (ListView) activity.findViewById(R.id.support_menu_list);
    }

    public void setupMenu()
    {
        // Each record's index in this array is the case number handled in the click switch below,
        // so reordering or inserting entries means updating the switch to match.
        Record[] entries = new Record[]
                {
                    new Record(activity.getResources().getString(R.string.title_help_main), activity.getResources().getString(R.string.title_help_desc),
                            R.drawable.ic_action_help,R.color.color1),
                    new Record(activity.getResources().getString(R.string.title_contact_us), activity.getResources().getString(R.string.title_contact_desc),
                            R.drawable.ic_action_call, R.color.color18),
                    new Record(activity.getResources().getString(R.string.title_email_to), activity.getResources().getString(R.string.title_email_desc),
                            R.drawable.ic_action_email, R.color.color6),
                    new Record(activity.getResources().getString(R.string.title_download_cafe_bazaar), activity.getResources().getString(R.string.title_download_cafe_bazaar_desc),
                            R.drawable.ic_action_download, R.color.color4),
                    new Record(activity.getResources().getString(R.string.title_author_petition), activity.getResources().getString(R.string.title_author_petition_desc),
                            R.drawable.ic_form_support, R.color.color20)
            };


        IconTextArrayAdapter adapter = null;

        // Easy Mode
        if (new EasyModeManager(activity).isEasyMode())
        {
            adapter = new IconTextArrayAdapter(activity, R.layout.menu_detail_items_easy_mode, entries, false);
        }
        else // Normal Mode
        {
            adapter = new IconTextArrayAdapter(activity, R.layout.menu_detail_items, entries, false);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The position is the tapped row's index in the entries array: 0 help, 1 call, 2
                // email, 3 download, 4 petition form.
                switch (position)
                {
                case 0:
                    // Opens the in-app help screen; the catch covers the case where no matching
                    // activity can be started.
                    Intent intentView = new Intent(activity, HelpPageActivity.class);
                    try
                    {
                        activity.startActivity(intentView);
                    }
                    catch (ActivityNotFoundException activityNotFound)
                    {
                        Toast.makeText(activity, activity.getResources().getString(R.string.msg_error_no_app_share_option),
                                Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 1:
                    // A VIEW intent with a tel: URI opens a dialer with the support number filled
                    // in but does not place the call; the chooser lets the user pick among several
                    // dialers.
                    Intent dialIntent = new Intent("android.intent.action.VIEW");
                    dialIntent.setData(Uri.parse("tel:" + activity.getResources().getString(R.string.contact_us_number_text)));
                    try
                    {
                        activity.startActivity(Intent.createChooser(dialIntent, activity.getResources()
                                .getString(R.string.title_dialog_dialer_share_text)));
                    }
                    catch (ActivityNotFoundException activityNotFound)
                    {

                        Toast.makeText(activity, activity.getResources().getString(R.string.msg_error_no_dialer_app),
                                Toast.LENGTH_SHORT).show();
                    }

                    break;

                case 2:
                    // A notice dialog is shown first, and the email is only composed after the
                    // user presses its single button.
                    DialogManager.getInstance().showSingleButtonDialog(activity, activity.getResources().getString(R.string.title_about_tab),
                            activity.getResources().getString(R.string.title_company_mail_text),
                            activity.getResources().getString(R.string.button_text_ok),
                            new DialogInterface.OnClickListener()
                            {

                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    // The dialog is dismissed before the email flow starts, so it
                                    // does not stay behind the app chooser or the email app.
                                    dialog.dismiss();

                                    // The text reads as the version label, the flavor version, a
                                    // dash, the app-info title, then brand, device and model, then
                                    // "SDK:" with the release name and the API level in
                                    // parentheses.
                                    StringBuilder appInfo = new StringBuilder();
                                    appInfo.append(activity.getResources().getString(R.string.version_text)).append(" ")
                                            .append(AppVersionUtil.getFlavorVersion(activity))
                                            .append(" ").append("-").append(" ")
                                            .append(activity.getResources().getString(R.string.app_info_title))
                                            .append(" ").append(Build.BRAND).append(" ").append(Build.DEVICE).append(" ")
                                            .append(Build.MODEL).append(" ").append("SDK: ")
                                            .append(Build.VERSION.RELEASE).append(" ")
                                            .append("(" + Build.VERSION.SDK + ")");

                                    StringBuilder emailBodyText = new StringBuilder();
                                    // Reads the configuration row with id 1; a blank mobile number
                                    // is written as an empty string after the label.
                                    ApplicationConfig appConfig = getConfigDao(activity).queryForId(1);

                                    // The body has three parts separated by CRLF: the
                                    // mobile-number line, the support content title, and the same
                                    // device and version text used as the subject.
                                    emailBodyText.append(activity.getResources().getString(R.string.mobile_number_text)).append(" ")
                                            .append(TextUtils.isNotBlank(appConfig.getMobileNo()) ? appConfig.getMobileNo() : "").append("\r\n")
                                            .append(activity.getResources().getString(R.string.support_email_content_title)).append("\r\n")
                                            .append(appInfo);
                                    String supportEmailTitle = activity.getResources().getString(R.string.support_email_title);
                                    // By position, the support_email_title string is passed as the
                                    // recipient, the device and version text as the subject, and
                                    // the composed body as the message, with no attachments.
                                    sendEmail(activity, supportEmailTitle, appInfo.toString(), emailBodyText.toString(), null);
                                }
                            });
                    break;

                case 3:
                    // Opens the store page for this app through a chooser; if no app can view the
                    // URL, a toast is shown instead.
                    Intent intentDownload = new Intent("android.intent.action.VIEW", Uri.parse(cafeBazaarUrl));
                    try
                    {
                        activity.startActivity(Intent.createChooser(intentDownload, activity.getResources()
                                .getString(R.string.title_cafe_bazaar_share)));

                    }
                    catch (ActivityNotFoundException e)
                    {

                        Toast.makeText(activity, activity.getResources().getString(R.string.msg_error_no_app_share_option),
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 4:
                    // Opens the online petition form through a chooser; if no app can open it, the
                    // no-browser message is shown.
                    Intent intentEform = new Intent("android.intent.action.VIEW", Uri.parse(eFormUrl));
                    try
                    {
                        activity.startActivity(Intent.createChooser(intentEform, activity.getResources()
                                .getString(R.string.title_author_petition_share)));

                    }
                    catch (ActivityNotFoundException e)
                    {

                        Toast.makeText(activity, activity.getResources().getString(R.string.msg_error_no_browser_app),
                                Toast.LENGTH_SHORT).show();
                    }
                default:
                    break;
                }
            }
        });

    }

    /**
     * Gets the ORMLite DAO for ApplicationConfig through the shared database helper; its
     * RuntimeExceptionDao throws unchecked exceptions in place of SQLException.
     */
    private RuntimeExceptionDao<ApplicationConfig, Integer> getConfigDao(Context context)
    {
        return OpenHelperManager.getHelper(context, MbDatabaseHelper.class).getRuntimeExceptionDao(ApplicationConfig.class);
    }

    /**
     * Same setup as the single-argument constructor, and it also keeps the given dialog; the list
     * must already exist in the activity's layout.
     */
    public SupportMenuController(Activity activity , Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
        listView = (ListView) activity.findViewById(R.id.support_menu_list);
    }

    /**
     * Support method which sends an email using any app available on the device which can send an email.
     *
     * @param context         the context from which this method is called
     * @param emailTo         the email to send to
     * @param emailSubject    the subject of the email
     * @param emailMsg        the body of the email
     * @param attachmentsUris the paths of the file attachments, may be null
     */
    public static void sendEmail(final Context context, final String emailTo,
                                 final String emailSubject, final String emailMsg, final ArrayList<String> attachmentsUris)
    {
        try
        {
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> matches = null;
            {
                // The first probe uses SENDTO with a mailto URI, which only dedicated email
                // clients answer.
                Intent test_intent = new Intent(Intent.ACTION_SENDTO);
                test_intent.setData(Uri.parse("mailto:" + emailTo));

                // get an email app
                matches = pm.queryIntentActivities(test_intent, 0);

                // if email app couldn't be found, then search for any app which may process email attachments
                if (null == matches || 0 == matches.size())
                {
                    test_intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    test_intent.setType(emailMimeType);
                    matches = pm.queryIntentActivities(test_intent, 0);
                }
            }
            final List<ResolveInfo> emailApps = matches;

            // if email apps found
            if (null != emailApps)
            {
                ResolveInfo best = null;

                // if only one match found, use it
                if (1 == emailApps.size())
                {
                    best = emailApps.get(0);
                }
                // check the default
                else
                {
                    // With several candidates, the last one marked isDefault is chosen; if none is
                    // marked, best stays null and the user is shown a chooser.
                    for (ResolveInfo info : emailApps)
                    {
                        if (true == info.isDefault)
                        {
                            best = info;
                        }
                    }
                }

                // if a best returned to send the email
                if ((null == best) == false)
                {
                    sendEmailWithApp(context, emailTo, emailSubject, emailMsg, attachmentsUris, best);
                }
                // if a chooser need to be made
                else
                {
                    // prepare the array representing the applications the user can choose from
                    final String[] pkg_choices = new String[emailApps.size()];
                    // The labels are built in the same order as emailApps, so the index the user
                    // taps in the dialog picks the matching ResolveInfo.
                    for (int i = 0, is = emailApps.size(); i < is; i += 1)
                    {
                        pkg_choices[i] = emailApps.get(i).activityInfo.applicationInfo.loadLabel(pm).toString();
                    }

                    // prompt the user with a chooser for the app to process the email
                    final AlertDialog.Builder chooser_builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
                    chooser_builder.setTitle(R.string.title_email_app);
                    chooser_builder.setItems(pkg_choices, new DialogInterface.OnClickListener()
                    {

                        @Override
                        public void onClick(final DialogInterface dialog, final int item)
                        {
                            // The tapped item index selects the app, and the same recipient,
                            // subject, body and attachments are sent to it.
                            sendEmailWithApp(context, emailTo, emailSubject, emailMsg, attachmentsUris, emailApps.get(item));
                        }
                    });
                    final AlertDialog pkg_chooser = chooser_builder.create();
                    pkg_chooser.show();
                }
            }
            // fallback to the default way of opening email app
            else
            {
                sendEmailWithApp(context, emailTo, emailSubject, emailMsg, attachmentsUris, null);
            }
        }
        catch (final Exception ex)
        {
            Toast.makeText(context, context.getResources().getString(R.string.msg_error_init_email_app), Toast.LENGTH_SHORT).show();
            Log.e(logTag , "Can't send email", ex);
        }
    }

    /**
     * Support method called either as a fallback for when no app is found
     * for handling the send of email intent or when the selection of an app is done.
     *
     * @param context         application context
     * @param emailTo         email address to send email to
     * @param emailSubject    email subject
     * @param emailMsg        email body
     * @param attachmentsUris list of file attachments to add to the email
     * @param pkg             if null this is assumed to be the fall back, otherwise specifies the resolveInfo
     *                        for the handling the email sending process
     */
    protected static void sendEmailWithApp(final Context context, final String emailTo,
                                           final String emailSubject, final String emailMsg, final ArrayList<String> attachmentsUris, final ResolveInfo pkg)
    {
        try
        {
            // SEND_MULTIPLE is used even when there are no attachments, so the same intent works
            // for both the direct and the chooser path.
            final Intent original_intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            final String to[] =
                    {
                    emailTo,
            };
            // EXTRA_EMAIL expects an array of addresses, so the single recipient is wrapped in an
            // array.
            original_intent.putExtra(Intent.EXTRA_EMAIL, to);
            // Null subject and body are replaced with empty strings before they are put on the
            // intent.
            original_intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject == null ? "" : emailSubject);
            original_intent.putExtra(Intent.EXTRA_TEXT, emailMsg == null ? "" : emailMsg);

            // add file attachments only if there are any
            if (null != attachmentsUris && 0 < attachmentsUris.size())
            {
                final ArrayList<Uri> uriList = new ArrayList<Uri>();
                for (final String attachmentUri : attachmentsUris)
                {
                    uriList.add(Uri.fromFile(new File(attachmentUri)));
                }
                original_intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
            }

            // if not null set the component name which should process this activity
            if (null != pkg)
            {
                Log.d(logTag ,  "Sending email using " + pkg);
                // Setting the component sends the intent straight to the chosen app's activity,
                // with no system resolution step.
                original_intent.setComponent(new ComponentName(pkg.activityInfo.packageName, pkg.activityInfo.name));

                context.startActivity(original_intent);
            }
            // otherwise let the user pick an app
            else
            {
                // With no app given, the system chooser titled "Select Email app" is shown.
                context.startActivity(Intent.createChooser(original_intent, "Select Email app"));
            }
        }
        catch (final Exception ex)
        {
            Toast.makeText(context, context.getResources().getString(R.string.msg_error_init_email_app), Toast.LENGTH_SHORT).show();
            Log.e(logTag , "Error sending email", ex);
        }
    }

}
